/*
 * Builds the ViewPager pages for a solved paper, one page per question, from the shared list of
 * question models. Each page renders the question and its answer as HTML in two WebViews and
 * typesets the math with MathJax. It also wires favourite, share, like, dislike and more-info
 * actions. The constructor casts the host Activity to UnivarsalMethods1.onResponse and sends
 * favourite toggles there with the page position. Whether the answer can be revealed depends on a
 * module-status database lookup for the question's paper set; otherwise a see-answer tap goes to
 * the listener given to setSeeAnswerCall. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page from the current model state.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.UniversalModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuestionSolvedAdapter extends PagerAdapter {

    UnivarsalMethods1 univarsalMethods1;
    BottomSheetDialog dialogMoreInfo, dialogLike, dialogUnlike;
    LayoutInflater mLayoutInflater;
    private Activity mContext;
    private Preference preference;
    private onSeeAnswerClick onSeeAnswerClick;
    ModuleStatusDBController moduleStatusDBController;
    /**
     * subjectName starts as an empty string but the constructor always overwrites it; paperSetName
     * and favInfoDescription are also set only by the constructor.
     */
    private String favInfoDescription, paperSetName, subjectName = "";
    /**
     * Pages index this list directly by position, and isClick and isFavourite are read again each
     * time a page is built, so changes the caller makes to these models show up after a rebuild.
     */
    private List<QuestionIndexModel> quesSolList;
    UnivarsalMethods1.onResponse onItemFavouriteClick;

    /**
     * The context must implement UnivarsalMethods1.onResponse, otherwise the cast below throws
     * ClassCastException while the adapter is being built.
     */
    public QuestionSolvedAdapter(final Activity context, List<QuestionIndexModel> quesIndexList, Preference preference, String favInfoDescription, String paperSetName, String subjectName) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.quesSolList = quesIndexList;
        this.preference = preference;
        this.favInfoDescription = favInfoDescription;
        moduleStatusDBController = ModuleStatusDBController.getInstance(context);
        onItemFavouriteClick = (UnivarsalMethods1.onResponse) context;
        univarsalMethods1 = new UnivarsalMethods1(context);
        this.paperSetName = paperSetName;
        this.subjectName = subjectName;
    }

    /**
     * Wraps an HTML fragment, unchanged, in a full document with a device-width viewport and a
     * black Roboto-styled div; for example "<p>x</p>" ends up as the only content of that div. The
     * font comes from Google Fonts, so the sans-serif fallback is used when it cannot load.
     */
    public static String changedHeaderHtml(String dataDetails) {
        String head = "<!DOCTYPE html><html><head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" />\n" +
                "<link href=\"https://fonts.googleapis.com/css?family=Roboto:100\" rel=\"stylesheet\">\n" +
                "</head>\n" +
                "<body>\n" +
                "<div style=\"color:#000000;font-family: 'Roboto', sans-serif;font-weight:500;line-height:0.7cm;\">" + dataDetails + "</div></body></html>";
        return head;
    }

    /**
     * Until this is called the listener is null, and see-answer taps then neither notify anyone
     * nor reveal the answer.
     */
    public void setSeeAnswerCall(onSeeAnswerClick onSeeAnswerClick) {
        this.onSeeAnswerClick = onSeeAnswerClick;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly just before
        // returning.
        View itemView = mLayoutInflater.inflate(R.layout.fragment_question_solution, container, false);
        TextView tvQuestionIndex = (TextView) itemView.findViewById(R.id.tvQuestionIndex);
        WebView tvQuestionDesc = (WebView) itemView.findViewById(R.id.tvQuestionDesc);
        TextView tvAnsIndex = (TextView) itemView.findViewById(R.id.tvAnsIndex);
        TextView tvMarks = (TextView) itemView.findViewById(R.id.marks);
        TextView tvSeeAnswer = (TextView) itemView.findViewById(R.id.seeAnswer);
        WebView tvAnsDesc = (WebView) itemView.findViewById(R.id.tvAnsDesc);
        CheckBox imgFav = (CheckBox) itemView.findViewById(R.id.imgFav);
        ImageView imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
        ImageView imgLike = (ImageView) itemView.findViewById(R.id.imgLike);
        RelativeLayout relativeDislike = (RelativeLayout) itemView.findViewById(R.id.relativeDisLike);
        RelativeLayout relativeLike = (RelativeLayout) itemView.findViewById(R.id.relativeLike);
        ImageView imgUnLike = (ImageView) itemView.findViewById(R.id.imgUnLike);
        RelativeLayout relativeLayoutFav = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutFav);
        RelativeLayout relativeLayoutMoreInfo = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        QuestionIndexModel model = quesSolList.get(position);

        // JavaScript must be enabled on both WebViews for the MathJax script and the Typeset call
        // injected after loading to run.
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


        tvMarks.setVisibility(View.VISIBLE);
        tvMarks.setText(model.getQuestionMark() + " marks");

        // The listener consumes long presses, and long-clicking is also turned off, so no
        // selection or context menu appears over the question text.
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

        // When the paper set is recorded under the solved-paper module code, the answer stays
        // hidden and see-answer shows only a styled notice. The click listener attached further
        // down makes the view clickable again, so that handler repeats the same check.
        if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, quesSolList.get(position).getPaperSetId())) {
            tvAnsDesc.setVisibility(View.GONE);
            tvSeeAnswer.setVisibility(View.VISIBLE);
            tvSeeAnswer.setClickable(false);
            tvSeeAnswer.setOnClickListener(null);
            tvSeeAnswer.setText(Html.fromHtml("<p><span style=\"font-size:16px\"><span style=\"font-family:verdana\">" + mContext.getString(R.string.tv_disable_answer_solpaper) + "</span></span></p>"));
        } else {
            // The visibility set here is replaced straight away by the isClick branch, so a
            // question whose answer was already revealed keeps it visible when its page is
            // rebuilt.
            tvAnsDesc.setVisibility(View.VISIBLE);
            tvSeeAnswer.setVisibility(View.VISIBLE);
            tvSeeAnswer.setText(mContext.getString(R.string.tv_see_answer));
            if (model.isClick()) {
                tvAnsDesc.setVisibility(View.VISIBLE);
                tvSeeAnswer.setVisibility(View.GONE);
            } else {
                tvSeeAnswer.setVisibility(View.VISIBLE);
                tvAnsDesc.setVisibility(View.GONE);
            }
        }
        // The stored flag is applied before the change listener is attached, so restoring the
        // checkbox state does not fire the favourite callback.
        if (model.getIsFavourite() == 1) {
            imgFav.setChecked(true);
        } else {
            imgFav.setChecked(false);
        }
        tvSeeAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is checked again at tap time, and the answer is swapped in only
                // when a listener is registered.
                if (!moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, quesSolList.get(position).getPaperSetId())) {
                    if (onSeeAnswerClick != null) {
                        onSeeAnswerClick.onSeeAnswerClick(v, position);
                        tvAnsDesc.setVisibility(View.VISIBLE);
                        v.setVisibility(View.GONE);
                    }
                }
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.getUserName();
                // The share text combines the paper description, the app name, the store URL and
                // the stored user name, and it is passed to shareClick along with the question
                // WebView.
                String textData = "\nHi,\nI found this question from " + favInfoDescription + " solved paper on " + mContext.getResources().getString(R.string.app_name) + " app.\n\nGet the app from: " + Constant.playStoreUrl + "\n\n Thanks\n" + preference.getUserName();
                univarsalMethods1.shareClick(mContext, tvQuestionDesc, textData);
            }
        });
        // The two replacements match exact substrings only: "font-size:14px" becomes
        // "font-size:16px" and verdana becomes Roboto, but text such as "font-size: 14px" with a
        // space is left as it is.
        String desc = model.getQuesDesc();
        desc = desc.replace("font-size:14px", "font-size:16px");
        desc = desc.replace("font-family:verdana", "font-family:Roboto, sans-serif");

        if (quesSolList.size() >= position) {
            // The length is checked on the raw description. A question of zero or one character
            // leaves the WebView blank and gets no page-finished client.
            if (quesSolList.get(position).getQuesDesc().length() > 1) {
                try {
                    String head = changedHeaderHtml(desc);
                    // The MathJax configuration uses TeX input with HTML-CSS output, hides the
                    // menu and status messages, and adds the noErrors and noUndefined extensions;
                    // the script itself is loaded from the app's assets.
                    String head1 = "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>";
                    // The base URL points into the MathJax asset folder, so relative references in
                    // the page resolve against the bundled assets.
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", head + head1, "text/html", "utf-8", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + mContext.getString(R.string.question_answer_Error) + "</p>") + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>", "text/html", "utf-8", "");
                }
                // After the page finishes loading, a Typeset request is queued so MathJax renders
                // the TeX in the loaded content.
                tvQuestionDesc.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        String mathjax = "javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);";
                        tvQuestionDesc.loadUrl(mathjax);
                    }
                });
            }

            // The answer goes through the same font replacements and loading steps as the
            // question, with its own length check on the raw text.
            String desc1 = quesSolList.get(position).getQuesAns();
            desc1 = desc1.replace("font-size:14px", "font-size:16px");
            desc1 = desc1.replace("font-family:verdana", "font-family:Roboto, sans-serif");

            if (quesSolList.get(position).getQuesAns().length() > 1) {
                try {
                    String head3 = changedHeaderHtml(desc1);
                    String head4 = "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>";
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", head3 + head4, "text/html", "utf-8", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + mContext.getString(R.string.question_answer_Error) + "</p>") + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>", "text/html", "utf-8", "");
                }
                tvAnsDesc.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        String mathjax = "javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);";
                        tvAnsDesc.loadUrl(mathjax);
                    }
                });
            }
        }
        // Both labels show the model's display index, not the zero-based pager position.
        tvQuestionIndex.setText(String.valueOf(model.getDisplayIndex()));
        tvAnsIndex.setText(String.valueOf(model.getDisplayIndex()));
        // Each check change is forwarded with the position and the checkbox. The adapter does not
        // update isFavourite itself, so a rebuilt page shows whatever the host stores in the
        // model.
        imgFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemFavouriteClick != null) {
                    onItemFavouriteClick.onItemFavouriteClick(buttonView, position, imgFav);
                }
            }
        });

        relativeLayoutMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More info uses the subject name passed to the constructor and sends the page
                // number as a string, tagged "SOLVED_PAPER".
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(paperSetName);
                universalModel.setSubjectNameDisp(subjectName);
                universalModel.setPageNumber("" + model.getPageNo());
                univarsalMethods1.dialogMoreInfo(position, universalModel, itemView, "SOLVED_PAPER");
            }
        });

        relativeLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike more info, like and dislike take the subject from the model's display
                // name and also pass the paper description as the textbook name.
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(paperSetName);
                universalModel.setSubjectNameDisp(model.getSubNameDisplay());
                universalModel.setTextBookName(favInfoDescription);
                universalModel.setPageNumber("" + model.getPageNo());
                univarsalMethods1.dialogLike(position, itemView, universalModel);
            }
        });

        relativeDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(paperSetName);
                universalModel.setSubjectNameDisp(model.getSubNameDisplay());
                universalModel.setTextBookName(favInfoDescription);
                universalModel.setPageNumber("" + model.getPageNo());
                univarsalMethods1.dialogDisLike(position, itemView, universalModel);
            }
        });

        // The inflated view itself is returned as the page key, which matches the identity check
        // in isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view returned by instantiateItem, so casting it to View is
        // enough to remove it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is read from the shared list at call time, so the caller must call
        // notifyDataSetChanged after changing the list's size.
        return quesSolList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A Timer runs the task on its own background thread after the delay, and runOnUiThread then
     * shows the rating toast on the main thread. Nothing is shown if the context is not an
     * Activity.
     */
    public void showToast(final Context context) {
        Timer timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new ToastRunnable());
                }
            }

            class ToastRunnable implements Runnable {
                @Override
                public void run() {
                    Toast.makeText(context, context.getResources().getString(R.string.rating), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The delay is 2000 ms.
        timer.schedule(doAsynchronousTask, 2000);
    }

    // Checks whether the given package is installed
    public boolean isPackageExisted(String targetPackage) {
        // getPackageInfo throws NameNotFoundException when the package is not found, and that
        // becomes false; any successful lookup returns true.
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is reported as gone, so notifyDataSetChanged destroys and
        // re-instantiates the pages, picking up model changes such as revealed answers.
        return POSITION_NONE;
    }


    /**
     * The host implements this to be told which position's answer was revealed; the adapter
     * handles the visibility change itself once the call returns.
     */
    public static interface onSeeAnswerClick {
        public void onSeeAnswerClick(View view, int position);
    }
}
