/*
 * Plays one study video in an embedded YouTube player and shows its title, view, like and dislike
 * counts, description, favourite and share actions, with the chapter's video series listed below.
 * Intent extras fill a set of static fields when the activity is created. The series comes from
 * the local video database, or from the server when the cache is empty, and is then cached. The
 * intent's video is checked against the YouTube Data API and played only when it is public.
 * Tapping a series item re-checks that item; if its view count or status changed, it is copied
 * into the static fields and the activity is rebuilt.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.VideoDBController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter.VideoSeriousMainAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videoseeall.VideoSeeAllActivity;
import com.velvitec.smartstudy.presentation.player.FullScreenManager;
import com.velvitec.smartstudy.presentation.player.YouTubeDataEndpoint;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rffavorite.RfFavoriteVideo;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideoURLInfomember;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideosListBySubject;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.RfVideoDetails;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks on its own views, the series adapter's item and see-all callbacks, and the retry
 * button of the no-internet dialog.
 */
public class VideoDetailActivity extends AppCompatActivity implements View.OnClickListener, VideoSeriousMainAdapter.onRecyclerViewItemClickListener, Utility.onRetryButtonClick {
    /**
     * The current video's state lives in static fields so changeVideoData can rewrite it without
     * an instance, and each new instance overwrites them in getIntentData. videoUrl holds the
     * extracted YouTube video ID, while stVideoShare keeps the full URL as received.
     */
    public static String videoUrl = "", stVideoShare = "", title = "", videoID = "";
    public static String desc = "";
    public static String subjectID = "";
    public static String chapterID = "";
    public static String viewcount = "";
    /**
     * The three Yubtube counts are numeric strings, parsed with Integer.parseInt whenever the
     * labels are filled; checkVideoUrl replaces them with the Data API statistics.
     */
    public static String stlikeCountYubtube = "";
    public static String stDislikeCountYubtube = "";
    public static String stviewcountYubtube = "";
    public static String likeCount = "";
    public static String disLikeCount = "";
    /**
     * Like and dislike flags use "1" for set; any other value counts as not set.
     */
    public static String likeStatus = "";
    public static String unlikeStatus = "";
    public static String chapterName = "";
    /**
     * "1" shows the filled favourite icon; any other value shows the empty one.
     */
    public static String favstatusNew = "";
    static List<ListVideoURLInfomember> videoSeriesModelsNew;
    /**
     * Preference store assigned in getIntentData; changeVideoData reads it, so an instance must
     * have been created first.
     */
    static Preference preference;
    /**
     * Boolean favourite extra from the intent; the favourite icon itself is driven by
     * favstatusNew.
     */
    public static boolean favoriteStatus;
    /**
     * Index of the selected video inside the selected series row. Together with positionMainView
     * it addresses videoSeriesMainModels.get(row).getVideoSeriesModels().get(child).
     */
    public static int positionHorizantalSeries;
    /**
     * Holds the last instance whose onCreate ran. It is cleared when that instance is destroyed.
     */
    public static VideoDetailActivity videoDetailActivity;
    private String TAG = "Tag_yyyyyy";
    YouTubePlayerView youTubePlayerView;
    ImageView img_back;
    private VideoSeriousMainAdapter relatedAdapter;
    private ImageView im_likeVideo, im_unLikeVideo;
    ImageView imgFav, imgShare;
    TextView tx_videoTitle, tx_videoContent, tx_view, tx_likeVideo, tx_dislikeVideo, tvTitleHeader, tx_done;
    private LinearLayout ll_unlikevideo, ll_like_video;
    LinearLayout linearLayoutBottom, ll_mainLayoutVideo;
    RelativeLayout rlOverlay, rr_header;
    ProgressBar progressforShare;
    /**
     * Series rows shown in the list, each holding its videos; loaded from the database or rebuilt
     * from the server response.
     */
    List<ListVideosListBySubject> videoSeriesMainModels;
    ProgressDialog progressDialog;
    ArrayList<ListVideoURLInfomember> listofVideosURLInfomembers;
    private String videoKeyData;
    private RecyclerView mRecyclerView;
    private ScrollView scrollview;
    /**
     * Built at field initialisation with this activity and used by the full-screen listener to
     * enter and leave full screen.
     */
    private FullScreenManager fullScreenManager = new FullScreenManager(this);
    /**
     * Kept so that a later player setup can remove this listener before adding a new one.
     */
    private YouTubePlayerFullScreenListener fullScreenListener;
    private VideoDBController videoDBController;
    YubtubeHelper yubtubeHelper;
    /**
     * Number of videos in the selected series row, set in checkVideoUrl and raised to 1 when it is
     * zero after a status response.
     */
    int countArrayListSize;
    /**
     * Screen name used for the screen view and for every analytics event sent from this activity.
     */
    private String screenEvent = "Video Detail Screen";
    /**
     * Index of the selected series row; read from the intent and replaced when a row item is
     * tapped.
     */
    int positionMainView;
    /**
     * Two Retrofit interfaces of the same RfApi type. apiInterface comes from the app's main
     * client; apiyubtubeInterface comes from the client used for the video status query with the
     * Data API key.
     */
    RfApi apiInterface;
    RfApi apiyubtubeInterface;
    boolean isLike;
    /**
     * "1" when the last status check found a public video; "0" when the API returned no item or a
     * non-public privacy status.
     */
    private String statusUrl = "1";

