/*
 * Binds RelatedVideoModel items to row_related_video rows in a RecyclerView. Each row shows a
 * description and a view count, and Glide loads the model's image into the thumbnail view. Tapping
 * a row hands the view and its adapter position to the listener registered with
 * setOnItemClickListener. Taps are ignored when no listener is set.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model.RelatedVideoModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.DataObjectHolder> {
    private onRecyclerViewItemClickListener mItemClickListener;
    private List<RelatedVideoModel> mDataArray;
    Context context;
    private String LOG_TAG = "dRelatedVideoAdapter";

    public RelatedVideoAdapter(Context context, List<RelatedVideoModel> objects) {
        this.context = context;
        this.mDataArray = objects;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // keeps the row's layout params.
        View view = inflater.inflate(R.layout.row_related_video, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Indexes mDataArray directly, so the list needs an entry at every bound position.
        RelatedVideoModel model = mDataArray.get(position);
        holder.tvDesc.setText(model.getVideoDesc());
        holder.tvViews.setText(model.getViews());
        Glide.with(context).load(model.getImgVideo()).into(holder.imgVideo);
    }

    @Override
    public int getItemCount() {
        // Always six rows regardless of list length. If the list holds fewer than six items,
        // onBindViewHolder throws IndexOutOfBoundsException.
        return 6;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private ImageView imgVideo;
        private TextView tvDesc, tvViews;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            imgVideo = itemView.findViewById(R.id.imgVideo);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvViews = itemView.findViewById(R.id.tvViews);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // Position is looked up when the click occurs, so it reflects moves since
                        // binding. It is NO_POSITION (-1) if the row is gone.
                        mItemClickListener.onItemSolutionClickListener(view, getAdapterPosition());
                    }

                }
            });
        }
    }
    public interface onRecyclerViewItemClickListener {
        public void onItemSolutionClickListener(View v, int position);
    }
}
