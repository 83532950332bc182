/*
 * Shows one feed post with its paginated comment thread, and lets the user post a comment with an
 * optional cropped image and edit or delete comments. The post details arrive as intent extras and
 * become a header row of type 1 at index 0 of feedDetails, the list the adapter renders; each page
 * fetched by getCommentList is appended as type 2 rows. An image passes from the permission check
 * to a bottom sheet, then to the camera or gallery, then to the crop activity, whose result sets
 * captureCameraPath for sendComment to upload. Each rebuild, whether after posting, a retry or an
 * edit, clears feedDetails, re-adds the header, resets pageIndex to 1 and refetches. commentCount
 * is adjusted locally and handed back to the caller when the screen closes.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.FeedCameraCropActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.FeedCommentAnswerAdapter;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.EditFeedActivity;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcomment.RfComment;
import com.velvitec.smartstudy.repository.pojo.rfdeletcomment.RfDeleteComment;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.RfGetComment;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.FeedDeleteAndEditPopup;
import com.velvitec.smartstudy.utility.FeedEditDeletePopup;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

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
 * Acts as its own click handler, as the retry listener for the no-internet dialog, as the
 * adapter's row-menu listener and as the edit/delete popup's callback target, so all user actions
 * end up in methods of this activity.
 */
public class FeedDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        Utility.onRetryButtonClick, FeedCommentAnswerAdapter.onRecyclerView, FeedEditDeletePopup {
    Context context;
    private TextView tx_header;
    private ImageView im_back, im_camera, im_selectImage;
    private EditText editCommit;
    private Uri outputFileUri;


    FeedCommentAnswerAdapter feedCommentAnswerAdapter;
    private RecyclerView recycleView_answer;
    LinearLayoutManager linearLayoutManager;
    private TextView tx_question, tx_time, tx_username;
    /**
     * Filled by getDataIntent from intent extras, which replace these defaults and can be null
     * when an extra is absent.
     */
    String stfeedID = "", stQuestion = "", stQuestImage = "", stTime = "", profileImage = "", stUsername = "", rollName = "";

    ProgressDialog progressDialog;

    RfApi apiInterface;
    public static final String EXTRA_MESSAGE = "amogh_dictionary";
    /**
     * Backs the adapter directly; index 0 is the post header, so adapter positions index this list
     * with the header included.
     */
    ArrayList<GetComment> feedDetails;
    Preference preference;
    LinearLayout linear_camera, linear_gallery,ll_send,linear_answer;
    BottomSheetDialog dialog;
    private String feedCommentID;
    /**
     * Comment id sent with addComment; onClickfeedEditData sets it from the chosen row, but
     * sendComment replaces it with the fixed all-zero identifier whenever editAndSendQuestion is
     * false.
     */
    String feedcommentID = "";

    private String pageIndexing;
    Disposable disposable;
    private String commentStatus;
    private int commentCount;
    /**
     * Page number of the comment list last requested; reset to 1 on every rebuild and raised by
     * one for each scroll-triggered page.
     */
    int pageIndex = 1;
    String retryFlag = "";
    /**
     * The request codes on this and the next line, together with REQUEST_RETRY_BUTTON and
     * REQUEST_ANSWERLIST, select the branch taken in onActivityResult.
     */
    private int REQUEST_IMAGE_CAPTURE = 1;
    private int REQUEST_GALLERY_IMAGES = 2;
    /**
     * Blocks overlapping page requests: it starts true so scrolling fetches nothing before the
     * first page arrives, a 200 response clears it, and a failed call sets it true again, which
     * halts scroll paging until a later 200 response.
     */
    private boolean loading = true;
    private String position = "";


    int visibleItemCount;
    int pastVisiblesItems;
    int totalItemCount;
    private String captureCameraPath;

