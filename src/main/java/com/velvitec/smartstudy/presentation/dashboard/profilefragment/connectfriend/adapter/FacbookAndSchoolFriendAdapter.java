/*
 * Adapts a caller-supplied list of SchoolFacbookFriend items to RecyclerView rows, each showing a
 * name, a friend-count text and a round image. onCreateViewHolder inflates the row and its
 * ViewHolder looks up the three views once. onBindViewHolder then fills them for a position, and
 * getItemCount gives the list length. The list is kept by reference, so the caller's later edits
 * reach the rows once RecyclerView is told to rebind.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model.SchoolFacbookFriend;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FacbookAndSchoolFriendAdapter extends RecyclerView.Adapter<FacbookAndSchoolFriendAdapter.ViewHolder> {
    private List<SchoolFacbookFriend> schoolFacbookFriends;
    Context context;
    /**
     * Overwritten on every bind, so between binds it holds only the item for the most recently
     * bound position, not any selection.
     */
    SchoolFacbookFriend schoolFacbookFriend;
    public FacbookAndSchoolFriendAdapter( Context context,List<SchoolFacbookFriend> schoolSerach) {
        super();
        this.context=context;
       this.schoolFacbookFriends = schoolSerach;

    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // With the parent given, the row root's layout width and height are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_facbook_and_school_friend, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

          // Only the two text views depend on the item; the image below loads the same fixed path
          // under ApiClient.HOST for every row.
          schoolFacbookFriend = schoolFacbookFriends.get(position);
        holder.tv_userName.setText(schoolFacbookFriend.getUserName());
        holder.tv_numberOfUser.setText((schoolFacbookFriend.getNumberOfFriends()));
        //    loading the image
        Glide.with(context)
                .load(ApiClient.HOST + "/webp/gallery/4.sm.jpg")
                .into(holder.im_profile);


    }



    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the row count follows the caller's list once
        // the adapter is notified of a change.
        return schoolFacbookFriends.size();
    }


    /**
     * Holds the looked-up views so that binding a recycled row skips findViewById; the three ids
     * must exist in row_facbook_and_school_friend.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_userName,tv_numberOfUser;
        CircleImageView im_profile;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            im_profile =  itemLayoutView
                    .findViewById(R.id.im_profile);
            tv_userName =  itemLayoutView
                    .findViewById(R.id.tv_userName);
            tv_numberOfUser =  itemLayoutView
                    .findViewById(R.id.tv_numberOfUser);

        }
    }
}
