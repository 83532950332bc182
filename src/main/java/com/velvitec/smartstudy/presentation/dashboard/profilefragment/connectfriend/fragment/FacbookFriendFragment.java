/*
 * Shows a connect button and, behind it, a list of friend rows. When the view is created, the
 * fragment fills the list with fixed sample entries through FacbookAndSchoolFriendAdapter and
 * wires the button. It also makes sure the shared SplashActivity.fireBaseDataController exists and
 * then calls its insertDataActivity. Pressing the connect button hides the connect panel and shows
 * the list. The list's data is already bound by then, so the click only switches visibility.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter.FacbookAndSchoolFriendAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model.SchoolFacbookFriend;

import java.util.ArrayList;

public class FacbookFriendFragment extends Fragment implements View.OnClickListener {
    private TextView btn_connect_facbook_friend;
    private RecyclerView recycleView_facbbok;
    ArrayList<SchoolFacbookFriend> schoolFacbookFriends;
    private RelativeLayout rr_connect_facebook_friend;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_facbook_friend, container, false);

        initilized(view);

        // The controller is a static field shared with other screens and is created here only if
        // nothing made it earlier; insertDataActivity runs on every view creation, including each
        // time this fragment's view is recreated.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    /**
     * Order matters: the RecyclerView needs its layout manager before setDataOnList attaches the
     * adapter, and the button must be found before setOnClickListner registers it.
     */
    private void initilized(View view) {
        btn_connect_facbook_friend= (TextView) view.findViewById(R.id.btn_connect_facbook_friend);
        rr_connect_facebook_friend= (RelativeLayout) view.findViewById(R.id.rr_connect_facebook_friend);
        recycleView_facbbok = (RecyclerView) view.findViewById(R.id.recycleView_facbbok);
        recycleView_facbbok.setLayoutManager(new LinearLayoutManager(getActivity()));
        setDataOnList();
        setOnClickListner();


    }

    private void setOnClickListner() {
        btn_connect_facbook_friend.setOnClickListener(this);
    }
    /**
     * Builds six rows from three objects: the third object is added four times, so those four rows
     * share one instance and show identical text.
     */
    private void setDataOnList() {
        schoolFacbookFriends= new ArrayList<>();
        SchoolFacbookFriend schoolFacbookFriend1=new SchoolFacbookFriend("","Neel Arora" ,"345 Friends");
        SchoolFacbookFriend schoolFacbookFriend2=new SchoolFacbookFriend("","Vikram Sethi" ,"45 Friends");
        SchoolFacbookFriend schoolFacbookFriend3=new SchoolFacbookFriend("","Dev Malhotra" ,"145 Friends");
        schoolFacbookFriends.add(schoolFacbookFriend1);
        schoolFacbookFriends.add(schoolFacbookFriend2);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend3);

                // A new adapter is made each time the view is created; it reads the ArrayList held
                // in the field, not a copy.
                FacbookAndSchoolFriendAdapter schoolSearchAdapter= new FacbookAndSchoolFriendAdapter( getActivity(),schoolFacbookFriends);
        recycleView_facbbok.setAdapter(schoolSearchAdapter);


    }

    @Override
    public void onClick(View view) {
        // Only the connect button's id has a case; a click from any other view routed here falls
        // through with no effect.
        switch (view.getId()){
            case R.id.btn_connect_facbook_friend:
                rr_connect_facebook_friend.setVisibility(View.GONE);
                recycleView_facbbok.setVisibility(View.VISIBLE);
                break;

        }

    }

}
