/*
 * Shows a sample paper or worksheet PDF, lets the user save and share it, opens its answers and
 * marks it solved. setDownloadButtonListener picks the source. A PDF already saved under the
 * private files directory is opened by Async into a local PDFViewPager. Otherwise PRDownloader
 * fetches a cache copy, and onSuccess attaches it to a RemotePDFViewPager. updateLayout puts
 * whichever pager exists into the root layout. Answers come from AnswerPdfActivity for institute
 * papers, or from a question bank that getPaperSetQuestion loads into SamplePaperDBController.
 * isTopper changes the saved file name and hides the bottom bar.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.SamplePaperDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.SamplePaperQuesAnsActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfmarksolved.RfMarkSolved;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.RfSamplePaperBySubject;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.SamplePaperQuestionList;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own click listener, the listener for RemotePDFViewPager's download, and the
 * MarkasSolved callback that receives the result of marking the paper solved.
 */
public class SamplePDFActivity extends AppCompatActivity implements View.OnClickListener, DownloadFile.Listener, MarkasSolved.callbacks {

    Preference preference;
    PDFViewPager pager;
    PDFPagerAdapter adapter;
    /**
     * Read from the intent extras in initView; when true, onCreate labels the mark button "Solved"
     * before any server call.
     */
    boolean isSolved = false;
    /**
     * Non-null only after a remote download has started, and then it wins over pager in
     * updateLayout and displayPdfPages.
     */
    RemotePDFViewPager remotePDFViewPager;
    ImageView im_back, imPDF;
    TextView tvTitleHeader, txtMarkSolve, tv_Answer;
    View linView, linMark;
    LinearLayout root;
    private String samplePaperId, samplePaperName, samplePaperUrl, samplePaperStatus, subName, stAnswerPdf;
    private String subjectId;
    private ProgressDialog dialog;
    private EditText editPageNo;
    private boolean stInstitudeType;
    private LinearLayout linearLayoutDone;
    RfApi apiInterface;
    ModuleStatusDBController moduleStatusDBController;
    ProgressDialog progressDialog;
    /**
     * numberOFINDEX numbers fetched questions for the whole activity: each question added to
     * queAnsList takes the next value, 1 for the first one. quesCount comes from the extras and
     * decides whether the answer link shows for non-institute papers.
     */
    int numberOFINDEX = 0, quesCount;
    /**
     * When true, the saved file name gets an "ans" suffix (id "42" gives "42ans.pdf"), the share
     * text names the topper's answer sheet, and ll_bottom is hidden.
     */
    boolean isTopper = false;
    MarkasSolved markasSolved;
    /**
     * Reused for each server fetch; cleared on a successful response before it is refilled and
     * written to the database.
     */
    private ArrayList<SamplePaperQuestionList> queAnsList = new ArrayList<>();
    View ll_bottom;
    private String typeModule, worksheetSamplepaper;
    /**
     * True when ModuleStatusDBController already has a record for this paper under the
     * solved-paper or worksheet module code; it then hides the answer PDF link for institute
     * papers.
     */
    boolean getShowHide = false;

    /**
     * Starts the activity with no extras, so every field initView reads from the bundle keeps its
     * default value.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SamplePDFActivity.class);
        context.startActivity(intent);
    }


    /**
     * Order matters: initView must read the extras and bind the views before the isSolved and
     * isTopper checks and the file lookups below use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_pdf);
        initView();
        if (isSolved) {
            txtMarkSolve.setText("Solved");
        }

        if (isTopper) {
            ll_bottom.setVisibility(View.GONE);
        }
        // Saved PDFs live at filesDir/<img_path>/samplePaper/<name>.pdf, and the same name rule
        // appears in several methods here.
        String fileName = samplePaperId;
        if (isTopper)
            fileName = samplePaperId + "ans";

        imPDF.setVisibility(View.VISIBLE);
        // Chooses between the saved file and a fresh download. It runs again when the code-2
        // permission result from initView arrives.
        setDownloadButtonListener();
        File f = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + fileName + ".pdf");
        // The icon shows whether a tap will share an existing file or download one first.
        if (f.exists()) {
            imPDF.setImageResource(R.drawable.ic_share);
        } else {
            imPDF.setImageResource(R.drawable.ic_pdf_big);
        }


        imPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 sends the tap through onRequestPermissionsResult, which downloads
                // or shares there.
                ActivityCompat.requestPermissions(SamplePDFActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        });

    }

    /**
     * Reads all extras, binds views and decides if the answer link is shown; onCreate needs the
     * fields it sets.
     */
    private void initView() {
        // Makes sure the shared Firebase controller exists before it is used.
        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());

