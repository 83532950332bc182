/*
 * Shows a sample paper's answer PDF and lets the user download it, share it, or open the paper's
 * questions. initView reads the launch extras and requests storage permissions. onCreate and the
 * request code 2 result both call setDownloadButtonListener, which either loads a saved copy
 * through Async into a PDFViewPager or streams stAnswerPdf through a RemotePDFViewPager; the
 * remote path finishes in onSuccess or onFailure, and both paths end in updateLayout. The PDF
 * icon's permission result downloads the file with PRDownloader or shares it through FileProvider.
 * The view button opens SamplePaperQuesAnsActivity, first fetching and storing the question bank
 * over Retrofit when the local database has none.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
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
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click handler, as the DownloadFile.Listener for the remote viewer, and as the
 * MarkasSolved callback receiver.
 */
public class AnswerPdfActivity extends AppCompatActivity implements View.OnClickListener, DownloadFile.Listener, MarkasSolved.callbacks {
    /**
     * Viewer for the locally saved file, built in Async; remotePDFViewPager below is the streaming
     * viewer, and updateLayout shows the remote one whenever it exists.
     */
    PDFViewPager pager;
    LinearLayout root;
    ImageView im_back;
    View linView;
    RemotePDFViewPager remotePDFViewPager;
    RfApi apiInterface;
    Preference preference;
    /**
     * Dialog for the remote load and the PRDownloader download; the separate dialog field is used
     * by Async and by the question fetch.
     */
    ProgressDialog progressDialog;
    private EditText editPageNo;
    MarkasSolved markasSolved;
    PDFPagerAdapter adapter;
    View linMark;
    View ll_bottom;
    /**
     * Taken from the launch extras and forwarded to SamplePaperQuesAnsActivity.
     */
    boolean isSolved = false;
    TextView tvTitleHeader, txtMarkSolve, tv_Answer;
    ImageView imPDF;
    private LinearLayout linearLayoutDone;
    /**
     * All of these come from the intent extras in initView. With no extras, samplePaperId stays
     * null and the saved file name becomes "nullquestion.pdf" through string concatenation.
     */
    private String samplePaperId, subjectId, samplePaperName, samplePaperUrl, samplePaperStatus, subName;
    private String stAnswerPdf;
    private ProgressDialog dialog;
    int quesCount;
    /**
     * Running question index that is never reset, so each getPaperSetQuestion response continues
     * numbering from the previous one.
     */
    int numberOFINDEX = 0;
    private ArrayList<SamplePaperQuestionList> queAnsList = new ArrayList<>();
    private String typeSamplePaperWorksheet;
    /**
     * Chooses the onItemClick branch: true shows the URL as a toast, false opens the questions.
     */
    private boolean stInstitudeType;
    /**
     * Set only in onItemClick and read by sharePdfFile for the share text.
     */
    private String worksheetSamplepaper;
    private String typeModule;
    /**
     * Starts the activity with no extras, so every field read from the bundle keeps its default.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, AnswerPdfActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_pdf);
        initView();
        // isSolved was already filled by initView above.
        if (isSolved) {
            txtMarkSolve.setText("Solved");
        }
        String name = "";
        name = samplePaperId + "question";
        imPDF.setVisibility(View.VISIBLE);
        // The icon reflects whether the answer file is already saved; the permission result for
        // code 1 makes the same existence check to choose between download and share.
        if (new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + name + ".pdf").exists()) {
            imPDF.setImageResource(R.drawable.ic_share);
        } else {
            imPDF.setImageResource(R.drawable.ic_pdf_big);
        }
        imPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 routes to the download-or-share branch of
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(AnswerPdfActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        });
        // The view button stays hidden here, although initView registered its click listener.
        linView.setVisibility(View.GONE);
        // Also called from the request code 2 result, so the viewer can be built a second time
        // once the permission dialog is answered.
        setDownloadButtonListener();
    }
    private void initView() {
        // Creates the shared controller only if SplashActivity has not already done so.
        if(SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        dialog = new ProgressDialog(this);
        // Null when started through open, in which case none of the fields below are set.
        Bundle bundle = getIntent().getExtras();
        preference = Preference.getInstance(this);
        if (bundle != null) {
            subjectId = bundle.getString(Constant.KEY_SUBJECT_ID);
            samplePaperId = bundle.getString(Constant.KEY_SAMPLE_PAPER_ID);
            isSolved = bundle.getBoolean(Constant.KEY_SAMPLE_PAPER_SOLVED);

            samplePaperName = bundle.getString(Constant.KEY_SAMPLE_PAPER_NAME);
            samplePaperUrl = bundle.getString(Constant.KEY_SAMPLE_PAPER_URL);
            samplePaperStatus = bundle.getString(Constant.KEY_SAMPLE_PAPER_STATUS);
            subName = bundle.getString(Constant.KEY_SUBJECT_NAME);
            // Defaults to 0 when the extra is absent.
            quesCount = bundle.getInt(Constant.KEY_SAMPLE_PAPER_QUESTION_COUNT, 0);
            stAnswerPdf = bundle.getString(Constant.KEY_SAMPLE_WORKSHEET_URL);
            typeSamplePaperWorksheet = bundle.getString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
            stInstitudeType = bundle.getBoolean(Constant.KEY_TYPE);
        }
        // Request code 2 leads back to setDownloadButtonListener in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        editPageNo = findViewById(R.id.editPageNo);
        linearLayoutDone = findViewById(R.id.linearLayoutDone);
        root = findViewById(R.id.remote_pdf_root);
        linView = findViewById(R.id.linView);
        im_back = findViewById(R.id.im_back);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        linMark = findViewById(R.id.linMark);
        ll_bottom = findViewById(R.id.ll_bottom);
        imPDF = findViewById(R.id.im_notification);

        txtMarkSolve = findViewById(R.id.txtMarkSolve);
        tv_Answer = findViewById(R.id.tv_Answer);

        im_back.setVisibility(View.VISIBLE);

        // MarkasSolved reports back through onError and onSuccess(RfMarkSolved) below.
        markasSolved = new MarkasSolved(this);
        linMark.setOnClickListener(this);
        linView.setOnClickListener(this);
        im_back.setOnClickListener(this);
        // Hidden after its listener is set; onClick also has no case for this view.
        linMark.setVisibility(View.GONE);
        linearLayoutDone.setOnClickListener(this);
        // Concatenating "" turns a null name into the text "null", so toLowerCase cannot throw.
        tvTitleHeader.setText(Utility.toTitleCase((samplePaperName + "").toLowerCase()));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 comes from the PDF icon: the file is downloaded if absent, otherwise it is
        // shared. The file lives in internal storage, so the answer to the request is not checked.
        // Code 2 comes from initView and only reloads the viewer.
        switch (requestCode) {
            case 1: {

                // grantResults is empty when the request is interrupted, and then nothing is
                // done.
                if (grantResults.length > 0) {
                    String name = "";
                    name = samplePaperId + "question";
                    // Same path that getDownloadId writes to, so a completed download flips this
                    // branch to sharing.
                    if (!new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + name + ".pdf").exists()) {
                        if (Utility.checkInternetConnection(AnswerPdfActivity.this)) {
                            // RegisterToken only starts the download; the PRDownloader listener
                            // finishes it.
                            new RegisterToken().execute();
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content),getString(R.string.check_internet));
                        }
                    } else {
                        sharePdfFile();
                    }
                }

                break;
            }
            case 2: {
                setDownloadButtonListener();

                break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Views are detached first. The adapters are closed only after super.onDestroy.
        if (pager != null) {
            pager.removeAllViews();
        }
        if (root != null) {
            root.removeAllViewsInLayout();
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
        if (pager != null && pager.getAdapter() instanceof PDFPagerAdapter) {
            ((PDFPagerAdapter) pager.getAdapter()).close();
        }
    }

    /**
     * Example: samplePaperId "42" checks files/<img_path>/samplePaper/42question.pdf. If that file
     * exists, Async renders it locally. Otherwise the answer URL is streamed remotely behind a
     * non-cancelable dialog.
     */
    protected void setDownloadButtonListener() {
        String name = "";
        name = samplePaperId + "question";
        if (new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + name + ".pdf").exists()) {
            new Async().execute();
        } else {
            // Dismisses a dialog left over from an earlier call before replacing the reference, so
            // it is not left on screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(AnswerPdfActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            if(stAnswerPdf != null && !stAnswerPdf.isEmpty())
            {
                if (!stAnswerPdf.contains("http")) {
                    stAnswerPdf = "http://" + stAnswerPdf;
                }

                // The remote pager is not placed in root yet; onSuccess attaches its adapter and
                // then calls updateLayout.
                remotePDFViewPager = new RemotePDFViewPager(this, stAnswerPdf, this);
                remotePDFViewPager.setId(R.id.pdfViewPager);
            } else {
                progressDialog.dismiss();
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
            }
        }
    }
    /**
     * Clears root and adds exactly one viewer. The remote pager wins whenever it is non-null, even
     * if the local pager was also built.
     */
    public void updateLayout() {
        root.removeAllViewsInLayout();
        if (remotePDFViewPager == null) {
            root.addView(pager, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            root.addView(remotePDFViewPager, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }
    @Override
    public void onProgressUpdate(int i, int i1) {


    }
    @Override
    public void onSuccess(String s, String s1) {
        // s is the downloaded URL; the adapter opens the file named after the URL's last path
        // segment.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(s));
        remotePDFViewPager.setAdapter(adapter);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        updateLayout();
    }
    @Override
    public void onFailure(Exception e) {
        // Failure only closes the dialog and reports a generic error; no retry is made.
        e.printStackTrace();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
    }
    /**
     * Leaves the dialog open after doInBackground because PRDownloader runs on its own, and its
     * completion or error callback dismisses progressDialog.
     */
    private class RegisterToken extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Replaces the progressDialog reference; unlike setDownloadButtonListener, this dialog
            // is left cancelable.
            progressDialog = new ProgressDialog(AnswerPdfActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            getDownloadId();
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Builds the local viewer in the background and attaches it on the UI thread in onPostExecute.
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
        protected Void doInBackground(Void... voids) {
            String name = "";
            name = samplePaperId + "question";
            pager = new PDFViewPager(AnswerPdfActivity.this, getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + name + ".pdf");
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            if (dialog != null) {
                dialog.dismiss();
            }
            // Uses the same id as the remote pager, since root only ever holds one of the two.
            pager.setId(R.id.pdfViewPager);
            updateLayout();
        }
    }
    /**
     * MarkasSolved failure path; it only shows a generic error.
     */
    @Override
    public void onError(String message) {
        Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
    }
    /**
     * Marks the paper solved in the local database and then closes the screen.
     */
    @Override
    public void onSuccess(RfMarkSolved response) {
        txtMarkSolve.setText("Solved");
        SamplePaperDBController.getInstance(this).updateSolved(samplePaperId);
        finish();

    }

    @Override
    public void onClick(View view) {
        // linMark clicks reach this switch but match no case.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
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
     * The page field is 1-based. With 5 pages, "3" jumps to index 2, while "9" shows "Total number
     * of pages 5". "0" gives -1 and does nothing. Empty or non-numeric text throws
     * NumberFormatException, which the catch swallows.
     */
    private void displayPdfPages() {
        try {
            Utility.hideSoftKeyboard(AnswerPdfActivity.this);
            int pageNo = Integer.valueOf(editPageNo.getText().toString()) - 1;
            // Before the remote onSuccess runs, getAdapter() returns null and the getCount call
            // throws into the catch.
            int totalPage = remotePDFViewPager != null ? remotePDFViewPager.getAdapter().getCount() : 0;
            if (remotePDFViewPager != null && pageNo >= 0) {
                if (pageNo < totalPage) {
                    remotePDFViewPager.setCurrentItem(pageNo);
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), "Total number of pages " + totalPage);
                }
            } else if (remotePDFViewPager == null) {
                totalPage = pager.getAdapter().getCount();
                if (pageNo >= 0) {
                    if (pageNo < totalPage) {
                        pager.setCurrentItem(pageNo);
                        // Refreshes the local adapter after the jump.
                        pager.getAdapter().notifyDataSetChanged();
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Total number of pages " + totalPage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the img_path/samplePaper directories and an empty <id>question.pdf if missing. Any
     * exception is swallowed, and File("") is returned.
     */
    public File getPath() {
        File file = new File("");
        try {
            String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File imgPath = new File(path);
            if (!imgPath.exists()) {
                imgPath.mkdirs();
            }
            File mPath = new File(imgPath, "samplePaper");
            if (!mPath.exists()) {
                mPath.mkdir();
            }

            String pt = mPath.getPath() + "/" + samplePaperId + "question.pdf";
            file = new File(pt);
            if (!file.exists())
                file.createNewFile();
        } catch (Exception e) {
        }
        return file;
    }

    /**
     * Runs on RegisterToken's background thread. It creates the directories and starts a
     * PRDownloader job into samplePaper/<id>question.pdf. It returns 1 once the job is started and
     * 0 when there is no URL.
     */
    private int getDownloadId() {
        File catchPath = new File("");
        String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
        File imgPath = new File(path);
        if (!imgPath.exists()) {
            imgPath.mkdirs();
        }
        File mPath = new File(imgPath, "samplePaper");
        if (!mPath.exists()) {
            mPath.mkdir();
        }

        // Downloads go into the samplePaper directory itself; the file name is passed separately
        // to PRDownloader.
        catchPath = mPath;
        if (stAnswerPdf != null && !stAnswerPdf.isEmpty()) {

            if (!stAnswerPdf.contains("http"))
                stAnswerPdf = "http://" + stAnswerPdf;

           String  name = samplePaperId + "question";
            // Writes to the same path that onCreate, setDownloadButtonListener and sharePdfFile
            // check, so later clicks share this file instead of downloading it again.
            PRDownloader.download(stAnswerPdf, catchPath.getPath(), name + ".pdf")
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
                        public void onProgress(Progress progress) {
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.e("Completed", "Progress compl");
                            // Switches the icon to share, matching the existence check made in
                            // onCreate.
                            imPDF.setImageResource(R.drawable.ic_share);
                            Utility.showSnackBar(findViewById(android.R.id.content), "PDF downloaded successfully");
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Error error) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
                        }
                    });
            return 1;
        } else {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), "Something went wrong");
            return 0;
        }
    }

    /**
     * Unlike getPath(), this creates a directory named fileName, not an empty file, when the path
     * is missing.
     */
    public File getPath(String fileName) {
        File file = new File("");
        try {
            String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File imgPath = new File(path);
            if (!imgPath.exists()) {
                imgPath.mkdirs();
            }
            File mPath = new File(imgPath, "samplePaper");
            if (!mPath.exists()) {
                mPath.mkdir();
            }

            String pt = mPath.getPath() + "/" + fileName;
            file = new File(pt);
            if (!file.exists())
                file.mkdir();
        } catch (Exception e) {
        }
        return file;
    }
    /**
     * In worksheet mode the questions open straight from the local database when any are stored.
     * Otherwise they are fetched first, or the no-internet dialog is shown when offline.
     */
    public void onItemClick() {
        if (stInstitudeType) {
            worksheetSamplepaper = "Sample paper";
            Toast.makeText(this, stAnswerPdf, Toast.LENGTH_SHORT).show();
        } else {
            worksheetSamplepaper = "WorkSheet";
            // Local rows for this paper and subject mean no network call is needed.
            if (SamplePaperDBController.getInstance(this).getQuestionBank(samplePaperId, subjectId).size() > 0) {
                Intent intent = new Intent(this, SamplePaperQuesAnsActivity.class);
                intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
                intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
                intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeSamplePaperWorksheet);
                startActivity(intent);
                // When online, this also reruns Async, which rebuilds the local pager from the
                // saved file path.
                if (Utility.checkInternetConnection(this)) {
                    new Async().execute();
                }
            } else {
                if (Utility.checkInternetConnection(this)) {
                    Preference preference = Preference.getInstance(this);
                    // isFirstTime true makes getPaperSetQuestion skip its sync check and always
                    // call the server.
                    getPaperSetQuestion(preference.getHeader(),
                            preference.getBoardId(), preference.getMediumId(),
                            preference.getClassId(), subjectId, "",
                            samplePaperId, "", false, true);
                } else {
                    Utility.dailogInetrnet(this);
                }

            }
        }

    }

    /**
     * Shares the saved PDF through a content URI. The authority "<package>.provider" must match a
     * FileProvider declared for a path that covers this file, or getUriForFile throws
     * IllegalArgumentException.
     */
    private void sharePdfFile() {
        String name = samplePaperId + "question";
        File file = new File(getFilesDir().getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + name + ".pdf");
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Share text names the paper, the type label set by onItemClick, and the stored user name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n" + "Attached is the PDF of " + samplePaperName + " "  + worksheetSamplepaper+ "\n\nThanks,\n"+ preference.getUserName());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(shareIntent);
    }

    /**
     * Get question
     */
    private void getPaperSetQuestion(String headerKey, String boardId, String mediumId, String classId, String subId, String chapterId,
                                     final String paperId, String topicId, Boolean isObjectiveWise, boolean isFirstTime) {


        // The dialog is shown before the sync check below.
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        // Later calls skip the request when SyncDBController reports that this paper needs no
        // sync; first-time calls always fetch.
        if (!isFirstTime && !SyncDBController.getInstance(AnswerPdfActivity.this).isNeedToSync(samplePaperId, "GetQuestionByPaperSetSample"))
            return;

        // Sends the samplePaperId field rather than the paperId parameter; chapterId and topicId
        // are not forwarded either.
        Call<RfSamplePaperBySubject> call = apiInterface.getSamplePaperSetQues(headerKey, boardId, mediumId, classId, subId,
                "00000000-0000-0000-0000-000000000000", samplePaperId, "", false, preference.getSyncChapterList());
        call.enqueue(new Callback<RfSamplePaperBySubject>() {
            @Override
            public void onResponse(Call<RfSamplePaperBySubject> call, Response<RfSamplePaperBySubject> response) {
                // The body is null for non-2xx codes, so it is only used inside case 200 after a
                // null check.
                final RfSamplePaperBySubject questionResponse = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (response.code()) {
                    case 200:
                        if (questionResponse != null && questionResponse.getSuccess()) {
                            queAnsList.clear();
                            if (questionResponse.getData() != null) {
                                // Records the sync before parsing, so a later non-first call can
                                // skip the request even if the data turns out empty.
                                SyncDBController.getInstance(AnswerPdfActivity.this).addOrUpdateSync(samplePaperId, "GetQuestionByPaperSetSample");
                                if (questionResponse.getData().getMasterQues() == null) {
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                                    return;
                                }
                                // Flattens the response. Each master question flagged as a
                                // sub-question is replaced by its sub-questions with the same
                                // question id; all other masters are kept. Example with the
                                // counter at 0: master A (sub) with s1 and s2, then plain master
                                // B, gives s1=1, s2=2, B=3.
                                for (SamplePaperQuestionList questions : questionResponse.getData().getMasterQues()) {
                                    if (questions != null) {
                                        if (questions.isSubQuestion() && questionResponse.getData().getSubQues() != null && questionResponse.getData().getSubQues().size() > 0) {
                                            for (SamplePaperQuestionList subQuestionsDetails : questionResponse.getData().getSubQues()) {
                                                if (subQuestionsDetails.getQuestionId().equals(questions.getQuestionId())) {
                                                    subQuestionsDetails.setIsDownloaded(0);
                                                    // Copies the master's mark and paper id before the
                                                    // id on the next lines is overwritten.
                                                    subQuestionsDetails.setQuestionMark(questions.getQuestionMark());
                                                    subQuestionsDetails.setSamplePaperId(questions.getSamplePaperId());
                                                    subQuestionsDetails.setQuesType("6");
                                                    subQuestionsDetails.setTextBookId(subjectId);
                                                    // Replaces the shared parent id with the
                                                    // sub-question's own id, so each stored row has a
                                                    // distinct id.
                                                    subQuestionsDetails.setQuestionId(subQuestionsDetails.getSubQuestionID());
                                                    subQuestionsDetails.setSamplePaperId(samplePaperId);
                                                    subQuestionsDetails.setPaperSetName(samplePaperName);
                                                    subQuestionsDetails.setPaperSetId(samplePaperId);
                                                    subQuestionsDetails.setSubName(getIntent().getStringExtra(Constant.KEY_SUBJECT_NAME));
                                                    numberOFINDEX = numberOFINDEX + 1;
                                                    subQuestionsDetails.setQuestionIndex(numberOFINDEX);
                                                    subQuestionsDetails.setUserId(preference.getUserId());
                                                    queAnsList.add(subQuestionsDetails);
                                                }
                                            }
                                        } else {
                                            questions.setIsDownloaded(0);
                                            questions.setQuestionMark(questions.getQuestionMark());
                                            questions.setSamplePaperId(questions.getSamplePaperId());
                                            questions.setQuesType("6");
                                            questions.setTextBookId(subjectId);
                                            questions.setSamplePaperId(samplePaperId);
                                            questions.setPaperSetName(samplePaperName);
                                            questions.setPaperSetId(samplePaperId);
                                            numberOFINDEX = numberOFINDEX + 1;
                                            questions.setSubName(getIntent().getStringExtra(Constant.KEY_SUBJECT_NAME));
                                            questions.setQuestionIndex(numberOFINDEX);
                                            questions.setUserId(preference.getUserId());
                                            queAnsList.add(questions);
                                        }

                                    }
                                }
                            }
                            // Saves the flattened list even when it is empty.
                            SamplePaperDBController.getInstance(AnswerPdfActivity.this).insertUpdateBankList(queAnsList);
                            // The returned list is discarded.
                            SamplePaperDBController.getInstance(AnswerPdfActivity.this).getQuestionBank("", "");
                            // Opens the question screen only when at least one question was
                            // collected.
                            if (queAnsList.size() > 0) {
                                Intent intent = new Intent(AnswerPdfActivity.this, SamplePaperQuesAnsActivity.class);
                                intent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                                intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
                                intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
                                intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeSamplePaperWorksheet);
                                startActivity(intent);
                            } else if (isFirstTime) {
                                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                            }


                        } else if (isFirstTime) {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                        }
                        break;
                    case 500:
                        if (isFirstTime) {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data));
                        }
                        break;

                    // An unauthorized reply logs the user out through Utility.
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfSamplePaperBySubject> call, Throwable t) {
                // Network failure cancels the call, closes the dialog, and shows a generic error.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));

            }
        });
    }
}
