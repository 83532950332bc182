/*
 * Shows the result of a payment. onCreate reads the order request and the gateway outcome from the
 * launching Intent, inItUi binds the views and fills the section list from the request's map, and
 * setUIData fills in the totals and branches on status. On "Success" it marks each purchased item
 * as bought in the local practice database, clears the cart and calls sendInvoice, which sends the
 * order number and shows a snackbar from the reply. The static isSuccess flag set there decides
 * whether onBackPressed only finishes or restarts at HomeTabActivity. paymentRequest and curren
 * must be set before inItUi, because setData uses both.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.orderstatus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentRequest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.SendInvoiceResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.orderstatus.adapter.OrderHistorySectionAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusActivity extends AppCompatActivity implements View.OnClickListener {
    Intent mainIntent;
    private RecyclerView recyclerViewSections;
    private TextView tvTotal, tvFinal, tvPayment, tvHeader, tvDiscount, tvOrderStatus, txtCouponDiscount,
            tvCouponDiscount;
    private RelativeLayout rlCouponDiscount, rlDefaultDiscount;
    /**
     * Section titles in the map's key order; setData rebuilds it and passes it to the adapter
     * alongside hashMap.
     */
    ArrayList<String> headerList = new ArrayList<>();
    /**
     * Maps each section title to the cart items bought under it; it comes from the payment
     * request.
     */
    HashMap<String, ArrayList<CartLocalData>> hashMap;
    DatabaseManager databaseManager;
    PracticeDBController practiceDBController;
    OrderHistorySectionAdapter orderSectionAdapter;
    /**
     * Static, so it is shared by every instance and readable from other classes; onCreate resets
     * it and setUIData sets it from the payment status.
     */
    public static boolean isSuccess = false;
    ImageView im_back;
    /**
     * curren holds the currency symbol used as a prefix on every amount; the other strings come
     * from Intent extras.
     */
    String status, curren, o_id, transDate, msg, orderNumber, amount, currency, paymentMode;
    private CompositeDisposable disposable = new CompositeDisposable();
    InitializePaymentRequest paymentRequest;
    LinearLayout ll_bottom;
    ImageView imgOrderStatus;
    RfApi apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Created first because sendInvoice, which setUIData may call, relies on it.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        mainIntent = getIntent();
        // The shared controller is created on demand when the static is null, so the
        // insertDataActivity call below always has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        // Cleared before any reading so that a true value left by an earlier instance cannot steer
        // a back press.
        isSuccess = false;
        // This extra is required: getHashMap and getCurrency below dereference it, so a missing
        // request throws here.
        paymentRequest = (InitializePaymentRequest) mainIntent.getSerializableExtra("paymentRequest");
        msg = mainIntent.getStringExtra("MESSAGE");
        transDate = mainIntent.getStringExtra("trans_date");
        paymentMode = mainIntent.getStringExtra("payment_mode");
        status = mainIntent.getStringExtra("status");
        amount = mainIntent.getStringExtra("AMOUNT");
        currency = mainIntent.getStringExtra("CURRENCY");
        o_id = mainIntent.getStringExtra("orderOye");
        orderNumber = mainIntent.getStringExtra("ORDER_ID");
        hashMap = paymentRequest.getHashMap();
        // Only INR gets the rupee symbol from resources; any other currency code shows "$", so
        // "USD" and "EUR" both display as "$".
        if (paymentRequest.getCurrency().equalsIgnoreCase(Constant.INR)) {
            curren = getString(R.string.Rs);
        } else {
            curren = "$";
        }
        // inItUi binds the views that setUIData writes to, so it must run first.
        inItUi();
        setUIData();
    }

    private void inItUi() {
        recyclerViewSections = (RecyclerView) findViewById(R.id.recyclerViewSections);
        tvHeader = (TextView) findViewById(R.id.tvTitleHeader);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvPayment = (TextView) findViewById(R.id.tvPayment);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        imgOrderStatus = (ImageView) findViewById(R.id.imgOrderStatus);
        txtCouponDiscount = (TextView) findViewById(R.id.txtCouponDiscount);
        rlDefaultDiscount = (RelativeLayout) findViewById(R.id.rlDefaultDiscount);
        tvCouponDiscount = (TextView) findViewById(R.id.tvCouponDiscount);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvFinal = (TextView) findViewById(R.id.tvFinal);
        rlCouponDiscount = (RelativeLayout) findViewById(R.id.rlCouponDiscount);
        im_back = (ImageView) findViewById(R.id.im_back);
        LinearLayoutManager layoutManageSubjects = new LinearLayoutManager(this);
        layoutManageSubjects.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSections.setLayoutManager(layoutManageSubjects);
        // Nested scrolling is turned off so that the list scrolls with its parent layout instead
        // of on its own.
        recyclerViewSections.setNestedScrollingEnabled(false);
        recyclerViewSections.setHasFixedSize(true);
        practiceDBController = PracticeDBController.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        // setData runs here, after onCreate has already set hashMap and curren.
        setData();
        // This title is temporary; setUIData replaces it with the order ID straight away.
        tvHeader.setText(getString(R.string.cartDetails));
        im_back.setVisibility(View.VISIBLE);
        ll_bottom.setOnClickListener(this);
        im_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every amount is curren plus PaymentUtility.format of a request total, such as "$" +
     * format(totalAmount) for the final price.
     */
    private void setUIData() {
        tvHeader.setText("Order ID : " + o_id);
        tvTotal.setText(curren + PaymentUtility.format(paymentRequest.getTotalMRP()));
        tvDiscount.setText(curren + PaymentUtility.format(paymentRequest.getDefaultDiscountAmount()));
        tvCouponDiscount.setText(curren + PaymentUtility.format(paymentRequest.getTotalCouponDiscountPrice()));
        tvFinal.setText(curren + PaymentUtility.format(paymentRequest.getTotalAmount()));

        // A positive default discount shows its row, and the coupon line is then labelled as an
        // additional discount, e.g. "additionalDiscount (10%)"; otherwise the row is hidden and
        // the coupon line is labelled as a coupon discount.
        if (paymentRequest.getDefaultDiscountAmount() > 0) {
            tvDiscount.setText(curren + PaymentUtility.format(paymentRequest.getDefaultDiscountAmount()));
            rlDefaultDiscount.setVisibility(View.VISIBLE);
            txtCouponDiscount.setText(getString(R.string.additionalDiscount) + " (" + paymentRequest.getCouponDiscountPercent() + "%)");
        } else {
            rlDefaultDiscount.setVisibility(View.GONE);
            txtCouponDiscount.setText(getString(R.string.couponDiscount) + " (" + paymentRequest.getCouponDiscountPercent() + "%)");
        }
        // Coupon type 0 hides the coupon row; any other value shows it.
        if (paymentRequest.getCouponType() == 0) {
            rlCouponDiscount.setVisibility(View.GONE);
        } else {
            rlCouponDiscount.setVisibility(View.VISIBLE);
        }
        // Matching ignores case, so "FAILURE" also counts; any status other than failure or
        // success falls to the last branch and is shown as failed. A null status extra throws
        // here.
        if (status.equalsIgnoreCase("Failure")) {
            isSuccess = false;
            imgOrderStatus.setImageResource(R.drawable.ic_failed);
            tvOrderStatus.setText("Payment of " + curren + PaymentUtility.format(paymentRequest.getTotalAmount()) + " is failed!");
            tvPayment.setText("" + getString(R.string.paymentFailed));
        } else if (status.equalsIgnoreCase("Success")) {
            isSuccess = true;
            imgOrderStatus.setImageResource(R.drawable.ic_success);
            tvPayment.setText("" + getString(R.string.paymentSucces));
            tvOrderStatus.setText("Payment of " + curren + PaymentUtility.format(paymentRequest.getTotalAmount()) + " is successful!");
            // For each item in each section, the section constant picks which buy flag is set for
            // that item's subject ID; items whose section matches none are skipped.
            for (ArrayList<CartLocalData> cartDataList : hashMap.values()) {
                for (int i = 0; i < cartDataList.size(); i++) {
                    if (cartDataList.get(i).getSection().equalsIgnoreCase(Constant.VALUE_CART_SOLVED)) {
                        practiceDBController.updateBuyStatusSolved(true, cartDataList.get(i).getSubjectID());
                    }
                    if (cartDataList.get(i).getSection().equalsIgnoreCase(Constant.VALUE_CART_QUESTION_BANK)) {
                        practiceDBController.updateBuyStatusBank(true, cartDataList.get(i).getSubjectID());
                    }
                    if (cartDataList.get(i).getSection().equalsIgnoreCase(Constant.COLUMN_CART_EXAM_ANALYSIS)) {
                        practiceDBController.updateBuyStatusAnalysis(true, cartDataList.get(i).getSubjectID());
                    }
                    if (cartDataList.get(i).getSection().equalsIgnoreCase(Constant.VALUE_CART_SAMPLE_PAPER)) {
                        practiceDBController.updateBuyStatusSample(true, cartDataList.get(i).getSubjectID());
                    }
                }
            }
            // The cart is deleted only on success and after every buy flag is set, so a failed
            // payment leaves the cart as it was.
            databaseManager.deleteCart();
            // The invoice uses the ORDER_ID extra, not the orderOye value shown in the header.
            sendInvoice(Preference.getInstance(this).getHeader(), orderNumber);
        } else {
            isSuccess = false;
            imgOrderStatus.setImageResource(R.drawable.ic_failed);
            tvOrderStatus.setText("Payment of " + curren + PaymentUtility.format(paymentRequest.getTotalAmount()) + " is failed!");
            tvPayment.setText("" + getString(R.string.paymentFailed));
        }
    }


    /**
     * The keys are copied in the HashMap's iteration order, which is not sorted, so sections
     * appear in hash order.
     */
    private void setData() {
        Set<String> keySet = hashMap.keySet();
        Iterator<String> iterator = keySet.iterator();

        // The list is cleared first so that a repeat call does not add every header twice.
        headerList.clear();
        while (iterator.hasNext()) {
            headerList.add(iterator.next());
        }
        orderSectionAdapter = new OrderHistorySectionAdapter(this, hashMap, headerList, paymentRequest.getCouponType(), curren);
        recyclerViewSections.setAdapter(orderSectionAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            // The bottom bar opens the support screen on top of this one.
            case R.id.ll_bottom:
                Intent i = new Intent(this, NeedSupportActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * After a failed payment this screen just closes. After a success it restarts at
     * HomeTabActivity and finishAffinity() clears the task, unless a nonzero "refresh" extra was
     * passed (a missing extra counts as 0); in that case it only finishes, leaving isSuccess true
     * for the previous screen to read.
     */
    @Override
    public void onBackPressed() {
        if (!isSuccess) {
            finish();
        } else {
            if (getIntent().getIntExtra("refresh", 0) == 0) {
                Intent i = new Intent(this, HomeTabActivity.class);
                startActivity(i);
                isSuccess = false;
                finishAffinity();
            } else {
                isSuccess = true;
                finish();
            }
        }
    }

    public void sendInvoice(String token, String orderId) {
        // The dialog blocks the screen until one of the two callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // The request is enqueued, so it runs in the background; on Android, Retrofit delivers
        // both callbacks on the main thread, where the dialog and snackbar can be touched.
        apiInterface.rfSendInvoice(token, orderId).enqueue(new Callback<SendInvoiceResponse>() {
            @Override
            public void onResponse(Call<SendInvoiceResponse> call, Response<SendInvoiceResponse> response) {
                SendInvoiceResponse sendInvoiceResponse = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A reply counts as success only when a body is present and its success flag is
                // set; anything else shows an error snackbar.
                if (sendInvoiceResponse != null && sendInvoiceResponse.getSuccess()) {
                    Utility.showSnackBar(findViewById(android.R.id.content), "" +
                            sendInvoiceResponse.getMessage());
                } else {
                    // the body is null on unsuccessful HTTP responses
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), "" +
                            (sendInvoiceResponse != null ? sendInvoiceResponse.getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<SendInvoiceResponse> call, Throwable t) {
                // The call is cancelled, then the dialog is closed and a generic error shown,
                // whatever the Throwable was.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }
}
