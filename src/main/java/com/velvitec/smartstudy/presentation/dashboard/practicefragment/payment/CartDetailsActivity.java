/*
 * Shows the cart read from DatabaseManager, grouped by section, lets the user apply or remove one
 * coupon, and starts payment. setData rebinds CartSectionAdapter, whose binding reports the totals
 * back through onupdateList; that calls setTotals, which computes the coupon and final amounts and
 * fills the summary. A coupon picked in CouponListActivity comes back through onActivityResult.
 * Pay builds an InitializePaymentRequest from the preferences, the device and the cart, and
 * CartCallBackImpl answers through the CartCallBacks methods. Both a success and a failure of the
 * purchase call open StatusActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.CartCallBackImpl;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.CartCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.adapter.CartSectionAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.coupon.CouponListActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentRequest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.orderstatus.StatusActivity;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import standin.gateway.HostedCheckout;

/**
 * The cart: items per section with their default discounts, a coupon from CouponListActivity,
 * the totals, and payment through CartCallBackImpl.initializePurchase; the order's answer is shown
 * in StatusActivity.
 */
public class CartDetailsActivity extends AppCompatActivity implements CartCallBacks, View.OnClickListener {
    /**
     * Request code used to match the coupon picker's result in onActivityResult.
     */
    private static final int REQUEST_COUPON = 101;
    private RecyclerView recyclerViewSections;
    private TextView tvHeader, tvTotal, tvDiscount, tvCouponDiscount, txtCouponDiscount, tvFinal, tvApplyCoupon, txtNoData;
    private RelativeLayout rlDefaultDiscount, rlCouponDiscount;
    private ImageView im_back;
    private Button btnPay;
    private View llCartData;
    ArrayList<String> headerList = new ArrayList<>();
    /**
     * Section key to that section's cart rows. headerList copies its keys, so the map's key order
     * decides the section order and which row supplies the currency.
     */
    HashMap<String, ArrayList<CartLocalData>> hashMap;
    DatabaseManager databaseManager;
    Preference preference;
    CartCallBackImpl cartCallBackImpl;
    /**
     * Stays null until onGetCoupons runs, so the coupon picker can be opened with null data when
     * offline or before the coupon call answers.
     */
    CouponListResponse couponListResponse;
    /**
     * Kept so showOrderStatus can pass the same request to StatusActivity after the purchase call
     * answers.
     */
    InitializePaymentRequest paymentRequest;
    private String screenEvent = "Cart Screen";
    private String currency = Constant.INR;
    /**
     * totalPrice and totalDefaultDiscount come from the adapters through onupdateList;
     * couponDiscountAmount and totalAmount are derived from them in setTotals.
     */
    private double totalPrice, totalDefaultDiscount, couponDiscountAmount, totalAmount;
    private double couponDiscount;
    /**
     * 0 means no coupon is applied; any other value means one is. It also decides whether the
     * coupon button applies or removes, and it is passed to the section adapter.
     */
    private int couponType = 0;
    private String couponCode, partnerID, couponID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_details);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        preference = Preference.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        cartCallBackImpl = new CartCallBackImpl();
        // The activity and the callbacks are both set before any request is made, because every
        // answer comes back through the CartCallBacks methods.
        cartCallBackImpl.setActivity(this);
        cartCallBackImpl.setCartCallBacks(this);
        inItUi();
        setData();
        // Coupons are fetched only when online; otherwise couponListResponse stays null.
        if (Utility.checkInternetConnection(this)) {
            cartCallBackImpl.getCoupons(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId());
        }
    }

    private void inItUi() {
        recyclerViewSections = findViewById(R.id.recyclerViewSections);
        tvHeader = findViewById(R.id.tvTitleHeader);
        im_back = findViewById(R.id.im_back);
        tvTotal = findViewById(R.id.tvTotal);
        tvDiscount = findViewById(R.id.tvDiscount);
        rlDefaultDiscount = findViewById(R.id.rlDefaultDiscount);
        tvCouponDiscount = findViewById(R.id.tvCouponDiscount);
        txtCouponDiscount = findViewById(R.id.txtCouponDiscount);
        rlCouponDiscount = findViewById(R.id.rlCouponDiscount);
        tvFinal = findViewById(R.id.tvFinal);
        tvApplyCoupon = findViewById(R.id.tvApplyCoupon);
        txtNoData = findViewById(R.id.txtNoData);
        llCartData = findViewById(R.id.llCartData);
        btnPay = findViewById(R.id.btnPay);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSections.setLayoutManager(layoutManager);
        recyclerViewSections.setNestedScrollingEnabled(false);
        tvHeader.setText(getString(R.string.cartDetails));
        im_back.setVisibility(View.VISIBLE);
        im_back.setOnClickListener(this);
        tvApplyCoupon.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    /**
     * Reads the cart per section and binds it. The adapters add up the totals while binding, so
     * both static totals start from zero here.
     */
    private void setData() {
        hashMap = databaseManager.getCartList(new String[]{Constant.VALUE_CART_SOLVED, Constant.VALUE_CART_QUESTION_BANK,
                Constant.COLUMN_CART_EXAM_ANALYSIS, Constant.VALUE_CART_SAMPLE_PAPER, Constant.VALUE_CART_WORKSHEET});
        headerList.clear();
        headerList.addAll(hashMap.keySet());
        // An empty cart shows only the no-data text and hides the pay button, and no adapter is
        // set, so onupdateList is not called and the totals keep their last values.
        if (headerList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            llCartData.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            return;
        }
        txtNoData.setVisibility(View.GONE);
        llCartData.setVisibility(View.VISIBLE);
        // The currency of the first row of the first section is used for the whole cart, for both
        // the symbol and the payment request.
        currency = hashMap.get(headerList.get(0)).get(0).getCurrency();
        CartCallBackImpl.TOTAL_PRICE = 0;
        CartCallBackImpl.TOTAL_DEFAULT_DISCOUNT = 0;
        // Binding this adapter is what eventually calls onupdateList, so any change to the cart or
        // the coupon goes through setData to refresh the totals.
        recyclerViewSections.setAdapter(new CartSectionAdapter(this, hashMap, headerList, couponType));
    }

    /**
     * INR gets the rupee string resource; any other currency is shown with "$".
     */
    private String getCurrencySymbol() {
        return currency.equalsIgnoreCase(Constant.INR) ? getString(R.string.Rs) : "$";
    }

    private void setTotals() {
        String curren = getCurrencySymbol();
        // The coupon percentage applies after the default discount. For example, a total of 1000
        // with a default discount of 100 and a 10% coupon gives a coupon amount of 90 and a final
        // amount of 810.
        couponDiscountAmount = PaymentUtility.round((totalPrice - totalDefaultDiscount) * couponDiscount / 100.0);
        totalAmount = PaymentUtility.round(totalPrice - totalDefaultDiscount - couponDiscountAmount);
        tvTotal.setText(curren + PaymentUtility.format(totalPrice));
        tvDiscount.setText(curren + PaymentUtility.format(totalDefaultDiscount));
        rlDefaultDiscount.setVisibility(totalDefaultDiscount > 0 ? View.VISIBLE : View.GONE);
        if (couponType == 0) {
            rlCouponDiscount.setVisibility(View.GONE);
            tvApplyCoupon.setText(getString(R.string.applyCoupon));
        } else {
            rlCouponDiscount.setVisibility(View.VISIBLE);
            // A coupon with code CODE and a 10% discount is labeled with the coupon-discount
            // string followed by "CODE (10.0%)", since the double prints with a decimal.
            txtCouponDiscount.setText(getString(R.string.couponDiscount) + " " + couponCode + " (" + couponDiscount + "%)");
            tvCouponDiscount.setText(curren + PaymentUtility.format(couponDiscountAmount));
            tvApplyCoupon.setText(getString(R.string.removeCoupon));
        }
        tvFinal.setText(curren + PaymentUtility.format(totalAmount));
    }

    private void clearCoupon() {
        couponType = 0;
        couponDiscount = 0;
        couponCode = null;
        partnerID = null;
        couponID = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tvApplyCoupon:
                // The same button removes an applied coupon or opens the picker, depending on
                // couponType.
                if (couponType != 0) {
                    clearCoupon();
                    // Rebinding after clearing makes the adapters report fresh totals, so
                    // setTotals runs with a zero coupon discount.
                    setData();
                } else {
                    Intent intent = new Intent(this, CouponListActivity.class);
                    intent.putExtra("CouponData", couponListResponse);
                    // The total is passed as a string, taken before any discount.
                    intent.putExtra("totalPrice", String.valueOf(totalPrice));
                    startActivityForResult(intent, REQUEST_COUPON);
                }
                break;
            case R.id.btnPay:
                // The purchase call is made only online; offline, a snackbar is shown and nothing
                // is sent.
                if (Utility.checkInternetConnection(this)) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Pay", null);
                    cartCallBackImpl.initializePurchase(preference.getHeader(), getPaymentRequest());
                } else {
                    Utility.showErrorSnackBar(v, getString(R.string.check_internet));
                }
                break;
        }
    }

    /**
     * Builds a new request on each pay tap and stores it in paymentRequest for the status screen.
     * Coupon fields are null or zero when no coupon is applied, since clearCoupon resets them.
     */
    private InitializePaymentRequest getPaymentRequest() {
        paymentRequest = new InitializePaymentRequest();
        paymentRequest.setUserID(preference.getUserId());
        paymentRequest.setBoardID(preference.getBoardId());
        paymentRequest.setMediumID(preference.getMediumId());
        paymentRequest.setClassID(preference.getClassId());
        paymentRequest.setDeviceNumber(preference.getDeviceID());
        paymentRequest.setModelNumber(Build.MODEL);
        paymentRequest.setManufactureName(Build.MANUFACTURER);
        paymentRequest.setBrandName(Build.BRAND);
        paymentRequest.setAndroidVersion(Build.VERSION.SDK_INT);
        paymentRequest.setmACAddress(PaymentUtility.getMacAddr());
        paymentRequest.setDeviceType("Android");
        paymentRequest.setCouponCode(couponCode);
        paymentRequest.setCouponType(couponType);
        paymentRequest.setFestivalCouponID(couponID);
        paymentRequest.setPartnerID(partnerID);
        paymentRequest.setCouponDiscountPercent(couponDiscount);
        paymentRequest.setCouponDiscountAmount(couponDiscountAmount);
        paymentRequest.setDefaultDiscountAmount(totalDefaultDiscount);
        paymentRequest.setTotalMRP(totalPrice);
        paymentRequest.setTotalCouponDiscountPrice(couponDiscountAmount);
        paymentRequest.setTotalAmount(totalAmount);
        paymentRequest.setCurrency(currency);
        // The currency type id comes from the stored INR id or USD id, matching the cart currency.
        paymentRequest.setCurrencyTypeId(currency.equalsIgnoreCase(Constant.INR) ? preference.getiNRID() : preference.getuSDID());
        paymentRequest.setHashMap(hashMap);
        ArrayList<InitializePaymentRequest.ListOrderItemsInfoMember> items = new ArrayList<>();
        // One order item is added for each cart row in every section, with its gross price,
        // default discount percent and net price.
        for (ArrayList<CartLocalData> cartDataList : hashMap.values()) {
            for (CartLocalData cartLocalData : cartDataList) {
                InitializePaymentRequest.ListOrderItemsInfoMember item = new InitializePaymentRequest.ListOrderItemsInfoMember();
                item.setSubjectID(cartLocalData.getSubjectID());
                item.setSubjectName(cartLocalData.getSubject());
                item.setPaymentModuleTypeID(cartLocalData.getSection());
                item.setGrossPrice(cartLocalData.getPrice());
                item.setDefaultDiscountPercentage(cartLocalData.getPercent());
                item.setNetPrice(cartLocalData.getNetPrice());
                items.add(item);
            }
        }
        paymentRequest.setListOrderItemsInfoMember(items);
        return paymentRequest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the current coupon as it was.
        if (requestCode == REQUEST_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            couponCode = data.getStringExtra("couponCode");
            couponDiscount = data.getDoubleExtra("couponDiscount", 0);
            couponType = data.getIntExtra("couponType", 0);
            partnerID = data.getStringExtra("parterID");
            couponID = data.getStringExtra("couponID");
            // setData rebinds so the adapters report totals again and setTotals applies the new
            // coupon.
            setData();
        }
    }

    @Override
    public void onGetCoupons(CouponListResponse couponListResponse) {
        this.couponListResponse = couponListResponse;
    }

    @Override
    public void onCouponSuccess(VerifyCouponResponse verifyCouponResponse) {
        // Only the percentage is replaced with the server's value; the code, type and ids stay as
        // they were, and the totals are recomputed at once without rebinding.
        couponDiscount = verifyCouponResponse.getData().getCouponDiscount();
        setTotals();
    }

    @Override
    public void onCouponFailed(String msg) {
        // A failed verification drops the coupon entirely and rebinds so the totals show no coupon
        // discount.
        clearCoupon();
        setData();
        Utility.showErrorSnackBar(findViewById(android.R.id.content), msg);
    }

    /**
     * The order is initialized and goes to the payment gateway's checkout; the gateway's answer is
     * shown as the order status.
     */
    @Override
    public void onInitializePurchaseSuccess(InitializePaymentResponse initializePaymentResponse) {
        InitializePaymentResponse.Response response = initializePaymentResponse.getResponse();
        // The string returned by the gateway checkout becomes the status, sent with both order
        // numbers from the response.
        showOrderStatus(HostedCheckout.checkout(response.getTranUrl(), response.getAccessCode(), response.getOrderNumber()),
                response.getOrderNumberOYE(), response.getOrderNumber());
    }

    /**
     * The order was not initialized for payment, so nothing is paid.
     */
    @Override
    public void onInitializePurchaseFail() {
        // On failure there is no order, so the OYE order number is empty and the order id is null.
        showOrderStatus("Failure", "", null);
    }

    /**
     * The amount is sent already formatted, with the currency code separately, along with the
     * request that was sent.
     */
    private void showOrderStatus(String status, String orderOye, String orderId) {
        Intent intent = new Intent(this, StatusActivity.class);
        intent.putExtra("paymentRequest", paymentRequest);
        intent.putExtra("status", status);
        intent.putExtra("AMOUNT", PaymentUtility.format(totalAmount));
        intent.putExtra("CURRENCY", currency);
        intent.putExtra("orderOye", orderOye);
        intent.putExtra("ORDER_ID", orderId);
        startActivity(intent);
    }

    /**
     * Called by the section adapters while they bind; each call overwrites both totals and
     * refreshes the summary.
     */
    @Override
    public void onupdateList(double totalPrice, double totalDefaultDiscount) {
        this.totalPrice = totalPrice;
        this.totalDefaultDiscount = totalDefaultDiscount;
        setTotals();
    }

    /**
     * A removed item changes the total, so an applied coupon is verified again for the new total.
     */
    @Override
    public void onRemoveItem(CartLocalData cartLocalData) {
        // The row is deleted before setData, so the rebind reads the smaller cart.
        databaseManager.deleteCartItem(cartLocalData);
        setData();
        // The adapters only report new totals when they bind later, so totalPrice here still holds
        // the total from before the removal and the removed row's price is subtracted to get the
        // new total. An empty cart skips the check.
        if (couponType != 0 && headerList.size() != 0 && Utility.checkInternetConnection(this)) {
            cartCallBackImpl.verifyCoupons(preference.getHeader(), couponCode, "" + couponType, String.valueOf(totalPrice - cartLocalData.getPrice()));
        }
    }
}
