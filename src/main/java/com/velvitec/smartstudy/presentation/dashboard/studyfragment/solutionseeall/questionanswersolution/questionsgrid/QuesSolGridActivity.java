/*
 * Lists a chapter's exercises from the local database, each as a row with a grid of questions, and
 * lets the user save an exercise for offline reading. The rows are loaded by the chapter id held
 * in preferences and handed to QuesSolGridAdapter, which calls onSaveOfflineClick with the tapped
 * row and its button. That method stores the row and button, checks the network and, on some API
 * levels, the storage permission, and then onPermissionGranted builds a local folder with getPath
 * and sends getQuesAns. A successful reply writes the answers into the database and starts
 * DownloadService. Its DownloadReceiver then marks the row as downloaded and redraws the list. A
 * guide overlay covers the screen until the user dismisses it once.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.questionsgrid;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.RfSolutionQuesAns;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.SBQTMasterQuestionsViewList;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.SolutionQuestionList;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.service.DownloadService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's save listener, as the retry listener of the no-internet dialog, and as the
 * click handler for the guide overlay and its buttons.
 */
public class QuesSolGridActivity extends AppCompatActivity implements QuesSolGridAdapter.onSaveOffline, Utility.onRetryButtonClick, View.OnClickListener {

    private RecyclerView rvQuestions;

    /**
     * Holds the rows that the adapter shows, by the same reference. Positions that come back from
     * the adapter and the receiver index into this list.
     */
    private List<QuestionGridModel> topicList;
    private String exerciseName;
    private String chapterTopicId;
    private TextView tx_next, tx_done, tx_previous;
    private QuesSolGridAdapter adapter;
    private DatabaseManager databaseManager;
    private Preference preference;
    private List<Image> images;
    /**
     * Read from the intent extras. All of them go to the adapter, and the subheading and
     * description also go to DownloadService as the subject and chapter names.
     */
    private String favInfoHeading, favInfoSubHeading, favInfoDescription, chapterId, textBookId;
    private ProgressDialog progressDialog;
    private Disposable disposable;
    private List<QuestionIndexModel> quesList;
    /**
     * Sent as the download flag of every request. Nothing in this class changes it.
     */
    private boolean isDownload = true;
    /**
     * model, btnSave and positionId are set on each save tap and read later by
     * onPermissionGranted, onRetryClick and getQuesAns. Because the permission dialog or the retry
     * dialog can sit between the tap and the request, they always describe the last tapped row.
     */
    private QuestionGridModel model;
    private Button btnSave;
    private int positionId;
    /**
     * Used as the screen name for analytics and as the event category when a save starts.
     */
    private String screenEvent="TB Grid Screen";
    RfApi apiInterface;

    RelativeLayout rlOverlay, rr_11popup, rr_22popup;

    boolean isHidden;
    /**
     * Both are -1 when the extras lack them, so no row position, which starts at 0, matches the
     * selected section.
     */
    int selectedSectionIndex, selectedQuestionIndex;


