/*
 * Turns a list of GetComment items into rows inflated from row_feed_comment, one row per list
 * entry. onCreateViewHolder inflates a row and ViewHolder looks up its child views once.
 * onBindViewHolder then fills the comment, the name and the elapsed time. It also chooses between
 * a loaded profile picture and an initial-letter placeholder, and shows the menu icon only on the
 * user's own comments. Menu taps go to the listener passed to setOnRecylerViewClickListner. The
 * adapter keeps the caller's list reference and reads it on every bind, so list changes appear
 * once the caller notifies the adapter.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeedCommentAdapter extends RecyclerView.Adapter<FeedCommentAdapter.ViewHolder>{
    Context context ;
    private List<GetComment> feedDetailsList;
    /**
     * Overwritten on every bind and read only within that bind, so it holds the last bound item,
     * not a selection.
     */
    GetComment feedMode;
    public  void setOnRecylerViewClickListner(onRecylerViewClickListner onRecylerViewClickListner) {
        this.onRecylerViewClickListner=onRecylerViewClickListner;
    }

    /**
     * Null until setOnRecylerViewClickListner is called, and the click handler checks for null, so
     * taps before then do nothing.
     */
    private onRecylerViewClickListner onRecylerViewClickListner;

    public FeedCommentAdapter(Context context, List<GetComment> feedDetailsList) {
        this.context = context;
        this.feedDetailsList = feedDetailsList;
    }

    @Override
    public FeedCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_feed_comment, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FeedCommentAdapter.ViewHolder holder, final int position) {
        // The position from RecyclerView indexes the list directly, so the list must still hold
        // getItemCount() entries when the row is bound.
        feedMode=feedDetailsList.get(position);
        holder.tx_comment.setText(feedMode.getComment());
        holder.tx_username.setText(Utility.capitalize(feedMode.getName()));
        holder.tx_time.setText(Utility.getTimeDiff(feedMode.getCreateDate()));
        try {
            // A non-empty profile URL is loaded at 100x100 and the initial-letter placeholder is
            // hidden. An empty or null URL shows the placeholder with the first character of the
            // name.
            if (feedMode.getUserProfileImage() != null && feedMode.getUserProfileImage().length() > 0) {
                Glide.with(context).load(feedMode.getUserProfileImage()).override(100, 100).into(holder.im_profile);
                holder.ll_profileVideo.setVisibility(View.GONE);
            } else {
                holder.ll_profileVideo.setVisibility(View.VISIBLE);
                holder.tx_usernaameVideo.setText(Utility.getFirstCharcterName(feedMode.getName()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only the value 1 shows the menu. INVISIBLE rather than GONE keeps the icon's space,
            // so rows for other users' comments keep the same layout width.
            if (feedMode.getIsCommentCreatedByUser()==1){
                holder.im_menu.setVisibility(View.VISIBLE);
            }else {
                holder.im_menu.setVisibility(View.INVISIBLE);}
        }catch (Exception e){
            e.printStackTrace();
        }

        // The click reports the holder's current adapter position, not the position captured when
        // the row was bound.
        holder.im_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                // getAdapterPosition yields NO_POSITION while the row is being removed or the data
                // has changed before the next layout, and such taps are dropped.
                if (onRecylerViewClickListner!=null && currentPosition != RecyclerView.NO_POSITION){
                    onRecylerViewClickListner.onItemClcikListener(v,currentPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size read at call time, so the caller must notify the adapter
        // after changing the list.
        return feedDetailsList.size();
    }

    /**
     * Static holder that caches the row's views so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView im_profile;
        TextView tx_comment;
        TextView tx_username;
        TextView tx_usernaameVideo;
        LinearLayout ll_profileVideo;
        TextView tx_time;
        LinearLayout ll_questionImage;
        private ImageView promotionImage;
        private ImageView im_menu;

        public ViewHolder(View view) {
            super(view);
            im_profile = (CircleImageView)view.findViewById(R.id.im_profile);
            tx_comment = (TextView)view.findViewById(R.id.tx_comment);
            tx_usernaameVideo = (TextView)view.findViewById(R.id.tx_usernaameVideo);
            tx_time = (TextView)view.findViewById(R.id.tx_time);
            tx_username = (TextView)view.findViewById(R.id.tx_username);
            ll_questionImage=(LinearLayout)view.findViewById(R.id.ll_questionImage);
            ll_profileVideo=(LinearLayout)view.findViewById(R.id.ll_profileVideo);
            promotionImage=(ImageView)view.findViewById(R.id.promotionImage);
            im_menu=(ImageView)view.findViewById(R.id.im_menu);}
    }

    /**
     * Receives the tapped view and the row's adapter position at tap time.
     */
    public interface onRecylerViewClickListner{
        public void onItemClcikListener(View view,int position);
    }

}
