/*
 * Shows one solved question paper as a swipeable pager of questions, loaded from the local
 * database by the paper set id in the launch extras, and lets the user show or hide all answers,
 * mark favourites, report a caution and share a question. A favourite tap writes the local row at
 * once with a success status if online (and the server request is sent) or a failure status if
 * offline; the response callbacks then look the question up by position and rewrite that row. Rows
 * still unsynced are resent from syncFavStatus each time the screen is created. quesList is the
 * shared state: setAdapter fills it, and the page listener, answer toggle, favourite, see-answer
 * and caution paths all index it by position, so it must be loaded before any of them run. A
 * first-run overlay guide stays visible until it is dismissed, and its seen flag is kept in
 * Preference.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper;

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
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.QuestionCountDBController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.solvedquesgrid.SolvedGridActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page listener, click listener, adapter callback, retry handler and network
 * response handler, so pager swipes, header taps, row actions and favourite or caution responses
 * all arrive at this one instance.
 */
public class SolvedQuesActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,QuestionSolvedAdapter.onSeeAnswerClick, Utility.onRetryButtonClick, UnivarsalMethods1.onResponse {

    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Built only in setAdapter, which inItUi calls only when databaseManager is non-null;
     * clickShowHide, onResume and syncFavStatus call it without a null check.
     */
    private QuestionSolvedAdapter mAdapter;

    ViewPager viewPager;

    private TextView txtChapterName, tx_previous,tx_next,tx_done ;
    private ImageView  imBack, imgViewQues;
    private RadioGroup toggle;
    private RadioButton rbShow,rbHide;
    Preference preference;
    UnivarsalMethods1 univarsalMethods1;

    DatabaseManager databaseManager;


    /**
     * Questions of the current paper in pager order, so a position from the pager or the adapter
     * is an index into this list; starts empty in inItUi and is replaced by the database result in
     * setAdapter.
     */
    private List<QuestionIndexModel> quesList;
    /**
     * Appended to on each favourite tap, then replaced as a whole by syncFavStatus with the
     * database's unsynced rows.
     */
    private List<QuestionIndexModel> quesFav;

    private RelativeLayout rr_grid;
    private RelativeLayout rr_favorite;
    private RelativeLayout rlOverlay;
    ProgressDialog dialog;

    String favInfoHeading, favInfoDescription, favInfoSubHeading;

    /**
     * Read with a default of -1 when the key is missing, but stay 0 when there are no extras at
     * all; here they are only forwarded to the grid screen.
     */
    int selectedQuestionIndex, selectedSectionIndex;

    /**
     * paperSetId is the key setAdapter uses to load the questions; all five are forwarded
     * unchanged to the grid screen.
     */
    String paperSetId,yearId,paperSetName,subName,subId;

    /**
     * Position of the last favourite tap or caution report; onRetryClick reuses it, so it must
     * index quesList.
     */
    int positionMark;

    /**
     * Caution text from the last report, kept so onRetryClick can resend the same caution after
     * the internet alert.
     */
    String messageRadio;

    private boolean isDownload = false;

    /**
     * Holds "mark", "unMark" or "" (caution) for the last action; onRetryClick chooses which
     * request to resend from it.
     */
    String btnClick = "";
    /**
     * True goes with the rbShow state: the toggle sets it true when rbShow is checked and then
     * passes true to clickShowHide. It defaults to true and travels to and from the grid screen
     * under KEY_HIDDEN.
     */
    boolean isHidden=true;

