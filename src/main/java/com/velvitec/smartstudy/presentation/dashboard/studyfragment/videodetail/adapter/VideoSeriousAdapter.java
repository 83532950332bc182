/*
 * Binds each video of one series into a row_video_series row, showing the title, a YouTube view
 * count and a Glide thumbnail with a play button over it. A tap on a row first pushes that video's
 * fields, its position and the whole list into VideoDetailActivity through the static
 * changeVideoData. Only after that does it call the listener set through
 * setmItemSeriesVideoClickListener, if there is one. The list passed to the constructor is kept by
 * reference, and both binding and taps index into it by adapter position.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.VideoDetailActivity;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.pojo.rfvideodetails.ListVideoURLInfomember;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

public class VideoSeriousAdapter extends RecyclerView.Adapter<VideoSeriousAdapter.DataObjectHolder> {


    private String LOG_TAG = "dRelatedVideoAdapter";
    Context context;
    private List<ListVideoURLInfomember> videoSeriesModels;
    private onRecyclerViewItemClickListener mItemSeriesVideoClickListener;

    public void setmItemSeriesVideoClickListener(onRecyclerViewItemClickListener mItemSeriesVideoClickListener) {
        this.mItemSeriesVideoClickListener = mItemSeriesVideoClickListener;
    }

    /**
     * Looks up the row's views once, when the holder is created, and installs one click listener
     * that finds the item by getAdapterPosition at tap time, so a holder reused for another row
     * acts on its current item.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tx_title;
        private TextView tvViews;
        private ImageView imgVideo;
        private ImageView im_playBtn;
        LinearLayout linearlayoutMain;
        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            im_playBtn = (ImageView) itemView.findViewById(R.id.im_playBtn);
            imgVideo = (ImageView) itemView.findViewById(R.id.imgVideo);
            tx_title = (TextView) itemView.findViewById(R.id.tx_title);
            tvViews = (TextView) itemView.findViewById(R.id.tvViews);
            linearlayoutMain = (LinearLayout) itemView.findViewById(R.id.linearlayoutMain);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or rebound; such taps are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Counts and status flags are turned into text with String.valueOf because
                    // changeVideoData takes them as strings, while chapter name and favourite
                    // status are passed as read.
                    String LikeCount = String.valueOf(videoSeriesModels.get(getAdapterPosition()).getLikeCount());
                    String DisLikeCount = String.valueOf(videoSeriesModels.get(getAdapterPosition()).getDisLikeCount());
                    String ViewCount = String.valueOf(videoSeriesModels.get(getAdapterPosition()).getViewCount());
                    String isLikeStatus=String.valueOf(videoSeriesModels.get(getAdapterPosition()).getIsLikeCurrentUserStatus());
                    String isDisLikeStatus=String.valueOf(videoSeriesModels.get(getAdapterPosition()).getIsDisLikeCurrentUserStatus());
                    String chapterName=videoSeriesModels.get(getAdapterPosition()).getChapterName();
                    String FavoritStatusDatabase=videoSeriesModels.get(getAdapterPosition()).getFavoritStatusDatabase();
                    String YoutubeViewCount=String.valueOf(videoSeriesModels.get(getAdapterPosition()).getYoutubeViewCount());
                    String YoutubeLikeCount=String.valueOf(videoSeriesModels.get(getAdapterPosition()).getYoutubeLikeCount());
                    String YoutubeDislikeCount=String.valueOf(videoSeriesModels.get(getAdapterPosition()).getYoutubeDislikeCount());
                    if(FavoritStatusDatabase.equals("1")) {
                    }

                    // changeVideoData receives this position together with the full list it
                    // indexes, so tapping the third row passes 2 along with the list.
                    int currentPosition=getAdapterPosition();

                    VideoDetailActivity.changeVideoData(videoSeriesModels.get(getAdapterPosition()).getVideoURLPath(),
                            videoSeriesModels.get(getAdapterPosition()).getGetVideoURLID(),videoSeriesModels.get(getAdapterPosition()).getVideoTitle(),
                            videoSeriesModels.get(getAdapterPosition()).getDescription(),ViewCount,LikeCount,DisLikeCount,isLikeStatus,isDisLikeStatus,
                            chapterName,FavoritStatusDatabase,currentPosition,YoutubeViewCount,YoutubeLikeCount,YoutubeDislikeCount,videoSeriesModels);

                    // The outer listener runs after changeVideoData, and only when one has been
                    // set, and it gets the tapped row view and its adapter position.
                    if(mItemSeriesVideoClickListener!=null)
                    {
                        mItemSeriesVideoClickListener.onItemSeriesVideoClickListener(view,getAdapterPosition());
                    }

                }
            });
        }

    }

    /**
     * The list is stored as given, not copied, so changes made to it later show up here only after
     * the caller notifies this adapter.
     */
    public VideoSeriousAdapter(Context context, List<ListVideoURLInfomember> videoSeriesModels) {
        this.context = context;
        this.videoSeriesModels = videoSeriesModels;
    }
    @Override
    public VideoSeriousAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).
                inflate(R.layout.row_video_series, parent, false);

        // create ViewHolder

        VideoSeriousAdapter.DataObjectHolder dataObjectHolder = new VideoSeriousAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }
    @Override
    public void onBindViewHolder(final VideoSeriousAdapter.DataObjectHolder holder, int position) {
        ListVideoURLInfomember videoSeriesModel = videoSeriesModels.get(position);

        // Unlike the grid adapter, this suffix is always " views", whatever the count.
        holder.tx_title.setText(videoSeriesModel.getVideoTitle());
        holder.tvViews.setText(Utility.convertIntToview(videoSeriesModel.getYoutubeViewCount())+ " views");
        // The play button is shown again on every bind because onLoadFailed hides it, and a
        // recycled holder may come from a row whose load failed.
        holder.im_playBtn.setVisibility(View.VISIBLE);

        // load the thumbnail only when a video URL is present
        if((""+videoSeriesModel.getVideoURLPath()).length() > 0)
        {
            // Concatenating with "" turns a null path into the text "null" (length 4), so this
            // check only skips an empty string; the helper still gets the raw value. The bitmap is
            // decoded at 200x200 and cached on disk with DiskCacheStrategy.ALL. The target is
            // bound to the ImageView, so Glide applies the placeholder and cancels an earlier
            // load for the same view; the callbacks below set the image by hand.
            Glide.with(context).load(YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(videoSeriesModel.getVideoURLPath()))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_video_tile_placeholder)
                    .error(R.drawable.ic_video_tile_placeholder).override(200, 200)
                    .into(new BitmapImageViewTarget(holder.imgVideo) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            // The bitmap is set directly, and the base target's own resource
                            // handling is not called because this override replaces it.
                            holder.imgVideo.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load hides the play button and shows the placeholder, so a
                            // row without a thumbnail has no play overlay.
                            holder.im_playBtn.setVisibility(View.GONE);
                            holder.imgVideo.setImageResource(R.drawable.ic_video_tile_placeholder);
                        }
                    });


        }

    }



    @Override
    public int getItemCount() {
        // The row count follows the constructor's list, so an empty list yields no rows.
        return videoSeriesModels.size();
    }

    // Define the mListener interface  here
    public interface onRecyclerViewItemClickListener {
        void onItemSeriesVideoClickListener(View view, int position);
    }

}
