/*
 * Lets a signed-in user compose a feed post (a subject question or a shared tip) with optional
 * text and one photo, then upload it as a multipart request. Clicks on the camera icon check
 * runtime permissions and open a bottom sheet offering gallery or camera; either source goes
 * through FeedCameraCropActivity, whose result sets captureCameraPath and the preview image. The
 * send or share action needs text or a chosen image, then callCreateFeedApi reads board, medium
 * and class ids from Preference and hands the parts to createFeed. A 200 success finishes the
 * screen with result code 2, and a 401 logs the user out.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.FeedCameraCropActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcreatefeed.CreateFeed;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so every view click comes to onClick, and
 * Utility.onRetryButtonClick so the no-internet dialog can call onRetryClick back.
 */
public class CreateFeedActivity extends AppCompatActivity implements View.OnClickListener,Utility.onRetryButtonClick {

    private CircleImageView im_profile_second;
    MultipartBody.Part body;
    private TextView tx_username,tx_clear,tx_header;
    private ImageView im_camera,im_send,im_back;
    private EditText editQuestion,editQuestion1;
    RelativeLayout rl_ask_question,rl_share_tip;
    private TextView tx_subject,tx_question;
    RoundedImageView im_question;
    /**
     * Static, so it outlives a single instance of this screen and other classes can read it;
     * initilized replaces it with a new empty list on every onCreate.
     */
    public static ArrayList<Bitmap> imageList;

    String   classId, mediumId, boardId, feedTypeId, subjectID, feedcont;
    private String feedType;

    String retryFlag="";
    /**
     * Absolute path of the file created for the camera to write into; onActivityResult reads it
     * when the capture returns, so createImageFile must run first.
     */
    String imageFilePath;
    /**
     * Path of the image that will be uploaded. It stays null until the gallery or crop flow sets
     * it, and a non-null value lets a post be sent with no text.
     */
    private String captureCameraPath;
    BottomSheetDialog dialog,dialogAskQuestion,dialogAskQuestSubject;
    LinearLayout linear_gallery,linear_camera;
    Disposable disposable;
    private Uri outputFileUri;
    private ProgressDialog progressDialog;
    String stFeedID,stEditQuestion;
    RfApi apiInterface;
    Preference preference;
    public static final String EXTRA_MESSAGE = "amogh_dictionary";
    public static final String RETRY_FLAG = "retryFlag";
    /**
     * Request code for the runtime permission prompt; onRequestPermissionsResult matches it as
     * case 1.
     */
    public static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * The three activity request codes keep the camera (1), gallery (2) and crop screen (3)
     * results apart in onActivityResult.
     */
    private int REQUEST_IMAGE_CAPTURE = 1;
    private int REQUEST_GALLERY_IMAGES = 2;
    private String subjectIDIntent = "";
    private String screenEvent = "Create Feed Screen";
    private int REQUEST_RETRY_BUTTON = 3;
    /**
     * Static so the dialog's own button and dismiss listeners can reach it; the dismiss listener
     * sets it back to null.
     */
    static AlertDialog alert;

