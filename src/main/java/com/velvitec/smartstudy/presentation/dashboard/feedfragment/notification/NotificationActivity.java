/*
 * Shows the notifications stored by NotificationDBController in a list and then marks every stored
 * notification as read. The list is fetched first and the read update runs right after, both on
 * the main thread during onCreate. If the list is empty, a no-data message is shown instead of the
 * list. On creation it also makes sure the static FireBaseDataController on SplashActivity exists
 * and calls its insertDataActivity; back closes the screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.firebase.Notification;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter.NotificationAdapter;

import java.util.ArrayList;

/**
 * Lists the stored notifications and marks them all read. Opened from the screen headers and
 * from a tapped notification.
 */
public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView im_back;
    private TextView tvTitleHeader;
    private TextView tx_no_data;
    private RecyclerView recycleView_notification;
    NotificationAdapter notificationAdapter;
    ArrayList<Notification> notificationArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initilized();
        // The controller is a static field on SplashActivity; when it is still null it is created
        // here, so insertDataActivity is never called on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        im_back = (ImageView) findViewById(R.id.im_back);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        recycleView_notification = (RecyclerView) findViewById(R.id.recycleView_notification);
        tvTitleHeader.setText(getResources().getString(R.string.notification));
        im_back.setOnClickListener(this);

        // The list is fetched before the update below runs, so it is read while the notifications
        // still carry the flags they had when the screen opened.
        notificationArrayList = NotificationDBController.getInstance(this).getNotificationList();
        // Every stored notification is marked read as soon as the screen opens, not as each row is
        // seen.
        NotificationDBController.getInstance(this).updateAllNotificationStatus();
        // With no rows, the adapter and layout manager are never set and only the no-data text
        // shows.
        if (notificationArrayList.size() > 0) {
            tx_no_data.setVisibility(View.GONE);
            recycleView_notification.setLayoutManager(new LinearLayoutManager(this));
            notificationAdapter = new NotificationAdapter(this, notificationArrayList);
            recycleView_notification.setAdapter(notificationAdapter);
        } else {
            tx_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
        }
    }
}
