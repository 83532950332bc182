/*
 * Wraps two Retrofit calls on RfApi. Each one shows a ProgressDialog, enqueues the request
 * asynchronously, dismisses the dialog on response or failure, and reports through
 * ImportantQuestionCallBacks. getImpQues always ends in onSuccess or onFail. getSyllabusList saves
 * the syllabus list into Preference and calls onSubjectSuccess only on HTTP 200 with success true,
 * and otherwise tells the callbacks nothing. Both calls log the user out on 401 and show a generic
 * error snackbar on 500.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImportantQuestionCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.RfSyllabus;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class
ImpQuestionImpl {
    Activity activity;
    /**
     * Replaced by each request, so a callback dismisses whichever dialog the field holds when the
     * callback runs.
     */
    private ProgressDialog progressDialog;
     ImportantQuestionCallBacks importantQuestionCallBacks;

    /**
     * The activity must implement ImportantQuestionCallBacks, or this cast throws
     * ClassCastException.
     */
    public ImpQuestionImpl(Activity activity) {
        this.activity = activity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
        this.importantQuestionCallBacks = (ImportantQuestionCallBacks) activity;

    }
    /**
     * Use this form when the listener is not the activity itself; the activity is still needed for
     * dialogs, snackbars and logout.
     */
    public ImpQuestionImpl(Activity activity,ImportantQuestionCallBacks importantQuestionCallBacks) {
        this.activity = activity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
        this.importantQuestionCallBacks = importantQuestionCallBacks;

    }


    public Activity getActivity() {
        return activity;
    }

    private CompositeDisposable disposable = new CompositeDisposable();
    RfApi apiInterface;


    public void getImpQues(String header, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody subjectId, RequestBody pageIndex,boolean showLoading) {
        // The dialog is always created but only shown when showLoading is true; once shown it is
        // not cancelable, so the user cannot dismiss it before the request finishes.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        if (showLoading)
        progressDialog.show();
        progressDialog.setCancelable(false);
        apiInterface.getImpQues(header, boardId, mediumId, classId, subjectId, pageIndex).enqueue(new Callback<ImportantQuestionResponse>() {
            @Override
            public void onResponse(Call<ImportantQuestionResponse> call, Response<ImportantQuestionResponse> response) {
                ImportantQuestionResponse questionResponse = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Status codes are handled before the body check; Retrofit gives a null body for
                // non-2xx responses, so a 401 or 500 still ends in onFail after the logout or
                // snackbar.
                switch (response.code()) {
                    case 401:
                        Utility.logout(activity);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
                        break;
                }

                if (questionResponse != null) {
                    // getSuccess is a Boolean that may be null, and null is treated as failure.
                    if (questionResponse.getSuccess() != null && questionResponse.getSuccess()) {
                        importantQuestionCallBacks.onSuccess(questionResponse);
                    } else {
                        importantQuestionCallBacks.onFail();
                    }

                } else {
                    importantQuestionCallBacks.onFail();
                }
            }

            @Override
            public void onFailure(Call<ImportantQuestionResponse> call, Throwable t) {
                // Network or conversion errors land here and are reported as onFail, the same as a
                // server-side failure.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                importantQuestionCallBacks.onFail();
            }
        });
    }

    public void getSyllabusList(String header, String boardId, String mediumId, String classId) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        // Unlike getImpQues, this dialog is always shown.
        progressDialog.show();
        progressDialog.setCancelable(false);
        apiInterface.getSyllabusList(header, boardId, mediumId, classId).enqueue(new Callback<RfSyllabus>() {
            @Override
            public void onResponse(Call<RfSyllabus> call, Response<RfSyllabus> response) {
                RfSyllabus questionResponse = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                switch (response.code()) {
                    // Only HTTP 200 with a non-null body and success true stores data and
                    // notifies; other 200 bodies are silently ignored.
                    case 200:
                        if (questionResponse != null) {
                            if (questionResponse.getSuccess() != null && questionResponse.getSuccess()) {
                                Preference preference = Preference.getInstance(getActivity());
                                // The list is set on the shared Preference instance and then
                                // persisted with save before the callback, so the listener can
                                // read it from Preference.
                                preference.setSyllabusArrayList(questionResponse.getSyllabusList());
                                preference.save(getActivity());
                                importantQuestionCallBacks.onSubjectSuccess();
                            }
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
            public void onFailure(Call<RfSyllabus> call, Throwable t) {
                // On failure only the dialog is dismissed; no callback is invoked, so the caller
                // is not told the request failed.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
