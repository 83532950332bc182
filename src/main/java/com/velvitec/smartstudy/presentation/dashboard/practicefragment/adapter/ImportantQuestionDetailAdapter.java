/*
 * Shows a list of important questions as swipeable pages. Each page inflates a layout, renders the
 * question and answer HTML in two WebViews with MathJax typesetting, and wires up the favourite,
 * like, dislike and share controls. The HTML path is: raw markup has its font size and family
 * rewritten, is wrapped by changedHeaderHtml, gets the MathJax config and script tags appended,
 * and is loaded with the MathJax asset as base URL. Favourite toggles are reported to the hosting
 * activity, which also serves as the onResponse listener. The share icon stores its question
 * WebView in initiatedView and asks the activity to check storage permission; initiateShare later
 * shares that stored view and clears it.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.app.Activity;
import android.content.Context;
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

import androidx.viewpager.widget.PagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImprtantQuestionDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods;

import java.util.List;

public class ImportantQuestionDetailAdapter extends PagerAdapter {


    /**
     * Built once in the constructor from the activity's system service and reused for every page
     * inflation.
     */
    LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept by reference, so every page lookup reads whatever that list holds
     * at the time.
     */
    List<ImportantQuestionResponse.ImportantQuestion> MyQuestioAndAnswers;
    UnivarsalMethods univarsalMethods;
    /**
     * The hosting activity, used for resources, string lookups, share calls and the
     * storage-permission request.
     */
    Activity context;
    /**
     * The same activity object as context, stored under the listener interface so favourite
     * toggles can be forwarded to it.
     */
    UnivarsalMethods.onResponse onItemFavouriteClick;

    Preference preference;
    /**
     * Set only by the share icon and cleared by initiateShare, so it holds the question view
     * waiting to be shared, or null.
     */
    public WebView initiatedView;

    /**
     * The activity must be an ImprtantQuestionDetailsActivity that also implements
     * UnivarsalMethods.onResponse, because it is stored both as the context and as the favourite
     * listener.
     */
    public ImportantQuestionDetailAdapter(ImprtantQuestionDetailsActivity context, List<ImportantQuestionResponse.ImportantQuestion> MyQuestioAndAnswers) {
        this.context = context;
        this.MyQuestioAndAnswers = MyQuestioAndAnswers;
        this.onItemFavouriteClick = context;
        this.univarsalMethods = new UnivarsalMethods(context);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preference = Preference.getInstance(context);

    }

    @Override
    public int getCount() {
        return MyQuestioAndAnswers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page View itself as the key, so an identity
        // comparison is enough to match them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View that instantiateItem added, since that View is the page's key
        // object.
        container.removeView((View) object);
    }


    /**
     * A single field shared by all pages and rebuilt on every click of the fourth layout, so it
     * only ever holds the most recent share message.
     */
    private String shareText = "";

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without attaching to the container because the page is added explicitly further
        // down, before it is returned.
        final View itemView = mLayoutInflater.inflate(R.layout.fragment_question_solution_new, container, false);

        final CheckBox imgFav = itemView.findViewById(R.id.imgFav);
        final TextView tvQuestionIndex = itemView.findViewById(R.id.tvQuestionIndex);
        final WebView tvQuestionDesc = itemView.findViewById(R.id.tvQuestionDesc);
        final TextView tvAnsIndex = itemView.findViewById(R.id.tvAnsIndex);
        final TextView seeAnswer = itemView.findViewById(R.id.seeAnswer);
        final WebView tvAnsDesc = itemView.findViewById(R.id.tvAnsDesc);
        final ImageView imgShare = itemView.findViewById(R.id.imgShare);
        final RelativeLayout relativeLayout = itemView.findViewById(R.id.relativeLayout);
        final RelativeLayout relativeLayoutTwo = itemView.findViewById(R.id.relativeLike);
        final RelativeLayout relativeLayoutThree = itemView.findViewById(R.id.relativeDisLike);
        final RelativeLayout relativeLayoutFour = itemView.findViewById(R.id.relativeLayoutFour);

        final ImportantQuestionResponse.ImportantQuestion model = MyQuestioAndAnswers.get(position);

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

        // Long-press is disabled, and the listeners below return true so they consume the gesture
        // and no selection menu appears.
        tvAnsDesc.setLongClickable(false);
        tvQuestionDesc.setLongClickable(false);

        // Only a value of exactly 1 counts as a favourite. The state is set before the change
        // listener is attached, so this initial check does not fire a favourite callback.
        if (model.getIsFavorite() == 1) {
            imgFav.setChecked(true);
        } else {
            imgFav.setChecked(false);
        }

        tvQuestionDesc.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {

                return true;
            }
        });

        tvAnsDesc.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Does not share directly: it stores the question view and lets the activity run its
        // permission check, which is expected to lead back to initiateShare.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatedView = tvQuestionDesc;
                ((ImprtantQuestionDetailsActivity) context).checkStoragePermission();
            }
        });

        // The question description must be non-null because replace is called on it directly. Only
        // these exact spellings are rewritten: "font-size:14px" becomes "font-size:16px", while
        // "font-size: 14px" with a space is left unchanged.
        String sampleHtml = MyQuestioAndAnswers.get(position).getQuestionDescription();
        String re = sampleHtml.replace("font-size:14px", "font-size:16px");
        re = re.replace("font-family:verdana", "font-family:Roboto, sans-serif");
        if (MyQuestioAndAnswers.size() >= position) {
            // Descriptions of one character or less leave the question WebView blank. The like and
            // dislike listeners are attached only inside this branch, so such pages get neither.
            if (MyQuestioAndAnswers.get(position).getQuestionDescription().length() > 1) {
                try {
                    // The x-mathjax-config script comes before the MathJax.js tag so the hub reads
                    // it on start-up: TeX input, HTML-CSS output, and no menu or status messages.
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                            changedHeaderHtml(re) +
                                    "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>"
                            , "text/html", "utf-8",
                            "");
                } catch (Exception ex) {
                    // If loading throws, a small orange italic error paragraph from resources is
                    // rendered in the same wrapper instead.
                    ex.printStackTrace();
                    tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                            changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + context.getString(R.string.question_answer_Error) + "</p>") +
                                    "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>"
                            , "text/html", "utf-8",
                            "");
                }

                // After the page finishes loading, a Typeset pass is queued so that any math in
                // the loaded markup gets rendered.
                tvQuestionDesc.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        tvQuestionDesc.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });

                // The like and dislike dialogs receive the page position, its root view and the
                // question model so they can act on this specific page.
                relativeLayoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        univarsalMethods.dialogLike(position, itemView, model);
                    }
                });
                relativeLayoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        univarsalMethods.dialogDisLike(position, itemView, model);
                    }
                });

            }

            //setAnswer
            String sampleHtmlTwo = MyQuestioAndAnswers.get(position).getQuestionAnswer();
            // The answer goes through the same rewrite and wrapping, but its WebView has no
            // page-finished hook, so it depends on MathJax's own start-up typesetting. It is
            // loaded only when the answer is longer than one character.
            String reTwo = sampleHtmlTwo.replace("font-size:14px", "font-size:16px");
            reTwo = reTwo.replace("font-family:verdana", "font-family:Roboto, sans-serif");
            if (MyQuestioAndAnswers.get(position).getQuestionAnswer().length() > 1) {
                try {

                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                            changedHeaderHtml(reTwo) +
                                    "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>"
                            , "text/html", "utf-8",
                            "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    tvAnsDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js",
                            changedHeaderHtml("<p style=\"font-size:small;color:orange;font-style:italic\">" + context.getString(R.string.question_answer_Error) + "</p>") +
                                    "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>"
                            , "text/html", "utf-8",
                            "");
                }


            }

        }

        // Positions are zero-based, so the first page shows "1" for both the question and the
        // answer index.
        tvQuestionIndex.setText(String.valueOf(position + 1));
        tvAnsIndex.setText(String.valueOf(position + 1));

        // The page has to be added to the container before it is returned, as PagerAdapter
        // requires of instantiateItem.
        container.addView(itemView);
        // This path shares the question WebView immediately, without the permission step the share
        // icon goes through. The message ends with the user name read from Preference.
        relativeLayoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sender = preference.getUserName();

                shareText = "\nHi,\nThis is an important question I found on "+context.getResources().getString(R.string.app_name)+" app.\n\nDownload the app and see most important questions for upcoming exam.\n"+ Constant.playStoreUrl+"\n\n Thanks\n"+preference.getUserName();

                univarsalMethods.shareClick(context,tvQuestionDesc,shareText);

            }
        });

        // Attached only after the initial setChecked, so it fires on user taps and on any later
        // programmatic change, passing the page position and this checkbox to the activity.
        imgFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (univarsalMethods != null) {
                    onItemFavouriteClick.onItemFavouriteClick(buttonView, position, imgFav);

                }
            }
        });

        return itemView;
    }

    /**
     * Wraps an HTML fragment in a full document. The wrapper sets a device-width viewport that
     * allows zooming, links a Roboto web-font stylesheet, and opens a black, weight-500 div with a
     * 0.7cm line height. For example, "<p>x</p>" becomes the head string followed by
     * "<p>x</p></div></body></html>".
     */
    public static String changedHeaderHtml(String html) {
        String head = "<!DOCTYPE html><html><head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" />\n" +
                "<link href=\"https://fonts.googleapis.com/css?family=Roboto:100\" rel=\"stylesheet\">\n" +
                "</head>\n" +
                "<body>\n" +
                "<div style=\"color:#000000;font-family: 'Roboto', sans-serif;font-weight:500;line-height:0.7cm;\">";
        String tail = "</div></body></html>";
        return head + html + tail;
    }


    /**
     * Does nothing unless the share icon has stored a view. It clears the stored view after
     * sharing, so a repeated call shares nothing until the icon is tapped again.
     */
    public void initiateShare() {
        if (initiatedView != null) {
            String sharetext = "";
            sharetext = "Hi,\nThis is an important question I found on " + context.getString(R.string.app_name) + " app.\n\nDownload the app from " + Constant.playStoreUrl + "\n\nThanks" + "\n" + preference.getUserName();
            univarsalMethods.shareClick(context, initiatedView, sharetext);
            initiatedView = null;
        }
    }
}
