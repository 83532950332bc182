/*
 * Shows the feed items returned in the community stats answer-given list as a paged list, and lets
 * the user like, unlike, comment on, share and open each one. The first page is requested while
 * the view is built, using the board, medium and class ids from Preference. Scrolling to the end
 * requests the next page, gated by the loading flag and the page counter, and each response's
 * items become FeedData rows appended to questionList. Row taps arrive as adapter callbacks with a
 * position that indexes questionList, and are used to build share text, open detail, comment or
 * video screens, or send like requests. Screens opened for a result store the row in positionIdex
 * first, so onActivityResult knows which row's counts to overwrite.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.FeedDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedBlockDetails;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedLisDetails;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.CommentActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.videodetails.FeedVideoDetails;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.adapter.CommunityAnswerGivenAdapter;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcommunitystats.RfCommunityStats;
import com.velvitec.smartstudy.repository.pojo.rffeedlistdata.FeedList;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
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

/**
 * Acts as the adapter's click listener for every row action and as the callback target of
 * LikeDisLikeMethod; each callback's position must be a valid index into questionList.
 */
public class AnswerGivenFragment extends Fragment implements CommunityAnswerGivenAdapter.onRecyclerViewItemClickListener,
        LikeDisLikeMethod.CommunitLikeDisLikeInterFace {
    RecyclerView recyclerViewAnswer;
    /**
     * Adapter built over questionList; each change made to that list here is followed by a notify
     * call on this adapter.
     */
    CommunityAnswerGivenAdapter communityQuestionAskAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Source of the auth header and of the board, medium and class ids sent with each list
     * request.
     */
    Preference preference;
    RfApi apiInterface;
    /**
     * Scroll snapshot read on each downward scroll: rows on screen, rows in the adapter, and the
     * index of the first visible row.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    ProgressDialog progressDialog;
    /**
     * Page number last requested by scrolling; it stays 0 until a second page is requested, and it
     * is what CommentActivity receives as its page extra.
     */
    private int pageIndexing;
    /**
     * Row whose detail, comment or video screen was opened last; onActivityResult writes the
     * returned counts into this row.
     */
    private int positionIdex = 0;
    /**
     * Set just before each like request, true for a like and false for an unlike; LikeDisLike
     * copies it when it is built.
     */
    boolean isLike;
    /**
     * Rows shown by the list; rows are only ever appended from page results, then changed in place
     * by like replies and activity results.
     */
    ArrayList<FeedData> questionList;
    ArrayList<FeedData> communityAnswerGivenArrayList;
    private int commentCheckActivity = 1;
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Panel shown when no rows exist after an empty page or a server error.
     */
    RelativeLayout noDataFound;
    /**
     * Like helper used only by the answer like and unlike handlers; it reports back through
     * likeDislikeCommontMenthod.
     */
    LikeDisLikeMethod likeDisLikeMethod;
    /**
     * Paging gate: true while a request is outstanding or once paging has stopped. A 200 reply
     * with a body sets it false, an empty or unsuccessful page sets it back to true, and the
     * offline branch of the scroll listener reopens it.
     */
    private boolean loading = true;
    /**
     * Text fields for the list request; getData builds them once and every later page reuses them,
     * with only pageIndex replaced.
     */
    private RequestBody classId_m, mediumId_m, boardId_m, pageIndex;
    /**
     * Next page number as an int; it starts at 1, and any value other than 1 also makes the list
     * request show a progress dialog.
     */
    private int page = 1;
    /**
     * View count of the row whose video screen was opened, kept so the result can store it plus
     * one.
     */
    private int viewCount;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static int REQUEST_CODE_COMMENT_ANSWER = 4;
    public static int REQUEST_CODE_COMMENT_SHARE_TIP = 3;
    public static int REQUEST_VIDEO_PLAY = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies both the list with id recyclerViewQuestion and the noDataFound
        // panel.
        View view = inflater.inflate(R.layout.fragment_question_ask, container, false);
        // Sets up the list and sends the first page request before the view is returned.
        initilized(view);
        // The shared controller on SplashActivity is created here if it is still null, so
        // insertDataActivity always has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    private void initilized(View v) {
        // Retrofit service shared by the list request and the like requests.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        noDataFound = (RelativeLayout) v.findViewById(R.id.noDataFound);
        recyclerViewAnswer = (RecyclerView) v.findViewById(R.id.recyclerViewQuestion);
        preference = Preference.getInstance(getActivity());
        // Created before the adapter, which is handed this list.
        questionList = new ArrayList<>();
        // Runs setUpRecyclerView, which assigns layoutManager; the scroll listener below reads
        // layoutManager, so this call must come first.
        getBundleData();
        // Loads the next page once the list is scrolled down to its end
        recyclerViewAnswer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list.
                if (dy > 0) {
                    disposable = new CompositeDisposable();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        // End test: rows on screen plus the first visible index reach the total.
                        // Example: 5 rows visible from index 15 with 20 rows gives 20 >= 20, so
                        // page 2 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Closed before the request so that further scroll events do not start
                            // a second request for the same page.
                            loading = true;
                            page = page + 1;
                            pageIndexing = page;
                            pageIndex = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pageIndexing));
                            if (Utility.checkInternetConnection(getActivity())) {
                                try {
                                    // The board, medium and class bodies are the ones getData
                                    // built; only pageIndex changes.
                                    getCommunitystatsList(preference.getHeader(), boardId_m, mediumId_m, classId_m, pageIndex);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // Offline: the gate is reopened and the counter rolled back, so
                                // the same page is tried again on a later scroll.
                                loading = false;
                                page = page - 1;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the text/plain request fields from the stored ids and requests page 1. Any exception
     * is printed and dropped, which leaves the list empty.
     */
    private void getData() {
        try {
            boardId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId());
            mediumId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId());
            classId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getClassId());
            pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
            getCommunitystatsList(preference.getHeader(), boardId_m, mediumId_m, classId_m, pageIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only forwards to setUpRecyclerView; no bundle is read.
     */
    private void getBundleData() {
        setUpRecyclerView();
    }

    /**
     * Order matters here: likeDisLikeMethod must exist before setUpAdapter registers this fragment
     * with it, and the adapter must be set before the first response adds rows.
     */
    private void setUpRecyclerView() {
        likeDisLikeMethod = new LikeDisLikeMethod(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAnswer.setLayoutManager(layoutManager);
        recyclerViewAnswer.setNestedScrollingEnabled(true);
        recyclerViewAnswer.setHasFixedSize(true);
        setUpAdapter();
        getData();
    }

    /**
     * Registers this fragment for every row action the adapter offers on question, answer, video
     * and block rows; one instance handles them all and tells rows apart only by position.
     */
    private void setUpAdapter() {
        communityQuestionAskAdapter = new CommunityAnswerGivenAdapter(getActivity(), questionList);
        recyclerViewAnswer.setAdapter(communityQuestionAskAdapter);
        communityQuestionAskAdapter.setViewAnsstatusItemClickListener(this);
        communityQuestionAskAdapter.setViewReadMoreSharetipItemClickListener(this);
        communityQuestionAskAdapter.setViewAnssShareItemClickListener(this);
        communityQuestionAskAdapter.setViewAnsImageItemClickListener(this);
        communityQuestionAskAdapter.setViewLikeItemClickListener(this);
        communityQuestionAskAdapter.setViewUnLikeItemClickListener(this);
        communityQuestionAskAdapter.setViewOuestionImageItemClickListener(this);

        // Makes likeDislikeCommontMenthod the callback for likes sent through likeDisLikeMethod.
        likeDisLikeMethod.setFeedcommunityDataList(this);
        communityQuestionAskAdapter.setViewLikeAnsItemClickListener(this);
        communityQuestionAskAdapter.setViewUnLikeAnsItemClickListener(this);
        communityQuestionAskAdapter.setViewAnsImageItemClickListener(this);
        communityQuestionAskAdapter.setViewAnsbuttonItemClickListener(this);
        communityQuestionAskAdapter.setViewAnsstatusItemClickListener(this);
        communityQuestionAskAdapter.setViewCommentItemClickListener(this);
        communityQuestionAskAdapter.setViewSharetipItemClickListener(this);

        communityQuestionAskAdapter.setViewFiltercommentVideoItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterUnLikeVideoItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterLikeVideoItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterVideoPlayItemClickListener(this);

        communityQuestionAskAdapter.setViewFiltercommentBlockItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterLikeBlockItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterUnLikeBlockItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterImageBlockItemClickListener(this);
        communityQuestionAskAdapter.setViewReadMoreAnsItemClickListener(this);
        communityQuestionAskAdapter.setViewReadMoreSharetipItemClickListener(this);
        communityQuestionAskAdapter.setViewFilterShareVideoItemClickListener(this);

        communityQuestionAskAdapter.setViewShareBlockFilterItemClickListener(this);
    }

    /**
     * Sends a like only when getLikebyCurrentUser is "0", so tapping a row that is already liked
     * does nothing. The request runs through the LikeDisLike task with type "1" and grid type
     * "question"; when offline, the internet dialog is shown instead.
     */
    @Override
    public void onItemLikeClicklisntener(View v, int pos) {
        if (Utility.checkInternetConnection(getActivity())) {
            String feedId = questionList.get(pos).getFeedID();
            questionList.get(pos).getUserID();
            // Must be set before the task is built, because the constructor copies it.
            isLike = true;
            if (questionList.get(pos).getLikebyCurrentUser().equals("0")) {
                LikeDisLike likeDisLike = new LikeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question");
                likeDisLike.execute();
            }
        } else {
            showAlertInternet();
        }
    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(getActivity());
    }

    /**
     * Mirror of the like handler: it sends an unlike, with isLike false, only when
     * getUnLikeCurretUser is "0".
     */
    @Override
    public void onItemUnLikeClicklisntener(View v, int pos) {
        if (Utility.checkInternetConnection(getActivity())) {
            String feedId = questionList.get(pos).getFeedID();
            isLike = false;
            if (questionList.get(pos).getUnLikeCurretUser().equals("0")) {
                LikeDisLike likeDisLike = new LikeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question");
                likeDisLike.execute();
            }
        } else {
            showAlertInternet();
        }
    }

    /**
     * Opens FeedLisDetails with the row's title, content, image, role name and feed id under the
     * tip header; no result is awaited.
     */
    @Override
    public void onItemQuestionImageClicklisntener(View v, int pos) {
        Intent resultint = new Intent(getActivity(), FeedLisDetails.class);
        resultint.putExtra("title", questionList.get(pos).getPromotionTitle());
        resultint.putExtra("details", questionList.get(pos).getFeedContent());
        resultint.putExtra("image", questionList.get(pos).getPrimaryImage());
        resultint.putExtra("roll", questionList.get(pos).getRollName());
        resultint.putExtra("feedID", questionList.get(pos).getFeedID());
        resultint.putExtra("header", getResources().getString(R.string.header_Tip_Suggestion));
        startActivity(resultint);
    }

    /**
     * Opens the same screen with the same extras as the question image tap.
     */
    @Override
    public void onItemReadMoreShareClicklisntener(View v, int pos) {
        Intent resultint = new Intent(getActivity(), FeedLisDetails.class);
        resultint.putExtra("title", questionList.get(pos).getPromotionTitle());
        resultint.putExtra("details", questionList.get(pos).getFeedContent());
        resultint.putExtra("image", questionList.get(pos).getPrimaryImage());
        resultint.putExtra("roll", questionList.get(pos).getRollName());
        resultint.putExtra("feedID", questionList.get(pos).getFeedID());
        resultint.putExtra("header", getResources().getString(R.string.header_Tip_Suggestion));
        startActivity(resultint);
    }

    @Override
    public void onItemmenuTipClicklisntener(View v, int pos) {

    }

    /**
     * Share text is the block title string, the store URL and a newline, followed by the title and
     * content joined by a newline and converted from HTML; the row's primary image is shared with
     * it.
     */
    @Override
    public void onItemShareTipClicklisntener(View v, int pos) {
        String extrText = getResources().getString(R.string.shareBlockTitle) + Constant.playStoreUrl + "\n"
                + Utility.convertHtmlString(questionList.get(pos).getPromotionTitle()
                + "\n" + questionList.get(pos).getFeedContent());
        Utility.shareContent(getActivity(), extrText, questionList.get(pos).getPrimaryImage());
    }

    /**
     * Opens comments for a result, storing positionIdex first so the returned comment count lands
     * on this row. The page extra carries pageIndexing, which is still 0 unless a later page has
     * been loaded.
     */
    @Override
    public void onItemCommentClicklisntener(View v, int pos) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", questionList.get(pos).getFeedID());
        intent.putExtra("page", String.valueOf(pageIndexing));
        intent.putExtra("commentAnswer", "1");
        intent.putExtra("position", String.valueOf(pos));
        intent.putExtra("commentCount", String.valueOf(questionList.get(pos).getCommentCount()));
        positionIdex = pos;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Answer likes go through likeDisLikeMethod together with questionList rather than through the
     * LikeDisLike task. When offline, nothing happens and no dialog is shown. The reply comes back
     * through likeDislikeCommontMenthod.
     */
    @Override
    public void onItemLikeAnsClicklisntener(View v, int pos) {
        isLike = true;
        String feedId = questionList.get(pos).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            if (questionList.get(pos).getLikebyCurrentUser().equals("0")) {
                likeDisLikeMethod.likeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question", questionList);
            }
        }
    }

    /**
     * Unlike counterpart of the answer like; it is sent only when getUnLikeCurretUser is "0".
     */
    @Override
    public void onItemUnLikeAnsClicklisntener(View v, int pos) {
        if (Utility.checkInternetConnection(getActivity())) {
            String feedId = questionList.get(pos).getFeedID();
            isLike = false;
            if (questionList.get(pos).getUnLikeCurretUser().equals("0")) {
                likeDisLikeMethod.likeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question", questionList);
            }
        }
    }

    /**
     * Opens FeedDetailsActivity with the question's fields and an empty page extra; the screen
     * returns through REQUEST_CODE_COMMENT_ANSWER with the new comment count for row positionIdex.
     */
    @Override
    public void onItemAnsStatusClicklisntener(View v, int pos) {
        Intent intent = new Intent(getActivity(), FeedDetailsActivity.class);
        intent.putExtra("feedID", questionList.get(pos).getFeedID());
        intent.putExtra("name", questionList.get(pos).getUserName());
        intent.putExtra("quest", questionList.get(pos).getFeedContent());
        intent.putExtra("questImage", questionList.get(pos).getPrimaryImage());
        intent.putExtra("time", questionList.get(pos).getCreatedDateTime());
        intent.putExtra("roll", questionList.get(pos).getRollName());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        intent.putExtra("profile", questionList.get(pos).getUserProfileImage());
        intent.putExtra("page", "");
        intent.putExtra("commentAnswer", "1");
        intent.putExtra("position", String.valueOf(pos));
        intent.putExtra("commentCount", String.valueOf(questionList.get(pos).getCommentCount()));
        positionIdex = pos;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_ANSWER);
    }

    /**
     * Same as the question read-more tap, but under the question-answer header.
     */
    @Override
    public void onItemReadMoreAnsClicklisntener(View v, int pos) {
        Intent resultint = new Intent(getActivity(), FeedLisDetails.class);
        resultint.putExtra("title", questionList.get(pos).getPromotionTitle());
        resultint.putExtra("details", questionList.get(pos).getFeedContent());
        resultint.putExtra("image", questionList.get(pos).getPrimaryImage());
        resultint.putExtra("roll", questionList.get(pos).getRollName());
        resultint.putExtra("feedID", questionList.get(pos).getFeedID());
        resultint.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        startActivity(resultint);
    }

    /**
     * Share text here carries only the feed content, not the title.
     */
    @Override
    public void onItemShareAnsClicklisntener(View v, int pos) {
        String extrText = getResources().getString(R.string.shareQuestionTitle) + Constant.playStoreUrl + "\n"
                + Utility.convertHtmlString(questionList.get(pos).getFeedContent());
        Utility.shareContent(getActivity(), extrText, questionList.get(pos).getPrimaryImage());
    }

    /**
     * Unlike the answer comment path, this sends no page or commentAnswer extras; the result still
     * updates this row's comment count.
     */
    @Override
    public void onItemFilterVideoCommentClicklisntener(View v, int pos) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", questionList.get(pos).getFeedID());
        intent.putExtra("position", String.valueOf(pos));
        intent.putExtra("commentCount", String.valueOf(questionList.get(pos).getCommentCount()));
        positionIdex = pos;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Video rows send likes through the same LikeDisLike task and grid type as question rows.
     */
    @Override
    public void onItemFilterVideolikeClicklisntener(View v, int pos) {
        String feedId = questionList.get(pos).getFeedID();
        isLike = true;
        if (Utility.checkInternetConnection(getActivity())) {
            if (questionList.get(pos).getLikebyCurrentUser().equals("0")) {
                LikeDisLike likeDisLike = new LikeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question");
                likeDisLike.execute();
            }
        } else {
            showAlertInternet();
        }
    }

    @Override
    public void onItemFilterVideoUnlikeClicklisntener(View v, int pos) {
        String feedId = questionList.get(pos).getFeedID();
        isLike = false;
        if (Utility.checkInternetConnection(getActivity())) {
            if (questionList.get(pos).getUnLikeCurretUser().equals("0")) {
                LikeDisLike likeDisLike = new LikeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question");
                likeDisLike.execute();
            }
        } else {
            showAlertInternet();
        }
    }

    /**
     * Passes the row's like state and counts so the video screen can show and change them, and
     * onActivityResult copies them back on return. The stored view count is parsed here, so it
     * must be a decimal integer string.
     */
    @Override
    public void onItemFilterVideoPlayClicklisntener(View v, int pos) {
        Intent intent = new Intent(getActivity(), FeedVideoDetails.class);
        intent.putExtra("videourl", questionList.get(pos).getStvideoUrl());
        intent.putExtra("title", questionList.get(pos).getPromotionTitle());
        intent.putExtra("feedID", questionList.get(pos).getFeedID());
        intent.putExtra("currentLikeStatus", questionList.get(pos).getLikebyCurrentUser());
        intent.putExtra("currentUnLikeStatus", questionList.get(pos).getUnLikeCurretUser());
        intent.putExtra("likeCount", questionList.get(pos).getLikeCount());
        intent.putExtra("UnlikeCount", questionList.get(pos).getUnLikeCount());
        intent.putExtra("view", questionList.get(pos).getFeedViewCount());
        intent.putExtra("commentCount", String.valueOf(questionList.get(pos).getCommentCount()));
        positionIdex = pos;
        // Saved now and raised by one on return; for example, "12" becomes 13 after the video
        // screen closes.
        viewCount = Integer.parseInt(questionList.get(pos).getFeedViewCount());
        startActivityForResult(intent, REQUEST_VIDEO_PLAY);
    }

    /**
     * The shared image is a thumbnail derived from the video URL rather than the row's primary
     * image.
     */
    @Override
    public void onItemFilterVideoShareClicklisntener(View v, int pos) {
        String thumnailUrl = Utility.getYoutubeThumbnailUrlFromVideoUrl(questionList.get(pos).getStvideoUrl());
        String extrText = getResources().getString(R.string.shareVideoTitle) + Constant.playStoreUrl + "\n"
                + Utility.convertHtmlString(questionList.get(pos).getPromotionTitle()
                + "\n" + questionList.get(pos).getFeedContent());
        Utility.shareContent(getActivity(), extrText, thumnailUrl);
    }

    /**
     * Block rows follow the same like rules as question rows.
     */
    @Override
    public void onItemFilterBlockLikeClicklisntener(View v, int pos) {
        isLike = true;
        String feedId = questionList.get(pos).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            if (questionList.get(pos).getLikebyCurrentUser().equals("0")) {
                LikeDisLike likeDisLike = new LikeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question");
                likeDisLike.execute();
            }
        } else {
            showAlertInternet();
        }
    }

    /**
     * Block unlike follows the same rules as the question unlike.
     */
    @Override
    public void onItemFilterBlockUnLikeClicklisntener(View v, int pos) {
        isLike = false;
        String feedId = questionList.get(pos).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            if (questionList.get(pos).getUnLikeCurretUser().equals("0")) {
                LikeDisLike likeDisLike = new LikeDisLike(preference.getHeader(), feedId, "1", isLike, pos, "question");
                likeDisLike.execute();
            }
        } else {
            showAlertInternet();
        }
    }

    /**
     * Builds the same share text as the tip share, but from the block share callback.
     */
    @Override
    public void onItemFilterBlockShareClicklisntener(View v, int pos) {
        String extrText = getResources().getString(R.string.shareBlockTitle) + Constant.playStoreUrl + "\n"
                + Utility.convertHtmlString(questionList.get(pos).getPromotionTitle()
                + "\n" + questionList.get(pos).getFeedContent());
        Utility.shareContent(getActivity(), extrText, questionList.get(pos).getPrimaryImage());
    }

    /**
     * Opens FeedBlockDetails under the block header; nothing is returned.
     */
    @Override
    public void onItemFilterImageBlockShareClicklisntener(View v, int pos) {
        Intent resultint = new Intent(getActivity(), FeedBlockDetails.class);
        resultint.putExtra("title", questionList.get(pos).getPromotionTitle());
        resultint.putExtra("details", questionList.get(pos).getFeedContent());
        resultint.putExtra("image", questionList.get(pos).getPrimaryImage());
        resultint.putExtra("roll", questionList.get(pos).getRollName());
        resultint.putExtra("feedID", questionList.get(pos).getFeedID());
        resultint.putExtra("header", getResources().getString(R.string.header_block));
        startActivity(resultint);
    }

    /**
     * Launches comments the same way as the video comment path.
     */
    @Override
    public void onItemFilterCommentBlockClicklisntener(View v, int pos) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", questionList.get(pos).getFeedID());
        intent.putExtra("position", String.valueOf(pos));
        intent.putExtra("commentCount", String.valueOf(questionList.get(pos).getCommentCount()));
        positionIdex = pos;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * LikeDisLikeMethod hands back questionList itself, already updated in place; this redraws
     * every row.
     */
    @Override
    public void likeDislikeCommontMenthod(ArrayList<FeedData> feedDataList) {
        communityQuestionAskAdapter.notifyDataSetChanged();
    }

    /**
     * Both comment request codes are handled the same way: when data comes back, its commentCount
     * extra replaces the count on row positionIdex and only that row is redrawn. The result code
     * is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMMENT_ANSWER) {
            if (data != null) {
                // Any exception here, such as positionIdex no longer indexing a row, is printed
                // and the row is left as it was.
                try {
                    String commentCounts = data.getStringExtra("commentCount");
                    questionList.get(positionIdex).setCommentCount(String.valueOf(commentCounts));
                    communityQuestionAskAdapter.notifyItemChanged(positionIdex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == REQUEST_CODE_COMMENT_SHARE_TIP) {
            if (data != null) {
                try {
                    String commentCounts = data.getStringExtra("commentCount");
                    questionList.get(positionIdex).setCommentCount(String.valueOf(commentCounts));
                    communityQuestionAskAdapter.notifyItemChanged(positionIdex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // On return from the video screen, copies the comment, like and unlike counts and both
        // current-user flags from the extras, and stores the saved view count plus one.
        if (requestCode == REQUEST_VIDEO_PLAY) {
            String commentCounts = data.getStringExtra("commentCount");
            String likeCounts = data.getStringExtra("likeCount");
            String unlikeCounts = data.getStringExtra("unlikeCount");
            String cuurrentLIke = data.getStringExtra("currentLikeStatus");
            String cuurrentunLIke = data.getStringExtra("currentUnLikeStatus");
            viewCount = viewCount + 1;
            questionList.get(positionIdex).setCommentCount(String.valueOf(commentCounts));
            questionList.get(positionIdex).setLikeCount(String.valueOf(likeCounts));
            questionList.get(positionIdex).setUnLikeCount(String.valueOf(unlikeCounts));
            questionList.get(positionIdex).setLikebyCurrentUser(String.valueOf(cuurrentLIke));
            questionList.get(positionIdex).setUnLikeCurretUser(String.valueOf(cuurrentunLIke));
            questionList.get(positionIdex).setFeedViewCount(String.valueOf(viewCount));
            communityQuestionAskAdapter.notifyItemChanged(positionIdex);
        }
    }

    /**
     * Requests one page of the community stats list and appends its answer-given items to
     * questionList. The int field page, not the parameter of the same name, decides whether a
     * blocking progress dialog is shown, so the first page loads without one.
     */
    public void getCommunitystatsList(String authToken1,
                                      RequestBody boardId,
                                      RequestBody mediumId,
                                      RequestBody classId,
                                      RequestBody page) {
        // this.page is the int field; the parameter named page is the request body.
        if (this.page != 1) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        Call<RfCommunityStats> call = apiInterface.getCommunityStatsList(authToken1,
                boardId,
                mediumId,
                classId,
                page);

        call.enqueue(new Callback<RfCommunityStats>() {
            @Override
            public void onResponse(Call<RfCommunityStats> call, Response<RfCommunityStats> response) {
                // Dismissed before the status check, so the dialog closes whatever the status is.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                RfCommunityStats tokenData = response.body();
                int statusCode = response.code();
                switch (statusCode) {

                    case 200:
                        // With a null body, loading stays true, so scrolling requests no more
                        // pages.
                        if (tokenData == null)
                            return;
                        if (AnswerGivenFragment.this.page != 1) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                        // Reopens paging; it is set back to true below if this page turns out
                        // empty.
                        loading = false;
                        // A page counts only when success is true and the answer list is
                        // non-empty.
                        if (tokenData != null && tokenData.getSuccess() != null && tokenData.getSuccess()
                                && tokenData.getData().getLstAnwerGiven().size() > 0) {
                            // Each server item is copied field by field into a new FeedData.
                            // Counts and the current-user flags are stored as strings via
                            // String.valueOf; the like handlers later compare these strings with
                            // "0" and "1" and parse the counts with Integer.valueOf.
                            for (int i = 0; i < tokenData.getData().getLstAnwerGiven().size(); i++) {
                                FeedData data = new FeedData();
                                data.setUserName(tokenData.getData().getLstAnwerGiven().get(i).getUserName());
                                data.setUnLikeCount(String.valueOf(tokenData.getData().getLstAnwerGiven().get(i).getDisLikeCount()));
                                data.setLikeCount(String.valueOf(tokenData.getData().getLstAnwerGiven().get(i).getLikeCount()));
                                data.setFeedType(tokenData.getData().getLstAnwerGiven().get(i).getFeedTypeId());
                                data.setLikebyCurrentUser(String.valueOf(tokenData.getData().getLstAnwerGiven().get(i).getIsLikedByCurrentUser()));
                                data.setUnLikeCurretUser(String.valueOf(tokenData.getData().getLstAnwerGiven().get(i).getIsDisLikedByCurrentUser()));
                                data.setFeedID(tokenData.getData().getLstAnwerGiven().get(i).getFeedId());
                                data.setUserID(tokenData.getData().getLstAnwerGiven().get(i).getUserId());
                                data.setPromotionTitle(tokenData.getData().getLstAnwerGiven().get(i).getFeedTitle());
                                data.setCreatedDateTime(tokenData.getData().getLstAnwerGiven().get(i).getSystemDateTimeFormat());
                                data.setPrimaryImage(tokenData.getData().getLstAnwerGiven().get(i).getPrimaryImage());
                                data.setCommentCount(String.valueOf(tokenData.getData().getLstAnwerGiven().get(i).getCommentCount()));
                                data.setFeedContent(tokenData.getData().getLstAnwerGiven().get(i).getFeedContent());
                                data.setRollName(tokenData.getData().getLstAnwerGiven().get(i).getRoleName());
                                data.setStvideoUrl(tokenData.getData().getLstAnwerGiven().get(i).getVideoUrl());
                                data.setUserProfileImage(tokenData.getData().getLstAnwerGiven().get(i).getUserProfileImage());
                                data.setFeedViewCount(String.valueOf(tokenData.getData().getLstAnwerGiven().get(i).getFeedViewCount()));
                                data.setSubjectNameDisp(tokenData.getData().getLstAnwerGiven().get(i).getSubjectNameDisp());
                                data.setIsCreateByUser(tokenData.getData().getLstAnwerGiven().get(i).getIsFeedCreatedByUser());
                                // Rows are appended, so rows from earlier pages keep their
                                // positions.
                                questionList.add(data);
                            }
                            communityQuestionAskAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or unsuccessful page ends paging; the empty panel is shown
                            // only if no row has loaded at all.
                            loading = true;
                            if (questionList.size() == 0) {
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                noDataFound.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 401:
                        // An unauthorized reply ends the session through Utility.logout.
                        Utility.logout(getActivity());
                        break;
                    case 500:
                        // A server error leaves loading true, so paging stops; the panel shows
                        // only if the list has no rows.
                        if (questionList.size() == 0) {
                            noDataFound.setVisibility(View.VISIBLE);
                        } else {
                            noDataFound.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfCommunityStats> call, Throwable t) {
                // Failures are reported only for pages after the first, so a failed initial load
                // just leaves the list empty, and so does a screen left before the failure arrived.
                // loading stays true after any failure.
                if (AnswerGivenFragment.this.page != 1 && getActivity() != null) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }
        });
    }

    /**
     * AsyncTask wrapper around likeDisLike. Its arguments are copied at construction, so later
     * changes to the fragment's isLike do not affect a pending task. doInBackground only enqueues
     * the Retrofit call, so the reply is handled in the callback, not in this task.
     */
    public class LikeDisLike extends AsyncTask<Void, Void, Void> {
        String authToken;
        String feedId;
        String likeUnlikeType;
        boolean isLike;
        private int pos;
        String gridType;

        public LikeDisLike(String authToken, String feedId, String likeUnlikeType, boolean isLike, int pos, String gridType) {
            this.authToken = authToken;
            this.feedId = feedId;
            this.likeUnlikeType = likeUnlikeType;
            this.isLike = isLike;
            this.pos = pos;
            this.gridType = gridType;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            disposable = new CompositeDisposable();
            likeDisLike(authToken, feedId, likeUnlikeType, isLike, pos, gridType);
            return null;
        }
    }

    /**
     * Sends one like or unlike and, on a successful 200 reply, updates row pos according to the
     * server's message text, then redraws the list. Counts are parsed from the row's strings,
     * adjusted and stored back.
     */
    private void likeDisLike(String authToken, String feedId, String likeUnlikeType, boolean isLike, int pos, String gridType) {

        Call<LikedisLike> call = apiInterface.LikeDisLike(authToken, feedId, likeUnlikeType, isLike);
        call.enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike tokenData = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (tokenData != null && tokenData.getSuccess() != null && tokenData.getSuccess()) {
                            // Only the "question" grid type is handled, and every call in this
                            // class passes it.
                            if (gridType.equals("question")) {
                                // Switching from unliked to liked moves one vote across: an
                                // unliked row with 4 likes and 2 dislikes becomes 5 and 1. From
                                // the neutral state, only the like count rises.
                                if (tokenData.getMessage().equals("Liked Successfully.")) {
                                    if (questionList.get(pos).getUnLikeCurretUser().equals("1")) {
                                        questionList.get(pos).setLikebyCurrentUser("1");
                                        questionList.get(pos).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(questionList.get(pos).getLikeCount()) + 1;
                                        questionList.get(pos).setLikeCount(likeCount + "");
                                        int disLikeCount = Integer.valueOf(questionList.get(pos).getUnLikeCount()) - 1;
                                        questionList.get(pos).setUnLikeCount(disLikeCount + "");
                                    } else {
                                        questionList.get(pos).setLikebyCurrentUser("1");
                                        questionList.get(pos).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(questionList.get(pos).getLikeCount()) + 1;
                                        questionList.get(pos).setLikeCount(likeCount + "");
                                    }
                                }
                                // An already-liked reply changes no row state; the server message
                                // is shown as is.
                                if (tokenData.getMessage().equals("Already Liked.")) {
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), tokenData.getMessage());
                                }
                                // Matched without regard to case, unlike the other messages. From
                                // a liked row, likes drop by one and dislikes rise by one; from
                                // the neutral state, only dislikes rise.
                                if (tokenData.getMessage().equalsIgnoreCase("Unliked Successfully.")) {
                                    if (questionList.get(pos).getLikebyCurrentUser().equals("1")) {
                                        questionList.get(pos).setLikebyCurrentUser("0");
                                        questionList.get(pos).setUnLikeCurretUser("1");
                                        int likeCount = Integer.valueOf(questionList.get(pos).getLikeCount()) - 1;
                                        questionList.get(pos).setLikeCount(likeCount + "");
                                        int disLikeCount = Integer.valueOf(questionList.get(pos).getUnLikeCount()) + 1;
                                        questionList.get(pos).setUnLikeCount(disLikeCount + "");
                                    } else {
                                        questionList.get(pos).setLikebyCurrentUser("0");
                                        questionList.get(pos).setUnLikeCurretUser("1");
                                        int disLikeCount = Integer.valueOf(questionList.get(pos).getUnLikeCount()) + 1;
                                        questionList.get(pos).setUnLikeCount(disLikeCount + "");
                                    }
                                }
                                // An already-unliked reply sets the flags to match the server but
                                // leaves the counts unchanged.
                                if (tokenData.getMessage().equals("Already Unliked.")) {
                                    questionList.get(pos).setLikebyCurrentUser("0");
                                    questionList.get(pos).setUnLikeCurretUser("1");
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), tokenData.getMessage());
                                }
                            }

                            // The list is redrawn whether or not any message matched.
                            communityQuestionAskAdapter.notifyDataSetChanged();
                        } else {
                            // A 200 reply without success shows a generic error.
                            Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    case 401:
                        // An unauthorized reply logs out, as in the list request.
                        Utility.logout(getActivity());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {
            }
        });
    }
}
