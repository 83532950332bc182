/*
 * Callback contract through which cart operations report back to a cart screen: the coupon list,
 * the coupon verification outcome, the payment initialization outcome, and changes to cart totals
 * or removed items.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;

public interface CartCallBacks {
    void onGetCoupons(CouponListResponse couponListResponse);

    void onCouponSuccess(VerifyCouponResponse verifyCouponResponse);

    void onCouponFailed(String msg);

    void onInitializePurchaseSuccess(InitializePaymentResponse initializePaymentResponse);

    void onInitializePurchaseFail();

    /**
     * Receives the new total price and total default discount, both as doubles, after the cart
     * list changes.
     */
    void onupdateList(double totalPrice, double totalDefaultDiscount);

    void onRemoveItem(CartLocalData cartLocalData);
}
