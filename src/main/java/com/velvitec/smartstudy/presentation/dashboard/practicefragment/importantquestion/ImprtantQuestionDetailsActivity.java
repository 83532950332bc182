/*
 * Shows a swipeable pager of important questions that the calling screen passes in, and fetches
 * further server pages as the user reaches the last one. The question list comes from the intent
 * and is handed to ImportantQuestionDetailAdapter. Each page change records a view and may call
 * ImpQuestionImpl, whose reply lands in onSuccess or onFail and grows the same list in place.
 * Favourite and caution actions from the adapter run as AsyncTasks that call UnivarsalMethods, and
 * the matching onNext callbacks update the list or show a snackbar. The static
 * Constant.pageIndexIQ is the page counter, shared outside this class. Pressing back returns the
 * grown list to the caller.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.QuestionCountDBController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.ImportantQuestionDetailAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.impl.ImpQuestionImpl;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own click listener, as the response receiver of the UnivarsalMethods built with this
 * activity, and as the ImportantQuestionCallBacks target that the adapter and ImpQuestionImpl
 * report to.
 */
public class ImprtantQuestionDetailsActivity extends AppCompatActivity implements View.OnClickListener, UnivarsalMethods.onResponse, ImportantQuestionCallBacks {
    Context context;
    /**
     * Read from the intent and appended to by onSuccess. Positions passed in by adapter callbacks
     * index into this list, and onBackPressed returns it to the caller.
     */
    List<ImportantQuestionResponse.ImportantQuestion> myQuestioAndAnswers;
    ImportantQuestionDetailAdapter myFavoriteQuestionListAdapter;
    private ViewPager viewPagerQuestionAndAnswer;
    private ImageView im_back;
    private TextView tvTitleHeader;
    UnivarsalMethods univarsalMethods;
    /**
     * Disposed in onPause whenever it is set.
     */
    Disposable disposable;
    private String screenEvent = "Que Ans Presentation";
    Preference preference;
    ImpQuestionImpl impQuestionImpl;
    private ArrayList<String> arrayListQusetionId;
    /**
     * Subject id from the intent, sent as the subject part of every next-page request.
     */
    private String subIds = "";
    /**
     * Set just before callApi and cleared in onSuccess and onFail. If neither callback arrives,
     * reaching the last page asks for nothing more while this activity lives.
     */
    private boolean isLoadingNextPage = false;

