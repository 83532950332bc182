/*
 * Shows the welcome screen, which has an auto-sliding intro pager, links to terms and privacy, and
 * buttons for direct sign-up, direct login, and Google or Facebook sign-in. Each social sign-in
 * packs the provider's profile into a SignUpModel for one server call in signUp. On success that
 * call replaces the cached module, subject and chapter visibility rows, saves the token and
 * profile in Preference, and opens the next screen. onCreate also fetches server settings that can
 * cover the screen with a maintenance notice. loginWith decides how onActivityResult and
 * onRetryClick dispatch, and the stFb fields carry the Facebook profile across the separate email
 * prompt.
 */
package com.velvitec.smartstudy.presentation.signuploginwith;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DBHelper;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SignUpModel;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.WelcomeActivity;
import com.velvitec.smartstudy.presentation.login.LoginActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.presentation.signup.SignUpActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.RfLoginError;
import com.velvitec.smartstudy.repository.pojo.RfLstSetting;
import com.velvitec.smartstudy.repository.pojo.rfsignup.RfSignUp;
import com.velvitec.smartstudy.repository.pojo.rftoken.CCSModule;
import com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookMaster;
import com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookPdf;
import com.velvitec.smartstudy.repository.pojo.rftoken.TextBookChapter;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpLoginWithActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, GoogleApiClient.OnConnectionFailedListener, Utility.onRetryButtonClick {
    /**
     * Request code for the Google sign-in intent. onActivityResult only reads the result as a
     * Google sign-in when this code comes back and loginWith is "Gmail".
     */
    public static final int RequestSignInCode = 7;
    private String TAG = SignUpLoginWithActivity.class.getSimpleName();
    private Button btnSignUp, btnLogin;
    private ImageView im_splashLogo;
    private CustomPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private LinearLayout pager_indicator;
    private int dotsCount;
    private ImageView[] dots;
    private TextView tv_terms;
    private TextView tv_privacyPolicy;
    private Preference preference;
    private FrameLayout btnGoogle, btnFacebook;
    public FirebaseAuth firebaseAuth;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager callbackManager;
    private ProgressDialog dialog;
    private JSONObject requestObj;
    /**
     * The Facebook profile is kept in fields rather than locals because, when neither an email nor
     * a phone is returned, sign-up is finished later in onActivityResult after FbEmailActivity
     * reports an email.
     */
    private String stFbUserName, stFbEmail, stFbId, stFbProfile;
    /**
     * Request code for FbEmailActivity. It must differ from RequestSignInCode (7) so the two
     * results are told apart in onActivityResult.
     */
    public static int REQUEST_FOR_EMAIL = 3;
    RfApi apiInterface;
    private View maintenanceView;
    private TextView maintenanceText;

    //Autoslide
    private Handler handler;
    /**
     * Index of the next page the auto-slide shows. The slider Runnable advances it, and swipes by
     * the user do not change it.
     */
    private int currentPage;
    private Runnable update;
    private Disposable disposable;
    /**
     * Parallel to data below: slide i shows image mResources[i] with caption data[i], so both
     * arrays must keep the same length (4 here).
     */
    int[] mResources = {R.drawable.pic_w1, R.drawable.pic_w2, R.drawable.pic_w3, R.drawable.pic_w4};
    String[] data = {"We provide quality and affordable Practice  and Reference Materials", "Textbook solutions, Explainer videos and Subject Textbooks", "Question bank, Previous years solved papers, Sample Papers and Graphical Weightage", "Search Questions directly via image, voice or text and user feed"};
    private PreferenceHelper preferenceHelper;
    /**
     * Copied from the "isOnlyLogin" intent extra. It is forwarded to LoginActivity and also
     * controls whether the sign-up button is shown.
     */
    boolean isOnlyLogin=false;
    /**
     * Set to "Gmail" or "Facebook" when a social button is tapped, and to Constant.EMAIL while the
     * Facebook email prompt is open. onActivityResult and onRetryClick branch on this value.
     */
    private String loginWith="";
    private String screenEvent="Login Signup Screen";
    private String stFbtoken="";
    /**
     * A cancelled Timer cannot be reused, so onResume replaces this instance on every resume.
     */
    private Timer timer = new Timer();
    /**
     * Static handle to the latest instance, assigned in inItUi.
     */
    public static SignUpLoginWithActivity signUpLoginWithActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_login);
        // Builds the Retrofit service that signUp, getServerSetting and getDefaultDiscount all
        // call through.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItUi();
        getKeyHash();
        // Server settings are requested on every creation, so the maintenance overlay can appear
        // even before the user taps anything.
        new GetServerSetting().execute();
    }

    private void inItUi() {
        // Publishes this instance through the static field before the views are bound.
        signUpLoginWithActivity=this;
        maintenanceView=findViewById(R.id.maintenance_view);
        maintenanceText=maintenanceView.findViewById(R.id.maintenanceText);
        // One shared ProgressDialog is reused by the Google, Facebook and sign-up steps, which is
        // why each callback checks isShowing before dismissing.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        preference = Preference.getInstance(this);
        preferenceHelper=PreferenceHelper.getInstance(this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pager_indicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        tv_terms = findViewById(R.id.tv_terms);
        tv_privacyPolicy = findViewById(R.id.tv_privacyPolicy);

        // The terms text comes from Utility as HTML, and Html.fromHtml turns it into styled text
        // for the TextView.
        tv_terms.setText(Html.fromHtml(Utility.getTermsConditionText(SignUpLoginWithActivity.this)));
        tv_privacyPolicy.setText(Html.fromHtml("<u>Privacy Policy</u> </font>"));

        im_splashLogo = findViewById(R.id.im_splashLogo);
        btnLogin = findViewById(R.id.btnLogin);
        btnSignUp = findViewById(R.id.btnSignUp);
        btnGoogle = findViewById(R.id.btnGoogle);
        btnFacebook = findViewById(R.id.btnFacebook);
        // The Facebook SDK is initialised before the CallbackManager is created, and that manager
        // later receives Facebook activity results.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        initGooglePlusSignIn();

        //AutoSlide
        handler = new Handler();

        // Runs on the main thread because the TimerTask in onResume posts it through handler. With
        // four pages it shows 0, 1, 2, 3, and then finds currentPage == 4, resets to 0 and starts
        // the cycle again.
        update = new Runnable() {
            public void run() {
                if (currentPage == dotsCount) {
                    currentPage = 0;
                }
                // The post-increment shows the current index and then moves the counter on. For
                // example, when currentPage is 2, page 2 is shown and the counter becomes 3.
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };
        // onResume schedules it every 3 seconds.


        mAdapter = new CustomPagerAdapter(this, mResources, data);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // Makes this activity receive page changes, so onPageSelected keeps the dot indicator in
        // step with both swipes and the auto-slide.
        mViewPager.setOnPageChangeListener(this);
        setPageViewIndicator();

        // In login-only mode the sign-up button is hidden, and the same flag is later forwarded to
        // LoginActivity and into SignUpModel.
        isOnlyLogin=getIntent().getBooleanExtra("isOnlyLogin",false);
        if (getIntent().getBooleanExtra("isOnlyLogin",false)){
            btnSignUp.setVisibility(View.GONE);
        }

        btnSignUp.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        tv_terms.setOnClickListener(this);
        tv_privacyPolicy.setOnClickListener(this);


    }

    /**
     * Builds one dot ImageView per adapter page inside pager_indicator, and marks the first dot as
     * selected. The adapter must have at least one page, because dots[0] is indexed without a
     * check.
     */
    private void setPageViewIndicator() {

        dots = new ImageView[mAdapter.getCount()];
        dotsCount = mAdapter.getCount();
        for (int i = 0; i < dotsCount; i++) {

            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the dots are spaced by 5 px on each side and
            // not by a density-scaled amount.
            params.setMargins(5, 0, 5, 0);
            // A final copy of the loop index, so each touch listener keeps the page number of its
            // own dot.
            final int presentPosition = i;
            // Touching a dot jumps straight to its page. Returning true consumes the touch event.
            dots[presentPosition].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mViewPager.setCurrentItem(presentPosition);
                    return true;
                }
            });

            pager_indicator.addView(dots[i], params);
        }

        // Only the first dot starts highlighted, which matches setCurrentItem(0) in inItUi.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Resets every dot to the unselected drawable, then highlights the dot at position. This works
     * because dots has exactly one entry per page.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("###onPageSelected, pos ", String.valueOf(position));
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }


        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Ids with no case here are ignored.
        switch (view.getId()) {
            case R.id.tv_terms:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Terms & Condition Main Screen",null);
                // Opens the web view without a "url" extra, while the privacy link below passes
                // one.
                startActivity(new Intent(this, TermsWebViewActivity.class));
                break;
            case R.id.tv_privacyPolicy:
                Intent intent = new Intent(SignUpLoginWithActivity.this, TermsWebViewActivity.class);
                intent.putExtra("url", getResources().getString(R.string.policy_web_view));
                startActivity(intent);
                break;
            case R.id.btnSignUp:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Direct Signup Main Screen",null);
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.btnLogin:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Direct Login Main Screen",null);
                // Passes isOnlyLogin on so LoginActivity can apply the same login-only mode.
                Intent mIntent=new Intent(this,LoginActivity.class);
                mIntent.putExtra("isOnlyLogin",isOnlyLogin);
                startActivity(mIntent);

                break;
            case R.id.btnGoogle:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"Gmail Login",null);
                // loginWith is set before the connectivity check, so that if the no-internet
                // dialog is shown, onRetryClick retries the right provider.
                loginWith="Gmail";
                if (Utility.checkInternetConnection(this)){
                    googlePlusSignIn();
                }else {
                    showAlertInternet();
                }

                break;
            case R.id.btnFacebook:
                AnalyticsUtil.getInstance().trackEvent(screenEvent,"FB Login",null);
                loginWith="Facebook";
                if (Utility.checkInternetConnection(this)){
                    facebookCustomLogin();
                }else {
                    showAlertInternet();
                }

                break;
        }
    }

    /**
     * Starts the Facebook login with email and public_profile read permissions, behind a
     * non-cancelable progress dialog. The SDK delivers its result through onActivityResult to
     * callbackManager, and then into the callback registered here.
     */
    private void facebookCustomLogin() {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        List<String> permissionNeeds = Arrays.asList("email", "public_profile");
        // The login starts before the callback is registered. The outcome arrives later through
        // onActivityResult, so the callback is already in place by the time the result is handled.
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Logging.d(TAG, "FaceBook() onSuccess call");
                        // After the login succeeds, a Graph "me" request fetches the profile
                        // fields listed in the parameters set below. The profile is handled in
                        // onCompleted.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object,
                                                            GraphResponse response) {

                                        try {
                                            // The dialog is dismissed first. signUp shows it again
                                            // if the flow goes on to the server call.
                                            if (dialog!=null && dialog.isShowing()){
                                                dialog.dismiss();
                                            }
                                            // requestObj is the same object as the Graph response,
                                            // so adding accessToken also changes object.
                                            requestObj = object;
                                            requestObj.put("accessToken",
                                                    response.getRequest().getAccessToken().getToken());
                                            if (object.has("id")){
                                                if (object.getString("id")!=null){
                                                    // optString returns the fallback "" when a key is
                                                    // missing. That is why email and mobilePhone can be
                                                    // tested with isEmpty below without null checks.
                                                    String facebookID = object.optString("id", "").toString();
                                                    String facebookToken = response.getRequest().getAccessToken().getToken();
                                                    String fbImageUri="https://graph.facebook.com/" + facebookID + "/picture?type=large";
                                                    String firstName = object.optString("first_name", "").toString();
                                                    String lastName = object.optString("last_name", "").toString();
                                                    String email = object.optString("email", "").toString();
                                                    String mobilePhone = object.optString("mobile_phone", "").toString();
                                                    // The display name is joined with a space. If both
                                                    // parts are missing the result is " ", not an empty
                                                    // string.
                                                    stFbUserName = firstName + " " + lastName;
                                                    stFbEmail = email;
                                                    stFbId = facebookID;
                                                    stFbtoken=facebookToken;
                                                    stFbProfile = fbImageUri;
                                                    SignUpModel signUpModel;
                                                    // Without an email or a phone number,
                                                    // FbEmailActivity asks the user for an email, and
                                                    // sign-up resumes in onActivityResult under
                                                    // REQUEST_FOR_EMAIL.
                                                    if (stFbEmail.isEmpty() && mobilePhone.isEmpty()) {
                                                        loginWith=Constant.EMAIL;
                                                        Intent editProfileIntent = new Intent(SignUpLoginWithActivity.this, FbEmailActivity.class);
                                                        startActivityForResult(editProfileIntent, REQUEST_FOR_EMAIL);
                                                    } else {
                                                        // The device ID is sent only when
                                                        // RfClient.singleDeviceId is on, and null otherwise.
                                                        // The Facebook ID goes in the fifth argument and the
                                                        // sixth is left "". The Google path uses the
                                                        // opposite slots.
                                                        if (RfClient.singleDeviceId)
                                                            signUpModel = new SignUpModel(stFbEmail, "", "", stFbUserName, stFbId, "", facebookToken, "1", stFbProfile,Utility.androidDeveiceID(SignUpLoginWithActivity.this), preference.getInstitudeID(),preference.getFreeTrialDays(),preference.getActvationKey(),false);
                                                        else
                                                            signUpModel = new SignUpModel(stFbEmail, "", "", stFbUserName, stFbId, "", facebookToken, "1", stFbProfile,null, preference.getInstitudeID(),preference.getFreeTrialDays(),preference.getActvationKey(),false);
                                                        signUp(signUpModel);
                                                    }
                                                }else {
                                                    if (dialog!=null && dialog.isShowing()){
                                                        dialog.dismiss();
                                                    }
                                                    Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.fb_error));
                                                }
                                            }else {
                                                if (dialog!=null && dialog.isShowing()){
                                                    dialog.dismiss();
                                                }
                                                Utility.showSnackBar(findViewById(android.R.id.content),getString(R.string.fb_error));
                                            }

                                        } catch (JSONException e) {
                                            if (dialog!=null && dialog.isShowing()){
                                                dialog.dismiss();
                                            }
                                            e.printStackTrace();
                                            Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.fb_error));
                                        }

                                    }
                                });

                        // Graph returns only the requested fields, so anything read from object
                        // must be listed here.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,first_name,last_name");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        if (dialog!=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        Logging.e(TAG,"Facebook() onCancel()");

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (dialog!=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        Logging.e(TAG,"Facebook() onError()"+exception.toString());

                    }
                });
    }


    /**
     * Creates the FirebaseAuth instance and a GoogleApiClient set up for Google sign-in,
     * requesting the email and an ID token for the server client ID from resources.
     * enableAutoManage ties the client's connection to this activity's lifecycle.
     */
    private void initGooglePlusSignIn() {

        //authentication
        firebaseAuth = FirebaseAuth.getInstance();

        //google signIn
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)

                .requestIdToken(this.getString(R.string.server_client_id))
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {


            }
        })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }


    /**
     * Opens the Google account picker behind the shared progress dialog. The result comes back to
     * onActivityResult under RequestSignInCode.
     */
    private void googlePlusSignIn() {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);

        Intent intent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        if (intent != null) {
            startActivityForResult(intent, RequestSignInCode);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Which provider's result this is comes from loginWith, not only from requestCode, so
        // loginWith must be set before either sign-in starts.
        if (loginWith.equals("Gmail")){
            if (requestCode == RequestSignInCode) {
                GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                // A failed or cancelled Google sign-in only dismisses the dialog, and resultCode
                // is not checked separately.
                if (googleSignInResult.isSuccess()) {
                    String stGoogleName="",lastName="";
                    GoogleSignInAccount googleSignInAccount = googleSignInResult.getSignInAccount();
                    if (googleSignInAccount.getDisplayName()!=null){
                        // The display name is split on single spaces. The first word becomes the
                        // first name and the remaining words are joined with no separator. For
                        // example, "Ana Maria Silva" gives "Ana" and "MariaSilva", which is sent
                        // as "Ana MariaSilva".
                        String[] stringArrayUser = googleSignInAccount.getDisplayName().split(" ");
                        stGoogleName=stringArrayUser[0];
                        if (stringArrayUser.length>1){
                            for (int i=1;i<stringArrayUser.length;i++)
                                lastName=lastName+stringArrayUser[i];
                        }
                    }

                    String googleId = googleSignInAccount.getId();
                    String gEmail = googleSignInAccount.getEmail();
                    String googleIdToken = googleSignInAccount.getIdToken();
                    Uri googleImage = googleSignInAccount.getPhotoUrl();
                    // A missing photo is sent as "" rather than null.
                    String stGoogleImage=googleImage!=null ? googleImage.toString() : "";
                    if (googleImage!=null){
                        Logging.d(TAG,"GMAIL ImageUri "+googleSignInAccount.getPhotoUrl());
                    }

                    SignUpModel signUpModel;
                    // The Google ID goes in the sixth argument, the fifth is "", and the ID token
                    // takes the token slot. The device ID is included only when
                    // RfClient.singleDeviceId is set.
                    if (RfClient.singleDeviceId)
                        signUpModel = new SignUpModel(gEmail, "", "", stGoogleName+" "+lastName, "", googleId, googleIdToken, "1", stGoogleImage,Utility.androidDeveiceID(SignUpLoginWithActivity.this),preference.getInstitudeID(),preference.getFreeTrialDays(),preference.getActvationKey(),false);
                    else
                        signUpModel = new SignUpModel(gEmail, "", "", stGoogleName+" "+lastName, "", googleId, googleIdToken, "1", stGoogleImage,null,preference.getInstitudeID(),preference.getFreeTrialDays(),preference.getActvationKey(),false);

                    signUp(signUpModel);
                    Logging.d(TAG,"GMAIL token"+googleIdToken+" firstName "+stGoogleName+" lastName "+lastName+" id "+googleSignInAccount.getId()+" email "+googleSignInAccount.getEmail());

                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

        }else  if (loginWith.equals("Facebook")){
            // Passes the activity result to the Facebook SDK, which then calls the
            // FacebookCallback registered in facebookCustomLogin.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // This check is outside the loginWith chain above, so the reply from FbEmailActivity is
        // handled whatever loginWith holds.
        if (requestCode == REQUEST_FOR_EMAIL) {
            // Sign-up goes ahead only if FbEmailActivity returned a non-empty email extra.
            // Otherwise nothing is sent and the stored Facebook fields stay as they are.
            if (data != null && data.getExtras() != null && data.getStringExtra(Constant.EMAIL) != null) {
                stFbEmail = data.getStringExtra(Constant.EMAIL);
                if (stFbEmail != null && stFbEmail.length() > 0) {
                    SignUpModel signUpModel;
                    // Reuses the name, ID, token and picture URL saved in the Graph callback, and
                    // adds the email the user just entered.
                    if (RfClient.singleDeviceId)
                        signUpModel = new SignUpModel(stFbEmail, "", "", stFbUserName, stFbId, "", stFbtoken, "1", stFbProfile,Utility.androidDeveiceID(SignUpLoginWithActivity.this), preference.getInstitudeID(),preference.getFreeTrialDays(),preference.getActvationKey(),false);
                    else
                        signUpModel = new SignUpModel(stFbEmail, "", "", stFbUserName, stFbId, "", stFbtoken, "1", stFbProfile,null, preference.getInstitudeID(),preference.getFreeTrialDays(),preference.getActvationKey(),false);
                    signUp(signUpModel);
                }
            }
        }
    }

    /**
     * Posts the social sign-up to the server. On HTTP 200 it applies the response to the local
     * database and Preference, then routes to the next screen. HTTP 400 shows the server's error.
     * Any other status code only dismisses the dialog.
     */
    private void signUp(SignUpModel signUpModel) {
        // The login-only flag is read again from the intent and sent as 1 or 0.
        signUpModel.setIsOnlyLogin(getIntent().getBooleanExtra("isOnlyLogin",false) ? 1 : 0);
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);

        apiInterface.performSignUp(signUpModel).enqueue(new retrofit2.Callback<RfSignUp>() {
            @Override
            public void onResponse(Call<RfSignUp> call, Response<RfSignUp> response) {
                // Logs the whole Retrofit response serialised by Gson as a warning.
                Log.w("SignUp", new Gson().toJson(response));
                RfSignUp rfSignUpResult = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (response.code()) {
                    case 200:
                        // The two single-device flags are checked before anything is stored, so a
                        // conflicting session only shows a popup and leaves Preference and the
                        // database untouched.
                        if (rfSignUpResult.getIsUserActiveOnOtherDevice()){
                            Utility.singleDeviceNewUserPopup(SignUpLoginWithActivity.this);
                        }else  if (rfSignUpResult.getIsLoggedinFromOtherDevice()){
                            Utility.singleDeviceLoginPopup(SignUpLoginWithActivity.this);
                        }else {
                            // Continues only for a non-empty institute ID that is not the all-zero
                            // ID. Any other value leads to the logout branch, which sets
                            // Constant.isNeedToShowMsg and closes every activity in the task.
                            if (rfSignUpResult.getUserProfile().getInstituteID()!=null && !rfSignUpResult.getUserProfile().getInstituteID().isEmpty() && !rfSignUpResult.getUserProfile().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                                // With RfClient.validForSingleInstitute on, an institute ID that
                                // differs (ignoring case) from the stored institute user ID is
                                // refused. The token is cleared and the institute-code success
                                // flag is reset.
                                if (RfClient.validForSingleInstitute && !rfSignUpResult.getUserProfile().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())){
                                    Utility.dialogUserInactive(SignUpLoginWithActivity.this,"2");
                                    preference.setUserToken(null);
                                    preference.setSuccessInstitudeCode(false);
                                    preference.save(SignUpLoginWithActivity.this);
                                }else {
                                    ModuleStatusDBController moduleStatusDBController=ModuleStatusDBController.getInstance(SignUpLoginWithActivity.this);
                                    // The old status rows are deleted only when both textbook
                                    // lists are present and at least one of them has entries.
                                    // Otherwise the inserts below add to the existing rows.
                                    if (rfSignUpResult.getDataTextBookPdf() != null && rfSignUpResult.getDataTextBookMaster() != null)
                                        if (rfSignUpResult.getDataTextBookPdf().size() != 0 || rfSignUpResult.getDataTextBookMaster().size() != 0)
                                            moduleStatusDBController.deleteModuleStatusData();

                                    List<CCSModule> cCSModulesList = rfSignUpResult.getcCSModules();
                                    if (cCSModulesList != null) {
                                        for (int i = 0; i < cCSModulesList.size(); i++) {
                                            ModuleStatus moduleStatus = new ModuleStatus();
                                            // The numeric module code is stored as a string by
                                            // concatenating it with "".
                                            moduleStatus.setModuleCode(cCSModulesList.get(i).getCustomContentSettingModuleCode() + "");
                                            moduleStatus.setModuleStatus(cCSModulesList.get(i).getShowInAppStatus());
                                            moduleStatusDBController.insertModule(moduleStatus);
                                        }
                                    }

                                    // Each PDF entry becomes a subject row under
                                    // MODULE_CODE_TB_PDF, with its textbook ID as the subject ID.
                                    List<DataTextBookPdf> dataTextBookPdfs = rfSignUpResult.getDataTextBookPdf();
                                    if (dataTextBookPdfs != null) {
                                        for (int i = 0; i < dataTextBookPdfs.size(); i++) {
                                            SubjectStatus subjectStatus = new SubjectStatus();
                                            subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                                            subjectStatus.setSubjectID(dataTextBookPdfs.get(i).getTextBookID());
                                            subjectStatus.setSubjectStatus(dataTextBookPdfs.get(i).getPDFVisible());
                                            moduleStatusDBController.insertSubject(subjectStatus);
                                        }
                                    }

                                    // Each textbook becomes a subject row under MODULE_CODE_TB,
                                    // and each of its chapters becomes a chapter row keyed by the
                                    // same textbook ID, with its show-answers flag as the status.
                                    List<DataTextBookMaster> dataTextBookMasterList = rfSignUpResult.getDataTextBookMaster();
                                    if (dataTextBookMasterList != null) {
                                        for (int i = 0; i < dataTextBookMasterList.size(); i++) {
                                            SubjectStatus subjectStatus = new SubjectStatus();
                                            subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                            subjectStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                            subjectStatus.setSubjectStatus(dataTextBookMasterList.get(i).getTextbookVisible());
                                            moduleStatusDBController.insertSubject(subjectStatus);
                                            List<TextBookChapter> textBookChapters = dataTextBookMasterList.get(i).getTextBookChapters();
                                            for (int j = 0; j < textBookChapters.size(); j++) {
                                                ChapterStatus chapterStatus = new ChapterStatus();
                                                chapterStatus.setChapterID(textBookChapters.get(j).getChapterTopicID());
                                                chapterStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                                chapterStatus.setChapterStatus(textBookChapters.get(j).getShowAnswers());
                                                chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                                moduleStatusDBController.insertChapter(chapterStatus);
                                            }
                                        }
                                    }

                                    // Stores the session token and profile. The server's user name
                                    // is saved as the email ID.
                                    preference.setUserToken(rfSignUpResult.getAccessToken());
                                    preference.setTokenType(rfSignUpResult.getTokenType());
                                    preference.setUserId(rfSignUpResult.getUserProfile().getUserID());
                                    preference.setUserName(rfSignUpResult.getUserProfile().getName());
                                    preference.setEmailId(rfSignUpResult.getUserName());
                                    preference.setInstitudeID(rfSignUpResult.getUserProfile().getInstituteID());
                                    preference.setMobile(rfSignUpResult.getUserProfile().getMobile());
                                    preference.setInstituteCode(rfSignUpResult.getUserProfile().getInstituteCode());
                                    // A partner ID already stored is kept. The institute ID fills
                                    // it only when it is null or empty.
                                    if (preference.getPartnerID()==null || preference.getPartnerID().isEmpty())
                                        preference.setPartnerID(rfSignUpResult.getUserProfile().getInstituteID());
                                    preference.save(SignUpLoginWithActivity.this);

                                    String stMobileNumber = rfSignUpResult.getUserProfile().getMobile();
                                    String stBoardID = rfSignUpResult.getUserProfile().getBoardID();
                                    String stMediumID = rfSignUpResult.getUserProfile().getMediumID();
                                    String stClassID = rfSignUpResult.getUserProfile().getClassID();
                                    String stUserName = rfSignUpResult.getUserProfile().getName();
                                    // A user with a stored mobile number goes straight to a screen
                                    // chosen from the board, medium and class IDs. Without one,
                                    // the user goes to OTP verification first.
                                    if (stMobileNumber != null && !stMobileNumber.isEmpty()) {
                                        Intent activityIntent = null;

                                        // A board with an all-zero class leads to
                                        // ChooseClassActivity. A board, medium and class all set
                                        // leads to HomeTabActivity with FromLogin "1". Anything
                                        // else leads to WelcomeActivity. The board, medium and
                                        // class IDs are stored in preference only for the first
                                        // two routes.
                                        if (stBoardID != null && !stBoardID.equals("00000000-0000-0000-0000-000000000000")) {
                                            if (!stBoardID.equals("00000000-0000-0000-0000-000000000000") && stClassID != null && stClassID.equals("00000000-0000-0000-0000-000000000000")) {
                                                preference.setBoardId(stBoardID);
                                                preference.setMediumId(stMediumID);
                                                preference.setMobile(stMobileNumber);
                                                preference.save(SignUpLoginWithActivity.this);

                                                activityIntent = new Intent(SignUpLoginWithActivity.this, ChooseClassActivity.class);
                                            } else if (!stBoardID.equals("00000000-0000-0000-0000-000000000000") && stMediumID != null && !stMediumID.equals("00000000-0000-0000-0000-000000000000") && stClassID != null && !stClassID.equals("00000000-0000-0000-0000-000000000000")) {

                                                activityIntent = new Intent(SignUpLoginWithActivity.this, HomeTabActivity.class);
                                                activityIntent.putExtra("FromLogin","1");
                                                preference.setBoardId(stBoardID);
                                                preference.setClassId(stClassID);
                                                preference.setMediumId(stMediumID);
                                                preference.setMobile(stMobileNumber);
                                                preference.save(SignUpLoginWithActivity.this);
                                            }
                                        }
                                        if (activityIntent == null) {
                                            preference.setMobile(stMobileNumber);
                                            preference.save(SignUpLoginWithActivity.this);
                                            activityIntent = new Intent(SignUpLoginWithActivity.this, WelcomeActivity.class);
                                        }

                                        // CLEAR_TASK with NEW_TASK removes this screen and
                                        // everything under it, so Back cannot return to the
                                        // sign-in screen.
                                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(activityIntent);

                                    } else {
                                        // Hands the profile's board, medium and class IDs and the
                                        // name to the OTP screen under the extra keys shown. This
                                        // activity stays on the back stack.
                                        Intent smsVerification = new Intent(SignUpLoginWithActivity.this, VerificationOtpSocialLoginActivity.class);
                                        smsVerification.putExtra("bordID", stBoardID);
                                        smsVerification.putExtra("mediumID", stMediumID);
                                        smsVerification.putExtra("classID", stClassID);
                                        smsVerification.putExtra("userName", stUserName);
                                        startActivity(smsVerification);
                                    }
                                }


                            }else {
                                Constant.isNeedToShowMsg=true;
                                Utility.logout(SignUpLoginWithActivity.this);
                                finishAffinity();
                            }

                        }
                        break;
                    // For a 400 the body is empty and the reason comes from errorBody, which is
                    // parsed into RfLoginError.
                    case 400:
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Login Button Click","Failure");
                        try {
                            // The error body can be read only once. If reading it fails, the
                            // IOException is printed and nothing is shown to the user.
                            RfLoginError rfLoginError=new Gson().fromJson(response.errorBody().string(),RfLoginError.class);
                            if (rfLoginError.isUserActiveOnOtherDevice){
                                //Go to new device use screen
                                Utility.singleDeviceNewUserPopup(SignUpLoginWithActivity.this);
                            }else   if (rfLoginError.isLoggedinFromOtherDevice()){
                                //Show popup to logout from other device
                                Utility.singleDeviceLoginPopup(SignUpLoginWithActivity.this);
                            }else {
                                // Server messages containing "suspended" open the inactive-user
                                // dialog with mode "1" instead of a snackbar.
                                if (rfLoginError.getErrorDescription().contains("suspended")){
                                    Utility.dialogUserInactive(SignUpLoginWithActivity.this,"1");
                                }else {
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content), rfLoginError.getErrorDescription());
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }

            // Called when no HTTP response arrived, for example on a network error. It shows the
            // generic error message.
            @Override
            public void onFailure(Call<RfSignUp> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

            }
        });

    }

    /**
     * A cancelled Timer rejects new tasks, so onResume assigns a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops the 3-second slider Timer here, since the Handler only receives what the Timer
        // posts.
        timer.cancel();
        if (disposable != null)
            disposable.dispose();
        handler.removeCallbacks(update);       // Stops slider.
        handler.removeMessages(0);             // Removes pending code execution.
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Timer.cancel has no effect on a Timer that is already cancelled, so running it again
        // after onPause is harmless.
        timer.cancel();
        handler.removeCallbacks(update);       // Stops slider.
        handler.removeMessages(0);             // Removes pending code execution.
    }

    /**
     * Dismisses the shared progress dialog when the Google API connection fails, so the screen
     * does not stay blocked.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * For each signing certificate of the installed package, computes a "SHA" (SHA-1) digest and
     * logs it in Base64. Flag 0 is Base64.DEFAULT, which ends the string with a line break.
     * Failures are only logged.
     */
    private void getKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.velvitec.smartstudy",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = new String(Base64.encode(md.digest(), 0));
                Log.e(TAG, "hash key " + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * Called from the no-internet dialog's retry button. "Facebook" retries the Facebook login,
     * and any other loginWith value retries Google. The dialog is dismissed only once a connection
     * is found, so it stays open while still offline.
     */
    @Override
    public void onRetryClick() {
        if (loginWith.equals("Facebook")){
            if (Utility.checkInternetConnection(this)){
                facebookCustomLogin();
                Utility.dialogInternet.dismiss();
            }
        }else {
            if (Utility.checkInternetConnection(this)){
                googlePlusSignIn();
                Utility.dialogInternet.dismiss();
            }
        }
    }

    /**
     * Shows the no-internet dialog and registers this activity as the target for its retry button.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the previous Timer and makes a new one, because a cancelled Timer throws if
        // given another task.
        timer.cancel();
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it posts update to the main-thread
        // handler instead of touching the ViewPager itself. The first slide change comes after 500
        // ms, then every 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 500, 3000);
        // Loads the stored splash image into the logo view, caching it on disk. Errors thrown
        // while setting up the load are printed and ignored.
        try {
                Glide.with(this).load(preference.getSplashScreenImagePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                Logging.d("apicall", "image:" + ApiClient.HOST + preference.getSplashScreenImagePath());
                                // Returning false lets Glide handle the failure in its usual way
                                // after this logging.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Records that the splash image has loaded once, and saves it with
                                // the application context.
                                preference.setSplashLoaded(true);
                                preference.save(getApplicationContext());
                                return false;
                            }
                        })
                        .into(im_splashLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls getServerSetting on a background thread. That call only enqueues a Retrofit request,
     * so its callbacks, which change views, are delivered on the main thread.
     */
    public class GetServerSetting extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            SignUpLoginWithActivity.this.getServerSetting();
            return null;
        }

    }

    /**
     * Fetches the server settings for the given sync date. Only the first settings entry is read,
     * either to lock the screen for maintenance or to store the WhatsApp link and hide the
     * overlay. A null body, an unsuccessful response, an empty list or any exception leaves the
     * screen unchanged.
     */
    private void getServerSetting() {

        try{
            apiInterface.updateVersion("00000000-0000-0000-0000-000000000000", preference.getSyncDate()).enqueue(new retrofit2.Callback<RfGetSetting>() {
                @Override
                public void onResponse(Call<RfGetSetting> call, Response<RfGetSetting> response) {
                    RfGetSetting rfGetSetting = response.body();
                    if (rfGetSetting != null) {
                        if (rfGetSetting.getSuccess() && rfGetSetting.getLstSettings()!=null && !rfGetSetting.getLstSettings().isEmpty()) {
                            // The maintenance overlay needs both the server flag on the first
                            // setting and the app-side RfClient.isMaintenance switch.
                            if (rfGetSetting.getLstSettings()!=null && !rfGetSetting.getLstSettings().isEmpty() && rfGetSetting.getLstSettings().get(0).getMainhenanceSmartStudies() && RfClient.isMaintenance){
                                maintenanceText.setVisibility(View.VISIBLE);
                                String maintenanceDesc=rfGetSetting.getLstSettings().get(0).getMainhenanceDescriptionSmartStudies();
                                // A description of 5 characters or fewer is replaced by the
                                // built-in maintenance message.
                                if (maintenanceDesc!=null && maintenanceDesc.length()>5){
                                    maintenanceText.setText(maintenanceDesc);
                                }else {
                                    maintenanceText.setText("Sorry for inconvenience, We are on maintenance");
                                }
                                // The four buttons and the terms link stop responding to clicks
                                // while the overlay is shown.
                                btnSignUp.setClickable(false);
                                btnLogin.setClickable(false);
                                btnGoogle.setClickable(false);
                                btnFacebook.setClickable(false);
                                tv_terms.setClickable(false);
                                maintenanceView.setVisibility(View.VISIBLE);
                            }else {
                                // The WhatsApp link is saved only when the screen is not in
                                // maintenance.
                                if (rfGetSetting.getLstSettings()!=null && !rfGetSetting.getLstSettings().isEmpty())
                                    preferenceHelper.setWhatsUpLink(rfGetSetting.getLstSettings().get(0).getWhatsappClickUrl());
                                maintenanceView.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<RfGetSetting> call, Throwable t) {
                    call.cancel();

                }
            });
        }catch (Exception e){

        }


    }

    /**
     * When the intent's "logout" extra is "1", wipes every database table, deletes a directory
     * through Utility, and clears both preference stores. The intent must carry that string extra,
     * since getStringExtra would return null. Errors during the wipe are printed and ignored.
     */
    public void clearPreferenceData() {
        if (getIntent().getStringExtra("logout").equals("1")){
            try {
                DBHelper.getInstance(this).clearAllTableRecord();
                Utility.deleteOyeExamsDir(this);
                preference.clear(this);
                preferenceHelper.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Has its own progress dialog, separate from the shared sign-in dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Requests the default discount data using the stored header, partner, class and sync date
     * plus this device's ID. A successful reply refreshes the module visibility cache, stores the
     * response and a new sync date, and opens the home screen in a new task. Any failure only
     * dismisses the dialog.
     */
    private void getDefaultDiscount() {
        try {
            progressDialog=new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            progressDialog.show();
            String deviceId=Utility.androidDeveiceID(this);
            apiInterface.rfDefaultDiscount(preference.getHeader(),preference.getPartnerID(),preference.getClassId(),preference.getSyncDate(),deviceId,false).enqueue(new retrofit2.Callback<GetDefaultDiscountResponse>() {
                @Override
                public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {
                    GetDefaultDiscountResponse defaultDiscountResponse=response.body();
                    progressDialog.dismiss();
                    // getSuccess is null-checked before being unboxed, so a response without that
                    // field is treated as a failure.
                    if (defaultDiscountResponse!=null && defaultDiscountResponse.getSuccess()!=null && defaultDiscountResponse.getSuccess()){
                        if (defaultDiscountResponse.isUserActiveOnOtherDevice()){
                            Utility.singleDeviceNewUserPopup(SignUpLoginWithActivity.this);
                        }else  if (defaultDiscountResponse.isLogeedinFromOtherDevice){
                            Utility.singleDeviceLoginPopup(SignUpLoginWithActivity.this);
                        }else {
                            ModuleStatusDBController moduleStatusDBController=ModuleStatusDBController.getInstance(SignUpLoginWithActivity.this);
                            // The old status rows are cleared only when all four lists are present
                            // and at least one has entries. A reply missing any list keeps the
                            // current rows and adds to them.
                            if (defaultDiscountResponse.getDataTextBookPdf() != null && defaultDiscountResponse.getDataTextBookMaster() != null && defaultDiscountResponse.getDataPapersetModels() != null && defaultDiscountResponse.getDataQuestionBankChapterList() != null)
                                if (defaultDiscountResponse.getDataTextBookPdf().size() != 0 || defaultDiscountResponse.getDataTextBookMaster().size() != 0 || defaultDiscountResponse.getDataPapersetModels().size() != 0 || defaultDiscountResponse.getDataQuestionBankChapterList().size() != 0)
                                    moduleStatusDBController.deleteModuleStatusData();

                            // Module rows, PDF subjects and textbook subjects with chapters are
                            // stored the same way as in signUp, but using the nested types of
                            // GetDefaultDiscountResponse.
                            List<GetDefaultDiscountResponse.CCSModule> cCSModulesList = defaultDiscountResponse.getcCSModules();
                            if (cCSModulesList != null) {
                                for (int i = 0; i < cCSModulesList.size(); i++) {
                                    ModuleStatus moduleStatus = new ModuleStatus();
                                    moduleStatus.setModuleCode(cCSModulesList.get(i).getCustomContentSettingModuleCode() + "");
                                    moduleStatus.setModuleStatus(cCSModulesList.get(i).getShowInAppStatus());
                                    moduleStatusDBController.insertModule(moduleStatus);
                                }
                            }

                            List<GetDefaultDiscountResponse.DataTextBookPdf> dataTextBookPdfs = defaultDiscountResponse.getDataTextBookPdf();
                            if (dataTextBookPdfs != null) {
                                for (int i = 0; i < dataTextBookPdfs.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                                    subjectStatus.setSubjectID(dataTextBookPdfs.get(i).getTextBookID());
                                    subjectStatus.setSubjectStatus(dataTextBookPdfs.get(i).getPDFVisible());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }

                            List<GetDefaultDiscountResponse.DataTextBookMaster> dataTextBookMasterList = defaultDiscountResponse.getDataTextBookMaster();
                            if (dataTextBookMasterList != null) {
                                for (int i = 0; i < dataTextBookMasterList.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                    subjectStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                    subjectStatus.setSubjectStatus(dataTextBookMasterList.get(i).getTextbookVisible());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                    List<GetDefaultDiscountResponse.TextBookChapter> textBookChapters = dataTextBookMasterList.get(i).getTextBookChapters();
                                    for (int j = 0; j < textBookChapters.size(); j++) {
                                        ChapterStatus chapterStatus = new ChapterStatus();
                                        chapterStatus.setChapterID(textBookChapters.get(j).getChapterTopicID());
                                        chapterStatus.setSubjectID(dataTextBookMasterList.get(i).getTextBookID());
                                        chapterStatus.setChapterStatus(textBookChapters.get(j).getShowAnswers());
                                        chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                        moduleStatusDBController.insertChapter(chapterStatus);
                                    }
                                }
                            }
                            //SOLVED PAPER
                            List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModelList=defaultDiscountResponse.getDataPapersetModels();
                            // Each solved paper set is stored as a subject row under
                            // MODULE_CODE_SOLVED_PAPER, with the paper set ID as the subject ID
                            // and its show-answer flag as the status.
                            if (dataPapersetModelList != null) {
                                for (int i = 0; i < dataPapersetModelList.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_SOLVED_PAPER);
                                    subjectStatus.setSubjectID(dataPapersetModelList.get(i).getPaperSetID());
                                    subjectStatus.setSubjectStatus(dataPapersetModelList.get(i).getShowAnswer());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }
                            //QUESTION BANK
                            List<GetDefaultDiscountResponse.DataQuestionBankChapterList> dataQuestionBankChapters = defaultDiscountResponse.getDataQuestionBankChapterList();
                            // Question bank entries are stored per chapter. The chapter ID goes
                            // into the subject ID column under MODULE_CODE_QB.
                            if (dataQuestionBankChapters != null) {
                                for (int i = 0; i < dataQuestionBankChapters.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_QB);
                                    subjectStatus.setSubjectID(dataQuestionBankChapters.get(i).getChapterID());
                                    subjectStatus.setSubjectStatus(dataQuestionBankChapters.get(i).getShowInAppStatus());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }
                            //HOME
                            Intent activityIntent = new Intent(SignUpLoginWithActivity.this, HomeTabActivity.class);
                            // The same clear-task flags as in signUp, so the home screen becomes
                            // the root of a new task.
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(activityIntent);

                            // The response and a fresh sync date are saved with the application
                            // context, then finishAffinity closes any activities left in this
                            // task.
                            Preference.setDefaultDiscountData(defaultDiscountResponse,getApplicationContext());
                            preference.setSyncDate(Utility.getSyncDate());
                            preference.save(getApplicationContext());
                            finishAffinity();
                        }
                    }
                }

                // On a network failure the call is cancelled and the dialog is closed. Nothing is
                // stored and the screen does not change.
                @Override
                public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable t) {
                    call.cancel();
                    progressDialog.dismiss();
                }
            });
        }catch (Exception e){

        }

    }
}
