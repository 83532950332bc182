/*
 * Shows the textbook-solution questions of one exercise as swipeable pages in a ViewPager, taking
 * them first from the local database and then from the server through Retrofit, whose reply
 * rewrites the cached chapter tables and replaces the adapter. Intent extras and Preference values
 * choose the textbook, chapter, topic and starting page. Every page action from QuesAnsSolAdapter
 * (favourite, share, caution report, see answer) and every favourite reply from UnivarsalMethods1
 * looks its question up in quesSolList by position, so that list and the adapter on screen are
 * always rebuilt together. Favourite changes go to the database with a sync status before the
 * server answers, and rows still pending are sent again by syncFavStatus when the screen is
 * created.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.questionsgrid.QuesSolGridActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.RfSolutionQuesAns;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.SBQTMasterQuestionsViewList;
import com.velvitec.smartstudy.repository.pojo.rfsolutionquesans.SolutionQuestionList;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for its own views, for ViewPager page changes, for the favourite and
 * caution replies of UnivarsalMethods1, for page actions raised by QuesAnsSolAdapter and for the
 * retry button of the no-internet dialog.
 */
public class QuesAnsSolutionActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, UnivarsalMethods1.onResponse, QuesAnsSolAdapter.onSeeAnswerClick, Utility.onRetryButtonClick {
    /**
     * Static, so these two ids are shared by every instance of the class and overwritten by each
     * onCreate that receives them in its extras; the grid intent and the caution model read them
     * back.
     */
    public static String textBookId;
    public static String chapID;
    RfApi apiInterface;
    TextView txtChapterName;
    ModuleStatusDBController moduleStatusDBController;
    /**
     * Questions of the current topic only, in page order; it is the list handed to the adapter,
     * and every adapter or network callback position indexes into it.
     */
    private List<QuestionIndexModel> quesSolList;
    private int currentPosition;
    /**
     * Position of the last caution report, kept so getCautionModel can still build the report when
     * it runs later from the retry dialog.
     */
    private int positionMark;
    private String messageRadio, exerciseName, favInfoHeading, favInfoSubHeading, favInfoDescription;
    /**
     * Both default to -1 when the extras lack them; selectedQuestionIndex is the start page when
     * arriving from the grid, and both are passed back to the grid screen.
     */
    int selectedSectionIndex, selectedQuestionIndex;
    private ViewPager viewPager;
    private RelativeLayout rr_grid, rr_favorite, rlOverlay;
    private Disposable disposable;
    private ProgressDialog dialog;
    private List<QuestionGridModel> gridModelList;
    private TextView tx_previous, tx_next, tx_done;
    /**
     * Never set to true in this class, so every question request sends false.
     */
    private boolean isDownload = false;
    private int selectedPosition = 0;
    private ImageView imBack, imgViewQues;
    private RadioGroup toggle;
    private RadioButton rbShow, rbHide;
    private Preference preference;
    private String chapterId, chapterTopicId;
    private DatabaseManager databaseManager;
    /**
     * Replaced by the database's non-synced favourites in syncFavStatus; favourite clicks then
     * append the question they touched.
     */
    private List<QuestionIndexModel> quesFav;
    /**
     * Collects the parsed questions of every exercise in a server reply; each grid model is given
     * this same list, and it is written to the solution index table.
     */
    private List<QuestionIndexModel> questionIndexModels;
    private QuesAnsSolAdapter mAdapter;
    UnivarsalMethods1 univarsalMethods;
    /**
     * Ids of the pages the user lands on, in visit order; a revisited page adds its id again, and
     * the whole list is saved to Preference on each page change.
     */
    private ArrayList<String> arrayListQusetionId;
    /**
     * Defaults to true when no extra overrides it; the toggle sets it to true for rbShow and false
     * for rbHide, and it is forwarded to the grid screen.
     */
    boolean isHidden = true;
    private String screenEvent = "TB Que Ans Presentation";
    /**
     * Expected exercise count for the chapter, compared with the number of offline entries in
     * inItUi.
     */
    private int exerciseCount = 0;
    /**
     * Positions whose answer was opened, each held once.
     */
    ArrayList<Integer> indexes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_answer);
        // Retrofit service used for the question list request in getQuesAns.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        univarsalMethods = new UnivarsalMethods1(this);
        FireBaseDataController fireBaseDataController = FireBaseDataController.getInstance(this);
        fireBaseDataController.isExist("tb_Question_View");

        // Creates the shared controller if the splash screen has not, so the insertDataActivity
        // call below never runs on a null field.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // RfClient switch is on; the HONEYCOMB check is for API 11 and above.
        if (RfClient.restrictScreenShot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Missing extras leave the fields at their defaults: null strings, 0 for position and
        // count, -1 for both selected indices and true for isHidden.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            favInfoHeading = extra.getString(Constant.KEY_HEADING_TITLE);
            favInfoSubHeading = extra.getString(Constant.KEY_SUB_TITLE);
            favInfoDescription = extra.getString(Constant.KEY_DESCRIPTION_TITLE);
            chapID = extra.getString(Constant.KEY_CHAPTER_ID);
            textBookId = extra.getString(Constant.KEY_TEXTBOOK_ID);
            currentPosition = extra.getInt(Constant.KEY_CURRENT_POSITION);
            exerciseCount = extra.getInt(Constant.KEY_EXERCISE_COUNT);
            selectedQuestionIndex = extra.getInt(Constant.KEY_SLECTED_QUE, -1);
            selectedSectionIndex = extra.getInt(Constant.KEY_SLECTED_SECTION, -1);
            isHidden = extra.getBoolean(Constant.KEY_HIDDEN, true);
        }
        // Runs before inItUi, which attaches a listener to toggle and checks rbShow and rbHide;
        // those views are only looked up here.
        inItHeader();
        inItUi();
        // This runs after inItUi has read the cached questions. It works from its own non-synced
        // favourites list taken from the database and matches it against them.
        syncFavStatus();
        // When ModuleStatusDBController already holds this chapter, the show/hide toggle is hidden
        // and the topic name is shown instead; otherwise the reverse.
        if (moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_TB, textBookId, chapID)) {
            toggle.setVisibility(View.GONE);
            txtChapterName.setVisibility(View.VISIBLE);
        } else {
            toggle.setVisibility(View.VISIBLE);
            txtChapterName.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the pages for the screen. Arriving from the grid opens the cached topic at the chosen
     * question; otherwise cached questions for the preference topic are shown and refreshed, or
     * fetched with a progress dialog when the cache is empty.
     */
    private void inItUi() {
        arrayListQusetionId = new ArrayList<>();
        preference = Preference.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        tx_previous = (TextView) findViewById(R.id.tx_previous);
        tx_next = (TextView) findViewById(R.id.tx_next);
        tx_done = (TextView) findViewById(R.id.tx_done);
        txtChapterName = (TextView) findViewById(R.id.txtChapterName);
        rr_grid = (RelativeLayout) findViewById(R.id.rr_grid);
        rlOverlay = (RelativeLayout) findViewById(R.id.rlOverlay);
        rr_favorite = (RelativeLayout) findViewById(R.id.rr_favorite);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        quesSolList = new ArrayList<>();
        gridModelList = new ArrayList<>();
        quesFav = new ArrayList<>();
        questionIndexModels = new ArrayList<>();
        // Starts as an empty adapter so mAdapter is non-null even when the branches below never
        // build one, as when the cache is empty and the request is still pending.
        mAdapter = new QuesAnsSolAdapter(QuesAnsSolutionActivity.this, quesSolList, preference, favInfoDescription);
        viewPager.setOnPageChangeListener(this);
        chapterId = preference.getChapterId();
        Log.d("chapterId", chapterId);
        chapterTopicId = preference.getChapterTopicId();
        checkAppGuideCondition();
        // The grid flag is cleared and saved first, so a later open without the grid takes the
        // other branch; pages come from the cached tables and start at selectedQuestionIndex.
        if (preference.isFromGrid()) {
            preference.setFromGrid(false);
            preference.save(this);
            preference.getQuestionIndex();
            gridModelList = databaseManager.getQuestionListByChapterId(chapterId);
            quesSolList = databaseManager.getQuesIndexListByChapterTopicId(chapterTopicId);
            mAdapter = new QuesAnsSolAdapter(QuesAnsSolutionActivity.this, quesSolList, preference, favInfoDescription);
            mAdapter.setSeeAnswerCall(this);
            viewPager.setAdapter(mAdapter);
            viewPager.setCurrentItem(selectedQuestionIndex);

        } else {
            if (databaseManager.getOfflineListCount(chapterId) == exerciseCount) {
                gridModelList = databaseManager.getQuestionListByChapterId(chapterId);
                quesSolList = databaseManager.getQuesIndexListByChapterTopicId(preference.getTopicId());
                mAdapter = new QuesAnsSolAdapter(QuesAnsSolutionActivity.this, quesSolList, preference, favInfoDescription);
                mAdapter.setSeeAnswerCall(this);
                viewPager.setAdapter(mAdapter);
                viewPager.setCurrentItem(0);
            }
            // Cached rows are read whatever the count check above found; with any questions cached
            // they are shown from page 0 and a silent refresh is started, which getQuesAns skips
            // when SyncDBController reports the chapter needs no sync.
            gridModelList = databaseManager.getQuestionListByChapterId(chapterId);
            quesSolList = databaseManager.getQuesIndexListByChapterTopicId(preference.getTopicId());
            if (quesSolList != null && quesSolList.size() > 0) {
                mAdapter = new QuesAnsSolAdapter(QuesAnsSolutionActivity.this, quesSolList, preference, favInfoDescription);
                mAdapter.setSeeAnswerCall(this);
                viewPager.setAdapter(mAdapter);
                viewPager.setCurrentItem(0);
                txtChapterName.setText(quesSolList.get(0).getChapterTopicName());
                getQueAnsData(false);
            } else {
                // Empty cache: online, a blocking request with a progress dialog; offline, the
                // no-internet dialog whose retry calls getQueAnsData(true).
                if (Utility.checkInternetConnection(this)) {
                    getQueAnsData(true);
                } else {
                    showQueAnsInternetDialog();
                }
            }

        }
        // Applies a false hidden state passed in the extras. The radio buttons are set here,
        // before the listener below is attached, so this does not fire the listener a second time.
        if (isHidden == false) {
            clickShowHide(isHidden);
            rbHide.setChecked(!isHidden);
            rbShow.setChecked(isHidden);
            rbHide.setTextColor(getResources().getColor(R.color.white));
            rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
        }
        // Whichever button is checked gets white text and the other blue; rbShow sets isHidden
        // true and rbHide sets it false, each followed by clickShowHide with the same value.
        toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rbShow.isChecked()) {
                    isHidden = true;
                    rbShow.setTextColor(getResources().getColor(R.color.white));
                    clickShowHide(true);
                } else {
                    rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
                }
                if (rbHide.isChecked()) {
                    isHidden = false;
                    clickShowHide(false);
                    rbHide.setTextColor(getResources().getColor(R.color.white));
                } else {
                    rbHide.setTextColor(getResources().getColor(R.color.btn_blue));
                }

            }
        });
    }

    private void getQueAnsData(boolean isShowDialog) {
        preference.setNotEligibleToSolutionApiCall(true);
        String imgBasePath;
        imgBasePath = "file://" + getPath(textBookId, chapID, preference.getTopicId()) + "/";
        getQuesAns(preference.getHeader(),
                chapterId,
                "00000000-0000-0000-0000-000000000000", imgBasePath, isDownload, 0, isShowDialog);
    }

    /**
     * Binds the header views and their clicks; inItUi relies on toggle, rbShow and rbHide already
     * being set.
     */
    private void inItHeader() {
        imBack = (ImageView) findViewById(R.id.im_back);
        toggle = (RadioGroup) findViewById(R.id.toggle);
        rbShow = (RadioButton) findViewById(R.id.rbShow);
        rbHide = (RadioButton) findViewById(R.id.rbHide);
        imgViewQues = (ImageView) findViewById(R.id.imgViewQues);
        imgViewQues.setOnClickListener(this);
        imBack.setOnClickListener(this);
    }

    /**
     * Shows the guide overlay until the user has dismissed it once, which stores the preference
     * flag read here.
     */
    private void checkAppGuideCondition() {
        if (!preference.isIscheckQuestionBankScreen())
            rlOverlay.setVisibility(View.VISIBLE);
        else
            rlOverlay.setVisibility(View.GONE);
    }


    /**
     * With a dialog the request is always sent and the dialog cannot be cancelled. Without one,
     * the request is sent only when SyncDBController says the chapter's question list needs
     * syncing, so cached pages stay untouched otherwise.
     */
    private void getQuesAns(String header, final String chapterId, String topicId, String imgBasePath, Boolean isDownload, int index, boolean isShowDialog) {
        if (isShowDialog) {
            dialog.setMessage("Please wait");
            dialog.show();
            dialog.setCancelable(false);
        } else {
            SyncDBController syncDBController = SyncDBController.getInstance(this);
            if (!syncDBController.isNeedToSync(chapterId, "questionlist"))
                return;
        }
        // Enqueued asynchronously; Retrofit on Android delivers both callbacks on the main thread,
        // so they can change views and fields directly.
        apiInterface.getQuesAnswer(header, chapterId, topicId, imgBasePath, isDownload, preference.getSyncChapterList()).enqueue(new Callback<RfSolutionQuesAns>() {
            @Override
            public void onResponse(Call<RfSolutionQuesAns> call, retrofit2.Response<RfSolutionQuesAns> response) {
                Log.e("Avinash", "Enter");
                RfSolutionQuesAns mQuesAns = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A non-empty reply first records the chapter as synced, then rebuilds the grid
                // models and the page list from scratch.
                if (mQuesAns != null && mQuesAns.getSolutionQuestionList() != null && mQuesAns.getSolutionQuestionList().size() > 0) {
                    gridModelList = new ArrayList<>();
                    SyncDBController syncDBController = SyncDBController.getInstance(QuesAnsSolutionActivity.this);
                    syncDBController.addOrUpdateSync(chapterId, "questionlist");

                    // A fresh list, so the adapter on screen keeps its old list until it is
                    // swapped for a new adapter further down.
                    quesSolList = new ArrayList<>();
                    List<SolutionQuestionList> solutionQuestionLists = mQuesAns.getSolutionQuestionList();
                    for (SolutionQuestionList solutionQuestionList : solutionQuestionLists) {
                        exerciseName = solutionQuestionList.getExerciseName();
                        chapterTopicId = solutionQuestionList.getChapterTopicId();
                        // One grid model per exercise, marked as not downloaded; its questions are
                        // set from the shared list filled in the loop below.
                        QuestionGridModel questionGridModel = new QuestionGridModel(chapterTopicId, exerciseName, chapterId);
                        questionGridModel.setIsDownloaded(0);
                        gridModelList.add(questionGridModel);
                        List<SBQTMasterQuestionsViewList> sbqtMasterQuestionsViewLists = solutionQuestionList.getsBQTMasterQuestionsViewList();
                        for (SBQTMasterQuestionsViewList sbqtMasterQuestionsViewList : sbqtMasterQuestionsViewLists) {
                            String chapterTopicName = sbqtMasterQuestionsViewList.getChapterTopicName();
                            String questionId = sbqtMasterQuestionsViewList.getQuestionID();
                            int questionMark = sbqtMasterQuestionsViewList.getQuestionMark();
                            String questionDescription = sbqtMasterQuestionsViewList.getQuestionDescription();
                            String questionAnswer = sbqtMasterQuestionsViewList.getQuestionAnswer();

                            boolean isAnswered = sbqtMasterQuestionsViewList.getAnswered();
                            int queIndex = sbqtMasterQuestionsViewList.getQuestionIndex();
                            int queType = sbqtMasterQuestionsViewList.getQuestionType();
                            String subjectName = sbqtMasterQuestionsViewList.getSubjectNameDisp();
                            String subId = sbqtMasterQuestionsViewList.getSubjectID();
                            String userId = preference.getUserId();
                            int isFav = sbqtMasterQuestionsViewList.getIsFavorite();
                            String pageNo = sbqtMasterQuestionsViewList.getQuePageNumber();
                            String displayIndex = sbqtMasterQuestionsViewList.getDisplayIndex();
                            QuestionIndexModel questionIndexModel = new QuestionIndexModel(
                                    chapterTopicId, exerciseName, chapterTopicName, questionId,
                                    questionDescription, questionAnswer, isAnswered, questionMark, queIndex,
                                    queType, subjectName, isFav, displayIndex);
                            questionIndexModel.setUserId(userId);
                            questionIndexModel.setSubId(subId);
                            questionIndexModel.setFavInfoHeading(favInfoHeading);
                            questionIndexModel.setFavInfoSubHeading(favInfoSubHeading);
                            questionIndexModel.setFavInfoDesc(favInfoDescription);
                            questionIndexModel.setTopicID(sbqtMasterQuestionsViewList.getTopicID());
                            questionIndexModel.setChapterID(sbqtMasterQuestionsViewList.getChapterID());
                            questionIndexModel.setYearID(sbqtMasterQuestionsViewList.getYearID());
                            questionIndexModel.setBookMasterID(sbqtMasterQuestionsViewList.getBookMasterID());
                            questionIndexModel.setToShowQuestion(String.valueOf(sbqtMasterQuestionsViewList.getIssToShowQuestion()));
                            questionIndexModel.setSyncStatus(Constant.SUCCESS_STATUS);
                            questionIndexModel.setPageNo(pageNo);
                            questionIndexModels.add(questionIndexModel);
                            questionGridModel.setQuestions(questionIndexModels);
                            // Every question is stored, but only those in the topic from
                            // Preference become pages; with topic P, questions of any other
                            // exercise go to the database only.
                            if (preference.getTopicId().equals(chapterTopicId))
                                quesSolList.add(questionIndexModel);
                        }

                    }

                    // Both tables are written before the pager is refreshed, so the cache read on
                    // the next open matches what is shown now.
                    databaseManager.insertUpdateTextbookSolChapter(gridModelList);
                    databaseManager.insertUpdateSolutionIndex(questionIndexModels);

                    if (quesSolList != null && quesSolList.size() > 0)
                        txtChapterName.setText(quesSolList.get(0).getChapterTopicName());
                    // A new adapter on the new list; setAdapter rebuilds every page and
                    // setCurrentItem moves to the requested index, 0 from getQueAnsData.
                    mAdapter = new QuesAnsSolAdapter(QuesAnsSolutionActivity.this, quesSolList, preference, favInfoDescription);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setSeeAnswerCall(QuesAnsSolutionActivity.this);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(index);
                    preference.setQuestionIndex(0);
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                } else if (mQuesAns != null && mQuesAns.getSolutionQuestionList() != null && mQuesAns.getSolutionQuestionList().size() == 0) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), "Sorry no data available");

                } else {
                    // A null body, which Retrofit returns for non-2xx responses, ends here with
                    // the generic error.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

                }
            }

            @Override
            public void onFailure(Call<RfSolutionQuesAns> call, Throwable t) {
                // On a network failure the dialog is closed. With no pages loaded the retry
                // dialog is shown; any cached pages stay on screen.
                call.cancel();
                Log.e("Avinash", "Exit " + t.getMessage());
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (quesSolList == null || quesSolList.isEmpty())
                    showQueAnsInternetDialog();
            }
        });
    }



    /**
     * Joins the app's files directory, the img_path string resource, "TextBookSolutions" and the
     * three ids with slashes; with ids T1, C2 and P3 the path ends in
     * "/TextBookSolutions/T1/C2/P3". Null ids appear as "null" through string concatenation, and
     * "0" is returned if any step throws.
     */
    public String getPath(String textBookId, String chapterId, String topicId) {
        String imgPath = "0";
        try {
            imgPath = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            imgPath = imgPath + "/" + "TextBookSolutions";
            imgPath = imgPath + "/" + textBookId;
            imgPath = imgPath + "/" + chapterId;
            imgPath = imgPath + "/" + topicId;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage() + "");
            imgPath = "0";
        }
        return imgPath;
    }


    /**
     * Grid icon, back button, overlay and the three guide buttons are handled here; any other view
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.imgViewQues:
                // Hands the header texts, both ids, the hidden state and the selected indices to
                // the grid screen, which receives the same extras keys this screen reads in
                // onCreate.
                intent = new Intent(QuesAnsSolutionActivity.this, QuesSolGridActivity.class);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Question Grid Open", null);
                intent.putExtra(Constant.KEY_HEADING_TITLE, favInfoHeading);
                intent.putExtra(Constant.KEY_SUB_TITLE, favInfoSubHeading);
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                intent.putExtra(Constant.KEY_CHAPTER_ID, chapID);
                intent.putExtra(Constant.KEY_TEXTBOOK_ID, textBookId);
                intent.putExtra(Constant.KEY_HIDDEN, isHidden);
                intent.putExtra(Constant.KEY_SLECTED_QUE, selectedQuestionIndex);
                intent.putExtra(Constant.KEY_SLECTED_SECTION, selectedSectionIndex);
                startActivity(intent);
                break;
            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB QA Back", null);
                finish();
                break;
            // Closing the overlay or pressing done hides every guide panel and saves the flag, so
            // checkAppGuideCondition keeps the overlay hidden on later opens.
            case R.id.rlOverlay:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setIscheckQuestionBankScreen(true);
                preference.save(QuesAnsSolutionActivity.this);
                break;
            case R.id.tx_done:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setIscheckQuestionBankScreen(true);
                preference.save(QuesAnsSolutionActivity.this);
                break;
            // Next moves the guide from the favourite hint to the grid hint; previous goes back
            // and shows the overlay again.
            case R.id.tx_next:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.VISIBLE);
                break;
            case R.id.tx_previous:
                rr_favorite.setVisibility(View.VISIBLE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * ViewPager calls this many times while a page moves, so the event is tracked once per call
     * rather than once per page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Question View", "Textbook Solution");
    }

    /**
     * Records the page's question id, saves the visit list, and sets the header for the page: the
     * topic name when the chapter is in the module status table, the toggle otherwise.
     */
    @Override
    public void onPageSelected(final int position) {
        FireBaseDataController.getInstance(this).isExist("tb_Question_View");
        Logging.d("currentPosition", position + "");
        selectedPosition = position;

        final String quesId = quesSolList.get(position).getQuestionId();

        arrayListQusetionId.add(quesId);

        preference.setQuestionIdArrayList(arrayListQusetionId);
        preference.save(this);

        if (moduleStatusDBController.isChapterExist(Constant.MODULE_CODE_TB, textBookId, chapID)) {
            toggle.setVisibility(View.GONE);
            txtChapterName.setVisibility(View.VISIBLE);
            txtChapterName.setText(quesSolList.get(position).getChapterTopicName());
        } else {
            toggle.setVisibility(View.VISIBLE);
            txtChapterName.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Disposes the held RxJava subscription, if any, when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Sets every page's click flag to the given value, then redraws the adapter; true is tracked
     * as hiding answers and false as showing them.
     */
    public void clickShowHide(boolean event) {
        if (event) {
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Hide Answer", null);
            for (int i = 0; i < quesSolList.size(); i++) {
                quesSolList.get(i).setClick(true);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Show Answer", null);
            for (int i = 0; i < quesSolList.size(); i++) {
                quesSolList.get(i).setClick(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Flips the question's favourite state from its current value. Online, the status is set to
     * success and the request sent; offline, it is set to failure so syncFavStatus resends it
     * later. Both tables and the checkbox change at once, before any server reply; the reply
     * callbacks below write the row again.
     */
    @Override
    public void onItemFavouriteClick(View view, final int position, final CheckBox checkBox) {
        QuestionIndexModel quesIndexModels = quesSolList.get(position);
        String questionId = quesIndexModels.getQuestionId();
        final int isFav = quesIndexModels.getIsFavourite();
        quesIndexModels.setFavInfoHeading(favInfoHeading);
        quesIndexModels.setFavInfoSubHeading(favInfoSubHeading);
        quesIndexModels.setFavInfoDesc(favInfoDescription);
        quesFav.add(quesIndexModels);

        if (isFav == 0) {
            String syncStatus = Constant.FAILURE_STATUS;
            if (Utility.checkInternetConnection(this)) {
                syncStatus = Constant.SUCCESS_STATUS;
                univarsalMethods.markFavourite(preference.getHeader(), questionId, 4, position);
            } else {
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.offline_fav_marked));
            }
            quesIndexModels.setSyncStatus(syncStatus);
            quesIndexModels.setIsFavourite(1);
            databaseManager.updateFavSyncQuestionIndex(quesIndexModels);
            databaseManager.insertUpdateFav(quesIndexModels);
            checkBox.setChecked(true);
        } else {
            String syncStatus = Constant.FAILURE_STATUS;
            if (Utility.checkInternetConnection(this)) {
                syncStatus = Constant.SUCCESS_STATUS;
                univarsalMethods.unMarkFavourite(preference.getHeader(), questionId, 4, position);
            } else {
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.offline_fav_marked));

            }
            quesIndexModels.setSyncStatus(syncStatus);
            quesIndexModels.setIsFavourite(0);
            databaseManager.insertUpdateFav(quesIndexModels);
            databaseManager.updateFavSyncQuestionIndex(quesIndexModels);
            checkBox.setChecked(false);
        }

    }


    /**
     * Writes success only when the reply has a form result with a non-null entry status and
     * getStatus is true; any other reply leaves the row as written at click time. An empty page
     * list ignores the reply.
     */
    @Override
    public void onNextFavourite(RfFavourite rfFavourite, int position) {
        if (quesSolList != null && quesSolList.size() != 0) {
            QuestionIndexModel quesIndexModels = quesSolList.get(position);
            if (rfFavourite != null && rfFavourite.getFormResult() != null && rfFavourite.getFormResult().getEntryStatus() != null) {
                if (rfFavourite.getStatus()) {
                    String syncStatus = Constant.SUCCESS_STATUS;
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Question Fav", syncStatus);
                    quesIndexModels.setSyncStatus(syncStatus);
                    quesIndexModels.setIsFavourite(1);
                    databaseManager.updateFavSyncQuestionIndex(quesIndexModels);
                    databaseManager.insertUpdateFav(quesIndexModels);

                }
            }
        }
    }

    /**
     * A failed mark keeps the question a favourite locally and stores the failure status, the same
     * status an offline click stores.
     */
    @Override
    public void onErrorFavourite(RfFavourite rfFavourite, int position) {
        QuestionIndexModel quesIndexModels = quesSolList.get(position);

        String syncStatus = Constant.FAILURE_STATUS;
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Question Fav", syncStatus);
        quesIndexModels.setSyncStatus(syncStatus);
        quesIndexModels.setIsFavourite(1);
        databaseManager.updateFavSyncQuestionIndex(quesIndexModels);
        databaseManager.insertUpdateFav(quesIndexModels);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A reply with a true entry status closes the dialog and reports success; a null reply, a
     * missing form result or a false status closes it and shows the generic error.
     */
    @Override
    public void onNextCaution(RfCaution mRfCaution) {
        if (mRfCaution != null && mRfCaution.getFormResult() != null && mRfCaution.getFormResult().getEntryStatus()) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Caution Report", "Success");
            Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.caution_marked_successfully));
        } else {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Caution Report", "Failure");
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
        }
    }


    /**
     * Same checks as onNextFavourite; a good reply stores success with the favourite cleared.
     */
    @Override
    public void onNextUnFavourite(RfFavourite rfFavourite, int position) {
        QuestionIndexModel quesIndexModels = quesSolList.get(position);

        if (rfFavourite != null && rfFavourite.getFormResult() != null && rfFavourite.getFormResult().getEntryStatus() != null) {
            if (rfFavourite.getStatus()) {
                String syncStatus = Constant.SUCCESS_STATUS;
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Question UnFav", syncStatus);
                quesIndexModels.setSyncStatus(syncStatus);
                quesIndexModels.setIsFavourite(0);
                databaseManager.updateFavSyncQuestionIndex(quesIndexModels);
                databaseManager.insertUpdateFav(quesIndexModels);
            }
        }
    }

    /**
     * A failed unmark keeps the question unfavourited locally and stores the failure status.
     */
    @Override
    public void onErrorUnFavourite(RfFavourite rfFavourite, int position) {
        QuestionIndexModel quesIndexModels = quesSolList.get(position);

        String syncStatus = Constant.FAILURE_STATUS;
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Question UnFav", syncStatus);
        quesIndexModels.setSyncStatus(syncStatus);
        quesIndexModels.setIsFavourite(0);
        databaseManager.updateFavSyncQuestionIndex(quesIndexModels);
        databaseManager.insertUpdateFav(quesIndexModels);
    }

    /**
     * Marks that page's answer as opened and records its position once.
     */
    @Override
    public void onSeeAnswerClick(View view, int position) {
        quesSolList.get(position).setClick(true);
        if (!indexes.contains(position)) {
            indexes.add(position);
        }
    }

    /**
     * Builds the share text from the textbook name, the app name and Constant.playStoreUrl. A
     * non-empty link goes through shareContent below; otherwise Utility shares the text alone.
     */
    @Override
    public void onItemShareClick(View view, int position, String link, BottomSheetDialog bsb) {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Question Share", null);
        String subjectString = "";
        subjectString = "Hi,\nI found this solution for " + preference.getTextBookName() + " on " + getResources().getString(R.string.app_name) + " app. It has complete and quality textbook solutions for all our course books. Download the app from " + Constant.playStoreUrl + "\n";
        if (link != null && !link.isEmpty())
            shareContent(link, bsb, subjectString);
        else
            Utility.shareContent(this, subjectString, "");
    }

    /**
     * The user's title-cased name is appended after a blank line and "Thanks,".
     */
    private void shareContent(String path, BottomSheetDialog bsb, String shareText) {
        // adding user name at end
        shareText = shareText + "\n" + "\nThanks," + "\n" +
                Utility.toTitleCase(Preference.getInstance(QuesAnsSolutionActivity.this).getUserName());
        Intent share = Utility.getShareIntent(getApplicationContext(), path, shareText);

        // resolveActivity guards startActivity from an intent no installed app can handle; in that
        // case the sheet is closed and a message shown.
        if (share.resolveActivity(getPackageManager()) != null) {
            startActivity(share);
        } else {
            if (bsb != null && bsb.isShowing()) {
                bsb.dismiss();
            }
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.app_not_installed));
        }
    }

    /**
     * Saves position and message first, since getCautionModel reads them both now and after a
     * retry. A message equal to the not_empty string closes the sheet and shows it as an error;
     * otherwise the report is posted when online, or the sheet closes and the retry dialog opens.
     */
    @Override
    public void onItemCaution(View view, int position, String message, BottomSheetDialog bottomSheetDialog) {
        QuestionIndexModel quesIndexModels = quesSolList.get(position);
        positionMark = position;
        messageRadio = message;
        if (message.equalsIgnoreCase(getResources().getString(R.string.not_empty))) {
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
                bottomSheetDialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.not_empty));
        } else if (Utility.checkInternetConnection(this)) {
            new PostCaution(preference.getHeader(), getCautionModel(), bottomSheetDialog).execute();
        } else {
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
                bottomSheetDialog.dismiss();
            showCautionAlertInternet();
        }
    }

    /**
     * Closes the sheet and shows the generic error for a failed caution report.
     */
    @Override
    public void onErrorCaution(View view, int position, String message, BottomSheetDialog bottomSheetDialog) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Caution Report", "Failure");
        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
    }


    /**
     * Registers this activity as the retry listener, so the dialog's retry button reaches
     * onRetryClick and posts the saved report.
     */
    private void showCautionAlertInternet() {
        Utility.dailogInetrnet(QuesAnsSolutionActivity.this);
        Utility.setOnRetryClick(this);
    }

    /**
     * The new sheet is never shown; it only gives postCaution a dialog object. A retry while still
     * offline does nothing.
     */
    @Override
    public void onRetryClick() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        if (Utility.checkInternetConnection(this)) {
            new PostCaution(preference.getHeader(), getCautionModel(), bottomSheetDialog).execute();
        }
    }

    /**
     * Registers a listener that reloads the questions with a progress dialog; if that request
     * fails again with no pages loaded, onFailure reopens this dialog.
     */
    private void showQueAnsInternetDialog() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(new Utility.onRetryButtonClick() {
            @Override
            public void onRetryClick() {
                getQueAnsData(true);
            }
        });
    }


    /**
     * Runs postCaution off the main thread; nothing is done after it finishes, and its outcome
     * arrives through onNextCaution or onErrorCaution.
     */
    public class PostCaution extends AsyncTask<Void, Void, Void> {

        CautionModel model;
        String header;
        BottomSheetDialog bottomSheetDialog;

        public PostCaution(String header, CautionModel cautionModel, BottomSheetDialog bottomSheetDialog) {
            this.header = header;
            this.model = cautionModel;
            this.bottomSheetDialog = bottomSheetDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods.postCaution(header, model, bottomSheetDialog);
            return null;
        }


    }


    /**
     * Builds the report from the question at positionMark plus user, board, medium and class ids
     * from Preference. With display index 3 and message "Wrong answer" the description is "Source
     * - TextBook Solution , Index No - 3 Wrong answer".
     */
    public CautionModel getCautionModel() {
        QuestionIndexModel question_details = quesSolList.get(positionMark);
        CautionModel model = new CautionModel();
        model.setUserID(preference.getUserId());
        model.setBoardID(preference.getBoardId());
        model.setMediumID(preference.getMediumId());
        model.setClassID(preference.getClassId());
        model.setPaperSetID(question_details.getPaperSetId());
        model.setQuestionID(question_details.getQuestionId());
        model.setQuestionModuleType("TextBook Solution");
        model.setSegmentType("1");
        model.setSubjectID(question_details.getSubId());
        model.setTextBookID(textBookId);
        model.setChepterID(chapID);
        model.setExerciseID(question_details.getChapterTopicId());
        model.setYearID(question_details.getYearID());
        model.setTextBookID(question_details.getBookMasterID());
        model.setQuestionType("4");
        model.setCautionDescription("Source - TextBook Solution"+" , Index No - " + question_details.getDisplayIndex() + " " + messageRadio);
        return model;
    }

    /**
     * Non-synced rows still marked as favourite are favourited again and the others are
     * unfavourited. When offline nothing is sent and the rows stay as they are. The question's
     * index in quesSolList is passed as the position; rows whose question is not in quesSolList
     * are skipped and stay pending.
     */
    private void syncFavStatus() {
        // The assignment replaces whatever quesFav held; a null list from the database skips the
        // whole loop.
        if ((quesFav = databaseManager.getFavouriteNonSyncList()) != null) {
            for (int i = 0; i < quesFav.size(); i++) {
                String qId = quesFav.get(i).getQuestionId();
                // Each row's own question type is sent here, while the click path in
                // onItemFavouriteClick always sends 4.
                int type = quesFav.get(i).getQuestionType();
                int position = -1;
                // Takes the first page with the same question id; its index is the position the
                // reply callbacks will use.
                for (int j = 0; quesSolList != null && j < quesSolList.size(); j++) {
                    if (qId != null && qId.equals(quesSolList.get(j).getQuestionId())) {
                        position = j;
                        break;
                    }
                }
                if (position < 0) {
                    continue;
                }
                if (quesFav.get(i).getIsFavourite() == 1) {
                    if (Utility.checkInternetConnection(this)) {
                        univarsalMethods.markFavourite(preference.getHeader(), qId, type, position);
                    }
                } else {
                    if (Utility.checkInternetConnection(this)) {
                        univarsalMethods.unMarkFavourite(preference.getHeader(), qId, type, position);
                    }
                }

            }
        }

    }


    // Runtime permissions-------------------------------------------------------------------------

    private boolean checkPermission() {
        // True only when both write and read storage permissions are granted.
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * From API 23 on, missing permissions are requested with code 100 and sharing waits for
     * onRequestPermissionsResult; when both are granted, or below API 23 where they are granted at
     * install, sharing starts at once.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {
                requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        100);
            } else {
                if (mAdapter != null) {
                    mAdapter.initiateShare();
                }
            }
        } else {
            if (mAdapter != null) {
                mAdapter.initiateShare();
            }
        }
    }

    /**
     * Requests write access alone, with the same code 100 that onRequestPermissionsResult handles.
     */
    public void askForStoragePermission() {
        ActivityCompat.requestPermissions(QuesAnsSolutionActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
    }

    /**
     * The write check only logs; a missing read permission is what leads to the request through
     * askForStoragePermission.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "Permission is granted");
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "Permission is granted");
            } else {
                Log.d("TAG", "Permission is revoked");
                askForStoragePermission();
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("TAG", "Permission is granted");
        }
    }


    /**
     * The dialog cannot be dismissed by tapping outside; Cancel just closes it, and Ok runs the
     * given listener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(QuesAnsSolutionActivity.this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Only the first result is checked, which is write access for the request from
     * checkStoragePermission. A grant starts sharing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mAdapter != null) {
                        mAdapter.initiateShare();
                    }
                } else if (grantResults.length > 0) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // When Android asks for a rationale, the dialog's Ok runs
                        // isStoragePermissionGranted to ask again. Otherwise, as after a permanent
                        // denial, a toast points the user to settings.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showMessageOKCancel("We need storage permission to share, please allow!",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isStoragePermissionGranted();
                                        }
                                    });
                            return;
                        }
                        showToast(this,
                                "Storage permission needed to perform share, kindly enable it from settings");
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the text as a short toast on the given context.
     */
    public void showToast(final Context context, final String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


}
