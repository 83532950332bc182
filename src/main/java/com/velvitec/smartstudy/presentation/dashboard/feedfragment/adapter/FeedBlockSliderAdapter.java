/*
 * Binds a list of feed posts to rows that show a title, the author's initial, the post's age,
 * comment, like and unlike counts, a shortened body and an image, and sends a row's like or unlike
 * vote to the server. A tap on the like or unlike area starts a LikeDisLike task, which calls
 * likeDisLike to enqueue a Retrofit request. Its callback updates the matching item in
 * feedBlockDatas, and also updates the row's icons and counts if the row's like icon still carries
 * that position as its tag. Comment, share, image and content taps go to optional listeners with
 * the holder's adapter position. The list is held by reference and changed in place, so vote
 * changes are still there when a row is bound again.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedDataBlockModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBlockSliderAdapter extends RecyclerView.Adapter<FeedBlockSliderAdapter.ViewHolder> {

    private Disposable disposable;
    private Context context;
    private boolean isLike;
    private List<FeedDataBlockModel> feedBlockDatas;
    /**
     * Holds the item most recently bound and is overwritten on every onBindViewHolder call, so it
     * refers to the current row only during that call; the click handlers and callback read
     * feedBlockDatas by position instead.
     */
    private FeedDataBlockModel feedBlockData;
    private Preference preference;
    /**
     * Created once in the constructor and shared by every like and unlike request from this
     * adapter.
     */
    RfApi apiInterface;
    /**
     * Each listener stays null until its setter is called, and each click handler checks for null
     * before calling it, so an unset listener just makes the tap do nothing beyond any analytics
     * event.
     */
    private onRecyclerViewItemClickListener onBlockCommentViewItemClickListener,onBlockDislikeViewItemClickListener,onBlockolikeViewItemClickListener,onBlockShareViewItemClickListener,onBlockContentViewItemClickListener,onBlockImageViewItemClickListener;

    /**
     * Passed as the screen name in every analytics event this adapter sends.
     */
    private String screenEvent = "Feed Screen";

    /**
     * Keeps the caller's list reference rather than a copy, so items the caller adds or changes
     * show up on the next notify and bind, and vote results written here are visible to the
     * caller.
     */
    public FeedBlockSliderAdapter(final Context context, List<FeedDataBlockModel> feedBlockDatas) {
        this.context = context;
        this.feedBlockDatas = feedBlockDatas;
        this.preference = Preference.getInstance(context);
        apiInterface = ApiClient.getClient().create(RfApi.class);

    }

    /**
     * The ViewHolder click handlers read these fields at click time, so a listener set after rows
     * are bound still takes effect on the next tap.
     */
    public void setOnBlockCommentViewItemClickListener(onRecyclerViewItemClickListener onBlockCommentViewItemClickListener){
        this.onBlockCommentViewItemClickListener = onBlockCommentViewItemClickListener;
    }
    public void setOnBlockDislikeViewItemClickListener(onRecyclerViewItemClickListener onBlockDislikeViewItemClickListener){
        this.onBlockDislikeViewItemClickListener = onBlockDislikeViewItemClickListener;
    }

    public void setOnBlockolikeViewItemClickListener(onRecyclerViewItemClickListener onBlockolikeViewItemClickListener){
        this.onBlockolikeViewItemClickListener = onBlockolikeViewItemClickListener;
    }
    public void setOnBlockShareViewItemClickListener(onRecyclerViewItemClickListener onBlockShareViewItemClickListener){
        this.onBlockShareViewItemClickListener = onBlockShareViewItemClickListener;
    }
    public void setOnBlockContentViewItemClickListener(onRecyclerViewItemClickListener onBlockContentViewItemClickListener){
        this.onBlockContentViewItemClickListener = onBlockContentViewItemClickListener;
    }
    public void setOnBlockImageViewItemClickListener(onRecyclerViewItemClickListener onBlockImageViewItemClickListener){
        this.onBlockImageViewItemClickListener = onBlockImageViewItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_block_slider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

       // Reads the item at the position RecyclerView is binding now.
       feedBlockData=feedBlockDatas.get(position);
       // The like callback compares this tag with its own position to tell whether the row still
       // shows the same item; a recycled row gets its new position here.
       holder.im_like.setTag(position);

        holder.tx_blockTitle.setText(feedBlockData.getPromotionTitle());
        // The count is put in front of a fixed label, so a count of 3 shows "3 Comments".
        holder.tx_comment.setText(feedBlockData.getCommentCount()+" Comments");
        // Counts are kept as strings, so they go straight to setText, and the vote callback parses
        // them with Integer.valueOf before changing them.
        holder.tx_likecount.setText(feedBlockData.getLikeCount());
        holder.tx_unlike_count.setText(feedBlockData.getUnLikeCount());
        holder.tx_timeBlock.setText(Utility.getTimeDiff(feedBlockData.getCreatedDateTime()));
        holder.tx_usernaameBlock.setText(Utility.getFirstCharcterName(feedBlockData.getUserName()));

        // The content is parsed as HTML twice, and String.valueOf keeps only the text, so cs is
        // plain text; text escaped twice, such as "&amp;amp;", becomes "&amp;" after the first
        // pass and "&" after the second.
        String cs= String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(feedBlockData.getFeedContent().toString()))));
        // Never more than 80 characters. A 150-character text shows its first 80 plus "Read More".
        String mystring=cs.substring(0, Math.min(cs.length(), 80));

        // The link is added whenever the text is cut, as an HTML font span, so the cut text is
        // escaped before the whole string is parsed as HTML again.
        if (cs.length()>80){
            String more="<font color='#228FFF'>"+" "+"Read More"+"</font>";
            String mystringmore=TextUtils.htmlEncode(mystring)+more;
            holder.tx_block_content.setText(Html.fromHtml(mystringmore), TextView.BufferType.SPANNABLE);
        }else {
            holder.tx_block_content.setText(mystring);
        }

        // The flags are compared with the string "1". The like check runs first and the unlike
        // check second, so if both flags were "1" the unlike branch wins and resets the like icon.
        // Between the two checks both icons are set on every bind, which clears images left by the
        // recycled row's previous item.
        if (feedBlockData.getLikebyCurrentUser().equals("1")){
            holder.im_like.setImageResource(R.drawable.ic_like_check);
            holder.im_unlike.setImageResource(R.drawable.ic_unlike);
        }else {
            holder.im_like.setImageResource(R.drawable.ic_like);
        }
        if (feedBlockData.getUnLikeCurretUser().equals("1")){
            holder.im_unlike.setImageResource(R.drawable.ic_down_select_thum);
            holder.im_like.setImageResource(R.drawable.ic_like);
        }else {
            holder.im_unlike.setImageResource(R.drawable.ic_unlike);
        }
        // Any exception from the image step is printed and skipped, and the image view then keeps
        // whatever it showed before.
        try {
            // An empty image string shows the default drawable directly. Otherwise Glide shows the
            // same drawable while loading and on error, and caches the image on disk.
            if (feedBlockData.getPrimaryImage().length()>0){
                Glide.with(context)
                        .load(feedBlockData.getPrimaryImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_blog)
                        .error(R.drawable.ic_blog)
                        .into(holder.im_block);
            }else {
                holder.im_block.setImageResource(R.drawable.ic_blog);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The position used here is the one captured at bind time. The feed ID is looked up again
        // from the list at click time.
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Like",null);
                // Sets the adapter-wide flag that is handed to the task; the task copies it, so a
                // later click does not change a request already started.
                isLike=true;
                // Both the like and unlike clicks send likeType "1" and differ only in isLike. The
                // row's views go with the task so the response can update them without a rebind.
                new FeedBlockSliderAdapter.LikeDisLike(preference.getHeader(), feedBlockDatas.get(position).getFeedID(), "1",isLike,position,holder.im_like,holder.im_unlike,holder.tx_likecount,holder.tx_unlike_count).execute();
            }
        });
        holder.ll_unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Unlike",null);
                isLike=false;
                new FeedBlockSliderAdapter.LikeDisLike(preference.getHeader(), feedBlockDatas.get(position).getFeedID(), "1",isLike,position,holder.im_like,holder.im_unlike,holder.tx_likecount,holder.tx_unlike_count).execute();
            }
        });

    }

    @Override
    public int getItemCount() {
        return feedBlockDatas.size();
    }
    /**
     * Calls likeDisLike off the main thread. likeDisLike only enqueues the request, so the
     * background work ends once the call is queued, and the result arrives later in the Retrofit
     * callback.
     */
    public class LikeDisLike extends AsyncTask<Void, Void, Void> {

        private String header,feedId,likeType;
        /**
         * A copy made at construction, separate from the adapter field of the same name.
         */
        private boolean isLike;
        private int position;
        private ImageView im_like, im_unlike;
        private TextView tx_likecount,tx_unlike_count;

        public LikeDisLike(String header, String feedId, String likeType,boolean isLike,int position, ImageView im_like, ImageView im_unlike,TextView tx_likecount,TextView tx_unlike_count) {
            this.header = header;
            this.feedId = feedId;
            this.likeType = likeType;
            this.isLike = isLike;
            this.position=position;
            this.im_like=im_like;
            this.im_unlike=im_unlike;
            this.tx_likecount=tx_likecount;
            this.tx_unlike_count=tx_unlike_count;
        }
        @Override
        protected Void doInBackground(Void... params) {
            likeDisLike(header,feedId,likeType,isLike,position,im_like,im_unlike,tx_likecount,tx_unlike_count);
            return null;
        }
    }



    /**
     * The first four arguments go to the API call. The position and views are kept only for the
     * callback, which updates the list item at that position and, when still bound, those views.
     */
    private void likeDisLike(String header, final String feedId, String likeType, final boolean isLike, final int position, final ImageView im_like, final ImageView im_unlike, final TextView tx_likecount, final TextView tx_unlike_count) {

        apiInterface.LikeDisLike(header,feedId,likeType,isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike likedisLike = response.body();
                int statusCode = response.code();
                // Only 200 and 401 are acted on. Other codes, and network failures reaching
                // onFailure, leave the data and the views unchanged.
                switch (statusCode) {
                    case 200:
                        // Success is checked against null before unboxing, so a body without a
                        // success flag is ignored like a failed one.
                        if (likedisLike != null && likedisLike.getSuccess() != null && likedisLike.getSuccess()) {
                            // The tag is compared with the Integer autoboxed from position. For
                            // example, if the row was recycled and now has tag 5 while this call
                            // was for position 2, bound is false: only the list item is updated,
                            // and the new row shows the change when that item is bound.
                            final boolean bound = im_like.getTag() != null && im_like.getTag().equals(position);

                            // Messages are matched on exact text. Each of the four known messages
                            // has its own block, and any other message leaves everything
                            // unchanged.
                            if (likedisLike.getMessage().equals("Liked Successfully.")){
                                    // Switching from an unlike to a like moves one vote across, so
                                    // like "4" and unlike "2" become "5" and "1".
                                    if (feedBlockDatas.get(position).getUnLikeCurretUser().equals("1")){
                                        feedBlockDatas.get(position).setLikebyCurrentUser("1");
                                        feedBlockDatas.get(position).setUnLikeCurretUser("0");
                                        int likecount=Integer.valueOf(feedBlockDatas.get(position).getLikeCount())+1;
                                        feedBlockDatas.get(position).setLikeCount(likecount+"");
                                        int unlikecount=Integer.valueOf(feedBlockDatas.get(position).getUnLikeCount())-1;
                                        feedBlockDatas.get(position).setUnLikeCount(unlikecount+"");
                                        if (bound) {
                                        im_like.setImageResource(R.drawable.ic_like_check);
                                        im_unlike.setImageResource(R.drawable.ic_unlike);
                                        tx_likecount.setText(String.valueOf(likecount));
                                        tx_unlike_count.setText(String.valueOf(unlikecount));
                                        }
                                    }
                                    else {
                                        // A new like with no earlier unlike only raises the like
                                        // count, for example "4" to "5".
                                        feedBlockDatas.get(position).setLikebyCurrentUser("1");
                                        feedBlockDatas.get(position).setUnLikeCurretUser("0");
                                        int likecount=Integer.valueOf(feedBlockDatas.get(position).getLikeCount())+1;
                                        feedBlockDatas.get(position).setLikeCount(likecount+"");
                                        if (bound) {
                                        im_like.setImageResource(R.drawable.ic_like_check);
                                        im_unlike.setImageResource(R.drawable.ic_unlike);
                                        tx_likecount.setText( String.valueOf(likecount));
                                        }
                                    }
                                }

                            // The server reports no change, so only the flags are synced and the
                            // counts and views are left as they are.
                            if (likedisLike.getMessage().equals("Already Liked.")){
                                    feedBlockDatas.get(position).setLikebyCurrentUser("1");
                                    feedBlockDatas.get(position).setUnLikeCurretUser("0");
                                }

                            // The mirror of the like case: a previous like moves one vote from
                            // likes to unlikes, so like "5" and unlike "1" become "4" and "2".
                            if (likedisLike.getMessage().equals("Unliked Successfully.")){
                                    if (feedBlockDatas.get(position).getLikebyCurrentUser().equals("1")){
                                        feedBlockDatas.get(position).setLikebyCurrentUser("0");
                                        feedBlockDatas.get(position).setUnLikeCurretUser("1");
                                        int likecount=Integer.valueOf(feedBlockDatas.get(position).getLikeCount())-1;
                                        feedBlockDatas.get(position).setLikeCount(likecount+"");
                                        int unlikecount=Integer.valueOf(feedBlockDatas.get(position).getUnLikeCount())+1;
                                        feedBlockDatas.get(position).setUnLikeCount(unlikecount+"");
                                        if (bound) {
                                        im_unlike.setImageResource(R.drawable.ic_down_select_thum);
                                        im_like.setImageResource(R.drawable.ic_like);
                                        tx_likecount.setText(String.valueOf(likecount));
                                        tx_unlike_count.setText(String.valueOf(unlikecount));
                                        }

                                    }
                                    else {
                                        // A new unlike with no earlier like only raises the unlike
                                        // count, for example "1" to "2".
                                        feedBlockDatas.get(position).setLikebyCurrentUser("0");
                                        feedBlockDatas.get(position).setUnLikeCurretUser("1");
                                        int unlikecount=Integer.valueOf(feedBlockDatas.get(position).getUnLikeCount())+1;
                                        feedBlockDatas.get(position).setUnLikeCount(unlikecount+"");
                                        if (bound) {
                                        im_unlike.setImageResource(R.drawable.ic_down_select_thum);
                                        im_like.setImageResource(R.drawable.ic_like);
                                        tx_unlike_count.setText( String.valueOf(unlikecount));
                                        }
                                    }
                            }
                            // As with "Already Liked.", only the flags are synced.
                            if (likedisLike.getMessage().equals("Already Unliked.")) {
                                    feedBlockDatas.get(position).setLikebyCurrentUser("0");
                                    feedBlockDatas.get(position).setUnLikeCurretUser("1");
                                }


                        }
                        break;
                    // An unauthorized response ends the session through Utility.logout with the
                    // adapter's context.
                    case 401:
                        Utility.logout(context);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up each view once per holder. Click handlers use getAdapterPosition at click time,
     * which can be RecyclerView.NO_POSITION (-1) while the item is being removed or before layout
     * catches up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_block,im_like,im_unlike,im_share;
        private CircleImageView im_profile_second;
        public TextView tx_username,tx_usernaameBlock,tx_likecount,tx_comment,tx_unlike_count,tx_blockTitle,tx_block_content,tx_timeBlock;
        LinearLayout ll_profileBlock,ll_like,ll_unlike,ll_comment;
        public CircleImageView im_profile;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_profileBlock=itemView.findViewById(R.id.ll_profileBlock);
            ll_comment=itemView.findViewById(R.id.ll_commentview);
            // im_profile and im_profile_second are found by the same id, so both refer to the same
            // view.
            im_profile=itemView.findViewById(R.id.im_profile_second);
            tx_username=itemView.findViewById(R.id.tx_username);
            tx_usernaameBlock=itemView.findViewById(R.id.tx_usernaameBlock);
            tx_likecount=itemView.findViewById(R.id.tx_likecount);
            tx_comment=itemView.findViewById(R.id.tx_comment);
            tx_unlike_count=itemView.findViewById(R.id.tx_unlike_count);
            tx_blockTitle=itemView.findViewById(R.id.tx_blockTitle);
            tx_block_content=itemView.findViewById(R.id.tx_block_content);
            im_block=itemView.findViewById(R.id.im_block);
            im_like=itemView.findViewById(R.id.im_like);
            im_share=itemView.findViewById(R.id.im_share);
            im_unlike=itemView.findViewById(R.id.im_unlike);
            ll_like=itemView.findViewById(R.id.ll_like);
            ll_unlike=itemView.findViewById(R.id.ll_unlike);
            tx_timeBlock=itemView.findViewById(R.id.tx_timeBlock);
            im_profile_second=itemView.findViewById(R.id.im_profile_second);
            // Comment and share taps send an analytics event before calling the listener. Image
            // and content taps send none.
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Comment",null);
                    if (onBlockCommentViewItemClickListener != null) {
                        onBlockCommentViewItemClickListener.onItemCommentBlockClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            im_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Share",null);
                    if (onBlockShareViewItemClickListener != null) {
                        onBlockShareViewItemClickListener.onItemShareBlockClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            im_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBlockImageViewItemClickListener != null) {
                        onBlockImageViewItemClickListener.onItemBlockImageClicklisntener(v, getAdapterPosition());
                    }
                }
            });
            tx_block_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBlockContentViewItemClickListener != null) {
                        onBlockContentViewItemClickListener.onItemBlockContentClicklisntener(v, getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Each method receives the tapped view and its adapter position. One object can implement
     * every method and be passed to several setters, because each click calls only the method for
     * its own listener.
     */
    public interface onRecyclerViewItemClickListener {

        void onItemBlockContentClicklisntener(View view, int position);

        void onItemBlockImageClicklisntener(View view, int position);

        void onItemLikeBlockClicklisntener(View view, int position);

        void onItemUnLikeBlockClicklisntener(View view, int position);

        void onItemShareBlockClicklisntener(View view, int position);

        void onItemCommentBlockClicklisntener(View view, int position);
    }

}
