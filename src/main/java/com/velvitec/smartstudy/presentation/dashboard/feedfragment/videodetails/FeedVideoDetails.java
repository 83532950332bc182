/*
 * Shows one feed video with its like and dislike counters and a paged comment list, and hands the
 * updated counts back to the caller when the user leaves. onCreate binds the views and the player,
 * then getData reads the launch intent, fills the header widgets, starts a view-count task and
 * requests page 1 of comments; a scroll listener asks for later pages. Sending, editing and
 * deleting comments and liking or disliking each go through a Retrofit call whose callback updates
 * the shared fields feedDetails, pageIndex, loading, commentCount, likeStatus and unlikeStatus.
 * The embedded player loads the video id extracted from the intent URL once it reports ready, and
 * fetches its title through RxJava. Editing takes two steps: a list item click stores the
 * position, the popup's edit choice fills the input and sets editAndSendQuestion, and the next
 * send carries the stored comment id.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.videodetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.FeedFragment;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.FeedCommentAdapter;
import com.velvitec.smartstudy.presentation.player.FullScreenManager;
import com.velvitec.smartstudy.presentation.player.YouTubeDataEndpoint;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcomment.RfComment;
import com.velvitec.smartstudy.repository.pojo.rfdeletcomment.RfDeleteComment;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.RfGetComment;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LstFeedLikeDisLikeCout;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.FeedDeleteAndEditPopup;
import com.velvitec.smartstudy.utility.FeedEditDeletePopup;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as click listener for its own back, send, like and dislike views, as retry handler for
 * the no-internet dialog, as item click listener for the comment adapter, and as receiver of the
 * popup's edit and delete choices.
 */
public class FeedVideoDetails extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick, FeedCommentAdapter.onRecylerViewClickListner, FeedEditDeletePopup {
    private YouTubePlayerView youTubePlayerView;
    private RecyclerView recycleViewCommentVideo;
    private ImageView im_likeVideo, im_unLikeVideo;
    private LinearLayout ll_like_video, ll_unlikevideo;
    private String videoTitle;
    RelativeLayout rl_header;
    ImageView im_back, im_camera;
    ProgressDialog progressDialog;
    LinearLayout im_send, ll_bottomView, linearLikeDislike;
    private EditText editCommit;
    FeedCommentAdapter feedCommentAdapter;
    boolean isLike;
    Preference preference;
    RfApi apiInterface;
    Context context;
    Disposable disposable;
    private Disposable titleDisposable;
    /**
     * Starts from the intent extra, or 0 when that extra is absent; it goes up by one for each new
     * comment, down by one for each delete, and is returned on exit.
     */
    int commentCount;
    String stfeedID;
    /**
     * Position of this item in the caller's list, as received in the intent; it is returned
     * unchanged so the caller can update that row.
     */
    String positionItem;
    String viewCount = "";
    YubtubeHelper yubtubeHelper;
    String videoUrl;
    /**
     * Built when the field is initialized, with this activity; entered and exited from the
     * player's fullscreen listener.
     */
    private FullScreenManager fullScreenManager = new FullScreenManager(this);
    TextView tx_header, tx_videoTitle, tx_view, tx_likeVideo, tx_dislikeVideo;
    FeedDeleteAndEditPopup feedDeleteAndEditPopup;
    /**
     * Holds "1" or "0", first from the intent and then from like/dislike responses; it is returned
     * to the caller on exit, as is unlikeStatus.
     */
    String likeStatus;
    String unlikeStatus;
    String likeCount;
    String unLikeCount;
    public static int REQUEST_VIDEO_PLAY = 7;
    /**
     * Comment id sent along with the text; while editAndSendQuestion is true it holds the id of
     * the comment being edited.
     */
    private String feedcommentID = "";
    /**
     * True from the moment the popup's edit choice is taken until a send succeeds.
     */
    private boolean editAndSendQuestion;
    LinearLayoutManager linearLayoutManager;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * While true, the scroll listener requests no new page. It starts true, so scrolling cannot
     * trigger a load before the first page has answered.
     */
    private boolean loading = true;
    /**
     * The 1-based page most recently requested.
     */
    int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    List<GetComment> feedDetails;
    /**
     * Adapter position of the comment last clicked, read by the edit and delete callbacks.
     */
    private int positionitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Must run before getData, which writes into the bound views and whose scroll listener and
        // comment callback use linearLayoutManager and feedCommentAdapter.
        initilized();
        getData();
        // Creates the shared controller when SplashActivity has not set it, so insertDataActivity
        // always has an instance to run on.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * Binds the views and creates the API client, the popup and the comment list. feedDetails is
     * created before setDataRecycleView passes it to the adapter.
     */
    private void initilized() {
        context = this;
        apiInterface = ApiClient.getClient().create(RfApi.class);
        feedDeleteAndEditPopup = new FeedDeleteAndEditPopup(context, this);
        feedDetails = new ArrayList<>();
        editCommit = findViewById(R.id.editCommit);
        im_send = findViewById(R.id.im_send);
        ll_like_video = findViewById(R.id.ll_like_video);
        ll_unlikevideo = findViewById(R.id.ll_unlikevideo);
        recycleViewCommentVideo = findViewById(R.id.recycleViewCommentVideo);
        rl_header = findViewById(R.id.rl_header);
        tx_header = findViewById(R.id.tvTitleHeader);
        tx_videoTitle = findViewById(R.id.tx_videoTitle);
        tx_view = findViewById(R.id.tx_view);
        tx_likeVideo = findViewById(R.id.tx_likeVideo);
        tx_dislikeVideo = findViewById(R.id.tx_dislikeVideo);
        im_back = findViewById(R.id.im_back);
        im_camera = findViewById(R.id.im_camera);
        im_likeVideo = findViewById(R.id.im_likeVideo);
        im_unLikeVideo = findViewById(R.id.im_unLikeVideo);
        linearLikeDislike = findViewById(R.id.linearLikeDislike);
        ll_bottomView = findViewById(R.id.ll_bottomView);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.getPlayerUIController().showVideoTitle(false);
        youTubePlayerView.getPlayerUIController().showYouTubeButton(false);
        im_camera.setVisibility(View.GONE);
        buttonClickListener();
        initYouTubePlayerView();
        setDataRecycleView();
    }

