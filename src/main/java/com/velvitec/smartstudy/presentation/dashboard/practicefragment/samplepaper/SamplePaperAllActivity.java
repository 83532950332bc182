/*
 * Lists the locally stored sample papers or worksheets for one input type, which is chosen by an
 * Intent extra, in a RecyclerView with cart and free-trial controls. onCreate first sets the
 * isFree flag from the stored settings. It then calls inItUi, which calls getData to read the
 * extra, set the header and load the list from PracticeDBController before the adapter is built
 * around that same list. The adapter reports row taps, which open SamplePaperActivity with subject
 * and price extras, and cart additions, which refresh the cart count. onResume re-renders the rows
 * and restyles the bottom button based on the package name, the free flags and any stored
 * free-trial date.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper;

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
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.adpater.SamplePaperAllAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.SamplePaperActivity;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;

import java.util.ArrayList;
import java.util.List;

public class SamplePaperAllActivity extends AppCompatActivity
        implements SamplePaperAllAdapter.onRecyclerViewItemClickListener, View.OnClickListener {

    SamplePaperAllAdapter samplePaperAllAdapter;
    RecyclerView rvSolvedPaper;
    /**
     * Starts true. onCreate sets it false only when settings exist and
     * PaymentUtility.getIsFreeSection returns true for the sample paper section. The value goes to
     * the adapter and to SamplePaperActivity.
     */
    boolean isFree = true;
    /**
     * Starts true. getData clears it as soon as any loaded paper has an INR price above zero.
     * Together with isFree it decides whether onResume shows the free-trial button.
     */
    boolean free = true;
    /**
     * getData replaces this with the database list, and the adapter receives the same reference,
     * so a tapped row's position indexes the list the adapter draws.
     */
    private List<SamplePaper> samplePapersList;
    private TextView tvCount;
    RelativeLayout rlCart, rl;
    DatabaseManager databaseManager;
    private Preference preference;
    private GetDefaultDiscountResponse defaultDiscountResponse;
    View viewTrial;



    private String screenEvent = "Sample Paper";
    /**
     * Filled from the Intent extra in getData. It picks the header, the database query and the
     * adapter's cart item type, and it is forwarded to SamplePaperActivity.
     */
    private String inputType = "";
    private String headerName = "";
    Button btnAddCart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_all);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        preference = Preference.getInstance(this);
        PaymentUtility.checkAndSetCurrencySetting(this, preference.getCountry());
        // getSetting is checked for null before its result is passed to getIsFreeSection.
        if(Preference.getSetting(getApplicationContext())!=null && PaymentUtility.getIsFreeSection(Constant.SAMPLE_PAPER,Preference.getSetting(getApplicationContext())) ) {
            isFree = false;
        }

        // headerName is still empty here, so this call wires the back button and sets a blank
        // title. getData calls inItHeader again once the name is known.
        inItHeader();
        inItUi();

        //firebase code for data updation

        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        // The shared controller lives in a static field on SplashActivity and is created just
        // above when still null, so this call always has an instance.
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    private void inItUi() {
        rvSolvedPaper = findViewById(R.id.rvQuestionBank);
        btnAddCart=findViewById(R.id.btnLogin);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSolvedPaper.setLayoutManager(linearLayoutManager);
        rvSolvedPaper.setHasFixedSize(true);
        // Placeholder only; getData replaces it with the database list.
        samplePapersList = new ArrayList<>();
        viewTrial=findViewById(R.id.viewTrial);
        preference = Preference.getInstance(this);

        // Must run before the adapter is built, because it sets inputType, free and the list the
        // constructor receives. Building the adapter first would leave it with the empty
        // placeholder list and the initial flag values.
        getData();
        samplePaperAllAdapter = new SamplePaperAllAdapter(this, samplePapersList, preference.getCountry(), isFree,free, inputType);
        samplePaperAllAdapter.notifyDataSetChanged();
        samplePaperAllAdapter.setOnItemClickListener(this);
        rvSolvedPaper.setAdapter(samplePaperAllAdapter);

        tvCount = findViewById(R.id.tvCount);
        rlCart = findViewById(R.id.rlCart);
        rl = findViewById(R.id.rl);
        databaseManager = DatabaseManager.getInstance(this);
        // The count comes from the local cart table; onCartItemAdd and onResume refresh it the
        // same way.
        tvCount.setText(databaseManager.countCart() + "");
        TouchableView touchableView = new TouchableView(this, rlCart, "Sample Paper");
        tvCount.bringToFront();
        tvCount.invalidate();

        // When a default discount yields a message, the bottom button shows it in the bordered
        // style. With no discount data or no message, the trial view is hidden instead. onResume
        // may overwrite this text later.
        defaultDiscountResponse = Preference.getDefaultDiscountData(getApplicationContext());
        if (defaultDiscountResponse != null) {

            String message = PaymentUtility.getDefaultMessage(defaultDiscountResponse);
            if (message != null) {
                btnAddCart.setText(message);
                btnAddCart.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
                btnAddCart.setTextColor(getResources().getColor(R.color.oye_green));
            }
            else{
                viewTrial.setVisibility(View.GONE);
                }
        }
        else{
            viewTrial.setVisibility(View.GONE);
        }



    }

    private void getData() {

        Intent intent = getIntent();
        if (intent != null) {
            inputType = intent.getStringExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
        }
        // Only the two known keys set headerName; any other value leaves the title empty.
        if (inputType.equals(Constant.KEY_SAMPLE_PAPER)) {
            headerName = Constant.SAMPLE_PAPER;
        }
        else if (inputType.equals(Constant.KEY_WORKSHEET)) {
            headerName = Constant.KEY_WORKSHEET;
        }
        inItHeader();
        samplePapersList = PracticeDBController.getInstance(this).getSamplePaper(inputType);
        // The loop stops at the first paper whose INR price is above zero and clears free. If the
        // list is empty or every price is zero, free stays true. Example: prices 0, 0, 150 make
        // free false at the third item.
        if(samplePapersList!=null && samplePapersList.size()>0){
            for (int i = 0; i <samplePapersList.size() ; i++) {
                if(samplePapersList.get(i).getiNRSamplePaper()>0){
                    free = false;
                    return;
                }
            }
        }

    }

    private void inItHeader() {
        TextView headerTitle = findViewById(R.id.tvTitleHeader);
        ImageView im_back = findViewById(R.id.im_back);
        im_back.setVisibility(View.VISIBLE);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headerTitle.setText(this.headerName);
    }


    @Override
    public void onItemClickListener(View view, int position) {


        // The position indexes samplePapersList, the same list the adapter was given.
        SamplePaper samplePaper = samplePapersList.get(position);
        Intent intent = new Intent(this, SamplePaperActivity.class);

        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Sample Paper Subject List",samplePaper.getSubjectName());

            intent.putExtra(Constant.KEY_SUBJECT_NAME, samplePaper.getSubjectName());
            intent.putExtra(Constant.KEY_SUBJECT_ID, samplePaper.getSubjectID());
            intent.putExtra("is_purchased", samplePaper.getUserBuySubject());

        // Price and currency are chosen together: India gets the INR price with Constant.INR, and
        // every other country gets the USD price with Constant.USD.
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {

            intent.putExtra("subject_price", samplePaper.getiNRSamplePaper());
            intent.putExtra("currency", Constant.INR);

        } else {
            intent.putExtra("subject_price", samplePaper.getuSDSamplePaper());
            intent.putExtra("currency", Constant.USD);
        }

        intent.putExtra("isFree", isFree);
        intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, inputType);
        startActivity(intent);
    }

    @Override
    public void onCartItemAdd() {
        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Add to cart",null);
        tvCount.setText(databaseManager.countCart() + "");
    }

    @Override
    public void onClick(View v) {
        // Only the cart layout id is handled; any other view using this listener does nothing.
        if (v.getId() == R.id.rlCart) {
            startActivity(new Intent(this, CartDetailsActivity.class));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding reads the cart contents again, so items added to the cart on another screen
        // show as Added on return.
        samplePaperAllAdapter.notifyDataSetChanged();


        // For these two package names, the cart button and cart icon are hidden and none of the
        // later styling runs.
        if (getPackageName().equalsIgnoreCase("com.velvitec.smartstudy") || getPackageName().equalsIgnoreCase("com.velvitec.cdci")) {
            btnAddCart.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        } else {
            if (tvCount != null && databaseManager != null)
                tvCount.setText(databaseManager.countCart() + "");

            // Either flag turns the button into a non-clickable free-trial label and hides the
            // cart icon.
            if (isFree || free) {
                btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
                btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
                btnAddCart.setText("" + getString(R.string.free_trial));
                btnAddCart.setOnClickListener(null);
                btnAddCart.setClickable(false);
                findViewById(R.id.rlCart).setVisibility(View.GONE);

            }
            // A stored free date is checked after the flags, so its expiry text replaces the
            // free-trial label whenever both apply.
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
