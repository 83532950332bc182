/*
 * Shows a two-column grid of exam analysis subjects passed in through the launching intent, and
 * decides per subject whether a tap opens the graph screen or shows a buy prompt. onCreate sets
 * isFree from the section settings, then initilized binds the views and the cart badge, and
 * getIntentData loads the list, computes free and builds the adapter; onResume uses that adapter,
 * so it must exist by then. The free flag stays true only while no subject has an INR price above
 * zero. In most builds onResume refreshes the cart count and turns the cart button into a
 * non-clickable trial label when a flag or a stored free-trial date applies.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.examanalysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.SeeAllExamAnalysisAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.repository.pojo.rfpractice.ExamAnalysis;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class SeeAllExamAnalysisActivity extends AppCompatActivity implements View.OnClickListener, SeeAllExamAnalysisAdapter.onRecyclerSolutionClickListener {
    private RecyclerView recycleExamAnalyies;
    /**
     * Replaced in getIntentData by the intent extra, so it is null when that extra is missing.
     */
    List<ExamAnalysis> mAnalysisModelList;
    /**
     * Cleared by getIntentData at the first subject with an INR price above zero; an empty or
     * missing list leaves it true.
     */
    boolean free = true;
    SeeAllExamAnalysisAdapter seeAllExamAnalysisAdapter;
    private ImageView im_back;
    private TextView tvTitleHeader;
    private Preference preference;
    private TextView tvCount;
    Button btnAddCart;
    RelativeLayout rlCart;
    DatabaseManager databaseManager;
    View viewTrial;
    private GetDefaultDiscountResponse defaultDiscountResponse;
    /**
     * Starts true and becomes false only when settings exist and PaymentUtility reports the
     * pattern analysis section as free.
     */
    boolean isFree = true;
    // cart local data
    CartLocalData cartLocalData;
    static boolean isBuySubject;
    private String screenEvent = "Exam Analysis";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_exam_analysis);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        preference = Preference.getInstance(this);

        PaymentUtility.checkAndSetCurrencySetting(this, preference.getCountry());
        // Creates the shared controller here when it was not already set before this screen
        // opened.
        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        SplashActivity.fireBaseDataController.insertDataActivity();
        // With no stored settings the isFree field keeps its initial true; the local isFree below
        // shadows the field, hence this.isFree.
        if (Preference.getSetting(getApplicationContext()) != null) {
            String section = Constant.PATTERN_ANALYSIS;
            boolean isFree = PaymentUtility.getIsFreeSection(section, Preference.getSetting(getApplicationContext()));

            if (isFree) {

                this.isFree = false;
            }
        }
        // initilized must run first because getIntentData uses recycleExamAnalyies, tvTitleHeader
        // and im_back, which it binds.
        initilized();
        getIntentData();
    }

    private void initilized() {
        mAnalysisModelList = new ArrayList<>();
        recycleExamAnalyies = findViewById(R.id.recycleExamAnalyies);
        im_back = findViewById(R.id.im_back);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        im_back.setOnClickListener(this);
        btnAddCart = findViewById(R.id.btnLogin);
        tvCount = findViewById(R.id.tvCount);
        viewTrial = findViewById(R.id.viewTrial);
        rlCart = findViewById(R.id.rlCart);
        databaseManager = DatabaseManager.getInstance(this);
        // The badge shows the total number of cart rows; the empty-string concatenation turns the
        // count into text.
        tvCount.setText("" + databaseManager.countCart());
        databaseManager.countSectionCart(Constant.COLUMN_CART_EXAM_ANALYSIS);
        new TouchableView(this, rlCart, "Exam Analysis");
        tvCount.bringToFront();
        tvCount.invalidate();
        // A default discount message, when one can be built, replaces the button text; with no
        // discount data or no message the trial view is hidden.
        defaultDiscountResponse = Preference.getDefaultDiscountData(getApplicationContext());
        if (defaultDiscountResponse != null) {
            String defaultMessage = PaymentUtility.getDefaultMessage(defaultDiscountResponse);
            if (defaultMessage != null) {
                btnAddCart.setText(defaultMessage);
            } else {
                viewTrial.setVisibility(View.GONE);
            }
        } else {
            viewTrial.setVisibility(View.GONE);
        }

    }

    private void getIntentData() {
        preference = Preference.getInstance(this);
        // Unchecked cast of the serializable extra; if the key is absent the adapter receives a
        // null list.
        mAnalysisModelList = (List<ExamAnalysis>) getIntent().getSerializableExtra("analyieslist");
        recycleExamAnalyies.setLayoutManager(new GridLayoutManager(this, 2));
        recycleExamAnalyies.setHasFixedSize(true);
        if (mAnalysisModelList != null) {
            // Example: INR prices [0, 0, 499] clear free at index 2 and stop the loop; [0, 0]
            // leave free true.
            for (int i = 0; i < mAnalysisModelList.size(); i++) {
                if (mAnalysisModelList.get(i).getPriceInr() > 0) {
                    free = false;
                    break;
                }
            }
        }
        seeAllExamAnalysisAdapter = new SeeAllExamAnalysisAdapter(this, mAnalysisModelList, preference.getCountry(), isFree, free);
        recycleExamAnalyies.setAdapter(seeAllExamAnalysisAdapter);
        tvTitleHeader.setText(getResources().getString(R.string.tvAnalysis));
        im_back.setVisibility(View.VISIBLE);
        // Registers this activity so the adapter's subject taps and cart additions reach
        // onItemSubjectClickListener and onCartItemAdd.
        seeAllExamAnalysisAdapter.setonItemSubjectClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rlCart:
                Intent intentCart = new Intent(this, CartDetailsActivity.class);
                startActivity(intentCart);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For these two package names the cart button and cart icon are always hidden, and none of
        // the trial or count logic below runs.
        if (getPackageName().equalsIgnoreCase("com.velvitec.smartstudy") || getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            btnAddCart.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
            seeAllExamAnalysisAdapter.notifyDataSetChanged();
        } else {
            if (tvCount != null && databaseManager != null) {
                tvCount.setText("" + databaseManager.countCart());
            }



            // When either flag is set, the cart button becomes a green, non-clickable free-trial
            // label and the cart icon is hidden.
            if (isFree || free) {
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setText("" + getString(R.string.free_trial));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);
            }
            // A non-empty stored free date does the same with an expiry message; it runs after the
            // block above, so its text wins when both apply.
            if (preference.getFreeDate() != null && !preference.getFreeDate().equalsIgnoreCase("")) {
                btnAddCart.setText("Free Trial Will Expire on " + preference.getFreeDate());
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);
            }
            seeAllExamAnalysisAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onItemSubjectClickListener(View v, int pos) {
        // Chooses the price by country, using INR for India and USD otherwise; for example, a
        // subject priced 0 INR and 5 USD counts as free only for an Indian user.
        double price = preference.getCountry().equalsIgnoreCase(Constant.INDIA) ? mAnalysisModelList.get(pos).getPriceInr() :
                mAnalysisModelList.get(pos).getPriceUsd();
        // Access is granted when isFree is set, the user bought the subject, the price is zero, or
        // a free-trial date is stored; any other tap shows a buy prompt instead.
        if (isFree || mAnalysisModelList.get(pos).isUserBuySubject() || price == 0 || !preference.getFreeDate().equalsIgnoreCase(""))
        {Intent intent = new Intent(SeeAllExamAnalysisActivity.this, ActivityGraph.class);
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "EA Subject Click", mAnalysisModelList.get(pos).getSubName());
            intent.putExtra("subjectId", mAnalysisModelList.get(pos).getSubId());
            intent.putExtra("subjectName", mAnalysisModelList.get(pos).getSubName());
            // The INR price is passed whatever the user's country is.
            intent.putExtra("subjectPrice", mAnalysisModelList.get(pos).getPriceInr());
            startActivity(intent);
            }
        else {
            Utility.showErrorSnackBar(v, "Buy now to see the Exam Analysis");
        }

    }

    @Override
    public void onCartItemAdd() {
        tvCount.setText("" + databaseManager.countCart());
    }
}
