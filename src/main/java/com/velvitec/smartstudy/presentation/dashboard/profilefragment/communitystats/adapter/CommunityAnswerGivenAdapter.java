/*
 * Shows a list of FeedData items as RecyclerView rows of four kinds, keyed by feed type: 2 for
 * answers, 3 for tips, 4 for videos and 5 for blogs. getItemViewType passes the feed type through
 * as the view type. onCreateViewHolder inflates the matching layout, and the ViewHolder looks up
 * only that layout's views and attaches its click handlers once. onBindViewHolder then fills those
 * views from the item at the position, first cancelling any image load left on the holder by an
 * earlier bind. A tap may log an analytics event under one screen name, then calls the
 * onRecyclerViewItemClickListener registered through the matching setter, passing the tapped view
 * and the adapter position.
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
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Rows keep no FeedData reference. Binding reads feedDateList by position, and each click handler
 * hands the host only a position, which the host must resolve against the same list. Any change to
 * the list therefore has to reach the adapter through RecyclerView's notify calls before the next
 * layout pass.
 */
public class CommunityAnswerGivenAdapter extends RecyclerView.Adapter<CommunityAnswerGivenAdapter.ViewHolder> {
    Context context;
    int positionMain;
    Preference preference;

    /**
     * The caller's list is kept as given, not copied. getItemCount, getItemViewType and
     * onBindViewHolder all read it live, so after the caller adds or removes items it must notify
     * the adapter before RecyclerView asks for a position past the new end.
     */
    private List<FeedData> feedDateList;
    /**
     * Callback slots, one per kind of tap. Each has the full onRecyclerViewItemClickListener type,
     * but a click handler calls only the one method that matches its slot. A slot left null makes
     * that tap do nothing beyond any analytics event its handler logs before the null check.
     */
    private onRecyclerViewItemClickListener viewFlagItemClickListener;
    private onRecyclerViewItemClickListener viewLikeItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeItemClickListener;
    private onRecyclerViewItemClickListener viewShareVideoItemClickListener;
    private onRecyclerViewItemClickListener viewNextVideoShareItemClickListener;
    private onRecyclerViewItemClickListener viewSharetipItemClickListener;
    private onRecyclerViewItemClickListener viewOuestionImageItemClickListener;
    private onRecyclerViewItemClickListener viewImageBlcokItemClickListener;
    private onRecyclerViewItemClickListener viewLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewPlayItemClickListener;
    private onRecyclerViewItemClickListener viewNextVideoPlayItemClickListener;
    private onRecyclerViewItemClickListener viewLikeNextVideoItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeNextVideoItemClickListener;
    private onRecyclerViewItemClickListener viewContentBlcokItemClickListener;
    private onRecyclerViewItemClickListener viewLikeBlockItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeBlcokItemClickListener;
    private onRecyclerViewItemClickListener viewShareBlockItemClickListener;
    private onRecyclerViewItemClickListener viewSharePromotionItemClickListener;
    private onRecyclerViewItemClickListener viewAnsbuttonItemClickListener;
    private onRecyclerViewItemClickListener viewLikeAnsItemClickListener;
    private onRecyclerViewItemClickListener viewUnLikeAnsItemClickListener;
    private onRecyclerViewItemClickListener viewAnsstatusItemClickListener;
    private onRecyclerViewItemClickListener viewAnssShareItemClickListener;
    private onRecyclerViewItemClickListener viewAnsImageItemClickListener;
    private onRecyclerViewItemClickListener viewCommentItemClickListener;
    private onRecyclerViewItemClickListener viewCommentVideoItemClickListener;
    private onRecyclerViewItemClickListener viewCommentBlockItemClickListener;
    private onRecyclerViewItemClickListener viewCommentNextVideoItemClickListener;
    private onRecyclerViewItemClickListener viewContentPromotionItemClickListener;
    private onRecyclerViewItemClickListener viewReadMoreSharetipItemClickListener;
    private onRecyclerViewItemClickListener viewmenuItemClickListener;
    private onRecyclerViewItemClickListener viewmenuTipItemClickListener;

    private onRecyclerViewItemClickListener viewFlagAnsItemClickListener;
    private onRecyclerViewItemClickListener viewFilterVideoPlayItemClickListener;
    private onRecyclerViewItemClickListener viewFilterLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewFilterUnLikeVideoItemClickListener;
    private onRecyclerViewItemClickListener viewShareBlockFilterItemClickListener;
    private onRecyclerViewItemClickListener viewFilterLikeBlockItemClickListener;
    private onRecyclerViewItemClickListener viewFilterUnLikeBlockItemClickListener;
    private onRecyclerViewItemClickListener viewFilterImageBlockItemClickListener;
    private onRecyclerViewItemClickListener viewReadMoreAnsItemClickListener;
    private onRecyclerViewItemClickListener viewFilterShareVideoItemClickListener;
    private onRecyclerViewItemClickListener viewFiltercommentVideoItemClickListener;
    private onRecyclerViewItemClickListener viewFiltercommentBlockItemClickListener;

    YubtubeHelper yubtubeHelper;
    /**
     * Screen name passed as the first argument of every analytics event sent by the row click
     * handlers.
     */
    private String screenEvent = "Feed Screen";

    /**
     * The context is reused for inflation, Glide requests and the subject colour. All callback
     * slots start null and stay so until the host calls the setters.
     */
    public CommunityAnswerGivenAdapter(Context context, List<FeedData> feedDateList) {
        this.context = context;
        this.feedDateList = feedDateList;

        yubtubeHelper = new YubtubeHelper(context);
    }

    /**
     * Each setter only stores a callback. A handler reads its slot when the tap happens, not when
     * the holder is built, so a setter called after rows are on screen also applies to those rows.
     */
    public void setOnItemFlagLisnter(onRecyclerViewItemClickListener onItemClickLisntener) {
        this.viewFlagItemClickListener = onItemClickLisntener;
    }

    /**
     * Reached from the tip row's like area (ll_like) through onItemLikeClicklisntener; "Feed Tip
     * Like" is logged only while this slot is set.
     */
    public void setViewLikeItemClickListener(onRecyclerViewItemClickListener viewLikeItemClickListener) {
        this.viewLikeItemClickListener = viewLikeItemClickListener;
    }

