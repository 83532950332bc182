/*
 * Builds one swipeable page per question for a ViewPager. Each page inflates a layout, renders the
 * question and answer HTML in two WebViews with MathJax typesetting, and wires the favourite,
 * share, info, like and dislike controls. Whether the answer can be revealed depends on
 * ModuleStatusDBController.isChapterExist for the textbook module code and the static textBookId
 * and chapID held by QuesAnsSolutionActivity. Sharing takes two steps: a share tap stores the
 * question WebView in initiatedView and asks the activity to check storage permission, and
 * initiateShare later shares that view once. The host Activity must be a QuesAnsSolutionActivity
 * that implements UnivarsalMethods1.onResponse, because the adapter casts it to both types.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.UniversalModel;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuesAnsSolAdapter extends PagerAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private List<QuestionIndexModel> quesSolList;

    /**
     * Stays null until setSeeAnswerCall is called; while it is null, tapping "see answer" neither
     * notifies anyone nor reveals the answer.
     */
    private onSeeAnswerClick onSeeAnswerClick;
    private Preference preference;
    /**
     * Set by casting the constructor's Activity, so constructing the adapter with an Activity that
     * does not implement onResponse throws ClassCastException.
     */
    UnivarsalMethods1.onResponse onItemFavouriteClick;
    UnivarsalMethods1 univarsalMethods1;
    ModuleStatusDBController moduleStatusDBController;
    String message = "";
    /**
     * Holds the question WebView from the most recent share tap. initiateShare clears it, so a
     * second call without a new tap does nothing.
     */
    public WebView initiatedView;
    private String chapterName;

    /**
     * The list reference is stored as given, so later changes to it must be followed by
     * notifyDataSetChanged to reach the pager.
     */
    public QuesAnsSolAdapter(Activity context, List<QuestionIndexModel> quesSolList, Preference preference,String chapterName) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.quesSolList = quesSolList;
        this.preference = preference;
        this.onItemFavouriteClick = ((UnivarsalMethods1.onResponse) context);
        this.univarsalMethods1 = new UnivarsalMethods1(context);
        this.moduleStatusDBController = ModuleStatusDBController.getInstance(context);
        this.chapterName=chapterName;
    }

    /**
     * Wraps an HTML fragment, unescaped, in a full document with a zoomable viewport and a div
     * that sets black text, the Roboto font, weight 500 and a fixed line height. For example,
     * "<p>x</p>" ends up inside that div. Callers append the MathJax config and script tags after
     * the closing html tag.
     */
    public static String changedHeaderHtml(String html) {
        String head = "<!DOCTYPE html><html><head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" />\n"
                + "<link href=\"https://fonts.googleapis.com/css?family=Roboto:100\" rel=\"stylesheet\">\n"
                + "</head>\n"
                + "<body>\n"
                + "<div style=\"color:#000000;font-family: 'Roboto', sans-serif;font-weight:500;line-height:0.7cm;\">" + html + "</div></body></html>";

        return head;
    }

    @Override
    public int getCount() {
        return quesSolList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, because instantiateItem returns the inflated
        // itemView itself.
        return view == object;
    }

    public void setSeeAnswerCall(onSeeAnswerClick seeAnswerClick) {
        this.onSeeAnswerClick = seeAnswerClick;
    }

    public void initiateShare() {
        if (initiatedView != null) {
            // The share text is built from the textbook name, the app name, the store URL and the
            // user name held in Preference.
            String body = "\nHi,\nI found this solution for " + preference.getTextBookName() + " on " + mContext.getResources().getString(R.string.app_name) + " app. It has complete and quality textbook solutions for all our course books. \n\nDownload the app from " + Constant.playStoreUrl + "\n\nThanks\n" + preference.getUserName();
            univarsalMethods1.shareClick(mContext, initiatedView, body);
            initiatedView = null;
        }
    }


    /**
     * Builds one page: it inflates the layout, sets the answer-lock state, loads both WebViews and
     * attaches listeners that capture this position and model. The page is added to the container
     * before it is returned.
     */
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final View itemView = mLayoutInflater.inflate(R.layout.fragment_question_solution, container, false);
        TextView questionText = itemView.findViewById(R.id.tx_question);
        TextView tvQuestionIndex = itemView.findViewById(R.id.tvQuestionIndex);
        WebView tvQuestionDesc = itemView.findViewById(R.id.tvQuestionDesc);
        TextView tvAnsIndex = itemView.findViewById(R.id.tvAnsIndex);
        TextView tvSeeAnswer = itemView.findViewById(R.id.seeAnswer);
        WebView tvAnsDesc = itemView.findViewById(R.id.tvAnsDesc);
        CheckBox imgFav = itemView.findViewById(R.id.imgFav);

        ImageView imgShare = itemView.findViewById(R.id.imgShare);

        ImageView imgInfo = itemView.findViewById(R.id.imgInfo);
        ImageView ivLike = itemView.findViewById(R.id.imgLike);
        RelativeLayout relativeDisLike = itemView.findViewById(R.id.relativeDisLike);
        RelativeLayout relativeLike = itemView.findViewById(R.id.relativeLike);
        ImageView ivUnLike = itemView.findViewById(R.id.imgUnLike);

        RelativeLayout relativeLayoutFav = itemView.findViewById(R.id.relativeLayoutFav);
        RelativeLayout relativeLayoutMoreInfo = itemView.findViewById(R.id.relativeLayout);
        LinearLayout linearLayoutQuesAns = itemView.findViewById(R.id.linearLayoutQuesAns);
        // The model is read once here for flags and labels. The HTML below reads
        // quesSolList.get(position) again, which gives the same element.
        final QuestionIndexModel indexModel = quesSolList.get(position);
        tvQuestionDesc.getSettings().setAllowFileAccess(true);
        tvQuestionDesc.getSettings().setJavaScriptEnabled(true);
        tvQuestionDesc.getSettings().setUseWideViewPort(true);
        tvQuestionDesc.setHorizontalScrollBarEnabled(true);
        tvQuestionDesc.getSettings().setLoadWithOverviewMode(true);
        tvQuestionDesc.getSettings().setDomStorageEnabled(true);
        tvQuestionDesc.setHapticFeedbackEnabled(false);
        // Consuming the long press and turning off haptics stops press-and-hold from starting text
        // selection or a context menu in the WebView.
        tvQuestionDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvQuestionDesc.setLongClickable(false);
        tvAnsDesc.getSettings().setAllowFileAccess(true);
        tvAnsDesc.getSettings().setJavaScriptEnabled(true);
        tvAnsDesc.getSettings().setUseWideViewPort(true);
        tvAnsDesc.setHorizontalScrollBarEnabled(true);
        tvAnsDesc.getSettings().setLoadWithOverviewMode(true);
        tvAnsDesc.getSettings().setDomStorageEnabled(true);
        tvAnsDesc.setHapticFeedbackEnabled(false);
        tvAnsDesc.setLongClickable(false);
        tvAnsDesc.setHapticFeedbackEnabled(false);
        tvAnsDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvAnsDesc.setLongClickable(false);
        // When the chapter exists in the status table, the answer is hidden and the "see answer"
        // text is replaced by a disabled-answer message. Otherwise the model's isClick flag
        // chooses between the answer and the button.
        if (moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_TB, QuesAnsSolutionActivity.textBookId, QuesAnsSolutionActivity.chapID)) {
            tvAnsDesc.setVisibility(View.GONE);
            tvSeeAnswer.setVisibility(View.VISIBLE);
            tvSeeAnswer.setClickable(false);
            tvSeeAnswer.setOnClickListener(null);
            tvSeeAnswer.setText(Html.fromHtml("<p><span style=\"font-size:16px\"><span style=\"font-family:verdana\">" + mContext.getString(R.string.tv_disable_answer) + "</span></span></p>"));
        } else {
            tvAnsDesc.setVisibility(View.VISIBLE);
            tvSeeAnswer.setVisibility(View.VISIBLE);
            tvSeeAnswer.setText(mContext.getString(R.string.tv_see_answer));
            // isClick keeps a revealed answer open when the page is rebuilt, for example after
            // getItemPosition forces re-instantiation.
            if (indexModel.isClick()) {
                tvAnsDesc.setVisibility(View.VISIBLE);
                tvSeeAnswer.setVisibility(View.GONE);
            } else {
                tvSeeAnswer.setVisibility(View.VISIBLE);
                tvAnsDesc.setVisibility(View.GONE);
            }
        }
        // Only the value 1 counts as favourite; any other value leaves the box unchecked.
        if (indexModel.getIsFavourite() == 1) {
            imgFav.setChecked(true);
        } else {
            imgFav.setChecked(false);
        }

        // This listener is attached in both branches above. It re-checks the chapter status on
        // every tap, so in the locked state a tap does nothing.
        tvSeeAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_TB, QuesAnsSolutionActivity.textBookId, QuesAnsSolutionActivity.chapID)) {
                    if (onSeeAnswerClick != null) {
                        onSeeAnswerClick.onSeeAnswerClick(v, position);
                        tvAnsDesc.setVisibility(View.VISIBLE);
                        v.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The share tap only records the view and requests permission. The actual share happens
        // when initiateShare runs.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatedView = tvQuestionDesc;
                ((QuesAnsSolutionActivity) mContext).checkStoragePermission();
            }
        });

        // These replacements adjust inline styles. For example,
        // "font-size:14px;font-family:verdana" becomes "font-size:16px;font-family:Roboto,
        // sans-serif".
        String data = quesSolList.get(position).getQuesDesc().replace("font-size:14px", "font-size:16px").replace("font-family:verdana", "font-family:Roboto, sans-serif");

        if (quesSolList.size() >= position) {

            // A description of length 0 or 1 is treated as empty, and the question WebView stays
            // blank.
            if (quesSolList.get(position).getQuesDesc().length() > 1) {

                // The flag is a string compared to "true" ignoring case. Any other value shows a
                // plain-text preview in questionText instead of the WebView.
                if (quesSolList.get(position).isToShowQuestion().equalsIgnoreCase("true")) {
                    try {
                        String str = changedHeaderHtml(data);
                        // Using the base URL inside the MathJax asset folder lets the page resolve
                        // its scripts. The config hides the MathJax menu and messages and renders
                        // TeX input as HTML-CSS output.
                        tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                                str + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                                "text/html", "utf-8", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If loading throws, an orange italic error paragraph is loaded in the
                        // same template instead.
                        String str1 = changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + mContext.getString(R.string.question_answer_Error) + "</p>");
                        tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                                str1 + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                                "text/html", "utf-8", "");
                    }

                    // Once the page finishes loading, a Typeset call is queued so that MathJax
                    // renders math present in the loaded content.
                    tvQuestionDesc.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            tvQuestionDesc.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                        }
                    });
                } else {
                    questionText.setVisibility(View.VISIBLE);
                    // The preview is cut to 25 characters plus "....". For example, a 30-character
                    // string shows its first 25 characters followed by the four dots, 29
                    // characters in all.
                    String ques = Utility.convertHtmlString(quesSolList.get(position).getQuesDesc());

                    if (ques.length() > 25) {
                        questionText.setText(ques.substring(0, 25) + "....");
                    } else {
                        questionText.setText(ques);
                    }

                }

            }

            // The answer gets the same style replacements as the question.
            String dataAns = quesSolList.get(position).getQuesAns().replace("font-size:14px", "font-size:16px").replace("font-family:verdana", "font-family:Roboto, sans-serif");
            // The answer is loaded even when it is hidden, so revealing it only changes
            // visibility. As with the question, lengths of 0 or 1 are skipped.
            if (quesSolList.get(position).getQuesAns().length() > 1) {
                try {

                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml(dataAns) +
                                    "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                            "text/html", "utf-8", "");

                } catch (Exception e) {
                    e.printStackTrace();
                    String str1 = changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + mContext.getString(R.string.question_answer_Error) + "</p>");
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                            str1 + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>",
                            "text/html", "utf-8", "");
                }

                tvAnsDesc.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        tvAnsDesc.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });
            }


        }

        // Both index labels show the same display index.
        tvQuestionIndex.setText(indexModel.getDisplayIndex());
        tvAnsIndex.setText(indexModel.getDisplayIndex());

        // Taps on the favourite container do nothing; the favourite state changes only through the
        // checkbox listener below.
        relativeLayoutFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // This listener is attached after setChecked above, so restoring the initial state does
        // not fire the callback. Every later toggle reports the position and the checkbox.
        imgFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (onItemFavouriteClick != null)
                    onItemFavouriteClick.onItemFavouriteClick(compoundButton, position, imgFav);
            }
        });

        // Builds a UniversalModel from the chapter, subject, textbook and page, then opens the
        // info dialog. Concatenating with "" turns the value into a String, so a null textbook
        // name becomes the text "null".
        relativeLayoutMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(chapterName);
                universalModel.setSubjectNameDisp(indexModel.getSubNameDisplay());
                universalModel.setTextBookName(preference.getTextBookName() + "" );
                universalModel.setPageNumber(indexModel.getPageNo() + "");
                univarsalMethods1.dialogMoreInfo(position, universalModel, itemView);
            }
        });
        relativeLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the three feedback actions, only the like action records an analytics event.
                AnalyticsUtil.getInstance().trackEvent("TB Que Ans Presentation", "TB Question Like",null);
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(chapterName);
                universalModel.setSubjectNameDisp(indexModel.getSubNameDisplay());
                universalModel.setTextBookName(preference.getTextBookName() + "");
                universalModel.setPageNumber(indexModel.getPageNo() + "");
                univarsalMethods1.dialogLike(position, itemView, universalModel);
            }
        });

        relativeDisLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(chapterName);
                universalModel.setSubjectNameDisp(indexModel.getSubNameDisplay());
                universalModel.setTextBookName(preference.getTextBookName() + "");
                universalModel.setPageNumber(indexModel.getPageNo() + "");
                univarsalMethods1.dialogDisLike(position, itemView, universalModel);
            }
        });


        // The ViewPager needs the page attached to the container before the returned key is used
        // with isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page's root view, so removing it detaches the whole page.
        container.removeView((View) object);
    }

    public interface onFavoriteClick {
        void onItemFavouriteClick(@NonNull View view, int position, final CheckBox checkBox);
    }

    public interface onShareClick {
        void onItemShareClick(@NonNull View view, int position, String message, BottomSheetDialog mBottomSheetDialog);
    }

    public interface onCaution {
        void onItemCaution(@NonNull View view, int position, String cautionMessage, BottomSheetDialog mBottomSheetDialog);
    }

    /**
     * Called with the tapped view and the page position before the adapter reveals the answer
     * locally.
     */
    public interface onSeeAnswerClick {
        void onSeeAnswerClick(@NonNull View view, int position);
    }

    /**
     * Shows the rating toast once, about 2000 ms after the call. The timer thread cancels its
     * Timer and posts the toast to the UI thread, because a Toast must be shown there. A context
     * that is not an Activity shows nothing.
     */
    public void showToast(Context context) {

        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (context instanceof Activity)
                    ((Activity) context).runOnUiThread(new ToastRunnable());
            }

            class ToastRunnable implements Runnable {

                public void run() {
                    Toast.makeText(context, context.getResources().getString(R.string.rating), Toast.LENGTH_SHORT).show();
                }

            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Returns true when PackageManager finds the package, and false when the lookup throws
     * NameNotFoundException.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // changed favourite and reveal flags are applied again.
        return POSITION_NONE;
    }

}
