/*
 * Feeds a GridView with video entries from the list passed to the constructor. For each cell,
 * getView inflates a new row_trending_videos row and fills in the title and a "<count> views"
 * label. When the entry's URL is non-empty, it derives a thumbnail URL through YubtubeHelper and
 * loads it with Glide into a 200x200 bitmap target. A failed thumbnail load hides the play button
 * and shows the placeholder, and tapping a cell reports the view and its position to the
 * onGridViewClick listener.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class SeeAllChapterVideoGridAdapter extends BaseAdapter {


    Context context;
    List<ListVideoURLInfomemberTitle> VideoListModels;
    /**
     * Shared across getView calls and overwritten on each one, so after a pass it holds only the
     * last entry bound.
     */
    ListVideoURLInfomemberTitle VideoListModel;
    private onGridViewClick onGridViewClick;
    /**
     * Each instance keeps its own inflater, created in the constructor.
     */
    private LayoutInflater inflater = null;


    public interface onGridViewClick {
        public void onItemGridClickListener(View view, int position);
    }
    public SeeAllChapterVideoGridAdapter(Context context, List<ListVideoURLInfomemberTitle> VideoListModels) {

        this.context = context;
        this.VideoListModels=VideoListModels;
        // The LayoutInflater is fetched once from the context's system services and reused for
        // every row.
        inflater =   (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnGridViewClick(onGridViewClick listener) {
        onGridViewClick=listener;
    }
    @Override
    public int getCount() {

        // The grid shows exactly as many cells as the list holds, unlike the fixed counts of the
        // RecyclerView adapters.
        return VideoListModels.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the Integer position, not the model, so callers of getItem must look the entry
        // up in the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    public class Holder
    {
        TextView titleVideo,tvViews;
        ImageView imgVideothumb, im_playBtn;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new Holder and a new row are built on every call, and the recycled view argument is
        // never reused. The holder is not stored as a tag.
        Holder holder = new Holder();
        View rowView;
        // Inflating with a null parent means layout params declared on the row's root are not
        // applied.
        rowView = inflater.inflate(R.layout.row_trending_videos, null);

        // Locate the TextViews in row_trending_videos.xml
        VideoListModel = VideoListModels.get(position);

        holder.titleVideo= rowView.findViewById(R.id.tvDesc);
        holder.tvViews = rowView.findViewById(R.id.tvViews);
        // Locate the ImageViews in row_trending_videos.xml
        holder.imgVideothumb = rowView.findViewById(R.id.imgVideo);
        holder.im_playBtn = rowView.findViewById(R.id.im_playBtn);


        // The count is concatenated with the label, so a count of 120 displays as "120 views".
        holder.tvViews.setText(VideoListModel.getViewCount()+" views");
        // Set the results into TextViews
        holder.titleVideo.setText(VideoListModel.getVideoTitle());
        // An empty URL skips the thumbnail load, leaving the layout's default image and the play
        // button visible.
        if(VideoListModel.getVideoURLPath().length()>0){
            String url = YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(VideoListModel.getVideoURLPath());
            // DiskCacheStrategy.ALL caches both the source image and the 200x200 result, so
            // scrolling back reuses the cached bitmap. The placeholder covers both loading and
            // error.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_video_tile_placeholder)
                    .error(R.drawable.ic_video_tile_placeholder)
                    .into(new SimpleTarget<Bitmap>(200,200) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            // A custom SimpleTarget is used instead of an ImageView target, so the
                            // bitmap must be set on the view by hand.
                            holder.imgVideothumb.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                            // Only a failed load hides the play button. A cell whose URL is empty
                            // still shows it.
                            holder.im_playBtn.setVisibility(View.GONE);
                            holder.imgVideothumb.setImageResource(R.drawable.ic_video_tile_placeholder);
                        }
                    });

        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGridViewClick != null) {
                    // position is the final parameter captured at build time, which is safe here
                    // because each row is freshly inflated per call.
                    onGridViewClick.onItemGridClickListener(view, position);
                }
            }
        });
        return rowView;
    }
}