    /**
     * Returns true only when storage and camera permissions are both granted. Otherwise it starts
     * a request, showing an explanation dialog first if the system asks for one, and returns
     * false. The grant result then arrives in onRequestPermissionsResult.
     */
    public static boolean checkPermission(final Context context) {

        // Runtime permissions exist from API 23 on; on older versions the manifest grants them, so
        // the final else returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                // This is true after the user has denied a permission once. In that case the
                // rationale dialog is shown before asking again.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                android.Manifest.permission.CAMERA)) {
                    // Show an expanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage and Camera permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the rationale dialog first; its dismiss listener then clears
                            // the static reference before the system prompt appears.
                            alert.dismiss();
                            ActivityCompat.requestPermissions((Activity) context, new String[]
                                            {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                        }
                    });

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            alert = null;
                        }
                    });
                    alert = builder.create();
                    alert.show();

                } else {
                    // Here Whenever user first Time Request
                    ActivityCompat.requestPermissions((Activity) context, new String[]
                                    {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // Permission is still pending here, so the caller must not open the picker now.
                // onRequestPermissionsResult opens it once permission is granted.
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feed);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // Views, listeners and intent extras are set up before the shared Firebase controller is
        // touched.
        initilized();
        //Check data base Fire base Controller
        if(SplashActivity.fireBaseDataController==null){
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    private void initilized() {
        imageList = new ArrayList<>();
        //object
        preference=Preference.getInstance(this);
        // A Retrofit service built from the shared client; createFeed sends its upload through it.
        apiInterface= ApiClient.getClient().create(RfApi.class);

        editQuestion=findViewById(R.id.editQuestion);
        im_send=findViewById(R.id.im_send);
        im_question=findViewById(R.id.im_question);
        tx_subject=findViewById(R.id.tx_subject);
        tx_question=findViewById(R.id.tx_question);
        im_back=findViewById(R.id.im_back);
        im_camera=findViewById(R.id.im_camera);
        tx_header=findViewById(R.id.tvTitleHeader);
        tx_clear=findViewById(R.id.tx_clear);

        im_profile_second=findViewById(R.id.im_profile_second);
        tx_username=findViewById(R.id.tx_username);
       tx_header.setText(getResources().getString(R.string.create_feed));
        im_back.setVisibility(View.VISIBLE);
        tx_clear.setVisibility(View.VISIBLE);
        tx_clear.setText(getResources().getString(R.string.share));


        // Forces the soft keyboard open so the user can type the post right away.
        showInputMethod();
        getIntentData();
        onClickLisner();

    }

    /**
     * Sets the subject and header texts from the "screen" extra. If that extra is absent, the
     * exception is caught, subjectIDIntent keeps its empty default and feedType is not set.
     */
    private void getIntentData() {
        try{
            // The askQuestion screen sends the subject id and name with the intent; any other
            // value makes this a shared tip with no subject shown.
            if (getIntent().getStringExtra("screen").equals("askQuestion")) {
                subjectIDIntent = getIntent().getStringExtra("subjectId");
                tx_question.setText(getResources().getString(R.string.question));
                tx_subject.setText(getIntent().getStringExtra("subject"));
                tx_subject.setVisibility(View.VISIBLE);

            } else {
                // Tips carry this fixed id string in place of a subject id.
                subjectIDIntent = "00000000-0000-0000-0000-000000000000";
                tx_question.setText(getResources().getString(R.string.share_tips));
                tx_subject.setVisibility(View.GONE);

            }
            // Read after the branch; later it becomes the feed type part of the upload and the
            // label in analytics events.
            feedType = getIntent().getStringExtra("feedtype");

        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // The profile image loads only when a URL is stored; failures are caught so the rest
            // of the header still fills in.
            if (preference.getUserProfile().length() > 0)
                Glide.with(this).load(preference.getUserProfile()).into(im_profile_second);
        }catch (Exception e){e.printStackTrace();}

        tx_username.setText(Utility.capitalLetterFirst(preference.getUserName()));
    }
    private void onClickLisner() {
       tx_subject.setOnClickListener(this);
       tx_question.setOnClickListener(this);
        im_camera.setOnClickListener(this);
        im_back.setOnClickListener(this);
        im_send.setOnClickListener(this);
        tx_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The share text and send icon share one case, so both run the same validation and upload.
        switch (v.getId()) {
           case R.id.im_back:
                Utility.hideSoftKeyboard(this);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Back from Create feed type "+ feedTypeId,
                        null);
                finish();
                break;
            case R.id.im_camera:
                Utility.hideSoftKeyboard(this);
                // The bottom sheet opens at once only if permission is already held; otherwise the
                // permission callback opens it.
                if (checkPermission(this)) {
                    DailogImageGallery();

                }
                break;

            case R.id.tx_clear:
            case R.id.im_send:
                if (Utility.checkInternetConnection(this)) {
                    // Sending needs either text or a chosen image path. With neither, a snackbar
                    // asks for text and no request is made.
                    if (editQuestion.getText().toString().length() > 0 || captureCameraPath != null) {
                        callCreateFeedApi();
                    } else {
                       Utility.showErrorSnackBar(findViewById(android.R.id.content),"Enter Text");
                    }
                } else {
                    showAlertInternet();
                }
                break;

        }
    }

    /**
     * Builds the request parts. The image goes under the form field "feedImage", named after the
     * file, and every id goes as a text/plain part.
     */
    private void callCreateFeedApi() {
        try{
            // With an empty path, the else branch builds the part from an empty-named file.
            if(captureCameraPath.length()>0) {
                File file=new File(captureCameraPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestBody);
            }
            else{
                captureCameraPath="";
                File file=new File(captureCameraPath);

                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestBody);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Board, medium and class come from stored preferences at send time, not from this
        // screen's intent.
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
        feedcont = editQuestion.getText().toString();
        subjectID = subjectIDIntent;
        feedTypeId = feedType;

        RequestBody boardId1 = RequestBody.create(MediaType.parse("text/plain"), boardId);
        RequestBody mediumId1 = RequestBody.create(MediaType.parse("text/plain"), mediumId);
        RequestBody classId1 = RequestBody.create(MediaType.parse("text/plain"), classId);
        RequestBody feedCont = RequestBody.create(MediaType.parse("text/plain"), feedcont);
        RequestBody subjectId = RequestBody.create(MediaType.parse("text/plain"), subjectID);
        RequestBody feedtypeId = RequestBody.create(MediaType.parse("text/plain"), feedTypeId);
        // The group id part is always this constant string.
        RequestBody feedGroupId = RequestBody.create(MediaType.parse("text/plain"), "00000000-0000-0000-0000-000000000000");
        // The stored auth header travels with the call; a 401 reply to it logs the user out in
        // createFeed.
        createFeed(preference.getHeader(), body, boardId1, mediumId1, classId1,subjectId,feedCont,feedtypeId,feedGroupId);
    }

    /**
     * Shows a bottom sheet with gallery and camera rows; each row starts its picker and then
     * closes the sheet.
     */
    public void DailogImageGallery() {
        AnalyticsUtil.getInstance().trackEvent(screenEvent,
                "Feed Create Image Attach feed type " + feedTypeId, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dailog_camera_gallery);
        linear_gallery = dialog.findViewById(R.id.linear_gallery);
        linear_camera = dialog.findViewById(R.id.linear_camera);

        linear_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picGalleryImages();
                dialog.dismiss();
            }
        });

        linear_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCameraIntent();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    private void picGalleryImages() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_IMAGES);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful camera capture sends the file path written by the camera to the crop screen
        // with flag "1". A gallery result is handled whatever its result code, and a cancelled
        // pick gives null data, which onSelectFromGalleryResult ignores.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            retryFlag = "1";
             // Builds a file URI from the path stored by createImageFile before the camera
             // launched.
             outputFileUri = Uri.parse("file:///" + imageFilePath);
            cropImage(outputFileUri.toString(), retryFlag);
        } else if (requestCode == REQUEST_GALLERY_IMAGES)
            onSelectFromGalleryResult(data);

        // Result from FeedCameraCropActivity. Its "retry" extra says what to do next: "1" retakes
        // with the camera, "2" picks from the gallery again, "3" accepts and shows the image.
        if(requestCode==REQUEST_RETRY_BUTTON){
            if(data!=null){
                try{
                    String retryValue  =  data.getStringExtra(  "retry" );
                    String filePath1 = data.getStringExtra( "filePath" );
                    // The crop screen's returned file path becomes the upload path even when the
                    // user chose to retry.
                    captureCameraPath=filePath1;
                    String stringBitmapValue1 =data.getStringExtra("uri");
                    String uri = String.valueOf(stringBitmapValue1);
                    // For example, a retry of "2" reopens the gallery and a new crop round trip
                    // follows; only "3" shows the picture in the preview.
                    if(retryValue.equals("1")){
                        callCameraIntent();

                    }
                    if(retryValue.equals("2")){
                        picGalleryImages();
                    }
                    if(retryValue.equals("3")){
                        im_question.setImageURI(Uri.parse(uri));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }
    //cropingActivity
    private void cropImage(String outputFileUri2, String retryFlag) {
        // Sends the image URI and source flag to the crop screen. Its answer comes back to
        // onActivityResult under request code 3.
        Intent intent = new Intent(this,FeedCameraCropActivity.class);
        intent.putExtra(EXTRA_MESSAGE, outputFileUri2);
        intent.putExtra(RETRY_FLAG,retryFlag);
        startActivityForResult(intent,REQUEST_RETRY_BUTTON);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        // Flag "2" tells the crop screen that the image came from the gallery, so a retry there
        // reopens the gallery.
        retryFlag = "2";
        Bitmap bitmap = null;
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                        getApplicationContext().getContentResolver(),
                        data.getData()
                );
                // The decoded bitmap is saved again through MediaStore, so the crop screen and the
                // upload get a URI this app wrote.
                Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                // insertImage can fail and return null; in that case the selection is dropped and
                // no crop screen opens.
                if (tempUri == null) return;
                // Sets the upload path before cropping, so the path is filled in even if the crop
                // screen returns nothing.
                captureCameraPath=getRealPathFromURI(tempUri);
                cropImage(tempUri.toString(), retryFlag);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressWarnings("deprecation")
    private void onCaptureImageResult(Intent data) {
        retryFlag = "1";
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        new File(getFilesDir().getPath(), System.currentTimeMillis() + ".jpg");
        Uri tempUri = getImageUri(getApplicationContext(), bitmap);
        captureCameraPath=getRealPathFromURI(tempUri);
        cropImage(tempUri.toString(), retryFlag);
        Log.d("ImageArrayListCamera",""+imageList.size());
    }

    /**
     * Saves the bitmap as a new MediaStore image titled "Title" and returns its content URI, or
     * null when the insert fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        return Utility.getRealPathFromURI(this, uri);
    }

    /**
     * Shows a progress dialog, then enqueues the upload asynchronously. Both callbacks run on the
     * main thread, close the dialog first and then handle the reply.
     */
    private void createFeed(String header, MultipartBody.Part body, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody subjectId, RequestBody feedCont, RequestBody feedtype, RequestBody feedGroupId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();


        apiInterface.createFeedQuestion(header,body,boardId,mediumId,classId,subjectId,feedCont,feedtype,feedGroupId).enqueue(new Callback<CreateFeed>() {
            @Override
            public void onResponse(Call<CreateFeed> call, Response<CreateFeed> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                CreateFeed createFeed = response.body();
                // Only 200 and 401 are handled. Any other status code only closes the dialog, and
                // the user stays on the screen.
                switch (response.code()) {
                    case 200:
                        // Success needs a parsed body with a non-null, true success flag; anything
                        // else at 200 counts as failure in analytics and shows an error snackbar.
                        if(createFeed!=null&&createFeed.getSuccess()!=null&&createFeed.getSuccess()){
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Created Submit feed type " +
                                    feedTypeId, "Success");
                            Intent intent = new Intent();
                           // Result code 2 tells the calling screen that a feed was created.
                           setResult(2, intent);
                            Utility.hideSoftKeyboard(CreateFeedActivity.this);
                            finish();
                        }else {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Created Submit feed type " +
                                                   feedTypeId, "Failure");
                            Utility.showErrorSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.something_wrong));
                        }
                        break;
                    // An unauthorized reply ends the session through Utility.logout.
                    case 401:
                        Utility.logout(CreateFeedActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<CreateFeed> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Utility.showErrorSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.something_wrong));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // grantResults[0] belongs to CAMERA, which comes first in both request arrays in
            // checkPermission, so the sheet opens when camera access is granted.
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DailogImageGallery();
                }
                break;
        }
    }

    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(this)) {
            if (editQuestion.getText().toString().length() > 0 || captureCameraPath != null) {
                callCreateFeedApi();
            } else {
                Utility.showErrorSnackBar(findViewById(android.R.id.content),"Enter Text");
            }
        }
    }
    private void showAlertInternet() {
        // Shows the connection dialog, then registers this activity so its retry button calls
        // onRetryClick.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }



    /**
     * Capturing Camera Image will lauch camera app requrest image capture
     */
    public void callCameraIntent() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                File imageFile = null;
                try {
                    imageFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }
                // The camera writes the full-size photo to this file instead of returning a
                // thumbnail, and onActivityResult reads it back through imageFilePath.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name is "IMG_", a yyyyMMdd_HHmmss timestamp and "_", and createTempFile adds a
        // random suffix before ".jpg", so two captures in the same second get different files.
        File image = File.createTempFile("IMG_" + timeStamp + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        // Stored on the field because the camera result intent does not return this path.
        imageFilePath = image.getAbsolutePath();
        return image;
    }
    public void showInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as in the back and
        // send paths that call hideSoftKeyboard.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
