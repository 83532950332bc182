/*
 * Lists the classes for the board and medium stored in Preference, lets the user pick one, and
 * submits board, medium and class to the server. When the activity was started with the extra
 * statusmove set to "1", a successful submit copies the returned profile and institute data into
 * Preference and runs institute and activation checks. It then fetches default discount data,
 * rebuilds the local module, subject and chapter visibility tables, and returns result code 3. Any
 * other statusmove value registers the device and opens the home tab instead. A settings request
 * at startup may cover the screen with a maintenance view. The internet dialog's retry callback
 * uses btnClick to decide whether to repeat the class fetch or the submit.
 */
package com.velvitec.smartstudy.presentation.boardselection.chooseclass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfclass.RfClass;
import com.velvitec.smartstudy.repository.pojo.rfclass.VarResult;
import com.velvitec.smartstudy.repository.pojo.rfsubmitcourse.RfSubmitCourse;
import com.velvitec.smartstudy.repository.server.asynTask.DeviceRegister;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the row-click listener for the adapter, the click listener for the submit button, and
 * the retry listener for the no-internet dialog, so all three user actions land in methods of this
 * one object.
 */
public class ChooseClassActivity extends AppCompatActivity implements ChooseClassAdapter.onRecyclerViewItemClickListener, View.OnClickListener, Utility.onRetryButtonClick {

