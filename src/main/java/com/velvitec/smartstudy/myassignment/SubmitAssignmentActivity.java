/*
 * Lets a student pick images and PDFs, up to 15 files together, and upload them as one multipart
 * request when their sizes sum to 25 MB or less. Tapping the upload area checks storage and camera
 * permissions, then opens a bottom sheet that starts a gallery picker, a PDF picker or the camera.
 * Each result comes back through onActivityResult and is added to imageArrayList or pdfArrayList.
 * These lists are shared with the two adapters, which report removals and taps back to this
 * activity. On submit, every file becomes a multipart part sent with three id fields taken from
 * the launching Intent, and a success response ends the screen with result code 5000. onCreate
 * must run initView before getBundle, because getBundle writes into a view that initView looks up.
 */
package com.velvitec.smartstudy.myassignment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.adapter.UploadedImageAdapter;
import com.velvitec.smartstudy.myassignment.adapter.UploadedPdfAdapter;
import com.velvitec.smartstudy.myassignment.model.ShowUploadedImageModel;
import com.velvitec.smartstudy.myassignment.model.ShowUploadedPdfModel;
import com.velvitec.smartstudy.myassignment.servermodel.SubmitAssignmentResponseModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitAssignmentActivity extends AppCompatActivity implements View.OnClickListener,
        UploadedImageAdapter.OnImageItemClickListener,
        UploadedPdfAdapter.OnPDFItemClickListener {

    TextView tx_header;
    TextView classHeadingTxt;
    LinearLayout uploadLinLay;
    View dividerView;
    TextView pdfTitleTxt;
    RecyclerView pdfRv;
    TextView imageTitleTxt;
    RecyclerView imageRv;
    /**
     * Supplies the request header passed as the token to submitAssignment.
     */
    Preference preference;
    RfApi apiInterface;
    BottomSheetDialog bottomSheetDialog;
    private LinearLayout linear_gallery, linear_camera, linear_fileExplorer;
    /**
     * Temporary JPEG the camera writes into. It is kept as a field so onActivityResult can read it
     * back after the camera returns, and its path is saved across recreation.
     */
    File capturedFile;
    private ProgressDialog progressDialog;
    UploadedImageAdapter uploadedImageAdapter;
    UploadedPdfAdapter uploadedPdfAdapter;
    /**
     * Total selected size in megabytes. Only checkValidation recomputes it, so the pickers receive
     * the total from the last submit attempt, or 0 before any attempt.
     */
    double fileSizeInMb = 0;
    /**
     * The three ids come from the launching Intent and stay null when the extra is absent;
     * createPartFromString then yields a null part.
     */
    String eaExamAssignStudentMappingId;
    String eaExamAssignId;
    String homeworkSubmissionId;

    /**
     * Backing lists owned by this activity and handed by reference to the adapters, so every
     * change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<ShowUploadedImageModel> imageArrayList = new ArrayList<>();
    private ArrayList<ShowUploadedPdfModel> pdfArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_assignment);
        initView();
        getBundle();
        // Restores the camera target file when the screen was recreated while the camera app was
        // in front.
        if (savedInstanceState != null && savedInstanceState.getString("capturedFile") != null) {
            capturedFile = new File(savedInstanceState.getString("capturedFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is stored, since a File cannot go into the Bundle directly; onCreate
        // rebuilds the File from it.
        if (capturedFile != null) {
            outState.putString("capturedFile", capturedFile.getAbsolutePath());
        }
    }

    private void getBundle() {
        // Each extra is copied only when present, so a missing extra leaves the field at its
        // default.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("PARAM_CLASS_DETAILS") != null) {
                classHeadingTxt.setText(getIntent().getStringExtra("PARAM_CLASS_DETAILS"));
            }
            if (getIntent().getStringExtra("eaExamAssignStudentMappingId") != null) {
                eaExamAssignStudentMappingId = getIntent().getStringExtra("eaExamAssignStudentMappingId");
            }
            if (getIntent().getStringExtra("eaExamAssignId") != null) {
                eaExamAssignId = getIntent().getStringExtra("eaExamAssignId");
            }
            if (getIntent().getStringExtra("homeworkSubmissionId") != null) {
                homeworkSubmissionId = getIntent().getStringExtra("homeworkSubmissionId");
            }
        }
    }

    /**
     * Creates the preference and API objects, binds the views and listeners, and finally wires the
     * adapters through checkListener.
     */
    private void initView() {
        preference = Preference.getInstance(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        apiInterface = ApiClient.getClient().create(RfApi.class);

        findViewById(R.id.im_back).setOnClickListener(this);
        tx_header = findViewById(R.id.tx_header);
        tx_header.setText(getResources().getString(R.string.submit_assignment));
        classHeadingTxt = findViewById(R.id.tx_className);
        uploadLinLay = findViewById(R.id.uploadLinLay);
        uploadLinLay.setOnClickListener(this);
        dividerView = findViewById(R.id.dividerView);

        pdfTitleTxt = findViewById(R.id.pdfTitleTxt);
        pdfRv = findViewById(R.id.pdfRv);

        imageTitleTxt = findViewById(R.id.imageTitleTxt);
        imageRv = findViewById(R.id.imageRv);

        findViewById(R.id.submitAssignmentBtn).setOnClickListener(this);

        checkListener();
    }

    /**
     * Both lists scroll horizontally, and each needs its own LayoutManager because a LayoutManager
     * can be attached to only one RecyclerView. The adapters receive the activity's own lists, not
     * copies made here.
     */
    public void checkListener() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pdfRv.setLayoutManager(linearLayoutManager);
        uploadedPdfAdapter = new UploadedPdfAdapter(this, pdfArrayList);
        pdfRv.setNestedScrollingEnabled(false);
        pdfRv.setHasFixedSize(false);
        pdfRv.setAdapter(uploadedPdfAdapter);
        uploadedPdfAdapter.setPDFItemClickListener(this);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRv.setLayoutManager(linearLayoutManager1);
        uploadedImageAdapter = new UploadedImageAdapter(this, imageArrayList);
        imageRv.setAdapter(uploadedImageAdapter);
        imageRv.setNestedScrollingEnabled(false);
        imageRv.setHasFixedSize(false);
        uploadedImageAdapter.setImageItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Returns the launching Intent with result code 1369 so the caller can tell a back
                // exit from a successful submit (5000).
                setResult(1369, getIntent());
                finish();
                break;

            case R.id.uploadLinLay:
                checkReadWriteStorageCameraPermission();
                break;

            case R.id.submitAssignmentBtn:
                checkValidation();
                break;
        }
    }

    /**
     * Validates the selection and builds the upload. With no files at all, it shows an error and
     * sends nothing.
     */
    private void checkValidation() {

        if (imageArrayList.size() <= 0 && pdfArrayList.size() <= 0) {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.select_file));
        } else {
            // Parts are named files1, files2 and so on, numbered across both lists with images
            // first. For example, 2 images and 1 PDF give files1 and files2 as images and files3
            // as the PDF.
            List<MultipartBody.Part> partList = new ArrayList<>();
            int fileCount = 0;
            // Reset before summing so that repeated submit taps do not add to the previous total.
            fileSizeInMb = 0;
            for (int i = 0; i < imageArrayList.size(); i++) {
                fileCount += 1;
                fileSizeInMb = fileSizeInMb + imageArrayList.get(i).getFileSize();
                partList.add(prepareFilePart("files" + fileCount, new
                        File(imageArrayList.get(i).getFilePath()), "image/*"));
            }

            for (int i = 0; i < pdfArrayList.size(); i++) {
                fileCount += 1;
                fileSizeInMb = fileSizeInMb + pdfArrayList.get(i).getFileSize();
                partList.add(prepareFilePart("files" + fileCount, new
                        File(pdfArrayList.get(i).getFilePath()), "application/pdf"));
            }

            // The bound is inclusive: 10.4 MB plus 14.6 MB gives 25.0 and uploads, while 25.1
            // shows the file-size error. Parts are built before this check, so they are simply
            // discarded when it fails.
            if (fileSizeInMb <= 25) {
                callUploadsApi(
                        preference.getHeader(),
                        createPartFromString(eaExamAssignStudentMappingId),
                        createPartFromString(eaExamAssignId),
                        createPartFromString(homeworkSubmissionId),
                        partList
                );
            } else {
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.file_size));
            }


        }
    }

    /**
     * All three permissions must already be granted to go straight to the picker sheet. Otherwise
     * all three are requested together under code 127, which onRequestPermissionsResult matches.
     */
    private void checkReadWriteStorageCameraPermission() {
        boolean readExternalStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean writeStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (readExternalStoragePermission && writeStoragePermission && cameraPermission) {
            readWriteStoragePermissionAllow();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    127);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 127: {
                if (grantResults.length > 0) {
                    // The indices follow the order of the request array: read storage, write
                    // storage, then camera.
                    boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (readExternalStoragePermission && writeStoragePermission && cameraPermission) {
                        readWriteStoragePermissionAllow();
                    } else {
                        readWriteStoragePermissionDeny();
                    }
                }
            }
            break;
        }
    }

    private void readWriteStoragePermissionAllow() {
        DailogImageGallery();
    }

    private void readWriteStoragePermissionDeny() {
        showSettingsDialog();
    }

    /**
     * Shown when any of the three permissions is refused, offering the app details settings page
     * as the way to grant them.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 has no case in onActivityResult, so returning from settings triggers
        // nothing until the upload area is tapped again.
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a new bottom sheet on every call, with three options. The gallery and file options
     * start the picker activities, which return under codes 1002 and 1001; the camera option uses
     * 6600.
     */
    private void DailogImageGallery() {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dailog_camera_gallery_file);

        linear_gallery = (LinearLayout) bottomSheetDialog.findViewById(R.id.linear_gallery);
        linear_camera = (LinearLayout) bottomSheetDialog.findViewById(R.id.linear_camera);
        linear_fileExplorer = (LinearLayout) bottomSheetDialog.findViewById(R.id.linear_fileExplorer);
        linear_gallery.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();

            // The picker opens unless 15 or more files are already selected, and may add only the rest.
            int galleryCount = 15 - (imageArrayList.size() + pdfArrayList.size());

            if (galleryCount > 0) {
                Intent intent = new Intent(SubmitAssignmentActivity.this, OpenImageGalleryActivity.class);
                // The picker receives the remaining slot count and the current size total so it
                // can enforce both limits on its side.
                intent.putExtra("SELECTCOUNT", galleryCount);
                intent.putExtra("FILE_SIZE", fileSizeInMb);
                startActivityForResult(intent, 1002);
            }

        });

        // callCamera reads capturedFile state before the sheet is dismissed; the order does not
        // affect the result.
        linear_camera.setOnClickListener(v -> {
            callCamera();
            bottomSheetDialog.dismiss();
        });

        linear_fileExplorer.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // Same 15-file cap as the gallery option.
            int pdfCount = 15 - (imageArrayList.size() + pdfArrayList.size());
            if (pdfCount > 0) {
                Intent intent = new Intent(SubmitAssignmentActivity.this, OpenPDFGalleryActivity.class);
                intent.putExtra("SELECTCOUNT", pdfCount);
                intent.putExtra("FILE_SIZE", fileSizeInMb);
                startActivityForResult(intent, 1001);
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE or when the temp file cannot be
     * created. The IOException is swallowed, so photoFile stays null and the camera is not
     * started.
     */
    public void callCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = getImageFile();
                capturedFile = photoFile;
            } catch (IOException ignored) {
            }
            if (photoFile != null) {
                // The camera app gets a content Uri from the FileProvider, not a file path. The
                // authority string must match a provider declared for this app, or getUriForFile
                // throws.
                Uri uri = FileProvider.getUriForFile(
                        this,
                        "com.velvitec.onlinecourse.provider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, 6600);
            }
        }
    }

    /**
     * Creates a new, uniquely named empty .jpg in the app's external Pictures directory.
     * createTempFile appends random characters after the timestamp prefix, so two captures in the
     * same second still get distinct files.
     */
    private File getImageFile() throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss",
                        Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDirectory =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,  //prefix
                ".jpg",         //suffix
                storageDirectory       //directory
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed pickers and captures are ignored, so the lists change only on
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1001:
                    if (data != null) {
                        // Paths are appended to the existing selection, not replacing it. The
                        // picker's SELECTCOUNT is what keeps the combined count within 15.
                        String[] sPDF = data.getStringArrayExtra("FILEPATH");
                        for (int i = 0; i < sPDF.length; i++) {
                            ShowUploadedPdfModel model = new ShowUploadedPdfModel();
                            model.setFilePath(sPDF[i]);
                            // Bytes are turned into decimal megabytes: a 2,500,000-byte file gives
                            // 2.5. File.length() returns 0 for a path that does not exist.
                            double fileSize = new File(sPDF[i]).length() * 0.000001;
                            model.setFileSize(fileSize);
                            pdfArrayList.add(model);
                        }

                        if (pdfArrayList.size() > 0) {
                            dividerView.setVisibility(View.VISIBLE);
                            pdfRv.setVisibility(View.VISIBLE);
                            pdfTitleTxt.setVisibility(View.VISIBLE);
                            // Shows the divider, list and count once at least one PDF is selected,
                            // then scrolls back to the first item.
                            pdfTitleTxt.setText("Uploaded PDF’s (" + pdfArrayList.size() + ")");
                            uploadedPdfAdapter.notifyDataSetChanged();
                            pdfRv.scrollTo(0, 2);
                            pdfRv.getLayoutManager().scrollToPosition(0);
                            pdfRv.invalidate();
                        }
                    }
                    break;

                case 1002:
                    if (data != null) {
                        String[] sImages = data.getStringArrayExtra("FILEPATH");
                        String[] sImagesType = data.getStringArrayExtra("FILETYPE");
                        for (int i = 0; i < sImages.length; i++) {
                            ShowUploadedImageModel model = new ShowUploadedImageModel();
                            model.setFilePath(sImages[i]);

                            // Same byte-to-megabyte conversion as for PDFs.
                            double fileSize = new File(sImages[i]).length() * 0.000001;
                            model.setFileSize(fileSize);
                            imageArrayList.add(model);
                        }
                        if (imageArrayList.size() > 0) {
                            dividerView.setVisibility(View.VISIBLE);
                            imageRv.setVisibility(View.VISIBLE);
                            imageTitleTxt.setVisibility(View.VISIBLE);
                            imageTitleTxt.setText("Uploaded Images (" + imageArrayList.size() + ")");
                            uploadedImageAdapter.notifyDataSetChanged();
                            imageRv.scrollTo(0, 2);
                            imageRv.getLayoutManager().scrollToPosition(0);
                            imageRv.invalidate();
                        }
                    }
                    break;

                case 6600:
                    // capturedFile survives a recreation of this screen while the camera was open
                    // (onSaveInstanceState), so the capture is not lost to a null field.
                    try {
                        // Any exception here is swallowed, including a null capturedFile, and in
                        // that case no image is added.
                        if (capturedFile.exists()) {
                            String path = capturedFile.getAbsolutePath();
                            if (path.length() > 0) {
                                ShowUploadedImageModel model = new ShowUploadedImageModel();
                                // A fresh File is built from the path so the size reflects what
                                // the camera actually wrote.
                                double fileSize = new File(path).length() * 0.000001;
                                model.setFileSize(fileSize);
                                model.setFilePath(path);
                                imageArrayList.add(model);

                                dividerView.setVisibility(View.VISIBLE);
                                if (imageArrayList.size() > 0) {
                                    imageRv.setVisibility(View.VISIBLE);
                                    imageTitleTxt.setVisibility(View.VISIBLE);
                                    imageTitleTxt.setText("Uploaded Images (" + imageArrayList.size() + ")");
                                    uploadedImageAdapter.notifyDataSetChanged();
                                    imageRv.scrollTo(0, 2);
                                    imageRv.getLayoutManager().scrollToPosition(0);
                                    imageRv.invalidate();
                                }
                            }
                        }

                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
        // Passed on to the superclass after local handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, File image, String type) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(type), image);
        return MultipartBody.Part.createFormData(partName, image.getName(), requestFile);
    }

    /**
     * Sends an id as a plain form field. A null id returns null instead of building a body.
     */
    private RequestBody createPartFromString(String descriptionString) {
        if (descriptionString == null) {
            return null;
        }
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Shows a non-cancellable progress dialog, then enqueues the upload asynchronously. Both
     * callbacks dismiss the dialog.
     */
    private void callUploadsApi(String token, RequestBody eaExamAssignStudentMappingId,
                                RequestBody eaExamAssignId, RequestBody homeworkSubmissionId,
                                List<MultipartBody.Part> partList) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();

        Call<SubmitAssignmentResponseModel> call = apiInterface.submitAssignment(token,
                eaExamAssignStudentMappingId, eaExamAssignId,
                homeworkSubmissionId, partList);
        call.enqueue(new Callback<SubmitAssignmentResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<SubmitAssignmentResponseModel> call, @NonNull Response<SubmitAssignmentResponseModel> response) {
                progressDialog.dismiss();
                // A 200 response finishes the screen with result 5000 only when success is true. A
                // null or false success shows the server's message instead, and a null body shows
                // nothing.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        SubmitAssignmentResponseModel submitAssignmentResponseModel = response.body();
                        if (submitAssignmentResponseModel.getSuccess() != null && submitAssignmentResponseModel.getSuccess()) {
                            Utility.showSnackBar(findViewById(android.R.id.content), submitAssignmentResponseModel.getMessage());
                            Intent intent = getIntent();
                            setResult(5000, intent);
                            finish();
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), submitAssignmentResponseModel.getMessage());
                        }
                    }
                }
                // A 500 response gets a generic no-data message. Other non-200 codes only close
                // the dialog.
                if (response.code() == 500) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data_found));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubmitAssignmentResponseModel> call, @NonNull Throwable t) {
                // Network or conversion failures land here and show a generic error.
                call.cancel();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onRemoveImageItemClickedListener(int pos) {
        imageArrayList.remove(pos);
        imageTitleTxt.setText("Uploaded Images (" + imageArrayList.size() + ")");
        uploadedImageAdapter.notifyDataSetChanged();
        imageRv.scrollTo(0, 2);
        imageRv.getLayoutManager().scrollToPosition(0);
        imageRv.invalidate();
        if (imageArrayList.size() == 0) {
            imageRv.setVisibility(View.GONE);
            imageTitleTxt.setVisibility(View.GONE);
        }
        // The divider stays visible while either list still has items.
        hideLine();
    }

    @Override
    public void onImageClickedListener(int pos) {
        Intent intent = new Intent(this, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // Passes the local file path to the viewer under the URL key.
        bundle.putString("PARAM_IMAGE_URL", imageArrayList.get(pos).getFilePath());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPDFItemClickedListener(int pos) {
        showFile("application/pdf", new File(pdfArrayList.get(pos).getFilePath()));
    }

    /**
     * Opens the file in any app that can view the given MIME type. FLAG_ACTIVITY_NO_HISTORY keeps
     * that viewer out of the back stack, and a toast appears when no app can handle it.
     */
    public void showFile(String fileType, File fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName.toString())), fileType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "No suitable app found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRemovePDFItemClickedListener(int pos) {
        pdfArrayList.remove(pos);
        pdfTitleTxt.setText("Uploaded PDF’s (" + pdfArrayList.size() + ")");
        uploadedPdfAdapter.notifyDataSetChanged();
        pdfRv.scrollTo(0, 2);
        pdfRv.getLayoutManager().scrollToPosition(0);
        pdfRv.invalidate();
        if (pdfArrayList.size() == 0) {
            pdfRv.setVisibility(View.GONE);
            pdfTitleTxt.setVisibility(View.GONE);
        }
        hideLine();
    }

    /**
     * Called after either list shrinks. Hides the divider only when both lists are empty.
     */
    public void hideLine() {
        if (imageArrayList.size() == 0 && pdfArrayList.size() == 0) {
            dividerView.setVisibility(View.GONE);
        }
    }
}
