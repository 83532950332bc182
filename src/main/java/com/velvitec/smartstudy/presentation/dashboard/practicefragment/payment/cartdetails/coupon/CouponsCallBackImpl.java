/*
 * Wraps two Retrofit calls, one that lists coupons for a board, medium and class, and one that
 * verifies a code against a price, and passes their results to a CouponCallBacks. Each request
 * shows a ProgressDialog on the activity and is enqueued asynchronously. The dialog is dismissed
 * when either the response or the failure arrives, and the code then branches on the HTTP status:
 * 200 forwards the result, 401 logs the user out and 500 shows a snackbar. setActivity and
 * setCartCallBacks must both be called first, because the dialog and the error handling use the
 * activity and the results go to the callbacks. Any other status and any network failure only
 * close the dialog.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.coupon;

import android.app.ProgressDialog;
import android.util.Log;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.VerifyCouponResponse;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Utility;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponsCallBackImpl {


        private CompositeDisposable disposable = new CompositeDisposable();
        CouponCallBacks couponCallBacks;
        CouponListActivity activity;
        /**
         * Holds the most recently shown dialog; each callback dismisses whichever dialog this
         * field refers to at the moment it runs.
         */
        private ProgressDialog progressDialog;
        RfApi apiInterface;
        public void setCartCallBacks(CouponCallBacks cartCallBacks) {
            this.couponCallBacks = cartCallBacks;
            disposable = new CompositeDisposable();
            // Both setters create the API interface, so they can be called in either order.
            apiInterface = ApiClient.getClient().create(RfApi.class);

        }

        public CouponCallBacks getCouponCallBacks() {
            return couponCallBacks;
        }

        public CouponListActivity getActivity() {
            return activity;
        }

        public void setActivity(CouponListActivity activity) {
            this.activity = activity;
            apiInterface = ApiClient.getClient().create(RfApi.class);

        }
        void getCoupons(String header,String boardId,String mediumId,String classId) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            apiInterface.rfGetPaymentCouponlist(header,boardId,mediumId,classId).enqueue(new Callback<CouponListResponse>() {
                @Override
                public void onResponse(Call<CouponListResponse> call, Response<CouponListResponse> response) {
                    CouponListResponse result = response.body();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A 200 reply whose success flag is not true does nothing here, so the screen
                    // keeps whatever list it already shows.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            if (result != null && result.getSuccess()) {
                                System.out.println("coupon_response..." + new Gson().toJson(result));
                                Log.d("coupon_response", " result" + new Gson().toJson(result));
                                couponCallBacks.onGetCoupons(result.getList());

                            }
                            break;
                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                            // A 401 on either request ends the session through Utility.logout
                            // rather than reporting an error to the callbacks.
                            Utility.logout(activity);
                            break;
                        case HttpURLConnection.HTTP_INTERNAL_ERROR:
                            Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources()
                                    .getString(R.string.something_wrong));
                            break;
                    }
                }

                @Override
                public void onFailure(Call<CouponListResponse> call, Throwable t) {
                    // No callback is called on failure, so the caller gets no signal beyond the
                    // dialog closing.
                    call.cancel();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

    /**
     * couponTypeId arrives as a string such as "1" or "2", and valueOf is the cart total as text;
     * both are passed to the server unchanged.
     */
    public void verifyCoupons(String header, String applyCoupon, String couponTypeId, String valueOf) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        apiInterface.rfVerifyCouponList(header,applyCoupon,couponTypeId,valueOf).enqueue(new Callback<VerifyCouponResponse>() {
            @Override
            public void onResponse(Call<VerifyCouponResponse> call, Response<VerifyCouponResponse> response) {
                VerifyCouponResponse result = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        if (result != null && result.getSuccess()) {
                            System.out.println("coupon_response..." + new Gson().toJson(result));
                            Log.d("coupon_response", " result" + new Gson().toJson(result));
                            // The code the user submitted is passed back along with the response,
                            // because the activity returns it to its caller.
                            couponCallBacks.onApplyCoupon(result,applyCoupon);

                        }else {
                            // Reached for a 200 reply that has no body or whose success flag is
                            // not true, so result may be null here.
                            couponCallBacks.onCouponFailed(result);
                        }

                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        Utility.logout(activity);
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources()
                                .getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<VerifyCouponResponse> call, Throwable t) {
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
