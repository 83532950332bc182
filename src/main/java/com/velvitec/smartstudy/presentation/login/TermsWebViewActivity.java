package com.velvitec.smartstudy.presentation.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;

/**
 * Shows a page in a WebView. The address comes from the "url" extra and falls back to the terms
 * page.
 */
public class TermsWebViewActivity extends AppCompatActivity {
    WebView webView;
    String url = "";
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_webview);
        initUi();
    }

    private void initUi() {
        webView = (WebView) findViewById(R.id.webViewTerms);
        imgBack = findViewById(R.id.imgBack);
        Intent data = getIntent();
        try {
            if (data != null) {
                url = data.getStringExtra("url");
            }
            if (url != null && !url.equalsIgnoreCase("") && !url.equalsIgnoreCase("null")) {
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
            } else {
                url = getString(R.string.terms_web_view);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            // The back icon is shown only if setup finished without an exception. The listener is
            // attached either way.
            imgBack.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
