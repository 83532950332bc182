/*
 * Shows the question-bank questions and answers of one chapter or one question type in a swipeable
 * pager, one question per page. The pager list is read from the local database first. It is
 * fetched from the server only when that read is empty and the device is online, and the next page
 * is fetched whenever the user reaches the last question. Favourite taps are written to the
 * database at once with a sync status, then sent through UnivarsalMethods1, whose callbacks store
 * the outcome. Rows left unsent are resent on the next launch. Caution reports, a show/hide answer
 * toggle, sharing and a one-time guide overlay complete the screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.QuestionBankDBController;
import com.velvitec.smartstudy.database.QuestionCountDBController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.bankgridview.BankGridActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.RfQuesType;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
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
 * The activity is its own click, page-change, adapter-callback, retry and network-response
 * listener. Every callback therefore reaches the same fields (the pager list, page counters and
 * pending caution state) on the main thread.
 */
public class BankQuesAnsActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, BankQuesAdapter.onSeeAnswerClick, Utility.onRetryButtonClick, UnivarsalMethods1.onResponse {
    private ViewPager viewPager;
    /**
     * Backing list of the pager. The same instance is handed to BankQuesAdapter, so every reload
     * clears and refills it in place and then notifies the adapter. Assigning a new list to this
     * field would leave the adapter showing the old one.
     */
    private List<LstQuestionBank> bankQuesList;
    /**
     * Staging list for the page just downloaded. It is filled with server rows before they are
     * written to the database.
     */
    private List<LstQuestionBank> tempBankQuestionList;
    RfApi apiInterface;
    /**
     * isChapter selects the mode: "1" means questions grouped by chapterId, any other value means
     * grouped by quesType/question_Type_id. Board, medium and class always come from preferences,
     * never from the intent.
     */
    private String isChapter, chapterId, subjectId, boardId, mediumId, classId, quesType, question_Type_id;
    private ImageView imBack;
    /**
     * Always sent as false with every fetch in the shown code.
     */
    private boolean isDownload = false;
    private Preference preference;
    private BankQuesAdapter mAdapter;
    /**
     * Pager position to restore. It stays 0 unless the user returns from the grid screen, which
     * stores the chosen index in preferences.
     */
    int questionIndex;
    private ProgressDialog dialog;
    private RelativeLayout rr_favorite;
    private RelativeLayout rr_grid;
    private ImageView imgViewQues;
    private TextView tx_next;
    private TextView tx_previous;
    private TextView tx_done;
    private RelativeLayout rlOverlay;
    private Disposable disposable;
    private String chapterName;
    private TextView txtChapterName;
    private String btnClick = "";
    /**
     * Analytics screen name, reused as the event category for every event this screen tracks.
     */
    private String screenEvent = "QB QA Presentation";
    /**
     * Caution text and question position from the last caution attempt. They are kept so
     * onRetryClick can rebuild the same report after the no-internet dialog.
     */
    private String messageRadio;
    private int positionMark;
    private RadioGroup toggle;
    private RadioButton rbShow, rbHide;

    ModuleStatusDBController moduleStatusDBController;

    // Intent Values
    private String favInfoHeading, favInfoDescription, titleName;
    /**
     * Rows whose favourite change still needs sending. Callbacks address an entry here with a
     * negative position: entry i is passed as -(i + 1) and read back with -position - 1.
     */
    private List<LstQuestionBank> quesFav;
    private View view;
    UnivarsalMethods1 univarsalMethods;

    /**
     * Only passed into items by getQuesTypeAns. It is reset to a new empty list per item inside
     * getChapTypeQuesAns.
     */
    ArrayList<StarCountQuestion> starCountQuestions;
    /**
     * Extras received from the caller with -1 as default. They are only forwarded unchanged to the
     * grid screen.
     */
    int selectedQuestionIndex, selectedSectionIndex;
    /**
     * Page number of the last server request, starting at 1. Before each later request it is reset
     * from the highest page stored in the database and then incremented.
     */
    int pageindex = 1;

    /**
     * Flag mirrored into each item by clickShowHide and passed to the grid screen. It defaults to
     * true when the extra is absent.
     */
    boolean isHidden = true;
    /**
     * Running question index stamped on downloaded rows. Before a next-page fetch it is reset to
     * the highest bank_index already stored, so new rows continue the numbering.
     */
    int numberOFINDEX;

