/*
 * Sends an activation key to the server through Retrofit and reports the outcome to an
 * ActivationCallBacks listener. setActivity supplies the context for the progress dialog and
 * setCartCallBacks the listener; both build the RfApi client. Both must be called before a verify
 * call, since the dialog is created from the stored activity and the listener is invoked from the
 * response. Each verify overload shows a dialog and enqueues the request. When the request ends,
 * it dismisses the dialog, then calls onSuccess with the response data or onFail with a message
 * taken from the body, the error body or a fixed text.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.pojo.ErrorResponse;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationCallBackImpl {

    /**
     * Recreated on each verify call; the callbacks dismiss whichever dialog this field holds when
     * they run.
     */
    private ProgressDialog progressDialog;
    private CompositeDisposable disposable = new CompositeDisposable();
    RfApi apiInterface;
    Activity activity;
    ActivationCallBacks couponCallBacks;



    public Activity getActivity() {
        return activity;
    }

    /**
     * Besides storing the listener, this resets the disposable container and builds the API
     * client, as setActivity also does, so either setter may come first.
     */
    public void setCartCallBacks(ActivationCallBacks couponCallBacks) {
        this.couponCallBacks = couponCallBacks;
        disposable = new CompositeDisposable();
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    /**
     * Sends the key together with an email; apart from that and the text reported on network
     * failure, it matches the single-argument overload.
     */
    public void verifyActivationCode(String activationKey, String email) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Call<ActivationKey> call = apiInterface.verifyActivationCode(activationKey, email);
        call.enqueue(new Callback<ActivationKey>() {
            @Override
            public void onResponse(Call<ActivationKey> call, Response<ActivationKey> response) {


                // Retrofit leaves body() null for a non-2xx response, in which case the error body
                // is read instead.
                ActivationKey result = response.body();
                // The dialog is closed before the listener runs, so whatever the listener shows
                // next appears without the dialog on top.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (result != null) {
                    // A parsed body can still report failure through its success flag; its message
                    // is then passed to onFail.
                    if (result.isSuccess()) {
                        System.out.println("coupon_response..." + (new Gson()).toJson(result));
                        Log.d("coupon_response", " result" + (new Gson()).toJson(result));
                        couponCallBacks.onSuccess(result.getData());
                    } else {

                        couponCallBacks.onFail((result.getMessage()));

                    }
                } else {
                    // No body: try to read the server's error message instead
                    ErrorResponse errorResponse = null;
                    try {
                        // The error body is parsed as JSON into ErrorResponse; if reading it
                        // throws, errorResponse stays null and the listener is not called for this
                        // response.
                        errorResponse = new Gson().fromJson("" + response.errorBody().string(), ErrorResponse.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (errorResponse != null) {

                        couponCallBacks.onFail(errorResponse.getMessage());
                    }

                }

            }

            @Override
            public void onFailure(Call<ActivationKey> call, Throwable t) {
                // Reached when no response arrived, such as on a network error; the listener gets
                // the fixed text "Wrong code" instead of a server message.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                couponCallBacks.onFail("Wrong code");
            }
        });

    }

    /**
     * Same flow as the overload above but sends only the key, and reports "Wrong" when the request
     * fails without a response.
     */
    public void verifyActivationCode(String activationKey) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Call<ActivationKey> call = apiInterface.verifyActivationCode(activationKey);
        call.enqueue(new Callback<ActivationKey>() {
            @Override
            public void onResponse(Call<ActivationKey> call, Response<ActivationKey> response) {


                // As above, a null body means the server's error body is parsed for the message.
                ActivationKey result = response.body();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (result != null) {
                    if (result.isSuccess()) {
                        System.out.println("coupon_response..." + (new Gson()).toJson(result));
                        Log.d("coupon_response", " result" + (new Gson()).toJson(result));
                        couponCallBacks.onSuccess(result.getData());
                    } else {

                        couponCallBacks.onFail((result.getMessage()));

                    }
                } else {
                    // No body: try to read the server's error message instead
                    ErrorResponse errorResponse = null;
                    try {
                        errorResponse = new Gson().fromJson("" + response.errorBody().string(), ErrorResponse.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (errorResponse != null) {

                        couponCallBacks.onFail(errorResponse.getMessage());
                    }

                }

            }

            @Override
            public void onFailure(Call<ActivationKey> call, Throwable t) {
                // The dialog is dismissed before the fixed failure text goes to the listener.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                couponCallBacks.onFail("Wrong");
            }
        });

    }
}
