/*
 * Lets the user edit their profile: name, student or teacher type, photo, board and class, and
 * password. Fields are filled from intent extras and Preference. The photo comes from the camera
 * or gallery and is copied into MediaStore, giving tempUri and the file path captureCameraPath. On
 * save the name is checked, multipart parts are built into fields, and updateUserProfile sends
 * them with Retrofit; onRetryClick reuses those fields after a connectivity failure. On success
 * the new photo URI goes into Preference and the activity finishes with result code 3.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.editprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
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
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.DBHelper;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.changepassword.ChnagePasswordActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfupdateprofile.RfUpdateProfile;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Handles every tappable view in one onClick switched on view id, and acts as the retry listener
 * Utility calls after the no-internet dialog.
 */
public class EditProfileActvitiy extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {
    private LinearLayout linear_teacher, linear_student;
    private TextView tx_teacher, tx_student, tx_change_password, tx_clear, tx_header, tx_change_board, tx_board, tx_medium, tx_class,
            tx_usernameProfile;
    private EditText editPhone, editEmail, editUserName;
    private RelativeLayout rr_class, rr_medium;
    Bitmap bm;
    BottomSheetDialog dialog;
    LinearLayout linear_gallery, linear_camera;
    private ImageView im_back;
    /**
     * Request code for ChooseBoardActivity; onActivityResult also accepts result code 3 for it,
     * besides RESULT_OK.
     */
    public int REQUESTCHANGE_BOARED = 3;
    /**
     * Request code for the change-password screen; onActivityResult also accepts result code 4 for
     * it.
     */
    public int REQUESTCHANGE_PASSWORD = 4;
    private CircleImageView im_profile;
    /**
     * Phone text captured at save time and reused unchanged by onRetryClick.
     */
    String mobilNumber = "";
    RfApi apiInterface;
    /**
     * Not assigned by checkPermission, which keeps its rationale dialog in a local variable.
     */
    static AlertDialog alert;
    /**
     * Created anew on each upload and dismissed by both the response and the failure callbacks.
     */
    ProgressDialog progressDialog;
    LinearLayout ll_profile;
    Disposable disposable;
    Preference preference;
    /**
     * Sent to the server as the type part: "1" when the student tab is selected, "2" when the
     * teacher tab is selected.
     */
    String type = "1";
    /**
     * Request codes 1 and 2; onActivityResult matches them as literals, so changing them here
     * alone breaks photo picking.
     */
    private int REQUEST_IMAGE_CAPTURE = 1, REQUEST_GALLERY_IMAGES = 2;
    /**
     * MediaStore URI of the copied photo; it is stored in Preference only after a successful save,
     * and stays null if no photo was picked in this session.
     */
    Uri tempUri;
    /**
     * File path of the MediaStore copy, resolved by Utility.getRealPathFromURI; the save step
     * builds the upload part from it.
     */
    private String captureCameraPath;
    /**
     * The feedImage part built on save; onRetryClick sends this same part again.
     */
    MultipartBody.Part body;
    /**
     * Server image address from the "profileIamge" extra; when non-empty, the photo view is shown
     * instead of the initials view.
     */
    private String profileImage = "";
    private String screenEvent = "Edit Profile Screen";
    /**
     * Captured on save so onRetryClick can rebuild the same text parts.
     */
    String boardId, classId, mediumId, userName;
    Boolean isOpenFirstTime;
    /**
     * Returns true when the API level is below 23, or when both WRITE_EXTERNAL_STORAGE and CAMERA
     * are already granted. Otherwise it starts a permission request, either straight away or after
     * a rationale dialog, and returns false, so the caller must wait for
     * onRequestPermissionsResult. The context is cast to Activity, so it must be one.
     * READ_EXTERNAL_STORAGE is requested but never checked here.
     */
    public static boolean checkPermission(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The system asks for a rationale when the user has already denied one of the two
                // permissions without blocking further prompts; in that case the request is made
                // only after the user taps Yes.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, CAMERA)) {
                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage and Camera permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions((Activity) context, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                                    EditProfileActvitiy.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    // The positive-button listener dismisses the dialog it is given, so no
                    // reference to it is kept here.
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                } else {
                    // CAMERA comes first in this array; onRequestPermissionsResult reads only
                    // grantResults[0], so camera access alone decides whether the picker opens.
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{CAMERA, READ_EXTERNAL_STORAGE,
                                    WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // Returns false even though a request is now pending; the picker sheet is opened
                // later by onRequestPermissionsResult.
                return false;
            }
        } else {
            // Below API 23, permissions are granted at install time, so no runtime check is
            // needed.
            return true;
        }
    }

