/*
 * Shows the entry screen where a user unlocks the app either with an institute code typed across
 * five boxes or with an activation code typed across three boxes, and sends users with a stored
 * institute straight on. onCreate builds the Retrofit API and the activation helper, then
 * initilized wires the views, may redirect, starts device registration and asks the server for
 * maintenance settings. Text watchers move focus between boxes and call disableFields, so once one
 * code group holds text the other is disabled. The login button or the retry dialog sends the
 * institute code through institudeCode or the activation code through activationCallBackImpl. On
 * success either path stores the institute details in Preference, saves them and opens
 * SignUpLoginWithActivity.
 */
package com.velvitec.smartstudy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.generic.InstitudeCodeActivity;
import com.velvitec.smartstudy.presentation.login.ActivationCallBackImpl;
import com.velvitec.smartstudy.presentation.login.ActivationCallBacks;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.presentation.signuploginwith.SignUpLoginWithActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfinstitudecode.RfInstitudeCode;
import com.velvitec.smartstudy.repository.server.asynTask.DeviceRegister;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, as the retry receiver for the no-internet dialog and as the
 * ActivationCallBacks receiver for activation-code results.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick, ActivationCallBacks {

    public static FireBaseDataController fireBaseDataController;
    EditText edit1, edit2, edit3, edit4, edit5, edtCode1, edtCode2, edtCode3;
    Button btn_login, buyActivationCode;
    /**
     * Verifies activation codes; results come back to this activity through onSuccess and onFail,
     * since onCreate registers it as the callback target.
     */
    ActivationCallBackImpl activationCallBackImpl;
    private ImageView im_circle1, im_circle2, im_circle3, im_circle4, im_circle5;
    private TextView tx_wrongCode, tx_termCondition, tv_privacyPolicy, welcome_text;
    Button txtAlreadySignUp;
    private ProgressDialog dialog;
    private Preference preference;
    RfApi apiInterface;
    private TextView maintenanceText;
    private View maintenanceView;

    private PreferenceHelper preferenceHelper;
    private TextView tx_institudeName;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout holds both code groups, the maintenance overlay and the terms and
        // privacy links.
        setContentView(R.layout.activity_institude_code);

        // apiInterface must exist before initilized runs, because initilized ends with
        // getServerSetting, which uses it for its request.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        activationCallBackImpl = new ActivationCallBackImpl();
        activationCallBackImpl.setActivity(this);
        activationCallBackImpl.setCartCallBacks(this);

        initilized();
        // One-shot flag: it is cleared before the snackbar is shown, so the message appears only
        // on the first creation after some other code sets it.
        if(Constant.isNeedToShowMsg) {
            Constant.isNeedToShowMsg=false;
            Utility.showErrorSnackBar(findViewById(android.R.id.content),"You need to first register either using institute code or activation code");
        }
        keyHash();


    }

    /**
     * Looks up the views and seeds a missing sync date. It redirects registered users, then
     * attaches the listeners and starts the maintenance check.
     */
    private void initilized() {
        dialog = new ProgressDialog(this);
        preference = Preference.getInstance(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        btn_login = (Button) findViewById(R.id.btn_login);

        edtCode1 = (EditText) findViewById(R.id.edtCode1);
        edtCode2 = (EditText) findViewById(R.id.edtCode2);
        edtCode3 = (EditText) findViewById(R.id.edtCode3);
        txtAlreadySignUp = (Button) findViewById(R.id.txtAlreadySignUp);
        buyActivationCode = (Button) findViewById(R.id.txtBuyActivationCode);
        maintenanceView = findViewById(R.id.maintenance_view);
        maintenanceText = (TextView) maintenanceView.findViewById(R.id.maintenanceText);
        // Guarantees a non-empty sync date, because getServerSetting sends it as a request
        // parameter.
        if (preference.getSyncDate() == null || preference.getSyncDate().isEmpty()) {
            preference.setSyncDate("01/01/1970 00:00:00");
            preference.save(this);
        }
        // Redirects only when the stored institute ID is present and differs from the fixed string
        // compared here, and the institute code is non-empty. finish() only marks the activity for
        // closing, so the listener setup and server request below still run.
        if (preference.getInstitudeID() != null && !preference.getInstitudeID().equals("00000000-0000-0000-0000-000000000000") && (preference.getInstituteCode() != null && !preference.getInstituteCode().isEmpty())) {
            startActivity(new Intent(SplashActivity.this, InstitudeCodeActivity.class));
            finish();
        }

        onClickListener();
        getServerSetting();
    }

    /**
     * Despite its name, this method also finds the circle indicators and the five institute boxes,
     * attaches every text watcher and click listener, and starts device registration.
     */
    private void onClickListener() {
        im_circle1 = (ImageView) findViewById(R.id.im_circle1);
        im_circle2 = (ImageView) findViewById(R.id.im_circle2);
        im_circle3 = (ImageView) findViewById(R.id.im_circle3);
        im_circle4 = (ImageView) findViewById(R.id.im_circle4);
        im_circle5 = (ImageView) findViewById(R.id.im_circle5);
        tx_wrongCode = findViewById(R.id.tx_wrongCode);
        tx_termCondition = findViewById(R.id.tx_termCondition);
        tv_privacyPolicy = findViewById(R.id.tv_privacyPolicy);
        tx_termCondition.setText(Html.fromHtml("<font color='#ffffff'> By joining us, you agree to our </font><font color='#ffffff'><u>Terms and Conditions</u> </font><font color='#ffffff'></font>"));
        // Only the underlined link text is set here; a tap opens the policy page through onClick.
        tv_privacyPolicy.setText(Html.fromHtml("<u>Privacy Policy</u> </font>"));

        edit1 = (EditText) this.findViewById(R.id.edit1);
        edit2 = (EditText) this.findViewById(R.id.edit2);
        edit3 = (EditText) this.findViewById(R.id.edit3);
        edit4 = (EditText) this.findViewById(R.id.edit4);
        edit5 = (EditText) this.findViewById(R.id.edit5);
        // The watchers need every EditText already found, so both setup calls come after all the
        // findViewById lookups.
        setupInputListeners();
        setupActivationInputListeners();
        btn_login.setOnClickListener(this);

        tx_wrongCode.setOnClickListener(this);
        tx_termCondition.setOnClickListener(this);
        tv_privacyPolicy.setOnClickListener(this);
        // Starts device registration each time the screen is set up, using the stored header;
        // nothing in this class waits for its result.
        new RegisterToken().execute();

        txtAlreadySignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, SignUpLoginWithActivity.class);
                intent.putExtra("isOnlyLogin", true);
                startActivity(intent);
                // Both code groups are cleared after leaving, so the boxes are empty when the user
                // comes back to this screen.
                tryAgainActivation();
                tryAgain();
            }
        });
        buyActivationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, ActivationCodeActivity.class);
                startActivity(intent);
                tryAgainActivation();
                tryAgain();
            }
        });

    }

    /**
     * Makes the two code groups exclusive. Text in any institute box disables the activation
     * boxes, and text in any activation box disables the institute boxes. For example, typing "A"
     * in edit1 disables edtCode1-3 until all five institute boxes are empty again. When both
     * groups are empty, all eight boxes are enabled.
     */
    private void disableFields() {
        if ((edit1.getText().toString().isEmpty() && edit2.getText().toString().isEmpty() && edit3.getText().toString().isEmpty() && edit4.getText().toString().isEmpty() && edit5.getText().toString().isEmpty())) {
            edtCode1.setEnabled(true);
            edtCode2.setEnabled(true);
            edtCode3.setEnabled(true);
        } else {
            edtCode1.setEnabled(false);
            edtCode2.setEnabled(false);
            edtCode3.setEnabled(false);
        }
        if ((edtCode1.getText().toString().isEmpty() && edtCode2.getText().toString().isEmpty() && edtCode3.getText().toString().isEmpty())) {
            edit1.setEnabled(true);
            edit2.setEnabled(true);
            edit3.setEnabled(true);
            edit4.setEnabled(true);
            edit5.setEnabled(true);
        } else {
            edit1.setEnabled(false);
            edit2.setEnabled(false);
            edit3.setEnabled(false);
            edit4.setEnabled(false);
            edit5.setEnabled(false);
        }

    }

    /**
     * Posts the joined institute code to the server behind a non-cancelable progress dialog, and
     * handles the reply on the Retrofit callback.
     */
    private void institudeCode(String institeCode) {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);

        Call<RfInstitudeCode> call2 = apiInterface.rfInstitudeCode(institeCode);

        call2.enqueue(new Callback<RfInstitudeCode>() {
            @Override
            public void onResponse(Call<RfInstitudeCode> call, Response<RfInstitudeCode> response) {
                // A null body (for example on an HTTP error) skips both branches below, so only
                // the dialog is dismissed.
                RfInstitudeCode rfInstitudeCode = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Outcomes of a non-null body: success with status "1" stores the institute and
                // moves on. Success with any other status marks the code wrong. Failure with
                // status "2" shows the inactive-institute dialog when the message contains "no
                // longer active", otherwise marks the code wrong. Any other failure shows nothing.
                if (rfInstitudeCode != null && rfInstitudeCode.getSuccess()) {

                    Utility.hideSoftKeyboard(SplashActivity.this);
                    if (rfInstitudeCode.getData().getStatus().equals("1")) {
                        preference.setInstitudeID(rfInstitudeCode.getData().getInstituteID());
                        preference.setInstituteUserID(rfInstitudeCode.getData().getInstituteUserID());
                        preference.setInstitudeID(rfInstitudeCode.getData().getInstituteID());
                        preference.setPartnerID(rfInstitudeCode.getData().getPartnerID());
                        preference.setInstituteCode(rfInstitudeCode.getData().getInstituteCode());
                        preference.setAppIconImagePath(rfInstitudeCode.getData().getAppIconImagePath());
                        preference.setAppSreachIconImagePath(rfInstitudeCode.getData().getAppSreachIconImagePath());
                        preference.setAppBrandingImagePath(rfInstitudeCode.getData().getAppBrandingImagePath());
                        preference.setSplashScreenImagePath(rfInstitudeCode.getData().getSplashScreenImagePath());
                        // Resetting the splash flag and setting the success flag, then calling
                        // save, persists the new branding. Without save the values would only be
                        // set on the Preference instance.
                        preference.setSplashLoaded(false);
                        preference.setFreeTrialDays(String.valueOf(rfInstitudeCode.getData().getFreeTrialDays()));
                        preference.setAppName(rfInstitudeCode.getData().getAppName());
                        preference.setUpdatedDateTimeImage(rfInstitudeCode.getData().getUpdatedDateTimeText());
                        preference.setInstituteName(rfInstitudeCode.getData().getInstituteName());
                        preference.setInstitudeEmail(rfInstitudeCode.getData().getInstituteEmailID());
                        preference.setInstituteMobileNo(rfInstitudeCode.getData().getInstituteMobileNo());

                        preference.setSuccessInstitudeCode(true);
                        preference.save(SplashActivity.this);

                        Intent intent = new Intent(SplashActivity.this, SignUpLoginWithActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        wrongCodeEror();
                    }
                } else if (rfInstitudeCode != null && !rfInstitudeCode.getSuccess() && rfInstitudeCode.getData().getStatus().equals("2")) {

                    if (rfInstitudeCode.getData().getMessage().contains("no longer active")) {
                        Utility.dialogInstituteInactive(SplashActivity.this);
                    } else {
                        wrongCodeEror();
                    }

                }
            }

            @Override
            public void onFailure(Call<RfInstitudeCode> call, Throwable t) {
                // A network failure only closes the dialog; the boxes keep their text, so the user
                // can press login again.
                call.cancel();

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Marks the institute code as rejected by turning all five circles and digits red and showing
     * the wrong-code text, which the user can tap to reset.
     */
    private void wrongCodeEror() {
        im_circle1.setImageResource(R.drawable.ic_institudecode_red_circle);
        im_circle2.setImageResource(R.drawable.ic_institudecode_red_circle);
        im_circle3.setImageResource(R.drawable.ic_institudecode_red_circle);
        im_circle4.setImageResource(R.drawable.ic_institudecode_red_circle);
        im_circle5.setImageResource(R.drawable.ic_institudecode_red_circle);
        edit1.setTextColor(Color.RED);
        edit2.setTextColor(Color.RED);
        edit3.setTextColor(Color.RED);
        edit4.setTextColor(Color.RED);
        edit5.setTextColor(Color.RED);
        tx_wrongCode.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes wrongCodeEror and empties the institute boxes. Each setText("") fires that box's
     * watcher, which calls disableFields and may move focus. The final requestFocus therefore
     * comes last, so focus ends on edit1.
     */
    private void tryAgain() {

        im_circle1.setImageResource(R.drawable.ic_institudecode_circle);
        im_circle2.setImageResource(R.drawable.ic_institudecode_circle);
        im_circle3.setImageResource(R.drawable.ic_institudecode_circle);
        im_circle4.setImageResource(R.drawable.ic_institudecode_circle);
        im_circle5.setImageResource(R.drawable.ic_institudecode_circle);
        edit1.setTextColor(Color.BLACK);
        edit2.setTextColor(Color.BLACK);
        edit3.setTextColor(Color.BLACK);
        edit4.setTextColor(Color.BLACK);
        edit5.setTextColor(Color.BLACK);
        edit1.setText("");
        edit2.setText("");
        edit3.setText("");
        edit4.setText("");
        edit5.setText("");
        edit1.requestFocus();
        tx_wrongCode.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the text turns red here; the activation group has no circle indicators.
     */
    private void wrongActivationCodeEror() {
        edtCode1.setTextColor(Color.RED);
        edtCode2.setTextColor(Color.RED);
        edtCode3.setTextColor(Color.RED);
        tx_wrongCode.setVisibility(View.VISIBLE);
    }

    /**
     * Emptying the activation boxes also fires their watchers, so disableFields re-enables the
     * institute boxes once all three are empty.
     */
    private void tryAgainActivation() {

        edtCode1.setTextColor(Color.BLACK);
        edtCode2.setTextColor(Color.BLACK);
        edtCode3.setTextColor(Color.BLACK);
        edtCode1.setText("");
        edtCode2.setText("");
        edtCode3.setText("");
        tx_wrongCode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login:
                // Without a connection no request is made and the retry dialog is shown;
                // onRetryClick repeats the same decision later.
                if (Utility.checkInternetConnection(getApplicationContext())) {
                    // call api for institute code login
                    String institudeCode = edit1.getText().toString()
                            + edit2.getText().toString()
                            + edit3.getText().toString()
                            + edit4.getText().toString()
                            + edit5.getText().toString();
                    String editCode = edtCode1.getText().toString().toUpperCase() + "-" + edtCode2.getText().toString().toUpperCase() + "-" + edtCode3.getText().toString().toUpperCase();
                    // Institute code takes priority. With one character per box, five filled boxes
                    // give length 5 > 4, while four give 4 and fall through. The activation string
                    // always has two dashes, so it passes only with at least 7 characters in its
                    // parts: "ABC-DEF-GHI" is 11 and passes, and "AB-CD-E" is 7 and does not.
                    if (institudeCode.length() > 4) {
                        institudeCode(institudeCode);
                    } else if (editCode.length() > 8) {
                        activationCallBackImpl.verifyActivationCode(editCode);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.institude_validation), Toast.LENGTH_SHORT).show();
                        tryAgain();
                    }
                } else {
                    showAlertInternet();
                }
                break;

            // Tapping the wrong-code text clears whichever group the user was using. If every
            // institute box is empty, the activation group is reset; otherwise the institute group
            // is.
            case R.id.tx_wrongCode:
                if (edit1.getText().toString().isEmpty() && edit2.getText().toString().isEmpty() && edit3.getText().toString().isEmpty() && edit4.getText().toString().isEmpty() && edit5.getText().toString().isEmpty()) {
                    tryAgainActivation();
                } else {
                    tryAgain();
                }
                break;
            case R.id.tx_termCondition:
                Intent intent = new Intent(this, TermsWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacyPolicy:
                Intent intentPolicy = new Intent(this, TermsWebViewActivity.class);
                // Terms and privacy open the same web view. Only the privacy link passes a "url"
                // extra, from a string resource.
                intentPolicy.putExtra("url", getResources().getString(R.string.policy_web_view));
                startActivity(intentPolicy);
                break;
            default:
                break;
        }

    }

    /**
     * Registering this activity as the retry receiver is what routes the dialog's retry button to
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // If the connection is still missing, the retry does nothing, and no new dialog is shown.
        if (Utility.checkInternetConnection(this)) {
            String institudeCode = edit1.getText().toString()
                    + edit2.getText().toString()
                    + edit3.getText().toString()
                    + edit4.getText().toString()
                    + edit5.getText().toString();
            // Retry rebuilds both codes from the current box contents and applies the same length
            // thresholds as the login button. As with the button, these parts are upper-cased.
            String editCode = edtCode1.getText().toString().toUpperCase() + "-" + edtCode2.getText().toString().toUpperCase() + "-" + edtCode3.getText().toString().toUpperCase();
            if (institudeCode.length() > 4) {
                institudeCode(institudeCode);
            } else if (editCode.length() > 8) {
                activationCallBackImpl.verifyActivationCode(editCode);
            } else {
                Toast.makeText(this, getResources().getString(R.string.institude_validation), Toast.LENGTH_SHORT).show();
                tryAgain();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Institute boxes hold one character each. A one-character box moves focus forward, edit1
     * through edit4. A change that inserts nothing (count == 0, for example a deletion) moves
     * focus back, edit2 through edit5. edit1 never moves back and edit5 never moves forward.
     */
    private void setupInputListeners() {
        // Add TextWatchers
        this.edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (s.length() == 1) {
                    edit2.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                // count is the number of characters just inserted, so 0 means text was removed or
                // cleared, and focus steps back to the previous box.
                if (count == 0) {
                    edit1.requestFocus(View.FOCUS_DOWN);
                } else {
                    if (s.length() == 1) {
                        edit3.requestFocus(View.FOCUS_DOWN);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (count == 0) {
                    edit2.requestFocus(View.FOCUS_DOWN);
                } else {
                    if (s.length() == 1) {
                        edit4.requestFocus(View.FOCUS_DOWN);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (count == 0) {
                    edit3.requestFocus(View.FOCUS_DOWN);
                } else {
                    if (s.length() == 1) {
                        edit5.requestFocus(View.FOCUS_DOWN);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.edit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (count == 0) {
                    edit4.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Activation boxes move forward when a box reaches 3 characters and back when a box becomes
     * empty. edtCode1 only moves forward and edtCode3 only moves back. Unlike the institute boxes,
     * these checks use the box length rather than count.
     */
    private void setupActivationInputListeners() {
        // Add TextWatchers
        this.edtCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (s.length() == 3) {
                    edtCode2.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.edtCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (s.length() == 0) {
                    edtCode1.requestFocus(View.FOCUS_DOWN);
                } else {
                    if (s.length() == 3) {
                        edtCode3.requestFocus(View.FOCUS_DOWN);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.edtCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                disableFields();
                if (s.length() == 0) {
                    edtCode2.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Runs off the main thread and only starts DeviceRegister with the stored header, then returns
     * immediately.
     */
    private class RegisterToken extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            new DeviceRegister(SplashActivity.this).execute(preference.getHeader());

            return null;
        }
    }

    /**
     * Logs the Base64 SHA digest of each signing certificate of this package under the "KeyHash:"
     * tag. A missing package or digest algorithm is caught and ignored, so the method never
     * throws.
     */
    public void keyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Called on the activation callback once an activation code is accepted. It stores the
     * institute, licence key, activation and expiry dates and branding, marks the code step
     * successful, saves, and opens SignUpLoginWithActivity. Unlike the institute-code path, it
     * also records the licence key and end date.
     */
    @Override
    public void onSuccess(ActivationKey.Data data) {
        preference.setInstituteUserID(data.getInstituteUserID());
        preference.setInstitudeID(data.getInstituteID());
        preference.setInstituteCode(data.getInstituteCode());
        preference.setAppName(data.getAppName());
        preference.setInstitudeEmail(data.getInstituteEmailId());
        preference.setInstitudePhone(data.getInstituteMobileNo());
        preference.setActvationKey(data.getLicenceKey());
        preference.setActvationDate(data.getActivationDate());
        preference.setAppIconImagePath(data.getAppIconImagePath());
        preference.setAppSreachIconImagePath(data.getAppSreachIconImagePath());
        preference.setAppBrandingImagePath(data.getAppBrandingImagePath());
        preference.setSplashScreenImagePath(data.getSplashScreenImagePath());
        preference.setSplashLoaded(false); // inisilising splash
        preference.setFreeTrialDays(String.valueOf(data.getFreeTrialDays()));
        preference.setInstituteName(data.getInstituteName());
        // The email and mobile number are read again with differently named getters, so these
        // calls overwrite the values set a few lines above.
        preference.setInstitudeEmail(data.getInstituteEmailID());
        preference.setInstituteMobileNo(data.getInstituteMobileNo());
        preference.setUserEndDate(data.getExpieryDate());
        preference.setSuccessInstitudeCode(true);
        preference.save(SplashActivity.this);

        Intent intents = new Intent(this, SignUpLoginWithActivity.class);
        startActivity(intents);
        finish();
    }

    /**
     * The message is not shown; only the activation boxes turn red and the wrong-code text
     * appears.
     */
    @Override
    public void onFail(String message) {
        wrongActivationCodeEror();
    }

    // check for maintenance
    private void getServerSetting() {
        try {
            // Repeats the sync-date seeding from initilized, so this method also works when called
            // on its own.
            if (preference.getSyncDate() == null || preference.getSyncDate().isEmpty()) {
                preference.setSyncDate("01/01/1970 00:00:00");
                preference.save(this);
            }

            // A fixed header string is sent, since no user is registered at this point.
            String header = "00000000-0000-0000-0000-000000000000";

            Call<RfGetSetting> call2 = apiInterface.updateVersion(header, preference.getSyncDate());
            call2.enqueue(new Callback<RfGetSetting>() {
                @Override
                public void onResponse(Call<RfGetSetting> call, Response<RfGetSetting> response) {
                    RfGetSetting rfSyndcData = response.body();
                    if (rfSyndcData != null) {
                        try {
                            if (rfSyndcData.getSuccess()) {
                                // Maintenance is shown only when the first setting's flag and the
                                // static RfClient.isMaintenance are both true. An empty settings
                                // list makes get(0) throw, and the surrounding catch prints the
                                // error and leaves the overlay as it was.
                                if (rfSyndcData.getLstSettings().get(0).getMainhenanceSmartStudies() && RfClient.isMaintenance) {
                                    maintenanceText.setVisibility(View.VISIBLE);
                                    String description = rfSyndcData.getLstSettings().get(0).getMainhenanceDescriptionSmartStudies();
                                    // A description of 5 characters or fewer is replaced by the
                                    // built-in message. For example, "Down" (4 characters) shows
                                    // the built-in text, while "Back soon" (9) is shown as is.
                                    if (description != null && description.length() > 5) {
                                        maintenanceText.setText(description);
                                    } else {
                                        maintenanceText.setText("Sorry for inconvenience, We are on maintenance");
                                    }
                                    maintenanceView.setVisibility(View.VISIBLE);
                                } else {
                                    maintenanceView.setVisibility(View.GONE);
                                    // The WhatsApp link is stored only when there is no
                                    // maintenance, so during maintenance any earlier stored link
                                    // is kept.
                                    preferenceHelper.setWhatsUpLink(rfSyndcData.getLstSettings().get(0).getWhatsappClickUrl());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RfGetSetting> call, Throwable t) {
                    // A failed settings request leaves the overlay in its layout state and stores
                    // nothing.
                    call.cancel();
                }
            });
        } catch (Exception e) {
        }

    }
}
