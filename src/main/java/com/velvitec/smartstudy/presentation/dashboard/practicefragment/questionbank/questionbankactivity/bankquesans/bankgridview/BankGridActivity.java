/*
 * Shows a question bank as sections of pages, each page a group of questions stored in the local
 * database, and lets the user fetch further pages from the server or save one page for offline
 * use. KEY_IS_CHAPTER equal to "1" selects chapter mode, keyed by chapter id; any other value
 * selects question-type mode, keyed by type id. Stored pages go into bankListHashMap and their
 * sorted numbers into headerList, and both are shared with the paging adapter. Load more and page
 * saves use one fetch method per mode. downloadStatus records which of the two ran last, so
 * retries and permission results resume it.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.bankgridview;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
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
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.QuestionBankDBController;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.ListStarCountInfoMember;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.RfQuesType;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.service.DownloadService;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the guide overlay and load more, as the retry target of the
 * no-internet dialog, and as the adapter's page-tap listener; all three routes lead into the two
 * fetch methods below.
 */
public class BankGridActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick, BankGridAdapterPaginationFirst.onQuestionPageIndexClickListener {


    private String title;
    private String mediumId;
    private String boardId;
    private String classId;
    private String subjectId;
    private String chapterId;
    private String question_Type_id;
    private String isChapter;
    private String subjectName;
    private Preference preference;
    private RecyclerView rvQuestionsGrid;

    private TextView tvTopicHeader;
    private TextView tvTitleHeader;
    private Button btnSave, btn_loadMore;

    private BankGridAdapter adapter;
    private String chapterName;
    private Disposable disposable;
    /**
     * False means the last request started was load more, true means a page save; onRetryClick
     * reads it to decide which to repeat, and it is sent as the request's download flag.
     */
    private boolean downloadStatus = false;
    private String quesTypeName;
    private String favInfoHeading;
    private String favInfoDescription;
    private TextView tx_next, tx_previous, tx_done;
    /**
     * Section and question to highlight, passed straight to the adapter; both are -1 when the
     * extras omit them.
     */
    int selectedQuestionIndex, selectedSectionIndex;
    /**
     * Static, so one value is shared across instances and is overwritten from the extras on every
     * create.
     */
    public static boolean isHidden;
    RelativeLayout rlOverlay, rr_11popup, rr_22popup;
    LinearLayoutManager linearLayoutManager;
    /**
     * Highest bank_index stored for this chapter or type. Each question fetched by load more takes
     * the next value, so with 20 stored and a page of 10 the new questions get 21 to 30.
     */
    int numberOFINDEX;
    BankGridAdapterPaginationFirst bankGridAdapterPaginationFirst;
    /**
     * Last page number fetched. It starts from the database maximum, is raised before each
     * load-more request and lowered again if that request fails, so a failed tap retries the same
     * page.
     */
    int pageIndex = 1;
    ProgressDialog progressDialog;
    /**
     * Page number to that page's questions, read from the database. It is merged with putAll after
     * each load more, so reloaded pages replace their old entries and none are removed.
     */
    HashMap<Integer, ArrayList<LstQuestionBank>> bankListHashMap;
    RfApi apiInterface;
    /**
     * Sorted page numbers of bankListHashMap; an adapter position indexes into it to get a page
     * number. It is cleared and refilled in place, never replaced by a new list.
     */
    List<Integer> headerList = new ArrayList<>();


