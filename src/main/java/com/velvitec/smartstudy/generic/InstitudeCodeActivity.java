/*
 * Runs the launch screen: it shows the institute's splash image or name, refreshes server settings
 * and institute details, then sends the user to the right screen based on saved login and board,
 * medium and class choices. Control moves through a chain of callbacks: loadSpashImage, then
 * callUpdateOrGetServerApi, then getServerSetting, then callUpdateVersionApi, then institudeCode,
 * then appUpgrade, then performAction. From performAction it may go on to singleDeviceLogin and
 * getDefaultDiscount. Each step carries on only from its own callback, so the order is set by the
 * network responses and not by the sequence in onCreate. All steps share the Preference and
 * PreferenceHelper instances set in onCreate, which act as the cache read when offline.
 */
package com.velvitec.smartstudy.generic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.BuildConfig;
import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.QuestionCountDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.boardselection.chooseclass.ChooseClassActivity;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.signuploginwith.SignUpLoginWithActivity;
import com.velvitec.smartstudy.presentation.signuploginwith.VerificationOtpSocialLoginActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfinstitudecode.RfInstitudeCode;
import com.velvitec.smartstudy.repository.pojo.rfquestionviewcount.RfQuestionSeeCount;
import com.velvitec.smartstudy.repository.pojo.rfsingledevicelogin.RfSingleDevicelogin;
import com.velvitec.smartstudy.repository.server.asynTask.DeviceRegister;
import com.velvitec.smartstudy.repository.server.asynTask.QuestionSwipeCountTask;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Utility.onRetryButtonClick so that the internet dialog shown by showAlertInternet can
 * send its retry press back to onRetryClick.
 */
public class InstitudeCodeActivity extends AppCompatActivity implements Utility.onRetryButtonClick {

    /**
     * Retrofit service built in onCreate and used by every network call here, so it must be set
     * before any of them runs.
     */
    RfApi apiInterface;
    /**
     * Display width in pixels, stored statically in onCreate so other code can read it without a
     * Context.
     */
    public static float pixel;
    ProgressDialog progressDialog;
    PreferenceHelper preferenceHelper;
    /**
     * Filled from preferences by questionViewCount before its ids are joined into the request
     * body.
     */
    ArrayList<String> questionIdList = new ArrayList<>();
    Preference preference;
    private ImageView im_splashLogo;
    private ImageView im_institudeImage;
    private TextView maintenanceText;
    private View maintenanceView;
    private TextView tx_institudeName;
    private TextView welcome_text;
    private RelativeLayout main_layout;
    private Disposable disposable;
    private RequestBody qusetionID;
    /**
     * Delay in milliseconds (5000, so five seconds) used only when the device is offline at start,
     * before trying the institute refresh again.
     */
    private int SPLASH_DISPLAY_LENGTH = 5000;
    public static boolean isFromBoard = true;

