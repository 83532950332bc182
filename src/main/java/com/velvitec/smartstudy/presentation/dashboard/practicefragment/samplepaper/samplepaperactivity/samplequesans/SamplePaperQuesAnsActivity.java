/*
 * Shows the questions of one sample paper or worksheet in a ViewPager, one page per question,
 * loaded from SamplePaperDBController by the paper and subject ids taken from the launching
 * intent. A toggle sets the click flag on every question model to show or hide answers. A
 * first-run overlay guide stays up until it is dismissed, and the dismissal is saved in
 * Preference. A favourite tap updates the model, the local database and the checkbox at once, then
 * sends the change through UnivarsalMethods1 when online; its callbacks record success or failure
 * against the same list position. On create, syncFavStatus resends unsynced favourites once the
 * list is loaded, while caution reports, sharing and the grid screen are driven from adapter
 * callbacks and clicks.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velvitec.smartstudy.database.SamplePaperDBController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.SampleQuesAnsModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.samplegridview.SampleGridActivity;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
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

import static com.velvitec.smartstudy.utility.Constant.FAILURE_STATUS;
import static com.velvitec.smartstudy.utility.Constant.KEY_CHAPTER_ID;
import static com.velvitec.smartstudy.utility.Constant.KEY_CHAPTER_NAME;
import static com.velvitec.smartstudy.utility.Constant.KEY_DESCRIPTION_TITLE;
import static com.velvitec.smartstudy.utility.Constant.KEY_HEADING_TITLE;
import static com.velvitec.smartstudy.utility.Constant.KEY_HIDDEN;
import static com.velvitec.smartstudy.utility.Constant.KEY_IS_CHAPTER;
import static com.velvitec.smartstudy.utility.Constant.KEY_QUES_TYPE_NAME;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_ID;
import static com.velvitec.smartstudy.utility.Constant.KEY_SAMPLE_PAPER_SOLVED;
import static com.velvitec.smartstudy.utility.Constant.KEY_SLECTED_QUE;
import static com.velvitec.smartstudy.utility.Constant.KEY_SUBJECT_ID;
import static com.velvitec.smartstudy.utility.Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER;
import static com.velvitec.smartstudy.utility.Constant.SUCCESS_STATUS;

/**
 * Implements the adapter's favourite, share, caution and see-answer callbacks, the retry hook from
 * Utility and the network replies from UnivarsalMethods1, so every one of them acts on this
 * activity's list and views.
 */
