/*
 * Full-screen WebView that opens the address passed in the "url" extra, adding a scheme when one
 * is missing, with a back icon that closes the screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;

/**
 * Shows the page named in the "url" extra (an advert banner's or a social page's address) in a
 * WebView, like TermsWebViewActivity.
 */
public class ShowSocialPageActivity extends AppCompatActivity {
    WebView webView;
    String url = "";
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the terms WebView layout, which supplies webViewTerms and imgBack.
        setContentView(R.layout.activity_terms_webview);
        webView = (WebView) findViewById(R.id.webViewTerms);
        imgBack = findViewById(R.id.imgBack);
        url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
