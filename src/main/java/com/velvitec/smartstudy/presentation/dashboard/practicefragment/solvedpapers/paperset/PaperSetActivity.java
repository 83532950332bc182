/*
 * Shows the solved-paper sets of one subject and year, lets the user switch to another year, and
 * opens or downloads each set's solved questions, question-paper PDF or topper-answer PDF. inItUi
 * reads the set list from the local database, and populateData then picks one of three paths:
 * getPaperSetData fetches from the server behind a blocking dialog, it refreshes quietly over
 * cached rows, or it reports that there is no connection. The server reply is merged, written to
 * the database and reloaded into a new PaperSetAdapter. A tap on a set either loads its questions
 * through getPaperSetQuestionAns and opens SolvedQuesActivity, or goes through askPdfPermission to
 * open or download the paper PDF. The fields model, paperPosition, topperAnsClicked and
 * textDownloding hold the last tapped row, so later permission results, receivers and callbacks
 * act on that row.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.PracticeDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.PDFActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.SamplePDFActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.SolvedQuesActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.LstResult;
import com.velvitec.smartstudy.repository.pojo.rfpaperdownload.RfPaperDownload;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.MasterQuestion;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.RfPaperQuesAns;
import com.velvitec.smartstudy.repository.pojo.rfpaperquesans.SubQuestion;
import com.velvitec.smartstudy.repository.pojo.rfpapersetquestion.ListModelPaperSetMaster;
import com.velvitec.smartstudy.repository.pojo.rfpapersetquestion.RfPaperSet;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.service.PdfDownloadService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.CustomLinearLayoutManager;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for four sources. Taps in the year list arrive at onItemClickListener. Taps
 * on a set row or its topper-answer control arrive at onPaperItemClick and onToppersAnsClick. The
 * internet dialog's retry arrives at onRetryClick, and the retry button and guide overlay arrive
 * at onClick.
 */
public class PaperSetActivity extends AppCompatActivity implements PaperSetYearAdapter.onPaperSetClick, PaperSetAdapter.onPaperSetClickListener, Utility.onRetryButtonClick, View.OnClickListener {

