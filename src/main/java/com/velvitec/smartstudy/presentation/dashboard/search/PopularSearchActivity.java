/*
 * Shows a paged list of popular search questions for the user's board, medium and class. On start
 * it fills the list from the local popular-search table, and only when that table is empty does it
 * request page 1 from the server behind a blocking dialog. Scrolling to the bottom reads the
 * highest page number stored in the table and requests the page after it, showing the inline
 * progress bar instead. Each successful response is appended to the list the adapter shows and
 * also written to the table, so what has been stored decides which page comes next. The loading
 * flag keeps scroll events from overlapping requests, and the retry dialog re-requests the current
 * page.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.PopularSearchDBController;
import com.velvitec.smartstudy.presentation.dashboard.search.adapter.PopularSearchAdapter;
import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfpopularsearchocr.RfpopularSearch;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularSearchActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {
    Preference preference;
    private TextView tvTitleHeader;
    private ImageView im_notification, im_back, im_needsupport;
    private RecyclerView recycleView_popular_search;
    RfApi apiInterface;
    /**
     * popularsearchArrayList holds only the rows just read, either from the table at start or from
     * one response, while popularsearchArrayListAll is the list given to the adapter and is only
     * ever cleared at start or appended to.
     */
    ArrayList<OcrResult> popularsearchArrayList, popularsearchArrayListAll;
    PopularSearchAdapter popularSearchAdapter;
    private LinearLayoutManager layoutManager;
    ProgressDialog progressDialog;
    ProgressBar progressDailogFeed;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Page number sent with scroll and retry requests; it is also stamped on every row built from
     * a response.
     */
    private int page = 1;
    /**
     * True while a request is running; scroll events start no request while it is set.
     */
    private boolean loading = false;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_search);
        AnalyticsUtil.getInstance().trackScreenView("Popular Search Screen");
        initilized();
        // The shared controller lives in a static field on SplashActivity and is created here when
        // that field is still null, so insertDataActivity is never called on null.
        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        preference = Preference.getInstance(this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        popularsearchArrayList = new ArrayList<>();
        popularsearchArrayListAll = new ArrayList<>();
        progressDailogFeed = findViewById(R.id.progressDailogFeed);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        recycleView_popular_search = findViewById(R.id.recycleView_popular_search);
        im_back = findViewById(R.id.im_back);
        im_notification = findViewById(R.id.im_notification);
        ImageView logo = findViewById(R.id.logo);
        im_needsupport = findViewById(R.id.im_needsupport);
        logo.setVisibility(View.GONE);
        im_back.setOnClickListener(this);
        im_back.setVisibility(View.VISIBLE);
        im_notification.setVisibility(View.INVISIBLE);
        im_needsupport.setVisibility(View.GONE);
        tvTitleHeader.setText(getResources().getString(R.string.popular_search));
        // The adapter must exist before the stored rows are loaded, because notifyDataSetChanged
        // is called on it in the block below.
        SetRecycliViewData();
        try {
            // The stored rows are copied into popularsearchArrayListAll rather than assigned,
            // since the adapter was built with that list object.
            popularsearchArrayList = PopularSearchDBController.getInstance(this).getpopularSarchList();
            if (popularsearchArrayList.size() > 0) {
                progressDailogFeed.setVisibility(View.GONE);
                popularsearchArrayListAll.clear();
                popularsearchArrayListAll.addAll(popularsearchArrayList);
                popularSearchAdapter.notifyDataSetChanged();
            } else {
                // The server is called only when nothing is stored. Without a connection the retry
                // dialog appears, and retrying then uses page, which is still 1.
                if (Utility.checkInternetConnection(this)) {
                    popularSaerchList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), "1", true);
                } else
                    showAlertInternet();
            }
        } catch (Exception e) {
            // A failure here is only printed, which leaves the list empty and fires no request.
            e.printStackTrace();
        }

        recycleView_popular_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked; upward scrolls and layout passes with dy of 0
                // never load a page.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Example: 10 rows visible, the first at position 40, 50 rows in all gives
                        // 10 + 40 >= 50, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // This is set before the request and cleared when the request ends or
                            // cannot start, so repeated scroll events cannot start a second request for
                            // the same page.
                            loading = true;
                            // The next page comes from the table rather than from the counter, so
                            // a page that failed to load is requested again. If the table holds
                            // pages up to 3, page 4 is requested.
                            page = PopularSearchDBController.getInstance(PopularSearchActivity.this).getMaxPageNo("table_popular_search", "popular_page_no");
                            page++;
                            if (Utility.checkInternetConnection(PopularSearchActivity.this)) {
                                popularSaerchList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), String.valueOf(page), false);
                            } else {
                                // Cleared again because no request started, so a later scroll can
                                // try once more.
                                loading = false;
                                showAlertInternet();
                            }
                        }
                    }
                }
            }
        });
    }

    private void SetRecycliViewData() {
        new LinearLayoutManager(PopularSearchActivity.this, LinearLayoutManager.VERTICAL, false);
        // Default vertical manager, kept in a field because the scroll listener reads its counts.
        layoutManager = new LinearLayoutManager(PopularSearchActivity.this);
        recycleView_popular_search.setLayoutManager(layoutManager);
        popularSearchAdapter = new PopularSearchAdapter(this, popularsearchArrayListAll);
        recycleView_popular_search.setAdapter(popularSearchAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * When lodingboolean is true a modal, non-cancelable dialog covers the screen; otherwise only
     * the inline progress bar under the list shows.
     */
    private void popularSaerchList(final String header, final String boardId, final String mediumId, final String classId, final String pageNo, boolean lodingboolean) {
        if (lodingboolean) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDailogFeed.setVisibility(View.GONE);
        } else {
            progressDailogFeed.setVisibility(View.VISIBLE);

        }
        // The call runs asynchronously, and its callbacks are where loading is cleared and
        // progress is hidden.
        apiInterface.rfPopularSearch(header, boardId, mediumId, classId, pageNo).enqueue(new Callback<RfpopularSearch>() {
            @Override
            public void onResponse(Call<RfpopularSearch> call, Response<RfpopularSearch> response) {
                // Dismissed whichever mode started the call, because a dialog from an earlier
                // page-1 request may still be showing.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                RfpopularSearch popularSearchResponse = response.body();
                int statusCode = response.code();
                progressDailogFeed.setVisibility(View.GONE);
                // Cleared for every status code, so a non-200 reply also ends the request and lets
                // scrolling fetch again.
                loading = false;
                switch (statusCode) {
                    case 200:
                        // Emptied so that this list holds only this response's rows, which are
                        // then both appended for display and inserted into the table.
                        popularsearchArrayList.clear();
                        progressDailogFeed.setVisibility(View.GONE);
                        loading = false;
                        if (popularSearchResponse != null) {
                            if (popularSearchResponse.getSuccess() != null && popularSearchResponse.getSuccess()) {
                                for (int i = 0; i < popularSearchResponse.getData().size(); i++) {
                                    OcrResult searchQuiestion = new OcrResult(popularSearchResponse.getData().get(i).getQuestionDescription(),
                                            popularSearchResponse.getData().get(i).getQuestionAnswer(), String.valueOf(popularSearchResponse.getData().get(i).getSearchCount()),
                                            popularSearchResponse.getData().get(i).getSubjectNameDisp());
                                    // Numbering restarts with each page: the third row of any page
                                    // gets index "3".
                                    searchQuiestion.setIndex(String.valueOf(i + 1));
                                    searchQuiestion.setPageNo(page);
                                    popularsearchArrayList.add(searchQuiestion);
                                }
                                popularsearchArrayListAll.addAll(popularsearchArrayList);
                                System.out.println("pop_list..." + popularsearchArrayListAll.size());
                                // Storing the rows raises the table's highest page number, which
                                // is what the next scroll request reads.
                                PopularSearchDBController.getInstance(PopularSearchActivity.this).insertPopularSearchData(popularsearchArrayList);
                                popularSearchAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    // An unauthorized reply logs the user out. Any other status, or a reply that
                    // is not successful, only hides the progress.
                    case 401:
                        Utility.logout(PopularSearchActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfpopularSearch> call, Throwable t) {
                loading = false;
                // The same flag that chose the progress style at the start decides which indicator
                // is hidden here.
                if (lodingboolean) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    progressDailogFeed.setVisibility(View.GONE);

                }

                // A failed call only shows an error message, and the page is requested again on
                // the next scroll to the bottom.
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }

    private void showAlertInternet() {
        // Registers this activity as the listener, so the dialog's retry button leads to
        // onRetryClick.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Retrying fetches the page last requested, with the blocking dialog only for page 1.
     */
    @Override
    public void onRetryClick() {
        // Set before the call so scrolling cannot start a second request while the retry is
        // running, and cleared again by the callbacks.
        loading = true;
        popularSaerchList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), String.valueOf(page), page == 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
    }

}
