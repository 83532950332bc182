/*
 * Shows a list of FeedData posts in rows built from the row_feed layout. onCreateViewHolder
 * inflates a row, and the ViewHolder looks up its views and attaches click handlers once per
 * holder. onBindViewHolder then fills those views from the item at each position, every time the
 * holder is reused. Each click on like, dislike, question image, comment, content text or share is
 * forwarded to a onRecyclerViewItemClickListener set through a setter, along with the holder's
 * current adapter position. Like, dislike, comment and share also log an analytics event first.
 * Handlers read the listener fields at click time, so calling a setter after rows are bound still
 * takes effect.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityShareTipAskAdapter extends RecyclerView.Adapter<CommunityShareTipAskAdapter.ViewHolder> {

    /**
     * The caller's list, stored as passed; getItemCount and onBindViewHolder read it directly on
     * every call.
     */
    private List<FeedData> feedDateList;
    Context context;
    /**
     * Screen name passed as the first argument of every analytics event these rows send.
     */
    private String screenEvent = "Feed Screen";
    Preference preference;
    int positionMain;
    /**
     * Called when the post's content text is tapped, whether or not that text was cut short with
     * Read More.
     */
    private onRecyclerViewItemClickListener viewReadMoreSharetipItemClickListener;
    private onRecyclerViewItemClickListener viewmenuItemClickListener;
    private onRecyclerViewItemClickListener viewmenuTipItemClickListener;
    private onRecyclerViewItemClickListener viewFlagItemClickListener;
    /**
     * Like and dislike taps go to separate listeners; each gets only its own callback method
     * invoked.
     */
    private onRecyclerViewItemClickListener viewLikeItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeItemClickListener;
    private onRecyclerViewItemClickListener viewLikeAnsItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeAnsItemClickListener;
    private onRecyclerViewItemClickListener viewFlagAnsItemClickListener;
    private onRecyclerViewItemClickListener viewCommentItemClickListener;
    private onRecyclerViewItemClickListener viewSharetipItemClickListener;
    private onRecyclerViewItemClickListener viewCommentVideoItemClickListener;
    private onRecyclerViewItemClickListener viewCommentNextVideoItemClickListener;
    private onRecyclerViewItemClickListener viewPlayItemClickListener;
    private onRecyclerViewItemClickListener viewNextVideoPlayItemClickListener;
    private onRecyclerViewItemClickListener viewNextVideoShareItemClickListener;
    private onRecyclerViewItemClickListener viewShareVideoItemClickListener;
    private onRecyclerViewItemClickListener viewLikeNextVideoItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeNextVideoItemClickListener;
    private onRecyclerViewItemClickListener viewLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewImageBlcokItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeBlcokItemClickListener;
    private onRecyclerViewItemClickListener viewContentBlcokItemClickListener;
    private onRecyclerViewItemClickListener viewLikeBlockItemClickListener;
    private onRecyclerViewItemClickListener viewShareBlockItemClickListener;
    private onRecyclerViewItemClickListener viewCommentBlockItemClickListener;
    private onRecyclerViewItemClickListener viewReadMoreAnsItemClickListener;
    private onRecyclerViewItemClickListener viewOuestionImageItemClickListener;
    private onRecyclerViewItemClickListener viewAnsImageItemClickListener;
    private onRecyclerViewItemClickListener viewFilterImageBlockItemClickListener;
    private onRecyclerViewItemClickListener viewFilterShareVideoItemClickListener;
    private onRecyclerViewItemClickListener viewSharePromotionItemClickListener;
    private onRecyclerViewItemClickListener viewContentPromotionItemClickListener;
    private onRecyclerViewItemClickListener viewShareBlockFilterItemClickListener;
    private onRecyclerViewItemClickListener viewFilterLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewFilterUnLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewFilterLikeBlockItemClickListener;
    private onRecyclerViewItemClickListener viewFilterUnLikeBlockItemClickListener;
    private onRecyclerViewItemClickListener viewFiltercommentVideoItemClickListener;
    private onRecyclerViewItemClickListener viewFiltercommentBlockItemClickListener;
    private onRecyclerViewItemClickListener viewFilterVideoPlayItemClickListener;
    private onRecyclerViewItemClickListener viewAnssShareItemClickListener;



    public CommunityShareTipAskAdapter(Context context, List<FeedData> feedDateList) {
        this.context = context;
        this.feedDateList = feedDateList;

    }



    /**
     * Holds one row's views; the constructor resolves them by id and wires their click handlers,
     * so a recycled holder keeps its handlers and only its contents change on rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tx_username;
        public TextView tx_time_share;
        ImageView im_flag;
        LinearLayout ll_like;
        LinearLayout ll_unlike;
        LinearLayout ll_profileshartip;
        RelativeLayout ll_questionImage;
        ImageView im_like;
        ImageView im_unlike;
        public TextView tx_likecount;
        public TextView tx_usernaameShareTip;
        public TextView tx_unlike_count;
        LinearLayout ll_comment;
        public TextView tx_comment_share;
        ImageView im_share_tip;
        ImageView promotionImage;
        public TextView tx_promotiontitle;
        ImageView im_menu_tip;
        /**
         * Stored from onCreateViewHolder; since every type inflates the same layout, it does not
         * change which views exist.
         */
        int viewType;
        public CircleImageView im_profile;
        public TextView tx_banner_name;
        public TextView tx_title;
        public TextView tx_time;
        public RoundedImageView im_first;
        CircleImageView im_profile_second;
        public TextView tx_time_block;
        public TextView tx_usernaameBanner;
        public TextView tx_usernaameBlockFilter;


        public ViewHolder(final Context context, View view, int viewType) {
            super(view);
            this.viewType = viewType;
            this.tx_username = (TextView) view.findViewById(R.id.tx_username);
            this.tx_time_share = (TextView) view.findViewById(R.id.tx_time_share);
            this.im_flag = (ImageView) view.findViewById(R.id.im_flag);
            this.ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
            this.ll_unlike = (LinearLayout) view.findViewById(R.id.ll_unlike);
            this.ll_profileshartip = (LinearLayout) view.findViewById(R.id.ll_profileshartip);
            this.ll_questionImage = (RelativeLayout) view.findViewById(R.id.ll_questionImage);
            this.im_like = (ImageView) view.findViewById(R.id.im_like);
            this.im_unlike = (ImageView) view.findViewById(R.id.im_unlike);
            this.tx_likecount = (TextView) view.findViewById(R.id.tx_likecount);
            this.tx_usernaameShareTip = (TextView) view.findViewById(R.id.tx_usernaameShareTip);
            this.tx_unlike_count = (TextView) view.findViewById(R.id.tx_unlike_count);
            this.ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
            this.tx_comment_share = (TextView) view.findViewById(R.id.tx_comment_share);
            this.tx_promotiontitle = (TextView) view.findViewById(R.id.tx_promotiontitle);
            this.promotionImage = (ImageView) view.findViewById(R.id.promotionImage);
            this.im_share_tip = (ImageView) view.findViewById(R.id.im_share_tip);
            // This field is bound to R.id.im_menu and hidden right away; onBindViewHolder never
            // shows it again, so rows from this adapter have no menu icon.
            this.im_menu_tip = (ImageView) view.findViewById(R.id.im_menu);

            this.im_menu_tip.setVisibility(View.GONE);
            this.im_profile_second =  (CircleImageView) view.findViewById(R.id.im_profile_second);



            // Each handler does nothing, and sends no analytics event, while its listener is null.
            // getAdapterPosition returns the position at tap time rather than at bind time, so it
            // stays right after items above it move; it is RecyclerView.NO_POSITION (-1) when the
            // item is gone before layout catches up.
            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewLikeItemClickListener != null) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Feed Tip Like",null);
                        viewLikeItemClickListener.onItemLikeClicklisntener(v, getAdapterPosition());
                    }
                }
            });



            ll_unlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewUnLikeItemClickListener != null) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Feed Tip Dislike",null);
                        viewUnLikeItemClickListener.onItemUnLikeClicklisntener(view, getAdapterPosition());
                    }
                }
            });

            // Unlike the other handlers, image taps send no analytics event.
            ll_questionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewOuestionImageItemClickListener != null) {

                        viewOuestionImageItemClickListener.onItemQuestionImageClicklisntener(view, getAdapterPosition());
                    }
                }
            });



            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewCommentItemClickListener != null) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Feed Tip Comment",null);
                        viewCommentItemClickListener.onItemCommentClicklisntener(v, getAdapterPosition());

                    }
                }
            });

            // Tapping anywhere on the content text calls the read-more callback, even for short
            // posts shown without the Read More suffix.
            tx_promotiontitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewReadMoreSharetipItemClickListener != null) {
                        viewReadMoreSharetipItemClickListener.onItemReadMoreShareClicklisntener(v, getAdapterPosition());

                    }
                }
            });

            im_share_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewSharetipItemClickListener != null) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent,"Feed Tip Share",null);
                        viewSharetipItemClickListener.onItemShareTipClicklisntener(v, getAdapterPosition());

                    }
                }
            });



        }

    }
    /**
     * Each setter replaces the previous listener; passing null turns that tap off.
     */
    public void setViewLikeItemClickListener(onRecyclerViewItemClickListener viewLikeItemClickListener) {
        this.viewLikeItemClickListener = viewLikeItemClickListener;
    }

    public void setViewUnLikeItemClickListener(onRecyclerViewItemClickListener viewUnLikeItemClickListener) {
        this.viewUnLikeItemClickListener = viewUnLikeItemClickListener;
    }

    public void setViewOuestionImageItemClickListener(onRecyclerViewItemClickListener viewOuestionImageItemClickListener) {
        this.viewOuestionImageItemClickListener = viewOuestionImageItemClickListener;
    }


    public void setViewReadMoreSharetipItemClickListener(onRecyclerViewItemClickListener viewReadMoreSharetipItemClickListener) {
        this.viewReadMoreSharetipItemClickListener = viewReadMoreSharetipItemClickListener;
    }

    public void setViewAnssShareItemClickListener(onRecyclerViewItemClickListener viewAnssShareItemClickListener) {
        this.viewAnssShareItemClickListener = viewAnssShareItemClickListener;
    }

    public void setViewAnsImageItemClickListener(onRecyclerViewItemClickListener viewAnsImageItemClickListener) {
        this.viewAnsImageItemClickListener = viewAnsImageItemClickListener;
    }

    public void setViewCommentItemClickListener(onRecyclerViewItemClickListener viewCommentItemClickListener) {
        this.viewCommentItemClickListener = viewCommentItemClickListener;
    }

    public void setViewSharetipItemClickListener(onRecyclerViewItemClickListener viewSharetipItemClickListener) {
        this.viewSharetipItemClickListener = viewSharetipItemClickListener;
    }

    /**
     * Every view type inflates the same row_feed layout; viewType is only stored on the holder.
     */
    @Override
    public CommunityShareTipAskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed, parent, false);
        return new CommunityShareTipAskAdapter.ViewHolder(context, view, viewType);
    }

    /**
     * Holders are reused, so every view whose state can differ between posts is set on each bind,
     * in both branches. Otherwise values from the previously bound post would stay visible.
     */
    @Override
    public void onBindViewHolder(final CommunityShareTipAskAdapter.ViewHolder viewHolder, final int position) {
        positionMain = position;
        final FeedData feedData = feedDateList.get(position);

        viewHolder.tx_username.setText(Utility.capitalize(feedData.getUserName()));

        viewHolder.tx_time_share.setText(Utility.getTimeDiff(feedData.getCreatedDateTime()));
        viewHolder.tx_likecount.setText(feedData.getLikeCount());

        viewHolder.tx_unlike_count.setText(feedData.getUnLikeCount());

        // The count is joined to a fixed suffix, so a count of 3 shows "3 Comments".
        viewHolder.tx_comment_share.setText(feedData.getCommentCount() + " Comments");

        viewHolder.tx_usernaameShareTip.setText(Utility.getFirstCharcterName(feedData.getUserName()));


        // Content over 120 characters is cut to 120 and gets a Read More link
        String contentdata= String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(feedData.getFeedContent().toString()))));
        // contentdata is the feed content after two passes of Html.fromHtml, so the 120 limit
        // counts displayed characters, not raw markup. Math.min keeps substring in range: a
        // 50-character post is kept whole, while a 300-character one gives its first 120
        // characters.
        String contentSecond=contentdata.substring(0,Math.min(contentdata.length(),120));
        if(contentdata.length() > 120){
            // The suffix is a font tag, so this branch escapes the excerpt and parses it as HTML
            // again to get the coloured span. The other branch sets plain text.
            contentSecond=TextUtils.htmlEncode(contentSecond)+"<font color='#228FFF'> Read More</font>";
            viewHolder.tx_promotiontitle.setText(Html.fromHtml(contentSecond), TextView.BufferType.SPANNABLE);
        }else {
            viewHolder.tx_promotiontitle.setText(contentSecond);
        }

       // The two flags are compared with the string "1"; any other value counts as not set. The
       // second block runs last and wins. If both flags are "1", the dislike icon shows as
       // selected and the like icon as plain.
       if (feedData.getLikebyCurrentUser().equals("1")) {
            viewHolder.im_like.setImageResource(R.drawable.ic_like_check);
            viewHolder.im_unlike.setImageResource(R.drawable.ic_unlike);
        }else{
            viewHolder.im_like.setImageResource(R.drawable.ic_like);
        }

        if (feedData.getUnLikeCurretUser().equals("1")) {
            viewHolder.im_unlike.setImageResource(R.drawable.ic_down_select_thum);
            viewHolder.im_like.setImageResource(R.drawable.ic_like);

        }else{
            viewHolder.im_unlike.setImageResource(R.drawable.ic_unlike);
        }


        // The image is cleared and hidden before any load. A post with no image therefore never
        // shows the image left in a reused holder. The tag stored under the key
        // R.id.promotionImage records which URL this holder is currently waiting for.
        viewHolder.promotionImage.setTag(R.id.promotionImage, null);
        viewHolder.promotionImage.setImageDrawable(null);
        viewHolder.promotionImage.setVisibility(View.GONE);
        // If getPrimaryImage returns null, length() throws inside this try. The exception is
        // printed and the image stays hidden, as set above.
        try {
            if (feedData.getPrimaryImage().length() > 0) {
                final String imageUrl = feedData.getPrimaryImage();
                viewHolder.promotionImage.setTag(R.id.promotionImage, imageUrl);
                viewHolder.promotionImage.setVisibility(View.VISIBLE);
                // Glide loads the bitmap asynchronously into a SimpleTarget instead of into the
                // view. The result is handed to Utility.setImageDimentions together with the view.
                Glide.with(context).load(feedData.getPrimaryImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The holder may be rebound to another post before the load ends. Its tag
                        // then holds another URL, or null, and the late bitmap is dropped so it
                        // cannot appear in the wrong row.
                        if (!imageUrl.equals(viewHolder.promotionImage.getTag(R.id.promotionImage))) {
                            return;
                        }
                        Utility.setImageDimentions(viewHolder.promotionImage, bitmap);

                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // When there is a profile image, it loads into im_profile_second and the ll_profileshartip
        // block is hidden. An empty string shows that block instead, with a random tint picked
        // again on every bind. A null string throws into the catch before either branch runs, so
        // the block keeps the visibility left from the holder's last bind.
        try {
            if (feedData.getUserProfileImage().length() > 0) {

                Glide.with(context).load(feedData.getUserProfileImage()).into(viewHolder.im_profile_second);
                viewHolder.ll_profileshartip.setVisibility(View.GONE);
            }else{
                viewHolder.ll_profileshartip.setVisibility(View.VISIBLE);
                viewHolder.ll_profileshartip.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Read from the list on each call, so the count follows the caller's list once the adapter is
     * notified of changes.
     */
    @Override
    public int getItemCount() {
        return feedDateList.size();
    }

    /**
     * One interface serves every listener field. Each click handler calls only the method that
     * matches its own view, so an object passed to one setter gets only that method called by this
     * adapter.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemCommentClicklisntener(View view, int position);

        void onItemLikeClicklisntener(View view, int position);

        void onItemUnLikeClicklisntener(View view, int position);

        void onItemQuestionImageClicklisntener(View view, int position);

        void onItemReadMoreShareClicklisntener(View view, int position);

        void onItemShareTipClicklisntener(View view, int position);
    }

}
