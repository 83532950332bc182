/*
 * Builds a vertical list of subject sections, each with a header, a "See All(n)" link and a
 * horizontal RecyclerView of that subject's videos. Each bind of a non-empty section creates a new
 * VideoSeriousAdapter over the subject's list and routes its taps to
 * mItemMainSeriesListClickListener together with the section index. The See All link starts
 * VideoSeeAllActivity with the subject's video list, title and section position as extras. The
 * videoSeriesList and videoSeriousAdapter fields are shared across rows and end up holding
 * whatever the last bound section set.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videoseeall.VideoSeeAllActivity;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideoURLInfomember;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideosListBySubject;
import com.velvitec.smartstudy.utility.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoSeriousMainAdapter extends RecyclerView.Adapter<VideoSeriousMainAdapter.DataObjectHolder> {


    private String LOG_TAG = "dRelatedVideoAdapter";
    Context context;
    VideoSeriousAdapter videoSeriousAdapter;
    private List<ListVideosListBySubject> videoSeriesMainModels;
    private List<ListVideoURLInfomember> videoSeriesList;
    private onRecyclerViewItemClickListener mItemMainSeriesListClickListener;
    private onRecyclerViewItemClickListener seeAllVideoClickListener;

    public void setmItemMainSeriesListClickListener(onRecyclerViewItemClickListener mItemMainSeriesListClickListener) {
        this.mItemMainSeriesListClickListener = mItemMainSeriesListClickListener;
    }

    public void setMseeAllVideoClickListener(onRecyclerViewItemClickListener seeAllVideoClickListener) {
        this.seeAllVideoClickListener = seeAllVideoClickListener;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tx_subjectName;
        private TextView tx_relatedSeeAll;
        private ImageView imgVideo;
        private RecyclerView recycle_viewMain;
        private LinearLayout ll_main;
        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            recycle_viewMain = (RecyclerView) itemView.findViewById(R.id.recycle_viewMain);
            tx_subjectName = (TextView) itemView.findViewById(R.id.tx_relatedVideo);
            tx_relatedSeeAll = (TextView) itemView.findViewById(R.id.tx_relatedSeeAll);
            // Each inner list scrolls horizontally; the holder reads the outer adapter's context,
            // which the constructor sets before onCreateViewHolder can run.
            recycle_viewMain.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Fixed size tells the inner RecyclerView that its own size does not depend on its
            // adapter's content, so changes to its items need not re-measure it.
            recycle_viewMain.setHasFixedSize(true);
            tx_relatedSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context ,VideoSeeAllActivity.class);
                    // The extras are read by adapter position at tap time, and the video list is
                    // cast to Serializable, so the concrete list and its items must be
                    // serializable for putExtra to carry them.
                    intent.putExtra("videolist",(Serializable)videoSeriesMainModels.get(getAdapterPosition()).getVideoSeriesModels());
                    intent.putExtra("title",videoSeriesMainModels.get(getAdapterPosition()).getVideoSeriesName());
                    intent.putExtra("positionMain",getAdapterPosition());
                    context.startActivity(intent);
                }
            });

        }

    }

    public VideoSeriousMainAdapter(Context context, List<ListVideosListBySubject> videoSeriesMainModels) {
        this.context = context;
        this.videoSeriesMainModels = videoSeriesMainModels;
        // The list and inner adapter start out empty so both fields are non-null before any bind
        // replaces them.
        videoSeriesList=new ArrayList<>();
        videoSeriousAdapter=new VideoSeriousAdapter(context,videoSeriesList);
    }
    @Override
    public VideoSeriousMainAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.row_related_video, parent, false);

        // create ViewHolder

        VideoSeriousMainAdapter.DataObjectHolder dataObjectHolder = new VideoSeriousMainAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }
    @Override
    public void onBindViewHolder(final VideoSeriousMainAdapter.DataObjectHolder holder, int positionMain) {
        final ListVideosListBySubject videoSeriesMainModel = videoSeriesMainModels.get(positionMain);
        // The link shows the subject's video count, so a subject with 7 videos reads "See All(7)".
        // The text is set even when the section is then hidden.
        holder.tx_relatedSeeAll.setText("See All("+videoSeriesMainModel.getVideoSeriesModels().size()+")");
        // Concatenating with "" turns a null name into the text "null" before it is capitalized.
        holder.tx_subjectName.setText(Utility.capitalize(""+videoSeriesMainModel.getVideoSeriesName()));
        if (videoSeriesMainModel.getVideoSeriesModels().size() > 0) {
            // recycled rows may have been hidden by an empty subject
            holder.ll_main.setVisibility(View.VISIBLE);
            holder.recycle_viewMain.setVisibility(View.VISIBLE);
            videoSeriesList=videoSeriesMainModel.getVideoSeriesModels();
            // A new inner adapter is made on every bind, so a recycled holder never keeps the
            // previous subject's videos or listener.
            videoSeriousAdapter=new VideoSeriousAdapter(context,videoSeriesList);
            holder.recycle_viewMain.setAdapter(videoSeriousAdapter);

            videoSeriousAdapter.setmItemSeriesVideoClickListener(new VideoSeriousAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemSeriesVideoClickListener(View view, int position) {
                    if(mItemMainSeriesListClickListener!=null)
                    {
                        // positionMain is the section index captured at bind time, while position
                        // comes from the inner adapter, so the second video of the fourth section
                        // arrives as (view, 1, 3).
                        mItemMainSeriesListClickListener.onItemSerieVideoMainClickListener(view,position,positionMain);
                    }
                }
            });
        }else{
            // An empty subject hides the whole section, so no header or empty strip is shown for
            // it.
            holder.ll_main.setVisibility(View.GONE);
            holder.recycle_viewMain.setVisibility(View.GONE);
        }


    }



    @Override
    public int getItemCount() {
        return videoSeriesMainModels.size();
    }

    // Define the mListener interface  here
    public interface onRecyclerViewItemClickListener {
        void onItemSerieVideoMainClickListener(View view, int position, int positionMain);

        void onItemSeeAllVideoClickListener(View view, int position);
    }


}