    /**
     * Shares the value 1 with REQUEST_IMAGE_CAPTURE, but permission results and activity results
     * come through separate callbacks, so the two do not collide.
     */
    public static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private boolean editAndSendQuestion;
    public static final String RETRY_FLAG = "retryFlag";
    MultipartBody.Part body;
    private int REQUEST_RETRY_BUTTON = 3;
    public static int MY_PERMISSIONS_REQUEST_AUDIO_RECORD = 2;
    AlertDialog alert = null;
    FeedDeleteAndEditPopup feedDeleteAndEditPopup;
    public static int REQUEST_ANSWERLIST = 4;
    int positionitem;
    /**
     * Absolute path of the temp file the camera writes into; set by createImageFile and read back
     * in onActivityResult.
     */
    String imageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details);
        initilized();
        // Creates the shared static controller on demand if it is null before insertDataActivity
        // is called on it.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    /**
     * Binds views and services; setRecycleViewData must run before getDataIntent because the
     * latter adds the header row and starts a fetch that notifies the adapter.
     */
    private void initilized() {
        context = this;
        feedDeleteAndEditPopup = new FeedDeleteAndEditPopup(this, this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        feedDetails = new ArrayList<>();
        im_camera = (ImageView) findViewById(R.id.im_camera);
        im_selectImage = (ImageView) findViewById(R.id.im_selectImage);
        preference = Preference.getInstance(this);
        editCommit = (EditText) findViewById(R.id.editCommit);
        tx_header = (TextView) findViewById(R.id.tvTitleHeader);
        recycleView_answer = (RecyclerView) findViewById(R.id.recycleView_answer);
        tx_question = (TextView) findViewById(R.id.tx_question);
        im_back = (ImageView) findViewById(R.id.im_back);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        im_back.setVisibility(View.VISIBLE);
        tx_header.setText(getResources().getString(R.string.answer));
        Utility.hideSoftKeyboard(context, editCommit);
        setRecycleViewData();
        getDataIntent();
        OnClickLisner();
        recycleView_answer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: 5 visible rows, first visible
                // position 15 and 20 items in total give 5 + 15 = 20 >= 20, so the next page is
                // requested.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Set before the request so that further scroll events cannot fire the
                            // same page again while it is in flight.
                            loading = true;
                            Log.v("firstvisible ", "Last Item Wow !");
                            pageIndex++;
                            Log.d(" dFeedFragment ", " pageIndex " + pageIndex);
                            if (Utility.checkInternetConnection(FeedDetailsActivity.this))
                                getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
                            else
                                showAlertInternet();
                        }
                    }
                }
            }
        });
    }

    //SetTopData
    private void setTopData() {
        // Builds the non-comment header row from the intent fields; stType 1 lets the adapter tell
        // it apart from the type 2 comment rows.
        GetComment getComment = new GetComment();
        getComment.setProfileImage(profileImage);
        getComment.setCreateDate(Utility.getTimeDiff(stTime));
        getComment.setQuestion(stQuestion);
        getComment.setUserName(stUsername);
        getComment.setRollName(rollName);
        getComment.setQuestionImage(stQuestImage);
        getComment.setStType(1);
        feedDetails.add(getComment);
    }

    private void OnClickLisner() {
        im_camera.setOnClickListener(this);
        im_back.setOnClickListener(this);
        ll_send.setOnClickListener(this);
        feedDeleteAndEditPopup.setFeedEditDeletePopupInterFace(this);
    }

    private void setRecycleViewData() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView_answer.setLayoutManager(linearLayoutManager);
        recycleView_answer.setNestedScrollingEnabled(false);
        recycleView_answer.setHasFixedSize(true);
        feedCommentAnswerAdapter = new FeedCommentAnswerAdapter(this, feedDetails);
        recycleView_answer.setAdapter(feedCommentAnswerAdapter);
        feedCommentAnswerAdapter.setOnRecyclerViewMenuClick(this);
    }

    /**
     * The caller must supply every listed extra by these exact keys; missing ones become null in
     * the matching fields.
     */
    private void getDataIntent() {
        pageIndexing = getIntent().getStringExtra("page");
        stfeedID = getIntent().getStringExtra("feedID");
        stQuestion = getIntent().getStringExtra("quest");
        stTime = getIntent().getStringExtra("time");
        stUsername = getIntent().getStringExtra("name");
        stQuestImage = getIntent().getStringExtra("questImage");
        rollName = getIntent().getStringExtra("roll");
        profileImage = getIntent().getStringExtra("profile");
        commentStatus = getIntent().getStringExtra("commentAnswer");
        position = getIntent().getStringExtra("position");

        // commentCount must be passed as a decimal string; a missing or non-numeric extra makes
        // Integer.valueOf throw here and stops the activity during creation.
        commentCount = Integer.valueOf(getIntent().getStringExtra("commentCount"));

        // Sends a view-count request for this post each time the activity is created.
        YubtubeHelper.ViewCount viewCount = new YubtubeHelper.ViewCount(preference.getHeader(), stfeedID);
        viewCount.execute();

        // The header is added before the first fetch so that it stays at index 0 ahead of every
        // appended comment.
        setTopData();
        if (Utility.checkInternetConnection(FeedDetailsActivity.this))
            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
        else
            showAlertInternet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar back icon returns page, status, position and count under
            // REQUEST_CODE_COMMENT_ANSWER, whereas onBackPressed returns only commentCount under
            // REQUEST_CODE_COMMENT_SHARE_TIP; each constant is passed as the result code.
            case R.id.im_back:
                Intent returnIntent = new Intent();
                returnIntent.putExtra("pageNo", String.valueOf(pageIndexing));
                returnIntent.putExtra("commentStatus", commentStatus);
                returnIntent.putExtra("position", position);
                returnIntent.putExtra("commentCount",String.valueOf(commentCount));
                setResult(FeedFragment.REQUEST_CODE_COMMENT_ANSWER, returnIntent);
                finish();
                break;

            case R.id.im_camera:
                Utility.hideSoftKeyboard(this);
                CheckPermission();
                break;

            case R.id.ll_send:
                Utility.hideSoftKeyboard(this);
                sendComment();
                break;
        }
    }

    /**
     * Builds the multipart request parts. The image part is included only when captureCameraPath
     * is non-empty, and it is sent under the form field name feedImage.
     */
    private void sendComment() {
        try {
            if (captureCameraPath != null && captureCameraPath.length() > 0) {
                File file = new File(captureCameraPath);
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file);
                //MultipartBody.Part is used to send also the actual filename
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestFile);

            } else
                body = null;
            RequestBody feedCommentText = RequestBody.create(MediaType.parse("text/plain"), "" + editCommit.getText().toString());
            RequestBody feedID = RequestBody.create(MediaType.parse("text/plain"), stfeedID);

            if (!editAndSendQuestion)
                feedcommentID = "00000000-0000-0000-0000-000000000000";

            RequestBody feedCommentID = RequestBody.create(MediaType.parse("text/plain"), feedcommentID);
            // A comment needs text, an image, or both; with neither, no request is made and an
            // error snackbar is shown instead.
            if (editCommit.getText().length() > 0 || (captureCameraPath != null && captureCameraPath.length() > 0)) {
                if (Utility.checkInternetConnection(FeedDetailsActivity.this))
                    addComment(preference.getHeader(), body, feedCommentText, feedID, feedCommentID);
                else showAlertInternet();
                Utility.hideSoftKeyboard(this);
            } else {
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.enterText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addComment(String header, MultipartBody.Part body, RequestBody commentText, RequestBody questId, RequestBody feedCommentID) {
        // The dialog cannot be cancelled, so it blocks repeat sends until the response or failure
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<RfComment> call = apiInterface.addComment(header, body, commentText, questId, feedCommentID);
        call.enqueue(new Callback<RfComment>() {
            @Override
            public void onResponse(Call<RfComment> call, Response<RfComment> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RfComment rfComment = response.body();
                switch (response.code()) {
                    case 200:
                        // After a successful post the input and image selection are cleared;
                        // emptying captureCameraPath keeps the next send text-only. The list is
                        // then rebuilt from page 1 so the new comment shows up in the server's
                        // order.
                        if (rfComment != null && rfComment.getSuccess()) {
                            editCommit.setText("");
                            captureCameraPath = "";
                            im_selectImage.setVisibility(View.GONE);
                            im_camera.setVisibility(View.VISIBLE);
                            pageIndex = 1;
                            feedDetails.clear();
                            setTopData();
                            feedCommentAnswerAdapter.notifyDataSetChanged();
                            commentCount=commentCount+1;
                            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), rfComment.getMessage());
                        }
                        break;
                    // A 401 response ends the session; codes other than 200, 401 and 500 only
                    // dismiss the dialog.
                    case 401:
                        Utility.logout(FeedDetailsActivity.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfComment> call, Throwable throwable) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Appends the requested page to feedDetails with no duplicate check, so pages must be
     * requested in order after a rebuild that starts from page 1.
     */
    private void getCommentList(String header, String stfeedID, String page) {
        Call<RfGetComment> call = apiInterface.getCommentLsit(header, stfeedID, page);
        call.enqueue(new Callback<RfGetComment>() {
            @Override
            public void onResponse(Call<RfGetComment> call, Response<RfGetComment> response) {
                RfGetComment getComment = response.body();
                switch (response.code()) {
                    case 200:
                        loading = false;
                        if (getComment != null) {
                            try {
                                if (getComment.getSuccess()) {
                                    // Each returned comment is marked as a type 2 row before it is
                                    // appended after the header and any earlier pages.
                                    for (int i = 0; i < getComment.getList().size(); i++) {
                                        GetComment getCommentData = getComment.getList().get(i);
                                        getCommentData.setUserProfileImage(getComment.getList().get(i).getUserProfileImage());
                                        getCommentData.setStType(2);
                                        feedDetails.add(getCommentData);
                                    }
                                    feedCommentAnswerAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 401:
                        Utility.logout(FeedDetailsActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfGetComment> call, Throwable throwable) {
                loading = true;
            }
        });
    }

    //ShowImageCameraGallery
    private void DailogImageGallery() {
        // Bottom sheet offering gallery or camera; each option starts its picker and then closes
        // the sheet.
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dailog_camera_gallery);
        linear_gallery = dialog.findViewById(R.id.linear_gallery);
        linear_camera = dialog.findViewById(R.id.linear_camera);
        linear_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picGalleryImages();
                dialog.dismiss();
            }
        });
        linear_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCameraIntent();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void picGalleryImages() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery result comes back under REQUEST_GALLERY_IMAGES and is handled by
        // onSelectFromGalleryResult.
        startActivityForResult(intent, REQUEST_GALLERY_IMAGES);
    }

    /**
     * Starts the camera only if some app can handle the capture intent, and returns without
     * starting it if the temp file cannot be created.
     */
    public void callCameraIntent() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                File photoFile;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }

                // The authority is the package name plus ".provider"; the camera writes the full
                // image to this URI, so the result intent's data is not read and the path comes
                // from imageFilePath instead.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is used only on RESULT_OK, whereas a gallery result is passed on for any
        // result code, and onSelectFromGalleryResult skips it when data is null.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            outputFileUri = Uri.parse("file:///" + imageFilePath);
            retryFlag = "1";
            cropImage(outputFileUri.toString(), retryFlag);
        } else if (requestCode == REQUEST_GALLERY_IMAGES) {
            onSelectFromGalleryResult(data);
        }
        // Result from the crop screen: retry "1" reopens the camera, "2" reopens the gallery, and
        // "3" accepts the image and shows its preview in place of the camera icon.
        // captureCameraPath takes the returned filePath in every case.
        if (requestCode == REQUEST_RETRY_BUTTON) {
            if (data != null) {
                try {
                    String retry = data.getStringExtra("retry");
                    captureCameraPath = data.getStringExtra("filePath");
                    String uri = String.valueOf(data.getStringExtra("uri"));
                    // A missing retry extra makes equals throw; the catch below swallows it and
                    // leaves the selection unchanged.
                    if (retry.equals("1")) callCameraIntent();
                    if (retry.equals("2")) picGalleryImages();
                    if (retry.equals("3")) {
                        im_selectImage.setVisibility(View.VISIBLE);
                        im_camera.setVisibility(View.GONE);
                        im_selectImage.setImageURI(Uri.parse(uri));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning from the edit screen with positionItems set rebuilds the list from page 1 so
        // the edited comment is shown as the server now has it.
        if (requestCode == REQUEST_ANSWERLIST && data != null && data.getStringExtra("positionItems") != null) {
            feedDetails.clear();
           String stPosition =  data.getStringExtra("positionItems");
            pageIndex = 1;
            positionitem = Integer.valueOf(stPosition);
            setTopData();
            feedCommentAnswerAdapter.notifyDataSetChanged();
            if (Utility.checkInternetConnection(FeedDetailsActivity.this))
                getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
            else
                showAlertInternet();
        }
    }


    /**
     * Saves the bitmap into the shared MediaStore images collection and returns its content URI,
     * or null when insertImage returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Reads the file path from the DATA column of the first row; the URI must resolve to at least
     * one row, otherwise the cursor calls throw.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Copies the picked image into MediaStore to obtain a file path for the upload, then opens the
     * crop screen; retryFlag "2" tells the crop screen to reopen the gallery if the user retries.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        retryFlag = "2";
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                Uri tempUri = getImageUri(getApplicationContext(), bm);
                // Returns with no image selected if the MediaStore insert failed.
                if (tempUri == null) return;
                captureCameraPath = getRealPathFromURI(tempUri);
                cropImage(tempUri.toString(), retryFlag);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the image sheet when all three permissions are granted, and also when any missing one
     * has a rationale to show; otherwise it requests all three with code 1, and
     * onRequestPermissionsResult opens the sheet after a grant.
     */
    private void CheckPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                DailogImageGallery();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 1);
            }
        } else {
            DailogImageGallery();
        }
    }

    /**
     * Registers this activity as the retry listener so the dialog's retry button calls
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Rebuilds the list from page 1 only if the connection is back; otherwise the tap does
     * nothing.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(FeedDetailsActivity.this)) {
            pageIndex = 1;
            feedDetails.clear();
            setTopData();
            feedCommentAnswerAdapter.notifyDataSetChanged();
            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
        }
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("commentCount", String.valueOf(commentCount));
        setResult(FeedFragment.REQUEST_CODE_COMMENT_SHARE_TIP, returnIntent);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * createTempFile inserts random characters between the IMG_ timestamp prefix and the .jpg
     * suffix, so two captures in the same second still get distinct files in the app's external
     * Pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Stored because the camera result does not carry the path; onActivityResult builds the
        // file URI from this field.
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Hands the image URI and the retry flag to the crop screen; its answer arrives in
     * onActivityResult under REQUEST_RETRY_BUTTON.
     */
    private void cropImage(String outputUri, String retryFlag) {
        Intent intent = new Intent(this, FeedCameraCropActivity.class);
        intent.putExtra(EXTRA_MESSAGE, outputUri);
        intent.putExtra(RETRY_FLAG, retryFlag);
        startActivityForResult(intent, REQUEST_RETRY_BUTTON);
    }


    /**
     * Returns true below Android M or when storage and camera permissions are both granted;
     * otherwise it requests them, first through an explanatory dialog if a rationale applies, and
     * returns false.
     */
    public boolean checkPermission(Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage and Camera permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            }
                            if (alert != null) {
                                alert.dismiss();
                            }
                        }
                    });
                    alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    if (alert != null) {
                        alert.dismiss();
                    }
                }
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * Only the first grant result is checked, which is WRITE_EXTERNAL_STORAGE in CheckPermission's
     * request order; the sheet opens only when online, and the no-internet dialog is shown
     * otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Utility.checkInternetConnection(FeedDetailsActivity.this))
                        DailogImageGallery();
                    else showAlertInternet();
                }
            }
        }
    }

    /**
     * Stores the tapped row position for the later edit or delete callback; it indexes feedDetails
     * with the header counted as 0.
     */
    @Override
    public void onClickMenubutton(View view, int positiont) {
        feedDeleteAndEditPopup.dailogEditDeleteFeed();
        positionitem = positiont;
    }

    /**
     * Deletes the comment at the position stored by onClickMenubutton.
     */
    @Override
    public void onClickfeedDeleteData(View view) {
        Utility.hideSoftKeyboard(this);
        
        if (Utility.checkInternetConnection(this))
            deleteFeedComment(preference.getHeader(), feedDetails.get(positionitem).getFeedCommentId(), positionitem);
        else showAlertInternet();
    }

    /**
     * Sends the chosen comment's content to the edit screen along with its position as a string;
     * the reply is handled in the REQUEST_ANSWERLIST branch of onActivityResult.
     */
    @Override
    public void onClickfeedEditData(View view) {
        Utility.showInputMethod(context);
        feedcommentID = feedDetails.get(positionitem).getFeedCommentId();
        Intent sendQuestion = new Intent(this, EditFeedActivity.class);
        sendQuestion.putExtra("mvoing_commentScreen", "1");
        sendQuestion.putExtra("feedContent", feedDetails.get(positionitem).getComment());
        sendQuestion.putExtra("userName", feedDetails.get(positionitem).getUserName());
        sendQuestion.putExtra("userImage", feedDetails.get(positionitem).getUserProfileImage());
        sendQuestion.putExtra("feedImage", feedDetails.get(positionitem).getAnswerImage());
        sendQuestion.putExtra("feedcommentID", feedDetails.get(positionitem).getFeedCommentId());
        sendQuestion.putExtra("feedID", feedDetails.get(positionitem).getFeedId());
        sendQuestion.putExtra("positionItem", String.valueOf(positionitem));
        startActivityForResult(sendQuestion, REQUEST_ANSWERLIST);
    }


    /**
     * The position parameter shadows the field and is captured when the call is made, so the row
     * removed is the one chosen at that moment.
     */
    private void deleteFeedComment(String header, String feedcommentID, int positionitem) {
        Call<RfDeleteComment> call = apiInterface.deleteCommentList(header, feedcommentID);
        call.enqueue(new Callback<RfDeleteComment>() {
            @Override
            public void onResponse(Call<RfDeleteComment> call, Response<RfDeleteComment> response) {
                RfDeleteComment rfDeleteComment = response.body();
                switch (response.code()) {
                    case 200:

                        // On success the row is removed locally with no refetch and commentCount
                        // is lowered by one so that the caller receives the new total.
                        if (rfDeleteComment != null && rfDeleteComment.getSuccess() != null && rfDeleteComment.getSuccess()) {
                            feedDetails.remove(positionitem);
                            commentCount=commentCount-1;
                            feedCommentAnswerAdapter.notifyDataSetChanged();
                            Utility.showSnackBar(findViewById(android.R.id.content), rfDeleteComment.getMessage());
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), rfDeleteComment.getMessage());
                        }
                        break;
                    case 401:
                        Utility.logout(FeedDetailsActivity.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfDeleteComment> call, Throwable throwable) {

            }
        });
    }
}
