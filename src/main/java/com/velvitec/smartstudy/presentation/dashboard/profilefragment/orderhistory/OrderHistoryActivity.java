/*
 * Detail screen for one past purchase, which arrives as a serializable PurchaseHistory in the
 * "data" extra. onCreate picks the currency symbol from the purchase currency, then inItUi binds
 * the views and attaches the section list, and setUIData fills the totals and status. The
 * purchase's map from section header to bought cart items feeds both the list adapter and the
 * summed list price. The bottom bar opens the support screen and the back icon closes this one.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory;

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
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.adapter.OrderHistorySectionAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.model.PurchaseHistory;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerViewSections;
    private TextView tvTotal, tvFinal, tvPayment, tvHeader, tvDiscount, tvOrderStatus, txtCouponDiscount,
            tvCouponDiscount;
    private RelativeLayout rlCouponDiscount, rlDefaultDiscount;
    /**
     * Keys of hashMap copied into a list so the adapter can reach headers by position; the order
     * follows HashMap iteration, not the order of purchase.
     */
    ArrayList<String> headerList = new ArrayList<>();
    HashMap<String, ArrayList<CartLocalData>> hashMap;
    OrderHistorySectionAdapter orderSectionAdapter;
    PurchaseHistory purchaseHistory;
    ImageView im_back;
    /**
     * Symbol prefixed to every amount on this screen; it is set in onCreate before inItUi because
     * setData passes it to the adapter.
     */
    String curren;
    LinearLayout ll_bottom;
    ImageView imgOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Creates the shared Firebase controller when no earlier screen has set it, so
        // insertDataActivity below has an instance to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        // The screen needs the "data" extra; without it purchaseHistory is null and the next line
        // fails.
        purchaseHistory = (PurchaseHistory) getIntent().getSerializableExtra("data");
        hashMap = purchaseHistory.getHashMap();
        // Constant.INR, matched ignoring case, selects the rupee string resource; any other
        // currency, null included, shows "$".
        if (Constant.INR.equalsIgnoreCase(purchaseHistory.getCurrency())) {
            curren = getString(R.string.Rs);
        } else {
            curren = "$";
        }
        // inItUi must run before setUIData, since setUIData writes into the views that inItUi
        // finds.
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
        recyclerViewSections.setNestedScrollingEnabled(false);
        setData();
        im_back.setVisibility(View.VISIBLE);
        ll_bottom.setOnClickListener(this);
        im_back.setOnClickListener(this);
    }

    private void setUIData() {
        // Sums the list price of every item across all sections; e.g. one section with 100 and 50
        // plus another with 200 gives 350. Discounts are not subtracted here.
        double totalMRP = 0;
        for (ArrayList<CartLocalData> cartDataList : hashMap.values()) {
            for (int i = 0; i < cartDataList.size(); i++) {
                totalMRP += cartDataList.get(i).getPrice();
            }
        }
        tvHeader.setText("Order ID : " + purchaseHistory.getOrderId());
        tvPayment.setText(purchaseHistory.getStatus());
        tvOrderStatus.setText(purchaseHistory.getDate());
        tvTotal.setText(curren + PaymentUtility.format(totalMRP));
        // The discount, coupon and final figures are shown as stored in purchaseHistory, not
        // recomputed from the items, and without PaymentUtility.format, unlike the total.
        tvDiscount.setText(curren + purchaseHistory.getDefaultDiscount());
        tvCouponDiscount.setText(curren + purchaseHistory.getCouponDiscount());
        tvFinal.setText(curren + purchaseHistory.getPrice());
        // The label joins the coupon text, code and percent, e.g. code SAVE10 at 10 gives "...
        // SAVE10 (10%)".
        txtCouponDiscount.setText(getString(R.string.couponDiscount) + " " + purchaseHistory.getCouponCode() + " (" + purchaseHistory.getCouponDiscountPercent() + "%)");
        // Coupon type 0 hides the coupon row; any other value shows it.
        if (purchaseHistory.getCouponType() == 0) {
            rlCouponDiscount.setVisibility(View.GONE);
        } else {
            rlCouponDiscount.setVisibility(View.VISIBLE);
        }
        // "Success" in any letter case shows the success icon; every other status shows the failed
        // icon.
        if (purchaseHistory.getStatus().equalsIgnoreCase("Success")) {
            imgOrderStatus.setImageResource(R.drawable.ic_success);
        } else {
            imgOrderStatus.setImageResource(R.drawable.ic_failed);
        }
    }

    private void setData() {
        // Cleared first so a repeated call does not duplicate headers.
        headerList.clear();
        headerList.addAll(hashMap.keySet());
        // The adapter gets the same map, header order, coupon type and symbol that the totals use.
        orderSectionAdapter = new OrderHistorySectionAdapter(this, hashMap, headerList, purchaseHistory.getCouponType(), curren);
        recyclerViewSections.setAdapter(orderSectionAdapter);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the bottom bar opens NeedSupportActivity on top of this one.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_bottom:
                Intent i = new Intent(this, NeedSupportActivity.class);
                startActivity(i);
                break;
        }
    }
}
