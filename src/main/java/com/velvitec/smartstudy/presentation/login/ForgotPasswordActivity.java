/*
 * Collects an email address, checks it on the device, and asks the server to send a one-time
 * password for resetting the account. onCreate builds the API proxy, logs the screen, then wires
 * the header and the form. The OTP button runs checkValidation, then a connectivity check, then
 * sendOtp, whose callback either opens OtpActivity with the email or shows the server's message.
 * When offline, the internet dialog registers this activity so its retry button calls
 * onRetryClick. The isOnlyLogin extra this screen received is passed on to the login and OTP
 * screens and controls the header link.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.signup.SignUpActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfotp.RfOtp;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {
    private Button btnOtp;
    private EditText etEmail;
    RfApi apiInterface;
    private Disposable disposable;
    private ProgressDialog dialog;
    /**
     * Static reference to the current instance, assigned in initHeader; each newly created
     * instance replaces it.
     */
    public static ForgotPasswordActivity forgotPasswordActivity;
    private String screenEvent = "Forgot Password Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // Retrofit proxy made from the shared client; it must exist before sendOtp runs, which is
        // why it is built before the UI is wired.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initHeader();
        initUi();
    }

    private void initUi() {
        btnOtp = findViewById(R.id.btnOtp);
        etEmail = findViewById(R.id.etEmail);
        // One dialog is created here and reused by every sendOtp call, including retries.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        btnOtp.setOnClickListener(this);
        etEmail.addTextChangedListener(emailTextWatcher);
    }

    private TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit removes the error icon that checkValidation puts on the right of the field,
            // so the marker clears as soon as the user starts correcting.
            etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initHeader() {
        forgotPasswordActivity = this;
        TextView tvHeader = findViewById(R.id.tv_header);
        ImageView imgBack = findViewById(R.id.imgBack);
        tvHeader.setText(getResources().getString(R.string.txt_signup));
        imgBack.setVisibility(View.VISIBLE);
        // With isOnlyLogin true the sign-up link is hidden but, being INVISIBLE rather than GONE,
        // still keeps its space in the layout.
        if (getIntent().getBooleanExtra("isOnlyLogin", false)) {
            tvHeader.setVisibility(View.INVISIBLE);
        } else {
            tvHeader.setVisibility(View.VISIBLE);
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Forgot Password Back", null);
                // Returns to login carrying the same flag; this screen is not finished here.
                Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                intent.putExtra("isOnlyLogin", getIntent().getBooleanExtra("isOnlyLogin", false));
                startActivity(intent);
            }
        });

        tvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Direct Signup Forgot Password Screen", null);
                Intent intent = new Intent(ForgotPasswordActivity.this, SignUpActivity.class);
                startActivity(intent);
                // Finishing means back from sign-up does not return to this screen.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOtp:
                // Validation comes before the connectivity check, so the offline dialog only
                // appears once the email is well formed.
                if (checkValidation()) {
                    if (Utility.checkInternetConnection(this)) {
                        String email = etEmail.getText().toString();
                        sendOtp(email);
                    } else {
                        showAlertInternet();
                    }
                }
                break;
        }
    }

    private void sendOtp(String email) {
        dialog.setMessage("Please wait");
        dialog.show();
        // Made non-cancelable so the user cannot dismiss the wait while the request is in flight.
        dialog.setCancelable(false);
        apiInterface.sendOtp(email).enqueue(new Callback<RfOtp>() {
            @Override
            public void onResponse(Call<RfOtp> call, Response<RfOtp> response) {
                // Retrofit gives a null body for non-2xx responses; that case logs a failure event
                // but shows no snackbar, since otp is null.
                RfOtp otp = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (otp != null && otp.getSuccess()) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Request OTP", "Success");
                    Intent intent = new Intent(ForgotPasswordActivity.this, OtpActivity.class);
                    intent.putExtra("isOnlyLogin", getIntent().getBooleanExtra("isOnlyLogin", false));
                    intent.putExtra(Constant.OTP_EMAIL, email);
                    startActivity(intent);
                    // Finishing keeps back navigation from OtpActivity from returning to this
                    // form.
                    finish();
                } else {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Request OTP", "Failure");
                    if (otp != null) {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), otp.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RfOtp> call, Throwable t) {
                // Network or conversion errors only dismiss the dialog; no message is shown to the
                // user.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns false after focusing the field, setting the error icon and showing a snackbar. An
     * empty string takes the first branch, so isEmailValid is never called for it. Any exception
     * is reported through the internet dialog and also yields false.
     */
    private boolean checkValidation() {
        boolean valid = true;
        try {
            String email = etEmail.getText().toString();

            Utility.hideSoftKeyboard(this);

            if (email.isEmpty()) {
                etEmail.requestFocus();
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.email_empty));
                valid = false;
            } else if (!Utility.isEmailValid(email)) {
                etEmail.requestFocus();
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.email_invalid));
                valid = false;
            } else {
                Utility.hideSoftKeyboard(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showAlertInternet();
            valid = false;
        }
        return valid;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) disposable.dispose();
    }

    /**
     * Shows the connectivity dialog and registers this activity as its retry listener.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Retry sends the current field text straight to sendOtp without running checkValidation
        // again; if still offline, nothing happens and the dialog is not shown again.
        if (Utility.checkInternetConnection(this)) {
            String email = etEmail.getText().toString();
            sendOtp(email);
        }
    }
}