        SplashActivity.fireBaseDataController.insertDataActivity();

        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        dialog = new ProgressDialog(this);
        Bundle b = getIntent().getExtras();
        preference = Preference.getInstance(this);
        markasSolved = new MarkasSolved(this);
        // Without extras, all ids, names and URLs stay null and isSolved and isTopper stay false.
        if (b != null) {
            subjectId = b.getString(Constant.KEY_SUBJECT_ID);
            samplePaperId = b.getString(Constant.KEY_SAMPLE_PAPER_ID);
            isSolved = b.getBoolean(Constant.KEY_SAMPLE_PAPER_SOLVED);
            samplePaperName = b.getString(Constant.KEY_SAMPLE_PAPER_NAME);
            samplePaperUrl = b.getString(Constant.KEY_SAMPLE_PAPER_URL);
            samplePaperStatus = b.getString(Constant.KEY_SAMPLE_PAPER_STATUS);
            subName = b.getString(Constant.KEY_SUBJECT_NAME);
            // Defaults to 0, which hides the answer link for non-institute papers.
            quesCount = b.getInt(Constant.KEY_SAMPLE_PAPER_QUESTION_COUNT, 0);
            typeModule = b.getString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
            isTopper = b.getBoolean("isTopper", false);
            stInstitudeType = b.getBoolean(Constant.KEY_TYPE);
            stAnswerPdf = b.getString(Constant.KEY_SAMPLE_WORKSHEET_URL);
        }

        // Request code 2 makes onRequestPermissionsResult call setDownloadButtonListener again,
        // whatever the result.
        ActivityCompat.requestPermissions(SamplePDFActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        editPageNo = (EditText) findViewById(R.id.editPageNo);
        linearLayoutDone = (LinearLayout) findViewById(R.id.linearLayoutDone);
        root = (LinearLayout) findViewById(R.id.remote_pdf_root);
        linView = findViewById(R.id.linView);
        im_back = (ImageView) findViewById(R.id.im_back);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        linMark = findViewById(R.id.linMark);
        ll_bottom = findViewById(R.id.ll_bottom);
        imPDF = (ImageView) findViewById(R.id.im_notification);
        txtMarkSolve = (TextView) findViewById(R.id.txtMarkSolve);
        tv_Answer = (TextView) findViewById(R.id.tv_Answer);
        im_back.setVisibility(View.VISIBLE);
        linMark.setOnClickListener(this);
        linView.setOnClickListener(this);
        im_back.setOnClickListener(this);
        linearLayoutDone.setOnClickListener(this);
        // Prefixing "" turns a null name into the text "null" rather than throwing, and it is
        // lower-cased before title-casing.
        tvTitleHeader.setText(Utility.toTitleCase(("" + samplePaperName).toLowerCase()));
        // Exceptions thrown while choosing the answer link, such as a null typeModule or answer
        // URL, are printed and the link keeps its layout state.
        try {
            if (typeModule.equals(Constant.KEY_SAMPLE_PAPER)) {
                getShowHide = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_SOLVED_PAPER, samplePaperId);
            } else if (typeModule.equals(Constant.KEY_WORKSHEET)) {
                getShowHide = moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_WORK_SHEET, samplePaperId);
            }

            System.out.println("print_data..."+""+getShowHide+""+quesCount);

