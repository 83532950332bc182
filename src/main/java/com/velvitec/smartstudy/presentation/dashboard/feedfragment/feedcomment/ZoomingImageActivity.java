/*
 * Shows one image, taken from the "url" intent extra, in a Fresco SimpleDraweeView with a back
 * button that closes the screen. onCreate inflates the layout, then initilized wires the back
 * button and, when extras exist, starts the load behind a non-cancelable progress dialog. The
 * dialog is dismissed by the load-complete or failure callback, or by onDestroy if the screen
 * closes first. After that, onCreate makes sure the shared SplashActivity.fireBaseDataController
 * exists and calls insertDataActivity on it.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class ZoomingImageActivity extends AppCompatActivity implements View.OnClickListener {

    private SimpleDraweeView imageView;
    String urlString ;
    ProgressDialog progressDialog ;
    Bitmap theBitmap ;
    private ImageView im_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_zoom_image);

        initilized();
        // Creates the shared static controller from the application context when it is still null,
        // so insertDataActivity always has an instance and the static field does not hold this
        // activity.
        if (SplashActivity.fireBaseDataController==null){
        SplashActivity.fireBaseDataController=FireBaseDataController.getInstance(getApplicationContext());}

        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        imageView = (SimpleDraweeView)findViewById(R.id.im_SimpleDraweeView);
        im_back=(ImageView)findViewById(R.id.im_back);
        im_back.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded and no dialog is shown, leaving only the back button.
        if (extras != null) {
            urlString = extras.getString("url");
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            // The dialog cannot be cancelled by the user, so only the load-complete or failure
            // callbacks below, or onDestroy, can dismiss it.
            progressDialog.setCancelable(false);
            // Both the success and the failure path dismiss the dialog, and the isShowing check
            // avoids dismissing one that onDestroy already closed.
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                }
            };
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            // Animated images start playing as soon as they are set, without a separate start
            // call.
            builder.setUri(urlString).setAutoPlayAnimations(true);
            builder.setControllerListener(controllerListener);
            imageView.setController(builder.build());

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.im_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window does not outlive
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