    /**
     * Order matters here. getIntentData must run before inItUi, which reads isChapter, chapterName
     * and the preference object it sets. syncFavStatus runs last because it replaces quesFav after
     * inItUi has created it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_answer);
        // The shared controller lives in a static field of SplashActivity. It is created here when
        // this screen is reached without it being set.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        univarsalMethods = new UnivarsalMethods1(this);
        FireBaseDataController.getInstance(this).isExist("question_Bank_View");
        getIntentData();
        inItUi();
        syncFavStatus();
    }

    //Get Intent Data
    private void getIntentData() {
        // track screen name
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // screen shot off
        if (RfClient.restrictScreenShot) {
            // FLAG_SECURE stops screenshots and screen recording of this window. It is applied
            // only when the RfClient switch asks for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // The preference instance must be fetched before any later step reads board, medium, class
        // or the header from it.
        preference = Preference.getInstance(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            favInfoHeading = extras.getString(Constant.KEY_HEADING_TITLE);
            favInfoDescription = extras.getString(Constant.KEY_DESCRIPTION_TITLE);
            subjectId = extras.getString(Constant.KEY_SUBJECT_ID);
            quesType = extras.getString(Constant.KEY_QUES_TYPE_NAME);
            chapterName = extras.getString(Constant.KEY_CHAPTER_NAME);
            isChapter = extras.getString(Constant.KEY_IS_CHAPTER);

            selectedQuestionIndex = extras.getInt(Constant.KEY_SLECTED_QUE, -1);
            selectedSectionIndex = extras.getInt(Constant.KEY_SLECTED_SECTION, -1);
            isHidden = extras.getBoolean(Constant.KEY_HIDDEN, true);

            // Only one of chapterId and question_Type_id is filled, chosen by the mode flag. The
            // other remains null and is still forwarded to the grid screen.
            if (isChapter.equals("1")) {
                chapterId = extras.getString(Constant.KEY_CHAPTER_ID);
            } else {
                question_Type_id = extras.getString(Constant.KEY_QUESTION_TYPE_ID);
            }
        }
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
    }

    /**
     * Binds the views and wires the adapter. It then fills the pager either from the grid-return
     * path or from the database, falling back to the network. Finally it applies the show/hide
     * state and registers the toggle listener.
     */
    private void inItUi() {
        tx_previous = findViewById(R.id.tx_previous);
        tx_next = findViewById(R.id.tx_next);
        tx_done = findViewById(R.id.tx_done);
        rr_grid = findViewById(R.id.rr_grid);
        rlOverlay = findViewById(R.id.rlOverlay);
        rr_favorite = findViewById(R.id.rr_favorite);
        imBack = findViewById(R.id.im_back);
        txtChapterName = findViewById(R.id.txtChapterName);
        toggle = findViewById(R.id.toggle);
        rbShow = (RadioButton) findViewById(R.id.rbShow);
        rbHide = (RadioButton) findViewById(R.id.rbHide);

        imgViewQues = findViewById(R.id.imgViewQues);
        viewPager = findViewById(R.id.viewPager);
        // One progress dialog is shared by both fetch methods and the caution response handler.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        bankQuesList = new ArrayList<>();
        tempBankQuestionList = new ArrayList<>();
        quesFav = new ArrayList<>();


        imgViewQues.setOnClickListener(this);
        imBack.setOnClickListener(this);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        txtChapterName.setText(chapterName);

        // The adapter is built over the still-empty list. Later loads fill the same list and call
        // notifyAdapter.
        mAdapter = new BankQuesAdapter(this, bankQuesList);
        mAdapter.setSeeAnswerCall(this);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(questionIndex);
        viewPager.setOnPageChangeListener(this);
        /********** Show App Guide Once ******/
        checkAppGuideCondition();

        // set current index from Bank grid screen
        if (preference.getFromBankGrid()) {
            preference.setFromBankGrid(false);
            preference.save(this);
            questionIndex = preference.getQuesBankIndex();

            if (isChapter.equals("1")) {
                List<LstQuestionBank> list = QuestionBankDBController.getInstance(this).getQuestionBank(chapterId, isChapter, subjectId);
                bankQuesList.addAll(list);

            } else {
                List<LstQuestionBank> list = QuestionBankDBController.getInstance(this).getQuestionBankType(quesType, isChapter, subjectId);
                bankQuesList.addAll(list);
            }
            notifyAdapter();
            viewPager.setCurrentItem(questionIndex);
        } else {

            // Normal entry. Database rows win; the network is used only when there are none.
            // Example: 0 rows and online calls getData. 0 rows and offline opens the retry dialog.
            // 5 rows shows them directly.
            bankQuesList.clear();
            if (isChapter.equals("1")) {
                List<LstQuestionBank> list = QuestionBankDBController.getInstance(this).getQuestionBank(chapterId, isChapter, subjectId);
                bankQuesList.addAll(list);
            } else {
                List<LstQuestionBank> list = QuestionBankDBController.getInstance(this).getQuestionBankType(quesType, isChapter, subjectId);
                bankQuesList.addAll(list);
            }
            if (bankQuesList != null && bankQuesList.size() <= 0 && Utility.checkInternetConnection(this)) {
                getData();
            } else if (bankQuesList != null && bankQuesList.size() == 0 && !Utility.checkInternetConnection(this)) {
                showQueAnsInternetDialog();
            } else {
                // Whether the first question's chapter appears under the question-bank module code
                // decides the header. If it does, the chapter name replaces the show/hide toggle.
                // Otherwise the toggle is shown and the name hidden.
                boolean isSubjectExist = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, bankQuesList.get(0).getChapterId());
                if (isSubjectExist) {
                    toggle.setVisibility(View.GONE);
                    txtChapterName.setVisibility(View.VISIBLE);
                    // set Title for Chapter
                } else {
                    toggle.setVisibility(View.VISIBLE);
                    txtChapterName.setVisibility(View.GONE);
                }
                notifyAdapter();
            }
        }
        // Restores an incoming isHidden == false. The radio buttons are set before the listener
        // below is registered, so these setChecked calls do not trigger onCheckedChanged.
        if (!isHidden) {
            clickShowHide(isHidden);
            rbHide.setChecked(!isHidden);
            rbShow.setChecked(isHidden);
            rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
            rbHide.setTextColor(getResources().getColor(R.color.white));
        }