    private void getData() {
        stfeedID = getIntent().getStringExtra("feedID");
        if (getIntent().getStringExtra("commentCount") != null) {
            // Parsed from a string extra; Integer.valueOf throws NumberFormatException if the text
            // is not a number.
            commentCount = Integer.valueOf(getIntent().getStringExtra("commentCount"));
        } else {
            commentCount = 0;
        }
        positionItem = getIntent().getStringExtra("position");
        yubtubeHelper = new YubtubeHelper(this);
        preference = Preference.getInstance(this);
        // Holds the video id extracted from the URL extra, not the URL itself; loadVideo receives
        // it as videoId.
        videoUrl = yubtubeHelper.extractVideoIdFromUrl(getIntent().getStringExtra("videourl"));
        videoTitle = getIntent().getStringExtra("title");
        stfeedID = getIntent().getStringExtra("feedID");
        viewCount = getIntent().getStringExtra("view");
        likeCount = getIntent().getStringExtra("likeCount");
        unLikeCount = getIntent().getStringExtra("UnlikeCount");
        likeStatus = getIntent().getStringExtra("currentLikeStatus");
        unlikeStatus = getIntent().getStringExtra("currentUnLikeStatus");
        tx_likeVideo.setText(likeCount);
        tx_dislikeVideo.setText(unLikeCount);
        tx_videoTitle.setText(videoTitle);
        // For example, a view extra of "120" is shown as "120 views".
        tx_view.setText(viewCount + " views");
        // Starts the view-count task with the auth header and feed id; this screen does not read
        // its result.
        new YubtubeHelper.ViewCount(preference.getHeader(), stfeedID).execute();
        // The like icon is checked when likeStatus is "1". The dislike block below runs
        // afterwards, so if both statuses were "1" its icons win and the like icon ends up
        // unchecked.
        if (likeStatus.equals("1")) {
            im_likeVideo.setImageResource(R.drawable.ic_like_check);
            im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
        } else {
            im_likeVideo.setImageResource(R.drawable.ic_like);
        }

        if (unlikeStatus.equals("1")) {
            im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
            im_likeVideo.setImageResource(R.drawable.ic_like);
        } else {
            im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
        }
        // Loads the first page, or shows the no-internet dialog, whose retry reloads from page 1
        // through onRetryClick.
        if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
        } else {
            showAlertInternet();
        }
        recycleViewCommentVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) are checked for reaching the end of the list.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Example: with 5 children visible, the first visible at position 15 and 20
                    // items in total, 5 + 15 >= 20, so the next page is requested.
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    //Prevent loading new data while a load is in progress
                    if (!loading) {
                        // Load new data
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Set before the request so further scroll events do not request the
                            // same page again; the response or failure callback clears it.
                            loading = true;
                            Log.v("firstvisible ", "Last Item Wow !");
                            // Raised before the request; if the request fails, getCommentList's
                            // onFailure lowers it again so the same page can be retried.
                            pageIndex++;
                            Log.d(" dFeedFragment ", " pageIndex " + pageIndex);
                            if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
                                getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
                            } else {
                                showAlertInternet();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setDataRecycleView() {
        // Kept in a field because the scroll listener reads child and item counts from it.
        linearLayoutManager = new LinearLayoutManager(this);
        recycleViewCommentVideo.setLayoutManager(linearLayoutManager);
        feedCommentAdapter = new FeedCommentAdapter(this, feedDetails);
        recycleViewCommentVideo.setAdapter(feedCommentAdapter);
        feedCommentAdapter.setOnRecylerViewClickListner(this);
    }

    /**
     * All four views are routed to onClick, which switches on the view id.
     */
    private void buttonClickListener() {
        im_back.setOnClickListener(this);
        im_send.setOnClickListener(this);
        ll_unlikevideo.setOnClickListener(this);
        ll_like_video.setOnClickListener(this);
    }

    private void initYouTubePlayerView() {
        initPlayerMenu();
        // Registers the player view as a lifecycle observer so it follows this activity's
        // lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        // Adds a listener that loads the video only after the player reports onReady.
        youTubePlayerView.initialize(player -> {
            player.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    loadVideo(player, videoUrl);
                }
            });
            addFullScreenListenerToPlayer(player);
        }, true);
    }

    private void initPlayerMenu() {
        youTubePlayerView.getPlayerUIController().showMenuButton(false);
    }

    /**
     * Starts playback from second 0 in both lifecycle states, then requests the title for the
     * player overlay.
     */
    final void loadVideo(YouTubePlayer player, String videoId) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0);
        } else {
            player.loadVideo(videoId, 0);
        }
        setVideoTitle(youTubePlayerView.getPlayerUIController(), videoId);
    }

    /**
     * Entering fullscreen forces landscape, hides the header, like row, comment list and input
     * bar, and adds a pause button. Exiting restores portrait, shows those views again and hides
     * the pause button.
     */
    private void addFullScreenListenerToPlayer(YouTubePlayer youTubePlayer) {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_header.setVisibility(View.GONE);
                linearLikeDislike.setVisibility(View.GONE);
                recycleViewCommentVideo.setVisibility(View.GONE);
                ll_bottomView.setVisibility(View.GONE);
                fullScreenManager.enterFullScreen();
                addCustomActionToPlayer(youTubePlayer);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rl_header.setVisibility(View.VISIBLE);
                linearLikeDislike.setVisibility(View.VISIBLE);
                recycleViewCommentVideo.setVisibility(View.VISIBLE);
                ll_bottomView.setVisibility(View.VISIBLE);
                fullScreenManager.exitFullScreen();
                removeCustomActionFromPlayer();
            }
        });
    }

    private void addCustomActionToPlayer(YouTubePlayer youTubePlayer) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pause_36dp);
        // The pause action exists only while in fullscreen; it is set when fullscreen is entered
        // and hidden when it is left.
        youTubePlayerView.getPlayerUIController().setCustomAction1(drawable, v -> {
            if (youTubePlayer != null) youTubePlayer.pause();
        });
    }

    private void removeCustomActionFromPlayer() {
        youTubePlayerView.getPlayerUIController().showCustomAction1(false);
    }

    private void setVideoTitle(PlayerUIController playerUIController, String youTubeVideoId) {
        // Fetches the title on the io scheduler and applies it on the main thread. The
        // subscription is kept so onDestroy can dispose of it; a failure is only logged.
        titleDisposable = YouTubeDataEndpoint.getVideoTitleFromYouTubeDataAPIs(youTubeVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(title -> playerUIController.setVideoTitle(title),
                        (throwable) -> Log.e(getClass().getSimpleName(), "Can't retrieve video title, are you connected to the internet?"));
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen; otherwise it returns the same result intent
        // that the back icon builds.
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            Intent intent = new Intent();
            intent.putExtra("commentCount", String.valueOf(commentCount));
            intent.putExtra("positionItem", String.valueOf(positionItem));
            // Counts are read from the text views because likeDisLike writes the server's counts
            // there and not into likeCount or unLikeCount.
            intent.putExtra("likeCount", tx_likeVideo.getText().toString());
            intent.putExtra("unlikeCount", tx_dislikeVideo.getText().toString());
            intent.putExtra("currentLikeStatus", likeStatus);
            intent.putExtra("currentUnLikeStatus", unlikeStatus);
            intent.putExtra("view", viewCount);
            // The result code is FeedFragment.REQUEST_CODE_COMMENT_SHARE_TIP rather than
            // RESULT_OK, so the caller has to match on that value.
            setResult(FeedFragment.REQUEST_CODE_COMMENT_SHARE_TIP, intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog only if it is still showing, so it is not left attached to a
        // stopped activity.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending title request so its callback does not reach a destroyed player UI.
        if (titleDisposable != null) {
            titleDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                Utility.hideSoftKeyboard(FeedVideoDetails.this);
                Intent intent = new Intent();
                intent.putExtra("commentCount", String.valueOf(commentCount));
                intent.putExtra("positionItem", String.valueOf(positionItem));
                intent.putExtra("likeCount", tx_likeVideo.getText().toString());
                intent.putExtra("unlikeCount", tx_dislikeVideo.getText().toString());
                intent.putExtra("currentLikeStatus", likeStatus);
                intent.putExtra("currentUnLikeStatus", unlikeStatus);
                intent.putExtra("view", viewCount);
                setResult(FeedFragment.REQUEST_CODE_COMMENT_SHARE_TIP, intent);
                finish();
                break;
            case R.id.im_send:
                // Outside edit mode, feedcommentID is reset to a fixed constant. In edit mode it
                // keeps the id set by onClickfeedEditData, so one endpoint serves both adding and
                // updating.
                if (!editAndSendQuestion) {
                    feedcommentID = "00000000-0000-0000-0000-000000000000";
                }
                // Every text comment is sent with an empty feedImage form part.
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("feedImage", "");
                RequestBody answer = RequestBody.create(MediaType.parse("text/plain"), editCommit.getText().toString());
                RequestBody feedID = RequestBody.create(MediaType.parse("text/plain"), stfeedID);
                RequestBody feedComment = RequestBody.create(MediaType.parse("text/plain"), feedcommentID);
                // The request bodies are built first, but the request is made only when the input
                // is not empty; otherwise a toast asks for text.
                if (editCommit.getText().length() > 0) {
                    if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
                        new AddComment(preference.getHeader(), body, answer, feedID, feedComment).execute();
                    } else {
                        showAlertInternet();
                    }
                    // The keyboard is hidden even when there is no connection and nothing is sent.
                    Utility.hideSoftKeyboard(FeedVideoDetails.this);
                } else {
                    Toast.makeText(this, "Enter text", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_like_video:
                isLike = true;
                if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
                    // Like and dislike both send likeType "1"; only the isLike flag tells the
                    // server which action is meant.
                    new FeedVideoDetails.LikeDisLike(preference.getHeader(), stfeedID, "1", isLike).execute();
                } else {
                    showAlertInternet();
                }
                break;
            case R.id.ll_unlikevideo:
                isLike = false;
                if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
                    new FeedVideoDetails.LikeDisLike(preference.getHeader(), stfeedID, "1", isLike).execute();
                } else {
                    showAlertInternet();
                }
                break;
        }
    }

    /**
     * doInBackground only enqueues the Retrofit call; the response is delivered through the
     * callbacks in addComment.
     */
    private class AddComment extends AsyncTask<Void, Void, Void> {
        private String header;
        private MultipartBody.Part body;
        private RequestBody answer;
        private RequestBody feedID;
        private RequestBody feedComment;
        RequestBody commentID;

        public AddComment(String header, MultipartBody.Part body, RequestBody answer, RequestBody feedID, RequestBody feedComment) {
            this.header = header;
            this.body = body;
            this.answer = answer;
            this.feedID = feedID;
            this.feedComment = feedComment;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            addComment(header, body, answer, feedID, feedComment);
            return null;
        }
    }

    /**
     * Sends the multipart comment. On success it clears the input and reloads the list from page
     * 1, so edited or new comments appear in the server's order.
     */
    private void addComment(String header, MultipartBody.Part feedImage, RequestBody comment, RequestBody feedId, RequestBody commentID) {
        retrofit2.Call<RfComment> rfComment = apiInterface.addComment(header, feedImage, comment, feedId, commentID);
        rfComment.enqueue(new Callback<RfComment>() {
            @Override
            public void onResponse(retrofit2.Call<RfComment> call, Response<RfComment> response) {

                RfComment rfComment = response.body();
                switch (response.code()) {
                    case 200:
                        if (rfComment != null && rfComment.getSuccess() != null && rfComment.getSuccess()) {
                            editCommit.setText("");
                            // After a successful send, the list is rebuilt from page 1. The page
                            // counter is reset and the list cleared before the request, because
                            // getCommentList only appends. commentCount goes up once per
                            // successful new comment and is returned to the feed on exit.
                            pageIndex = 1;
                            feedDetails.clear();
                            // Only new comments raise the count; a successful edit clears the edit
                            // flag without changing it.
                            if (!editAndSendQuestion) {
                                commentCount++;
                            }
                            editAndSendQuestion = false;
                            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
                        }
                        break;
                    case 401:
                        // A 401 response logs the user out; the same handling appears in every
                        // callback here.
                        Utility.logout(FeedVideoDetails.this);
                        break;
                    case 500:
                        // Shows the server's message when the body was parsed, and the generic
                        // error string otherwise.
                        Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                rfComment != null ? rfComment.getMessage() : getResources().getString(R.string.something_wrong));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RfComment> call, Throwable t) {
                // On network failure any showing progress dialog is dismissed; no message is
                // shown.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Appends one page of comments to feedDetails; callers that want a fresh list clear it and
     * reset pageIndex first.
     */
    private void getCommentList(String header, String StFeeID, String pageIndex) {
        retrofit2.Call<RfGetComment> rfGetComment = apiInterface.getCommentLsit(header, StFeeID, pageIndex);
        rfGetComment.enqueue(new Callback<RfGetComment>() {
            @Override
            public void onResponse(retrofit2.Call<RfGetComment> call, Response<RfGetComment> response) {
                RfGetComment rfGetComment = response.body();
                switch (response.code()) {
                    case 200:
                        // Cleared on every 200, even when success is false or the page is empty,
                        // so reaching the bottom again requests the next page.
                        loading = false;
                        if (rfGetComment != null && rfGetComment.getSuccess() != null && rfGetComment.getSuccess()) {
                            feedDetails.addAll(rfGetComment.getList());
                            feedCommentAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 401:
                        Utility.logout(FeedVideoDetails.this);
                        break;
                    case 500:
                        // Leaves loading true after a 500, which stops scroll paging until a later
                        // comment request returns 200 or fails.
                        loading = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RfGetComment> call, Throwable t) {
                loading = false;
                // The pageIndex parameter hides the field, so the field is named in full. Example:
                // if page 3 fails while the field is 3, it drops to 2 and the next scroll asks for
                // 3 again; page 1 is never lowered.
                if (FeedVideoDetails.this.pageIndex > 1 && String.valueOf(FeedVideoDetails.this.pageIndex).equals(pageIndex)) {
                    FeedVideoDetails.this.pageIndex--;
                }
            }
        });
    }


    /**
     * doInBackground only enqueues the like/dislike call; the response is handled in likeDisLike's
     * callbacks.
     */
    public class LikeDisLike extends AsyncTask<Void, Void, Void> {
        private String header, feedId, likeType;
        private boolean isLike;

        public LikeDisLike(String header, String feedId, String likeType, boolean isLike) {
            this.header = header;
            this.feedId = feedId;
            this.likeType = likeType;
            this.isLike = isLike;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            likeDisLike(header, feedId, likeType, isLike);
            return null;
        }
    }

    /**
     * Updates the counters from the response list and picks icons and statuses by comparing the
     * response message exactly against four strings.
     */
    private void likeDisLike(String header, String feedId, String likeType, boolean isLike) {
        retrofit2.Call<LikedisLike> rfGetComment = apiInterface.LikeDisLike(header, feedId, likeType, isLike);
        rfGetComment.enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(retrofit2.Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike likedisLike = response.body();
                switch (response.code()) {
                    case 200:
                        if (likedisLike != null && likedisLike.getSuccess()) {
                            // Each entry overwrites both counters, so the last entry in the list
                            // is what is shown.
                            for (int i = 0; i < likedisLike.getLstFeedLikeDisLikeCout().size(); i++) {
                                tx_likeVideo.setText("" + likedisLike.getLstFeedLikeDisLikeCout().get(i).getLikeCount());
                                tx_dislikeVideo.setText("" + likedisLike.getLstFeedLikeDisLikeCout().get(i).getDisLikeCount());
                            }
                            if (likedisLike.getMessage().equals("Liked Successfully.")) {
                                im_likeVideo.setImageResource(R.drawable.ic_like_check);
                                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
                                likeStatus = "1";
                                unlikeStatus = "0";
                            }
                            // The "Already" messages set the statuses but leave the icons as they
                            // are.
                            if (likedisLike.getMessage().equals("Already Liked.")) {
                                likeStatus = "1";
                                unlikeStatus = "0";
                            }
                            if (likedisLike.getMessage().equals("Unliked Successfully.")) {
                                im_likeVideo.setImageResource(R.drawable.ic_like);
                                im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
                                likeStatus = "0";
                                unlikeStatus = "1";
                            }
                            if (likedisLike.getMessage().equals("Already Unliked.")) {
                                likeStatus = "0";
                                unlikeStatus = "1";
                            }
                        }
                        break;
                    case 401:
                        Utility.logout(FeedVideoDetails.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), context.getResources().getString(R.string.something_wrong));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LikedisLike> call, Throwable t) {
            }
        });
    }

    private void showAlertInternet() {
        // Shows the dialog and registers this activity, so the dialog's retry button calls
        // onRetryClick.
        Utility.dailogInetrnet(FeedVideoDetails.this);
        Utility.setOnRetryClick(FeedVideoDetails.this);
    }

    @Override
    public void onRetryClick() {
        // Does nothing if there is still no connection; otherwise it clears the list, refreshes
        // the adapter and requests page 1.
        if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
            pageIndex = 1;
            feedDetails.clear();
            feedCommentAdapter.notifyDataSetChanged();
            getCommentList(preference.getHeader(), stfeedID, String.valueOf(pageIndex));
        }
    }

    @Override
    public void onItemClcikListener(View view, int position) {
        // Stores the clicked position for the popup's later edit or delete callback, then opens
        // the popup.
        this.positionitem = position;
        feedDeleteAndEditPopup.dailogEditDeleteFeed();
    }

    @Override
    public void onClickfeedDeleteData(View v) {
        Utility.hideSoftKeyboard(FeedVideoDetails.this);
        if (Utility.checkInternetConnection(FeedVideoDetails.this)) {
            // Uses the position stored by onItemClcikListener to find the comment id.
            deleteFeedComment(preference.getHeader(), feedDetails.get(positionitem).getFeedCommentId(), positionitem);
        } else {
            showAlertInternet();
        }
    }

    @Override
    public void onClickfeedEditData(View v) {
        // Only fills the input and switches to edit mode; nothing is sent until the user taps
        // send.
        Utility.showInputMethod(context);
        editCommit.requestFocus();
        editCommit.setText(feedDetails.get(positionitem).getComment());
        feedcommentID = feedDetails.get(positionitem).getFeedCommentId();
        editAndSendQuestion = true;

    }

    /**
     * On success it removes the row at the position captured when the call was made, lowers
     * commentCount and shows the server's message.
     */
    private void deleteFeedComment(String header, String feedCommentId, int position) {
        retrofit2.Call<RfDeleteComment> rfGetComment = apiInterface.deleteCommentList(header, feedCommentId);
        rfGetComment.enqueue(new Callback<RfDeleteComment>() {
            @Override
            public void onResponse(retrofit2.Call<RfDeleteComment> call, Response<RfDeleteComment> response) {
                RfDeleteComment rfGetComment = response.body();
                switch (response.code()) {
                    case 200:
                        if (rfGetComment != null && rfGetComment.getSuccess() != null && rfGetComment.getSuccess()) {
                            feedDetails.remove(position);
                            commentCount--;
                            feedCommentAdapter.notifyDataSetChanged();
                            Utility.showSnackBar(findViewById(android.R.id.content), rfGetComment.getMessage());
                        }
                        break;
                    case 401:
                        Utility.logout(FeedVideoDetails.this);
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), context.getResources().getString(R.string.something_wrong));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RfDeleteComment> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }
}
