/*
 * Lists the exercises of one textbook chapter, showing rows cached in the study database and
 * fetching them from the server when none are stored or when a background sync is due. onCreate
 * reads the title and ids from the intent, inItHeader wires the toolbar drop-down, and inItUi
 * reads ids from Preference and calls populateData. A drop-down of chapters relaunches this screen
 * for the chosen chapter. Tapping an exercise stores its topic id and opens the solution screen.
 * While the drop-down is open, adapter.isClickable and the layout manager's scroll flag hold the
 * list still.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualtopic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndChapModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndividualChapAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuesAnsSolutionActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rftextbookexercise.ExcerciseList;
import com.velvitec.smartstudy.repository.pojo.rftextbookexercise.RfTbExercise;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.CustomLinearLayoutManager;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for four sources: exercise row taps, chapter drop-down taps, the retry
 * action of the internet dialog, and the retry button.
 */
public class IndividualTopicActivity extends AppCompatActivity implements IndTopicAdapter.onTopicItemClickListener, IndividualChapAdapter.ItemClickListener, Utility.onRetryButtonClick, View.OnClickListener {

    RfApi apiInterface;
    private RecyclerView rvIndvTopic, rvChap;
    private IndTopicAdapter adapter;
    private List<IndTopicModel> indTopicList;
    private Preference preference;
    /**
     * Read from Preference in inItUi; these values, not the intent extras, drive the database
     * query and the server request.
     */
    private String boardId, mediumId, classId, textBookId, chapterId;
    /**
     * Taken from the intent extras and forwarded unchanged to the solution screen; favSubHeading
     * defaults to "" only when no extras bundle exists.
     */
    private String chapID, textID, favSubHeading = "";
    private String title = "";
    private Disposable disposable;
    private ProgressDialog dialog;
    private RelativeLayout relativeLayout;
    private TextView tx_done;
    TextView tvDropUp;
    View rvRelativeLayout;
    private CustomLinearLayoutManager lm;
    private List<IndChapModel> indChapList;
    private IndividualChapAdapter chapterAdapter;
    private ImageView imgTriangle;
    private RelativeLayout lToolbar, noDataFound;
    private Button btn_retry;

