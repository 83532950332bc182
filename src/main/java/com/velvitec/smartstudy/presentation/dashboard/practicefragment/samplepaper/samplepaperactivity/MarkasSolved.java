/*
 * Sends the request that marks a sample paper as solved and reports the outcome to the screen that
 * asked. Each constructor takes one of three activities that also implements callbacks, so the
 * same object serves as the Context for dialogs and as the listener. markasSolved checks
 * connectivity, shows a progress dialog, and posts a MarkSolvedModel through Retrofit. It then
 * dismisses the dialog and routes the HTTP result to onSuccess, onError or logout.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.MarkSolvedModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.samplegridview.SampleGridActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfmarksolved.RfMarkSolved;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkasSolved {
    Activity activity;
    callbacks markasSolved;
    ProgressDialog progressDialog;
    RfApi apiInterface;
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Only HTTP 200 responses reach these methods; a 401 logs the user out, and other codes,
     * network failures and the offline case invoke neither.
     */
    public  interface callbacks {
        void onSuccess(RfMarkSolved rfMarkSolved);
        void onError(String error);
    }
    public MarkasSolved(AnswerPdfActivity iMarkasSolved) {
        this.activity = iMarkasSolved;
        this.markasSolved = iMarkasSolved;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }
    public MarkasSolved(SamplePDFActivity samplePDF) {
        this.activity = samplePDF;
        this.markasSolved = samplePDF;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }
    public MarkasSolved(SampleGridActivity gridActivity) {
        this.activity = gridActivity;
        this.markasSolved = gridActivity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    public void markasSolved(String header, String samplePaperId) {

        // When offline the method returns after a snackbar on the activity's content view, before
        // any dialog or request, and no callback fires.
        if (!Utility.checkInternetConnection(activity)) {
            Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getString(R.string.check_internet));
            return;
        }

        // A new dialog is created per call and stored in the shared field, which the response
        // handlers later dismiss.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        MarkSolvedModel markSolvedModel = new MarkSolvedModel();
        markSolvedModel.setSamplePaperId(samplePaperId);

        // The header goes as its own argument; the body carries only the paper id.
        Call<RfMarkSolved> call = apiInterface.markAsSolved(header,markSolvedModel);

        call.enqueue(new Callback<RfMarkSolved>() {
            @Override
            public void onResponse(@NonNull Call<RfMarkSolved> call, @NonNull Response<RfMarkSolved> response) {
                // response.body() can be null, so the 200 branch checks it before reading
                // getSuccess.
                RfMarkSolved rfMarkSolved = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                switch (response.code()) {
                    case 200:
                        if (rfMarkSolved != null && rfMarkSolved.getSuccess()) {
                            markasSolved.onSuccess(rfMarkSolved);
                        } else {
                            // The error text prefers the server's message field and falls back to
                            // the HTTP reason phrase when the body is missing.
                            markasSolved.onError(rfMarkSolved != null ? rfMarkSolved.getMessage() : response.message());
                        }
                        break;

                    case 401:
                        Utility.logout(activity);
                        break;
                }

            }

            @Override
            public void onFailure(@NonNull Call<RfMarkSolved> call, @NonNull Throwable t) {
                // After a failure the dialog is dismissed but no callback runs, so the caller
                // learns of it only by the dialog closing.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });

    }

}