    /**
     * Reset to 0 on each row tap and after status responses.
     */
    private int countFirstTime = 0;

    /**
     * "1" while showing the intent's video, which firstTimePlayVideo handles. "2" after a series
     * item tap, which makes setDataList and checkVideoUrl take the video from the list instead.
     */
    String firstTime;
    /**
     * Set false when the database marks the video as paused, true otherwise.
     */
    boolean isPlay;
    float initialY;
    float initialX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        videoDetailActivity = this;
        apiInterface = ApiClient.getClient().create(RfApi.class);
        apiyubtubeInterface = ApiClient.getClientYubtube().create(RfApi.class);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItUi();

        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    /**
     * Binds every view before getIntentData, which writes into the title and count labels and may
     * load the series list. Afterwards it starts the status check for the intent's video, fills
     * the description and icons from the static fields, wires the click listeners and shows the
     * first-use guide overlay when needed.
     */
    private void inItUi() {
        progressforShare = findViewById(R.id.progressforShare);
        tx_done = findViewById(R.id.tx_done);
        rlOverlay = findViewById(R.id.rlOverlay);
        scrollview = findViewById(R.id.scrollview);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.getPlayerUIController().showVideoTitle(false);
        youTubePlayerView.getPlayerUIController().showYouTubeButton(false);

        img_back = findViewById(R.id.im_back);
        imgFav = findViewById(R.id.imgFavNew);
        im_likeVideo = findViewById(R.id.im_likeVideo);
        im_unLikeVideo = findViewById(R.id.im_unLikeVideo);

        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        tx_videoTitle = findViewById(R.id.tx_videoTitle);
        tx_view = findViewById(R.id.tx_view);
        tx_videoContent = findViewById(R.id.tx_videoContent);
        tx_likeVideo = findViewById(R.id.tx_likeVideo);
        tx_dislikeVideo = findViewById(R.id.tx_dislikeVideo);
        ll_like_video = findViewById(R.id.ll_like_video);
        ll_unlikevideo = findViewById(R.id.ll_unlikevideo);
        linearLayoutBottom = findViewById(R.id.linearLayoutBottomNew);
        rr_header = findViewById(R.id.rr_header);

        imgShare = findViewById(R.id.imgShare);


        mRecyclerView = findViewById(R.id.recycleViewCommentVideo);


        getIntentData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);


