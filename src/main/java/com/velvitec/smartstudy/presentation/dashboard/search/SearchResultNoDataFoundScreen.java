/*
 * Shows the screen for a search that found no match. It displays the cropped search image when one
 * was passed in, and lets the user forward the query to PostOcrQuestionActivity. onCreate builds
 * the views through initilized, which calls setData to copy the intent extras into the imageUri,
 * imageFile and content fields. onClick later forwards those same fields as extras.
 * onActivityResult closes this screen when the returned result code matches the stored constant.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.utility.AnalyticsUtil;

public class SearchResultNoDataFoundScreen extends AppCompatActivity implements View.OnClickListener {

    private Button btn_askNow;
    private ImageView im_back, im_cropSearchImage;
    private String imageFile, imageUri, content="";
    /**
     * Serves as the request code when PostOcrQuestionActivity is started, and as the result code
     * that onActivityResult compares against.
     */
    private int REQUESTSTATUSE_SENDCROPIMAGE = 2;
    private LinearLayout ll_imageCrop;
    private String screenEvent = "Search No Match Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_search_result_not_found);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initilized();
        // Creates the shared static controller on SplashActivity if it is still null, so the
        // insertDataActivity call below has an instance to use.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    private void initilized() {
        ll_imageCrop =findViewById(R.id.ll_imageCrop);
        im_cropSearchImage = findViewById(R.id.im_cropSearchImage);
        btn_askNow = findViewById(R.id.btn_askNow);
        im_back = findViewById(R.id.im_back);

        btn_askNow.setOnClickListener(this);
        im_back.setOnClickListener(this);

        setData();
    }

    private void setData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, content keeps its default empty string while imageUri and
        // imageFile stay null, and those values are what Ask Now forwards.
        if (bundle != null) {
            imageUri = bundle.getString("imageUri");
            imageFile = bundle.getString("imageFile");
            if (imageUri != null) {
                im_cropSearchImage.setImageURI(Uri.parse(imageUri));
            }

            // A missing or empty image file is treated as a text query. Content is taken from the
            // extras, the image fields are blanked to empty strings so Ask Now forwards "" instead
            // of null, and the crop area is hidden but keeps its space.
            if (imageFile == null || imageFile.isEmpty()) {
                content = bundle.getString("content");
                imageUri = "";
                imageFile = "";
                ll_imageCrop.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_askNow:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Ask Now Button Click", null);
                Intent PostOcrQuestionActivityIntent = new Intent(this, PostOcrQuestionActivity.class);
                PostOcrQuestionActivityIntent.putExtra("imageUri", imageUri);
                PostOcrQuestionActivityIntent.putExtra("imageFile", imageFile);
                PostOcrQuestionActivityIntent.putExtra("content", content);
                startActivityForResult(PostOcrQuestionActivityIntent, REQUESTSTATUSE_SENDCROPIMAGE);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code. Any result equal to 2 finishes
        // this screen.
        if (resultCode == REQUESTSTATUSE_SENDCROPIMAGE) {
            finish();
        }
    }
}
