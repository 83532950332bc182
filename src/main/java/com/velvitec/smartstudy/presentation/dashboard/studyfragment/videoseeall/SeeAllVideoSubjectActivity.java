/*
 * Lists subjects that have videos in a two-column grid and opens SubjectVideoActivity for the
 * tapped subject. onCreate finds the views and reads the Intent extras, then builds
 * SeeAllVideoSubjectAdapter over the passed list and registers this activity for item taps. The
 * back arrow finishes the screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videoseeall;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.SeeAllVideoSubjectAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.subjectvideo.SubjectVideoActivity;
import com.velvitec.smartstudy.repository.pojo.rfstudy.VideoList;

import java.util.List;

public class SeeAllVideoSubjectActivity extends AppCompatActivity implements View.OnClickListener, SeeAllVideoSubjectAdapter.recycleItemClick
{
    private RecyclerView recyclerViewsubjectVideo;
    TextView titleHeader;
    ImageView img_back;
    SeeAllVideoSubjectAdapter seeAllVideoSubjectAdapter;
    private List<VideoList> videoList ;
    TextView tvTitleHeader;
    String title,chapterID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_video_subject);


        initilized();
        setUpRecyleView();
        if(SplashActivity.fireBaseDataController==null)
        {
            // Same lazy creation of the static controller as the chapter see-all screen, followed
            // by insertDataActivity on each creation.
            SplashActivity.fireBaseDataController=FireBaseDataController.getInstance(getApplicationContext());

        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }


    private void initilized() {
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        recyclerViewsubjectVideo = findViewById(R.id.recyclerViewsubjectVideo);
        img_back = (ImageView)findViewById(R.id.im_back);
        img_back.setOnClickListener(this);
        img_back.setVisibility(View.VISIBLE);
        // Called last here because it sets text on tvTitleHeader, found above; it also fills
        // videoList, which setUpRecyleView needs, so initilized must precede setUpRecyleView in
        // onCreate.
        getIntentData();
    }
    /**
     *  This function add data to recycle view and set up on recycle view
     */
    private void setUpRecyleView()
    {
        // Two equal-width columns; setHasFixedSize tells RecyclerView that adapter changes do not
        // alter its own size, so it can skip relaying out the list itself.
        recyclerViewsubjectVideo.setLayoutManager(new GridLayoutManager(SeeAllVideoSubjectActivity.this, 2));
        recyclerViewsubjectVideo.setHasFixedSize(true);
        seeAllVideoSubjectAdapter = new SeeAllVideoSubjectAdapter(SeeAllVideoSubjectActivity.this,videoList);
        recyclerViewsubjectVideo.setAdapter(seeAllVideoSubjectAdapter);
        seeAllVideoSubjectAdapter.setRecycleItemClickListener(this);
    }

  private void getIntentData()
  {
      title=getIntent().getStringExtra("title");
      chapterID=getIntent().getStringExtra("chapterID");
    // The header always shows the txt_videos string, not the title extra read just above.
    tvTitleHeader.setText(getString(R.string.txt_videos));
      // Unchecked cast; a missing "videolist" extra leaves videoList null for the adapter.
      videoList=(List<VideoList>) getIntent().getSerializableExtra("videolist");
  }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * This function is used to send next data to activity when item click
     */


    @Override
    public void onItemClickListener(View view, int position) {
     Intent i= new Intent(SeeAllVideoSubjectActivity.this, SubjectVideoActivity.class);
     // The subject name is sent twice, as chapter_name and as title, together with the subject ID.
     i.putExtra("chapter_name",videoList.get(position).getSubjectName());
     i.putExtra("subjectID",videoList.get(position).getSubjectId());
     i.putExtra("title",videoList.get(position).getSubjectName());
     startActivity(i);

    }

    /**
     * Adds the same gap on the left, right and bottom of each item, and on top only of layout
     * position 0; with space 8, the first item gets 8 on all sides and every later item gets 0 on
     * top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }
}