        imgShare.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        // Asynchronous: the player is initialised only in the callback, and only when the video is
        // public.
        firstTimePlayVideo();
        setDescreiptionVideo(desc);
        likeDisLikeStatus();
        getFavoriteStatus();
        onClickListener();
        checkAppGuidene();

    }

    /**
     * The helper, database controller and preference store are created first because seriesData,
     * called at the end, reads the header and institute ID from the preference. Every extra
     * overwrites a static field, so values left by an earlier instance or by changeVideoData are
     * replaced.
     */
    private void getIntentData() {
        yubtubeHelper = new YubtubeHelper(this);
        videoDBController = VideoDBController.getInstance(this);
        preference = Preference.getInstance(this);
        if (getIntent() != null) {
            firstTime = getIntent().getStringExtra("first");
            title = getIntent().getStringExtra("title");
            chapterID = getIntent().getStringExtra("chapterID");
            subjectID = getIntent().getStringExtra("subjectID");
            // videoUrl gets only the video ID extracted from the URL extra; stVideoShare below
            // keeps the URL itself.
            videoUrl = YubtubeHelper.getYoutubeVideoIdFromUrl(getIntent().getStringExtra("videoUrl"));
            stVideoShare = getIntent().getStringExtra("videoUrl");
            viewcount = getIntent().getStringExtra("viewcount");
            likeCount = getIntent().getStringExtra("likecount");
            disLikeCount = getIntent().getStringExtra("dislikecount");
            likeStatus = getIntent().getStringExtra("likestatus");
            unlikeStatus = getIntent().getStringExtra("dislikestatus");
            videoID = getIntent().getStringExtra("videoID");
            desc = getIntent().getStringExtra("desc");
            chapterName = getIntent().getStringExtra("chapterName");
            // Read through getExtras(), so this line needs the intent to carry extras.
            favoriteStatus = getIntent().getExtras().getBoolean("favstatus");
            favstatusNew = getIntent().getExtras().getString("favstatusNew");
            stDislikeCountYubtube = getIntent().getStringExtra("dislikecountYubtube");
            stlikeCountYubtube = getIntent().getStringExtra("likecountYubtube");
            stviewcountYubtube = getIntent().getStringExtra("viewcountYubtube");
            // Both positions default to 0 when the extras are missing.
            positionHorizantalSeries = getIntent().getIntExtra("positionChild", 0);
            positionMainView = getIntent().getIntExtra("positionMain", 0);

        }
        tvTitleHeader.setText("Video Details");
        tx_videoTitle.setText(title);
        // The Yubtube count extras must be numeric strings for Integer.parseInt. A count above 1
        // gets the plural: 2 shows "views", while 1 or 0 shows "view".
        if (Integer.parseInt(stviewcountYubtube)>1)
        {
            tx_view.setText(Utility.convertIntToview(Integer.parseInt(stviewcountYubtube)) + " views");
        }else {
            tx_view.setText(Utility.convertIntToview(Integer.parseInt(stviewcountYubtube)) + " view");
        }
        tx_likeVideo.setText(Utility.convertIntToview(Integer.parseInt(stlikeCountYubtube)));
        tx_dislikeVideo.setText(Utility.convertIntToview(Integer.parseInt(stDislikeCountYubtube)));


        // Loads the series list; when firstTime is not "1", this also leads to checkVideoUrl once
        // the list is set.
        seriesData();

    }

    /**
     * The guide overlay stays visible until the flag is stored by tapping the overlay or its done
     * text.
     */
    private void checkAppGuidene() {
        if (!preference.isVideoDetailScreen()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }


    /**
     * Only favstatusNew equal to "1" gives the filled icon. A null value throws inside the try, is
     * printed, and leaves the icon unchanged.
     */
    private void getFavoriteStatus() {
        try {
            if (favstatusNew.equals("1")) {
                imgFav.setImageResource(R.drawable.ic_favourite_filled);
            } else {
                imgFav.setImageResource(R.drawable.ic_favourite);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dislike is applied after like, so when both flags are "1" the like icon is reset and only
     * dislike shows as selected. With like "1" and dislike "0", like shows checked and dislike
     * plain.
     */
    private void likeDisLikeStatus() {
        try {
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


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Cache first: rows for this chapter and subject are read from the local database and shown at
     * once. Only an empty cache triggers the server call. When offline, that becomes the retry
     * dialog, whose retry button comes back here.
     */
    private void seriesData() {

        try {

            videoSeriesMainModels = VideoDBController.getInstance(this).getSeriesVideoListByChapter(chapterID, subjectID);
            if (videoSeriesMainModels.size() <= 0) {
                if (Utility.checkInternetConnection(VideoDetailActivity.this)) {
                    getVideoListSerious(preference.getHeader(), preference.getInstitudeID(), chapterID, subjectID);
                } else {
                    showAlertInternet();
                }
            } else {
                setDataList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickListener() {
        img_back.setOnClickListener(this);
        ll_unlikevideo.setOnClickListener(this);
        ll_like_video.setOnClickListener(this);
        imgFav.setOnClickListener(this);
    }

    /**
     * Shows a non-cancelable wait dialog and requests the series for the chapter and subject, also
     * passing the stored sync chapter list. On success it rebuilds videoSeriesMainModels, shows
     * it, and caches it in the database so later visits skip the request.
     */
    private void getVideoListSerious(final String header, final String institudeId, String chapterId, String subjectID) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        apiInterface.rfGetVideoDetailsSeries(header, institudeId, chapterId, subjectID, preference.getSyncChapterList()).enqueue(new Callback<RfVideoDetails>() {
            @Override
            public void onResponse(Call<RfVideoDetails> call, Response<RfVideoDetails> response) {
                RfVideoDetails rfVideoDetails = response.body();

                // The dialog closes before the status code is checked, so it closes for every
                // response; onStop may already have dismissed and cleared it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                int statusCode = response.code();
                switch (statusCode) {
                    case 200:

                        // Success must be a non-null true; anything else shows the generic error
                        // snackbar.
                        if (rfVideoDetails != null && rfVideoDetails.getSuccess() != null && rfVideoDetails.getSuccess()) {
                            // Starts a new list, discarding any cached rows, then copies each
                            // server row into it.
                            videoSeriesMainModels = new ArrayList<>();

                            for (int i = 0; i < rfVideoDetails.getListVideosListBySubject().size(); i++) {

                                ListVideosListBySubject videos = rfVideoDetails.getListVideosListBySubject().get(i);
                                // Each row is tagged with the chapter and subject IDs so the
                                // database lookup by chapter and subject can find it later.
                                videos.setVideoSeriesChapterID(chapterId);
                                videos.setVideoSeriesSubjectID(subjectID);
                                listofVideosURLInfomembers = new ArrayList<>();
                                for (int j = 0; j < rfVideoDetails.getListVideosListBySubject().get(i).getListVideoURLInfomember().size(); j++) {
                                    ListVideoURLInfomember viodepojoList = rfVideoDetails.getListVideosListBySubject().get(i).getListVideoURLInfomember().get(j);
                                    try {
                                        // The server's favourite flag is a Boolean and is stored
                                        // as the string "1" or "0". A null flag throws on
                                        // unboxing, is caught, and the item is still added with no
                                        // status set.
                                        if (!rfVideoDetails.getListVideosListBySubject().get(i).getListVideoURLInfomember().get(j).getFavouriteByCurrentUser()) {
                                            viodepojoList.setFavoritStatusDatabase("0");
                                        } else {
                                            viodepojoList.setFavoritStatusDatabase("1");
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    listofVideosURLInfomembers.add(viodepojoList);
                                }
                                videos.setVideoSeriesModels(listofVideosURLInfomembers);
                                videoSeriesMainModels.add(videos);
                            }
                            // The list is shown before it is written to the database.
                            setDataList();
                            VideoDBController.getInstance(VideoDetailActivity.this).insertSeriesChapterByVideo(videoSeriesMainModels);
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    // A 401 logs the user out; codes other than 200, 401 and 500 are ignored.
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfVideoDetails> call, Throwable t) {
                // A failed call only cancels itself and closes the dialog; no message is shown.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates a fresh adapter each time and registers this activity for both row-item and see-all
     * taps. After a list tap (firstTime not "1"), the selected item is then checked and played
     * through checkVideoUrl. The intent's first video is left to firstTimePlayVideo.
     */
    private void setDataList() {
        relatedAdapter = new VideoSeriousMainAdapter(this, videoSeriesMainModels);
        mRecyclerView.setAdapter(relatedAdapter);
        relatedAdapter.setmItemMainSeriesListClickListener(this);
        relatedAdapter.setMseeAllVideoClickListener(this);
        if(!firstTime.equals("1"))
        {
            checkVideoUrl();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.im_back:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Video Back Click", null);
                // The player is released before the activity finishes.
                youTubePlayerView.release();
                finish();
                break;

            case R.id.ll_like_video:

                isLike = true;
                if (Utility.checkInternetConnection(this)) {
                    new LikeDisLike(preference.getHeader(), videoID, "2", isLike).execute();
                } else {
                    showAlertInternet();
                }
                break;

            case R.id.ll_unlikevideo:

                isLike = false;

                if (Utility.checkInternetConnection(this)) {
                    new LikeDisLike(preference.getHeader(), videoID, "2", isLike).execute();
                } else {
                    showAlertInternet();
                }
                break;

            case R.id.imgFavNew:
                if (Utility.checkInternetConnection(this)) {
                    favoriteVideo(preference.getHeader(), videoID, "2");
                } else {
                    showAlertInternet();
                }
                break;

            case R.id.imgShare:
                // Share goes through the storage permission check; shareContent runs either now or
                // after the permission result.
                checkStoragePermission();

                break;

            // Both the overlay and its done text hide the guide and save the flag, so
            // checkAppGuidene keeps it hidden on later visits.
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setVideoDetailScreen(true);
                preference.save(this);
                break;
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setVideoDetailScreen(true);
                preference.save(this);
                break;


        }
    }


    /**
     * True only when both the write and the read storage permissions are granted.
     */
    private boolean checkPermission() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Runtime permissions exist from API 23 (M); below that, share runs directly. The request uses
     * code 100, which onRequestPermissionsResult handles.
     */
    public void checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!checkPermission()) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                shareContent();
            }
        } else {
            shareContent();
        }
    }

    /**
     * The local videoUrl shadows the static field of the same name, which holds the video ID. For
     * ID abc the link is ApiClient.HOST + "/vi/abc/hqdefault.jpg". Utility.shareContent receives
     * the title, that link and the progress bar.
     */
    public void shareContent() {
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video Share", null);
        String videoUrl = ApiClient.HOST + "/vi/" + VideoDetailActivity.videoUrl + "/hqdefault.jpg";
        Utility.shareContent(this, title, videoUrl, progressforShare);
    }

    /**
     * Requests write permission only, with the same code 100 so the answer reaches
     * onRequestPermissionsResult.
     */
    public void askForStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
    }

    /**
     * Only the read permission decides whether to ask again; the write permission's state is only
     * logged. Asking again goes through askForStoragePermission.
     */
    public void isStoragePermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "Permission is granted");
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "Permission is granted");
            } else {
                Log.d("TAG", "Permission is revoked");
                askForStoragePermission();
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("TAG", "Permission is granted");
        }
    }

    /**
     * Not cancelable by tapping outside; Cancel has no listener and just closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okay) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", okay)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 100) {
            if (grantResults.length > 0) {

                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    shareContent();
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showMessageOKCancel("We need storage permission to share, please allow!",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isStoragePermissionGranted();
                                        }
                                    });
                            // Returns so the settings toast is not shown together with the dialog.
                            return;
                        }
                        showToast(this, "Storage permission needed to perform share, kindly enable it from settings");
                    }
                }
            }
        }
    }


    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            super.onBackPressed();
            youTubePlayerView.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        youTubePlayerView.onStop();
    }

    /**
     * Hides the player's menu button.
     */
    final void initPlayerMenu(String title) {
        youTubePlayerView.getPlayerUIController().showMenuButton(false);
    }


    /**
     * Checks the "videos_Watched" entry through isExist, starts the video at 0 seconds, then
     * fetches its title and refreshes the labels under the player.
     */
    final void loadVideo(YouTubePlayer player, String videoKey) {

        FireBaseDataController.getInstance(VideoDetailActivity.this).isExist("videos_Watched");
        player.loadVideo(videoKey, 0);
        setVideoTitle(youTubePlayerView.getPlayerUIController(), videoKey);

    }


    /**
     * Removing the earlier listener first keeps only one listener attached when the player is set
     * up again for another video.
     */
    final void addFullScreenListenerToPlayer(YouTubePlayer youTubePlayer) {
        if (fullScreenListener != null) {
            youTubePlayerView.removeFullScreenListener(fullScreenListener);
        }
        // Entering full screen locks landscape, hides the header, bottom bar and list, and adds a
        // pause action to the player controls. Exiting restores portrait, shows those views again
        // and hides that action.
        fullScreenListener = new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video Full Screen", "Landscape");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenManager.enterFullScreen();
                linearLayoutBottom.setVisibility(View.GONE);
                rr_header.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                addCustomActionToPlayer(youTubePlayer);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video Full Screen", "Portrait");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                linearLayoutBottom.setVisibility(View.VISIBLE);
                rr_header.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                fullScreenManager.exitFullScreen();
                removeCustomActionFromPlayer();
            }
        };
        youTubePlayerView.addFullScreenListener(fullScreenListener);
    }

    /**
     * The action captures the given player and pauses it when tapped; the null check covers a
     * missing player.
     */
    private void addCustomActionToPlayer(YouTubePlayer youTubePlayer) {
        Drawable pauseIcon = ContextCompat.getDrawable(this, R.drawable.ic_pause_36dp);

        youTubePlayerView.getPlayerUIController().setCustomAction1(pauseIcon, view -> {
            if (youTubePlayer != null) {
                youTubePlayer.pause();
            }
        });
    }

    /**
     * Hides the custom action; it is set again on the next entry into full screen.
     */
    private void removeCustomActionFromPlayer() {
        youTubePlayerView.getPlayerUIController().showCustomAction1(false);
    }


    /**
     * The title request runs on the io scheduler and sets the player title on the main thread; a
     * failure is only logged. The labels below the player are refreshed right away, without
     * waiting for the title.
     */
    private void setVideoTitle(PlayerUIController playerUIController, String videoKey) {
        YouTubeDataEndpoint.getVideoTitleFromYouTubeDataAPIs(videoKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        videoTitle -> playerUIController.setVideoTitle(videoTitle),
                        error -> Logging.e(getClass().getSimpleName(), "Can't retrieve video title, are you connected to the internet?")
                );
        setDataOnBelowPlayer();
    }


    /**
     * Called from the LikeDisLike task, and the server answer is matched by exact message text.
     * "Liked Successfully." and "Already Liked." show like checked and dislike plain; "Unliked
     * Successfully." and "Already Unliked." show the reverse. Any other message leaves the icons
     * but still refreshes the row.
     */
    private void likeDisLike(String heder, final String videoID, String resourceType, boolean isLike) {
        apiInterface.LikeDisLikeVideo(heder, videoID, resourceType, isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike viodeoDetails = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (viodeoDetails != null && viodeoDetails.getSuccess() != null && viodeoDetails.getSuccess()) {
                            for (int i = 0; i < viodeoDetails.getLstVideoLikeDisLikeCout().size(); i++) {
                            }

                            if (viodeoDetails.getMessage().equals("Liked Successfully.")) {

                                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video Like", "Liked Successfully.");
                                im_likeVideo.setImageResource(R.drawable.ic_like_check);
                                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
                            }
                            if (viodeoDetails.getMessage().equals("Already Liked.")) {
                                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video Like", "Already Liked.");
                                im_likeVideo.setImageResource(R.drawable.ic_like_check);
                                im_unLikeVideo.setImageResource(R.drawable.ic_unlike);
                            }
                            if (viodeoDetails.getMessage().equals("Unliked Successfully.")) {
                                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video DisLike", "Unliked Successfully.");
                                im_likeVideo.setImageResource(R.drawable.ic_like);
                                im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
                            }
                            if (viodeoDetails.getMessage().equals("Already Unliked.")) {
                                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video DisLike", "Already Unliked.");
                                im_likeVideo.setImageResource(R.drawable.ic_like);
                                im_unLikeVideo.setImageResource(R.drawable.ic_down_select_thum);
                            }
                            // Refreshes only the selected series row so its item reflects the
                            // change.
                            if (relatedAdapter != null)
                                relatedAdapter.notifyItemChanged(positionMainView);
                        } else {
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

                        break;
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {
                // This call shows no dialog of its own, so the dismiss only closes one left open
                // by a series load.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onItemSerieVideoMainClickListener(View view, int subposition, int position) {
        positionMainView = position;
        firstTime = "2";
        countFirstTime=0;
        if(Utility.checkInternetConnection(VideoDetailActivity.this))
        {
            checkVideoUrl();
        }else {
            showAlertInternet();
        }

    }

    @Override
    public void onItemSeeAllVideoClickListener(View view, int position) {
        ArrayList<ListVideoURLInfomember> seriesVideos = new ArrayList<>(videoSeriesMainModels.get(position).getVideoSeriesModels());
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "See All " + videoSeriesMainModels.get(position).getVideoSeriesName(), seriesVideos.toString());
        Intent intent = new Intent(VideoDetailActivity.this, VideoSeeAllActivity.class);
        intent.putExtra("videolist", seriesVideos);
        intent.putExtra("title", videoSeriesMainModels.get(position).getVideoSeriesName());
        intent.putExtra("chapterID", VideoDetailActivity.chapterID);
        startActivity(intent);
        finish();
    }

    /**
     * Only enqueues the like or dislike call from a background thread; the Retrofit callback then
     * runs and updates the icons.
     */
    private class LikeDisLike extends AsyncTask<Void, Void, Void> {
        private String header, videoId, resourceType;
        private boolean isLike;

        public LikeDisLike(String header, String videoId, String resourceType, boolean isLike) {
            this.header = header;
            this.resourceType = resourceType;
            this.isLike = isLike;
            this.videoId = videoId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            likeDisLike(header, videoId, resourceType, isLike);
            return null;
        }
    }

    /**
     * The message text decides the outcome. "Favourite Add Successfully." fills the icon and
     * stores "1" on the selected item, both in memory and in the database by its video URL ID.
     * "Favourite Remove Successfully." does the reverse with "0". A response with success false
     * shows nothing.
     */
    private void favoriteVideo(String heder, final String videoID, String resourceType) {
        apiInterface.rfFavoriteVideo(heder, videoID, resourceType).enqueue(new Callback<RfFavoriteVideo>() {
            @Override
            public void onResponse(Call<RfFavoriteVideo> call, Response<RfFavoriteVideo> response) {
                RfFavoriteVideo viodeoDetails = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (viodeoDetails != null && viodeoDetails.getSuccess() != null) {
                            if (viodeoDetails.getSuccess()) {
                                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video Fav", "Success");
                                if (viodeoDetails.getMessage().equals("Favourite Add Successfully.")) {
                                    imgFav.setImageResource(R.drawable.ic_favourite_filled);
                                    // The selected item is addressed by positionMainView and
                                    // positionHorizantalSeries, so both must point at the current
                                    // video.
                                    videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setFavoritStatusDatabase("1");
                                    videoDBController.favoriteStatus("1", videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getGetVideoURLID());
                                }
                                if (viodeoDetails.getMessage().equals("Favourite Remove Successfully.")) {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Video UnFav", "Success");
                                    imgFav.setImageResource(R.drawable.ic_favourite);
                                    videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setFavoritStatusDatabase("0");
                                    videoDBController.favoriteStatus("0", videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getGetVideoURLID());
                                }
                                if (relatedAdapter != null)
                                    relatedAdapter.notifyItemChanged(positionMainView);
                            }
                        }
                        break;
                    case 401:
                        Utility.logout(getApplicationContext());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

                        break;
                }
            }

            @Override
            public void onFailure(Call<RfFavoriteVideo> call, Throwable t) {
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Background wrapper that only enqueues favoriteVideo with the stored arguments.
     */
    private class FavoriteVideo extends AsyncTask<Void, Void, Void> {
        private String header, videoId, resourceType;

        public FavoriteVideo(String header, String videoId, String resourceType) {
            this.header = header;
            this.resourceType = resourceType;
            this.videoId = videoId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            favoriteVideo(header, videoId, resourceType);
            return null;
        }
    }


    /**
     * Shows the no-internet dialog and registers this activity so its retry button calls
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(VideoDetailActivity.this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(VideoDetailActivity.this)) {
            seriesData();
        }
    }

    /**
     * Static, so it runs without an instance. It overwrites the current video's static fields,
     * storing the ID from the URL in videoUrl and the URL itself in stVideoShare, and touches no
     * view. It reads the static preference, so an instance must have run getIntentData first, and
     * viewcount must be a numeric string.
     */
    public static void changeVideoData(String videoUrl, String videoID, String title, String desc, String viewcount, String likeCount, String disLikeCount, String likeStatus, String unlikeStatus, String chapterName, String favstatus, int positionChild, String stviewcountYubtube, String likecountYubtube, String dislikecountYubtube, List<ListVideoURLInfomember> videoSeriesModels) {

        VideoDetailActivity.stVideoShare = videoUrl;
        VideoDetailActivity.videoUrl = YubtubeHelper.getYoutubeVideoIdFromUrl(videoUrl);
        VideoDetailActivity.videoID = videoID;
        VideoDetailActivity.title = title;
        VideoDetailActivity.desc = desc;
        VideoDetailActivity.viewcount = viewcount;
        VideoDetailActivity.likeCount = likeCount;
        VideoDetailActivity.disLikeCount = disLikeCount;
        VideoDetailActivity.likeStatus = likeStatus;
        VideoDetailActivity.unlikeStatus = unlikeStatus;
        VideoDetailActivity.chapterName = chapterName;
        VideoDetailActivity.favstatusNew = favstatus;
        VideoDetailActivity.positionHorizantalSeries = positionChild;
        VideoDetailActivity.stviewcountYubtube = stviewcountYubtube;
        VideoDetailActivity.stlikeCountYubtube = likecountYubtube;
        VideoDetailActivity.stDislikeCountYubtube = dislikecountYubtube;
        VideoDetailActivity.videoSeriesModelsNew = videoSeriesModels;

        // Starts the helper's view-count task with the session header, the video ID and the parsed
        // count.
        YubtubeHelper.SubjectVideoViewCount viewCountStore = new YubtubeHelper.SubjectVideoViewCount(preference.getHeader(), videoID, Integer.parseInt(viewcount));
        viewCountStore.execute();
    }


    /**
     * Non-empty text is decoded twice. For "&lt;b&gt;Hi&lt;/b&gt;", the first pass yields the text
     * "<b>Hi</b>", the second renders it, and String.valueOf keeps only "Hi". Empty text hides the
     * view, and any exception, such as null text, hides it too.
     */
    public void setDescreiptionVideo(String text) {
        try {

            if (text.length() > 0) {
                Spanned description = null;
                description = Html.fromHtml(String.valueOf(Html.fromHtml(text)));
                text = String.valueOf(description);

            } else {
                tx_videoContent.setVisibility(View.GONE);
            }


            // At most 120 characters are shown, and " Read More" is appended whenever the text is
            // cut. For example, 150 characters show the first 120 plus the link text. The cut text
            // is escaped, since it is then parsed as HTML again with the link.
            String newTextTemp = text.substring(0, Math.min(text.length(), 120));

            if (text.length() > 120) {

                String colorString = "<font color='#228FFF'> Read More</font>";
                String colorStringReadMore = "" + TextUtils.htmlEncode(newTextTemp) + "" + colorString + "";
                tx_videoContent.setText(Html.fromHtml(colorStringReadMore), TextView.BufferType.SPANNABLE);

            } else {
                tx_videoContent.setText(newTextTemp);
            }
        } catch (Exception e) {
            tx_videoContent.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes labels and icons from the static fields, which checkVideoUrl or changeVideoData
     * may have replaced. This label uses " Views" for every count, unlike the singular or plural
     * choice in getIntentData.
     */
    private void setDataOnBelowPlayer() {
        tx_videoTitle.setText(title);
        tx_view.setText(Utility.convertIntToview(Integer.parseInt(stviewcountYubtube)) + " Views");
        tx_likeVideo.setText(Utility.convertIntToview(Integer.parseInt(stlikeCountYubtube)));
        tx_dislikeVideo.setText(Utility.convertIntToview(Integer.parseInt(stDislikeCountYubtube)));
        setDescreiptionVideo(VideoDetailActivity.desc);
        likeDisLikeStatus();
        getFavoriteStatus();
        setLikeDislIkeStatus();

    }

    /**
     * Applies the same rule as likeDisLikeStatus: a set dislike wins over a set like.
     */
    private void setLikeDislIkeStatus() {
        try {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        youTubePlayerView.release();
        if (videoDetailActivity == this) {
            videoDetailActivity = null;
        }
    }


    /**
     * Checks the selected series video against the YouTube Data API before playing it. After a
     * list tap, the ID comes from the selected item's URL; for the intent's video, the static
     * videoUrl is used as is. A changed view count or status copies the item into the static
     * fields and rebuilds the activity. An unchanged public video is played without recording a
     * new watch.
     */
    public void checkVideoUrl() {

        if(!firstTime.equals("1"))
        {
            videoUrl = YubtubeHelper.getYoutubeVideoIdFromUrl(videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getVideoURLPath());
        }



        countArrayListSize = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().size();

        // The query asks by "id" for the current video ID with the Data API key; the response is a
        // JSON object with an items array.
        Call<JsonObject> sendVideoData = apiyubtubeInterface.getvideoStatus("id", "" + videoUrl, YouTubeDataEndpoint.YOUTUBE_DATA_API_KEY);
        sendVideoData.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, final retrofit2.Response<JsonObject> response) {
                try {

                // A null body throws here and is caught below, leaving the video unplayed.
                JsonArray items = response.body().getAsJsonArray("items");

                // Starts as public and drops to "0" when no item comes back or the privacy status
                // is anything other than public, compared without regard to case.
                statusUrl = "1";
                if (items.size() == 0)
                {
                    statusUrl = "0";
                } else {
                    JsonObject json_obj = items.get(0).getAsJsonObject();

                    if (json_obj.has("status")) {
                        if (json_obj.has("status")) {
                            JsonObject resJson = json_obj.getAsJsonObject("status");
                            // toString on a JSON string keeps its quote marks, which replace
                            // removes before the comparison.
                            String strPrivacyStatus = resJson.get("privacyStatus").toString().replace("\"", "");
                            if (!strPrivacyStatus.equalsIgnoreCase("public")) {
                                statusUrl = "0";
                            }
                        }
                    }

                    // Without a statistics object neither branch runs, so nothing is played.
                    if (json_obj.has("statistics")) {
                        JsonObject resJson = json_obj.getAsJsonObject("statistics");

                        // Each count arrives quoted and is parsed after the quotes are removed. A
                        // missing count throws and is caught, which also stops playback.
                        int setViewcount = Integer.parseInt(resJson.get("viewCount").toString().replace("\"", ""));
                        int setLikecount = Integer.parseInt(resJson.get("likeCount").toString().replace("\"", ""));
                        int setDisLikeCount = Integer.parseInt(resJson.get("dislikeCount").toString().replace("\"", ""));

                        // Example: a cached view count of 120 against an API count of 125, or a
                        // cached status "1" against "0" now, takes the update branch. A count of
                        // 120 against 120 with a public status plays the video.
                        if (videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getViewCount() != setViewcount || !statusUrl.equals(videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getStatusVideo())) {
                            // Updates happen only after a list tap; for the intent's video, a
                            // changed count does nothing here.
                            if(!firstTime.equals("1")) {
                                videoID = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getGetVideoURLID();
                                title = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getTitle();
                                desc = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getshortname();
                                likeStatus = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getLikeStatus();
                                unlikeStatus = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getUnlikeStatus();
                                videoUrl = YubtubeHelper.getYoutubeVideoIdFromUrl(videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getVideoURLPath());
                                stVideoShare = videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getVideoURLPath();
                                stlikeCountYubtube = String.valueOf(setLikecount);
                                stDislikeCountYubtube = String.valueOf(setDisLikeCount);
                                stviewcountYubtube = String.valueOf(setViewcount);
                                videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setViewCount(setViewcount);
                                videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setLikecount(setLikecount);
                                videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setDislikecount(setDisLikeCount);
                                videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setStatusVideo(statusUrl);
                                relatedAdapter.notifyDataSetChanged();
                                // The activity is rebuilt and this instance finished once the
                                // static fields and the item hold the new values.
                                VideoDetailActivity.this.recreate();
                                VideoDetailActivity.this.finish();
                            }
                        } else {
                            if (statusUrl.equals("1")) {
                                // Passing "0" skips the Firebase watch record that the first play
                                // of the intent's video adds.
                                setVideoUrlLoad(videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).getGetVideoURLID(),"0");
                            }
                            countFirstTime=0;
                        }
                    }
                }
                // An empty row is counted as 1 and the counter is reset.
                if (countArrayListSize == 0) {
                    countArrayListSize = 1;
                    countFirstTime=0;
                }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Checks only the intent's video, and only for existence and public privacy; counts are not
     * compared. A public video is played with "1", which records a watch in Firebase. A null body
     * or a failed call leaves the player uninitialised.
     */
    private void firstTimePlayVideo() {
        Call<JsonObject> sendVideoData = apiyubtubeInterface.getvideoStatus("id", "" + videoUrl, YouTubeDataEndpoint.YOUTUBE_DATA_API_KEY);
        sendVideoData.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final retrofit2.Response<JsonObject> response) {

                if (response.body() == null) {
                    return;
                }
                JsonArray items = response.body().getAsJsonArray("items");

                statusUrl = "1";
                if (items.size() == 0) {
                    statusUrl = "0";
                } else {
                    JsonObject json_obj = items.get(0).getAsJsonObject();

                    if (json_obj.has("status")) {
                        if (json_obj.has("status")) {
                            JsonObject resJson = json_obj.getAsJsonObject("status");
                            String strPrivacyStatus = resJson.get("privacyStatus").toString().replace("\"", "");
                            if (!strPrivacyStatus.equalsIgnoreCase("public")) {
                                statusUrl = "0";
                            }
                        }
                    }
                }
                if (statusUrl.equals("1")) {

                    // statusUrl is "1" here, so the watch record is added.
                    setVideoUrlLoad(videoID,statusUrl);
                }
                if (countArrayListSize == 0) {
                    countArrayListSize = 1;
                    countFirstTime=0;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


    // Initializes the player for the given video, restores its paused state and starts playback.
    private void setVideoUrlLoad(String videoID,String firstTimeNew) {
        try {
            youTubePlayerView.initialize(youTubePlayer -> {

                // The passed ID is the key for the watch record, the database lookup and the
                // loadVideo call.
                videoKeyData = videoID;

                // Only "1" records a watch; checkVideoUrl passes "0".
                if(firstTimeNew.equals("1")) {
                    FireBaseDataController.getInstance(VideoDetailActivity.this).addVideoWatch(videoKeyData);
                }

                // When the database has a row for this ID, its paused flag and paused duration are
                // copied onto the selected series item.
                ListVideoURLInfomember videoInfo = videoDBController.getVideoPostionbyID(videoKeyData);
                if (videoInfo != null) {
                    videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setIsPaused(videoInfo.getIsPaused());
                    videoSeriesMainModels.get(positionMainView).getVideoSeriesModels().get(positionHorizantalSeries).setPausedDiration(videoInfo.getPausedDiration());
                }

                // isPlay is false only when the stored paused flag is 1; no row, or any other
                // value, gives true.
                if (videoInfo != null && videoInfo.getIsPaused() == 1) {
                    isPlay = false;
                } else {
                    isPlay = true;
                }

                loadVideo(youTubePlayer, videoKeyData);
                // The full-screen listener is attached after the video starts loading and replaces
                // any earlier one.
                addFullScreenListenerToPlayer(youTubePlayer);

            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