    /**
     * Request code passed to requestPermissions in showPermissionDialog and matched by case
     * permission in onRequestPermissionsResult. Because it is a final int with a constant
     * initializer, it is a compile-time constant, which a switch case label requires.
     */
    private final int permission = 123;
    DownloadDataDBController downloadDataDBController;
    View relMainLayout;
    TextView tvDropUp;
    /**
     * Index of the row whose topper-answer control was tapped last, or -1 before any such tap.
     * downloadPDF removes and re-inserts the row at this index.
     */
    int topperAnsClicked = -1;
    RfApi apiInterface;
    private RecyclerView rvPaperSet;
    private List<ListPaperSetBySubject> yearList;
    private RecyclerView rvYear;
    private PaperSetYearAdapter yearAdapter;
    private PaperSetAdapter adapter;
    /**
     * Rows shown by the set adapter. It is replaced wholesale after a server fetch, so code that
     * keeps a reference to an earlier list sees stale data.
     */
    private List<QuestionGridModel> paperSetList;
    /**
     * Created once in inItUi and never cleared, so each successful question response appends to it
     * before the whole list is written to the database.
     */
    private List<QuestionIndexModel> questionModels;
    private String classId, mediumId, boardId, year_id;
    private Preference preference;
    private CompositeDisposable disposable = new CompositeDisposable();
    private RelativeLayout noDataFound;
    private DatabaseManager databaseManager;
    private ImageView imgTriangle;
    private String favInfoDescription;
    private ProgressDialog dialog;
    private String favInfoHeading;
    private String subName;
    private String subject_id;
    /**
     * Expected number of sets, taken from the launching bundle. getInt returns 0 when the extra is
     * absent, and then populateData's fewer-than-expected branch can never fire.
     */
    private int papaerSetCount = 0;
    private String screenEvent = "PP Set Screen";
    private RelativeLayout rlOverlay;
    private Button btn_retry;
    private TextView tx_done;
    private CustomLinearLayoutManager lm;
    private RelativeLayout lToolbar;
    private RelativeLayout relativeLayout;
    /**
     * Last tapped set row, assigned in onPaperItemClick and onToppersAnsClick. The question-answer
     * callback, both permission-result cases and downloadPDF read it later, so a newer tap changes
     * what they act on.
     */
    QuestionGridModel model;
    /**
     * Label of the last row tapped for a paper download. case permission in
     * onRequestPermissionsResult changes its text to show that a download is under way.
     */
    private TextView textDownloding;
    private double subjectPrice;
    /**
     * Row index stored by askPdfPermission. case permission and DownloadReceiver both look the row
     * up by this index rather than by set id.
     */
    private int paperPosition;
    /**
     * Static, so all instances of this screen share it, and each onCreate that has extras
     * overwrites it. It falls back to false when the extra is missing.
     */
    static boolean isBuySubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indv_topic);
        // Creates the shared controller only when no earlier screen has set the static field, so
        // the insertDataActivity call below never runs on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        apiInterface = ApiClient.getClient().create(RfApi.class);

        Bundle bundle = getIntent().getExtras();
        downloadDataDBController = DownloadDataDBController.getInstance(this);

        // Local broadcasts with this action reach mReceiver, which updates topper-answer download
        // status. onDestroy unregisters the same receiver.
        IntentFilter intentFilter = new IntentFilter("com.aa.D");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        //getting bundles
        if (bundle != null) {
            favInfoHeading = bundle.getString(Constant.KEY_HEADING_TITLE);
            favInfoDescription = bundle.getString(Constant.KEY_DESCRIPTION_TITLE);
            subject_id = bundle.getString(Constant.KEY_SUBJECT_ID);
            subName = bundle.getString(Constant.KEY_SUBJECT_NAME);
            year_id = bundle.getString(Constant.KEY_YEAR_ID);
            papaerSetCount = bundle.getInt(Constant.KEY_SET_COUNT);
            isBuySubject = bundle.getBoolean("is_purchased", false);
            subjectPrice = bundle.getDouble("subject_price", 0);
        }
        //getting year data from database
        yearList = PracticeDBController.getInstance(this).getPaperSetListBySubjectId(subject_id);

        // inItHeader finds relMainLayout and inItUi finds rvPaperSet, so both calls must come
        // before the click listeners below, which would otherwise be set on null.
        inItHeader();
        inItUi();
        // A tap anywhere on the main layout or the set list closes the year panel by replaying the
        // tvDropUp click. When no years exist, tvDropUp has no listener and the replay does
        // nothing.
        relMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });
        rvPaperSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });
    }

    /**
     * inItialization of ui and object
     */
    private void inItUi() {
        // The progress dialog is shared. getPaperSetData shows it for blocking loads,
        // getPaperSetQuestionAns shows it for a first question fetch, and the network callbacks
        // dismiss it.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        preference = Preference.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        rvPaperSet = findViewById(R.id.rvIndvTopic);
        rvYear = findViewById(R.id.rvChap);
        noDataFound = findViewById(R.id.noDataFound);
        rlOverlay = findViewById(R.id.rlOverlay);
        tx_done = findViewById(R.id.tx_done);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        lm = new CustomLinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rvPaperSet.setLayoutManager(lm);
        rvPaperSet.setHasFixedSize(true);
        // Online, the stored list is read with the false flag. Offline, a separate offline query
        // supplies the rows and a snackbar tells the user they are seeing offline data.
        if (Utility.checkInternetConnection(this)) {
            paperSetList = databaseManager.getPaperSetListByYearId(year_id, subject_id, false);
        } else {
            paperSetList = databaseManager.getOfflinePaperSetListByYearId(year_id, subject_id);
            Utility.showSnackBar(rvPaperSet, getResources().getString(R.string.offline_fav_marked));
        }
        questionModels = new ArrayList<>();
        // The adapter is built over the cached rows, but populateData attaches it only in its last
        // branch. Otherwise the server callback attaches a fresh adapter.
        adapter = new PaperSetAdapter(this, paperSetList);
        CustomLinearLayoutManager customLayoutManager = new CustomLinearLayoutManager(this);
        customLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvYear.setLayoutManager(customLayoutManager);
        rvYear.setHasFixedSize(true);
        yearAdapter = new PaperSetYearAdapter(this, yearList, preference);
        yearAdapter.setOnItemClickListener(this);
        rvYear.setAdapter(yearAdapter);
        // populateData needs paperSetList, adapter and preference, so it must run after they are
        // set above.
        populateData();
        checkAppGide();
    }

    /**
     * use to present data in the ui
     */
    private void populateData() {
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();

        // Picks the load mode. For example, with papaerSetCount 5: 0 rows online fetches with a
        // dialog, 3 rows online also fetches with a dialog, 0 rows offline shows the internet
        // alert, and 5 rows online shows the cache and refreshes quietly.
        if (paperSetList != null && paperSetList.size() <= 0 && Utility.checkInternetConnection(this)) { //first hit
            new getPaperSetData(this, true).execute();
        } else if (paperSetList != null && paperSetList.size() < papaerSetCount && Utility.checkInternetConnection(this)) {
            new getPaperSetData(this, true).execute();
        } else if (paperSetList != null && paperSetList.size() <= 0 && !Utility.checkInternetConnection(this)) {
            showAlertInternet();
        } else {
            // The last branch also covers a null list and any offline screen that has cached rows.
            // In those cases only the cached adapter is attached.
            if (Utility.checkInternetConnection(this)) {
                new getPaperSetData(this, false).execute();
            }
            rvPaperSet.setAdapter(adapter);
        }
        // Registers the click listener on the current adapter. An adapter built after a fetch gets
        // its own listener inside the callback.
        adapter.setOnItemClickListener(this);
    }

    /**
     * initialization of header in the activity class
     */
    private void inItHeader() {
        lToolbar = findViewById(R.id.lToolbar);
        TextView tvDropDown = findViewById(R.id.tvDropDown);
        tvDropUp = findViewById(R.id.tvDropUp);
        ImageView img_back = findViewById(R.id.im_back);
        relativeLayout = findViewById(R.id.relativeLayout);
        relMainLayout = findViewById(R.id.relMainLayout);
        imgTriangle = findViewById(R.id.imgTriangle);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        tvDropDown.setText("Year " + favInfoDescription);
        tvDropUp.setText("Year " + favInfoDescription);
        // The open and close listeners are wired only when there is at least one year. Without
        // years, tvDropDown does nothing when tapped.
        if (yearList != null && yearList.size() > 0) {
            tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the year panel dims and disables the back button, dims the set list,
                    // stops and locks its scrolling, and clears adapter.isClickable.
                    // onPaperItemClick and onToppersAnsClick check that flag and treat row taps as
                    // a request to close the panel.
                    img_back.setAlpha((float) 0.3);
                    rvPaperSet.setAlpha((float) 0.1);
                    img_back.setEnabled(false);
                    imgTriangle.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    tvDropDown.setVisibility(View.GONE);
                    tvDropUp.setVisibility(View.VISIBLE);
                    lToolbar.setBackgroundResource(R.color.background_grey);
                    rvPaperSet.setBackgroundResource(R.color.relative_transparent);
                    lm.setScrollEnabled(false);
                    rvPaperSet.stopScroll();
                    adapter.isClickable = false;
                }
            });
            // Undoes each change made by the open listener. Every outside-tap listener in this
            // class closes the panel by calling performClick on this view.
            tvDropUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_back.setAlpha((float) 1);
                    rvPaperSet.setAlpha((float) 1);
                    img_back.setEnabled(true);
                    imgTriangle.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    tvDropDown.setVisibility(View.VISIBLE);
                    tvDropUp.setVisibility(View.GONE);
                    lToolbar.setBackgroundResource(R.color.white);
                    rvPaperSet.setBackgroundResource(R.color.white);
                    lm.setScrollEnabled(true);
                    adapter.isClickable = true;
                }
            });
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });
    }

    /**
     * shows the guide overlay until it has been dismissed once
     */
    private void checkAppGide() {
        if (!preference.isChapterbais()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * calling api
     */
    private void getPaperSetQuestion(String header, final String boardId, String mediumId, String classId, final String subjectId, final String yearId, String paperSetId, String blobServerPath, Boolean isLast, final boolean isFirstTime) {
        // Calls the server only for a blocking load, or when SyncDBController reports that this
        // year's "GetQuestionByYearId" data is due. A quiet refresh that is not due does nothing
        // and leaves the cached list on screen.
        if (isFirstTime || SyncDBController.getInstance(this).isNeedToSync(yearId, "GetQuestionByYearId")) {
            apiInterface.getPaperSetQues(header, boardId, mediumId, classId, subjectId, yearId, paperSetId, blobServerPath, isLast, preference.getSyncChapterList())
                    .enqueue(new Callback<RfPaperSet>() {
                        @Override
                        public void onResponse(Call<RfPaperSet> call, Response<RfPaperSet> response) {
                            // Retrofit leaves the body null for non-2xx replies, so only the 200
                            // case reads it.
                            RfPaperSet rfPaperSet = response.body();
                            switch (response.code()) {
                                case 200:
                                    if (rfPaperSet != null && rfPaperSet.getListModelPaperSetMaster() != null) {
                                        if (rfPaperSet.getListModelPaperSetMaster().size() <= 0) {
                                            // A quiet refresh keeps the cached rows in view.
                                            if (isFirstTime)
                                                noDataFound.setVisibility(View.VISIBLE);
                                        } else {
                                            // The sync mark is recorded only when the server
                                            // returned sets, so an empty reply leaves the year due
                                            // for the next refresh.
                                            SyncDBController.getInstance(PaperSetActivity.this).addOrUpdateSync(yearId, "GetQuestionByYearId");
                                            for (ListModelPaperSetMaster syllibassModel : rfPaperSet.getListModelPaperSetMaster()) {
                                                String paperSetID = syllibassModel.getPaperSetID();
                                                String paperSetName = syllibassModel.getPaperSetName();
                                                boolean isAnswer = syllibassModel.isCompleteAnswer();
                                                QuestionGridModel questionGridModel = new QuestionGridModel(paperSetID, paperSetName);
                                                questionGridModel.setCompleteAnswer(String.valueOf(isAnswer));
                                                // getPath gives the set's question directory. Its
                                                // existence on disk alone sets the downloaded flag
                                                // to 1 or 0.
                                                String path = getPath(subject_id, yearId, paperSetID);
                                                File file = new File(path);
                                                if (file.exists()) {
                                                    questionGridModel.setIsDownloaded(1);
                                                } else {
                                                    questionGridModel.setIsDownloaded(0);
                                                }
                                                if (databaseManager.getImages() != null) {
                                                    databaseManager.insertImage(rfPaperSet.getImages());
                                                }

                                                // This is the same paper-PDF location that
                                                // askPdfPermission and onRequestPermissionsResult
                                                // check. A row is marked as having its paper when
                                                // that file exists.
                                                String pathPaperDownload = getFilesDir().getPath() + java.io.File.separator + getString(R.string.img_path) + "/Paper/" + paperSetID + "/" + paperSetID + ".pdf";
                                                File filePaperDownload = new File(pathPaperDownload);
                                                if (filePaperDownload.exists()) {
                                                    questionGridModel.setIsDownLoadPaperSet(1);
                                                } else {
                                                    questionGridModel.setIsDownLoadPaperSet(0);
                                                }
                                                questionGridModel.setYearId(yearId);
                                                questionGridModel.setToppersAns(syllibassModel.getAnswerPdf());
                                                questionGridModel.setPaperSetPdf(syllibassModel.getQuestionPdf());
                                                questionGridModel.setSubjectId(subjectId);
                                                // The topper-answer file name is the set id followed
                                                // by "ans.pdf" in samplePaper, matching the file
                                                // that downloadPDF writes and case 111 checks.
                                                // Status 1 means it is on disk.
                                                File fileSolvedSample = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + paperSetID + "ans" + ".pdf");
                                                if (fileSolvedSample.exists()) {
                                                    questionGridModel.setTopperAnsPdfStatus(1);
                                                } else {
                                                    questionGridModel.setTopperAnsPdfStatus(0);
                                                }
                                                // New rows are appended to the current list, which
                                                // may already hold the cached rows loaded in inItUi.
                                                paperSetList.add(questionGridModel);
                                            }
                                            // After the write, the list is read back from the
                                            // database. The shown rows are then whatever the
                                            // database holds, not the merged in-memory list.
                                            databaseManager.insertUpdateSolvedPaperSet(paperSetList);
                                            preference.save(PaperSetActivity.this);
                                            paperSetList = databaseManager.getPaperSetListByYearId(year_id, subject_id, false);
                                            // A new adapter replaces the old one, so it needs its
                                            // own click listener here.
                                            adapter = new PaperSetAdapter(PaperSetActivity.this, paperSetList);
                                            adapter.setOnItemClickListener(PaperSetActivity.this);
                                            rvPaperSet.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                        }
                                        // Runs for both the empty and the non-empty reply, closing
                                        // any blocking dialog.
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    } else if (rfPaperSet.getListModelPaperSetMaster() != null && rfPaperSet.getListModelPaperSetMaster().size() < 0 && isFirstTime) {
                                        noDataFound.setVisibility(View.VISIBLE);
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    } else if (isFirstTime) {
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                                    }
                                    break;
                                // An unauthorised reply logs the user out whether or not the load
                                // was quiet.
                                case 401:
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();
                                    Utility.logout(getApplicationContext());
                                    break;
                                // Server errors are reported only for a blocking load. A
                                // background refresh fails silently.
                                case 500:
                                    if (isFirstTime) {
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                                    }
                                    break;
                                default:
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Call<RfPaperSet> call, Throwable t) {
                            // A network failure only closes the dialog. No message is shown and
                            // the cached rows stay.
                            call.cancel();
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                        }
                    });
        }

    }

    /**
     * calling api
     */
    private void getPaperSetQuestionAns(String header, String boardId, String mediumId, String classId, final String subjectId, final String yearId, Boolean isLast, int pos, boolean isFirstTime) {

        // The dialog appears only for a first fetch, meaning the set has no stored questions. A
        // quiet refresh runs without visible progress.
        if (isFirstTime && dialog != null && !dialog.isShowing())
            dialog.show();
        // Reads the row at pos at call time. A later tap does not change which set this request is
        // for.
        final String paperSetId = paperSetList.get(pos).getPaperSetId();
        String blobServerPath = "file://" + getPath(subject_id, year_id, paperSetId) + "/";
        // The server is called for a first fetch, or when this set's "GetQuestionByPaperSetSolved"
        // data is due according to SyncDBController.
        if (isFirstTime || SyncDBController.getInstance(this).isNeedToSync(paperSetId, "GetQuestionByPaperSetSolved")) {
            apiInterface.getPaperSetQuesAns(header, boardId, mediumId, classId, subjectId, yearId, paperSetId, blobServerPath, isLast, preference.getSyncChapterList())
                    .enqueue(new Callback<RfPaperQuesAns>() {
                        @Override
                        public void onResponse(Call<RfPaperQuesAns> call, Response<RfPaperQuesAns> response) {
                            RfPaperQuesAns rfPaperQuesAns = response.body();
                            switch (response.code()) {
                                case 200:
                                    if (rfPaperQuesAns != null && (rfPaperQuesAns.getData().getMasterQuestions() != null || rfPaperQuesAns.getData().getSubMasterQuestions() != null)) {
                                        // When both question lists are null or empty, the only
                                        // effect is the no-data view, and that happens only for a
                                        // first fetch. Nothing is stored and no screen opens.
                                        if ((rfPaperQuesAns.getData().getMasterQuestions() == null || rfPaperQuesAns.getData().getMasterQuestions().size() <= 0)
                                                && (rfPaperQuesAns.getData().getSubMasterQuestions() == null || rfPaperQuesAns.getData().getSubMasterQuestions().size() <= 0)) {
                                            if (isFirstTime)
                                                noDataFound.setVisibility(View.VISIBLE);
                                        } else {
                                            SyncDBController.getInstance(PaperSetActivity.this).addOrUpdateSync(paperSetId, "GetQuestionByPaperSetSolved");
                                            String paperSetId = paperSetList.get(pos).getPaperSetId();
                                            String paperSetName = paperSetList.get(pos).getPaperSetName();
                                            String pathPaperDownload = getFilesDir().getPath() + java.io.File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
                                            File filePaperDownload = new File(pathPaperDownload);
                                            if (rfPaperQuesAns.getData().getMasterQuestions() != null) {
                                                for (int i = 0; i < rfPaperQuesAns.getData().getMasterQuestions().size(); i++) {
                                                    MasterQuestion masterQuestion = rfPaperQuesAns.getData().getMasterQuestions().get(i);
                                                    // A master question flagged as having sub questions
                                                    // contributes no row of its own. Each sub question
                                                    // whose MasterQuestionID matches becomes a row, so a
                                                    // master with no matching subs produces nothing.
                                                    if (masterQuestion.getSubQuestion()) {
                                                        if (rfPaperQuesAns.getData().getSubMasterQuestions() != null) {
                                                            for (int j = 0; j < rfPaperQuesAns.getData().getSubMasterQuestions().size(); j++) {
                                                                SubQuestion subQuestion = rfPaperQuesAns.getData().getSubMasterQuestions().get(j);
                                                                if (masterQuestion.getMasterQuestionID().equals(subQuestion.getMasterQuestionID())) {
                                                                    String questionID = subQuestion.getSubQuestionID();
                                                                    String questionDesc = subQuestion.getSubQuestionDescription();
                                                                    String questionAns = subQuestion.getSubQuestionAnswer();
                                                                    // subQuestionMark holds the sub question's mark. It fills
                                                                    // the constructor slot that the plain branch fills
                                                                    // with questionMark.
                                                                    int subQuestionMark = subQuestion.getQuestionMark();
                                                                    int questionIndex = masterQuestion.getQuestionIndex();
                                                                    String userId = preference.getUserId();
                                                                    // Compared with the plain branch below, the last
                                                                    // three constructor arguments are fixed to true, 0
                                                                    // and 0. The plain branch passes isSubQuestion,
                                                                    // subQuestionCount and favourite in those positions.
                                                                    QuestionIndexModel questionIndexModel = new QuestionIndexModel(paperSetId, paperSetName, questionID, questionDesc, questionAns, subQuestionMark, questionIndex, true, 0, 0);
                                                                    questionIndexModel.setUserId(userId);
                                                                    questionIndexModel.setFavInfoHeading(favInfoHeading);
                                                                    questionIndexModel.setFavInfoDesc(favInfoDescription);
                                                                    // Only sub-question rows get a downloaded flag,
                                                                    // taken from whether the set's paper PDF exists.
                                                                    // Plain rows leave it unset.
                                                                    if (filePaperDownload.exists()) {
                                                                        questionIndexModel.setIsDownloaded(1);
                                                                    } else {
                                                                        questionIndexModel.setIsDownloaded(0);
                                                                    }
                                                                    questionIndexModel.setSyncStatus(Constant.SUCCESS_STATUS);
                                                                    questionIndexModel.setSubQuestion(true);
                                                                    // The label combines the master and sub indexes. For
                                                                    // example, master index 3 and sub index 2 of 4 gives
                                                                    // "3(2/4)".
                                                                    questionIndexModel.setDisplayIndex(masterQuestion.getQuestionIndex() + "(" + subQuestion.getQuestionIndex() + "/" + masterQuestion.getSubQuestionCount() + ")");
                                                                    questionModels.add(questionIndexModel);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        String questionID = masterQuestion.getMasterQuestionID();
                                                        String questionDesc = masterQuestion.getQuestionDescription();
                                                        String questionAns = masterQuestion.getQuestionAnswer();
                                                        boolean isSubQuestion = masterQuestion.getSubQuestion();
                                                        int questionMark = masterQuestion.getQuestionMark();
                                                        int subQuestionCount = masterQuestion.getSubQuestionCount();
                                                        int questionIndex = masterQuestion.getQuestionIndex();
                                                        int favourite = masterQuestion.getIsFavorite();
                                                        String userId = preference.getUserId();
                                                        QuestionIndexModel questionIndexModel = new QuestionIndexModel(paperSetId, paperSetName, questionID, questionDesc, questionAns, questionMark, questionIndex, isSubQuestion, subQuestionCount, favourite);
                                                        questionIndexModel.setUserId(userId);
                                                        questionIndexModel.setFavInfoHeading(favInfoHeading);
                                                        questionIndexModel.setFavInfoDesc(favInfoDescription);
                                                        questionIndexModel.setSyncStatus(Constant.SUCCESS_STATUS);
                                                        // Plain questions show only the master index, for
                                                        // example "3".
                                                        questionIndexModel.setDisplayIndex(masterQuestion.getQuestionIndex() + "");
                                                        questionModels.add(questionIndexModel);
                                                    }
                                                }
                                            }
                                            // The whole accumulated questionModels list is
                                            // written, including rows appended by earlier taps on
                                            // this screen.
                                            databaseManager.insertUpdateSolvedIndex(questionModels);
                                            // The analytics label and the paper id and name sent
                                            // to SolvedQuesActivity come from the field model,
                                            // which holds the row set by the last tap.
                                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Set List", model.getPaperSetName());
                                            Intent intent = new Intent(PaperSetActivity.this, SolvedQuesActivity.class);
                                            intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_QUESTION_PAPER);
                                            intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                                            intent.putExtra(Constant.KEY_YEAR_ID, year_id);
                                            intent.putExtra(Constant.KEY_SUBJECT_ID, subject_id);
                                            intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                                            intent.putExtra(Constant.KEY_PAPER_ID, model.getPaperSetId());
                                            intent.putExtra(Constant.KEY_PAPER_NAME, model.getPaperSetName());
                                            startActivity(intent);
                                        }

                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    } else {
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    }
                                    break;
                                case 401:
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();
                                    Utility.logout(getApplicationContext());
                                    break;
                                // Unlike the set-list call, this call shows the error snackbar for
                                // a 500 or any other unhandled code, even on a quiet refresh.
                                case 500:
                                default:
                                    if (dialog != null && dialog.isShowing())
                                        dialog.dismiss();
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                                    break;
                            }

                        }

                        @Override
                        public void onFailure(Call<RfPaperQuesAns> call, Throwable t) {
                            call.cancel();
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                        }
                    });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the shared CompositeDisposable when the screen pauses. RxJava disposes anything
        // added to it afterwards at once.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls Utility.setNotEligibleToPaperApiCall and then finish after the default back
        // handling.
        onBackClicked();
    }

    /**
     * back button in header click
     */
    private void onBackClicked() {
        Utility.setNotEligibleToPaperApiCall(this);
        finish();
    }

    /**
     * use for year adapter  item click and navigate to paper activity
     *
     * @param pos
     */
    @Override
    public void onItemClickListener(View view, int pos) {
        // Picking a year relaunches this same screen for that year and closes the current one.
        // Only the year id, heading, year label and subject id are passed, so the new screen
        // starts with a set count of 0 and no subject name.
        ListPaperSetBySubject model = yearList.get(pos);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Year List", model.getYear());
        Intent intent = new Intent(PaperSetActivity.this, PaperSetActivity.class);
        intent.putExtra(Constant.KEY_YEAR_ID, model.getYearId());
        intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_QUESTION_PAPER);
        intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, model.getYear());
        intent.putExtra(Constant.KEY_SUBJECT_ID, model.getSubId());
        // Clears the solved-paper flag in preferences and saves it before the new screen starts.
        preference.setFromSolvedPaper(false);
        preference.save(PaperSetActivity.this);
        startActivity(intent);
        finish();
    }

    /**
     * adapter item click and navigate to solved paper
     *
     * @param pos
     */
    @Override
    public void onPaperItemClick(View view, int pos, TextView tvDownload) {
        // While the year panel is open, isClickable is false and a tap only closes the panel.
        if (adapter.isClickable) {
            model = paperSetList.get(pos);
            // Compares with the string form written at the fetch, where String.valueOf turns the
            // boolean into "true" or "false". Sets without a complete answer go to the paper-PDF
            // flow instead.
            if (model.isCompleteAnswer().equalsIgnoreCase("true")) {
                // With no stored question rows, the set is fetched with a dialog, and the callback
                // opens SolvedQuesActivity on success. Offline, this branch does nothing.
                if (databaseManager.getQuesIndexListByPaperSetId(model.getPaperSetId()).size() == 0) {
                    if (Utility.checkInternetConnection(PaperSetActivity.this))
                        getPaperSetQuestionAns(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), subject_id, year_id, false, pos, true);
                } else {
                    // With stored rows, the screen opens at once. The call before it only
                    // refreshes in the background if the set's sync is due.
                    getPaperSetQuestionAns(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), subject_id, year_id, false, pos, false);
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Set List", model.getPaperSetName());
                    Intent intent = new Intent(PaperSetActivity.this, SolvedQuesActivity.class);
                    intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_QUESTION_PAPER);
                    intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                    intent.putExtra(Constant.KEY_YEAR_ID, year_id);
                    intent.putExtra(Constant.KEY_SUBJECT_ID, subject_id);
                    intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                    intent.putExtra(Constant.KEY_PAPER_ID, model.getPaperSetId());
                    intent.putExtra(Constant.KEY_PAPER_NAME, model.getPaperSetName());
                    startActivity(intent);
                }
            } else {
                // The tapped label is kept after the call so that a later permission result can
                // update its text.
                askPdfPermission(pos, paperSetList, preference, model.getPaperSetName(), tvDownload);
                textDownloding = tvDownload;
            }
        } else
            tvDropUp.performClick();
    }

    /**
     * download toppers ans paper
     *
     * @param view
     * @param pos
     */
    @Override
    public void onToppersAnsClick(View view, int pos) {
        // The row and index are stored before the clickable check, so a tap that only closes the
        // panel still replaces them.
        model = paperSetList.get(pos);
        topperAnsClicked = pos;
        if (adapter.isClickable) {
            // Status 1 means the answer PDF is on disk and opens in SamplePDFActivity. Status 0
            // starts the download path through the 111 permission request. Any other value, such
            // as 2 set by mReceiver, ignores the tap.
            if (model.getTopperAnsPdfStatus() == 1) {
                Intent intent = new Intent(PaperSetActivity.this, SamplePDFActivity.class);
                intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_QUESTION_PAPER);
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                intent.putExtra(Constant.KEY_YEAR_ID, year_id);
                intent.putExtra(Constant.KEY_SUBJECT_ID, subject_id);
                intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, false);
                intent.putExtra("isTopper", true);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_URL, model.getToppersAns());
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, model.getPaperSetId());
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_NAME, model.getPaperSetName());
                startActivity(intent);
            } else if (model.getTopperAnsPdfStatus() == 0) {
                // The result arrives in onRequestPermissionsResult under code 111. That case uses
                // the field model set above.
                ActivityCompat.requestPermissions(PaperSetActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
            }

        } else
            tvDropUp.performClick();
    }

    /**
     * From API 23 to 28, a missing write permission shows the explanation dialog first. Below 23
     * the permission is granted at install, and from 29 the papers stay in private storage. The parameters shadow the fields of the same names.
     */
    public void askPdfPermission(int pos, List<QuestionGridModel> paperSetList, Preference preference, String paperSetNameNew, TextView textView) {
        QuestionGridModel model = paperSetList.get(pos);
        paperPosition = pos;
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PaperSetActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else {
                final String paperSetId = model.getPaperSetId();
                String path = getFilesDir().getPath() + java.io.File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
                File filePaper = new File(path);
                // Both conditions are needed to open the paper. A file that exists while the flag
                // is not 1 matches neither this branch nor the download condition below, so the
                // tap does nothing.
                if (filePaper.exists() && model.getIsDownLoadPaperSet() == 1) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Only Paper", "Already Downloaded");
                    Intent intent = new Intent(PaperSetActivity.this, PDFActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("name", model.getPaperSetName());
                    intent.putExtra("type", favInfoDescription);
                    startActivity(intent);
                } else {

                    // Downloads only when the file is absent and the device is online. Offline,
                    // the tap is silently ignored.
                    if (!filePaper.exists() && Utility.checkInternetConnection(this)) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Only Paper", model.getPaperSetName());
                        downloadPaper(preference.getHeader(), model.getPaperSetId(), paperSetNameNew);
                    }
                }

            }
        } else {
            final String paperSetId = model.getPaperSetId();
            String path = getFilesDir().getPath() + java.io.File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
            File filePaper = new File(path);
            // Below API 23, the file's existence alone decides between opening and downloading.
            // The row's flag is not consulted.
            if (filePaper.exists()) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Only Paper", "Already Downloaded");
                Intent intent = new Intent(PaperSetActivity.this, PDFActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("name", model.getPaperSetName());
                intent.putExtra("type", favInfoDescription);
                startActivity(intent);
            } else {
                if (!filePaper.exists() && Utility.checkInternetConnection(this)) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Only Paper", model.getPaperSetName());
                    downloadPaper(preference.getHeader(), model.getPaperSetId(), paperSetNameNew);
                }
            }

        }
    }

    private void showPermissionDialog() {
        // This local dialog shadows the ProgressDialog field of the same name inside this method.
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        TextView shareBtn = (TextView) dialog.findViewById(R.id.share);
        TextView cancel_btn = (TextView) dialog.findViewById(R.id.cancel);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests only the write permission, under code permission. The answer is handled
                // by case permission in onRequestPermissionsResult.
                PaperSetActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * requests the paper's file list and starts the pdf download service for each file
     */
    public void downloadPaper(String header, final String paperSetId, final String paperSetName) {
        // The server returns a list of files for the set. Each successful entry becomes one
        // PdfDownloadService start. An empty list starts nothing and leaves the dialog as it was.
        apiInterface.downloadPaper(header, paperSetId).enqueue(new Callback<RfPaperDownload>() {
            @Override
            public void onResponse(Call<RfPaperDownload> call, Response<RfPaperDownload> response) {

                RfPaperDownload rfPaperDownload = response.body();
                if (rfPaperDownload != null && rfPaperDownload.getFormResult() != null
                        && rfPaperDownload.getFormResult().getEntryStatus()) {
                    List<LstResult> lstResultList = rfPaperDownload.getLstResult();
                    for (LstResult model : lstResultList) {
                        final String paperSetID = model.getPaperSetID();
                        String fileNameID = model.getFileNameID();
                        // Example: HOST, then UPLOAD_PAPER_SET, then "P1/F1" for set P1 and file
                        // F1.
                        String fileUrl = ApiClient.HOST + Constant.UPLOAD_PAPER_SET + paperSetID + "/" + fileNameID;
                        QuestionGridModel questionGridModel = new QuestionGridModel(paperSetID, paperSetName);
                        // The database row is marked as downloaded before the service has fetched
                        // anything, so a download that later fails still leaves the flag at 1.
                        questionGridModel.setIsDownLoadPaperSet(1);
                        databaseManager.updatePaperDownloadStatusPaper(questionGridModel);
                        Intent downloadService = new Intent(PaperSetActivity.this, PdfDownloadService.class);
                        downloadService.putExtra("header", preference.getHeader());
                        downloadService.putExtra(Constant.KEY_PATH_IMAGE, paperSetID);
                        downloadService.putExtra(Constant.KEY_PAPER_NAME, paperSetName);
                        downloadService.putExtra(Constant.KEY_PAPER_SET_IMAGE, fileUrl);
                        // The ResultReceiver's Handler is created on the thread running this
                        // callback. Its onReceiveResult runs there and updates the list through
                        // the adapter.
                        downloadService.putExtra("receiver", new DownloadReceiver(new Handler()));
                        startService(downloadService);
                        // Dismisses the shared progress dialog on the first entry.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                } else if (rfPaperDownload != null && rfPaperDownload.getFormResult() != null) {
                    // When the server rejects the request, its own messages are shown in the error
                    // snackbar.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), rfPaperDownload.getFormResult().getMessages());
                }
            }

            @Override
            public void onFailure(Call<RfPaperDownload> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * show alert internet if not connected
     */
    private void showAlertInternet() {
        // Shows the internet dialog and registers this activity so its retry button calls
        // onRetryClick.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // A retry starts a blocking fetch only if a connection is now present. Otherwise the tap
        // has no effect.
        if (Utility.checkInternetConnection(PaperSetActivity.this)) {
            new getPaperSetData(PaperSetActivity.this, true).execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Hides the no-data view before retrying, so it shows again only if the new reply
                // is also empty.
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(this)) {
                    new getPaperSetData(this, true).execute();
                } else {
                    showAlertInternet();
                }
                break;
            case R.id.rlOverlay:
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                // Dismissing the guide stores the flag that checkAppGide reads, so later screens
                // skip the overlay.
                preference.setChapterbais(true);
                preference.save(this);
                break;
        }
    }

    /**
     * get path
     */
    public String getPath(String subjectId, String yearId, String paperSetId) {
        // Returns "<filesDir>/<img_path>/QuestionPaper/<subjectId>/<yearId>/<paperSetId>", for
        // example ".../QuestionPaper/S1/Y1/P1". It returns "0" only if building the path throws.
        String fileName = "0";
        try {
            String APP_PATH = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            String QUES_PAPER_DIR = APP_PATH + "/QuestionPaper";
            String SUBJECT_DIR = QUES_PAPER_DIR + "/" + subjectId;
            String YEAR_DIR = SUBJECT_DIR + "/" + yearId;
            fileName = YEAR_DIR + "/" + paperSetId;
        } catch (Exception e) {
            // falls back to "0"
        }
        return fileName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Runs after the paper-tap flow. model and textDownloding are the field values from
            // the last tap. The local model declared below shadows the field only from that point
            // on.
            // The paper lives in internal storage, so the answer to the request is not checked.
            case permission:
                // Android delivers an empty result array when the request is interrupted. In that
                // case this branch does nothing.
                if (grantResults.length > 0) {
                    // The label changes only for a row that is not yet marked downloaded and has
                    // no complete answer, which is the row the paper-download tap came from.
                    if (model.getIsDownLoadPaperSet() != 1 && !model.isCompleteAnswer().equalsIgnoreCase("true")) {
                        textDownloding.setText("Downloading . . .");
                    }
                    Utility.deleteOyeExamsOnLaunch(getApplicationContext());
                    // The row is taken again by paperPosition from the current list. This local
                    // variable shadows the field model from here to the end of the case.
                    QuestionGridModel model = paperSetList.get(paperPosition);
                    final String paperSetId = model.getPaperSetId();
                    String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/Paper/" + paperSetId + "/" + paperSetId + ".pdf";
                    File filePaper = new File(path);
                    if (filePaper.exists()) {
                        Intent intent = new Intent(PaperSetActivity.this, PDFActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("name", model.getPaperSetName());
                        intent.putExtra("type", favInfoDescription);
                        startActivity(intent);
                    } else {
                        if (Utility.checkInternetConnection(this)) {
                            downloadPaper(preference.getHeader(), model.getPaperSetId(), model.getPaperSetName());
                        }
                    }
                }
                break;
            case 111:
                // Unlike case permission, this case also continues when the result array is empty.
                // It skips only when the first permission is denied.
                if (grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + model.getPaperSetId() + "ans" + ".pdf");
                    // When the answer PDF is missing, it is queued for DownloadDataService. When
                    // it is already present, it opens directly below.
                    if (!file.exists()) {
                        if (Utility.checkInternetConnection(this)) {
                            DownloadDataModel downloadDataModel = new DownloadDataModel();
                            downloadDataModel.setType(Constant.TOPPER_ANS_PDF);
                            downloadDataModel.setId(model.getPaperSetId());
                            downloadDataModel.setTitle(model.getPaperSetName());
                            if (model.getToppersAns() != null && model.getToppersAns().length() > 1) {
                                if (model.getToppersAns().contains("http")) {
                                    downloadDataModel.setDownloadPath(model.getToppersAns());
                                } else {
                                    downloadDataModel.setDownloadPath("http://" + model.getToppersAns());
                                }
                                downloadDataDBController.insertData(downloadDataModel);
                            }
                            // The service starts only when its static queueRunning counter is 0.
                            // Otherwise only the database row is added here.
                            if (DownloadDataService.queueRunning == 0) {
                                startService(new Intent(this, DownloadDataService.class));
                            }
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.check_internet));
                        }
                    } else {
                        Intent intent = new Intent(PaperSetActivity.this, SamplePDFActivity.class);
                        intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_QUESTION_PAPER);
                        intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                        intent.putExtra(Constant.KEY_YEAR_ID, year_id);
                        intent.putExtra(Constant.KEY_SUBJECT_ID, subject_id);
                        intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                        intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, false);
                        intent.putExtra("isTopper", true);
                        intent.putExtra(Constant.KEY_SAMPLE_PAPER_URL, model.getToppersAns());
                        intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, model.getPaperSetId());
                        intent.putExtra(Constant.KEY_SAMPLE_PAPER_NAME, model.getPaperSetName());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Matches the registration in onCreate. After this, status broadcasts no longer reach this
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Maps a topper-answer broadcast to row status: inProgress 2 sets status 2, 0 sets status 0,
     * and any other value sets 1. In every case, the row's answer path is replaced with the
     * broadcast "pdfpath".
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int inProgress = intent.getIntExtra("inProgress", 0);
            String id = intent.getStringExtra("id");
            String filePath = intent.getStringExtra("pdfpath");
            // Only broadcasts whose type equals TOPPER_ANS_PDF, the type queued in case 111, are
            // handled. The type extra must be present.
            if (intent.getStringExtra("type").equals(Constant.TOPPER_ANS_PDF)) {
                if (inProgress == 2) {
                    // The loop does not stop at the first match. Every row with this id is
                    // updated, and the adapter is notified once per match.
                    for (int i = 0; i < paperSetList.size(); i++) {
                        if (paperSetList.get(i).getPaperSetId().equals(id)) {
                            paperSetList.get(i).setTopperAnsPdfStatus(2);
                            paperSetList.get(i).setToppersAns(filePath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (inProgress == 0) {
                    for (int i = 0; i < paperSetList.size(); i++) {
                        if (paperSetList.get(i).getPaperSetId().equals(id)) {
                            paperSetList.get(i).setTopperAnsPdfStatus(0);
                            paperSetList.get(i).setToppersAns(filePath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < paperSetList.size(); i++) {
                        if (paperSetList.get(i).getPaperSetId().equals(id)) {
                            paperSetList.get(i).setTopperAnsPdfStatus(1);
                            paperSetList.get(i).setToppersAns(filePath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * The blocking flag decides whether the shared progress dialog appears. The server callbacks
     * close it, not onPostExecute.
     */
    public class getPaperSetData extends AsyncTask<Void, Void, Void> {
        private final String TAG = "apiCall";
        private Context context;
        private PreferenceHelper preferenceHelper;
        boolean isFirstTime;

        /**
         * The passed context is stored, but the request itself goes through the enclosing
         * activity's fields and methods.
         */
        public getPaperSetData(Context applicationContext, boolean isFirstTime) {
            super();
            this.context = applicationContext;
            this.isFirstTime = isFirstTime;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isFirstTime) {
                dialog.setMessage("Please wait");
                dialog.setCancelable(false);
                dialog.show();

            }

        }

        @Override
        protected Void doInBackground(Void... params) {

            // doInBackground only builds the request and enqueues it through getPaperSetQuestion.
            // The reply is handled in the Retrofit callback, so the task finishes before the
            // response arrives.
            String path = "file://" + getPath(subject_id, year_id, "00000000-0000-0000-0000-000000000000") + "/";
            getPaperSetQuestion(preference.getHeader(), boardId, mediumId, classId, subject_id, year_id, "00000000-0000-0000-0000-000000000000",
                    path, false, isFirstTime);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }

    }

    /**
     * receive data from download service
     */
    public class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Reacts only to UPDATE_PDF_PROGRESS with progress true. It marks the row at
            // paperPosition, the last paper tap, as downloaded and redraws the list.
            if (resultCode == PdfDownloadService.UPDATE_PDF_PROGRESS) {
                Boolean showProgress = resultData.getBoolean("progress");
                String paperSetId = resultData.getString("paperSetId");
                if (showProgress) {
                    QuestionGridModel questionGridModel = paperSetList.get(paperPosition);
                    questionGridModel.setIsDownLoadPaperSet(1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Downloads a topper-answer PDF into samplePaper as the set id followed by "ans.pdf". It
     * returns 1 once the download has been started, not when it completes, and 0 when the path is
     * null or empty.
     */
    private int downloadPDF(final String paperSetId, String path) {
        File file = new File("");
        String APP_PATH = getFilesDir().getPath() + "/" + getString(R.string.img_path);
        File imageFile = new File(APP_PATH);
        // Creates the app directory and its samplePaper subfolder if they are missing, so the
        // downloader has a folder to write into.
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        File SamplePaper = new File(imageFile, "samplePaper");
        if (!SamplePaper.exists()) {
            SamplePaper.mkdir();
        }
        String SAMPLE_PAPER_FILE_PATH = SamplePaper.getPath();
        if (path != null && !path.isEmpty()) {
            String downloadUrl = null;
            if (!path.contains("http")) {
                downloadUrl = "http://" + path;
            } else
                downloadUrl = path;

            final String filename = paperSetId + "ans";
            PRDownloader.download(downloadUrl, SamplePaper.getPath(), filename + ".pdf")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            // Replaces the entry at topperAnsClicked with the field model marked
                            // as downloading, so the tapped row can show its downloading state.
                            paperSetList.remove(topperAnsClicked);
                            model.setIsTopperSheetDownloading(1);
                            paperSetList.add(topperAnsClicked, model);
                            adapter.notifyDataSetChanged();

                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            Log.e("Progress", "Pause called");
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // On completion it only redraws the list. The row's status fields are
                            // not changed here.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Error error) {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Something went wrong");
                        }
                    });
        } else {
            // A null or empty path shows the generic error and starts no download.
            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Something went wrong");
            return 0;
        }
        return 1;
    }
}