    /**
     * Activity Life Cycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_question_details);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        insertIntoFirebase();
        univarsalMethods = new UnivarsalMethods(this);

        // FLAG_SECURE blocks screenshots and screen capture of this window while the client-wide
        // restriction is on.
        if (RfClient.restrictScreenShot) {
            if (Build.VERSION.SDK_INT >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // Creates the shared controller when the splash screen has not already done so. The call
        // below would otherwise dereference null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        // initilized must run first, because setDataAdapter uses the pager and title view that it
        // looks up. Reversing these two calls fails on null views.
        initilized();
        getIntentData();

    }

    //==================fire base================
    private void insertIntoFirebase() {
        // Called once at creation and again on every page selection, each time with the same key.
        FireBaseDataController.getInstance(ImprtantQuestionDetailsActivity.this).isExist("important_Question_view");
    }

    //==========get data from intent==============
    private void getIntentData() {

        // Unchecked cast of the "queList" extra. The list must be present and non-empty, because
        // setDataAdapter reads the item at the current page straight away.
        myQuestioAndAnswers = (List<ImportantQuestionResponse.ImportantQuestion>) getIntent().getSerializableExtra("queList");
        subIds = getIntent().getStringExtra("subId");
        setDataAdapter();

    }

    private void setDataAdapter() {
        myFavoriteQuestionListAdapter = new ImportantQuestionDetailAdapter(this, myQuestioAndAnswers);
        viewPagerQuestionAndAnswer.setAdapter(myFavoriteQuestionListAdapter);
        // The "position" extra defaults to 0. ViewPager clamps the index to the adapter's range,
        // so with 5 items a position of 7 shows item 4.
        viewPagerQuestionAndAnswer.setCurrentItem(getIntent().getIntExtra("position", 0));

        if (getIntent() != null) {
            // The header shows the subject display name of whichever question is shown first.
            // onPageSelected keeps it in step afterwards.
            tvTitleHeader.setText(myQuestioAndAnswers.get(viewPagerQuestionAndAnswer.getCurrentItem()).getSubjectNameDisp());
        } else {
            tvTitleHeader.setText(getResources().getString(R.string.question_and_anaswer));
        }
        tvTitleHeader.setVisibility(View.VISIBLE);

    }

    private void initilized() {
        preference = Preference.getInstance(this);
        // Question ids saved in preferences are loaded here, when the activity starts.
        arrayListQusetionId = preference.getQuestionIdArrayList();
        context = ImprtantQuestionDetailsActivity.this;
        viewPagerQuestionAndAnswer = findViewById(R.id.viewPagerQuestionAndAnswer);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        im_back = findViewById(R.id.im_back);
        im_back.setVisibility(View.VISIBLE);
        impQuestionImpl = new ImpQuestionImpl(this);
        onClickListener();
        // Added before the adapter is set, so page changes made later by the user reach this
        // listener.
        viewPagerQuestionAndAnswer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selected page stores a count row with the question id, the current user id
                // and the type code "4".
                QuestionCountDBController.getInstance(getApplicationContext()).insertQuestionCount(
                        myQuestioAndAnswers.get(position).getQuestionId(),
                        Preference.getInstance(getApplicationContext()).getUserId(), "4");
                tvTitleHeader.setText(myQuestioAndAnswers.get(position).getSubjectNameDisp());

                // Reaching the last page asks for the next server page (pageIndexIQ + 1). The
                // shared counter only advances in onSuccess, so no further page is asked for
                // while a request is still waiting for its reply. For example, with
                // pageIndexIQ at 2 this requests page 3, and after success the next request is
                // page 4. When offline, nothing is requested until the last page is selected
                // again.
                if (position == myQuestioAndAnswers.size() - 1 && !isLoadingNextPage) {
                    if (Utility.checkInternetConnection(ImprtantQuestionDetailsActivity.this)) {
                        isLoadingNextPage = true;
                        // The requested page is one past the shared counter. onSuccess advances
                        // that counter only after the reply arrives.
                        callApi(subIds, Constant.pageIndexIQ + 1);
                    }
                }
                insertIntoFirebase();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void callApi(String subId, int pageIndex) {

        // Logs the shared counter, which is one less than the page actually requested.
        Log.e("page   ", "" + Constant.pageIndexIQ);

        // Each form field goes as a text/plain RequestBody. Board, medium and class come from
        // preferences, while the subject and page come from the arguments.
        impQuestionImpl.getImpQues(preference.getHeader(), RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId()),
                RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId()),
                RequestBody.create(MediaType.parse("text/plain"), preference.getClassId()),
                RequestBody.create(MediaType.parse("text/plain"), subId),
                RequestBody.create(MediaType.parse("text/plain"), pageIndex + ""), true);
    }

    private void onClickListener() {
        im_back.setOnClickListener(this);
    }

    /**
     * Background Task
     */
    public class UnMarkFavourite extends AsyncTask<Void, Void, Void> {

        String header, questionId;
        int questionType, position;

        public UnMarkFavourite(String header, String questionId, int questionType, int position) {
            this.header = header;
            this.questionId = questionId;
            this.questionType = questionType;
            this.position = position;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            univarsalMethods.unMarkFavourite(header, questionId, questionType, position);
            return null;
        }
    }

    /**
     * Background Task
     */
    public class MarkFavourite extends AsyncTask<Void, Void, Void> {

        String header, questionId;
        int questionType, position;

        public MarkFavourite(String header, String questionId, int questionType, int position) {
            this.header = header;
            this.questionId = questionId;
            this.questionType = questionType;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            univarsalMethods.markFavourite(header, questionId, questionType, position);
            return null;
        }
    }

    /**
     * Background Task
     */
    public class PostCaution extends AsyncTask<Void, Void, Void> {

        String header;
        CautionModel model;
        BottomSheetDialog dialog;

        public PostCaution(String header, CautionModel model, BottomSheetDialog dialog) {
            this.header = header;
            this.model = model;
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            univarsalMethods.postCaution(header, model, dialog);
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener, through onClickListener.
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The result carries the current list as the "list" extra, including appended pages and
        // changed favourite flags. The caller can then refresh without a new request.
        Intent intent = new Intent();
        AnalyticsUtil.getInstance().trackEvent("TB QA Back",
                "IQ Que Ans Back", "");
        // The cast needs the list's runtime class to be Serializable, or putExtra will not accept
        // it.
        intent.putExtra("list", (Serializable) myQuestioAndAnswers);
        setResult(RESULT_OK, intent);
        // finish is called directly, so no RESULT_OK is lost to the default back handling.
        finish();
    }


    @Override
    public void onSeeAnswerClick(View view, int position) {

    }

    @Override
    public void onItemShareClick(View view, int position, String type, BottomSheetDialog dialog) {
        // The type string selects the target app. Utility.getShareIntent builds the intent from
        // it.
        shareContent(type, position, dialog);
    }