    /**
     * Sets up a full-screen window with no title, binds the views, records the screen view and
     * starts the chain with loadSpashImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView; calling it afterwards makes
        // Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        im_splashLogo = (ImageView) findViewById(R.id.im_splashLogo);
        im_institudeImage = (ImageView) findViewById(R.id.im_institudeImage);
        // getDefaultDisplay().getWidth() gives the current width in pixels, which changes with
        // orientation.
        pixel = getWindowManager().getDefaultDisplay().getWidth();
        maintenanceView = findViewById(R.id.maintenance_view);
        maintenanceText = maintenanceView.findViewById(R.id.maintenanceText);
        tx_institudeName = findViewById(R.id.tx_institudeName);
        welcome_text = findViewById(R.id.welcome_text);
        main_layout = findViewById(R.id.main_layout);
        AnalyticsUtil.getInstance().trackScreenView("Splash Screen");
        preference = Preference.getInstance(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
        // Runs last because it uses preference and the views bound above, and its callbacks start
        // the network chain.
        loadSpashImage();
    }

    /**
     * Picks between two ways to start up, based on whether a splash image has loaded before and
     * the device is online. When both hold, the chain waits for Glide's result before going on.
     * Otherwise the name text is shown and the chain starts at once while the image loads
     * alongside.
     */
    private void loadSpashImage() {
        if (preference.isSplashLoaded() && Utility.checkInternetConnection(InstitudeCodeActivity.this)) {
            Glide.with(this)
                    .load(preference.getSplashScreenImagePath())
                    .placeholder(getResources().getDrawable(R.drawable.bg_institudecode))
                    .error(getResources().getDrawable(R.drawable.bg_institudecode))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed load falls back to the text layout with the institute name
                            // and still goes on to the settings call, so a broken image URL does
                            // not block startup.
                            Logging.d("apicall", "image:" + ApiClient.HOST + preference.getSplashScreenImagePath());
                            main_layout.setVisibility(View.VISIBLE);
                            textMessage();
                            callUpdateOrGetServerApi();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Records that the image loaded, so a later launch can use the branch
                            // that waits for Glide.
                            preference.setSplashLoaded(true);
                            preference.save(getApplicationContext());
                            // Hides the name and welcome text because the image itself fills the
                            // splash.
                            main_layout.setVisibility(View.GONE);
                            callUpdateOrGetServerApi();
                            return false;
                        }
                    })
                    .into(im_institudeImage);
        } else {
            // Same Glide request, but its callbacks only change the layout. Navigation goes on
            // from the calls after into(), whether or not the image arrives.
            Glide.with(this)
                    .load(preference.getSplashScreenImagePath())
                    .placeholder(getResources().getDrawable(R.drawable.bg_institudecode))
                    .error(getResources().getDrawable(R.drawable.bg_institudecode))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            textMessage();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            preference.setSplashLoaded(true);
                            preference.save(getApplicationContext());
                            main_layout.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(im_institudeImage);
            // Shows the text layout right away, so something is on screen while the image may
            // still be loading.
            main_layout.setVisibility(View.VISIBLE);
            textMessage();
            callUpdateOrGetServerApi();
        }
    }

    /**
     * When offline, waits SPLASH_DISPLAY_LENGTH and then calls callUpdateVersionApi, which checks
     * the connection again: it refreshes the institute if the connection is back, and otherwise
     * routes with cached data. When online, it fetches server settings first.
     */
    private void callUpdateOrGetServerApi() {
        if (!Utility.checkInternetConnection(getApplicationContext())) {
            new Handler().postDelayed(() -> callUpdateVersionApi(), SPLASH_DISPLAY_LENGTH);
        } else {
            getServerSetting();
        }
    }

    /**
     * Shows the saved institute name when it is non-null and non-empty. Otherwise it sets the
     * separate welcome text and leaves the name view as it was.
     */
    private void textMessage() {
        main_layout.setVisibility(View.VISIBLE);
        if (preference.getInstituteName() != null && !preference.getInstituteName().equalsIgnoreCase("")) {
            tx_institudeName.setText(preference.getInstituteName());
        } else {
            welcome_text.setText("Welcome");
        }
    }

    /**
     * Entry point for the institute refresh. When offline, it skips the network and routes
     * straight from saved preferences through performAction.
     */
    private void callUpdateVersionApi() {
        if (Utility.checkInternetConnection(getApplicationContext())) {
            institudeCode(String.valueOf(preference.getInstituteCode()));
        } else {
            performAction();
        }
    }

    /**
     * Compares the stored update version with the installed BuildConfig.VERSION_CODE. For example,
     * a stored 42 with an installed 40 shows the upgrade dialog and does no routing here. A stored
     * 0 or 40 goes on to performAction. An exception is only printed, so routing does not happen
     * in that case either.
     */
    public void appUpgrade() {
        try {
            if ((preferenceHelper.getUpdateVersionNumber() > 0) && (preferenceHelper.getUpdateVersionNumber() > BuildConfig.VERSION_CODE)) {
                Utility.showAppUpgradeDialog(InstitudeCodeActivity.this);
            } else {
                performAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the saved question ids into a quoted, comma-separated string; for example ["a","b"]
     * becomes 'a','b'. It sends the string as a text/plain body only when the list is non-empty. A
     * null list leaves qid empty and sends nothing.
     */
    private void questionViewCount() {
        questionIdList = preference.getQuestionIdArrayList();
        String qid = "";
        if (questionIdList != null) {
            for (int i = 0; i < questionIdList.size(); i++) {
                if (qid.length() == 0) {
                    qid = qid + "'" + questionIdList.get(i) + "'";
                } else {
                    qid = qid + "," + "'" + questionIdList.get(i) + "'";
                }
            }
        }
        if (questionIdList != null && questionIdList.size() > 0)
            questionSeeCount(preference.getHeader(), RequestBody.create(MediaType.parse("text/plain"), qid));
    }

    /**
     * Routes based on the saved session and selections. Before that, when online, it hands any
     * cached question-count response to a background task.
     */
    private void performAction() {
        if (Utility.checkInternetConnection(getApplicationContext())) {
            String qcResp = QuestionCountDBController.getInstance(getApplicationContext()).getQuestionCountResponse();
            // Only responses longer than five characters are passed on; a shorter or null string
            // skips the upload.
            if (qcResp != null && qcResp.length() > 5) {
                new QuestionSwipeCountTask(InstitudeCodeActivity.this).execute(qcResp);
            }
        }
        String userID = preference.getUserId();
        String token = preference.getUserToken();
        String boardid = preference.getBoardId();
        String mediumid = preference.getMediumId();
        String classid = preference.getClassId();
        // an all-zero id means nothing has been chosen yet
        if (boardid != null) {
            if (boardid.equals("00000000-0000-0000-0000-000000000000")) {
                boardid = null;
            }
        }
        if (mediumid != null) {
            if (mediumid.equals("00000000-0000-0000-0000-000000000000")) {
                mediumid = null;
            }
        }
        if (classid != null) {
            if (classid.equals("00000000-0000-0000-0000-000000000000")) {
                classid = null;
            }
        }
        // Without both a token and a user id, the user goes to SignUpLoginWithActivity. The inner
        // checks also route empty strings there through the final else.
        if (token != null && userID != null) {
            if (token != null && token.length() > 0 && userID != null && userID.length() > 0 && boardid == null) {
                // A logged-in user with no board: with a saved mobile number they pick a board,
                // and without one they first verify by OTP.
                if (preference.getMobile() != null && preference.getMobile().length() > 0) {
                    startActivity(new Intent(InstitudeCodeActivity.this, ChooseBoardActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(InstitudeCodeActivity.this, VerificationOtpSocialLoginActivity.class);
                    // These extras read the raw stored preference values, not the locals cleared
                    // above, so an id cleared above still goes out in its stored form.
                    intent.putExtra("bordID", preference.getBoardId());
                    intent.putExtra("mediumID", preference.getMediumId());
                    intent.putExtra("classID", preference.getClassId());
                    intent.putExtra("userName", preference.getUserName());
                    startActivity(intent);
                    finish();
                }
            } else if (token != null && token.length() > 0 && userID != null && userID.length() > 0 && boardid != null && boardid.length() > 0 && classid == null) {
                Intent intent = new Intent(InstitudeCodeActivity.this, ChooseClassActivity.class);
                intent.putExtra("boardId", preference.getBoardId());
                intent.putExtra("mediumId", preference.getMediumId());
                intent.putExtra("userName", preference.getUserName());
                startActivity(intent);
                finish();
            } else if (token != null && token.length() > 0 && userID != null && userID.length() > 0 && boardid != null && boardid.length() > 0 && mediumid != null && mediumid.length() > 0 && classid != null && classid.length() > 0) {
                try {
                    if (Utility.checkInternetConnection(this)) {
                        new GetSingleDeviceLogin().execute();
                    } else {
                        startActivity(new Intent(InstitudeCodeActivity.this, HomeTabActivity.class));
                        finish();
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            } else {
                startActivity(new Intent(InstitudeCodeActivity.this, SignUpLoginWithActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(InstitudeCodeActivity.this, SignUpLoginWithActivity.class));
            finish();
        }
    }

    /**
     * Fetches app settings for the institute since the last sync date. It either shows the
     * maintenance view or stores the settings and goes on to callUpdateVersionApi. Any exception
     * thrown while building the request also goes on to callUpdateVersionApi.
     */
    private void getServerSetting() {
        try {
            // Stores a fixed baseline value when no sync date is saved yet, so the request always
            // has a date to send.
            if (preference.getSyncDate() == null || preference.getSyncDate().isEmpty()) {
                preference.setSyncDate("01/01/1970 00:00:00");
                preference.save(InstitudeCodeActivity.this);
            }
            apiInterface.updateVersion(preference.getInstitudeID(), preference.getSyncDate())
                    .enqueue(new Callback<RfGetSetting>() {
                        @Override
                        public void onResponse(Call<RfGetSetting> call, Response<RfGetSetting> response) {
                            RfGetSetting rfGetSetting = response.body();
                            if (rfGetSetting != null) {
                                if (rfGetSetting.getSuccess()) {
                                    // Maintenance applies only when the list is non-empty, its
                                    // first entry has the maintenance flag set, and
                                    // RfClient.isMaintenance is true. In that case nothing is
                                    // called afterwards and the screen stays on the maintenance
                                    // view.
                                    if (rfGetSetting.getLstSettings() != null && !rfGetSetting.getLstSettings().isEmpty()
                                            && rfGetSetting.getLstSettings().get(0).getMainhenanceSmartStudies() && RfClient.isMaintenance) {
                                        maintenanceText.setVisibility(View.VISIBLE);
                                        String maintianceMsg = rfGetSetting.getLstSettings().get(0).getMainhenanceDescriptionSmartStudies();
                                        // Server text is used only if it is longer than five
                                        // characters. A four-character message or a null falls
                                        // back to the built-in text.
                                        if (maintianceMsg != null && maintianceMsg.length() > 5) {
                                            maintenanceText.setText(maintianceMsg);
                                        } else {
                                            maintenanceText.setText("Sorry for inconvenience, We are on maintenance");
                                        }
                                        maintenanceView.setVisibility(View.VISIBLE);
                                    } else {
                                        // The inner try means an empty or missing version list
                                        // only skips storing these values. callUpdateVersionApi
                                        // below still runs.
                                        try {
                                            preferenceHelper = PreferenceHelper.getInstance(InstitudeCodeActivity.this);
                                            preferenceHelper.setisCheckCCS(rfGetSetting.isCheckCCS());
                                            // Only the first version entry is read, and it becomes
                                            // the value appUpgrade can compare against later.
                                            preferenceHelper.setVersionNumber(rfGetSetting.getLstApplicationVersion().get(0).getSmartStudiesAppVersion());
                                        } catch (Exception E) {
                                            E.printStackTrace();
                                        }
                                        callUpdateVersionApi();
                                        maintenanceView.setVisibility(View.GONE);
                                        if (rfGetSetting.getSuccess()) {
                                            // Saves the whole settings object through the static
                                            // helper after the app continues; the inner getSuccess
                                            // check repeats the outer one.
                                            Preference.setSetting(rfGetSetting, InstitudeCodeActivity.this);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RfGetSetting> call, Throwable t) {
                            // A failed settings call cancels and then continues to the institute
                            // refresh, or to cached routing when offline.
                            call.cancel();
                            callUpdateVersionApi();
                        }
                    });
        } catch (Exception E) {
            callUpdateVersionApi();
        }
    }

    /**
     * Disposes any subscription held in disposable when the screen leaves the foreground. The null
     * check covers the case where nothing was assigned.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Same disposal as in onPause, so a subscription is released even if the activity is destroyed
     * without pausing first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Shows the shared no-internet dialog and registers this activity as its retry listener, so a
     * retry press reaches onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(InstitudeCodeActivity.this);
        Utility.setOnRetryClick(this);
    }


    /**
     * Retry starts the chain again from getServerSetting, but only once a connection is present.
     * Pressed while still offline, it does nothing.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(InstitudeCodeActivity.this)) {
            getServerSetting();
        }
    }

    /**
     * Sends the question ids without waiting for the outcome. The response body is ignored and a
     * failure only cancels the call, so startup never depends on it.
     */
    private void questionSeeCount(String header, RequestBody qusetionID) {
        apiInterface.rfQuestionSeeCount(header, qusetionID)
                .enqueue(new Callback<RfQuestionSeeCount>() {
                    @Override
                    public void onResponse(Call<RfQuestionSeeCount> call, Response<RfQuestionSeeCount> response) {
                    }

                    @Override
                    public void onFailure(Call<RfQuestionSeeCount> call, Throwable t) {
                        call.cancel();
                    }
                });
    }

    /**
     * Its background work only queues the Retrofit call. The result arrives in singleDeviceLogin's
     * callback, which starts the next screen.
     */
    public class GetSingleDeviceLogin extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            singleDeviceLogin(Utility.androidDeveiceID(InstitudeCodeActivity.this), preference.getUserId());
            return null;
        }
    }

    /**
     * Downloads default discount and content-visibility data, rebuilds the local module, subject
     * and chapter status tables, then opens the home screen. A non-cancelable progress dialog
     * blocks the UI until a response or failure dismisses it.
     */
    private void getDefaultDiscount() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            progressDialog.show();
            String deviceID = Utility.androidDeveiceID(InstitudeCodeActivity.this);
            apiInterface.rfDefaultDiscount(preference.getHeader(), preference.getInstitudeID(), preference.getClassId(), preference.getSyncDate(), deviceID, false)
                    .enqueue(new Callback<GetDefaultDiscountResponse>() {
                        @Override
                        public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {
                            GetDefaultDiscountResponse getDefaultDiscountResponse = response.body();
                            progressDialog.dismiss();
                            if (getDefaultDiscountResponse != null) {
                                if (getDefaultDiscountResponse.getSuccess() != null && getDefaultDiscountResponse.getSuccess()) {
                                    // A session marked as active on another device shows the popup
                                    // instead of writing any data or navigating.
                                    if (getDefaultDiscountResponse.isLogeedinFromOtherDevice) {
                                        Utility.singleDeviceLoginPopup(InstitudeCodeActivity.this);
                                    } else {
                                        ModuleStatusDBController moduleStatusDBController = ModuleStatusDBController.getInstance(InstitudeCodeActivity.this);
                                        // The old module status data is deleted only when all four
                                        // lists are non-null and at least one has items. With four
                                        // empty lists the old rows stay and new rows are added on
                                        // top.
                                        if (getDefaultDiscountResponse.getDataTextBookPdf() != null && getDefaultDiscountResponse.getDataTextBookMaster() != null && getDefaultDiscountResponse.getDataPapersetModels() != null && getDefaultDiscountResponse.getDataQuestionBankChapterList() != null) {
                                            if (getDefaultDiscountResponse.getDataTextBookPdf().size() != 0 || getDefaultDiscountResponse.getDataTextBookMaster().size() != 0 || getDefaultDiscountResponse.getDataPapersetModels().size() != 0 || getDefaultDiscountResponse.getDataQuestionBankChapterList().size() != 0) {
                                                moduleStatusDBController.deleteModuleStatusData();
                                            }
                                        }
                                        // Each CCS module becomes one row, with its numeric code
                                        // turned into a String by concatenating it with "".
                                        List<GetDefaultDiscountResponse.CCSModule> ccsModuleList = getDefaultDiscountResponse.getcCSModules();
                                        if (ccsModuleList != null) {
                                            for (int i = 0; i < ccsModuleList.size(); i++) {
                                                ModuleStatus moduleStatus = new ModuleStatus();
                                                moduleStatus.setModuleCode(ccsModuleList.get(i).getCustomContentSettingModuleCode() + "");
                                                moduleStatus.setModuleStatus(ccsModuleList.get(i).getShowInAppStatus());
                                                moduleStatusDBController.insertModule(moduleStatus);
                                            }
                                        }
                                        List<GetDefaultDiscountResponse.DataTextBookPdf> dataTextBookPdfArrayList = getDefaultDiscountResponse.getDataTextBookPdf();
                                        if (dataTextBookPdfArrayList != null) {
                                            for (int i = 0; i < dataTextBookPdfArrayList.size(); i++) {
                                                SubjectStatus subjectStatus = new SubjectStatus();
                                                subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                                                subjectStatus.setSubjectID(dataTextBookPdfArrayList.get(i).getTextBookID());
                                                subjectStatus.setSubjectStatus(dataTextBookPdfArrayList.get(i).getPDFVisible());
                                                moduleStatusDBController.insertSubject(subjectStatus);
                                            }
                                        }
                                        List<GetDefaultDiscountResponse.DataTextBookMaster> dataTextBookMasterArrayList = getDefaultDiscountResponse.getDataTextBookMaster();
                                        if (dataTextBookMasterArrayList != null) {
                                            for (int i = 0; i < dataTextBookMasterArrayList.size(); i++) {
                                                SubjectStatus subjectStatus = new SubjectStatus();
                                                subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                                subjectStatus.setSubjectID(dataTextBookMasterArrayList.get(i).getTextBookID());
                                                subjectStatus.setSubjectStatus(dataTextBookMasterArrayList.get(i).getTextbookVisible());
                                                moduleStatusDBController.insertSubject(subjectStatus);
                                                // Each textbook's chapters are stored under the
                                                // module code MODULE_CODE_TB and the textbook's id.
                                                // This links a chapter row to its subject row
                                                // written above.
                                                List<GetDefaultDiscountResponse.TextBookChapter> textBookChapterList = dataTextBookMasterArrayList.get(i).getTextBookChapters();
                                                for (int q = 0; q < textBookChapterList.size(); q++) {
                                                    ChapterStatus chapterStatus = new ChapterStatus();
                                                    chapterStatus.setChapterID(textBookChapterList.get(q).getChapterTopicID());
                                                    chapterStatus.setSubjectID(dataTextBookMasterArrayList.get(i).getTextBookID());
                                                    chapterStatus.setChapterStatus(textBookChapterList.get(q).getShowAnswers());
                                                    chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                                    moduleStatusDBController.insertChapter(chapterStatus);
                                                }
                                            }
                                        }
                                        // The one paper-set list is written three times, under the
                                        // solved-paper, sample-paper and worksheet codes. For
                                        // example, two paper sets produce six subject rows.
                                        List<GetDefaultDiscountResponse.DataPapersetModel> dataSolvedPaperModelArrayList = getDefaultDiscountResponse.getDataPapersetModels();
                                        if (dataSolvedPaperModelArrayList != null) {
                                            for (int i = 0; i < dataSolvedPaperModelArrayList.size(); i++) {
                                                SubjectStatus subjectStatus = new SubjectStatus();
                                                subjectStatus.setModuleCode(Constant.MODULE_CODE_SOLVED_PAPER);
                                                subjectStatus.setSubjectID(dataSolvedPaperModelArrayList.get(i).getPaperSetID());
                                                subjectStatus.setSubjectStatus(dataSolvedPaperModelArrayList.get(i).getShowAnswer());
                                                moduleStatusDBController.insertSubject(subjectStatus);
                                            }
                                        }
                                        List<GetDefaultDiscountResponse.DataPapersetModel> dataSamplePaperModelArrayList = getDefaultDiscountResponse.getDataPapersetModels();
                                        if (dataSolvedPaperModelArrayList != null) {
                                            for (int i = 0; i < dataSamplePaperModelArrayList.size(); i++) {
                                                SubjectStatus subjectStatus = new SubjectStatus();
                                                subjectStatus.setModuleCode(Constant.MODULE_CODE_SAMPLE_PAPER);
                                                subjectStatus.setSubjectID(dataSamplePaperModelArrayList.get(i).getPaperSetID());
                                                subjectStatus.setSubjectStatus(dataSamplePaperModelArrayList.get(i).getShowAnswer());
                                                moduleStatusDBController.insertSubject(subjectStatus);
                                            }
                                        }
                                        List<GetDefaultDiscountResponse.DataPapersetModel> workSheetModelArrayList = getDefaultDiscountResponse.getDataPapersetModels();
                                        if (dataSolvedPaperModelArrayList != null) {
                                            for (int i = 0; i < workSheetModelArrayList.size(); i++) {
                                                SubjectStatus subjectStatus = new SubjectStatus();
                                                subjectStatus.setModuleCode(Constant.MODULE_CODE_WORK_SHEET);
                                                subjectStatus.setSubjectID(workSheetModelArrayList.get(i).getPaperSetID());
                                                subjectStatus.setSubjectStatus(workSheetModelArrayList.get(i).getShowAnswer());
                                                moduleStatusDBController.insertSubject(subjectStatus);
                                            }
                                        }
                                        List<GetDefaultDiscountResponse.DataQuestionBankChapterList> dataQuestionBankChapterListArrayList = getDefaultDiscountResponse.getDataQuestionBankChapterList();
                                        if (dataQuestionBankChapterListArrayList != null) {
                                            for (int i = 0; i < dataQuestionBankChapterListArrayList.size(); i++) {
                                                SubjectStatus subjectStatus = new SubjectStatus();
                                                subjectStatus.setModuleCode(Constant.MODULE_CODE_QB);
                                                subjectStatus.setSubjectID(dataQuestionBankChapterListArrayList.get(i).getChapterID());
                                                subjectStatus.setSubjectStatus(dataQuestionBankChapterListArrayList.get(i).getShowInAppStatus());
                                                moduleStatusDBController.insertSubject(subjectStatus);
                                            }
                                        }

                                        // The home screen is started first. The data and new sync
                                        // date are then saved, and finishAffinity closes this
                                        // activity and the ones below it in the task.
                                        Intent intent = new Intent(InstitudeCodeActivity.this, HomeTabActivity.class);
                                        startActivity(intent);
                                        Preference.setDefaultDiscountData(getDefaultDiscountResponse, getApplicationContext());
                                        // Advancing the sync date means the next settings and
                                        // discount requests ask only for changes since this point.
                                        preference.setSyncDate(Utility.getSyncDate());
                                        preference.save(getApplicationContext());
                                        finishAffinity();
                                    }
                                }
                            }
                        }

                        // A failure only dismisses the dialog, so the user stays on this screen
                        // with no further navigation.
                        @Override
                        public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable t) {
                            call.cancel();
                            progressDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes institute details for the stored code. On success it then runs the upgrade check.
     * On a non-success body it routes with cached data, and on a network failure it shows an error
     * and routes with cached data too.
     */
    private void institudeCode(String instituteCode) {
        // The institute code comes from preference.getInstituteCode() and is turned into a String
        // by callUpdateVersionApi.
        apiInterface.rfInstitudeCode(instituteCode)
                .enqueue(new Callback<RfInstitudeCode>() {
                    @Override
                    public void onResponse(Call<RfInstitudeCode> call, Response<RfInstitudeCode> response) {
                        RfInstitudeCode rfInstitudeCode = response.body();
                        if (rfInstitudeCode != null && rfInstitudeCode.getSuccess()) {
                            // Each institute field from the response overwrites the cached value.
                            // These saved values are what the offline start-up path and
                            // textMessage read later.
                            preference.setInstituteUserID(rfInstitudeCode.getData().getInstituteUserID());
                            preference.setPartnerID(rfInstitudeCode.getData().getPartnerID());
                            preference.setInstituteCode(rfInstitudeCode.getData().getInstituteCode());
                            preference.setAppIconImagePath(rfInstitudeCode.getData().getAppIconImagePath());
                            preference.setAppSreachIconImagePath(rfInstitudeCode.getData().getAppSreachIconImagePath());
                            preference.setAppBrandingImagePath(rfInstitudeCode.getData().getAppBrandingImagePath());
                            String newSplashPath = rfInstitudeCode.getData().getSplashScreenImagePath();
                            String oldSplashPath = preference.getSplashScreenImagePath();
                            // A null-safe comparison of the splash paths. For example, an old null
                            // and a new path, or two different paths, reset the loaded flag so the
                            // next launch takes the branch that does not wait on Glide. Two nulls,
                            // or equal paths, keep the flag as it is.
                            if (newSplashPath == null ? oldSplashPath != null : !newSplashPath.equals(oldSplashPath)) {
                                preference.setSplashLoaded(false);
                            }
                            preference.setSplashScreenImagePath(newSplashPath);
                            preference.setFreeTrialDays(String.valueOf(rfInstitudeCode.getData().getFreeTrialDays()));
                            preference.setAppName(rfInstitudeCode.getData().getAppName());
                            preference.setUpdatedDateTimeImage(rfInstitudeCode.getData().getUpdatedDateTimeText());
                            preference.setInstituteName(rfInstitudeCode.getData().getInstituteName());
                            preference.setInstitudeEmail(rfInstitudeCode.getData().getInstituteEmailID());
                            preference.setInstituteMobileNo(rfInstitudeCode.getData().getInstituteMobileNo());
                            // Saved before appUpgrade so that the refreshed values are stored even
                            // if the upgrade dialog stops navigation.
                            preference.save(InstitudeCodeActivity.this);
                            appUpgrade();
                        }else{
                            performAction();
                        }
                    }

                    @Override
                    public void onFailure(Call<RfInstitudeCode> call, Throwable t) {
                        call.cancel();
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        performAction();
                    }
                });
    }

    /**
     * Checks whether the account is in use on another device. The checks run in order: logged in
     * elsewhere, active on another device, then the CCS flag. The first one that is true decides
     * the outcome, and only when all of them are false does it open the home screen directly.
     */
    private void singleDeviceLogin(String deviceToken, String userID) {
        apiInterface.singleDeviceLogin(deviceToken, userID, false)
                .enqueue(new Callback<RfSingleDevicelogin>() {
                    @Override
                    public void onResponse(Call<RfSingleDevicelogin> call, Response<RfSingleDevicelogin> response) {
                        RfSingleDevicelogin rfSingleDevicelogin = response.body();
                        if (rfSingleDevicelogin != null) {
                            if (rfSingleDevicelogin.getSuccess() != null && rfSingleDevicelogin.getSuccess()) {
                                if (rfSingleDevicelogin.getIsLoggedinFromOtherDevice()) {
                                    Utility.singleDeviceLoginPopup(InstitudeCodeActivity.this);
                                } else if (rfSingleDevicelogin.getIsUserActiveOnOtherDevice()) {
                                    Utility.singleDeviceNewUserPopup(InstitudeCodeActivity.this);
                                } else if (preferenceHelper.isCheckCCS()) {
                                    if (Utility.checkInternetConnection(InstitudeCodeActivity.this)) {
                                        getDefaultDiscount();
                                    } else {
                                        Intent intent = new Intent(InstitudeCodeActivity.this, HomeTabActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent(InstitudeCodeActivity.this, HomeTabActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }

                    // A network failure still opens the home screen, so the user is not held on
                    // the splash when the check cannot be reached.
                    @Override
                    public void onFailure(Call<RfSingleDevicelogin> call, Throwable t) {
                        call.cancel();
                        startActivity(new Intent(InstitudeCodeActivity.this, HomeTabActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Starts a DeviceRegister task with the stored request header from inside its own background
     * work.
     */
    private class RegisterToken extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            new DeviceRegister(InstitudeCodeActivity.this).execute(preference.getHeader());
            return null;
        }
    }
}
