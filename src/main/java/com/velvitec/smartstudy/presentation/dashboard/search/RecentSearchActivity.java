/*
 * Shows the list of recent searches kept in the local database. The list is read once during
 * onCreate and reversed in place, so rows appear in the opposite order from the one the database
 * returns. It is then handed to a RecentSearchAdapter, or, when it is null or empty, a no-data
 * layout is shown instead. The only control is a back button, which finishes the screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.search.adapter.RecentSearchAdapter;
import com.velvitec.smartstudy.presentation.dashboard.search.model.RecentSearch;
import com.velvitec.smartstudy.utility.Preference;

import java.util.ArrayList;
import java.util.Collections;

public class RecentSearchActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn_retry;
    LinearLayoutManager layoutManager;
    private TextView tx_no_data;
    private ImageView logo, im_needsupport;
    private ImageView im_back, im_notification;
    private TextView tvTitleHeader;
    private RecyclerView recycleView_popular_search;
    RecentSearchAdapter recentSearchAdapter;
    DatabaseManager databaseManager;
    ArrayList<RecentSearch> recentSearches;
    Preference preference;
    private RelativeLayout noDataFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_search);
        initilized();
        // The controller is created here when the splash screen has not set it, so
        // insertDataActivity below has an instance.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        databaseManager = DatabaseManager.getInstance(this);
        recentSearches = new ArrayList<>();
        preference = Preference.getInstance(this);
        im_back = (ImageView) findViewById(R.id.im_back);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        im_notification = (ImageView) findViewById(R.id.im_notification);
        im_needsupport = (ImageView) findViewById(R.id.im_needsupport);
        logo = (ImageView) findViewById(R.id.logo);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        recycleView_popular_search = (RecyclerView) findViewById(R.id.recycleView_popular_search);
        noDataFound = (RelativeLayout) findViewById(R.id.noDataFound);
        // Hides the logo, support and retry parts and makes the notification icon invisible
        // (keeping its space), so only the back button and the title show.
        logo.setVisibility(View.GONE);
        im_back.setVisibility(View.VISIBLE);
        im_back.setOnClickListener(this);
        im_notification.setVisibility(View.INVISIBLE);
        tvTitleHeader.setText(getResources().getString(R.string.recent_search));
        btn_retry.setVisibility(View.GONE);
        tx_no_data.setVisibility(View.GONE);
        im_needsupport.setVisibility(View.GONE);
        // Replaces the empty list made above; setRecycliViewData below depends on this being
        // loaded first.
        recentSearches = databaseManager.getRecentSearchLis();
        setRecycliViewData();

    }

    /**
     * Reverses the list in place before attaching the adapter, so the adapter gets the rows in
     * reverse database order. With no rows, no adapter is set and only the no-data layout shows.
     */
    private void setRecycliViewData() {
        layoutManager = new LinearLayoutManager(this);
        recycleView_popular_search.setLayoutManager(layoutManager);
        if (recentSearches != null && recentSearches.size() > 0) {
            Collections.reverse(recentSearches);
            recentSearchAdapter = new RecentSearchAdapter(RecentSearchActivity.this, recentSearches);
            recycleView_popular_search.setAdapter(recentSearchAdapter);
        } else {
            noDataFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
        }
    }
}