            // Institute papers show an answer PDF link; others show a question and answer link
            // backed by quesCount.
            if (stInstitudeType) {
                // Example: no module-status record and a non-empty answer URL shows "view answer
                // PDF"; either condition failing hides the link.
                if (!getShowHide && !stAnswerPdf.isEmpty()) {
                    tv_Answer.setText(getResources().getString(R.string.view_answer_pdf));
                    linView.setVisibility(View.VISIBLE);
                } else {
                    linView.setVisibility(View.GONE);
                }
            } else {
                // With quesCount 0 there are no questions to open, so the link is hidden.
                if (quesCount == 0) {
                    linView.setVisibility(View.GONE);
                } else {
                    linView.setVisibility(View.VISIBLE);
                }
                tv_Answer.setText(getResources().getString(R.string.view_answers));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Code 1 comes from the PDF icon tap, code 2 from initView's request on start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // The file lives in the private files directory, so the grant itself is not needed.
            // An empty array means the request was cancelled and nothing happens.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // Same file-name rule as onCreate, so the check matches the file getDownloadId
                    // writes.
                    String fileName = samplePaperId;
                    if (isTopper)
                        fileName = samplePaperId + "ans";
                    File f = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + fileName + ".pdf");
                    if (!f.exists()) {
                        if (Utility.checkInternetConnection(this)) {
                            // RegisterToken starts the download into the files directory off the
                            // main thread.
                            new RegisterToken().execute();
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.check_internet));
                        }
                    } else {
                        sharePdfFile();
                    }
                }
                return;
            case 2:
                // Reloads the viewer once the permission dialog is answered, granted or not.
                setDownloadButtonListener();
        }
    }

    /**
     * Detaches the pager views and closes the PDF adapters so their renderers release the file.
     */
    @Override
    protected void onDestroy() {

        if (pager != null) {
            pager.removeAllViews();
        }
        if (root != null)
            root.removeAllViewsInLayout();
        super.onDestroy();
        // Closes the adapter built in onSuccess for the remote pager.
        if (adapter != null) {
            adapter.close();
        }
        // Catches an adapter that PDFViewPager set itself when Async built it from a local file.
        if (pager != null && pager.getAdapter() instanceof PDFPagerAdapter) {
            ((PDFPagerAdapter) pager.getAdapter()).close();
        }

    }

    /**
     * Entry point for loading the viewer; called from onCreate and after the code-2 permission
     * result.
     */
    protected void setDownloadButtonListener() {

        String fileName = samplePaperId;
        if (isTopper)
            fileName = samplePaperId + "ans";
        File f = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + fileName + ".pdf");
        // A saved copy means no network is needed: Async builds the local pager and attaches it.
        if (f.exists()) {

            new Async().execute();
        } else {
            // Dismisses an earlier dialog first, because this method can run twice and the field
            // holds only one reference.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Not cancellable; onSuccess, onFailure, or downloadTempFile's error paths dismiss it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // downloadTempFile writes to the cache directory and reports through onSuccess with an
            // empty url, which is the call that builds the adapter.
            downloadTempFile();
            // Also builds a RemotePDFViewPager with this activity as its listener; its onSuccess
            // calls carry a non-empty url and return early.
            if (samplePaperUrl != null && !samplePaperUrl.isEmpty()) {
                if (!samplePaperUrl.contains("http")) {
                    samplePaperUrl = "http://" + samplePaperUrl;
                }
                // The id lets the pager keep its state like other views with ids.
                remotePDFViewPager = new RemotePDFViewPager(SamplePDFActivity.this, samplePaperUrl, this);
                remotePDFViewPager.setId(R.id.pdfViewPager);
            }
        }
    }


    /**
     * Swaps the root layout's content for the current pager; -1 for width and height is
     * MATCH_PARENT.
     */
    public void updateLayout() {

        root.removeAllViewsInLayout();
        // Async builds pager only when remotePDFViewPager is null, and this branch then uses
        // pager.
        if (remotePDFViewPager == null) {
            root.addView(pager, -1, -1);
        } else {
            root.addView(remotePDFViewPager, -1, -1);
        }

    }


    /**
     * DownloadFile.Listener callback, also called by downloadTempFile with an empty url after the
     * cache download finishes.
     */
    public void onSuccess(String url, String destinationPath) {

        // Only the temporary cache download reports an empty url
        if (!url.isEmpty())
            return;
        // The previous adapter is closed only after the new one is attached, so the pager never
        // holds a closed adapter.
        PDFPagerAdapter oldAdapter = adapter;
        adapter = new PDFPagerAdapter(this, destinationPath);
        // Assumes remotePDFViewPager was created in setDownloadButtonListener before the cache
        // download completed.
        remotePDFViewPager.setAdapter(adapter);
        if (oldAdapter != null) {
            oldAdapter.close();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Runs after the adapter is set, so the pager is shown with its pages ready.
        updateLayout();

    }


    /**
     * Remote pager download failure: dismisses the wait dialog so the screen is usable again, and
     * logs the message.
     */
    public void onFailure(Exception e) {

        e.printStackTrace();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Log.e("FileDownloadError", String.valueOf(e.getMessage()));
    }


    /**
     * Progress is not shown; the blocking dialog stays until success or failure.
     */
    public void onProgressUpdate(int progress, int total) {
    }

    /**
     * Opens the answers for the paper, choosing the screen and data source by the institute flag.
     */
    public void onItemClick() {

        // Institute papers carry an answer PDF URL that AnswerPdfActivity shows.
        if (stInstitudeType) {
            Intent intent = new Intent(this, AnswerPdfActivity.class);
            intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
            intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
            intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
            intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
            intent.putExtra(Constant.KEY_TYPE, stInstitudeType);
            intent.putExtra(Constant.KEY_SAMPLE_WORKSHEET_URL, stAnswerPdf);
            intent.putExtra(Constant.KEY_SAMPLE_PAPER_NAME, samplePaperName);
            intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeModule);
            startActivity(intent);
        } else {
            // Questions cached by an earlier fetch open at once; otherwise they are fetched first.
            if (SamplePaperDBController.getInstance(SamplePDFActivity.this).getQuestionBank(samplePaperId, subjectId).size() > 0) {
                Intent intent = new Intent(this, SamplePaperQuesAnsActivity.class);
                intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
                intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeModule);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_URL, samplePaperUrl);
                startActivity(intent);
                // Rebuilds the local pager from the saved file after opening the questions, but
                // only when online.
                if (Utility.checkInternetConnection(this)) {
                    new Async().execute();
                }
            } else {
                // isFirstTime true makes getPaperSetQuestion skip the sync check and show a
                // no-data message on an empty or failed response.
                if (Utility.checkInternetConnection(this)) {
                    Preference preference = Preference.getInstance(SamplePDFActivity.this);
                    getPaperSetQuestion(preference.getHeader(), preference.getBoardId(),
                            preference.getMediumId(), preference.getClassId(), subjectId,
                            "", samplePaperId, "", false, true);
                } else {
                    Utility.dailogInetrnet(this);
                }
            }
        }
    }


    /**
     * Shares the saved PDF through a content URI, because files in the private directory cannot be
     * handed out by path.
     */
    private void sharePdfFile() {
        String fileName = samplePaperId;
        if (isTopper)
            fileName = samplePaperId + "ans";
        File f = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + fileName + ".pdf");

        // The authority is the package name plus ".provider", and the provider declared under that
        // authority must cover the samplePaper directory.
        Uri uri = FileProvider.getUriForFile(
                SamplePDFActivity.this,
                getApplicationContext().getPackageName() + ".provider",
                f);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("application/pdf");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The text differs by isTopper: a question from the paper and module, or the topper's
        // answer sheet with the subject name.
        if (!isTopper)
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI found this question from " + samplePaperName + " " + typeModule + "\n\nThanks,\n" + preference.getUserName());
        else
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nAttached is the PDF of " + samplePaperName + " " + subName + " - Topper's Answer Sheet\n\nThanks,\n" + preference.getUserName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(sendIntent);
    }


    /**
     * Shows the blocking dialog, asks the server for the paper's questions, and stores them so
     * SamplePaperQuesAnsActivity can read them from SamplePaperDBController.
     */
    private void getPaperSetQuestion(final String header, final String boardID, final String mediumID,
                                     final String classID, final String subjectID, final String chapterID,
                                     final String paperSetID, final String topic, Boolean isAll, final boolean isFirstTime) {


        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        // After the first load, SyncDBController decides if this paper's questions are due for a
        // refresh under the key "GetQuestionByPaperSetSample".
        if (!isFirstTime) {
            boolean isNeedToSync = SyncDBController.getInstance(SamplePDFActivity.this).isNeedToSync(samplePaperId, "GetQuestionByPaperSetSample");
            if (!isNeedToSync) {
                return;
            }
        }
        // Sends samplePaperId and a fixed all-zero chapter id, plus the chapter list from
        // preferences.
        Call<RfSamplePaperBySubject> call = apiInterface.getSamplePaperSetQues(header, boardID, mediumID, classID, subjectID, "00000000-0000-0000-0000-000000000000", samplePaperId, "", false, preference.getSyncChapterList());
        call.enqueue(new retrofit2.Callback<RfSamplePaperBySubject>() {
            @Override
            public void onResponse(Call<RfSamplePaperBySubject> call, Response<RfSamplePaperBySubject> response) {
                // Retrofit callbacks run on the main thread, so dismissing the dialog and using
                // views here is allowed.
                RfSamplePaperBySubject rfSampleWorkSheet = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // 200 stores questions, 401 logs out, 500 shows no data only on a first load;
                // other codes only dismiss the dialog.
                int responseCode = response.code();
                switch (responseCode) {
                    case 200:
                        // A null body or false success flag counts as no data.
                        if (rfSampleWorkSheet != null && rfSampleWorkSheet.getSuccess()) {
                            queAnsList.clear();
                            if (rfSampleWorkSheet.getData() != null) {
                                // The sync time is recorded once data arrives, even if the master
                                // list then turns out null.
                                SyncDBController.getInstance(SamplePDFActivity.this).addOrUpdateSync(samplePaperId, "GetQuestionByPaperSetSample");
                                // A null master list returns before any database write or
                                // navigation.
                                if (rfSampleWorkSheet.getData().getMasterQues() == null) {
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                                    return;
                                }

                                // Null entries are skipped. Each master question is added as is,
                                // or replaced by its matching sub-questions.
                                for (SamplePaperQuestionList samplePaperQuestionList : rfSampleWorkSheet.getData().getMasterQues()) {
                                    if (samplePaperQuestionList == null)
                                        continue;
                                    // A master flagged as a sub-question uses the sub-question
                                    // list only if that list is non-empty; otherwise the master
                                    // itself is added.
                                    if (samplePaperQuestionList.isSubQuestion() && rfSampleWorkSheet.getData().getSubQues() != null && rfSampleWorkSheet.getData().getSubQues().size() > 0) {
                                        for (SamplePaperQuestionList subQues : rfSampleWorkSheet.getData().getSubQues()) {
                                            // Sub-questions are matched on the master's question
                                            // id, take its mark and paper fields, then swap in
                                            // their own sub-question id as questionId.
                                            if (subQues.getQuestionId().equals(samplePaperQuestionList.getQuestionId())) {
                                                subQues.setIsDownloaded(0);
                                                subQues.setQuestionMark(samplePaperQuestionList.getQuestionMark());
                                                subQues.setSamplePaperId(samplePaperQuestionList.getSamplePaperId());
                                                subQues.setQuesType("6");
                                                subQues.setTextBookId(subjectId);
                                                subQues.setQuestionId(subQues.getSubQuestionID());
                                                subQues.setSamplePaperId(samplePaperId);
                                                subQues.setPaperSetName(samplePaperName);
                                                subQues.setPaperSetId(samplePaperId);
                                                subQues.setSubName(getIntent().getStringExtra(Constant.KEY_SUBJECT_NAME));
                                                // The index is incremented before it is assigned, so
                                                // the first stored question gets 1.
                                                numberOFINDEX++;
                                                subQues.setQuestionIndex(numberOFINDEX);
                                                subQues.setUserId(preference.getUserId());
                                                queAnsList.add(subQues);
                                            }
                                        }
                                    } else {

                                        // Plain questions get the same paper, subject, type and
                                        // user fields as sub-questions, with their own id kept.
                                        samplePaperQuestionList.setIsDownloaded(0);
                                        samplePaperQuestionList.setQuestionMark(samplePaperQuestionList.getQuestionMark());
                                        samplePaperQuestionList.setSamplePaperId(samplePaperQuestionList.getSamplePaperId());
                                        samplePaperQuestionList.setQuesType("6");
                                        samplePaperQuestionList.setTextBookId(subjectId);
                                        samplePaperQuestionList.setSamplePaperId(samplePaperId);
                                        samplePaperQuestionList.setPaperSetName(samplePaperName);
                                        samplePaperQuestionList.setPaperSetId(samplePaperId);
                                        numberOFINDEX++;
                                        samplePaperQuestionList.setSubName(getIntent().getStringExtra(Constant.KEY_SUBJECT_NAME));
                                        samplePaperQuestionList.setQuestionIndex(numberOFINDEX);
                                        samplePaperQuestionList.setUserId(preference.getUserId());
                                        queAnsList.add(samplePaperQuestionList);
                                    }
                                }
                            }


                            // The list is stored before navigation because the next screen reads
                            // questions from this database.
                            SamplePaperDBController.getInstance(SamplePDFActivity.this).insertUpdateBankList(queAnsList);
                            SamplePaperDBController.getInstance(SamplePDFActivity.this).getQuestionBank("", "");
                            // Opens the questions only when at least one was collected; an empty
                            // list shows no data on a first load.
                            if (queAnsList.size() > 0) {
                                Intent intent = new Intent(SamplePDFActivity.this, SamplePaperQuesAnsActivity.class);
                                intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                                intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
                                intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
                                intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeModule);
                                intent.putExtra(Constant.KEY_SAMPLE_PAPER_URL, samplePaperUrl);
                                startActivity(intent);
                            } else {
                                if (isFirstTime)
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                            }
                        } else {
                            if (isFirstTime)
                                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                        }
                        break;
                    // An unauthorized response ends the session.
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    // Server errors show a message only for a user-started first load.
                    case 500:
                        if (isFirstTime)
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                        break;
                    default:
                        break;

                }
            }

            // Network failure: the dialog is dismissed and the error logged, and no data is
            // written.
            @Override
            public void onFailure(Call<RfSamplePaperBySubject> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.e("FileDownloadError", t.getMessage());
            }
        });

    }

    /**
     * MarkasSolved failure callback; only logs, so the button label stays as it was.
     */
    @Override
    public void onError(String message) {
        Log.e("FileDownloadError", message);
    }

    /**
     * MarkasSolved success: updates the label, records the paper solved locally, and closes the
     * screen.
     */
    @Override
    public void onSuccess(RfMarkSolved rfMarkSolved) {
        txtMarkSolve.setText("Solved");
        SamplePaperDBController.getInstance(this).updateSolved(samplePaperId);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.im_back:
                finish();
                break;

            case R.id.linMark:
                // Comparing the label keeps a paper already shown as solved from being posted
                // again.
                if (!txtMarkSolve.getText().toString().equalsIgnoreCase("Solved")) {
                    markasSolved.markasSolved(preference.getHeader(), samplePaperId);
                }
                break;
            case R.id.linView:
                onItemClick();
                break;
            case R.id.linearLayoutDone:
                displayPdfPages();
                break;
        }
    }

    /**
     * Jumps to the page typed into editPageNo on whichever pager updateLayout is showing.
     */
    private void displayPdfPages() {
        try {
            Utility.hideSoftKeyboard(SamplePDFActivity.this);
            // Non-numeric or empty input throws NumberFormatException, which the catch below
            // prints, and nothing moves.
            int pageNo = (Integer.valueOf(editPageNo.getText().toString()));
            // Input is 1-based: "3" becomes index 2; "0" becomes -1 and is ignored by the check
            // below.
            pageNo = pageNo - 1;
            // As in updateLayout, the remote pager is used when it exists, and otherwise the
            // local pager built by Async.
            if (remotePDFViewPager != null) {
                int totalcount = remotePDFViewPager.getAdapter().getCount();
                // Example: index 5 with 4 pages shows "Total number of pages 4" instead of moving.
                if (pageNo >= 0) {
                    if (pageNo < totalcount) {
                        remotePDFViewPager.setCurrentItem(pageNo);
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Total number of pages " + totalcount);
                    }
                }
            } else {
                // Reads the count from the adapter PDFViewPager set on itself when Async built it.
                int totalcount = pager.getAdapter().getCount();
                if (pageNo >= 0) {
                    if (pageNo < totalcount) {
                        pager.setCurrentItem(pageNo);
                        adapter.notifyDataSetChanged();
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Total number of pages " + totalcount);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the samplePaper directory if needed and creates an empty file named from samplePaperId
     * and isTopper. On any exception it returns a File with an empty path.
     */
    public File getPath() {
        File mediaFile = new File("");
        try {
            String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File path1 = new File(path);
            if (!path1.exists())
                path1.mkdirs();


            File mediaStorageDir = new File(path1, "samplePaper");
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdir();
            String path123 = "";
            if (isTopper)
                path123 = mediaStorageDir.getPath() + "/" + samplePaperId + ".pdf";
            else
                path123 = mediaStorageDir.getPath() + "/" + samplePaperId + "ans.pdf";
            mediaFile = new File(path123);

            if (!mediaFile.exists()) {
                mediaFile.createNewFile();
            }
        } catch (Exception e) {

        }
        return mediaFile;
    }

    /**
     * Downloads the paper into the cache directory as <samplePaperId>.pdf; completion goes to
     * onSuccess with an empty url.
     */
    private void downloadTempFile() {
        // Must match the directory and name given to PRDownloader below, because onSuccess opens
        // this path.
        final String destinationPath = getCacheDir().getPath() + "/" + samplePaperId + ".pdf";
        // With no URL it stops the dialog and reports an error instead of starting a download.
        if (TextUtils.isEmpty(samplePaperUrl)) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Something went wrong");
            return;
        }
        if (!samplePaperUrl.contains("http")) {
            samplePaperUrl = "http://" + samplePaperUrl;
        }
        PRDownloader.download(samplePaperUrl, getCacheDir().getPath(), samplePaperId + ".pdf")
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The empty url tells onSuccess this is the cache download to display.
                        onSuccess("", destinationPath);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Log.e("FileDownloadError", error.toString());
                    }
                });
    }

    /**
     * Downloads the paper into the private samplePaper directory for later sharing. Returns 1 once
     * the download is started and 0 when there is no URL.
     */
    private int getDownloadId(boolean fileExists) {
        File mediaFile = new File("");
        String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
        File path1 = new File(path);
        if (!path1.exists())
            path1.mkdirs();


        File mediaStorageDir = new File(path1, "samplePaper");
        if (!mediaStorageDir.exists())
            mediaStorageDir.mkdir();
        String path123 = mediaStorageDir.getPath();

        // The scheme rule matches setDownloadButtonListener: a URL already containing "http" is
        // used unchanged.
        if (samplePaperUrl != null && !samplePaperUrl.isEmpty()) {
            if (!samplePaperUrl.contains("http")) {
                samplePaperUrl = "http://" + samplePaperUrl;
            }
            String fileName = samplePaperId;
            if (isTopper)
                fileName = samplePaperId + "ans";
            // The saved name follows the isTopper rule, so onCreate, onRequestPermissionsResult
            // and Async find this file under the same name.
            PRDownloader.download(samplePaperUrl, mediaStorageDir.getPath(), fileName + ".pdf")
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {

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
                        public void onProgress(com.downloader.Progress progress) {

                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.e("Completed", "Progress compl");
                            // After saving, the icon becomes share, so the next tap shares the
                            // file.
                            imPDF.setImageResource(R.drawable.ic_share);
                            Utility.showSnackBar(findViewById(android.R.id.content), "PDF downloaded successfully");
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
                            Log.e("FileDownloadError", error.toString());
                        }
                    });
        } else {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Something went wrong");
            // No URL means no download starts, and the error snackbar tells the user.
            return 0;
        }

        // RegisterToken ignores this value.
        return 1;
    }

    /**
     * Makes the samplePaper directory if needed and returns a File for the given name inside it.
     * If nothing exists at that path, mkdir creates a directory there. On any exception it returns
     * a File with an empty path.
     */
    public File getPath(String fileName) {
        File mediaFile = new File("");
        try {
            String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File path1 = new File(path);
            if (!path1.exists())
                path1.mkdirs();


            File mediaStorageDir = new File(path1, "samplePaper");
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdir();
            String path123 = mediaStorageDir.getPath() + "/" + fileName;
            mediaFile = new File(path123);

            if (!mediaFile.exists()) {
                mediaFile.mkdir();
            }
        } catch (Exception e) {

        }
        return mediaFile;
    }

    /**
     * Runs getDownloadId off the main thread behind a progress dialog; the download callbacks, not
     * onPostExecute, dismiss that dialog.
     */
    private class RegisterToken extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Replaces the shared progressDialog field, so the download callbacks dismiss this
            // instance.
            progressDialog = new ProgressDialog(SamplePDFActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // getDownloadId only queues the download, so this returns before the file is written.
            getDownloadId(false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Builds the local pager from the saved PDF in the background, then attaches it on the main
     * thread.
     */
    class Async extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Same name rule as the other file lookups, so it opens the file getDownloadId saved.
            String fileName = samplePaperId;
            if (isTopper)
                fileName = samplePaperId + "ans";
            // Sets the pager field read by updateLayout, displayPdfPages and onDestroy.
            pager = new PDFViewPager(SamplePDFActivity.this, SamplePDFActivity.this.getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + fileName + ".pdf");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (dialog != null) {
                dialog.dismiss();
            }
            // Gives the local pager the same view id the remote pager uses, then puts it into the
            // layout.
            pager.setId(R.id.pdfViewPager);
            updateLayout();
        }
    }
}
