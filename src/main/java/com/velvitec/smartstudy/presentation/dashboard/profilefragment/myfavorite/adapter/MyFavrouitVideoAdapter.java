/*
 * Fills a list view of favourite videos. Each row shows the title and a view count, plus a
 * thumbnail that Glide loads from a URL derived from the video URL by YubtubeHelper. Rows are
 * inflated fresh on every getView call, and the Holder is only a local bundle of views, not a
 * cached tag.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter;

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
import com.velvitec.smartstudy.repository.pojo.myfavoritevideo.MyFavouriteVideo;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

public class MyFavrouitVideoAdapter extends BaseAdapter {
    Context context;
    MyFavouriteVideo myFavrouitVideo;
    /**
     * Static, so the inflater from the most recently constructed adapter is shared by all
     * instances.
     */
    private static LayoutInflater inflater = null;
    ArrayList<MyFavouriteVideo> myFavrouitVideos;


    public MyFavrouitVideoAdapter(Context context, ArrayList<MyFavouriteVideo> myFavrouitVideos) {
        this.context = context;
        this.myFavrouitVideos = myFavrouitVideos;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return myFavrouitVideos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the video object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused; each call inflates a new row with a null parent, so the
        // root's layout attributes from XML are not applied.
        final Holder holder = new Holder();
        final View view = inflater.inflate(R.layout.row_trending_videos, null);
        // Overwritten on every call; the Glide callbacks capture the holder, not this field.
        myFavrouitVideo = myFavrouitVideos.get(position);
        holder.titleVideo = (TextView) view.findViewById(R.id.tvDesc);
        holder.tvViews = (TextView) view.findViewById(R.id.tvViews);
        holder.imgVideothumb = (ImageView) view.findViewById(R.id.imgVideo);

        // Only counts above 1 take the plural, e.g. 5 reads "views", while 1 and 0 read "view".
        if (myFavrouitVideo.getYoutubeViewCount() > 1) {
            holder.tvViews.setText(Utility.convertIntToview(myFavrouitVideo.getYoutubeViewCount()) + " views");

        } else {
            holder.tvViews.setText(Utility.convertIntToview(myFavrouitVideo.getYoutubeViewCount()) + " view");
        }

        holder.titleVideo.setText(myFavrouitVideo.getVideoTitle());
        String youtubeUrl = myFavrouitVideo.getVideoURLPath();
        String thumUrl = YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(youtubeUrl);

        try {
            // Glide decodes the image into a 200x200 SimpleTarget and the bitmap is set by hand. A
            // load failure, or an exception while building the request, falls back to the
            // placeholder.
            Glide.with(context)
                    .load(thumUrl)
                    .asBitmap()
                    .placeholder(R.drawable.ic_video_tile_placeholder)
                    .error(R.drawable.ic_video_tile_placeholder)
                    .into(new SimpleTarget<Bitmap>(200, 200) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            holder.imgVideothumb.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            holder.imgVideothumb.setImageResource(R.drawable.ic_video_tile_placeholder);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            holder.imgVideothumb.setImageResource(R.drawable.ic_video_tile_placeholder);
        }


        return view;
    }

    /**
     * Plain container for the three row views, filled anew for each row.
     */
    public class Holder {


        TextView titleVideo, tvViews;
        ImageView imgVideothumb;


    }
}
