/*
 * Shows the chapters of the currently selected textbook, with a drop-down for switching to another
 * textbook. The chapter list comes from the local study database by the textbook id kept in
 * Preference. If that list is empty, it is fetched with Retrofit, each row is stored in the
 * database, and the row is appended to the same list the adapter displays. Tapping a chapter opens
 * the topic screen and passes the chapter details both in the Intent and in Preference. Picking a
 * textbook in the drop-down saves its id in Preference and restarts this activity, which then
 * reads that id. A first-run overlay guide stays visible until it is dismissed, and the dismissal
 * is recorded in Preference.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter;

import android.animation.ObjectAnimator;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.SolutionDetailAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualtopic.IndividualTopicActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.repository.pojo.rftextbookchaptersolution.RfChapterSolution;
import com.velvitec.smartstudy.repository.pojo.rftextbookchaptersolution.TextBookSolutionChapterList;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the Individual Chapter i.e. Chapters of a subject with Number of Exercise.
 */
public class IndividualChapActivity extends AppCompatActivity implements SolutionDetailAdapter.onItemClickForSolution, IndividualChapAdapter.onRecyclerViewItemClickListener, Utility.onRetryButtonClick, View.OnClickListener {
    TextView tvDropUp;
    ModuleStatusDBController moduleStatusDBController;
    /**
     * Analytics screen name, reused as the category of every trackEvent call on this screen.
     */
    private String screenEvent = "Textbook Chapter";
    private RecyclerView rvIndvChapter, rvSubject;
    private ProgressDialog dialog;
    private String title = "";
    private IndividualChapAdapter adapter;
    private Button btn_retry;
    private SolutionDetailAdapter solutionAdapter;
    /**
     * Kept as a field because the drop-down handlers switch scrolling on and off through it.
     */
    private CustomLinearLayoutManager lm;
    private Preference preference;
    private RelativeLayout noDataFound, lToolbar, rlOverlay;
    private TextView tx_done;
    private ImageView imgTriangle;
    private RelativeLayout relativeLayout;
    ObjectAnimator objectanimator;
    /**
     * Textbooks shown in the drop-down after filtering in populateData; onItemClickListener
     * indexes it by adapter position, so it must stay the list given to solutionAdapter.
     */
    private List<TextBookSolution> solutionsList;
    /**
     * Same list instance the chapter adapter holds, so rows appended by the network callback
     * appear after notifyDataSetChanged without building a new adapter.
     */
    private List<IndChapModel> indChapList;
    private Disposable disposable;
    private String textBookId, boardId, classId, mediumId;
    RfApi apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indv_chap);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // inItHeader must run before inItUi, because inItUi sets a listener on relativeLayout,
        // which only inItHeader looks up; in the other order that call would hit a null view.
        inItHeader();
        inItUi();
        // The controller lives in a static field on SplashActivity; it is created here if still
        // null, so insertDataActivity is never called on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController =
                    FireBaseDataController.getInstance(getApplicationContext());
        }

        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * initialize all UI controls adapter etc.
     */
    private void inItUi() {
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        preference = Preference.getInstance(this);
        noDataFound = (RelativeLayout) findViewById(R.id.noDataFound);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        rvIndvChapter = (RecyclerView) findViewById(R.id.rvIndvSubject);
        rvSubject = (RecyclerView) findViewById(R.id.rvSubject);
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        rlOverlay = findViewById(R.id.rlOverlay);
        tx_done = findViewById(R.id.tx_done);

        // set linearLayout manager
        lm = new CustomLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndvChapter.setLayoutManager(lm);
        rvIndvChapter.setHasFixedSize(true);
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
        // The textbook id comes from Preference, not from the Intent; switching textbooks relies
        // on this by saving the new id before restarting the screen.
        textBookId = preference.getTextBookId();
        btn_retry.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        // Loads chapters of this textbook from the local database; an empty result makes
        // populateData try the server.
        indChapList = StudyDBController.getInstance(this).getChapterListByTextbookId(textBookId);
        adapter = new IndividualChapAdapter(this, indChapList);
        adapter.setOnItemClickListener(this);
        preference.setIndChapList(indChapList);
        preference.save(this);
        // populateData also builds the textbook drop-down, and checkAppGide then decides whether
        // the guide overlay is shown.
        populateData();
        checkAppGide();
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDropUp.performClick();

            }
        });
    }

    /**
     * Fills both lists. A non-empty local chapter list is shown at once. An empty one is fetched
     * with the blocking first-time request when online; otherwise the no-internet dialog is shown.
     */
    private void populateData() {

        if (indChapList != null && indChapList.size() <= 0 && Utility.checkInternetConnection(this)) {
            getChapterTbSolution(preference.getHeader(), boardId, mediumId, classId, textBookId, true);
        } else if (indChapList != null && indChapList.size() <= 0 && !Utility.checkInternetConnection(this)) {
            showAlertInternet();
        } else if (indChapList != null && indChapList.size() == 0) {
            noDataFound.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            rvIndvChapter.setAdapter(adapter);
        }

        // set linearLayout manager
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubject.setLayoutManager(layoutManager);
        rvSubject.setHasFixedSize(true);
        solutionsList = new ArrayList<>();
        solutionsList = StudyDBController.getInstance(this).getTextBookSolutionList();

        // Drops each textbook for which the module status store reports an entry under the
        // textbook module code. The i-- after remove keeps the element that shifted into slot i
        // from being skipped. For example, with [A, B, C] where B matches: at i=1 B is removed, C
        // moves to index 1, i becomes 0, the loop increments it to 1, and C is checked.
        if (solutionsList != null && solutionsList.size() > 0) {
            for (int i = 0; i < solutionsList.size(); i++) {
                if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_TB, solutionsList.get(i).getTextBookId())) {
                    solutionsList.remove(i);
                    i--;
                }
            }
        }

        // Built after filtering, so the positions reported back to onItemClickListener index the
        // same filtered list.
        solutionAdapter = new SolutionDetailAdapter(this, solutionsList);
        solutionAdapter.onItemClickListener(this);
        rvSubject.setAdapter(solutionAdapter);
    }

    /**
     * initialize header
     */
    private void inItHeader() {
        lToolbar = findViewById(R.id.lToolbar);
        TextView tvDropDown = findViewById(R.id.tvDropDown);
        tvDropUp = findViewById(R.id.tvDropUp);
        ImageView img_back = findViewById(R.id.im_back);
        relativeLayout = findViewById(R.id.relativeLayout);
        imgTriangle = findViewById(R.id.imgTriangle);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        // The title from the Intent is used for both header labels and is forwarded to the topic
        // screen when a chapter is opened.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(Constant.KEY_SUB_TITLE);
        }

        tvDropDown.setText(Utility.capitalize(title));
        tvDropUp.setText(Utility.capitalize(title));
        // Opening the drop-down dims and disables the back icon, shows the textbook list, freezes
        // chapter scrolling, and sets adapter.isClickable to false so chapter taps are ignored
        // while it is open.
        tvDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Chapter Dropdown", "Drop down");
                img_back.setAlpha(0.3F);
                img_back.setEnabled(false);
                imgTriangle.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                tvDropDown.setVisibility(View.GONE);
                tvDropUp.setVisibility(View.VISIBLE);
                lm.setScrollEnabled(false);
                // Halts any fling in progress so the chapter list does not keep moving after
                // scrolling is disabled.
                rvIndvChapter.stopScroll();
                adapter.isClickable = false;

                relativeLayout.setBackgroundResource(R.color.relative_transparent);
                rvIndvChapter.setBackgroundResource(R.color.relative_transparent);

                objectanimator = ObjectAnimator.ofFloat(relativeLayout, "Opacity", 0.1f);
            }
        });

        // Reverses each change made on opening: the back icon and its alpha, list visibility,
        // white backgrounds, scrolling and chapter clicks are all restored.
        tvDropUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Chapter Dropdown", "Drop Up");
                img_back.setAlpha(1F);
                rvIndvChapter.setAlpha((float) 1);
                img_back.setEnabled(true);
                imgTriangle.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                tvDropDown.setVisibility(View.VISIBLE);
                tvDropUp.setVisibility(View.GONE);
                lToolbar.setBackgroundResource(R.color.white);
                rvIndvChapter.setBackgroundResource(R.color.white);
                lm.setScrollEnabled(true);
                adapter.isClickable = true;

            }
        });

        // Tapping the dimmed area behind the drop-down closes it by running tvDropUp's click
        // handler.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDropUp.performClick();

            }
        });

    }

    /**
     * Textbook picked in the drop-down. The new id goes to Preference before the restart, because
     * the new instance reads the id from there; only the title travels in the Intent. finish keeps
     * the old screen off the back stack.
     */
    @Override
    public void onItemClickListener(View v, int pos) {

        TextBookSolution solution = solutionsList.get(pos);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Chapter Drop Down Click", solution.getTextBookName());

        Intent intent = new Intent(this, IndividualChapActivity.class);
        intent.putExtra(Constant.KEY_SUB_TITLE, solution.getTextBookName());
        preference.setTextBookId(solution.getTextBookId());
        preference.save(this);
        this.startActivity(intent);
        finish();

    }

    /**
     * Ignored while the drop-down is open. The chapter name and id are also saved in Preference
     * next to the Intent extras.
     */
    @Override
    public void onItemChapClickListener(View v, int pos) {

        if (adapter.isClickable) {

            IndChapModel indChapModel = indChapList.get(pos);

            AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Solution Chapter Click", indChapModel.getChapterName());

            Intent intent = new Intent(this, IndividualTopicActivity.class);
            intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, indChapModel.getChapterName());
            intent.putExtra(Constant.KEY_CHAPTER_ID, indChapModel.getChapterId());
            intent.putExtra(Constant.KEY_TEXTBOOK_ID, indChapModel.getTextbookId());
            intent.putExtra(Constant.KEY_SUB_TITLE, title);
            intent.putExtra(Constant.KEY_EXERCISE_COUNT, indChapModel.getNumExercise());
            preference.setSolutionChapName(indChapModel.getChapterName());
            preference.setChapterId(indChapModel.getChapterId());
            preference.save(IndividualChapActivity.this);
            this.startActivity(intent);

        }
    }

    /**
     * With isFirstTime set, a non-cancelable progress dialog is shown and the list is hidden until
     * a response arrives. Without it, no dialog is shown and the request is skipped unless
     * SyncDBController says this textbook's "chapterlist" needs syncing.
     */
    private void getChapterTbSolution(String header, String boardId, String mediumId, String clasId, String
            textbookId, boolean isFirstTime) {

        dialog.setMessage("Please wait");
        if (isFirstTime) {

            dialog.show();
            dialog.setCancelable(false);
            rvIndvChapter.setVisibility(View.GONE);
        } else {

            if (!SyncDBController.getInstance(this).isNeedToSync(textbookId,"chapterlist"))
                return;
        }
        apiInterface.getChapterTbSolution(header, boardId, mediumId, clasId, textbookId,
                preference.getSyncChapterList()).enqueue(new Callback<RfChapterSolution>() {

            @Override
            public void onResponse(Call<RfChapterSolution> call, Response<RfChapterSolution> response) {

                // The dialog is dismissed and the list made visible for every response code,
                // before the code is examined; codes not handled below change nothing else.
                RfChapterSolution rfChapterSolution = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                rvIndvChapter.setVisibility(View.VISIBLE);

                switch (response.code()) {
                    case 200:
                        // Success needs a non-null body whose success flag is true; a null or
                        // empty chapter list then shows the no-data view.
                        if (rfChapterSolution != null && rfChapterSolution.getSuccess() != null && rfChapterSolution.getSuccess()) {
                            if (rfChapterSolution.getTextBookSolutionChapterList()==null || rfChapterSolution.getTextBookSolutionChapterList().size() == 0) {
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                // Each server row is written to the local database, so the next
                                // visit loads from there, and is appended to indChapList with the
                                // textbook id passed to this method.
                                for (TextBookSolutionChapterList data : rfChapterSolution.getTextBookSolutionChapterList()) {

                                    String chapterName = data.getChapterName();
                                    String chapterID = data.getChapterID();
                                    int numExercise = data.getExerciseCount();
                                    int i = data.getDisplayIndex();
                                    IndChapModel indChapModel = new IndChapModel(numExercise, chapterName, chapterID, i, textbookId);
                                    StudyDBController.getInstance(IndividualChapActivity.this).insertTextBookChapterSolution(indChapModel);
                                    indChapList.add(indChapModel);
                                }

                                preference.save(IndividualChapActivity.this);

                                adapter.notifyDataSetChanged();
                                rvIndvChapter.setAdapter(adapter);
                            }
                        } else if (rfChapterSolution != null && rfChapterSolution.getTextBookSolutionChapterList()!=null && rfChapterSolution.getTextBookSolutionChapterList().size() == 0 ) {
                            if (isFirstTime) {
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (isFirstTime) {
                                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                            }
                        }
                        break;
                    // An unauthorized reply logs the user out through Utility.
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        if (isFirstTime) {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                }
            }

            // On a transport failure the snackbar is shown on both paths, unlike server errors.
            // The list is not made visible again, so after a first-time failure it stays hidden.
            @Override
            public void onFailure(Call<RfChapterSolution> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        onBackClicked();

    }

    /**
     * The toolbar back icon and the system back key both pass through here, so
     * Utility.setNotEligibleToSolutionApiCall runs before the screen closes.
     */
    private void onBackClicked() {
        Utility.setNotEligibleToSolutionApiCall(IndividualChapActivity.this);
        finish();
    }

    /**
     * Registers this activity as the dialog's retry callback, so onRetryClick below is called from
     * it.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(IndividualChapActivity.this);
        Utility.setOnRetryClick(this);
    }

    /**
     * If the device is still offline when retry is tapped, nothing is fetched here.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(IndividualChapActivity.this)) {
            getChapterTbSolution(preference.getHeader(), boardId, mediumId, classId, textBookId, true);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Hides the no-data view before retrying, so it is shown again only if the new
            // response is also empty.
            case R.id.btn_retry:
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(IndividualChapActivity.this)) {
                    getChapterTbSolution(preference.getHeader(), boardId, mediumId, classId, textBookId, true);
                } else {
                    showAlertInternet();
                }
                break;
            // Tapping the overlay or the done text both hide the guide and persist the flag that
            // checkAppGide reads, so it stays hidden on later visits.
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                rlOverlay.setVisibility(View.GONE);
                preference.setChapterbais(true);
                preference.save(this);
                break;

            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setChapterbais(true);
                preference.save(this);
                break;
        }
    }

    /**
     * The guide overlay shows on every visit until the chapterbais flag is set in Preference.
     */
    private void checkAppGide() {

        if (!preference.isChapterbais()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the quiet refresh path: with isFirstTime false there is no progress dialog, and the
     * request is sent only when a sync is needed.
     */
    public class SyncData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue only queues the call, so this returns right away; the response is handled
            // later in the Retrofit callbacks.
            getChapterTbSolution(preference.getHeader(), boardId, mediumId, classId, textBookId, false);
            return null;
        }
    }
}
