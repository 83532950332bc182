/*
 * Drives a sign-up screen: it checks the form, asks the server to text a one-time code to the
 * phone, opens a verification screen, then registers the account once that screen reports success.
 * On registration it stores the returned profile in Preference and the module, textbook and
 * chapter visibility flags in ModuleStatusDBController. It then picks the next screen from the
 * profile: an institute-inactive dialog, the activation-code screen, or the welcome screen. One
 * ProgressDialog is shared by the network calls. The sign-up tap, sendOtpMessage, callIntent,
 * onActivityResult, getCurrentAccount, signUp and setUserInfoData must run in that order, with the
 * typed values held in fields between steps.
 */
package com.velvitec.smartstudy.presentation.signup;

import android.app.Activity;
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
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SignUpModel;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.WelcomeActivity;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.presentation.login.LoginActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.presentation.login.VerifyOtpWithMsgActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.RfSendOtpMsg.RfOtpMsg;
import com.velvitec.smartstudy.repository.pojo.RfLoginError;
import com.velvitec.smartstudy.repository.pojo.rfsignup.RfSignUp;
import com.velvitec.smartstudy.repository.pojo.rftoken.CCSModule;
import com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookMaster;
import com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookPdf;
import com.velvitec.smartstudy.repository.pojo.rftoken.RfToken;
import com.velvitec.smartstudy.repository.pojo.rftoken.TextBookChapter;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.gson.Gson;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own form views, and as Utility's retry listener so that the
 * no-connection dialog can call back into onRetryClick.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {

    private EditText etFullName;
    private EditText etEmail;
    private EditText etPhone;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnSignUp;
    private ImageView imgPassShow;
    private ImageView imgConfirmShow;
    /**
     * True while the password is shown in plain text; onClick flips it on each tap of the eye
     * icon, and the password watcher flips it again when it removes the error icon.
     */
    private boolean isPasswordToShow = false;
    /**
     * Set by checkValidation when it swaps the password eye icon for the error icon; the password
     * watcher clears it on the next edit, so that watcher's body runs once per failed check.
     */
    private boolean isRedIconShow = false;
    /**
     * Same role as isPasswordToShow, for the confirm-password field.
     */
    private boolean isConfirmPassToShow = false;
    /**
     * Same role as isRedIconShow, for the confirm-password field and its watcher.
     */
    private boolean isRedIconConfirmShow = false;
    private CountryCodePicker countryCodePicker;
    /**
     * countryCode holds the dial code with a leading "+", and countryCodeWithoutPlus holds the
     * bare digits; both are reset from the picker before use (the sign-up tap and
     * getCurrentAccount), so values set by the picker listener are overwritten.
     */
    String countryCode;
    String countryCodeWithoutPlus;
    /**
     * Retrofit service used by sendOtpMessage and signUp; it is created in onCreate, so those
     * calls need onCreate to have run.
     */
    RfApi apiInterface;
    private Disposable disposable;
    private TextView tv_terms, tv_privacyPolicy;
    /**
     * One progress dialog reused by every request; each callback dismisses it only if it is still
     * showing, so a second dismiss does nothing.
     */
    private ProgressDialog dialog;
    String userEndDate, profileSatus, instituteStatus, profileImage;
    private Preference preference;
    String stInstitudeCode;
    private TextView instituteNameTV;
    /**
     * Analytics category used for the screen view and every event sent from this screen.
     */
    private String screenEvent = "Direct Signup Screen";
    /**
     * A snapshot of the form taken at the sign-up tap; getCurrentAccount builds the request from
     * these fields, not from the EditTexts, so edits made after the code was sent are not
     * registered.
     */
    public String email_id, password, mobile, fullName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        apiInterfaceforMessage = ApiClient.getClientMsg().create(RfApi.class);
        // Records one screen view each time the activity is created, including after a rotation.
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItHeader();
        inItUi();


    }

    private void inItUi() {
        // Must be set before the institute label is filled at the end of this method; the
        // callbacks and setUserInfoData also read it.
        preference = Preference.getInstance(SignUpActivity.this);
        // Created once here and shared by sendOtpMessage and signUp, which change its message and
        // make it non-cancelable before each request.
        dialog = new ProgressDialog(SignUpActivity.this, R.style.ProgressDialogStyle);
        instituteNameTV = findViewById(R.id.signup_institute_name);
        etFullName = findViewById(R.id.etFullName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tv_terms = findViewById(R.id.tv_terms);
        tv_privacyPolicy = findViewById(R.id.tv_privacyPolicy);
        // Both links are built from HTML so the text can be underlined; the terms markup comes
        // from Utility.
        tv_terms.setText(Html.fromHtml(Utility.getTermsConditionText(this)));
        tv_privacyPolicy.setText(Html.fromHtml("<u>Privacy Policy</u> </font>"));
        btnSignUp = findViewById(R.id.btnSignUp);
        imgPassShow = findViewById(R.id.imgPassShow);
        imgConfirmShow = findViewById(R.id.imgConfirmShow);
        countryCodePicker = findViewById(R.id.ccp);
        // All five clickable views go to the single onClick switch, which tells them apart by view
        // id.
        btnSignUp.setOnClickListener(this);
        imgPassShow.setOnClickListener(this);
        imgConfirmShow.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        tv_privacyPolicy.setOnClickListener(this);
        // Each watcher clears the error mark that checkValidation placed on its field, as soon as
        // the user edits that field.
        etPassword.addTextChangedListener(passwordTextWatcher);
        etConfirmPassword.addTextChangedListener(confirmPassTextWatcher);
        etFullName.addTextChangedListener(fullNameTextWatcher);
        etPhone.addTextChangedListener(phoneTextWatcher);
        etEmail.addTextChangedListener(emailTextWatcher);

        // Keeps both country-code fields in step with the picker; the sign-up tap and
        // getCurrentAccount read the picker again, so these values are replaced before they are
        // sent.
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country country) {
                countryCode = "+" + country.getPhoneCode();
                countryCodeWithoutPlus = country.getPhoneCode();
            }
        });
        // Shows the institute name already stored in Preference, so that value must be saved
        // before this screen opens.
        instituteNameTV.setText("Register with " +preference.getInstituteName());
    }

    private void inItHeader() {
        TextView tv_header = findViewById(R.id.tv_header);
        ImageView imgBack = findViewById(R.id.imgBack);
        TextView title = findViewById(R.id.title);
        title.setText("Sign Up");
        // The header text opens the login screen, as a link for users who already have an account.
        tv_header.setText(getResources().getString(R.string.txt_login));
        imgBack.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.VISIBLE);
        tv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Login Button Signup Screen", null);
                // Finishing after starting LoginActivity removes this screen from the back stack,
                // so Back from login does not return here.
                Intent i = new Intent(SignUpActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the screen; nothing typed is kept.
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Sign Up Screen Back", null);
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Sign-up path: validate, check the connection, capture the fields, then send the
            // code. The account is only created later, after the verification screen returns
            // RESULT_OK.
            case R.id.btnSignUp:
                if (checkValidation()) {
                    // Without a connection, no fields are captured; the dialog shown instead can
                    // retry through onRetryClick.
                    if (Utility.checkInternetConnection(this)) {
                        email_id = etEmail.getText().toString();
                        password = etPassword.getText().toString();
                        mobile = etPhone.getText().toString();
                        fullName = etFullName.getText().toString();
                        try {
                            // Read from the picker at tap time, so the value matches what is on
                            // screen even if the change listener never fired.
                            countryCodeWithoutPlus = countryCodePicker.getSelectedCountryCode();
                            // Any exception from the picker or the request setup is printed and
                            // ignored; no message appears and the dialog may not have been shown.
                            sendOtpMessage(mobile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                     }
                    else {
                        showAlertInternet();
                    }
                }
                break;
            case R.id.imgConfirmShow:
                // Toggles between plain text and masked entry. The eye-close drawable marks the
                // plain-text state, and eye-open marks the masked state.
                if (!isConfirmPassToShow) {
                    isConfirmPassToShow = true;
                    etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isConfirmPassToShow = false;
                    etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
                break;
            case R.id.imgPassShow:
                // Same toggle as the confirm field, for the password field and its own flag.
                if (!isPasswordToShow) {
                    isPasswordToShow = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isPasswordToShow = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                etPassword.setSelection(etPassword.getText().length());

                break;
            case R.id.tv_terms:
                // The terms screen opens with no extra, while the privacy link below passes a
                // "url" extra; TermsWebViewActivity must handle both cases.
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Terms & Condition Direct Signup Screen", null);
                startActivity(new Intent(SignUpActivity.this, TermsWebViewActivity.class));
                break;
            case R.id.tv_privacyPolicy:
                Intent i = new Intent(this, TermsWebViewActivity.class);
                // The policy address comes from a string resource, so it can change without
                // touching code.
                i.putExtra("url", getResources().getString(R.string.policy_web_view));
                startActivity(i);
                break;
        }
    }


    /**
     * Removes the red eye icon placed by checkValidation on the first edit after a failed password
     * check.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Runs only while the error icon is showing. It puts back a normal eye drawable and
            // inverts isPasswordToShow, but does not change the transformation method, so masking
            // stays as it was.
            if (isRedIconShow) {
                isRedIconShow = false;
                if (isPasswordToShow) {
                    isPasswordToShow = false;
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isPasswordToShow = true;
                    imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                // Keeps the cursor at the end after the drawable change.
                etPassword.setSelection(etPassword.getText().length());
            }

        }

        public void afterTextChanged(Editable s) {


        }
    };


    /**
     * Mirror of the password watcher for the confirm field, using the confirm flags and icon.
     */
    private TextWatcher confirmPassTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Runs at most once per failed confirm check, because isRedIconConfirmShow is cleared
            // straight away.
            if (isRedIconConfirmShow) {
                isRedIconConfirmShow = false;
                if (isConfirmPassToShow) {
                    isConfirmPassToShow = false;
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isConfirmPassToShow = true;
                    imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().length());
            }

        }

        public void afterTextChanged(Editable s) {


        }
    };
    private TextWatcher fullNameTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears every compound drawable on any change, which removes the right-hand error
            // icon set by checkValidation.
            etFullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher emailTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same reset as the name field: any keystroke removes the email error icon.
            etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher phoneTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same reset for the phone field.
            etPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Checks fields in a fixed order and reports only the first failure. That field gets focus, an
     * error icon and a snackbar, and the method returns false. For example, a three-letter name
     * fails the name-length check and the email is never looked at. It returns true only when
     * every check passes.
     */
    private boolean checkValidation() {

        try {
            boolean isValid = false;
            String editTextEmail = etEmail.getText().toString();
            String editTextPassword = etPassword.getText().toString();
            String editTextFullname = etFullName.getText().toString();
            String editTextConfirmPassword = etConfirmPassword.getText().toString();
            String editTextPhone = etPhone.getText().toString();
            // The keyboard is hidden before any check, so the snackbar can be seen whichever field
            // fails.
            Utility.hideSoftKeyboard(this);
            if (editTextFullname.isEmpty()) {
                etFullName.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.name_empty));
                etFullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
            } else if (editTextFullname.length() < 6) {
                etFullName.requestFocus();
                etFullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.name_must_be_six));
            } else if (editTextFullname.length() > 50) {
                etFullName.requestFocus();
                etFullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.name_must_be_twenty));
            } else if (editTextEmail.isEmpty()) {
                etEmail.requestFocus();
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.email_empty));
            } else if (!Utility.isEmailValid(editTextEmail)) {
                etEmail.requestFocus();
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.email_invalid));
            } else if (editTextPhone.isEmpty()) {
                etPhone.requestFocus();
                etPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.phone_empty));
            } else if (editTextPhone.length() < 10) {
                etPhone.requestFocus();
                etPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.phone_max_ten));
            } else if (editTextPassword.isEmpty()) {
                etPassword.requestFocus();
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_empty));
                isRedIconShow = true;
                imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
            } else if (editTextPassword.length() < 8) {
                etPassword.requestFocus();
                isRedIconShow = true;
                imgPassShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_less_six));
            } else if (editTextConfirmPassword.isEmpty()) {
                isRedIconConfirmShow = true;
                etConfirmPassword.requestFocus();
                imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.confirm_empty));
            } else if (!editTextConfirmPassword.equals(editTextPassword)) {
                isRedIconConfirmShow = true;
                etConfirmPassword.requestFocus();
                imgConfirmShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_doesnt_match));
            } else {
                Utility.hideSoftKeyboard(this);
                isValid = true;
            }
            return isValid;
        } catch (Exception e) {
            e.printStackTrace();
            showAlertInternet();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The base call already finishes the activity; the finish call after it has no further
        // visible effect.
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the one callIntent uses, so this branch runs only when the
        // verification screen finishes with RESULT_OK.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getCurrentAccount();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Ends any subscription held in the disposable field when the screen leaves the
        // foreground.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Shows Utility's no-connection dialog and registers this activity, so that its retry button
     * calls onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(SignUpActivity.this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Sends the sign-up request directly from the current field contents, without sending a code
     * first. The phone text has no country code and the device id is null. Nothing happens if
     * there is still no connection.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(this)) {
            String editTextEmail = etEmail.getText().toString();
            String editTextPassword = etPassword.getText().toString();
            String editTextPhone = etPhone.getText().toString();
            String editTextFullname = etFullName.getText().toString();
            signUp(new SignUpModel(editTextEmail, editTextPassword, editTextPhone, editTextFullname, "", "", "", "1", "", null, preference.getInstitudeID(), preference.getFreeTrialDays(),preference.getActvationKey(),false));


        }
    }

    /**
     * Opens the verification screen with the bare phone number and the country code without "+".
     * It uses request code 101, which onActivityResult checks.
     */
    private void callIntent() {

        getIntent().getExtras();
        // This is the only place phoneNumber is set, and getCurrentAccount sends nothing while it
        // is still null.
        phoneNumber = etPhone.getText().toString();
        Intent intent = new Intent(SignUpActivity.this, VerifyOtpWithMsgActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("countryCode", countryCodeWithoutPlus);
        startActivityForResult(intent, 101);
        Utility.hideSoftKeyboard(this);
    }
    /**
     * Builds the full international number and starts registration. For example, code 44 and phone
     * 1234567890 give "+441234567890". The device id is added only when RfClient.singleDeviceId is
     * set; otherwise null is sent.
     */
    private void getCurrentAccount() {
        if (phoneNumber != null) {
              // The code is read from the picker again here, not taken from the listener, so the
              // prefix matches the picker at the time the result arrives.
              countryCode = "+" + countryCodePicker.getSelectedCountryCode();
            String user_input_otpPhoneNumber = countryCode + phoneNumber;
            // The two requests differ only in the device-id argument; everything else comes from
            // the captured fields and Preference.
            if (RfClient.singleDeviceId) {

                signUp(new SignUpModel(email_id, password, user_input_otpPhoneNumber,fullName, "", "", "", "1", "", Utility.androidDeveiceID(SignUpActivity.this), preference.getInstitudeID(), preference.getFreeTrialDays(),preference.getActvationKey(),false));

            } else {
                signUp(new SignUpModel(email_id, password, user_input_otpPhoneNumber,fullName, "", "", "", "1", "", null, preference.getInstitudeID(), preference.getFreeTrialDays(),preference.getActvationKey(),false));
            }
        }
        }

    RfApi apiInterfaceforMessage;
    /**
     * The string fields are filled by setUserInfoData, except className, which starts empty, and
     * classId, boardName and mediumName. Those three are never assigned in this class, so the
     * first Preference writes in setUserInfoData store them as null until the profile values
     * replace them.
     */
    String flag, stEmail, stUserName, stClassName, stClassId, stBoardName, stphone, stWhoAreYou, phoneNumber,
            mediumId, mediumName, className = "", classId, boardId, boardName;
    String appIconImagePath, appSreachIconImagePath, splashScreenImagePath, appBrandingImagePath;


    /**
     * Posts the sign-up model and, on a registered result, hands the body to setUserInfoData. Only
     * status codes 200 and 400 are handled; any other code just closes the progress dialog.
     */
    private void signUp(SignUpModel signUpModel) {
        dialog.setMessage("Please wait");
        dialog.show();
        // Made non-cancelable so the user cannot dismiss it while the request is running.
        dialog.setCancelable(false);
        apiInterface.performSignUp(signUpModel).enqueue(new Callback<RfSignUp>() {
            @Override
            public void onResponse(Call<RfSignUp> call, Response<RfSignUp> response) {
                RfSignUp loginResponse = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (response.code()) {
                    case 200:
                        // Success needs both a body and getHashRegistred() to be false. A null
                        // body, or true, only logs a failure event and shows no message.
                        if (loginResponse != null && loginResponse.getHashRegistred() == false) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Direct Signup Submit", "Success");
                            setUserInfoData(loginResponse);
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Direct Signup Submit", "Failure");
                        }
                        break;
                    // For a 400, the error body is parsed as RfLoginError, and its description
                    // decides between the suspended-user dialog and a snackbar.
                    case 400:

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Login Button Click", "Failure");
                        try {
                            // errorBody().string() reads the stream once. A read error is printed,
                            // and the user then sees nothing beyond the dismissed dialog.
                            RfLoginError loginError = new Gson().fromJson(response.errorBody().string(), RfLoginError.class);
                            // Matches the lowercase substring "suspended" anywhere in the
                            // description; any other text is shown as it is.
                            if (loginError.getErrorDescription().contains("suspended")) {
                                Utility.dialogUserInactive(SignUpActivity.this, "1");
                            } else {
                                Utility.showErrorSnackBar(findViewById(android.R.id.content), loginError.getErrorDescription());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfSignUp> call, Throwable t) {
                // On a network failure the progress dialog is closed and a generic message is
                // shown; the request is not retried.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

            }
        });
    }
    private void token(final String deviceId, final String userName, String password) {
        apiInterface.performToken(deviceId, userName, password, false).enqueue(new Callback<RfToken>() {
            @Override
            public void onResponse(Call<RfToken> call, Response<RfToken> response) {
                RfToken rfToken = response.body();
                if (rfToken != null && rfToken.getAccessToken() != null) {
                    preference.setUserToken(rfToken.getAccessToken());
                    preference.setTokenType(rfToken.getTokenType());
                    preference.save(SignUpActivity.this);

                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfToken> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }
    String stFreeTriel;
    String stinstitudeUserID;
    /**
     * Copies the sign-up response into Preference and the module-status database, then chooses the
     * next screen. Storage finishes before any routing, so the stored values stay even when the
     * user ends up in a dialog instead of a new screen.
     */
    private void setUserInfoData(RfSignUp loginResponse) {
        // The token is stored first so that screens opened at the end of this method can make
        // authenticated calls.
        preference.setUserToken(loginResponse.getAccessToken());
        preference.setTokenType(loginResponse.getTokenType());
        // These four values are written with the activity's own fields and saved, then replaced
        // further down by the setters that take the profile's class, board, medium and class-id
        // values.
        preference.setClassName(className);
        preference.setClassId(classId);
        preference.setBoardName(boardName);
        preference.setMediumName(mediumName);
        preference.save(SignUpActivity.this);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Login Button Click", "Success");
        // From here on, every line calls getUserProfile() on the response without a null check, so
        // the profile must be present.
        profileImage = loginResponse.getUserProfile().getProfileImageLink();
        userEndDate = loginResponse.getUserProfile().getUserEndDateText();
        profileSatus = String.valueOf(loginResponse.getUserProfile().getProfileStatus());
        stEmail = loginResponse.getUserProfile().getEmailID();
        stphone = loginResponse.getUserProfile().getMobile();
        stUserName = loginResponse.getUserProfile().getName();
        stWhoAreYou = String.valueOf(loginResponse.getUserProfile().getWhoAreYou());
        flag = String.valueOf(loginResponse.getUserProfile().getFlag());
        preference.setInstitudeID(loginResponse.getUserProfile().getInstituteID());
        preference.setInstitudeEmail(loginResponse.getUserProfile().getInstituteEmailID());
        preference.setInstitudePhone(loginResponse.getUserProfile().getInstituteMobileNo());
        preference.setInstituteName(loginResponse.getUserProfile().getInstituteName());

        // The institute code is stored only when it is non-empty, so an empty or missing code
        // keeps the value already saved. Any exception while reading it is printed and skipped.
        try {
            stInstitudeCode = loginResponse.getUserProfile().getInstituteCode();
            if (stInstitudeCode!=null && stInstitudeCode.length()>0){
                preference.setInstituteCode(stInstitudeCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        preference.setActvationDate(loginResponse.getUserProfile().getActivationDate());
        preference.setUserEndDate(loginResponse.getUserProfile().getUserEndDateText());
        preference.setInstituteUserID(loginResponse.getUserProfile().getInstituteUserID());
        preference.setAppIconImagePath(loginResponse.getUserProfile().getAppIconImagePath());
        preference.setActvationKey(loginResponse.getUserProfile().getLicenceKey());
        instituteStatus = String.valueOf(loginResponse.getUserProfile().getInstituteStatus());
        // The user name is saved in camel case; the class, board and medium display names below
        // are saved in title case.
        preference.setUserName(Utility.camelCase(stUserName));
        preference.setClassName(Utility.toTitleCase(loginResponse.getUserProfile().getClassNameDisp()));
        preference.setBoardName(Utility.toTitleCase(loginResponse.getUserProfile().getBoardNameDisp()));
        preference.setMediumName(Utility.toTitleCase(loginResponse.getUserProfile().getMediumNameDisp()));
        // The counts are stored as strings by joining each one with an empty string, so a count of
        // 5 is stored as "5".
        preference.setStAnswerGivenCount(loginResponse.getUserProfile().getAnswerGivenCount()+"");
        preference.setStTotalView(loginResponse.getUserProfile().getTotalView()+"");
        preference.setStQuestionsAskedCount(loginResponse.getUserProfile().getQuestionsAskedCount()+"");
        preference.setStBlogsShareCount(loginResponse.getUserProfile().getBlogsShareCount()+"");
        preference.setBoardId(loginResponse.getUserProfile().getBoardID());
        preference.setClassId(loginResponse.getUserProfile().getClassID());
        preference.setMediumId(loginResponse.getUserProfile().getMediumID());
        preference.setAppSreachIconImagePath(loginResponse.getUserProfile().getAppSreachIconImagePath());
        preference.setSplashScreenImagePath(loginResponse.getUserProfile().getSplashScreenImagePath());
        // Marks the splash image as not yet loaded, since the splash path was just replaced.
        preference.setSplashLoaded(false);
        preference.setAppBrandingImagePath(loginResponse.getUserProfile().getAppBrandingImagePath());
        preference.setUserId(loginResponse.getUserProfile().getUserID());
        preference.setFreeTrialDays(String.valueOf(loginResponse.getUserProfile().getFreeTrialDays()));
        preference.setMobile(loginResponse.getUserProfile().getMobile());
        // The boolean is used only in the routing below: when RfClient.checkUserEndDate is set, a
        // false value sends the user to the activation screen.
        boolean isUserSubscriptionExpired = Utility.converDateToTimeStamp(userEndDate);

        ModuleStatusDBController moduleStatusDBController = ModuleStatusDBController.getInstance(SignUpActivity.this);
        // Old visibility rows are deleted only when both textbook lists are non-null and at least
        // one of them has items. For example, an empty PDF list with a three-item master list
        // clears the table. If either list is null, the table is not cleared and the new rows
        // below are added to what is already there.
        if (loginResponse.getDataTextBookPdf() != null && loginResponse.getDataTextBookMaster() != null && (loginResponse.getDataTextBookPdf().size() != 0 || loginResponse.getDataTextBookMaster().size() != 0)) {
            moduleStatusDBController.deleteModuleStatusData();

        }
        List<CCSModule> cCSModules = loginResponse.getcCSModules();
        List<DataTextBookPdf> listTextBookPdf = loginResponse.getDataTextBookPdf();
        List<DataTextBookMaster> listTextBookMaster = loginResponse.getDataTextBookMaster();

        // Stores one row per module: the module code is converted to text and paired with its
        // show-in-app status.
        if (cCSModules != null) {
            for (int i = 0; i < cCSModules.size(); i++) {
                ModuleStatus moduleStatus = new ModuleStatus();
                moduleStatus.setModuleCode("" + cCSModules.get(i).getCustomContentSettingModuleCode());
                moduleStatus.setModuleStatus(cCSModules.get(i).getShowInAppStatus());
                moduleStatusDBController.insertModule(moduleStatus);
            }
        }

        // Each PDF textbook becomes a subject row under the PDF module code, keyed by textbook id,
        // with its PDF visibility.
        if (listTextBookPdf != null) {
            for (int i = 0; i < listTextBookPdf.size(); i++) {
                SubjectStatus subjectStatus = new SubjectStatus();
                subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                subjectStatus.setSubjectID(listTextBookPdf.get(i).getTextBookID());
                subjectStatus.setSubjectStatus(listTextBookPdf.get(i).getPDFVisible());
                moduleStatusDBController.insertSubject(subjectStatus);
            }
        }

        // Each master textbook adds a subject row under the textbook module code, followed by one
        // chapter row for each of its chapters.
        if (listTextBookMaster != null) {
            for (int i = 0; i < listTextBookMaster.size(); i++) {
                SubjectStatus subjectStatus = new SubjectStatus();
                subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                subjectStatus.setSubjectID(listTextBookMaster.get(i).getTextBookID());
                subjectStatus.setSubjectStatus(listTextBookMaster.get(i).getTextbookVisible());
                moduleStatusDBController.insertSubject(subjectStatus);

                List<TextBookChapter> listTextBookChapter = listTextBookMaster.get(i).getTextBookChapters();

                // Chapter rows are keyed by chapter topic id and also carry the parent textbook
                // id, so they can be grouped under their subject.
                for (int j = 0; j < listTextBookChapter.size(); j++) {
                    ChapterStatus chapterStatus = new ChapterStatus();
                    chapterStatus.setChapterID(listTextBookChapter.get(j).getChapterTopicID());
                    chapterStatus.setSubjectID(listTextBookMaster.get(i).getTextBookID());
                    chapterStatus.setChapterStatus(listTextBookChapter.get(j).getShowAnswers());
                    chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                    moduleStatusDBController.insertChapter(chapterStatus);
                }
            }
        }
        // An institute status of "2" shows the institute-inactive dialog; this method does not
        // return, and the checks below still run.
        if (instituteStatus != null && instituteStatus.equals("2")) {
            Utility.dialogInstituteInactive(SignUpActivity.this);
        }
        // No institute assigned: log the user out
        if (loginResponse.getUserProfile().getInstituteID() == null || loginResponse.getUserProfile().getInstituteID().isEmpty() ||
                loginResponse.getUserProfile().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            // The flag is set before logout so the screen reached after logout can tell that it
            // must show a message, and finishAffinity closes the whole task.
            Constant.isNeedToShowMsg = true;
            Utility.logout(SignUpActivity.this);
            finishAffinity();
        }

        if (loginResponse.getUserProfile().getInstituteID() != null
                && !loginResponse.getUserProfile().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
            // When RfClient.validForSingleInstitute is set, an institute id that differs from the
            // stored one shows the user-inactive dialog, clears the token, turns off the
            // institute-code success flag, and stops here.
            if (RfClient.validForSingleInstitute){
                if (!loginResponse.getUserProfile().getInstituteID().equalsIgnoreCase(preference.getInstitudeID())) {
                    Utility.dialogUserInactive(SignUpActivity.this, "2");
                    preference.setUserToken(null);
                    preference.setSuccessInstitudeCode(false);
                    preference.save(SignUpActivity.this);
                    return;
                }
            }
            // Both values come from String.valueOf, so they are never null and the null checks
            // below always pass.
            String profSatus = String.valueOf(loginResponse.getUserProfile().getProfileStatus());
            String inStaus = String.valueOf(loginResponse.getUserProfile().getInstituteStatus());
            preference.setInstitudePhone(loginResponse.getUserProfile().getInstituteMobileNo());
            preference.save(this);
            if (inStaus != null && inStaus.equals("2")) {
                Utility.dialogInstituteInactive(SignUpActivity.this);
            } else if (RfClient.checkUserEndDate && (profSatus.equals("2") || !isUserSubscriptionExpired)) {
                Intent calIntent = new Intent(SignUpActivity.this, ActivationCodeActivity.class);
                calIntent.putExtra("isFromLogin", true);
                startActivity(calIntent);
                finish();
                return;
            }else if (RfClient.validForSingleInstitute){
                if (!loginResponse.getUserProfile().getInstituteID().equalsIgnoreCase(preference.getInstitudeID())) {
                    Intent calIntent = new Intent(SignUpActivity.this, ActivationCodeActivity.class);
                    calIntent.putExtra("isFromLogin", true);
                    startActivity(calIntent);
                    finish();
                    return;
                }
            }
            // The welcome screen opens only when the institute status is not "2" and no branch
            // above returned first.
            if (inStaus != null && inStaus.equals("2")) {
                Utility.dialogInstituteInactive(SignUpActivity.this);
            } else {
                Intent intent = new Intent(SignUpActivity.this, WelcomeActivity.class);
                // Clearing the task and starting a new one makes the welcome screen the only
                // screen left, so Back does not return to sign-up.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Shows the progress dialog and asks the server to text a code to the country code plus the
     * phone number. Only a response whose type is exactly "success" moves on to callIntent.
     */
    private void sendOtpMessage(String Phone) {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);

        // The number is sent as bare digits with no "+". For example, code 44 and phone 1234567890
        // are sent as "441234567890".
        apiInterface.sendOtpMessage(countryCodeWithoutPlus+Phone).enqueue(new Callback<RfOtpMsg>() {
            @Override
            public void onResponse(Call<RfOtpMsg> call, Response<RfOtpMsg> response) {
                RfOtpMsg msgResponse = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null body shows a generic message; a body of any other type shows the server's
                // own message and logs an OTP failure event.
                if (msgResponse != null && msgResponse.getType().equals("success")) {
                    callIntent();

                } else {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Submit OTP ", "Failure");
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), msgResponse != null
                            ? msgResponse.getMessage() : getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfOtpMsg> call, Throwable t) {

                // On a network failure the progress dialog is closed without any message, leaving
                // the user on the form to try again.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

}