    /**
     * The request code for the permission dialog; it must match case 1 in
     * onRequestPermissionsResult. It shares the value 1 with REQUEST_IMAGE_CAPTURE, but the two
     * arrive through different callbacks.
     */
    public static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    /**
     * Tracks the screen view and binds the views before anything else runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initilized();

         // The shared controller is a static field on SplashActivity and can be null here, so it
         // is created from the application context before insertDataActivity is called on it.
         if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController=FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * Order matters: preference must be assigned before getIntentData reads board and class names
     * from it, and setOnClickLisner runs before getIntentData so the intent's whoType can override
     * the default student highlight.
     */
    private void initilized() {
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(this);
        editUserName = (EditText) findViewById(R.id.editUserName);
        editPhone = (EditText) findViewById(R.id.editPhone);
        editEmail = (EditText) findViewById(R.id.editEmail);
        rr_class = (RelativeLayout) findViewById(R.id.rr_class);
        rr_medium = (RelativeLayout) findViewById(R.id.rr_medium);
        tx_teacher = (TextView) findViewById(R.id.tx_teacher);
        tx_usernameProfile = (TextView) findViewById(R.id.tx_usernameProfile);
        tx_board = (TextView) findViewById(R.id.tx_board);
        tx_medium = (TextView) findViewById(R.id.tx_medium);
        tx_class = (TextView) findViewById(R.id.tx_class);
        tx_change_board = (TextView) findViewById(R.id.tx_change_board);
        tx_student = (TextView) findViewById(R.id.tx_student);
        tx_change_password = (TextView) findViewById(R.id.tx_change_password);
        linear_teacher = (LinearLayout) findViewById(R.id.linear_teacher);
        linear_student = (LinearLayout) findViewById(R.id.linear_student);
        ll_profile = (LinearLayout) findViewById(R.id.ll_profile);
        tx_header = (TextView) findViewById(R.id.tvTitleHeader);
        tx_clear = (TextView) findViewById(R.id.tx_clear);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_profile = (CircleImageView) findViewById(R.id.im_profile);
        im_back.setVisibility(View.VISIBLE);
        tx_header.setVisibility(View.VISIBLE);
        tx_clear.setVisibility(View.VISIBLE);
        tx_clear.setText(getResources().getString(R.string.save));
        tx_header.setText(getResources().getString(R.string.edit_profile));
        setOnClickLisner();
        getIntentData();
        Utility.hideSoftKeyboard(this);
    }

