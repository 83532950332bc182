/*
 * Inflates comment rows for a feed detail list. It always reports six rows and binds no data, so
 * each row shows the layout exactly as inflated. Both constructors store the context, and only the
 * two-argument one keeps a comment list.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeedDetailsAdapter extends RecyclerView.Adapter<FeedDetailsAdapter.ViewHolder>{


    Context context;
    private List<GetComment> feedDetailsList;

    public FeedDetailsAdapter(Context context, List<GetComment> feedDetailsList) {
        this.context = context;
        this.feedDetailsList = feedDetailsList;
    }

    public FeedDetailsAdapter(Context context) {
        this.context = context;
        // With this constructor feedDetailsList stays null; no method in the adapter reads it.
        feedDetailsList= feedDetailsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With the parent given, the layout_ attributes on the row's root are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_feed_details, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // The count does not depend on feedDetailsList, so six rows appear whatever the list
        // holds.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView im_profile;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
