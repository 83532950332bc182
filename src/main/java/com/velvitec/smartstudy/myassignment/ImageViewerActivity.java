/*
 * Shows one image, whose URL arrives in the "PARAM_IMAGE_URL" extra, in mediaImg with a progress
 * bar until Glide delivers a bitmap or fails. The header reads "Image" and the class-name line is
 * hidden. The back button and the back key both close the screen.
 */
package com.velvitec.smartstudy.myassignment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressBar progressBar;
    ArrayList<String> imageUrlArrayList = new ArrayList<>();
    boolean showFromLocale = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        initView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded and the progress bar stays visible.
        if (bundle != null) {
            setImage(bundle.getString("PARAM_IMAGE_URL"), (ImageView) findViewById(R.id.mediaImg));
        }
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tx_className).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tx_header)).setText("Image");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    public void setImage(String imgUrl, ImageView imageView) {
        // Decoding is capped at 1600×1600 to bound bitmap memory. The request is tied to this
        // activity's lifecycle. The progress bar is hidden when a bitmap arrives or the load fails.
        Glide.with(this).load(imgUrl)
                .asBitmap().override(1600, 1600).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                // The call to super sets the bitmap on the ImageView before the progress bar is
                // hidden.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressBar.setVisibility(View.GONE);
                // Failure hides the progress bar and shows a short toast. The ImageView keeps
                // whatever the call to super set.
                Toast.makeText(ImageViewerActivity.this, "Unable to load image", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish runs after super.onBackPressed has already started finishing the activity.
        super.onBackPressed();
        finish();
    }

}
