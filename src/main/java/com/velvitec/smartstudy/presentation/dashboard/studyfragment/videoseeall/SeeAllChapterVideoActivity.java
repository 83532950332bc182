/*
 * Shows a chapter's videos in a grid and opens VideoDetailActivity for the tapped one. onCreate
 * builds the views, then reads the chapter ID, title and video list from the launching Intent and
 * binds them to SeeAllChapterVideoGridAdapter with this activity as click listener. A tap records
 * the position and clears referece before starting the detail screen; on the next onResume that
 * item's view count is raised by one in memory and the grid refreshed, without reloading the list.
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
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter.SeeAllChapterVideoGridAdapter;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;

import java.util.List;

public class SeeAllChapterVideoActivity extends AppCompatActivity implements View.OnClickListener, SeeAllChapterVideoGridAdapter.onGridViewClick {

    private GridView gridVideos;
    private TextView titleHeader, tvTitleHeader;
    private ImageView img_back;
    private String title;
    private List<ListVideoURLInfomemberTitle> videoList;
    private SeeAllChapterVideoGridAdapter seeAllVideoGridAdapter;
    private String chapterID = "";
    /**
     * Index into videoList of the last tapped item; onResume reads it only when referece is false.
     */
    private int positionItem;

    /**
     * Set to false when a video is tapped and back to true on the next resume. This lets onResume
     * skip the view-count bump when no video was opened.
     */
    private boolean referece = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_all);

        // inItUi must run before getIntentData, which writes to tvTitleHeader and gridVideos and
        // would otherwise meet unset views.
        inItUi();
        getIntentData();
        // The shared controller lives in a static field on SplashActivity; it is created here only
        // if no earlier screen set it, then insertDataActivity is called on every creation.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void inItUi() {
        gridVideos = findViewById(R.id.gridVideos);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        img_back =  findViewById(R.id.im_back);
        img_back.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);
    }


    /**
     *  This function used to get values which is passed from other activities as well as set UI according to it
     */
    private void getIntentData() {
        chapterID =getIntent().getStringExtra("chapterID");
        title = getIntent().getStringExtra("title");
        // Unchecked cast of the serialized extra; if the launcher passed no "videolist", videoList
        // is null and the adapter is built with null.
        videoList = (List<ListVideoURLInfomemberTitle>) getIntent().getSerializableExtra("videolist");
        tvTitleHeader.setText(title);
        seeAllVideoGridAdapter = new SeeAllChapterVideoGridAdapter(SeeAllChapterVideoActivity.this, videoList);
        gridVideos.setAdapter(seeAllVideoGridAdapter);
        seeAllVideoGridAdapter.setOnGridViewClick(this);
    }


    /**
     *  This function used to process those UI event when executed
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_back:
                finish();
                break;
        }
    }



    /**
     *  This function used to process grid view click of Video item then send opening next activity and pass video value of next Activity
     */
    @Override
    public void onItemGridClickListener(View view, int position) {

        // Both assignments happen before startActivity so that onResume, which runs when the
        // detail screen closes, knows which item to update.
        this.positionItem = position;
        referece = false;
        Intent intent = new Intent(SeeAllChapterVideoActivity.this, VideoDetailActivity.class);
        intent.putExtra("chapterID", chapterID);
        intent.putExtra("subjectID", videoList.get(position).getSubjectID());
        intent.putExtra("title", videoList.get(position).getVideoTitle());
        intent.putExtra("desc", videoList.get(position).getDescription());
        intent.putExtra("videoUrl", videoList.get(position).getVideoURLPath());
        // String concatenation turns each value into text, so a null field arrives as the string
        // "null" rather than a missing extra; the extras without the ""+ prefix pass the value
        // through unchanged.
        intent.putExtra("viewcount",""+videoList.get(position).getViewCount());
        intent.putExtra("likecount",""+videoList.get(position).getLikeCount());
        intent.putExtra("dislikecount",""+videoList.get(position).getDisLikeCount());
        intent.putExtra("videoID",videoList.get(position).getGetVideoURLID());
        intent.putExtra("likestatus",""+videoList.get(position).getIsLikeCurrentUserStatus());
        intent.putExtra("dislikestatus",""+videoList.get(position).getIsDisLikeCurrentUserStatus());
        intent.putExtra("favstatusNew",videoList.get(position).getFavoritStatusDatabase());
        intent.putExtra("viewcountYubtube",""+videoList.get(position).getYoutubeViewCount());
        intent.putExtra("likecountYubtube",""+videoList.get(position).getYoutubeLikeCount());
        intent.putExtra("dislikecountYubtube",""+videoList.get(position).getYoutubeDislikeCount());
        intent.putExtra("first","1");

        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // referece is true on the first resume after onCreate, so the bump is skipped then;
            // resetting it before the update means one tap gives at most one increment.
            if (!referece){
                referece = true;

                // Example: a stored count of 12 becomes 13 and the grid redraws. Any exception
                // here, such as a count Integer.valueOf rejects or a position no longer in the
                // list, is caught below and leaves the grid unchanged, though referece is already
                // reset.
                int count = Integer.valueOf(videoList.get(positionItem).getViewCount());
                videoList.get(positionItem).setViewCount(count+1);
                seeAllVideoGridAdapter.notifyDataSetChanged();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
