/*
 * Shows the coupons available for a cart and lets the user apply one, either through applyCoupon
 * or by typing a code, then returns the verified coupon to the calling screen as an activity
 * result. onCreate uses the list passed in the "CouponData" extra when it is non-empty, and
 * otherwise asks CouponsCallBackImpl to fetch one using the board, medium and class ids from
 * Preference. Verification goes through the same helper, which calls back onApplyCoupon on success
 * or onCouponFailed otherwise. inItUi must run before either request, because it creates the
 * Preference and wires the helper to this activity. Every verification request sends the
 * "totalPrice" extra.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.adapter.CouponAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class CouponListActivity extends AppCompatActivity implements CouponCallBacks, View.OnClickListener {
    private RecyclerView recyclerViewCoupon;
    private TextView tvHeader, tvApplyCoupon;
    private ImageView im_back;
    /**
     * Last view passed to onClick; onCouponFailed uses it as the target when it reopens the soft
     * keyboard.
     */
    View v;
    CouponListResponse couponListResponse;
    private String screenEvent = "CouponList Screen";
    Preference preference;
    CouponsCallBackImpl couponCallBackImpl;
    private String totalPrice;
    private EditText etCoupon;
    /**
     * Set only when onGetCoupons receives a non-empty list; onClick searches it to decide the type
     * of a typed code.
     */
    List<CouponListResponse.CouponListData> couponListData;
    /**
     * Static, so one value is shared by every instance; onClick resets it to 2 before each
     * typed-code apply and then sends it as the coupon type id.
     */
    public static Integer PARTNER_COUPON_TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupan_list);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItUi();
        // The extra is optional; a missing, null or empty list falls through to a network fetch.
        couponListResponse = (CouponListResponse) getIntent().getSerializableExtra("CouponData");
        if (couponListResponse != null && couponListResponse.getList() != null && couponListResponse.getList().size() != 0) {
            onGetCoupons(couponListResponse.getList());
        } else {
            // The fetch is asynchronous, so the list appears only when the helper later calls
            // onGetCoupons.
            couponCallBackImpl.getCoupons(preference.getHeader(), preference.getBoardId(), preference.getMediumId(),
                    preference.getClassId());
        }

    }

    private void inItUi() {
        recyclerViewCoupon = findViewById(R.id.recyclerViewCoupon);
        tvHeader = findViewById(R.id.tvTitleHeader);
        im_back = findViewById(R.id.im_back);
        tvApplyCoupon = findViewById(R.id.tvApplyCoupon);
        etCoupon = findViewById(R.id.etCoupon);
        // The Preference and the helper are created here, which is why onCreate calls inItUi
        // before it reads either one.
        preference=Preference.getInstance(CouponListActivity.this);
        couponCallBackImpl = new CouponsCallBackImpl();
        couponCallBackImpl.setActivity(this);
        couponCallBackImpl.setCartCallBacks(this);
        tvHeader.setText(getString(R.string.moreCouponsHeading));
        im_back.setVisibility(View.VISIBLE);
        im_back.setOnClickListener(this);
        tvApplyCoupon.setOnClickListener(this);
        totalPrice = getIntent().getStringExtra("totalPrice");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tvApplyCoupon:
                // Only an empty field is rejected; a code made only of spaces still goes on to
                // verification.
                if (!(""+ etCoupon.getText().toString()).equals("")){
                    // The button works as a toggle: while its label reads the edit text, a tap
                    // only restores the apply label and moves the cursor to the end of the code,
                    // without sending a request.
                    if (tvApplyCoupon.getText().toString().equals(getString(R.string.edit))){
                        tvApplyCoupon.setText(""+getString(R.string.applyCoupon));
                        etCoupon.setFocusable(true);
                        etCoupon.setSelection((""+ etCoupon.getText().toString()).length());
                    }else {
                        if (Utility.checkInternetConnection(CouponListActivity.this)) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Apply Coupon", null);

                            // A code typed in that matches a listed coupon is treated as type 1, otherwise as a partner coupon
                            PARTNER_COUPON_TYPE=2;
                            // The match ignores case. For example, if the list holds "SAVE10",
                            // typing "save10" sends type 1, while a code that is not listed, such
                            // as "XYZ", keeps type 2.
                            if(couponListData!=null) {
                                for(int i = 0; i < couponListData.size(); i++) {
                                    if (etCoupon.getText().toString().equalsIgnoreCase(couponListData.get(i).getCouponCode())) {
                                        PARTNER_COUPON_TYPE=1;
                                        break;
                                    }
                                }
                            }
                            couponCallBackImpl.verifyCoupons(preference.getHeader(), etCoupon.getText().toString(),""+PARTNER_COUPON_TYPE, String.valueOf(totalPrice));
                        } else {
                            Utility.showErrorSnackBar(v, getString(R.string.check_internet));
                        }
                    }
                    // The keyboard is hidden after both the edit and the apply branches, once the
                    // field is non-empty.
                    hideKeyboard();
                }else {
                    Utility.showErrorSnackBar(v, "Please enter coupon code");
                }

                break;

        }
        this.v = v;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onGetCoupons(List<CouponListResponse.CouponListData> List) {
        if (List != null && List.size() > 0) {
            couponListData = List;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerViewCoupon.setLayoutManager(layoutManager);
            recyclerViewCoupon.setNestedScrollingEnabled(false);
            // The list is not scrolled on its own, so it scrolls with any scrolling parent.
            recyclerViewCoupon.setHasFixedSize(true);
            recyclerViewCoupon.setAdapter(new CouponAdapter(this,List ));

        }

    }

    @Override
    public void onApplyCoupon(VerifyCouponResponse verifyCouponResponse, String applyCoupon) {
        // Builds the result for the caller from the verified response; the keys, including
        // "parterID", must match what the caller reads.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("couponCode",""+applyCoupon);
        returnIntent.putExtra("couponDiscount",verifyCouponResponse.getData().getCouponDiscount());
        returnIntent.putExtra("couponType",verifyCouponResponse.getData().getCouponType());
        returnIntent.putExtra("parterID",verifyCouponResponse.getData().getPartnerID());
        returnIntent.putExtra("couponID",verifyCouponResponse.getData().getiD());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCouponFailed(VerifyCouponResponse verifyCouponResponse) {
        // Reopens the keyboard so the user can correct the code. A message is shown only when the
        // response and its data exist; a 200 reply with no body arrives here as null and only
        // reopens the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
        if (verifyCouponResponse != null && verifyCouponResponse.getData() != null) {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), verifyCouponResponse.getData().getMessage());
        }

    }


    @Override
    public void applyCoupon(String applyCoupon,int couponType) {
        couponCallBackImpl.verifyCoupons(preference.getHeader(), applyCoupon,""+couponType,String.valueOf(totalPrice));
    }

    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus may return null; the resulting exception is caught, so nothing
            // happens when no view has focus.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

}
