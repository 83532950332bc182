/*
 * Shows question-bank questions one per ViewPager page, rendering each question and answer as HTML
 * with MathJax in two WebViews. instantiateItem inflates a page, sets up both WebViews and decides
 * whether the answer is hidden, shown or replaced by a disabled notice. It also wires the share,
 * like, dislike, favourite and see-answer actions. Favourite changes go to the hosting Activity,
 * and see-answer taps go to a listener set with setSeeAnswerCall. getItemPosition makes every page
 * rebuild from the shared question list whenever the data set changes.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans;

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

import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.UniversalModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BankQuesAdapter extends PagerAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private onSeeAnswerClick onSeeAnswerClick;

    private List<LstQuestionBank> quesSolList;
    ModuleStatusDBController moduleStatusDBController;
    Preference preference;
    UnivarsalMethods1 univarsalMethods1;
    UnivarsalMethods1.onResponse onItemFavouriteClick;
    StarTooltipPopup tipWindow;


    public BankQuesAdapter(Activity context, List<LstQuestionBank> quesSolList) {
        mContext = context;
        univarsalMethods1 = new UnivarsalMethods1(context);
        tipWindow = new StarTooltipPopup(context);
        // This cast throws ClassCastException unless the Activity passed in implements
        // UnivarsalMethods1.onResponse.
        onItemFavouriteClick = (UnivarsalMethods1.onResponse) context;
        moduleStatusDBController = ModuleStatusDBController.getInstance(mContext);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.quesSolList = quesSolList;
        preference = Preference.getInstance(mContext);
    }

    /**
     * Wraps an HTML fragment in a full document. The head holds a viewport meta that sets the page
     * width to the device width and allows zoom, plus a Roboto stylesheet. The body holds a div
     * that fixes black text, Roboto, weight 500 and a 0.7 cm line height. For "<p>x</p>" the
     * result is doctype, html, head and body, then the styled div around "<p>x</p>", then the
     * closing div, body and html tags. Callers append the MathJax scripts after that final html
     * tag.
     */
    public static String changedHeaderHtml(String html) {
        String head = "<head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" />\n" +
                "<link href=\"https://fonts.googleapis.com/css?family=Roboto:100\" rel=\"stylesheet\">\n" +
                "</head>\n";
        String htmlDiv = "<div style=\"color:#000000;font-family: 'Roboto', sans-serif;font-weight:500;line-height:0.7cm;\">";
        String closeDiv = "</div>";
        String close = "</body></html>";
        String dd = "<!DOCTYPE html>";
        String htmlMiddle = "<body>\n";
        String headHtml = dd + "<html>" + head + htmlMiddle;
        return headHtml + htmlDiv + html + closeDiv + close;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    //region *** SET LISTENERS ON ALL VIEWS ***

    public void setSeeAnswerCall(onSeeAnswerClick listener) {
        this.onSeeAnswerClick = listener;
    }

    //endregion

    //region **** ASSIGN VALUES TO VIEWS ****
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching, because a PagerAdapter must add the page to the container
        // itself, which happens at the end of this method.
        View itemView = mLayoutInflater.inflate(R.layout.fragment_question_solution, container, false);


        final TextView questionIndex = itemView.findViewById(R.id.tvQuestionIndex);
        TextView starCount = itemView.findViewById(R.id.tx_starCount);
        final WebView tvQuestionDesc = itemView.findViewById(R.id.tvQuestionDesc);
        final TextView ansIndex = itemView.findViewById(R.id.tvAnsIndex);
        final TextView seeAnswer = itemView.findViewById(R.id.seeAnswer);
        final WebView tvAnsDesc = itemView.findViewById(R.id.tvAnsDesc);
        CheckBox imgFav = itemView.findViewById(R.id.imgFav);
        ImageView imgShare = itemView.findViewById(R.id.imgShare);
        ImageView im_starCount = itemView.findViewById(R.id.im_starCount);
        RelativeLayout rlDislike = itemView.findViewById(R.id.relativeDisLike);
        RelativeLayout rlLike = itemView.findViewById(R.id.relativeLike);
        RelativeLayout rlFav = itemView.findViewById(R.id.relativeLayoutFav);
        RelativeLayout rl_questionCount = itemView.findViewById(R.id.relativeLayout);
        LinearLayout ll_qCount = itemView.findViewById(R.id.ll_questionCount);
        rl_questionCount.setVisibility(View.GONE);

        LstQuestionBank model = quesSolList.get(position);
        // Both WebViews need JavaScript for MathJax and file access so the MathJax script can load
        // from the app's assets; the wide viewport with overview mode scales content to the page
        // width.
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
        // Returning true consumes the long press so the WebView does not start text selection; the
        // same is done for the answer view below.
        tvQuestionDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvQuestionDesc.setLongClickable(false);

        tvAnsDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvAnsDesc.setLongClickable(false);

        // When the module-status store holds this page's chapter under the question-bank module
        // code, the answer WebView is hidden and the see-answer text shows a disabled-answer
        // notice. Otherwise the answer is shown at once if the model's isClick flag is set, and
        // the see-answer text is offered if it is not.
        if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, quesSolList.get(position).getChapterId())) {
            tvAnsDesc.setVisibility(View.GONE);
            seeAnswer.setVisibility(View.VISIBLE);
            seeAnswer.setClickable(false);
            seeAnswer.setOnClickListener(null);
            seeAnswer.setText(Html.fromHtml("<p><span style=\"font-size:16px\"><span style=\"font-family:verdana\">"+mContext.getString(R.string.tv_disable_answer)+"</span></span></p>"));
        } else {
            tvAnsDesc.setVisibility(View.VISIBLE);
            seeAnswer.setClickable(true);
            seeAnswer.setVisibility(View.GONE);
            seeAnswer.setText(mContext.getString(R.string.tv_see_answer));
            if (model.isClick()) {
                tvAnsDesc.setVisibility(View.VISIBLE);
                seeAnswer.setVisibility(View.GONE);
            } else {
                seeAnswer.setVisibility(View.VISIBLE);
                tvAnsDesc.setVisibility(View.GONE);
            }
        }

        // The checked state is set before the change listener is attached further down, so binding
        // a page does not fire the favourite callback.
        if (model.getIsFavourite() == 1) {
            imgFav.setChecked(true);
        } else {
            imgFav.setChecked(false);
        }

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text names the app from resources, adds the store link from
                // Constant.playStoreUrl and signs off with the stored user name; the question
                // WebView is handed to shareClick with it.
                String textToShared = "\n" +
                        "Hi,\n" +
                        "I found this question from " + mContext.getResources().getString(R.string.app_name) + " app's question bank.\n\n" +
                        "Get the app from: " + Constant.playStoreUrl + "\n\n" +
                        " Thanks\n" + preference.getUserName();
                univarsalMethods1.shareClick(mContext, tvQuestionDesc, textToShared);
            }
        });

        seeAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter is checked again at tap time, and while it is recorded the tap does
                // nothing. Otherwise the answer is revealed only if a see-answer listener has been
                // set, so before setSeeAnswerCall the tap has no effect.
                if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, quesSolList.get(position).getChapterId())) {

                } else {
                    if (onSeeAnswerClick != null) {
                        onSeeAnswerClick.onSeeAnswerClick(v, position);
                        tvAnsDesc.setVisibility(View.VISIBLE);
                        v.setVisibility(View.GONE);
                    }
                }

            }
        });

        if (quesSolList.size() >= position) {
            String quesDesc = quesSolList.get(position).getQuesDesc();
            // Plain text replacement restyles the question: the inline size 14px becomes 16px and
            // Verdana becomes Roboto, and only those exact style strings change.
            quesDesc = quesDesc.replace("font-size:14px", "font-size:16px");
            quesDesc = quesDesc.replace("font-family:verdana", "font-family:Roboto, sans-serif");
            // A description of one character or fewer is not loaded, leaving the question WebView
            // blank.
            if (quesSolList.get(position).getQuesDesc().length() > 1) {
                try {
                    // The MathJax config hides its menu and status messages and reads TeX input
                    // with the AMS, noErrors and noUndefined extensions; the following script tag
                    // loads MathJax from the app's assets.
                    String style = "<script type='text/x-mathjax-config'>" +
                            "MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });" +
                            "</script>" + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>";
                    quesDesc = changedHeaderHtml(quesDesc) + style;
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", quesDesc, "text/html", "utf-8", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String errorQuestion = "<p style=\"font-size:small;color:orange;font-style:italic\">"+mContext.getString(R.string.question_answer_Error) +"</p>";
                    String style = "<script type='text/x-mathjax-config'>" +
                            "MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });" +
                            "</script>" + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>";
                    quesDesc = changedHeaderHtml(errorQuestion) + style;
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", quesDesc, "text/html", "utf-8", "");

                }
                // Once the page has finished loading, MathJax is queued to typeset it, turning the
                // TeX markup into rendered math.
                tvQuestionDesc.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        tvQuestionDesc.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });
            }

            // The answer goes through the same restyling, length check, MathJax wrapping, error
            // fallback and typeset step as the question.
            String ansDesc = quesSolList.get(position).getQuesAns();
            ansDesc = ansDesc.replace("font-size:14px", "font-size:16px");
            ansDesc = ansDesc.replace("font-family:verdana", "font-family:Roboto, sans-serif");
            if (quesSolList.get(position).getQuesAns().length() > 1) {
                try {
                    String style = "<script type='text/x-mathjax-config'>" +
                            "MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });" +
                            "</script>" + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>";
                    ansDesc = changedHeaderHtml(ansDesc) + style;
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", ansDesc, "text/html", "utf-8", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String errorQuestion = "<p style=\"font-size:small;color:orange;font-style:italic\">"+mContext.getString(R.string.question_answer_Error)+"</p>";
                    String style = "<script type='text/x-mathjax-config'>" +
                            "MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });" +
                            "</script>" + "<script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>";
                    ansDesc = changedHeaderHtml(errorQuestion) + style;
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", ansDesc, "text/html", "utf-8", "");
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

        // Pages are numbered from one, so position 0 shows "1" on both the question label and the
        // answer label.
        questionIndex.setText(String.valueOf(position + 1));
        ansIndex.setText(String.valueOf(position + 1));
        ll_qCount.setVisibility(View.GONE);

        // Taps on the favourite container do nothing here; toggling is handled by the checkbox
        // listener below.
        rlFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every check change, on or off, is passed to the Activity with the page position
                // and the checkbox, so the receiver has to read the checkbox to tell adding from
                // removing.
                if (onItemFavouriteClick != null) {
                    onItemFavouriteClick.onItemFavouriteClick(buttonView, position, imgFav);
                }
            }
        });


        rlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the feedback dialog's context from the page model. The subject name fills
                // both the display subject and the textbook name. The page number becomes text by
                // string concatenation, so page 12 becomes "12".
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(model.getChapterName());
                universalModel.setSubjectNameDisp(model.getSubjectName());
                universalModel.setTextBookName(model.getSubjectName());
                universalModel.setPageNumber("" + model.getPageNo());

                AnalyticsUtil.getInstance().trackEvent("QB QA Presentation", "QB Question Like", null);
                univarsalMethods1.dialogLike(position, itemView, universalModel);
            }
        });


        rlDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same context as the like action and passes it to the dislike dialog,
                // without an analytics event.
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(model.getChapterName());
                universalModel.setSubjectNameDisp(model.getSubjectName());
                universalModel.setTextBookName(model.getSubjectName());
                universalModel.setPageNumber("" + model.getPageNo());
                univarsalMethods1.dialogDisLike(position, itemView, universalModel);

            }
        });
        // Adding the page here makes it visible. destroyItem removes the same view, and
        // isViewFromObject compares by identity because this view is also the key returned.
        container.addView(itemView);

        return itemView;
    }
    //endregion


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return quesSolList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void showToast(final Context context) {
        final Timer timer = new Timer();
        // Waits 2000 ms on the Timer's background thread, then posts the rating toast to the UI
        // thread, since a Toast must be shown from the main thread; a non-Activity context gets no
        // toast.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, context.getResources().getString(R.string.rating), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Cancelling the Timer ends its thread after this single run.
                timer.cancel();
            }
        }, 2000);

    }

    /**
     * getPackageInfo throws NameNotFoundException when the named package is not installed, and
     * that exception becomes false.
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

    public
    interface onCaution {
        void onItemCaution(View v, int pos, String qId, BottomSheetDialog bottomSheetDialog);
    }

    public
    interface onShareClick {
        void onItemShareClick(View v, int pos, String qId, BottomSheetDialog bottomSheetDialog);
    }

    public
    interface onFavoriteClick {
        void onItemFavouriteClick(View v, int pos, CheckBox checkBox);
    }

    /**
     * Receives the tapped view and the page position when an answer is revealed.
     */
    public
    interface onSeeAnswerClick {
        void onSeeAnswerClick(View v, int pos);
    }


}
