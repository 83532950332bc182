/*
 * Feeds an AdapterView with one cell per video in the list given to the constructor. getView
 * builds each cell with the title, a view count and a thumbnail that Glide loads from a URL
 * YubtubeHelper derives from the video path. A tap on a cell is handed, with its position, to the
 * onGridViewClick set through setOnGridViewClick, if one is set.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideoURLInfomember;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class SeeAllVideoGridAdapter  extends BaseAdapter {


    Context context;

    List<ListVideoURLInfomember> VideoSeriesModels;
    /**
     * Holds the item of the cell most recently built by getView; each call overwrites it.
     */
    ListVideoURLInfomember VideoSeriesModel;
    /**
     * Static, so every instance of this adapter shares the inflater obtained by the most recent
     * constructor call.
     */
    private static LayoutInflater inflater=null;
    private onGridViewClick onGridViewClick;
    public SeeAllVideoGridAdapter(Context context,
                                  List<ListVideoURLInfomember> VideoSeriesModels) {
        this.context = context;
        this.VideoSeriesModels = VideoSeriesModels;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnGridViewClick(SeeAllVideoGridAdapter.onGridViewClick onGridViewClick) {
        this.onGridViewClick = onGridViewClick;
    }

    @Override
    public int getCount() {
        return VideoSeriesModels.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class Holder {
        TextView tvViews;
        TextView titleVideo;
        ImageView imgVideothumb;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Holder holder = new Holder();
        View rowView;
        // Each call inflates a new row from row_trending_videos and does not use convertView, so
        // every cell starts from the layout's defaults.
        rowView = inflater.inflate(R.layout.row_trending_videos,null);
        VideoSeriesModel= VideoSeriesModels.get(position);
        holder.titleVideo = (TextView) rowView.findViewById(R.id.tvDesc);
        holder.tvViews = (TextView) rowView.findViewById(R.id.tvViews);
        holder.imgVideothumb = (ImageView) rowView.findViewById(R.id.imgVideo);
        // A count above 1 gets the plural suffix, and 1, 0 or a negative count gets the singular:
        // a count of 5 ends in " views" and a count of 1 ends in " view".
        if(VideoSeriesModel.getYoutubeViewCount() > 1){
            holder.tvViews.setText(Utility.convertIntToview(VideoSeriesModel.getYoutubeViewCount())+" views");
        } else{
            holder.tvViews.setText(Utility.convertIntToview(VideoSeriesModel.getYoutubeViewCount())+" view");
        }

        holder.titleVideo.setText(Utility.capitalize(VideoSeriesModel.getVideoTitle()));
        // load the thumbnail only when a video URL is present
        if(VideoSeriesModel.getVideoURLPath().length() > 0)
        {
            Glide.with(context).load(YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(VideoSeriesModel.getVideoURLPath()))
                    .into(holder.imgVideothumb);
        }
        // position is captured when the cell is built, but the listener field is read at tap time,
        // so a listener set after the cells exist still receives taps.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onGridViewClick!=null){
                    onGridViewClick.onItemSeeAllClickListener(view,position);
                }

            }
        });
        return rowView;
    }


    public interface onGridViewClick
    {
        void onItemSeeAllClickListener(View view, int position);
    }

}
