/*
 * Shows the first two videos of a chapter list as one RecyclerView row, with a view count,
 * capitalized title and thumbnail for each tile. The adapter keeps the list and context that it is
 * given, and the holder's click listeners read that same list when a tap happens, not when the row
 * is bound. A tap on either tile, or on See All, sends that video's fields as string and value
 * extras to VideoDetailActivity, started for a result. Binding fills the view counts first and
 * then the titles and Glide thumbnails, each in its own try block, so a failure in the first block
 * leaves the second to run.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.subjectvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.VideoDetailActivity;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class SubjectVideoRowAdapter extends RecyclerView.Adapter<SubjectVideoRowAdapter.DataObjectHolder> {

    private String LOG_TAG = "dChooseBoardAdapter";
    /**
     * Set on each bind to the item at the bound position; because there is at most one row, this
     * is always the first video.
     */
    ListVideoURLInfomemberTitle videoListModel;
    /**
     * Shared with the holder's listeners, which index it at click time, so they see whatever the
     * list holds at that moment.
     */
    List<ListVideoURLInfomemberTitle> videoListModels;
    /**
     * Used to inflate rows, start Glide loads and build intents; the click handlers cast it to
     * Activity, so it has to be an Activity for a tap to open the detail screen.
     */
    Context context;
    /**
     * One holder serves the single row and holds both video tiles, with their view count, title,
     * thumbnail and play-button views.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_first;
        private LinearLayout ll_second;
        private TextView tvViewsOne;
        private TextView tvViewsSeconds;
        private TextView tvVideoDescOne;
        private TextView tvVideoDescTwo;
        private ImageView imgChapOne, imgChapTwo, im_playbutton, im_playButton2;
        private TextView chapterName;
        private LinearLayout linearMainSubject;
        CardView cardView;
        View view;
        private TextView tvwatching;
        private TextView tvSeeAll;

        /**
         * Finds every child view once and attaches the listeners here, so rebinding never adds
         * listeners again.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            cardView = (CardView) itemView.findViewById(R.id.cardView);

            tvViewsOne = (TextView) itemView.findViewById(R.id.tvViewsOne);
            tvViewsSeconds = (TextView) itemView.findViewById(R.id.tvViewsSeconds);
            tvVideoDescOne = (TextView) itemView.findViewById(R.id.tvVideoDescOne);
            tvVideoDescTwo = (TextView) itemView.findViewById(R.id.tvVideoDescTwo);
            chapterName = (TextView) itemView.findViewById(R.id.chapterName);
            imgChapOne = (ImageView) itemView.findViewById(R.id.imgChapOne);
            imgChapTwo = (ImageView) itemView.findViewById(R.id.imgChapTwo);
            im_playbutton = (ImageView) itemView.findViewById(R.id.im_playbutton);
            im_playButton2 = (ImageView) itemView.findViewById(R.id.im_playButton2);
            linearMainSubject = (LinearLayout) itemView.findViewById(R.id.linearMainSubject);
            ll_first = (LinearLayout) itemView.findViewById(R.id.ll_first);
            ll_second = (LinearLayout) itemView.findViewById(R.id.ll_second);
            tvSeeAll=(TextView)itemView.findViewById(R.id.tvSeeAll);

            // Opens the detail screen for the first video, sending its IDs, title, description,
            // URL, counts and like, dislike and favourite states.
            ll_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    // The analytics event is tagged with the tapped video's title before the
                    // activity starts.
                    AnalyticsUtil.getInstance().trackEvent("Study Video Chapter List", "Video Layout Click", videoListModels.get(0).getVideoTitle());
                    intent.putExtra("chapterID", videoListModels.get(0).getChapterID());
                    intent.putExtra("subjectID", videoListModels.get(0).getSubjectID());
                    intent.putExtra("title", videoListModels.get(0).getVideoTitle());
                    intent.putExtra("desc", videoListModels.get(0).getDescription());
                    intent.putExtra("videoUrl", videoListModels.get(0).getVideoURLPath());
                    // Appending an empty string turns each count into a String extra, so the
                    // detail screen must read these keys as strings.
                    intent.putExtra("viewcount", videoListModels.get(0).getViewCount() + "");
                    intent.putExtra("likecount", videoListModels.get(0).getLikeCount() + "");
                    intent.putExtra("dislikecount", videoListModels.get(0).getDisLikeCount() + "");
                    intent.putExtra("videoID", videoListModels.get(0).getGetVideoURLID());
                    intent.putExtra("likestatus", videoListModels.get(0).getIsLikeCurrentUserStatus() + "");
                    intent.putExtra("dislikestatus", videoListModels.get(0).getIsDisLikeCurrentUserStatus() + "");
                    intent.putExtra("favstatus", videoListModels.get(0).getFavoriteStatus());
                    intent.putExtra("chapterName", videoListModels.get(0).getChapterName());
                    intent.putExtra("favstatusNew", videoListModels.get(0).getFavoritStatusDatabase());
                    // These flags are fixed for this screen and do not depend on the video.
                    intent.putExtra("subjectVideoStatus", "1");
                    intent.putExtra("viewcountYubtube", videoListModels.get(0).getYoutubeViewCount() + "");
                    intent.putExtra("likecountYubtube", videoListModels.get(0).getYoutubeLikeCount() + "");
                    intent.putExtra("dislikecountYubtube", videoListModels.get(0).getYoutubeDislikeCount() + "");
                    intent.putExtra("first", "1");

                    // positionChild gives the tile index (0 here, 1 for the second tile) and
                    // positionMain is always 0. The request code lets SubjectVideoActivity
                    // recognise the result when the detail screen closes.
                    intent.putExtra("positionChild",0);
                    intent.putExtra("positionMain",0);
                    ((Activity) context).startActivityForResult(intent, SubjectVideoActivity.REQUEST_FOR_REFERECE_SUBJECTLIST);
                }
            });

            // Same extras as the first tile, but read from index 1 with positionChild 1; the tile
            // is only reachable when it is visible.
            ll_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    AnalyticsUtil.getInstance().trackEvent("Study Video Chapter List", "Video Layout Click", videoListModels.get(1).getVideoTitle());
                    intent.putExtra("chapterID", videoListModels.get(1).getChapterID());
                    intent.putExtra("subjectID", videoListModels.get(1).getSubjectID());
                    intent.putExtra("title", videoListModels.get(1).getVideoTitle());
                    intent.putExtra("desc", videoListModels.get(1).getDescription());
                    intent.putExtra("videoUrl", videoListModels.get(1).getVideoURLPath());
                    intent.putExtra("viewcount", videoListModels.get(1).getViewCount() + "");
                    intent.putExtra("likecount", videoListModels.get(1).getLikeCount() + "");
                    intent.putExtra("dislikecount", videoListModels.get(1).getDisLikeCount() + "");
                    intent.putExtra("videoID", videoListModels.get(1).getGetVideoURLID());
                    intent.putExtra("likestatus", videoListModels.get(1).getIsLikeCurrentUserStatus() + "");
                    intent.putExtra("dislikestatus", videoListModels.get(1).getIsDisLikeCurrentUserStatus() + "");
                    intent.putExtra("favstatus", videoListModels.get(1).getFavoriteStatus());
                    intent.putExtra("chapterName", videoListModels.get(1).getChapterName());
                    intent.putExtra("favstatusNew", videoListModels.get(1).getFavoritStatusDatabase());
                    intent.putExtra("subjectVideoStatus", "1");
                    intent.putExtra("viewcountYubtube", videoListModels.get(1).getYoutubeViewCount() + "");
                    intent.putExtra("likecountYubtube", videoListModels.get(1).getYoutubeLikeCount() + "");
                    intent.putExtra("dislikecountYubtube", videoListModels.get(1).getYoutubeDislikeCount() + "");
                    intent.putExtra("first", "1");

                    intent.putExtra("positionChild",1);
                    intent.putExtra("positionMain",0);
                    ((Activity) context).startActivityForResult(intent, SubjectVideoActivity.REQUEST_FOR_REFERECE_SUBJECTLIST);
                }
            });

            // See All opens the first video, because it reuses the first tile's click handler.
            tvSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_first.performClick();
                }
            });




        }

    }

    // A single row shows the first two videos of the list
    @Override
    public int getItemCount() {
        // Example: a null list or an empty list gives 0 rows, so onBindViewHolder never runs on an
        // empty list; a list of 5 videos gives 1 row.
        return videoListModels == null || videoListModels.size() == 0 ? 0 : 1;
    }



    /**
     * Keeps the list reference that is passed in, so the row reflects the caller's list.
     */
    public SubjectVideoRowAdapter(Context context, List<ListVideoURLInfomemberTitle> videoListModels) {
        this.context = context;
        this.videoListModels = videoListModels;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_subject_video_row,parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        // position can only be 0 because getItemCount returns at most 1.
        videoListModel = videoListModels.get(position);
        try {
            holder.tvSeeAll.setText("See All");
            // A count above 1 takes the plural: 1500 gives the converted text plus " views", while
            // 1 or 0 gives " view".
            if (videoListModels.get(0).getYoutubeViewCount().intValue() > 1) {
                holder.tvViewsOne.setText(Utility.convertIntToview(videoListModels.get(0).getYoutubeViewCount().intValue()) + " views");
            }
            else
            {
                holder.tvViewsOne.setText(Utility.convertIntToview(videoListModels.get(0).getYoutubeViewCount().intValue()) + " view");
            }

            // With a single video, get(1) throws here; the catch below swallows it after the first
            // tile's count is already set.
            if (videoListModels.get(1).getYoutubeViewCount().intValue() > 1) {
                holder.tvViewsSeconds.setText(Utility.convertIntToview(videoListModels.get(1).getYoutubeViewCount().intValue()) + " views");
            }
            else
            {
                holder.tvViewsSeconds.setText(Utility.convertIntToview(videoListModels.get(1).getYoutubeViewCount().intValue()) + " view");
            }

        } catch (Exception e) {
            // Failures while filling the counts are only printed, so the titles and thumbnails
            // below are still bound.
            e.printStackTrace();
        }

        try {
            // Hides the second tile before any get(1) call, so a one-video list shows only the
            // first tile even though the get(1) below throws.
            if (videoListModels.size() < 2) {
                holder.ll_second.setVisibility(View.GONE);
            }
            // Only a non-empty first title leads to binding the first tile's text and image, and
            // also the second tile's.
            if (videoListModels.get(0).getVideoTitle().length() > 0){
                holder.tvVideoDescOne.setText(Utility.capitalize(videoListModels.get(0).getVideoTitle()));
                // The thumbnail URL is derived from the video URL through YubtubeHelper, and Glide
                // loads it as a bitmap.
                String url = YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(videoListModels.get(0).getVideoURLPath());
                // An ImageView target with a 200 by 200 override decodes the bitmap at that size;
                // it is bound to the view, so a new load for the view replaces the earlier one.
                Glide.with(context).load(url).asBitmap().placeholder(R.drawable.ic_video_tile_placeholder)
                        .error(R.drawable.ic_video_tile_placeholder).override(200, 200)
                        .into(new BitmapImageViewTarget(holder.imgChapOne) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // This override replaces the target's own handling, so it has to
                                // set the bitmap itself; showing the play icon only on success
                                // keeps it off failed tiles.
                                holder.im_playbutton.setVisibility(View.VISIBLE);
                                holder.imgChapOne.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On failure the play icon is hidden and the placeholder is set
                                // directly, so the tile shows no play overlay on an image that did
                                // not load.
                                holder.im_playbutton.setVisibility(View.GONE);
                                holder.imgChapOne.setImageResource(R.drawable.ic_video_tile_placeholder);
                            }
                        });

                // The second tile is bound only when its title is non-empty; otherwise it keeps
                // whatever visibility it had before.
                if(videoListModels.get(1).getVideoTitle().length() > 0){
                    holder.tvVideoDescTwo.setText(Utility.capitalize(videoListModels.get(1).getVideoTitle()));
                    // The second tile is made visible only on this path; it is hidden above when the list has fewer than two videos.
                    holder.ll_second.setVisibility(View.VISIBLE);
                    String url1 = YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(videoListModels.get(1).getVideoURLPath());
                    Glide.with(context).load(url1).asBitmap().placeholder(R.drawable.ic_video_tile_placeholder)
                            .error(R.drawable.ic_video_tile_placeholder).override(200, 200)
                            .into(new BitmapImageViewTarget(holder.imgChapTwo) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Same success handling as the first tile, applied to the
                                    // second play icon and image.
                                    holder.im_playButton2.setVisibility(View.VISIBLE);
                                    holder.imgChapTwo.setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // Same failure handling as the first tile: the second play
                                    // icon is hidden and the placeholder is shown.
                                    holder.im_playButton2.setVisibility(View.GONE);
                                    holder.imgChapTwo.setImageResource(R.drawable.ic_video_tile_placeholder);
                                }
                            });
                }

            }
        } catch (Exception e) {
            // Any exception in the title and thumbnail binding is printed and stops the rest of
            // this block, leaving the remaining views as they were.
            e.printStackTrace();
        }
    }


}
