/*
 * Displays one assignment question and its answer from the intent extras. initView sets the header
 * to the question string plus the question number, renders the question HTML in a WebView, and
 * shows the answer through Html.fromHtml or hides the answer block when there is none; the back
 * button finishes the activity.
 */
package com.velvitec.smartstudy.myassignment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;

/**
 * Shows one assignment question: "question" (HTML), "answer" and "questionNumber" extras.
 */
public class QuestionDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    WebView tvQuestionDesc;
    TextView tvAnsDesc, tx_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_display);
        initView();
    }

    private void initView() {
        tx_header = findViewById(R.id.tx_header);
        tvQuestionDesc = findViewById(R.id.tvQuestionDesc);
        tvAnsDesc = findViewById(R.id.tvAnsDesc);
        findViewById(R.id.im_back).setOnClickListener(this);
        String question = getIntent().getStringExtra("question");
        String answer = getIntent().getStringExtra("answer");
        // A missing "questionNumber" extra falls back to 1, so the header then reads as question
        // 1.
        tx_header.setText(getResources().getString(R.string.question) + " " + getIntent().getIntExtra("questionNumber", 1));
        // A null question is replaced with "" so the WebView loads an empty page.
        tvQuestionDesc.loadDataWithBaseURL(null, question == null ? "" : question, "text/html", "UTF-8", null);
        // The whole answer block, not just its text view, is hidden when the answer is null or
        // empty.
        if (answer == null || answer.isEmpty()) {
            findViewById(R.id.ll_answer).setVisibility(View.GONE);
        } else {
            tvAnsDesc.setText(Html.fromHtml(answer));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
