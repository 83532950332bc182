/*
 * Shows one subject's chapters, each with its own row of videos, reading them from the local video
 * store first and asking the server only when nothing is stored. onCreate builds the views and the
 * adapter, then reads the intent extras and loads the list. getChapterList fetches from the
 * server, sets each video's favourite flag to "1" or "0", fills the list the adapter holds, and
 * writes the result into the store. Pull-to-refresh deletes the stored videos for the subject and
 * fetches again. videoListData is the only list the adapter sees, so every load clears and refills
 * it in place.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.subjectvideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.VideoDBController;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideosListBySubjectTitle;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.RfChapterTitle;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectVideoActivity extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {

    SubjectVideoAdapter adapter;
    String title;
    TextView tvTitleHeader;
    ImageView img_back;
    RecyclerView rvChapVideo;
    private SwipeRefreshLayout videoSwipe_container;
    RfApi apiInterface;
    /**
     * Set by the refresh listener so that the next getChapterList skips the progress dialog,
     * because the swipe indicator is already showing; getChapterList resets it to false.
     */
    boolean swipToreferce;
    /**
     * Working list, either the rows returned by the store or the rows built from a response,
     * copied into videoListData before display.
     */
    private List<ListVideosListBySubjectTitle> videoList;
    /**
     * The same list object passed to the adapter in setDataList; it is never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<ListVideosListBySubjectTitle> videoListData;
    ArrayList<ListVideoURLInfomemberTitle> videoListModels;
    String subjectID = "";
    private CompositeDisposable disposable = new CompositeDisposable();
    Preference preference;
    ProgressDialog progressDialog;
    private Call<RfChapterTitle> chapterListCall;
    String boardID, mediumID, classID;
    int positionIndex;
    /**
     * Request code that onActivityResult checks before reloading the list from the store; the
     * result code is ignored.
     */
    public static int REQUEST_FOR_REFERECE_SUBJECTLIST = 1;
    private String screenEvent = "Study Video Chapter List";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_video_detail);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // The order matters: getIntentData needs preference from inItUi and the adapter from
        // setUpRecyclerView, because getSubjectVideoList notifies the adapter.
        inItUi();
        setUpRecyclerView();
        getIntentData();
        // Creates the controller here if SplashActivity has not already set it, so
        // insertDataActivity always has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void inItUi() {
        preference = Preference.getInstance(this);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        img_back = findViewById(R.id.im_back);
        videoSwipe_container = findViewById(R.id.videoSwipe_container);

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);

        videoSwipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipToreferce = true;
                // A disposed CompositeDisposable disposes anything added to it later, and
                // onPause/onStop dispose this one, so a refresh starts with a fresh one.
                disposable = new CompositeDisposable();
                callSubjectListApi();
            }
        });
    }

    /**
     * Used only by pull-to-refresh: it clears the visible list and deletes this subject's stored
     * videos before refetching. With no connection it deletes nothing, stops the swipe indicator
     * and shows the retry dialog.
     */
    private void callSubjectListApi() {
        if (Utility.checkInternetConnection(this)) {
            videoList = new ArrayList<>();
            videoListData.clear();
            adapter.notifyDataSetChanged();
            VideoDBController.getInstance(this).deletSubjectVideo(subjectID);
            try {
                boardID = preference.getBoardId();
                mediumID = preference.getMediumId();
                classID = preference.getClassId();
                // Board, medium, class, header and institute ID are read from preferences at call
                // time, so the request always uses the current selection.
                getChapterList(preference.getHeader(), preference.getInstitudeID(), boardID, mediumID, classID, subjectID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            videoSwipe_container.setRefreshing(false);
            showAlertInternet();
        }
    }

    /**
     * The "chapter_name" extra becomes the header text, and the "subjectID" extra keys both the
     * store lookup and the server request.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("chapter_name");
            subjectID = intent.getStringExtra("subjectID");
            boardID = preference.getBoardId();
            mediumID = preference.getMediumId();
            classID = preference.getClassId();
            tvTitleHeader.setText(title);
            getSubjectVideoList();
        }
    }

    private void setUpRecyclerView() {
        videoListData = new ArrayList<>();
        videoList = new ArrayList<>();
        videoListModels = new ArrayList<>();
        rvChapVideo = (RecyclerView) findViewById(R.id.rvChapVideo);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapVideo.setLayoutManager(layoutManager);
        rvChapVideo.setHasFixedSize(true);
        setDataList();
    }

    private void getSubjectVideoList() {
        // Cached chapters are shown first; the server is asked only when none are stored
        videoList = VideoDBController.getInstance(this).getVideoListByChapter(subjectID);
        if (videoList.size() <= 0) {
            if (Utility.checkInternetConnection(this)) {
                getChapterList(preference.getHeader(), preference.getInstitudeID(), boardID, mediumID, classID, subjectID);
            } else {
                showAlertInternet();
            }
        } else {
            try {
                // Refilled in place rather than reassigned, because the adapter holds this exact
                // list.
                videoListData.clear();
                videoListData.addAll(videoList);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a new ProgressDialog on every call, shown only when the call did not come from a
     * swipe. The last request argument is taken as-is from preferences.
     */
    private void getChapterList(String header, String instituteId, String boardID, String mediumID, String classID, String subjectID) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        if (!swipToreferce) progressDialog.show();
        // Reset right away so that the first load and retry loads show the dialog.
        swipToreferce = false;

        chapterListCall = apiInterface.rfGetChapterList(header, instituteId, boardID, mediumID, classID, subjectID, preference.getSyncChapterList());
        chapterListCall.enqueue(new Callback<RfChapterTitle>() {
            @Override
            public void onResponse(Call<RfChapterTitle> call, Response<RfChapterTitle> response) {
                // Both lists are emptied on every response, so a 401 or an error code leaves the
                // screen empty.
                videoList.clear();
                videoListData.clear();
                adapter.notifyDataSetChanged();
                final int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        RfChapterTitle rfChapterTitle = response.body();
                        if (rfChapterTitle == null) return;
                        videoSwipe_container.setRefreshing(false);

                        if (rfChapterTitle != null && rfChapterTitle.getSuccess() != null && rfChapterTitle.getSuccess()) {
                            for (int i = 0; i < rfChapterTitle.getListVideosListBySubject().size(); i++) {
                                ListVideosListBySubjectTitle video = rfChapterTitle.getListVideosListBySubject().get(i);
                                video.setChapterID(rfChapterTitle.getListVideosListBySubject().get(i).getChapterID());
                                video.setChapName(rfChapterTitle.getListVideosListBySubject().get(i).getChapName());
                                // Tagging each chapter with this subject lets
                                // getVideoListByChapter(subjectID) find the rows later.
                                video.setSubjectID(subjectID);

                                // A new list per chapter, so chapters never share a video list;
                                // for example, a response with 3 chapters builds 3 separate lists.
                                videoListModels = new ArrayList<>();
                                for (int j = 0; j < rfChapterTitle.getListVideosListBySubject().get(i).getVideoListModels().size(); j++) {
                                    ListVideoURLInfomemberTitle videoLink = rfChapterTitle.getListVideosListBySubject().get(i).getVideoListModels().get(j);
                                    try {
                                        // A true favourite status is stored as "1" and false as
                                        // "0". If the status read throws, the exception is caught
                                        // and the video is still added, only without that flag.
                                        if (rfChapterTitle.getListVideosListBySubject().get(i).getVideoListModels().get(j).getFavoriteStatus()) {
                                            videoLink.setFavoritStatusDatabase("1");
                                        } else {
                                            videoLink.setFavoritStatusDatabase("0");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    videoListModels.add(videoLink);
                                }
                                video.setVideoListModels(videoListModels);
                                videoList.add(video);
                            }
                            // Shown first and then written to the store, so the next visit loads
                            // from the store without a network call.
                            videoListData.addAll(videoList);
                            adapter.notifyDataSetChanged();
                            VideoDBController.getInstance(SubjectVideoActivity.this).insertChapterByVideo(videoListData);
                        }
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        break;
                    case 401:
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // A 401 logs the user out through Utility.logout and shows no list.
                        Utility.logout(getApplicationContext());
                        videoSwipe_container.setRefreshing(false);
                        break;
                    // A 500 and any code not handled above fall through to the same "no data
                    // found" snackbar.
                    case 500:
                    default:
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        videoSwipe_container.setRefreshing(false);
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_data_found));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfChapterTitle> call, Throwable t) {
                // Calls cancelled in onDestroy land here; returning early keeps the handler from
                // touching the views of a destroyed activity.
                if (call.isCanceled()) return;
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                videoSwipe_container.setRefreshing(false);
                Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
            }
        });
    }

    private void setDataList() {
        adapter = new SubjectVideoAdapter(this, videoListData);
        rvChapVideo.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    private void showAlertInternet() {
        // Registers this activity as the retry listener, so the dialog's retry button reaches
        // onRetryClick.
        Utility.dailogInetrnet(SubjectVideoActivity.this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Retry goes straight to the server without checking the store, and does nothing if the
        // device is still offline.
        if (Utility.checkInternetConnection(this)) {
            getChapterList(preference.getHeader(), preference.getInstitudeID(), boardID, mediumID, classID, subjectID);
        }
    }

    @Override
    protected void onPause() {
        // Disposing the composite and stopping the swipe indicator here is what makes onRefresh
        // create a new composite.
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
        if (videoSwipe_container != null) {
            videoSwipe_container.setRefreshing(false);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }

        if (videoSwipe_container != null) {
            videoSwipe_container.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending call sends onFailure into its isCanceled early return, so no
        // views are updated after destruction.
        if (chapterListCall != null) {
            chapterListCall.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (disposable != null) {
            disposable.dispose();
        }

        if (videoSwipe_container != null) {
            videoSwipe_container.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_REFERECE_SUBJECTLIST) {
            // Coming back from the screen started with this request code reloads from the store,
            // and asks the server only if the store is empty.
            getSubjectVideoList();
        }
    }
}
