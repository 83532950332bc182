/*
 * Binds a list of feed video items to RecyclerView rows and lets the user like or dislike a video
 * from its row. Each row shows a thumbnail built from the video's YouTube link, plus the title,
 * counts, author and age. onBindViewHolder fills a row from the list item and wires the like and
 * unlike areas. A click there starts a LikeDisLike task, whose background step calls likeDisLike
 * to enqueue a Retrofit request; the callback rewrites the item's like flags and counts in the
 * shared list and updates that row's views. Comment, play and share taps are forwarded with the
 * adapter position to listeners set through the setters.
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

/**
 * Creates rows in onCreateViewHolder and fills them in onBindViewHolder. The list given to the
 * constructor is held by reference, so like results change the caller's own item objects.
 */
public class FeedMultipleVideoAdapter extends RecyclerView.Adapter<FeedMultipleVideoAdapter.ViewHolder> {

    private List<FeedDataVideoModel> multipleVideos;
    /**
     * Item of the row bound most recently. onBindViewHolder overwrites it on every bind, so it
     * only describes the current row during that call.
     */
    private FeedDataVideoModel feedDataVideoModel;
    private Context context;
    private onRecyclerViewItemClickListener onVideoDislikeViewItemClickListener;
    private onRecyclerViewItemClickListener onVideolikeViewItemClickListener;
    private onRecyclerViewItemClickListener onVideoCommentViewItemClickListener;
    private onRecyclerViewItemClickListener onVideoPlayButtoViewItemClickListener;
    private onRecyclerViewItemClickListener onVideoshareButtoViewItemClickListener;

    private Preference preference;
    RfApi apiInterface;
    /**
     * Row view from the latest onCreateViewHolder call. Every like task receives this view as the
     * anchor for its snackbars.
     */
    private View viewLikeDisLike;
    /**
     * Set by the like or unlike click just before a task is built. The task copies the value, so
     * this field only carries the choice into the constructor.
     */
    boolean isLike = false;
    private Disposable disposable;
    /**
     * Category passed to every analytics event sent from this adapter.
     */
    private String screenEvent = "Feed Screen";

