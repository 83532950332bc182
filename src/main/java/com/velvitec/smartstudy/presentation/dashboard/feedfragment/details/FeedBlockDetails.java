/*
 * Detail screen for a feed item, filled from the intent extras title, details, image, roll, feedID
 * and header. The details HTML appears twice: as styled text in tx_details, and, after
 * changedHeaderHtml wraps it into a full page, in a JavaScript-enabled WebView that loads MathJax
 * from the app assets to typeset TeX. After filling the views it starts YubtubeHelper.ViewCount
 * with the stored preference header and the feed id. It then loads the image URL with Glide or
 * hides the image view, and wires the back arrow. onCreate then makes sure the shared
 * SplashActivity.fireBaseDataController exists and calls insertDataActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.details;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.utility.Preference;
import com.bumptech.glide.Glide;

public class FeedBlockDetails extends AppCompatActivity implements View.OnClickListener {

    private TextView tx_details;
    private ImageView im_back;
    private ImageView im_content;
    private TextView tx_Tille;
    private String stTitle;
    private String stDetails;
    private String image;
    private String rollName;
    YubtubeHelper yubtubeHelper;
    private String feedID;
    Preference preference;
    private String header;
    private TextView tvTitleHeader;
    WebView tvQuestionDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_details);
        initilized();

        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * Turns an HTML fragment into a full page whose viewport matches the device width and allows
     * zooming. For example, "<p>a</p>" becomes the doctype, head and body markup followed by "<div
     * style='font-size:medium;'><p>a</p></div></body></html>". A null argument becomes the text
     * "null" through string concatenation.
     */
    public static String changedHeaderHtml(String html) {
        String oldTextL = html;
        oldTextL = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\" /></head><body><div style='font-size:medium;'>"+ oldTextL;
        oldTextL = oldTextL +"</div></body></html>";
        return oldTextL;

    }

    private void initilized() {
        preference=Preference.getInstance(this);
        yubtubeHelper=new YubtubeHelper(this);

        im_content=(ImageView)findViewById(R.id.im_content);
        tx_details=(TextView)findViewById(R.id.tx_details);
        tx_Tille=(TextView)findViewById(R.id.tx_Tille);
        im_back=(ImageView)findViewById(R.id.im_back);
        tvTitleHeader=(TextView)findViewById(R.id.tvTitleHeader);
        tvQuestionDesc = (WebView) findViewById(R.id.tvQuestionDesc);
        // JavaScript must be on for the MathJax scripts that getDataInetnt appends to the page.
        tvQuestionDesc.getSettings().setJavaScriptEnabled(true);


        im_back.setVisibility(View.VISIBLE);

        // Runs after every view lookup because it writes into those views; the click listener is
        // registered last.
        getDataInetnt();
        onClickListner();
    }

    private void getDataInetnt() {

        stTitle=getIntent().getStringExtra("title");
        stDetails=getIntent().getStringExtra("details");
        image=getIntent().getStringExtra("image");
        rollName=getIntent().getStringExtra("roll");
        feedID=getIntent().getStringExtra("feedID");
        header=getIntent().getStringExtra("header");


        tx_Tille.setText(stTitle);
        tvTitleHeader.setText(header);
        // The first parse decodes tags and entities, String.valueOf flattens the result to plain
        // text, and the second parse renders markup that arrived escaped. For example,
        // "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and then a bold x.
        tx_details.setText(Html.fromHtml(String.valueOf(Html.fromHtml(stDetails))));

        try {
            String html = (stDetails);
            tvQuestionDesc.loadDataWithBaseURL("file:///android_asset/MathJax/MathJax.js", changedHeaderHtml(html) + "<script type='text/x-mathjax-config'>MathJax.Hub.Config({ showMathMenu: false,messageStyle: 'none',jax: ['input/TeX','output/HTML-CSS'], extensions: ['tex2jax.js'], TeX: { extensions: ['AMSmath.js','AMSsymbols.js','noErrors.js','noUndefined.js'] } });</script><script type='text/javascript' src='file:///android_asset/MathJax/MathJax.js'></script>", "text/html", "utf-8", "");

        }catch (Exception e){e.printStackTrace();}

        // Started on every creation of this screen, whether or not the page above loaded.
        new YubtubeHelper.ViewCount(preference.getHeader(),feedID).execute();

        try {
            // A non-empty URL goes to Glide and an empty one hides the view. Any exception from
            // this block is printed and does not stop the screen.
            if (image.length() > 0) {
                Glide.with(this).load(image).into(im_content);
            } else {
                im_content.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}
}

    private void onClickListner() {
        im_back.setOnClickListener(this);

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