    private void shareContent(String type, int position, BottomSheetDialog bottomSheetDialog) {
        shareContent(type, bottomSheetDialog, getShareMsg(position));
    }

    private String getShareMsg(int position) {
        ImportantQuestionResponse.ImportantQuestion questionAndAnswer = myQuestioAndAnswers.get(position);
        // The message text is the same for every position. Only the app name and the store link
        // are put in.
        String message = "Hi,\nThis is an important question I found on " + getResources().getString(R.string.app_name) + " app." +
                "\nDownload the app and see most important questions for upcoming exam.\n " + Constant.playStoreUrl;
        return message;
    }

    private void shareContent(String type, BottomSheetDialog bottomSheetDialog, String message) {

        // A sign-off with the user's name in title case is added to every shared message.
        message = message + "\n\nThanks,\n" + Utility.toTitleCase(Preference.getInstance(this).getUserName());

        Intent shareInent = Utility.getShareIntent(getApplicationContext(), type, message);
        // resolveActivity returns null when no installed app handles the intent. In that case the
        // sheet closes and an error is shown instead.
        if (shareInent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareInent);
        } else {
            bottomSheetDialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.app_not_installed));
        }
    }


    @Override
    public void onItemFavouriteClick(View view, int position, CheckBox checkBox) {
        // The box's state after the click decides the action: checked marks, unchecked unmarks.
        // Type 5 matches the question type sent with cautions.
        if (checkBox.isChecked()) {
            new MarkFavourite(preference.getHeader(), myQuestioAndAnswers.get(position)
                    .getQuestionId(), 5, position).execute();
        } else {
            new UnMarkFavourite(preference.getHeader(), myQuestioAndAnswers.get(position)
                    .getQuestionId(), 5, position).execute();
        }
    }

    @Override
    public void onItemCaution(View view, int position, String comment, BottomSheetDialog dialog) {
        // A comment equal to the not_empty resource text counts as no comment. The sheet closes
        // and that same text appears as the error.
        if (comment.equalsIgnoreCase(getResources().getString(R.string.not_empty))) {
            dialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.not_empty));
        } else {
            // Cautions are posted only when online. Offline, the sheet closes and the internet
            // dialog is shown.
            if (Utility.checkInternetConnection(this)) {
                new PostCaution(preference.getHeader(), getCautionModel(position, comment), dialog).execute();
            } else {
                dialog.dismiss();
                showCautionAlertInternet();
            }
        }
    }

    private void showCautionAlertInternet() {
        Utility.dailogInetrnet(this);
    }

    /**
     * Fills the caution from the user's preferences and from the question at this position. The
     * topic id goes into the exercise field, and the segment, module and question type are fixed
     * values. A comment "typo" ends up with the description "Source - Important Question List
     * typo".
     */
    private CautionModel getCautionModel(int position, String comment) {
        ImportantQuestionResponse.ImportantQuestion questionAndAnswers = myQuestioAndAnswers.get(position);
        CautionModel cautionModel = new CautionModel();
        cautionModel.setUserID(preference.getUserId());
        cautionModel.setBoardID(preference.getBoardId());
        cautionModel.setMediumID(preference.getMediumId());
        cautionModel.setClassID(preference.getClassId());
        cautionModel.setPaperSetID(questionAndAnswers.getPaperSetID());
        cautionModel.setQuestionID(questionAndAnswers.getQuestionId());
        cautionModel.setSegmentType("1");
        cautionModel.setSubjectID(questionAndAnswers.getSubjectID());
        cautionModel.setYearID(questionAndAnswers.getYearID());
        cautionModel.setTextBookID(questionAndAnswers.getTextBookID());
        cautionModel.setChepterID(questionAndAnswers.getChapterID());
        cautionModel.setExerciseID(questionAndAnswers.getTopicID());
        cautionModel.setQuestionModuleType("Important Questions");
        cautionModel.setQuestionType("5");
        cautionModel.setCautionDescription("Source - Important Question List " + comment);
        return cautionModel;
    }

    /**
     * Rxjava dispose the reference
     */
    @Override
    public void onPause() {
        // Runs on every pause, not only when leaving, so anything tied to the disposable stops
        // whenever the activity goes to the background.
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubjectSuccess() {

    }

    @Override
    public void onSuccess(ImportantQuestionResponse answer) {
        // Cleared first, so the next time the last page is selected a new request can start.
        isLoadingNextPage = false;
        // Appends in place, and notifyDataSetChanged lets the pager grow. For example, 10 items
        // plus a reply of 10 makes the last index 19, and selecting that page triggers the next
        // request.
        myQuestioAndAnswers.addAll(answer.getImportantQuestion());
        myFavoriteQuestionListAdapter.notifyDataSetChanged();
        // A reply that arrives while the activity is finishing does not move the shared page
        // counter.
        if (!isFinishing())
            Constant.pageIndexIQ++;

    }

    @Override
    public void onFail() {
        // The counter is left as it was, so the same page is asked for again the next time the
        // last page is selected.
        isLoadingNextPage = false;
    }

    @Override
    public void onNextFavourite(RfFavourite myFavourite, int position) {
        // Success needs a non-null response, a non-null form result with a non-null entry status,
        // and a true status. Any other outcome sets the flag back to 0, matching an unmarked
        // favourite.
        ImportantQuestionResponse.ImportantQuestion questionAndAnswers = myQuestioAndAnswers.get(position);
        if (myFavourite != null && myFavourite.getFormResult() != null && myFavourite.getFormResult().getEntryStatus() != null && myFavourite.getStatus()) {
            questionAndAnswers.setIsFavorite(1);
        } else {
            questionAndAnswers.setIsFavorite(0);
        }
        // Removing and reinserting the same object at the same index keeps the order. The adapter
        // is not notified here.
        myQuestioAndAnswers.remove(position);
        myQuestioAndAnswers.add(position, questionAndAnswers);

    }

    @Override
    public void onNextCaution(RfCaution rfCaution) {
        // A null response, a missing form result or a false entry status all end up as the generic
        // error snackbar.
        if (rfCaution != null && rfCaution.getFormResult() != null && rfCaution.getFormResult().getEntryStatus()) {
            Utility.showSnackBar(findViewById(android.R.id.content), "Caution marked successfully");
        } else {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
        }
    }

    @Override
    public void onNextUnFavourite(RfFavourite myFavourite, int position) {
        ImportantQuestionResponse.ImportantQuestion questionAndAnswers = myQuestioAndAnswers.get(position);
        // The reverse of onNextFavourite: a confirmed unmark sets 0, and any other outcome
        // restores 1.
        if (myFavourite != null && myFavourite.getFormResult() != null && myFavourite.getFormResult().getEntryStatus() != null && myFavourite.getStatus()) {
            questionAndAnswers.setIsFavorite(0);
        } else {
            questionAndAnswers.setIsFavorite(1);
        }
        myQuestioAndAnswers.remove(position);
        myQuestioAndAnswers.add(position, questionAndAnswers);
    }

    @Override
    public void onItemClick(int position) {

    }

    private boolean checkPermission() {
        // Both storage permissions must be granted for this to return true.
        int writeExternalStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return writeExternalStorageResult == PackageManager.PERMISSION_GRANTED &&
                readExternalStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    public void checkStoragePermission() {
        // On API 23 and later, missing permissions are requested with code 100 and sharing waits
        // for onRequestPermissionsResult. Older versions grant them at install time, so sharing
        // starts at once.
        if (Build.VERSION.SDK_INT >= 23) { //Android M Version
            if (!checkPermission()) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                if (myFavoriteQuestionListAdapter != null) {
                    myFavoriteQuestionListAdapter.initiateShare();
                }
            }
        } else {
            if (myFavoriteQuestionListAdapter != null) {
                myFavoriteQuestionListAdapter.initiateShare();
            }
        }
    }

    public void askForStoragePermission() {
        // Asks only for the write permission, using the same request code 100 that
        // onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
    }

    /**
     * Only logs when permissions are present. A missing read permission leads to
     * askForStoragePermission, which requests the write permission.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                Log.d("TAG", "Permission is granted");

            }

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                Log.d("TAG", "Permission is granted");

            } else {

                Log.d("TAG", "Permission is revoked");
                askForStoragePermission();

            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.d("TAG", "Permission is granted");

        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Cancel only closes it, while Ok runs
     * the supplied listener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", okListener).setNegativeButton("Cancel", null).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults) {
        // An empty grantResults, as when a request is interrupted, does nothing. Otherwise only
        // the first result decides, and in checkStoragePermission's request that is the write
        // permission.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0) {
                    final boolean result = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (result) {
                        if (myFavoriteQuestionListAdapter != null) {
                            myFavoriteQuestionListAdapter.initiateShare();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // When the system will still show a rationale, a dialog offers to ask
                            // again through isStoragePermissionGranted. Otherwise a toast points
                            // the user to settings.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("We need storage permission to share, please allow!",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                isStoragePermissionGranted();
                                            }
                                        });
                            } else {
                                showToast(this, "Storage permission needed to perform share, kindly enable it from settings");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a short toast on the given context, so callers can pass any context, not only this
     * activity.
     */
    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