    private TextView maintenanceText;
    private View maintenanceView;
    private RecyclerView rvBoard;
    private Preference preference;
    /**
     * The same list instance is handed to the adapter, so getClass adds rows here and then only
     * calls notifyDataSetChanged; replacing the reference would detach the adapter from the data.
     */
    private List<VarResult> classList;
    private ChooseClassAdapter adapter;
    RfApi apiInterface;
    /**
     * Filled from the submit response in updateCourse; outside that callback nothing in this class
     * reads them.
     */
    String stUserName, stInstitudeCode, stFreeTriel, stphone, stEmail;
    /**
     * Used only for the class list request; it is created once in inItUi and reused on a retry.
     */
    private ProgressDialog dialog;
    /**
     * Recreated for each updateCourse and getDefaultDiscount call, so the field always points at
     * the most recent dialog and the callbacks dismiss that one.
     */
    ProgressDialog progressDialog;
    PreferenceHelper preferenceHelper;
    private String TAG = "chooseBoardActivity";
    CompositeDisposable disposable = new CompositeDisposable();
    String stClassId, stClassName, stBoardName;
    private Button btnSubmit;
    String boardId, mediumId;
    String classId;
    String boardName;
    String mediumName;
    String stWhoAreYou;
    String instituteStatus;
    String flag;
    String appIconImagePath;
    String appSreachIconImagePath;
    String splashScreenImagePath;
    String appBrandingImagePath;
    private TextView txtNoData;
    /**
     * getIntentData replaces this default with the statusmove extra, which is null when the extra
     * is absent; updateCourse compares with "1".equals, so null and "2" both take the home-tab
     * path.
     */
    private String moveStatus = "2";
    /**
     * Holds "submit" or "class" and tells onRetryClick which request to repeat; it is set to
     * "class" only when the first class fetch finds no connection, and back to "submit" on every
     * submit click.
     */
    private String btnClick = "submit";
    String profileSatus, profileImage, stinstitudeUserID;
    String userEndDate;
    private String screenEvent = "Choose Class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // Must be created before inItUi, because inItUi starts the class request straight away.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        getIntentData();
        inItHeader();
        inItUi();
        // Runs after inItUi so that maintenanceView and maintenanceText already exist when the
        // settings response arrives.
        new GetServerSetting().execute();
    }

    /**
     * boardName and mediumName from the extras are saved on the statusmove "1" path, but the later
     * title-cased display names from the response replace them; the request itself uses the board
     * and medium IDs from Preference, not boardId and mediumId.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            boardId = intent.getStringExtra("boardId");
            mediumId = intent.getStringExtra("mediumId");
            moveStatus = intent.getStringExtra("statusmove");
            boardName = intent.getStringExtra("boardName");
            mediumName = intent.getStringExtra("mediumName");

        }

    }

    private void inItUi() {
        txtNoData = findViewById(R.id.txtNoData);
        maintenanceView = findViewById(R.id.maintenance_view);
        maintenanceText = maintenanceView.findViewById(R.id.maintenanceText);
        preference = Preference.getInstance(this);
        btnSubmit = findViewById(R.id.btnSubmit);
        rvBoard = findViewById(R.id.rvBoard);
        // Created before getClass below, which shows it at once.
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBoard.setLayoutManager(linearLayoutManager);
        rvBoard.setHasFixedSize(true);
        classList = new ArrayList<>();
        adapter = new ChooseClassAdapter(this, classList, btnSubmit);
        rvBoard.setAdapter(adapter);

        // When offline, no request is made and btnClick becomes "class", so the retry button
        // repeats the class fetch instead of a submit.
        if (Utility.checkInternetConnection(this)) {
            String boardId = preference.getBoardId();
            String medId = preference.getMediumId();
            // Board and medium come from Preference, not from the intent extras read in
            // getIntentData.
            getClass(preference.getHeader(), boardId, medId);
        } else {
            btnClick = "class";
            showAlertInternet();
        }
        // Setting the listeners after the request is enqueued is enough, because the Retrofit
        // callback is delivered on the main thread only after this method returns.
        adapter.setOnItemClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void inItHeader() {
        TextView txtStep = findViewById(R.id.tv_board_step);
        ImageView imgBack = findViewById(R.id.imgBack);
        TextView title = findViewById(R.id.title);
        title.setText("Class");
        txtStep.setText("Step 2 of 2");
        imgBack.setVisibility(View.VISIBLE);
        txtStep.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Choose Class Back", null);
                finish();
            }
        });
    }

    /**
     * position indexes classList, which is the list the adapter displays; each click overwrites
     * classId and className, so the last row clicked is what gets submitted.
     */
    @Override
    public void onItemMediumClickListener(View view, int position) {
        VarResult varResult = classList.get(position);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Class Selection", varResult.getClassName());
        classId = varResult.getClassId();
        className = varResult.getClassName();

    }

    @Override
    public void onClick(View v) {

        // Only the submit button is handled; any other view id falls through without effect.
        switch (v.getId()) {
            case R.id.btnSubmit:
                btnClick = "submit";
                if (Utility.checkInternetConnection(this)) {
                    String boardId = preference.getBoardId();
                    String medId = preference.getMediumId();
                    SubmitCourseModel submitCourseModel = new SubmitCourseModel(boardId, medId, classId);
                    // The selection is written to Preference before the request, so it is kept
                    // even if the submit fails. The save call below still finishes before the
                    // response callback can run on the main thread.
                    preference.setBmc(boardId, medId, classId);
                    updateCourse(preference.getHeader(), submitCourseModel);
                    preference.save(this);
                } else {
                    showAlertInternet();
                }
                break;
        }

    }

    /**
     * Starts as "" so preference.setClassName stores an empty name if no row was clicked before
     * submitting.
     */
    String className = "";

    /**
     * Shows a non-cancelable dialog and enqueues the submit request; both callbacks dismiss it. A
     * non-2xx reply has a null body and so takes the same failure branch as a response whose
     * success flag is false.
     */
    private void updateCourse(String header, SubmitCourseModel submitCourseModel) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();

        apiInterface.updateCourse(header, submitCourseModel).enqueue(new Callback<RfSubmitCourse>() {
            @Override
            public void onResponse(Call<RfSubmitCourse> call, Response<RfSubmitCourse> response) {
                RfSubmitCourse rfSubmitCourse = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (rfSubmitCourse != null && rfSubmitCourse.getSuccess()) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Class Select Submit", "Success");

                    try {
                        // Only an exact "1" loads the full profile into Preference; a null
                        // moveStatus is safe here because the literal is the receiver.
                        if ("1".equals(moveStatus)) {
                            preference.setClassName(className);
                            preference.setClassId(classId);
                            preference.setBoardName(boardName);
                            preference.setMediumName(mediumName);
                            preference.save(ChooseClassActivity.this);
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Login Button Click", "Success");
                            profileImage = rfSubmitCourse.getData().getProfileImageLink();
                            userEndDate = rfSubmitCourse.getData().getUserEndDateText();
                            profileSatus = String.valueOf(rfSubmitCourse.getData().getProfileStatus());
                            stEmail = rfSubmitCourse.getData().getEmailID();
                            stphone = rfSubmitCourse.getData().getMobile();

                            stUserName = rfSubmitCourse.getData().getName();
                            stWhoAreYou = String.valueOf(rfSubmitCourse.getData().getWhoAreYou());
                            flag = String.valueOf(rfSubmitCourse.getData().getFlag());
                            preference.setInstitudeID(rfSubmitCourse.getData().getInstituteID());
                            preference.setInstitudeEmail(rfSubmitCourse.getData().getInstituteEmailID());
                            preference.setInstitudePhone(rfSubmitCourse.getData().getInstituteMobileNo());
                            preference.setInstituteName(rfSubmitCourse.getData().getInstituteName());
                            preference.setInstituteMobileNo(rfSubmitCourse.getData().getInstituteMobileNo());

                            // Only a non-empty institute code overwrites the stored one, so an
                            // empty or null code keeps whatever value Preference already held.
                            try {
                                stInstitudeCode = rfSubmitCourse.getData().getInstituteCode();
                                if (stInstitudeCode != null && stInstitudeCode.length() > 0) {
                                    preference.setInstituteCode(stInstitudeCode);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            preference.setActvationDate(rfSubmitCourse.getData().getActivationDate());
                            preference.setUserEndDate(rfSubmitCourse.getData().getUserEndDateText());
                            // This value is the one the single-institute check further down
                            // compares the returned institute ID against.
                            preference.setInstituteUserID(rfSubmitCourse.getData().getInstituteUserID());
                            preference.setAppIconImagePath(rfSubmitCourse.getData().getAppIconImagePath());
                            preference.setActvationKey(rfSubmitCourse.getData().getLicenceKey());
                            instituteStatus = String.valueOf(rfSubmitCourse.getData().getInstituteStatus());

                            preference.setUserName(Utility.camelCase(stUserName));

                            // These title-cased display names replace the className, boardName and
                            // mediumName saved at the top of this branch.
                            preference.setClassName(Utility.toTitleCase(rfSubmitCourse.getData().getClassNameDisp()));
                            preference.setBoardName(Utility.toTitleCase(rfSubmitCourse.getData().getBoardNameDisp()));
                            preference.setMediumName(Utility.toTitleCase(rfSubmitCourse.getData().getMediumNameDisp()));

                            preference.setStAnswerGivenCount("" + rfSubmitCourse.getData().getAnswerGivenCount());
                            preference.setStTotalView("" + rfSubmitCourse.getData().getTotalView());
                            preference.setStQuestionsAskedCount("" + rfSubmitCourse.getData().getQuestionsAskedCount());
                            preference.setStBlogsShareCount("" + rfSubmitCourse.getData().getBlogsShareCount());
                            preference.setBoardId(rfSubmitCourse.getData().getBoardID());
                            preference.setClassId(rfSubmitCourse.getData().getClassID());
                            preference.setMediumId(rfSubmitCourse.getData().getMediumID());
                            preference.setAppSreachIconImagePath(rfSubmitCourse.getData().getAppSreachIconImagePath());
                            preference.setSplashScreenImagePath(rfSubmitCourse.getData().getSplashScreenImagePath());
                            // Reset together with the new splash image path stored just above.
                            preference.setSplashLoaded(false);

                            preference.setAppBrandingImagePath(rfSubmitCourse.getData().getAppBrandingImagePath());
                            preference.setUserId(rfSubmitCourse.getData().getUserID());
                            preference.setFreeTrialDays(String.valueOf(rfSubmitCourse.getData().getFreeTrialDays()));
                            // Computed from the end-date text; together with the profile status it
                            // decides below whether the activation screen opens when
                            // RfClient.checkUserEndDate is set.
                            boolean isActivated = Utility.converDateToTimeStamp(userEndDate);
                            // A status of "2" shows the institute-inactive dialog here, and the
                            // same test inside the next block can show it again.
                            if (instituteStatus != null) {
                                if (instituteStatus.equals("2")) {
                                    Utility.dialogInstituteInactive(ChooseClassActivity.this);
                                }
                            }


                            // A null, empty or all-zero institute ID is handled alike: the user is
                            // logged out and every activity in the task is closed. The method
                            // returns here.
                            if (rfSubmitCourse.getData().getInstituteID() == null || rfSubmitCourse.getData().getInstituteID().isEmpty() ||
                                    rfSubmitCourse.getData().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                Constant.isNeedToShowMsg = true;
                                Utility.logout(ChooseClassActivity.this);
                                finishAffinity();
                                return;
                            }
                            if (!rfSubmitCourse.getData().getInstituteID().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

                                // In single-institute mode, a returned institute ID that differs
                                // from the stored institute user ID clears the token and the
                                // institute-code flag, shows the user-inactive dialog and stops
                                // here, leaving this activity open.
                                if (RfClient.validForSingleInstitute
                                        && !rfSubmitCourse.getData().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())) {
                                    Utility.dialogUserInactive(ChooseClassActivity.this, "2");
                                    preference.setUserToken(null);
                                    preference.setSuccessInstitudeCode(false);
                                    preference.save(ChooseClassActivity.this);
                                    return;
                                }
                                String active = String.valueOf(rfSubmitCourse.getData().getProfileStatus());
                                String instituteStatus = String.valueOf(rfSubmitCourse.getData().getInstituteStatus());

                                preference.setInstitudePhone(rfSubmitCourse.getData().getInstituteMobileNo());
                                preference.save(ChooseClassActivity.this);
                                // The branches are tried in order: inactive institute first, then
                                // the end-date check, then the single-institute check. For
                                // example, with checkUserEndDate true and profile status 2, the
                                // activation screen opens with isFromLogin true.
                                if (instituteStatus != null && instituteStatus.equals("2")) {
                                    Utility.dialogInstituteInactive(ChooseClassActivity.this);
                                } else if (RfClient.checkUserEndDate && (active.equals("2") || !isActivated)) {
                                    Intent intent = new Intent(ChooseClassActivity.this, ActivationCodeActivity.class);
                                    intent.putExtra("isFromLogin", true);
                                    startActivity(intent);
                                    // finish() does not end this method, so execution still
                                    // continues to the save and the discount fetch below.
                                    finish();
                                } else if (RfClient.validForSingleInstitute
                                        && !rfSubmitCourse.getData().getInstituteID().equalsIgnoreCase(preference.getInstituteUserID())) {
                                    Intent intent = new Intent(ChooseClassActivity.this, ActivationCodeActivity.class);
                                    intent.putExtra("isFromLogin", true);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            preference.save(ChooseClassActivity.this);
                            // Without a connection the discount data is skipped; the caller still
                            // gets result code 3 and this activity closes.
                            if (Utility.checkInternetConnection(ChooseClassActivity.this)) {
                                getDefaultDiscount();
                            } else {
                                Intent intent = getIntent();
                                setResult(3, intent);
                                finish();
                            }
                        } else {
                            // The device is registered with the current header before the home tab
                            // opens with FromLogin "1". The static board-selection activity is
                            // finished if present, and finishAffinity then closes the rest of this
                            // task.
                            new DeviceRegister(ChooseClassActivity.this).execute(preference.getHeader());

                            Intent intent = new Intent(ChooseClassActivity.this, HomeTabActivity.class);
                            intent.putExtra("FromLogin", "1");
                            startActivity(intent);

                            if (null != ChooseBoardActivity.chooseBoardActivity) {
                                ChooseBoardActivity.chooseBoardActivity.finish();
                            }
                            finishAffinity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(ChooseClassActivity.this, HomeTabActivity.class);
                        startActivity(intent);
                        if (null != ChooseBoardActivity.chooseBoardActivity) {
                            ChooseBoardActivity.chooseBoardActivity.finish();
                        }
                        finish();
                    }
                } else {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Class Select Submit", "Failure");
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

                }
            }

            @Override
            public void onFailure(Call<RfSubmitCourse> call, Throwable t) {

                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Rows are appended to classList without clearing it first, so each call adds to what is
     * already shown.
     */
    private void getClass(String header, String boardId, String mediumId) {
        dialog.setMessage("Please wait");
        dialog.show();
        dialog.setCancelable(false);
        apiInterface.getClass(header, boardId, mediumId).enqueue(new Callback<RfClass>() {

            @Override
            public void onResponse(Call<RfClass> call, Response<RfClass> response) {
                RfClass rfClass = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null body or null result list shows the generic error; an empty result list
                // falls through to the no-data case below.
                if (rfClass != null && rfClass.getVarResult() != null) {

                    for (int i = 0; i < rfClass.getVarResult().size(); i++) {
                        // Rows whose showInApp flag is false are skipped, so classList can be
                        // shorter than the server list.
                        if (rfClass.getVarResult().get(i).getShowInApp()) {
                            VarResult varResult = rfClass.getVarResult().get(i);
                            // The id is the index in the server list, not in classList. For
                            // example, if three rows come back and the middle one is hidden, the
                            // shown rows get ids 0 and 2 at positions 0 and 1.
                            varResult.setId(i);
                            classList.add(varResult);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // With nothing to pick, the no-data text appears and the submit button is
                    // hidden.
                    if (classList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

                }
            }

            @Override
            public void onFailure(Call<RfClass> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the composite on every pause.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showAlertInternet() {
        // Registers this activity as the retry target, so the dialog's retry button calls
        // onRetryClick below.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * The connection is checked again; if it is still down, nothing happens and no new dialog
     * appears. btnClick decides between a new submit and a new class fetch.
     */
    @Override
    public void onRetryClick() {
        if (btnClick.equals("submit")) {
            if (Utility.checkInternetConnection(this)) {
                String boardId = preference.getBoardId();
                String medId = preference.getMediumId();
                SubmitCourseModel submitCourseModel = new SubmitCourseModel(boardId, medId, classId);
                preference.setBmc(boardId, medId, classId);
                preference.save(this);
                updateCourse(preference.getHeader(), submitCourseModel);
            }
        } else {
            if (Utility.checkInternetConnection(this)) {
                String boardId = preference.getBoardId();
                String medId = preference.getMediumId();
                getClass(preference.getHeader(), boardId, medId);
            }
        }
    }

    /**
     * Fetches app settings with a fixed ID and the last stored sync date. Exceptions raised while
     * building or enqueuing the call are swallowed by the outer catch.
     */
    private void getServerSetting() {
        try {
            apiInterface.updateVersion("00000000-0000-0000-0000-000000000000", preference.getSyncDate()).enqueue(new Callback<RfGetSetting>() {
                @Override
                public void onResponse(Call<RfGetSetting> call, Response<RfGetSetting> response) {
                    RfGetSetting rfGetSetting = response.body();
                    if (rfGetSetting != null && rfGetSetting.getSuccess()) {

                        // The maintenance view appears only when the first settings entry has its
                        // maintenance flag on and RfClient.isMaintenance is also true; both are
                        // required.
                        if (rfGetSetting.getLstSettings() != null && !rfGetSetting.getLstSettings().isEmpty()
                                && rfGetSetting.getLstSettings().get(0).getMainhenanceSmartStudies() && RfClient.isMaintenance) {
                            maintenanceText.setVisibility(View.VISIBLE);
                            String msg = rfGetSetting.getLstSettings().get(0).getMainhenanceDescriptionSmartStudies();
                            // Messages of five characters or fewer, including null, are replaced
                            // by the fixed maintenance text.
                            if (msg != null && msg.length() > 5) {
                                maintenanceText.setText(msg);
                            } else {
                                maintenanceText.setText("Sorry for inconvenience, We are on maintenance");
                            }
                            maintenanceView.setVisibility(View.VISIBLE);
                        } else {
                            // Stores the CCS flag and the app version from the first version
                            // entry; an empty or null version list throws, and the catch then
                            // skips the version.
                            try {
                                preferenceHelper = PreferenceHelper.getInstance(ChooseClassActivity.this);
                                preferenceHelper.setisCheckCCS(rfGetSetting.isCheckCCS());
                                preferenceHelper.setVersionNumber(rfGetSetting.getLstApplicationVersion().get(0).getSmartStudiesAppVersion());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<RfGetSetting> call, Throwable t) {
                    call.cancel();
                }
            });
        } catch (Exception ex) {

        }

    }

    /**
     * doInBackground only enqueues the Retrofit call, so the request runs on Retrofit's own thread
     * and the callbacks that touch the views run on the main thread.
     */
    public class GetServerSetting extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            getServerSetting();
            return null;
        }
    }

    /**
     * Uses the institute ID and class ID that updateCourse just saved into Preference, together
     * with a fixed date string and the device ID. On full success it rebuilds the local visibility
     * tables and closes with result code 3.
     */
    private void getDefaultDiscount() {
        try {
            progressDialog = new ProgressDialog(ChooseClassActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            // The dialog is shown only while the activity is not finishing.
            if (!this.isFinishing()) {
                progressDialog.show();
            }
            String androidDeveiceID = Utility.androidDeveiceID(ChooseClassActivity.this);

            apiInterface.rfDefaultDiscount(preference.getHeader(), preference.getInstitudeID(), preference.getClassId(), "01/01/1970 00:00:00", androidDeveiceID, false).enqueue(new Callback<GetDefaultDiscountResponse>() {
                @Override
                public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {

                    final GetDefaultDiscountResponse defaultDiscount = response.body();
                    progressDialog.dismiss();
                    if (defaultDiscount != null && defaultDiscount.getSuccess() != null && defaultDiscount.getSuccess()) {

                        // When the account is flagged as logged in on another device, only a popup
                        // is shown; the tables are left untouched and the activity stays open with
                        // no result set.
                        if (defaultDiscount.isLogeedinFromOtherDevice) {
                            Utility.singleDeviceLoginPopup(ChooseClassActivity.this);
                        } else {

                            //Module Status

                            ModuleStatusDBController moduleStatusDBController = ModuleStatusDBController.getInstance(ChooseClassActivity.this);
                            // Old module status data is deleted only when all four lists are
                            // present and at least one is non-empty. If all four are empty, the
                            // old rows remain and the inserts below are added on top of them.
                            if (defaultDiscount.getDataTextBookPdf() != null && defaultDiscount.getDataTextBookMaster() != null
                                    && defaultDiscount.getDataPapersetModels() != null && defaultDiscount.getDataQuestionBankChapterList() != null) {
                                if (defaultDiscount.getDataTextBookPdf().size() != 0 || defaultDiscount.getDataTextBookMaster().size() != 0 ||
                                        defaultDiscount.getDataPapersetModels().size() != 0 || defaultDiscount.getDataQuestionBankChapterList().size() != 0) {
                                    moduleStatusDBController.deleteModuleStatusData();
                                }
                            }

                            List<GetDefaultDiscountResponse.CCSModule> ccsModules = defaultDiscount.getcCSModules();
                            if (ccsModules != null) {
                                for (int i = 0; i < ccsModules.size(); i++) {
                                    ModuleStatus moduleStatus = new ModuleStatus();
                                    // The module code is turned into a string by concatenation
                                    // before it is stored.
                                    moduleStatus.setModuleCode("" + ccsModules.get(i).getCustomContentSettingModuleCode());
                                    moduleStatus.setModuleStatus(ccsModules.get(i).getShowInAppStatus());
                                    moduleStatusDBController.insertModule(moduleStatus);
                                }
                            }


                            List<GetDefaultDiscountResponse.DataTextBookPdf> dataTextBookPdf = defaultDiscount.getDataTextBookPdf();
                            if (dataTextBookPdf != null) {
                                for (int i = 0; i < dataTextBookPdf.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                                    // Each PDF textbook is stored as a subject row keyed by
                                    // textbook ID, with its PDF visibility as the status.
                                    subjectStatus.setSubjectID(dataTextBookPdf.get(i).getTextBookID());
                                    subjectStatus.setSubjectStatus(dataTextBookPdf.get(i).getPDFVisible());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }


                            List<GetDefaultDiscountResponse.DataTextBookMaster> dataTextBookMaster = defaultDiscount.getDataTextBookMaster();
                            if (dataTextBookMaster != null) {
                                for (int i = 0; i < dataTextBookMaster.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                    subjectStatus.setSubjectID(dataTextBookMaster.get(i).getTextBookID());
                                    subjectStatus.setSubjectStatus(dataTextBookMaster.get(i).getTextbookVisible());
                                    moduleStatusDBController.insertSubject(subjectStatus);

                                    // Each textbook adds one subject row plus one chapter row per
                                    // chapter, keyed by chapter topic ID and textbook ID, with the
                                    // show-answers flag as the chapter status.
                                    List<GetDefaultDiscountResponse.TextBookChapter> textBookChapters = dataTextBookMaster.get(i).getTextBookChapters();
                                    for (int j = 0; j < textBookChapters.size(); j++) {
                                        ChapterStatus chapterStatus = new ChapterStatus();
                                        chapterStatus.setChapterID(textBookChapters.get(j).getChapterTopicID());
                                        chapterStatus.setSubjectID(dataTextBookMaster.get(i).getTextBookID());
                                        chapterStatus.setChapterStatus(textBookChapters.get(j).getShowAnswers());
                                        chapterStatus.setModuleCode(Constant.MODULE_CODE_TB);
                                        moduleStatusDBController.insertChapter(chapterStatus);
                                    }

                                }

                            }

                            // The same paper-set list is inserted three times, under the
                            // solved-paper, sample-paper and worksheet module codes; for example,
                            // two paper sets give six subject rows.
                            List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModels = defaultDiscount.getDataPapersetModels();
                            if (dataPapersetModels != null) {
                                for (int i = 0; i < dataPapersetModels.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_SOLVED_PAPER);
                                    subjectStatus.setSubjectID(dataPapersetModels.get(i).getPaperSetID());
                                    subjectStatus.setSubjectStatus(dataPapersetModels.get(i).getShowAnswer());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }

                            List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModelss = defaultDiscount.getDataPapersetModels();
                            if (dataPapersetModels != null) {
                                for (int i = 0; i < dataPapersetModelss.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_SAMPLE_PAPER);
                                    subjectStatus.setSubjectID(dataPapersetModelss.get(i).getPaperSetID());
                                    subjectStatus.setSubjectStatus(dataPapersetModelss.get(i).getShowAnswer());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }

                            List<GetDefaultDiscountResponse.DataPapersetModel> dataWorkPapersetModels = defaultDiscount.getDataPapersetModels();
                            if (dataPapersetModels != null) {
                                for (int i = 0; i < dataWorkPapersetModels.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_WORK_SHEET);
                                    subjectStatus.setSubjectID(dataWorkPapersetModels.get(i).getPaperSetID());
                                    subjectStatus.setSubjectStatus(dataWorkPapersetModels.get(i).getShowAnswer());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }

                            List<GetDefaultDiscountResponse.DataQuestionBankChapterList> dataQuestionBankChapterList = defaultDiscount.getDataQuestionBankChapterList();
                            if (dataQuestionBankChapterList != null) {
                                for (int i = 0; i < dataQuestionBankChapterList.size(); i++) {
                                    SubjectStatus subjectStatus = new SubjectStatus();
                                    subjectStatus.setModuleCode(Constant.MODULE_CODE_QB);
                                    // Question-bank rows store the chapter ID in the subject ID
                                    // column, under the question-bank module code.
                                    subjectStatus.setSubjectID(dataQuestionBankChapterList.get(i).getChapterID());
                                    subjectStatus.setSubjectStatus(dataQuestionBankChapterList.get(i).getShowInAppStatus());
                                    moduleStatusDBController.insertSubject(subjectStatus);
                                }
                            }


                            Intent intent = getIntent();
                            // Result code 3 and the discount data are saved only on this
                            // full-success path; if the body is null or success is false, the
                            // dialog is dismissed and the activity stays open.
                            setResult(3, intent);
                            Preference.setDefaultDiscountData(defaultDiscount, getApplicationContext());
                            // The new sync date is what the next settings request sends from
                            // getServerSetting.
                            preference.setSyncDate(Utility.getSyncDate());
                            preference.save(getApplicationContext());
                            ChooseClassActivity.this.finish();
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable t) {
                    // A failed discount request only dismisses the dialog; no result is set and
                    // the activity remains open.
                    call.cancel();
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }
}