    /**
     * Creates the Retrofit service once, and all like and dislike requests from every row share
     * it.
     */
    public FeedMultipleVideoAdapter(Context context, List<FeedDataVideoModel> multipleVideos) {
        this.context = context;
        this.multipleVideos = multipleVideos;
        preference = Preference.getInstance(context);
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    /**
     * For youtu.be links the id is everything after the last slash. Other URLs go through the
     * regex, and the method returns null when no marker matches. A null inUrl throws on
     * toLowerCase.
     */
    public static String getYoutubeVideoIdFromUrl(String inUrl) {
        if (inUrl.toLowerCase().contains("youtu.be")) {
            return inUrl.substring(inUrl.lastIndexOf("/") + 1);
        }
        // A lookbehind finds watch?v=, /videos/ or embed/, then the id runs up to the first #, &
        // or ?. For example, a link ending in watch?v=abc123&t=5 gives abc123.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(inUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    /**
     * Joins ApiClient.HOST, "/vi/", the extracted id and "/mqdefault.jpg", so which links yield a
     * usable id follows getYoutubeVideoIdFromUrl's rules.
     */
    public static String getYoutubeThumbnailUrlFromVideoUrl(String inUrl) {
        return ApiClient.HOST + "/vi/" + getYoutubeVideoIdFromUrl(inUrl) + "/mqdefault.jpg";
    }

    public void setOnVideoDislikeViewItemClickListener(onRecyclerViewItemClickListener onVideoDislikeViewItemClickListener) {
        this.onVideoDislikeViewItemClickListener = onVideoDislikeViewItemClickListener;
    }

    public void setOnVideolikeViewItemClickListener(onRecyclerViewItemClickListener onVideolikeViewItemClickListener) {
        this.onVideolikeViewItemClickListener = onVideolikeViewItemClickListener;
    }

    public void setOnVideoCommentViewItemClickListener(onRecyclerViewItemClickListener onVideoCommentViewItemClickListener) {
        this.onVideoCommentViewItemClickListener = onVideoCommentViewItemClickListener;
    }

    /**
     * Both the play button and the thumbnail image in each row call this listener.
     */
    public void setOnVideoPlayButtoViewItemClickListener(onRecyclerViewItemClickListener onVideoPlayButtoViewItemClickListener) {
        this.onVideoPlayButtoViewItemClickListener = onVideoPlayButtoViewItemClickListener;
    }

    public void setOnVideoshareButtoViewItemClickListener(onRecyclerViewItemClickListener onVideoshareButtoViewItemClickListener) {
        this.onVideoshareButtoViewItemClickListener = onVideoshareButtoViewItemClickListener;
    }

    @Override
    public FeedMultipleVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_video_slide_imagefeed, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Kept so like tasks have a view for snackbars. Each new row replaces it, so it points at
        // the last created row.
        viewLikeDisLike = view;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FeedMultipleVideoAdapter.ViewHolder viewHolder, final int position) {
        feedDataVideoModel = multipleVideos.get(position);
        //get thumbnails from youtube link
        try {
            // Thumbnail loading sits in a try block. A null or malformed video URL then only logs
            // a stack trace and leaves the image as it was, while the text fields below still
            // bind.
            final String thumnailUrl = FeedMultipleVideoAdapter.getYoutubeThumbnailUrlFromVideoUrl(multipleVideos.get(position).getStVideoUrl());
            if (thumnailUrl.length() > 0 && thumnailUrl != null) {
                // Loads a 200 by 200 bitmap into a custom target rather than straight into the
                // view. That way, success and failure can also show or hide the play button.
                Glide.with(context)
                        .load(thumnailUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_video_tile_placeholder)
                        .error(R.drawable.ic_video_tile_placeholder)
                        .into(new SimpleTarget<Bitmap>(200, 200) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                viewHolder.im_playbutton.setVisibility(View.VISIBLE);
                                viewHolder.im_video.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On failure the play button is hidden, so only rows whose
                                // thumbnail loaded offer it. Tapping the image still reaches the
                                // play listener.
                                viewHolder.im_playbutton.setVisibility(View.GONE);
                                viewHolder.im_video.setImageResource(R.drawable.ic_video_tile_placeholder);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //set data to the UI Fields
        viewHolder.tx_videoTitle.setText(feedDataVideoModel.getPromotionTitle());
        // Counts are joined with a label, so 12 gives "12 views".
        viewHolder.tx_view.setText(feedDataVideoModel.getFeedViewCount() + " views");
        viewHolder.tx_comment_video.setText(feedDataVideoModel.getCommentCount() + " Comments");
        viewHolder.tx_likecount.setText((feedDataVideoModel.getLikeCount()));
        viewHolder.tx_unlike_count.setText(feedDataVideoModel.getUnLikeCount());
        viewHolder.tx_usernaameVideo.setText(Utility.getFirstCharcterName(feedDataVideoModel.getUserName()));
        viewHolder.tx_date_time.setText(Utility.getTimeDiff(feedDataVideoModel.getCreatedDateTime()));

        //check the user like or unlike
        if (feedDataVideoModel.getLikebyCurrentUser().equals("1")) {
            viewHolder.im_like.setImageResource(R.drawable.ic_like_check);
            viewHolder.im_unlike.setImageResource(R.drawable.ic_unlike);
        } else {
            viewHolder.im_like.setImageResource(R.drawable.ic_like);
        }
        if (feedDataVideoModel.getUnLikeCurretUser().equals("1")) {
            viewHolder.im_unlike.setImageResource(R.drawable.ic_down_select_thum);
            viewHolder.im_like.setImageResource(R.drawable.ic_like);
        } else {
            viewHolder.im_unlike.setImageResource(R.drawable.ic_unlike);
        }

        //fire analytics and do Like video
        viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Like", null);
                isLike = true;
                // likeType is "1" for both buttons, so only the isLike boolean tells the request
                // which action is meant. This row's own icons and count views go into the task so
                // the response updates the tapped row.
                new FeedMultipleVideoAdapter.LikeDisLike(preference.getHeader(), multipleVideos.get(position).getFeedID(), "1", isLike, position, viewHolder.im_like, viewHolder.im_unlike, viewHolder.tx_likecount, viewHolder.tx_unlike_count, viewLikeDisLike).execute();
            }
        });
        //fire analytics and do Unlike video
        viewHolder.ll_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Dislike", null);
                isLike = false;
                // Same request as the like click, with isLike false.
                new FeedMultipleVideoAdapter.LikeDisLike(preference.getHeader(), multipleVideos.get(position).getFeedID(), "1", isLike, position, viewHolder.im_like, viewHolder.im_unlike, viewHolder.tx_likecount, viewHolder.tx_unlike_count, viewLikeDisLike).execute();
            }
        });
    }


    @Override
    public int getItemCount() {
        return multipleVideos.size();
    }


    //send the like or unlike request and update the row with the result
    private void likeDisLike(final String header, final String feedId, final String likeType, final boolean isLike, final int position, ImageView likeImageView, ImageView unLikeImageView, final TextView likeCount, final TextView disLikeCount, final View view) {
        // enqueue sends the request asynchronously, so the calling task's background step returns
        // at once. On Android, Retrofit delivers this callback on the main thread, which lets it
        // change views directly.
        apiInterface.LikeDisLike(header, feedId, likeType, isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike likedisLike = response.body();
                // Only 200 and 401 are acted on. Any other code, like onFailure, leaves the model
                // and row unchanged.
                switch (response.code()) {
                    case 200:
                        // A 200 response also needs a body with success true. The outcome is then
                        // chosen by exact message text, so any other message changes nothing.
                        if (likedisLike != null && likedisLike.getSuccess() != null && likedisLike.getSuccess()) {

                            if (likedisLike.getMessage().equals("Liked Successfully.")) {

                                // Switching from a dislike to a like moves one vote: 5 likes and 3
                                // dislikes become 6 and 2. Both counts must be numeric strings for
                                // Integer.valueOf.
                                if (multipleVideos.get(position).getUnLikeCurretUser().equals("1")) {
                                    multipleVideos.get(position).setLikebyCurrentUser("1");
                                    multipleVideos.get(position).setUnLikeCurretUser("0");
                                    int incrementLike = Integer.valueOf((multipleVideos.get(position).getLikeCount()));
                                    incrementLike++;
                                    multipleVideos.get(position).setLikeCount(incrementLike + "");
                                    int decrementLike = Integer.valueOf((multipleVideos.get(position).getUnLikeCount()));
                                    decrementLike--;
                                    multipleVideos.get(position).setUnLikeCount(decrementLike + "");
                                    likeImageView.setImageResource(R.drawable.ic_like_check);
                                    unLikeImageView.setImageResource(R.drawable.ic_unlike);

                                    likeCount.setText(String.valueOf(incrementLike));
                                    disLikeCount.setText(String.valueOf(decrementLike));
                                } else {
                                    // No prior dislike, so only the like count rises, for example
                                    // from 5 to 6, and the dislike text is left alone.
                                    multipleVideos.get(position).setLikebyCurrentUser("1");
                                    multipleVideos.get(position).setUnLikeCurretUser("0");
                                    int incrementLike = Integer.valueOf((multipleVideos.get(position).getLikeCount()));
                                    incrementLike++;
                                    multipleVideos.get(position).setLikeCount(incrementLike + "");

                                    likeImageView.setImageResource(R.drawable.ic_like_check);
                                    unLikeImageView.setImageResource(R.drawable.ic_unlike);

                                    likeCount.setText(String.valueOf(incrementLike));
                                }
                            }
                            // A repeated like changes no flags, counts or icons; only the message
                            // is shown. The snackbar appears on viewLikeDisLike, which may belong
                            // to a different row than the tapped one.
                            if (likedisLike.getMessage().equals("Already Liked.")) {
                                Utility.showErrorSnackBar(view, likedisLike.getMessage());

                            }

                            if (likedisLike.getMessage().equals("Unliked Successfully.")) {
                                // Mirror of the like case: a prior like moves to a dislike, so 6
                                // likes and 2 dislikes become 5 and 3.
                                if (multipleVideos.get(position).getLikebyCurrentUser().equals("1")) {
                                    multipleVideos.get(position).setLikebyCurrentUser("0");
                                    multipleVideos.get(position).setUnLikeCurretUser("1");
                                    int decrementLike = Integer.valueOf((multipleVideos.get(position).getLikeCount()));
                                    decrementLike--;
                                    multipleVideos.get(position).setLikeCount(decrementLike + "");
                                    int incrementLike = Integer.valueOf((multipleVideos.get(position).getUnLikeCount()));
                                    incrementLike++;
                                    multipleVideos.get(position).setUnLikeCount(incrementLike + "");

                                    unLikeImageView.setImageResource(R.drawable.ic_down_select_thum);
                                    likeImageView.setImageResource(R.drawable.ic_like);

                                    likeCount.setText(String.valueOf(decrementLike));
                                    disLikeCount.setText(String.valueOf(incrementLike));
                                } else {
                                    // No prior like, so only the dislike count rises, for example
                                    // from 2 to 3.
                                    multipleVideos.get(position).setLikebyCurrentUser("0");
                                    multipleVideos.get(position).setUnLikeCurretUser("1");
                                    int incrementLike = Integer.valueOf((multipleVideos.get(position).getUnLikeCount()));
                                    incrementLike++;
                                    multipleVideos.get(position).setUnLikeCount(incrementLike + "");

                                    unLikeImageView.setImageResource(R.drawable.ic_down_select_thum);
                                    likeImageView.setImageResource(R.drawable.ic_like);

                                    disLikeCount.setText(String.valueOf(incrementLike));
                                }
                            }

                            // A repeated dislike, like a repeated like, only shows the message
                            // text.
                            if (likedisLike.getMessage().equals("Already Unliked.")) {
                                Utility.showErrorSnackBar(view, likedisLike.getMessage());

                            }
                        }
                        break;
                    case 401:
                        // An unauthorized response logs the user out through Utility. No break
                        // follows, but this is the last case.
                        Utility.logout(context);
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {
            }
        });
    }

    //make the call asynctask without any blocking of the ui thread
    public class LikeDisLike extends AsyncTask<Void, Void, Void> {
        /**
         * Holds every argument likeDisLike needs. They are captured on the main thread when the
         * click builds the task.
         */
        private String header, likeType, feedId;
        private boolean isLike;
        private int position;
        private TextView likeCount, disLikeCount;
        private ImageView likeImageView, unLikeImageView;
        private View view;

        public LikeDisLike(String header, String feedId, String likeType, boolean isLike, int position, ImageView likeImageView, ImageView unLikeImageView, TextView likeCount, TextView disLikeCount, View view) {
            this.header = header;
            this.feedId = feedId;
            this.likeType = likeType;
            this.isLike = isLike;
            this.position = position;
            this.likeImageView = likeImageView;
            this.unLikeImageView = unLikeImageView;
            this.likeCount = likeCount;
            this.disLikeCount = disLikeCount;
            this.view = view;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only enqueues the request. The model and view updates happen later in the Retrofit
            // callback, so the task ends almost immediately and needs no onPostExecute.
            likeDisLike(header, feedId, likeType, isLike, position, likeImageView, unLikeImageView, likeCount, disLikeCount, view);
            return null;
        }
    }

    //Interface for click listeners
    public interface onRecyclerViewItemClickListener {
        /**
         * Each listener field in the adapter holds an implementation of this interface. A tap
         * calls only the one method matching the field that handled it.
         */
        public void onItemUnLikeVideoClicklisntener(View view, int position);

        public void onItemLikeVideoClicklisntener(View view, int position);

        public void onItemCommentVideoClicklisntener(View view, int position);

        public void onItemPlayVideoClicklisntener(View view, int position);

        public void onItemShareVideoClicklisntener(View view, int position);
    }

    //viewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView im_video;
        public TextView tx_videoTitle, tx_date_time, tx_view;
        public TextView tx_comment_video;
        public TextView tx_likecount, tx_unlike_count, tx_usernaameVideo, tx_username;
        private ImageView im_like, im_unlike, im_playbutton, im_share;
        public TextView tx_question;
        private CircleImageView im_profile;
        LinearLayout ll_profileVideo, ll_like, ll_unlike, ll_comments;


        /**
         * Looks up every child view once per holder and wires the comment, play, image and share
         * taps here, not in onBindViewHolder. These handlers use getAdapterPosition at tap time,
         * which can be RecyclerView.NO_POSITION while the row is being removed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            im_video = itemView.findViewById(R.id.im_video);
            tx_videoTitle = itemView.findViewById(R.id.tx_videoTitle);
            tx_usernaameVideo = itemView.findViewById(R.id.tx_usernaameVideo);
            tx_username = itemView.findViewById(R.id.tx_username);
            tx_view = itemView.findViewById(R.id.tx_view);
            tx_comment_video = itemView.findViewById(R.id.tx_comment_video);
            tx_unlike_count = itemView.findViewById(R.id.tx_unlike_count);
            tx_likecount = itemView.findViewById(R.id.tx_likecount);
            ll_profileVideo = itemView.findViewById(R.id.ll_profileVideo);
            ll_like = itemView.findViewById(R.id.ll_like);
            ll_unlike = itemView.findViewById(R.id.ll_unlike);
            ll_comments = itemView.findViewById(R.id.ll_comments);
            im_like = itemView.findViewById(R.id.im_like);
            im_unlike = itemView.findViewById(R.id.im_unlike);
            im_playbutton = itemView.findViewById(R.id.im_playbutton);
            im_share = itemView.findViewById(R.id.im_share);
            im_profile = itemView.findViewById(R.id.im_profile_second);
            tx_date_time = itemView.findViewById(R.id.tx_date_time);

            // Listener fields are read when tapped, so a listener set after rows exist still takes
            // effect. A null listener drops the tap after the analytics event.
            ll_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Comment", null);
                    if (onVideoCommentViewItemClickListener != null) {
                        onVideoCommentViewItemClickListener.onItemCommentVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            im_playbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Play", null);
                    if (onVideoPlayButtoViewItemClickListener != null) {
                        onVideoPlayButtoViewItemClickListener.onItemPlayVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            // The thumbnail calls the same play listener as the play button but records no
            // analytics event.
            im_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onVideoPlayButtoViewItemClickListener != null) {
                        onVideoPlayButtoViewItemClickListener.onItemPlayVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });

            // Share records its analytics event before the null check, so the event is sent even
            // when no share listener is set.
            im_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Share", null);
                    if (onVideoshareButtoViewItemClickListener != null) {
                        onVideoshareButtoViewItemClickListener.onItemShareVideoClicklisntener(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
