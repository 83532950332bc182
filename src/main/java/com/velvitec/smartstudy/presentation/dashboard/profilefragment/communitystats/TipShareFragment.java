/*
 * Shows the community's shared tips as a paged list, asking the community-stats endpoint for one
 * page at a time and copying each returned tip into a FeedData row. Rows are appended to
 * questionList, and the same list object is handed to the adapter. Setup runs in a fixed chain:
 * onCreateView, initilized, setUpRecyclerView, setUpAdapter, then getData. This way the layout
 * manager and adapter exist before the first response arrives. A scroll listener fetches the next
 * page, guarded by the loading flag. Adapter clicks come back through the listener interfaces:
 * like and unlike go through LikeDisLikeMethod, and comments go through CommentActivity and
 * onActivityResult.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedLisDetails;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.CommentActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.adapter.CommunityShareTipAskAdapter;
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

public class TipShareFragment extends Fragment implements CommunityShareTipAskAdapter.onRecyclerViewItemClickListener, LikeDisLikeMethod.CommunitLikeDisLikeInterFace {
    private RecyclerView recyclerViewAnswer;
    /**
     * Single list shared with the adapter and with LikeDisLikeMethod; the positions the adapter
     * reports index into it, and pages are only ever appended to it.
     */
    ArrayList<FeedData> questionList;
    CommunityShareTipAskAdapter communityQuestionAskAdapter;
    LikeDisLikeMethod likeDisLikeMethod;
    RfApi apiInterface;
    /**
     * Built once in getData from the stored preferences and reused unchanged for every page
     * request, so only the page number differs between calls.
     */
    private RequestBody classId_m, mediumId_m, boardId_m;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt for every page from pageIndexing, because the endpoint takes the page as a
     * text/plain request body rather than an int.
     */
    private RequestBody pageIndex;
    private int pageIndexing;
    ProgressDialog progressDialog;
    RelativeLayout noDataFound;
    /**
     * Matched in onActivityResult to tell the comment screen's result apart from any other result.
     */
    public static int REQUEST_CODE_COMMENT_SHARE_TIP = 3;
    /**
     * Records which row opened the comment screen, since the result handler updates that row by
     * this index.
     */
    int positionIdex = 0;
    /**
     * Set to 7 before the comment screen is launched and checked for 7 when its result arrives.
     */
    int commentCheckActivity = 7;
    Preference preference;
    /**
     * Passed to likeDisLike to tell a like from an unlike, since both send the same "1" value.
     */
    boolean isLike;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_ask, container, false);
        // Builds the list, attaches the adapter and enqueues the first page request before the
        // view is returned.
        initilized(view);
        //Firebase
        if (SplashActivity.fireBaseDataController==null){
            SplashActivity.fireBaseDataController= FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    private int visibleItemCount,
            totalItemCount;

    /**
     * page starts at 1 to match the hard-coded "1" that getData sends, and only the scroll
     * listener moves it.
     */
    private int pastVisiblesItems, page = 1;

    /**
     * Starts true so scrolling cannot request page 2 until the first successful response sets it
     * false.
     */
    private boolean loading = true;


    @SuppressWarnings("ConstantConditions")
    private void initilized(View view) {
        apiInterface = ApiClient.getClient().create(RfApi.class);
        noDataFound = view.findViewById(R.id.noDataFound);
        likeDisLikeMethod = new LikeDisLikeMethod(getActivity());
        preference = Preference.getInstance(getActivity());
        recyclerViewAnswer = (RecyclerView) view.findViewById(R.id.recyclerViewQuestion);
        questionList = new ArrayList<>();
        // Despite its name, this call sets up the RecyclerView and fires the first request.
        getBundleData();
        recyclerViewAnswer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging; upward scrolls and layout passes with
                // dy of zero are ignored.
                if (dy > 0) //check for scroll down
                {
                    disposable = new CompositeDisposable();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Loads when the last visible row reaches the end of the list. For
                        // example, with 5 rows visible from position 15 and 20 rows in total, 5 +
                        // 15 = 20 is at least 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Set before the request so that further scroll events arriving before
                            // the response cannot enqueue the same page twice.
                            loading = true;
                            page++;
                            pageIndexing = page;
                            pageIndex = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pageIndexing));
                            if (Utility.checkInternetConnection(getActivity())) {
                                try {
                                    getCommunitystatsList(preference.getHeader(), boardId_m, mediumId_m, classId_m, pageIndex);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With no connection the counter is rolled back and paging is
                                // reopened, so the next downward scroll retries the same page
                                // number.
                                loading = false;
                                page--;
                            }
                        }
                    }
                }
            }
        });
    }

    private void getBundleData() {
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAnswer.setLayoutManager(layoutManager);
        recyclerViewAnswer.setNestedScrollingEnabled(false);
        recyclerViewAnswer.setHasFixedSize(true);
        setUpAdapter();
        getData();
    }

    private void setUpAdapter() {
        communityQuestionAskAdapter = new CommunityShareTipAskAdapter(getActivity(), questionList);
        recyclerViewAnswer.setAdapter(communityQuestionAskAdapter);
        communityQuestionAskAdapter.setViewAnsImageItemClickListener(this);
        communityQuestionAskAdapter.setViewAnssShareItemClickListener(this);
        communityQuestionAskAdapter.setViewReadMoreSharetipItemClickListener(this);
        communityQuestionAskAdapter.setViewOuestionImageItemClickListener(this);
        communityQuestionAskAdapter.setViewUnLikeItemClickListener(this);
        communityQuestionAskAdapter.setViewLikeItemClickListener(this);
        communityQuestionAskAdapter.setViewCommentItemClickListener(this);
        communityQuestionAskAdapter.setViewSharetipItemClickListener(this);
        // Registers this fragment as the receiver of like/unlike results, which arrive in
        // likeDislikeCommontMenthod.
        this.likeDisLikeMethod.setFeedcommunityDataList(this);
    }


    private void getData() {
        try {
            // The board, medium and class IDs come from Preference, and the page is fixed at "1".
            // Because page is still 1 here, getCommunitystatsList shows no progress dialog for
            // this first load.
            boardId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId());
            mediumId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId());
            classId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getClassId());
            pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
            getCommunitystatsList(preference.getHeader(), boardId_m, mediumId_m, classId_m, pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLikeClicklisntener(View view, int postion) {
        isLike = true;
        if (Utility.checkInternetConnection(getActivity())) {
            String feedId = questionList.get(postion).getFeedID();
            // Sends a like only when the current user has not already liked the row ("0"). The
            // list itself is passed along so LikeDisLikeMethod can update the row in place.
            if(questionList.get(postion).getLikebyCurrentUser().equals("0")) {
                likeDisLikeMethod.likeDisLike(preference.getHeader(), feedId, "1", isLike, postion, "question",questionList);
            }
        }
    }

    @Override
    public void onItemUnLikeClicklisntener(View view, int postion) {
        isLike = false;
        if (Utility.checkInternetConnection(getActivity())) {
            String feedId = questionList.get(postion).getFeedID();
            isLike = false;
            // Mirrors the like handler: the request goes out only when the row is not already
            // disliked, and isLike false is what marks it as an unlike.
            if(questionList.get(postion).getUnLikeCurretUser().equals("0")) {
                likeDisLikeMethod.likeDisLike(preference.getHeader(), feedId, "1", isLike, postion, "question",questionList);
            }
        }
    }

    @Override
    public void onItemQuestionImageClicklisntener(View view, int postion) {
        // Opens the detail screen with the row's title, content, image, role and feed ID, under
        // the tip-suggestion header.
        Intent intentMore = new Intent(getActivity(), FeedLisDetails.class);
        intentMore.putExtra("title", questionList.get(postion).getPromotionTitle());
        intentMore.putExtra("details", questionList.get(postion).getFeedContent());
        intentMore.putExtra("image", questionList.get(postion).getPrimaryImage());
        intentMore.putExtra("roll", questionList.get(postion).getRollName());
        intentMore.putExtra("feedID", questionList.get(postion).getFeedID());
        intentMore.putExtra("header", getResources().getString(R.string.header_Tip_Suggestion));
        startActivity(intentMore);
    }

    @Override
    public void onItemReadMoreShareClicklisntener(View view, int postion) {
        // Same extras and target as the image click, so both actions lead to an identical detail
        // screen.
        Intent intentMore = new Intent(getActivity(), FeedLisDetails.class);
        intentMore.putExtra("title", questionList.get(postion).getPromotionTitle());
        intentMore.putExtra("details", questionList.get(postion).getFeedContent());
        intentMore.putExtra("image", questionList.get(postion).getPrimaryImage());
        intentMore.putExtra("roll", questionList.get(postion).getRollName());
        intentMore.putExtra("feedID", questionList.get(postion).getFeedID());
        intentMore.putExtra("header", getResources().getString(R.string.header_Tip_Suggestion));
        startActivity(intentMore);
    }

    @Override
    public void onItemShareTipClicklisntener(View view, int postion) {
        // The share text is the share title, then the store URL and a newline, then the tip's
        // title and content run through HTML conversion. The row's primary image goes along as the
        // attachment.
        final String content = getResources().getString(R.string.shareBlockTitle) +
                Constant.playStoreUrl+"\n" +
                Utility.convertHtmlString(questionList.get(postion).getPromotionTitle() + "\n" +
                        "" + questionList.get(postion).getFeedContent());
        Utility.shareContent(getActivity(), content, questionList.get(postion).getPrimaryImage());
    }

    @Override
    public void onItemCommentClicklisntener(View view, int postion) {
        // Sends the feed ID, the position as a string and the current comment count, so the
        // comment screen can report back an updated count.
        Intent intent=new Intent(getActivity(),CommentActivity.class);
        intent.putExtra("feedID",questionList.get(postion).getFeedID());
        intent.putExtra("page","");
        intent.putExtra("commentAnswer","1");
        intent.putExtra("position",String.valueOf(postion));
        intent.putExtra("commentCount",String.valueOf(questionList.get(postion).getCommentCount()));

        // Both fields are set before launching because the result handler reads them rather than
        // the position extra.
        positionIdex = postion;
        commentCheckActivity = 7;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no intent, such as leaving the comment screen without a result, are
        // ignored.
        if (requestCode == REQUEST_CODE_COMMENT_SHARE_TIP) {
            if(data != null) {
                if(commentCheckActivity == 7) {
                    String commentCount = data.getStringExtra("commentCount");
                    // The row is marked changed just before its count is set. RecyclerView rebinds
                    // on a later layout pass, after this method returns, so the rebind picks up
                    // the new count.
                    communityQuestionAskAdapter.notifyItemChanged(positionIdex);
                    questionList.get(positionIdex).setCommentCount(String.valueOf(commentCount));

                }
            }
        }
    }

    @Override
    public void likeDislikeCommontMenthod(ArrayList<FeedData> feedDataArrayList) {
        // The rows handed back are questionList's own, already updated in place.
        communityQuestionAskAdapter.notifyDataSetChanged();
    }

    public void getCommunitystatsList(String usertokenValue, RequestBody boardId, RequestBody mediumId,
                                      RequestBody classId,
                                      RequestBody pageIndex) {
        // Only later pages show a blocking, non-cancelable dialog; the first load runs without
        // one.
        if (page != 1) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so they can touch views and the list directly.
        apiInterface.getCommunityStatsList(usertokenValue, boardId, mediumId, classId, pageIndex).enqueue(new Callback<RfCommunityStats>() {
            @Override
            public void onResponse(Call<RfCommunityStats> call, Response<RfCommunityStats> response) {
                // The dialog is dismissed before the status code is checked, so it closes for
                // every response code.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                RfCommunityStats result = response.body();

                // Only 200, 401 and 500 are handled, and any other code falls through with no
                // change.
                switch (response.code()) {
                    case 200:
                        // A 200 with no body returns here before loading is cleared, so paging
                        // stays blocked.
                        if (result == null) {
                            return;
                        }
                        // Reopens paging as soon as a usable body arrives.
                        loading = false;
                        if(result != null && result.getSuccess() != null && result.getSuccess()
                                && result.getData().getLstTipsShared().size() > 0) {
                            // Each tip is copied field by field into a new FeedData. Counts and
                            // like/dislike flags are stored as strings, which the like handlers
                            // later compare with "0".
                            for (int i = 0; i < result.getData().getLstTipsShared().size(); i++) {
                                FeedData feedAttributeResponse = new FeedData();
                                feedAttributeResponse.setUserName(result.getData().getLstTipsShared().get(i).getUserName());
                                feedAttributeResponse.setUnLikeCount(String.valueOf(result.getData().getLstTipsShared().get(i).getDisLikeCount()));
                                feedAttributeResponse.setLikeCount(String.valueOf(result.getData().getLstTipsShared().get(i).getLikeCount()));
                                feedAttributeResponse.setFeedType(result.getData().getLstTipsShared().get(i).getFeedTypeId());
                                feedAttributeResponse.setLikebyCurrentUser(String.valueOf(result.getData().getLstTipsShared().get(i).getIsLikedByCurrentUser()));
                                feedAttributeResponse.setUnLikeCurretUser(String.valueOf(result.getData().getLstTipsShared().get(i).getIsDisLikedByCurrentUser()));
                                feedAttributeResponse.setFeedID(result.getData().getLstTipsShared().get(i).getFeedId());
                                feedAttributeResponse.setUserID(result.getData().getLstTipsShared().get(i).getUserId());
                                feedAttributeResponse.setPromotionTitle(result.getData().getLstTipsShared().get(i).getFeedTitle());
                                feedAttributeResponse.setCreatedDateTime(result.getData().getLstTipsShared().get(i).getSystemDateTimeFormat());
                                feedAttributeResponse.setPrimaryImage(result.getData().getLstTipsShared().get(i).getPrimaryImage());
                                feedAttributeResponse.setCommentCount(String.valueOf(result.getData().getLstTipsShared().get(i).getCommentCount()));
                                feedAttributeResponse.setFeedContent(result.getData().getLstTipsShared().get(i).getFeedContent());
                                feedAttributeResponse.setRollName(result.getData().getLstTipsShared().get(i).getRoleName());
                                feedAttributeResponse.setStvideoUrl(result.getData().getLstTipsShared().get(i).getVideoUrl());
                                feedAttributeResponse.setUserProfileImage(result.getData().getLstTipsShared().get(i).getUserProfileImage());
                                feedAttributeResponse.setIsCreateByUser(result.getData().getLstTipsShared().get(i).getIsFeedCreatedByUser());
                                questionList.add(feedAttributeResponse);
                            }
                            // The adapter is refreshed once, after the whole page has been
                            // appended.
                            communityQuestionAskAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page or an unsuccessful reply marks the end of the list:
                            // loading stays true so scrolling stops requesting pages. The no-data
                            // view appears only if nothing has been loaded at all.
                            loading = true;
                            if(questionList.size() == 0) {
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                noDataFound.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 401:
                        // An unauthorized reply logs the user out instead of showing the list.
                        Utility.logout(getActivity());
                        break;
                    case 500:
                        // A server error shows the no-data view only when the list is still empty,
                        // and already loaded rows stay on screen.
                        if(questionList.size() == 0) {
                            noDataFound.setVisibility(View.VISIBLE);
                        } else {
                            noDataFound.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfCommunityStats> call, Throwable t) {
                // A screen left before the failure arrived has no activity to report it on.
                if (page != 1 && getActivity() != null) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // The error snackbar is attached to the activity's content root view, and the
                    // message comes from string resources.
                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }

            }


        });
    }

}
