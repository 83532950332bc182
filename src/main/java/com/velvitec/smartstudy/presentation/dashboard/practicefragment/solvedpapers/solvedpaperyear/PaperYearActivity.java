/*
 * Shows the past-paper years for one subject, which is taken from the intent extras. The list is
 * read first from the local practice database, and the server is asked only when that list is
 * empty. Fetched rows are appended to the shared list, saved back to the database and redrawn
 * through the adapter. The same screen manages a purchase button whose look depends on the static
 * flags isFree and isBuySubject, the subject price, whether the item is already in the local cart,
 * and whether a free-trial date is stored in preferences. A tapped year either shows a buy prompt
 * or opens the paper-set screen for that year.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.solvedpaperyear;

import android.app.ProgressDialog;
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
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.PaperSetActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.RfPaperYear;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for row taps from the adapter, for the retry action of the internet
 * dialog, and for the retry, cart and add-to-cart views.
 */
public class PaperYearActivity extends AppCompatActivity implements
        PaperYearAdapter.onPaperSetClick,
        Utility.onRetryButtonClick,
        View.OnClickListener {

    RfApi apiInterface;
    private List<ListPaperSetBySubject> yearList;
    private String subId, subName;
    private PaperYearAdapter adapter;
    private RecyclerView rvPaperYear;
    private ProgressDialog dialog;
    private RelativeLayout noDataFound;
    private Button btn_retry, btnAddCart;
    private Preference preference;
    private CompositeDisposable disposable = new CompositeDisposable();
    private String boardId, mediumId, classId, currency;
    private double subjectPrice;
    private DatabaseManager databaseManager;
    private TextView tvCount;
    CartLocalData cartLocalData;
    private RelativeLayout rlCart;
    View layout_free_trial;
    /**
     * Static fields, so one value is shared by every instance and outlives this screen; onCreate
     * resets the first two from each intent, with isFree defaulting to true.
     */
    static boolean isBuySubject, isFree = true;
    /**
     * Written by the PaperYearAdapter constructor from the stored preference.
     */
    static boolean isFromSolvedPaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_year);
        // Creates the controller held on SplashActivity when it is null, so the insert call below
        // always has an instance.
        if (null == SplashActivity.fireBaseDataController)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        SplashActivity.fireBaseDataController.insertDataActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        Intent intent = getIntent();
        if (null != intent) {
            subId = intent.getStringExtra("subject_id");
            subName = intent.getStringExtra("subject_name");
            currency = intent.getStringExtra("currency");
            isBuySubject = intent.getBooleanExtra("is_purchased", false);
            subjectPrice = intent.getDoubleExtra("subject_price", 0);
            // A missing isFree extra counts as free, and onResume then hides the free-trial panel
            // and the cart icon.
            isFree = intent.getBooleanExtra("isFree", true);
        }
        // The header runs after the extras are read because subName becomes the title; inItUi
        // needs subId for the database query.
        inItHeader();
        inItUi();
        // A purchased subject hides the free-trial panel.
        if (isBuySubject){
            layout_free_trial.setVisibility(View.GONE);
        }if (subjectPrice <= 0){
            btnStateChange();
        }
        // Built after the UI so that onResume can check whether this subject is already in the
        // cart; it uses the intent currency, unlike the copy rebuilt on add-to-cart.
        cartLocalData = new CartLocalData(subjectPrice, currency, subName, subId, Constant.VALUE_CART_SOLVED);
    }

    private void inItUi() {
        preference = Preference.getInstance(this);
        rvPaperYear = findViewById(R.id.rvPaperYear);
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        noDataFound = findViewById(R.id.noDataFound);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPaperYear.setLayoutManager(layoutManager);
        rvPaperYear.setHasFixedSize(true);
        yearList = new ArrayList<>();
        // Replaces the empty list with the cached rows for this subject; populateData calls the
        // server only when this list is empty.
        yearList = PracticeDBController.getInstance(this).getPaperSetListBySubjectId(subId);
        // The adapter holds this same list object, so rows appended later in getPaperYear appear
        // after notifyDataSetChanged.
        adapter = new PaperYearAdapter(this, yearList, preference);
        adapter.setOnItemClickListener(this);
        rvPaperYear.setAdapter(adapter);
        btnAddCart = findViewById(R.id.btnLogin);
        layout_free_trial = findViewById(R.id.layout_free_trial);
        btnAddCart.setOnClickListener(this);
        // Runs after the adapter exists because populateData ends by notifying it.
        populateData();
        tvCount = findViewById(R.id.tvCount);
        rlCart = findViewById(R.id.rlCart);
        databaseManager = DatabaseManager.getInstance(this);
        // The badge shows the number of cart rows and is refreshed in onResume and after each add.
        tvCount.setText("" + databaseManager.countCart());
        rlCart.setOnClickListener(this);
        new TouchableView(this, rlCart, "Solved Paper");
        tvCount.bringToFront();
        tvCount.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null!=tvCount && null!=databaseManager)
            tvCount.setText("" + databaseManager.countCart());
        // For a paid subject the button shows the price with add-to-cart text; with USD currency
        // and price 99.0 it reads "$99.0 | " plus the add-to-cart string, since the double keeps
        // its decimal part.
        if (!isFree) {
            btnAddCart.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
            btnAddCart.setTextColor(getResources().getColor(R.color.oye_green));
            // currency has no default from the intent; without one the price shows in rupees.
            if (Constant.USD.equalsIgnoreCase(currency)) {
                btnAddCart.setText("$" + subjectPrice + " | " + getResources().getString(R.string.add_to_cart));
            } else {
                btnAddCart.setText(getResources().getString(R.string.Rs) + subjectPrice + " | " + getResources().getString(R.string.add_to_cart));
            }
        } else {
            layout_free_trial.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }
        // Later checks override earlier ones: an item already in the cart switches to the added
        // text, and a purchased or zero-price subject hides the panel and the cart.
        if (databaseManager.isCartItemExist(cartLocalData)){
            btnStateChange();
        }if (isBuySubject||subjectPrice==0){
            layout_free_trial.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }
        // Any non-empty stored free date means a trial is active, so the button becomes a green
        // expiry notice and the cart is hidden whatever was set above.
        if (!preference.getFreeDate().equalsIgnoreCase("")) {
            btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
            btnAddCart.setText("Free Trial Will Expire On "+preference.getFreeDate());
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }
    }

    private void populateData() {
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
        // Fetches only when the cached list exists and is empty; a null list skips both the fetch
        // and the alert.
        if (yearList != null && yearList.size() <= 0) {
            if (Utility.checkInternetConnection(this)) {
                getPaperYear(preference.getHeader(), boardId, mediumId, classId, subId);
            } else {
                if (yearList != null && yearList.size() <= 0 && !Utility.checkInternetConnection(this)) {
                    showAlertInternet();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void inItHeader() {
        ImageView imBack = findViewById(R.id.im_back);
        TextView tvTitleHeader = findViewById(R.id.tvTitleHeader);
        imBack.setVisibility(View.VISIBLE);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        tvTitleHeader.setText(subName);
    }

    /**
     * Shows a progress dialog that the user cannot dismiss, then requests the years
     * asynchronously; both callbacks dismiss it before acting on the result.
     */
    private void getPaperYear(String header, String boardId, String mediumId, String classId, String subId) {
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        apiInterface.getPaperYear(header, boardId, mediumId, classId, subId).enqueue(new Callback<RfPaperYear>() {
            @Override
            public void onResponse(Call<RfPaperYear> call, Response<RfPaperYear> response) {
                RfPaperYear yearResponse = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Status codes other than 200, 500 and 401 leave the screen unchanged.
                switch (response.code()) {
                    case 200:
                        // A successful response with a null or empty list shows the no-data view
                        // instead of touching the list.
                        if (yearResponse != null && yearResponse.getSuccess() != null && yearResponse.getSuccess()) {
                            if (yearResponse.getListPaperSetBySubject() == null || yearResponse.getListPaperSetBySubject().isEmpty()) {
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                // Appends to the list the adapter displays, then saves the whole
                                // list so later visits can load from the database.
                                yearList.addAll(yearResponse.getListPaperSetBySubject());
                                PracticeDBController.getInstance(PaperYearActivity.this).insertUpdatePaperSetList(yearList);
                                notifyAdapter();
                            }
                        } else if (yearResponse != null && yearResponse.getListPaperSetBySubject() != null && yearResponse.getListPaperSetBySubject().isEmpty()) {
                            noDataFound.setVisibility(View.VISIBLE);
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                    getResources().getString(R.string.something_wrong));
                        }
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                getResources().getString(R.string.something_wrong));
                        break;
                    case 401:
                        // An unauthorised response logs the user out.
                        Utility.logout(getApplicationContext());
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfPaperYear> call, Throwable t) {
                // A network failure opens the internet dialog, whose retry leads back to
                // onRetryClick.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAlertInternet();
            }
        });
    }


    /**
     * Notifies the adapter and sets it on the RecyclerView again.
     */
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
        rvPaperYear.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClicked();
    }

    /**
     * Both the header back arrow and the system back button come here, marking paper API calls as
     * not eligible through Utility before closing.
     */
    private void onBackClicked() {
        Utility.setNotEligibleToPaperApiCall(this);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private String screenEvent = "PP Year Screen";

    @Override
    public void onItemClickListener(View view, int position) {
        // The buy prompt appears only when all four hold: not free, not purchased, a nonzero price
        // and no stored free-trial date. For example, isFree false, unpurchased, price 49.0 and an
        // empty free date block the tap.
        if (!isFree && !isBuySubject && subjectPrice != 0&&preference.getFreeDate().equalsIgnoreCase(""))
            Utility.showErrorSnackBar(view, "Buy now to see the Solved Papers");
        else {
            // The local variable holds the tapped row from the shared list, at the position the
            // adapter reported.
            ListPaperSetBySubject yearList = this.yearList.get(position);
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "PP year List", yearList.getYear());
            Intent intent = new Intent(PaperYearActivity.this, PaperSetActivity.class);
            intent.putExtra(Constant.KEY_YEAR_ID, yearList.getYearId());
            intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_QUESTION_PAPER);
            intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, yearList.getYear());
            intent.putExtra(Constant.KEY_SET_COUNT, yearList.getPaperSetCount());
            intent.putExtra(Constant.KEY_SUBJECT_ID, yearList.getSubId());
            intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
            intent.putExtra("is_purchased", isBuySubject);
            intent.putExtra("subject_price", subjectPrice);
            preference.setPaperSubjectName(yearList.getSubjectName());
            // Clears the from-solved-paper flag and saves preferences before the next screen
            // starts, so that screen reads the updated values.
            preference.setFromSolvedPaper(false);
            preference.save(PaperYearActivity.this);
            startActivity(intent);
        }
    }

    private void showAlertInternet() {
        // Registers this activity as the dialog's retry handler.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Dialog retry refetches only when the list is null or empty and a connection is
        // available; otherwise it does nothing.
        if (yearList == null || yearList.size() <= 0) {
            if (Utility.checkInternetConnection(this)) {
                getPaperYear(preference.getHeader(), boardId, mediumId, classId, subId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // The no-data retry hides the empty view and refetches whatever the list holds.
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(this)) {
                    getPaperYear(preference.getHeader(), boardId, mediumId, classId, subId);
                } else {
                    showAlertInternet();
                }
                break;
            case R.id.rlCart:
                startActivity(new Intent(this, CartDetailsActivity.class));
                break;
            case R.id.btnLogin:
                // Adding works only when no free-trial date is stored, and the currency comes from
                // the stored country here, INR for India and USD otherwise, not from the intent.
                if (preference.getFreeDate().equalsIgnoreCase("")){
                databaseManager = DatabaseManager.getInstance(this);
                if (preference.getCountry().equalsIgnoreCase(Constant.INDIA))
                    cartLocalData = new CartLocalData(subjectPrice, Constant.INR, subName, subId, Constant.VALUE_CART_SOLVED);
                else
                    cartLocalData = new CartLocalData(subjectPrice, Constant.USD, subName, subId, Constant.VALUE_CART_SOLVED);
                databaseManager.insertIntoCart(cartLocalData);
                tvCount.setText(databaseManager.countCart() + "");
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Add to cart", null);
                // The button switches to the added state at once, without waiting for onResume.
                btnStateChange();}
                break;
        }
    }

    /**
     * Gives the button its filled "added" style and price text; for a price of zero or less it
     * shows the free-trial text and drops its click listener, so it can no longer add to the cart.
     */
    private void btnStateChange() {
        btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
        if (Constant.USD.equalsIgnoreCase(currency)) {
            btnAddCart.setText("$" + subjectPrice + " | " + getResources().getString(R.string.added_to_cart));
        } else {
            btnAddCart.setText(getResources().getString(R.string.Rs) + subjectPrice + " | " + getResources().getString(R.string.added_to_cart));
        }if (subjectPrice <= 0){
            btnAddCart.setText(""+getString(R.string.free_trial));
            btnAddCart.setOnClickListener(null);
            btnAddCart.setClickable(false);
        }
    }
}
