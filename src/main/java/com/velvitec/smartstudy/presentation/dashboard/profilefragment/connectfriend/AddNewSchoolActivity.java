/*
 * Screen reached from the school chooser when a school is missing from its list. Its add button
 * first makes SchoolFriendFragment's invite layout visible. It then finishes
 * ChooseSearchByCityActivity, ChooseSearchBySchoolActivity and itself through their static
 * instance fields, so the whole chooser chain closes at once.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.fragment.SchoolFriendFragment;

public class AddNewSchoolActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView im_back;
    private Button btn_addNewSchool;
    private TextView tx_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_friend);

        initilized();
        // Creates the shared controller on first need with the application context, because it is
        // kept in a static field that outlives this activity; the insert call runs on every
        // creation of this screen.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        btn_addNewSchool=(Button)findViewById(R.id.btn_addNewSchool);
        im_back=(ImageView)findViewById(R.id.im_back);
        tx_header=(TextView)findViewById(R.id.tvTitleHeader);
        tx_header.setText(getResources().getString(R.string.add_new_school));
        im_back.setVisibility(View.VISIBLE);

        onClickLisner();
    }

    private void onClickLisner() {
        im_back.setOnClickListener(this);
        btn_addNewSchool.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_addNewSchool:
                // Both chooser instances sit beneath this screen, so finishing only this one would
                // leave the choosers open behind it.
                ChooseSearchByCityActivity.chooseSearchByCityActivity.finish();
                ChooseSearchBySchoolActivity.chooseSearchBySchoolActivity.finish();
                SchoolFriendFragment.rr_connectSchoolFrdInvite.setVisibility(View.VISIBLE);
                finish();
                break;
        }
    }
}
