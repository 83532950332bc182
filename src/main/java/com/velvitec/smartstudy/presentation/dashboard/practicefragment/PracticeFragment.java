/*
 * Drives the practice tab, where solved papers, question banks, sample papers, worksheets, exam
 * analyses and important questions each sit in their own RecyclerView. On creation it reads the
 * cached lists through PracticeDBController. When all of them are empty it fetches the practice
 * list behind a blocking dialog; otherwise it binds the cache and lets AsynData refresh storage in
 * the background. A successful response passes through the per-section setters, which store the
 * data and, on a first load, fill the bound lists. checkTimesetting then settles country, cart and
 * trial state and may request important questions, whose callbacks decide the empty-state layout.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.database.PracticeDBController;
import com.velvitec.smartstudy.database.SamplePaperDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.AnalysisAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.ImportantQuestionPracticeAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.QuesBankPracticeAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.SamplePaperAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.SolvedPaperAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.SubjectNameAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.YearAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.examanalysis.ActivityGraph;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.examanalysis.SeeAllExamAnalysisActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.impl.ImpQuestionImpl;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImportantQuestionActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImportantQuestionCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImprtantQuestionDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.SolvedPaperModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.QuestionBankAllActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.QuestionBankActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.SamplePaperAllActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.SamplePaperActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.SolvedPapersActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.solvedpaperyear.PaperYearActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model.ImportantQModel;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.repository.pojo.rfpractice.ExamAnalysis;
import com.velvitec.smartstudy.repository.pojo.rfpractice.PaperSetMaster;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.repository.pojo.rfpractice.RfPractice;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SolvedPaper;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment is the click target for every adapter on the screen, for the Retry button of the
 * offline dialog and for the important-question loader. Any code that builds a fresh adapter has
 * to register the fragment on it again. setUpAdapter does this for every adapter except the
 * important-question one, which receives the fragment through its constructor in onSuccess.
 */
public class PracticeFragment extends Fragment implements View.OnClickListener, SolvedPaperAdapter.onSolvedPaperClick, AnalysisAdapter.onRecyclerSolutionClickListener, QuesBankPracticeAdapter.onQuesBankClick, Utility.onRetryButtonClick, ImportantQuestionCallBacks, SamplePaperAdapter.onRecyclerViewItemClickListener {

    private TextView tvSolvedSeeAll, tvQBankSeeAll, tvAnalysisSeeAll, tvImpSeeAll, tvWorksheetSeeAll, tvSampleSeeAll;
    /**
     * Created in onCreateView before intiUi runs, because intiUi can reach getPracticeList on a
     * first load with an empty cache, and that call uses this interface straight away.
     */
    RfApi apiInterface;
    private PreferenceHelper preferenceHelper;
    private RecyclerView rvSolvedPapers, rvQBank, rvAnalysis, rvImpAll;
    private RecyclerView rvWorkSheet;
    private RecyclerView rvSamplePapers;
    /**
     * The empty-state branches toggle the no-data panel and linearLayout, the content container,
     * as a pair, showing one and hiding the other.
     */
    private RelativeLayout noDataFound;
    private RelativeLayout rlImp;
    private List<QuestionBankList> qBankArrayList;
    private List<ExamAnalysis> analysisList;
    private SamplePaperAdapter samplePaperAdapter;
    private LinearLayout linImpQue;
    private LinearLayout sample_paper_header;
    private ImportantQuestionPracticeAdapter importantQuestionAdapter;
    /**
     * Static, so one list is shared by every instance of the fragment. intiUi and onSuccess assign
     * a new list, onActivityResult refills the existing one in place, and onItemClick(int) sends
     * it whole to the detail screen. Its size decides whether onResume and checkTimesetting ask
     * for important questions again: only an empty list triggers callApi.
     */
    public static List<ImportantQuestionResponse.ImportantQuestion> importantQuestionList;
    private QuesBankPracticeAdapter bankAdapter;
    private AnalysisAdapter analysisAdapter;
    private SolvedPaperAdapter paperAdapter;
    /**
     * Blocking progress dialog for a first-load fetch. onStop and onDestroy dismiss it and set it
     * to null, and onResume builds a new one when it finds null.
     */
    private ProgressDialog dialog;
    private LinearLayout linearLayout;
    private SubjectNameAdapter importantAdapter;
    private ImageView im_notification, im_logo,im_needsupport;
    private Button btn_retry;
    private List<SamplePaper> samplePapersList;
    private List<SamplePaper> workSheetList;
    private List<SolvedPaperModel> solvedPaperList;
    private YearAdapter yearAdapter;
    /**
     * yearList is reassigned for each subject, so after a load it holds the year entries of the
     * last subject processed, not a total. It is still part of the emptiness checks in
     * setUpRecyclerViews, onResume, the retry button and the important-question callbacks.
     */
    private List<ListPaperSetBySubject> yearList, ListPaperSetBySubjectList;
    HomeTabActivity homeTabActivity;
    private CompositeDisposable disposable = new CompositeDisposable();
    private Preference preference;
    ProgressBar progressDailog;
    private SamplePaperAdapter workSheetAdapter;
    private LinearLayout solvedPaperHeader, queBankHeader, examAnalysisHeader,linerlayoutWorkSheet;
    /**
     * Each flag starts true, and intiUi sets it to false when PaymentUtility.getIsFreeSection
     * returns true for that section under the stored setting. The solved-paper, question-bank and
     * sample flags go to the next screen as the "isFree" extra, with the sample flag used for
     * worksheets as well. The exam-analysis flag gates clicks in onItemExamAnalysisClickListener.
     */
    boolean isFreeSolved = true, isFreeQB = true, isFreeExamAnalysis = true, isFreeSample = true;
    private TextView notification_count;
    private int i;
    /**
     * view is the inflated root, kept for cartIntent in onResume and for the trial dialog.
     * viewMain starts hidden in intiUi and is shown only by checkTimesetting, onResume or
     * activating the trial.
     */
    View view, viewMain;
    ImpQuestionImpl impQuestionImpl;
    private List<ImportantQModel> impQuesList;
    private DatabaseManager databaseManager;
    private String screenEvent = "Practice Screen";
    /**
     * When isModuleExist returns true, a whole section is hidden. When isSubjectExist returns
     * true, one subject is left out of the solved-paper or question-bank list on a first load.
     */
    ModuleStatusDBController moduleStatusDBController;
    /**
     * These two type keys choose the stored partition, the adapter and the see-all extra for a
     * SamplePaper. Sample papers and worksheets share the same model, the same adapter class and
     * the same database controllers.
     */
    private String typeWorkSheet = Constant.KEY_WORKSHEET;
    private String typeSamplePaper = Constant.KEY_SAMPLE_PAPER;

