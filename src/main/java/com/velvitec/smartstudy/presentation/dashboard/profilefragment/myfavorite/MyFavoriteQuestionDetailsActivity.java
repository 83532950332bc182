/*
 * Shows a user's favourite questions one per page in a ViewPager and handles the share, favourite
 * and caution actions raised from those pages. The list arrives as a serializable intent extra and
 * is kept in myQuestioAndAnswers, which every handler indexes by the page position it receives.
 * Network work goes through a UnivarsalMethods1 instance that gets this activity as its onResponse
 * listener, so results come back through the onNext and onError overrides. Mark-favourite and
 * caution requests run in AsyncTask subclasses; a single shared ProgressDialog covers mark and
 * unmark.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter.MyFavoriteQuestionListAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.fragment.MyFavrouitQuestionFragment;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.FavoriteQuestion;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.UnivarsalMethods1;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyFavoriteQuestionDetailsActivity
        extends AppCompatActivity
        implements View.OnClickListener, UnivarsalMethods1.onResponse {

    MyFavoriteQuestionListAdapter myFavoriteQuestionListAdapter;
    /**
     * Holds the favourites from the intent; share, favourite and caution handlers read from it by
     * position, so positions must stay within its size.
     */
    List<FavoriteQuestion> myQuestioAndAnswers;
    Context context;

    /**
     * Disposed in onPause; no other line in this class reads or assigns it.
     */
    Disposable disposable;
    private ImageView im_back;
    private ViewPager viewPagerQuestionAndAnswer;
    private TextView tvTitleHeader;
    /**
     * Created lazily and reused by both MarkFavourite and UnMarkFavourite, so at most one dialog
     * instance exists per activity.
     */
    private ProgressDialog dialog;

    Preference preference;

    UnivarsalMethods1 univarsalMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite_question_details);
        // Recreates the shared Firebase controller when the static reference is null, so the
        // insertDataActivity call below never runs against a null controller.
        if(SplashActivity.fireBaseDataController ==null)
        {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        // FLAG_SECURE blocks screenshots and screen recording of this window when the RfClient
        // flag is set.
        if(RfClient.restrictScreenShot){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        // Must exist before any page callback fires, because the favourite and caution handlers
        // call into it.
        univarsalMethods = new UnivarsalMethods1(this);
        // Order matters: initilized finds the ViewPager, and getIntentData then sets its adapter,
        // which would hit a null pager if the calls were swapped.
        initilized();
        getIntentData();
    }

    private void getIntentData() {
        // The list is read from the extra named favList; if the extra is absent the list stays
        // null and is passed to the adapter as is.
        myQuestioAndAnswers  =(List<FavoriteQuestion>) getIntent().getSerializableExtra("favList");
setDataAdapter();
    }

    private void setDataAdapter() {
        myFavoriteQuestionListAdapter = new MyFavoriteQuestionListAdapter(this,myQuestioAndAnswers);
        viewPagerQuestionAndAnswer.setAdapter(myFavoriteQuestionListAdapter);
    }

    private void initilized() {
        preference = Preference.getInstance(this);
        context = this;
        viewPagerQuestionAndAnswer =(ViewPager)findViewById(R.id.viewPagerQuestionAndAnswer);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_back.setVisibility(View.VISIBLE);
        // Uses the subject extra as the header title; the fallback string resource is used only
        // when getIntent returns null.
        Intent myIntent = getIntent();
        if (myIntent!=null){
            tvTitleHeader.setText(myIntent.getStringExtra("subject"));
        }else {
            tvTitleHeader.setText(getResources().getString(R.string.question_and_anaswer));
        }
        tvTitleHeader.setVisibility(View.VISIBLE);
        onClickListener();
        // Every callback in this listener is empty, so page changes trigger no work in this class.
        viewPagerQuestionAndAnswer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onClickListener() {
        im_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                // Result code 1 with an empty intent is sent back to the caller before the
                // activity closes.
                setResult(1,new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onItemShareClick(View view, int position, String url,BottomSheetDialog dialog) {
        shareContent(url, position,dialog);
    }

    /**
     * A non-empty url leads to a share with that image path and an appended signature; a null or
     * empty url makes Utility.shareContent get the message with an empty path and no signature.
     */
    private void shareContent(String url, int position,BottomSheetDialog bottomSheetDialog) {
        if (url != null && !url.isEmpty()) {
            shareContent(url, bottomSheetDialog, getShareMsg(position));
        } else {
            Utility.shareContent(MyFavoriteQuestionDetailsActivity.this, getShareMsg(position), "");
        }
    }
    /**
     * Builds the share text from the item's favQuestionType: 4 textbook solution, 6 sample paper,
     * 5 important, 3 question bank, 1 or 2 question paper. Types 1 and 2 share one message. Any
     * other value leaves msg as the empty string.
     */
    private String getShareMsg(int position) {

        FavoriteQuestion shareModel = myQuestioAndAnswers.get(position);
        String msg = "";

        if (shareModel.getFavQuestionType() == 4) {
            //TextBook Solution//
            msg = "Hi,\nI found this solution for " + shareModel.getTextBookName() + " on "
                    + context.getResources().getString(R.string.app_name) + " app. It has complete and quality " +
                    "textbook solutions for all our course books. Download the app from "+ Constant.playStoreUrl;
        }
        if (shareModel.getFavQuestionType() == 6) {
            //Sample Paper//
            msg = "Hi,\nI found this question from  Sample Paper on "
                    + context.getResources().getString(R.string.app_name)+"\n"+Constant.playStoreUrl;
        }
        if (shareModel.getFavQuestionType() == 5) {
            //Important//
            msg = "\nHi,\nThis is an important question I found on " + context.getResources().getString(R.string.app_name) + " app.\n\nDownload the app and see most important questions for " +
                    "upcoming exam.\n"+Constant.playStoreUrl;
        }
        if (shareModel.getFavQuestionType()== 3) {
            //Question Bank//
            msg = "Hi,\nI found this question from " + context.getResources().getString(R.string.app_name)
                    + "  app's question bank.\nGet the app from: " +  Constant.playStoreUrl;
        }
        // The question-paper text names the item through getYearCodeDisp rather than a textbook
        // name.
        if (shareModel.getFavQuestionType() == 1 || shareModel.getFavQuestionType() == 2) {
            //Question Paper//
            msg = "Hi,\nI found this solution for "+ shareModel.getYearCodeDisp() +" on "
                    + context.getResources().getString(R.string.app_name) + " app.\nGet the app from: " +  Constant.playStoreUrl;
        }
        return msg;
    }

    /**
     * Example: for a type 3 item with user name john smith, the text ends with a blank line, then
     * Thanks, then the name as returned by Utility.toTitleCase.
     */
    private void shareContent(String shareContentImagePath, BottomSheetDialog bottomSheetDialog, String message) {
        String userName = Preference.getInstance(this).getUserName();
        userName = Utility.toTitleCase(userName);
        message = message + "\n\nThanks,\n" + userName;

        Intent intent = Utility.getShareIntent(getApplicationContext(), shareContentImagePath, message);

        // The bottom sheet is dismissed only when no app can handle the share intent; on a
        // successful start it is left for the caller to handle.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);

        } else {
            bottomSheetDialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.app_not_installed));
        }
    }

    /**
     * Checking a box starts MarkFavourite with a progress dialog; unchecking calls unMarkFavourite
     * straight away on the calling thread, without that dialog.
     */
    @Override
    public void onItemFavouriteClick(View view, int position, CheckBox chkFavourite) {
        if (chkFavourite.isChecked()) {
            new MyFavoriteQuestionDetailsActivity.MarkFavourite(preference.getHeader(), myQuestioAndAnswers.get(position).getMasterQuestionID(), myQuestioAndAnswers.get(position).getFavQuestionType(), position).execute();
        } else {
            // The type is turned into a string and parsed back with Integer.valueOf to get the int
            // argument.
            univarsalMethods.unMarkFavourite(preference.getHeader(), myQuestioAndAnswers.get(position).getMasterQuestionID(), Integer.valueOf(myQuestioAndAnswers.get(position).getFavQuestionType() + ""), position);
        }
    }

    @Override
    public void onErrorFavourite(RfFavourite rfModel, int position) {

    }

    /**
     * Success requires a non-null model, form result and entry status plus a true getStatus; only
     * then is the fragment's static isReferce flag cleared. Any other response does nothing here.
     */
    @Override
    public void onNextFavourite(final RfFavourite rfModel, int position) {
        if (rfModel != null && rfModel.getFormResult() != null && rfModel.getFormResult().getEntryStatus() != null && rfModel.getStatus()) {
            MyFavrouitQuestionFragment.isReferce = false;

        }
    }
    @Override
    public void onSeeAnswerClick(View view, int position) {

    }
    @Override
    public void onNextCaution(RfCaution rfModel) {
        // Here getEntryStatus is read as a boolean, so the success snackbar shows only when it is
        // true; every other case, including null parts, shows the generic error.
        if (rfModel != null && rfModel.getFormResult() != null && rfModel.getFormResult().getEntryStatus()) {
            Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.caution_marked_successfully));


        } else {
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Uses the same four-part success test as onNextFavourite and clears the same static flag.
     */
    @Override
    public void onNextUnFavourite(RfFavourite rfModel, int position) {
        if (rfModel != null && rfModel.getFormResult() != null && rfModel.getFormResult().getEntryStatus() != null && rfModel.getStatus()) {
            MyFavrouitQuestionFragment.isReferce = false;
        }
    }

    /**
     * The local message is assigned but not passed on; the snackbar always shows the generic
     * something_wrong text.
     */
    @Override
    public void onErrorUnFavourite(RfFavourite rfModel, int position) {
        String message = Constant.FAILURE_STATUS;
        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
    }

    /**
     * Wraps markFavourite so the progress dialog stays up while the call runs in doInBackground.
     * The result is delivered through the onResponse callbacks, not through this task's result,
     * which is always null.
     */
    public class MarkFavourite extends AsyncTask<Void, Void, Void> {
        String header;
        String questionId;
        int questionType;
        int position;

        public MarkFavourite(String header, String questionId, int questionType, int position) {
            this.header = header;
            this.questionId = questionId;
            this.questionType = questionType;
            this.position = position;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds the shared dialog only on first use and makes it non-cancelable, so the user
            // cannot dismiss it while the request runs.
            if (dialog == null) {
                dialog = new ProgressDialog(MyFavoriteQuestionDetailsActivity.this);
            }
            dialog.setMessage("" + getString(R.string.pleasewait));
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * Runs on the main thread after doInBackground returns, and dismisses the same shared
         * dialog shown in onPreExecute.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods.markFavourite(header, questionId, questionType, position);
            return null;
        }
    }
    /**
     * Mirrors MarkFavourite but calls unMarkFavourite, and it shares the same lazily created
     * dialog field.
     */
    public class UnMarkFavourite extends AsyncTask<Void, Void, Void> {
        String header;
        String questionId;
        int questionType;
        int position;

        public UnMarkFavourite(String header, String questionId, int questionType, int position) {
            this.header = header;
            this.questionId = questionId;
            this.questionType = questionType;
            this.position = position;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialog == null) {
                dialog = new ProgressDialog(MyFavoriteQuestionDetailsActivity.this);
            }
            dialog.setMessage("" + getString(R.string.pleasewait));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods.unMarkFavourite(header, questionId, questionType, position);
            return null;
        }
    }
    /**
     * Posts a caution report in the background and keeps no dialog of its own; the bottom sheet is
     * passed to postCaution, which receives the sheet that the success and error paths work with.
     */
    public class PostCaution extends AsyncTask<Void, Void, Void> {
        String header;
        CautionModel model;
        BottomSheetDialog bottomSheetDialog;

        public PostCaution(String header, CautionModel model,BottomSheetDialog bottomSheetDialog) {
            this.header = header;
            this.model = model;
            this.bottomSheetDialog = bottomSheetDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            univarsalMethods.postCaution(header, model,bottomSheetDialog);
            return null;
        }
    }

    /**
     * Both fields record the position and text of the most recent caution request before it is
     * checked.
     */
    private int positionMark;
    private String messageRadio;
    @Override
    public void onItemCaution(View v, int position, String description,BottomSheetDialog bottomSheetDialog) {
        this.positionMark = position;
        this.messageRadio = description;
        // A description equal to the not_empty string resource is rejected: the sheet closes and
        // that same string is shown as an error.
        if (description.equalsIgnoreCase(getResources().getString(R.string.not_empty))) {
            bottomSheetDialog.dismiss();
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.not_empty));
        } else if (Utility.checkInternetConnection(MyFavoriteQuestionDetailsActivity.this)) {
            new MyFavoriteQuestionDetailsActivity.PostCaution(preference.getHeader(), getCautionModel(position, description),bottomSheetDialog).execute();
        } else {
            bottomSheetDialog.dismiss();
            showCautionAlertInternet();
        }
    }

    /**
     * Any caution failure closes the sheet and shows the generic error text, whatever the position
     * or description.
     */
    @Override
    public void onErrorCaution(View v, int position, String description, BottomSheetDialog bottomSheetDialog) {
        bottomSheetDialog.dismiss();
        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
    }

    private void showCautionAlertInternet() {
        Utility.dailogInetrnet(MyFavoriteQuestionDetailsActivity.this);
    }

    /**
     * Combines user, board, medium and class ids from Preference with the ids stored on the
     * selected favourite to build the caution report payload.
     */
    private CautionModel getCautionModel(int position, String descripton) {
        FavoriteQuestion favoriteQuestion = myQuestioAndAnswers.get(position);
        CautionModel model = new CautionModel();
        model.setUserID(preference.getUserId());
        model.setBoardID(preference.getBoardId());
        model.setMediumID(preference.getMediumId());
        model.setClassID(preference.getClassId());
        model.setPaperSetID(favoriteQuestion.getPaperSetID());
        // For a sub-question the report carries the sub-question id; otherwise it carries the
        // master question id.
        if (favoriteQuestion.getSubQue()) {
            model.setQuestionID(favoriteQuestion.getSubQuestionID());
        } else {
            model.setQuestionID(favoriteQuestion.getMasterQuestionID());
        }
        model.setSegmentType("1");
        model.setSubjectID(favoriteQuestion.getSubID());
        model.setYearID(favoriteQuestion.getYearID());
        model.setTextBookID(favoriteQuestion.getTextbookId());
        model.setChepterID(favoriteQuestion.getChapterId());
        model.setExerciseID(favoriteQuestion.getExerciseId());
        // The module label comes from the type as a string: 4 gives TextBook Solution, 3 gives
        // Question Bank, and every other type, including 1, 2, 5 and 6, gives Question Paper.
        String questionModuleType = favoriteQuestion.getFavQuestionType()+"";
        if (questionModuleType.equals("4")) {
            model.setQuestionModuleType("TextBook Solution");
        } else if (questionModuleType.equals("3")) {
            model.setQuestionModuleType("Question Bank");
        } else {
            model.setQuestionModuleType("Question Paper");
        }
        model.setQuestionType(favoriteQuestion.getFavQuestionType()+"");
        // Example: a description of wrong answer is stored as Source - Favourite Question List
        // wrong answer.
        model.setCautionDescription("Source - Favourite Question List " + descripton);
        return model;
    }

    /**
     * Disposes the held RxJava subscription, if any, each time the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(disposable !=null)
            disposable.dispose();
    }

    @Override
    public void onBackPressed() {
        // The click sets result code 1 and finishes first; super.onBackPressed then calls finish
        // again.
        im_back.performClick();
        super.onBackPressed();
    }
}
