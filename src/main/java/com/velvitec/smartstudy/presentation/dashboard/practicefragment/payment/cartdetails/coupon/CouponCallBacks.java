/*
 * Callback contract for the coupon picker: it delivers the coupon list, the verify result on
 * success or on failure, and the user's choice of a coupon code together with its type.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.coupon;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;

import java.util.List;

public interface CouponCallBacks {
    void onGetCoupons(List<CouponListResponse.CouponListData> list);

    void onApplyCoupon(VerifyCouponResponse verifyCouponResponse, String applyCoupon);

    void onCouponFailed(VerifyCouponResponse verifyCouponResponse);

    void applyCoupon(String applyCoupon, int couponType);
}
