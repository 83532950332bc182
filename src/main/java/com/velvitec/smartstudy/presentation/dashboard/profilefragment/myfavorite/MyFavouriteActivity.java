/*
 * Shows the user's favourites on two tabs, questions and then videos, with a ViewPager whose
 * VideoAndQuestionAdapter gets the tab count. Selecting a tab moves the pager, and swiping a page
 * moves the tab bar, so the two stay in step. The back icon finishes the activity.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter.VideoAndQuestionAdapter;
import com.velvitec.smartstudy.utility.Preference;
import com.google.android.material.tabs.TabLayout;

public class MyFavouriteActivity extends AppCompatActivity implements View.OnClickListener {
ViewPager viewPager;
private ImageView im_back;
private TextView tvTitleHeader;
VideoAndQuestionAdapter adapter;
Preference preference;
/**
 * Creates the shared FireBaseDataController in SplashActivity when it is null, then calls
 * insertDataActivity on every creation.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite);
    initilized();
        if (SplashActivity.fireBaseDataController == null) {
                SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
                }
                SplashActivity.fireBaseDataController.insertDataActivity();
        }
/**
 * Makes the back icon visible and sets the header to the my_profile string. The tabs and adapter
 * are built before the click listener is attached.
 */
private void initilized() {
        im_back=(ImageView)findViewById(R.id.im_back);
        viewPager = findViewById(R.id.pager);    //Here is a view pager
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        im_back.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getResources().getString(R.string.my_profile));
        setTab();
    setOnClickLisner();
}
    private void setOnClickLisner() {
       im_back.setOnClickListener(this);
    }

    /**
     * The tabs must be added before the adapter is created, because getTabCount is read at that
     * moment; two tabs give an adapter count of 2. Position 0 holds questions and position 1 holds
     * videos.
     */
    private void setTab() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);  //tab bar here
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.favorite_questions)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.favorite_videos)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoAndQuestionAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // This keeps the tab indicator following page swipes. The tab listener below handles the
        // opposite direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, so the tab order and the
                // adapter's page order must match.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
    // Only the back icon is handled, and it just finishes the activity without setting a result.
    switch (view.getId()){
        case R.id.im_back:
            finish();
            break;
        }
    }
}