    private List<LstQuestionBank> quesList;
    /**
     * Questions and images from saved pages. These lists are only ever added to, so they keep
     * growing across saves made in the same activity instance, and each DownloadService start
     * receives everything collected so far.
     */
    private List<Image> images;
    private List<LstQuestionBank> updateQuesList;
    /**
     * Questions from one load-more response waiting to be inserted; a new list is made on each
     * load-more tap so earlier pages are not inserted again.
     */
    private List<LstQuestionBank> insertGridSlotList;
    /**
     * Download flag of the first stored question, 0 meaning not saved; it only picks the save
     * button's initial look. It is separate from the Boolean isDownload parameter of the fetch
     * methods.
     */
    private int isDownload;
    /**
     * Adapter position of the last tapped page, kept so onRetryClick can look its page number up
     * again.
     */
    private int positionID;
    /**
     * Page number of the last tapped page, kept so the save can start once the permission answer
     * arrives.
     */
    private int headerIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_bank_grid);

        // The shared Firebase controller is created here if no earlier screen did, so
        // insertDataActivity always has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }

        SplashActivity.fireBaseDataController.insertDataActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        bankListHashMap = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        quesList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        updateQuesList = new ArrayList<>();
        images = new ArrayList<>();

        // The screen depends on KEY_IS_CHAPTER being present, since inItUi and the fetch methods
        // call isChapter.equals on it.
        if (bundle != null) {
            favInfoHeading = bundle.getString(Constant.KEY_HEADING_TITLE);
            favInfoDescription = bundle.getString(Constant.KEY_DESCRIPTION_TITLE);
            subjectId = bundle.getString(Constant.KEY_SUBJECT_ID);
            isChapter = bundle.getString(Constant.KEY_IS_CHAPTER);
            chapterName = bundle.getString(Constant.KEY_CHAPTER_NAME);
            quesTypeName = bundle.getString(Constant.KEY_QUES_TYPE_NAME);
            selectedQuestionIndex = bundle.getInt(Constant.KEY_SLECTED_QUE, -1);
            selectedSectionIndex = bundle.getInt(Constant.KEY_SLECTED_SECTION, -1);
            isHidden = bundle.getBoolean(Constant.KEY_HIDDEN);
            // Only the id for the chosen mode is read; the other one stays null.
            if (isChapter.equals("1")) {
                chapterId = bundle.getString(Constant.KEY_CHAPTER_ID);
            } else {
                question_Type_id = bundle.getString(Constant.KEY_QUESTION_TYPE_ID);
            }
        }

        // inItHeader must run first: it sets preference, which inItUi reads when checking the
        // guide flag, and it loads the board, medium and class ids sent with every request.
        inItHeader();
        inItUi();
    }

    private void inItUi() {
        rvQuestionsGrid = (RecyclerView) findViewById(R.id.rvQuestionsGrid);
        tvTopicHeader = (TextView) findViewById(R.id.tvTopicHeader);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        btnSave = (Button) findViewById(R.id.btnSave);
        btn_loadMore = (Button) findViewById(R.id.btn_loadMore);
        tx_next = (TextView) findViewById(R.id.tx_next);
        rlOverlay = (RelativeLayout) findViewById(R.id.rlOverlay);
        rr_11popup = (RelativeLayout) findViewById(R.id.rr_11popup);
        rr_22popup = (RelativeLayout) findViewById(R.id.rr_22popup);
        tx_previous = (TextView) findViewById(R.id.tx_previous);
        tx_done = (TextView) findViewById(R.id.tx_done);
        insertGridSlotList = new ArrayList<LstQuestionBank>();

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestionsGrid.setLayoutManager(linearLayoutManager);
        rvQuestionsGrid.setHasFixedSize(true);


        // Shows the guide overlay until the user has dismissed it once.
        checkAppGuideFuctionality();
        if (isChapter.equals("1")) {
            // Restores paging state from the database: the highest question index, the highest
            // page so far, the question list, and the stored pages between the table-wide minimum
            // and maximum page_index, grouped by page number.
            numberOFINDEX = Integer.valueOf(QuestionBankDBController.getInstance(this).getMaxValuesByChapterIDandSubjectID("table_ques_answer", "bank_index", isChapter, subjectId, chapterId));
            pageIndex = Integer.valueOf(QuestionBankDBController.getInstance(this).getMaxPagesValuesByChapterIDandSubjectID("table_ques_answer", "bank_index", isChapter, subjectId, chapterId));
            quesList = QuestionBankDBController.getInstance(this).getQuestionBank(chapterId, isChapter, subjectId);
            bankListHashMap.putAll(QuestionBankDBController.getInstance(this).getQuestionBankPagination(QuestionBankDBController.getInstance(this).getMaxValues("table_ques_answer", "page_index"), QuestionBankDBController.getInstance(this).getMinValues("table_ques_answer", "page_index"), isChapter, subjectId, chapterId));
        } else {
            // Same restore for question-type mode from the question-type table; chapterName is
            // then set to the type name, so the adapter and DownloadService receive that name.
            numberOFINDEX = Integer.valueOf(QuestionBankDBController.getInstance(this).getMaxValuesByQuestionIDandSubjectID("table_ques_type_ques_answer", "bank_index", isChapter, subjectId, question_Type_id));
            pageIndex = Integer.valueOf(QuestionBankDBController.getInstance(this).getMaxPagesValuesByQuestionandSubjectID("table_ques_type_ques_answer", "bank_index", isChapter, subjectId, question_Type_id));
            quesList = QuestionBankDBController.getInstance(this).getQuestionBankType(quesTypeName, isChapter, subjectId);
            bankListHashMap.putAll(QuestionBankDBController.getInstance(this).getQuestionBankTypePagination(QuestionBankDBController.getInstance(this).getMaxValues("table_ques_type_ques_answer", "page_index"), QuestionBankDBController.getInstance(this).getMinValues("table_ques_type_ques_answer", "page_index"), isChapter, subjectId, question_Type_id));
            chapterName = quesTypeName;
        }

        Iterator<Integer> iterator = bankListHashMap.keySet().iterator();

        // Rebuilds headerList from the map keys in ascending order, so keys {3, 1, 2} give [1, 2,
        // 3]; the same steps run again after each load more.
        headerList.clear();
        while (iterator.hasNext()) {
            headerList.add(iterator.next());
        }
        Collections.sort(headerList);
        if (isChapter.equals("1")) {
            // The adapter gets the same map and list objects that later responses refill, plus the
            // chapter id or the question type id for the current mode.
            bankGridAdapterPaginationFirst = new BankGridAdapterPaginationFirst(this, bankListHashMap, headerList, chapterName, chapterId, subjectId, isChapter, selectedSectionIndex, selectedQuestionIndex);
            rvQuestionsGrid.setAdapter(bankGridAdapterPaginationFirst);
        } else {
            bankGridAdapterPaginationFirst = new BankGridAdapterPaginationFirst(this, bankListHashMap, headerList, chapterName, question_Type_id, subjectId, isChapter, selectedSectionIndex, selectedQuestionIndex);
            rvQuestionsGrid.setAdapter(bankGridAdapterPaginationFirst);
        }

        // The first stored question supplies the download flag and the subject name; with no
        // stored questions isDownload stays 0 and subjectName stays null.
        if (quesList != null && quesList.size() > 0) {
            isDownload = quesList.get(0).getIsDownloaded();
            subjectName = quesList.get(0).getSubjectName();
        }
        if (isChapter.equals("1")) {
            tvTitleHeader.setText(chapterName);
        } else {
            tvTitleHeader.setText(quesTypeName);
        }


        btnSave.setOnClickListener(this);
        btn_loadMore.setOnClickListener(this);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        bankGridAdapterPaginationFirst.setOnQuesPageIndexClick(BankGridActivity.this);
        // 0 keeps the plain save-offline button; any other value shows it as already saved, in the
        // same green style DownloadReceiver applies.
        if (isDownload == 0) {
            btnSave.setText(getResources().getString(R.string.save_offline));
        } else {
            btnSave.setText(getResources().getString(R.string.save_online));
            btnSave.setTextColor(Color.parseColor("#FFFFFF"));
            btnSave.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        }

    }

    /**
     * Reads preference, so inItHeader must have run; the flag becomes true only when the overlay
     * is dismissed in onClick.
     */
    private void checkAppGuideFuctionality() {
        if (!preference.isIsquestionGrid()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the preference instance, the two close buttons and the board, medium and class ids.
     * The cross button also sets a slide-down transition before finishing.
     */
    private void inItHeader() {
        preference = Preference.getInstance(this);
        ImageView imBack = (ImageView) findViewById(R.id.im_back);
        ImageView imgCross = (ImageView) findViewById(R.id.imgCross);

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankGridActivity.this.finish();
            }
        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                BankGridActivity.this.finish();

            }
        });

        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Done and a tap anywhere on the overlay both hide the guide and save the flag, so it
            // is not shown again.
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setIsquestionGrid(true);
                preference.save(BankGridActivity.this);
                break;
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setIsquestionGrid(true);
                preference.save(BankGridActivity.this);
                break;
            // Next and previous swap between the two guide pages.
            case R.id.tx_next:
                rr_11popup.setVisibility(View.GONE);
                rr_22popup.setVisibility(View.VISIBLE);
                break;
            case R.id.tx_previous:
                rr_11popup.setVisibility(View.VISIBLE);
                rr_22popup.setVisibility(View.GONE);
                break;
            // A new insert list and a false downloadStatus mark this request as a fetch of new
            // questions, not a save.
            case R.id.btn_loadMore:
                insertGridSlotList = new ArrayList<LstQuestionBank>();
                downloadStatus = false;
                if (Utility.checkInternetConnection(BankGridActivity.this)) {
                    // The page number is raised before the request: with pages 1 to 3 stored,
                    // pageIndex goes to 4, and a failed response lowers it back to 3.
                    pageIndex++;

                    if (isChapter.equals("1")) {
                        String documentPath = getPath(isChapter, subjectId, chapterId);
                        documentPath = "file://" + documentPath;
                        getChapTypeQuesAns(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterId, documentPath, downloadStatus, isChapter, pageIndex);
                    } else {
                        String documentPath = getPath(isChapter, subjectId, question_Type_id);
                        documentPath = "file://" + documentPath;
                        getQuesTypeAns(preference.getHeader(), boardId, mediumId, classId, subjectId, question_Type_id, documentPath, downloadStatus, isChapter, pageIndex);
                    }

                } else {
                    // While offline, the dialog's retry calls onRetryClick, which comes back here
                    // because downloadStatus is false.
                    showAlertInternet();
                }
                break;
        }
    }

    /**
     * Registers this activity as the retry listener each time the dialog is shown.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Retry from the no-internet dialog repeats load more, or the save for the page last tapped
     * (positionID). The save starts only on API 23 and above, and only once storage permission was asked for.
     */
    @Override
    public void onRetryClick() {
        if (!downloadStatus) {
            onClick(btn_loadMore);
            return;
        }
        downloadStatus = true;
        // Looks the page up again from the stored position, since headerList may have been rebuilt
        // after the tap.
        headerIndex = headerList.get(positionID);
        // If the device is still offline, nothing happens and no new dialog is shown.
        if (Utility.checkInternetConnection(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showSyllabusPermissionDialog(btnSave);
                } else {
                    startSaveForOffline(headerList.get(positionID));
                }
            }
        }
    }

    /**
     * Full-screen, non-cancelable explanation shown before asking for storage permission.
     * Confirming stores the given button in btnSave, so the saving text and DownloadReceiver
     * update that button. It also requests the permission with code 1234, the code
     * onRequestPermissionsResult checks. Cancelling only dismisses the dialog and starts no save.
     */
    private void showSyllabusPermissionDialog(Button btnSaveOff) {
        final Dialog m_dialog = new Dialog(this, R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        // -1 is MATCH_PARENT for both width and height.
        m_dialog.getWindow().setLayout(-1, -1);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);
        TextView shareView = (TextView) m_dialog.findViewById(R.id.share);
        TextView cancelView = (TextView) m_dialog.findViewById(R.id.cancel);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSave = btnSaveOff;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
                m_dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });
        m_dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission request is interrupted, and then nothing
        // is done. The pages are saved in internal storage, so the answer is not checked.
        if (requestCode == 1234 && grantResults.length > 0) {
            Utility.deleteOyeExamsOnLaunch(getApplicationContext());
            // headerIndex holds the page stored by the last tap or retry.
            startSaveForOffline(headerIndex);
        }
    }

    /**
     * index is a page number taken from headerList and is sent as the page to fetch. The download
     * flag is updated in the database only once the request succeeds.
     */
    private void startSaveForOffline(int index) {
        // Called after downloadStatus was set true by a page tap or retry, so the request below is
        // sent as a save.
        btnSave.setText(getResources().getString(R.string.saving));
        if (isChapter.equals("1")) {
            String documentPath = getPath(isChapter, subjectId, chapterId);
            documentPath = "file://" + documentPath;
            getChapTypeQuesAns(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterId, documentPath, downloadStatus, isChapter, index);
        } else {
            String documentPath = getPath(isChapter, subjectId, question_Type_id);
            documentPath = "file://" + documentPath;
            getQuesTypeAns(preference.getHeader(), boardId, mediumId, classId, subjectId, question_Type_id, documentPath, downloadStatus, isChapter, index);

        }
    }

    /**
     * Fetches one page of chapter questions. With isDownload false (load more), the questions get
     * local indexes and fields and are inserted, then the page map and headers are rebuilt. With
     * true (a page save), the questions are marked downloaded, the page and chapter are flagged in
     * the database, and DownloadService is started with the images.
     */
    private void getChapTypeQuesAns(String header, String boardId, String mediumId, String classId, String subjectId, final String chapterId, String documentPath, final Boolean isDownload, final String isChapter, final int pageIndex
    ) {

        progressDialog.show();
        // The stored chapter sync time is sent along with the request.
        String uploadTime = preference.getSyncChapterList();
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        apiInterface.getChapterQuesAns(header, boardId, mediumId, classId, subjectId, chapterId, documentPath, isDownload, String.valueOf(pageIndex), uploadTime).enqueue(new Callback<RfQuesType>() {
            @Override
            public void onResponse(Call<RfQuesType> call, Response<RfQuesType> response) {

                RfQuesType rfQuesType = response.body();

                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A failed load more gives its page number back so the next tap asks for it again.
                if (!isDownload && (response.code() != 200 || null == rfQuesType))
                    BankGridActivity.this.pageIndex--;

                // Codes other than 200, 401 and 500 only dismiss the dialog and, for load more,
                // roll back the page number.
                switch (response.code()) {
                    case 200:
                        if (null != rfQuesType) {
                            if (rfQuesType.getSuccess()) {
                                // A successful response keeps load more visible, and also shows it
                                // again after a 500 or a final page hid it.
                                btn_loadMore.setVisibility(View.VISIBLE);
                                if (!isDownload) {
                                    for (int i = 0; i < rfQuesType.getLstQuestionBank().size(); i++) {
                                        LstQuestionBank quesBank = rfQuesType.getLstQuestionBank().get(i);
                                        // Indexes continue from the stored maximum, so new
                                        // questions follow the existing ones in order.
                                        numberOFINDEX++;
                                        quesBank.setFavInfoDesc(favInfoDescription);
                                        quesBank.setFavInfoHeading(favInfoHeading);
                                        quesBank.setIsDownloaded(0);
                                        quesBank.setChapterId(chapterId);
                                        quesBank.setIsChapter(isChapter);
                                        quesBank.setSubjectId(subjectId);
                                        quesBank.setQuestionIndex(numberOFINDEX);
                                        quesBank.setQuestionTypeBank(3);
                                        quesBank.setUserId(preference.getUserId());
                                        quesBank.setPageNo(pageIndex);

                                        // Builds the appeared-in text with one line per star-count
                                        // entry: the board's short name, a dash and the year code,
                                        // each ending in " \n ". With no entries the text is just
                                        // the heading.
                                        String impString = "";
                                        for (int j = 0; j < quesBank.getListStarCountInfoMember().size(); j++) {
                                            impString += Utility.getBoardShortName(quesBank.getListStarCountInfoMember().get(j).getBoardName()) + " - " + quesBank.getListStarCountInfoMember().get(j).getYearCodeDisp();
                                            impString += " \n ";
                                        }
                                        String imp_text = "Important ! Appeared in:  \n \n " + impString;
                                        quesBank.setImpText(imp_text);
                                        quesList.add(quesBank);
                                        insertGridSlotList.add(quesBank);
                                    }
                                    // Only this response's questions are inserted, because
                                    // insertGridSlotList was renewed on the tap.
                                    QuestionBankDBController.getInstance(BankGridActivity.this).insertquestionBankGridData(insertGridSlotList);

                                    // The map is reloaded from the database rather than built from
                                    // the response, so it matches what was stored.
                                    bankListHashMap.putAll(QuestionBankDBController.getInstance(BankGridActivity.this).getQuestionBankPagination(QuestionBankDBController.getInstance(BankGridActivity.this).getMaxValues("table_ques_answer", "page_index"), QuestionBankDBController.getInstance(BankGridActivity.this).getMinValues("table_ques_answer", "page_index"), isChapter, subjectId, chapterId));

                                    Iterator<Integer> iterator = bankListHashMap.keySet().iterator();

                                    headerList.clear();
                                    while (iterator.hasNext()) {
                                        headerList.add(iterator.next());
                                    }
                                    Collections.sort(headerList);
                                    // The adapter is notified only after headerList is rebuilt,
                                    // and the listener is set again.
                                    bankGridAdapterPaginationFirst.notifyDataSetChanged();
                                    bankGridAdapterPaginationFirst.setOnQuesPageIndexClick(BankGridActivity.this);

                                } else { // offline
                                    for (int i = 0; i < rfQuesType.getLstQuestionBank().size(); i++) {
                                        LstQuestionBank quesBank = rfQuesType.getLstQuestionBank().get(i);
                                        // Saved questions carry 1, the value inItUi reads to show
                                        // the button as saved.
                                        quesBank.setIsDownloaded(1);
                                        updateQuesList.add(quesBank);
                                    }
                                    if (images != null) {
                                        for (int i = 0; i < rfQuesType.getImages().size(); i++) {
                                            Image image = rfQuesType.getImages().get(i);
                                            images.add(image);
                                        }
                                    }
                                    btnSave.setText(getResources().getString(R.string.saving));
                                    // The page's rows are updated by page number, then the chapter
                                    // as a whole is flagged downloaded.
                                    QuestionBankDBController.getInstance(BankGridActivity.this).updateQBIndexChapterDownloadStatus(updateQuesList, pageIndex);
                                    QuestionBankDBController.getInstance(BankGridActivity.this).updateDownloadStatusByChapter(chapterId, subjectId);

                                    // DownloadService fetches the images in the background and
                                    // reports to DownloadReceiver. Its Handler is made here on the
                                    // main thread, where Retrofit delivers this callback on
                                    // Android, so the button update runs on the UI thread.
                                    Intent intent = new Intent(BankGridActivity.this, DownloadService.class);
                                    intent.putExtra(Constant.KEY_IMAGES, (Serializable) images);
                                    intent.putExtra(Constant.KEY_CHAPTER_ID, chapterId);
                                    intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                                    intent.putExtra(Constant.KEY_IS_CHAPTER, isChapter);
                                    intent.putExtra(Constant.KEY_CHAPTER_NAME, chapterName);
                                    intent.putExtra(Constant.KEY_SUBJECT_NAME, subjectName);
                                    intent.putExtra(Constant.KEY_IS_FROM_DOWNLOAD_OPTION, "bank");
                                    intent.putExtra("receiver", new DownloadReceiver(new Handler()));
                                    startService(intent);
                                    bankGridAdapterPaginationFirst.notifyDataSetChanged();
                                    bankGridAdapterPaginationFirst.setOnQuesPageIndexClick(BankGridActivity.this);
                                }
                            } else {
                                // success false means there are no further questions, so load more
                                // stays hidden unless a later successful response shows it.
                                btn_loadMore.setVisibility(View.GONE);
                                Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.all_question_loaded));
                            }
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                        }
                        break;
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        btn_loadMore.setVisibility(View.GONE);
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfQuesType> call, Throwable t) {
                call.cancel();
                if (!isDownload)
                    BankGridActivity.this.pageIndex--;
                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }

    /**
     * Same as getChapTypeQuesAns, but for question-type mode. An unsuccessful response code logs
     * out on 401 and otherwise shows an error. Load more is shown before the body is checked. A
     * null body or a false success flag then hides it again and shows "all loaded".
     */
    private void getQuesTypeAns(String header, String boardId, String mediumId, final String classId, String subjectId, String questionType, String documentPath, final Boolean isDownload, final String isChapter, final int pageIndex) {
        progressDialog.show();
        String uploadTime = preference.getSyncChapterList();
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        apiInterface.getQuesTypeAns(header, boardId, mediumId, classId, subjectId, questionType, documentPath, isDownload, String.valueOf(pageIndex), uploadTime).enqueue(new Callback<RfQuesType>() {
            @Override
            public void onResponse(Call<RfQuesType> call, Response<RfQuesType> response) {
                RfQuesType rfQuesType = response.body();
                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!response.isSuccessful()) {
                    if (!isDownload)
                        BankGridActivity.this.pageIndex--;
                    if (response.code() == 401) {
                        Utility.logout(getApplicationContext());
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                    }
                    return;
                }
                btn_loadMore.setVisibility(View.VISIBLE);
                if (null != rfQuesType && rfQuesType.getSuccess()) {
                    if (!isDownload) {
                        for (int i = 0; i < rfQuesType.getLstQuestionBank().size(); i++) {
                            LstQuestionBank quesBank = rfQuesType.getLstQuestionBank().get(i);
                            numberOFINDEX++;
                            quesBank.setFavInfoDesc(favInfoDescription);
                            quesBank.setFavInfoHeading(favInfoHeading);
                            quesBank.setIsDownloaded(0);
                            // No chapter id is set on questions in this mode.
                            quesBank.setSubjectId(subjectId);
                            quesBank.setIsChapter(isChapter);
                            quesBank.setQuestionIndex(numberOFINDEX);
                            quesBank.setQuestionTypeBank(3);
                            quesBank.setUserId(preference.getUserId());
                            quesBank.setPageNo(pageIndex);

                            String impString = "";
                            for (int j = 0; j < quesBank.getListStarCountInfoMember().size(); j++) {
                                impString += Utility.getBoardShortName(quesBank.getListStarCountInfoMember().get(j).getBoardName()) + " - " + quesBank.getListStarCountInfoMember().get(j).getYearCodeDisp();
                                impString += " \n ";
                            }
                            String imp_text = "Important ! Appeared in:  \n \n " + impString;

                            quesBank.setImpText(imp_text);
                            quesList.add(quesBank);
                            insertGridSlotList.add(quesBank);
                        }
                        // Inserts into the question-type table; the page map is then reloaded
                        // using the question_Type_id field, which callers also pass in as
                        // questionType.
                        QuestionBankDBController.getInstance(BankGridActivity.this).insertUpdateQuesTypeGridData(insertGridSlotList);


                        bankListHashMap.putAll(QuestionBankDBController.getInstance(BankGridActivity.this).getQuestionBankTypePagination(QuestionBankDBController.getInstance(BankGridActivity.this).getMaxValues("table_ques_type_ques_answer", "page_index"), QuestionBankDBController.getInstance(BankGridActivity.this).getMinValues("table_ques_type_ques_answer", "page_index"), isChapter, subjectId, question_Type_id));

                        Iterator<Integer> iterator = bankListHashMap.keySet().iterator();

                        headerList.clear();
                        while (iterator.hasNext()) {
                            headerList.add(iterator.next());
                        }
                        Collections.sort(headerList);
                        bankGridAdapterPaginationFirst.notifyDataSetChanged();
                        bankGridAdapterPaginationFirst.setOnQuesPageIndexClick(BankGridActivity.this);

                    } else { // offline
                        for (int i = 0; i < rfQuesType.getLstQuestionBank().size(); i++) {
                            LstQuestionBank quesBank = rfQuesType.getLstQuestionBank().get(i);
                            quesBank.setIsDownloaded(1);
                            updateQuesList.add(quesBank);
                        }
                        if (images != null) {
                            for (int i = 0; i < rfQuesType.getImages().size(); i++) {
                                Image image = rfQuesType.getImages().get(i);
                                images.add(image);
                            }
                        }
                        // Flags the page's rows, then the whole question type, as downloaded.
                        QuestionBankDBController.getInstance(BankGridActivity.this).updateQBQuesTypeDownloadStatus(updateQuesList, pageIndex);
                        QuestionBankDBController.getInstance(BankGridActivity.this).updateDownloadStatusByType(questionType, subjectId);

                        Intent intent = new Intent(BankGridActivity.this, DownloadService.class);
                        intent.putExtra(Constant.KEY_IMAGES, (Serializable) images);
                        // In this mode the chapter id extra carries the question type id.
                        intent.putExtra(Constant.KEY_CHAPTER_ID, questionType);
                        intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                        intent.putExtra(Constant.KEY_IS_CHAPTER, isChapter);
                        intent.putExtra(Constant.KEY_CHAPTER_NAME, chapterName);
                        intent.putExtra(Constant.KEY_SUBJECT_NAME, subjectName);
                        intent.putExtra(Constant.KEY_IS_FROM_DOWNLOAD_OPTION, "bank");
                        intent.putExtra("receiver", new DownloadReceiver(new Handler()));
                        startService(intent);
                        bankGridAdapterPaginationFirst.notifyDataSetChanged();
                        bankGridAdapterPaginationFirst.setOnQuesPageIndexClick(BankGridActivity.this);
                    }
                } else {
                    // A null body also lands here, so it reads as all loaded rather than as an
                    // error.
                    btn_loadMore.setVisibility(View.GONE);
                    Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.all_question_loaded));
                }
            }

            @Override
            public void onFailure(Call<RfQuesType> call, Throwable t) {
                call.cancel();
                if (!isDownload)
                    BankGridActivity.this.pageIndex--;
                if (null != progressDialog && progressDialog.isShowing())
                    progressDialog.dismiss();

                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }


    public String getPath(String isChapter, String subjectId, String connectId) {
        String filename = "0";
        try {
            String rootPath = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File folder = new File(rootPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // An empty .nomedia file in the root folder keeps Android's media scanner from listing
            // the saved images.
            File nomediaFile = new File(folder, ".nomedia");
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }

            String typePath;
            if (isChapter.equals("1")) {
                typePath = rootPath + "/ChapterType";
                folder = new File(typePath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                typePath = rootPath + "/QuestionType";
                folder = new File(typePath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            }
            String subjectPath = typePath + "/" + subjectId;
            folder = new File(subjectPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            filename = subjectPath + "/" + connectId;
            folder = new File(filename);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
        }

        return filename;
    }


    /**
     * Receives DownloadService progress. On UPDATE_PROGRESS with a true "progress" value, the
     * button held in btnSave at that moment is shown as saved; other codes and false values leave
     * it showing "saving".
     */
    private class DownloadReceiver extends ResultReceiver {
        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                boolean isData = resultData.getBoolean("progress");
                if (isData) {
                    btnSave.setText(getResources().getString(R.string.save_online));
                    btnSave.setTextColor(Color.parseColor("#FFFFFF"));
                    btnSave.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Adapter callback for a page's save button. position indexes headerList, so with headers [1,
     * 2, 4], position 2 saves page 4. On API 23 to 28 without storage permission the explanation
     * dialog comes first and the save starts from onRequestPermissionsResult; otherwise the save
     * starts at once. Below API 23 nothing happens. Offline, the internet dialog appears, and its
     * retry resumes the save because downloadStatus is now true.
     */
    @Override
    public void onQuestionPageIndexClick(View view, final int position, Button btnSaveOff) {

        // Stored so onRetryClick can repeat this save.
        positionID = position;
        downloadStatus = true;
        headerIndex = headerList.get(position);
        if (Utility.checkInternetConnection(BankGridActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showSyllabusPermissionDialog(btnSaveOff);
                    // The dialog and the field both receive the tapped row's button.
                    btnSave = btnSaveOff;
                } else {
                    btnSave.setText(getResources().getString(R.string.saving));
                    startSaveForOffline(headerList.get(position));
                }
            }
        } else {
            showAlertInternet();
        }
    }
}