    /**
     * Used as the event category of every analytics event logged here.
     */
    private String screenEvent="PP Que Ans Presentation";
    ModuleStatusDBController moduleStatusDBController;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        univarsalMethods1 = new UnivarsalMethods1(this);
        // Creates the static controller kept on SplashActivity when it is still null, so the
        // insertDataActivity call below never runs on null.
        if(SplashActivity.fireBaseDataController==null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        // Must come before inItHeader and inItUi, because their findViewById calls need this
        // layout.
        setContentView(R.layout.activity_ques_answer);
        FireBaseDataController.getInstance(this).isExist("pre_paper_Question_view");
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        Bundle bundle = this.getIntent().getExtras();

        // FLAG_SECURE stops screenshots and screen recording of this window; the SDK check is true
        // on every API level from 11 on.
        if (RfClient.restrictScreenShot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // With no extras at all, the string fields stay null, both selected indices stay 0 rather
        // than -1, and isHidden keeps its default of true.
        if(bundle!=null){
            favInfoHeading= bundle.getString(Constant.KEY_HEADING_TITLE);
            favInfoDescription= bundle.getString(Constant.KEY_DESCRIPTION_TITLE);
            paperSetId= bundle.getString(Constant.KEY_PAPER_ID);
            yearId= bundle.getString(Constant.KEY_YEAR_ID);
            paperSetName= bundle.getString(Constant.KEY_PAPER_NAME);
            subName= bundle.getString(Constant.KEY_SUBJECT_NAME);
            subId= bundle.getString(Constant.KEY_SUBJECT_ID);
            selectedQuestionIndex= bundle.getInt(Constant.KEY_SLECTED_QUE,-1);
            selectedSectionIndex= bundle.getInt(Constant.KEY_SLECTED_SECTION,-1);
            isHidden=bundle.getBoolean(Constant.KEY_HIDDEN,true);
        }
        // inItHeader must run first, because setAdapter and the show/hide setup in inItUi use
        // toggle, rbShow and rbHide. syncFavStatus runs last, because it needs quesList and
        // mAdapter.
        inItHeader();
        inItUi();
        syncFavStatus();
    }

    /**
     * Binds the views, loads the questions into the pager, picks the starting page, then applies
     * the answer state passed in and attaches the toggle listener.
     */
    private void inItUi() {
        preference = Preference.getInstance(this);
        dialog = new ProgressDialog(SolvedQuesActivity.this, R.style.ProgressDialogStyle);

        databaseManager = DatabaseManager.getInstance(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        txtChapterName = (TextView) findViewById(R.id.txtChapterName);
        tx_previous = (TextView) findViewById(R.id.tx_previous);
        tx_next = (TextView) findViewById(R.id.tx_next);
        tx_done = (TextView) findViewById(R.id.tx_done);
        rr_grid = (RelativeLayout) findViewById(R.id.rr_grid);
        rlOverlay = (RelativeLayout) findViewById(R.id.rlOverlay);
        rr_favorite = (RelativeLayout) findViewById(R.id.rr_favorite);

        // Empty lists stand in until setAdapter loads the questions and syncFavStatus loads the
        // pending rows.
        quesList= new ArrayList<>();
        quesFav= new ArrayList<>();
        checkAppGuideCondition();
        if(databaseManager!=null) {
                // On a normal open the pager starts at page 0. When the flag says the user came
                // from the grid, it is cleared and saved first, so the next normal open starts at
                // 0 again.
                if (!preference.getFromPaperGrid()) {
                    setAdapter();
                    viewPager.setCurrentItem(0);
                } else {
                    // Returning from the grid: restore the page that was picked there
                    preference.setFromPaperGrid(false);
                    setAdapter();
                    preference.save(this);
                    try {
                        // "STATUS" means KEY_POSITION_INDEX is a zero-based page. Otherwise the
                        // stored paper index is one-based, so a stored 5 opens page 4. A missing
                        // position extra or a non-numeric index throws, and the catch falls back
                        // to the same stored one-based index.
                        String position = getIntent().getStringExtra(Constant.KEY_POSITION_PAGER);
                        if(position.equals("STATUS")){
                            String positionIndex = getIntent().getStringExtra(Constant.KEY_POSITION_INDEX);

                            int index = Integer.valueOf(positionIndex);
                            viewPager.setCurrentItem(index);
                        }else{
                            int index = preference.getQuesPaperIndex();
                            viewPager.setCurrentItem(index-1);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        int index = preference.getQuesPaperIndex();
                        viewPager.setCurrentItem(index-1);

                    }
                }
        }
                // Registered after the setCurrentItem calls above, so those initial page changes
                // do not reach onPageSelected and are not counted.
                viewPager.setOnPageChangeListener(this);
        // Applies the hide state from the launcher: clears every question's click flag, checks
        // rbHide, and gives rbHide white and rbShow blue text, matching what the toggle listener
        // would do.
        if(!isHidden) {
            clickShowHide(isHidden);
            rbHide.setChecked(!isHidden);
            rbShow.setChecked(isHidden);
            rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
            rbHide.setTextColor(getResources().getColor(R.color.white));
        }
            // Attached after the setChecked calls above, so restoring the initial state does not
            // fire the listener or log a show/hide event.
            showHideQue();
    }


    /**
     * Loads the paper's questions. If the module status table holds the first question's paper set
     * under the solved-paper module code, the answer toggle is hidden and the paper name shown
     * instead; otherwise the toggle is shown. A null or empty list leaves both views as laid out.
     */
    private void setAdapter() {
        quesList = databaseManager.getQuesIndexListByPaperSetId(paperSetId);

        if(quesList!=null && quesList.size()>0) {
            if(moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, quesList.get(0).getPaperSetId())){
                toggle.setVisibility(View.GONE);
                txtChapterName.setVisibility(View.VISIBLE);
                txtChapterName.setText(quesList.get(0).getPaperSetName());
            }
            else{
                toggle.setVisibility(View.VISIBLE);
                txtChapterName.setVisibility(View.GONE);
            }
        }

        // A new adapter is built on each call, so the pager always shows the list just loaded.
        mAdapter = new QuestionSolvedAdapter(this, quesList,preference,favInfoDescription, paperSetName, subName);

        viewPager.setAdapter(mAdapter);
        mAdapter.setSeeAnswerCall(this);

        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
    }

    /**
     * After any change, both buttons are checked: the checked one gets white text and sets
     * isHidden and every question's flag through clickShowHide, and the unchecked one gets blue
     * text.
     */
    private void showHideQue() {

        toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
             if (rbShow.isChecked()){
                 isHidden=true;
                 rbShow.setTextColor(getResources().getColor(R.color.white));
                 clickShowHide(true);
             }
             else{
                 rbShow.setTextColor(getResources().getColor(R.color.btn_blue));
             }

                if (rbHide.isChecked()){
                    isHidden=false;
                    clickShowHide(false);
                    rbHide.setTextColor(getResources().getColor(R.color.white));
                }
                else {
                    rbHide.setTextColor(getResources().getColor(R.color.btn_blue));
                }
            }
        });
    }

    /**
     * Looks up the header views; the toggle views found here are used later by setAdapter,
     * onPageSelected and the show/hide setup.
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
     * Sets the click flag of every question to isClicked, so true reveals the answer on each page,
     * then redraws all pages. Needs quesList non-null and mAdapter already built.
     */
    public void clickShowHide(boolean isClicked){
        if(isClicked) {
            AnalyticsUtil.getInstance().trackEvent(screenEvent,
                    "PP Show Answer", null);

            for (int i = 0; i < quesList.size(); i++) {
                quesList.get(i).setClick(true);
            }
            mAdapter.notifyDataSetChanged();
        }
        else {
            AnalyticsUtil.getInstance().trackEvent(screenEvent,
                    "PP Hide Answer", null);

            for (int i = 0; i < quesList.size(); i++) {
                quesList.get(i).setClick(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled is called many times during a single swipe, so this event is logged
        // repeatedly per page change.
        AnalyticsUtil.getInstance().trackEvent(screenEvent,
                "Question View", "Previous Paper");

    }

    /**
     * Logs a view count of "1" for the newly shown question, then shows either the toggle or the
     * paper name for that page's paper set, using the same rule as setAdapter.
     */
    @Override
    public void onPageSelected(int position) {


        QuestionCountDBController.getInstance(getApplicationContext()).insertQuestionCount
                (quesList.get(position).getQuestionId(), Preference.getInstance(getApplicationContext())
                        .getUserId(), "1");

        if(moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, quesList.get(position).getPaperSetId())){
            toggle.setVisibility(View.GONE);
            txtChapterName.setVisibility(View.VISIBLE);
            txtChapterName.setText(quesList.get(position).getPaperSetName());
        }
        else{
            toggle.setVisibility(View.VISIBLE);
            txtChapterName.setVisibility(View.GONE);

        }

        FireBaseDataController.getInstance(this).isExist("pre_paper_Question_view");

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * The overlay guide stays visible until tx_done or a tap on the overlay saves the flag as
     * true.
     */
    private void checkAppGuideCondition() {
        if (preference.isIscheckQuestionBankScreen()==false) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {

            rlOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();

        // The Intent created above is used only by the grid case, which replaces it with an
        // explicit one.
        switch (view.getId()) {

            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,
                        "PP QA Back", null);


                finish();
                break;

            case R.id.imgViewQues:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,
                        "PP Question Grid Open", null);

                 // Forwards the paper's ids, names, selection and isHidden so the grid screen can
                 // reopen this screen on the same paper with the same answer state.
                 intent = new Intent(this, SolvedGridActivity.class);
                intent.putExtra(Constant.KEY_HEADING_TITLE, favInfoHeading);
                intent.putExtra(Constant.KEY_SUB_TITLE, favInfoSubHeading);
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                intent.putExtra(Constant.KEY_YEAR_ID, yearId);
                intent.putExtra(Constant.KEY_PAPER_ID, paperSetId);
                intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                intent.putExtra(Constant.KEY_SUBJECT_ID, subId);
                intent.putExtra(Constant.KEY_HIDDEN, isHidden);

                intent.putExtra(Constant.KEY_SLECTED_QUE, selectedQuestionIndex);
                intent.putExtra(Constant.KEY_SLECTED_SECTION, selectedSectionIndex);
                intent.putExtra(Constant.KEY_PAPER_NAME, paperSetName);
                startActivity(intent);
                break;

            // tx_previous and tx_next step the overlay guide between its favourite panel and its
            // grid panel; previous also shows the overlay again.
            case R.id.tx_previous:
                rr_favorite.setVisibility(View.VISIBLE);
                rr_grid.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.VISIBLE);

                break;

            case R.id.tx_next:

                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.VISIBLE);

                break;

            // Closing the guide saves the seen flag, so checkAppGuideCondition keeps the overlay
            // hidden on later opens.
            case R.id.rlOverlay:
            case R.id.tx_done:

                rr_favorite.setVisibility(View.GONE);
                rr_grid.setVisibility(View.GONE);

                rlOverlay.setVisibility(View.GONE);

                preference.setIscheckQuestionBankScreen(true);
                preference.save(this);
                break;
        }

    }

    /**
     * Toggles the favourite based on the stored flag: 0 marks, and any other value unmarks.
     * Example: with isFavourite 0 while offline, the row is saved with FAILURE and isFavourite 1,
     * and the checkbox is ticked; syncFavStatus resends it as a mark on a later open. btnClick and
     * positionMark are kept for onRetryClick.
     */
    @Override
    public void onItemFavouriteClick(View v, int position, CheckBox favCheckBox) {
        QuestionIndexModel questionIndexModel = quesList.get(position);
        positionMark = position;
        String id = questionIndexModel.getQuestionId();
        // 2 = sub question, 1 = question
        int type = questionIndexModel.isSubQuestion() ? 2 : 1;
        int isFav = questionIndexModel.getIsFavourite();

        questionIndexModel.setFavInfoHeading(favInfoHeading);
        questionIndexModel.setFavInfoDesc(favInfoDescription);

        quesFav.add(questionIndexModel);

        if (isFav == 0) {
            btnClick = "mark";
            String status;

            // SUCCESS is written before the server answers; onNextFavourite or onErrorFavourite
            // rewrites the row once the response arrives.
            if (Utility.checkInternetConnection(this)) {
                status= Constant.SUCCESS_STATUS;
                univarsalMethods1.markFavourite(preference.getHeader(), id, type, position);
            } else {
                status = Constant.FAILURE_STATUS;
                Utility.showSnackBar(findViewById(android.R.id.content),getString(R.string.offline_fav_marked));
            }
            questionIndexModel.setSyncStatus(status);
            questionIndexModel.setIsFavourite(1);
            databaseManager.insertUpdateFavForQuesPaper(questionIndexModel);
            databaseManager.updateFavSyncQuestionPaperIndex(questionIndexModel);
            favCheckBox.setChecked(true);

        } else {
            btnClick = "unMark";

            String status;
            if (Utility.checkInternetConnection(this)) {
                status= Constant.SUCCESS_STATUS;
                univarsalMethods1.unMarkFavourite(preference.getHeader(), id, type, position);
            } else {
                status= Constant.FAILURE_STATUS;
                Utility.showSnackBar(findViewById(android.R.id.content),getString(R.string.offline_fav_marked));
            }
            questionIndexModel.setSyncStatus(status);
            questionIndexModel.setIsFavourite(0);
            databaseManager.insertUpdateFavForQuesPaper(questionIndexModel);
            databaseManager.updateFavSyncQuestionPaperIndex(questionIndexModel);
            favCheckBox.setChecked(false);
        }
    }

    /**
     * Fetches the database instance again and registers this activity with the adapter again;
     * mAdapter must already exist when the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        databaseManager = DatabaseManager.getInstance(this);
        mAdapter.setSeeAnswerCall(this);
    }

    /**
     * SUCCESS is written only when the response, its form result and its entry status are all
     * non-null and getStatus is true; any other response leaves the row as it was saved at tap
     * time.
     */
    @Override
    public void onNextFavourite(RfFavourite favourite, int position) {

        QuestionIndexModel questionIndexModel = quesList.get(position);

        if (favourite != null && favourite.getFormResult() != null &&
                favourite.getFormResult().getEntryStatus() != null &&
                favourite.getStatus()) {
            String syncStatus = Constant.SUCCESS_STATUS;

            AnalyticsUtil.getInstance().trackEvent(screenEvent,
                    "PP Question Fav", syncStatus);

            questionIndexModel.setSyncStatus(syncStatus);
            questionIndexModel.setIsFavourite(1);
            databaseManager.insertUpdateFavForQuesPaper(questionIndexModel);
            databaseManager.updateFavSyncQuestionPaperIndex(questionIndexModel);
        }
    }

    /**
     * Keeps isFavourite at 1 with FAILURE, which is the exact pair syncFavStatus resends as a
     * mark.
     */
    @Override
    public void onErrorFavourite(RfFavourite favourite, int position) {
        QuestionIndexModel questionIndexModel = quesList.get(position);
        String syncStatus = Constant.FAILURE_STATUS;

        AnalyticsUtil.getInstance().trackEvent(screenEvent,
                "PP Question Fav", syncStatus);
        questionIndexModel.setSyncStatus(syncStatus);
        questionIndexModel.setIsFavourite(1);
        databaseManager.insertUpdateFavForQuesPaper(questionIndexModel);
        databaseManager.updateFavSyncQuestionPaperIndex(questionIndexModel);
    }

    /**
     * The progress dialog is dismissed on both branches; success requires the entry status to be
     * non-null and true.
     */
    @Override
    public void onNextCaution(RfCaution caution) {
        if (caution != null && caution.getFormResult() != null &&
                caution.getFormResult().getEntryStatus() != null &&
                caution.getFormResult().getEntryStatus()) {
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }

            AnalyticsUtil.getInstance().trackEvent(screenEvent,
                    "PP Question Caution", "Success");
            Utility.showSnackBar(findViewById(android.R.id.content),
                    getResources().getString(R.string.caution_marked_successfully));

        } else {
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }

            Utility.showErrorSnackBar(findViewById(android.R.id.content),
                    getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Same response check as onNextFavourite, but writes isFavourite 0; a rejected response leaves
     * the tap-time row unchanged.
     */
    @Override
    public void onNextUnFavourite(RfFavourite favourite, int position) {

        QuestionIndexModel questionIndexModel = quesList.get(position);

        if (favourite != null && favourite.getFormResult() != null &&
                favourite.getFormResult().getEntryStatus() != null &&
                favourite.getStatus()) {
            String syncStatus = Constant.SUCCESS_STATUS;


            AnalyticsUtil.getInstance().trackEvent(screenEvent,
                    "PP Question UnFav", syncStatus);
            questionIndexModel.setSyncStatus(syncStatus);
            questionIndexModel.setIsFavourite(0);
            databaseManager.updateFavSyncQuestionPaperIndex(questionIndexModel);
            databaseManager.insertUpdateFavForQuesPaper(questionIndexModel);
        }
    }

    /**
     * Saves FAILURE with isFavourite 0, so syncFavStatus later resends it through its unmark
     * branch, since the mark branch needs isFavourite 1.
     */
    @Override
    public void onErrorUnFavourite(RfFavourite favourite, int position) {
        QuestionIndexModel questionIndexModel = quesList.get(position);
        String syncStatus = Constant.FAILURE_STATUS;


        AnalyticsUtil.getInstance().trackEvent(screenEvent,
                "PP Question UnFav", syncStatus);
        questionIndexModel.setSyncStatus( syncStatus );
        questionIndexModel.setIsFavourite(0);
        databaseManager.updateFavSyncQuestionPaperIndex(questionIndexModel);
        databaseManager.insertUpdateFavForQuesPaper(questionIndexModel);
    }

    /**
     * Flags only this question as revealed, without redrawing, and sets isHidden true so the grid
     * screen receives the shown state.
     */
    @Override
    public void onSeeAnswerClick(View v, int position) {
        quesList.get(position).setClick(true);
       isHidden=true;
    }


    /**
     * Appends a sign-off with the user's name in title case. If no installed app can handle the
     * intent, the sheet is closed and an error is shown; on success the sheet is left open.
     */
    private void shareContent(String packageName, BottomSheetDialog bottomSheetDialog, String fileDescription) {

        fileDescription = fileDescription + "\n\nThanks,\n" +
                Utility.toTitleCase(Preference.getInstance(this).getUserName());

        Intent shareIntent = Utility.getShareIntent(getApplicationContext(), packageName, fileDescription);

        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            bottomSheetDialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content),
                    getResources().getString(R.string.app_not_installed));
        }
    }



    /**
     * Builds the share text from the paper description and the app name; a non-empty package
     * targets that app, and anything else uses the plain text share.
     */
    @Override
    public void onItemShareClick(View v, int position, String packageName, BottomSheetDialog bottomSheetDialog) {
        AnalyticsUtil.getInstance().trackEvent(screenEvent,
                "PP Question Share", null);

        String fileDescription = "Hi,\nI found this question from " +
                favInfoDescription + " solved paper on " +
                getResources().getString(R.string.app_name) + " app.\nGet the app from: " + Constant.playStoreUrl;
        // Without a packageName the share falls back to text only.
        if (packageName != null && !packageName.isEmpty()) {
            shareContent(packageName, bottomSheetDialog, fileDescription);
        } else {

            Utility.shareContent(this, fileDescription,"");
        }
    }
    /**
     * Registers this activity as the retry target, so the internet dialog's retry button leads to
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }
    /**
     * Resends the last action chosen by btnClick: "mark", then "unMark" (matched
     * case-insensitively), otherwise the caution built from messageRadio at positionMark. It does
     * nothing while still offline. The new sheet is needed because the caution path closes the
     * original one before showing the internet alert.
     */
    @Override
    public void onRetryClick() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SolvedQuesActivity.this);
        QuestionIndexModel questionIndexModel = quesList.get(positionMark);
        String id = questionIndexModel.getQuestionId();
        int type = questionIndexModel.isSubQuestion() ? 2 : 1;
        if (btnClick.equals("mark")) {

            if (Utility.checkInternetConnection(this)) {

                univarsalMethods1.markFavourite(preference.getHeader(), id, type, positionMark);
            }
        } else if (btnClick.equalsIgnoreCase("unmark")) {
            if (Utility.checkInternetConnection(this)) {
                univarsalMethods1.unMarkFavourite(preference.getHeader(), id, type, positionMark);
            }

        } else {
            if (Utility.checkInternetConnection(this)) {
                new PostCaution(preference.getHeader(), getCautionModel(positionMark,messageRadio),bottomSheetDialog).execute();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Text equal to the not_empty string counts as an empty report, so the sheet is closed and an
     * error is shown. Otherwise, when online, the caution is posted on a background task; when
     * offline, the sheet is closed and the internet alert with retry is shown.
     */
    @Override
    public void onItemCaution(View v, int position, String after,BottomSheetDialog bottomSheetDialog) {
        // Saved before any check so a later retry can resend the same caution.
        this.messageRadio=after;
        positionMark = position;
        btnClick = "";
        if(after.equalsIgnoreCase(getResources().getString(R.string.not_empty))){
            bottomSheetDialog.dismiss();

            Utility.showErrorSnackBar(findViewById(android.R.id.content),
                    getResources().getString(R.string.not_empty));
        }
        else {
            if (Utility.checkInternetConnection(this)) {
                CautionModel model = getCautionModel(position,after);
                new PostCaution(preference.getHeader(), model,bottomSheetDialog).execute();
            } else {
                bottomSheetDialog.dismiss();

                showAlertInternet();
            }
        }




    }

    /**
     * Closes the sheet only if it is still showing, then logs the failure and shows a generic
     * error.
     */
    @Override
    public void onErrorCaution(View v, int position, String after, BottomSheetDialog bottomSheetDialog) {
        if(bottomSheetDialog!=null&&bottomSheetDialog.isShowing()){
            bottomSheetDialog.dismiss();
        }
        AnalyticsUtil.getInstance().trackEvent(screenEvent,
                "PP Question Caution", "Failure");
        Utility.showErrorSnackBar(findViewById(android.R.id.content),
                getResources().getString(R.string.something_wrong));
    }

    /**
     * Fills a caution report from the user's saved ids and the question's ids. Question type is
     * "2" for a sub-question and "1" otherwise. Example: display index 7 with text "typo" gives
     * the description "Source - Question Paper , Index No - 7 typo".
     */
    public CautionModel getCautionModel(int position,String after){
        QuestionIndexModel questionIndexModel = quesList.get(position);
        CautionModel model = new CautionModel();
        model.setUserID(preference.getUserId());
        model.setBoardID(preference.getBoardId());
        model.setMediumID(preference.getMediumId());
        model.setClassID(preference.getClassId());
        model.setPaperSetID(questionIndexModel.getPaperSetId());
        model.setQuestionID(questionIndexModel.getQuestionId());
        model.setQuestionModuleType("Question Paper");
        model.setSegmentType("1");
        model.setTextBookID(questionIndexModel.getBookMasterID());
        model.setChepterID(questionIndexModel.getChapterID());
        model.setExerciseID(questionIndexModel.getTopicID());
        model.setTextBookID(questionIndexModel.getBookMasterID());
        model.setYearID(yearId);

        if (questionIndexModel.isSubQuestion()) {
            model.setQuestionType("2");
        }else {
            model.setQuestionType("1");
        }

        model.setCautionDescription("Source - Question Paper , Index No - "+questionIndexModel.getDisplayIndex()+" "+after);
        return model ;
    }

    /**
     * Runs postCaution off the main thread; it has no onPostExecute, so the task itself does
     * nothing with the outcome.
     */
    public class PostCaution extends AsyncTask<Void, Void, Void> {
        String header;
       CautionModel model;
        BottomSheetDialog bottomSheetDialog;

        public PostCaution(String header, CautionModel model, BottomSheetDialog bottomSheetDialog) {
            this.header = header;
            this.model = model;
            this.bottomSheetDialog = bottomSheetDialog;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... param) {

            univarsalMethods1.postCaution(header,model,bottomSheetDialog);
            return null;
        }
    }


    /**
     * Disposed on pause as well as on destroy, so the composite is emptied each time the screen
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(disposable!=null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null) {
            disposable.dispose();
        }
    }

    // Re-sends favourite changes that were stored locally but not yet synced
    private void syncFavStatus() {
        // Replaces the quesFav list with the rows still waiting to sync. A FAILURE row still
        // marked as favourite is resent as mark, and any other row as unmark. Offline rows and
        // rows whose question is not in quesList are skipped and stay pending.
        quesFav= databaseManager.getFavouriteQPaperNonSyncList();
        // A null result from the database skips the whole sync.
        if(quesFav!=null) {
            for(int i=0 ;i<quesFav.size();i++) {
                String id = quesFav.get(i).getQuestionId();
                // The request type comes from the stored question type here, while the tap path
                // derives it from isSubQuestion.
                int type = quesFav.get(i).getQuestionType();
                int position = getQuesListIndex(id);
                if (position < 0) {
                    continue;
                }
                if(quesFav.get(i).getSyncStatus().equalsIgnoreCase(Constant.FAILURE_STATUS)
                        && quesFav.get(i).getIsFavourite() == 1) {
                    if (Utility.checkInternetConnection(this)) {
                        // The question's index in quesList is passed as the callback position,
                        // since the callbacks read quesList with it.
                        univarsalMethods1.markFavourite(preference.getHeader(), id, type, position);
                        // Redraws after each request so the pages reflect the favourite state.
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    if(Utility.checkInternetConnection(this)){
                        univarsalMethods1.unMarkFavourite(preference.getHeader(),id,type,position);
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    /**
     * Linear search that returns the first question whose id equals the given one, or -1 when
     * quesList is null or nothing matches; questions with a null id never match. Example: ids
     * ["a","b","b"] and id "b" give 1.
     */
    private int getQuesListIndex(String id) {
        if (quesList != null) {
            for (int j = 0; j < quesList.size(); j++) {
                QuestionIndexModel model = quesList.get(j);
                if (model.getQuestionId() != null && model.getQuestionId().equals(id)) {
                    return j;
                }
            }
        }
        return -1;
    }



}
