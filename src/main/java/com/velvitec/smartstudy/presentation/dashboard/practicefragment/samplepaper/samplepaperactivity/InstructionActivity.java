/*
 * Shows the instruction screen before a sample paper or worksheet opens. onCreate reads the
 * paper's details from the launching Intent's extras, calls insertDataActivity on the shared
 * FireBaseDataController, and sets the header and a start prompt. Tapping the main area needs a
 * network connection or a saved PDF of the paper; it then sets the sample-paper-started flag in
 * Preference and passes the same details on to SamplePDFActivity before finishing this screen. The
 * back view only finishes the activity.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.io.File;

public class InstructionActivity extends AppCompatActivity {
    View im_back;
    TextView tvTitleHeader;
    private  String samplePaperId;
    int quesCount;
    private  String samplePaperName;
    private  String subjectId;
    private  String samplePaperUrl;
    Preference preference;
    View linearActivity;
    TextView text1;
    private String typeModule;
    private String stSamplePaperOrWorkSheet;
    private String ansPdf;
    private boolean stInstitudeType;
    boolean isSolved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        Bundle bundleInstruction = getIntent().getExtras();
        preference = Preference.getInstance(InstructionActivity.this);

        linearActivity = findViewById(R.id.linearActivity);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        text1 = (TextView) findViewById(R.id.text1);
        im_back = findViewById(R.id.im_back);

        // The controller is a static field on SplashActivity; it is created here when this screen
        // is reached with it still null, so insertDataActivity is never called on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        // With no extras, every field keeps its default: null strings, quesCount 0 and both
        // booleans false.
        if (bundleInstruction!=null) {
            subjectId = bundleInstruction.getString(Constant.KEY_SUBJECT_ID);
            samplePaperId = bundleInstruction.getString(Constant.KEY_SAMPLE_PAPER_ID);
            // getBoolean and getInt fall back to false and 0 when a key is missing, so a paper not
            // flagged as solved is treated as unsolved.
            isSolved = bundleInstruction.getBoolean(Constant.KEY_SAMPLE_PAPER_SOLVED);
            samplePaperName = bundleInstruction.getString(Constant.KEY_SAMPLE_PAPER_NAME);
            samplePaperUrl = bundleInstruction.getString(Constant.KEY_SAMPLE_PAPER_URL);
            quesCount = bundleInstruction.getInt(Constant.KEY_SAMPLE_PAPER_QUESTION_COUNT,0);
            // typeModule and stSamplePaperOrWorkSheet read the same extra key, so they always hold
            // the same value.
            typeModule = bundleInstruction.getString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
           ansPdf = bundleInstruction.getString(Constant.KEY_SAMPLE_WORKSHEET_URL);
           stInstitudeType = bundleInstruction.getBoolean(Constant.KEY_TYPE);
           stSamplePaperOrWorkSheet = bundleInstruction.getString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
        }
        text1.setText(getResources().getString(R.string.how_to_start)+" "+typeModule);
        tvTitleHeader.setVisibility(View.VISIBLE);
        tvTitleHeader.setText("Instructions");
        linearActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is filesDir/<img_path string>/samplePaper/<samplePaperId>.pdf; for a
                // paper id of 42 the file checked is .../samplePaper/42.pdf.
                String filePath = getFilesDir()
                        .getPath() + "/" + getString(R.string.img_path) + "/samplePaper/" + samplePaperId + ".pdf";
                File file = new File(filePath);
                // Start only when online or the paper is already downloaded
                if (!Utility.checkInternetConnection(InstructionActivity.this) && !file.exists()) {
                } else {
                    preference.setSamplePaperActivtyStarted(true);
                    preference.save(InstructionActivity.this);
                    Intent intent = new Intent(InstructionActivity.this, SamplePDFActivity.class);

                    intent.putExtra(Constant.KEY_SUBJECT_ID,subjectId);
                    // The subject name is read straight from the launching Intent at tap time
                    // instead of from a field, and is forwarded unchanged.
                    intent.putExtra(Constant.KEY_SUBJECT_NAME,getIntent().getStringExtra(Constant.KEY_SUBJECT_NAME));
                    intent.putExtra(Constant.KEY_SAMPLE_PAPER_ID, samplePaperId);
                    intent.putExtra(Constant.KEY_SAMPLE_PAPER_SOLVED, isSolved);
                    intent.putExtra(Constant.KEY_SAMPLE_PAPER_NAME,samplePaperName);
                    intent.putExtra(Constant.KEY_SAMPLE_PAPER_URL,samplePaperUrl);
                    intent.putExtra(Constant.KEY_SAMPLE_PAPER_QUESTION_COUNT,quesCount);
                    // The status extra is always the fixed string "1" from this screen, whatever
                    // the paper's state.
                    intent.putExtra(Constant.KEY_SAMPLE_PAPER_STATUS,"1");
                    intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER,typeModule);
                    intent.putExtra(Constant.KEY_SAMPLE_WORKSHEET_URL,ansPdf);
                    intent.putExtra(Constant.KEY_TYPE,stInstitudeType);
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack, so leaving the PDF
                    // screen does not return to the instructions.
                    finish();
                }
            }
        });
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
