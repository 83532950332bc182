/*
 * Shows a RecyclerView list of subjects that have videos, one row per subject, with the
 * capitalized subject name, a video count and a remote image loaded with Glide. The caller passes
 * a context and a list; rows are inflated in onCreateViewHolder and filled per position in
 * onBindViewHolder. A row tap is forwarded, with its adapter position, to the listener set through
 * setOnItemClickListener. At most six rows are shown, however long the list is.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfstudy.VideoList;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.DataObjectHolder> {

    private String LOG_TAG = "dVideoAdapter";
    /**
     * The constructor stores the list it is given, and every bind reads rows from it by position.
     */
    private List<VideoList> mDataArray;
    Context context;

    /**
     * Optional; while it is null, a row tap does nothing.
     */
    private onRecyclerViewItemClickListener mItemClickListener;

    public VideoAdapter(Context context, List<VideoList> array) {
        this.context = context;
        this.mDataArray = array;
    }

    public void setOnItemClickListener(final onRecyclerViewItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    //item click event
    public interface onRecyclerViewItemClickListener {
        void onItemVideoClickListener(View v, int position);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        private TextView tvVidSize;
        private TextView tvSubName;
        private CardView cardView;
        private ImageView imgVideo;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvVidSize = (TextView) itemView.findViewById(R.id.tvVidSize);
            tvSubName = (TextView) itemView.findViewById(R.id.tvSubName);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            imgVideo = (ImageView) itemView.findViewById(R.id.imgVideo);

            // The click handler is attached once, when the holder is created. The position is read
            // at tap time, not captured here, because a holder is recycled for different rows.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemVideoClickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        VideoList bean = mDataArray.get(position);
        holder.tvSubName.setText(Utility.capitalize(bean.getSubjectName()));
        // Only a count above one takes the plural. For example, 3 gives "3 videos", 1 gives "1
        // video" and 0 gives "0 video".
        if(bean.getVideoCount()>1) {
            holder.tvVidSize.setText(bean.getVideoCount() + " videos");
        } else{
            holder.tvVidSize.setText(bean.getVideoCount() + " video");
        }

        // The image path is built from the subject id, which is used twice. For example, id 12
        // gives HOST + UPLOAD + "Subject_Syllabus/12/Syllabus_SpecificImage_12" followed by
        // Constant.JPG.
        String url = ApiClient.HOST + Constant.UPLOAD + "Subject_Syllabus/"
                + bean.getSubjectId() + "/Syllabus_SpecificImage_" +
                bean.getSubjectId() + Constant.JPG;

        // The same drawable is shown while the image loads and if the load fails.
        Glide.with(context).load(url)
                .error(R.drawable.ic_video_placeholder)
                .placeholder(R.drawable.ic_video_placeholder)
                .into(holder.imgVideo);
    }

    @Override
    public int getItemCount() {
        // The count is capped at six. A list of 10 shows 6 rows and a list of 4 shows 4, so
        // entries from index 6 on are never bound.
        if (mDataArray.size() < 6) {
            return mDataArray.size();
        } else {
            return 6;
        }
    }
}
