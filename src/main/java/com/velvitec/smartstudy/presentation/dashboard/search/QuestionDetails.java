/*
 * Screen showing one search result. onCreate inflates the layout and calls initilized, which reads
 * the question and answer extras and loads them as one page into a JavaScript-enabled WebView with
 * MathJax from the app's assets; afterwards the shared Firebase controller is created if needed
 * and insertDataActivity is called. The back icon finishes the screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedBlockDetails;

/**
 * Shows a found question and its answer, both HTML from the server (extras "question" and
 * "answer"), rendered with MathJax like FeedBlockDetails.
 */
public class QuestionDetails extends AppCompatActivity implements View.OnClickListener {

    private ImageView im_back;
    private TextView tvTitleHeader;
    /**
     * A WebView despite the tv prefix; it renders the combined question and answer HTML.
     */
    WebView tvQuestionDesc;
    private String stQuestion;
    private String stAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        initilized();

        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        im_back = (ImageView) findViewById(R.id.im_back);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        tvQuestionDesc = (WebView) findViewById(R.id.tvQuestionDesc);
        // JavaScript must be on for the MathJax config and script tags appended to the page to
        // run.
        tvQuestionDesc.getSettings().setJavaScriptEnabled(true);
        tvTitleHeader.setText(getResources().getString(R.string.search_result));
        im_back.setOnClickListener(this);

        stQuestion = getIntent().getStringExtra("question");
        stAnswer = getIntent().getStringExtra("answer");

        try {
            // Both parts form one page: bold localized question label, the question HTML, a rule,
            // then the bold answer label and answer; a missing extra shows up as the text "null".
            String html = "<b>" + getResources().getString(R.string.question) + "</b><br/>" + stQuestion
                    + "<hr/><b>" + getResources().getString(R.string.answer) + "</b><br/>" + stAnswer;
            // The base URL points into the asset folder so the MathJax script tag resolves
            // locally; the inline config hides the math menu and status messages and loads TeX
            // input with the AMS, noErrors and noUndefined extensions.
            tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", FeedBlockDetails.changedHeaderHtml(html) + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>", "text/html", "utf-8", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