    /**
     * Copies the intent extras into the form. Phone, name and email fill the editors, and the
     * phone field is made unfocusable so it cannot be edited. The "flag" extra decides whether the
     * change-password link is shown, and "whoType" picks the highlighted tab and the initial type
     * value.
     */
    private void getIntentData() {

        // The phone editor is written only for a non-empty extra, so a missing phone leaves it
        // blank.
        if (getIntent().getStringExtra("phone") != null && !getIntent().getStringExtra("phone").isEmpty()) {
            editPhone.setText(getIntent().getStringExtra("phone"));
        }
        editPhone.setFocusable(false);
        editUserName.setText(Utility.camelCase(getIntent().getStringExtra("name")));
        editEmail.setText(getIntent().getStringExtra("email"));
        profileImage = getIntent().getStringExtra("profileIamge");
        tx_board.setText(preference.getBoardName());
        tx_class.setText(preference.getClassName());
        isOpenFirstTime=getIntent().getBooleanExtra("isOpenFirstTime",false);
        try {
            // With a server image, a URI saved by an earlier successful upload is shown in
            // preference to loading the URL with Glide. Without one, the initials view shows the
            // first character of the name.
            if (profileImage != null && profileImage.length() > 0) {

                    if(preference.getUriProfileImage()!=null) {
                        im_profile.setImageURI(Uri.parse(preference.getUriProfileImage()));
                    }else
                {
                    Glide.with(this).load(profileImage).into(im_profile);
                }
                    ll_profile.setVisibility(View.GONE);
                } else {
                    ll_profile.setVisibility(View.VISIBLE);
                    tx_usernameProfile.setText(Utility.getFirstCharcterName(getIntent().getStringExtra("name")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        // The password link shows only for the exact string "1"; a missing or different flag hides
        // it.
        if (getIntent().getStringExtra("flag") != null &&
                getIntent().getStringExtra("flag").equals("1")) {
            tx_change_password.setVisibility(View.VISIBLE);
        } else {
            tx_change_password.setVisibility(View.GONE);
        }
        if (getIntent() != null) {
            // whoType "1" selects the student tab and type "1". Any other value, including a
            // missing extra, selects the teacher tab and type "2".
            if (getIntent().getStringExtra("whoType") != null
                    && getIntent().getStringExtra("whoType").equals("1")) {
                linear_student.setBackgroundColor(Color.parseColor("#228FFF"));
                linear_teacher.setBackgroundColor(Color.TRANSPARENT);
                tx_student.setTextColor(Color.WHITE);
                tx_teacher.setTextColor(ContextCompat.getColor(this, R.color.tv_tab_selected_color));
                type = "1";
            } else {
                linear_teacher.setBackgroundColor(Color.parseColor("#228FFF"));
                linear_student.setBackgroundColor(Color.TRANSPARENT);
                tx_student.setTextColor(getResources().getColor(R.color.tv_tab_selected_color));
                tx_teacher.setTextColor(getResources().getColor(R.color.white));
                type = "2";
            }


        }
    }

    /**
     * Routes every control to onClick and highlights the student tab by default; getIntentData may
     * then switch the highlight to teacher.
     */
    private void setOnClickLisner() {
        tx_clear.setOnClickListener(this);
        im_back.setOnClickListener(this);
        linear_teacher.setOnClickListener(this);
        linear_student.setOnClickListener(this);
        tx_change_password.setOnClickListener(this);
        tx_change_board.setOnClickListener(this);
        rr_medium.setOnClickListener(this);
        rr_class.setOnClickListener(this);
        im_profile.setOnClickListener(this);
        linear_student.setBackgroundColor(Color.parseColor("#228FFF"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes with result code 3 and keyCheck "3". A successful save also uses code 3 but
            // sends keyCheck "2", so the caller tells the two apart by the extra.
            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Edit Back", null);
                Intent intent = new Intent();
                intent.putExtra("keyCheck", "3");
                setResult(3, intent);
                finish();
                break;
            case R.id.im_profile:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Update Image", null);
                // The picker sheet opens at once only when permissions are already held; otherwise
                // it opens from onRequestPermissionsResult after the user grants them.
                if (checkPermission(EditProfileActvitiy.this)) {
                    DailogImageGallery();
                }
                break;

            // Selecting a tab recolours both tabs and sets type, which is sent on the next save;
            // nothing is sent to the server yet.
            case R.id.linear_student:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Change Status", "Student");
                linear_student.setBackgroundColor(Color.parseColor("#228FFF"));
                linear_teacher.setBackgroundColor(Color.TRANSPARENT);
                tx_student.setTextColor(Color.WHITE);
                tx_teacher.setTextColor(ContextCompat.getColor(this, R.color.tv_tab_selected_color));
                type = "1";
                break;

            case R.id.linear_teacher:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Change Status", "Teacher");
                linear_teacher.setBackgroundColor(Color.parseColor("#228FFF"));
                linear_student.setBackgroundColor(Color.TRANSPARENT);
                tx_student.setTextColor(getResources().getColor(R.color.tv_tab_selected_color));
                tx_teacher.setTextColor(getResources().getColor(R.color.white));
                type = "2";
                break;

            // The result comes back through onActivityResult case 3, which refreshes the board,
            // class and medium labels from Preference.
            case R.id.tx_change_board:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Change Board Class", null);
                Intent intent1 = new Intent(this, ChooseBoardActivity.class);
                intent1.putExtra("editprofile", "1");
                startActivityForResult(intent1, REQUESTCHANGE_BOARED);
                break;

            case R.id.tx_change_password:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Change Password", null);
                startActivityForResult(new Intent(this, ChnagePasswordActivity.class), REQUESTCHANGE_PASSWORD);
                break;
            // Save: validates the name, builds the image part, reads the ids from Preference,
            // wraps each value as a text/plain part and uploads them. Without a connection it
            // shows the offline dialog instead.
            case R.id.tx_clear:
                if (checkValidation()) {
                    try {
                        /**
                         * Hide SoftKeyboard
                         */
                        Utility.hideSoftKeyboard(this);
                        // Uses the photo picked in this session when the path is non-empty;
                        // otherwise the part is built from a File with an empty path. If building
                        // the part throws, the error is printed and body keeps its earlier value.
                        if (captureCameraPath.length() > 0) {
                            File file = new File(captureCameraPath);
                            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // MultipartBody.Part is used to send also the actual file name
                            body = MultipartBody.Part.createFormData("feedImage", file.getName(), reqFile);
                        } else {
                            captureCameraPath = "";
                            File file = new File(captureCameraPath);
                            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // MultipartBody.Part is used to send also the actual file name
                            body = MultipartBody.Part.createFormData("feedImage", file.getName(), reqFile);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The ids are read at save time, so a board change made during this visit is
                    // included; they and the text values are kept in fields for onRetryClick.
                    boardId = preference.getBoardId();
                    mediumId = preference.getMediumId();
                    classId = preference.getClassId();
                    userName = editUserName.getText().toString();
                    mobilNumber = editPhone.getText().toString();
                    RequestBody boardDy = RequestBody.create(MediaType.parse("text/plain"), boardId);
                    RequestBody mediumDy = RequestBody.create(MediaType.parse("text/plain"), mediumId);
                    RequestBody classDy = RequestBody.create(MediaType.parse("text/plain"), classId);
                    RequestBody strName = RequestBody.create(MediaType.parse("text/plain"), userName);
                    RequestBody mobileNume = RequestBody.create(MediaType.parse("text/plain"), mobilNumber);
                    RequestBody typesDy = RequestBody.create(MediaType.parse("text/plain"), type);

                    // When offline, the dialog is shown and this activity is registered as its
                    // retry listener, so onRetryClick can resend the same values.
                    if (Utility.checkInternetConnection(this)) {
                        updateUserProfile(preference.getHeader(), body, boardDy, mediumDy, classDy, typesDy, strName, mobileNume);
                    } else {
                        Utility.dailogInetrnet(this);
                        Utility.setOnRetryClick(this);
                    }

                }

                break;
        }
    }

    /**
     * Shows a bottom sheet with gallery and camera options. Each option starts its picker and then
     * dismisses the sheet; the results come back to onActivityResult as codes 2 and 1.
     */
    private void DailogImageGallery() {
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dailog_camera_gallery);
        linear_gallery = (LinearLayout) dialog.findViewById(R.id.linear_gallery);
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
        // The picked image's content URI is returned in the result intent's data, which
        // onSelectFromGalleryResult reads.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_IMAGES);
    }

    public void callCameraIntent() {
        // No EXTRA_OUTPUT is set, so the camera returns only a small bitmap in the "data" extra,
        // and onCaptureImageResult reads that.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Takes the thumbnail bitmap from the camera result, writes it into MediaStore to get tempUri
     * and a file path for the upload, and replaces the initials view with the bitmap preview.
     */
    private void onCaptureImageResult(Intent data) {
        bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(getFilesDir().getPath(), System.currentTimeMillis() + ".jpg");
        tempUri = getImageUri(getApplicationContext(), bm);
        captureCameraPath = getRealPathFromURI(tempUri);
        System.out.println("file_path..." + getRealPathFromURI(tempUri));
        im_profile.setVisibility(View.VISIBLE);
        ll_profile.setVisibility(View.GONE);
        im_profile.setImageBitmap(bm);
    }

    /**
     * MediaStore.Images.Media.insertImage adds a new gallery entry titled "Title" on every call
     * and returns its URI string, or null if the insert fails, in which case this returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Passes a null URI straight through, so a failed insert leaves captureCameraPath null.
        if (uri == null) return null;
        return Utility.getRealPathFromURI(this, uri);
    }

    /**
     * Loads the full bitmap behind the picked URI and writes a copy into MediaStore, so both
     * picker paths yield a tempUri and a file path the same way. The preview changes only when a
     * bitmap was loaded; after a null result or an IOException the old image stays.
     */
    private void onSelectFromGalleryResult(Intent data) {
        bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                tempUri = getImageUri(getApplicationContext(), bm);
                captureCameraPath = getRealPathFromURI(tempUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bm != null) {
            im_profile.setImageBitmap(bm);
            im_profile.setVisibility(View.VISIBLE);
            ll_profile.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog and sends the profile asynchronously; Retrofit on Android runs these
     * callbacks on the main thread, so views can be touched directly. Only 200 and 401 are
     * handled. Any other status, and onFailure, just dismiss the dialog, leaving the user on the
     * form.
     */
    private void updateUserProfile(String header, MultipartBody.Part multipart, RequestBody boardIdBody, RequestBody mediumIdBody, RequestBody classIdBody,
                                   RequestBody whoAreYou, RequestBody name, RequestBody mobile) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        apiInterface.updateUserProfile(header, multipart, boardIdBody, mediumIdBody, classIdBody, whoAreYou, name, mobile)
                .enqueue(new Callback<RfUpdateProfile>() {
                    @Override
                    public void onResponse(Call<RfUpdateProfile> call, Response<RfUpdateProfile> response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Retrofit fills body() only for successful responses; for other codes it
                        // is null.
                        RfUpdateProfile resultUpdate = response.body();
                        int code = response.code();
                        switch (code) {
                            case 200:
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Gson gson = new Gson();
                                Log.d("resultUpdate ", " " + gson.toJson(resultUpdate));
                                // A 200 can still carry success false, which shows the generic
                                // error snackbar and keeps the screen open.
                                if (resultUpdate.getSuccess()) {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Save Button", "Success");
                                    Intent intent = new Intent();
                                    intent.putExtra("keyCheck", "2");
                                    setResult(3, intent);
                                    // Storing the URI lets getIntentData show the local image on
                                    // the next visit instead of loading the server URL. When no
                                    // photo was picked, the previously stored URI is kept.
                                    if (tempUri != null) {
                                        preference.setUriProfileImage(tempUri.toString());
                                        preference.save(EditProfileActvitiy.this);
                                    }
                                    finish();

                                } else {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Save Button", "Failure");
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                                }

                                break;
                            case 401:
                                // A 401 hands off to Utility.logout.
                                Utility.logout(EditProfileActvitiy.this);
                                break;
                        }

                    }

                    @Override
                    public void onFailure(Call<RfUpdateProfile> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                });


    }

    /**
     * Handles only request code 1 and opens the picker sheet when the first result is granted. In
     * both request arrays in checkPermission the first entry is CAMERA. An empty array means the
     * request was cancelled, so nothing opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // if request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DailogImageGallery();
                }
                break;


        }
    }

    /**
     * Accepts RESULT_OK (-1) from any child, and also code 3 from the board screen and code 4 from
     * the password screen. For example, the board screen finishing with result 3 is handled, while
     * finishing with RESULT_CANCELED (0) is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK || (requestCode == REQUESTCHANGE_BOARED && resultCode == 3) || (requestCode == REQUESTCHANGE_PASSWORD && resultCode == 4)) {
            // The cases are literal request codes and must stay in step with the fields: 1 is
            // REQUEST_IMAGE_CAPTURE, 2 is REQUEST_GALLERY_IMAGES, 3 is REQUESTCHANGE_BOARED and 4
            // is REQUESTCHANGE_PASSWORD. The board and password screens answer with 3 and 4.
            switch (requestCode) {
                case 1:
                    onCaptureImageResult(data);
                    break;
                case 2:
                    onSelectFromGalleryResult(data);
                    break;
                // After the board labels are refreshed from Preference, every table is cleared
                // through DBHelper and Utility.deleteOyeExamsDir is run.
                case 3:
                    tx_board.setText(preference.getBoardName());
                    tx_class.setText(preference.getClassName());
                    tx_medium.setText(preference.getMediumName());
                    DBHelper.getInstance(this).clearAllTableRecord();
                    Utility.deleteOyeExamsDir(getApplicationContext());
                    break;
                case 4:
                    // The success snackbar shows only when the password screen returns keyCheck
                    // "1"; a null data intent skips it.
                    if(data!=null)
                    {
                        if(data.getStringExtra("keyCheck").equals("1"))
                        {
                            Utility.showSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.change_password_successfully));
                        }
                    }

                    break;
            }
        }
    }


    /**
     * Rebuilds the text parts from the values captured at the last save and resends the same image
     * part, so edits made since that tap are not included. If still offline, nothing happens.
     */
    @Override
    public void onRetryClick() {
        RequestBody boardDy = RequestBody.create(MediaType.parse("text/plain"), boardId);
        RequestBody mediumDy = RequestBody.create(MediaType.parse("text/plain"), mediumId);
        RequestBody classDy = RequestBody.create(MediaType.parse("text/plain"), classId);
        RequestBody strName = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody mobileNume = RequestBody.create(MediaType.parse("text/plain"), mobilNumber);
        RequestBody typesDy = RequestBody.create(MediaType.parse("text/plain"), type);

        if (Utility.checkInternetConnection(this)) {
            updateUserProfile(preference.getHeader(), body, boardDy, mediumDy, classDy, typesDy, strName, mobileNume);
        }
    }

    /**
     * Check Vlaidation Field's
     */
    private boolean checkValidation() {
        boolean result = true;

        try {
            String name = editUserName.getText().toString();
            String mobile = editPhone.getText().toString();
            /**
             * Here User Name Validation
             */
            if (name.isEmpty()) {
                editUserName.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.name_empty));
                result = false;
            } else if (name.length() < 6) {
                editUserName.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.name_must_be_six));
                result = false;
            } else if (name.length() <= 50) {
                Utility.hideSoftKeyboard(this);
            } else {
                editUserName.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.name_must_be_twenty));
                result = false;
            }


            // Runs on every path, so the keyboard is hidden even after a failed check.
            Utility.hideSoftKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;


    }

    /**
     * Disposes the RxJava subscription, if one was set, when the activity pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
