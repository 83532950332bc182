/*
 * Lets the user find school friends. It binds a list of fixed sample friend rows, offers a button
 * that starts a search by city, and offers an invite button that opens the system share sheet. On
 * view creation it looks up the views, fills the list and registers itself as the click listener.
 * Like the other friend screen, it creates the shared SplashActivity.fireBaseDataController if
 * needed before calling insertDataActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.ChooseSearchByCityActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter.FacbookAndSchoolFriendAdapter;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model.SchoolFacbookFriend;

import java.util.ArrayList;

/**
 * Two views are kept in public static fields so other classes can reach them. They refer to the
 * most recently created view and are cleared when that view is destroyed.
 */
public class SchoolFriendFragment extends Fragment implements View.OnClickListener {
    public static RecyclerView recycleView_school;
    private Button btn_connect_school_friend,btn_connectSchoolFrdInvite;
    ArrayList<SchoolFacbookFriend> schoolFacbookFriends;
    private RelativeLayout rr_connect_school_friend;
    public static RelativeLayout rr_connectSchoolFrdInvite;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_school_friend, container, false);



        initilized(view);
        // Same lazy creation as in the other friend screen; insertDataActivity runs each time this
        // view is created.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    /**
     * Fields are cleared by identity. If a newer instance has since stored its own views, the
     * lookups in this older root return different objects, so the newer instance's values are left
     * in place.
     */
    @Override
    public void onDestroyView() {
        View root = getView();
        if (root != null) {
            if (recycleView_school == root.findViewById(R.id.recycleView_school)) {
                recycleView_school = null;
            }
            if (rr_connectSchoolFrdInvite == root.findViewById(R.id.rr_connectSchoolFrdInvite)) {
                rr_connectSchoolFrdInvite = null;
            }
        }
        super.onDestroyView();
    }

    /**
     * rr_connectSchoolFrdInvite and recycleView_school are static, so assigning them here replaces
     * whatever another instance stored. The RecyclerView gets its layout manager before
     * setDataOnList attaches the adapter, and every button is found before setOnCLickListner
     * registers it.
     */
    private void initilized(View view) {
        rr_connectSchoolFrdInvite= (RelativeLayout) view.findViewById(R.id.rr_connectSchoolFrdInvite);
        btn_connectSchoolFrdInvite = (Button) view.findViewById(R.id.btn_connectSchoolFrdInvite);
        btn_connect_school_friend = (Button) view.findViewById(R.id.btn_connect_school_friend);
        rr_connect_school_friend = (RelativeLayout) view.findViewById(R.id.rr_connect_school_friend);
        recycleView_school = (RecyclerView) view.findViewById(R.id.recycleView_school);
        recycleView_school.setLayoutManager(new LinearLayoutManager(getActivity()));
        setDataOnList();
        setOnCLickListner();
    }
    private void setOnCLickListner() {
        btn_connect_school_friend.setOnClickListener(this);
        // The panel and its button both route to onClick, but only the button's id has a case
        // there, so a tap on the panel outside the button matches nothing.
        rr_connectSchoolFrdInvite.setOnClickListener(this);
        btn_connectSchoolFrdInvite.setOnClickListener(this);

    }

    /**
     * Ten rows from four objects: entry 1 once, entries 2 and 4 twice each, and entry 3 five
     * times; repeated rows share one instance.
     */
    private void setDataOnList() {
        schoolFacbookFriends= new ArrayList<>();
        SchoolFacbookFriend schoolFacbookFriend1=new SchoolFacbookFriend("","Neel Arora" ,"345 Friends");
        SchoolFacbookFriend schoolFacbookFriend2=new SchoolFacbookFriend("","Vikram Sethi" ,"45 Friends");
        SchoolFacbookFriend schoolFacbookFriend3=new SchoolFacbookFriend("","Dev Malhotra" ,"145 Friends");
        SchoolFacbookFriend schoolFacbookFriend4=new SchoolFacbookFriend("","John Smith" ,"145 Friends");
        schoolFacbookFriends.add(schoolFacbookFriend1);
        schoolFacbookFriends.add(schoolFacbookFriend2);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend4);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend2);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend3);
        schoolFacbookFriends.add(schoolFacbookFriend4);

        FacbookAndSchoolFriendAdapter schoolSearchAdapter= new FacbookAndSchoolFriendAdapter( getActivity(),schoolFacbookFriends);
        recycleView_school.setAdapter(schoolSearchAdapter);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
                case R.id.btn_connectSchoolFrdInvite:
                ShareBy();
                break;
            // Hides the connect panel, the list and the invite panel, then opens
            // ChooseSearchByCityActivity; this class sets none of them visible again, so they stay
            // hidden on return.
            case R.id.btn_connect_school_friend:
                rr_connect_school_friend.setVisibility(View.GONE);
                recycleView_school.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), ChooseSearchByCityActivity.class);
                startActivity(intent);
rr_connectSchoolFrdInvite.setVisibility(View.GONE);
                break;

        }

    }



    /**
     * Sends a fixed subject and body as text/plain through ACTION_SEND; createChooser makes the
     * system show an app picker titled "share text" every time instead of going straight to a
     * default app.
     */
    private void ShareBy() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSub = "Subject Here";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        String shareBody = "Here is the share content body";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "share text"));

    }

}