    /**
     * Reached from the tip row's dislike area (ll_unlike) through onItemUnLikeClicklisntener;
     * "Feed Tip Dislike" is logged only while this slot is set.
     */
    public void setViewUnLikeItemClickListener(onRecyclerViewItemClickListener viewUnLikeItemClickListener) {
        this.viewUnLikeItemClickListener = viewUnLikeItemClickListener;
    }

    /**
     * Reached from the tip row's image area (ll_questionImage) through
     * onItemQuestionImageClicklisntener, with no analytics event.
     */
    public void setViewOuestionImageItemClickListener(onRecyclerViewItemClickListener viewOuestionImageItemClickListener) {
        this.viewOuestionImageItemClickListener = viewOuestionImageItemClickListener;
    }

    /**
     * Reached from taps on the tip text (tx_promotiontitle), which carries the blue "Read More"
     * when the tip is long. No event is logged.
     */
    public void setViewReadMoreSharetipItemClickListener(onRecyclerViewItemClickListener viewReadMoreSharetipItemClickListener) {
        this.viewReadMoreSharetipItemClickListener = viewReadMoreSharetipItemClickListener;
    }

    /**
     * Reached from the answer row's share icon. "Feed QA Share" is logged even when this slot is
     * null.
     */
    public void setViewAnssShareItemClickListener(onRecyclerViewItemClickListener viewAnssShareItemClickListener) {
        this.viewAnssShareItemClickListener = viewAnssShareItemClickListener;
    }

    public void setViewAnsImageItemClickListener(onRecyclerViewItemClickListener viewAnsImageItemClickListener) {
        this.viewAnsImageItemClickListener = viewAnsImageItemClickListener;
    }

    public void setViewmenuItemClickListener(onRecyclerViewItemClickListener viewmenuItemClickListener) {
        this.viewmenuItemClickListener = viewmenuItemClickListener;
    }

    public void setViewFlagAnsItemClickListener(onRecyclerViewItemClickListener viewFlagAnsItemClickListener) {
        this.viewFlagAnsItemClickListener = viewFlagAnsItemClickListener;
    }

    /**
     * Reached from the answer row's like area; "Feed QA Like" is logged before the null check, so
     * it is sent with or without a callback.
     */
    public void setViewLikeAnsItemClickListener(onRecyclerViewItemClickListener viewLikeAnsItemClickListener) {
        this.viewLikeAnsItemClickListener = viewLikeAnsItemClickListener;
    }

    /**
     * Reached from the answer row's dislike area; "Feed QA Dislike" is logged before the null
     * check.
     */
    public void setViewUnLikeAnsItemClickListener(onRecyclerViewItemClickListener viewUnLikeAnsItemClickListener) {
        this.viewUnLikeAnsItemClickListener = viewUnLikeAnsItemClickListener;
    }

    public void setViewAnsbuttonItemClickListener(onRecyclerViewItemClickListener viewAnsbuttonItemClickListener) {
        this.viewAnsbuttonItemClickListener = viewAnsbuttonItemClickListener;
    }

    /**
     * Reached from ll_ansstatus, and from ll_ansQuestion, which replays ll_ansstatus's click. Both
     * paths log "Feed QA Answer Create" once.
     */
    public void setViewAnsstatusItemClickListener(onRecyclerViewItemClickListener viewAnsstatusItemClickListener) {
        this.viewAnsstatusItemClickListener = viewAnsstatusItemClickListener;
    }


    /**
     * Reached from the tip row's comment area; "Feed Tip Comment" is logged only while this slot
     * is set.
     */
    public void setViewCommentItemClickListener(onRecyclerViewItemClickListener viewCommentItemClickListener) {
        this.viewCommentItemClickListener = viewCommentItemClickListener;
    }

    /**
     * Shared by the answer text and the answer's image area. Either tap logs "Feed QA Answer
     * Create" and then calls onItemReadMoreAnsClicklisntener.
     */
    public void setViewReadMoreAnsItemClickListener(onRecyclerViewItemClickListener viewReadMoreAnsItemClickListener) {
        this.viewReadMoreAnsItemClickListener = viewReadMoreAnsItemClickListener;
    }


    /**
     * Reached from the tip row's share icon; "Feed Tip Share" is logged only while this slot is
     * set.
     */
    public void setViewSharetipItemClickListener(onRecyclerViewItemClickListener viewSharetipItemClickListener) {
        this.viewSharetipItemClickListener = viewSharetipItemClickListener;
    }

    public void setViewSharePromotionItemClickListener(onRecyclerViewItemClickListener viewSharePromotionItemClickListener) {
        this.viewSharePromotionItemClickListener = viewSharePromotionItemClickListener;
    }

    /**
     * Reached from the tip row's menu icon. The icon is set to GONE when the holder is built, and
     * this adapter never shows it again.
     */
    public void setViewMenuTipItemClickListener(onRecyclerViewItemClickListener viewmenuTipItemClickListener) {
        this.viewmenuTipItemClickListener = viewmenuTipItemClickListener;
    }

    /**
     * Inflates one layout per view type: row_feed_reply_answer for 2, row_video_filter for 4,
     * row_feed_block_filter for 5 and row_feed for 3. attachToRoot is false because RecyclerView
     * attaches the row itself. The same view type goes to ViewHolder so it looks up ids in the
     * layout just inflated. For a type outside these four, view stays null.
     */
    @Override
    public CommunityAnswerGivenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = null;

