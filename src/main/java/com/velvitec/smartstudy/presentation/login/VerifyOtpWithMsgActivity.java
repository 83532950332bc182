/*
 * Collects a four-digit code typed into a hidden field, mirrors each digit into four visible
 * boxes, and sends it with the country code and phone number from the launching intent to a
 * verification endpoint. On a "success" reply the activity returns RESULT_OK and finishes. A
 * 60-second countdown shows the remaining time and, when it ends, enables resend; a separate
 * 60-second timer keeps the back arrow disabled. Resend calls a second endpoint and restarts the
 * countdown. The last action is remembered in btnClick so the no-internet retry dialog can repeat
 * it.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.RfSendOtpMsg.RfOtpMsg;
import com.velvitec.smartstudy.repository.pojo.rfVerifyOtpMsg.RfVerifyMsgOtp;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for clicks, focus changes, keys, text changes and the retry
 * dialog, so each callback below dispatches on the view id or on shared fields.
 */
public class VerifyOtpWithMsgActivity extends AppCompatActivity implements View.OnClickListener,View.OnFocusChangeListener, View.OnKeyListener, TextWatcher, Utility.onRetryButtonClick {
    /**
     * Holds "otp" or "resendOtp" and is set before the connectivity check, so onRetryClick knows
     * which call to repeat; while it is still empty a retry does nothing.
     */
    private String btnClick="";
    private TextView tvResendOtp,timer;
    ImageView imgBack;
    private Button btnSubmit;
    private EditText pin_one, pin_two, pin_three, pin_four;
    private View view_one, view_two, view_three, view_four;
    private EditText mPinHiddenEditText;
    /**
     * Disposed in onPause when it is non-null.
     */
    private Disposable disposable;
    private ProgressDialog dialog;
    private String email;
    private String screenEvent = "OTP Screen";
    /**
     * Assigned only when the hidden field reaches exactly four characters; submit and retry both
     * read it.
     */
    private String otp;
    /**
     * Read from the "phone" and "countryCode" intent extras and joined with no separator, country
     * code first, for both the verify and resend requests.
     */
    public String stPhoneNumber,stcountryCode;
    RfApi apiInterface;
    /**
     * Both focusable flags are set first because requestFocus has no effect on a view that cannot
     * take focus; a null view is ignored.
     */
    public static void setFocus(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

    }
    /**
     * Order matters: the API client must exist before any request, inItHeader assigns tvResendOtp
     * before inItUi attaches its click listener, and inItUi assigns the pin fields before
     * setPINListeners uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyotp_msg);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItHeader();
        inItUi();
        setPINListeners();

    }

    private void inItHeader() {
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        imgBack=(ImageView)findViewById(R.id.imgBack);
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvResendOtp=(TextView)findViewById(R.id.tvResendOtp);
        timer=(TextView)findViewById(R.id.timer);
        imgBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.GONE);
        // Starts the back-arrow lockout before the click handler is attached; the arrow stays
        // visible but disabled and faded for 60 seconds.
        timerbackbuttonDisable();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"OTP Screen Back",null);
                finish();
            }
        });
        timerSend();

    }
    /**
     * Counts down 60 seconds with one tick per second and shows the remaining seconds as "00:ss".
     */
    private void timerSend() {
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                timer.setText("00:" + millisUntilFinished / 1000);
                // Seconds below ten get a leading zero, e.g. 45000 ms left gives "00:45" and 7000
                // ms gives "00:07".
                long time=millisUntilFinished / 1000;
                if ((time < 60) && (time > 9)) {
                    timer.setText("00:" + millisUntilFinished / 1000);
                } else {
                    timer.setText("00:0" + millisUntilFinished / 1000);
                }
            }

