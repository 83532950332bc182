/*
 * Shows a list of feed videos as rows with a thumbnail, title, counts and like/unlike state, and
 * sends like and unlike requests for a row. The thumbnail address is built from the video id,
 * which is pulled out of each item's video URL. Comment, play and share taps record an analytics
 * event and go to optional listeners with the row's adapter position. Like and unlike taps start a
 * LikeDisLike task that queues a Retrofit call. The response updates the matching entry in the
 * shared item list, found again by feed id, and updates the row's views only if they still show
 * that item.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedDataVideoModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedMultipleNextFiveVideoAdapter extends RecyclerView.Adapter<FeedMultipleNextFiveVideoAdapter.ViewHolder> {
    /**
     * Shared backing list, read by getItemCount and onBindViewHolder and changed in place by the
     * like/unlike response handler; the constructor stores the caller's reference.
     */
    private List<FeedDataVideoModel> multipleVideos;
    /**
     * Built once in the constructor and used by every like/unlike request.
     */
    RfApi apiInterface;
    private Context context;
    /**
     * Overwritten on every bind with the item at the bound position, so it is only meaningful
     * inside the current onBindViewHolder call.
     */
    private FeedDataVideoModel feedDataVideoModel;
    /**
     * Each of these five listeners may stay null; a tap then only records its analytics event, if
     * it has one, and is otherwise ignored.
     */
    private FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoDislikeViewItemClickListener;
    private FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideolikeViewItemClickListener;
    private FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoCommentViewItemClickListener;
    private FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoPlayButtoViewItemClickListener;
    private FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoShareButtoViewItemClickListener;
    private Disposable disposable;
    private Preference preference;
    /**
     * Written by the like and unlike tap handlers just before they build a request: true for like,
     * false for unlike; the task gets a copy of the value.
     */
    boolean isLike=false;


    /**
     * Screen name sent as the first argument of every analytics event in this adapter.
     */
    private String screenEvent = "Feed Screen";



    public static String getYoutubeVideoIdFromUrl(String url) {
        // The host test ignores case, but the id is cut from the url as given, so the id keeps its
        // case.
        if (url.toLowerCase().contains("youtu.be"))
            return url.substring(url
                    .lastIndexOf("/") + 1).split("[?&#]")[0];

        // Video id follows "watch?v=", "/videos/" or "embed/"
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        // Returned when the url has neither a short-link host nor any of the three markers.
        return null;
    }

    /**
     * String concatenation always gives a non-null result; a null id is added as the text "null",
     * so the result is never empty.
     */
    public static String getYoutubeThumbnailUrlFromVideoUrl(String url) {
        return ApiClient.HOST + "/vi/" + getYoutubeVideoIdFromUrl(url) + "/mqdefault.jpg";
    }

    // Interface to allow external elements to click items
    public interface onRecyclerViewItemClickListener {
        /**
         * Each method gets the tapped view and getAdapterPosition() read at tap time, which can be
         * RecyclerView.NO_POSITION (-1) while the row is being removed or a layout is pending.
         */
        void onItemUnLikeNextVideoClicklisntener(View view, int position);

        void onItemLikeNextVideoClicklisntener(View view, int position);

        void onItemCommentNextVideoClicklisntener(View view, int position);

        void onItemPlayNextVideoClicklisntener(View view, int position);

        void onItemShareNextVideoClicklisntener(View view, int position);
    }

    // Set unlike click
    public void setOnNextVideoDislikeViewItemClickListener(FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoDislikeViewItemClickListener) {
        // Each of the five setters stores one listener. One object that implements the interface
        // can be passed to all of them, and each tap site calls only its own method.
        this.onNextVideoDislikeViewItemClickListener = onNextVideoDislikeViewItemClickListener;
    }

    // Set like click
    public void setOnNextVideolikeViewItemClickListener(FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideolikeViewItemClickListener) {
        this.onNextVideolikeViewItemClickListener = onNextVideolikeViewItemClickListener;
    }

    // Set comment click
    public void setOnNextVideoCommentViewItemClickListener(FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoCommentViewItemClickListener) {
        this.onNextVideoCommentViewItemClickListener = onNextVideoCommentViewItemClickListener;
    }

    // Set play click
    public void setOnNextVideoPlayButtoViewItemClickListener(FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoPlayButtoViewItemClickListener) {
        this.onNextVideoPlayButtoViewItemClickListener = onNextVideoPlayButtoViewItemClickListener;
    }

    // Set share click
    public void setOnNextVideoShareButtoViewItemClickListener(FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener onNextVideoShareButtoViewItemClickListener) {
        this.onNextVideoShareButtoViewItemClickListener = onNextVideoShareButtoViewItemClickListener;
    }


    /**
     * Finds the row's views once. The comment, play and share taps do not depend on the bound
     * item, so they are wired here a single time; like and unlike are wired on every bind in
     * onBindViewHolder instead.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView im_video;
        public TextView tx_videoTitle;
        public TextView tx_usernaameVideo;
        public TextView tx_question;
        public TextView tx_username;
        public TextView tx_view;
        public TextView tx_comment_video;
        public TextView tx_unlike_count;
        public TextView tx_likecount;
        public TextView tx_date_time;
        private ImageView im_playbutton;
        private CircleImageView im_profile;
        LinearLayout ll_like, ll_unlike, ll_profileVideo, ll_comments;
        private ImageView im_like, im_unlike, im_share;


        public ViewHolder(View itemView) {
            super(itemView);
            im_video = (RoundedImageView) itemView.findViewById(R.id.im_video);
            tx_videoTitle = (TextView) itemView.findViewById(R.id.tx_videoTitle);
            tx_usernaameVideo = (TextView) itemView.findViewById(R.id.tx_usernaameVideo);
            tx_username = (TextView) itemView.findViewById(R.id.tx_username);
            tx_view = (TextView) itemView.findViewById(R.id.tx_view);
            tx_comment_video = (TextView) itemView.findViewById(R.id.tx_comment_video);
            tx_unlike_count = (TextView) itemView.findViewById(R.id.tx_unlike_count);
            tx_likecount = (TextView) itemView.findViewById(R.id.tx_likecount);
            tx_date_time = (TextView) itemView.findViewById(R.id.tx_date_time);
            ll_like = (LinearLayout) itemView.findViewById(R.id.ll_like);
            ll_unlike = (LinearLayout) itemView.findViewById(R.id.ll_unlike);
            ll_profileVideo = (LinearLayout) itemView.findViewById(R.id.ll_profileVideo);
            ll_comments = (LinearLayout) itemView.findViewById(R.id.ll_comments);
            im_like = (ImageView) itemView.findViewById(R.id.im_like);
            im_unlike = (ImageView) itemView.findViewById(R.id.im_unlike);
            im_playbutton = (ImageView) itemView.findViewById(R.id.im_playbutton);
            im_share = (ImageView) itemView.findViewById(R.id.im_share);

            im_profile = (CircleImageView) itemView.findViewById(R.id.im_profile_second);


            // Records the event first, then forwards the tap only when a comment listener has been
            // set.
            ll_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Comment", null);
                    if (onNextVideoCommentViewItemClickListener != null) {
                        onNextVideoCommentViewItemClickListener.onItemCommentNextVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            im_playbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Play", null);
                    if (onNextVideoPlayButtoViewItemClickListener != null) {
                        onNextVideoPlayButtoViewItemClickListener.onItemPlayNextVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            // A tap on the thumbnail goes to the same play listener as the play button but records
            // no analytics event.
            im_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNextVideoPlayButtoViewItemClickListener != null) {
                        onNextVideoPlayButtoViewItemClickListener.onItemPlayNextVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });

            // Share works like comment: it records an event and forwards the tap to the share
            // listener if one is set.
            im_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Share", null);
                    if (onNextVideoShareButtoViewItemClickListener != null) {
                        onNextVideoShareButtoViewItemClickListener.onItemShareNextVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });

        }


    }

    /**
     * The Preference instance supplies the request header for like/unlike calls.
     */
    public FeedMultipleNextFiveVideoAdapter(Context context, List<FeedDataVideoModel> multipleVideos) {

        this.context = context;
        this.multipleVideos = multipleVideos;
        this.preference = Preference.getInstance(context);
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // adding the row to RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_video_slide_imagefeed, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Kept in the shared field; the rest of this bind reads the item through it.
        feedDataVideoModel = multipleVideos.get(position);
        // A recycled holder may still have the play button hidden by an earlier failed thumbnail
        // load, so it is shown again on every bind.
        holder.im_playbutton.setVisibility(View.VISIBLE);
        try {

            // Done inside try so a null video URL or any failure while building the address falls
            // to the catch block, which shows the placeholder.
            final String thumbnailurl = getYoutubeThumbnailUrlFromVideoUrl(multipleVideos.get(position).getStVideoUrl());
            // Tags the image view with the address under the key R.id.im_video. Both Glide
            // callbacks compare against this tag, so a late result for an earlier item cannot
            // paint a holder that has since been rebound.
            holder.im_video.setTag(R.id.im_video, thumbnailurl);
            if (thumbnailurl.length() > 0 && thumbnailurl != null) {
                // Loads a 200x200 bitmap into a custom target instead of into the view, so the tag
                // check runs before the image is set; DiskCacheStrategy.ALL keeps both the source
                // and the resized image on disk.
                Glide.with(context).load(thumbnailurl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_video_tile_placeholder)
                        .error(R.drawable.ic_video_tile_placeholder).into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // Sets the bitmap only if the view still carries this bind's address.
                        if (thumbnailurl.equals(holder.im_video.getTag(R.id.im_video))) {
                            holder.im_video.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load for the row the view still shows hides the play button and
                        // puts back the placeholder; onBindViewHolder shows the button again on
                        // the next bind.
                        if (thumbnailurl.equals(holder.im_video.getTag(R.id.im_video))) {
                            holder.im_playbutton.setVisibility(View.GONE);
                            holder.im_video.setImageResource(R.drawable.ic_video_tile_placeholder);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the tag makes any pending Glide callback from an earlier bind fail its
            // equals check and leave the view alone.
            holder.im_video.setTag(R.id.im_video, null);
            holder.im_video.setImageResource(R.drawable.ic_video_tile_placeholder);
        }

        holder.tx_videoTitle.setText(feedDataVideoModel.getPromotionTitle());
        // View and comment counts are joined with fixed suffix text.
        holder.tx_view.setText(feedDataVideoModel.getFeedViewCount() + " views");
        holder.tx_comment_video.setText(feedDataVideoModel.getCommentCount() + " Comments");
        holder.tx_likecount.setText(feedDataVideoModel.getLikeCount());
        holder.tx_unlike_count.setText(feedDataVideoModel.getUnLikeCount());
        holder.tx_usernaameVideo.setText(Utility.getFirstCharcterName(feedDataVideoModel.getUserName()));
        holder.tx_date_time.setText(Utility.getTimeDiff(feedDataVideoModel.getCreatedDateTime()));
        // The like icon carries the feed id. The response handler compares it with the request's
        // feed id to decide whether these views still show that item.
        holder.im_like.setTag(feedDataVideoModel.getFeedID());


        // Flags are the strings "1" and "0", and both blocks always run. If both flags are "1",
        // the second block wins: the unlike icon is selected and the like icon is plain. If both
        // are "0", both icons are plain.
        if (feedDataVideoModel.getLikebyCurrentUser().equals("1")) {
            holder.im_like.setImageResource(R.drawable.ic_like_check);
            holder.im_unlike.setImageResource(R.drawable.ic_unlike);
        } else {

            holder.im_like.setImageResource(R.drawable.ic_like);
        }
        if (feedDataVideoModel.getUnLikeCurretUser().equals("1")) {
            holder.im_unlike.setImageResource(R.drawable.ic_down_select_thum);
            holder.im_like.setImageResource(R.drawable.ic_like);
        } else {

            holder.im_unlike.setImageResource(R.drawable.ic_unlike);
        }

        // The listener captures the views from this bind. The item index sent with the request is
        // read at the time of the click.
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Like", null);
                isLike=true;
                int pos = holder.getAdapterPosition();
                // Returns without sending a request when the holder has no adapter position,
                // because the item index would be invalid.
                if (pos == RecyclerView.NO_POSITION) return;
                // Sends likeType "1" with isLike true. The holder's views go with the request, and
                // they may show another item by the time the response arrives.
                new LikeDisLike(preference.getHeader(), multipleVideos.get(pos).getFeedID(), "1", isLike, pos, holder.im_like, holder.im_unlike, holder.tx_likecount, holder.tx_unlike_count).execute();
            }
        });

        holder.ll_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Unlike", null);
                isLike=false;
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Same request as the like tap but with isLike false; the rest of the flow is the
                // same.
                new LikeDisLike(preference.getHeader(), multipleVideos.get(pos).getFeedID(), "1", isLike, pos, holder.im_like, holder.im_unlike, holder.tx_likecount, holder.tx_unlike_count).execute();
            }
        });


    }

    @Override
    public int getItemCount() {
        return multipleVideos.size();

    }

    /**
     * Linear scan that returns the first index whose feed id equals feedId, or -1 for a null id or
     * no match. The response handler uses it because the list can change between the tap and the
     * response.
     */
    private int indexOfFeed(String feedId) {
        for (int i = 0; i < multipleVideos.size(); i++) {
            if (feedId != null && feedId.equals(multipleVideos.get(i).getFeedID())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Only the model and the views passed in (while they still show this item) are updated, and
     * only after the server confirms. A
     * failed call or a code other than 200 or 401 leaves the row unchanged.
     */
    private void likeDisLike(String header, String feedId, String likeType, boolean isLike, int position, ImageView likeImageView, ImageView unLikeImageView, TextView likeCount, TextView disLikeCount) {
        // enqueue returns at once. Retrofit on Android delivers onResponse on the main thread, so
        // the handler can change the views directly.
        apiInterface.LikeDisLike(header, feedId, likeType, isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike likedisLike=  response.body();
                // Only 200 and 401 are handled; any other status leaves the model and views as
                // they were.
                switch (response.code()) {
                    case 200:
                        // Requires a body with a non-null success value that is true; otherwise
                        // the 200 case only breaks.
                        if (likedisLike != null && likedisLike.getSuccess() != null && likedisLike.getSuccess()) {
                            // The list is searched again by feed id, and if the item has gone
                            // nothing is updated.
                            int position = indexOfFeed(feedId);
                            if (position < 0) {
                                break;
                            }
                            // True only while the passed like icon still carries this feed id,
                            // meaning the holder has not been rebound to another item.
                            boolean showsItem = feedId.equals(likeImageView.getTag());
                            // The server's message text selects the update. For a like after an
                            // earlier unlike, one vote moves across: like 4 and unlike 2 become 5
                            // and 1.
                            if (likedisLike.getMessage().equals("Liked Successfully.")) {
                                if (multipleVideos.get(position).getUnLikeCurretUser().equals("1")) {
                                    multipleVideos.get(position).setLikebyCurrentUser("1");
                                    multipleVideos.get(position).setUnLikeCurretUser("0");
                                    int like = Integer.valueOf(multipleVideos.get(position).getLikeCount()) + 1;
                                    multipleVideos.get(position).setLikeCount(like + "");
                                    int disLike = Integer.valueOf(multipleVideos.get(position).getUnLikeCount()) - 1;
                                    multipleVideos.get(position).setUnLikeCount(disLike + "");
                                    if (showsItem) {
                                        likeImageView.setImageResource(R.drawable.ic_like_check);
                                        unLikeImageView.setImageResource(R.drawable.ic_unlike);
                                        likeCount.setText(String.valueOf(like));
                                        disLikeCount.setText(String.valueOf(disLike));
                                    }
                                } else {
                                    // No earlier unlike, so only the like count rises: 4 becomes
                                    // 5, and the unlike count stays the same.
                                    multipleVideos.get(position).setLikebyCurrentUser("1");
                                    multipleVideos.get(position).setUnLikeCurretUser("0");
                                    int like = Integer.valueOf(multipleVideos.get(position).getLikeCount()) + 1;
                                    multipleVideos.get(position).setLikeCount(like + "");
                                    if (showsItem) {
                                        likeImageView.setImageResource(R.drawable.ic_like_check);
                                        unLikeImageView.setImageResource(R.drawable.ic_unlike);
                                        likeCount.setText(String.valueOf(like));
                                    }
                                }
                            }
                            // Only the flags are corrected; counts and views stay unchanged.
                            if (likedisLike.getMessage().equals("Already Liked.")) {
                                multipleVideos.get(position).setLikebyCurrentUser("1");
                                multipleVideos.get(position).setUnLikeCurretUser("0");
                            }
                            // Mirror of the like case. After an earlier like, like 5 and unlike 1
                            // become 4 and 2, and the icons swap to the selected unlike state.
                            if (likedisLike.getMessage().equals("Unliked Successfully.")) {
                                if (multipleVideos.get(position).getLikebyCurrentUser().equals("1")) {
                                    multipleVideos.get(position).setLikebyCurrentUser("0");
                                    multipleVideos.get(position).setUnLikeCurretUser("1");
                                    int like = Integer.valueOf(multipleVideos.get(position).getLikeCount()) - 1;
                                    multipleVideos.get(position).setLikeCount(like + "");
                                    int dislike = Integer.valueOf(multipleVideos.get(position).getUnLikeCount()) + 1;
                                    multipleVideos.get(position).setUnLikeCount(dislike + "");
                                    if (showsItem) {
                                        unLikeImageView.setImageResource(R.drawable.ic_down_select_thum);
                                        likeImageView.setImageResource(R.drawable.ic_like);
                                        likeCount.setText(String.valueOf(like));
                                        disLikeCount.setText(String.valueOf(dislike));
                                    }
                                }
                                else {
                                    // No earlier like, so only the unlike count rises: 1 becomes
                                    // 2.
                                    multipleVideos.get(position).setLikebyCurrentUser("0");
                                    multipleVideos.get(position).setUnLikeCurretUser("1");
                                    int dislike = Integer.valueOf(multipleVideos.get(position).getUnLikeCount()) + 1;
                                    multipleVideos.get(position).setUnLikeCount(dislike + "");
                                    if (showsItem) {
                                        unLikeImageView.setImageResource(R.drawable.ic_down_select_thum);
                                        likeImageView.setImageResource(R.drawable.ic_like);
                                        disLikeCount.setText(String.valueOf(dislike));
                                    }
                                }

                            }
                            // Like "Already Liked.", this corrects the flags only.
                            if (likedisLike.getMessage().equals("Already Unliked.")) {

                                multipleVideos.get(position).setLikebyCurrentUser("0");
                                multipleVideos.get(position).setUnLikeCurretUser("1");

                            }


                        }
                        break;
                    case 401:
                        // An unauthorised response passes the adapter's context to Utility.logout
                        // and changes nothing in the row.
                        Utility.logout(context);
                        break;
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {
            }
        });
    }

    // Starts the like / unlike request for one feed item
    public class LikeDisLike extends AsyncTask<Void, Void, Void> {
        /**
         * Fields hold the values captured at tap time, including the holder's views, until
         * doInBackground hands them to likeDisLike.
         */
        private String header;
        private String feedId;
        private String likeType;
        private boolean isLike;
        private int position;

        private ImageView likeImageView;
        private ImageView unLikeImageView;
        private TextView likeCount;
        private TextView disLikeCount;
        public LikeDisLike(String header, String feedId, String likeType, boolean isLike, int position, ImageView likeImageView, ImageView unLikeImageView, TextView likeCount, TextView disLikeCount) {
            this.header = header;
            this.feedId = feedId;
            this.likeType = likeType;
            this.isLike = isLike;
            this.position = position;
            this.likeImageView = likeImageView;
            this.unLikeImageView = unLikeImageView;
            this.likeCount = likeCount;
            this.disLikeCount = disLikeCount;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the task's background thread but only queues the Retrofit call, so the task
            // finishes right away; the result arrives later through the callback in likeDisLike.
            likeDisLike(header, feedId, likeType, isLike, position, likeImageView, unLikeImageView, likeCount, disLikeCount);
            return null;
        }
    }
}