        if (viewType == 2) {

            view = LayoutInflater.from(context).inflate(R.layout.row_feed_reply_answer, parent, false);

        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.row_video_filter, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.row_feed_block_filter, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.row_feed, parent, false);
        }

        return new ViewHolder(context, view, viewType);
    }

    /**
     * Maps the feed type straight to a view type of the same number. For example, an item with
     * feed type 4 gets view type 4 and the video layout. A feed type missing from the switch
     * leaves item_view at -1.
     */
    @Override
    public int getItemViewType(int position) {

        FeedData singleItem = feedDateList.get(position);
        int feedtypeId = singleItem.getFeedType();
        int item_view = -1;

        // 2 = answer, 3 = tip, 4 = video, 5 = blog
        switch (feedtypeId) {

            case 2:
                item_view = 2;
                break;
            case 4:
                item_view = 4;
                break;
            case 3:
                item_view = 3;
                break;
            case 5:
                item_view = 5;
                break;
        }
        return item_view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holds the position of the most recent bind. RecyclerView binds rows in whatever order
        // they scroll in, so this is the last row bound, not a selected one.
        positionMain = position;
        FeedData singlItem = feedDateList.get(position);
        // A holder has one view type, so one field keeps its pending image load, which is
        // cleared before the row is bound again.
        if (holder.questionImageTarget != null) {
            // Glide.clear cancels the request and releases its target. Without it, a slow load
            // started for the item this holder showed before could still arrive and size the image
            // of the item shown now.
            Glide.clear(holder.questionImageTarget);
            holder.questionImageTarget = null;
        }

        // Answer row. Only the fields found in the type-2 branch of the ViewHolder constructor are
        // set in this holder, so this branch must not use fields that belong to another layout.
        if (holder.viewType == 2) {

            holder.tx_username_ans.setText(Utility.capitalize(singlItem.getUserName()));
            holder.tx_likecountAns.setText(singlItem.getLikeCount());
            holder.tx_dislikeCountAns.setText(singlItem.getUnLikeCount());
            holder.tx_timeAns.setText(Utility.getTimeDiff(singlItem.getCreatedDateTime()));
            // The comment count is labelled "answers", so 3 is shown as "3 answers". The video,
            // blog and tip rows label the same count "Comments".
            holder.tx_answercomment.setText(singlItem.getCommentCount() + " " + "answers");
            holder.tx_usernaameQuestion.setText(Utility.getFirstCharcterName(singlItem.getUserName()));


            // Content is decoded twice. Stored text "&lt;b&gt;Hi&lt;/b&gt;" becomes the markup
            // "<b>Hi</b>" after the first pass and the plain text "Hi" after the second. The
            // result is then cut to at most 120 characters. Shorter text is kept whole, and empty
            // content stays empty.
            String demo_subtitle = String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(singlItem.getFeedContent().toString()))));
            demo_subtitle = demo_subtitle.substring(0, Math.min(demo_subtitle.length(), 120));

            // The "Read More" link is added whenever the decoded text is longer than the
            // 120-character cut. A 150-character text shows its first 120 characters, then a space
            // and the blue "Read More". The full text is decoded again for this test, so it checks
            // the full length, not the cut one.
            if (String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(singlItem.getFeedContent().toString())))).length() > 120) {


                // The cut text is HTML-escaped before the coloured link is appended. When
                // Html.fromHtml parses the string back, a '<' or '&' in the text is shown as
                // typed, and only the font tag becomes markup.
                String htmlString = TextUtils.htmlEncode(demo_subtitle) + "<font color='#228FFF'>" + " " + "Read More" + "</font>";

                holder.tx_quest_ans.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);

            } else {
                holder.tx_quest_ans.setText(demo_subtitle);
            }


            // Taken together, the two checks set both icons in every case, so a recycled holder
            // never keeps an earlier item's state. The dislike check runs second and wins: when
            // both flags are "1", the like icon ends as ic_like and the dislike icon as
            // ic_down_select_thum. When neither is "1", both show their plain icons.
            if (singlItem.getLikebyCurrentUser().equals("1")) {
                holder.im_likeAns.setImageResource(R.drawable.ic_like_check);
                holder.im_unLikeAns.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_likeAns.setImageResource(R.drawable.ic_like);
            }

            if (singlItem.getUnLikeCurretUser().equals("1")) {
                holder.im_unLikeAns.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_likeAns.setImageResource(R.drawable.ic_like);
            } else {
                holder.im_unLikeAns.setImageResource(R.drawable.ic_unlike);
            }

            // The chip colour is computed from the context and the row position only, not from the
            // subject, so the same subject can get different colours at different positions.
            int color_subject = Utility.getColorCode(context,position);
            holder.tvSubName.setBackgroundTintList(ColorStateList.valueOf(color_subject));
            holder.tvSubName.setTextColor(ColorStateList.valueOf(color_subject));
            holder.tvSubName.setText(singlItem.getSubjectNameDisp());
            try {
                // A null primary image throws on length(), is caught below, and leaves the image
                // view's visibility as the previous bind left it. With a URL, the view is shown
                // and Glide decodes a Bitmap into a SimpleTarget rather than straight into the
                // view. The bitmap is then passed with the view to Utility.setImageDimentions.
                if (singlItem.getPrimaryImage().length() > 0) {
                    holder.im_questionImages.setVisibility(View.VISIBLE);
                    // Storing the target on the holder is what lets the clear at the top of the
                    // next bind cancel this load.
                    holder.questionImageTarget = Glide.with(context)
                            .load(singlItem.getPrimaryImage()).asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<?
                                        super Bitmap> glideAnimation) {
                                    Utility.setImageDimentions(holder.im_questionImages, resource);
                                }
                            });

                } else {
                    // GONE takes the image area out of the layout for answers without an image.
                    // This also undoes the VISIBLE left by an earlier bind of the same holder.
                    holder.im_questionImages.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // With a profile image URL, Glide loads it into the circular view and hides
                // ll_profileQuestion. Without one, ll_profileQuestion is shown and tinted with
                // Utility.randomColor. A null URL throws on length() and is caught, so neither
                // view is changed.
                if (singlItem.getUserProfileImage().length() > 0) {
                    Glide.with(context).load(singlItem.getUserProfileImage()).into(holder.im_profile_second_ans);
                    holder.ll_profileQuestion.setVisibility(View.GONE);
                } else {
                    holder.ll_profileQuestion.setVisibility(View.VISIBLE);
                    holder.ll_profileQuestion.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder.viewType == 4) {

            // The thumbnail URL comes from YubtubeHelper's static helper applied to the video URL.
            // A non-empty result is loaded with DiskCacheStrategy.ALL and the play button is
            // shown. Otherwise a stock player icon fills the view, and the play button becomes
            // INVISIBLE, which keeps its space in the layout, unlike GONE.
            try {

                String thumbnailUrl = YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(singlItem.getStvideoUrl());
                if (thumbnailUrl.length() > 0 && thumbnailUrl != null) {
                    Glide.with(context).load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.im_videoFilter);
                    holder.im_playbuttonFilter.setVisibility(View.VISIBLE);
                } else {
                    holder.im_videoFilter.setImageResource(R.drawable.ic_videoplayer);
                    holder.im_playbuttonFilter.setVisibility(View.INVISIBLE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The video title comes from getPromotionTitle. The counts are labelled, so a view
            // count of 12 shows as "12 views" and a comment count of 5 as "5 Comments".
            holder.tx_videoTitleFilter.setText(singlItem.getPromotionTitle());
            holder.tx_time_video.setText(Utility.getTimeDiff(singlItem.getCreatedDateTime()));
            holder.tx_viewVideo.setText(singlItem.getFeedViewCount() + " " + "views");
            holder.tx_comment_videoFiletr.setText(singlItem.getCommentCount() + " " + "Comments");
            holder.tx_likecountFilter.setText(singlItem.getLikeCount());
            holder.tx_unlike_countFilter.setText(singlItem.getUnLikeCount());
            // Same two-step icon rule as the answer row: every combination of flags sets both
            // video icons, and a "1" in the dislike flag wins over the like flag.
            if (singlItem.getLikebyCurrentUser().equals("1")) {
                holder.im_likeFiletr.setImageResource(R.drawable.ic_like_check);
                holder.im_unlikeFilter.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_likeFiletr.setImageResource(R.drawable.ic_like);
            }

            if (singlItem.getUnLikeCurretUser().equals("1")) {
                holder.im_unlikeFilter.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_likeFiletr.setImageResource(R.drawable.ic_like);
            } else {
                holder.im_unlikeFilter.setImageResource(R.drawable.ic_unlike);
            }


        } else if (holder.viewType == 5) {

            // Blog row. Its ids, such as tx_likecount and im_like, also appear in other layouts,
            // but the holder resolved them inside row_feed_block_filter, so they refer to this
            // row's views.
            holder.tx_usernaameBlockFilter.setText(Utility.getFirstCharcterName(singlItem.getUserName()));
            holder.tx_blockTitleBlock.setText(singlItem.getPromotionTitle());
            holder.tx_commentBlock.setText(singlItem.getCommentCount() + " " + "Comments");
            holder.tx_likecountBlock.setText(singlItem.getLikeCount());
            holder.tx_unlike_countBlock.setText(singlItem.getUnLikeCount());
            holder.tx_time_block.setText(Utility.getTimeDiff(singlItem.getCreatedDateTime()));


            // Blog text follows the answer-row rule: two decoding passes, a 120-character cut, and
            // "Read More" whenever the text is cut.
            String demo_subtitle = String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(singlItem.getFeedContent().toString()))));
            // Continues the blog text cut. Content of exactly 120 decoded characters is shown
            // whole, with no link.
            demo_subtitle = demo_subtitle.substring(0, Math.min(demo_subtitle.length(), 120));

            if (String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(singlItem.getFeedContent().toString())))).length() > 120) {

                String htmlString = TextUtils.htmlEncode(demo_subtitle) + "<font color='#228FFF'>" + " " + "Read More" + "</font>";
                holder.tx_block_contentBlock.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);

            } else {
                holder.tx_block_contentBlock.setText(demo_subtitle);
            }

            // Blog icons follow the same rule: both are set for every flag combination, and the
            // dislike flag wins when both are "1".
            if (singlItem.getLikebyCurrentUser().equals("1")) {
                holder.im_likeBlock.setImageResource(R.drawable.ic_like_check);
                holder.im_unlikeBlock.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_likeBlock.setImageResource(R.drawable.ic_like);
            }
            if (singlItem.getUnLikeCurretUser().equals("1")) {
                holder.im_unlikeBlock.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_likeBlock.setImageResource(R.drawable.ic_like);
            } else {
                holder.im_unlikeBlock.setImageResource(R.drawable.ic_unlike);
            }

            try {

                // A blog with an image loads it through the stored-target path into im_blockBlock.
                // A blog without one keeps the view visible and shows the ic_blog drawable instead
                // of hiding it, unlike the answer and tip rows.
                if (singlItem.getPrimaryImage().length() > 0) {
                    holder.questionImageTarget = Glide.with(context)
                            .load(singlItem.getPrimaryImage()).asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<?
                                        super Bitmap> glideAnimation) {
                                    Utility.setImageDimentions(holder.im_blockBlock, resource);
                                }
                            });

                } else {

                    holder.im_blockBlock.setImageResource(R.drawable.ic_blog);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (singlItem.getFeedType() == 3) {
            // Tip row. Its fields come from the type-3 branch of ViewHolder, inflated from
            // row_feed.
            holder.tx_username.setText(Utility.capitalize(singlItem.getUserName()));
            holder.tx_time_share.setText(Utility.getTimeDiff(singlItem.getCreatedDateTime()));
            holder.tx_likecount.setText(singlItem.getLikeCount());
            holder.tx_unlike_count.setText(singlItem.getUnLikeCount());
            holder.tx_comment_share.setText(singlItem.getCommentCount() + " " + "Comments");
            holder.tx_usernaameShareTip.setText(Utility.getFirstCharcterName(singlItem.getUserName()));


            // Tip text follows the same rule: a 120-character cut, and the link whenever the full
            // decoded text exceeds it.
            String demo_subtitle = String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(singlItem.getFeedContent().toString()))));
            demo_subtitle = demo_subtitle.substring(0, Math.min(demo_subtitle.length(), 120));

            if (String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(singlItem.getFeedContent().toString())))).length() > 120) {


                String htmlString = TextUtils.htmlEncode(demo_subtitle) + "<font color='#228FFF'>" + " " + "Read More" + "</font>";
                holder.tx_promotiontitle.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);

            } else {
                holder.tx_promotiontitle.setText(demo_subtitle);
            }


            // Tip icons follow the same two-step rule, so stale icons from a recycled holder are
            // always overwritten.
            if (singlItem.getLikebyCurrentUser().equals("1")) {
                holder.im_like.setImageResource(R.drawable.ic_like_check);
                holder.im_unlike.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_like.setImageResource(R.drawable.ic_like);
            }
            if (singlItem.getUnLikeCurretUser().equals("1")) {
                holder.im_unlike.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_like.setImageResource(R.drawable.ic_like);
            } else {
                holder.im_unlike.setImageResource(R.drawable.ic_unlike);
            }


            try {

                // The tip image is handled as in the answer row: shown and loaded through the
                // stored target when a URL is present, GONE when the string is empty, and left
                // unchanged when a null string throws.
                if (singlItem.getPrimaryImage().length() > 0) {

                    holder.promotionImage.setVisibility(View.VISIBLE);
                    holder.questionImageTarget = Glide.with(context)
                            .load(singlItem.getPrimaryImage()).asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<?
                                        super Bitmap> glideAnimation) {
                                    Utility.setImageDimentions(holder.promotionImage, resource);
                                }
                            });

                } else {
                    holder.promotionImage.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // The profile fallback mirrors the answer row, using im_profile_second and
                // ll_profileshartip.
                if (singlItem.getUserProfileImage().length() > 0) {
                    Glide.with(context).load(singlItem.getUserProfileImage()).into(holder.im_profile_second);
                    holder.ll_profileshartip.setVisibility(View.GONE);
                } else {
                    holder.ll_profileshartip.setVisibility(View.VISIBLE);
                    holder.ll_profileshartip.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The row count is the list size. An empty list gives no rows, so neither getItemViewType nor
     * onBindViewHolder runs.
     */
    @Override
    public int getItemCount() {
        return feedDateList.size();
    }

    /**
     * Reached from the video row's comment area; "Feed Video Comment" is logged only while this
     * slot is set.
     */
    public void setViewFiltercommentVideoItemClickListener(onRecyclerViewItemClickListener viewFiltercommentVideoItemClickListener) {
        this.viewFiltercommentVideoItemClickListener = viewFiltercommentVideoItemClickListener;
    }

    /**
     * Reached from the video row's share icon; "Feed Video Share" is logged only while this slot
     * is set.
     */
    public void setViewFilterShareVideoItemClickListener(onRecyclerViewItemClickListener viewFilterShareVideoItemClickListener) {
        this.viewFilterShareVideoItemClickListener = viewFilterShareVideoItemClickListener;
    }

    /**
     * Reached from the play button, and from the thumbnail, which replays the button's click.
     * Either path logs "Feed Video Play" only while this slot is set.
     */
    public void setViewFilterVideoPlayItemClickListener(onRecyclerViewItemClickListener viewFilterVideoPlayItemClickListener) {
        this.viewFilterVideoPlayItemClickListener = viewFilterVideoPlayItemClickListener;
    }

    /**
     * Reached from the video row's like area. "Feed Video Like" is logged even when this slot is
     * null.
     */
    public void setViewFilterLikeVideoItemClickListener(onRecyclerViewItemClickListener viewFilterLikeVideoItemClickListener) {
        this.viewFilterLikeVideoItemClickListener = viewFilterLikeVideoItemClickListener;
    }

    /**
     * Reached from the video row's dislike area; "Feed Video Unlike" is logged only while this
     * slot is set.
     */
    public void setViewFilterUnLikeVideoItemClickListener(onRecyclerViewItemClickListener viewFilterUnLikeVideoItemClickListener) {
        this.viewFilterUnLikeVideoItemClickListener = viewFilterUnLikeVideoItemClickListener;
    }

    /**
     * Reached from the blog row's share icon. "Feed Blog Share" is logged before the null check.
     */
    public void setViewShareBlockFilterItemClickListener(onRecyclerViewItemClickListener viewShareBlockFilterItemClickListener) {
        this.viewShareBlockFilterItemClickListener = viewShareBlockFilterItemClickListener;
    }

    /**
     * Reached from the blog row's like area; "Feed Blog Like" is logged only while this slot is
     * set.
     */
    public void setViewFilterLikeBlockItemClickListener(onRecyclerViewItemClickListener viewFilterLikeBlockItemClickListener) {
        this.viewFilterLikeBlockItemClickListener = viewFilterLikeBlockItemClickListener;
    }

    /**
     * Reached from the blog row's dislike area; "Feed Blog Dislike" is logged only while this slot
     * is set.
     */
    public void setViewFilterUnLikeBlockItemClickListener(onRecyclerViewItemClickListener viewFilterUnLikeBlockItemClickListener) {
        this.viewFilterUnLikeBlockItemClickListener = viewFilterUnLikeBlockItemClickListener;
    }

    /**
     * Reached from the blog row's comment area, which is found by the id ll_commentview. No event
     * is logged.
     */
    public void setViewFiltercommentBlockItemClickListener(onRecyclerViewItemClickListener viewFiltercommentBlockItemClickListener) {
        this.viewFiltercommentBlockItemClickListener = viewFiltercommentBlockItemClickListener;
    }

    /**
     * Shared by the blog image area and the blog content text; both call
     * onItemFilterImageBlockShareClicklisntener with no analytics event.
     */
    public void setViewFilterImageBlockItemClickListener(onRecyclerViewItemClickListener viewFilterImageBlockItemClickListener) {
        this.viewFilterImageBlockItemClickListener = viewFilterImageBlockItemClickListener;
    }

    public void setViewShareBlockItemClickListener(onRecyclerViewItemClickListener viewShareBlockItemClickListener) {
        this.viewShareBlockItemClickListener = viewShareBlockItemClickListener;
    }

    /**
     * Declares the views of all four layouts, but the constructor finds only those of its own view
     * type. The rest stay null, so onBindViewHolder must test viewType before touching any of
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView im_first;
        ImageView im_video;
        public RoundedImageView imgViewIcon;
        public TextView tx_banner_name, tx_questionVideo, tx_time, tx_title, tx_usernaameBanner;

        /**
         * Set once at creation from onCreateViewHolder; every branch in onBindViewHolder is chosen
         * from it.
         */
        int viewType;
        TextView tx_username_ans, tvSubName;
        ImageView im_flag_ans;
        LinearLayout ll_like_ans,ll_profileQuestion, ll_unlike_ans;
        RelativeLayout ll_questionImageAns;
        LinearLayout ll_ansQuestion, ll_ansstatus;

        TextView tx_likecountAns, tx_promotiontitle, tx_dislikeCountAns;
        ImageView im_likeAns, im_unLikeAns, im_share_ans, im_questionImages;
        /**
         * The bitmap load started by the last bind of an answer, blog or tip row. It is null for
         * video rows and after onBindViewHolder has cleared it.
         */
        SimpleTarget<Bitmap> questionImageTarget;
        TextView tx_quest_ans, tx_timeAns, tx_answercomment, tx_usernaameQuestion;
        CircleImageView im_profile_second_ans;
        ImageView im_menu;


        LinearLayout ll_profileBlockFilter, ll_commentBlock;
        RelativeLayout ll_BlockImage;

        public TextView tx_usernameBlock, tx_usernaameBlockFilter, tx_likecountBlock, tx_commentBlock, tx_unlike_countBlock, tx_blockTitleBlock, tx_block_contentBlock, tx_time_block;
        public CircleImageView im_profile;
        private ImageView im_blockBlock, im_likeBlock, im_unlikeBlock, im_shareBlock;
        LinearLayout ll_likeBlock, ll_unlikeBlock;


        public TextView tx_videoTitleFilter, tx_time_video, tx_usernaameFilter, tx_usernameVideo;
        public TextView tx_viewVideo, tx_comment_videoFiletr, tx_unlike_countFilter, tx_likecountFilter;
        private ImageView im_likeFiletr, im_unlikeFilter, im_playbuttonFilter, im_share_filterVideo;
        public RoundedImageView im_videoFilter;
        private CircleImageView im_profileFilter;
        LinearLayout ll_likeFilter, ll_unlikeFilter, ll_profileFilter, ll_commentsFilter;

        public TextView tx_username, tx_time_share;
        ImageView im_flag;
        LinearLayout ll_like, ll_unlike, ll_profileshartip;
        RelativeLayout ll_questionImage;
        ImageView im_like, im_unlike;
        public TextView tx_likecount, tx_usernaameShareTip, tx_unlike_count;
        LinearLayout ll_comment;
        public TextView tx_comment_share;
        ImageView promotionImage, im_share_tip, im_menu_tip;
        CircleImageView im_profile_second;



        /**
         * Runs once per created holder, so each handler is attached once and survives rebinding.
         * Handlers look up the row with getAdapterPosition at tap time, which RecyclerView reports
         * as NO_POSITION (-1) while the row's position is pending. That value is passed on
         * unchanged.
         */
        public ViewHolder(final Context context, final View itemView, final int viewType) {
            super(itemView);
            this.viewType = viewType;

            if (viewType == 2) {

                tx_username_ans = (TextView) itemView.findViewById(R.id.tx_username_ans);
                tvSubName = (TextView) itemView.findViewById(R.id.tvSubName);
                im_flag_ans = (ImageView) itemView.findViewById(R.id.im_flag_ans);
                ll_like_ans = (LinearLayout) itemView.findViewById(R.id.ll_like_ans);
                ll_profileQuestion = (LinearLayout) itemView.findViewById(R.id.ll_profileQuestion);
                ll_unlike_ans = (LinearLayout) itemView.findViewById(R.id.ll_unlike_ans);
                ll_questionImageAns = (RelativeLayout) itemView.findViewById(R.id.ll_questionImageAns);
                ll_ansQuestion = (LinearLayout) itemView.findViewById(R.id.ll_ansQuestion);
                ll_ansstatus = (LinearLayout) itemView.findViewById(R.id.ll_ansstatus);
                tx_likecountAns = (TextView) itemView.findViewById(R.id.tx_likecountAns);
                tx_promotiontitle = (TextView) itemView.findViewById(R.id.tx_promotiontitle);
                tx_dislikeCountAns = (TextView) itemView.findViewById(R.id.tx_dislikeCountAns);
                im_likeAns = (ImageView) itemView.findViewById(R.id.im_likeAns);
                im_unLikeAns = (ImageView) itemView.findViewById(R.id.im_unLikeAns);
                im_share_ans = (ImageView) itemView.findViewById(R.id.im_share_ans);
                im_questionImages = (ImageView) itemView.findViewById(R.id.im_questionImages);
                tx_quest_ans = (TextView) itemView.findViewById(R.id.tx_quest_ans);

                tx_timeAns = (TextView) itemView.findViewById(R.id.tx_timeAns);
                tx_answercomment = (TextView) itemView.findViewById(R.id.tx_answercomment);
                tx_usernaameQuestion = (TextView) itemView.findViewById(R.id.tx_usernaameQuestion);
                im_profile_second_ans = itemView.findViewById(R.id.im_profile_second_ans);
                im_menu = (ImageView) itemView.findViewById(R.id.im_menu);

                // The event is logged before the null check, so a tap on the answer text is
                // counted even when no read-more callback is registered.
                tx_quest_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                        if (viewReadMoreAnsItemClickListener != null) {
                            viewReadMoreAnsItemClickListener.onItemReadMoreAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });


                ll_like_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Like", null);
                        if (viewLikeAnsItemClickListener != null) {
                            viewLikeAnsItemClickListener.onItemLikeAnsClicklisntener(view, getAdapterPosition());
                        }
                    }
                });
                ll_unlike_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Dislike", null);
                        if (viewUnLikeAnsItemClickListener != null) {
                            viewUnLikeAnsItemClickListener.onItemUnLikeAnsClicklisntener(view, getAdapterPosition());
                        }
                    }
                });
                // The image area uses the same event and callback as the answer text, so a tap on
                // either has the same effect.
                ll_questionImageAns.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                        if (viewReadMoreAnsItemClickListener != null) {
                            viewReadMoreAnsItemClickListener.onItemReadMoreAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

                // Hands the tap to ll_ansstatus so the answer-status event and callback are
                // triggered by one handler, once per tap.
                ll_ansQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ll_ansstatus.performClick();

                    }
                });

                ll_ansstatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                        if (viewAnsstatusItemClickListener != null) {
                            viewAnsstatusItemClickListener.onItemAnsStatusClicklisntener(view, getAdapterPosition());
                        }
                    }
                });


                im_share_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Share", null);
                        if (viewAnssShareItemClickListener != null) {
                            viewAnssShareItemClickListener.onItemShareAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });


            } else if (viewType == 5) {
                // ll_commentBlock is found by R.id.ll_commentview, an id that differs from its
                // field name.
                ll_profileBlockFilter = (LinearLayout) itemView.findViewById(R.id.ll_profileBlockFilter);
                ll_commentBlock = (LinearLayout) itemView.findViewById(R.id.ll_commentview);
                ll_BlockImage = (RelativeLayout) itemView.findViewById(R.id.ll_BlockImage);

                im_profile = (CircleImageView) itemView.findViewById(R.id.im_profile_second);
                tx_usernameBlock = (TextView) itemView.findViewById(R.id.tx_username);
                tx_usernaameBlockFilter = (TextView) itemView.findViewById(R.id.tx_usernaameBlockFilter);
                tx_likecountBlock = (TextView) itemView.findViewById(R.id.tx_likecount);
                tx_commentBlock = (TextView) itemView.findViewById(R.id.tx_comment);
                tx_unlike_countBlock = (TextView) itemView.findViewById(R.id.tx_unlike_count);
                tx_blockTitleBlock = (TextView) itemView.findViewById(R.id.tx_blockTitle);
                tx_block_contentBlock = (TextView) itemView.findViewById(R.id.tx_block_content);
                tx_time_block = (TextView) itemView.findViewById(R.id.tx_time_block);
                im_blockBlock = (ImageView) itemView.findViewById(R.id.im_block);
                im_likeBlock = (ImageView) itemView.findViewById(R.id.im_like);
                im_shareBlock = (ImageView) itemView.findViewById(R.id.im_share_singleBlock);
                im_unlikeBlock = (ImageView) itemView.findViewById(R.id.im_unlike);
                ll_likeBlock = (LinearLayout) itemView.findViewById(R.id.ll_like);
                ll_unlikeBlock = (LinearLayout) itemView.findViewById(R.id.ll_unlike);

                // Blog like and dislike log their events inside the null check, so no event is
                // sent without a callback. The blog share handler below logs first.
                ll_likeBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewFilterLikeBlockItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Like", null);
                            viewFilterLikeBlockItemClickListener.onItemFilterBlockLikeClicklisntener(view, getAdapterPosition());

                        }
                    }
                });
                ll_unlikeBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewFilterUnLikeBlockItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Dislike", null);
                            viewFilterUnLikeBlockItemClickListener.onItemFilterBlockUnLikeClicklisntener(view, getAdapterPosition());
                        }
                    }
                });

                ll_commentBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewFiltercommentBlockItemClickListener != null) {
                            viewFiltercommentBlockItemClickListener.onItemFilterCommentBlockClicklisntener(view, getAdapterPosition());
                        }
                    }
                });

                // The image area carries no analytics event, unlike the blog's like, dislike and
                // share handlers.
                ll_BlockImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewFilterImageBlockItemClickListener != null) {
                            viewFilterImageBlockItemClickListener.onItemFilterImageBlockShareClicklisntener(view, getAdapterPosition());
                        }
                    }
                });
                // The blog content text calls the same callback as the image area, so a tap on the
                // "Read More" text goes where an image tap goes.
                tx_block_contentBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewFilterImageBlockItemClickListener != null) {
                            viewFilterImageBlockItemClickListener.onItemFilterImageBlockShareClicklisntener(view, getAdapterPosition());
                        }
                    }
                });
                im_shareBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Share", null);
                        if (viewShareBlockFilterItemClickListener != null) {
                            viewShareBlockFilterItemClickListener.onItemFilterBlockShareClicklisntener(v, getAdapterPosition());
                        }
                    }
                });


            } else if (viewType == 4) {

                // The thumbnail is the layout's im_video, and the play button is im_playbutton.
                // These are the views onBindViewHolder fills for video rows.
                im_videoFilter = (RoundedImageView) itemView.findViewById(R.id.im_video);
                im_profileFilter = (CircleImageView) itemView.findViewById(R.id.im_profile_second);
                tx_videoTitleFilter = (TextView) itemView.findViewById(R.id.tx_videoTitle);
                tx_time_video = (TextView) itemView.findViewById(R.id.tx_time_video);
                tx_usernaameFilter = (TextView) itemView.findViewById(R.id.tx_usernaameFilter);
                tx_usernameVideo = (TextView) itemView.findViewById(R.id.tx_username);
                tx_viewVideo = (TextView) itemView.findViewById(R.id.tx_view);
                tx_comment_videoFiletr = (TextView) itemView.findViewById(R.id.tx_comment_video);
                tx_unlike_countFilter = (TextView) itemView.findViewById(R.id.tx_unlike_count);
                tx_likecountFilter = (TextView) itemView.findViewById(R.id.tx_likecount);
                ll_likeFilter = (LinearLayout) itemView.findViewById(R.id.ll_like);
                ll_unlikeFilter = (LinearLayout) itemView.findViewById(R.id.ll_unlike);
                ll_profileFilter = (LinearLayout) itemView.findViewById(R.id.ll_profileFilter);
                ll_commentsFilter = (LinearLayout) itemView.findViewById(R.id.ll_comments);
                im_likeFiletr = (ImageView) itemView.findViewById(R.id.im_like);
                im_unlikeFilter = (ImageView) itemView.findViewById(R.id.im_unlike);
                im_playbuttonFilter = (ImageView) itemView.findViewById(R.id.im_playbutton);
                im_share_filterVideo = (ImageView) itemView.findViewById(R.id.im_share_filterVideo);


                // Video like logs before the null check. Every other video handler logs only when
                // its callback is set.
                ll_likeFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Like", null);
                        if (viewFilterLikeVideoItemClickListener != null) {
                            viewFilterLikeVideoItemClickListener.onItemFilterVideolikeClicklisntener(view, getAdapterPosition());
                        }

                    }
                });
                ll_unlikeFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (viewFilterUnLikeVideoItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Unlike", null);
                            viewFilterUnLikeVideoItemClickListener.onItemFilterVideoUnlikeClicklisntener(view, getAdapterPosition());
                        }
                    }
                });

                im_playbuttonFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewFilterVideoPlayItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Play", null);
                            viewFilterVideoPlayItemClickListener.onItemFilterVideoPlayClicklisntener(view, getAdapterPosition());
                        }

                    }
                });


                ll_commentsFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (viewFiltercommentVideoItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Comment", null);
                            viewFiltercommentVideoItemClickListener.onItemFilterVideoCommentClicklisntener(view, getAdapterPosition());
                        }
                    }
                });

                im_share_filterVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (viewFilterShareVideoItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Share", null);
                            viewFilterShareVideoItemClickListener.onItemFilterVideoShareClicklisntener(v, getAdapterPosition());
                        }
                    }
                });




                // A tap on the thumbnail replays the play button's click, so it logs and calls the
                // play callback in the same way as the button.
                im_videoFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        im_playbuttonFilter.performClick();
                    }
                });

            } else if (viewType == 3) {

                tx_username = (TextView) itemView.findViewById(R.id.tx_username);
                tx_time_share = (TextView) itemView.findViewById(R.id.tx_time_share);
                im_flag = (ImageView) itemView.findViewById(R.id.im_flag);
                ll_like = (LinearLayout) itemView.findViewById(R.id.ll_like);
                ll_unlike = (LinearLayout) itemView.findViewById(R.id.ll_unlike);
                ll_profileshartip = (LinearLayout) itemView.findViewById(R.id.ll_profileshartip);
                ll_questionImage = (RelativeLayout) itemView.findViewById(R.id.ll_questionImage);
                im_like = (ImageView) itemView.findViewById(R.id.im_like);
                im_unlike = (ImageView) itemView.findViewById(R.id.im_unlike);
                tx_likecount = (TextView) itemView.findViewById(R.id.tx_likecount);
                tx_usernaameShareTip = (TextView) itemView.findViewById(R.id.tx_usernaameShareTip);
                tx_unlike_count = (TextView) itemView.findViewById(R.id.tx_unlike_count);
                ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
                tx_comment_share = (TextView) itemView.findViewById(R.id.tx_comment_share);
                tx_promotiontitle = (TextView) itemView.findViewById(R.id.tx_promotiontitle);
                promotionImage = (ImageView) itemView.findViewById(R.id.promotionImage);
                im_share_tip = (ImageView) itemView.findViewById(R.id.im_share_tip);
                im_menu_tip = (ImageView) itemView.findViewById(R.id.im_menu);
                im_profile_second = itemView.findViewById(R.id.im_profile_second);

                // The tip menu is hidden as soon as the holder is built. The handler below is
                // still attached, and onBindViewHolder does not change this view's visibility.
                im_menu_tip.setVisibility(View.GONE);

                ll_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewLikeItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Tip Like", null);
                            viewLikeItemClickListener.onItemLikeClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

                ll_unlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewUnLikeItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Tip Dislike", null);
                            viewUnLikeItemClickListener.onItemUnLikeClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

                // The tip image area reports through onItemQuestionImageClicklisntener and logs
                // nothing.
                ll_questionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewOuestionImageItemClickListener != null) {
                            viewOuestionImageItemClickListener.onItemQuestionImageClicklisntener(v, getAdapterPosition());
                        }
                    }
                });


                ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewCommentItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Tip Comment", null);
                            viewCommentItemClickListener.onItemCommentClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

                // A tap anywhere on the tip text, not just on the blue "Read More" part, calls
                // onItemReadMoreShareClicklisntener.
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
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Tip Share", null);
                            viewSharetipItemClickListener.onItemShareTipClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

                // Attached even though the icon is GONE, so the callback fires only if this view
                // is tapped through some other path.
                im_menu_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewmenuTipItemClickListener != null) {
                            viewmenuTipItemClickListener.onItemmenuTipClicklisntener(v, getAdapterPosition());
                        }
                    }
                });


            }



        }
    }


    /**
     * One interface carries all 22 tap callbacks, so an object passed to any setter must implement
     * every method, even though its slot calls only one. Each method receives the tapped view and
     * the adapter position.
     */
    public interface onRecyclerViewItemClickListener {

        void onItemLikeClicklisntener(View view, int position);

        void onItemUnLikeClicklisntener(View view, int position);

        void onItemShareTipClicklisntener(View view, int position);

        void onItemQuestionImageClicklisntener(View view, int position);

        void onItemLikeAnsClicklisntener(View view, int position);

        void onItemUnLikeAnsClicklisntener(View view, int position);

        void onItemShareAnsClicklisntener(View view, int position);

        /**
         * Called both for ll_ansstatus and for ll_ansQuestion, whose handler replays
         * ll_ansstatus's click.
         */
        void onItemAnsStatusClicklisntener(View view, int position);

        void onItemCommentClicklisntener(View view, int position);

        void onItemReadMoreShareClicklisntener(View view, int position);

        void onItemmenuTipClicklisntener(View view, int position);

        /**
         * Called for the play button and for the thumbnail, through the button's replayed click.
         */
        void onItemFilterVideoPlayClicklisntener(View view, int position);

        void onItemFilterVideolikeClicklisntener(View view, int position);

        void onItemFilterVideoUnlikeClicklisntener(View view, int position);

        /**
         * Called for both the blog image area and the blog content text.
         */
        void onItemFilterImageBlockShareClicklisntener(View view, int position);

        void onItemFilterBlockLikeClicklisntener(View view, int position);

        void onItemFilterBlockUnLikeClicklisntener(View view, int position);

        void onItemFilterBlockShareClicklisntener(View view, int position);

        void onItemFilterVideoShareClicklisntener(View view, int position);

        /**
         * Called for both the answer text and the answer's image area, after "Feed QA Answer
         * Create" is logged.
         */
        void onItemReadMoreAnsClicklisntener(View view, int position);

        void onItemFilterCommentBlockClicklisntener(View view, int position);

        void onItemFilterVideoCommentClicklisntener(View view, int position);
    }
}
