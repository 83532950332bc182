/*
 * Lets the user post a question made of edited text, a chosen subject and an optional image. The
 * screen is filled from intent extras, and a subject list is fetched for the board, medium and
 * class stored in preferences. A subject row must be tapped before posting. Tapping the image
 * checks permissions, then a bottom sheet offers camera or gallery; either pick is saved to the
 * media store and its file path kept in captureCameraPath. Posting sends the text, subject id and
 * that file as one multipart request; success finishes with result code 2, and back finishes with
 * 3.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.search.adapter.OcrSyllbusSubjectAdapter;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.RfSyllabus;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.repository.pojo.rfcreatefeed.CreateFeed;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PostOcrQuestionActivity extends AppCompatActivity implements View.OnClickListener, OcrSyllbusSubjectAdapter.onRecyclerViewItemClickListener {
    MultipartBody.Part body;
    RfApi apiInterface;
    Disposable disposable;
    BottomSheetDialog dialog;
    LinearLayout linear_gallery, linear_camera;
    private RecyclerView recyclerViewSubject;
    Preference preference;
    private ArrayList<SyllabusList> syllabusArrayList;
    private TextView tvTitleHeader;
    private ImageView im_back;
    private EditText editSearchText;
    LinearLayout linear_postQuestion;
    /**
     * Only feedTypeId starts as an empty string; the rest start null. subjectID stays null until a
     * subject row is tapped, and the post click relies on that to refuse posting.
     */
    private String boardId, mediumId, classId, feedcont, subjectID, imageFile, imageUri, feedTypeId = "";
    private ImageView im_resultImage;
    /**
     * Passed to startActivityForResult and matched again in onActivityResult; they must differ so
     * camera and gallery results can be told apart.
     */
    private int REQUEST_IMAGE_CAPTURE = 1, REQUEST_GALLERY_IMAGES = 2;
    OcrSyllbusSubjectAdapter ocrSyllbusSubjectAdapter;
    ProgressDialog progressDialog;
    private String screenEvent = "Post OCR Screen";
    /**
     * File path of the image to upload. It is set from the imageFile extra, replaced after a
     * camera or gallery pick, and set to null when the screen opens with text only.
     */
    String captureCameraPath;

    /**
     * Returns true only below Android 6, or when both storage-write and camera permissions are
     * already granted. Otherwise it starts a request with code 1 and returns false, so the caller
     * must wait for onRequestPermissionsResult. The context is cast to Activity for the request
     * calls, so it must be one.
     */
    public static boolean checkPermission(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(context, CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                if ((ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, WRITE_EXTERNAL_STORAGE)) ||
                        ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, CAMERA)) {
                    // When the system asks for a rationale, a dialog explains the need first, and
                    // only its positive button makes the request.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage and Camera permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // alert is the static field assigned just below, before show(), so it
                            // is set by the time this button can run.
                            alert.dismiss();
                            ActivityCompat.requestPermissions((Activity) context, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE
                                    , READ_EXTERNAL_STORAGE}, 1);
                        }
                    });
                    alert = builder.create();
                    alert.show();
                } else {
                    // With no rationale needed, the request is made straight away with the same
                    // code 1.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{CAMERA, READ_EXTERNAL_STORAGE
                            , WRITE_EXTERNAL_STORAGE}, 1);
                }
            else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Held statically so onDestroy can dismiss the rationale dialog; the field is shared by every
     * instance of this activity.
     */
    static AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ocr_question);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initilized();
        // The controller is created here when the splash screen has not set it, so
        // insertDataActivity below has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }


    /**
     * Binds views and click handlers, then sets up the subject list, which in turn reads the
     * intent extras and starts the subject fetch.
     */
    private void initilized() {
        preference = Preference.getInstance(PostOcrQuestionActivity.this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_resultImage = (ImageView) findViewById(R.id.im_resultImage);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        linear_postQuestion = (LinearLayout) findViewById(R.id.linear_postQuestion);
        editSearchText = (EditText) findViewById(R.id.editSearchText);
        tvTitleHeader.setText(getResources().getString(R.string.search_result));
        recyclerViewSubject = (RecyclerView) findViewById(R.id.recyclerViewSubject);
        im_back.setVisibility(View.VISIBLE);
        im_back.setOnClickListener(this);
        im_resultImage.setOnClickListener(this);
        linear_postQuestion.setOnClickListener(this);
        Utility.hideSoftKeyboard(PostOcrQuestionActivity.this);
        setUpSubjectRecycleView();
    }

    // Sets up the subject list
    private void setUpSubjectRecycleView() {
        // Starts with an empty list so an adapter can be attached at once; getSyllabusList later
        // replaces both the list and the adapter.
        syllabusArrayList = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PostOcrQuestionActivity.this);
        recyclerViewSubject.setLayoutManager(layoutManager);
        ocrSyllbusSubjectAdapter = new OcrSyllbusSubjectAdapter(PostOcrQuestionActivity.this, syllabusArrayList);
        recyclerViewSubject.setAdapter(ocrSyllbusSubjectAdapter);
        ocrSyllbusSubjectAdapter.setViewSubjectItemClickListener(this);
        setData();
    }

    /**
     * Reads the imageUri and imageFile extras. An empty imageFile puts the screen in text mode:
     * the content extra fills the edit box, the placeholder replaces the preview, and no upload
     * path is kept. Without extras nothing is loaded, not even the subject list.
     */
    private void setData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageUri = bundle.getString("imageUri");
            imageFile = bundle.getString("imageFile");
            captureCameraPath = imageFile;
            im_resultImage.setImageURI(Uri.parse(imageUri));
            if (imageFile.isEmpty() || imageFile == null) {
                feedcont = bundle.getString("content");
                captureCameraPath = null;
                editSearchText.setText(feedcont);
                im_resultImage.setImageResource(R.drawable.ic_ocr_placeholder);
            }
            // The subject list is fetched only when a connection is reported; if the connection
            // check itself throws, the fetch is tried anyway.
            try {
                if (Utility.checkInternetConnection(PostOcrQuestionActivity.this)) {
                    new GetSyllabusList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId()).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new GetSyllabusList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId()).execute();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Result code 3 here, against 2 after a successful post, lets the caller tell the
                // two exits apart.
                setResult(3, new Intent());
                finish();
                break;
            case R.id.linear_postQuestion:
                Utility.hideSoftKeyboard(PostOcrQuestionActivity.this);
                try {
                    // A null subjectID (no subject tapped yet) throws on length() and lands in the
                    // catch, which shows the same "Select subject" message. Non-empty text is also
                    // required before the request is sent.
                    if (subjectID.length() > 0 || subjectID != null) {
                        if (editSearchText.getText().toString().length() > 0) {
                            callCreateFeedApi();
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Enter text");
                        }
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Select subject");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), "Select subject");
                }
                break;
            case R.id.im_resultImage:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "OCR Post Update Image", null);
                // When permission still has to be requested, the chooser opens later from
                // onRequestPermissionsResult instead.
                if (checkPermission(PostOcrQuestionActivity.this))
                    DailogImageGallery();
                break;
        }
    }

    // Create feed API call
    private void createFeed(String header, MultipartBody.Part body, RequestBody boardId,
                            RequestBody mediumId, RequestBody classId,
                            RequestBody subjectID, RequestBody feedcont, RequestBody feedTypeId, RequestBody customerFeedID) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        progressDialog = new ProgressDialog(PostOcrQuestionActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        Call<CreateFeed> call = apiInterface.createFeedQuestion(header, body, boardId, mediumId, classId, subjectID, feedcont,
                feedTypeId, customerFeedID);
        call.enqueue(new retrofit2.Callback<CreateFeed>() {
            @Override
            public void onResponse(Call<CreateFeed> call, Response<CreateFeed> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CreateFeed createFeed = response.body();
                int statusCode = response.code();
                // Only 200 and 401 are handled. On 200, a success flag of true closes the screen
                // with result code 2; anything else shows a generic error. A 401 logs the user
                // out. Other codes and network failures only dismiss the dialog.
                switch (statusCode) {
                    case 200:
                        if (createFeed != null && createFeed.getSuccess() != null && createFeed.getSuccess()) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "OCR Create Feed", "Success");
                            Intent intent = new Intent();
                            setResult(2, intent);
                            finish();
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    case 401:
                        Utility.logout(PostOcrQuestionActivity.this);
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

    // Calls the create feed API when the user clicks the post button
    private void callCreateFeedApi() {
        try {
            // The image part is always named feedImage. An empty path still produces a part, built
            // from a File with an empty name. If building the part throws, the error is printed
            // and the request goes out with whatever body already holds.
            if (captureCameraPath.length() > 0) {
                File file = new File(captureCameraPath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestFile);
            } else {
                captureCameraPath = "";
                File file = new File(captureCameraPath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("feedImage", file.getName(), requestFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Board, medium and class are re-read from preferences at post time rather than taken from
        // the intent.
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
        feedcont = editSearchText.getText().toString();
        RequestBody Boardid = RequestBody.create(MediaType.parse("text/plain"), boardId);
        RequestBody Mediumid = RequestBody.create(MediaType.parse("text/plain"), mediumId);
        RequestBody Classid = RequestBody.create(MediaType.parse("text/plain"), classId);
        RequestBody feedcoment = RequestBody.create(MediaType.parse("text/plain"), feedcont);
        RequestBody subjectid = RequestBody.create(MediaType.parse("text/plain"), subjectID);
        // The feed type is always sent as the fixed text 2; the feedTypeId field is not used here.
        RequestBody feedTypeIdBody = RequestBody.create(MediaType.parse("text/plain"), "2");
        RequestBody guid = RequestBody.create(MediaType.parse("text/plain"), "00000000-0000-0000-0000-000000000000");
        createFeed(preference.getHeader(), body, Boardid, Mediumid, Classid, subjectid, feedcoment, feedTypeIdBody, guid);
    }

    // API call for the syllabus subject list
    private void getSyllabusList(String header, String boardID, String mediumID, String classID) {
        // enqueue runs the request on Retrofit's own thread and delivers the callback on the
        // Android main thread, where the adapter below is rebuilt.
        Call<RfSyllabus> call = apiInterface.getSyllabusList(header, boardID, mediumID, classID);
        call.enqueue(new retrofit2.Callback<RfSyllabus>() {
            @Override
            public void onResponse(Call<RfSyllabus> call, Response<RfSyllabus> response) {
                RfSyllabus rfSyllabus = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (rfSyllabus == null) return;
                        if (rfSyllabus != null) {
                            if (rfSyllabus.getSuccess() != null && rfSyllabus.getSuccess()) {
                                // Each item's id is set to its index and its selection cleared, so
                                // nothing starts chosen; three subjects, for example, get ids 0, 1
                                // and 2. The list is also saved to preferences.
                                syllabusArrayList = new ArrayList<>();
                                for (int i = 0; i < rfSyllabus.getSyllabusList().size(); i++) {
                                    SyllabusList list = rfSyllabus.getSyllabusList().get(i);
                                    list.setId(i);
                                    list.setSelected(false);
                                    syllabusArrayList.add(list);
                                }
                                preference.setSyllabusArrayList(syllabusArrayList);
                                // A new adapter is attached only for a non-empty list; an empty
                                // reply leaves the first adapter, which is also empty, in place.
                                if (syllabusArrayList.size() > 0) {
                                    ocrSyllbusSubjectAdapter = new OcrSyllbusSubjectAdapter(PostOcrQuestionActivity.this
                                            , syllabusArrayList);
                                    recyclerViewSubject.setAdapter(ocrSyllbusSubjectAdapter);
                                    ocrSyllbusSubjectAdapter.setViewSubjectItemClickListener(PostOcrQuestionActivity.this);
                                }
                            }
                        }
                        break;
                    case 401:
                        Utility.logout(PostOcrQuestionActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfSyllabus> call, Throwable t) {
            }
        });
    }

    // Stores the subject id of the clicked subject item
    @Override
    public void onItemSubjectListner(View v, int position) {
        // position indexes syllabusArrayList, the same list most recently handed to the adapter,
        // so the stored id matches the tapped row.
        subjectID = syllabusArrayList.get(position).getSubjectID();
    }

    // Shows the gallery / camera chooser
    public void DailogImageGallery() {
        // A new bottom sheet is built on every call; each option starts its intent, then dismisses
        // the sheet.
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

    // Opens the gallery
    private void picGalleryImages() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, REQUEST_GALLERY_IMAGES);
    }

    // Opens the camera
    public void callCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
    }

    // Handles the permission request result
    @Override
    public void onRequestPermissionsResult(int permsReqCode, String[] permissions, int[] grantResults) {
        switch (permsReqCode) {
            case 1:
                // Only the first result is checked, and both request arrays in checkPermission put
                // CAMERA first. So a camera grant alone opens the chooser, whatever the storage
                // results.
                boolean cameraPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraPermission) {
                    DailogImageGallery();
                }
                break;
        }
    }

    // Handles the camera / gallery result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, leaving the previous preview and upload path unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                onCaptureImageResult(data);
            } else if (requestCode == REQUEST_GALLERY_IMAGES) {
                onSelectFromGalleryResult(data);
            }
        }
    }

    // Takes the image from the camera
    private void onCaptureImageResult(Intent data) {
        // The camera intent is given no output uri, so only the small thumbnail in the data extra
        // is available. It is saved to the media store, and the upload path becomes the file
        // behind that new entry, or null if the insert fails.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(getFilesDir().getPath(), System.currentTimeMillis() + ".jpg");
        captureCameraPath = getRealPathFromURI(getImageUri(getApplicationContext(), thumbnail));
        im_resultImage.setImageBitmap(thumbnail);
    }

    // Stores the bitmap in the media store and returns its uri
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns the new content uri as a string, or null on failure; a null is
        // returned as is rather than parsed.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    // Resolves an image uri to a file path
    public String getRealPathFromURI(Uri uri) {
        // A null uri, as from a failed insert, gives a null upload path.
        if (uri == null) return null;
        return Utility.getRealPathFromURI(this, uri);
    }

    // Takes the image picked from the gallery
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                // The picked image is decoded and written again to the media store, so the upload
                // path points at that new copy rather than at the picked file.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                Uri selectedImageUri = getImageUri(getApplicationContext(), bm);
                captureCameraPath = getRealPathFromURI(selectedImageUri);
                System.out.println("file_gallerypath..." + getRealPathFromURI(selectedImageUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This also runs when data is null or decoding failed, in which case the preview is set to
        // a null bitmap.
        im_resultImage.setImageBitmap(bm);
    }

    // Async task to load the syllabus list
    private class GetSyllabusList extends AsyncTask<Void, Void, Void> {
        private String header, classId, mediumId, boardId;

        /**
         * Arguments come in header, board, medium, class order, the same order getSyllabusList
         * takes.
         */
        public GetSyllabusList(String header, String boardId, String mediumId, String classId) {
            this.header = header;
            this.boardId = boardId;
            this.classId = classId;
            this.mediumId = mediumId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getSyllabusList(header, boardId, mediumId, classId);
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    protected void onDestroy() {
        // Clears the static dialog reference so it does not outlive this activity.
        super.onDestroy();
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
    }
}
