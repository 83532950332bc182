/*
 * Lists the paper sets of one subject and year and lets the user save a set's solved questions for
 * offline use, delete that saved data, or open, fetch and delete the set's PDF. onCreate reads the
 * intent extras, registers a local broadcast receiver and builds the list from the database;
 * SolvedGridAdapter calls back into this activity with a row position. Saving runs through a
 * permission check, getPaperSetQuestion and DownloadService, whose DownloadReceiver flags the
 * saved row; PDFs are queued for DownloadDataService by downloadPaper, and mReceiver applies
 * TYPE_PAPER broadcasts to rows. The fields positionId, paperPosition and model carry the chosen
 * row between these asynchronous steps.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.solvedquesgrid;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.PDFActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.LstResult;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.RfPaperDownload;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.MasterQuestion;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.RfPaperQuesAns;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.SubQuestion;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.service.DownloadService;
import com.velvitec.smartstudy.service.PdfDownloadService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's row-callback target, the click listener of the guide overlay, and the
 * retry callback of the no-internet dialog, so all user actions on rows end up in the methods
 * below.
 */
public class SolvedGridActivity extends AppCompatActivity implements SolvedGridAdapter.onViewPaper, View.OnClickListener, SolvedGridAdapter.onSaveClick, Utility.onRetryButtonClick {

    /**
     * Request code that showPermissionDialog uses in the PDF flow; it works as a case label in
     * onRequestPermissionsResult because a final field with a constant initializer is a
     * compile-time constant.
     */
    private final int permission = 123;
    RecyclerView rvQuestions;

    SolvedGridAdapter adapter;
    /**
     * Rows read from the database in inItUi; every position handed over by the adapter indexes
     * into this list.
     */
    private List<QuestionGridModel> topicList;
    DatabaseManager databaseManager;

    private String subId;
    private Button btnSave;
    private List<Image> images;
    RfApi apiInterface;
    private ProgressDialog progressDialog;
    Preference preference;
    /**
     * Row index saved by onSaveOffline and askPdfPermission; read later by the question response
     * for the set name, by the permission result, and by DownloadReceiver for the PDF result.
     */
    int paperPosition;
    /**
     * Row last chosen; onPermissionGranted and onRequestPermissionsResult read its paper set id
     * and flags, so it must be set before either runs.
     */
    private QuestionGridModel model;


    RelativeLayout rlOverlay, rr_22popup, rr_11popup;
    private TextView tx_next, tx_done, tx_previous;
    ProgressDialog dialog;
    Disposable disposable;
    /**
     * Row index read by downloadPaper's response and by onRetryClick; set by the row callbacks and
     * the delete dialog.
     */
    private int positionId;
    private DownloadDataDBController downloadDataDBController;
    private TextView textDownloding;
    BottomSheetDialog dailogDelete;

    String yearId;
    String paperSetId;
    String favInfoHeading, favInfoSubHeading, favInfoDescription, subName, paperSetName;

