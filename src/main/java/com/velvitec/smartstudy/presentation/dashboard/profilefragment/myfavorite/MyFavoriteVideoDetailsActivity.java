/*
 * Shows one favourited video: its title, description, counts and like/dislike status come from the
 * launching Intent, fill the text and icon views, and the video plays in an embedded YouTube
 * player. onCreate runs getDataIntent before initilized, because initilized formats the count and
 * status fields that getDataIntent fills; the click handlers are wired after that. Taps on the
 * like and dislike rows send a request through an AsyncTask, and the favourite icon sends its
 * request directly. The Retrofit callbacks swap icons by matching the server's message text, and a
 * 401 reply logs the user out. Entering full screen forces landscape and hides the header and the
 * like bar.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.VideoDBController;
import com.velvitec.smartstudy.presentation.player.FullScreenManager;
import com.velvitec.smartstudy.presentation.player.YouTubeDataEndpoint;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rffavorite.RfFavoriteVideo;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavoriteVideoDetailsActivity  extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the Intent extras in getDataIntent; they stay null when the Intent carries no
     * extras.
     */
    String likeStatus,disLikeStatus,desc,title,viewCount,videoID,videoPath,likeCount, disLikeCount;
    private TextView tx_view,tx_likeVideo,tx_videoTitle,tx_dislikeVideo,tx_header,tx_desc;
    private ImageView im_back,im_likeVideo,im_unLikeVideo,im_favorite;
    /**
     * Counts read from the Intent; being static, they are shared by every instance of this
     * activity.
     */
    public static String stviewcountYubtube, stlikeCountYubtube,stDislikeCountYubtube;
    YubtubeHelper yubtubeHelper;
    VideoDBController videoDBController;
    /**
     * Built with this activity at field initialisation, before onCreate runs; only the full-screen
     * listener uses it.
     */
    private FullScreenManager fullScreenManager = new FullScreenManager(this);
    private RelativeLayout rl_header;
    private LinearLayout ll_like_video,ll_unlikevideo,linearLikeDislike;
    private YouTubePlayerView youTubePlayerView;
    RfApi apiInterface;
    Preference preference;
    Disposable disposable;
    /**
     * The last tapped choice: the like row sets it to true and the dislike row sets it to false,
     * just before the request is built.
     */
    boolean isLike;
    ProgressDialog progressDialog;
    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_myfavorite_video_details);
    getDataIntent();
    initilized();
    onClicListener();
    // Creates the controller held in SplashActivity's static field when it is null, so
    // insertDataActivity below is never called on null.
    if (SplashActivity.fireBaseDataController == null) {
        SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
    }
    SplashActivity.fireBaseDataController.insertDataActivity();
}
    /**
     * The extra keys must match what the launching screen puts, including "titile" and "dec" as
     * spelled. The "path" extra is reduced to a video id by extractVideoIdFromUrl, and the player
     * loads that id in onReady.
     */
    private void getDataIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("titile");
            viewCount = extras.getString("viewCount");
            videoID = extras.getString("videoID");
            likeCount = extras.getString("likeCount");
            disLikeCount = extras.getString("dislikeCount");
            likeStatus = extras.getString("likeStatus");
            disLikeStatus = extras.getString("dislikeStatus");
            desc = extras.getString("dec");
            yubtubeHelper = new YubtubeHelper(this);
            videoPath = yubtubeHelper.extractVideoIdFromUrl(extras.getString("path"));
            // These three Yubtube counts are the ones initilized shows in the visible counters.
            stDislikeCountYubtube = getIntent().getStringExtra("dislikecountYubtube");
            stlikeCountYubtube = getIntent().getStringExtra("likecountYubtube");
            stviewcountYubtube = getIntent().getStringExtra("viewcountYubtube");

        }
    }
    /**
     * All four views share this activity as their listener, and onClick dispatches on the view id.
     */
    private void onClicListener() {
        im_back.setOnClickListener(this);
        ll_like_video.setOnClickListener(this);
        ll_unlikevideo.setOnClickListener(this);
        im_favorite.setOnClickListener(this);
    }
    /**
     * Must run after getDataIntent. It creates the API interface and the singletons, binds the
     * views and then formats the counts. The count strings must be integer text, because
     * Integer.parseInt throws NumberFormatException on anything else, including null.
     */
    private void initilized() {
        apiInterface = ApiClient.getClient().create(RfApi.class);
        videoDBController = VideoDBController.getInstance(this);
        preference = Preference.getInstance(this);
        im_likeVideo = (ImageView) findViewById(R.id.im_likeVideo);
        im_favorite = (ImageView) findViewById(R.id.im_favorite);
        im_unLikeVideo = (ImageView) findViewById(R.id.im_unLikeVideo);
        tx_desc = (TextView) findViewById(R.id.tx_desc);
        tx_header = (TextView) findViewById(R.id.tx_answer);
        tx_videoTitle = (TextView) findViewById(R.id.tx_videoTitle);
        tx_view = (TextView) findViewById(R.id.tx_view);
        tx_likeVideo = (TextView) findViewById(R.id.tx_likeVideo);
        tx_dislikeVideo = (TextView) findViewById(R.id.tx_dislikeVideo);
        im_back = (ImageView) findViewById(R.id.im_back);
        rl_header = findViewById(R.id.rl_header);
        linearLikeDislike = findViewById(R.id.linearLikeDislike);
        ll_like_video = (LinearLayout) findViewById(R.id.ll_like_video);
        ll_unlikevideo = (LinearLayout) findViewById(R.id.ll_unlikevideo);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.getPlayerUIController().showVideoTitle(false);
        youTubePlayerView.getPlayerUIController().showYouTubeButton(false);
        tx_videoTitle.setText(title);
        tx_likeVideo.setText(String.valueOf(stlikeCountYubtube));
        tx_dislikeVideo.setText(String.valueOf(stDislikeCountYubtube));
        // Picks the singular or plural label. For example, "1" or "0" gives " view", and "5" gives
        // " views"; the number itself goes through Utility.convertIntToview.
        if (Integer.parseInt(stviewcountYubtube)>1){
            tx_view.setText(Utility.convertIntToview(Integer.parseInt(stviewcountYubtube))+" views");
        }else {
            tx_view.setText(Utility.convertIntToview(Integer.parseInt(stviewcountYubtube))+" view");
        }
        tx_likeVideo.setText(Utility.convertIntToview(Integer.parseInt(stlikeCountYubtube)));
        tx_dislikeVideo.setText(Utility.convertIntToview(Integer.parseInt(stDislikeCountYubtube)));
        tx_desc.setText(desc);
            // The favourite icon always starts filled; only a favoriteVideo reply changes it.
            im_favorite.setImageResource(R.drawable.ic_favourite_filled);
        initYouTubePlayerView();
        // Starts the view-count task with the auth header, the video id and the parsed "viewCount"
        // extra, so that extra must also be integer text.
        new YubtubeHelper.SubjectVideoViewCount(preference.getHeader(), videoID, Integer.parseInt(viewCount)).execute();
        likeDisLikeStatus();

    }
 /**
  * An AsyncTask whose background work only enqueues the Retrofit call through likeDisLike. On
  * Android, enqueue delivers the callback on the main thread, so the icon changes in that callback
  * run there.
  */
 private class LikeDisLike extends AsyncTask<Void, Void, Void> {
        private String header, videoId, likeType;
        /**
         * Shadows the outer isLike. The value is captured at construction, so a later tap cannot
         * change a request that was already created.
         */
        private boolean isLike;

        public LikeDisLike(String header,String videoId, String likeType, boolean isLike) {
            this.header = header;
            this.likeType = likeType;
            this.isLike = isLike;
            this.videoId = videoId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            likeDisLike(header, videoId, likeType, isLike);
            return null;
        }
    }
    /**
     * Back finishes with result code 1. Favourite calls favoriteVideo with no connectivity check.
     * Like and dislike check the connection first and show a snackbar when offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Code 1 differs from the RESULT_OK (-1) that onBackPressed sets, so the caller
                // can tell the two exits apart.
                setResult(1, new Intent());
                finish();
                break;
            case R.id.im_favorite:
                favoriteVideo(preference.getHeader(), videoID, "2");
                break;
            case R.id.ll_like_video:
                isLike = true;
                if (Utility.checkInternetConnection(this)) {
                    new LikeDisLike(preference.getHeader(), videoID, "2", isLike).execute();
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.internet_title));
                }
                break;
            case R.id.ll_unlikevideo:
                isLike = false;
                if (Utility.checkInternetConnection(this)) {
                    new LikeDisLike(preference.getHeader(), videoID, "2", isLike).execute();
                } else {
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.internet_title));
                }
                break;
        }
    }
    /**
     * Adding the view as a lifecycle observer makes the player follow this activity's lifecycle.
     * The initialize callback adds a listener that loads the video once the player is ready, and
     * it attaches the full-screen handling.
     */
    private void initYouTubePlayerView() {
        initPlayerMenu();
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.initialize(player -> {
            player.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    loadVideo(player, videoPath);
                }
            });
            addFullScreenListenerToPlayer(player);
        }, true);
    }

    private void initPlayerMenu() {
        youTubePlayerView.getPlayerUIController().showMenuButton(false);
    }


    /**
     * Starts playback of videoId at second 0, then asks for the title to show in the player's
     * overlay.
     */
    final void loadVideo(YouTubePlayer player, String videoId) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)
            player.loadVideo(videoId, 0);
        else
            player.loadVideo(videoId, 0);

        setVideoTitle(youTubePlayerView.getPlayerUIController(), videoId);
    }


    /**
     * Entering full screen forces landscape, hides the header and the like/dislike bar and adds a
     * pause action. Exiting reverses each of these steps.
     */
    private void addFullScreenListenerToPlayer(YouTubePlayer youTubePlayer) {
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                MyFavoriteVideoDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_header.setVisibility(View.GONE);
                linearLikeDislike.setVisibility(View.GONE);
                fullScreenManager.enterFullScreen();
                addCustomActionToPlayer(youTubePlayer);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                MyFavoriteVideoDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rl_header.setVisibility(View.VISIBLE);
                linearLikeDislike.setVisibility(View.VISIBLE);
                fullScreenManager.exitFullScreen();
                removeCustomActionFromPlayer();
            }
        });
    }

    /**
     * Custom action 1 shows a pause icon, and tapping it pauses the player captured when the
     * full-screen listener was added.
     */
    private void addCustomActionToPlayer(YouTubePlayer youTubePlayer) {
        Drawable pauseDrawable = ContextCompat.getDrawable(this, R.drawable.ic_pause_36dp);
        youTubePlayerView.getPlayerUIController().setCustomAction1(pauseDrawable, v -> {
            if (youTubePlayer != null) youTubePlayer.pause();
        });
    }

    /**
     * Only hides the action. The next entry into full screen sets the drawable and the listener
     * again.
     */
    private void removeCustomActionFromPlayer() {
        youTubePlayerView.getPlayerUIController().showCustomAction1(false);
    }



    /**
     * Fetches the title on the io scheduler and sets it on the main thread. A failure is only
     * logged, and the overlay keeps no title.
     */
    private void setVideoTitle(PlayerUIController playerUIController, String videoId) {
        YouTubeDataEndpoint.getVideoTitleFromYouTubeDataAPIs(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> playerUIController.setVideoTitle(s),
                        throwable -> Log.e(getClass().getSimpleName(), "Can't retrieve video title, are you connected to the internet?"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the subscription held in disposable, when one is set.
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onBackPressed() {
        // Pressing the system back returns RESULT_OK; the on-screen back icon returns 1.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    /**
     * A like status of "1" shows a checked like and a plain dislike. A dislike status of "1" shows
     * a selected dislike and a plain like, and because it runs second it wins when both are "1". A
     * null status throws inside the try and is caught, so the icons after that point are not set.
     */
    private void likeDisLikeStatus(){
        try {
            if (likeStatus.equals("1")) {
                im_likeVideo.setImageResource(R.drawable.ic_like_check);
                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
            } else {
                im_likeVideo.setImageResource(R.drawable.ic_like);
            }
            if (disLikeStatus.equals("1")) {
                im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
                im_likeVideo.setImageResource(R.drawable.ic_like);

            } else {


                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * On 200 with success true, the icons follow the exact message text, and any other message
     * leaves them unchanged. A null body or a false or null success shows a snackbar. A 401 logs
     * the user out. Other codes and network failures change nothing.
     */
    private void likeDisLike(String header, String videoId, String likeType, boolean isLike) {
        apiInterface.LikeDisLikeVideo(header, videoId, likeType, isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike likedisLike = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (likedisLike != null && likedisLike.getSuccess() != null && likedisLike.getSuccess()) {
                            for (int i = 0; i < likedisLike.getLstVideoLikeDisLikeCout().size(); i++) {
                            }


                            // "Liked Successfully." and "Already Liked." both show a checked like.
                            // The two "Unliked" messages below show a selected dislike. The
                            // matches are exact and case-sensitive.
                            if (likedisLike.getMessage().equals("Liked Successfully.")) {
                                im_likeVideo.setImageResource(R.drawable.ic_like_check);
                                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
                            }
                            if (likedisLike.getMessage().equals("Already Liked.")) {
                                im_likeVideo.setImageResource(R.drawable.ic_like_check);
                                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
                            }
                            if (likedisLike.getMessage().equals("Unliked Successfully.")) {
                                im_likeVideo.setImageResource(R.drawable.ic_like);
                                im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
                            }
                            if (likedisLike.getMessage().equals("Already Unliked.")) {
                                im_likeVideo.setImageResource(R.drawable.ic_like);
                                im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
                            }
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    case 401:
                        Utility.logout(MyFavoriteVideoDetailsActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {

            }
        });
    }
    /**
     * The one-element array lets the anonymous callback store the body, because a captured local
     * must be effectively final.
     */
    private void favoriteVideo(String header, String videoId, String type) {
        final RfFavoriteVideo[] rfFavoriteVideo = new RfFavoriteVideo[1];
        apiInterface.rfFavoriteVideo(header, videoId, type).enqueue(new Callback<RfFavoriteVideo>() {
            @Override
            public void onResponse(Call<RfFavoriteVideo> call, Response<RfFavoriteVideo> response) {
                rfFavoriteVideo[0] = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (rfFavoriteVideo[0] != null) {
                            if (rfFavoriteVideo[0].getSuccess() != null && rfFavoriteVideo[0].getSuccess()) {
                                // "Favourite Add Successfully." fills the icon and stores "1" for
                                // this video through favoriteStatus. "Favourite Remove
                                // Successfully." stores "0". This keeps the local store in step
                                // with the server's answer.
                                if (rfFavoriteVideo[0].getMessage().equals("Favourite Add Successfully.")) {
                                    im_favorite.setImageResource(R.drawable.ic_favourite_filled);
                                    videoDBController.favoriteStatus("1",videoId);

                                }
                                if (rfFavoriteVideo[0].getMessage().equals("Favourite Remove Successfully.")) {
                                    im_favorite.setImageResource(R.drawable.ic_favourite);
                                    videoDBController.favoriteStatus("0",videoId);
                                }
                            }
                        }
                        break;

                    case 401:
                        // A 401 ends the session through Utility.logout. Other codes and onFailure
                        // leave the icon and the store unchanged.
                        Utility.logout(MyFavoriteVideoDetailsActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfFavoriteVideo> call, Throwable t) {

            }
        });

    }

}
