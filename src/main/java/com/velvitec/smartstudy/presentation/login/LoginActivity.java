/*
 * Runs the email and password sign-in screen and decides where the user goes after a successful
 * sign-in. inItUi and initHeader wire the views to onClick. A login tap passes checkValidation and
 * then callLogin, which posts the device ID, email and password through RfApi.performToken. On a
 * token response, callLogin copies the returned user profile into the shared Preference store and
 * decides whether to block the user, send them to ActivationCodeActivity, or forward them through
 * gotoNext. It then rewrites the module, subject and chapter visibility rows kept by
 * ModuleStatusDBController. gotoNext reads the board, medium and class ids from Preference, so
 * they must be saved before it runs; getDefaultDiscount refreshes the same database tables from a
 * different RfApi call.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.signup.SignUpActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.RfLoginError;
import com.velvitec.smartstudy.repository.pojo.rftoken.CCSModule;
import com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookMaster;
import com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookPdf;
import com.velvitec.smartstudy.repository.pojo.rftoken.RfToken;
import com.velvitec.smartstudy.repository.pojo.rftoken.TextBookChapter;
import com.velvitec.smartstudy.repository.pojo.rfupdateinstitudecode.RfUpdateInstitudeCode;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Utility.onRetryButtonClick so that the no-internet dialog opened by showAlertInternet
 * can call back into onRetryClick.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {

    private TextView tvForgot, tv_terms,tv_privacyPolicy;
    private EditText etEmail, etPassword;
    private Button btnLogin;
    /**
     * A single progress dialog, built in inItUi and reused by callLogin and updateInstitudeCode;
     * every callback dismisses it only when it is non-null and showing.
     */
    private ProgressDialog dialog;

    /**
     * Disposed in onPause.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private String screenEvent = "Direct Login Screen";
    /**
     * True while the password is shown as plain text; it also picks which eye icon the password
     * watcher restores after an error.
     */
    private boolean isPasswdToShow = false;
    /**
     * Set by checkValidation when it puts the error eye icon on the password field;
     * passwordTextWatcher clears it on the next edit so the icon is restored only once.
     */
    private boolean isRedIconShow = false;
    /**
     * Filled from the token response's user profile inside callLogin; userEndDate is later passed
     * to Utility.converDateToTimeStamp.
     */
    String profileImage, userEndDate, profileSatus;
    private ImageView imgShow;
    /**
     * Created in onCreate before any listener is attached, so every click path that reaches
     * callLogin finds it non-null.
     */
    RfApi apiInterface;
    private Preference preference;
    String stphone, stUserName, stBoardName, stClassId, stClassName, instituteStatus, stFreeTriel;
    String stinstitudeUserID, stEmail, stWhoAreYou, flag;
    String splashScreenImagePath, appSreachIconImagePath, appIconImagePath, appBrandingImagePath;
    private TextView instituteNameTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The API interface is built before inItUi registers the click handlers, because a login
        // tap needs it.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // initHeader reads the same isOnlyLogin intent extra as inItUi, so both header and body
        // hide their extra views consistently.
        initHeader();
        inItUi();
    }

    /**
     * Looks up the views, installs the text watchers and the shared click listener, and obtains
     * the Preference instance that every later method reads and writes, so it must run before any
     * user input.
     */
    private void inItUi() {
        preference = Preference.getInstance(this);
        instituteNameTV = findViewById(R.id.login_institute_name);
        tvForgot = findViewById(R.id.tvForgot);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        tv_terms = findViewById(R.id.tv_terms);
        tv_privacyPolicy = findViewById(R.id.tv_privacyPolicy);

        // Both link texts are rendered from HTML so the terms text from Utility and the underlined
        // privacy label keep their markup.
        tv_terms.setText(Html.fromHtml(Utility.getTermsConditionText(LoginActivity.this)));
        tv_privacyPolicy.setText(Html.fromHtml("<u>Privacy Policy</u> </font>"));


        imgShow = findViewById(R.id.imgShow);
        // Created once here; callLogin only changes its message and shows it.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);

        etEmail.addTextChangedListener(emailTextWatcher);
        etPassword.addTextChangedListener(passwordTextWatcher);
        btnLogin.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        imgShow.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        tv_privacyPolicy.setOnClickListener(this);
        // With isOnlyLogin set, the institute name is always hidden; otherwise it shows only when
        // Preference holds a non-empty name, for example one saved by an earlier callLogin.
        if (getIntent().getBooleanExtra("isOnlyLogin", false)) {
            instituteNameTV.setVisibility(View.INVISIBLE);
        } else {
            if (preference.getInstituteName() != null && !preference.getInstituteName().isEmpty()) {
                instituteNameTV.setText(preference.getInstituteName());
            } else {
                instituteNameTV.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reacts only when isRedIconShow is set, that is, on the first edit after checkValidation
     * flagged the password. It swaps the error icon back to the eye icon matching the current
     * visibility: ic_eye_close when the password is shown, ic_eye_open when hidden.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isRedIconShow) {
                isRedIconShow = false;
                if (isPasswdToShow) {
                    imgShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    imgShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                // Moves the cursor to the end of the password text after the icon swap.
                etPassword.setSelection(etPassword.getText().length());
            }
        }
    };

    /**
     * Clears any compound drawable on every keystroke, which removes the red error icon that
     * checkValidation places at the right edge of the email field.
     */
    private TextWatcher emailTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    };

    /**
     * Sets up the title bar; the right-hand header text opens sign-up and is hidden when the
     * screen was opened with isOnlyLogin.
     */
    private void initHeader() {
        TextView tvHeader = findViewById(R.id.tv_header);
        ImageView img_back = findViewById(R.id.imgBack);
        TextView title = findViewById(R.id.title);
        title.setText("Login");
        img_back.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("isOnlyLogin", false)) {
            tvHeader.setVisibility(View.INVISIBLE);
        } else {
            tvHeader.setVisibility(View.VISIBLE);
        }
        // The header text is always the sign-up label, whether it is visible or not.
        tvHeader.setText(getResources().getString(R.string.txt_signup));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
		AnalyticsUtil.getInstance().trackEvent(screenEvent,"Login Screen Back",null);
                // Back closes this screen and also the ForgotPasswordActivity instance held in its
                // static field, when that field is non-null, so neither stays on the stack.
                finish();
                if(ForgotPasswordActivity.forgotPasswordActivity!=null){
                    ForgotPasswordActivity.forgotPasswordActivity.finish();
                }
            }
        });
        tvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
		AnalyticsUtil.getInstance().trackEvent(screenEvent,"Direct Signup Login Screen",null);
                Intent signIntent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(signIntent);
                // Sign-up replaces this screen rather than stacking on top of it.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Replaced in each branch that starts another screen; the login and eye-icon branches
        // never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btnLogin:
                // checkValidation shows its own error message and icon, so a false result needs no
                // further handling here.
                if (checkValidation()) {
                    Logging.hideKeyboard(this);
                    if (Utility.checkInternetConnection(this)) {
                        String userName = etEmail.getText().toString();
                        String Password = etPassword.getText().toString();
                        // Email and password are written to Preference before the request is sent,
                        // whatever its outcome.
                        preference.setEmailId(userName);
                        preference.setPassword(Password);
                        callLogin(Utility.androidDeveiceID(LoginActivity.this), userName, Password);
                    } else {
                        // Offline login shows the retry dialog; onRetryClick later re-sends
                        // whatever is in the fields at that time.
                        showAlertInternet();
                    }
                }
                break;

            case R.id.tv_terms:
		AnalyticsUtil.getInstance().trackEvent(screenEvent,"Terms & Condition Login Screen",null);
                // The terms screen is opened without a url extra, while the privacy branch passes
                // the policy URL string resource.
                intent = new Intent(LoginActivity.this, TermsWebViewActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_privacyPolicy:
                intent = new Intent(LoginActivity.this, TermsWebViewActivity.class);
                intent.putExtra("url",getResources().getString(R.string.policy_web_view));
                startActivity(intent);
                break;

            case R.id.tvForgot:
		AnalyticsUtil.getInstance().trackEvent(screenEvent,"Forgot Password Click",null);
                intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                // Passes on the isOnlyLogin mode, then finishes this activity so the
                // forgot-password screen replaces it.
                intent.putExtra("isOnlyLogin", getIntent().getBooleanExtra("isOnlyLogin", false));
                startActivity(intent);
                finish();
                break;

            case R.id.imgShow:
                // Toggles visibility: HideReturnsTransformationMethod shows plain text and sets
                // ic_eye_close, while PasswordTransformationMethod masks it again and sets
                // ic_eye_open.
                if (isPasswdToShow == false) {
                    isPasswdToShow = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_close));
                } else {
                    isPasswdToShow = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
                }
                // Changing the transformation method can reset the cursor, so it is moved back to
                // the end of the text.
                etPassword.setSelection(etPassword.getText().length());
                break;

            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then sends the token request asynchronously.
     * Retrofit calls onResponse for any HTTP reply, including error codes, and onFailure for
     * transport errors or conversion failures, and both dismiss the dialog.
     */
    private void callLogin(String deviceID, String email, String password) {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        apiInterface
                .performToken(deviceID, email, password, false)
                .enqueue(new Callback<RfToken>() {
                    @Override
                    public void onResponse(Call<RfToken> call, Response<RfToken> response) {
                        // Retrofit leaves body() null for non-2xx replies, which then fall into
                        // the else branch below.
                        RfToken rfToken = response.body();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Fetched up front but used only by the success branch's database writes.
                        ModuleStatusDBController dbController = ModuleStatusDBController.getInstance(LoginActivity.this);


                        // Success requires both a body and an access token. A 2xx reply without a
                        // token also goes to the error branch, where errorBody() is null, so it
                        // ends in the generic error message.
                        if (rfToken != null && rfToken.getAccessToken() != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent,"Login Button Click","Success");

                            // Single-device checks return before anything is stored, so no token
                            // or profile data is saved when either popup is shown.
                            if(rfToken.getIsUserActiveOnOtherDevice()){
                                Utility.singleDeviceNewUserPopup(LoginActivity.this);
                                return;
                            }else if(rfToken.getIsLoggedinFromOtherDevice()){
                                Utility.singleDeviceLoginPopup(LoginActivity.this);
                                return;
                            }

                            // From here the whole profile is copied into Preference; nothing is
                            // persisted until the save call after these setters.
                            preference.setUserToken(rfToken.getAccessToken());
                            preference.setTokenType(rfToken.getTokenType());
                            profileImage = rfToken.getUserProfile().getProfileImageLink();
                            userEndDate = rfToken.getUserProfile().getUserEndDateText();
                            profileSatus = String.valueOf(rfToken.getUserProfile().getProfileStatus());
                            stEmail = rfToken.getUserProfile().getEmailID();
                            stphone = rfToken.getUserProfile().getMobile();
                            stUserName = rfToken.getUserProfile().getName();
                            stWhoAreYou = String.valueOf(rfToken.getUserProfile().getWhoAreYou());
                            flag = String.valueOf(rfToken.getUserProfile().getFlag());
                            preference.setMobile(stphone);
                            preference.setInstitudeID(rfToken.getUserProfile().getInstituteID());
                            preference.setInstitudeEmail(rfToken.getUserProfile().getInstituteEmailID());
                            preference.setInstitudePhone(rfToken.getUserProfile().getInstituteMobileNo());
                            preference.setInstituteName(rfToken.getUserProfile().getInstituteName());
                            preference.setInstitudeEmail(rfToken.getUserProfile().getInstituteEmailID());
                            preference.setInstituteMobileNo(rfToken.getUserProfile().getInstituteMobileNo());

                            // The institute code is stored only when it is non-empty, so a blank
                            // code in the response keeps whatever code Preference already held.
                            try {
                                stInstitudeCode = rfToken.getUserProfile().getInstituteCode();
                                if(stInstitudeCode!=null && stInstitudeCode.length() > 0){
                                    preference.setInstituteCode(stInstitudeCode);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            preference.setActvationDate(rfToken.getUserProfile().getActivationDate());
                            preference.setUserEndDate(rfToken.getUserProfile().getUserEndDateText());
                            preference.setInstituteUserID(rfToken.getUserProfile().getInstituteUserID());
                            preference.setAppIconImagePath(rfToken.getUserProfile().getAppIconImagePath());
                            preference.setActvationKey(rfToken.getUserProfile().getLicenceKey());
                            instituteStatus = String.valueOf(rfToken.getUserProfile().getInstituteStatus());
                            preference.setUserName(Utility.camelCase(stUserName));
                            preference.setClassName(Utility.toTitleCase(rfToken.getUserProfile().getClassNameDisp()));
                            preference.setBoardName(Utility.toTitleCase(rfToken.getUserProfile().getBoardNameDisp()));
                            preference.setMediumName(Utility.toTitleCase(rfToken.getUserProfile().getMediumNameDisp()));
                            // Numeric counters are stored as strings by concatenating with an
                            // empty string.
                            preference.setStAnswerGivenCount("" + rfToken.getUserProfile().getAnswerGivenCount());
                            preference.setStTotalView("" + rfToken.getUserProfile().getTotalView());
                            preference.setStQuestionsAskedCount("" + rfToken.getUserProfile().getQuestionsAskedCount());
                            preference.setStBlogsShareCount("" + rfToken.getUserProfile().getBlogsShareCount());
                            preference.setBoardId( rfToken.getUserProfile().getBoardID());
                            preference.setClassId(rfToken.getUserProfile().getClassID());
                            preference.setMediumId(rfToken.getUserProfile().getMediumID());
                            preference.setAppSreachIconImagePath(rfToken.getUserProfile().getAppSreachIconImagePath());
                            preference.setSplashScreenImagePath(rfToken.getUserProfile().getSplashScreenImagePath());
                            preference.setSplashLoaded(false);
                            preference.setAppBrandingImagePath(rfToken.getUserProfile().getAppBrandingImagePath());
                            preference.setUserId(rfToken.getUserProfile().getUserID());
                            preference.setUserRegisteredFor(String.valueOf(rfToken.getUserProfile().getUserRegisteredFor()));
                            preference.setFreeTrialDays(String.valueOf(rfToken.getUserProfile().getFreeTrialDays()));
                            // Commits the profile before any routing, so gotoNext and later
                            // screens read the values from this response.
                            preference.save(LoginActivity.this);
                            // Computed once here and used later as the end-date check that can
                            // send the user to activation.
                            boolean isValid = Utility.converDateToTimeStamp(userEndDate);

                            // Status "2" shows the inactive-institute dialog but does not return;
                            // the checks below still run.
                            if (instituteStatus != null && instituteStatus.equals("2")) {
                                Utility.dialogInstituteInactive(LoginActivity.this);
                            }

                            // A null, empty or all-zero institute id ends the sign-in. It sets
                            // Constant.isNeedToShowMsg, logs out through Utility and finishes the
                            // whole task, returning before any routing or database writes.
                            if(rfToken.getUserProfile().getInstituteID()==null ||
                                    rfToken.getUserProfile().getInstituteID().isEmpty() ||
                                        rfToken.getUserProfile().getInstituteID().
                                                equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                                Constant.isNeedToShowMsg = true;
                                Utility.logout(LoginActivity.this);
                                finishAffinity();
                                return;
                            }

                            // Any response reaching this point has a non-empty institute id other
                            // than the all-zero one, so this block is entered.
                            if (rfToken.getUserProfile().getInstituteID() != null
                                    && !rfToken.getUserProfile().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                // When RfClient.validForSingleInstitute is set and the profile's
                                // id differs from the id held in Preference, the user-inactive
                                // dialog "2" is shown. The token and institute-code flag are
                                // cleared and the callback returns before the database writes.
                                if(RfClient.validForSingleInstitute &&
                                        !rfToken.getUserProfile().getInstituteID().
                                                equalsIgnoreCase(preference.getInstitudeID())){
                                    // Sending Alert that User is not allowed to login in this Instance
                                    Utility.dialogUserInactive(LoginActivity.this,"2");

                                    // Clear the token and the institute code flag
                                        preference.setUserToken(null);
                                        preference.setSuccessInstitudeCode(false);
                                        preference.save(LoginActivity.this);
                                        return;
                                }else {

                                    // Both statuses are recomputed from the same profile, so this
                                    // local instituteStatus holds the same value as the field set
                                    // earlier.
                                    String profileSt = String.valueOf(rfToken.getUserProfile().getProfileStatus());
                                    String instituteStatus = String.valueOf(rfToken.getUserProfile().getInstituteStatus());
                                    preference.setInstitudePhone(rfToken.getUserProfile().getInstituteMobileNo());
                                    preference.save(LoginActivity.this);

                                    if (instituteStatus != null && instituteStatus.equals("2")) {
                                        // inactive-institute dialog is already shown above
                                    } else {

                                        // The activation screen is chosen when
                                        // RfClient.checkUserEndDate is on, the registered-for
                                        // value is not "3", and the profile status is "2" or the
                                        // end date failed the check. Example: registered-for "1",
                                        // status "1", isValid false gives activation; with isValid
                                        // true the code goes on to the next branch.
                                        if (RfClient.checkUserEndDate
                                                && !preference.getUserRegisteredFor().equals("3") &&
                                        (profileSt.equals("2") || !isValid)) {
                                            Intent activationIntent = new Intent(LoginActivity.this, ActivationCodeActivity.class);
                                            activationIntent.putExtra("isFromLogin", true);
                                            startActivity(activationIntent);
                                            finish();
                                        } else {
                                            if (RfClient.validForSingleInstitute &&
                                                    !rfToken.getUserProfile().getInstituteID().
                                                            equalsIgnoreCase(preference.getInstitudeID())) {
                                                Intent activationIntent = new Intent(LoginActivity.this, ActivationCodeActivity.class);
                                                activationIntent.putExtra("isFromLogin", true);
                                                startActivity(activationIntent);
                                                finish();
                                            } else {
                                                // gotoNext only requests navigation; startActivity
                                                // returns immediately, so the preference save and
                                                // database writes below still run afterwards.
                                                gotoNext();
                                            }
                                        }
                                    }
                                }
                            }

                            preference.save(LoginActivity.this);
                            /*
                             * inserting value in data base of module status
                             */
                            if (rfToken.getDataTextBookPdf() != null &&
                                    rfToken.getDataTextBookMaster() != null &&
                                    (rfToken.getDataTextBookPdf().size() != 0
                                            || rfToken.getDataTextBookMaster().size() != 0)) {
                                dbController.deleteModuleStatusData();
                            }

                            List<CCSModule> cSModules = rfToken.getcCSModules();
                            if (cSModules != null) {
                                for (int i = 0; i < cSModules.size(); i++) {
                                    ModuleStatus moduleStatus = new ModuleStatus();
                                    // Each module code is stored as a string built from the module
                                    // code value.
                                    moduleStatus.setModuleCode("" + cSModules.get(i).getCustomContentSettingModuleCode());
                                    moduleStatus.setModuleStatus(cSModules.get(i).getShowInAppStatus());
                                    dbController.insertModule(moduleStatus);
                                }
                            }

                            // Each PDF textbook becomes a subject row under MODULE_CODE_TB_PDF,
                            // with its PDF visibility as the status.
                            List<DataTextBookPdf> dataTextBookPdfList = rfToken.getDataTextBookPdf();
                            if (dataTextBookPdfList != null) {
                                for (int i = 0; i < dataTextBookPdfList.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                                    subjectStatus.setSubjectID(dataTextBookPdfList.get(i).getTextBookID());
                                    subjectStatus.setSubjectStatus(dataTextBookPdfList.get(i).getPDFVisible());
                                    dbController.insertSubject(subjectStatus);
                                }
                            }


                            // Each textbook becomes a subject row under MODULE_CODE_TB, and each
                            // of its chapters becomes a chapter row tagged with the same textbook
                            // id and module code, with the chapter's show-answers value as its
                            // status.
                            List<DataTextBookMaster> dataTextBookMasterList = rfToken.getDataTextBookMaster();
                            if (dataTextBookMasterList != null) {
                                for (int i = 0; i < dataTextBookMasterList.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                    subjectStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                    subjectStatus.setSubjectStatus(dataTextBookMasterList.get(i).getTextbookVisible());
                                    dbController.insertSubject(subjectStatus);

                                    List<TextBookChapter> textBookChapterList = dataTextBookMasterList.get(i).getTextBookChapters();
                                    for (int j = 0; j < textBookChapterList.size(); j++) {
                                        ChapterStatus chapterStatus = new ChapterStatus();
                                        chapterStatus.setChapterID(textBookChapterList.get(j).getChapterTopicID());
                                        chapterStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                        chapterStatus.setChapterStatus(textBookChapterList.get(j).getShowAnswers());
                                        chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                        dbController.insertChapter(chapterStatus);
                                    }
                                }
                            }


                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            AnalyticsUtil.getInstance().trackEvent(screenEvent,"Login Button Click","Failure");
                            try {
                                Gson gson = new Gson();
                                // The server's error JSON is parsed with Gson. A description
                                // containing "suspended" opens the user-inactive dialog "1"; any
                                // other description is shown as-is. Any exception here, such as a
                                // null or unparseable body, falls back to the generic message.
                                RfLoginError rfLoginError = gson.fromJson(response.errorBody().string(),
                                        RfLoginError.class);

                                if (rfLoginError.getErrorDescription().contains("suspended")) {
                                    Utility.dialogUserInactive(LoginActivity.this, "1");
                                } else {
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), rfLoginError.getErrorDescription());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<RfToken> call, Throwable throwable) {
                        // Transport failure: the call is cancelled, the dialog is closed, and only
                        // the generic message is shown.
                        call.cancel();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues to gotoNext; any other result leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            gotoNext();
        }
    }

    /**
     * Chooses the next screen from the saved ids, treating the all-zero id like null. Order: no
     * board goes to board choice; a board without a class goes to ChooseClassActivity; board,
     * medium and class all non-empty go to HomeTabActivity. Anything else, such as board "B" and
     * class "C" with medium null, or an empty board string, falls through to board choice.
     */
    private void gotoNext() {
        Intent intent = null;
        String stByBoardId = preference.getBoardId();
        if (stByBoardId != null && stByBoardId.equals("00000000-0000-0000-0000-000000000000")) {
            stByBoardId = null;
        }

        String stByMedium = preference.getMediumId();
        if (stByMedium != null && stByMedium.equals("00000000-0000-0000-0000-000000000000")) {
            stByMedium = null;
        }

        String stByClass = preference.getClassId();
        if (stByClass != null && stByClass.equals("00000000-0000-0000-0000-000000000000")) {
            stByClass = null;
        }

        if (stByBoardId == null) {
            //show screen to choose board medium etc from login
            intent = new Intent(LoginActivity.this, com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity.class);
        } else if (stByBoardId != null && stByBoardId.length() > 0 && stByClass == null) {
            //goto choose class activity
            intent = new Intent(LoginActivity.this, ChooseClassActivity.class);
        } else if (stByBoardId != null && stByBoardId.length() > 0 && stByMedium != null && stByMedium.length() > 0
                && stByClass != null && stByClass.length() > 0) {
            //goto home activity
            intent = new Intent(LoginActivity.this, HomeTabActivity.class);
            // The extra marks the home screen as opened from login; this is the only branch that
            // finishes this activity itself.
            intent.putExtra("FromLogin", "1");
            finish();
        } else {
            intent = new Intent(LoginActivity.this, ChooseBoardActivity.class);
        }

        // CLEAR_TASK together with NEW_TASK starts the chosen screen as the root of a fresh task,
        // so Back cannot return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Written by callLogin from the profile; starts as an empty string.
     */
    String stInstitudeCode = "";
    ProgressDialog progressDialog;

    private boolean checkValidation() {

        boolean isValid = false;

        try {
            String stEmail = etEmail.getText().toString();
            String stpasswrod = etPassword.getText().toString();

            Utility.hideSoftKeyboard(this);

            if (stEmail.isEmpty()) {
                etEmail.requestFocus();
                // The right-edge error icon stays until the next keystroke, when emailTextWatcher
                // clears it.
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.email_empty));
            } else if (!Utility.isEmailValid(stEmail)) {
                etEmail.requestFocus();
                etEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.email_invalid));
            } else if (stpasswrod.isEmpty()) {
                isRedIconShow = true;
                etPassword.requestFocus();
                imgShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_empty));
            } else if (stpasswrod.length() < 6) {
                etPassword.requestFocus();
                isRedIconShow = true;
                imgShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_error));
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.password_less_six));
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

    @Override
    public void onPause() {
        super.onPause();
        // Clears all subscriptions whenever the screen pauses.
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard so it does not stay on screen once this activity is destroyed.
        Utility.hideSoftKeyboard(this);
    }

    private void showAlertInternet() {
        // Registers this activity as the retry listener right after opening the dialog, so its
        // retry button reaches onRetryClick.
        Utility.dailogInetrnet(LoginActivity.this);
        Utility.setOnRetryClick(LoginActivity.this);
    }

    @Override
    public void onRetryClick() {
        // Still offline means nothing happens: no new dialog is shown. The fields are not
        // re-validated and are not saved to Preference again before the call.
        if (Utility.checkInternetConnection(LoginActivity.this)) {
            String userName = etEmail.getText().toString();
            String Password = etPassword.getText().toString();
            callLogin(Utility.androidDeveiceID(LoginActivity.this), userName, Password);

        }

    }

    /**
     * Sends the institute code and institute user id with the device id behind the shared progress
     * dialog. A successful reply only writes a verbose log entry; a transport failure shows the
     * username_wrong message.
     */
    private void updateInstitudeCode(String deviceID, String stRfInsitudeCode, String instituteUserId, RfUserProfile profile) {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        apiInterface
                .upDateInstitudeCode(deviceID, stRfInsitudeCode, instituteUserId)
                .enqueue(new Callback<RfUpdateInstitudeCode>() {
                    @Override
                    public void onResponse(Call<RfUpdateInstitudeCode> call, Response<RfUpdateInstitudeCode> response) {
                        RfUpdateInstitudeCode rfUpdateInstitudeCode = response.body();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        // Success requires a body whose success flag is non-null and true; a null
                        // flag counts as not successful.
                        if (rfUpdateInstitudeCode != null && rfUpdateInstitudeCode.getSuccess() != null
                                && rfUpdateInstitudeCode.getSuccess()) {
                            Log.v("updatesuccessfully", "updatesuccessfully");
                        }
                    }

                    @Override
                    public void onFailure(Call<RfUpdateInstitudeCode> call, Throwable throwable) {
                        call.cancel();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.username_wrong));

                    }
                });
    }


    /**
     * Requests the default discount with the stored auth header, institute id, class id, sync date
     * as a string and device id. Single-device popups take precedence over a success reply. On
     * success it refreshes the module, subject and chapter tables and opens the home screen.
     */
    private void getDefaultDiscount() {

        try {
            String deviceId = Utility.androidDeveiceID(this);
            apiInterface.rfDefaultDiscount(preference.getHeader(), preference.getInstitudeID(),
                    preference.getClassId(), preference.getSyncDate() + "", deviceId, false)
                    .enqueue(new Callback<GetDefaultDiscountResponse>() {
                        @Override
                        public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {
                            GetDefaultDiscountResponse getDefaultDiscountResponse = response.body();
                            if(getDefaultDiscountResponse.isUserActiveOnOtherDevice()){
                                Utility.singleDeviceNewUserPopup(LoginActivity.this);
                            }else if(getDefaultDiscountResponse.isLogeedinFromOtherDevice){
                                Utility.singleDeviceLoginPopup(LoginActivity.this);
                            }else if (getDefaultDiscountResponse != null && getDefaultDiscountResponse.getSuccess() != null &&
                                    getDefaultDiscountResponse.getSuccess()) {

                                ModuleStatusDBController dbController = ModuleStatusDBController.getInstance(LoginActivity.this);

                            /*
                             * inserting value in data base of module status
                             */
                                if (getDefaultDiscountResponse.getDataTextBookPdf() != null &&
                                        getDefaultDiscountResponse.getDataTextBookMaster() != null &&
                                        getDefaultDiscountResponse.getDataPapersetModels() != null &&
                                        getDefaultDiscountResponse.getDataQuestionBankChapterList() != null &&
                                        (getDefaultDiscountResponse.getDataTextBookPdf().size() != 0
                                                || getDefaultDiscountResponse.getDataTextBookMaster().size() != 0
                                                || getDefaultDiscountResponse.getDataPapersetModels().size() != 0
                                                || getDefaultDiscountResponse.getDataQuestionBankChapterList().size() != 0
                                        )) {
                                    dbController.deleteModuleStatusData();
                                }

                            /*
                             * insert into data base
                             */
                                List<GetDefaultDiscountResponse.CCSModule> cSModules = getDefaultDiscountResponse.getcCSModules();
                                if (cSModules != null) {
                                    for (int i = 0; i < cSModules.size(); i++) {
                                        ModuleStatus moduleStatus = new ModuleStatus();
                                        moduleStatus.setModuleCode("" + cSModules.get(i).getCustomContentSettingModuleCode());
                                        moduleStatus.setModuleStatus(cSModules.get(i).getShowInAppStatus());
                                        dbController.insertModule(moduleStatus);
                                    }
                                }

                                List<GetDefaultDiscountResponse.DataTextBookPdf> dataTextBookPdfList = getDefaultDiscountResponse.getDataTextBookPdf();
                                if (dataTextBookPdfList != null) {
                                    for (int i = 0; i < dataTextBookPdfList.size(); i++) {
                                        SubjectStatus subjectStatus = new SubjectStatus();
                                        subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                                        subjectStatus.setSubjectID(dataTextBookPdfList.get(i).getTextBookID());
                                        subjectStatus.setSubjectStatus(dataTextBookPdfList.get(i).getPDFVisible());
                                        dbController.insertSubject(subjectStatus);
                                    }
                                }

                                List<GetDefaultDiscountResponse.DataTextBookMaster> dataTextBookMasterList = getDefaultDiscountResponse.getDataTextBookMaster();
                                if (dataTextBookMasterList != null) {
                                    for (int i = 0; i < dataTextBookMasterList.size(); i++) {
                                        SubjectStatus subjectStatus = new SubjectStatus();
                                        subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                        subjectStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                        subjectStatus.setSubjectStatus(dataTextBookMasterList.get(i).getTextbookVisible());
                                        dbController.insertSubject(subjectStatus);

                                        List<GetDefaultDiscountResponse.TextBookChapter> textBookChapterList = dataTextBookMasterList.get(i).getTextBookChapters();
                                        for (int j = 0; j < textBookChapterList.size(); j++) {
                                            ChapterStatus chapterStatus = new ChapterStatus();
                                            chapterStatus.setChapterID(textBookChapterList.get(j).getChapterTopicID());
                                            chapterStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                            chapterStatus.setChapterStatus(textBookChapterList.get(j).getShowAnswers());
                                            chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                            dbController.insertChapter(chapterStatus);
                                        }
                                    }
                                }


                                // Home opens as the root of a new task before the discount data
                                // and new sync date are stored. startActivity is asynchronous, so
                                // those saves still complete before finishAffinity closes this
                                // task.
                                Intent intent = new Intent(LoginActivity.this, HomeTabActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                Preference.setDefaultDiscountData(getDefaultDiscountResponse, getApplicationContext());
                                preference.setSyncDate(Utility.getSyncDate());
                                preference.save(getApplicationContext());
                                finishAffinity();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable throwable) {
                            // A failed discount request is only cancelled; the user sees no
                            // message and stays on this screen.
                            call.cancel();
                        }
                    });

        } catch (Exception e) {
        }
    }

}