        // Each radio change recolours both buttons. Selecting rbShow sets isHidden true and marks
        // every item clicked. Selecting rbHide sets it false and clears the flag on every item.
        toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rbShow.isChecked()) {
                    isHidden = true;
                    rbShow.setTextColor(getResources().getColor(R.color.white));
                    clickShowHide(isHidden);
                } else {
                    rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
                }

                if (rbHide.isChecked()) {
                    isHidden = false;
                    clickShowHide(isHidden);
                    rbHide.setTextColor(getResources().getColor(R.color.white));
                } else {
                    rbHide.setTextColor(getResources().getColor(R.color.btn_blue));
                }
            }
        });
    }


    /**
     * The guide overlay shows until the preference flag is set by tapping the overlay or its done
     * button.
     */
    private void checkAppGuideCondition() {
        if (!preference.isIscheckQuestionBankScreen()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Resends favourite changes that were stored while offline. Rows still marked as favourite go
     * out as mark requests, all others as unmark. Offline, nothing is sent and the rows wait for
     * the next visit.
     */
    private void syncFavStatus() {
        quesFav = QuestionBankDBController.getInstance(this).getFavouriteBankNonSyncList();
        if (quesFav != null) {
            for (int i = 0; i < quesFav.size(); i++) {
                String question_id = quesFav.get(i).getQuestionId();
                // An isFavourite of 1 sends a mark request and anything else an unmark request.
                // Rows are skipped while offline and stay unsynced in the database.
                if (quesFav.get(i).getIsFavourite() == 1) {
                    if (Utility.checkInternetConnection(this)) {
                        // Type 3 is the question-bank type also stamped on downloaded items. The
                        // negative position -(i + 1) refers to quesFav, not to a pager page.
                        univarsalMethods.markFavourite(preference.getHeader(), question_id, 3, -(i + 1));
                    }
                } else {
                    if (Utility.checkInternetConnection(this)) {
                        univarsalMethods.unMarkFavourite(preference.getHeader(), question_id, 3, -(i + 1));
                    }
                }
            }
        }
    }

    private void getData() {
        if (isChapter.equals("1")) {
            String chapTypePath = getPath(isChapter, subjectId, chapterId);
            String filePath = "file://" + chapTypePath;
            getChapTypeQuesAns(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterId, filePath, isDownload, 0, isChapter, String.valueOf(pageindex));
        } else {
            String quesTypePath = getPath(isChapter, subjectId, question_Type_id);
            String filePath = "file://" + quesTypePath;
            getQuesTypeAns(preference.getHeader(), boardId, mediumId, classId, subjectId, question_Type_id, filePath, isDownload, 0, isChapter, String.valueOf(pageindex));
        }
    }

    /**
     * Retry here refetches only when the connection has come back. Otherwise the tap does nothing
     * further.
     */
    private void showQueAnsInternetDialog() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(new Utility.onRetryButtonClick() {
            @Override
            public void onRetryClick() {
                if (Utility.checkInternetConnection(BankQuesAnsActivity.this)) {
                    getData();
                }
            }
        });

    }

    /**
     * Fetches one page of chapter questions. Each row is stamped with the context the server does
     * not return, the rows are saved, and the pager is rebuilt from the full database list. The
     * questionIndex parameter is the pager position to return to after the reload.
     */
    private void getChapTypeQuesAns(String header, String boardId, String mediumId, String classId, String subjectId, String itemId,
                                    final String filePath, Boolean isDownload, final int questionIndex, final String isChapter, String pageNo) {
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        // The sync chapter list from preferences is sent with every page request.
        Call<RfQuesType> call = apiInterface.getChapterQuesAns(header, boardId, mediumId, classId, subjectId, itemId,
                filePath, isDownload, pageNo, preference.getSyncChapterList());

        call.enqueue(new Callback<RfQuesType>() {
            @Override
            public void onResponse(Call<RfQuesType> call, Response<RfQuesType> response) {
                RfQuesType rfQuesType = response.body();
                // The progress dialog is dismissed before the status is inspected, so it also
                // closes on codes not handled below.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();

                // Only 200, 401 and 500 are handled. A 401 logs the user out; any other code
                // leaves the screen as it was.
                switch (response.code()) {
                    case 200:
                        // A fresh staging list is made per response, so only this page's rows are
                        // written below.
                        tempBankQuestionList = new ArrayList<>();
                        if (rfQuesType != null && rfQuesType.getSuccess()) {
                            int size = rfQuesType.getLstQuestionBank().size();
                            for (int i = 0; i < size; i++) {

                                LstQuestionBank questionBank = rfQuesType.getLstQuestionBank().get(i);
                                questionBank.setFavInfoDesc(favInfoDescription);
                                questionBank.setFavInfoHeading(favInfoHeading);
                                questionBank.setIsDownloaded(0);
                                questionBank.setChapterId(itemId);
                                questionBank.setIsChapter(isChapter);
                                // Value 3 tags the row as a question-bank item. That same value is
                                // sent as the type in the favourite calls.
                                questionBank.setQuestionTypeBank(3);
                                questionBank.setUserId(preference.getUserId());
                                questionBank.setSubjectId(subjectId);
                                questionBank.setPageNo(pageindex);
                                // Continues the running number. Example: with 20 rows stored, the
                                // first row of the next page gets index 21.
                                numberOFINDEX++;
                                questionBank.setQuestionIndex(numberOFINDEX);
                                starCountQuestions = new ArrayList<>();
                                String starName = "";
                                String condition = "";
                                // Builds one "board - year" line per appearance record, each
                                // followed by " \n ". Example: two records give "B1 - Y1 \n B2 -
                                // Y2 \n " for board short names B1, B2 and year labels Y1, Y2.
                                for (int j = 0; j < questionBank.getListStarCountInfoMember().size(); j++) {
                                    String boardName = Utility.getBoardShortName(questionBank.getListStarCountInfoMember().get(j).getBoardName());
                                    String year = questionBank.getListStarCountInfoMember().get(j).getYearCodeDisp();
                                    starName += boardName + " - " + year;
                                    condition = " \n ";
                                    starName += condition;
                                }
                                questionBank.setImpText("Important ! Appeared in: " + " \n" + " \n" + " " + starName);
                                tempBankQuestionList.add(questionBank);

                            }

                            // The page is written first and then the whole chapter is re-read. The
                            // pager therefore shows every stored page in database order, not just
                            // the new rows.
                            QuestionBankDBController.getInstance(BankQuesAnsActivity.this).insertUpdateBankList(tempBankQuestionList);

                            bankQuesList.clear();
                            List<LstQuestionBank> list = QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getQuestionBank(itemId, isChapter, subjectId);
                            bankQuesList.addAll(list);
                            // set Title for Chapter
                            if (bankQuesList != null && bankQuesList.size() > 0) {
                                boolean isSubjectExist = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, bankQuesList.get(0).getChapterId());
                                if (isSubjectExist) {
                                    toggle.setVisibility(View.GONE);
                                    txtChapterName.setVisibility(View.VISIBLE);
                                } else {
                                    toggle.setVisibility(View.VISIBLE);
                                    txtChapterName.setVisibility(View.GONE);
                                }
                            }

                            notifyAdapter();
                            mAdapter.setSeeAnswerCall(BankQuesAnsActivity.this);
                            // Restores the position passed in. For a next-page fetch that is the
                            // last item the user was on, so the reload does not jump back to the
                            // start.
                            viewPager.setCurrentItem(questionIndex);
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();

                        }
                        break;
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfQuesType> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }

    /**
     * Question-type counterpart of getChapTypeQuesAns. It does not check the response code: only a
     * non-null successful body is handled. Rows go through insertUpdateQuesTypeList and the list
     * is re-read for the current mode.
     */
    private void getQuesTypeAns(String header, String boardId, String mediumId, String classId, String subjectId, String questionTypeId, final String filePath, Boolean isDownload, final int questionIndex, final String isChapter, String pageNo) {
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        Call<RfQuesType> call = apiInterface.getQuesTypeAns(header, boardId, mediumId, classId, subjectId, questionTypeId,
                filePath, isDownload, pageNo, preference.getSyncChapterList());

        call.enqueue(new Callback<RfQuesType>() {
            @Override
            public void onResponse(Call<RfQuesType> call, Response<RfQuesType> response) {
                RfQuesType rfQuesType = response.body();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();

                if (rfQuesType != null && rfQuesType.getSuccess()) {
                    int size = rfQuesType.getLstQuestionBank().size();
                    for (int i = 0; i < size; i++) {
                        LstQuestionBank questionBank = rfQuesType.getLstQuestionBank().get(i);
                        questionBank.setFavInfoDesc(favInfoDescription);
                        questionBank.setFavInfoHeading(favInfoHeading);
                        questionBank.setIsDownloaded(0);
                        questionBank.setSubjectId(subjectId);
                        questionBank.setQuesTypeName(quesType);
                        questionBank.setIsChapter(isChapter);
                        questionBank.setIsChapter(isChapter);
                        questionBank.setQuestionTypeBank(3);
                        questionBank.setUserId(preference.getUserId());
                        questionBank.setStarCount(questionBank.getStarCount());
                        // Both page number and running index are taken from the activity fields,
                        // which onPageSelected sets just before a next-page request.
                        questionBank.setPageNo(pageindex);
                        numberOFINDEX++;
                        questionBank.setQuestionIndex(numberOFINDEX);
                        String starName = "";
                        String condition = "";
                        for (int j = 0; j < questionBank.getListStarCountInfoMember().size(); j++) {
                            String boardName = Utility.getBoardShortName(questionBank.getListStarCountInfoMember().get(j).getBoardName());
                            String year = questionBank.getListStarCountInfoMember().get(j).getYearCodeDisp();
                            starName += boardName + " - " + year;
                            condition = " \n ";
                            starName += condition;
                        }
                        questionBank.setImpText("Important ! Appeared in: " + " \n" + " \n" + " " + starName);
                        questionBank.setStarCountQuestions(starCountQuestions);
                        tempBankQuestionList.add(questionBank);

                    }

                    // Rows are appended to the staging field as it stands, and the whole list is
                    // handed to the insert/update call.
                    QuestionBankDBController.getInstance(BankQuesAnsActivity.this).insertUpdateQuesTypeList(tempBankQuestionList);
                    bankQuesList.clear();
                    List<LstQuestionBank> list;
                    // The re-read is chosen by this method's isChapter parameter, which callers
                    // pass from the activity's own field.
                    if (isChapter.equals("1")) {
                        list = QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getQuestionBank(chapterId, isChapter, subjectId);
                        bankQuesList.addAll(list);
                    } else {
                        list = QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getQuestionBankType(quesType, isChapter, subjectId);
                        bankQuesList.addAll(list);
                    }
                    notifyAdapter();
                    if (bankQuesList != null && bankQuesList.size() > 0) {
                        boolean isSubjectExist = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, bankQuesList.get(0).getChapterId());
                        if (isSubjectExist) {
                            toggle.setVisibility(View.GONE);
                            txtChapterName.setVisibility(View.VISIBLE);
                            // set Title for Chapter
                        } else {
                            toggle.setVisibility(View.VISIBLE);
                            txtChapterName.setVisibility(View.GONE);
                        }
                    }
                    mAdapter.setSeeAnswerCall(BankQuesAnsActivity.this);
                    // Returns the pager to the position given by the caller after the data reload.
                    viewPager.setCurrentItem(questionIndex);
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RfQuesType> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });

    }

    /**
     * Builds files-dir/img_path/<type folder>/<subject id>/<item id>. Any exception while building
     * yields "0".
     */
    public String getPath(String isChapter, String ItemSubId, String itemId) {
        // builds the local image folder path; "0" when it cannot be built
        String dirPath = "0";
        try {
            String basePath = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            if (isChapter.equals("one")) {
                basePath += "/ChapterType";
            } else {
                basePath += "/QuestionType";
            }
            basePath += "/" + ItemSubId;
            dirPath = basePath + "/" + itemId;
        } catch (Exception e) {
            dirPath = "0";
        }
        return dirPath;
    }

    /**
     * Besides opening the grid and going back, these clicks drive the guide overlay. tx_previous
     * shows the favourite hint with the overlay, tx_next switches to the grid hint, and tx_done or
     * a tap on the overlay hides it for good.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Back", null);
                finish();
                break;
            case R.id.rlOverlay:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setIscheckQuestionBankScreen(true);
                preference.save(BankQuesAnsActivity.this);
                break;
            case R.id.tx_previous:
                // fav and grid screen
                rr_favorite.setVisibility(View.VISIBLE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.VISIBLE);
                break;
            case R.id.tx_next:
                rr_favorite.setVisibility(View.GONE);
                // grid screen
                rr_grid.setVisibility(View.VISIBLE);
                break;
            case R.id.tx_done:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setIscheckQuestionBankScreen(true);
                preference.save(BankQuesAnsActivity.this);
                break;
            case R.id.imgViewQues:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Grid Open", null);
                // Sends every piece of context the grid screen needs to rebuild the same list. It
                // also forwards the current show/hide flag and the selection extras received
                // earlier.
                intent = new Intent(this, BankGridActivity.class);
                intent.putExtra(Constant.KEY_HEADING_TITLE, favInfoHeading);
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                intent.putExtra(Constant.KEY_IS_CHAPTER, isChapter);
                intent.putExtra(Constant.KEY_CHAPTER_ID, chapterId);
                intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                intent.putExtra(Constant.KEY_CHAPTER_NAME, chapterName);
                intent.putExtra(Constant.KEY_QUES_TYPE_NAME, quesType);
                intent.putExtra(Constant.KEY_HIDDEN, isHidden);
                intent.putExtra(Constant.KEY_SLECTED_QUE, selectedQuestionIndex);
                intent.putExtra(Constant.KEY_SLECTED_SECTION, selectedSectionIndex);
                intent.putExtra(Constant.KEY_QUESTION_TYPE_ID, question_Type_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called repeatedly during a swipe, so this event is tracked many times per page change.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // track event on swipe page
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Question View", "Question Bank");

    }


    /**
     * Records a view of the selected question. If it is the last loaded item and the device is
     * online, the next page is requested. The header is then updated for that question's chapter.
     */
    @Override
    public void onPageSelected(int position) {
        // The view is logged with module code "2" for the current user.
        QuestionCountDBController.getInstance(getApplicationContext()).insertQuestionCount(bankQuesList.get(position).getQuestionId(), Preference.getInstance(getApplicationContext()).getUserId(), "2");

        // Next-page trigger. Example: with 20 items the trigger index is 19, so landing on item 19
        // requests more.
        int listSize = bankQuesList.size() - 1;
        if (listSize == position) {
            if (Utility.checkInternetConnection(this)) {
                if (isChapter.equals("1")) {

                    // Counters are reloaded from the database, not from the fields, so paging
                    // continues correctly across restarts. Example: max page 2 gives a request for
                    // page "3".
                    numberOFINDEX = Integer.valueOf(QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getMaxValuesByChapterIDandSubjectID("table_ques_answer", "bank_index", isChapter, subjectId, chapterId));
                    pageindex = Integer.valueOf(QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getMaxPagesValuesByChapterIDandSubjectID("table_ques_answer", "bank_index", isChapter, subjectId, chapterId));
                    pageindex++;
                    String chapTypePath = getPath(isChapter, subjectId, chapterId);
                    String filePath = "file://" + chapTypePath;
                    // Passing the current position keeps the user on the same question once the
                    // merged list is shown.
                    getChapTypeQuesAns(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterId, filePath, isDownload, position, isChapter, String.valueOf(pageindex));
                } else {
                    numberOFINDEX = Integer.valueOf(QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getMaxValuesByQuestionIDandSubjectID("table_ques_type_ques_answer", "bank_index", isChapter, subjectId, question_Type_id));
                    pageindex = Integer.valueOf(QuestionBankDBController.getInstance(BankQuesAnsActivity.this).getMaxPagesValuesByQuestionandSubjectID("table_ques_type_ques_answer", "bank_index", isChapter, subjectId, question_Type_id));
                    String quesTypePath = getPath(isChapter, subjectId, question_Type_id);
                    String filePath = "file://" + quesTypePath;
                    pageindex++;
                    getQuesTypeAns(preference.getHeader(), boardId, mediumId, classId, subjectId, question_Type_id, filePath, isDownload, position, isChapter, String.valueOf(pageindex));
                }
            }
        }

        boolean isSubjectExist = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, bankQuesList.get(position).getChapterId());
        if (isSubjectExist) {
            toggle.setVisibility(View.GONE);
            txtChapterName.setVisibility(View.VISIBLE);
            // set Title for Chapter
        } else {
            toggle.setVisibility(View.VISIBLE);
            txtChapterName.setVisibility(View.GONE);
        }

        FireBaseDataController.getInstance(this).isExist("question_Bank_View");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Any held Rx subscription is disposed when the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Writes the click flag into every loaded item and redraws the pager. True marks all items
     * clicked, false clears all. Items loaded later come from the database and do not get this
     * flag.
     */
    public void clickShowHide(boolean mCheck) {
        if (mCheck) {
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Hide Answer", null);
            //CLOSE BACK LAYOUT
            int listSize = bankQuesList.size();
            for (int i = 0; i < listSize; i++) {
                bankQuesList.get(i).setClick(true);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Show Answer", null);
            // OPEN BACK LAYOUT
            int listSize = bankQuesList.size();
            for (int i = 0; i < listSize; i++) {
                bankQuesList.get(i).setClick(false);
            }


            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Must be called after each in-place change to the list so the pager page count stays in step
     * with its data.
     */
    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the favourite of the item at this pager position. The item is appended to quesFav,
     * and the new state is saved locally at once. When online the request is also sent, and its
     * callback later records the final sync status.
     */
    @Override
    public void onItemFavouriteClick(View view, int position, CheckBox imbtn_fav) {
        LstQuestionBank bankQuestion = bankQuesList.get(position);
        String questionId = bankQuestion.getQuestionId();
        int type = bankQuestion.getQuestionTypeBank();
        int isFavourite = bankQuestion.getIsFavourite();
        bankQuestion.setFavInfoHeading(favInfoHeading);
        bankQuestion.setFavInfoDesc(favInfoDescription);
        quesFav.add(bankQuestion);

        // Marking offline stores the failure status so syncFavStatus can resend it later. Online,
        // the row keeps its current status until the callback updates it.
        if (isFavourite == 0) {
            String syncStatus = "";
            if (Utility.checkInternetConnection(this)) {
                syncStatus = Constant.SUCCESS_STATUS;
                univarsalMethods.markFavourite(preference.getHeader(), questionId, type, position);
            } else {
                syncStatus = Constant.FAILURE_STATUS;
                bankQuestion.setSyncStatus(Constant.FAILURE_STATUS);
                Utility.showSnackBar(findViewById(android.R.id.content), this.getString(R.string.offline_fav_marked));
            }
            bankQuestion.setIsFavourite(1);
            QuestionBankDBController.getInstance(this).insertUpdateFavForBank(bankQuestion);
            // Saved in the general favourites record and also against the bank index of the
            // current mode's table.
            if (isChapter.equals("1")) {
                QuestionBankDBController.getInstance(this).updateFavSyncBankIndex(bankQuestion);
            } else
                QuestionBankDBController.getInstance(this).updateFavQuesTypeSyncBankIndex(bankQuestion);
            imbtn_fav.setChecked(true);
        } else {
            // Unmarking always overwrites the sync status: success if the request was sent,
            // failure if offline.
            String syncStatus = "";
            if (Utility.checkInternetConnection(this)) {
                syncStatus = Constant.SUCCESS_STATUS;
                univarsalMethods.unMarkFavourite(preference.getHeader(), questionId, type, position);
            } else {
                syncStatus = Constant.FAILURE_STATUS;
                Utility.showSnackBar(findViewById(android.R.id.content), this.getString(R.string.offline_fav_marked));
            }
            bankQuestion.setSyncStatus(syncStatus);
            bankQuestion.setIsFavourite(0);
            QuestionBankDBController.getInstance(this).insertUpdateFavForBank(bankQuestion);
            if (isChapter.equals("1")) {
                QuestionBankDBController.getInstance(this).updateFavSyncBankIndex(bankQuestion);
            } else {
                QuestionBankDBController.getInstance(this).updateFavQuesTypeSyncBankIndex(bankQuestion);
            }
            imbtn_fav.setChecked(false);
        }
    }

    /**
     * Re-registers the see-answer callback each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.setSeeAnswerCall(this);
    }

    /**
     * A non-negative position is a pager index. A negative one comes from syncFavStatus, e.g. -1
     * maps to quesFav entry 0. Only a response with a form result, an entry status and a true
     * status is stored as synced favourite.
     */
    @Override
    public void onNextFavourite(RfFavourite rfFavourite, int position) {
        LstQuestionBank bankQuestion = position < 0 ? quesFav.get(-position - 1) : bankQuesList.get(position);
        if (rfFavourite != null && rfFavourite.getFormResult() != null && rfFavourite.getFormResult().getEntryStatus() != null && rfFavourite.getStatus()) {
            String syncStatus = Constant.SUCCESS_STATUS;
            // marked favourite event
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Fav", syncStatus);

            bankQuestion.setSyncStatus(syncStatus);
            bankQuestion.setIsFavourite(1);
            QuestionBankDBController.getInstance(this).insertUpdateFavForBank(bankQuestion);
            if (isChapter.equals("1")) {
                QuestionBankDBController.getInstance(this).updateFavSyncBankIndex(bankQuestion);
            } else
                QuestionBankDBController.getInstance(this).updateFavQuesTypeSyncBankIndex(bankQuestion);
        }
    }

    /**
     * On failure the row stays marked favourite locally with failure status. It is then picked up
     * again by syncFavStatus on a later launch.
     */
    @Override
    public void onErrorFavourite(RfFavourite rfFavourite, int position) {
        LstQuestionBank bankQuestion = position < 0 ? quesFav.get(-position - 1) : bankQuesList.get(position);
        String syncStatus = Constant.FAILURE_STATUS;
        // marked favourite event
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Fav", syncStatus);

        bankQuestion.setSyncStatus(syncStatus);
        bankQuestion.setIsFavourite(1);
        QuestionBankDBController.getInstance(this).insertUpdateFavForBank(bankQuestion);
        if (isChapter.equals("1")) {
            QuestionBankDBController.getInstance(this).updateFavSyncBankIndex(bankQuestion);
        } else
            QuestionBankDBController.getInstance(this).updateFavQuesTypeSyncBankIndex(bankQuestion);
    }

    /**
     * The activity's progress dialog is dismissed on both outcomes. Success shows a confirmation
     * snackbar; anything else shows the generic error.
     */
    @Override
    public void onNextCaution(RfCaution rfCautionResult) {
        if (rfCautionResult != null && rfCautionResult.getFormResult() != null && rfCautionResult.getFormResult().getEntryStatus()) {
            dialog.dismiss();
            // question caution event
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Caution", "Success");
            Utility.showSnackBar(findViewById(android.R.id.content), "Caution marked successfully");
        } else {
            dialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Same position decoding as onNextFavourite. A confirmed unmark is stored as not favourite
     * with success status.
     */
    @Override
    public void onNextUnFavourite(RfFavourite rfFavourite, int position) {
        LstQuestionBank bankQuestion = position < 0 ? quesFav.get(-position - 1) : bankQuesList.get(position);
        if (rfFavourite != null && rfFavourite.getFormResult() != null && rfFavourite.getFormResult().getEntryStatus() != null && rfFavourite.getStatus()) {
            String syncStatus = Constant.SUCCESS_STATUS;
            // unmarked favourite event
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question UnFav", syncStatus);

            bankQuestion.setSyncStatus(syncStatus);
            bankQuestion.setIsFavourite(0);
            QuestionBankDBController.getInstance(this).insertUpdateFavForBank(bankQuestion);
            if (isChapter.equals("1")) {
                QuestionBankDBController.getInstance(this).updateFavSyncBankIndex(bankQuestion);
            } else
                QuestionBankDBController.getInstance(this).updateFavQuesTypeSyncBankIndex(bankQuestion);
        }
    }

    /**
     * The unmark is kept locally with failure status so it can be resent later.
     */
    @Override
    public void onErrorUnFavourite(RfFavourite rfFavourite, int position) {
        LstQuestionBank bankQuestion = position < 0 ? quesFav.get(-position - 1) : bankQuesList.get(position);
        String syncStatus = Constant.FAILURE_STATUS;
        // unmarked favourite event
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question UnFav", syncStatus);

        bankQuestion.setSyncStatus(syncStatus);
        bankQuestion.setIsFavourite(0);
        QuestionBankDBController.getInstance(this).insertUpdateFavForBank(bankQuestion);
        if (isChapter.equals("1")) {
            QuestionBankDBController.getInstance(this).updateFavSyncBankIndex(bankQuestion);
        } else
            QuestionBankDBController.getInstance(this).updateFavQuesTypeSyncBankIndex(bankQuestion);
    }

    /**
     * Marks only the item the user opened. The rest of the list keeps its flag.
     */
    @Override
    public void onSeeAnswerClick(View v, int position) {
        LstQuestionBank bankQuestion = bankQuesList.get(position);
        bankQuestion.setClick(true);
    }

    /**
     * A non-empty s is used as a target package for a direct share. Otherwise the generic share is
     * used with the same intro text.
     */
    @Override
    public void onItemShareClick(View view, int position, String s, BottomSheetDialog dialog) {
        // track event question share
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Share", null);
        String qBankQuestion = "Hi,\n" +
                "I found this question from " + getResources().getString(R.string.app_name) + " app's question bank." + "\n" +
                "Get the app from: " + Constant.playStoreUrl + "\n\n";
        if (s != null && !s.isEmpty()) {
            shareContent(s, dialog, qBankQuestion);
        } else {
            Utility.shareContent(this, qBankQuestion, "");
        }
    }

    /**
     * Adds a sign-off with the user name in title case. If no installed app can handle the intent,
     * the bottom sheet is closed and an error is shown.
     */
    private void shareContent(String packageName, BottomSheetDialog dialog, String qBankQuestion) {
        String shareText = qBankQuestion +
                "\n\nThanks,\n" +
                Utility.toTitleCase(Preference.getInstance(this).getUserName());

        Intent shareIntent = Utility.getShareIntent(getApplicationContext(), packageName, shareText);
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            dialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.app_not_installed));
        }
    }

    /**
     * Registers the activity itself as the retry handler, so a retry returns to onRetryClick and
     * the saved caution state.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);

    }

    /**
     * After the internet dialog, a pending caution is rebuilt from positionMark and messageRadio
     * and posted only if now online. Any other retry refetches the question list.
     */
    @Override
    public void onRetryClick() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LstQuestionBank bankQuestion = bankQuesList.get(positionMark);
        // after retry click from caution dialog
        if (btnClick.equalsIgnoreCase("caution")) {
            CautionModel model = new CautionModel();
            model.setUserID(preference.getUserId());
            model.setBoardID(preference.getBoardId());
            model.setMediumID(preference.getMediumId());
            model.setClassID(preference.getClassId());
            model.setPaperSetID(bankQuestion.getPaperSetId());
            model.setQuestionID(bankQuestion.getQuestionId());
            model.setQuestionModuleType("Question Bank");
            model.setSegmentType("1");
            model.setSubjectID(bankQuestion.getSubjectId());
            model.setYearID(bankQuestion.getYearID());
            model.setTextBookID(bankQuestion.getBookMasterID());
            model.setChepterID(bankQuestion.getChapterId());
            model.setExerciseID(bankQuestion.getTopicID());
            model.setQuestionType("1");
            String source = "Question Bank";
            // The description combines source, the question's running index and the chosen
            // message. Example: index 12 with message M gives "Source - Question Bank , Index No -
            // 12 M".
            String indexNo = String.valueOf(bankQuestion.getQuestionIndex());
            String cautionDesc = "Source - " + source + " , Index No - " + indexNo + " " + messageRadio;
            model.setCautionDescription(cautionDesc);
            if (Utility.checkInternetConnection(this)) {
                new PostCaution(preference.getHeader(), model, dialog).execute();
            }
        } else {
            getData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stores position and message for a possible retry first. A message equal to the not_empty
     * resource means nothing was chosen, and an error is shown instead of sending. Offline, the
     * sheet is closed and the retry dialog opened.
     */
    @Override
    public void onItemCaution(View view, int position, String msg, BottomSheetDialog dialogCaution) {
        btnClick = "caution";
        LstQuestionBank bankQuestion = bankQuesList.get(position);
        positionMark = position;
        messageRadio = msg;
        if (messageRadio.equalsIgnoreCase(getResources().getString(R.string.not_empty))) {
            dialogCaution.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.not_empty));
        } else {
            CautionModel model = new CautionModel();
            model.setUserID(preference.getUserId());
            model.setBoardID(preference.getBoardId());
            model.setMediumID(preference.getMediumId());
            model.setClassID(preference.getClassId());
            model.setPaperSetID(bankQuestion.getPaperSetId());
            model.setQuestionID(bankQuestion.getQuestionId());
            model.setQuestionModuleType("Question Bank");
            model.setSegmentType("1");
            model.setSubjectID(bankQuestion.getSubjectId());
            model.setYearID(bankQuestion.getYearID());
            model.setTextBookID(bankQuestion.getBookMasterID());
            model.setChepterID(bankQuestion.getChapterId());
            model.setExerciseID(bankQuestion.getTopicID());
            model.setQuestionType("1");
            String source = "Question Bank";
            String indexNo = String.valueOf(bankQuestion.getQuestionIndex());
            String cautionDesc = "Source - " + source + " , Index No - " + indexNo + " " + messageRadio;
            model.setCautionDescription(cautionDesc);
            if (Utility.checkInternetConnection(this)) {
                new PostCaution(preference.getHeader(), model, dialogCaution).execute();
            } else {
                dialogCaution.dismiss();
                showAlertInternet();
            }
        }

    }

    /**
     * Closes the caution sheet, tracks a failed caution event and shows the generic error.
     */
    @Override
    public void onErrorCaution(View view, int position, String messageResult, BottomSheetDialog dialogCaution) {
        dialogCaution.dismiss();
        // question caution event
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Question Caution", "Failure");
        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
    }

    /**
     * caution update
     */
    public class PostCaution extends AsyncTask<Void, Void, Void> {
        String header;
        CautionModel model;
        BottomSheetDialog dialog;

        public PostCaution(String header, CautionModel model, BottomSheetDialog mediumModal) {
            this.header = header;
            this.model = model;
            this.dialog = mediumModal;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods.postCaution(header, model, dialog);
            return null;
        }
    }
}
