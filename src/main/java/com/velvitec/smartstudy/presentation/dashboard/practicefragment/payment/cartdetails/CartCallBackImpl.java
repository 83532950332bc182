/*
 * Sends three Retrofit requests for the cart: the coupon list, coupon verification and payment
 * initialization. Each outcome goes to a CartCallBacks listener. Either setter builds the RfApi
 * client, but setActivity must also be called before verifyCoupons or initializePurchase, because
 * their progress dialog is built from the activity; it must also be set before any 401 or 500
 * reply, whose handling uses it. Every response is split by HTTP status: a 200 with a success flag
 * reaches the listener, 401 logs out, 500 shows a snackbar, and any other code is dropped without
 * a callback. verifyCoupons and initializePurchase share one progressDialog field, so a second
 * call replaces the reference held from the first.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentRequest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.InitializePaymentResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Utility;

import java.net.HttpURLConnection;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartCallBackImpl {
    Activity activity;
    RfApi apiInterface;
    CartCallBacks cartCallBacks;
    /**
     * Accepts only a CartDetailsActivity, which becomes the listener. It also builds the API
     * client, so this setter alone lets getCoupons send its request, as long as no 401 or 500
     * reply needs the activity.
     */
    public void setCartCallBacks(CartDetailsActivity cartCallBacks) {
        this.cartCallBacks = cartCallBacks;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    /**
     * Static, so the value is shared by every instance and lasts as long as the class stays
     * loaded, not tied to one cart screen.
     */
    public static double TOTAL_PRICE=0;//total payment
    public static double TOTAL_DEFAULT_DISCOUNT=0;//total discount
    private CompositeDisposable disposable = new CompositeDisposable();
    private ProgressDialog progressDialog;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Rebuilds the same API client as setCartCallBacks. The activity stored here supplies the
     * dialog context and the root view for error snackbars.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    /**
     * Sends the coupon list request without a progress dialog. Only a 200 whose body is non-null
     * and marked successful reaches onGetCoupons, so an unsuccessful body leaves the listener
     * uninformed.
     */
    public void getCoupons(String token, String classId, String examId, String packageId){

        apiInterface.rfGetPaymentCouponlist(token,classId,examId,packageId).enqueue(new Callback<CouponListResponse>() {
            @Override
            public void onResponse(Call<CouponListResponse> call, Response<CouponListResponse> response) {
                CouponListResponse couponListResponse=response.body();
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        if (couponListResponse!=null && couponListResponse.getSuccess()){
                            cartCallBacks.onGetCoupons(couponListResponse);
                        }

                        break;

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Utility.logout(activity);
                        break;

                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
                        break;

                }
            }

            @Override
            public void onFailure(Call<CouponListResponse> call, Throwable t) {
                // A network failure only cancels the call: there is no dialog to close and no
                // callback, so the coupon list on screen stays unchanged.
                call.cancel();
            }
        });
    }

    public void verifyCoupons(String token, String couponCode, String classId, String orderAmount){
        // A new dialog is created for each call and stored in the shared field so that both
        // callbacks below can dismiss it.
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        apiInterface.rfVerifyCouponList(token,couponCode,classId,orderAmount).enqueue(new Callback<VerifyCouponResponse>() {
            @Override
            public void onResponse(Call<VerifyCouponResponse> call, Response<VerifyCouponResponse> response) {
                VerifyCouponResponse verifyCouponResponse=response.body();
                // Dismissing before the status switch closes the dialog for every code, including
                // codes the switch does not handle.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        if (verifyCouponResponse!=null && verifyCouponResponse.getSuccess()){
                            cartCallBacks.onCouponSuccess(verifyCouponResponse);
                        }else {
                            // A 200 without success still reports failure. The server message is
                            // passed when the body and its data exist, and an empty string
                            // otherwise; for example, a null body gives onCouponFailed("").
                            if (verifyCouponResponse!=null && verifyCouponResponse.getData()!=null){
                                cartCallBacks.onCouponFailed(verifyCouponResponse.getData().getMessage());
                            }else {
                                cartCallBacks.onCouponFailed("");
                            }
                        }

                        break;

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Utility.logout(activity);
                        break;

                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
                        break;

                }
            }

            @Override
            public void onFailure(Call<VerifyCouponResponse> call, Throwable t) {
                // On transport failure the dialog is closed, but the listener gets no
                // onCouponFailed call.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    public void initializePurchase(String token, InitializePaymentRequest item){
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        apiInterface.rfInitializePayment(token,item).enqueue(new Callback<InitializePaymentResponse>() {
            @Override
            public void onResponse(Call<InitializePaymentResponse> call, Response<InitializePaymentResponse> response) {
                InitializePaymentResponse verifyCouponResponse=response.body();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // Unlike coupon verification, a 200 whose body is null or unsuccessful
                        // calls onInitializePurchaseFail with no message.
                        if (verifyCouponResponse!=null && verifyCouponResponse.isSuccess()){
                            cartCallBacks.onInitializePurchaseSuccess(verifyCouponResponse);
                        }else {
                            cartCallBacks.onInitializePurchaseFail();
                        }

                        break;

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Utility.logout(activity);
                        break;

                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
                        break;

                }
            }

            @Override
            public void onFailure(Call<InitializePaymentResponse> call, Throwable t) {
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

}
