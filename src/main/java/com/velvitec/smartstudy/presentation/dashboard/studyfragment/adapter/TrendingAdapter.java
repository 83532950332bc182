/*
 * Binds trending videos to rows that show a description, a view count with a "k Views" suffix and
 * a thumbnail loaded by Glide. Whole-row taps go to an optional listener with the row's current
 * adapter position. Unlike the study lists, it shows every item in its list.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.model.TrendingModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.DataObjectHolder> {
    private List<TrendingModel> mDataArray;
    private onRecyclerViewTrending mItemClickListener;
    private String LOG_TAG = "dTrendingAdapter";
    Context context;

    public TrendingAdapter(Context context, List<TrendingModel> students) {
        this.context = context;
        this.mDataArray = students;
    }

    public void setOnItemClickListener(onRecyclerViewTrending mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_trending_videos, parent, false);
        return new DataObjectHolder(view);

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int pos) {
        TrendingModel trendingModel = mDataArray.get(pos);
        holder.tvDesc.setText(trendingModel.getVideoDesc());
        // The value is used as it is with "k Views" appended, so 12 shows "12k Views"; no scaling
        // happens here.
        holder.tvViews.setText(trendingModel.getViews() + "k Views");
        // A failed thumbnail load shows the dummy workflow drawable; no placeholder is set for the
        // loading period.
        Glide.with(context).load(trendingModel.getImgVideo()).error(R.drawable.ic_workflow_dummy).into(holder.imgVideo);
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private ImageView imgVideo;
        private TextView tvDesc, tvViews;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            imgVideo = view.findViewById(R.id.imgVideo);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvViews = view.findViewById(R.id.tvViews);

            // The listener is read at tap time, so it can be set after rows exist; the position
            // comes from getAdapterPosition at that moment.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(v, getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * Callback for row taps with the tapped view and its adapter position.
     */
    public interface onRecyclerViewTrending {
        void onItemClickListener(View view, int position);

    }
}
