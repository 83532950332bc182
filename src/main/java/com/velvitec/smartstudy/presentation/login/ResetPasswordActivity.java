/*
 * Lets a user set a new password using an email and OTP passed in by the launching intent, then
 * signs them in with the same credentials. The change button validates the two password fields,
 * checks connectivity, and posts email, OTP and password to the reset endpoint. When that reply
 * reports success, callLogin requests a token and copies the returned profile into the shared
 * Preference store. The saved board, medium and class ids then choose the next screen, which
 * replaces the whole task. Both network calls share one ProgressDialog, and boolean flags track
 * each eye icon's visibility and error state between the click handler, checkValidation and the
 * text watchers.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.model.SetPassword;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfotp.RfOtp;
import com.velvitec.smartstudy.repository.pojo.rftoken.RfToken;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the retry callback so the no-internet dialog opened by showAlertInternet can call
 * back into onRetryClick.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener,
        Utility.onRetryButtonClick {
    /**
     * Retrofit service built in onCreate from the shared client; both resetPassword and callLogin
     * go through it.
     */
    RfApi apiInterface;
    private Button btChangePassword;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private ImageView imgPassShow;
    private ImageView imgConfirmShow;
    /**
     * True while the password field shows plain text; the click handler and passwordTextWatcher
     * both read it to pick the open or closed eye drawable.
     */
    private boolean isPasswordToShow = false;

    /**
     * True while the password eye shows the error drawable set by checkValidation;
     * passwordTextWatcher clears it on the next edit.
     */
    private boolean isRedIconShow = false;
    private boolean isConfirmPassToShow = false;
    private boolean isRedIconConfirmShow = false;
    /**
     * Email and OTP come from intent extras and are forwarded unchanged to the reset request;
     * either stays null if its extra is absent.
     */
    private String email;
    private String otp;
    private Preference preference;
    /**
     * Kept in a field so the login that follows a successful reset uses exactly the password that
     * was just sent.
     */
    private String password;
    private TextView tv_terms;
    private TextView tv_privacyPolicy;

    private Disposable disposable;
    /**
     * Shared by both requests; each callback dismisses it only if it is still showing.
     */
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        inItHeader();
        inItUi();
    }

    private void inItUi() {
        preference = Preference.getInstance(this);
        Intent intent = getIntent();
        // Extras are read only when an intent exists, so email and otp keep their default null
        // otherwise.
        if (intent != null){
            otp = intent.getStringExtra(Constant.SUBMIT_OTP);
            email = intent.getStringExtra(Constant.OTP_EMAIL);
        }
        tv_terms = findViewById(R.id.tv_terms);
        tv_privacyPolicy = findViewById(R.id.tv_privacyPolicy);


        tv_terms.setText(Html.fromHtml(Utility.getTermsConditionText(this)));
        tv_privacyPolicy.setText(Html.fromHtml("<u>Privacy Policy</u> </font>"));
        btChangePassword = findViewById(R.id.btChangePassword);
        etPassword = findViewById(R.id.etPassword);

        // The dialog is created once here and reused, so resetPassword and callLogin only reset
        // its message before showing it.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);

        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        imgPassShow = findViewById(R.id.imgPassShow);
        imgConfirmShow = findViewById(R.id.imgConfirmShow);

        // Watchers are attached so any edit after a failed validation restores the normal eye
        // icon.
        etPassword.addTextChangedListener(passwordTextWatcher);
        etConfirmPassword.addTextChangedListener(confirmPassTextWatcher);
        btChangePassword.setOnClickListener(this);
        imgPassShow.setOnClickListener(this);
        imgConfirmShow.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        tv_privacyPolicy.setOnClickListener(this);
    }

    private void inItHeader() {
        ImageView imgBack = findViewById(R.id.imgBack);
        // The header back button is hidden on this screen; its listener still finishes the
        // activity if the button is shown.
        imgBack.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();


            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Dispatches on the clicked view's id; the shared Intent is only replaced and used by the
        // two link cases.
        switch (v.getId()) {
            case R.id.btChangePassword:
                // Validation runs first, then connectivity; when offline, showAlertInternet opens
                // a dialog whose retry reaches onRetryClick instead of sending now.
                if (checkValidation()) {
                    if (Utility.checkInternetConnection(this)) {
                        password = etPassword.getText().toString();
                        String confirmPassword = etConfirmPassword.getText().toString();
                        // Builds the request from the intent's email and OTP plus the password
                        // just read from the field.
                        resetPassword(new SetPassword(email, otp, password));
                    } else {
                        showAlertInternet();
                    }
                }
                break;

            case R.id.imgPassShow:
                // Toggles visibility: hidden becomes plain text with the closed-eye icon, plain
                // text becomes hidden with the open-eye icon.
                if (!isPasswordToShow) {
                    isPasswordToShow = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isPasswordToShow = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // changed.
                etPassword.setSelection(etPassword.getText().length());

                break;

            case R.id.imgConfirmShow:
                if (!isConfirmPassToShow) {
                    isConfirmPassToShow = true;
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isConfirmPassToShow = false;
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                break;


            case R.id.tv_terms :
                intent = new Intent(this, TermsWebViewActivity.class);
                // TermsWebViewActivity reads this "url" extra and falls back to the terms page if
                // it is null or empty.
                intent.putExtra("url",getResources().getString(R.string.terms_web_view));
                startActivity(intent);
                break;


            case R.id.tv_privacyPolicy :
                intent = new Intent(this, TermsWebViewActivity.class);
                intent.putExtra("url",getResources().getString(R.string.policy_web_view));
                startActivity(intent);
                break;
        }
    }


    /**
     * Shows a non-cancelable progress dialog, then enqueues the reset call asynchronously;
     * Retrofit on Android runs these callbacks on the main thread, so the UI can be touched
     * directly in them.
     */
    private void resetPassword(SetPassword setPassword){
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        Call<RfOtp> call = apiInterface.resetPassword(setPassword);
        call.enqueue(new Callback<RfOtp>() {
            @Override
            public void onResponse(Call<RfOtp> call, Response<RfOtp> response) {
              // The body is null when the response could not be parsed as a success body, which is
              // handled as a failure below.
              RfOtp response_ = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only an explicit success flag continues to login, using the saved email and
                // password.
                if (response_ != null && response_.getSuccess()){
                    //Start Login

                    callLogin(preference.getDeviceID(),email,password);

                }else {
                    // Prefers the server's message; without a body, the generic something_wrong
                    // string is shown.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content),
                            response_ != null ? response_.getMessage() : getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfOtp> call, Throwable t) {
                // Transport errors and exceptions land here; the dialog is dismissed before the
                // error snackbar.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }

    /**
     * Profile values filled in by callLogin's success branch.
     */
    String flag;
    String stBoardName;
    String stClassId;
    String stClassName;
    String stFreeTriel;
    String stUserName;
    String stWhoAreYou;
    String stphone;
    String userEndDate;
    String stinstitudeUserID;
    String instituteStatus;
    String appIconImagePath;
    String profileImage;
    String profileSatus;
    String stEmail;
    String splashScreenImagePath;
    String appBrandingImagePath;
    String appSreachIconImagePath;
    String stInstitudeCode = "";

    /**
     * Requests a token with the device id from Utility.androidDeveiceID, the email and the new
     * password; the id_ argument is not used in the body.
     */
    private void callLogin(String id_, String email , String password){
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        Call<RfToken> call = apiInterface.performToken(Utility.androidDeveiceID(this), email, password, false);
        call.enqueue(new Callback<RfToken>() {
            @Override
            public void onResponse(Call<RfToken> call, Response<RfToken> response) {
                RfToken response_ = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // A non-null access token is the only success test; anything else falls to the
                // generic error below.
                if (response_ != null && response_.getAccessToken() != null) {
                    preference.setUserToken(response_.getAccessToken());
                    preference.setTokenType(response_.getTokenType());
                    preference.save(ResetPasswordActivity.this);

                    profileImage = response_.getUserProfile().getProfileImageLink();
                    userEndDate = response_.getUserProfile().getUserEndDateText();
                    profileSatus = String.valueOf(response_.getUserProfile().getProfileStatus());
                    stEmail = response_.getUserProfile().getEmailID();
                    stphone = response_.getUserProfile().getMobile();
                    stUserName = response_.getUserProfile().getName();
                    stWhoAreYou = String.valueOf(response_.getUserProfile().getWhoAreYou());
                    // getWhoAreYou and getFlag are stored as text through String.valueOf.
                    flag = String.valueOf(response_.getUserProfile().getFlag());


                    preference.setInstituteName(response_.getUserProfile().getInstituteName());
                    preference.setInstitudeEmail(response_.getUserProfile().getInstituteEmailID());
                    preference.setInstituteMobileNo(response_.getUserProfile().getInstituteMobileNo());
                    preference.setInstitudeID(response_.getUserProfile().getInstituteID());

                    preference.setInstitudeEmail(response_.getUserProfile().getInstituteEmailID());
                    preference.setInstitudePhone(response_.getUserProfile().getInstituteMobileNo());
                    preference.setInstituteName(response_.getUserProfile().getInstituteName());
                    preference.setInstitudeEmail(response_.getUserProfile().getInstituteEmailID());
                    preference.setInstituteMobileNo(response_.getUserProfile().getInstituteMobileNo());
                    // The institute code is written only when non-empty, so any code already in
                    // preferences stays when the response has none.
                    try {
                        stInstitudeCode = response_.getUserProfile().getInstituteCode();
                        if (stInstitudeCode != null && stInstitudeCode.length() > 0) {
                            preference.setInstituteCode(stInstitudeCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    preference.setActvationDate(response_.getUserProfile().getActivationDate());
                    preference.setUserEndDate(response_.getUserProfile().getUserEndDateText());
                    preference.setInstituteUserID(response_.getUserProfile().getInstituteUserID());
                    preference.setAppIconImagePath(response_.getUserProfile().getAppIconImagePath());
                    preference.setActvationKey(response_.getUserProfile().getLicenceKey());
                    instituteStatus = String.valueOf(response_.getUserProfile().getInstituteStatus());
                    // The display name goes through Utility.camelCase, while class, board and
                    // medium names use toTitleCase.
                    preference.setUserName(Utility.camelCase(stUserName));

                    preference.setClassName(Utility.toTitleCase(response_.getUserProfile().getClassNameDisp()));
                    preference.setBoardName(Utility.toTitleCase(response_.getUserProfile().getBoardNameDisp()));
                    preference.setMediumName(Utility.toTitleCase(response_.getUserProfile().getMediumNameDisp()));

                    // Counts are turned into strings by concatenating with an empty string before
                    // storing.
                    preference.setStAnswerGivenCount(""+response_.getUserProfile().getAnswerGivenCount());
                    preference.setStTotalView(""+response_.getUserProfile().getTotalView());
                    preference.setStQuestionsAskedCount(""+response_.getUserProfile().getQuestionsAskedCount());
                    preference.setStBlogsShareCount(""+response_.getUserProfile().getBlogsShareCount());

                    preference.setBoardId(response_.getUserProfile().getBoardID());
                    preference.setClassId(response_.getUserProfile().getClassID());
                    preference.setMediumId(response_.getUserProfile().getMediumID());
                    preference.setAppSreachIconImagePath(response_.getUserProfile().getAppSreachIconImagePath());
                    preference.setSplashScreenImagePath(response_.getUserProfile().getSplashScreenImagePath());
                    preference.setSplashLoaded(false);
                    preference.setSplashLoaded(false);
                    preference.setAppBrandingImagePath(response_.getUserProfile().getAppBrandingImagePath());
                    preference.setUserId(response_.getUserProfile().getUserID());
                    preference.setFreeTrialDays(String.valueOf(response_.getUserProfile().getFreeTrialDays()));


                    Intent intent = null;
                    // Reads the ids back from preferences; the all-zero id value is treated
                    // exactly like null.
                    String stsaveBoardId = preference.getBoardId();
                    if (stsaveBoardId != null && stsaveBoardId.equals("00000000-0000-0000-0000-000000000000")) {
                        stsaveBoardId = null;
                    }
                    String stsavemediumID = preference.getMediumId();
                    if (stsavemediumID != null && stsavemediumID.equals("00000000-0000-0000-0000-000000000000")) {
                        stsavemediumID = null;
                    }
                    String stsaveClassId = preference.getClassId();
                    if (stsaveClassId != null && stsaveClassId.equals("00000000-0000-0000-0000-000000000000")){
                        stsaveClassId = null;
                    }
                    // Routing example: board null gives ChooseBoard; board set and class null
                    // gives ChooseClass; board, medium and class all non-empty give HomeTab. Any
                    // other mix, such as board and class set with medium null, or board empty with
                    // class null, falls to the last branch and opens ChooseBoard.
                    if (stsaveBoardId == null) {
                        intent = new Intent(ResetPasswordActivity.this, ChooseBoardActivity.class);
                    } else if (stsaveBoardId != null && stsaveBoardId.length() > 0 && stsaveClassId == null) {
                        intent = new Intent(ResetPasswordActivity.this, ChooseClassActivity.class);
                    } else if (stsaveBoardId != null && stsaveBoardId.length() > 0 && stsavemediumID != null && stsavemediumID.length() > 0 && stsaveClassId != null && stsaveClassId.length() > 0) {
                        intent = new Intent(ResetPasswordActivity.this, HomeTabActivity.class);
                    } else {
                        intent = new Intent(ResetPasswordActivity.this, ChooseBoardActivity.class);
                    }

                    // CLEAR_TASK with NEW_TASK clears the existing task, so Back from the next
                    // screen does not return to these sign-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Finishing here ends this activity once the next screen has been started.
                    finish();


                } else {
                    // Reached when the body is null or carries no access token.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfToken> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Any failed token call shows the username_wrong message, not the generic one.
                Utility.showErrorSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.username_wrong));
            }
        });
    }

    /**
     * Returns true only when every check passes; the first failing check sets an error icon,
     * focuses its field, shows a snackbar and stops.
     */
    private boolean checkValidation() {
        boolean isValid = false;
        try {
            String password = etPassword.getText().toString();
            String confirmPassword = etConfirmPassword.getText().toString();
            Utility.hideSoftKeyboard(this);
            // Order matters: empty password, then length, then empty confirmation, then mismatch.
            // For example, "abc" with an empty confirmation reports only the length error.
            if (password.isEmpty()) {
                isRedIconShow = true;
                imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                etPassword.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_empty));
            } else if (password.length() < 8) {
                isRedIconShow = true;
                imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                etPassword.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_less_six));
            } else if (confirmPassword.isEmpty()) {
                isRedIconConfirmShow = true;
                etConfirmPassword.requestFocus();
                imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.confirm_empty));
            } else if (!confirmPassword.equals(password)) {
                isRedIconConfirmShow = true;
                etConfirmPassword.requestFocus();
                imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_doesnt_match));
            } else {
                Utility.hideSoftKeyboard(this);
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showAlertInternet();
        }
        return isValid;
    }

    /**
     * Only onTextChanged does work: on the first edit after an error it swaps the error drawable
     * back to the eye matching the current visibility.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isRedIconShow) {
                isRedIconShow = false;
                if (isPasswordToShow) {
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                // Keeps the cursor at the end of the text while the icon is swapped.
                etPassword.setSelection(etPassword.getText().length());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same restore logic as passwordTextWatcher, applied to the confirmation field and its own
     * flags.
     */
    private TextWatcher confirmPassTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isRedIconConfirmShow) {
                isRedIconConfirmShow = false;
                if (isConfirmPassToShow) {
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The disposable is disposed only when one has been set.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Shows the dialog and registers this activity as its retry listener, so a retry tap reaches
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Repeats only the connectivity test, then re-reads the password field and resends the reset;
     * if still offline, nothing happens.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(this)) {
            password = etPassword.getText().toString();
            String confirmPassword = etConfirmPassword.getText().toString();
            resetPassword(new SetPassword(email, otp, password));
        }
    }
}
