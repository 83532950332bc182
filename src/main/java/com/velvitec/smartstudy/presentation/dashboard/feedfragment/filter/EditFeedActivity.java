/*
 * Lets the user edit an existing post: a feed item (a question or a tip), or an answer to a feed
 * when the launching intent carries "1" under mvoing_commentScreen. Intent extras fill the text
 * field, the author row and the current image. The user can replace the image from the camera or
 * gallery, with each pick sent through FeedCameraCropActivity, or delete the current image on the
 * server. Submitting builds a multipart request from the edited text and captureCameraPath and
 * sends it through RfApi's createFeedQuestion for feeds or addComment for answers. The activity
 * finishes with positionItems in the result, using RESULT_OK after a successful save and result
 * code 2 on back.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.os.Handler;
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
import androidx.core.content.FileProvider;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.FeedCameraCropActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcomment.RfComment;
import com.velvitec.smartstudy.repository.pojo.rfcreatefeed.CreateFeed;
import com.velvitec.smartstudy.repository.pojo.rfdeletcomment.RfDeleteComment;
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
 * Also serves as the retry listener for Utility's no-internet dialog; showAlertInternet registers
 * this instance each time the dialog is shown.
 */
public class EditFeedActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {

    /**
     * Extra keys placed on the intent to FeedCameraCropActivity in cropImage: RETRY_FLAG carries
     * "1" for a camera image or "2" for a gallery image, and EXTRA_MESSAGE carries the image URI
     * string.
     */
    public static final String RETRY_FLAG = "retryFlag";
    public static final String EXTRA_MESSAGE = "amogh_dictionary";
    /**
     * Request code used by checkPermission; onRequestPermissionsResult matches it as the literal
     * case 1.
     */
    public static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private ImageView im_back, im_camera, im_send, im_removeBtn;
    private TextView tx_question, tx_subject, tx_clear, tx_header, tx_username;
    private EditText editQuestion, editQuestion1;
    private CircleImageView im_profile_second;
    private ProgressDialog progressDialog;
    /**
     * File URI built from imageFilePath once the camera returns; it is handed to the crop screen
     * as a string.
     */
    private Uri outputFileUri;
    /**
     * imageFilePath is set by createImageFile before the camera starts and read back in
     * onActivityResult. feedcont first holds the intent's text and is overwritten with the edited
     * text at submit.
     */
    String imageFilePath, boardId, mediumId, classId, feedcont, feedCommentID;
    BottomSheetDialog dialog, dialogAskQuestion, dialogAskQuestSubject;
    LinearLayout linear_gallery, linear_camera;
    /**
     * Local path of the image to upload; it stays null until a gallery pick or a crop result sets
     * it, and callCreateFeedApi turns it into the feedImage part.
     */
    private String captureCameraPath;
    /**
     * Source flag passed to the crop screen: "1" after a camera capture, "2" after a gallery pick.
     */
    String retryFlag = "";
    RfApi apiInterface;
    RoundedImageView im_question;
    private RelativeLayout rr_feedImage;
    String stUserImage, stFeedImage, stUserName, stFeedID;
    Preference preference;
    Disposable disposable;
    /**
     * Camera and gallery results are told apart by these two codes; crop results use
     * REQUEST_RETRY_BUTTON.
     */
    private int REQUEST_IMAGE_CAPTURE = 1;
    private int REQUEST_GALLERY_IMAGES = 2;
    /**
     * Multipart feedImage part rebuilt on each submit and passed to whichever upload call follows.
     */
    MultipartBody.Part body;
    String feedTypeId, subjectID;
    private String feedType;
    RelativeLayout rl_ask_question, rl_share_tip;
    /**
     * moveToScreen equal to "1" selects answer-edit mode everywhere in this class. positionItems
     * is echoed back in every result so the caller can find the edited row.
     */
    private String moveToScreen, positionItems;
    /**
     * Subject id sent with a feed edit; getIntentData fills it from the intent for questions and
     * with a fixed value for tips.
     */
    private String subjectIDIntent = "";
    private String screenEvent = "Create Feed Screen";
    /**
     * Last action that needed the network: 1 for submit, 2 for image delete. It is set before the
     * connectivity check so onRetryClick can replay that action.
     */
    private int retryStatus;
    private int REQUEST_RETRY_BUTTON = 3;
    /**
     * Reset to an empty list in initilized; in the shown code it is only read for a size log in
     * onCaptureImageResult.
     */
    public static ArrayList<Bitmap> imageList;
    /**
     * Static so the static checkPermission can keep the rationale dialog and its button can
     * dismiss it; onDestroy dismisses and clears it.
     */
    static AlertDialog alert;

