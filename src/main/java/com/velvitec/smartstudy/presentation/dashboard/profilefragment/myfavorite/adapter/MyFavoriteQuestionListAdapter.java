/*
 * Pages through a list of favourite questions, building one page per item in instantiateItem. Each
 * page renders the question and answer HTML in WebViews and runs MathJax on the question once it
 * has loaded. The answer is hidden behind a notice when the module status database lists the
 * item's textbook, subject or chapter. More-info, like, dislike and share actions are handed to
 * the shared UnivarsalMethods1 helper. The hosting activity doubles as the favourite callback, so
 * a change to the star on any page is reported to it with that page's position.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.FavoriteQuestion;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.UniversalModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyFavoriteQuestionListAdapter extends PagerAdapter {
    /**
     * Backing list, held by reference from the caller; getCount and every page read from it by
     * position, so the host must call notifyDataSetChanged after changing it.
     */
    List<FavoriteQuestion> MyQuestioAndAnswers;
    LayoutInflater mLayoutInflater;
    Activity context;
    Preference preference;
    ModuleStatusDBController moduleStatusDBController;

    /**
     * The constructing activity, cast to the callback interface; it receives every favourite
     * toggle.
     */
    UnivarsalMethods1.onResponse onItemFavouriteClick;
    private onSeeAnswerClick onSeeAnswerClick;
    UnivarsalMethods1 univarsalMethods1;
    String message = "";
    /**
     * Last built share message; as a field it persists across pages and clicks, and is overwritten
     * only when an item's favourite type matches one of the known codes.
     */
    private String shareText = "";

    public MyFavoriteQuestionListAdapter(Activity context, List<FavoriteQuestion> list) {
        this.context = context;
        MyQuestioAndAnswers = list;
        // The cast requires the activity to implement UnivarsalMethods1.onResponse; any other
        // activity makes the constructor throw ClassCastException.
        onItemFavouriteClick = (UnivarsalMethods1.onResponse) context;
        univarsalMethods1 = new UnivarsalMethods1(context);
        moduleStatusDBController = ModuleStatusDBController.getInstance(context);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preference = Preference.getInstance(context);

    }

    /**
     * Wraps a fragment of question or answer HTML in a full document with a device-width viewport,
     * the Roboto font from Google Fonts, and a div that sets black text, weight 500 and a fixed
     * line height; the fragment is inserted as is, without escaping.
     */
    public static String changedHeaderHtml(String questionAnswer) {
        String head = "<!DOCTYPE html><html><head>\n"
                + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" />\n" + "<link href=\"https://fonts.googleapis.com/css?family=Roboto:100\" rel=\"stylesheet\">\n" + "</head>\n" + "<body>\n" + "<div style=\"color:#000000;font-family: 'Roboto', sans-serif;font-weight:500;line-height:0.7cm;\">" + questionAnswer + "</div></body></html>";
        return head;
    }

    public void setSeeAnswerCall(onSeeAnswerClick onSeeAnswerClick) {
        this.onSeeAnswerClick = onSeeAnswerClick;
    }

    @Override
    public int getCount() {
        // One page per favourite; an empty list gives no pages.
        return MyQuestioAndAnswers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    /**
     * Removes the same view that instantiateItem added, since the key object is that view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((View) object);
    }

    /**
     * Builds and attaches the page for one position: inflates the layout, configures both
     * WebViews, decides whether the answer is visible, loads the question and answer HTML, sets
     * the displayed number and click handlers, then returns the view as its key.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Declare Variables
        View itemView = mLayoutInflater.inflate(R.layout.fragment_question_solution_new, container, false);

        final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.imgFav);
        TextView tvQuestionIndex = (TextView) itemView.findViewById(R.id.tvQuestionIndex);
        WebView tvQuestionDesc = (WebView) itemView.findViewById(R.id.tvQuestionDesc);
        TextView tvAnsIndex = (TextView) itemView.findViewById(R.id.tvAnsIndex);
        TextView tvSeeAnswer = (TextView) itemView.findViewById(R.id.seeAnswer);
        WebView tvAnsDesc = (WebView) itemView.findViewById(R.id.tvAnsDesc);
        ImageView imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        RelativeLayout relativeLayoutLike = (RelativeLayout) itemView.findViewById(R.id.relativeLike);
        RelativeLayout relativeLayoutDisLike = (RelativeLayout) itemView.findViewById(R.id.relativeDisLike);
        RelativeLayout relativeLayoutFour = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutFour);

        final FavoriteQuestion singleModel = MyQuestioAndAnswers.get(position);

        // JavaScript is needed for MathJax, and file access lets pages load the script from the
        // app's asset folder; both WebViews get identical settings.
        tvQuestionDesc.getSettings().setAllowFileAccess(true);
        tvQuestionDesc.getSettings().setJavaScriptEnabled(true);
        tvQuestionDesc.getSettings().setUseWideViewPort(true);
        tvQuestionDesc.setHorizontalScrollBarEnabled(true);
        tvQuestionDesc.getSettings().setLoadWithOverviewMode(true);
        tvQuestionDesc.getSettings().setDomStorageEnabled(true);
        tvQuestionDesc.setHapticFeedbackEnabled(false);
        tvAnsDesc.getSettings().setAllowFileAccess(true);
        tvAnsDesc.getSettings().setJavaScriptEnabled(true);
        tvAnsDesc.getSettings().setUseWideViewPort(true);
        tvAnsDesc.setHorizontalScrollBarEnabled(true);
        tvAnsDesc.getSettings().setLoadWithOverviewMode(true);
        tvAnsDesc.getSettings().setDomStorageEnabled(true);
        tvAnsDesc.setHapticFeedbackEnabled(false);
        // Every item here is already a favourite, so the star starts checked; this runs before the
        // change listener is attached, so it does not fire the callback.
        checkBox.setChecked(true);

        // hide the answer when its module is listed in the module status database
        tvAnsDesc.setVisibility(View.VISIBLE);
        // The answer is shown by default and the see-answer label is hidden and inert; the check
        // below can only switch these to the hidden-answer state.
        tvSeeAnswer.setVisibility(View.GONE);
        tvSeeAnswer.setClickable(false);
        tvSeeAnswer.setOnClickListener(null);
        // Four lookups are OR-ed: textbook chapter by textbook id, question-bank subject by
        // chapter id, solved-paper chapter by subject id, and textbook chapter by subject id. If
        // any matches, the answer WebView is hidden and the label shows the disabled-answer string
        // instead.
        if (moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_TB,
                MyQuestioAndAnswers.get(position).getTextbookId(),
                MyQuestioAndAnswers.get(position).getChapterId()) ||
                moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB,
                        MyQuestioAndAnswers.get(position).getChapterId()) ||
                moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_SOLVED_PAPER
                        , MyQuestioAndAnswers.get(position).getSubID(),
                        MyQuestioAndAnswers.get(position).getChapterId()) ||
                moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_TB,
                        MyQuestioAndAnswers.get(position).getSubID(),
                        MyQuestioAndAnswers.get(position).getChapterId())) {
            tvAnsDesc.setVisibility(View.GONE);
            tvSeeAnswer.setVisibility(View.VISIBLE);
            tvSeeAnswer.setClickable(false);
            tvSeeAnswer.setOnClickListener(null);
            // The label text is wrapped in a 16px Verdana span and rendered through Html.fromHtml;
            // it stays non-clickable.
            tvSeeAnswer.setText(Html.fromHtml("<p>" + "<span style=\"font-size:16px\">" + "<span style=\"font-family:verdana\">" + context.getString(R.string.tv_disable_answer) + "</span>" + "</span>" + "</p>"));
        }

        // disabling the copy functions
        tvQuestionDesc.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvQuestionDesc.setLongClickable(false);

        tvAnsDesc.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvAnsDesc.setLongClickable(false);

        // Rewrites inline styles before display, e.g. "font-size:14px;font-family:verdana" becomes
        // "font-size:16px;font-family:Roboto, sans-serif"; other sizes and fonts pass through
        // unchanged.
        String model = MyQuestioAndAnswers.get(position).getQuestionDesription();
        String result
                = model.replace("font-size:14px", "font-size:16px").replace("font-family:verdana", "font-family:Roboto, sans-serif");

        if (MyQuestioAndAnswers.size() >= position) {
            // A description of zero or one character leaves the question WebView blank and also
            // skips the like, dislike and first more-info handlers below.
            if (MyQuestioAndAnswers.get(position).getQuestionDesription().length() > 1) {
                try {
                    // The base URL points into the MathJax asset folder; the appended config turns
                    // off the menu and status messages and reads TeX into HTML-CSS output, then
                    // the script tag loads MathJax itself.
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml(result) + "<script type='text/x-mathjax-config'>" + "MathJax.Hub.Config({ "
                                    + "showMathMenu: false,messageStyle: 'none',"
                                    + "jax: ['input/TeX','output/HTML-CSS'],"
                                    + " extensions: ['tex2jax.js'],"
                                    + " TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } "
                                    + "});</script>"
                                    + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                            "text/html",
                            "utf-8", "");
                } catch (Exception E) {
                    E.printStackTrace();
                    // If loading throws, the same page shell is loaded with an orange italic error
                    // message in place of the question.
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                            changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + context.getString(R.string.question_answer_Error) + "</p>")
                                    + "<script type='text/x-mathjax-config'>"
                                    + "MathJax.Hub.Config({ "
                                    + "showMathMenu: false,messageStyle: 'none',"
                                    + "jax: ['input/TeX','output/HTML-CSS'],"
                                    + " extensions: ['tex2jax.js'],"
                                    + " TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } "
                                    + "});</script>"
                                    + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                            "text/html",
                            "utf-8", "");
                }
                // Once the page finishes loading, queues a MathJax Typeset pass so that the TeX in
                // the question is rendered.
                tvQuestionDesc.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        tvQuestionDesc.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });

                final FavoriteQuestion finalSingleModel = singleModel;
                // Opens the more-info dialog with chapter, subject and the textbook name from
                // preferences; a listener set on the same layout further down replaces this one,
                // so that one is what runs.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UniversalModel universalModel = new UniversalModel();
                        universalModel.setChapterName(finalSingleModel.getChapterName());
                        universalModel.setSubjectNameDisp(finalSingleModel.getSubjectName());
                        universalModel.setTextBookName(preference.getTextBookName() + "");

                        univarsalMethods1.dialogMoreInfo(position, universalModel, itemView);
                    }
                });

                // Like and dislike build the same model and pass the page position and view to the
                // helper's dialogs.
                relativeLayoutLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UniversalModel universalModel = new UniversalModel();
                        universalModel.setChapterName(finalSingleModel.getChapterName());
                        universalModel.setSubjectNameDisp(finalSingleModel.getSubjectName());
                        universalModel.setTextBookName(preference.getTextBookName() + "");

                        univarsalMethods1.dialogLike(position, itemView, universalModel);
                    }
                });

                relativeLayoutDisLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UniversalModel universalModel = new UniversalModel();
                        universalModel.setChapterName(finalSingleModel.getChapterName());
                        universalModel.setSubjectNameDisp(finalSingleModel.getSubjectName());
                        universalModel.setTextBookName(preference.getTextBookName() + "");
                        univarsalMethods1.dialogDisLike(position, itemView, universalModel);
                    }
                });
            }

            // The answer goes through the same style rewrite and MathJax page shell, but it gets
            // no WebViewClient, so no Typeset call is queued from onPageFinished.
            String model1 = MyQuestioAndAnswers.get(position).getQuestionAnswer();
            String result1 = model1.replace("font-size:14px", "font-size:16px")
                    .replace("font-family:verdana", "font-family:Roboto, sans-serif");

            // An answer of zero or one character leaves the answer WebView empty.
            if (MyQuestioAndAnswers.get(position).getQuestionAnswer().length() > 1) {
                try {
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml(result1) + "<script type='text/x-mathjax-config'>" + "MathJax.Hub.Config({ "
                                    + "showMathMenu: false,messageStyle: 'none',"
                                    + "jax: ['input/TeX','output/HTML-CSS'],"
                                    + " extensions: ['tex2jax.js'],"
                                    + " TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } "
                                    + "});</script>"
                                    + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                            "text/html",
                            "utf-8", "");
                } catch (Exception E) {
                    E.printStackTrace();
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js"
                            , changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + context.getString(R.string.question_answer_Error) + "</p>")
                                    + "<script type='text/x-mathjax-config'>" + "MathJax.Hub.Config({ "
                                    + "showMathMenu: false,messageStyle: 'none',"
                                    + "jax: ['input/TeX','output/HTML-CSS'],"
                                    + " extensions: ['tex2jax.js'],"
                                    + " TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } "
                                    + "});</script>"
                                    + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                            "text/html",

                            "utf-8", "");
                }
            }
        }


        // The displayed number comes from the item's stored index, not from the pager position;
        // e.g. index 0 shows "1" on both the question and answer labels.
        int arrPosition = singleModel.getIndex()+ 1;
        tvQuestionIndex.setText(arrPosition + "");
        tvAnsIndex.setText(arrPosition + "");


        // PagerAdapter expects instantiateItem to attach its own view to the container, so the
        // page is added here.
        container.addView(itemView);
        //on click of more info
        final FavoriteQuestion finalSingleModel1 = singleModel;
        // The more-info handler that remains on the layout; it is set whatever the description
        // length.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(finalSingleModel1.getChapterName());
                universalModel.setSubjectNameDisp(finalSingleModel1.getSubjectName());
                universalModel.setTextBookName(preference.getTextBookName() + "");

                univarsalMethods1.dialogMoreInfo(position,universalModel,itemView);
            }
        });

        // share the question with a text depending on its favourite type
        final FavoriteQuestion finalSingleModel2 = singleModel;
        // Picks the share message by favourite type: 4 textbook solution, 3 question bank, 6
        // sample paper, 1 or 2 by year code, 5 important question. Each ends with the store link
        // and the user name from preferences. The codes do not overlap, so at most one branch
        // applies; any other type reuses the previous shareText.
        relativeLayoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = preference.getUserName();

                if (finalSingleModel2.getFavQuestionType() == 4) {
                    // textbook solution
                    shareText = "\nHi," + "\nI found this solution for "
                            + finalSingleModel2.getTextBookName()
                            + " on " + context.getResources().getString(R.string.app_name) + " app."
                            + " It has complete and quality textbook solutions for all our course books."
                            + "\n\n Download the app from " + Constant.playStoreUrl
                            + "\n\n Thanks"
                            + "\n" + preference.getUserName();
                }
                if (finalSingleModel2.getFavQuestionType() == 3) {
                    // question bank
                    shareText = "\nHi,"
                            + "\nI found this question from " + context.getResources().getString(R.string.app_name)
                            + "  app's question bank.\n\nGet the app from: " + Constant.playStoreUrl + "\n\n Thanks"
                            + "\n" + preference.getUserName();
                }
                if (finalSingleModel2.getFavQuestionType() == 6) {
                    shareText = "Hi," + "\nI found this question from Sample Paper on "
                            + context.getResources().getString(R.string.app_name) + "\n"
                            + Constant.playStoreUrl + "\n\n Thanks"
                            + "\n" + preference.getUserName();
                }
                if (finalSingleModel2.getFavQuestionType() == 1 || finalSingleModel2.getFavQuestionType() == 2) {
                    shareText = "\nHi," + "\nI found this solution for "
                            + finalSingleModel2.getYearCodeDisp() + " on " + context.getResources().getString(R.string.app_name) + " app.\n\n"
                            + "Get the app from: " + Constant.playStoreUrl + "\n\n Thanks"
                            + "\n" + preference.getUserName();
                }

                if (finalSingleModel2.getFavQuestionType() == 5) {
                    // most important question
                    shareText = "\nHi,\nThis is an important question I found on " + context.getResources().getString(R.string.app_name) + " app.\n\n"
                            + "Download the app and see most important questions for upcoming exam.\n"
                            + Constant.playStoreUrl
                            + "\n\n Thanks"
                            + "\n" + preference.getUserName();
                }
                // The helper receives the question WebView together with the text.
                univarsalMethods1.shareClick(context, tvQuestionDesc, shareText);
            }
        });

        // favourite toggle
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires on both uncheck and re-check, passing the pager position and the checkbox to
            // the activity.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemFavouriteClick != null)
                    onItemFavouriteClick.onItemFavouriteClick(buttonView, position, checkBox);
            }
        });


        return itemView;
    }

    /**
     * After a 2-second delay on a Timer thread, shows the rating string as a short toast, posted
     * to the UI thread because toasts must be shown there; nothing is shown if the context is not
     * an Activity. Each call creates a new Timer.
     */
    public void showToast(final Context context1) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (context1 instanceof Activity) {
                    ((Activity) context1).runOnUiThread(new ToastRunnable());
                }
            }

            class ToastRunnable implements Runnable {
                @Override
                public void run() {
                    Toast.makeText(context1, context1.getResources().getString(R.string.rating),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    /**
     * Callback for see-answer clicks, stored through setSeeAnswerCall.
     */
    public interface onSeeAnswerClick {
        void onSeeAnswerClick(View imageView, int pos);
    }

}
