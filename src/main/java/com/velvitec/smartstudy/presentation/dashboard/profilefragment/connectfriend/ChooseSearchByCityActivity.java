/*
 * Lists seven fixed cities in a vertical RecyclerView through SearchSchoolAndCityAdapter, and its
 * back arrow simply finishes the screen. The running instance is published in a static field so
 * that later screens in the chooser chain, ChooseSearchBySchoolActivity and AddNewSchoolActivity,
 * can finish it directly; onDestroy clears that field. The static counter is shared with the
 * school chooser, which sets it to 2.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend;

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
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter.SearchSchoolAndCityAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model.CityAndSchoolSearch;

import java.util.ArrayList;

public class ChooseSearchByCityActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recycleView_city;
    /**
     * Starts at 1 and becomes 2 when ChooseSearchBySchoolActivity initializes; being static, the
     * value persists across instances for the life of the process.
     */
    public static int i=1;
    private TextView txHeader;
    private ImageView im_back;
    ArrayList<CityAndSchoolSearch> citySearches;
    /**
     * Set in initilized and used by other activities to call finish() on this screen.
     */
    public static  ChooseSearchByCityActivity chooseSearchByCityActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_city);

        initilized();
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this instance, so destroying an older
        // instance after a newer one has registered does not wipe the newer reference.
        if (chooseSearchByCityActivity == this) {
            chooseSearchByCityActivity = null;
        }
        super.onDestroy();
    }

    private void initilized() {
        chooseSearchByCityActivity=this;
        txHeader=(TextView)findViewById(R.id.tvTitleHeader);
        im_back=(ImageView)findViewById(R.id.im_back);
        recycleView_city=(RecyclerView)findViewById(R.id.recycleView_city);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ChooseSearchByCityActivity.this);
        recycleView_city.setLayoutManager(linearLayoutManager);
        im_back.setVisibility(View.VISIBLE);
        txHeader.setText(getResources().getString(R.string.choose_a_city));

        setDataOnList();
        setOnClickLisner();
    }

    private void setOnClickLisner() {
        im_back.setOnClickListener(this);

    }

    private void setDataOnList() {
        // Each entry gets its list position (0 to 6) as the third argument and the tag "city" as
        // the fourth. The school chooser builds the same model with "school", which lets one
        // adapter serve both lists.
        citySearches=new ArrayList<CityAndSchoolSearch>();

        CityAndSchoolSearch model_0=new CityAndSchoolSearch("Bhopal",false,0,"city");
        CityAndSchoolSearch model_1=new CityAndSchoolSearch("Indore",false,1,"city");
        CityAndSchoolSearch model_2=new CityAndSchoolSearch("Harda",false,2,"city");
        CityAndSchoolSearch model_3=new CityAndSchoolSearch("Mumbai",false,3,"city");
        CityAndSchoolSearch model_4=new CityAndSchoolSearch("Hyderabad",false,4,"city");
        CityAndSchoolSearch model_5=new CityAndSchoolSearch("Delhi",false,5,"city");
        CityAndSchoolSearch model_6=new CityAndSchoolSearch("Bangalore",false,6,"city");
        citySearches.add(model_0);
        citySearches.add(model_1);
        citySearches.add(model_2);
        citySearches.add(model_3);
        citySearches.add(model_4);
        citySearches.add(model_5);
        citySearches.add(model_6);

        recycleView_city.setAdapter(new SearchSchoolAndCityAdapter(ChooseSearchByCityActivity.this,citySearches));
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
