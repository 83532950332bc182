/*
 * Shows a grid of videos handed over in the launching intent and opens the detail screen for the
 * one tapped. onCreate binds the views first, then reads the intent extras and builds the grid
 * adapter from the received list, and finally makes sure the shared Firebase controller exists
 * before calling insertDataActivity on it. A tap closes any detail screen still referenced by
 * VideoDetailActivity's static field and starts a fresh one with the chosen video's fields as
 * extras. It then finishes this screen, so going back skips the grid.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videoseeall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.VideoDetailActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter.SeeAllVideoGridAdapter;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideoURLInfomember;

import java.util.List;

public class VideoSeeAllActivity extends AppCompatActivity implements View.OnClickListener, SeeAllVideoGridAdapter.onGridViewClick {
    GridView gridVideos;
    String title;
    String chapterID;
    TextView tvTitleHeader;
    TextView titleHeader;
    ImageView img_back;
    SeeAllVideoGridAdapter seeAllVideoGridAdapter;
    /**
     * Filled from the "videolist" extra; the grid adapter is built from this same list, so a grid
     * position is also an index into it.
     */
    private List<ListVideoURLInfomember> videoList;
    /**
     * Read from the "positionMain" extra, 0 when the extra is absent, and handed on unchanged to
     * the detail screen.
     */
    private int positionMain = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_all);
        // Views must be looked up before getIntentData, which writes the title and attaches the
        // adapter to them.
        inItUi();
        getIntentData();
        // The controller lives in a static field of SplashActivity; if this screen is reached
        // while that field is unset, it is filled from the application context so the call below
        // has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

    }

    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        chapterID = getIntent().getStringExtra("chapterID");
        // Unchecked cast of the serialized extra; the sender must put a serializable list of
        // ListVideoURLInfomember under this key.
        videoList = (List<ListVideoURLInfomember>) getIntent().getSerializableExtra("videolist");
        positionMain = getIntent().getIntExtra("positionMain", 0);
        tvTitleHeader.setText(title);
        seeAllVideoGridAdapter = new SeeAllVideoGridAdapter(this, videoList);
        gridVideos.setAdapter(seeAllVideoGridAdapter);
        // Grid taps are routed back to onItemSeeAllClickListener with the tapped position.
        seeAllVideoGridAdapter.setOnGridViewClick(this);

    }

    private void inItUi() {
        gridVideos = findViewById(R.id.gridVideos);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        img_back = findViewById(R.id.im_back);
        img_back.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, and tapping it closes the screen.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemSeeAllClickListener(View view, int position) {
        // Close the currently open detail screen before opening it again for the chosen video
        if (VideoDetailActivity.videoDetailActivity != null)
            VideoDetailActivity.videoDetailActivity.finish();

        // Every extra is copied from the tapped item; positionChild carries the grid position and
        // positionMain passes on the value this screen received.
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("chapterID", videoList.get(position).getChapterID());
        intent.putExtra("chapterName", videoList.get(position).getChapterName());
        intent.putExtra("subjectID", videoList.get(position).getSubjectId());
        intent.putExtra("title", videoList.get(position).getVideoTitle());
        intent.putExtra("desc", videoList.get(position).getDescription());
        intent.putExtra("videoUrl", videoList.get(position).getVideoURLPath());
        // Counts and statuses are appended to an empty string, so the detail screen receives them
        // as text, e.g. a view count of 12 arrives as "12".
        intent.putExtra("viewcount", videoList.get(position).getViewCount() + "");
        intent.putExtra("likecount", videoList.get(position).getLikeCount() + "");
        intent.putExtra("dislikecount", videoList.get(position).getDisLikeCount() + "");
        intent.putExtra("videoID", videoList.get(position).getGetVideoURLID());
        intent.putExtra("likestatus", videoList.get(position).getIsLikeCurrentUserStatus() + "");
        intent.putExtra("dislikestatus", videoList.get(position).getIsDisLikeCurrentUserStatus() + "");
        intent.putExtra("favstatus", videoList.get(position).getFavouriteByCurrentUser());
        intent.putExtra("subjectVideoStatus", "1");
        intent.putExtra("favstatusNew", videoList.get(position).getFavoritStatusDatabase());
        intent.putExtra("viewcountYubtube", videoList.get(position).getYoutubeViewCount() + "");
        intent.putExtra("likecountYubtube", videoList.get(position).getYoutubeLikeCount() + "");
        intent.putExtra("dislikecountYubtube", videoList.get(position).getYoutubeDislikeCount() + "");
        intent.putExtra("first", "1");
        intent.putExtra("positionChild", position);
        intent.putExtra("positionMain", positionMain);
        startActivity(intent);
        // Finishing here means returning from the detail screen does not land back on this grid.
        finish();
    }
}
