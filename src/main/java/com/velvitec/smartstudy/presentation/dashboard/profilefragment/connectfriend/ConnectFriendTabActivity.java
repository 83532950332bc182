/*
 * Hosts a two-tab ViewPager whose pages come from SchoolAndFacbookFriendPagerAdapter; the header
 * shows the my-profile title and a back arrow that finishes the screen. Tabs and pager are linked
 * both ways: swiping updates the selected tab, and selecting a tab moves the pager.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter.SchoolAndFacbookFriendPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ConnectFriendTabActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView im_back;
    private TextView tvTitleHeader;

    SchoolAndFacbookFriendPagerAdapter adapter;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_friend_tab);

        initilized();

        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        im_back=(ImageView)findViewById(R.id.im_back);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tvTitleHeader=(TextView)findViewById(R.id.tvTitleHeader);
        im_back.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getResources().getString(R.string.my_profile));
        setTab();
        setOnClickLisner();

    }

    private void setOnClickLisner() {
        im_back.setOnClickListener(this);
    }


    private void setTab() {
        TabLayout tabLayout = (TabLayout)findViewById(R.id.tab_layout);

        // Tabs are added in this order, facebook friends at position 0 and school friends at
        // position 1. The pager adapter is built only after both exist, so getTabCount() passes 2.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.facebook_friends)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.school_friends)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        adapter = new SchoolAndFacbookFriendPagerAdapter (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the tab indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setOnTabSelectedListener replaces any earlier listener; only selection is handled, so
        // reselecting the current tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position is used directly as the page index, since the adapter was sized
                // from the same tab count.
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
        }
    }
}
