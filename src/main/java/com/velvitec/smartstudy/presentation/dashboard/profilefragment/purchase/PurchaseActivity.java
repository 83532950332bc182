/*
 * Screen listing the user's past orders. Setup finds the views, builds the list adapter over
 * purchaseHistories and starts fetching page 1 through OrderListImpl. When the response arrives,
 * onSuccess keeps it in result and adds one row per order in the same order. Tapping a row looks
 * up the order at the same position, groups its items by category into a PurchaseHistory, and
 * opens OrderHistoryActivity. An error or an empty list replaces the whole content view with a
 * no-order layout that links back to the home tabs.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase;

import android.content.Intent;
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
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.OrderHistoryActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.OrderData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.OrderListResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.adapter.PurchaseHistoryAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.model.PurchaseHistory;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseActivity extends AppCompatActivity implements View.OnClickListener, PurchaseHistoryAdapter.onRecyclerViewItemClickListener, OrderListCallBacks {
    RecyclerView recyclerView_purchase_history;
    RelativeLayout rl_purchase_history;
    private ImageView im_back;
    BottomSheetDialog dialogPurchaseHistory;
    PurchaseHistoryAdapter purchaseHistoryAdapter;
    ArrayList<PurchaseHistory> purchaseHistories;
    Preference preference;
    private TextView tvTitleHeader;
    OrderListImpl orderListImpl;
    /**
     * Last successful response. Row positions match indexes in its data list because onSuccess
     * adds rows in data order.
     */
    OrderListResponse result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        initilized();
        // The shared controller is a static field on SplashActivity and is created here if it is
        // still null, so insertDataActivity always has an instance to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    DatabaseManager databaseManager;

    /**
     * Order matters: orderListImpl, purchaseHistories and preference must exist before
     * setUpRecycleView, which uses all three.
     */
    private void initilized() {
        recyclerView_purchase_history = findViewById(R.id.recyclerView_purchase_history);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        im_back = findViewById(R.id.im_back);
        databaseManager = DatabaseManager.getInstance(this);
        tvTitleHeader.setText(getResources().getString(R.string.purchase_history));
        im_back.setVisibility(View.VISIBLE);
        orderListImpl = new OrderListImpl(this);
        purchaseHistories = new ArrayList<>();
        preference = Preference.getInstance(this);
        setUpRecycleView();
    }

    private void setUpRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_purchase_history.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, so onSuccess must add to purchaseHistories
        // rather than assign a new list.
        purchaseHistoryAdapter = new PurchaseHistoryAdapter(this, purchaseHistories);
        recyclerView_purchase_history.setAdapter(purchaseHistoryAdapter);
        // The request is asynchronous, so listeners set in onClickLisner are in place before any
        // rows appear.
        orderListImpl.getOrders(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), 1);
        onClickLisner();
    }

    private void onClickLisner() {
        im_back.setOnClickListener(this);
        purchaseHistoryAdapter.setOnRecyclerViewItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // im_back is the only view routed here.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void OnItemViewClickListner(int position) {
        // Relies on result being set by onSuccess, because rows exist only after it runs.
        OrderData orderData = result.getData().get(position);
        // Maps a category constant to the items for that category. A category whose list is null
        // or empty gets no key. For example, an order with 2 previous papers and 1 question-bank
        // item gives two keys, with lists of size 2 and 1.
        HashMap<String, ArrayList<CartLocalData>> hashMap = new HashMap<>();
        if (orderData.getListOrderItemsPreviousPapers() != null && orderData.getListOrderItemsPreviousPapers().size() > 0) {
            ArrayList<CartLocalData> cartLocalDataArrayList = new ArrayList<>();
            for (int i = 0; i < orderData.getListOrderItemsPreviousPapers().size(); i++) {
                // Gross price, the order's currency name, and the subject name and id go into the
                // constructor. The discount percentage and net price are set separately
                // afterwards.
                CartLocalData cartLocalData = new CartLocalData(orderData.getListOrderItemsPreviousPapers().get(i).getGrossPrice(), orderData.getCurrencyName(), orderData.getListOrderItemsPreviousPapers().get(i).getSubjectName(), orderData.getListOrderItemsPreviousPapers().get(i).getSubjectID(), Constant.VALUE_CART_SOLVED);
                cartLocalData.setPercent(orderData.getListOrderItemsPreviousPapers().get(i).getDefaultDiscountPercentage());
                cartLocalData.setNetPrice(orderData.getListOrderItemsPreviousPapers().get(i).getNetPrice());
                cartLocalDataArrayList.add(cartLocalData);
            }
            hashMap.put(Constant.VALUE_CART_SOLVED, cartLocalDataArrayList);
        }

        if (orderData.getListOrderItemsExamAnalysis() != null && orderData.getListOrderItemsExamAnalysis().size() > 0) {
            ArrayList<CartLocalData> cartLocalDataArrayList = new ArrayList<>();

            for (int i = 0; i < orderData.getListOrderItemsExamAnalysis().size(); i++) {
                // COLUMN_CART_EXAM_ANALYSIS is both the item's category tag and its map key.
                CartLocalData cartLocalData = new CartLocalData(orderData.getListOrderItemsExamAnalysis().get(i).getGrossPrice(), orderData.getCurrencyName(), orderData.getListOrderItemsExamAnalysis().get(i).getSubjectName(), orderData.getListOrderItemsExamAnalysis().get(i).getSubjectID(), Constant.COLUMN_CART_EXAM_ANALYSIS);
                cartLocalData.setPercent(orderData.getListOrderItemsExamAnalysis().get(i).getDefaultDiscountPercentage());
                cartLocalData.setNetPrice(orderData.getListOrderItemsExamAnalysis().get(i).getNetPrice());
                cartLocalDataArrayList.add(cartLocalData);
            }
            hashMap.put(Constant.COLUMN_CART_EXAM_ANALYSIS, cartLocalDataArrayList);
        }
        if (orderData.getListOrderItemsQuestionBank() != null && orderData.getListOrderItemsQuestionBank().size() > 0) {
            ArrayList<CartLocalData> cartLocalDataArrayList = new ArrayList<>();
            for (int i = 0; i < orderData.getListOrderItemsQuestionBank().size(); i++) {
                CartLocalData cartLocalData = new CartLocalData(orderData.getListOrderItemsQuestionBank().get(i).getGrossPrice(), orderData.getCurrencyName(), orderData.getListOrderItemsQuestionBank().get(i).getSubjectName(), orderData.getListOrderItemsQuestionBank().get(i).getSubjectID(), Constant.VALUE_CART_QUESTION_BANK);
                cartLocalData.setPercent(orderData.getListOrderItemsQuestionBank().get(i).getDefaultDiscountPercentage());
                cartLocalData.setNetPrice(orderData.getListOrderItemsQuestionBank().get(i).getNetPrice());
                cartLocalDataArrayList.add(cartLocalData);
            }
            hashMap.put(Constant.VALUE_CART_QUESTION_BANK, cartLocalDataArrayList);
        }


        // "" + value turns boxed numbers into text, and a null value becomes the string "null".
        PurchaseHistory purchaseHistory = new PurchaseHistory();
        purchaseHistory.setOrderId(orderData.getOrderNumberOYE());
        purchaseHistory.setPrice("" + orderData.getTotalAmount());
        purchaseHistory.setStatus("" + orderData.getLogStatusName());
        purchaseHistory.setDate(orderData.getOrderDate());
        purchaseHistory.setCurrency(orderData.getCurrencyName());
        purchaseHistory.setDefaultDiscount("" + orderData.getDefaultDiscountAmount());
        purchaseHistory.setCouponDiscountPercent("" + orderData.getCouponDiscountPercent());
        purchaseHistory.setCouponDiscount("" + orderData.getCouponDiscountAmount());
        purchaseHistory.setCouponCode("" + orderData.getCouponCode());
        purchaseHistory.setHashMap(hashMap);
        purchaseHistory.setCouponType(orderData.getCouponType());
        Intent intent = new Intent(PurchaseActivity.this, OrderHistoryActivity.class);
        // Sent under the "data" key, so PurchaseHistory must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("data", purchaseHistory);
        startActivity(intent);
    }

    /**
     * Shows a bottom sheet and points im_back at the sheet's own back view, so later uses of that
     * field refer to the sheet's button.
     */
    private void DailogPurchasHistory() {
        dialogPurchaseHistory = new BottomSheetDialog(this);
        dialogPurchaseHistory.setContentView(R.layout.dailog_purchase_history);
        im_back = dialogPurchaseHistory.findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPurchaseHistory.dismiss();
            }
        });
        dialogPurchaseHistory.show();
    }


    @Override
    public void onSuccess(OrderListResponse result) {
        this.result = result;
        if (result.getData() != null && result.getData().size() > 0) {
            for (int i = 0; i < result.getData().size(); i++) {
                OrderData orderData = result.getData().get(i);
                purchaseHistories.add(new PurchaseHistory("Order ID: " + orderData.getOrderNumberOYE(), "" + orderData.getTotalAmount(), "" + orderData.getOrderDate(), orderData.getCurrencyName()));
            }
            purchaseHistoryAdapter.notifyDataSetChanged();
        } else {
            noItem();
        }
    }

    @Override
    public void onError() {
        noItem();
    }

    /**
     * Swaps the whole layout, which detaches the list and the original header. The header and back
     * views are looked up again in the new layout and bound again.
     */
    private void noItem() {
        setContentView(R.layout.cart_no_item);
        TextView tvMsg = findViewById(R.id.tvMsg);
        TextView tvDesc = findViewById(R.id.tvDesc);
        Button btnGoHome = findViewById(R.id.btnGoHome);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        im_back = findViewById(R.id.im_back);
        im_back.setVisibility(View.VISIBLE);
        im_back.setOnClickListener(this);
        tvTitleHeader.setText(getResources().getString(R.string.purchase_history));
        tvMsg.setText(getString(R.string.txt_no_order));
        tvDesc.setVisibility(View.GONE);
        // Opens the home tabs with redirect "practice" and calls finishAffinity, so this activity
        // and those below it in the task are finished.
        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchaseActivity.this, HomeTabActivity.class);
                intent.putExtra("redirect", "practice");
                PurchaseActivity.this.startActivity(intent);
                PurchaseActivity.this.finishAffinity();
            }
        });
    }
}