    /**
     * Collects every question parsed by getPaperSetQuestion; it is not cleared between calls, so
     * repeated saves append to it.
     */
    List<QuestionIndexModel> quesList;
    /**
     * Both default to -1 when absent from the extras and are passed unchanged to the adapter.
     */
    int selectedQuestionIndex,selectedSectionIndex;
    boolean isHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_sol_grid);

        // Recreates the shared controller when it is null, so insertDataActivity on the next line
        // never runs on a null reference.
        if(SplashActivity.fireBaseDataController==null){
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        databaseManager = DatabaseManager.getInstance(this);
        preference = Preference.getInstance(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            favInfoHeading = bundle.getString(Constant.KEY_HEADING_TITLE);
            favInfoSubHeading = bundle.getString(Constant.KEY_SUB_TITLE);
            favInfoDescription = bundle.getString(Constant.KEY_DESCRIPTION_TITLE);
            yearId = bundle.getString(Constant.KEY_YEAR_ID);
            paperSetId = bundle.getString(Constant.KEY_PAPER_ID);
            subName = bundle.getString(Constant.KEY_SUBJECT_NAME);
            paperSetName = bundle.getString(Constant.KEY_PAPER_NAME);
            subId = bundle.getString(Constant.KEY_SUBJECT_ID);
            // Missing keys give -1, which the adapter receives as the selected section and
            // question.
            selectedQuestionIndex = bundle.getInt(Constant.KEY_SLECTED_QUE,-1);
            selectedSectionIndex = bundle.getInt(Constant.KEY_SLECTED_SECTION,-1);
            isHidden = bundle.getBoolean(Constant.KEY_HIDDEN);
        }

        // The receiver reads topicList and adapter, which inItUi sets just after; it is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.aa.D");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // The header reads paperSetName, so it must run after the extras are copied into the
        // fields.
        inItHeader();
        inItUi();

    }

    // Updates the paper download state of the matching row from download broadcasts
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int inProgress;
            // Only paper broadcasts change rows; any other type still falls through to the refresh
            // at the end.
            if (intent.getStringExtra("type").equals(Constant.TYPE_PAPER)) {
                inProgress = intent.getIntExtra("inProgress", 0);
                String id = intent.getStringExtra("id");
                intent.getStringExtra("pdfpath");
                Log.e("Jorvan", "study");
                // Every row whose paper set id equals the broadcast id takes the "inProgress"
                // value (0 when absent); downloadPaper sets 2 while queued, deletion sets 0, and
                // askPdfPermission opens the PDF only when the row holds 1 and the file exists.
                for (int i = 0; i < topicList.size(); i++) {
                    if (topicList.get(i).getPaperSetId().equals(id)) {
                        topicList.get(i).setIsDownLoadPaperSet(inProgress);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void inItUi() {

        downloadDataDBController = DownloadDataDBController.getInstance(this);
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);

        rvQuestions = findViewById(R.id.rvQuestions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvQuestions.setLayoutManager(manager);
        // Rows are fixed in number after inItUi, so the RecyclerView need not remeasure itself
        // when items change.
        rvQuestions.setHasFixedSize(true);

        rlOverlay = findViewById(R.id.rlOverlay);
        rr_11popup = findViewById(R.id.rr_11popup);
        rr_22popup = findViewById(R.id.rr_22popup);
        tx_previous = findViewById(R.id.tx_previous);
        tx_done = findViewById(R.id.tx_done);
        tx_next = findViewById(R.id.tx_next);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);

        topicList = new ArrayList<>();
        quesList = new ArrayList<>();
        images = new ArrayList<>();

        // Overlay visibility depends only on the stored guide flag, so this can run before the
        // list is filled.
        checkAppGuideFuctionality();

        // The database result replaces the empty list created above, so topicList holds exactly
        // the rows returned for this year and subject.
        topicList = databaseManager.getPaperSetListByYearId(yearId, subId, true);

        // The adapter gets the selected section and question and the hidden flag from the extras,
        // along with the same database manager and ids.
        adapter = new SolvedGridAdapter(this, topicList, databaseManager, yearId, subId, favInfoHeading, favInfoDescription, subName,isHidden,selectedSectionIndex,selectedQuestionIndex);
        rvQuestions.setAdapter(adapter);
        // Without these two registrations, row taps would not reach onViewPaperClick,
        // onSaveOffline or the delete callbacks.
        adapter.setOnViewPaper(this);
        adapter.setOnSave(this);
        adapter.notifyDataSetChanged();
    }


    /**
     * Back closes the screen with the default transition; the cross closes it with a slide-down
     * animation set just before finish.
     */
    private void inItHeader() {
        ImageView imgBack = findViewById(R.id.im_back);
        TextView tvTitle = findViewById(R.id.tvTitleHeader);
        ImageView imgCross=findViewById(R.id.imgCross);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                finish();
            }
        });
        tvTitle.setText(paperSetName);
    }

    /**
     * The guide overlay shows until the user dismisses it once; onClick stores that in
     * preferences, so later launches skip it.
     */
    private void checkAppGuideFuctionality() {
        if (!(preference.isIsquestionGrid())) {
            rlOverlay.setVisibility(View.VISIBLE);

        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the overlay or Done both save the flag and hide the guide; Next and Previous
        // only switch between the two guide pages rr_11popup and rr_22popup.
        switch (view.getId()) {
            case R.id.rlOverlay:
                preference.setIsquestionGrid(true);
                preference.save(this);
                rlOverlay.setVisibility(View.GONE);
                break;
            case R.id.tx_done:
                preference.setIsquestionGrid(true);
                preference.save(this);
                rlOverlay.setVisibility(View.GONE);
                break;
            case R.id.tx_next:
                rr_11popup.setVisibility(View.GONE);
                rr_22popup.setVisibility(View.VISIBLE);
                break;
            case R.id.tx_previous:
                rr_11popup.setVisibility(View.VISIBLE);
                rr_22popup.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewPaperClick(View view, int position, TextView textDownloding) {
        positionId = position;
        model = topicList.get(position);
        askPdfPermission(position, topicList, preference, paperSetName, textDownloding);
        this.textDownloding = textDownloding;

    }

    @Override
    public void onDeleteClick(View view, int position, TextView textView) {
        dailogDelete(position);
    }

    /**
     * Confirms on a bottom sheet, then resets the row's PDF flag to 0, removes the PDF from the
     * path askPdfPermission opens, refreshes the list and writes the flag to the database.
     */
    public void dailogDelete(final int position) {
        dailogDelete = new BottomSheetDialog(this);
        dailogDelete.setContentView(R.layout.dailog_delete_feed);
        LinearLayout linearLayoutCancel = dailogDelete.findViewById(R.id.ll_cancel);
        LinearLayout linearLayoutDelete = dailogDelete.findViewById(R.id.ll_deleteFeed);
        TextView text = dailogDelete.findViewById(R.id.txtMsg);
        text.setText("Are you sure you want to delete ?");
        dailogDelete.show();

        linearLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogDelete.dismiss();
                positionId = position;
                QuestionGridModel questionGridModel = topicList.get(position);
                questionGridModel.setIsDownLoadPaperSet(0);
                topicList.get(position).setIsDownLoadPaperSet(0);
                // Path layout is filesDir/<img_path>/Paper/<id>/<id>.pdf; for paper set id "P1"
                // this gives .../Paper/P1/P1.pdf.
                String pdfFile = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/Paper/" + topicList.get(position).getPaperSetId() + "/" + topicList.get(position).getPaperSetId() + ".pdf";
                File file = new File(pdfFile);

                // A missing file is ignored, so the flag and database are reset even when nothing
                // was on disk.
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :" + pdfFile);
                    } else {
                        System.out.println("file not Deleted :" + pdfFile);
                    }
                }
                adapter.notifyDataSetChanged();
                // Writing flag 0 means a later tap on the row fetches the PDF again instead of
                // opening it.
                databaseManager.updatePaperDownloadStatusPaper(questionGridModel);
            }

        });
        linearLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogDelete.dismiss();
            }
        });

    }

    /**
     * Shows a blocking progress dialog, then fetches the set's solved questions, stores each
     * answer in the database and hands the images to DownloadService; both callers in this file
     * pass forceSync true, so the SyncDBController check is skipped for them.
     */
    private void getPaperSetQuestion(String header, String boardId, String mediumId, String classId, String subjectId, String yearId, String paperSetId, String path, Boolean isSolved, Button btnSave, boolean forceSync) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (!forceSync && !SyncDBController.getInstance(this).isNeedToSync(paperSetId, "GetQuestionByPaperSetSolved")) {
            return;
        }

        // The request also carries the chapter list stored in preferences.
        apiInterface.getPaperSetQuesAns(header, boardId, mediumId, classId, subjectId, yearId, paperSetId, path, isSolved, preference.getSyncChapterList()).enqueue(new Callback<RfPaperQuesAns>() {
            @Override
            public void onResponse(Call<RfPaperQuesAns> call, Response<RfPaperQuesAns> response) {
                RfPaperQuesAns detail = response.body();

                //response from api
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        // Only a 200 with at least one master question is processed; an empty or
                        // missing body shows the generic error.
                        if (detail != null && detail.getData() != null && detail.getData().getMasterQuestions().size() > 0) {

                            // The set name comes from the row at paperPosition, which
                            // onSaveOffline stores before the request.
                            String paperSetName = topicList.get(paperPosition).getPaperSetName();
                            QuestionGridModel downloadedPaperSet = new QuestionGridModel(paperSetId, paperSetName);
                            downloadedPaperSet.setIsDownloaded(1);

                            // Records the sync under the same key the check above reads, so a
                            // later non-forced call for this set returns before the request.
                            SyncDBController.getInstance(SolvedGridActivity.this).addOrUpdateSync(paperSetId, "GetQuestionByPaperSetSolved");

                            images = databaseManager.getImages();

                            if (detail.getData().getMasterQuestions() != null) {
                                for (int i = 0; i < detail.getData().getMasterQuestions().size(); i++) {
                                    MasterQuestion item = detail.getData().getMasterQuestions().get(i);
                                    String masterQue = item.getQuestionDescription();
                                    String masterQueAns = item.getQuestionAnswer();
                                    String masterId = item.getMasterQuestionID();
                                    // A master with sub-questions adds each matching sub-question
                                    // but not itself; a master without adds itself. Masters M1
                                    // (subs S1, S2) and M2 (none) give rows S1, S2, M2.
                                    if (item.getSubQuestion()) {
                                        if (detail.getData().getSubMasterQuestions() != null) {
                                            for (int j = 0; j < detail.getData().getSubMasterQuestions().size(); j++) {
                                                SubQuestion subItem = detail.getData().getSubMasterQuestions().get(j);
                                                if (item.getMasterQuestionID().equals(subItem.getMasterQuestionID())) {

                                                    String subQue = subItem.getSubQuestionDescription();
                                                    String subQueAns = subItem.getSubQuestionAnswer();
                                                    String quesId = subItem.getSubQuestionID();
                                                    QuestionIndexModel subdata = new QuestionIndexModel();
                                                    subdata.setQuesDesc(subQue);
                                                    subdata.setQuesAns(subQueAns);
                                                    subdata.setQuestionId(quesId);
                                                    quesList.add(subdata);
                                                    // Each stored question and answer is written to the
                                                    // database as it is parsed, not after the loop.
                                                    databaseManager.updateTbQuesAnswer(subdata);
                                                }

                                            }
                                        }
                                    } else {
                                        QuestionIndexModel data = new QuestionIndexModel();
                                        data.setQuesDesc(masterQue);
                                        data.setQuesAns(masterQueAns);
                                        data.setQuestionId(masterId);
                                        quesList.add(data);
                                        databaseManager.updateTbQuesAnswer(data);

                                    }

                                }
                            }

                            // The button keeps the saving text until DownloadReceiver reports;
                            // this is the button passed in, which shadows the field.
                            btnSave.setText(getResources().getString(R.string.saving));
                            // The saved flag 1 is written to the database before DownloadService
                            // finishes; the visible row changes only through DownloadReceiver.
                            databaseManager.updatePaperDownloadStatus(downloadedPaperSet);
                            Intent intent = new Intent(SolvedGridActivity.this, DownloadService.class);
                            intent.putExtra(Constant.KEY_IMAGES, (Serializable) images);
                            intent.putExtra(Constant.KEY_PAPER_NAME, paperSetName);
                            intent.putExtra(Constant.KEY_PAPER_ID, paperSetId);
                            intent.putExtra(Constant.KEY_SUBJECT_ID, subId);
                            intent.putExtra(Constant.KEY_YEAR_ID, yearId);
                            intent.putExtra(Constant.KEY_YEAR,  favInfoDescription);
                            intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                            intent.putExtra(Constant.KEY_IS_FROM_DOWNLOAD_OPTION, "paper");
                            // DownloadService reports back through this ResultReceiver.
                            // DownloadReceiver below updates the row of this paper set when the
                            // service reports.
                            DownloadReceiver receiver = new DownloadReceiver(new Handler());
                            // Stored on the receiver so only rows of this paper set are flagged
                            // when the service reports.
                            receiver.paperSetId = paperSetId;
                            intent.putExtra("receiver", receiver);
                            startService(intent);

                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    // A 401 logs the user out; a 500 shows the generic error; other codes only
                    // dismiss the dialog above.
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }

            }

            @Override
            public void onFailure(Call<RfPaperQuesAns> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown and the row is
                // left as it was.
                call.cancel();
                //handling api error
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onSaveOffline(View view, int position, Button btnSave, String yearId) {
        positionId = position;
        model = topicList.get(position);
        paperPosition = position;
        this.btnSave = btnSave;
        this.yearId = yearId;
        if (Utility.checkInternetConnection(this)) {
            // Below API 23 the storage permission is granted at install, and from 29 the files stay
            // in private storage, so no runtime check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showSyllabusPermissionDialog();
                } else {
                    onPermissionGranted();
                }
            } else {
                onPermissionGranted();
            }
        } else {
            showAlertInternet();
        }

    }

    @Override
    public void onDeleteOffline(View view, int position, Button btnDelete, String yearId) {
        model = topicList.get(position);
        // getPath creates the folders if missing and returns the plain path; adding and then
        // stripping the scheme gives File the same plain path.
        String appDir = getPath(subId, yearId, model.getPaperSetId());
        appDir = "file://" + appDir;
        // The database flag is cleared before the files go, and the row's flag after them, whether
        // or not deletion succeeded.
        DatabaseManager.getInstance(this).updatePaperSetDownload(model.getPaperSetId(), 0);
        File file = new File(appDir.substring("file://".length()));
        if (file.exists()) {
            if (deleteRecursive(file)) {
                System.out.println("file Deleted :" + appDir);
            } else {
                System.out.println("file not Deleted :" + appDir);
            }
        }
        topicList.get(position).setIsDownloaded(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes depth first; children's results are ignored and only the top delete is returned,
     * which fails if any child remained. For a plain file listFiles gives null, so only that file
     * is deleted.
     */
    private boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /**
     * Same dialog as showPermissionDialog, but request code 1234 makes the result continue the
     * save flow; it cannot be cancelled, so only its two buttons close it.
     */
    private void showSyllabusPermissionDialog() {
        final Dialog m_dialog = new Dialog(this, R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        m_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);

        TextView shareButton = (TextView) m_dialog.findViewById(R.id.share);
        TextView cancelButton = (TextView) m_dialog.findViewById(R.id.cancel);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
                m_dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });
        m_dialog.show();
    }

    private void onPermissionGranted() {
        String path = getPath(subId, yearId, model.getPaperSetId());
        path = "file://" + path;
        AnalyticsUtil.getInstance().trackEvent("PP Que Ans Presentation", "PP QA Save Offline", null);
        if (btnSave != null) {
            btnSave.setText(getString(R.string.saving));
        }
        DatabaseManager.getInstance(this).updatePaperSetDownload(model.getPaperSetId(), 1);
        getPaperSetQuestion(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), subId, yearId, model.getPaperSetId(), path, true, btnSave, true);
    }

    /**
     * Creates filesDir/<img_path>/QuestionPaper/<subject>/<year>/<set> and a .nomedia file in the
     * top folder, and returns that path without a scheme. Subject "S", year "Y", set "P" give
     * .../QuestionPaper/S/Y/P; any exception before the last assignment leaves the result "0".
     */
    public String getPath(String subjectId, String yearId, String paperSetId) {
        String path = "0";
        try {
            String dir = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File nomediaFile = new File(folder, ".nomedia");
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }

            dir += "/QuestionPaper";
            folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            dir += "/" + subjectId;
            folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            dir += "/" + yearId;
            folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            path = dir + "/" + paperSetId;
            folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }

        } catch (Exception e) {
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate so no broadcast reaches the list after the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * On API 23 up to Q, with the storage permission missing, asks for it first; otherwise opens
     * the PDF when present, or fetches it when online. The local model shadows the field.
     */
    public void askPdfPermission(int position, List<QuestionGridModel> list, Preference preference, String paperSetName, TextView textDownloding) {
        QuestionGridModel model = list.get(position);
        paperPosition = position;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog(textDownloding);
            } else {
                String paperSetId = model.getPaperSetId();
                String pdfFile = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
                Log.d("path", pdfFile);
                File file = new File(pdfFile);

                // On API 23 and above the PDF opens only when the file exists and the row's flag
                // is 1; a file from an unfinished download stays unopened.
                if (file.exists() && model.getIsDownLoadPaperSet() == 1) {
                    Intent i = new Intent(this, PDFActivity.class);
                    i.putExtra("path", pdfFile);
                    i.putExtra("name", model.getPaperSetName());
                    i.putExtra("type", favInfoDescription);
                    startActivity(i);
                } else {
                    // Offline with no usable file, nothing happens and no message is shown.
                    if (Utility.checkInternetConnection(this)) {
                        downloadPaper(preference.getHeader(), model.getPaperSetId(), paperSetName);
                    }
                }
            }
        } else {
            String paperSetId = model.getPaperSetId();
            String pdfFile = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
            File file = new File(pdfFile);

            // Below API 23 the file's existence alone decides; the row flag is not checked.
            if (file.exists()) {
                Intent i = new Intent(this, PDFActivity.class);
                i.putExtra("path", pdfFile);
                i.putExtra("name", model.getPaperSetName());
                i.putExtra("type", favInfoDescription);
                startActivity(i);
            } else {
                if (Utility.checkInternetConnection(this)) {
                    downloadPaper(preference.getHeader(), model.getPaperSetId(), paperSetName);
                }
            }

        }
    }

    /**
     * Same dialog as the save flow, but the request code is `permission`, so the result continues
     * the PDF flow.
     */
    private void showPermissionDialog(TextView textDownloding) {
        final Dialog m_dialog = new Dialog(this, R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        m_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);

        TextView shareButton = (TextView) m_dialog.findViewById(R.id.share);
        TextView cancelButton = (TextView) m_dialog.findViewById(R.id.cancel);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission);
                m_dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });
        m_dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code `permission` comes from showPermissionDialog in the PDF flow. 1234 comes from
            // showSyllabusPermissionDialog in the save flow. Both write to internal storage, so
            // the answer to the request is not checked.
            case permission:
                if (grantResults.length > 0) {
                    // Uses the field model, set in onViewPaperClick, and the TextView stored
                    // there; the label changes only when the row is not already marked downloaded.
                    if (model.getIsDownLoadPaperSet() != 1) {
                        textDownloding.setText("Downloading...");
                    }
                    Utility.deleteOyeExamsOnLaunch(getApplicationContext());
                    // This local model is re-read from paperPosition and shadows the field for the
                    // rest of the case.
                    QuestionGridModel model = topicList.get(paperPosition);
                    String paperSetId = model.getPaperSetId();
                    String pdfFile = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
                    File file = new File(pdfFile);

                    if (file.exists() && model.getIsDownLoadPaperSet() == 1) {
                        Intent i = new Intent(this, PDFActivity.class);
                        i.putExtra("path", pdfFile);
                        i.putExtra("name", model.getPaperSetName());
                        i.putExtra("type", favInfoDescription);
                        startActivity(i);
                    } else {
                        if (Utility.checkInternetConnection(this)) {
                            downloadPaper(preference.getHeader(), model.getPaperSetId(), paperSetName);
                        }
                    }
                }
                break;

            case 1234:
                if (grantResults.length > 0) {
                    onPermissionGranted();
                }
                break;


        }
    }

    /**
     * When the server reports success, each result row is marked 2 in the database and in the
     * list, queued in the download table, and the download service is started if idle.
     */
    public void downloadPaper(String header, String paperSetId, String paperSetName) {
        apiInterface.downloadPaper(header, paperSetId).enqueue(new Callback<RfPaperDownload>() {
            @Override
            public void onResponse(Call<RfPaperDownload> call, Response<RfPaperDownload> response) {
                RfPaperDownload detail = response.body();
                if (detail != null && detail.getFormResult() != null && detail.getFormResult().getEntryStatus() == true) {

                    for (LstResult item : detail.getLstResult()) {
                        String id = item.getPaperSetID();
                        String fileName = item.getFileNameID();
                        // Download URL is HOST + UPLOAD_PAPER_SET + id + "/" + fileName; id "P1"
                        // with file "a.pdf" ends in "P1/a.pdf".
                        String path = ApiClient.HOST + Constant.UPLOAD_PAPER_SET + id + "/" + fileName;
                        QuestionGridModel questionGridModel = new QuestionGridModel(id, paperSetName);
                        questionGridModel.setIsDownLoadPaperSet(2);
                        databaseManager.updatePaperDownloadStatusPaper(questionGridModel);
                        // The row at positionId is marked for every result, whatever its id;
                        // mReceiver later sets the final value by id.
                        topicList.get(positionId).setIsDownLoadPaperSet(2);
                        adapter.notifyDataSetChanged();

                        DownloadDataModel downloadDataModel = new DownloadDataModel();
                        downloadDataModel.setType(Constant.TYPE_PAPER);
                        downloadDataModel.setId(id);
                        downloadDataModel.setTitle(paperSetName);
                        downloadDataModel.setDownloadPath(path);

                        downloadDataDBController.insertData(downloadDataModel);


                        // The service is started only when DownloadDataService.queueRunning equals 0. The
                        // queued entry is inserted either way.
                        if (DownloadDataService.queueRunning == 0) {
                            Intent downloadServiceIntent = new Intent(SolvedGridActivity.this, DownloadDataService.class);
                            startService(downloadServiceIntent);
                        }

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfPaperDownload> call, Throwable t) {
                // On failure the call is cancelled and the row keeps its earlier flag.
                call.cancel();
            }
        });
    }

    /**
     * Registers this activity for the dialog's retry, which then repeats the save flow through
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // A new Button not attached to any layout, so the saving text set in the response shows
        // nowhere.
        Button b = new Button(this);
        model = topicList.get(positionId);
        if (Utility.checkInternetConnection(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showSyllabusPermissionDialog();
                } else {
                    // Uses the row's own subject and year ids instead of the fields, and forces
                    // the request like onPermissionGranted.
                    String path = getPath(model.getSubjectId(), model.getYearId(), model.getPaperSetId());
                    String imgPath = "file://" + path;
                    getPaperSetQuestion(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), model.getSubjectId(), model.getYearId(), model.getPaperSetId(), imgPath, true, b, true);
                }
            }
        }

    }


    /**
     * Passed to DownloadService in the intent; its Handler is created in the response callback on
     * the main thread, so onReceiveResult runs there and may touch the adapter.
     */
    public class DownloadReceiver extends ResultReceiver {
        /**
         * Set directly by the outer class before the service starts; matches the rows to flag.
         */
        private String paperSetId;

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // Result code 8344 sets the saved-offline flag (isDownloaded) to 1. 3443354 sets the
            // paper flag (isDownLoadPaperSet) to 1. Each acts only when "progress" is true. 8344
            // updates the row of the saved paper set; 3443354 updates the row at paperPosition.
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                // A false or missing "progress" leaves the rows unchanged and the dialog as it is.
                Boolean inProgress = Boolean.valueOf(resultData.getBoolean("progress"));
                if (inProgress) {
                    for (QuestionGridModel item : topicList) {
                        if (item.getPaperSetId().equals(paperSetId)) {
                            item.setIsDownloaded(1);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            } else if (resultCode == PdfDownloadService.UPDATE_PDF_PROGRESS) {
                Boolean inProgress = Boolean.valueOf(resultData.getBoolean("progress"));
                resultData.getString("paperSetId");
                if (inProgress) {
                    // Flags the row chosen most recently through onSaveOffline or
                    // askPdfPermission, not a row matched by id.
                    topicList.get(paperPosition).setIsDownLoadPaperSet(1);
                    adapter.notifyDataSetChanged();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            }
        }
    }
}
