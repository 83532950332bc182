/*
 * Loads the image whose URI string arrives in the "amogh_dictionary" extra into a crop view.
 * Choosing the image starts an asynchronous crop. Its completion listener saves the bitmap to the
 * MediaStore, looks up its file path, and finishes with uri, filePath and retry "3". The retry
 * button instead returns only the retry flag the activity was started with. The back icon finishes
 * with no result set.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.utility.Utility;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * Crops an image passed in by URI and returns the crop (its URI and file path) to the caller with
 * result code 3.
 */
public class FeedCameraCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static reference to the most recently created instance, cleared when it is destroyed.
     */
    public static FeedCameraCropActivity cameraCropActivity;
    LinearLayout linearalyout_choose_image, ll_retryButton;
    ImageView im_back;
    CropImageView cropImageView;
    private Toolbar toolbar;
    /**
     * Bitmap from the latest finished crop, set in the crop completion listener.
     */
    Bitmap croppedImage;
    /**
     * MediaStore URI of the saved crop, or null when the insert returned no path.
     */
    Uri tempUri;
    String captureCameraPath;
    private ImageView mFab;
    /**
     * Flag from the "retryFlag" extra, handed back unchanged by the retry button. It becomes null
     * if that extra is absent, replacing the empty default.
     */
    String retry = "";
    private String message;
    private StringBuilder strBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_crop);
        initilized();
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points here, so destroying an older
        // instance leaves a newer one's reference in place.
        if (cameraCropActivity == this) {
            cameraCropActivity = null;
        }
        super.onDestroy();
    }

    private void initilized() {
        im_back = (ImageView) findViewById(R.id.im_back);
        linearalyout_choose_image = (LinearLayout) findViewById(R.id.linearalyout_choose_image);
        ll_retryButton = (LinearLayout) findViewById(R.id.ll_retryButton);

        message = getIntent().getStringExtra("amogh_dictionary");
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // The URI string from the intent is parsed and loaded into the crop view asynchronously.
        cropImageView.setImageUriAsync(Uri.parse(message));

        cropImageView.setImageResource(R.drawable.ic_camera);
        try {
            retry = getIntent().getStringExtra("retryFlag");
        } catch (Exception e) {
            e.printStackTrace();
        }

        linearalyout_choose_image.setOnClickListener(this);
        im_back.setOnClickListener(this);
        ll_retryButton.setOnClickListener(this);

        // Publishes this instance through the static field once setup is done.
        cameraCropActivity = this;

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.linearalyout_choose_image) {
            // The listener is registered on each tap just before the asynchronous crop starts. It
            // runs when the crop finishes and closes the activity.
            cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                    croppedImage = result.getBitmap();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                    File destination = new File(getFilesDir().getPath(), System.currentTimeMillis() + ".jpg");
                    tempUri = getImageUri(getApplicationContext(), croppedImage);
                    // If the MediaStore insert failed, the path lookup is skipped: filePath is
                    // null and the uri extra becomes the string "null", because String.valueOf
                    // turns a null object into "null".
                    captureCameraPath = tempUri == null ? null : getRealPathFromURI(tempUri);
                    Intent intentRegister = new Intent();
                    intentRegister.putExtra("uri", String.valueOf(tempUri));
                    intentRegister.putExtra("filePath", captureCameraPath);
                    intentRegister.putExtra("retry", "3");
                    setResult(3, intentRegister);
                    finish();
                }

            });
            cropImageView.getCroppedImageAsync();
        } else if (v.getId() == R.id.im_back) {
            // No result is set, so the caller receives Activity.RESULT_CANCELED with no data.
            finish();
        } else if (v.getId() == R.id.ll_retryButton) {
            // Uses result code 3 with only the retry extra, and no uri or filePath.
            Intent retur = new Intent();
            retur.putExtra("retry", retry);
            setResult(3, retur);
            finish();
        }
    }

    /**
     * Inserts the bitmap into the MediaStore image collection with the title "Title". It returns
     * the parsed content URI, or null when insertImage returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Path resolution is left to Utility.getRealPathFromURI with this activity as the context.
        return Utility.getRealPathFromURI(this, uri);
    }

    private void getResultText() {
        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        if (!textRecognizer.isOperational()) {
        } else {
            Frame frame = new Frame.Builder().setBitmap(croppedImage).build();
            SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
            for (int i = 0; i < textBlocks.size(); i++) {
                TextBlock textBlock = textBlocks.valueAt(i);
                strBuilder.append(textBlock.getValue());
                strBuilder.append("\n");
                // Break textBlock into lines
                List<? extends Text> textComponents = textBlock.getComponents();
                for (Text currentText : textComponents) {
                    Log.v("lines", currentText.getValue());
                    // Break lines into words
                    List<? extends Text> currentComponents = currentText.getComponents();
                    for (Text singleWord : currentComponents) {
                        Log.v("element", singleWord.getValue());
                    }
                }
            }
            try {
                String ConvertedString = strBuilder.toString().substring(0, strBuilder.toString().length() - 1);
                Log.d("ReconizedString", " " + ConvertedString);
                if (ConvertedString.length() > 0) {
                    Intent intentRegister = new Intent();
                    intentRegister.putExtra("keyStatus", String.valueOf(2));
                    intentRegister.putExtra("uri", String.valueOf(tempUri));
                    intentRegister.putExtra("filePath", captureCameraPath);
                    intentRegister.putExtra("retry", "3");
                    setResult(3, intentRegister);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                createNetErrorDialog();
            }
        }
    }


    protected void createNetErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.no_text_found))
                .setTitle(getResources().getString(R.string.no_text_detected))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.try_again),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent retur = new Intent();
                                retur.putExtra("retry", retry);
                                setResult(3, retur);
                                finish();
                            }
                        }
                )
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                dialog.cancel();
                            }
                        }
                );
        AlertDialog alert = builder.create();
        alert.show();
    }
}