    /**
     * Returns true below API 23, or when WRITE_EXTERNAL_STORAGE and CAMERA are both granted.
     * Otherwise it either shows a rationale dialog whose yes button requests the permissions, or
     * requests them directly, and returns false. The caller then does not open the picker, and
     * onRequestPermissionsResult opens it once the grant arrives. The context is cast to Activity,
     * so it must be one.
     */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)
                ) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage and Camera permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onClick(DialogInterface dialog, int which) {
                            alert.dismiss();
                            // CAMERA is first in this array and in the direct request below, so it
                            // is the entry that onRequestPermissionsResult checks at
                            // grantResults[0].
                            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                        }
                    });
                    alert = alertBuilder.create();
                    alert.show();

                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                }
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics, view setup and intent parsing all follow setContentView, because initilized
        // looks up views from this layout.
        setContentView(R.layout.activity_edit_feed);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initilized();
        // Creates the shared controller held on SplashActivity when it has not been set yet, so
        // insertDataActivity always has an instance to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * Views must be found before getIntentData runs, because it writes intent values into them.
     * tx_clear is relabelled "share" and acts as a second submit button.
     */
    private void initilized() {
        imageList = new ArrayList<>();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(this);
        editQuestion = findViewById(R.id.editQuestion);

        im_send = findViewById(R.id.im_send);
        im_removeBtn = findViewById(R.id.im_removeBtn);
        im_question = findViewById(R.id.im_question);
        tx_subject = findViewById(R.id.tx_subject);
        tx_question = findViewById(R.id.tx_question);
        im_back = findViewById(R.id.im_back);
        im_camera = findViewById(R.id.im_camera);
        tx_header = findViewById(R.id.tvTitleHeader);
        tx_clear = findViewById(R.id.tx_clear);
        im_profile_second = findViewById(R.id.im_profile_second);
        tx_username = findViewById(R.id.tx_username);
        rr_feedImage = findViewById(R.id.rr_feedImage);
        tx_header.setText(getResources().getString(R.string.edit_feed));
        im_back.setVisibility(View.VISIBLE);
        tx_clear.setVisibility(View.VISIBLE);
        tx_clear.setText(getResources().getString(R.string.share));

        getIntentData();
        onClickLisner();
    }

    /**
     * Two modes keyed on moveToScreen. Answer mode also reads the comment id and list position.
     * Feed mode reads the feed type and, through the screen extra, the subject. Any exception,
     * such as from a missing screen extra, is printed, and setData is then skipped.
     */
    private void getIntentData() {
        try {
            if (getIntent() != null) {
                moveToScreen = getIntent().getStringExtra("mvoing_commentScreen");
            }

            // Answer edit: there is no subject to show, the header switches to editAnswer, and
            // feedcommentID identifies the answer for both save and image delete.
            if ("1".equals(moveToScreen)) {
                feedcont = getIntent().getStringExtra("feedContent");
                stUserName = getIntent().getStringExtra("userName");
                stUserImage = getIntent().getStringExtra("userImage");
                stFeedImage = getIntent().getStringExtra("feedImage");
                feedCommentID = getIntent().getStringExtra("feedcommentID");
                stFeedID = getIntent().getStringExtra("feedID");
                positionItems = getIntent().getStringExtra("positionItem");
                tx_subject.setVisibility(View.GONE);
                tx_header.setText(getResources().getString(R.string.editAnswer));
            } else {

                String stData = getIntent().getStringExtra("screen");
                // A question shows its subject label and keeps its subject id; any other screen
                // value is treated as a tip with the subject label hidden.
                if (stData.equals("askQuestion")) {
                    subjectIDIntent = getIntent().getStringExtra("subjectId");
                    tx_question.setText(getResources().getString(R.string.question));
                    tx_subject.setText(getIntent().getStringExtra("subject"));
                    tx_subject.setVisibility(View.VISIBLE);
                } else {
                    subjectIDIntent = "00000000-0000-0000-0000-000000000000";
                    tx_question.setText(getResources().getString(R.string.share_tips));
                    tx_subject.setVisibility(View.GONE);
                }

                // The feed type later becomes feedTypeId at submit and is appended to analytics
                // labels.
                feedType = getIntent().getStringExtra("feedtype");
                stFeedID = getIntent().getStringExtra("feedID");
                feedcont = getIntent().getStringExtra("feedContent");
                stUserName = getIntent().getStringExtra("userName");
                stUserImage = getIntent().getStringExtra("userImage");
                stFeedImage = getIntent().getStringExtra("feedImage");
            }
            setData();
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Each Glide load sits in its own try, so a null URL string for the user image does not stop
     * the feed image from loading. The image container is visible only when the feed image string
     * is non-empty.
     */
    private void setData() {
        try {
            if (stUserImage.length() > 0) {
                Glide.with(this).load(stUserImage).into(im_profile_second);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (stFeedImage.length() > 0) {
                Glide.with(EditFeedActivity.this).load(stFeedImage).into(im_question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tx_username.setText(Utility.capitalLetterFirst(stUserName));
        editQuestion.setText(feedcont);

        if (stFeedImage.length() > 0) {
            rr_feedImage.setVisibility(View.VISIBLE);
        } else {
            rr_feedImage.setVisibility(View.GONE);
        }
    }

    /**
     * im_send and tx_clear share one handler branch, so both submit the same way.
     */
    private void onClickLisner() {
        tx_subject.setOnClickListener(this);
        tx_question.setOnClickListener(this);
        im_camera.setOnClickListener(this);
        im_back.setOnClickListener(this);
        im_send.setOnClickListener(this);
        tx_clear.setOnClickListener(this);
        im_removeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delete endpoint depends on mode: answer edits delete by comment id, feed edits by
            // feed id. A success response hides the image container.
            case R.id.im_removeBtn:
                retryStatus = 2;
                if (Utility.checkInternetConnection(EditFeedActivity.this)) {
                    if ("1".equals(moveToScreen)) {
                        deleteAnswerImage(preference.getHeader(), feedCommentID);
                    } else {
                        deleteFeedImage(preference.getHeader(), stFeedID);
                    }
                } else {
                    showAlertInternet();
                }
                break;
            case R.id.im_send:
                retryStatus = 1;
                if (Utility.checkInternetConnection(EditFeedActivity.this)) {
                    // Submit proceeds when there is text or a picked image; for example, empty
                    // text with captureCameraPath set still submits.
                    if (editQuestion.getText().toString().length() > 0 || captureCameraPath != null) {
                        callCreateFeedApi();

                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Enter Text");
                    }
                } else {
                    showAlertInternet();
                }
                break;

            case R.id.tx_clear:
                retryStatus = 1;
                if (Utility.checkInternetConnection(EditFeedActivity.this)) {
                    if (editQuestion.getText().toString().length() > 0 || captureCameraPath != null) {
                        callCreateFeedApi();

                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Enter Text");
                    }
                } else {
                    showAlertInternet();
                }
                break;
            // Back arrow returns result code 2 with positionItems, the same as the system back
            // button, plus a keyboard hide and an analytics event.
            case R.id.im_back:
                Utility.hideSoftKeyboard(EditFeedActivity.this);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Back from Create feed type " + feedTypeId, null);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("positionItems", positionItems);
                setResult(2, resultIntent);
                finish();
                break;

            case R.id.im_camera:
                Utility.hideSoftKeyboard(EditFeedActivity.this);
                // When permission is missing, the chooser is opened later from
                // onRequestPermissionsResult instead of here.
                if (checkPermission(EditFeedActivity.this)) {
                    DailogImageGallery();
                }
                break;
        }
    }

    /**
     * Builds the image part first, then the text parts for the current mode. Any exception while
     * building the image part is printed, and body keeps whatever it held before.
     */
    private void callCreateFeedApi() {
        try {
            if (captureCameraPath.length() > 0) {
                File file = new File(captureCameraPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestBody);
            } else {
                captureCameraPath = "";
                File file = new File(captureCameraPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Answer mode sends the edited text, feed id and comment id to addComment. It re-checks
        // content and connectivity, and hides the keyboard whether or not the request was sent.
        if ("1".equals(moveToScreen)) {
            feedcont = editQuestion.getText().toString();
            RequestBody requestFeedCount = RequestBody.create(MediaType.parse("text/plain"), feedcont + "");
            RequestBody requestFeedId = RequestBody.create(MediaType.parse("text/plain"), stFeedID);
            RequestBody requestCommentID = RequestBody.create(MediaType.parse("text/plain"), feedCommentID);

            if (feedcont.length() > 0 || captureCameraPath.length() > 0) {
                if (Utility.checkInternetConnection(EditFeedActivity.this)) {
                    addComment(preference.getHeader(), body, requestFeedCount, requestFeedId, requestCommentID);
                } else {
                    showAlertInternet();
                }
                Utility.hideSoftKeyboard(EditFeedActivity.this);
            } else {

                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.enterText));
            }

        } else {
            // Feed mode takes board, medium and class from Preference, and subject and type from
            // what getIntentData stored. It calls createFeed with no further connectivity check;
            // both callers check before calling.
            boardId = preference.getBoardId();
            mediumId = preference.getMediumId();
            classId = preference.getClassId();
            feedcont = editQuestion.getText().toString();
            subjectID = subjectIDIntent;
            feedTypeId = feedType;

            RequestBody requestBoardId = RequestBody.create(MediaType.parse("text/plain"), boardId);
            RequestBody requestMediumId = RequestBody.create(MediaType.parse("text/plain"), mediumId);
            RequestBody requestClassId = RequestBody.create(MediaType.parse("text/plain"), classId);
            RequestBody requestFeedCount = RequestBody.create(MediaType.parse("text/plain"), feedcont);
            RequestBody requestSubjectId = RequestBody.create(MediaType.parse("text/plain"), subjectID);
            RequestBody requestFeedType = RequestBody.create(MediaType.parse("text/plain"), feedTypeId);
            RequestBody requestFeedId = RequestBody.create(MediaType.parse("text/plain"), stFeedID);

            createFeed(preference.getHeader(), body, requestBoardId, requestMediumId, requestClassId, requestSubjectId, requestFeedCount, requestFeedType, requestFeedId);

        }
    }

    /**
     * Bottom sheet offering gallery or camera; each choice launches its picker and then dismisses
     * the sheet.
     */
    public void DailogImageGallery() {

        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Create Image Attach feed type " + feedTypeId, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dailog_camera_gallery);
        linear_gallery = (LinearLayout) dialog.findViewById(R.id.linear_gallery);
        linear_camera = (LinearLayout) dialog.findViewById(R.id.linear_camera);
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

        // Picks from the shared external image collection; the result comes back under
        // REQUEST_GALLERY_IMAGES.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_IMAGES);
    }


    /**
     * Camera results are used only on RESULT_OK. Gallery results are passed on whatever the result
     * code, and onSelectFromGalleryResult ignores a null data intent, as on cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera app writes to the EXTRA_OUTPUT file and does not return the image in data, so
        // the path saved by createImageFile is used instead.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            retryFlag = "1";
            outputFileUri = Uri.parse("file:///" + imageFilePath);
            cropImage(outputFileUri.toString(), retryFlag);
        } else if (requestCode == REQUEST_GALLERY_IMAGES) {
            onSelectFromGalleryResult(data);
        }

        // The crop screen answers with a retry code. "1" reopens the camera, "2" reopens the
        // gallery, and "3" shows the cropped image from the uri extra. filePath overwrites
        // captureCameraPath before any of these branches, so the upload uses the path the crop
        // screen returned.
        if (requestCode == REQUEST_RETRY_BUTTON) {
            if (data != null) {
                try {
                    String retry = data.getStringExtra("retry");
                    captureCameraPath = data.getStringExtra("filePath");
                    String uri = String.valueOf(data.getStringExtra("uri"));
                    if (retry.equals("1")) {
                        callCameraIntent();
                    }
                    if (retry.equals("2")) {
                        picGalleryImages();
                    }
                    if (retry.equals("3")) {
                        rr_feedImage.setVisibility(View.VISIBLE);
                        Uri imagess = Uri.parse(uri);
                        im_question.setImageURI(imagess);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The crop screen is started for result under REQUEST_RETRY_BUTTON, so its answer lands in the
     * retry branch of onActivityResult.
     */
    private void cropImage(String imageUri, String retryFlag) {
        Intent intent = new Intent(EditFeedActivity.this, FeedCameraCropActivity.class);
        intent.putExtra(EXTRA_MESSAGE, imageUri);
        intent.putExtra(RETRY_FLAG, retryFlag);
        startActivityForResult(intent, REQUEST_RETRY_BUTTON);

    }

    /**
     * Decodes the picked image, inserts it into MediaStore through getImageUri to get a fresh
     * content URI, and resolves that URI to a file path for upload before cropping. If the insert
     * yields a null URI, it stops without cropping.
     */
    private void onSelectFromGalleryResult(Intent data) {
        retryFlag = "2";
        if (data != null) {
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                Uri image_uri = getImageUri(getApplicationContext(), bm);
                if (image_uri == null) return;
                captureCameraPath = getRealPathFromURI(image_uri);
                cropImage(image_uri.toString(), retryFlag);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads a thumbnail bitmap from the "data" extra and follows the same MediaStore insert, path
     * lookup and crop steps as a gallery pick, with retry flag "1".
     */
    private void onCaptureImageResult(Intent data) {
        retryFlag = "1";
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        new File(getFilesDir().getPath(), System.currentTimeMillis() + ".jpg");
        Uri image_uri = getImageUri(getApplicationContext(), thumbnail);
        captureCameraPath = getRealPathFromURI(image_uri);
        cropImage(image_uri.toString(), retryFlag);
        Log.d("ImageArrayListCamera", "" + imageList.size());

    }

    /**
     * Returns a content URI string parsed into a Uri, or null when MediaStore.insertImage returns
     * null. Each call adds a new image titled "Title" to the device's media store.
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
     * Shows a progress dialog, then posts the edit asynchronously. A 200 response with success
     * true finishes through completeAddcomment. Any other 200 body shows a generic error, and 401
     * logs the user out. Other status codes and network failures only dismiss the dialog.
     */
    private void createFeed(String header, MultipartBody.Part body, RequestBody requestBoardId, RequestBody requestMediumId, RequestBody requestClassId, RequestBody requestSubjectId, RequestBody requestFeedCount, RequestBody requestFeedType, RequestBody requestFeedID) {

        this.progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        Call<CreateFeed> callFeed = apiInterface.createFeedQuestion(header, body, requestBoardId, requestMediumId, requestClassId, requestSubjectId, requestFeedCount, requestFeedType, requestFeedID);
        callFeed.enqueue(new Callback<CreateFeed>() {
            @Override
            public void onResponse(Call<CreateFeed> call, Response<CreateFeed> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CreateFeed createFeed = response.body();
                int status = response.code();
                switch (status) {
                    case 200:
                        if (createFeed != null && createFeed.getSuccess() != null && createFeed.getSuccess()) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Created Submit feed type " + feedTypeId, "Success");
                            Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.txt_feed_edit));
                            completeAddcomment();
                            Utility.hideSoftKeyboard(EditFeedActivity.this);

                        } else {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Created Submit feed type " + feedTypeId, "Failure");
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                            Utility.hideSoftKeyboard(EditFeedActivity.this);
                        }
                        break;
                    case 401:
                        Utility.logout(EditFeedActivity.this);
                        break;

                }
            }

            @Override
            public void onFailure(Call<CreateFeed> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }

    /**
     * Only the first result is checked, which is CAMERA in both request arrays. If it is granted,
     * the image chooser opens as though the camera button had been pressed again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    DailogImageGallery();
                }
                break;

        }
    }

    /**
     * Replays the action in retryStatus once the network is back; if still offline, nothing
     * happens. Submit retries require non-empty text.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(EditFeedActivity.this)) {

            switch (retryStatus) {
                case 1:
                    if (editQuestion.getText().toString().length() > 0) {
                        callCreateFeedApi();
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Enter Text");
                    }
                    break;
                case 2:
                    if ("1".equals(moveToScreen)) {
                        deleteAnswerImage(preference.getHeader(), feedCommentID);
                    } else {
                        deleteFeedImage(preference.getHeader(), stFeedID);
                    }
                    break;
            }
        }
    }

    /**
     * Registers this activity before showing the dialog, so its retry button calls back into
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(EditFeedActivity.this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onPause() {
        // Drops any Rx subscription held in disposable when the screen leaves the foreground.
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing and clearing the static dialog stops the field from holding this activity's
        // dialog after it is destroyed.
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
        super.onDestroy();
    }

    /**
     * Launches only if some app handles ACTION_IMAGE_CAPTURE and the output file could be created.
     * The FileProvider URI, with authority package name plus ".provider", lets the camera app
     * write the full-size image into that file.
     */
    public void callCameraIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                File imageFile = null;
                try {
                    imageFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }

                if (imageFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(EditFeedActivity.this, getPackageName() + ".provider", imageFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp and "_". createTempFile then adds unique
     * characters before ".jpg", so two captures in the same second still get separate files. If
     * getExternalFilesDir returns null, createTempFile falls back to the default temporary
     * directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Remember the path for the capture result
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Forces the soft keyboard open through InputMethodManager.toggleSoftInput.
     */
    public void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * Creates no progress dialog itself, but dismisses one left showing from an earlier submit. On
     * 200, the container is hidden only when success is true, and the server message is shown
     * either way. 401 logs out, and a network failure shows a generic error.
     */
    private void deleteFeedImage(String header, String stFeedID) {

        Call<RfDeleteComment> deleteComment = apiInterface.deleteFeedImage(header, stFeedID);
        deleteComment.enqueue(new Callback<RfDeleteComment>() {
            @Override
            public void onResponse(Call<RfDeleteComment> call, Response<RfDeleteComment> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                RfDeleteComment deleteComment = response.body();
                int status = response.code();
                switch (status) {
                    case 200:
                        if (deleteComment != null && deleteComment.getSuccess() != null && deleteComment.getSuccess()) {
                            rr_feedImage.setVisibility(View.GONE);
                            Utility.showSnackBar(findViewById(android.R.id.content), deleteComment.getMessage());
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), deleteComment.getMessage());
                        }
                        break;
                    case 401:
                        Utility.logout(EditFeedActivity.this);
                        break;
                }

            }

            @Override
            public void onFailure(Call<RfDeleteComment> call, Throwable t) {
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

            }
        });
    }

    /**
     * Same flow for an answer image, keyed by comment id. A non-success 200 shows a generic error
     * instead of the server message, and a network failure is ignored.
     */
    private void deleteAnswerImage(String header, String feedCommentID) {
        Call<RfDeleteComment> deleteComment = apiInterface.deleteFeedCommentImage(header, feedCommentID);
        deleteComment.enqueue(new Callback<RfDeleteComment>() {
            @Override
            public void onResponse(Call<RfDeleteComment> call, Response<RfDeleteComment> response) {

                RfDeleteComment deleteComment = response.body();
                int status = response.code();
                switch (status) {
                    case 200:
                        if (deleteComment != null && deleteComment.getSuccess() != null && deleteComment.getSuccess()) {
                            rr_feedImage.setVisibility(View.GONE);
                            Utility.showSnackBar(findViewById(android.R.id.content), deleteComment.getMessage());
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    case 401:
                        Utility.logout(EditFeedActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfDeleteComment> call, Throwable t) {

            }
        });

    }

    /**
     * Edits an answer through the addComment endpoint, with the comment id telling the server
     * which answer to update. The progress dialog is not cancellable, so the user waits for the
     * response. 200 with success finishes the screen, 401 logs out, and 500 shows a generic error.
     */
    private void addComment(String header, MultipartBody.Part body, RequestBody requestFeedCount, RequestBody requestFeedId, RequestBody requestCommentID) {
        this.progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final Call<RfComment> commentCall = apiInterface.addComment(header, body, requestFeedCount, requestFeedId, requestCommentID);
        commentCall.enqueue(new Callback<RfComment>() {
            @Override
            public void onResponse(Call<RfComment> call, Response<RfComment> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RfComment rfComment = response.body();
                int status = response.code();
                switch (status) {
                    case 200:
                        if (rfComment != null && rfComment.getSuccess() != null && rfComment.getSuccess()) {
                            Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.txt_feed_edit_comment));
                            completeAddcomment();
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), rfComment != null ? rfComment.getMessage() : getResources().getString(R.string.something_wrong));

                        }
                        break;
                    case 401:
                        Utility.logout(EditFeedActivity.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }

            }

            @Override
            public void onFailure(Call<RfComment> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * After a one-second delay, returns the launching intent with positionItems added as a
     * RESULT_OK result. The delay keeps the success snackbar on screen briefly before the activity
     * closes.
     */
    private void completeAddcomment() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                intent.putExtra("positionItems", positionItems);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Same result as the back arrow (code 2 with positionItems), without the keyboard hide or
     * analytics event.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("positionItems", positionItems);
        setResult(2, resultIntent);
        finish();
    }
}