            // When time runs out, resend becomes usable and the pin boxes stop taking touch focus,
            // so tapping them no longer routes focus to the hidden field until a successful resend
            // restores it.
            public void onFinish() {
                timer.setText("Try Resend");
                tvResendOtp.setEnabled(true);
                tvResendOtp.setAlpha(1);
                pin_one.setFocusableInTouchMode(false);
                pin_two.setFocusableInTouchMode(false);
                pin_three.setFocusableInTouchMode(false);
                pin_four.setFocusableInTouchMode(false);
            }

        }.start();
    }

    /**
     * Separate timer whose only job is to re-enable the back arrow after 60 seconds; onTick is
     * deliberately empty.
     */
    private void timerbackbuttonDisable() {
        imgBack.setEnabled(false);
        imgBack.setAlpha((float) 0.5);
        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                imgBack.setEnabled(true);
                imgBack.setAlpha(1);
            }
        }.start();
    }

    /**
     * Extras are read only when an intent exists; if either extra is absent, the request key will
     * contain "null".
     */
    private void inItUi() {
        Intent intent = getIntent();
        if (intent != null) {
            stPhoneNumber = intent.getStringExtra("phone");
            stcountryCode = intent.getStringExtra("countryCode");
        }
        btnSubmit=(Button)findViewById(R.id.btnSubmit);
        pin_one = (EditText) findViewById(R.id.pin_one);
        pin_two = (EditText) findViewById(R.id.pin_two);
        pin_three = (EditText) findViewById(R.id.pin_three);
        pin_four = (EditText) findViewById(R.id.pin_four);
        mPinHiddenEditText = (EditText) findViewById(R.id.pin_hidden_edittext);
        view_one = findViewById(R.id.view_one);
        view_two = findViewById(R.id.view_two);
        view_three = findViewById(R.id.view_three);
        view_four = findViewById(R.id.view_four);
        pin_one.setCursorVisible(true);
        // The dark underline marks the position of the next digit, starting at the first box.
        view_one.setBackground(getResources().getDrawable(R.color.dark_grey));
        // The keyboard is opened for the hidden field because it receives all typing and the four
        // boxes only display its contents.
        Utility.showSoftKeyboard(this,mPinHiddenEditText);
        btnSubmit.setOnClickListener(this);
        tvResendOtp.setOnClickListener(this);
    }

    /**
     * The hidden field's text changes drive the display, and each box forwards focus to the hidden
     * field.
     */
    private void setPINListeners() {
        mPinHiddenEditText.addTextChangedListener(this);

        mPinHiddenEditText.setOnKeyListener(this);

        pin_one.setOnFocusChangeListener(this);
        pin_two.setOnFocusChangeListener(this);
        pin_three.setOnFocusChangeListener(this);
        pin_four.setOnFocusChangeListener(this);

        pin_one.requestFocus();
        pin_one.setOnKeyListener(this);
        pin_two.setOnKeyListener(this);
        pin_three.setOnKeyListener(this);
        pin_four.setOnKeyListener(this);
    }
    /**
     * Submit and resend both record btnClick before checking connectivity, so the retry dialog can
     * replay the same action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                btnClick ="otp";
                // The code must be non-null and exactly 4 characters. Otherwise the enter-OTP
                // message is shown.
                if (otp != null && otp.length() == 4) {
                    if (!Utility.checkInternetConnection(this)) {
                        showAlertInternet();
                    } else {
                        verifyOtpMsg(otp);
                    }
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.enter_otp));
                }
                break;
            // The keyboard is hidden first so the progress dialog or the no-internet dialog is not
            // covered.
            case R.id.tvResendOtp:
                btnClick ="resendOtp";
                Logging.hideKeyboard(this);
                if (Utility.checkInternetConnection(this)){
                    AnalyticsUtil.getInstance().trackEvent(screenEvent,"Resend OTP ",null);
                    resendOtpSend();
                }
                else{
                    showAlertInternet();
                }
                break;
        }

    }

    /**
     * Whichever box gains focus hands it to the hidden field and reopens the keyboard, so all
     * input lands in one buffer; only the first box also switches its input type to numeric.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.pin_one:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    pin_one.setInputType(InputType.TYPE_CLASS_NUMBER);
                    Utility.showSoftKeyboard(this,mPinHiddenEditText);
                }
                break;
            case R.id.pin_two:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    Utility.showSoftKeyboard(this,mPinHiddenEditText);
                }
                break;
            case R.id.pin_three:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    Utility.showSoftKeyboard(this,mPinHiddenEditText);
                }
                break;
            case R.id.pin_four:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    Utility.showSoftKeyboard(this,mPinHiddenEditText);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * All underlines are reset to light and then repainted by text length: the first n boxes go
     * dark, and at length 0 the first box is dark as the next position. Only the box for the
     * newest character is written, and later boxes are cleared, so deleting shows correctly. For
     * example, "12" writes "2" into box two and clears boxes three and four. Lengths above four
     * match no branch.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view_one.setBackground(getResources().getDrawable(R.color.light_grey));
        view_two.setBackground(getResources().getDrawable(R.color.light_grey));
        view_three.setBackground(getResources().getDrawable(R.color.light_grey));
        view_four.setBackground(getResources().getDrawable(R.color.light_grey));
        Log.e("isVerify"," inside onTextChanged");

        if (s.length() == 0) {
            view_one.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_two.setBackground(getResources().getDrawable(R.color.light_grey));
            view_three.setBackground(getResources().getDrawable(R.color.light_grey));
            view_four.setBackground(getResources().getDrawable(R.color.light_grey));
            pin_one.setText("");
        }
        else if (s.length() == 1) {
            view_one.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_two.setBackground(getResources().getDrawable(R.color.light_grey));
            view_three.setBackground(getResources().getDrawable(R.color.light_grey));
            view_four.setBackground(getResources().getDrawable(R.color.light_grey));
            pin_one.setText("" + s.charAt(0));
            pin_two.setText("");
            pin_three.setText("");
            pin_four.setText("");
        } else if (s.length() == 2) {
            view_one.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_two.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_three.setBackground(getResources().getDrawable(R.color.light_grey));
            view_four.setBackground(getResources().getDrawable(R.color.light_grey));
            pin_two.setText("" + s.charAt(1));
            pin_three.setText("");
            pin_four.setText("");
        } else if (s.length() == 3) {
            view_one.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_two.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_three.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_four.setBackground(getResources().getDrawable(R.color.light_grey));
            pin_three.setText("" + s.charAt(2));
            pin_four.setText("");
        } else if (s.length() == 4) {
            view_one.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_two.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_three.setBackground(getResources().getDrawable(R.color.dark_grey));
            view_four.setBackground(getResources().getDrawable(R.color.dark_grey));
            pin_four.setText("" + s.charAt(3));
            Utility.hideSoftKeyboard(this,pin_four);
            // Built from the four characters, so for "1234" otp becomes "1234".
            otp=""+s.charAt(0)+s.charAt(1)+s.charAt(2)+s.charAt(3);
            btnClick="otp";
            if (Utility.checkInternetConnection(this)) {
                verifyOtpMsg(otp);
            } else {
                showAlertInternet();
            }

        }

    }

    /**
     * Shows a non-cancelable progress dialog that every callback path dismisses. An empty body, as
     * with an error status, only closes the dialog and shows no message.
     */
    private void verifyOtpMsg(String otp) {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        apiInterface.verifyOtpMessage(otp,stcountryCode + stPhoneNumber).enqueue(new Callback<RfVerifyMsgOtp>() {
            @Override
            public void onResponse(Call<RfVerifyMsgOtp> call, Response<RfVerifyMsgOtp> response) {
                RfVerifyMsgOtp otpCheck=response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only a body whose type is exactly "success" counts as verified; any other type
                // is tracked as a failure and its server message is shown.
                if (otpCheck != null && otpCheck.getType().equals("success")) {
                    // The result intent carries no data; the caller only learns RESULT_OK.
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }else{
                    AnalyticsUtil.getInstance().trackEvent(screenEvent,"Submit OTP ","Failure");
                    if (otpCheck != null) {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content),otpCheck.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RfVerifyMsgOtp> call, Throwable t) {
                // A transport failure only closes the dialog, and the user gets no message.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Registers this activity as the retry handler, so the dialog's retry button calls
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }
    /**
     * Repeats the remembered action only if the connection is now available; otherwise nothing
     * happens and the dialog is not shown again.
     */
    @Override
    public void onRetryClick() {
        if (btnClick.equals("otp")) {
            if (Utility.checkInternetConnection(this)) {
                verifyOtpMsg(otp);
            }
        } else if (btnClick.equals("resendOtp")) {
            if (Utility.checkInternetConnection(this)) {
                resendOtpSend();
            }
        }
    }
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returning false leaves every key unconsumed, so the hidden field's default handling,
     * including delete, still applies.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }

    }
    /**
     * Uses the same dialog and joined phone key as verifyOtpMsg. On success it locks resend and
     * clears the entry for a fresh code.
     */
    private void resendOtpSend() {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        apiInterface.resendOtpMessage(stcountryCode + stPhoneNumber).enqueue(new Callback<RfOtpMsg>() {
            @Override
            public void onResponse(Call<RfOtpMsg> call, Response<RfOtpMsg> response) {
                RfOtpMsg otpCheck=response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (otpCheck != null && otpCheck.getType().equals("success")) {
                    tvResendOtp.setEnabled(false);
                    tvResendOtp.setAlpha((float) 0.5);
                    pin_one.setText("");
                    pin_two.setText("");
                    pin_three.setText("");
                    pin_four.setText("");
                    // Clearing the hidden field fires onTextChanged with length 0, which resets
                    // the underlines so only the first box is dark.
                    mPinHiddenEditText.setText("");
                    // Undoes the focus lock applied when the countdown ended, so the boxes again
                    // redirect focus to the hidden field.
                    pin_one.setFocusableInTouchMode(true);
                    pin_two.setFocusableInTouchMode(true);
                    pin_three.setFocusableInTouchMode(true);
                    pin_four.setFocusableInTouchMode(true);
                    pin_one.setFocusable(true);
                    pin_two.setFocusable(true);
                    pin_three.setFocusable(true);
                    pin_four.setFocusable(true);
                    // Starts a new 60-second countdown that re-enables resend when it finishes.
                    timerSend();
                }else{
                    // A failed resend is tracked under the same "Submit OTP" label as a failed
                    // verification.
                    AnalyticsUtil.getInstance().trackEvent(screenEvent,"Submit OTP ","Failure");
                    if (otpCheck != null) {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content),otpCheck.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RfOtpMsg> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
