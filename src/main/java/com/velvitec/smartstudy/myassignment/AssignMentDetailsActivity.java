/*
 * Shows one assignment's details from a server: image and PDF attachments, numbered instructions
 * and a question list, with a button that opens a submission screen. Setup binds views, reads
 * intent extras, sends a Retrofit request, then attaches adapters to lists that start empty. The
 * response callback adds to those same list objects and notifies the adapters. Tapping a PDF
 * stores its path and checks storage permissions. It then opens a copy already in the public
 * Downloads folder, or queues a DownloadManager download whose completion receiver opens the file.
 * A result from the submission screen closes this screen too.
 */
package com.velvitec.smartstudy.myassignment;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.adapter.AssignMentDetailsAdapter;
import com.velvitec.smartstudy.myassignment.adapter.AssignmentSummaryImageAdapter;
import com.velvitec.smartstudy.myassignment.adapter.AssignmentSummaryPDFAdapter;
import com.velvitec.smartstudy.myassignment.model.MyAssignmentDetailsPost;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails.InstructionList;
import com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails.ResponseGetAssignmentSummaryModel;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.EqualSpacingItemDecoration;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignMentDetailsActivity extends AppCompatActivity implements View.OnClickListener, AssignMentDetailsAdapter.OnClickListener, AssignmentSummaryPDFAdapter.OnSummaryPDFItemClickListener, AssignmentSummaryImageAdapter.OnSummaryImageItemClickListener {

    /**
     * Supplies the header string sent with the assignment request.
     */
    Preference preference;
    /**
     * Set from the response's data. It is separate from eaPaperTemplateID, which comes from the
     * intent and is sent in the request.
     */
    String EAPaperTemplateID = "";
    RecyclerView questionRv;
    private ImageView im_back;
    /**
     * Static handle set to the current instance during initialisation.
     */
    public static AssignMentDetailsActivity assignMentDetailsActivity;
    RfApi apiInterface;
    ProgressDialog progressDialog;
    /**
     * Flattened questions from every question group in the response. Indexes here match adapter
     * positions, which onQuestionClick relies on.
     */
    private List<ResponseGetAssignmentSummaryModel.QuestionList> assignmentSummaryQuestionHeaderList = new ArrayList<>();
    RecyclerView imageRv;
    RecyclerView pdfRv;
    /**
     * Attachment lists handed to the horizontal PDF and image adapters; filled only by the
     * response callback.
     */
    List<ResponseGetAssignmentSummaryModel.PdfFileList> pdfArrayList = new ArrayList<>();
    List<ResponseGetAssignmentSummaryModel.ImgFileList> imageArrayList = new ArrayList<>();
    LinearLayout instructionLinLay, instructionParentLinLay;
    TextView instructionTxt, viewMoreTxt, noOfQuestionTxt;
    private TextView pdfTitleTxt, imageTitleTxt, tx_header, tx_className, classHeadingTxt;
    RelativeLayout pdfHeaderRelLay, imageHeaderRelLay;
    private String stHeader, eaPaperTemplateID;
    private String stEAExamAssignID, stEAExamAssignStudentMappingID, stHomeworkSubmissionID;
    /**
     * pdfPath keeps the last tapped PDF's path across the asynchronous permission request. result
     * is written by the download task and its receiver.
     */
    String pdfPath = "", result = "";
    /**
     * Full instruction list; addInstruction decides how many rows are shown.
     */
    List<InstructionList> instructionArrayList = new ArrayList<>();
    private AssignMentDetailsAdapter assignMentDetailsAdapter;
    private Button proceedAssignStudentBtn;
    AssignmentSummaryPDFAdapter assignmentSummaryPDFAdapter;
    AssignmentSummaryImageAdapter assignmentSummaryImageAdapter;
    RecyclerView addInstructionRv;
    /**
     * The currently registered download-complete receiver, kept so onDestroy can unregister it;
     * null when none is registered.
     */
    BroadcastReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_details);
        // The layout must be set before initilized, because every view lookup there depends on it.
        initilized();
    }

    //*********************************INITILIZED*********************************
    private void initilized() {
//**********Component Id's*********
        assignMentDetailsActivity = this;
        // View lookups must come before getIntentData, which hides proceedAssignStudentBtn and
        // writes tx_className.
        instructionTxt = findViewById(R.id.instructionTxt);
        instructionLinLay = findViewById(R.id.instructionLinLay);
        viewMoreTxt = findViewById(R.id.viewMoreTxt);
        noOfQuestionTxt = findViewById(R.id.noOfQuestionTxt);
        instructionParentLinLay = findViewById(R.id.instructionParentLinLay);
        viewMoreTxt.setOnClickListener(this);
        // Empty VM policy so file:// URIs can be handed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        proceedAssignStudentBtn = findViewById(R.id.proceedAssignStudentBtn);
          /* Recycler view*/
        questionRv = findViewById(R.id.questionRv);
        imageRv = findViewById(R.id.imageRv);
        pdfRv = findViewById(R.id.pdfRv);
        imageHeaderRelLay = findViewById(R.id.imageHeaderRelLay);
        pdfHeaderRelLay = findViewById(R.id.pdfHeaderRelLay);
        pdfTitleTxt = findViewById(R.id.pdfTitleTxt);
        classHeadingTxt = findViewById(R.id.tx_header);
        imageTitleTxt = findViewById(R.id.imageTitleTxt);
        tx_header = findViewById(R.id.tx_header);
        tx_className = findViewById(R.id.tx_className);
        im_back = findViewById(R.id.im_back);
        preference = Preference.getInstance(AssignMentDetailsActivity.this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        // The request needs eaPaperTemplateID from the intent, so intent reading comes before the
        // API call. Adapters are attached after the call is queued, and the callback uses them
        // when the response arrives.
        getIntentData();
        setonClickListener();
        callAssignMentDetailsApi();
        setUpAdapter();
    }

    //************************************ GET INTENT DATA****************************************
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            stHeader = intent.getStringExtra("PARAM_CLASS_DETAILS");
            eaPaperTemplateID = intent.getStringExtra("eaPaperTemplateID");
            stEAExamAssignID = intent.getStringExtra("eaExamAssignId");
            stEAExamAssignStudentMappingID = intent.getStringExtra("eaExamAssignStudentMappingId");
            stHomeworkSubmissionID = intent.getStringExtra("homeworkSubmissionId");
            int assignmentStatus = intent.getIntExtra("PARAM_ASSIGNMENT_STATUS", 0);
            // Statuses 5, 13 and 14 hide the proceed button. A missing extra defaults to 0, so the
            // button keeps its layout visibility.
            if (assignmentStatus == 5 || assignmentStatus == 13 || assignmentStatus == 14) {
                proceedAssignStudentBtn.setVisibility(View.GONE);
            }
            // The PARAM_CLASS_DETAILS extra is shown as the class name and later forwarded to the
            // submission screen.
            tx_className.setText(stHeader);

        }

    }

    //****************************SETUP ADAPTER*************************************
    private void setUpAdapter() {
        questionRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a spacing decoration of 20 between vertical question rows.
        questionRv.addItemDecoration(new EqualSpacingItemDecoration(20, RecyclerView.VERTICAL));
        assignMentDetailsAdapter = new AssignMentDetailsAdapter(AssignMentDetailsActivity.this, assignmentSummaryQuestionHeaderList);
        questionRv.setAdapter(assignMentDetailsAdapter);
        assignMentDetailsAdapter.setOnQuestionClickListener(this);
        LinearLayoutManager pdfLayoutManager = new LinearLayoutManager(this);
        pdfLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pdfRv.setLayoutManager(pdfLayoutManager);
        assignmentSummaryPDFAdapter = new AssignmentSummaryPDFAdapter(AssignMentDetailsActivity.this, pdfArrayList);
        // Nested scrolling is turned off for both horizontal attachment lists so they don't take
        // scroll gestures from the enclosing layout.
        pdfRv.setNestedScrollingEnabled(false);
        pdfRv.setHasFixedSize(false);
        pdfRv.setAdapter(assignmentSummaryPDFAdapter);
        assignmentSummaryPDFAdapter.setPDFItemClickListener(this);
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(this);
        imageLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        imageRv.setLayoutManager(imageLayoutManager);
        assignmentSummaryImageAdapter = new AssignmentSummaryImageAdapter(AssignMentDetailsActivity.this, imageArrayList);
        imageRv.setNestedScrollingEnabled(false);
        imageRv.setHasFixedSize(false);
        imageRv.setAdapter(assignmentSummaryImageAdapter);
        assignmentSummaryImageAdapter.setImageItemClickListener(this);
    }

    //*********SETONCLICKLISTENER********
    private void setonClickListener() {
        im_back.setOnClickListener(this);
        proceedAssignStudentBtn.setOnClickListener(this);
    }

    //******************CALL ASSIGNMENT DETAILS API*****************************
    private void callAssignMentDetailsApi() {
        MyAssignmentDetailsPost myAssignmentDetailsPost = new MyAssignmentDetailsPost();
        myAssignmentDetailsPost.setEAPaperTemplateID(eaPaperTemplateID);
        // When offline only a snackbar is shown and no request is sent. The lists stay empty and
        // nothing retries.
        if (Utility.checkInternetConnection(AssignMentDetailsActivity.this)) {
            callGetAssignmentSummaryListApi(preference.getHeader(), myAssignmentDetailsPost);
        } else {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }
    }

    //*****************************onClick*********************
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                // Back returns result code 1369 with the intent this screen was started with.
                setResult(1369, getIntent());
                finish();
                break;
            case R.id.proceedAssignStudentBtn:
                Intent intent = new Intent(AssignMentDetailsActivity.this, SubmitAssignmentActivity.class);
                intent.putExtra("eaPaperTemplateID", eaPaperTemplateID);
                intent.putExtra("PARAM_CLASS_DETAILS", stHeader);
                intent.putExtra("eaExamAssignStudentMappingId", stEAExamAssignStudentMappingID);
                intent.putExtra("eaExamAssignId", stEAExamAssignID);
                intent.putExtra("homeworkSubmissionId", stHomeworkSubmissionID);
                // Request code 5000 is matched in onActivityResult, which closes this screen once
                // the submission screen returns.
                startActivityForResult(intent, 5000);
                break;
            case R.id.viewMoreTxt:
                // The label text itself holds the expand state. If it reads "view more", the list
                // expands and the label switches to "view less"; otherwise it collapses to two
                // rows.
                if (viewMoreTxt.getText().toString().equals(getResources().getString(R.string.view_more))) {
                    viewMoreTxt.setText(getResources().getString(R.string.view_less));
                    addInstruction(instructionArrayList, true);
                } else {
                    viewMoreTxt.setText(getResources().getString(R.string.view_more));
                    addInstruction(instructionArrayList, false);
                }
                break;
        }
    }

    //************************************API CALL****************************************
    private void callGetAssignmentSummaryListApi(String header, MyAssignmentDetailsPost myAssignmentDetailsPost) {

        // A new non-cancelable dialog blocks the screen until the callback dismisses it.
        progressDialog = new ProgressDialog(AssignMentDetailsActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        Call<ResponseGetAssignmentSummaryModel> call = apiInterface.GetAssignmentDetails(header, myAssignmentDetailsPost);

        call.enqueue(new Callback<ResponseGetAssignmentSummaryModel>() {
            @Override
            public void onResponse(Call<ResponseGetAssignmentSummaryModel> call, Response<ResponseGetAssignmentSummaryModel> response) {
                // The dialog is dismissed first, so every response code clears it, including codes
                // that show nothing else.
                progressDialog.dismiss();
                // Only a 200 with a body fills the screen. A 500 shows a no-data snackbar; other
                // codes leave the screen as it is.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        ResponseGetAssignmentSummaryModel responseGetAssignmentSummaryModel = response.body();
                        // A false success flag or missing data hides the question count and
                        // instructions and shows the server's message instead.
                        if (responseGetAssignmentSummaryModel.getSuccess() && responseGetAssignmentSummaryModel.getData() != null) {
                            EAPaperTemplateID = responseGetAssignmentSummaryModel.getData().getEAPaperTemplateID();
                            // The image section shows only for a non-empty list, titled with its
                            // count. For example, 3 images give "Images (3)".
                            if (responseGetAssignmentSummaryModel.getData().getImgFileList() != null && responseGetAssignmentSummaryModel.getData().getImgFileList().size() > 0) {
                                imageHeaderRelLay.setVisibility(View.VISIBLE);
                                imageTitleTxt.setText("Images (" + responseGetAssignmentSummaryModel.getData().getImgFileList().size() + ")");
                                imageRv.setVisibility(View.VISIBLE);
                                // Items are appended, not replaced, so the list holds one
                                // response's items because the request runs once per screen
                                // creation.
                                imageArrayList.addAll(responseGetAssignmentSummaryModel.getData().getImgFileList());
                                assignmentSummaryImageAdapter.notifyDataSetChanged();
                            } else {
                                imageHeaderRelLay.setVisibility(View.GONE);
                                imageRv.setVisibility(View.GONE);
                                imageTitleTxt.setVisibility(View.GONE);
                            }
                            // Same rule for PDFs: for example, 2 files give "PDF files (2)". An
                            // empty or missing list hides the header, list and title.
                            if (responseGetAssignmentSummaryModel.getData().getPdfFileList() != null && responseGetAssignmentSummaryModel.getData().getPdfFileList().size() > 0) {
                                pdfHeaderRelLay.setVisibility(View.VISIBLE);
                                pdfTitleTxt.setText("PDF files (" + responseGetAssignmentSummaryModel.getData().getPdfFileList().size() + ")");
                                pdfRv.setVisibility(View.VISIBLE);
                                pdfArrayList.addAll(responseGetAssignmentSummaryModel.getData().getPdfFileList());
                                assignmentSummaryPDFAdapter.notifyDataSetChanged();
                            } else {
                                pdfHeaderRelLay.setVisibility(View.GONE);
                                pdfRv.setVisibility(View.GONE);
                                pdfTitleTxt.setVisibility(View.GONE);
                            }
                            if (responseGetAssignmentSummaryModel.getData().getInstructionList() != null && responseGetAssignmentSummaryModel.getData().getInstructionList().size() > 0) {
                                instructionLinLay.setVisibility(View.VISIBLE);
                                instructionTxt.setVisibility(View.VISIBLE);
                                instructionParentLinLay.setVisibility(View.VISIBLE);
                                instructionArrayList.addAll(responseGetAssignmentSummaryModel.getData().getInstructionList());
                                // Instructions first render collapsed, showing at most two rows.
                                addInstruction(instructionArrayList, false);

                            } else {
                                instructionParentLinLay.setVisibility(View.GONE);
                                instructionLinLay.setVisibility(View.GONE);
                                instructionTxt.setVisibility(View.GONE);
                            }
                            if (responseGetAssignmentSummaryModel.getData().getQuestionData() != null && responseGetAssignmentSummaryModel.getData().getQuestionData().size() > 0) {
                                // Questions from every group are merged into one list. For
                                // example, groups of 2 and 3 questions give 5 entries and the
                                // label "5 Questions".
                                for (int i = 0; i < responseGetAssignmentSummaryModel.getData().getQuestionData().size(); i++) {
                                    assignmentSummaryQuestionHeaderList.addAll(responseGetAssignmentSummaryModel.getData().getQuestionData().get(i).getQuestionList());
                                }
                                // Only counts above one use the plural, so a single question reads
                                // "1 Question".
                                if(assignmentSummaryQuestionHeaderList.size() > 1){
                                    noOfQuestionTxt.setText(assignmentSummaryQuestionHeaderList.size() + " Questions");
                                }else {
                                    noOfQuestionTxt.setText(assignmentSummaryQuestionHeaderList.size() + " Question");
                                }

                                assignMentDetailsAdapter.notifyDataSetChanged();
                            } else {
                                noOfQuestionTxt.setVisibility(View.GONE);
                            }
                        } else {
                            noOfQuestionTxt.setVisibility(View.GONE);
                            instructionParentLinLay.setVisibility(View.GONE);
                            instructionLinLay.setVisibility(View.GONE);
                            instructionTxt.setVisibility(View.GONE);
                            Utility.showSnackBar(findViewById(android.R.id.content), responseGetAssignmentSummaryModel.getMessage());
                        }
                    }

                }
                // Checked separately from 200, so a 500 shows the no-data snackbar while the rest
                // of the screen stays as set up.
                if (response.code() == 500) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data_found));

                }
            }

            @Override
            public void onFailure(Call<ResponseGetAssignmentSummaryModel> call, Throwable t) {
                // On network failure the call is cancelled, the dialog closed and a generic error
                // shown.
                call.cancel();
                progressDialog.dismiss();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

            }
        });
    }

    /**
     * Rebuilds the instruction container from scratch on every call, so toggling never duplicates
     * rows. Rows are numbered from 1. With flag false only indexes 0 and 1 are added; with true
     * all are. For example, 5 instructions collapsed show "1. …" and "2. …", and expanded show 1
     * through 5.
     */
    private void addInstruction(List<InstructionList> instructionArrayList, boolean flag) {
        instructionLinLay.removeAllViews();
        // The toggle label appears only when there are more than two instructions, since two or
        // fewer always fit in collapsed mode.
        if (instructionArrayList.size() > 2) {
            viewMoreTxt.setVisibility(View.VISIBLE);
        } else {
            viewMoreTxt.setVisibility(View.GONE);
        }
        for (int i = 0; i < instructionArrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each row is inflated for every instruction, even rows not added in collapsed mode.
            View addView = inflater.inflate(R.layout.instruction_tem, null);
            TextView instructionTitleTxt = addView.findViewById(R.id.instructionTitleTxt);
            instructionTitleTxt.setText((i + 1) + ". " + instructionArrayList.get(i).getInstruction());
            if (flag == false) {
                if (i < 2) {
                    instructionLinLay.addView(addView);
                }
            } else {
                instructionLinLay.addView(addView);
            }
        }
    }

    @Override
    public void onQuestionClick(View view, int position) {
        Intent intent = new Intent(AssignMentDetailsActivity.this, QuestionDisplayActivity.class);
        // position indexes the flattened question list. questionNumber is 1-based for display.
        intent.putExtra("question", assignmentSummaryQuestionHeaderList.get(position).getQuestionDescription());
        intent.putExtra("answer", assignmentSummaryQuestionHeaderList.get(position).getQuestionAnswer());
        intent.putExtra("questionNumber", (position + 1));
        startActivity(intent);
    }

    @Override
    public void onImageClickedListener(int position) {
        Intent intent = new Intent(AssignMentDetailsActivity.this, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        // The image's file path is passed as the URL the viewer loads.
        bundle.putString("PARAM_IMAGE_URL", imageArrayList.get(position).getFilePath());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPDFItemClickedListener(int position) {
        // The path is stored before the permission check, because a granted request resumes later
        // through onRequestPermissionsResult.
        pdfPath = pdfArrayList.get(position).getFilePath();
        checkReadWriteStoragePermission();
    }

    /**
     * Runs only when both storage permissions are held and does nothing for an empty path.
     */
    private void readWriteStoragePermissionAllow() {
        if (!TextUtils.isEmpty(pdfPath)) {
            // The file name is the text after the last '/'. For example, ".../docs/week1.pdf"
            // gives "week1.pdf".
            String[] pathArray = pdfPath.split("/");
            String name = pathArray[pathArray.length - 1];
            // Any file with that name in public Downloads counts as already downloaded and is
            // opened directly, without a network request.
            if (checkFileDownloadOrNot(name)) {
                File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
                showFile("application/pdf", file1);
            } else {
                new DownLoadMediaTask(pdfPath, name).execute();
            }
        }
    }

    private void readWriteStoragePermissionDeny() {

    }

    /**
     * Checks existence only; size and content are not examined.
     */
    public boolean checkFileDownloadOrNot(String name) {
        boolean flag = false;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        if (file.exists()) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted1 = false, isGranted2 = false;
        // 128 is the request code used in checkReadWriteStoragePermission. An empty result array,
        // as when the request is cancelled, does nothing.
        if (requestCode == 128) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isGranted1 = true;
                }
                // The two results follow the order requested: read first, then write. Both must be
                // granted to continue.
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    isGranted2 = true;
                }
                if (isGranted1 && isGranted2) {
                    readWriteStoragePermissionAllow();
                } else {
                    readWriteStoragePermissionDeny();
                }
            }
        }
    }

    private void checkReadWriteStoragePermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Proceeds at once if both are already held; otherwise the system prompt is shown and the
        // flow resumes in onRequestPermissionsResult.
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            readWriteStoragePermissionAllow();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 128);
        }
    }

    public void showFile(String mimeType, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file.toString())), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Checking for a matching app first avoids ActivityNotFoundException; with none, a toast
        // is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(AssignMentDetailsActivity.this, "No suitable app found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues a DownloadManager download into public Downloads under the same name
     * checkFileDownloadOrNot looks for. A later tap on the same PDF then opens the local copy.
     */
    class DownLoadMediaTask extends AsyncTask<Void, String, String> {
        String path;
        String fileName;
        File apkStorage = null;

        public DownLoadMediaTask(String path, String fileName) {
            this.path = path;
            this.fileName = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the activity's progressDialog field. It is closed by the completion receiver,
            // or at once when the download can't be queued, or when the screen closes.
            progressDialog = new ProgressDialog(AssignMentDetailsActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            progressDialog.show();
        }

        protected String doInBackground(Void... arg0) {
            try {
                String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
                // destination path of the file
                String destinationPath = downloadDir + fileName;
                final Uri uri = Uri.parse("file://" + destinationPath);

                // get download service and enqueue file
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path));
                request.setDescription("Downloading....");
                request.setTitle(" TITLE ");
                request.setDestinationUri(uri);

                final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // The returned download id is not kept. The receiver below does not compare ids,
                // so the first completion broadcast it gets opens the file and unregisters it.
                manager.enqueue(request);

                // set BroadcastReceiver to open the PDF when the download completes
                BroadcastReceiver onComplete = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Runs on the main thread, so it can open the viewer and dismiss the
                        // dialog.
                        Log.d("Update status", "Download completed");
                        result = "sucess";
                        File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                        showFile("application/pdf", file1);
                        progressDialog.dismiss();
                        // Unregistering here and clearing the field keeps onDestroy from
                        // unregistering the same receiver a second time.
                        unregisterReceiver(this);
                        downloadReceiver = null;
                    }
                };

                // register receiver for when the download is complete
                registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // Stored so the receiver can be removed in onDestroy if the screen closes before
                // the download finishes.
                downloadReceiver = onComplete;

            } catch (Exception e) {

                e.printStackTrace();
                progressDialog.dismiss();

                // A failure before queueing leaves result empty.
                result = "";

            }

            // Returns result as it stands. It is empty unless an earlier completion broadcast
            // already set it.
            return result;
        }

        /**
         * The task's return value is not used after it finishes.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the null check.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        // Dismissing a showing dialog here keeps it from outliving its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the submission screen, whatever its result code, closes this screen with
        // result 5000 and the original intent.
        if (requestCode == 5000) {
            setResult(5000, getIntent());
            finish();
        }
    }
}