public class SamplePaperQuesAnsActivity extends AppCompatActivity implements View.OnClickListener,

        ViewPager.OnPageChangeListener, SampleQuesAdapter.onSeeAnswerClick, Utility.onRetryButtonClick, UnivarsalMethods1.onResponse {


    /**
     * Page the user last selected, updated by onPageSelected and passed to the grid. getIntentData
     * overwrites it, and a missing extra becomes -1.
     */
    int selectedQuestionIndex = 0;
    boolean isSolved = false;
    int pageindex = 1;
    ModuleStatusDBController moduleStatusDBController;
    UnivarsalMethods1 univarsalMethods1;
    int numberOFINDEX;
    /**
     * Page to open when returning from the grid. It is read from Preference only on that path and
     * stays 0 on a normal open.
     */
    int questionIndex;
    private ImageView imBack;
    private RadioGroup toggle;
    private RadioButton rbShow, rbHide;
    private TextView tx_previous, tx_next, tx_done;
    private ViewPager viewPager;
    /**
     * Each database load replaces this list rather than refilling it, so the adapter must be
     * rebuilt afterwards (see notifyAdapter). Callbacks index it by the position the adapter
     * reported.
     */
    private List<SampleQuesAnsModel> bankQuesList;
    private SampleQuesAdapter mAdapter;
    private ProgressDialog dialog;
    private String boardId, mediumId, classId, samplePaperId, subjectId, favInfoHeading, favInfoDescription;
    private ImageView imgViewQues;
    private RelativeLayout rr_grid, rlOverlay, rr_favorite;
    private boolean isDownload = false;
    private Preference preference;
    private String isChapter, chapterId, chapterName, quesType;
    private View view;
    private List<SampleQuesAnsModel> quesFav;
    private Disposable disposable;
    private String typeSamplePaperWorksheet, samplePaperUrl;
    private List<SampleQuesAnsModel> tempBankQuestionList;
    /**
     * Last adapter action; onItemCaution sets it to "caution" and onRetryClick reads it.
     */
    private String btnClick = "";
    /**
     * Question position and message of the last caution attempt, kept for the retry path.
     */
    private int positionMark;
    private String messageRadio;
    /**
     * Screen name attached to every analytics event sent from this activity.
     */
    private String screenEvent = "Sample Paper QA Presentation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ques_answer);

        // The shared controller lives in SplashActivity. It is created here when still null, so
        // insertDataActivity below always has an instance.
        if(SplashActivity.fireBaseDataController == null)
        {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }

        SplashActivity.fireBaseDataController.insertDataActivity();

        univarsalMethods1 = new UnivarsalMethods1(this);

        // Order matters: getIntentData fills the ids and isHidden that inItUi uses to load the
        // list, and syncFavStatus needs that loaded list to map question ids to positions.
        getIntentData();

        inItUi();

        syncFavStatus();

    }

    private void getIntentData() {

        AnalyticsUtil.getInstance().trackScreenView(screenEvent);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings while
        // RfClient.restrictScreenShot is set.
        if (RfClient.restrictScreenShot)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

        preference = Preference.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            favInfoHeading = bundle.getString(KEY_HEADING_TITLE);
            favInfoDescription = bundle.getString(KEY_DESCRIPTION_TITLE);
            subjectId = bundle.getString(KEY_SUBJECT_ID);
            samplePaperId = bundle.getString(KEY_SAMPLE_PAPER_ID);
            isSolved = bundle.getBoolean(KEY_SAMPLE_PAPER_SOLVED);
            // A missing index becomes -1. A missing hidden flag becomes true, which skips the
            // show-answers setup at the end of inItUi.
            selectedQuestionIndex = bundle.getInt(KEY_SLECTED_QUE, -1);
            isHidden = bundle.getBoolean(KEY_HIDDEN, true);
            typeSamplePaperWorksheet = bundle.getString(KEY_WORKSHEET_OR_SAMPLE_PAPER);
            samplePaperUrl = bundle.getString(Constant.KEY_SAMPLE_PAPER_URL);


        }

        // Board, medium and class come from Preference, not from the intent.
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
    }

    private void inItUi() {

        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        imBack = findViewById(R.id.im_back);
        toggle = findViewById(R.id.toggle);
        rbShow = findViewById(R.id.rbShow);
        rbHide = findViewById(R.id.rbHide);
        tx_previous = findViewById(R.id.tx_previous);
        tx_next = findViewById(R.id.tx_next);
        tx_done = findViewById(R.id.tx_done);
        imgViewQues = findViewById(R.id.imgViewQues);
        rr_grid = findViewById(R.id.rr_grid);
        rlOverlay = findViewById(R.id.rlOverlay);
        rr_favorite = findViewById(R.id.rr_favorite);
        viewPager = findViewById(R.id.viewPager);
        // This styled dialog is shared with MarkFavourite, UnMarkFavourite and onNextCaution.
        dialog = new ProgressDialog(SamplePaperQuesAnsActivity.this, R.style.ProgressDialogStyle);
        bankQuesList = new ArrayList<>();
        tempBankQuestionList = new ArrayList<>();
        quesFav = new ArrayList<>();
        imgViewQues.setOnClickListener(this);
        imBack.setOnClickListener(this);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        // A first adapter over the empty list lets the pager attach before any data arrives. It is
        // replaced below once the database list is loaded.
        mAdapter = new SampleQuesAdapter(this, bankQuesList, preference, typeSamplePaperWorksheet);
        mAdapter.setSeeAnswerCall(this);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(questionIndex);
        viewPager.setOnPageChangeListener(this);
        checkAppGuideCondition();

        // Returning from the grid: the one-shot flag is cleared and saved first, so a later open
        // takes the normal path. The saved index then chooses the page.
        if (preference.getFromBankGrid()) {
            preference.setFromBankGrid(false);
            preference.save(this);
            questionIndex = preference.getQuesBankIndex();
            bankQuesList = SamplePaperDBController.getInstance(this).
                    getQuestionBank(samplePaperId, subjectId);
            notifyAdapter();
            // Set after notifyAdapter because setAdapter returns the pager to its first page.
            viewPager.setCurrentItem(questionIndex);
        } else {
            bankQuesList.clear();
            bankQuesList = SamplePaperDBController.getInstance(this).
                    getQuestionBank( samplePaperId, subjectId);

            mAdapter = new SampleQuesAdapter(this, bankQuesList, preference, typeSamplePaperWorksheet);
            viewPager.setAdapter(mAdapter);
            // An empty local result with a connection goes to getData. Offline, the empty list is
            // shown as it is.
            if (bankQuesList != null && bankQuesList.size() <= 0) {
                if (Utility.checkInternetConnection(this)) {
                    getData();
                } else {
                    notifyAdapter();
                }
            } else {
                notifyAdapter();
            }

        }
        // The intent asked for answers shown, so every model gets false and rbHide is checked to
        // match, with white text on rbHide and blue on rbShow.
        if (!isHidden) {
            clickShowHide(isHidden);
            rbHide.setChecked(!isHidden);
            rbShow.setChecked(isHidden);
            rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
            rbHide.setTextColor(getResources().getColor(R.color.white));

        }

        // Both buttons are checked on each change, so the selected one gets white text and the
        // other blue. rbShow sets isHidden to true and rbHide sets it to false, and clickShowHide
        // applies the value to every question.
        toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

    private void checkAppGuideCondition() {

        // The guide overlay shows until the saved flag is true; tx_done and a tap on the overlay
        // set it.
        if (!preference.isIscheckSamplePapperScreen()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);

        }
    }

    /**
     * Find un sync fav question and resync again
     */
    private void syncFavStatus() {
        // Rows that were never synced are replayed against the server. Rows still flagged as a
        // favourite are marked again and all others are unmarked. Rows whose question is not on
        // this screen are skipped. When offline, nothing is sent and the rows wait for the next open.
        quesFav = SamplePaperDBController.getInstance(this).getFavouriteBankNonSyncList();
        if (quesFav != null) {
            for (int i = 0; i < quesFav.size(); i++) {
                String quesId = quesFav.get(i).getQuestionId();
                int position = indexOfQuestion(quesId);
                if (position < 0) {
                    continue;
                }
                if (quesFav.get(i).getIsFavourite() != 0) {
                    if (Utility.checkInternetConnection(this)) {
                        // The position found above is passed along so the reply callbacks update
                        // the same model in bankQuesList.
                        univarsalMethods1.markFavourite(preference.getHeader(), quesId, 3, position);
                    }


                } else {
                    if (Utility.checkInternetConnection(this)) {

                        univarsalMethods1.unMarkFavourite(preference.getHeader(), quesId, 3, position);
                    }
                }

            }
        }
    }

    /**
     * Linear scan by question id. TextUtils.equals also matches two nulls, and -1 means the id is
     * not in the loaded list.
     */
    private int indexOfQuestion(String quesId) {
        for (int j = 0; j < bankQuesList.size(); j++) {
            if (TextUtils.equals(quesId, bankQuesList.get(j).getQuestionId())) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {


            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Question Back",null);
                finish();
                break;
            case R.id.imgViewQues:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Question Grid Open",null);
                // Passes the paper ids, the show/hide state, the current page and the solved flag
                // under the same keys that getIntentData reads.
                Intent in = new Intent(this, SampleGridActivity.class);
                in.putExtra(KEY_HEADING_TITLE, favInfoHeading);
                in.putExtra(KEY_DESCRIPTION_TITLE, favInfoDescription);
                in.putExtra(KEY_IS_CHAPTER, isChapter);
                in.putExtra(KEY_CHAPTER_ID, chapterId);
                in.putExtra(KEY_SUBJECT_ID, subjectId);
                in.putExtra(KEY_CHAPTER_NAME, chapterName);
                in.putExtra(KEY_QUES_TYPE_NAME, quesType);
                in.putExtra(KEY_SAMPLE_PAPER_ID, samplePaperId);
                in.putExtra(KEY_HIDDEN, isHidden);
                in.putExtra(KEY_SLECTED_QUE, selectedQuestionIndex);
                in.putExtra(KEY_SAMPLE_PAPER_SOLVED, isSolved);
                in.putExtra(KEY_WORKSHEET_OR_SAMPLE_PAPER, typeSamplePaperWorksheet);
                in.putExtra(Constant.KEY_SAMPLE_PAPER_URL, samplePaperUrl);

                this.startActivity(in);
                break;
            // Steps of the first-run guide: next moves from the favourite hint to the grid hint,
            // and previous goes back and keeps the overlay visible.
            case R.id.tx_next:

                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.VISIBLE);

                break;
            case R.id.tx_previous:
                rr_favorite.setVisibility(View.VISIBLE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.VISIBLE);
                break;
            // Done and a tap on the overlay both close the guide and save the flag that
            // checkAppGuideCondition reads, so the guide stays hidden on later opens.
            case R.id.tx_done:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setIscheckSamplePapperScreen(true);
                preference.save(this);
                break;
            case R.id.rlOverlay:
                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setIscheckSamplePapperScreen(true);
                preference.save(this);
                break;
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Runs on every scroll callback, and one swipe produces many of them.
        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Question View", "Question Bank");
    }

    @Override
    public void onPageSelected(int i) {

        // Kept so the grid button can pass on the current page.
        selectedQuestionIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposed only when a subscription has been set.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /*
     * Click on show/hide button and show hide all answer
     * */
    boolean isHidden = true;

    /**
     * Writes the flag to every model, then redraws once. For example, a three-question list gets
     * three setClick calls and one notify.
     */
    public void clickShowHide(boolean isHidden) {
        if (isHidden) {
            AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Hide Answer",null);
            for (int i = 0; i < bankQuesList.size(); i++)
                bankQuesList.get(i).setClick(true);
            mAdapter.notifyDataSetChanged();
        } else {
            AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Show Answer",null);
            for (int i = 0; i < bankQuesList.size(); i++)
                bankQuesList.get(i).setClick(false);
            mAdapter.notifyDataSetChanged();
        }
    }


    public void notifyAdapter() {
        // bankQuesList is reassigned after loads while the old adapter still holds the previous
        // list, so a new adapter is built over the current list and set on the pager, which also
        // returns the pager to page 0. The new adapter gets no see-answer callback here; onResume
        // sets it on whichever adapter is current.
        mAdapter.notifyDataSetChanged();
        mAdapter = new SampleQuesAdapter(this, bankQuesList, preference, typeSamplePaperWorksheet);
        viewPager.setAdapter(mAdapter);

    }

    @Override
    public void onItemFavouriteClick(View view, int position, CheckBox categoryCheckbox) {

        // The position comes from the adapter and must match bankQuesList, because the favourite
        // callbacks index the list by the same number.
        SampleQuesAnsModel modelQues = bankQuesList.get(position);
        String quesId = modelQues.getQuestionId();
        int quesState = modelQues.getIsFavourite();
        modelQues.setFavInfoHeading(favInfoHeading);
        modelQues.setFavInfoDesc(favInfoDescription);
        quesFav.add(modelQues);
        String syncSt = "";

        // A state of 0 means not favourite, so the tap marks it, and any other value unmarks it.
        // The model, both database writes and the checkbox change at once, before any server
        // reply.
        if (quesState == 0) {
            if (Utility.checkInternetConnection(this)) {
                syncSt = SUCCESS_STATUS;
                // Online, no sync status is stored in this branch; the favourite callbacks below
                // write one.
                univarsalMethods1.markFavourite(preference.getHeader(), quesId, 6, position);

            } else {
                // Offline, the row is saved with FAILURE_STATUS and a snackbar tells the user.
                syncSt = FAILURE_STATUS;
                modelQues.setSyncStatus(syncSt);
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.offline_fav_marked));
            }

            modelQues.setIsFavourite(1);
            SamplePaperDBController.getInstance(this).insertUpdateFavForBank(modelQues);
            SamplePaperDBController.getInstance(this).updateFavSyncBankIndex(modelQues);
            categoryCheckbox.setChecked(true);


        } else {
            // The status is stored in both cases: SUCCESS_STATUS when a request goes out and
            // FAILURE_STATUS offline. The unfavourite callbacks may overwrite it.
            if (Utility.checkInternetConnection(this)) {
                syncSt = SUCCESS_STATUS;
                univarsalMethods1.unMarkFavourite(preference.getHeader(), quesId, 6, position);

            } else {
                syncSt = FAILURE_STATUS;
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.offline_fav_marked));

            }

            modelQues.setSyncStatus(syncSt);
            modelQues.setIsFavourite(0);
            SamplePaperDBController.getInstance(this).insertUpdateFavForBank(modelQues);
            SamplePaperDBController.getInstance(this).updateFavSyncBankIndex(modelQues);
            categoryCheckbox.setChecked(false);

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the see-answer callback, because notifyAdapter may have swapped in an
        // adapter that lacks it.
        mAdapter.setSeeAnswerCall(this);
    }


    @Override
    public void onNextFavourite(RfFavourite rfFavourite, int position) {
        SampleQuesAnsModel modelQues = bankQuesList.get(position);
        // All four checks must pass. Otherwise the reply is ignored, and the row keeps what
        // onItemFavouriteClick stored.
        if (rfFavourite != null && rfFavourite.getFormResult() != null && rfFavourite.getFormResult().getEntryStatus() != null && rfFavourite.getStatus()) {
            String syncSt = SUCCESS_STATUS;
            AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Question Fav",syncSt);

            modelQues.setSyncStatus(syncSt);
            modelQues.setIsFavourite(1);
            SamplePaperDBController.getInstance(this).insertUpdateFavForBank(modelQues);
            SamplePaperDBController.getInstance(this).updateFavSyncBankIndex(modelQues);


        }

    }

    @Override
    public void onErrorFavourite(RfFavourite rfFavourite, int position) {
        // A failed mark keeps isFavourite at 1 and stores FAILURE_STATUS, so the user's choice
        // stays local.
        SampleQuesAnsModel modelQues = bankQuesList.get(position);
        String syncSt = FAILURE_STATUS;
        AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Question Fav",syncSt);

        modelQues.setSyncStatus(syncSt);
        modelQues.setIsFavourite(1);
        SamplePaperDBController.getInstance(this).insertUpdateFavForBank(modelQues);
        SamplePaperDBController.getInstance(this).updateFavSyncBankIndex(modelQues);

    }

    @Override
    public void onNextCaution(RfCaution rfCaution) {
        // Both outcomes dismiss the progress dialog, and only an entry status of true counts as
        // success.
        if (rfCaution != null && rfCaution.getFormResult() != null && rfCaution.getFormResult().getEntryStatus()) {
            if (dialog != null)
                dialog.dismiss();
            AnalyticsUtil.getInstance().trackEvent(screenEvent,"Sample Paper Caution","Success");
            Utility.showSnackBar(findViewById(android.R.id.content), "Caution marked successfully");
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
        }
    }

    @Override
    public void onNextUnFavourite(RfFavourite rfFavourite, int position) {
        SampleQuesAnsModel modelQues = bankQuesList.get(position);
        // Same checks as onNextFavourite. On success the row is saved as unfavourited with
        // SUCCESS_STATUS.
        if (rfFavourite != null && rfFavourite.getFormResult() != null && rfFavourite.getFormResult().getEntryStatus() != null && rfFavourite.getStatus()) {
            String syncSt = SUCCESS_STATUS;
            AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Question UnFav",syncSt);
            modelQues.setSyncStatus(syncSt);
            modelQues.setIsFavourite(0);
            SamplePaperDBController.getInstance(this).insertUpdateFavForBank(modelQues);
            SamplePaperDBController.getInstance(this).updateFavSyncBankIndex(modelQues);


        }

    }

    @Override
    public void onErrorUnFavourite(RfFavourite rfFavourite, int position) {
        // A failed unmark keeps the question unfavourited locally and records FAILURE_STATUS.
        SampleQuesAnsModel modelQues = bankQuesList.get(position);

        String syncSt = FAILURE_STATUS;
        AnalyticsUtil.getInstance().trackEvent(screenEvent,"QB Question UnFav",syncSt);
        modelQues.setSyncStatus(syncSt);
        modelQues.setIsFavourite(0);
        SamplePaperDBController.getInstance(this).insertUpdateFavForBank(modelQues);
        SamplePaperDBController.getInstance(this).updateFavSyncBankIndex(modelQues);

    }

    @Override
    public void onSeeAnswerClick(View view, int positionMark) {
        // Only the tapped model's flag changes, and no redraw is requested.
        SampleQuesAnsModel modelQues = bankQuesList.get(positionMark);
        modelQues.setClick(true);
    }

    @Override
    public void onItemShareClick(View view, int positionMark, String packageName, BottomSheetDialog dialog) {
        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Sample paper Share",null);

        String shareBody = "Hi,\nI found this question from " + typeSamplePaperWorksheet + " on " + getString(R.string.app_name) + " app" +
                "\nGet the app from: " + Constant.playStoreUrl;

        // Without a packageName the text goes to the general share. With one, it goes to that app
        // alone. Both sign it with the user's name.
        if (packageName == null || packageName.isEmpty()) {
            Utility.shareContent(this, shareBody, "");

        } else {
            shareContent(packageName, dialog, shareBody);

        }
    }


    private void shareContent(String packageName, BottomSheetDialog dialog, String shareBody) {
        // Adds a sign-off with the title-cased user name, then builds an intent aimed at the given
        // package.
        String name = Preference.getInstance(this).getUserName();
        String capitalizedName = Utility.toTitleCase(name);
        shareBody = shareBody + "\n" + "\nThanks," + "\n" + capitalizedName;
        Intent sendIntent = Utility.getShareIntent(getApplicationContext(), packageName, shareBody);

        // resolveActivity returns null when no installed app handles the intent. In that case the
        // sheet closes and an error shows instead of starting it.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        } else {
            dialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.app_not_installed));
        }

    }

    /**
     * Registers this activity for the dialog's retry button, which leads to onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);

    }


    @Override
    public void onRetryClick() {
        BottomSheetDialog dialogbt = new BottomSheetDialog(this);
        SampleQuesAnsModel modelQues = bankQuesList.get(positionMark);
        // A retry runs getData unless the last recorded press was a caution report.
        if (!btnClick.equalsIgnoreCase("caution"))
            getData();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemCaution(View view, int positionMark, String message, BottomSheetDialog dialog) {
        // The press is recorded before any check, so a later retry sees "caution".
        btnClick = "caution";
        SampleQuesAnsModel modelQues = bankQuesList.get(positionMark);
        this.positionMark = positionMark;
        this.messageRadio = message;
        // A message equal to the not_empty string is treated as empty input: the sheet closes and
        // that same text shows as the error.
        if (message.equalsIgnoreCase(getResources().getString(R.string.not_empty))) {
            dialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.not_empty));
        } else {
            // The report copies ids from Preference and from the question, and the textbook id
            // takes the subject id. For example, source "Worksheet", index 4 and message "Wrong
            // option" give the description "Source - Worksheet, Index No - 4 Wrong option".
            CautionModel cautionModel = new CautionModel();
            cautionModel.setUserID(preference.getUserId());
            cautionModel.setBoardID(preference.getBoardId());
            cautionModel.setMediumID(preference.getMediumId());
            cautionModel.setClassID(preference.getClassId());
            cautionModel.setPaperSetID(modelQues.getPaperSetId());
            cautionModel.setQuestionID(modelQues.getQuestionId());
            cautionModel.setQuestionModuleType(typeSamplePaperWorksheet);
            cautionModel.setSegmentType("6");
            cautionModel.setSubjectID(modelQues.getSubjectId());
            cautionModel.setYearID(modelQues.getYearID());
            cautionModel.setTextBookID(modelQues.getSubjectId());
            cautionModel.setChepterID(modelQues.getChapterId());
            cautionModel.setQuestionType("1");
            cautionModel.setCautionDescription("Source - " + typeSamplePaperWorksheet + ", Index No - " + modelQues.getQuestionIndex() + " " + message);
            if (Utility.checkInternetConnection(this)) {
                // Online, the request runs off the main thread in PostCaution. Offline, the sheet
                // closes and the internet dialog offers a retry.
                new PostCaution(preference.getHeader(), cautionModel, dialog).execute();
            } else {
                dialog.dismiss();
                showAlertInternet();
            }

        }
    }

    @Override
    public void onErrorCaution(View view, int positionMark, String message, BottomSheetDialog dialog) {

    }


    /**
     * Moves postCaution off the main thread and hands it the sheet dialog. This activity handles
     * caution replies in onNextCaution.
     */
    public class PostCaution extends AsyncTask<Void, Void, Void> {
        String header;
        CautionModel model;
        BottomSheetDialog dialog;

        public PostCaution(String header, CautionModel model, BottomSheetDialog dialog) {
            this.header = header;
            this.model = model;
            this.dialog = dialog;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods1.postCaution(header, model, dialog);
            return null;
        }

    }

    private void getData() {


    }


    /**
     * Shows the shared, non-cancelable ProgressDialog in onPreExecute and keeps it up until
     * doInBackground has returned from markFavourite. The position is passed through so the reply
     * callbacks update the same list entry.
     */
    public class MarkFavourite extends AsyncTask<Void, Void, Void> {
        String header, question;
        int questionType, position;

        public MarkFavourite(String header, String question, int questionType, int position) {
            this.header = header;
            this.question = question;
            this.questionType = questionType;
            this.position = position;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // dialog is the activity's field; a plain, unstyled one is created only when the field
            // is still null.
            if (dialog == null) {
                dialog = new ProgressDialog(SamplePaperQuesAnsActivity.this);
            }
            dialog.setMessage("" + getString(R.string.pleasewait));
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods1.markFavourite(header, question, questionType, position);
            return null;
        }

    }

    /**
     * Same flow as MarkFavourite, but it calls unMarkFavourite.
     */
    public class UnMarkFavourite extends AsyncTask<Void, Void, Void> {
        String header, question;
        int questionType, position;

        public UnMarkFavourite(String header, String question, int questionType, int position) {
            this.header = header;
            this.question = question;
            this.questionType = questionType;
            this.position = position;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // As in MarkFavourite, this reuses the activity's dialog and creates a plain one only
            // when the field is null.
            if (dialog == null) {
                dialog = new ProgressDialog(SamplePaperQuesAnsActivity.this);
            }
            dialog.setMessage("" + getString(R.string.pleasewait));
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods1.unMarkFavourite(header, question, questionType, position);
            return null;
        }

    }


}
