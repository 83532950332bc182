/*
 * Screen listing solved-paper subjects with a cart badge and a free-trial or discount button.
 * onCreate settles isFree from the stored settings before inItUi reads local data, settles free,
 * and hands both flags to SPaperAdapter. onResume refreshes the cart count and the header button,
 * then rebinds the rows so their cart state is looked up again. Row taps open PaperYearActivity
 * with the subject's price and currency for the current country, and cart taps open
 * CartDetailsActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.PracticeDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.YearAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.SolvedPaperModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.solvedpaperyear.PaperYearActivity;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class SolvedPapersActivity extends AppCompatActivity implements SPaperAdapter.onRecyclerSolutionClickListener, View.OnClickListener {
    private List<SolvedPaperModel> solvedPaperList;
    private List<ListPaperSetBySubject> yearList;
    private SPaperAdapter paperAdapter;
    private YearAdapter adapter;
    private RecyclerView rvSolvedPapers;
    private String subId;
    private DatabaseManager databaseManager;
    private TextView tvCount;
    private Preference preference;
    private GetDefaultDiscountResponse defaultDiscountResponse;
    Button btnAddCart;
    View viewTrial;
    CartLocalData cartLocalData;
    RelativeLayout rlCart;
    /**
     * Both start true. free is cleared in inItUi once any subject has a positive INR price, and
     * isFree is cleared in onCreate; the adapter shows paid prices only when both are false.
     */
    boolean free = true;
    boolean isFree = true;
    private String screenEvent = "PP Subject Screen";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solved_papers);
        //getting firebase data consumer instance
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);

        preference = Preference.getInstance(this);

        //checking for currency setting
        PaymentUtility.checkAndSetCurrencySetting(SolvedPapersActivity.this, preference.getCountry());

        // isFree is cleared when getIsFreeSection reports true for Constant.PREVIOUS_PAPER; this
        // must run before inItUi, which passes the flag to the adapter.
        if (Preference.getSetting(getApplicationContext()) != null &&
                PaymentUtility.getIsFreeSection(Constant.PREVIOUS_PAPER, Preference.getSetting(getApplicationContext()))) {
            isFree = false;
        }

        inItHeader();
        inItUi();
    }

    private void inItUi() {
        databaseManager = DatabaseManager.getInstance(this);
        //solved paper
        rvSolvedPapers = findViewById(R.id.rvSolvedPapers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSolvedPapers.setLayoutManager(linearLayoutManager);
        rvSolvedPapers.setNestedScrollingEnabled(false);
        rvSolvedPapers.setHasFixedSize(true);
        solvedPaperList = new ArrayList<>();
        yearList = new ArrayList<>();
        preference = Preference.getInstance(this);
        btnAddCart = findViewById(R.id.btnLogin);
        viewTrial = findViewById(R.id.viewTrial);

        //getting subject id
        Bundle bundle = getIntent().getExtras();
        // Without extras, subId stays null and is passed as is to getPaperSetListBySubjectId.
        if (bundle != null) {
            subId = bundle.getString(Constant.KEY_SUBJECT_ID);
        }
        if (databaseManager != null) {
            solvedPaperList = PracticeDBController.getInstance(SolvedPapersActivity.this).getSolvedPaper();
            yearList = PracticeDBController.getInstance(this).getPaperSetListBySubjectId(subId);

            // Only INR prices are checked, and the loop stops at the first positive one; e.g.
            // prices 0, 0, 149 clear free at the third subject.
            if (solvedPaperList != null) {
                for (int i = 0; i < solvedPaperList.size(); i++) {
                    if (solvedPaperList.get(i).getPriceInr() > 0) {
                        free = false;
                        break;
                    }
                }
            }

            // The adapter gets the flags as values, so later changes to isFree or free here do not
            // reach it.
            paperAdapter = new SPaperAdapter(SolvedPapersActivity.this, solvedPaperList, yearList, preference,isFree,free);
            paperAdapter.notifyDataSetChanged();
            paperAdapter.setOnItemClickListener(this);
            rvSolvedPapers.setAdapter(paperAdapter);
        }
        tvCount = findViewById(R.id.tvCount);
        rlCart = findViewById(R.id.rlCart);
        databaseManager = DatabaseManager.getInstance(this);
        // Appending "" turns the count into the text for the badge.
        tvCount.setText(databaseManager.countCart() + "");
        rlCart.setOnClickListener(this);
        new TouchableView(SolvedPapersActivity.this, rlCart, "Solved Paper");
        tvCount.bringToFront();
        tvCount.invalidate();

        // A default discount message, when present, replaces the button text; without discount
        // data or a message, viewTrial is hidden.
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

    @Override
    protected void onResume() {
        super.onResume();
        // When the package name matches either of the two ids, the add-cart button and the cart
        // icon are hidden and the count is not refreshed.
        if (getPackageName().equalsIgnoreCase("com.velvitec.smartstudy") || getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            paperAdapter.notifyDataSetChanged();
            btnAddCart.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        } else {
            if (tvCount != null && databaseManager != null)
                tvCount.setText(databaseManager.countCart() + "");

            // Either flag turns the button into a disabled free-trial label and hides the cart.
            if (isFree || free) {
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setText("" + getString(R.string.free_trial));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);
            }
            // Runs after the check above, so a stored free date overrides that label with the
            // expiry text.
            if (preference.getFreeDate() != null && !preference.getFreeDate().equalsIgnoreCase("")) {
                btnAddCart.setText("Free Trial Will Expire on " + preference.getFreeDate());
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);
            }
            // Rebinding makes each row query the cart database again, so items added or removed on
            // other screens show correctly.
            paperAdapter.notifyDataSetChanged();

        }

    }

    private void inItHeader() {
        TextView tvTitleHeader = findViewById(R.id.tvTitleHeader);
        ImageView imgBack = findViewById(R.id.im_back);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //setting header
        tvTitleHeader.setText(getString(R.string.tv_solved_papers));
    }
    /**
     * super.onBackPressed finishes the activity first, then setNotEligibleToPaperApiCall runs; the
     * header back arrow only calls finish and skips that call.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClicked();
    }

    private void onBackClicked() {
        Utility.setNotEligibleToPaperApiCall(this);
        finish();
    }

    /**
     * position indexes solvedPaperList, the same list given to the adapter.
     */
    @Override
    public void onItemSolutionClickListener(View view, int position) {
        SolvedPaperModel model = solvedPaperList.get(position);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP Subject List", model.getSubName());

        Intent intent = new Intent(this, PaperYearActivity.class);
        intent.putExtra("subject_id", model.getSubId());
        intent.putExtra("subject_name", model.getSubName());
        intent.putExtra("is_purchased", model.isUserBuySubject());

        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", model.getPriceInr());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", model.getPriceUsd());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree",isFree);
        // The flag is saved before the next screen starts.
        preference.setFromSolvedPaper(true);
        preference.save(this);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The cart icon is the only view registered with this handler.
            case R.id.rlCart:
                startActivity(new Intent(this, CartDetailsActivity.class));
                break;
        }
    }

    /**
     * The adapter calls this after inserting into the cart, so the count reread here already
     * includes the new item.
     */
    @Override
    public void onCartItemAdd() {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Add to cart", null);
        tvCount.setText(databaseManager.countCart() + "");
    }
}
