/*
 * Loads one page of the user's orders through Retrofit and reports the outcome to PurchaseActivity
 * through the OrderListCallBacks interface. A progress dialog is shown when the request starts and
 * is dismissed in whichever callback runs. A 200 response goes to onSuccess or onError, depending
 * on the body and its success flag. A 401 logs the user out, and a 500 or a transport failure only
 * shows a snackbar on the activity's content view.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model.OrderListResponse;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListImpl {
    OrderListCallBacks orderListCallBacks;
    RfApi apiInterface;
    Activity activity;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Kept as a field so both asynchronous callbacks can dismiss it. Each call to getOrders
     * replaces it with a new dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Takes the activity both as the UI context and as the callback receiver, which works because
     * PurchaseActivity implements OrderListCallBacks.
     */
    public OrderListImpl(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
        orderListCallBacks = purchaseActivity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    /**
     * All arguments go straight to RfApi.getOrderList, and PurchaseActivity calls this with page
     * 1. enqueue runs asynchronously, and on Android, Retrofit delivers the callbacks on the main
     * thread.
     */
    public void getOrders(String header, String boardId, String mediumId, String classId, int page) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Call<OrderListResponse> response = apiInterface.getOrderList(header, boardId, mediumId, classId, page);
        response.enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retrofit returns a null body for non-2xx responses, so result is only read in
                // the 200 branch.
                OrderListResponse result = response.body();
                int statusCode = response.code();

                // Status codes with no branch here, such as 403, dismiss the dialog and then call
                // neither callback.
                switch (statusCode) {
                    case 200:
                        // A null body or a false success flag goes to onError, which
                        // PurchaseActivity shows as the no-order screen.
                        if (result != null && result.getSuccess()) { //fetch data
                            orderListCallBacks.onSuccess(result);
                        } else {
                            orderListCallBacks.onError();
                        }
                        break;
                    case 401:
                        Utility.logout(activity);
                        break;

                    case 500:
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
            }
        });
    }
}
