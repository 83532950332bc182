/*
 * Shows the questions of one sample paper as a four-column grid, and lets the user open a
 * question, download the paper's PDF into app storage and mark the paper solved. onCreate reads
 * the paper and display values from the launching intent's extras. inItHeader then wires the back
 * and close icons, and inItUi loads the questions from the local sample-paper database into
 * SampleGridAdapter. A grid tap comes back through onQuestionClick, which stores the position in
 * Preference and replaces this screen with SamplePaperQuesAnsActivity, passing the same extras on.
 * The view row runs RegisterToken, whose background step calls DownloadFile with the file from
 * getPath. The mark row calls MarkasSolved, whose onSuccess or onError callback updates the label
 * and database or shows the error.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.samplegridview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.SamplePaperDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.SampleQuesAnsModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.MarkasSolved;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.SamplePaperQuesAnsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.SamplePaperQuesAnsModel;
import com.velvitec.smartstudy.repository.pojo.rfmarksolved.RfMarkSolved;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SampleGridActivity extends AppCompatActivity implements SampleGridAdapter.onQuestionIndexClickListener, View.OnClickListener, MarkasSolved.callbacks {

    private RecyclerView rvQuestionsGrid;
    private TextView tvTopicHeader, tvTitleHeader;
    private Preference preference;
    private List<SampleQuesAnsModel> quesList;
    private String chapterName;
    private String subjectName;
    private String subjectId;
    private String chapterId;
    private String isChapter, favInfoHeading, favInfoDescription, quesTypeName;
    private String samplePaperId, typeSamplePaperWorksheet, samplePaperUrl;

    private Button btnSave;
    /**
     * Taken from the first question's download flag; 0 is also the value kept when the question
     * list is null or empty, and it selects the save-offline label.
     */
    private int isDownload;
    View linView, linMark;
    /**
     * Static, so the value read from the latest launching intent is shared by every instance and
     * forwarded unchanged to the question screen.
     */
    public static boolean isHidden = false;
    private SamplePaperGridAdapter adapter;
    int selectedQuestionIndex;
    /**
     * Its text doubles as the solved state: onClick sends no mark request while it reads "Solved".
     */
    TextView txtMarkSolve;
    /**
     * Only the extra read in onCreate sets this; it switches the label to Solved and is forwarded
     * on question taps, while onSuccess changes the label but not this field.
     */
    boolean isSolved = false;
    MarkasSolved markasSolved;
    ProgressDialog progressDialog;


    // Async Task class //


    private class RegisterToken extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Replaces the dialog created in onCreate, so the onPostExecute below dismisses the
            // one shown here.
            progressDialog = new ProgressDialog(SampleGridActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs on a worker thread, so the folder and empty-file creation inside getPath also
            // happens off the main thread.
            DownloadFile(samplePaperUrl, getPath());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // DownloadFile reports its outcome only through the static downloadFailed flag, which
            // it resets when it starts, so this reads the result of the call just made.
            if (downloadFailed) {
                Utility.showErrorSnackBar(findViewById(android.R.id.content), "PDF download failed");
            } else {
                Utility.showSnackBar(findViewById(android.R.id.content), "PDF downloaded successfully");
            }
            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }


    }


    // DownloadFile URL stream //


    private static volatile boolean downloadFailed;

    /**
     * The parameter named directory is the PDF target file itself, not a folder; for a target
     * ending in 42.pdf the bytes are first written to 42.pdf.part beside it.
     */
    public static void DownloadFile(String fileURL, File directory) {
        // The bytes go to a side file that replaces the target only after a complete read. Any
        // exception is printed and recorded in downloadFailed.
        File part = new File(directory.getPath() + ".part");
        FileOutputStream f = null;
        InputStream in = null;
        HttpURLConnection c = null;
        // Reset before any work so a failure from an earlier call does not carry into this result;
        // volatile because the main thread reads it in onPostExecute after this worker thread
        // writes it.
        downloadFailed = false;
        try {
            f = new FileOutputStream(part);
            URL u = new URL(fileURL);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.connect();
            in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream and never 0 for this non-empty buffer, so the loop
            // ends only at the end of the data, and each pass writes just the len1 bytes actually
            // read.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            // Closed before the rename so every written byte is in the part file when it takes the
            // target's place; the second close in finally then has no further effect.
            f.close();
            // getPath has already created an empty file at the target, so the rename replaces it;
            // a false result becomes an exception so the catch handles it like any other failure.
            if (!part.renameTo(directory)) {
                throw new IOException("Rename failed");
            }
        } catch (final Exception e) {
            downloadFailed = true;
            // Drops the partial bytes and leaves the target file as it was before the call.
            part.delete();
            e.printStackTrace();
        } finally {
            // Each resource is closed in its own try so one failing close does not skip the
            // others.
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            try {
                if (f != null) f.close();
            } catch (IOException ignored) {
            }
            if (c != null) c.disconnect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_paper_grid);

        bankListHashMap = new HashMap<>();

        Bundle b = getIntent().getExtras();

        quesList = new ArrayList<>();

        progressDialog = new ProgressDialog(this);

        // Creates the shared controller held on SplashActivity when it is still null, so the
        // insertDataActivity call below always has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }

        SplashActivity.fireBaseDataController.insertDataActivity();

        markasSolved = new MarkasSolved(this);

        // Without extras the strings stay null, isSolved stays false, selectedQuestionIndex stays
        // 0, and the static isHidden keeps whatever value it already had.
        if (b != null) {
            favInfoHeading = b.getString(Constant.KEY_HEADING_TITLE);
            favInfoDescription = b.getString(Constant.KEY_DESCRIPTION_TITLE);
            chapterId = b.getString(Constant.KEY_CHAPTER_ID);
            subjectId = b.getString(Constant.KEY_SUBJECT_ID);
            isChapter = b.getString(Constant.KEY_IS_CHAPTER);
            chapterName = b.getString(Constant.KEY_CHAPTER_NAME);
            quesTypeName = b.getString(Constant.KEY_QUES_TYPE_NAME);
            samplePaperId = b.getString(Constant.KEY_SAMPLE_PAPER_ID);
            typeSamplePaperWorksheet = b.getString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
            samplePaperUrl = b.getString(Constant.KEY_SAMPLE_PAPER_URL);
            isSolved = b.getBoolean(Constant.KEY_SAMPLE_PAPER_SOLVED);
            isHidden = b.getBoolean(Constant.KEY_HIDDEN);
            // 0-based grid position to highlight; defaults to 0, the first cell.
            selectedQuestionIndex = b.getInt(Constant.KEY_SLECTED_QUE, 0);

        }


        linView = findViewById(R.id.linView);
        linMark = findViewById(R.id.linMark);

        txtMarkSolve = findViewById(R.id.txtMarkSolve);
        linMark.setOnClickListener(this);
        linView.setOnClickListener(this);

        if (isSolved) {
            txtMarkSolve.setText("Solved");
        }


        inItHeader();

        inItUi();


    }

    /**
     * Binds the header and grid views, loads the questions stored for samplePaperId and subjectId,
     * and styles the save button from the first question's download flag.
     */
    private void inItUi() {
        rvQuestionsGrid = findViewById(R.id.rvQuestionsGrid);
        tvTopicHeader = findViewById(R.id.tvTopicHeader);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        btnSave = findViewById(R.id.btnSave);
        rvQuestionsGrid.setLayoutManager(new GridLayoutManager(this, 4));
        rvQuestionsGrid.setHasFixedSize(true);
        quesList = SamplePaperDBController.getInstance(this).getQuestionBank(samplePaperId, subjectId);
        sampleGridAdapter = new SampleGridAdapter(this, quesList, selectedQuestionIndex);
        rvQuestionsGrid.setAdapter(sampleGridAdapter);
        sampleGridAdapter.setOnQuesIndexClick(this);

        // Both header values come from the first question only; with a null or empty list
        // subjectName stays null and isDownload keeps 0.
        if (quesList != null && quesList.size() > 0) {
            isDownload = quesList.get(0).getIsDownloaded();
            subjectName = quesList.get(0).getSubjectName();

        }

        tvTopicHeader.setText(chapterName);
        tvTitleHeader.setText(subjectName);
        btnSave.setOnClickListener(this);

        // 0 shows save_offline; any other value shows save_online in white text on a green filled
        // background.
        if (isDownload == 0) {
            btnSave.setText(getResources().getString(R.string.save_offline));
        } else {
            btnSave.setText(getResources().getString(R.string.save_online));
            btnSave.setTextColor(Color.parseColor("#FFFFFF"));
            btnSave.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        }

    }


    /**
     * Also assigns preference, which onQuestionClick and the mark row read later.
     */
    private void inItHeader() {
        preference = Preference.getInstance(this);
        ImageView back = findViewById(R.id.im_back);
        ImageView img_cross = findViewById(R.id.imgCross);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Unlike the back arrow, the cross sets a slide-down exit animation before finishing.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                finish();
            }
        });


    }

    SampleGridAdapter sampleGridAdapter;
    HashMap<Integer, ArrayList<SamplePaperQuesAnsModel>> bankListHashMap;


    /**
     * SampleGridAdapter calls this before writing its own preferences, so the grid position stored
     * here is then overwritten with the question's index minus one. FLAG_ACTIVITY_CLEAR_TOP clears
     * anything above an existing SamplePaperQuesAnsActivity in the task, and finish removes this
     * grid in either case.
     */
    @Override
    public void onQuestionClick(View view, int position) {
        SampleQuesAnsModel quesAnsModel = quesList.get(position);
        preference.setFromBankGrid(true);
        preference.setQuesBankIndex(position);
        preference.save(SampleGridActivity.this);
        AnalyticsUtil.getInstance().trackEvent("QB QA Presentation", "QB QA Grid Index Click", null);

        Intent i = new Intent(this, SamplePaperQuesAnsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
        i.putExtra(Constant.KEY_CHAPTER_ID, chapterId);
        i.putExtra(Constant.KEY_CHAPTER_NAME, chapterName);
        i.putExtra(Constant.KEY_IS_CHAPTER, isChapter);
        i.putExtra(Constant.KEY_HEADING_TITLE, favInfoHeading);
        i.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
        i.putExtra(Constant.KEY_IS_CHAPTER, isChapter);
        i.putExtra(Constant.KEY_QUES_TYPE_NAME, quesTypeName);
        i.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
        // Sends the solved flag read at launch, not the current label text.
        i.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
        i.putExtra(Constant.KEY_HIDDEN, isHidden);
        i.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeSamplePaperWorksheet);
        i.putExtra(Constant.KEY_SAMPLE_PAPER_URL, samplePaperUrl);
        startActivity(i);
        finish();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linView:
                // The download starts only when a connection is available; otherwise a snackbar
                // asks the user to check it.
                if (Utility.checkInternetConnection(this)) {
                    new RegisterToken().execute();
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.check_internet));
                }
                break;

            case R.id.linMark:
                // Once onSuccess or the launch extra has set the label to Solved, later taps send
                // nothing; the request carries the header from Preference and the paper id.
                if (!txtMarkSolve.getText().toString().equalsIgnoreCase("Solved")) {
                    markasSolved.markasSolved(preference.getHeader(),
                            samplePaperId);
                }
                break;
        }
    }

    /**
     * Builds filesDir/<img_path>/samplePaper/<samplePaperId>.pdf, creating any missing folders and
     * an empty file there; id 42 gives .../samplePaper/42.pdf. Any exception is swallowed, and one
     * thrown before the final path is set leaves the returned File with an empty path.
     */
    public File getPath() {
        File file = new File("");
        try {
            String path = getFilesDir().getPath() + "/" + getString(R.string.img_path);
            File mainFile = new File(path);
            if (mainFile.exists() == false) {
                mainFile.mkdirs();
            }
            File subFile = new File(mainFile, "samplePaper");
            if (subFile.exists() == false) {
                subFile.mkdir();
            }
            String pdfPath = subFile.getPath() + "/" + samplePaperId + ".pdf";
            file = new File(pdfPath);
            if (file.exists() == false) {
                file.createNewFile();
            }

        } catch (Exception e) {

        }
        return file;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onError(String message) {
        // Concatenating with an empty string turns a null message into the text null.
        Utility.showErrorSnackBar(findViewById(android.R.id.content), "" + message);

    }

    @Override
    public void onSuccess(RfMarkSolved rfMarkSolved) {
        // The label change alone blocks further mark requests; the database update records the
        // solved state for samplePaperId.
        txtMarkSolve.setText("Solved");
        SamplePaperDBController.getInstance(this).updateSolved(samplePaperId);
    }
}
