/*
 * Lists seven fixed schools through the same adapter the city chooser uses, and registers itself
 * in a static field so AddNewSchoolActivity can finish it. Tapping the not-found row opens
 * AddNewSchoolActivity on top of this screen. The add-user button instead finishes the city
 * chooser and this screen after switching SchoolFriendFragment from its invite layout to its
 * school list. On startup it also sets the city chooser's shared counter to 2.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend;

import android.content.Intent;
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
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter.SearchSchoolAndCityAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.fragment.SchoolFriendFragment;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model.CityAndSchoolSearch;

import java.util.ArrayList;

public class ChooseSearchBySchoolActivity extends AppCompatActivity implements View.OnClickListener {


    private RecyclerView recycleView_city;
    private TextView txHeader;
    private ImageView im_back;
    private Button btn_add_user;
    private RelativeLayout rr_no_found_school;
    ArrayList<CityAndSchoolSearch> citySearches;
    /**
     * Set in initilized; AddNewSchoolActivity calls finish() through it.
     */
    public static  ChooseSearchBySchoolActivity chooseSearchBySchoolActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_school);
        initilized();

        // Lazily creates the shared controller with the application context before calling it.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        chooseSearchBySchoolActivity=this;
        rr_no_found_school=(RelativeLayout)findViewById(R.id.rr_no_found_school);
        btn_add_user=(Button)findViewById(R.id.btn_add_user);
        txHeader=(TextView)findViewById(R.id.tvTitleHeader);
        im_back=(ImageView)findViewById(R.id.im_back);
        recycleView_city=(RecyclerView)findViewById(R.id.recycleView_city);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ChooseSearchBySchoolActivity.this);
        recycleView_city.setLayoutManager(linearLayoutManager);
        im_back.setVisibility(View.VISIBLE);
        txHeader.setText(getResources().getString(R.string.choose_a_school));
        // This static write is seen by every later reader of ChooseSearchByCityActivity.i. It
        // happens each time this screen is created, including when a configuration change
        // recreates it.
        ChooseSearchByCityActivity.i=2;
        setDataOnList();
        setOnClickLisner();
    }

    private void setOnClickLisner() {
        im_back.setOnClickListener(this);
        rr_no_found_school.setOnClickListener(this);
        btn_add_user.setOnClickListener(this);

    }

    private void setDataOnList() {
        citySearches=new ArrayList<CityAndSchoolSearch>();

        // The third argument is the list position 0 to 6 and the fourth is the tag "school", the
        // same layout of the model as the city list.
        CityAndSchoolSearch model_0=new CityAndSchoolSearch("Ahmedabad International School",false,0,"school");
        CityAndSchoolSearch model_1=new CityAndSchoolSearch("Sant Kabir School",false,1,"school");
        CityAndSchoolSearch model_2=new CityAndSchoolSearch("Mahatma Gandhi International School",false,2,"school");
        CityAndSchoolSearch model_3=new CityAndSchoolSearch("Best High School",false,3,"school");
        CityAndSchoolSearch model_4=new CityAndSchoolSearch("Maharaja Agrasen Vidyalaya",false,4,"school");
        CityAndSchoolSearch model_5=new CityAndSchoolSearch("Amrit Jyoti Primary School",false,5,"school");
        CityAndSchoolSearch model_6=new CityAndSchoolSearch("Cosmos Castle International School",false,6,"school");
        citySearches.add(model_0);
        citySearches.add(model_1);
        citySearches.add(model_2);
        citySearches.add(model_3);
        citySearches.add(model_4);
        citySearches.add(model_5);
        citySearches.add(model_6);

        recycleView_city.setAdapter(new SearchSchoolAndCityAdapter(ChooseSearchBySchoolActivity.this,citySearches));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.rr_no_found_school:
                // Starts AddNewSchoolActivity without finishing this screen. That activity
                // finishes this one itself when its add button is pressed, and on back it finishes
                // only itself, returning here.
                Intent intent=new Intent(ChooseSearchBySchoolActivity.this,AddNewSchoolActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_add_user:
                // The city chooser is closed first, then the fragment's views switch (invite
                // layout hidden, school list shown), and this screen finishes last.
                ChooseSearchByCityActivity.chooseSearchByCityActivity.finish();
                SchoolFriendFragment.rr_connectSchoolFrdInvite.setVisibility(View.GONE);
                SchoolFriendFragment.recycleView_school.setVisibility(View.VISIBLE);
                finish();
                break;
        }
    }
}
