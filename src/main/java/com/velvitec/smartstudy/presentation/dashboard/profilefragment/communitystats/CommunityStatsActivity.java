/*
 * Builds the community stats screen: a header with a back arrow above a three-tab pager for
 * questions asked, answers given and tips shared, whose pages come from
 * CommunityStatsPagerAdapter. onCreate inflates the layout and runs initilzed, which binds views,
 * wires the back click, prepares request parts and checks connectivity, then builds the tabs.
 * After that setup it makes sure the shared Firebase controller held on SplashActivity exists and
 * records the visit. When the device is offline, Utility shows a dialog whose retry button calls
 * back into onRetryClick, which repeats the request preparation and connectivity check.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.adapter.CommunityStatsPagerAdapter;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as its own tab listener, as the click listener for the back arrow, and as the retry
 * target for Utility's no-internet dialog.
 */
public class CommunityStatsActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, Utility.onRetryButtonClick {
    TabLayout tabLayout;
    ViewPager viewPager;
    CommunityStatsPagerAdapter adapter;
    ArrayList<FeedData> communityQuestionArrayList;
    ArrayList<FeedData> communityAnswerGivenArrayList;
    ArrayList<FeedData> communityShareTipArrayList;
    Preference preference;
    Context context;
    private TextView tvTitleHeader;
    private ImageView im_back;
    Button btn_retry;
    private CompositeDisposable disposable = new CompositeDisposable();
    private ProgressDialog progressDialog;
    /**
     * Text/plain multipart parts built from the saved board, medium and class selections, plus a
     * page number that is always "1" here.
     */
    private RequestBody boardId_m, mediumId_m, classId_m, pageIndex;
    private TextView txtNoData;
    private RelativeLayout noDataFound;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_stats);
        initilzed();
        // If no earlier screen created the shared controller, it is created here with the
        // application context, so insertDataActivity always has an instance to call.
        if(SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilzed() {
        btn_retry=(Button)findViewById(R.id.btn_retry);
        txtNoData=(TextView)findViewById(R.id.txtNoData);
        // Stored before setTab runs, because setTab passes it to the pager adapter.
        context=this;
        communityQuestionArrayList = new ArrayList<>();
        communityAnswerGivenArrayList = new ArrayList<>();
        communityShareTipArrayList = new ArrayList<>();
        preference = Preference.getInstance(this);
        tvTitleHeader = (TextView)findViewById(R.id.tvTitleHeader);
        im_back = (ImageView)findViewById(R.id.im_back);
        txtNoData = (TextView) findViewById(R.id.txtNoData);
        tvTitleHeader.setText(getResources().getString(R.string.community_stats));
        im_back.setVisibility(View.VISIBLE);
        // The click listener needs im_back, which is bound above, and setTab runs last, after the
        // request parts are prepared.
        setCliclListener();
        callApiCommunityStata();
        setTab();
    }

    private void setTab() {
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.question_ask)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.answer_given_community)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tips_shared)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
         // The adapter receives the tab count, which is 3 here, so it can provide one page per
         // tab.
         adapter = new CommunityStatsPagerAdapter (context,getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
        // setupWithViewPager keeps tab taps and page swipes in step, and it repopulates the tab
        // strip from the adapter's page titles. The listener callbacks in this class are empty.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setCliclListener() {
        im_back.setOnClickListener(this);
    }

    /**
     * Wraps each saved preference as a text/plain RequestBody. If there is no connection, it opens
     * the retry dialog, and the dialog's retry button re-enters this method through onRetryClick.
     */
    private void callApiCommunityStata() {
        boardId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId());
        mediumId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId());
        classId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getClassId());
        classId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getClassId());
        pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");

        if(!Utility.checkInternetConnection(this)){
            showAlertInternet();
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered, so any other id falls through with no
        // action.
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Registers this activity as the retry listener for the dialog just shown.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Retry rebuilds the parts and checks the connection again, so the dialog reappears if the
     * device is still offline.
     */
    @Override
    public void onRetryClick() {
        callApiCommunityStata();
    }
}