    /**
     * The extras and preference must be set before inItHeader and inItUi run, because the header
     * reads the chapter name from preference and the adapter is built from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_sol_grid);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);

        Bundle extras = getIntent().getExtras();
        // Creates the shared controller when the static field is still null, so that
        // insertDataActivity below has an instance to call.
        if(SplashActivity.fireBaseDataController==null){
            SplashActivity.fireBaseDataController= FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        if (extras != null) {
            favInfoHeading = extras.getString(Constant.KEY_HEADING_TITLE);
            favInfoSubHeading = extras.getString(Constant.KEY_SUB_TITLE);
            favInfoDescription = extras.getString(Constant.KEY_DESCRIPTION_TITLE);
            chapterId = extras.getString(Constant.KEY_CHAPTER_ID);
            textBookId = extras.getString(Constant.KEY_TEXTBOOK_ID);
            selectedQuestionIndex=extras.getInt(Constant.KEY_SLECTED_QUE,-1);
            selectedSectionIndex = extras.getInt(Constant.KEY_SLECTED_SECTION,-1);
            isHidden=extras.getBoolean(Constant.KEY_HIDDEN);
        }
        preference = Preference.getInstance(this);
        inItHeader();
        inItUi();
    }

    /**
     * The overlay views must be bound before checkAppGuideFuctionality sets their visibility. The
     * list must be loaded before the adapter is built, because the adapter keeps this list
     * reference.
     */
    private void inItUi() {
        databaseManager = DatabaseManager.getInstance(this);
        rvQuestions = findViewById(R.id.rvQuestions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvQuestions.setLayoutManager(manager);
        rvQuestions.setHasFixedSize(true);
        tx_next=findViewById(R.id.tx_next);
        rlOverlay=findViewById(R.id.rlOverlay);
        rr_11popup=findViewById(R.id.rr_11popup);
        rr_22popup=findViewById(R.id.rr_22popup);
        tx_previous=findViewById(R.id.tx_previous);
        tx_done=findViewById(R.id.tx_done);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        topicList = new ArrayList<>();
        images = new ArrayList<>();
        quesList = new ArrayList<>();
        checkAppGuideFuctionality();
        // The rows are chosen by the chapter id in preference, not by the chapterId extra. If
        // there is no manager, topicList stays empty and no rows show.
        if (databaseManager != null)
            topicList = databaseManager.getQuestionListByChapterId(preference.getChapterId());

        adapter = new QuesSolGridAdapter(this, topicList, databaseManager,preference,favInfoHeading,favInfoSubHeading,favInfoDescription,chapterId,textBookId,isHidden,selectedSectionIndex,selectedQuestionIndex);
        rvQuestions.setAdapter(adapter);
        adapter.setOnSaveClick(this);
        adapter.notifyDataSetChanged();

    }

    /**
     * Back closes the screen with the default transition. The cross sets a slide-down animation
     * first.
     */
    private void inItHeader() {
        ImageView imBack = findViewById(R.id.im_back);
        TextView tvTitleHeader = findViewById(R.id.tvTitleHeader);
        ImageView imgCross = findViewById(R.id.imgCross);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                finish();
            }
        });
        tvTitleHeader.setText(preference.getSolutionChapName());
    }

    /**
     * The guide stays visible until the preference flag is set, which only the done button or a
     * tap on the overlay does.
     */
    private void checkAppGuideFuctionality() {
        if (!preference.isIsquestionGrid()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Previous and next only switch between the two guide pages. Done and a tap on the overlay
     * both hide it and save the flag, so the guide is not shown on later visits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_previous:
                rr_11popup.setVisibility(View.VISIBLE);
                rr_22popup.setVisibility(View.GONE);
                break;
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setIsquestionGrid(true);
                preference.save(this);
                break;
            case R.id.tx_next:
                rr_11popup.setVisibility(View.GONE);
                rr_22popup.setVisibility(View.VISIBLE);
                break;
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setIsquestionGrid(true);
                preference.save(this);
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * When showDialog is false, the call returns early unless SyncDBController says the chapter's
     * "questionlist" needs syncing. Every caller here passes true, so the progress dialog shows
     * and the request is always sent.
     */
    private void getQuesAns(String auth, String chapterId, String topicId, String filePath, Boolean isDownload, final Button btnSave
    , boolean showDialog) {
        progressDialog = new ProgressDialog(this);
        // Captured now so that the receiver updates the row the request was made for, even if
        // positionId changes before the download finishes.
        final int rowPosition = positionId;
        if(showDialog) {
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        else {
            if(!SyncDBController.getInstance(this).isNeedToSync(chapterId,"questionlist")){
                return;
            }
        }
        apiInterface.getQuesAnswer(auth, chapterId, topicId, filePath, isDownload,preference.getSyncChapterList()).enqueue(new Callback<RfSolutionQuesAns>() {
            @Override
            public void onResponse(Call<RfSolutionQuesAns> call, Response<RfSolutionQuesAns> response) {
                RfSolutionQuesAns result = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog is dismissed for every code. Codes other than 500, 401 and 200 show
                // nothing, and the button keeps its "saving" text.
                switch (response.code()) {
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 200:
                        // This check covers a missing body and a missing or false success flag.
                        // Both show the generic error.
                        if (result != null && result.getSuccess() != null && result.getSuccess()) {
                            List<SolutionQuestionList> solutionQuestionList = result.getSolutionQuestionList();
                            // For each exercise in the reply, the sync is recorded, each
                            // question's answer and description are written by question id, and
                            // the exercise is marked as downloaded. exerciseName and
                            // chapterTopicId are fields overwritten on each pass, so after the
                            // loop the status update and the intent use the last exercise.
                            for (SolutionQuestionList questionList : solutionQuestionList) {
                                SyncDBController.getInstance(QuesSolGridActivity.this).addOrUpdateSync(chapterId,"questionlist");
                                List<SBQTMasterQuestionsViewList> sBQTMasterQuestionsViewList = questionList.getsBQTMasterQuestionsViewList();
                                exerciseName = questionList.getExerciseName();
                                chapterTopicId = questionList.getChapterTopicId();
                                QuestionGridModel chapterTopicListModel = new QuestionGridModel(chapterTopicId, exerciseName,chapterId);
                                chapterTopicListModel.setIsDownloaded(1);
                                for (SBQTMasterQuestionsViewList quesList : sBQTMasterQuestionsViewList) {
                                    String questionDescription = quesList.getQuestionDescription();
                                    String questionAnswer = quesList.getQuestionAnswer();
                                    String questionID = quesList.getQuestionID();
                                    QuestionIndexModel m_insertInDbModel = new QuestionIndexModel();
                                    m_insertInDbModel.setQuesAns(questionAnswer);
                                    m_insertInDbModel.setQuesDesc(questionDescription);
                                    m_insertInDbModel.setQuestionId(questionID);
                                    databaseManager.updateTbQuesAnswer(m_insertInDbModel);
                                }
                                databaseManager.updateTbQuesDownloadStatus(chapterTopicListModel);
                            }
                            // Adds the reply's images to the list that is sent to DownloadService.
                            if (images != null) {
                                for (int i = 0; i < result.getImages().size(); i++) {
                                    Image image = result.getImages().get(i);
                                    images.add(image);
                                }
                            }
                            btnSave.setText(getResources().getString(R.string.saving));

                            // DownloadService gets the images and the names it needs, plus a
                            // receiver that carries the row position back when the files are done.
                            StudyDBController.getInstance(QuesSolGridActivity.this).updateExerciseDownloadStatus(chapterTopicId);
                            Intent downloadIntent = new Intent(QuesSolGridActivity.this, DownloadService.class);
                            downloadIntent.putExtra(Constant.KEY_IMAGES, (Serializable) images);
                            downloadIntent.putExtra(Constant.KEY_CHAPTER_ID, chapterId);
                            downloadIntent.putExtra(Constant.KEY_TEXTBOOK_ID, textBookId);
                            downloadIntent.putExtra(Constant.KEY_EXERCISE_NAME, exerciseName);
                            downloadIntent.putExtra(Constant.KEY_EXERCISE_ID, chapterTopicId);
                            downloadIntent.putExtra(Constant.KEY_SUBJECT_NAME, favInfoSubHeading);
                            downloadIntent.putExtra(Constant.KEY_CHAPTER_NAME, favInfoDescription);
                            downloadIntent.putExtra(Constant.KEY_IS_FROM_DOWNLOAD_OPTION, "solution");
                            // The Handler is created on the thread that runs this callback, and
                            // onReceiveResult runs on that thread, where adapter updates are
                            // allowed.
                            DownloadReceiver receiver = new DownloadReceiver(new Handler());
                            receiver.rowPosition = rowPosition;
                            downloadIntent.putExtra("receiver", receiver);
                            startService(downloadIntent);
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                }
            }

            @Override
            public void onFailure(Call<RfSolutionQuesAns> call, Throwable t) {
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }
    @Override
    public void onSaveOfflineClick(View view, int position, Button btnSave) {
        model = topicList.get(position);
        this.btnSave = btnSave;
        positionId = position;
        if (Utility.checkInternetConnection(this)) {
            // From API 23 to 28, the storage write permission must be granted at runtime. Below that
            // it is granted at install, and from 29 the exercise stays in private storage, so the
            // save goes straight ahead.
            if (Build.VERSION.SDK_INT >= 23) {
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

    /**
     * Shown when the permission is missing. OK asks for it with request code 1234, which
     * onRequestPermissionsResult handles. Cancel only closes the dialog, so nothing is saved and
     * the row stays unsaved.
     */
    private void showSyllabusPermissionDialog() {
        final Dialog m_dialog = new Dialog(QuesSolGridActivity.this, R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        m_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);
        TextView ok = m_dialog.findViewById(R.id.share);
        TextView cancel = m_dialog.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1234);
                m_dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });
        m_dialog.show();

    }

    private void onPermissionGranted() {
        AnalyticsUtil.getInstance().trackEvent(screenEvent,"TB QA Save Offline",null);
        DatabaseManager.getInstance(this).updateQuestionDownload(model.getChapterTopicId());
        String filePath = "file://" + getPath(textBookId, chapterId, model.getChapterTopicId());
        if (btnSave != null)
            btnSave.setText(getString(R.string.saving));

        getQuesAns(preference.getHeader(), chapterId, model.getChapterTopicId(), filePath, isDownload, btnSave,true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result does nothing, and the row stays unsaved. The exercise is saved in
        // internal storage, so the answer is not checked.
        if (requestCode == 1234 && grantResults.length > 0) {
            Utility.deleteOyeExamsOnLaunch(getApplicationContext());
            onPermissionGranted();
        }
    }

    /**
     * Registers this activity as the retry listener, so the dialog's retry button reaches
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /*
     * on retry button click on no internet dailogue
     * */
    @Override
    public void onRetryClick() {
        // The button of the last tapped row shows the "saving" text during the request.
        // positionId is the row from the last save tap. Retry calls getQuesAns directly, without
        // the permission check, after setting the database flag.
        QuestionGridModel questionGridModel = topicList.get(positionId);
        // When the device is still offline, the retry does nothing and no dialog is shown again.
        if (Utility.checkInternetConnection(this)) {
            DatabaseManager.getInstance(this).updateQuestionDownload(questionGridModel.getChapterTopicId());
            String filePath = "file://" + getPath(textBookId, chapterId, questionGridModel.getChapterTopicId());
            getQuesAns(preference.getHeader(), chapterId, questionGridModel.getChapterTopicId(), filePath, isDownload, btnSave,true);
        }
    }

    /**
     * Builds the nested folders img_path/TextBookSolutions/textbook/chapter/topic under the app's
     * internal files directory, creating any that are missing. It also adds a .nomedia file at the
     * image root so media scanners skip the images there. Exceptions are swallowed. If one happens
     * before the topic path is assigned, the method returns "0". A null id becomes the text "null"
     * in the path.
     */
    public String getPath(String textBookIds, String chapterId, String chapterTopicId) {
        File file_nomedia;
        File chapterTopic;
        File imgChapter;
        File textBookSolution;
        File fileDirs;
        String fileDir = "0";
        try {
            String path = (getFilesDir().getPath() + "/" + getString(R.string.img_path));
            fileDirs = new File(path);
            // Create image folder and nomedia file
            if (!fileDirs.exists())
                fileDirs.mkdirs();
            file_nomedia = new File(fileDirs, ".nomedia");
            if (!file_nomedia.exists())
                file_nomedia.createNewFile();
            // Create Textbook Solution Folder
            path += "/TextBookSolutions";
            textBookSolution = new File(path);
            if (!textBookSolution.exists())
                textBookSolution.mkdirs();
            // Create Textbook Id Folder
            path += "/" + textBookIds;
            fileDirs = new File(path);
            if (!fileDirs.exists())
                fileDirs.mkdirs();
            // Create Chapter Id Folder
            path += "/" + chapterId;
            imgChapter = new File(path);
            if (!imgChapter.exists())
                imgChapter.mkdirs();
            // Create Chapter Topic Id Folder
            path += "/" + chapterTopicId;
            // The path is stored before the last folder is created, so a failure after this still
            // returns the full path.
            fileDir = path;
            chapterTopic = new File(path);
            if (!chapterTopic.exists())
                chapterTopic.mkdirs();
        } catch (Exception ex) {
        }
        return fileDir;
    }

    /**
     * Receives progress from DownloadService for one save request, with the row position set by
     * getQuesAns.
     */
    private class DownloadReceiver extends ResultReceiver {

        private int rowPosition;

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                // getBoolean gives false when the key is missing, so a result without the flag
                // leaves the row as it is.
                Boolean data = resultData.getBoolean("progress");
                if (data) {
                    // This uses the row that was current when the request was sent.
                    topicList.get(rowPosition).setIsDownloaded(1);
                    // A full refresh rebinds every row, so this one shows the saved style and
                    // further taps only report that it is already saved.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


}
