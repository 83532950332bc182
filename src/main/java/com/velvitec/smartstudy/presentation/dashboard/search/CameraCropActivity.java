/*
 * Shows a picture given as a URI string in the intent, lets the user crop it, and hands the crop
 * to OCRSearchResultActivity. Control runs from onCreate to initilized and then to onClick. The
 * choose button starts an asynchronous crop whose callback saves the bitmap to the MediaStore,
 * resolves its file path with getRealPathFromURI, starts the OCR screen and finishes. The retry
 * button instead returns result code 3 with the retryFlag value, and back simply finishes. The
 * newest instance is published in the static cameraCropActivity field for other screens.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class CameraCropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initilized to the instance created last, so other classes can reach it. It is cleared
     * when that activity is destroyed without a crop; after a crop the OCR screen still reads it.
     */
    public static CameraCropActivity cameraCropActivity;
    ImageView im_back;
    LinearLayout linearalyout_choose_image, ll_retryButton;
    private ImageView mFab;
    private String message;
    CropImageView cropImageView;
    DatabaseManager databaseManager;
    Bitmap croppedImage;
    String captureCameraPath;
    String retry = "";

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_crop);
        initilized();
        // Creates the shared controller when SplashActivity has not set it yet, so the call below
        // never runs on a null field.
        if(SplashActivity.fireBaseDataController==null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed after a newer one was created,
        // from clearing the newer one's reference.
        if (cameraCropActivity == this && croppedImage == null)
            cameraCropActivity = null;
        super.onDestroy();
    }

    private void initilized() {
        im_back = findViewById(R.id.im_back);
        linearalyout_choose_image = findViewById(R.id.linearalyout_choose_image);
        ll_retryButton = findViewById(R.id.ll_retryButton);
        databaseManager = DatabaseManager.getInstance(CameraCropActivity.this);
        message = getIntent().getStringExtra("amogh_dictionary");
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // The extra must be present, because Uri.parse throws on a null string.
        Uri imageUri = Uri.parse(message);
        cropImageView.setImageUriAsync(imageUri);
        cropImageView.setImageResource(R.drawable.ic_camera);

        // getStringExtra returns null rather than throwing when the extra is absent. In that case
        // retry becomes null instead of its empty default, and the retry button sends that null
        // back.
        try {
            retry = getIntent().getStringExtra("retryFlag");
        } catch (Exception e) {
            e.printStackTrace();
        }


        linearalyout_choose_image.setOnClickListener(this);
        im_back.setOnClickListener(this);
        ll_retryButton.setOnClickListener(this);
        // Published only after the views and listeners are set up, so anything reading the static
        // field gets a prepared activity.
        cameraCropActivity = CameraCropActivity.this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearalyout_choose_image) {
            // The listener is registered before the crop starts, so the asynchronous result always
            // has a receiver.
            cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                @Override
                public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                    croppedImage = result.getBitmap();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    // If the MediaStore insert fails, imageUri and captureCameraPath are both
                    // null, and the "uri" extra becomes the text "null" through string
                    // concatenation.
                    Uri imageUri = getImageUri(getApplicationContext(), croppedImage);
                    captureCameraPath = getRealPathFromURI(imageUri);
                    Intent intent = new Intent(CameraCropActivity.this, OCRSearchResultActivity.class);
                    intent.putExtra("keyStatus", "2");
                    intent.putExtra("uri", String.valueOf(imageUri + ""));
                    intent.putExtra("filePath", captureCameraPath);
                    startActivity(intent);
                    // Finishing after startActivity takes the crop screen off the back stack.
                    // croppedImage is already set at this point, so onDestroy keeps the static
                    // reference.
                    CameraCropActivity.this.finish();
                }
            });
            cropImageView.getCroppedImageAsync();
        } else if (v.getId() == R.id.im_back) {
            finish();
        } else if (v.getId() == R.id.ll_retryButton) {
            Intent intent = new Intent();
            intent.putExtra("retry", retry);
            // Result code 3 lets the caller tell a retry apart from a normal cancel or result.
            setResult(3, intent);
            finish();
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // insertImage writes the bitmap as a new image titled "Title" and returns its content URI
        // as a string, or null on failure.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Finds the file-system path behind a content URI by reading the DATA column of the first row.
     * A null URI gives null.
     */
    public String getRealPathFromURI(Uri uri) {
        if (uri == null) return null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // Assumes the query returned a cursor with at least one row and a DATA column.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }
}