    /**
     * Starts every list empty, so size checks made before the first load see zero rather than
     * null. initRecycler later replaces most of these with fresh lists anyway.
     */
    public PracticeFragment() {
        this.samplePapersList = new ArrayList<>();
        this.workSheetList = new ArrayList<>();
        this.solvedPaperList = new ArrayList<>();
        this.yearList = new ArrayList<>();
        this.ListPaperSetBySubjectList = new ArrayList<>();
        this.impQuesList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        this.view = view;
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        // The order matters here. inItHeader assigns im_notification, which intiUi registers for
        // clicks, and intiUi may start the first network fetch, which needs apiInterface from the
        // line above.
        inItHeader(view);
        intiUi(view);

        // Creates the shared controller on demand if nothing has set it yet, so insertDataActivity
        // below is never called on null.
        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    private void inItHeader(View view) {
        TextView tvTitleHeader = view.findViewById(R.id.tvTitleHeader);
        im_notification = (ImageView) view.findViewById(R.id.im_notification);
        im_notification.setVisibility(View.VISIBLE);
        notification_count = (TextView) view.findViewById(R.id.notification_count);
        // The badge mirrors the unread count read once here: 3 unread shows "3", and 0 hides the
        // badge. The count is not re-read on resume, and clicking the bell hides the badge.
        i = NotificationDBController.getInstance(getActivity()).getUnreadNotificationCount();

        if (i > 0) {
            notification_count.setText(i + "");
            notification_count.setVisibility(View.VISIBLE);
        } else {
            notification_count.setVisibility(View.GONE);
        }

        tvTitleHeader.setText(getString(R.string.practice));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 is the one onItemClick(int) uses to open the question detail screen. The
        // returned "list" extra replaces the contents of the shared list in place. The list object
        // handed to importantQuestionAdapter therefore stays the same, and notifyDataSetChanged
        // redraws the updated items.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                importantQuestionList.clear();
                List<ImportantQuestionResponse.ImportantQuestion> curimportantQuestion = (List<ImportantQuestionResponse.ImportantQuestion>) data.getSerializableExtra("list");

                for (int i = 0; i < curimportantQuestion.size(); i++) {
                    importantQuestionList.add(curimportantQuestion.get(i));
                }
                importantQuestionAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Binds views and preferences, chooses the header logo, resets important-question paging, and
     * then loads data through setUpRecyclerViews. The free-section flags and click listeners are
     * set after loading has begun.
     */
    private void intiUi(View view) {
        preference = Preference.getInstance(getActivity());
        preferenceHelper = PreferenceHelper.getInstance(getActivity());
        viewMain = view.findViewById(R.id.viewMain);
        progressDailog = view.findViewById(R.id.progressDailog);
        // The main content stays hidden until checkTimesetting, onResume or trial activation shows
        // it.
        viewMain.setVisibility(View.GONE);
        homeTabActivity = (HomeTabActivity) getActivity();
        databaseManager = DatabaseManager.getInstance(getActivity());
        dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        queBankHeader = view.findViewById(R.id.que_bank_header);
        examAnalysisHeader = view.findViewById(R.id.exam_analysis_header);
        linerlayoutWorkSheet = view.findViewById(R.id.linerlayoutWorkSheet);
        moduleStatusDBController = ModuleStatusDBController.getInstance(getContext());
        solvedPaperHeader = view.findViewById(R.id.solved_paper_header);
        linImpQue = view.findViewById(R.id.linImpQue);
        rlImp = view.findViewById(R.id.rlImp);
        rlImp.setVisibility(View.GONE);
        tvSolvedSeeAll = view.findViewById(R.id.tvSolvedSeeAll);
        tvWorksheetSeeAll = view.findViewById(R.id.tvWorksheetSeeAll);
        rvSolvedPapers = view.findViewById(R.id.rvSolvedPapers);
        tvQBankSeeAll = view.findViewById(R.id.tvQBankSeeAll);
        rvQBank = view.findViewById(R.id.rvQBank);
        rvImpAll = view.findViewById(R.id.rvImpAll);

        sample_paper_header = view.findViewById(R.id.sample_paper_header);
        tvSampleSeeAll = view.findViewById(R.id.tvSampleSeeAll);
        rvSamplePapers = view.findViewById(R.id.rvSamplePapers);

        tvImpSeeAll = view.findViewById(R.id.tvImpSeeAll);
        rvImpAll = view.findViewById(R.id.rvImpAll);


        rvWorkSheet = view.findViewById(R.id.rvWorkSheet);
        tvAnalysisSeeAll = view.findViewById(R.id.tvAnalysisSeeAll);
        rvAnalysis = view.findViewById(R.id.rvAnalysis);
        linearLayout = view.findViewById(R.id.linearLayout);
        noDataFound = view.findViewById(R.id.noDataFound);
        btn_retry = view.findViewById(R.id.btn_retry);
        im_logo = view.findViewById(R.id.im_logo);
        im_needsupport = view.findViewById(R.id.im_needsupport);
        im_logo.setVisibility(View.VISIBLE);
        im_needsupport.setVisibility(View.VISIBLE);

        // For the two package ids checked in these blocks, the logo comes from the stored icon
        // path through Picasso when the device is online and a path is stored, and falls back to
        // the launcher icon otherwise. For any other package the logo is not changed here.
        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            if (Utility.checkInternetConnection(getContext()) && (preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())) {
                String imgPath = preference.getAppIconImagePath();
                Picasso.get().load("" + imgPath).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        }

        // The support icon stays visible only for the package id in this second check. Every other
        // package hides it, including the one in the first check.
        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
            if (Utility.checkInternetConnection(getContext()) && (preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())) {
                String imgPath = preference.getAppIconImagePath();
                Picasso.get().load("" + imgPath).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        } else {
            im_needsupport.setVisibility(View.GONE);
        }

        // Paging for important questions restarts at 1, and the shared list is replaced before
        // setUpRecyclerViews runs. A recreated view therefore starts from an empty list rather
        // than the previous instance's questions.
        Constant.pageIndexIQ = 1;
        importantQuestionList = new ArrayList<>();
        // impQuestionImpl reports back to this fragment through onSuccess, onFail and
        // onSubjectSuccess.
        impQuestionImpl = new ImpQuestionImpl(getActivity(), this);
        setUpRecyclerViews();

        // Preference.getSetting is checked for null first, so with no stored setting every flag
        // stays true.
        if (Preference.getSetting(getActivity()) != null && PaymentUtility.getIsFreeSection(Constant.PREVIOUS_PAPER, Preference.getSetting(getActivity()))) {
            isFreeSolved = false;
        }
        if (Preference.getSetting(getActivity()) != null && PaymentUtility.getIsFreeSection(Constant.QUESTION_BANK, Preference.getSetting(getActivity()))) {
            isFreeQB = false;
        }
        if (Preference.getSetting(getActivity()) != null && PaymentUtility.getIsFreeSection(Constant.PATTERN_ANALYSIS, Preference.getSetting(getActivity()))) {
            isFreeExamAnalysis = false;
        }
        if (Preference.getSetting(getActivity()) != null && PaymentUtility.getIsFreeSection(Constant.SAMPLE_PAPER, Preference.getSetting(getActivity()))) {
            isFreeSample = false;
        }

        tvSolvedSeeAll.setOnClickListener(this);
        tvQBankSeeAll.setOnClickListener(this);
        tvAnalysisSeeAll.setOnClickListener(this);
        tvImpSeeAll.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);
        tvSampleSeeAll.setOnClickListener(this);
        tvWorksheetSeeAll.setOnClickListener(this);
    }

    /**
     * Loads the cached lists and then picks one of three startups. If all cached lists are empty
     * and the device is online, it fetches with isFirst true behind the blocking dialog. If all
     * are empty and the device is offline, it shows the internet dialog. If any data is cached, it
     * binds that data at once through setUpAdapter and, when online, starts AsynData to refresh
     * storage if a sync is due.
     */
    private void setUpRecyclerViews() {
        // initRecycler has to come first. It builds adapters over new empty lists, which the
        // database reads below then replace with their own lists.
        initRecycler();
        String boardId = preference.getBoardId();
        String mediumId = preference.getMediumId();
        String classId = preference.getClassId();

        solvedPaperList = PracticeDBController.getInstance(getActivity()).getSolvedPaper();
        // Keeps only the year list of the last subject. With three cached subjects, yearList ends
        // as the third subject's list; with none, it stays the empty list from initRecycler.
        for (int i = 0; i < solvedPaperList.size(); i++) {
            yearList = solvedPaperList.get(i).getYearList();
        }

        // Any module present in the status table hides its header and list regardless of data.
        // setHeaderVisibility later re-applies the header part of this rule.
        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER)) {
            solvedPaperHeader.setVisibility(View.GONE);
            rvSolvedPapers.setVisibility(View.GONE);
        }
        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB)) {
            queBankHeader.setVisibility(View.GONE);
            rvQBank.setVisibility(View.GONE);
        }
        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_IQ)) {
            rlImp.setVisibility(View.GONE);
            rvImpAll.setVisibility(View.GONE);
        }
        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
            sample_paper_header.setVisibility(View.GONE);
            rvSamplePapers.setVisibility(View.GONE);
        }
        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS)) {
            examAnalysisHeader.setVisibility(View.GONE);
            rvAnalysis.setVisibility(View.GONE);
        }

        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_WORK_SHEET)) {
            linerlayoutWorkSheet.setVisibility(View.GONE);
            rvWorkSheet.setVisibility(View.GONE);
        }

        qBankArrayList = PracticeDBController.getInstance(getActivity()).getQuesBank();
        analysisList = PracticeDBController.getInstance(getActivity()).getAnalysisList();
        samplePapersList = PracticeDBController.getInstance(getActivity()).getSamplePaper(typeSamplePaper);
        workSheetList = PracticeDBController.getInstance(getActivity()).getSamplePaper(typeWorkSheet);
        // Worksheets are left out of this emptiness test, so a cache holding only worksheets still
        // counts as empty and triggers a full first-load fetch. If any list came back null,
        // nothing is fetched, and only the offline branch below reacts.
        if (solvedPaperList != null && yearList != null && qBankArrayList != null && analysisList != null && samplePapersList != null) {
            if (!(solvedPaperList.size() > 0 || yearList.size() > 0 || qBankArrayList.size() > 0 || analysisList.size() > 0 || samplePapersList.size() > 0)) {
                if (Utility.checkInternetConnection(getActivity())) {
                    setHeaderVisibility();
                    getPracticeList(preference.getHeader(), boardId, mediumId, classId, true);
                } else {
                    setHeaderVisibility();
                    showAlertInternet();
                }
            } else {

                if (Utility.checkInternetConnection(getActivity())) {
                    // Runs the sync check off the main thread. With isFirst false the response is
                    // only stored, and the lists bound just below are not replaced.
                    new AsynData().execute();
                }

                setUpAdapter();
            }

        } else if ((!Utility.checkInternetConnection(getActivity()))) {
            setHeaderVisibility();
            showAlertInternet();
        }
    }

    /**
     * Loads the first page of important questions for the stored board, medium and class. Every
     * field is sent as a text/plain RequestBody, and the subject id is passed through as given,
     * which is "" at every call in this class. While loading, the spinner replaces the list and
     * its see-all link until onSuccess or onFail restores them.
     */
    private void callApi(String sub_id) {
        if (Utility.checkInternetConnection(getActivity())) {
            progressDailog.setVisibility(View.VISIBLE);
            rvImpAll.setVisibility(View.GONE);
            tvImpSeeAll.setVisibility(View.GONE);

            impQuestionImpl.getImpQues(preference.getHeader(),
                    RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId()),
                    RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId()),
                    RequestBody.create(MediaType.parse("text/plain"), preference.getClassId()),
                    RequestBody.create(MediaType.parse("text/plain"), sub_id),
                    RequestBody.create(MediaType.parse("text/plain"), "1"),
                    false);
        } else {
            // Offline, the important-question fetch is skipped. If the solved-paper,
            // question-bank, exam-analysis and sample-paper modules are all hidden, the
            // empty-state panel is shown. The important-question and worksheet modules are not
            // part of this test.
            if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) &&
                    moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) &&
                    moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) &&
                    moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                noDataFound.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows a section header only when its list holds at least one item and its module is not
     * hidden. Only headers change here: the RecyclerViews keep the visibility setUpRecyclerViews
     * gave them, and the important-question block is handled by the callbacks.
     */
    private void setHeaderVisibility() {
        if (solvedPaperList != null && solvedPaperList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER)) {
            solvedPaperHeader.setVisibility(View.VISIBLE);
        } else {
            solvedPaperHeader.setVisibility(View.GONE);
        }
        if (qBankArrayList != null && qBankArrayList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB)) {
            queBankHeader.setVisibility(View.VISIBLE);
        } else {
            queBankHeader.setVisibility(View.GONE);
        }
        if (analysisList != null && analysisList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS)) {
            examAnalysisHeader.setVisibility(View.VISIBLE);
        } else {
            examAnalysisHeader.setVisibility(View.GONE);
        }

        if (samplePapersList != null && samplePapersList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
            sample_paper_header.setVisibility(View.VISIBLE);
        } else {
            sample_paper_header.setVisibility(View.GONE);
        }

        if (workSheetList != null && workSheetList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_WORK_SHEET)) {
            linerlayoutWorkSheet.setVisibility(View.VISIBLE);
        } else {
            linerlayoutWorkSheet.setVisibility(View.GONE);
        }


    }

    private void initRecycler() {

        // Solved papers, sample papers and worksheets scroll vertically, while question banks and
        // exam analyses scroll horizontally. Nested scrolling is turned off on each list.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rvSolvedPapers.setLayoutManager(linearLayoutManager2);
        rvSolvedPapers.setHasFixedSize(true);
        rvSolvedPapers.setNestedScrollingEnabled(false);

        // The lists are replaced with new empty ones, and the adapters are built over those exact
        // objects. On a first load the setters can then add items and call notifyDataSetChanged on
        // these adapters.
        solvedPaperList = new ArrayList<>();
        yearList = new ArrayList<>();
        ListPaperSetBySubjectList = new ArrayList<>();
        paperAdapter = new SolvedPaperAdapter(getActivity(), solvedPaperList, ListPaperSetBySubjectList, preference);
        paperAdapter.setOnItemClickListener(this);

        //Question bank
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvQBank.setLayoutManager(linearLayoutManager3);
        rvQBank.setHasFixedSize(true);
        rvQBank.setNestedScrollingEnabled(false);
        qBankArrayList = new ArrayList<>();
        bankAdapter = new QuesBankPracticeAdapter(getActivity(), qBankArrayList);
        bankAdapter.setOnItemClickListener(this);


        //Exam analysis
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvAnalysis.setLayoutManager(linearLayoutManager4);
        rvAnalysis.setHasFixedSize(true);
        rvAnalysis.setNestedScrollingEnabled(false);
        analysisList = new ArrayList<>();
        analysisAdapter = new AnalysisAdapter(getActivity(), analysisList);
        // Only the analysis adapter is attached here. The other lists get their adapters in
        // setUpAdapter, which a first load reaches from setExamAnalysisData.
        rvAnalysis.setAdapter(analysisAdapter);

        //Sample paper
        LinearLayoutManager linearLayoutManagerSamplePaper = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManagerWorkSheet = new LinearLayoutManager(getActivity());
        linearLayoutManagerSamplePaper.setOrientation(RecyclerView.VERTICAL);
        rvSamplePapers.setLayoutManager(linearLayoutManagerSamplePaper);
        rvSamplePapers.setHasFixedSize(true);
        rvSamplePapers.setNestedScrollingEnabled(false);

        rvWorkSheet.setLayoutManager(linearLayoutManagerWorkSheet);
        rvWorkSheet.setHasFixedSize(true);
        rvWorkSheet.setNestedScrollingEnabled(false);

        samplePapersList = new ArrayList<>();
        workSheetList = new ArrayList<>();
        samplePaperAdapter = new SamplePaperAdapter(getActivity(), samplePapersList,typeSamplePaper);
        workSheetAdapter = new SamplePaperAdapter(getActivity(), workSheetList,typeWorkSheet);
        samplePaperAdapter.setOnItemClickListener(this);
        workSheetAdapter.setOnItemClickListener(this);

    }

    /**
     * isFirst true marks a load with nothing cached: the dialog blocks input, the content is
     * hidden until success, and the setters fill the visible lists. With isFirst false the setters
     * only store the data and leave the bound lists as they are.
     */
    private void getPracticeList(String header, String boardId, String mediumId, String classId, boolean isFirst) {
        dialog.setMessage("Please wait");

        if (isFirst){
            dialog.setCancelable(false);
            dialog.show();
            linearLayout.setVisibility(View.GONE);
        }

        // The request carries getInstitudeID and getSyncChapterList from preferences alongside the
        // header, board, medium and class.
        Call<ResponseBody> practiceList = apiInterface.getPracticeList(header, boardId, mediumId, classId, preference.getInstitudeID(), preference.getSyncChapterList());
        practiceList.enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {

                    // The body is read once as a string. With no body the string is null, Gson
                    // returns null for it, and the 200 branch treats that like a missing success
                    // flag.
                    String responseString = response.body() != null ? response.body().string() : null;
                    Gson gson = new Gson();
                    RfPractice responseData = gson.fromJson(responseString, RfPractice.class);

                    int responseCode = response.code();
                    switch (responseCode) {
                        case 200:

                            // A 200 without a parsable success flag still tries the
                            // important-question section, or shows the empty state when that
                            // module and the four main ones are hidden. It then shows the
                            // check-internet message and returns without running checkTimesetting.
                            if (responseData == null || responseData.getSuccess() == null) {

                                if (!moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_IQ)) {
                                    callApi("");
                                } else {
                                    linImpQue.setVisibility(View.GONE);
                                    if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) &&
                                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) &&
                                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) &&
                                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                                        noDataFound.setVisibility(View.VISIBLE);
                                        linearLayout.setVisibility(View.GONE);
                                    }
                                }

                                Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                                return;
                            }

                            // On success a sync record is written first, then the setters run with
                            // exam analysis last. setExamAnalysisData calls setUpAdapter on a
                            // first load, which binds and counts every list the earlier setters
                            // filled.
                            if (responseData.getSuccess()) {
                                SyncDBController.getInstance(getContext()).addOrUpdateSync("Practice", "Practice");
                                linearLayout.setVisibility(View.VISIBLE);
                                setSolvedPaperData(responseData, isFirst);
                                setQuestionBankData(responseData, isFirst);
                                setSamplePaperData(responseData, isFirst);
                                setWorkSheet(responseData, isFirst);
                                setExamAnalysisData(responseData, isFirst);

                                // The sync time is stored as text in dd/MM/yyyy HH:mm:ss form.
                                // Each section's fresh list is then passed to PaymentUtility
                                // together with the cart database before the dialog closes.
                                preference.setSyncPractice(Utility.formateDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
                                preference.save(getActivity());

                                PaymentUtility.checkCartDataForPAnalysis(responseData.getExamAnalysis(), preference, databaseManager);
                                PaymentUtility.checkCartDataForQBank(responseData.getQuestionBankList(), preference, databaseManager);
                                PaymentUtility.checkCartDataForSolvedPaper(responseData.getSolvedPaper(), preference, databaseManager);
                                PaymentUtility.checkCartDataForSamplePaper(responseData.getSamplePapersList(), preference, databaseManager);

                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            } else {

                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                            }
                            break;
                        // An unauthorized response closes the dialog and ends the session through
                        // Utility.logout.
                        case 401:
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            Utility.logout(getActivity());
                            return;

                        // 500 and every other code share one generic error message; the dialog
                        // closes and nothing is stored.
                        case 500:
                        default:
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                            break;
                    }

                    // This runs after each handled status code except 401 (signed out), once the
                    // switch finishes.
                    checkTimesetting();

                } catch (IOException e) {
                    // Reading the body can throw IOException, which is only logged, and
                    // checkTimesetting is then not reached.
                    e.printStackTrace();

                }
            }

            // On a network failure the call is cancelled and the dialog closed. The screen then
            // falls back to the important-question section as the unparsable-200 path does, but
            // without a snackbar.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                call.cancel();

                if(dialog != null && dialog.isShowing())
                    dialog.dismiss();



                if(!moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_IQ))
                {
                    callApi("");
                }else {
                    linImpQue.setVisibility(View.GONE);
                    if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER))
                    {
                        noDataFound.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds one SolvedPaperModel per subject that has at least one paper set; subjects with none
     * are neither stored nor shown. Every built model is stored through insertSolvedPaper. A model
     * also joins the visible list only on a first load, and only for subjects not hidden by module
     * status.
     */
    private void setSolvedPaperData(RfPractice responseData, boolean isFirst) {
        List<SolvedPaperModel> model1 = new ArrayList<>();
        for (SolvedPaper data : responseData.getSolvedPaper()) {
            String subjectId = data.getSubjectID();
            // Icon URL example: subject id "S1" gives HOST + UPLOAD +
            // "Subject_Syllabus/S1/Syllabus_icon_S1" + JPG.
            String sub_image = ApiClient.HOST + Constant.UPLOAD + "Subject_Syllabus/" + subjectId + "/Syllabus_icon_" + subjectId + Constant.JPG;
            yearList = new ArrayList<>();

            for (PaperSetMaster data1 : data.getPaperSetMaster()) {
                // Each paper set becomes one year entry, and total marks are narrowed with
                // intValue() to fit the int field.
                ListPaperSetBySubject yearData = new ListPaperSetBySubject(data1.getYearCodeDisp(), data1.getYearID(), data1.getPaperSetID(), data1.getPaperSetName(), data1.getSubjectID(), data1.getPaperTotalMarks().intValue(), data1.getSubjectNameDisp());
                yearList.add(yearData);
            }

            if (yearList != null && yearList.size() > 0) {
                PracticeDBController.getInstance(getActivity()).insertYearList(yearList);
                // The last constructor argument is the count as text: a subject with four paper
                // sets shows "4".
                SolvedPaperModel model = new SolvedPaperModel(data.getSubjectName(), subjectId, sub_image, String.valueOf(yearList.size()));
                model.setYearList(yearList);
                model.setPriceUsd(data.getUSDPrice());
                model.setPriceInr(data.getINRPrice());
                model.setINRCurrencyID(data.getINRCurrencyID());
                model.setUSDCurrencyID(data.getUSDCurrencyID());
                model.setPriceInr(data.getINRPrice());
                model.setUserBuySubject(data.isUserBuySubject());
                model.setPriceUsdMarket(data.getUSD_PaperSetMarket());
                model.setPriceInrMarket(data.getINR_PaperSetMarket());

                // Every section setter writes the currency ids it reads into the same two
                // preference keys, skipping ids equal to this literal. After a load, the stored
                // ids therefore come from the last matching item of the last setter that had one,
                // and exam analysis runs last.
                if (!data.getINRCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    preference.setiNRID(data.getINRCurrencyID());
                }
                if (!data.getUSDCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    preference.setuSDID(data.getUSDCurrencyID());
                }


                if (!moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, model.getSubId()) && isFirst)
                    solvedPaperList.add(model);

                model1.add(model);
                if (isFirst)
                    paperAdapter.notifyDataSetChanged();
            }
            preference.save(getActivity());
        }

        PracticeDBController.getInstance(getActivity()).insertSolvedPaper(model1);
    }

    /**
     * Stores every sample-paper subject and its papers, and on a first load also fills the visible
     * list. The per-subject count is the sum of both set lists: 3 regular and 2 institute papers
     * give 5.
     */
    private void setSamplePaperData(RfPractice responseData, boolean isFirst) {

        List<SamplePaper> sp = new ArrayList<>();

        for (SamplePaper data : responseData.getSamplePapersList()) {


            if (!data.getiNRCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setiNRID(data.getiNRCurrencyID());
            }
            if (!data.getuSDCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setuSDID(data.getuSDCurrencyID());
            }

            data.setSamplePaperCount(data.getPaperSetMaster().size() + data.getInstitutePaperSetMaster().size());
            ArrayList<Samplepaper> paperSet = new ArrayList<>();
            for (Samplepaper samplepaper : data.getPaperSetMaster()) {
                // Every paper is stored as not downloaded. Its answer status is 1 when a file
                // named <paper id>ans.pdf exists under the app's files directory in
                // <img_path>/samplePaper, and 0 otherwise, so each sync recomputes it from what is
                // on the device.
                samplepaper.setDownloaded(false);
                samplepaper.setSubjectId(data.getSubjectID());
                File file = new File(requireContext().getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + samplepaper.getSamplePaperId() + "ans.pdf");
                if (file.exists()) {
                    samplepaper.setAnsPdfStatus(1);
                } else {
                    samplepaper.setAnsPdfStatus(0);
                }
                paperSet.add(samplepaper);

            }
            ArrayList<Samplepaper> instituteSet = new ArrayList<>();
            for (Samplepaper samplepaper : data.getInstitutePaperSetMaster()) {
                samplepaper.setDownloaded(false);
                samplepaper.setSubjectId(data.getSubjectID());
                File file = new File(requireContext().getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + samplepaper.getSamplePaperId() + "ans.pdf");
                if (file.exists()) {
                    samplepaper.setAnsPdfStatus(1);
                } else {
                    samplepaper.setAnsPdfStatus(0);
                }
                instituteSet.add(samplepaper);
            }

            // Regular papers are stored ahead of institute papers, in one batch per subject tagged
            // with the sample-paper type.
            ArrayList<Samplepaper> allSet = new ArrayList<>();
            allSet.addAll(paperSet);
            allSet.addAll(instituteSet);


            // On a first load, samplePapersList, which initRecycler emptied, collects the subjects
            // and is stored as a whole. Otherwise the local list sp is stored, and the visible
            // list is left alone.
            if (isFirst)
                samplePapersList.add(data);
            else
                sp.add(data);
            SamplePaperDBController.getInstance(getActivity()).insertSamplePaper(allSet,typeSamplePaper);

        }
        preference.save(getActivity());
        if (isFirst)
            PracticeDBController.getInstance(getActivity()).insertSamplePaper(samplePapersList,typeSamplePaper);
        else
            PracticeDBController.getInstance(getActivity()).insertSamplePaper(sp,typeSamplePaper);
        if (isFirst)
            samplePaperAdapter.notifyDataSetChanged();

    }

    /**
     * Follows the same steps as setSamplePaperData, but for worksheets. Answer PDFs are looked up
     * in the worksheet folder, and every store and the adapter refresh use the worksheet type and
     * list.
     */
    private void setWorkSheet(RfPractice responseData, boolean isFirst) {
        List<SamplePaper> sp = new ArrayList<>();

        for (SamplePaper data : responseData.getWorkSheetList()) {
            if (!data.getiNRCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setiNRID(data.getiNRCurrencyID());
            }
            if (!data.getuSDCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setuSDID(data.getuSDCurrencyID());
            }

            data.setSamplePaperCount(data.getPaperSetMaster().size() + data.getInstitutePaperSetMaster().size());
            ArrayList<Samplepaper> paperSet = new ArrayList<>();
            for (Samplepaper samplepaper : data.getPaperSetMaster()) {
                samplepaper.setDownloaded(false);
                samplepaper.setSubjectId(data.getSubjectID());
                File file = new File(requireContext().getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/worksheet/" + samplepaper.getSamplePaperId() + "ans.pdf");
                if (file.exists()) {
                    samplepaper.setAnsPdfStatus(1);
                } else {
                    samplepaper.setAnsPdfStatus(0);
                }
                paperSet.add(samplepaper);

            }
            ArrayList<Samplepaper> instituteSet = new ArrayList<>();
            for (Samplepaper samplepaper : data.getInstitutePaperSetMaster()) {
                samplepaper.setDownloaded(false);
                samplepaper.setSubjectId(data.getSubjectID());
                File file = new File(requireContext().getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/worksheet/" + samplepaper.getSamplePaperId() + "ans.pdf");
                if (file.exists()) {
                    samplepaper.setAnsPdfStatus(1);
                } else {
                    samplepaper.setAnsPdfStatus(0);
                }
                instituteSet.add(samplepaper);
            }

            ArrayList<Samplepaper> allSet = new ArrayList<>();
            allSet.addAll(paperSet);
            allSet.addAll(instituteSet);

            if (isFirst)
                workSheetList.add(data);
            else
                sp.add(data);
            SamplePaperDBController.getInstance(getActivity()).insertSamplePaper(allSet,typeWorkSheet);

        }
        preference.save(getActivity());
        if (isFirst)
            PracticeDBController.getInstance(getActivity()).insertSamplePaper(workSheetList,typeWorkSheet);
        else
            PracticeDBController.getInstance(getActivity()).insertSamplePaper(sp,typeWorkSheet);
        if (isFirst)
            workSheetAdapter.notifyDataSetChanged();
    }

    /**
     * The first loop only records currency ids. On a first load, subjects whose question-bank id
     * is hidden by module status are kept out of the visible list. The full response list is still
     * stored, hidden subjects included.
     */
    private void setQuestionBankData(RfPractice responseData, boolean isFirst) {
        List<QuestionBankList> qb = new ArrayList<>();
        for (QuestionBankList data : responseData.getQuestionBankList()) {
            if (!data.getINRCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setiNRID(data.getINRCurrencyID());
            }
            if (!data.getUSDCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setuSDID(data.getUSDCurrencyID());
            }


        }

        if (isFirst)
            for (int i = 0; i < responseData.getQuestionBankList().size(); i++) {
                if (!moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_QB, responseData.getQuestionBankList().get(i).getSubQuesID())) {
                    qBankArrayList.add(responseData.getQuestionBankList().get(i));
                }

            }

        preference.save(getActivity());

        PracticeDBController.getInstance(getActivity()).insertQuesBank(responseData.getQuestionBankList());
        if (isFirst)
            bankAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches an image URL to each analysis; for example, sub id "S1" gives HOST + UPLOAD +
     * "Subject_Analysis/S1/Exam_AnalysisImage_S1" + JPG. Unlike solved papers and question banks,
     * no subject is filtered out by module status.
     */
    private void setExamAnalysisData(RfPractice responseData, boolean isFirst) {
        for (ExamAnalysis data : responseData.getExamAnalysis()) {
            String imgAnalysisUrl = ApiClient.HOST + Constant.UPLOAD + "Subject_Analysis/" + data.getSubId() + "/Exam_AnalysisImage_" + data.getSubId() + Constant.JPG;
            data.setImgAnalysis(imgAnalysisUrl);
            if (!data.getINRCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setiNRID(data.getINRCurrencyID());
            }
            if (!data.getUSDCurrencyID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                preference.setuSDID(data.getUSDCurrencyID());
            }
        }

        if (isFirst)
            analysisList.addAll(responseData.getExamAnalysis());
        preference.save(getActivity());
        // The adapter is notified on every load, though the list only grows on a first load; the
        // full response is then stored.
        analysisAdapter.notifyDataSetChanged();

        PracticeDBController.getInstance(getActivity()).insertAnalysis(responseData.getExamAnalysis());

        // setUpAdapter builds new adapters over the same lists, replacing the ones initRecycler
        // created, and sets the see-all counts from their sizes.
        if (isFirst)
            setUpAdapter();

    }

    /**
     * Runs only when both automatic time and automatic time zone are on; otherwise the activity's
     * settings popup is shown and nothing else here happens. When a setting cannot be read, the
     * exception is logged and the content keeps its current visibility.
     */
    private void checkTimesetting() {
        try {
            if (Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME) == 1 && Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AUTO_TIME_ZONE) == 1) {

                TimeZone tz = TimeZone.getDefault();
                // getRawOffset ignores daylight saving. For example, a raw offset of -18000000 ms
                // gives -18000 s, which is not 19800, so the country becomes OUTSIDE.
                int offset = tz.getRawOffset();

                long timeZoneOffsetInMillis = offset;
                long timeZoneOffsetInSeconds = timeZoneOffsetInMillis / 1000;

                // Important questions are requested only if none are held yet. With the module
                // hidden, the section is hidden instead and the empty state may be shown.
                if (!moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_IQ)) {
                    if (importantQuestionList.size() == 0) {
                        callApi("");
                    }
                } else {
                    linImpQue.setVisibility(View.GONE);
                    if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                        noDataFound.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                    }
                }

                // A raw offset of UTC+05:30 is treated as India
                if (timeZoneOffsetInSeconds == 19800) {
                    // The cart is cleared only when a stored country exists and differs from the
                    // new one. A first run with no stored country keeps the cart, and staying in
                    // the same country does not clear it.
                    if (preference.getCountry() != null && !preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
                        databaseManager.deleteCart();
                    }
                    preference.setCountry(Constant.INDIA);

                } else {
                    if (preference.getCountry() != null && !preference.getCountry().equalsIgnoreCase(Constant.OUTSIDE)) {
                        databaseManager.deleteCart();
                    }
                    preference.setCountry(Constant.OUTSIDE);
                }
                // Country and cart changes are saved before the package checks, so they hold even
                // for packages that return early below.
                preference.save(getActivity());

                // For the three package ids checked here the trial flow is skipped: the content is
                // shown, the free date is cleared and the method returns.
                if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.cdci")||homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
                    viewMain.setVisibility(View.VISIBLE);
                    preference.setFreeDate("");
                    preference.save(homeTabActivity);
                    return;
                }
              else if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.mpnursing")) {
                    viewMain.setVisibility(View.VISIBLE);
                    preference.setFreeDate("");
                    preference.save(homeTabActivity);
                    return;
                }

                // For other packages, a user whom PaymentUtility.isNewUser reports as new from the
                // created date, and who has not activated the trial, gets the trial sheet with the
                // content hidden behind it. The free date is then recomputed from the created date
                // in both cases.
                if (PaymentUtility.isNewUser(getActivity(), preference.getCreatedDate()) && !preference.getFreeTrialActivated()) {
                    showTrialAlert(view);
                    viewMain.setVisibility(View.GONE);
                } else {
                    viewMain.setVisibility(View.VISIBLE);
                }
                preference.setFreeDate(PaymentUtility.getFreeDate(getActivity(), preference.getCreatedDate()));
                preference.save(getActivity());
            } else {
                homeTabActivity.settingPopup(getActivity());
            }
        } catch (
                Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the tab. The dialog is rebuilt because onStop nulls it, and the cart
     * view is refreshed through the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dialog == null)
            dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        Constant.pageIndexIQ = 1;
        if (view != null)
            homeTabActivity.cartIntent(view);
        if (solvedPaperList != null && yearList != null && qBankArrayList != null && analysisList != null && samplePapersList != null) {
            // For the two package ids checked here, the time-settings check is bypassed. The
            // country is forced to INDIA, the content is shown and the free date is cleared, while
            // important questions are fetched only if none are held.
            if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.cdci")||homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
                if (!moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_IQ)) {
                    if (importantQuestionList.size() == 0) {
                        callApi("");
                    }
                } else {
                    linImpQue.setVisibility(View.GONE);
                    if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) &&
                            moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                        noDataFound.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                    }
                }

                preference.setCountry(Constant.INDIA);
                preference.save(getActivity());
                viewMain.setVisibility(View.VISIBLE);
                preference.setFreeDate("");
                preference.save(homeTabActivity);
            } else {
                // Other packages run checkTimesetting only when some cached list has data. With
                // nothing cached, the fetch response path in getPracticeList runs it instead.
                if (solvedPaperList.size() > 0 || yearList.size() > 0 || qBankArrayList.size() > 0 || analysisList.size() > 0) {
                    checkTimesetting();
                }
            }
        }


    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.im_notification:
            case R.id.notification_count:
                notification_count.setVisibility(View.GONE);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Notification Click", null);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;

            // Retry has three cases. With all four lists present but empty, it does a first-load
            // fetch when online and otherwise shows the offline dialog. With some data, it
            // refetches quietly only if SyncDBController says a sync is due, and rebinds the
            // current lists in either case. If any list is null, the trailing else-if pair fetches
            // when online.
            case R.id.btn_retry:
                if (solvedPaperList != null && yearList != null && qBankArrayList != null && analysisList != null)
                    if (solvedPaperList.size() <= 0 && yearList.size() <= 0 && qBankArrayList.size() <= 0 && analysisList.size() <= 0) {
                        if (Utility.checkInternetConnection(getActivity())) {
                            getPracticeList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), true);
                        } else {
                            showAlertInternet();
                        }
                    } else {
                        if (SyncDBController.getInstance(getContext()).isNeedToSync("Practice", "Practice")) {
                            getPracticeList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), false);
                        }
                        setUpAdapter();
                    }
                else if (Utility.checkInternetConnection(getActivity())) {
                    getPracticeList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), true);
                } else {
                    showAlertInternet();
                }

                break;
            // Opens the FAQ URL from resources in the in-app web view.
            case R.id.im_needsupport:
                Intent intentSupport = new Intent(getActivity(), TermsWebViewActivity.class);
                intentSupport.putExtra("url", getResources().getString(R.string.faq));
                startActivity(intentSupport);
                break;

            case R.id.tvSolvedSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Solved Paper See All", null);
                startActivity(new Intent(getActivity(), SolvedPapersActivity.class));
                break;

            case R.id.tvQBankSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Question Bank See All", null);
                startActivity(new Intent(getActivity(), QuestionBankAllActivity.class));
                break;

            // The sample-paper and worksheet see-all links open the same activity and differ only
            // by the type extra.
            case R.id.tvSampleSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Question Bank See All", null);
                Intent seeAllSample = new Intent(getActivity(), SamplePaperAllActivity.class);
                seeAllSample.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER,typeSamplePaper);
                startActivity(seeAllSample);
                break;

            case R.id.tvWorksheetSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Question Bank See All", null);
                Intent seeAllWorksheet = new Intent(getActivity(), SamplePaperAllActivity.class);
                seeAllWorksheet.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER,typeWorkSheet);
                startActivity(seeAllWorksheet);
                break;

            case R.id.tvAnalysisSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Exam Analysis See All", null);
                intent = new Intent(getActivity(), SeeAllExamAnalysisActivity.class);
                // The analysis list is passed whole as a Serializable extra, so its element type
                // has to stay serializable.
                intent.putExtra("analyieslist", (Serializable) analysisList);
                startActivity(intent);
                break;

            // Needs a connection. With no stored syllabus list it first loads one through
            // impQuestionImpl, and onSubjectSuccess opens the list screen when that finishes;
            // otherwise it opens the screen directly. SINGLE_TOP stops a second copy being created
            // if that screen is already on top, and any exception is logged and the click dropped.
            case R.id.tvImpSeeAll:
                try {
                    if (Utility.checkInternetConnection(getActivity())) {
                        AnalyticsUtil.getInstance().trackEvent("Imp Que See All", "Imp Que See All", null);
                        if (preference.getSyllabusArrayList() == null || preference.getSyllabusArrayList().size() == 0) {
                            impQuestionImpl.getSyllabusList(preference.getHeader(), preference.getBoardId(),
                                    preference.getMediumId(), preference.getClassId());
                        } else {
                            Intent intentQues = new Intent(getActivity(), ImportantQuestionActivity.class);
                            intentQues.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentQues);
                        }
                    } else {
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Disposing the composite also disposes anything added to it later, so disposables added after
     * the first pause do not stay active.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Builds fresh adapters over the current lists. Lists replaced after initRecycler, such as the
     * ones read from the database, become visible only once this runs. The see-all labels show
     * each list's size; for example, seven solved-paper subjects give "See All (7)".
     */
    private void setUpAdapter() {
        paperAdapter = new SolvedPaperAdapter(getActivity(), solvedPaperList, ListPaperSetBySubjectList, preference);
        analysisAdapter = new AnalysisAdapter(getActivity(), analysisList);
        bankAdapter = new QuesBankPracticeAdapter(getActivity(), qBankArrayList);
        samplePaperAdapter = new SamplePaperAdapter(getActivity(), samplePapersList,typeSamplePaper);
        workSheetAdapter = new SamplePaperAdapter(getActivity(), workSheetList,typeWorkSheet);

        tvSolvedSeeAll.setText("See All (" + solvedPaperList.size() + ")");
        tvQBankSeeAll.setText("See All (" + qBankArrayList.size() + ")");
        tvAnalysisSeeAll.setText("See All (" + analysisList.size() + ")");
        tvSampleSeeAll.setText("See All (" + samplePapersList.size() + ")");
        tvWorksheetSeeAll.setText("See All (" + workSheetList.size() + ")");

        paperAdapter.setOnItemClickListener(this);
        bankAdapter.setOnItemClickListener(this);
        samplePaperAdapter.setOnItemClickListener(this);
        workSheetAdapter.setOnItemClickListener(this);
        rvSamplePapers.setAdapter(samplePaperAdapter);
        rvSolvedPapers.setAdapter(paperAdapter);
        rvQBank.setAdapter(bankAdapter);
        rvAnalysis.setAdapter(analysisAdapter);
        rvWorkSheet.setAdapter(workSheetAdapter);

        analysisAdapter.setOnItemExamAnalysisClickListener(this);

        // Headers are refreshed last so they agree with the lists just bound.
        setHeaderVisibility();

    }

    /**
     * Opens the year list for the tapped subject. Price and currency follow the stored country:
     * INDIA sends the INR price, and anything else sends the USD price. The solved-paper flag is
     * saved to preferences before the screen starts.
     */
    @Override
    public void onItemSolvedPaper(View view, int position) {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Solved Paper Layout Click", null);
        SolvedPaperModel soleParr = solvedPaperList.get(position);
        Intent intent = new Intent(getActivity(), PaperYearActivity.class);
        intent.putExtra(Constant.KEY_SUBJECT_ID, soleParr.getSubId());
        intent.putExtra(Constant.KEY_SUBJECT_NAME, soleParr.getSubName());
        intent.putExtra("is_purchased", soleParr.isUserBuySubject());
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", soleParr.getPriceInr());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", soleParr.getPriceUsd());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree", isFreeSolved);
        preference.setFromSolvedPaper(true);
        preference.save(getActivity());
        startActivity(intent);
    }

    /**
     * Uses the same pattern for a question-bank subject, with the question-bank id sent as the
     * subject id.
     */
    @Override
    public void onItemClick(View view, int position) {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Question Bank Layout Click", null);
        QuestionBankList questionBankList = qBankArrayList.get(position);
        Intent intent = new Intent(getActivity(), QuestionBankActivity.class);
        intent.putExtra(Constant.KEY_SUBJECT_NAME, questionBankList.getSubName());
        intent.putExtra(Constant.KEY_SUBJECT_ID, questionBankList.getSubQuesID());
        intent.putExtra("is_purchased", questionBankList.isUserBuySubject());
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", questionBankList.getPriceInr());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", questionBankList.getPriceUsd());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree", isFreeQB);
        startActivity(intent);
    }

    /**
     * Blocks the click with a snackbar only when all four conditions hold: the section is not
     * free, the subject is not bought, the price for the stored country is not 0.0, and the stored
     * free date is empty. For example, INR price 99, not bought, flag false and an empty free date
     * give the snackbar, while any non-empty free date opens the graph screen.
     */
    @Override
    public void onItemExamAnalysisClickListener(View view, int position) {
        double price = preference.getCountry().equalsIgnoreCase(Constant.INDIA) ? analysisList.get(position).getPriceInr().doubleValue() : analysisList.get(position).getPriceUsd().doubleValue();
        if (!isFreeExamAnalysis && !(analysisList.get(position).isUserBuySubject()) &&
                (price != 0.0) && preference.getFreeDate().equalsIgnoreCase("")) {
            Utility.showErrorSnackBar(view, "Buy now to see the Exam Analysis");
        } else {
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Exam Analysis Layout Click", null);
            Intent intent = new Intent(getActivity(), ActivityGraph.class);
            intent.putExtra("subjectId", analysisList.get(position).getSubId());
            intent.putExtra("subjectName", analysisList.get(position).getSubName());
            intent.putExtra("is_purchased", analysisList.get(position).isUserBuySubject());
            if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
                intent.putExtra("subject_price", analysisList.get(position).getPriceInr());
                intent.putExtra("currency", Constant.INR);
            } else {
                intent.putExtra("subject_price", analysisList.get(position).getPriceUsd());
                intent.putExtra("currency", Constant.USD);
            }
            startActivity(intent);
        }
    }

    /**
     * Dismisses and drops the dialog so it is not tied to a stopped screen; onResume creates a new
     * one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onDestroy() {
        // Repeats the onStop cleanup; both null checks let it run after onStop has already cleared
        // the dialog.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Hides the content, shows the Utility.dailogInetrnet dialog and registers this fragment, so
     * the dialog's Retry button lands in onRetryClick.
     */
    private void showAlertInternet() {
        linearLayout.setVisibility(View.GONE);
        Utility.dailogInetrnet(getActivity());
        Utility.setOnRetryClick(this);
    }

    /**
     * Retry from the offline dialog always does a first-load fetch, and does nothing while still
     * offline.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(getActivity())) {
            getPracticeList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(),true);
        }
    }

    /**
     * Sets up the horizontal list each time a response arrives, restores the see-all link hidden
     * by callApi, and treats a null question list as empty. The adapter is rebuilt over the new
     * list, which becomes the shared static one.
     */
    @Override
    public void onSuccess(ImportantQuestionResponse importantQuestionResponse) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvImpAll.setLayoutManager(linearLayoutManager1);
        rvImpAll.setHasFixedSize(true);
        rvImpAll.setNestedScrollingEnabled(false);

        //Important que
        progressDailog.setVisibility(View.GONE);
        rvImpAll.setVisibility(View.VISIBLE);
        tvImpSeeAll.setVisibility(View.VISIBLE);

        importantQuestionList = importantQuestionResponse.getImportantQuestion();
        if (importantQuestionList == null)
            importantQuestionList = new ArrayList<>();

        if (importantQuestionList != null && importantQuestionList.size() != 0) {
            // With questions present, the section is shown and the adapter rebuilt. The content is
            // shown unless the visibility checks below find every section hidden.
            rlImp.setVisibility(View.VISIBLE);

            if (rlImp.getVisibility() == View.GONE && sample_paper_header.getVisibility() == View.GONE && examAnalysisHeader.getVisibility() == View.GONE && solvedPaperHeader.getVisibility() == View.GONE && queBankHeader.getVisibility() == View.GONE) {
                noDataFound.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_IQ) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                noDataFound.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                noDataFound.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }

            // The adapter gets this fragment as its click callback, so taps land in
            // onItemClick(int).
            importantQuestionAdapter = new ImportantQuestionPracticeAdapter(getActivity(), importantQuestionList, true, this);
            rvImpAll.setAdapter(importantQuestionAdapter);

        } else {
            // With no questions, the section is hidden. The empty state wins when the four main
            // modules are hidden, when every cached list is empty, or when no section header is
            // visible. The worksheet header and list are not part of these checks.
            linImpQue.setVisibility(View.GONE);

            if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                noDataFound.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                if ((importantQuestionList.size() == 0 && (samplePapersList.size() <= 0 && impQuesList.size() <= 0) && (solvedPaperList.size() <= 0 && yearList.size() <= 0 && qBankArrayList.size() <= 0 && analysisList.size() <= 0))) {
                    noDataFound.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    noDataFound.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }

                if (importantQuestionList.size() == 0 && sample_paper_header.getVisibility() == View.GONE && examAnalysisHeader.getVisibility() == View.GONE && solvedPaperHeader.getVisibility() == View.GONE && queBankHeader.getVisibility() == View.GONE) {
                    noDataFound.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFail() {
        // Restores the see-all link and hides the spinner. Questions already held from an earlier
        // load stay on screen unchanged; otherwise the same empty-state rules as an empty
        // onSuccess apply.
        tvImpSeeAll.setVisibility(View.VISIBLE);
        progressDailog.setVisibility(View.GONE);

        if (importantQuestionList != null && importantQuestionList.size() != 0) {

        } else {
            linImpQue.setVisibility(View.GONE);

            if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SOLVED_PAPER) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QB) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_EXAM_ANALYSIS) && moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_SAMPLE_PAPER)) {
                noDataFound.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                if ((importantQuestionList.size() == 0 && (samplePapersList.size() <= 0 && impQuesList.size() <= 0) && (solvedPaperList.size() <= 0 && yearList.size() <= 0 && qBankArrayList.size() <= 0 && analysisList.size() <= 0))) {
                    noDataFound.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    noDataFound.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }

                if (importantQuestionList.size() == 0 && sample_paper_header.getVisibility() == View.GONE && examAnalysisHeader.getVisibility() == View.GONE && solvedPaperHeader.getVisibility() == View.GONE && queBankHeader.getVisibility() == View.GONE) {
                    noDataFound.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onSubjectSuccess() {
        // Called once impQuestionImpl has loaded the syllabus list requested from the see-all
        // click.
        Intent intentQues = new Intent(getActivity(), ImportantQuestionActivity.class);
        intentQues.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentQues);
    }

    @Override
    public void onItemClick(int pos) {
        AnalyticsUtil.getInstance().trackEvent("Imp Que Layout Click", "Imp Que Layout Click", null);
        // Opens the detail screen for a result with request code 3. It sends the whole shared list
        // as a Serializable, plus the tapped position and an empty subject id, and
        // onActivityResult reads the list sent back.
        Intent intentQuesDetail = new Intent(getActivity(), ImprtantQuestionDetailsActivity.class);

        intentQuesDetail.putExtra("queList", (Serializable) importantQuestionList);
        intentQuesDetail.putExtra("position", pos);
        intentQuesDetail.putExtra("subId", "");
        intentQuesDetail.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intentQuesDetail, 3);
    }

    private void showTrialAlert(View view) {
        // Back presses and outside taps do not close this sheet; the activate button is the way
        // out wired here. The text joins the trial count from PreferenceHelper with a resource
        // string, so a count of 7 reads "Unlock your 7 " followed by that string.
        BottomSheetDialog dialogInternet = new BottomSheetDialog(getActivity());
        dialogInternet.setContentView(R.layout.dailog_activate_free_trial);
        ImageView back_button = dialogInternet.findViewById(R.id.im_back);
        Button btnActivateTrial = dialogInternet.findViewById(R.id.btnActivateTrial);
        TextView tvFreeTrial = dialogInternet.findViewById(R.id.tvFreeTrial);

        tvFreeTrial.setText("Unlock your " + preferenceHelper.getFreeTrials() + " " + getResources().getString(R.string.tvActiveFreeTrial));


        btnActivateTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activation shows the content, refreshes the cart view and saves the flag, so
                // checkTimesetting does not show this sheet again.
                viewMain.setVisibility(View.VISIBLE);
                if (view != null)
                    homeTabActivity.cartIntent(view);
                dialogInternet.dismiss();
                preference.setFreeTrialActivated(true);
                preference.save(getActivity());

            }
        });

        dialogInternet.setCancelable(false);
        dialogInternet.show();

    }

    /**
     * Runs the sync check off the main thread. getPracticeList only enqueues the request, so the
     * task ends quickly and the response arrives through the Retrofit callback with isFirst false.
     */
    class AsynData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            if (SyncDBController.getInstance(getContext()).isNeedToSync("Practice", "Practice")) {
                getPracticeList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), false);
            }

            return null;
        }
    }

    @Override
    public void onItemSolutionClickListener(View view, int position,String type) {

        // Picks the tapped item from the sample-paper or worksheet list according to the type key
        // the adapter reports. It then opens the paper screen with the price chosen by country and
        // the sample free flag for both kinds, and passes the same type key on.
        SamplePaper paper = null;
        if (type.equals(Constant.KEY_SAMPLE_PAPER))
          paper = samplePapersList.get(position);
        else if (type.equals(Constant.KEY_WORKSHEET))
          paper = workSheetList.get(position);

        Intent intent = new Intent(getActivity(), SamplePaperActivity.class);
        intent.putExtra(Constant.KEY_SUBJECT_NAME, paper.getSubjectName());
        intent.putExtra(Constant.KEY_SUBJECT_ID, paper.getSubjectID());
        intent.putExtra("is_purchased", paper.getUserBuySubject());
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", paper.getiNRSamplePaper());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", paper.getuSDSamplePaper());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree", isFreeSample);

        if (type.equals(typeWorkSheet))
            intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER,typeWorkSheet);
        else if (type.equals(typeSamplePaper))
            intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER,typeSamplePaper);
        startActivity(intent);
    }
}
