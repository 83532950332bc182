/*
 * Screen that lists answers in a vertical RecyclerView backed by AnswerDetailsAdapter, with a back
 * arrow that closes it. onCreate sets the layout and runs initilized, which looks up the views,
 * sets the header text, attaches the adapter and registers the click handler. It then makes sure
 * the shared SplashActivity.fireBaseDataController exists and calls insertDataActivity on it.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.answer;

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
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.answer.adapter.AnswerDetailsAdapter;

public class AnswerActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tx_header;
    private ImageView im_back;
    private RecyclerView recycleView_answer;
    private LinearLayout linear_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        initilized();

        // The static controller is created lazily from the application context when it is still
        // null, so insertDataActivity always has an instance and the shared object is not tied to
        // this activity.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {


        tx_header=(TextView)findViewById(R.id.tvTitleHeader);
        im_back=(ImageView)findViewById(R.id.im_back);
        recycleView_answer=(RecyclerView)findViewById(R.id.recycleView_answer);

        // Shows the back arrow so the click handler registered below can be reached.
        im_back.setVisibility(View.VISIBLE);
        tx_header.setText(getResources().getString(R.string.answer));

        // These calls must come after the view lookups above because both use the fields those
        // lookups set.
        setRecycleViewData();
        onClickLisner();



    }

    private void onClickLisner() {

        im_back.setOnClickListener(this);
    }

    private void setRecycleViewData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The default LinearLayoutManager orientation is vertical, which gives a top-to-bottom
        // list.
        recycleView_answer.setLayoutManager(new LinearLayoutManager(this));
        recycleView_answer.setAdapter(new AnswerDetailsAdapter(this));
    }

    @Override
    public void onClick(View v) {
        // Only im_back is handled; clicks from any other view routed here have no effect.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

        }
        }
    }
