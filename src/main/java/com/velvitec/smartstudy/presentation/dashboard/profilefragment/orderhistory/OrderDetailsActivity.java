/*
 * Order details screen with a header, a back button, a vertically laid out section list and a
 * bottom help row that opens NeedSupportActivity. onCreate inflates the layout, then initilized
 * looks up the views, sets the header, wires the clicks and configures the list. Finally the
 * shared controller in SplashActivity gets insertDataActivity, and it is created first if it is
 * null.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;

public class OrderDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvTitleHeader;
    private ImageView im_back, im_orderStatus;
    private RecyclerView recyclerViewSections;
    private LinearLayout linearLayoutNeedHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        initilized();

        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }

        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * onClickListener and setData are called last because both use the views looked up above.
     */
    private void initilized() {
        recyclerViewSections = findViewById(R.id.recyclerViewSections);
        // The help row has the id ll_bottom, which is also the id that onClick switches on.
        linearLayoutNeedHelp = findViewById(R.id.ll_bottom);
        im_orderStatus = findViewById(R.id.imgOrderStatus);
        im_back = findViewById(R.id.im_back);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        tvTitleHeader.setText("Order ID: OE120MS");
        im_back.setVisibility(View.VISIBLE);
        onClickListener();
        setData();
    }

    private void onClickListener() {
        im_back.setOnClickListener(this);
        linearLayoutNeedHelp.setOnClickListener(this);
    }

    /**
     * Uses a vertical LinearLayoutManager. Nested scrolling is turned off so an enclosing scroll
     * container drives scrolling, and fixed size tells RecyclerView that item changes do not alter
     * its own size, so it can skip a full relayout.
     */
    private void setData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSections.setLayoutManager(linearLayoutManager);
        recyclerViewSections.setNestedScrollingEnabled(false);
        recyclerViewSections.setHasFixedSize(true);
    }

    /**
     * Back closes this screen; the help row opens NeedSupportActivity on top of it, so leaving
     * support returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_bottom:
                startActivity(new Intent(this , NeedSupportActivity.class));
                break;
        }
    }

}
