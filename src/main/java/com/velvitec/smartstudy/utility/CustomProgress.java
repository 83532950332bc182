/*
 * Keeps one lazily created, process-wide holder for a dialog; getInstance is synchronized so
 * concurrent first calls still create a single instance.
 */
package com.velvitec.smartstudy.utility;

import android.app.Dialog;

public class CustomProgress {

    private static CustomProgress instance;
    private Dialog mDialog;

    public static synchronized CustomProgress getInstance() {
        if (instance == null) {
            instance = new CustomProgress();
        }
        return instance;
    }

    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing.
        mDialog = null;
    }
}
