/*
 * Binds a list of FeedData question posts into rows of a single layout. Each row shows the author,
 * like and dislike counts, the post time, an answer count, a subject label, a trimmed question
 * preview, an optional question image, and either a profile photo or a tinted placeholder. The
 * constructor receives the context and the list, and rows are read from that list by position each
 * time one is bound. Taps on row views first send an AnalyticsUtil event tagged with screenEvent.
 * They then call one of the listener fields, passing the current adapter position. A listener that
 * was never set is skipped.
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

import androidx.annotation.NonNull;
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

public class CommunityQuestionAskAdapter extends RecyclerView.Adapter<CommunityQuestionAskAdapter.ViewHolder> {
    Context context;

    /**
     * The list is stored as passed, not copied. Changes the caller makes to it are seen on the
     * next count or bind.
     */
    private List<FeedData> feedDateList;
    Preference preference;
    /**
     * Overwritten on every onBindViewHolder call, so it holds the position of the most recently
     * bound row, not of any particular row.
     */
    int positionMain;

    /**
     * Each slot is null until its setter is called. The click handlers check for null, so a tap on
     * an unset slot only sends the analytics event.
     */
    private onRecyclerViewItemClickListener viewLikeItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeItemClickListener;
    private onRecyclerViewItemClickListener viewOuestionImageItemClickListener;
    private onRecyclerViewItemClickListener viewReadMoreSharetipItemClickListener;
    private onRecyclerViewItemClickListener viewAnssShareItemClickListener;
    private onRecyclerViewItemClickListener viewAnsImageItemClickListener;
    private onRecyclerViewItemClickListener viewAnsstatusItemClickListener;
    private onRecyclerViewItemClickListener viewAnsbuttonItemClickListener;
    private onRecyclerViewItemClickListener viewReadMoreAnsItemClickListener;
    private onRecyclerViewItemClickListener viewLikeAnsItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeAnsItemClickListener;
    private onRecyclerViewItemClickListener viewFlagItemClickListener;
    private onRecyclerViewItemClickListener viewFlagAnsItemClickListener;
    private onRecyclerViewItemClickListener viewSharetipItemClickListener;
    private onRecyclerViewItemClickListener viewmenuTipItemClickListener;
    private onRecyclerViewItemClickListener viewmenuItemClickListener;
    private onRecyclerViewItemClickListener viewLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewShareBlockItemClickListener;
    private onRecyclerViewItemClickListener viewShareBlockFilterItemClickListener;
    private onRecyclerViewItemClickListener viewCommentItemClickListener;
    private onRecyclerViewItemClickListener viewCommentVideoItemClickListener;
    private onRecyclerViewItemClickListener viewLikeBlockItemClickListener;
    /**
     * Used as the first argument of every trackEvent call in the ViewHolder click handlers.
     */
    private String screenEvent = "Feed Screen";

    /**
     * Called with onItemLikeAnsClicklisntener when the like area ll_like_ans is tapped.
     */
    public void setViewLikeItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewLikeItemClickListener = listener;
    }

    /**
     * Called with onItemUnLikeAnsClicklisntener when the dislike area ll_unlike_ans is tapped.
     */
    public void setViewUnLikeItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewUnLikeItemClickListener = listener;
    }

    public void setViewOuestionImageItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewOuestionImageItemClickListener = listener;
    }

    public void setViewReadMoreSharetipItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewReadMoreSharetipItemClickListener = listener;
    }

    /**
     * Called with onItemShareAnsClicklisntener when the share icon is tapped.
     */
    public void setViewAnssShareItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewAnssShareItemClickListener = listener;
    }

    public void setViewAnsImageItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewAnsImageItemClickListener = listener;
    }

    /**
     * Reached from both the answer-status area and the answer-question area, since the latter
     * forwards its tap with performClick.
     */
    public void setViewAnsstatusItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewAnsstatusItemClickListener = listener;
    }

    /**
     * Shared by the question text and the question image area; both call
     * onItemReadMoreAnsClicklisntener.
     */
    public void setViewReadMoreAnsItemClickListener(onRecyclerViewItemClickListener listener) {
        this.viewReadMoreAnsItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with parent but attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView adds the view itself. viewType is only passed through, because every
        // row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_reply_answer, parent, false);
        return new ViewHolder(context, view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        positionMain = position;
        FeedData data = feedDateList.get(position);
        holder.tx_username_ans.setText(Utility.capitalize(data.getUserName()));
        holder.tx_likecountAns.setText(data.getLikeCount());
        holder.tx_dislikeCountAns.setText(data.getUnLikeCount());
        holder.tx_timeAns.setText(Utility.getTimeDiff(data.getCreatedDateTime()));
        // The count and the word are joined with a space, e.g. a count of 3 shows "3 answers".
        holder.tx_answercomment.setText(data.getCommentCount()+" "+"answers");
        holder.tx_usernaameQuestion.setText(Utility.getFirstCharcterName(data.getUserName()));

        // Decodes twice so escaped markup is unwrapped and then stripped, e.g.
        // "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>" and then "Hi". One pass would leave the tags
        // showing as text.
        String content_question=String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(data.getFeedContent().toString()))));
        // Math.min keeps substring within bounds. An 80-character text is kept whole, while a
        // 300-character text is cut to its first 120 characters.
        String maintain_content_question= content_question.substring(0, Math.min(content_question.length(),120));

        // The Read More marker is added whenever the decoded text is over 120 characters, so any
        // cut text carries the marker.
        if(content_question.length()>120)
        {
            // This string is parsed as HTML again, so the preview text is escaped first and any
            // '<' or '&' in it shows as written.
            String additionalQuote = TextUtils.htmlEncode(maintain_content_question)+"<font color='#228FFF'>"+" Read More"+"</font>";
            holder.tx_quest_ans.setText(Html.fromHtml(additionalQuote), TextView.BufferType.SPANNABLE);
        }else{
            // Short text is set as plain text, so it is not parsed as HTML a third time. A text of
            // exactly 120 characters lands here with no marker.
            holder.tx_quest_ans.setText(maintain_content_question);
        }
        // Both icons are set in every bind because holders are reused. The dislike check runs
        // second, so when both flags are "1" the dislike state wins and the like icon is reset to
        // ic_like. Any value other than "1" counts as not set.
        if (data.getLikebyCurrentUser().equals("1")) {
            holder.im_likeAns.setImageResource(R.drawable.ic_like_check);
            holder.im_unLikeAns.setImageResource(R.drawable.ic_unlike);
        }
        else {
            holder.im_likeAns.setImageResource(R.drawable.ic_like);
        }
        if (data.getUnLikeCurretUser().equals("1")) {
            holder.im_unLikeAns.setImageResource(R.drawable.ic_down_select_thum);
            holder.im_likeAns.setImageResource(R.drawable.ic_like);
        }
        else {
            holder.im_unLikeAns.setImageResource(R.drawable.ic_unlike);
        }

        // One colour, chosen by Utility.getColorCode from the row position, is applied to both the
        // background tint and the text colour of the subject label.
        int colorCode = Utility.getColorCode(context, position);
        holder.tvSubName.setBackgroundTintList(ColorStateList.valueOf(colorCode));
        holder.tvSubName.setTextColor(ColorStateList.valueOf(colorCode));
        holder.tvSubName.setText(data.getSubjectNameDisp());

        // A recycled holder may still have a pending load from its previous row. Clearing it stops
        // that load's onResourceReady from resizing this row's image. Nulling the field makes the
        // next bind skip the clear.
        if (holder.questionImageTarget != null) {
            Glide.clear(holder.questionImageTarget);
            holder.questionImageTarget = null;
        }
        try {
            // An empty image string hides the view. If the getter or load throws, the catch below
            // prints the trace and the view keeps the visibility from the previous bind.
            if (data.getPrimaryImage().length()>0) {
                holder.im_questionImages.setVisibility(View.VISIBLE);
                // The bitmap is passed to Utility.setImageDimentions instead of being loaded
                // straight into the view. The target is kept in questionImageTarget so the next
                // bind can clear it.
                holder.questionImageTarget = Glide.with(context).load(data.getPrimaryImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Utility.setImageDimentions(holder.im_questionImages, resource);

                    }
                });
            } else {
                holder.im_questionImages.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //profile image, or a tinted initial placeholder when there is none

        try {
            // With a profile image, Glide loads it into the circle view and the placeholder layout
            // is hidden. Otherwise the placeholder is shown and tinted with the value of
            // Utility.randomColor(), which is called again on every bind of that row.
            if(data.getUserProfileImage().length()>0)
            {
                Glide.with(context).load(data.getUserProfileImage()).into(holder.im_profile_second_ans);
                holder.ll_profileQuestion.setVisibility(View.GONE);
            }
            else {

                holder.ll_profileQuestion.setVisibility(View.VISIBLE);

                holder.ll_profileQuestion.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Read from the list on each call, so it follows the list's current size.
        return feedDateList.size();
    }

    /**
     * The context is kept for inflation, Glide loads and colour lookups. All listener slots stay
     * null until their setters run.
     */
    public CommunityQuestionAskAdapter(Context context, List<FeedData> data) {
        this.context = context;
        feedDateList = data;
    }

    /**
     * Looks up the row's views once and attaches the click handlers. The handlers read
     * getAdapterPosition() at tap time, so they report the row's current position rather than the
     * one it had when the holder was created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        //images
        public RoundedImageView im_first;
        CircleImageView im_profile_second_ans;
        public RoundedImageView im_videoFilter;
        public RoundedImageView imgViewIcon;
        //layouts
        LinearLayout ll_ansQuestion;
        RelativeLayout ll_questionImage;
        LinearLayout ll_profileQuestion;
        LinearLayout ll_ansstatus;
        LinearLayout ll_like_ans;
        LinearLayout ll_unlike_ans;
        RelativeLayout ll_questionImageAns;
        //textviews
        TextView tx_username_ans;
        public TextView tx_likecount;
        public CircleImageView im_profile;
        public TextView tx_unlike_count;
        public TextView tx_title;
        public TextView tx_time;
        public TextView tx_username;
        public TextView tx_usernaameBanner;
        public TextView tx_banner_name;
        public TextView tx_time_share;
        public TextView tx_usernaameShareTip;
        public TextView tx_comment_share;
        public TextView tx_time_video;
        public TextView tx_questionVideo;
        TextView tvSubName;
        ImageView im_menu;

        //ansquestion
        ImageView im_likeAns;
        ImageView im_unLikeAns;
        ImageView im_questionImages;
        /**
         * The pending Glide target for this holder's question image, or null when there is none.
         * It is replaced in onBindViewHolder.
         */
        SimpleTarget<Bitmap> questionImageTarget;
        ImageView im_share_ans;
        ImageView im_flag_ans;
        TextView tx_quest_ans;
        TextView tx_likecountAns;
        TextView tx_promotiontitle;
        TextView tx_usernaameQuestion;
        TextView tx_dislikeCountAns;
        TextView tx_timeAns;
        TextView tx_answercomment;

        /**
         * The context parameter is not read in this constructor. The handlers use the enclosing
         * adapter's fields instead.
         */
        public ViewHolder(Context context, View view, int viewType) {
            super(view);
            this.viewType = viewType;

            tx_username_ans = (TextView) view.findViewById(R.id.tx_username_ans);
            tvSubName = (TextView) view.findViewById(R.id.tvSubName);
            im_flag_ans = (ImageView) view.findViewById(R.id.im_flag_ans);
            ll_like_ans = (LinearLayout) view.findViewById(R.id.ll_like_ans);
            ll_profileQuestion=(LinearLayout) view.findViewById(R.id.ll_profileQuestion);
            ll_unlike_ans = (LinearLayout) view.findViewById(R.id.ll_unlike_ans);
            ll_questionImageAns=(RelativeLayout)view.findViewById(R.id.ll_questionImageAns);
            ll_ansQuestion = (LinearLayout) view.findViewById(R.id.ll_ansQuestion);
            ll_ansstatus = (LinearLayout) view.findViewById(R.id.ll_ansstatus);
            tx_likecountAns = (TextView) view.findViewById(R.id.tx_likecountAns);
            tx_promotiontitle = (TextView) view.findViewById(R.id.tx_promotiontitle);
            tx_dislikeCountAns = (TextView) view.findViewById(R.id.tx_dislikeCountAns);
            im_likeAns = (ImageView) view.findViewById(R.id.im_likeAns);
            im_unLikeAns = (ImageView) view.findViewById(R.id.im_unLikeAns);
            im_share_ans = (ImageView) view.findViewById(R.id.im_share_ans);
            im_questionImages = (ImageView) view.findViewById(R.id.im_questionImages);
            tx_quest_ans = (TextView) view.findViewById(R.id.tx_quest_ans);
            tx_timeAns = (TextView) view.findViewById(R.id.tx_timeAns);
            tx_answercomment = (TextView) view.findViewById(R.id.tx_answercomment);
            tx_usernaameQuestion = (TextView)view.findViewById(R.id.tx_usernaameQuestion);
            im_profile_second_ans=(CircleImageView)view.findViewById(R.id.im_profile_second_ans);
            im_menu = (ImageView) view.findViewById(R.id.im_menu);
            // The question text sends the "Feed QA Answer Create" event and then the read-more
            // callback, the same pair the question image area sends below.
            tx_quest_ans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                    if (viewReadMoreAnsItemClickListener != null) {
                        viewReadMoreAnsItemClickListener.onItemReadMoreAnsClicklisntener(view, getAdapterPosition());
                    }
                }
            });
            // Sends the "Feed QA Like" event, then calls the like listener's
            // onItemLikeAnsClicklisntener with the tapped view and the row's current position.
            ll_like_ans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Like", null);
                    if (viewLikeItemClickListener != null) {
                        viewLikeItemClickListener.onItemLikeAnsClicklisntener(view, getAdapterPosition());
                    }
                }
            });

            // Sends the "Feed QA Dislike" event, then calls the unlike listener's
            // onItemUnLikeAnsClicklisntener with the tapped view and position.
            ll_unlike_ans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Dislike", null);
                    if (viewUnLikeItemClickListener != null) {
                        viewUnLikeItemClickListener.onItemUnLikeAnsClicklisntener(view, getAdapterPosition());
                    }
                }
            });
            ll_questionImageAns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                    if (viewReadMoreAnsItemClickListener != null) {
                        viewReadMoreAnsItemClickListener.onItemReadMoreAnsClicklisntener(view, getAdapterPosition());
                    }
                }
            });
            // Forwards the tap by calling ll_ansstatus.performClick(), so its analytics event and
            // listener call happen once. The view passed to the listener is ll_ansstatus, not
            // ll_ansQuestion.
            ll_ansQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ll_ansstatus.performClick();
                }
            });

            // Sends the "Feed QA Answer Create" event and calls onItemAnsStatusClicklisntener on
            // the status listener. Both this view and ll_ansQuestion end up here.
            ll_ansstatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                    if (viewAnsstatusItemClickListener != null) {
                        viewAnsstatusItemClickListener.onItemAnsStatusClicklisntener(view, getAdapterPosition());
                    }
                }
            });
            // Sends the "Feed QA Share" event before calling the share listener, if one is set.
            im_share_ans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Share", null);
                    if (viewAnssShareItemClickListener != null) {
                        viewAnssShareItemClickListener.onItemShareAnsClicklisntener(view, getAdapterPosition());
                    }
                }
            });

        }
    }
    /**
     * A single interface type serves every listener slot. Which of its five methods runs depends
     * on the tapped view, not on the slot. The int argument comes from getAdapterPosition(), which
     * is RecyclerView.NO_POSITION (-1) if the row has been removed and the layout has not yet been
     * updated.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemLikeAnsClicklisntener(View v, int getAdapterPosition);

        void onItemUnLikeAnsClicklisntener(View view, int getAdapterPosition);

        void onItemReadMoreAnsClicklisntener(View view, int getAdapterPosition);

        void onItemAnsStatusClicklisntener(View view, int getAdapterPosition);

        void onItemShareAnsClicklisntener(View view, int getAdapterPosition);


    }

}
