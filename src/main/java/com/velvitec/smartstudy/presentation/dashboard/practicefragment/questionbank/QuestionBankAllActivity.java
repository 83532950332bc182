/*
 * Shows the question-bank subjects stored in the local practice database, opens a chosen subject
 * in QuestionBankActivity, and manages the cart button and cart count badge. onCreate records the
 * screen view, applies the currency setting, computes isFree from stored settings, and then builds
 * the header and list. Two flags are passed to the list adapter and reused in onResume: isFree
 * from settings, and free, which stays true unless some subject has an INR price above zero.
 * Either flag, or a stored free-trial date, turns the cart button into a non-clickable green label
 * and hides the cart icon. The cart count is refreshed on create, after each add-to-cart callback,
 * and on resume.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank;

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
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.adapter.QuesBankAllAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.QuestionBankActivity;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankAllActivity extends AppCompatActivity implements QuesBankAllAdapter.onQuestionClick, View.OnClickListener {
    /**
     * Stays true when no settings are stored, and is cleared only when getIsFreeSection returns
     * true for the question bank section.
     */
    boolean isFree = true;
    /**
     * Stays true unless a subject with an INR price above zero is found, so an empty or null
     * subject list leaves it true.
     */
    boolean free = true;
    private List<QuestionBankList> qBankVideoModels;
    QuesBankAllAdapter quesBankAllAdapter;
    RecyclerView rvQuestionBank;
    Button btnAddCart;
    DatabaseManager databaseManager;
    CartLocalData cartLocalData;
    private TextView tvCount;
    RelativeLayout rlCart, rl;
    /**
     * Used both as the analytics screen name and as the category of every event this activity
     * tracks.
     */
    private String screenEvent = "Question Bank";
    private GetDefaultDiscountResponse defaultDiscountResponse;
    private Preference preference;
    View viewTrial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_all);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        preference = Preference.getInstance(this);
        PaymentUtility.checkAndSetCurrencySetting(this, preference.getCountry());
        if (Preference.getSetting(getApplicationContext()) == null) {
        } else {
            if (PaymentUtility.getIsFreeSection(Constant.QUESTION_BANK, Preference.getSetting(getApplicationContext()))) {
                isFree = false;
            }
        }
        // inItUi must run here, before onResume, because it assigns btnAddCart, the adapter,
        // tvCount and databaseManager, which onResume uses.
        inItHeader();
        inItUi();

    }

    private void inItUi() {
        // The shared controller is static on SplashActivity, so it is created here when this
        // screen is reached before that field has been set.
        if(SplashActivity.fireBaseDataController == null){
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        rvQuestionBank = findViewById(R.id.rvQuestionBank);
        btnAddCart = (Button) findViewById(R.id.btnLogin);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestionBank.setLayoutManager(linearLayoutManager);
        rvQuestionBank.setHasFixedSize(true);
        qBankVideoModels = new ArrayList<>();
        viewTrial = findViewById(R.id.viewTrial);

        preference = Preference.getInstance(this);
        // Replaces the empty list above; if this returns null, the adapter receives null and the
        // price scan is skipped.
        qBankVideoModels = PracticeDBController.getInstance(QuestionBankAllActivity.this).getQuesBank();
        if (qBankVideoModels != null) {
            // Stops at the first paid subject. Example: INR prices 0, 0, 150 set free to false at
            // the third entry.
            for (int i = 0; i < qBankVideoModels.size(); i++) {
                if (qBankVideoModels.get(i).getPriceInr() > 0) {
                    free = false;
                    break;
                }
            }
        }
        // The country lets the adapter choose between price columns, and both free flags go in
        // unchanged.
        quesBankAllAdapter = new QuesBankAllAdapter(this, qBankVideoModels, preference.getCountry(), isFree, free);
        quesBankAllAdapter.notifyDataSetChanged();
        quesBankAllAdapter.setOnItemClickListener(this);
        rvQuestionBank.setAdapter(quesBankAllAdapter);
        tvCount = (TextView) findViewById(R.id.tvCount);
        rlCart = findViewById(R.id.rlCart);
        rl = findViewById(R.id.rl);
        databaseManager = DatabaseManager.getInstance(this);
        tvCount.setText("" + databaseManager.countCart());
        new TouchableView(this, rlCart, "Question Bank");

        // Raises the badge above its siblings in the same parent so the count is drawn over the
        // cart icon, then forces a redraw.
        tvCount.bringToFront();
        tvCount.invalidate();
        defaultDiscountResponse = Preference.getDefaultDiscountData(getApplicationContext());

        // A promo message from the discount data restyles the button as a bordered green button
        // showing that message. Without the data or a message, the trial view is hidden. onResume
        // may later overwrite this button text and style.
        if(defaultDiscountResponse!=null){
            String msg =  PaymentUtility.getDefaultMessage(defaultDiscountResponse);

            if(msg!=null){
                btnAddCart.setText(msg);
                btnAddCart.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                btnAddCart.setTextColor(getResources().getColor(R.color.oye_green));
            }else {
                viewTrial.setVisibility(View.GONE);
            }
        }else {
            viewTrial.setVisibility(View.GONE);
        }

    }

    private void inItHeader() {
        TextView tvTitleHeader = findViewById(R.id.tvTitleHeader);
        ImageView im_back = findViewById(R.id.im_back);
        im_back.setVisibility(View.VISIBLE);

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow simply closes this screen.
                finish();
            }
        });
        tvTitleHeader.setText(getString(R.string.tvQuestionBank));

    }

    @Override
    public void onItemClick(View view, int position) {

        // Position indexes the same list given to the adapter, so both must stay in step.
        QuestionBankList qBankVideoModel = qBankVideoModels.get(position);
        Intent intent = new Intent(QuestionBankAllActivity.this, QuestionBankActivity.class);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "QB Subject List", qBankVideoModel.getSubName());
        intent.putExtra(Constant.KEY_SUBJECT_NAME, qBankVideoModel.getSubName());
        intent.putExtra(Constant.KEY_SUBJECT_ID, qBankVideoModel.getSubQuesID());
        intent.putExtra("is_purchased", qBankVideoModel.isUserBuySubject());
        // The stored country must be non-null. India gets the INR price and currency; every other
        // country gets USD.
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", qBankVideoModel.getPriceInr());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", qBankVideoModel.getPriceUsd());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree", isFree);


        startActivity(intent);
    }

    @Override
    public void onCartItemAdd() {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Add to cart", null);
        tvCount.setText("" + databaseManager.countCart());

    }

    @Override
    public void onClick(View v) {
        // Only the cart layout is handled here, and clicking it opens the cart details screen.
        if (v.getId() == R.id.rlCart) {
            Intent intent = new Intent(QuestionBankAllActivity.this, CartDetailsActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception is printed and ignored, so the button and badge updates below still run.
        try {
            quesBankAllAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For these two package names, the cart button and cart icon are hidden, and none of the
        // trial or count logic below runs.
        if (getPackageName().equalsIgnoreCase("com.velvitec.smartstudy") || getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            btnAddCart.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        } else {
            if (tvCount != null && databaseManager != null)
                tvCount.setText("" + databaseManager.countCart());
            // Replaces the promo styling set in inItUi with a non-clickable green free-trial label
            // and hides the cart icon.
            if (isFree || free) {
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setText("" + getString(R.string.free_trial));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);
            }
            // Checked after the block above, so a non-empty free date wins the label text, showing
            // when the trial expires, even when the flags already applied.
            if (preference.getFreeDate() != null && !preference.getFreeDate().equalsIgnoreCase("")) {
                btnAddCart.setText("Free Trial Will Expire on " + preference.getFreeDate());
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);
            }
        }
    }
}
