/*
 * Builds each ViewPager page of a question-and-answer pager from a list of SampleQuesAnsModel
 * items. instantiateItem inflates the page and loads the question and answer HTML into two
 * WebViews, where MathJax typesets them once each page finishes loading. It also hides the answer
 * when a module-status lookup finds the item's paper set, and sends share, favourite, like,
 * dislike and more-info actions to UnivarsalMethods1 or to the hosting Activity. The constructor
 * casts the Activity to UnivarsalMethods1.onResponse, so the host must implement it. The
 * see-answer callback set through setSeeAnswerCall is read at click time.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans;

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
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.SampleQuesAnsModel;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.UniversalModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SampleQuesAdapter extends PagerAdapter {

    private Activity mContext;
    private List<SampleQuesAnsModel> quesSolList;
    private LayoutInflater mLayoutInflater;
    private onSeeAnswerClick onSeeAnswerClick;
    /**
     * Compared against the sample-paper and worksheet keys to choose the module code, and also
     * placed verbatim in the share message text.
     */
    private String typeSamplePaperWorksheet;
    UnivarsalMethods1 univarsalMethods1;
    UnivarsalMethods1.onResponse onItemFavouriteClick;
    private String message = "";
    /**
     * Shared by all pages rather than held per page; when typeSamplePaperWorksheet matches neither
     * key, a page keeps whatever value the previously instantiated page left here, starting from
     * false.
     */
    boolean getShowHide = false;
    private Preference preference;

    ModuleStatusDBController moduleStatusDBController;

    /**
     * The list is kept by reference, so changes the caller makes to it show up in getCount and in
     * pages built later; context must implement UnivarsalMethods1.onResponse or the cast throws
     * ClassCastException.
     */
    public SampleQuesAdapter(Activity context, List<SampleQuesAnsModel> imgResources, Preference preference, String typeSamplePaperWorksheet) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        quesSolList = imgResources;
        onItemFavouriteClick = (UnivarsalMethods1.onResponse) mContext;

        univarsalMethods1 = new UnivarsalMethods1(context);
        this.preference = preference;

        this.typeSamplePaperWorksheet = typeSamplePaperWorksheet;
        moduleStatusDBController = ModuleStatusDBController.getInstance(context);
    }

    /**
     * Lets the host react when the user reveals an answer; it receives the tapped view and the
     * page position.
     */
    public interface onSeeAnswerClick {
        void onSeeAnswerClick(View view, int position);
    }

    /**
     * Wraps an HTML fragment in a full document with a viewport meta tag, a Roboto font link and a
     * styled div; for example "<p>x</p>" ends up inside that div unescaped. The font comes from
     * the network, so without it the text falls back to sans-serif.
     */
    public static String changedHeaderHtml(String htmlText) {

        String head = "<!DOCTYPE html><html><head>\n<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" />\n" +
                "<link href=\"https://fonts.googleapis.com/css?family=Roboto:100\" rel=\"stylesheet\">\n</head>\n<body>\n" +
                "<div style=\"color:#000000;font-family: 'Roboto', sans-serif;font-weight:500;line-height:0.6cm;\">" + htmlText + "</div></body></html>";
        return head;
    }

    public void setSeeAnswerCall(onSeeAnswerClick onSeeAnswerClick) {
        this.onSeeAnswerClick = onSeeAnswerClick;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        final View itemView = mLayoutInflater.inflate(R.layout.fragment_question_solution, container, false);
        TextView tvQuestionIndex = (TextView) itemView.findViewById(R.id.tvQuestionIndex);
        TextView tx_starCount = (TextView) itemView.findViewById(R.id.tx_starCount);
        final WebView tvQuestionDesc = (WebView) itemView.findViewById(R.id.tvQuestionDesc);
        TextView tvAnsIndex = (TextView) itemView.findViewById(R.id.tvAnsIndex);
        final TextView showSolution = (TextView) itemView.findViewById(R.id.seeAnswer);
        final WebView tvAnsDesc = (WebView) itemView.findViewById(R.id.tvAnsDesc);
        CheckBox imgFav = (CheckBox) itemView.findViewById(R.id.imgFav);
        ImageView imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
        ImageView im_starCount = (ImageView) itemView.findViewById(R.id.im_starCount);
        RelativeLayout relativeDisLike = (RelativeLayout) itemView.findViewById(R.id.relativeDisLike);
        RelativeLayout relativeLike = (RelativeLayout) itemView.findViewById(R.id.relativeLike);
        RelativeLayout relativeLayoutFav = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutFav);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        LinearLayout ll_questionCount = (LinearLayout) itemView.findViewById(R.id.ll_questionCount);
        // Throws IndexOutOfBoundsException if position is outside the list, before any view is
        // filled.
        final SampleQuesAnsModel sampleQuesAnsModel = quesSolList.get(position);

        // JavaScript is required for the MathJax scripts and the Typeset call below; file access
        // lets the page load MathJax from android_asset.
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



        // Consuming every long click, together with setLongClickable(false), keeps the WebView
        // from starting text selection or a context menu.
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

        // A null typeSamplePaperWorksheet throws NullPointerException here; each key selects a
        // different module code for the same paper-set lookup.
        if (typeSamplePaperWorksheet.equals(Constant.KEY_SAMPLE_PAPER)) {
            getShowHide = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, quesSolList.get(position).getPaperSetId());
        } else if (typeSamplePaperWorksheet.equals(Constant.KEY_WORKSHEET)) {
            getShowHide = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_WORK_SHEET, quesSolList.get(position).getPaperSetId());
        }

        //Favourite
        if (sampleQuesAnsModel.getIsFavourite() == 1) {
            imgFav.setChecked(true);
        } else {
            imgFav.setChecked(false);
        }

        // SeeAnswer click answer enable/disabled
        if (getShowHide) {
            tvAnsDesc.setVisibility(View.GONE);
            showSolution.setVisibility(View.VISIBLE);
            showSolution.setClickable(false);
            showSolution.setOnClickListener(null);
            showSolution.setText(Html.fromHtml("<p><span style=\"font-size:16px\"><span style=\"font-family:verdana\">" + mContext.getString(R.string.tv_disable_answer_solpaper) + "</span></span></p>"));

        } else {
            tvAnsDesc.setVisibility(View.VISIBLE);
            showSolution.setVisibility(View.VISIBLE);
            showSolution.setText(mContext.getString(R.string.tv_see_answer));
            // On an unlocked page, the model's isClick decides the start state: true shows the
            // answer and hides the button, false shows only the button.
            if (sampleQuesAnsModel.isClick()) {
                tvAnsDesc.setVisibility(View.VISIBLE);
                showSolution.setVisibility(View.GONE);
            } else {
                showSolution.setVisibility(View.VISIBLE);
                tvAnsDesc.setVisibility(View.GONE);
            }
        }


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at tap time, so it uses the user name from preference as it is then.
                String shareMsg = "\n" + "Hi" + "," + "\n" + "I found this question from " + typeSamplePaperWorksheet + " on " + mContext.getString(R.string.app_name) + " app" + "\n\n\nGet the " +
                        "app from: " + Constant.playStoreUrl + "\n\n Thanks" + "\n" + preference.getUserName();

                univarsalMethods1.shareClick(mContext, tvQuestionDesc, shareMsg);

            }
        });


        // Snapshot of the shared field for this page; without it the listener would read whatever
        // value a page instantiated later had written.
        final boolean pageShowHide = getShowHide;
        showSolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reveals the answer only when the page is unlocked and a callback is set. The
                // visibility change stays on this view; a rebuilt page takes its state from the
                // model's isClick again.
                if (!pageShowHide) {
                    if (onSeeAnswerClick != null) {
                        onSeeAnswerClick.onSeeAnswerClick(view, position);
                        tvAnsDesc.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });


        if (quesSolList.size() >= position) {

            // Bumps inline 14px sizes to 16px and swaps Verdana for Roboto; for example
            // "font-size:14px;font-family:verdana" becomes "font-size:16px;font-family:Roboto,
            // sans-serif". A null description throws here.
            String data = quesSolList.get(position).getQuesDesc().replace("font-size:14px", "font-size:16px");

            String data2 = data.replace("font-family:verdana", "font-family:Roboto, sans-serif");

            // Descriptions of length 0 or 1 are not loaded, leaving the question WebView blank.
            if (quesSolList.get(position).getQuesDesc().length() > 1) {

                try {
                    // The MathJax config script comes before the script that loads MathJax.js, so
                    // the configuration is already in the page when MathJax starts.
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml(data2) + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({" +
                            " showMathMenu: false," +
                            "messageStyle: 'none'," +
                            "jax: ['input/TeX','output/HTML-CSS']," +
                            " extensions: ['tex2jax.js']," +
                            " TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });" +
                            "</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>", "text/html", "utf-8", "");


                } catch (Exception e) {
                    e.printStackTrace();

                    // Fallback page showing the localised error text in orange italics, using the
                    // same wrapper and MathJax setup.
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + mContext.getString(R.string.question_answer_Error) + "</p>") + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>"
                            , "text/html", "utf-8", "");

                }
                // The load is asynchronous, so this client, attached right after the call, still
                // receives onPageFinished for that load.
                tvQuestionDesc.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // Queues a Typeset pass so TeX in the loaded page is rendered after
                        // MathJax is ready; this needs the JavaScript setting enabled above.
                        tvQuestionDesc.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });
            }

            // Same font rewrite and length rule as the question, applied to the answer WebView.
            String data1 = quesSolList.get(position).getQuesAns().replace("font-size:14px", "font-size:16px");
            String data3 = data1.replace("font-family:verdana", "font-family:Roboto, sans-serif");

            if (quesSolList.get(position).getQuesAns().length() > 1) {
                try {
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml(data3) + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({" +
                            " showMathMenu: false," +
                            "messageStyle: 'none'," +
                            "jax: ['input/TeX','output/HTML-CSS']," +
                            " extensions: ['tex2jax.js']," +
                            " TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });" +
                            "</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>", "text/html", "utf-8", "");


                } catch (Exception e) {
                    e.printStackTrace();

                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + mContext.getString(R.string.question_answer_Error) + "</p>") + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>"
                            , "text/html", "utf-8", "");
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
        // The shown index is 1-based: position 0 displays "1" on both the question and the answer.
        int i = position + 1;
        tvQuestionIndex.setText(String.valueOf(i));
        tvAnsIndex.setText(String.valueOf(i));

        ll_questionCount.setVisibility(View.GONE);

        // The empty listener makes the favourite container clickable, so taps on it are handled
        // there and do nothing; toggling goes through the checkbox.
        relativeLayoutFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Fires on every later check change, whether from the user or from code, and passes the
        // checkbox itself together with the position to the host Activity.
        imgFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (onItemFavouriteClick != null) {
                    onItemFavouriteClick.onItemFavouriteClick(buttonView, position, imgFav);
                }
            }
        });

        final View finalItemView = itemView;
        // The more-info dialog gets the paper set name as its chapter name and the subject name as
        // both its display name and its textbook name.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    UniversalModel universalModel = new UniversalModel();
                    universalModel.setChapterName(quesSolList.get(position).getPaperSetName());
                    universalModel.setSubjectNameDisp(quesSolList.get(position).getSubjectName());
                    universalModel.setTextBookName(quesSolList.get(position).getSubjectName());
                    univarsalMethods1.dialogMoreInfo1(position, universalModel, finalItemView);

            }

        });

        final SampleQuesAnsModel sampleQuesAnsModel1 = sampleQuesAnsModel;
        // Sends an analytics event first, then opens the like dialog; appending "" turns a null
        // textbook name into the text "null".
        relativeLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsUtil.getInstance().trackEvent("QB QA Presentation", "QB Question Like", null);


                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(sampleQuesAnsModel1.getChapterName());
                universalModel.setSubjectNameDisp(sampleQuesAnsModel1.getSubjectName());
                universalModel.setTextBookName(preference.getTextBookName() + "");
                univarsalMethods1.dialogLike(position, finalItemView, universalModel);
            }

        });
        // Same dialog data as like, but no analytics event is sent.
        relativeDisLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UniversalModel universalModel = new UniversalModel();
                universalModel.setChapterName(sampleQuesAnsModel1.getChapterName());
                universalModel.setSubjectNameDisp(sampleQuesAnsModel1.getSubjectName());
                universalModel.setTextBookName(preference.getTextBookName() + "");
                univarsalMethods1.dialogDisLike(position, finalItemView, universalModel);
            }

        });


        // The view itself is the page key, which isViewFromObject checks by identity and
        // destroyItem removes.
        container.addView(finalItemView);
        return finalItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return quesSolList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged destroys and rebuilds all pages,
        // reading the model and the module-status lookup again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * After 2000 ms on the Timer's background thread, the task cancels its timer and posts the
     * toast to the UI thread; if context is not an Activity, nothing is shown.
     */
    public void showToast(final Context context) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new ToastRunnable());
                }
            }

            class ToastRunnable implements Runnable {
                @Override
                public void run() {
                    Toast.makeText(context, context.getResources().getString(R.string.rating), Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is visible to
     * this app, which is reported as false.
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

}
