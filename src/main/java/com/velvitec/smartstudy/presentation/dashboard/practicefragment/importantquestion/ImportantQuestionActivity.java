/*
 * Shows a paged list of important questions that can be filtered by a horizontal row of subjects,
 * and opens a detail screen for a tapped question. Pages are requested by callApi through
 * ImpQuestionImpl, and onSuccess and onFail, which implement the callback interface, append to or
 * reset importantQuestionList and refresh its adapter. The current page lives in the static
 * Constant.pageIndexIQ. Creation, filtering, swipe refresh and retry each reset it to 1 before
 * they request. The loading, isRefresh and isShowing flags keep scroll paging, swipe refresh and
 * the open detail screen from interfering with each other.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.PracticeFragment;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.ImportantQuestionAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter.SubjectNameAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.impl.ImpQuestionImpl;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImportantQuestionActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick, ImportantQuestionCallBacks, SubjectNameAdapter.onImportantItemClickListener {
    private RecyclerView rvImpQues, rvSubject;
    /**
     * Created in init, then only cleared and refilled in place, with each change followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<ImportantQuestionResponse.ImportantQuestion> importantQuestionList = null;
    private ImportantQuestionAdapter importantQuestionAdapter;
    Preference preference;
    private TextView txtNoData, tvTitleHeader;
    ProgressBar progressDialog;
    ImpQuestionImpl impQuestionImpl;
    List<SyllabusList> syllabusList;
    Disposable disposable = new CompositeDisposable();
    SubjectNameAdapter impQuestionAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Snapshot of the layout manager's child count, item count and first visible position, written
     * by the scroll listener for its end-of-list test.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True from the moment a scroll-triggered page request is sent until onSuccess or onFail runs.
     * While true it blocks further scroll requests and swipe refresh, and it tells onSuccess to
     * advance the page index.
     */
    private boolean loading = false;
    LinearLayoutManager lImpkManager;
    /**
     * Subject filter sent with every paging and refresh request; it is set only by the subject row
     * click, and an empty string is sent when none is chosen.
     */
    String subIDs = "";
    ImageView imgBack;
    /**
     * isRefresh marks a swipe refresh in flight; isShowing is false while the detail screen
     * started by onItemClick is in front, so responses that arrive then are not applied.
     */
    boolean isRefresh = false, isShowing = true;

    private String screenEvent = "Important Question List";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_question);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // The page index is static and may keep a value from an earlier visit, so it is reset
        // before init issues the first request.
        Constant.pageIndexIQ = 1;
        isRefresh = false;
        init();
        // The controller is held in a static field of SplashActivity and is created here if this
        // screen is reached while it is still null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one onItemClick uses, so this handles the return from the detail
        // screen: the list it sends back under "list" replaces the current contents. Any result
        // other than RESULT_OK leaves the list untouched.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                importantQuestionList.clear();
                List<ImportantQuestionResponse.ImportantQuestion> list = (List<ImportantQuestionResponse.ImportantQuestion>) data.getSerializableExtra("list");
                for (int i = 0; i < list.size(); i++) {
                    importantQuestionList.add(list.get(i));
                }
                importantQuestionAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets onSuccess apply responses again after coming back from the detail screen.
        isShowing = true;
    }

    private void init() {
        preference = Preference.getInstance(this);
        rvImpQues = findViewById(R.id.rvImpQues);
        txtNoData = findViewById(R.id.txtNoData);
        progressDialog = findViewById(R.id.progressDailog);
        rvSubject = findViewById(R.id.rvSubject);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        imgBack = (ImageView) findViewById(R.id.im_back);
        imgBack.setVisibility(View.VISIBLE);
        tvTitleHeader.setText("Important Questions");
        lImpkManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvImpQues.setLayoutManager(lImpkManager);
        rvImpQues.setHasFixedSize(true);
        rvImpQues.setNestedScrollingEnabled(false);
        LinearLayoutManager lSubManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvSubject.setLayoutManager(lSubManager);
        rvSubject.setNestedScrollingEnabled(false);
        impQuestionImpl = new ImpQuestionImpl(this);
        importantQuestionList = new ArrayList<>();

        // When PracticeFragment already holds loaded questions, they are copied in and no request
        // is made. Otherwise page 1 is requested with no subject, or the no-internet dialog is
        // shown with this activity as its retry handler.
        if (PracticeFragment.importantQuestionList.size() == 0) {
            if (Utility.checkInternetConnection(this)) {
                callApi("", true, Constant.pageIndexIQ);
            } else {
                //if not connect to inernet the show dailog
                Utility.dailogInetrnet(this);
                Utility.setOnRetryClick(this);
            }
        } else {
            importantQuestionList.addAll(PracticeFragment.importantQuestionList);
        }

        importantQuestionAdapter = new ImportantQuestionAdapter(this, importantQuestionList, false, this);
        syllabusList = preference.getSyllabusArrayList();
        if (syllabusList != null) {
            //for "all" selected list
            if (!syllabusList.get(0).getSubjectName().equalsIgnoreCase("All")) {

                SyllabusList modelList = new SyllabusList();
                modelList.setSubjectName("All");
                modelList.setSelected(true);
                syllabusList.add(0, modelList);

            }
        }
        impQuestionAdapter = new SubjectNameAdapter(this, syllabusList, this);
        rvSubject.setAdapter(impQuestionAdapter);
        rvImpQues.setAdapter(importantQuestionAdapter);
        imgBack.setOnClickListener(this);
        //pagination Fetch Question
        rvImpQues.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (Utility.checkInternetConnection(ImportantQuestionActivity.this)) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0)   //check for scroll down
                    {
                        visibleItemCount = lImpkManager.getChildCount();
                        totalItemCount = lImpkManager.getItemCount();
                        pastVisiblesItems = lImpkManager.findFirstVisibleItemPosition();

                        // The end is reached when the visible span covers the last item. For
                        // example, a first visible position of 14 plus 6 visible children reaches
                        // a total of 20 items.
                        if (!loading && !isRefresh && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Another page is requested only when every loaded page was full at 20
                            // items. With page index 2 and 40 items, page 3 is fetched; with 35
                            // items the last page was short, so paging stops.
                            if (Constant.pageIndexIQ * 20 == totalItemCount) {
                                loading = true;
                                Log.v("firstvisible ", "Last Item Wow !");
                                Log.d(" dFeedFragment ", " pageIndex " + Constant.pageIndexIQ + "" + 1);
                                if (Utility.checkInternetConnection(ImportantQuestionActivity.this)) {

                                    if (progressDialog != null)
                                        progressDialog.setVisibility(View.GONE);
                                    AnalyticsUtil.getInstance().trackEvent("on Scroll  ", "Fetch Imp Que pagination " + (Constant.pageIndexIQ + 1), "");
                                    callApi(subIDs, true, Constant.pageIndexIQ + 1);
                                } else {
                                    showAlertInternet();
                                }
                            }
                        }
                    }
                }


            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Defers the work to a later message on the Handler's thread instead of running it
                // inside the refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {


                        if (!Utility.checkInternetConnection(ImportantQuestionActivity.this)) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A refresh is refused while a page or another refresh is loading, and
                            // only the spinner is stopped. Otherwise the list restarts at page 1,
                            // keeps the current subject filter and passes false for the dialog
                            // flag.
                            if (!loading && !isRefresh) {
                                isRefresh = true;
                                Constant.pageIndexIQ = 1;
                                importantQuestionList.clear();
                                importantQuestionAdapter.notifyDataSetChanged();
                                callApi(subIDs, false, Constant.pageIndexIQ);
                            } else {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }


                        }
                    }

                });
            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }

    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);

    }

    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(this)) {
            // Retry restarts from page 1 with an empty subject id, not with the current subIDs
            // filter.
            Constant.pageIndexIQ = 1;
            importantQuestionList.clear();
            importantQuestionAdapter.notifyDataSetChanged();
            callApi("", true, Constant.pageIndexIQ);
        }

    }

    @Override
    public void onSuccess(ImportantQuestionResponse body) {
        if (isRefresh) {
            isRefresh = false;
        }
        if (progressDialog != null)
            progressDialog.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);


        // A paging response moves the shared index to the page just received. A filter, refresh or
        // first-load response arrives with the index at 1, so the list is cleared before the new
        // items are added.
        if (loading) {
            loading = false;
            //pagination
            Constant.pageIndexIQ++;
            if (Constant.pageIndexIQ == 1) {
                importantQuestionList.clear();
            }
        } else {
            //to clear list for filter
            if (Constant.pageIndexIQ == 1) {
                importantQuestionList.clear();
            }
        }
        // While the detail screen is open, the response is dropped and the index is stepped back
        // by one, so the list handed to that screen is not changed underneath it.
        if (!isShowing) {
            Constant.pageIndexIQ--;
            return;
        }
        for (int i = 0; i < body.getImportantQuestion().size(); i++) {
            importantQuestionList.add(body.getImportantQuestion().get(i));
        }
        importantQuestionAdapter.notifyDataSetChanged();
        // The empty-state text follows the list size after the merge.
        if (importantQuestionList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFail() {
        isRefresh = false;
        if (progressDialog != null)
            progressDialog.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed page leaves the index unchanged, so the next scroll to the end asks for the
        // same page again. A failure while on page 1 empties the list and shows the empty-state
        // text.
        if (loading) {
            loading = false;
            //pagination: the page was not loaded, so the index stays and the page is requested again
            if (Constant.pageIndexIQ == 1) {
                importantQuestionList.clear();
            }
        } else {
            //to clear list for filter
            if (Constant.pageIndexIQ == 1) {
                importantQuestionList.clear();
            }
        }
        importantQuestionAdapter.notifyDataSetChanged();
        if (importantQuestionList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubjectSuccess() {

    }

    @Override
    public void onItemClick(int pos) {
        // Stops onSuccess from changing the list while the detail screen works on it; onResume
        // sets it back.
        isShowing = false;
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Imp Que Layout Click", null);
        Intent imp = new Intent(this, ImprtantQuestionDetailsActivity.class);
        // Sends the whole list with the tapped position and the subject filter. Because it travels
        // as Serializable, its items must be serializable. Request code 3 routes the reply to
        // onActivityResult.
        imp.putExtra("queList", (Serializable) importantQuestionList);
        imp.putExtra("position", pos);
        imp.putExtra("subId", subIDs);
        imp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(imp, 3);

    }

    @Override
    public void onImportantItemClickListener(String subId) {
        // A null subject id is stored and sent as the empty string.
        if (subId == null) {
            subId = "";
        }
        Constant.pageIndexIQ = 1;
        // Clearing loading makes onSuccess treat the answer as a fresh page 1 and clear the list
        // rather than advance the index, even if a paging request was still pending.
        loading = false;
        subIDs = subId;
        importantQuestionList.clear();
        importantQuestionAdapter.notifyDataSetChanged();
        if (progressDialog != null)
            progressDialog.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        callApi(subId, true, Constant.pageIndexIQ);
    }

    /**
     * Sends the header plus the board, medium, class, subject and page values, each as a
     * text/plain request body. The page number goes as its decimal string, so index 2 becomes "2".
     */
    private void callApi(String subId, boolean showDialog, int index) {

        Log.e("page   ", index + "");
        impQuestionImpl.getImpQues(preference.getHeader(),
                RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId()),
                RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId()),
                RequestBody.create(MediaType.parse("text/plain"), preference.getClassId()),
                RequestBody.create(MediaType.parse("text/plain"), subId),
                RequestBody.create(MediaType.parse("text/plain"), index + ""), showDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the subject list read from preferences, the same list instance given to the
        // subject adapter.
        if (syllabusList != null) {
            syllabusList.clear();
        }
    }
}
