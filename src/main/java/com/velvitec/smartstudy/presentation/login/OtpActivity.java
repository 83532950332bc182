/*
 * Reads the e-mail from the starting intent and lets the user type a code. On submit it rejects a
 * blank code, then either calls RfApi.verifyOtp with the e-mail and trimmed code or, with no
 * connection, shows a retry dialog. A non-cancelable progress dialog covers the request. On
 * success it tracks the event, forwards both values and closes itself; otherwise it shows the
 * server message or a generic error. Back returns to ForgotPasswordActivity and passes the
 * isOnlyLogin flag on.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the OTP that ForgotPasswordActivity had sent to the e-mail in Constant.OTP_EMAIL, verifies
 * it and opens ResetPasswordActivity with the e-mail and the OTP.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {
    private Button btnSubmit;
    private EditText etOtp;
    /**
     * Built in onCreate from the shared ApiClient client, before any click can reach verifyOtp.
     */
    RfApi apiInterface;
    /**
     * Created in initUi and reused for every request.
     */
    private ProgressDialog dialog;
    /**
     * Null if the intent lacked the extra; it is sent to the server as is.
     */
    private String email;
    /**
     * Screen name for the screen view and for both verify outcome events.
     */
    private String screenEvent = "OTP Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        email = getIntent().getStringExtra(Constant.OTP_EMAIL);
        initHeader();
        initUi();
    }

    private void initUi() {
        btnSubmit = findViewById(R.id.btnSubmit);
        etOtp = findViewById(R.id.etOtp);
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        btnSubmit.setOnClickListener(this);
    }

    private void initHeader() {
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OtpActivity.this, ForgotPasswordActivity.class);
                // Passed on so the forgot-password screen keeps the same mode; false when absent.
                intent.putExtra("isOnlyLogin", getIntent().getBooleanExtra("isOnlyLogin", false));
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // A blank or all-space code is rejected before the connection check.
                if (etOtp.getText().toString().trim().isEmpty()) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.enter_otp));
                } else if (Utility.checkInternetConnection(this)) {
                    verifyOtp(etOtp.getText().toString().trim());
                } else {
                    showAlertInternet();
                }
                break;
        }
    }

    private void verifyOtp(String otp) {
        dialog.setMessage("Please wait");
        dialog.show();
        // Not cancelable, so the user cannot dismiss it and submit again while a request is
        // pending.
        dialog.setCancelable(false);
        // ApiClient posts callbacks to the main looper, so both handlers may touch views directly.
        apiInterface.verifyOtp(email, otp).enqueue(new Callback<RfVerifyOtp>() {
            @Override
            public void onResponse(Call<RfVerifyOtp> call, Response<RfVerifyOtp> response) {
                // body() is null for a non-2xx reply or an empty body; that falls to the generic
                // error below.
                RfVerifyOtp result = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // getSuccess is a Boolean; a null value counts as failure instead of unboxing.
                if (result != null && result.getSuccess() != null && result.getSuccess()) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Verify OTP", "Success");
                    Intent intent = new Intent(OtpActivity.this, ResetPasswordActivity.class);
                    // The reset screen receives both the code and the e-mail it was verified
                    // against.
                    intent.putExtra(Constant.SUBMIT_OTP, otp);
                    intent.putExtra(Constant.OTP_EMAIL, email);
                    startActivity(intent);
                    finish();
                } else {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Verify OTP", "Failure");
                    if (result != null) {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), result.getMessage());
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<RfVerifyOtp> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Network errors and unparsable replies end here with the generic message.
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        // Registers this activity so the dialog's retry button calls onRetryClick.
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // If the connection is still missing or the code was cleared, the retry does nothing.
        if (Utility.checkInternetConnection(this) && !etOtp.getText().toString().trim().isEmpty()) {
            verifyOtp(etOtp.getText().toString().trim());
        }
    }
}