    private String screenEvent = "Textbook Exercise";
    /**
     * Bundle.getInt returns 0 when the extra is absent, so a missing count is sent on as 0.
     */
    private int exerciseCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indv_topic);

        apiInterface = ApiClient.getClient().create(RfApi.class);

        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // Creates the shared controller if it has not been created yet, so insertDataActivity
        // never runs on a null field.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            favSubHeading = bundle.getString(Constant.KEY_SUB_TITLE);
            chapID = bundle.getString(Constant.KEY_CHAPTER_ID);
            textID = bundle.getString(Constant.KEY_TEXTBOOK_ID);
            title = bundle.getString(Constant.KEY_DESCRIPTION_TITLE);
            exerciseCount = bundle.getInt(Constant.KEY_EXERCISE_COUNT);

        }
        // Order matters: inItHeader assigns rvRelativeLayout and tvDropUp, which inItUi uses when
        // it sets the overlay click listener.
        inItHeader();
        inItUi();
    }

    private void inItUi() {
        preference = Preference.getInstance(this);
        noDataFound = findViewById(R.id.noDataFound);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(this);

        rvIndvTopic = (RecyclerView) findViewById(R.id.rvIndvTopic);
        rvChap = (RecyclerView) findViewById(R.id.rvChap);
        tx_done = (TextView) findViewById(R.id.tx_done);

        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);


        lm = new CustomLinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);

        rvIndvTopic.setLayoutManager(lm);
        rvIndvTopic.setHasFixedSize(true);

        tx_done.setOnClickListener(this);


        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
        textBookId = preference.getTextBookId();
        // The chapter comes from Preference, which clickListener updates before it relaunches this
        // screen.
        chapterId = preference.getChapterId();

        populateData();

        // Tapping the area around the open drop-down closes it by running the same code as the
        // drop-up title.
        rvRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });


    }

    private void populateData() {

        StudyDBController studyDBController = StudyDBController.getInstance(IndividualTopicActivity.this);


        // The adapter keeps this same list instance, so getTopicList later clears and refills it
        // in place and the rows update after notifyDataSetChanged.
        indTopicList = studyDBController.getExerciseListByChapterId(chapterId);

        adapter = new IndTopicAdapter(this, indTopicList);
        adapter.setOnItemClickListener(this);
        rvIndvTopic.setAdapter(adapter);
        // Example: 0 cached rows while online gives a blocking fetch; 0 rows while offline shows
        // the internet dialog; 5 cached rows are shown at once and SyncData refreshes them in the
        // background.
        if (indTopicList != null && indTopicList.size() <= 0 && Utility.checkInternetConnection(this)) {
            getTopicList(preference.getHeader(), boardId, mediumId, classId, textBookId, chapterId, true);

        } else if (indTopicList != null && indTopicList.size() <= 0 && !Utility.checkInternetConnection(this)) {
            showAlertInternet();
        } else {
            new SyncData().execute();
            adapter.notifyDataSetChanged();
        }


        CustomLinearLayoutManager chapLayoutManager = new CustomLinearLayoutManager(this);
        chapLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rvChap.setLayoutManager(chapLayoutManager);
        rvChap.setHasFixedSize(true);


        indChapList = new ArrayList<>();
        // The list stored in Preference replaces the empty ArrayList made on the line above.
        indChapList = preference.getIndChapList();

        chapterAdapter = new IndividualChapAdapter(this, indChapList);
        chapterAdapter.setClickListener(this);

        rvChap.setAdapter(chapterAdapter);

    }

    private void inItHeader() {


        lToolbar = (RelativeLayout) findViewById(R.id.lToolbar);
        TextView tvDropDown = (TextView) findViewById(R.id.tvDropDown);
        tvDropUp = (TextView) findViewById(R.id.tvDropUp);

        ImageView img_back = (ImageView) findViewById(R.id.im_back);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        rvRelativeLayout = findViewById(R.id.rvRelativeLayout);
        imgTriangle = (ImageView) findViewById(R.id.imgTriangle);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });




        tvDropDown.setText(Utility.capitalize(title));
        tvDropUp.setText(Utility.capitalize(title));

        // Opening the drop-down dims the list and the back arrow, disables back and scrolling, and
        // clears isClickable so that a row tap closes the drop-down instead of opening a solution.
        tvDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Exercise Dropdown", "Drop down");
                img_back.setAlpha(0.3f);
                rvIndvTopic.setAlpha(0.1f);
                img_back.setEnabled(false);
                imgTriangle.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                tvDropDown.setVisibility(View.GONE);
                tvDropUp.setVisibility(View.VISIBLE);
                lToolbar.setBackgroundResource(R.color.background_grey);
                rvIndvTopic.setBackgroundResource(R.color.relative_transparent);
                lm.setScrollEnabled(false);
                rvIndvTopic.stopScroll();
                adapter.isClickable=false;

            }
        });

        // Undoes each change made when the drop-down opens and turns row taps back on.
        tvDropUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Exercise Dropdown", "Drop down");
                img_back.setAlpha(1.0f);
                rvIndvTopic.setAlpha(1.0f);
                img_back.setEnabled(true);
                imgTriangle.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                tvDropDown.setVisibility(View.VISIBLE);
                tvDropUp.setVisibility(View.GONE);
                lToolbar.setBackgroundResource(R.color.white);
                rvIndvTopic.setBackgroundResource(R.color.white);
                lm.setScrollEnabled(true);
                adapter.isClickable=true;

            }
        });


    }

    /**
     * Relaunches this screen for the tapped chapter. The chapter id must be saved to Preference
     * before startActivity, because the new instance reads chapterId from Preference rather than
     * from the extra; finish drops the current instance from the back stack.
     */
    @Override
    public void clickListener(View view, int position) {

        IndChapModel indChapModelResponse = indChapList.get(position);

        Intent intent = new Intent(IndividualTopicActivity.this, IndividualTopicActivity.class);

        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Chapter Header Click", indChapModelResponse.getChapterName());

        intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, indChapModelResponse.getChapterName());

        intent.putExtra(Constant.KEY_EXERCISE_COUNT, indChapModelResponse.getNumExercise());
        intent.putExtra(Constant.KEY_SUB_TITLE, favSubHeading);
        intent.putExtra(Constant.KEY_CHAPTER_ID, indChapModelResponse.getChapterId());
        intent.putExtra(Constant.KEY_TEXTBOOK_ID, indChapModelResponse.getTextbookId());
        preference.setChapterId(indChapModelResponse.getChapterId());
        preference.save(this);
        startActivity(intent);

        finish();

    }

    @Override
    public void onItemClickListener(View view, int position) {


        // While the drop-down is open, or when there are no rows, a tap only closes the drop-down.
        if (adapter.isClickable&&indTopicList.size()>0) {

            IndTopicModel indTopicModel = indTopicList.get(position);

            Intent intent = new Intent(IndividualTopicActivity.this, QuesAnsSolutionActivity.class);

            AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Solution Exercise Click", indTopicModel.getTopic());

            intent.putExtra(Constant.KEY_HEADING_TITLE, Constant.KEY_TEXTBOOK_SOLUTION);
            intent.putExtra(Constant.KEY_CHAPTER_ID, chapID);
            intent.putExtra(Constant.KEY_TEXTBOOK_ID, textID);
            intent.putExtra(Constant.KEY_SUB_TITLE, favSubHeading);
            intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, title);
            intent.putExtra(Constant.KEY_EXERCISE_COUNT, exerciseCount);
            // The solution screen gets the topic id through Preference, not as an extra, so it is
            // saved before the activity starts.
            preference.setTopicId(indTopicModel.getTopicId());
            preference.save(this);
            startActivity(intent);

        }
        else
            tvDropUp.performClick();


    }


    /**
     * With isFirstTime true it shows a non-cancelable progress dialog and hides the list until the
     * response arrives. With false it first asks SyncDBController whether this chapter needs
     * syncing and returns early if it does not.
     */
    private void getTopicList(String header, String boardId, String mediumId, String classId, String textBookId, final String chapterId, final boolean isFirstTime) {
        dialog.setMessage("Please wait");

        if (isFirstTime) {
            dialog.show();
            dialog.setCancelable(false);
            rvIndvTopic.setVisibility(View.GONE);

        } else {
            // background refresh only runs when the chapter's exercise list is due for sync
            boolean isNeedToSync = SyncDBController.getInstance(IndividualTopicActivity.this).isNeedToSync(chapterId, "excerciselist");
            if (!isNeedToSync) {
                return;
            }
        }
        // The sync chapter list stored in Preference is sent along with the header and the five
        // ids.
        retrofit2.Call<RfTbExercise> call = apiInterface.getTopicSolution(header, boardId, mediumId, classId, textBookId, chapterId, preference.getSyncChapterList());
        call.enqueue(new retrofit2.Callback<RfTbExercise>() {

            @Override
            public void onResponse(retrofit2.Call<RfTbExercise> call, Response<RfTbExercise> response) {
                RfTbExercise rfTbExercise = response.body();

                // Dismissed before the code is checked, so every response code closes the dialog.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                switch (response.code()) {

                    case 200: {
                        if (rfTbExercise != null && rfTbExercise.getSuccess() != null && rfTbExercise.getSuccess()) {
                            // The sync is recorded only when the body reports success.
                            SyncDBController.getInstance(IndividualTopicActivity.this).addOrUpdateSync(chapterId, "excerciselist");
                            rvIndvTopic.setVisibility(View.VISIBLE);

                            // An empty list empties the screen only on a first-time load and shows
                            // the no-data view. On a background refresh an empty list goes to the
                            // next branch, which clears the rows and reloads them from the
                            // database.
                            if (rfTbExercise.getExcerciseList()!=null&&rfTbExercise.getExcerciseList().size() == 0 && isFirstTime) {
                                noDataFound.setVisibility(View.VISIBLE);

                            } else if (rfTbExercise.getExcerciseList() != null) {
                                IndTopicModel indTopicModel;
                                indTopicList.clear();
                                for (ExcerciseList excerciseList : rfTbExercise.getExcerciseList()) {
                                    indTopicModel = new IndTopicModel(excerciseList.getChapterTopicName(), excerciseList.getTopicPageNumber(),
                                            excerciseList.getChapterTopicID(), excerciseList.getChapterID(), excerciseList.getTextBookId(),
                                            excerciseList.getDisplayIndex());

                                    // The server rows replace the contents of the list the adapter holds.
                                    indTopicList.add(indTopicModel);
                                }

                                // Only the first load sets the adapter again; every load refreshes it below.
                                if (isFirstTime) {

                                    rvIndvTopic.setAdapter(adapter);
                                }

                         // Example: the server returns 4 exercises; all 4 are written to the
                         // database, the list is cleared and then refilled with the chapter's
                         // stored rows.
                         StudyDBController.getInstance(IndividualTopicActivity.this).insertUpdateExerciseId(indTopicList);
                         // Read back from the database so the rows keep their downloaded flags.
                         indTopicList.clear();
                         indTopicList.addAll(StudyDBController.getInstance(IndividualTopicActivity.this).getExerciseListByChapterId(chapterId));
                         adapter.notifyDataSetChanged();

                            }
                        } else {
                            // For a body without success, an empty first-time list still shows the
                            // no-data view; anything else shows the generic error snackbar.
                            if (rfTbExercise != null && rfTbExercise.getExcerciseList()!=null &&rfTbExercise.getExcerciseList().size() == 0 && isFirstTime) {
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                Utility.showErrorSnackBar(IndividualTopicActivity.this.findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                            }
                        }
                        break;
                    }
                    case 401: {
                        // A 401 logs the user out through Utility; no message is shown here.
                        Utility.logout(getApplicationContext());
                        break;
                    }
                    case 500: {
                        Utility.showErrorSnackBar(IndividualTopicActivity.this.findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                    }
                    // Any other code is ignored once the dialog has been dismissed.
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(retrofit2.Call<RfTbExercise> call, Throwable t) {
                // On failure only the dialog is dismissed, and no message is shown.
                call.cancel();
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the subscription if one has been set.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the system back button and the back arrow end in onBackClicked.
        onBackClicked();
    }

    private void onBackClicked() {
        // Sets the flag through Utility before finishing, on every exit path that goes through
        // here.
        Utility.setNotEligibleToSolutionApiCall(this);
        finish();
    }


    /**
     * Registers this activity so the dialog's retry action calls onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Retries only while a connection is available; otherwise the tap does nothing.
        if (Utility.checkInternetConnection(this))
            getTopicList(preference.getHeader(), boardId, mediumId, classId, textBookId, chapterId, true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_retry: {
                // Hides the no-data view before retrying; when offline it shows the internet
                // dialog again instead.
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(this)) {
                    getTopicList(preference.getHeader(), boardId, mediumId, classId, textBookId, chapterId, true);
                } else {
                    showAlertInternet();
                }
                break;
            }
            default:
                break;

        }

    }


    /**
     * Calls getTopicList with isFirstTime false, so the request is sent only when SyncDBController
     * reports that the chapter's exercise list needs syncing.
     */
    public class SyncData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {

            getTopicList(preference.getHeader(), boardId, mediumId, classId, textBookId, chapterId, false);

            return null;
        }


    }

}
