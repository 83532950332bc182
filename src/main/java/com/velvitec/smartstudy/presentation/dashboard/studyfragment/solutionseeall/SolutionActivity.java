/*
 * Shows textbook solutions from the local study database in a vertical list. Textbooks whose id is
 * recorded for the textbook module in the module status store are filtered out first. Tapping a
 * row saves that textbook's id and name to Preference and opens the chapter screen. onCreate
 * obtains the module status controller before building the list, because the filter depends on it.
 * Both the header back arrow and the system back key go through onBackClicked before the screen
 * closes.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndividualChapActivity;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class SolutionActivity extends AppCompatActivity implements
        SolutionDetailAdapter.onRecyclerViewItemClickListener {

    private RecyclerView rvSolutionsDetails;
    private SolutionDetailAdapter adapter;
    private List<TextBookSolution> solutionsList;
    private DatabaseManager databaseManager;
    private String screenEvent = "Textbook Solution";
    private Preference preference;

    ModuleStatusDBController moduleStatusDBController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
        // This has to be set before inItUi runs, because the filter loop there queries it.
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItHeader();
        inItUi();
        // The shared static controller is created here only if nothing has set it yet. Then this
        // screen's activity is recorded through it.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void inItUi() {
        preference = Preference.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        rvSolutionsDetails = findViewById(R.id.rvSolutionsDetails);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSolutionsDetails.setLayoutManager(gridLayoutManager);
        rvSolutionsDetails.setHasFixedSize(true);

        solutionsList = new ArrayList<>();
        solutionsList = StudyDBController.getInstance(this).getTextBookSolutionList();

        // Removing an entry shifts later ones left, so i-- makes the loop check the same index
        // again. For example, with A, B and C where A and B are excluded, A is removed at 0, then
        // B is checked and removed at 0, then C is kept.
        for (int i=0;i<solutionsList.size();i++){
            if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_TB,solutionsList.get(i).getTextBookId())){
                solutionsList.remove(i);
                i--;
            }
        }

        // The adapter gets this same filtered list object, so positions from clicks index
        // solutionsList directly.
        adapter = new SolutionDetailAdapter(this, solutionsList);
        adapter.setOnItemClickListener(this);
        rvSolutionsDetails.setAdapter(adapter);

    }

    private void inItHeader() {
        TextView headerTitle = (TextView) findViewById(R.id.tvTitleHeader);
        ImageView imgBack = (ImageView) findViewById(R.id.im_back);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        headerTitle.setText(getString(R.string.txt_solutions));
    }

    @Override
    public void onItemSolDetailClickListener(View v, int position) {

        // The position maps straight into solutionsList because the adapter displays that same
        // list.
        TextBookSolution singlNotes = solutionsList.get(position);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Solution Click", singlNotes.getTextBookName());
        Intent intent = new Intent(SolutionActivity.this, IndividualChapActivity.class);
        intent.putExtra(Constant.KEY_SUB_TITLE, singlNotes.getTextBookName());
        // The textbook id is passed on only through Preference; the intent carries just the name.
        preference.setTextBookId(singlNotes.getTextBookId());
        preference.setTextBookName(singlNotes.getTextBookName());
        preference.save(this);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClicked();
    }

    /**
     * Both back paths end here. The flag is set before finish() so that it is recorded whichever
     * way the user leaves.
     */
    private void onBackClicked() {
        Utility.setNotEligibleToSolutionApiCall(this);
        finish();
    }
}
