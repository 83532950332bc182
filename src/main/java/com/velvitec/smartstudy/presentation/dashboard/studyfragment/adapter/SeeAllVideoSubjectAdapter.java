/*
 * Binds a list of video subjects to RecyclerView rows that show a subject image, the capitalised
 * subject name and a video count, and reports row taps to an optional listener set after
 * construction. Image URLs are built from the server host, the upload path and the subject id, and
 * Picasso loads them into each row.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfstudy.VideoList;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeeAllVideoSubjectAdapter extends RecyclerView.Adapter<SeeAllVideoSubjectAdapter.DataObjectHolder> {
    private List<VideoList> videoModels;
    public static LayoutInflater inflater;
    private recycleItemClick recycleItemClickListener;
    private Context context;

    public void setRecycleItemClickListener(recycleItemClick recycleItemClickListener) {
        this.recycleItemClickListener = recycleItemClickListener;
    }


    public SeeAllVideoSubjectAdapter(Context context, List<VideoList> videoModels) {
        this.context = context;
        this.videoModels = videoModels;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_video_new, parent, false);
        return new DataObjectHolder(view);

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        final VideoList videoList = videoModels.get(position);
        // The subject id appears twice in the path: for id 12 the URL is HOST + UPLOAD +
        // "Subject_Syllabus/12/Syllabus_SpecificImage_12" followed by the JPG constant.
        String imgUrl = ApiClient.HOST + Constant.UPLOAD + "Subject_Syllabus/" + videoList.getSubjectId() + "/Syllabus_SpecificImage_" +
                videoList.getSubjectId() + Constant.JPG;
        Picasso.get().load(imgUrl).into(holder.imgVideo);
        holder.tvSubName.setText(Utility.capitalize(videoList.getSubjectName()));
        // Uses the singular only for exactly one: a count of 1 shows "1 video", while 0 or 3 show
        // "0 videos" and "3 videos".
        if (videoList.getVideoCount() == 1) {
            holder.tvVidSize.setText(String.valueOf(videoList.getVideoCount() + " video"));
        } else {
            holder.tvVidSize.setText(String.valueOf(videoList.getVideoCount() + " videos"));
        }

        // The listener is read when the tap happens, not at bind time, so a listener set after the
        // rows are bound still gets taps; the reported position is the one this row was bound
        // with.
        holder.ll_subjectVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycleItemClickListener != null) {
                    recycleItemClickListener.onItemClickListener(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoModels.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tvVidSize, tvSubName;
        private ImageView imgVideo;
        private LinearLayout ll_subjectVideoLayout;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvVidSize = view.findViewById(R.id.tvVidSize);
            tvSubName = view.findViewById(R.id.tvSubName);
            imgVideo = view.findViewById(R.id.imgVideo);
            ll_subjectVideoLayout = view.findViewById(R.id.ll_subjectVideoLayout);

        }
    }

    /**
     * Callback for row taps; position is an index into the list passed to the constructor.
     */
    public interface recycleItemClick {
        void onItemClickListener(View view, int position);
    }

}
