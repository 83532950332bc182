/*
 * Confirms a phone number by OTP, saves it to the user's profile and opens the next setup screen.
 * A submit click joins the picked country code and the typed number and asks the server to send an
 * OTP. A "success" reply opens VerifyOtpWithMsgActivity with request code 101. If that screen
 * returns RESULT_OK, getCurrentAccount builds text parts from the board, medium, class and user
 * name extras and the "+"-prefixed phone, then posts them as a profile update. A successful update
 * opens board choice, class choice or the home tabs, depending on which ids are set.
 */
package com.velvitec.smartstudy.presentation.signuploginwith;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.login.VerifyOtpWithMsgActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.RfSendOtpMsg.RfOtpMsg;
import com.velvitec.smartstudy.repository.pojo.rfupdateprofile.RfUpdateProfile;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.gson.Gson;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationOtpSocialLoginActivity extends AppCompatActivity {
    EditText etEmail, etphone;
    Button btnSubmit;
    ProgressBar dialog;
    RfApi apiInterface;
    Preference preference;
    String flag;
    String userEndDate;
    RfApi apiInterfaceforMessage;
    String mobile;
    /**
     * These are the code's digits without "+". They are set on submit and by the country listener,
     * sent with the OTP request and passed to the verification screen.
     */
    String countryCodeWithoutPlus;
    /**
     * This is the "+"-prefixed code. The country listener sets it, and getCurrentAccount
     * overwrites it before it is saved with the phone.
     */
    String countryCode;
    /**
     * The phone field is read into this in callIntent, so it holds the number as it was when the
     * OTP screen opened.
     */
    String phoneNumber;
    private ProgressDialog progressDialog;
    private CountryCodePicker countryCodePicker;
    /**
     * The board, medium and class ids and the user name come from intent extras. getCurrentAccount
     * replaces missing values with defaults before the upload.
     */
    String stUserName, stEmail, stPhone, stBoardID, stMediumId, stClassId, stBoardName, stClassName, stWhoAreYou;
    private Disposable disposable;
    String profileSatus;
    String splashScreenImagePath;
    String instituteStatus;
    String appIconImagePath;
    String appSreachIconImagePath;
    String appBrandingImagePath = "";
    String profileImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_email);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        apiInterfaceforMessage = ApiClient.getClientMsg().create(RfApi.class);
        inItHeader();
        inItUi();

    }

    private void inItUi() {
        progressDialog = new ProgressDialog(this);
        countryCodePicker = findViewById(R.id.ccp);
        btnSubmit = findViewById(R.id.btnSubmit);
        etEmail = findViewById(R.id.etEmail);
        dialog = findViewById(R.id.dialog);
        etphone = findViewById(R.id.etPhone);
        preference = Preference.getInstance(this);
        try {
            // When a stored email id exists, the email field is hidden and stEmail is taken from
            // preference.getEmailFB() instead of the input.
            if (preference.getEmailId() != null && preference.getEmailId().length() > 0) {
                etEmail.setVisibility(View.GONE);
                stEmail = preference.getEmailFB();
            } else {
                stEmail = etEmail.getText().toString();
            }
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // These keys, including the "bordID" spelling, must match exactly what the
                // starting activity put into the intent.
                stBoardID = extras.getString("bordID");
                // With no extras, medium, class and user name stay null.
                stMediumId = extras.getString("mediumID");
                stClassId = extras.getString("classID");
                stUserName = extras.getString("userName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile = etphone.getText().toString();
                try {
                    // The selected code is read on every click because the change listener fires
                    // only when the user picks a new country, so the default country still works.
                    // For example, code "91" and mobile "9876543210" are sent as "919876543210".
                    countryCodeWithoutPlus = countryCodePicker.getSelectedCountryCode();
                    sendOtpMessage(countryCodeWithoutPlus + mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // Both forms of the code are kept: the "+" form for the saved phone and the bare
                // digits for the OTP request.
                countryCode = "+" + selectedCountry.getPhoneCode();
                countryCodeWithoutPlus = selectedCountry.getPhoneCode();
            }
        });
    }

    private void inItHeader() {
        TextView tvHeader = findViewById(R.id.tv_header);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    private void callIntent() {
        // getCurrentAccount uses the phoneNumber captured here after the OTP screen returns. The
        // OTP screen receives mobile, which was read at submit time from the same field.
        phoneNumber = etphone.getText().toString();
        Intent intent = new Intent(this, VerifyOtpWithMsgActivity.class);
        intent.putExtra("phone", mobile);
        intent.putExtra("countryCode", countryCodeWithoutPlus);
        // 101 is the only request code onActivityResult checks. Any other code, or a result other
        // than RESULT_OK, leaves this screen open and saves nothing.
        startActivityForResult(intent, 101);
        Utility.hideSoftKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                getCurrentAccount();
            }
        }
    }

    private void getCurrentAccount() {
        // When phoneNumber is set, the code is read again from the picker so it matches the
        // current selection. For example, "91" becomes "+91" and stPhone becomes "+919876543210".
        // The local stPhone shadows the field of the same name.
        if (phoneNumber != null) {
            countryCode = "+" + countryCodePicker.getSelectedCountryCode();
        }
        String stPhone = countryCode + phoneNumber;

        // Missing ids are sent as the empty GUID
        if (stBoardID == null || stBoardID.equals("")) {
            // onResponse later compares the ids against this same sentinel to choose the next
            // screen.
            stBoardID = "00000000-0000-0000-0000-000000000000";
        }
        if (stClassId == null || stClassId.equals("")) {
            stClassId = "00000000-0000-0000-0000-000000000000";
        }
        if (stMediumId == null || stMediumId.equals("")) {
            stMediumId = "00000000-0000-0000-0000-000000000000";
        }
        // The user name defaults to an empty string rather than a sentinel.
        if (stUserName == null) {
            stUserName = "";
        }
        // Each value becomes its own text/plain part. These parts are passed to updateUserProfile
        // along with a null image part.
        RequestBody reqBoardId =
                RequestBody.create(
                        MediaType.parse("text/plain"), stBoardID);
        RequestBody reqMedium =
                RequestBody.create(
                        MediaType.parse("text/plain"), stMediumId);
        RequestBody reqClass =
                RequestBody.create(
                        MediaType.parse("text/plain"), stClassId);
        RequestBody reqUserName =
                RequestBody.create(
                        MediaType.parse("text/plain"), stUserName);
        RequestBody reqPhone =
                RequestBody.create(
                        MediaType.parse("text/plain"), stPhone);
        RequestBody reqOtp =
                RequestBody.create(
                        MediaType.parse("text/plain"), "1");
        // With no connection, a dialog is shown and nothing is sent, so the verified number is not
        // saved.
        boolean isInternetOn = Utility.checkInternetConnection(this);
        if (isInternetOn) {
            updateUserPhoneNumber(preference.getHeader(), null, reqBoardId, reqMedium, reqClass, reqOtp,
                    reqUserName, reqPhone, stPhone);
        } else {
            Utility.dailogInetrnet(this);
        }
    }

    private void updateUserPhoneNumber(String header, MultipartBody.Part image, RequestBody reqBoardId, RequestBody reqMedium, RequestBody reqClass, RequestBody reqOtp, RequestBody reqUserName, RequestBody reqPhone, final String stPhone) {
        // A fresh ProgressDialog replaces any earlier one held in the field. The callbacks dismiss
        // whichever dialog the field holds when they run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        Call<RfUpdateProfile> call = apiInterface.updateUserProfile(header, image, reqBoardId, reqMedium, reqClass, reqOtp, reqUserName, reqPhone);
        call.enqueue(new Callback<RfUpdateProfile>() {
            @Override
            public void onResponse(Call<RfUpdateProfile> call, Response<RfUpdateProfile> response) {
                RfUpdateProfile resultUpdate = response.body();
                Intent intent = null;
                progressDialog.dismiss();
                Log.d("resultUpdate ", " " + new Gson().toJson(resultUpdate));
                // A null body, as Retrofit gives for a non-2xx response, falls to the error
                // snackbar just as success false does.
                if (resultUpdate != null && resultUpdate.getSuccess()) {
                    // This branch runs on ids that are already defaulted. A sentinel board opens
                    // ChooseBoardActivity. A set board with a sentinel class, such as board "B1",
                    // opens ChooseClassActivity and saves board and medium. Board, medium and
                    // class all set opens HomeTabActivity and saves all three. A set board and
                    // class with a sentinel medium reaches the last branch, which opens
                    // ChooseBoardActivity. Every branch saves the phone.
                    if (stBoardID == null || stBoardID.equals("00000000-0000-0000-0000-000000000000") || stBoardID.equals("")) {
                        preference.setMobile(stPhone);
                        preference.save(VerificationOtpSocialLoginActivity.this);
                        intent = new Intent(VerificationOtpSocialLoginActivity.this, ChooseBoardActivity.class);
                    } else if (!stBoardID.equals("00000000-0000-0000-0000-000000000000") && stClassId != null && stClassId.equals("00000000-0000-0000-0000-000000000000")) {
                        intent = new Intent(VerificationOtpSocialLoginActivity.this, ChooseClassActivity.class);
                        preference.setBoardId(stBoardID);
                        preference.setMediumId(stMediumId);
                        preference.setMobile(stPhone);
                        preference.save(VerificationOtpSocialLoginActivity.this);
                    } else if (!stBoardID.equals("00000000-0000-0000-0000-000000000000") && stMediumId != null && !stMediumId.equals("00000000-0000-0000-0000-000000000000") && stClassId != null && !stClassId.equals("00000000-0000-0000-0000-000000000000")) {
                        intent = new Intent(VerificationOtpSocialLoginActivity.this, HomeTabActivity.class);
                        preference.setBoardId(stBoardID);
                        preference.setClassId(stClassId);
                        preference.setMediumId(stMediumId);
                        preference.setMobile(stPhone);
                        preference.save(VerificationOtpSocialLoginActivity.this);
                    } else {
                        preference.setMobile(stPhone);
                        preference.save(VerificationOtpSocialLoginActivity.this);
                        intent = new Intent(VerificationOtpSocialLoginActivity.this, ChooseBoardActivity.class);
                    }
                    // NEW_TASK together with CLEAR_TASK clears the current task, so the chosen
                    // screen starts as its new root and Back does not return to this flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfUpdateProfile> call, Throwable t) {
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any failed call shows the check-internet message, not only one caused by lost
                // connectivity.
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        });
    }

    private void sendOtpMessage(String number) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // The number carries no "+" here, for example "919876543210".
        Call<RfOtpMsg> call = apiInterface.sendOtpMessage(number);
        call.enqueue(new Callback<RfOtpMsg>() {
            @Override
            public void onResponse(Call<RfOtpMsg> call, Response<RfOtpMsg> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RfOtpMsg result = response.body();
                // Only a type of exactly "success" continues. Any other reply shows the server's
                // message, or a generic one when the body is null.
                if (result != null && result.getType().equals("success")) {
                    callIntent();
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content),
                            result != null ? result.getMessage() : getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfOtpMsg> call, Throwable t) {
                // A failure only dismisses the dialog. No message is shown, and the user can
                // submit again.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
