/*
 * Shows a paged list of community questions fetched from the community stats endpoint, and lets
 * the user like, dislike, share, open or comment on each one. onCreateView calls initilized, which
 * goes to setUpRecyclerView, which creates the adapter and then getData to request page 1. A
 * scroll listener requests the next page once the last row comes into view. The Retrofit callback
 * turns each returned question into a FeedData, appends it to questionList and notifies the
 * adapter that was given that list. The loading flag gates paging: it is true while a request is
 * in flight or after a page with no data, and false after a page that brought rows. Like and
 * dislike go through LikeDisLikeMethod, which reports back via likeDislikeCommontMenthod. The
 * detail screen opened for result returns an updated comment count.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.FeedDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedLisDetails;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.adapter.CommunityQuestionAskAdapter;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcommunitystats.RfCommunityStats;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.LikeDisLikeMethod;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAskFragment extends Fragment implements CommunityQuestionAskAdapter.onRecyclerViewItemClickListener, LikeDisLikeMethod.CommunitLikeDisLikeInterFace, Utility.onRetryButtonClick {
    private RecyclerView recyclerViewQuestion;
    CommunityQuestionAskAdapter communityQuestionAskAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<FeedData> questionList;
    Preference preference;
    ProgressDialog progressDialog;
    /**
     * Remembers the row whose detail screen was opened for result, so onActivityResult knows which
     * row's comment count to update.
     */
    private int positionIdex = 0;
    /**
     * This stays 1 throughout this class, so the comment-count branch in onActivityResult runs for
     * every result that matches the request code and carries data.
     */
    private int commentCheckActivity = 1;
    /**
     * Request code for FeedDetailsActivity. Results that arrive with any other code are ignored in
     * onActivityResult.
     */
    public static int REQUEST_CODE_COMMENT_ANSWER = 4;
    RfApi apiInterface;
    RelativeLayout noDataFound;
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Starts true so that scrolling cannot trigger a page request before the first response
     * arrives. It becomes false only after a 200 response that contains questions, or when an
     * offline paging attempt is rolled back.
     */
    private boolean loading = true;
    /**
     * page counts the pages requested, starting at 1, and pageIndexing copies it for the request
     * body. The other three fields are snapshots taken from layoutManager on each downward scroll.
     */
    private int page = 1, pastVisiblesItems, visibleItemCount, totalItemCount, pageIndexing;
    /**
     * These parts are shared by every page request. Only pageIndex is rebuilt when paging.
     */
    private RequestBody boardId_m, mediumId_m, classId_m, pageIndex;
    boolean isLike;
    LikeDisLikeMethod likeDisLikeMethod;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_ask, container, false);
        // Initialization fires the first list request before the Firebase activity record is
        // inserted.
        initilized(view);
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        return view;
    }

    private void initilized(View view) {
        // The Retrofit service must exist before getBundleData, because getData, reached through
        // it, issues the first request with this service.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        noDataFound = view.findViewById(R.id.noDataFound);
        recyclerViewQuestion = view.findViewById(R.id.recyclerViewQuestion);
        preference = Preference.getInstance(getActivity());
        questionList = new ArrayList<>();
        likeDisLikeMethod = new LikeDisLikeMethod(getActivity());

        getBundleData();
        // Paging check, worked example: with 10 items loaded, 5 rows visible and the first visible
        // index at 5, the sum 5 + 5 = 10 is at least 10, so page 2 is requested. It runs only on
        // downward scrolls (dy > 0) and only while loading is false.
        recyclerViewQuestion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    disposable = new CompositeDisposable();

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Setting the flag before the request stops later scroll events from
                            // asking for the same page again while this one is in flight.
                            loading = true;
                            page++;
                            pageIndexing = page;
                            pageIndex = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pageIndexing));
                            //Do pagination.. i.e. fetch new data
                            if(Utility.checkInternetConnection(getActivity())){
                                try {
                                    getCommunitystatsList(preference.getHeader(), boardId_m, mediumId_m, classId_m, pageIndex);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // When offline, the page increment is undone and the gate
                                // reopened, so the next scroll retries the same page. No dialog is
                                // shown on this path.
                                loading = false;
                                page--;
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Reads no arguments; it only sets up the list, which in turn triggers the first fetch.
     */
    private void getBundleData() {
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        // The scroll listener added after this call reads layoutManager, which is assigned inline
        // here.
        recyclerViewQuestion.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        recyclerViewQuestion.setNestedScrollingEnabled(false);
        recyclerViewQuestion.setHasFixedSize(true);

        // The adapter must exist before getData, because the response callback calls
        // notifyDataSetChanged on it.
        setUpAdapter();
        getData();
    }

    private void setUpAdapter() {
        communityQuestionAskAdapter = new CommunityQuestionAskAdapter(getActivity(), questionList);
        recyclerViewQuestion.setAdapter(communityQuestionAskAdapter);
        // This fragment handles every row action, and it is also registered with LikeDisLikeMethod
        // so that it receives like and dislike results.
        communityQuestionAskAdapter.setViewAnsstatusItemClickListener(this);
        communityQuestionAskAdapter.setViewReadMoreSharetipItemClickListener(this);
        communityQuestionAskAdapter.setViewReadMoreAnsItemClickListener(this);
        communityQuestionAskAdapter.setViewAnssShareItemClickListener(this);
        communityQuestionAskAdapter.setViewLikeItemClickListener(this);
        communityQuestionAskAdapter.setViewUnLikeItemClickListener(this);
        likeDisLikeMethod.setFeedcommunityDataList(this);
    }

    /**
     * A like is sent only when the current user's like flag is "0". isLike true, the value "1" and
     * the "question" tag are passed along with the row position and list. When offline, the retry
     * dialog is shown instead.
     */
    @Override
    public void onItemLikeAnsClicklisntener(View view, int position) {
        isLike = true;
        String feedId = questionList.get(position).getFeedID();
        if(Utility.checkInternetConnection(getActivity())){
            if (questionList.get(position).getLikebyCurrentUser().equals("0")) {
                likeDisLikeMethod.likeDisLike(preference.getHeader(), feedId, "1", isLike, position, "question", questionList);
            }
        }else {
            showAlertInternet();
        }
    }

    /**
     * Dislike mirrors like, with isLike false, and is sent only when the user's dislike flag is
     * "0". When offline, this handler does nothing.
     */
    @Override
    public void onItemUnLikeAnsClicklisntener(View view, int position) {
        if(Utility.checkInternetConnection(getActivity())){
            String feedId = questionList.get(position).getFeedID();
            isLike = false;
            if (questionList.get(position).getUnLikeCurretUser().equals("0")) {
                likeDisLikeMethod.likeDisLike(preference.getHeader(), feedId, "1", isLike, position, "question", questionList);
            }
        }

    }

    /**
     * Opens the question detail for result, passing the row's fields, commentAnswer "1" and the
     * current comment count as strings. The position is saved so the returned count can be applied
     * to this row.
     */
    @Override
    public void onItemAnsStatusClicklisntener(View view, int position) {
        Intent intent = new Intent(getActivity(), FeedDetailsActivity.class);
        intent.putExtra("feedID", questionList.get(position).getFeedID());
        intent.putExtra("name", questionList.get(position).getUserName());
        intent.putExtra("quest", questionList.get(position).getFeedContent());
        intent.putExtra("questImage", questionList.get(position).getPrimaryImage());
        intent.putExtra("time", questionList.get(position).getCreatedDateTime());
        intent.putExtra("roll", questionList.get(position).getRollName());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        intent.putExtra("profile",questionList.get(position).getUserProfileImage());
        intent.putExtra("page","");
        intent.putExtra("commentAnswer","1");
        intent.putExtra("position",String.valueOf(position));
        intent.putExtra("commentCount",String.valueOf(questionList.get(position).getCommentCount()));
        this.positionIdex = position;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_ANSWER);
    }

    /**
     * Opens the read-more screen with the question's title, content, image, role and id. No result
     * is expected back.
     */
    @Override
    public void onItemReadMoreAnsClicklisntener(View view, int position) {
        Intent intent = new Intent(getActivity(), FeedLisDetails.class);
        intent.putExtra("title", questionList.get(position).getPromotionTitle());
        intent.putExtra("details", questionList.get(position).getFeedContent());
        intent.putExtra("image", questionList.get(position).getPrimaryImage());
        intent.putExtra("roll", questionList.get(position).getRollName());
        intent.putExtra("feedID", questionList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        startActivity(intent);
    }

    /**
     * The shared text is the share title string, then the Play Store link, then a newline, then
     * the question content converted from HTML. The question's image is passed along to
     * Utility.shareContent.
     */
    @Override
    public void onItemShareAnsClicklisntener(View view, int position) {
        String title = getResources().getString(R.string.shareQuestionTitle)
                + Constant.playStoreUrl + "\n"
                + Utility.convertHtmlString(questionList.get(position).getFeedContent());
        Utility.shareContent(getActivity(), title, questionList.get(position).getPrimaryImage());
    }

    /**
     * Expects a "commentCount" string extra from the detail screen. If it is absent,
     * String.valueOf of that null stores the text "null" as the count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        disposable=new CompositeDisposable();
        if (requestCode == REQUEST_CODE_COMMENT_ANSWER && data != null) {
            if (commentCheckActivity == 1) {
                String commentCountFeed = data.getStringExtra("commentCount");
                // The row is notified before its count is set. The full notifyDataSetChanged after
                // setCommentCount is what redraws the row with the new value.
                communityQuestionAskAdapter.notifyItemChanged(positionIdex);
                questionList.get(positionIdex).setCommentCount(String.valueOf(commentCountFeed));
                communityQuestionAskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void likeDislikeCommontMenthod(ArrayList<FeedData> feedDataArrayList) {
        // The rows handed back are questionList's own, already updated in place.
        communityQuestionAskAdapter.notifyDataSetChanged();
    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(getActivity());
        Utility.setOnRetryClick(this);
    }

    /**
     * Builds the page-1 parts from saved preferences and requests that page. Any exception is
     * printed and swallowed, which leaves loading true, so the scroll listener stays blocked from
     * paging.
     */
    private void getData() {
        try {
            boardId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId());
            mediumId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId());
            classId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getClassId());
            pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
            getCommunitystatsList(preference.getHeader(), boardId_m, mediumId_m, classId_m, pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The blocking progress dialog appears only for pages after the first. Page 1 loads without
     * it.
     */
    public void getCommunitystatsList(String header, RequestBody boardId, RequestBody mediumId, RequestBody classId, RequestBody pageNumber) {
        if(page!=1) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        apiInterface.getCommunityStatsList(header,boardId,mediumId,classId,pageNumber)
                .enqueue(new Callback<RfCommunityStats>() {
                    @Override
                    public void onResponse(Call<RfCommunityStats> call, Response<RfCommunityStats> response) {

                        // The dialog is dismissed before the status code is looked at, so it
                        // closes for every response, whether it succeeds or fails.
                        if(progressDialog!=null){
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }

                        RfCommunityStats getDetailsResponse = response.body();
                        // A 200 response is parsed and a 401 logs the user out. A 500 only toggles
                        // the no-data view. Any other code does nothing and leaves loading true.
                        switch (response.code()) {
                            case 200: {
                                // A 200 response with no body returns early, leaving loading true.
                                if (getDetailsResponse == null) {
                                    return;
                                }else{
                                    if(page!=1) {
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }
                                }
                                // Cleared first, then set back to true below when the page brings
                                // no questions, so an empty page stops further paging.
                                loading = false;
                                // getSuccess is a Boolean that may be null, so it is checked
                                // before unboxing. A list with no entries falls through to the
                                // no-data branch.
                                if (getDetailsResponse.getSuccess() != null && getDetailsResponse.getSuccess()
                                        && getDetailsResponse.getData().getLstQuestionAsked().size() > 0) {
                                    for (int i = 0; i < getDetailsResponse.getData().getLstQuestionAsked().size(); i++) {
                                        // Each server item is copied into a new FeedData. Counts
                                        // and flags are stored as strings through String.valueOf,
                                        // and the like handlers compare those flag strings against
                                        // "0".
                                        FeedData getdata = new FeedData();
                                        getdata.setUserName(getDetailsResponse.getData().getLstQuestionAsked().get(i).getUserName());
                                        getdata.setUnLikeCount(String.valueOf(getDetailsResponse.getData().getLstQuestionAsked().get(i).getDisLikeCount()));
                                        getdata.setLikeCount(String.valueOf(getDetailsResponse.getData().getLstQuestionAsked().get(i).getLikeCount()));
                                        getdata.setFeedType(getDetailsResponse.getData().getLstQuestionAsked().get(i).getFeedTypeId());
                                        getdata.setLikebyCurrentUser(String.valueOf(getDetailsResponse.getData().getLstQuestionAsked().get(i).getIsLikedByCurrentUser()));
                                        getdata.setUnLikeCurretUser(String.valueOf(getDetailsResponse.getData().getLstQuestionAsked().get(i).getIsDisLikedByCurrentUser()));
                                        getdata.setFeedID(getDetailsResponse.getData().getLstQuestionAsked().get(i).getFeedId());
                                        getdata.setUserID(getDetailsResponse.getData().getLstQuestionAsked().get(i).getUserId());
                                        getdata.setPromotionTitle(getDetailsResponse.getData().getLstQuestionAsked().get(i).getFeedTitle());
                                        getdata.setCreatedDateTime(getDetailsResponse.getData().getLstQuestionAsked().get(i).getSystemDateTimeFormat());
                                        getdata.setPrimaryImage(getDetailsResponse.getData().getLstQuestionAsked().get(i).getPrimaryImage());
                                        getdata.setCommentCount(String.valueOf(getDetailsResponse.getData().getLstQuestionAsked().get(i).getCommentCount()));
                                        getdata.setFeedContent(getDetailsResponse.getData().getLstQuestionAsked().get(i).getFeedContent());
                                        getdata.setRollName(getDetailsResponse.getData().getLstQuestionAsked().get(i).getRoleName());
                                        getdata.setStvideoUrl(getDetailsResponse.getData().getLstQuestionAsked().get(i).getVideoUrl());
                                        getdata.setUserProfileImage(getDetailsResponse.getData().getLstQuestionAsked().get(i).getUserProfileImage());
                                        getdata.setFeedViewCount(String.valueOf(getDetailsResponse.getData().getLstQuestionAsked().get(i).getFeedViewCount()));
                                        getdata.setSubjectNameDisp(getDetailsResponse.getData().getLstQuestionAsked().get(i).getSubjectNameDisp());
                                        getdata.setIsCreateByUser(getDetailsResponse.getData().getLstQuestionAsked().get(i).getIsFeedCreatedByUser());
                                        questionList.add(getdata);
                                    }
                                    communityQuestionAskAdapter.notifyDataSetChanged();
                                }else{
                                    loading = true;
                                    // The no-data view is shown only when nothing at all has been
                                    // loaded. If earlier pages brought rows, an empty later page
                                    // hides it.
                                    if (questionList.size() == 0) {
                                        noDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataFound.setVisibility(View.GONE);
                                    }
                                }
                            }
                            break;
                            case 401:
                                Utility.logout(getActivity());
                                break;
                            case 500:
                                if (questionList.size() == 0) {
                                    noDataFound.setVisibility(View.VISIBLE);
                                } else {
                                    noDataFound.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<RfCommunityStats> call, Throwable t) {
                        if(progressDialog!=null){
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }
                });


    }

    /**
     * The retry button of the dialog registered in showAlertInternet triggers no action in this
     * fragment.
     */
    @Override
    public void onRetryClick() {
    }

}
