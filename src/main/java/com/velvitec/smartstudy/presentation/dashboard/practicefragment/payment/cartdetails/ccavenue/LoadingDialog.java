/*
 * Keeps one static progress dialog: showing it again while it is visible does nothing, and
 * cancelLoading closes it and clears the reference so the next show builds a new one.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.ccavenue;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {

        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            // Back press and outside touch are both disabled, so only cancelLoading closes it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = null;
    }
}
