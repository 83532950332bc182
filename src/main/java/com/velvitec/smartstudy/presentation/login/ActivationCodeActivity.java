/*
 * Lets a user unlock the app by typing a three-part activation code, checks it through
 * ActivationCallBackImpl, and moves on according to how the screen was opened. The submit handler
 * joins the three fields with dashes and passes the key, with the stored header, to
 * verifyActivationCode. The result comes back through onSuccess or onFail. onSuccess copies the
 * returned licence and institute details into the shared Preference and saves them. It then opens
 * subscription details, runs gotoNext or returns RESULT_OK, depending on the isFromProfile and
 * isFromLogin extras. gotoNext picks a board, class or home screen from saved ids, and for home
 * first runs getDefaultDiscount to refill the module status tables.
 */
package com.velvitec.smartstudy.presentation.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.SubscriptionDetailsActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.ActivationKey;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationCodeActivity extends AppCompatActivity implements ActivationCallBacks {


    private CompositeDisposable disposable = new CompositeDisposable();
    Button btnSubmit;
    Preference preference;
    TextView title;
    ImageView imgBack;
    EditText edtCode1, edtCode2, edtCode3;
    ActivationCallBackImpl activationCallBackImpl;
    RfApi apiInterface;
    ProgressDialog progressDialog;
    private String myAssigmentScreen = "";
    TextView tvContactSupport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        btnSubmit = findViewById(R.id.btnSubmit);
        title = findViewById(R.id.title);
        imgBack = findViewById(R.id.imgBack);
        edtCode1 = findViewById(R.id.edtCode1);
        edtCode2 = findViewById(R.id.edtCode2);
        tvContactSupport = findViewById(R.id.tvContactSupport);
        edtCode3 = findViewById(R.id.edtCode3);
        title.setText("Subscription Info");
        Intent extraIntent = getIntent();

        if (extraIntent != null) {
            myAssigmentScreen = extraIntent.getStringExtra("myAssigmentScreen");
        }
        if (getIntent().getBooleanExtra("isFromProfile", false)) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        preference = Preference.getInstance(this);
        // The helper gets this activity both as its context and as the ActivationCallBacks
        // receiver, so verification results arrive in onSuccess or onFail below.
        activationCallBackImpl = new ActivationCallBackImpl();
        activationCallBackImpl.setActivity(this);
        activationCallBackImpl.setCartCallBacks(this);


        btnSubmit.setOnClickListener(v -> {
            hideKeyboard();
            // Each part is uppercased and joined with dashes. For example, "ab1", "cd2" and "ef3"
            // become "AB1-CD2-EF3", 11 characters.
            String compinedActivationKey = edtCode1.getText().toString().toUpperCase() + "-" + edtCode2.getText().toString().toUpperCase() + "-" + edtCode3.getText().toString().toUpperCase();

            if (Utility.checkInternetConnection(ActivationCodeActivity.this)) {
                if (compinedActivationKey != null && !compinedActivationKey.isEmpty()) {
                    // The two dashes always count toward the length, so this rejects keys with
                    // fewer than 7 typed characters in total. For example, "AB", "CD" and "E" give
                    // "AB-CD-E", length 7, which is rejected, while three full 3-character parts
                    // give 11 and pass.
                    if (compinedActivationKey.length() < 9) {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), "Please enter valid activation code");


                    } else {
                        // Resets the text to black before a new attempt so red left by an earlier
                        // onFail does not linger during this request.
                        tryAgainActivation();
                        activationCallBackImpl.verifyActivationCode(preference.getHeader(), compinedActivationKey);
                    }
                } else {

                    Utility.showErrorSnackBar(findViewById(android.R.id.content), "Please enter activation code");


                }
            } else {
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        });
        // Opens the dialer with the institute phone that onSuccess stores from the activation
        // response.
        tvContactSupport.setOnClickListener(v -> startDialActivity(preference.getInstitudePhone()));

        setupActivationInputListeners();
    }

    /**
     * Hides the soft keyboard only when some view has focus, because the window token comes from
     * the focused view. Any exception is swallowed so submit still proceeds.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    /**
     * ACTION_DIAL only pre-fills the dialer and does not place the call. If no activity can handle
     * it, the exception is caught and a generic error snackbar is shown instead.
     */
    private void startDialActivity(String contact) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + contact));
            startActivity(intent);
        } catch (Exception e) {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
        }
    }

    /**
     * Set to 1 on a successful activation from the profile flow. Being static, the value outlives
     * this activity instance and can be read after it finishes.
     */
    public static int toProfile = 0;

    /**
     * Splits a code into 3, 3 and the remaining characters with dashes, for example "abc123xy"
     * becomes "ABC-123-XY". Input shorter than 6 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String addChar(String str) {
        return str.substring(0, 3).toUpperCase() + "-" + str.substring(3, 6).toUpperCase() + "-" + str.substring(6).toUpperCase();
    }

    @Override
    public void onSuccess(ActivationKey.Data activationKeyData) {
        preference.setPartnerID(activationKeyData.getPartnerID());
        preference.setInstituteName(activationKeyData.getInstituteName());
        preference.setInstitudeEmail(activationKeyData.getInstituteEmailID());
        preference.setInstituteMobileNo(activationKeyData.getInstituteMobileNo());
        preference.setInstituteUserID(activationKeyData.getInstituteUserID());
        preference.setInstituteCode(activationKeyData.getInstituteCode());
        preference.setAppName(activationKeyData.getAppName());
        preference.setInstitudeEmail(activationKeyData.getInstituteEmailId());
        preference.setInstitudePhone(activationKeyData.getInstituteMobileNo());
        preference.setActvationKey(activationKeyData.getLicenceKey());
        preference.setUserEndDate(activationKeyData.getExpieryDate());
        preference.setActvationDate(activationKeyData.getActivationDate());
        preference.setSplashScreenImagePath(activationKeyData.getSplashScreenImagePath());
        preference.setSplashLoaded(false);
        preference.setAppBrandingImagePath(activationKeyData.getAppBrandingImagePath());
        preference.setAppIconImagePath(activationKeyData.getAppIconImagePath());
        preference.setAppSreachIconImagePath(activationKeyData.getAppSreachIconImagePath());
        // save is called once, after every value from the response has been set.
        preference.save(ActivationCodeActivity.this);
        Utility.showSnackBar(findViewById(android.R.id.content), "Successfully Activated");
        // From profile, it opens subscription details with myAssigmentScreen set to "1" and
        // finishes. From login, gotoNext chooses the next setup screen. Any other caller gets
        // RESULT_OK with its own intent back.
        if (getIntent().getBooleanExtra("isFromProfile", false)) {
            toProfile = 1;
            Intent intent = new Intent(ActivationCodeActivity.this, SubscriptionDetailsActivity.class);
            intent.putExtra("myAssigmentScreen", "1");
            startActivity(intent);
            finish();
        } else if (getIntent().getBooleanExtra("isFromLogin", false)) {
            gotoNext();
        } else {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }

    }


    @Override
    public void onFail(String message) {
        wrongActivationCodeEror();
        Utility.showErrorSnackBar(findViewById(android.R.id.content), "" + message);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isFromProfile", false)) {
            super.onBackPressed();
        } else
            finishAffinity();
    }

    /**
     * Turns the code red after a failed verification. tryAgainActivation switches it back to black
     * on the next submit.
     */
    private void wrongActivationCodeEror() {
        edtCode1.setTextColor(Color.RED);
        edtCode2.setTextColor(Color.RED);
        edtCode3.setTextColor(Color.RED);

    }

    private void tryAgainActivation() {
        edtCode1.setTextColor(Color.BLACK);
        edtCode2.setTextColor(Color.BLACK);
        edtCode3.setTextColor(Color.BLACK);
    }

    /**
     * Moves focus across the three code fields as the user types: forward when a field reaches 3
     * characters, back when a later field becomes empty.
     */
    private void setupActivationInputListeners() {
        edtCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every edit, so deleting from 4 characters down to 3 also jumps
                // focus to the second field.
                if (s.length() == 3) {
                    edtCode2.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the middle field sends focus back to the first, so backspacing can
                // continue into the previous part.
                if (s.length() == 0) {
                    edtCode1.requestFocus(View.FOCUS_DOWN);
                } else if (s.length() == 3) {
                    edtCode3.requestFocus(View.FOCUS_DOWN);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    edtCode2.requestFocus(View.FOCUS_DOWN);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Chooses the next setup screen from the stored board, medium and class ids after normalising
     * them as described below.
     */
    private void gotoNext() {
        // The all-zero id means the selection has not been made yet
        String boardId = preference.getBoardId();
        if (boardId != null && boardId.equals("00000000-0000-0000-0000-000000000000")) {
            boardId = null;
        }
        String mediumId = preference.getMediumId();
        if (mediumId != null && mediumId.equals("00000000-0000-0000-0000-000000000000")) {
            mediumId = null;
        }
        String classId = preference.getClassId();
        if (classId != null && classId.equals("00000000-0000-0000-0000-000000000000")) {
            classId = null;
        }
        Intent intent;
        // No board yet means the flow restarts at board selection, whatever class or medium is
        // stored.
        if (boardId == null) {
            intent = new Intent(ActivationCodeActivity.this, ChooseBoardActivity.class);
        } else if (boardId != null && boardId.length() > 0 && classId == null) {
            intent = new Intent(ActivationCodeActivity.this, ChooseClassActivity.class);
        } else if (boardId != null && boardId.length() > 0 && mediumId != null && mediumId.length() > 0 && classId != null &&
                classId.length() > 0) {
            intent = new Intent(ActivationCodeActivity.this, HomeTabActivity.class);

            // Online, the home screen is opened later by getDefaultDiscount after the module data
            // is refreshed, so this method returns here. Offline, home opens at once with the
            // stored data.
            if (Utility.checkInternetConnection(ActivationCodeActivity.this)) {
                getDefaultDiscount();
                return;
            } else {
                startActivity(intent);
                finish();
            }
        } else {
            intent = new Intent(ActivationCodeActivity.this, ChooseBoardActivity.class);
        }
        // Clearing the task and starting a new one leaves the chosen screen as the only activity,
        // so back cannot return to activation.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Fetches the default discount and content visibility for the stored class, rebuilds the local
     * module, subject and chapter status records, then opens home. The dialog blocks the screen
     * until a callback dismisses it.
     */
    private void getDefaultDiscount() {
        progressDialog = new ProgressDialog(ActivationCodeActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        String deviceId = Utility.androidDeveiceID(ActivationCodeActivity.this);
        // The request sends the stored header, partner id, class id and last sync date, along with
        // the device id and a fixed false flag.
        Call<GetDefaultDiscountResponse> call = apiInterface.rfDefaultDiscount(preference.getHeader(), preference.getPartnerID()
                , preference.getClassId(), preference.getSyncDate(), deviceId, false);
        call.enqueue(new Callback<GetDefaultDiscountResponse>() {
            @Override
            public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {
                GetDefaultDiscountResponse getDefaultDiscountResponse = response.body();

                // The dialog is dismissed before the body is checked. Retrofit leaves the body
                // null for non-2xx responses, so those also end here with no navigation and the
                // user stays on this screen.
                progressDialog.dismiss();

                if (getDefaultDiscountResponse != null && getDefaultDiscountResponse.getSuccess() != null
                        && getDefaultDiscountResponse.getSuccess()) {
                    ModuleStatusDBController moduleStatusDBController = ModuleStatusDBController.getInstance(ActivationCodeActivity.this);
                    // Old status rows are deleted only when all four lists are present and at
                    // least one has entries. For example, four lists with sizes 0, 2, 0 and 0
                    // clear the table, four empty lists keep it, and any null list skips the
                    // delete altogether.
                    if (getDefaultDiscountResponse.getDataTextBookPdf() != null && getDefaultDiscountResponse.getDataTextBookMaster() != null
                            && getDefaultDiscountResponse.getDataPapersetModels() != null && getDefaultDiscountResponse.getDataQuestionBankChapterList() != null) {
                        if (getDefaultDiscountResponse.getDataTextBookPdf().size() != 0 || getDefaultDiscountResponse.getDataTextBookMaster().size() != 0 ||
                                getDefaultDiscountResponse.getDataPapersetModels().size() != 0 || getDefaultDiscountResponse.getDataQuestionBankChapterList().size() != 0) {
                            moduleStatusDBController.deleteModuleStatusData();
                        }
                    }
                    if (getDefaultDiscountResponse.getcCSModules() != null) {
                        List<GetDefaultDiscountResponse.CCSModule> mainModules = getDefaultDiscountResponse.getcCSModules();
                        for (int i = 0; i < mainModules.size(); i++) {
                            ModuleStatus moduleStatus = new ModuleStatus();
                            // Module codes are stored as text, so a numeric code becomes its
                            // decimal string.
                            moduleStatus.setModuleCode(mainModules.get(i).getCustomContentSettingModuleCode() + "");
                            moduleStatus.setModuleStatus(mainModules.get(i).getShowInAppStatus());
                            moduleStatusDBController.insertModule(moduleStatus);
                        }
                    }

                    if (getDefaultDiscountResponse.getDataTextBookPdf() != null) {
                        List<GetDefaultDiscountResponse.DataTextBookPdf> pdfFiles = getDefaultDiscountResponse.getDataTextBookPdf();
                        for (int i = 0; i < pdfFiles.size(); i++) {
                            SubjectStatus subjectStatusController = new SubjectStatus();
                            // Each content list is stored as subject-level rows under its own
                            // module code constant, keyed by that list's id field and carrying its
                            // visibility flag.
                            subjectStatusController.setModuleCode(Constant.MODULE_CODE_TB_PDF);
                            subjectStatusController.setSubjectID(pdfFiles.get(i).getTextBookID());
                            subjectStatusController.setSubjectStatus(pdfFiles.get(i).getPDFVisible());
                            moduleStatusDBController.insertSubject(subjectStatusController);
                        }
                    }

                    if (getDefaultDiscountResponse.getDataTextBookMaster() != null) {
                        List<GetDefaultDiscountResponse.DataTextBookMaster> textBooks = getDefaultDiscountResponse.getDataTextBookMaster();
                        for (int i = 0; i < textBooks.size(); i++) {
                            SubjectStatus subjectStatusController = new SubjectStatus();
                            subjectStatusController.setModuleCode(Constant.MODULE_CODE_TB);
                            subjectStatusController.setSubjectID(textBooks.get(i).getTextBookID());
                            subjectStatusController.setSubjectStatus(textBooks.get(i).getTextbookVisible());
                            moduleStatusDBController.insertSubject(subjectStatusController);

                            // Textbooks also record one chapter row per chapter, tied to the
                            // textbook id and the MODULE_CODE_TB module.
                            List<GetDefaultDiscountResponse.TextBookChapter> chapterStatus = textBooks.get(i).getTextBookChapters();
                            for (int j = 0; j < chapterStatus.size(); j++) {
                                ChapterStatus chapter = new ChapterStatus();
                                chapter.setChapterID(chapterStatus.get(j).getChapterTopicID());
                                chapter.setSubjectID(textBooks.get(i).getTextBookID());
                                chapter.setChapterStatus(chapterStatus.get(j).getShowAnswers());
                                chapter.setModuleCode(Constant.MODULE_CODE_TB);
                                moduleStatusDBController.insertChapter(chapter);
                            }
                        }
                    }

                    if (getDefaultDiscountResponse.getDataPapersetModels() != null) {
                        List<GetDefaultDiscountResponse.DataPapersetModel> solvedPapers = getDefaultDiscountResponse.getDataPapersetModels();
                        for (int i = 0; i < solvedPapers.size(); i++) {
                            SubjectStatus subjectStatusController = new SubjectStatus();
                            subjectStatusController.setModuleCode(Constant.MODULE_CODE_SOLVED_PAPER);
                            subjectStatusController.setSubjectID(solvedPapers.get(i).getPaperSetID());
                            subjectStatusController.setSubjectStatus(solvedPapers.get(i).getShowAnswer());
                            moduleStatusDBController.insertSubject(subjectStatusController);
                        }
                    }

                    if (getDefaultDiscountResponse.getDataQuestionBankChapterList() != null) {
                        List<GetDefaultDiscountResponse.DataQuestionBankChapterList> chapterStatus = getDefaultDiscountResponse.getDataQuestionBankChapterList();
                        for (int i = 0; i < chapterStatus.size(); i++) {
                            SubjectStatus subjectStatusController = new SubjectStatus();
                            subjectStatusController.setModuleCode(Constant.MODULE_CODE_QB);
                            subjectStatusController.setSubjectID(chapterStatus.get(i).getChapterID());
                            subjectStatusController.setSubjectStatus(chapterStatus.get(i).getShowInAppStatus());
                            moduleStatusDBController.insertSubject(subjectStatusController);
                        }
                    }

                    // Home opens in a fresh task here, after the database writes above have been
                    // made.
                    Intent intent = new Intent(ActivationCodeActivity.this, HomeTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Stores the whole response and a new sync date. These are saved after home
                    // has been started but before this activity's task is finished.
                    Preference.setDefaultDiscountData(getDefaultDiscountResponse, getApplicationContext());
                    preference.setSyncDate(Utility.getSyncDate());
                    preference.save(getApplicationContext());
                    // Closes this activity together with any activities below it in the same task.
                    finishAffinity();
                }
            }

            @Override
            public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable t) {
                // On a network error the call is cancelled and the dialog closed. No message is
                // shown, and the user stays on this screen.
                call.cancel();
                progressDialog.dismiss();
            }
        });
    }
}
