/*
 * Implements the change-password screen. It validates three password fields in a fixed order,
 * sends them with the stored auth header through the Retrofit RfApi.changePassword call, and
 * reacts to the HTTP status. A ProgressDialog is shown before the asynchronous call and dismissed
 * in both callbacks. On success the screen clears the fields, returns result code 4 with
 * "keyCheck" set to "1", and finishes. A 401 hands off to Utility.logout. Analytics records the
 * screen view on create and events for back and for each submit outcome.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.changepassword;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfchangepassword.RfChangepassword;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChnagePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    Preference preference;
    private EditText editOldPassword,editConfirmPassword,editNewPassword;
    private Button btnChangepassword;

    RfApi apiInterface;
    ProgressDialog progressDialog;
    private TextView tx_header;
    private ImageView im_back;
    /**
     * Used as the category for every analytics call on this screen, so renaming it splits the
     * reported data.
     */
    private String screenEvent = "Change Password Screen";

    /**
     * Disposed in onPause when set.
     */
    Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chnage_password);
        //analytics
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initilized();

        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        preference = Preference.getInstance(this);
        // One Retrofit service is built per screen from the shared ApiClient, and the submit
        // request goes through it.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        btnChangepassword = findViewById(R.id.btnChangepassword);
        editConfirmPassword = findViewById(R.id.editConfirmPassword);
        editOldPassword = findViewById(R.id.editOldPassword);
        editNewPassword = findViewById(R.id.editNewPassword);
        im_back = findViewById(R.id.im_back);
        tx_header = findViewById(R.id.tvTitleHeader);
        tx_header.setText(getResources().getString(R.string.chnage_password));
        im_back.setVisibility(View.VISIBLE);
        onClickLisner();
    }

    private void onClickLisner() {
        im_back.setOnClickListener(this);
        btnChangepassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Change Password Back",null);
                finish();
                break;
            case R.id.btnChangepassword:

                // The checks run top to bottom and stop at the first failure, so only one snackbar
                // appears per tap. For example, old filled and new empty shows only
                // plz_enterNewpassword.
                if (editOldPassword.getText().toString().isEmpty()) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.plz_enterOldpassword));

                } else if (editNewPassword.getText().toString().isEmpty()) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.plz_enterNewpassword));

                } else if (editConfirmPassword.getText().toString().isEmpty()) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.plz_enterConfirmpassword));

                } else if (editConfirmPassword.getText().toString().isEmpty()) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.plz_enterConfirmpassword));

                } else if (editNewPassword.getText().toString().length() < 8) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.plz_enterpassLenht));

                }
                else if (editConfirmPassword.getText().toString().length() < 8) {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.plz_enterpassLenht));

                }
                else{
                    // The header from Preference is the auth value for the call. The three
                    // passwords are sent exactly as typed, with no trimming.
                    changePassword(preference.getHeader(), editOldPassword.getText().toString(),
                            editNewPassword.getText().toString(), editConfirmPassword.getText().toString());
                }
                // Runs after every submit tap, whether validation passed or not, so the keyboard
                // also closes when a snackbar error appears.
                Utility.hideSoftKeyboard(this);
                break;
        }
    }

    private void changePassword(String header,
                                String oldpwd,
                                String newpwd,
                                String conpwd) {

        // A new dialog is created on each call, and the field points at the latest one so that
        // both callbacks dismiss the right dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();

        apiInterface.changePassword(header, oldpwd, newpwd, conpwd)
                .enqueue(new Callback<RfChangepassword>() {
                    @Override
                    public void onResponse(Call<RfChangepassword> call, Response<RfChangepassword> response) {
                        // Dismissing only a showing dialog keeps the callback from acting on one
                        // that was never shown or is already gone.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        // Retrofit returns a null body for non-2xx responses, so this value is
                        // used only in the 200 branch, behind a null check.
                        RfChangepassword loginResponse = response.body();


                        int responseCode = response.code();
                        // Only 200 and 401 are handled. Any other status ends quietly once the
                        // dialog has been dismissed, with no message.
                        switch (responseCode) {
                            case 200:
                                // Success needs both HTTP 200 and getEntryStatus true. A 200 with
                                // a false status is a server-side rejection, and its message is
                                // shown.
                                if (loginResponse != null && loginResponse.getEntryStatus()) {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Change Password Submit","Success");

                                    editConfirmPassword.setText("");
                                    editNewPassword.setText("");
                                    editOldPassword.setText("");

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("keyCheck", "1");
                                    // Result code 4 plus "keyCheck"="1" tell the launching screen
                                    // that the change succeeded, so the caller must test for these
                                    // exact values.
                                    setResult(4, returnIntent);
                                    finish();

                                } else {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent,"Profile Change Password Submit","Failure");
                                    if (loginResponse != null) {
                                        // A null body under 200 only logs the failure event and
                                        // shows no snackbar.
                                        Utility.showErrorSnackBar(findViewById(android.R.id.content), loginResponse.getMessages());
                                    }
                                }
                                break;

                            case 401:

                                // A 401 (unauthorized) response skips any message and delegates to
                                // Utility.logout with this activity.
                                Utility.logout(ChnagePasswordActivity.this);

                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<RfChangepassword> call, Throwable t) {
                        // Network or conversion failures land here. They only close the dialog,
                        // with no message or analytics event.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against the field being null.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
