/*
 * Lets the user request a textbook by entering a subject name and a book name, which are then sent
 * to the server. onCreate builds the API client, then sets up the header and the input fields. A
 * tap on the request button runs checkValidation, then a connectivity check, then requestBook. If
 * there is no connection, a retry dialog is shown, and its onRetryClick callback sends the request
 * again. requestBook shows a blocking progress dialog, enqueues a Retrofit call kept in callList,
 * and maps the response code to a snackbar, a logout or a delayed close, while onDestroy cancels
 * any pending call.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.textbookseeall.request;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfrequestbook.RfRequestBook;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Utility.onRetryButtonClick so showAlertInternet can register this activity as the
 * retry target.
 */
public class RequestActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {

    private Preference preference;
    private TextView etSubName, etBookName;
    private Button btRequest;
    private ProgressDialog dialog;
    private Disposable disposable;
    /**
     * Holds the most recently enqueued request so onDestroy can cancel it if the screen closes
     * before the server replies.
     */
    private Call<RfRequestBook> callList;
    RfApi apiInterface;
    /**
     * Used both as the tracked screen name and as the event category for every submit success or
     * failure event.
     */
    private String screenEvent = "TB Request";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // inItHeader creates preference and the progress dialog, which onClick and requestBook
        // read later.
        inItHeader();
        inItUi();
    }

    private void inItUi() {
        etSubName = findViewById(R.id.etSubName);
        etBookName = findViewById(R.id.etBookName);
        btRequest = findViewById(R.id.btRequest);

        btRequest.setOnClickListener(this);
        etSubName.addTextChangedListener(subNameTextWatcher);
        etBookName.addTextChangedListener(bookNameTextWatcher);
    }

    private void inItHeader() {
        preference = Preference.getInstance(this);
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        TextView text;
        ImageView imBack;
        text = findViewById(R.id.tvTitleHeader);
        imBack = findViewById(R.id.im_back);
        imBack.setVisibility(View.VISIBLE);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text.setText(getString(R.string.tv_request_textbook));
    }

    /**
     * The dialog is made non-cancelable so the user cannot leave or resubmit while the call is in
     * flight. Both onResponse and onFailure dismiss it before showing any result.
     */
    private void requestBook(String header, String bookName, String subName) {
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();

        callList = apiInterface.requestBook(header, bookName, subName);
        callList.enqueue(new Callback<RfRequestBook>() {

            @Override
            public void onResponse(Call<RfRequestBook> call, Response<RfRequestBook> response) {
                // body() is null for non-2xx responses, so rfRequestBook is null-checked before
                // use in the 200 branch.
                RfRequestBook rfRequestBook = response.body();
                if(dialog!=null&&dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Codes other than 200, 401 and 500 match no case. For those, the dialog is
                // already dismissed but nothing is shown or tracked.
                switch (response.code()) {

                    case 200:
                        // getSuccess returns a Boolean that may be null, so it is checked before
                        // unboxing. A 200 response whose flag is null or false shows the generic
                        // error.
                        if (rfRequestBook != null && null != rfRequestBook.getSuccess() && rfRequestBook.getSuccess()) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent,"TB Request Submit","Success");
                            String description = "Thanks for requesting book";
                            description += ", we will try to get this book as soon as possible.";
                            Utility.showSnackBar(btRequest, description);
                            // Delays finish by 2000 ms so the confirmation snackbar stays visible
                            // before the screen closes.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        } else {
                            Utility.showErrorSnackBar(btRequest, getResources().getString(R.string.something_wrong));
                        }
                        break;

                    case 401:
                        Utility.logout(getApplicationContext());
                        break;

                    case 500:
                        AnalyticsUtil.getInstance().trackEvent(screenEvent,"TB Request Submit","Failure");
                        Utility.showErrorSnackBar(btRequest, getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfRequestBook> call, Throwable t) {
                // A canceled call, for example one cancelled in onDestroy, returns here so no
                // dialog or snackbar is touched on a closing activity.
                if (call.isCanceled()) {
                    return;
                }
                call.cancel();
                if(dialog!=null&&dialog.isShowing()) {
                    dialog.dismiss();
                }
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"TB Request Submit","Failure");
                Utility.showErrorSnackBar(btRequest, getResources().getString(R.string.something_wrong));
            }
        });
    }

    /**
     * Checks the subject first and the book name second, and flags only the first empty field.
     * Example: both fields empty gives an error icon and message on the subject field only, and
     * the result is false. After the subject is filled, the next tap flags the book field.
     */
    private boolean checkValidation() {
        String bookName = etBookName.getText().toString();
        String subName = etSubName.getText().toString();
        // Stays false if any step below throws, so a failed check never sends a request.
        boolean isCorrect = false;
        try {
            Utility.hideSoftKeyboard(this);
            if (!subName.isEmpty()) {
                isCorrect = true;
                if (!bookName.isEmpty()) {
                    isCorrect = true;
                    Utility.hideSoftKeyboard(this);
                } else {
                    isCorrect = false;
                    etBookName.requestFocus();
                    etBookName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                    String message = getResources().getString(R.string.book_name_empty);
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), message);
                }
            } else {
                isCorrect = false;
                etSubName.requestFocus();
                etSubName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                String message = getResources().getString(R.string.sub_name_empty);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
        }

        return isCorrect;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.btRequest:
                // Validation runs before the connectivity check, so an offline user with empty
                // fields sees the field error, not the retry dialog.
                if (checkValidation()) {
                    if (Utility.checkInternetConnection(this)) {
                        String bookName = etBookName.getText().toString();
                        String subName = etSubName.getText().toString();
                        requestBook(preference.getHeader(), bookName, subName);
                    } else {
                        showAlertInternet();
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * disposable is only disposed here when it is non-null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here makes onFailure take its isCanceled early return instead of updating the
        // UI of a destroyed activity.
        if (callList != null) {
            callList.cancel();
        }
        // Dismissing a dialog still showing on destroy keeps it from outliving its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    // If no internet then show the retry dialog.
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Reads the current field text without running checkValidation again. If the device is still
     * offline, nothing happens and the dialog is not shown again.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(this)) {
            String bookName = etBookName.getText().toString();
            String subName = etSubName.getText().toString();
            requestBook(preference.getHeader(), bookName, subName);
        }
    }

    /**
     * Any edit to the subject field removes the error icon that checkValidation placed on it.
     */
    private TextWatcher subNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            etSubName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Any edit to the book name field removes the error icon that checkValidation placed on it.
     */
    private TextWatcher bookNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            etBookName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
