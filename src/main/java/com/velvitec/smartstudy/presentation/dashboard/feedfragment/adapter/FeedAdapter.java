/*
 * Shows a list of FeedData as RecyclerView rows of eight kinds, chosen by each item's feed type.
 * getItemViewType returns the feed type itself (or -1), onCreateViewHolder inflates a layout for
 * it, the ViewHolder constructor finds that layout's views and wires their clicks, and
 * onBindViewHolder fills them from the item. Clicks go to optional listeners of the nested
 * interface, one field per action, each set by its own setter and skipped while null. Three row
 * kinds hold a horizontal child list; the adapter registers itself and anonymous listeners with
 * those child adapters and passes their clicks on, sometimes with the row position added.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedDataBlockModel;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedDataVideoModel;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click interfaces of the three child adapters so it can be registered with them in
 * onBindViewHolder; the interface methods below pass each child click to the matching listener
 * field of this adapter's own interface.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder>
        implements FeedMultipleVideoAdapter.onRecyclerViewItemClickListener,
        FeedBlockSliderAdapter.onRecyclerViewItemClickListener,
        FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener {
    /**
     * The backing list, stored by reference and not copied; getItemCount and every bind read it
     * directly, so a caller that changes it must notify the adapter before the next layout.
     */
    private List<FeedData> feedDateList;
    /**
     * One field per click action, all of the same interface type, so one object implementing the
     * whole interface can be passed to every setter, while each handler calls only the method for
     * its own action. Each field starts null, and a handler whose field is null calls nothing
     * beyond, in some cases, an analytics event.
     */
    private onRecyclerViewItemClickListener viewFlagItemClickListener, viewLikeItemClickListener,
            viewUnLikeItemClickListener, viewOuestionImageItemClickListener,
            viewReadMoreSharetipItemClickListener, viewAnssShareItemClickListener,
            viewAnsImageItemClickListener, viewmenuItemClickListener, viewFlagAnsItemClickListener,
            viewLikeAnsItemClickListener, viewUnLikeAnsItemClickListener, viewAnsbuttonItemClickListener, viewAnsstatusItemClickListener,
            viewCommentItemClickListener, viewReadMoreAnsItemClickListener, viewSharetipItemClickListener,
            viewSharePromotionItemClickListener, viewmenuTipItemClickListener,
            viewContentPromotionItemClickListener,
            viewCommentVideoItemClickListener, viewLikeVideoItemClickListener,
            viewUnLikeVideoItemClickListener, viewPlayItemClickListener,
            viewShareVideoItemClickListener, viewNextVideoPlayItemClickListener,
            viewUnLikeNextVideoItemClickListener, viewLikeNextVideoItemClickListener,
            viewCommentNextVideoItemClickListener, viewNextVideoShareItemClickListener, viewCommentBlockItemClickListener,
            viewLikeBlockItemClickListener, viewUnLikeBlcokItemClickListener, viewImageBlcokItemClickListener,
            viewContentBlcokItemClickListener, viewShareBlockItemClickListener, viewFiltercommentVideoItemClickListener,
            viewFilterShareVideoItemClickListener, viewFilterVideoPlayItemClickListener,
            viewFilterLikeVideoItemClickListener, viewFilterUnLikeVideoItemClickListener,
            viewShareBlockFilterItemClickListener, viewFilterLikeBlockItemClickListener,
            viewFilterUnLikeBlockItemClickListener, viewFiltercommentBlockItemClickListener,
            viewFilterImageBlockItemClickListener;
    /**
     * Screen name passed as the first argument of every AnalyticsUtil.trackEvent call in the
     * holders' click handlers.
     */
    private String screenEvent = "Feed Screen";
    Context context;
    Preference preference;
    ArrayList<FeedDataVideoModel> feedDataVideos;
    ArrayList<FeedDataVideoModel> feedDataNextVideos;
    ArrayList<FeedDataBlockModel> feedDataBlocks;
    /**
     * Each holds the child adapter made by the most recent bind of a video, block or next-video
     * row; every such bind replaces the field, so it refers to one row at a time.
     */
    FeedMultipleVideoAdapter feedMultipleVideoAdapter;
    FeedBlockSliderAdapter feedBlockSliderAdapter;
    FeedMultipleNextFiveVideoAdapter feedMultipleNextFiveVideoAdapter;
    YubtubeHelper yubtubeHelper;
    String feedID;
    /**
     * Set at the start of every bind to the position being bound, so it holds whichever row was
     * bound last, not the row a user is looking at.
     */
    int positionMain;

    /**
     * Stores the context and the lists as given, then fetches the Preference instance and builds a
     * YubtubeHelper for the same context. No listener is set here, so clicks reach nothing until
     * the setters below are called.
     */
    public FeedAdapter(Context context, List<FeedData> feedDatas, ArrayList<FeedDataVideoModel> feedDataVideos, ArrayList<FeedDataBlockModel> feedDataBlocks, ArrayList<FeedDataVideoModel> feedDataNextVideos) {
        this.context = context;
        this.feedDateList = feedDatas;
        preference = Preference.getInstance(context);
        this.feedDataVideos = feedDataVideos;
        this.feedDataNextVideos = feedDataNextVideos;
        this.feedDataBlocks = feedDataBlocks;
        yubtubeHelper = new YubtubeHelper(context);
    }

    /**
     * Each setter stores one listener in its field and replaces any earlier one; passing null
     * turns the matching clicks off again, since every handler checks its field for null when
     * clicked. Handlers read the fields at click time, so a setter called after rows are shown
     * still takes effect.
     */
    public void setViewFiltercommentVideoItemClickListener(onRecyclerViewItemClickListener viewFiltercommentVideoItemClickListener) {
        this.viewFiltercommentVideoItemClickListener = viewFiltercommentVideoItemClickListener;
    }

    public void setViewFilterShareVideoItemClickListener(onRecyclerViewItemClickListener viewFilterShareVideoItemClickListener) {
        this.viewFilterShareVideoItemClickListener = viewFilterShareVideoItemClickListener;
    }

    public void setViewFilterVideoPlayItemClickListener(onRecyclerViewItemClickListener viewFilterVideoPlayItemClickListener) {
        this.viewFilterVideoPlayItemClickListener = viewFilterVideoPlayItemClickListener;
    }

    public void setViewFilterLikeVideoItemClickListener(onRecyclerViewItemClickListener viewFilterLikeVideoItemClickListener) {
        this.viewFilterLikeVideoItemClickListener = viewFilterLikeVideoItemClickListener;
    }

    public void setViewFilterUnLikeVideoItemClickListener(onRecyclerViewItemClickListener viewFilterUnLikeVideoItemClickListener) {
        this.viewFilterUnLikeVideoItemClickListener = viewFilterUnLikeVideoItemClickListener;
    }

    public void setViewShareBlockFilterItemClickListener(onRecyclerViewItemClickListener viewShareBlockFilterItemClickListener) {
        this.viewShareBlockFilterItemClickListener = viewShareBlockFilterItemClickListener;
    }

    public void setViewFilterLikeBlockItemClickListener(onRecyclerViewItemClickListener viewFilterLikeBlockItemClickListener) {
        this.viewFilterLikeBlockItemClickListener = viewFilterLikeBlockItemClickListener;
    }

    public void setViewFilterUnLikeBlockItemClickListener(onRecyclerViewItemClickListener viewFilterUnLikeBlockItemClickListener) {
        this.viewFilterUnLikeBlockItemClickListener = viewFilterUnLikeBlockItemClickListener;
    }

    public void setViewFiltercommentBlockItemClickListener(onRecyclerViewItemClickListener viewFiltercommentBlockItemClickListener) {
        this.viewFiltercommentBlockItemClickListener = viewFiltercommentBlockItemClickListener;
    }

    public void setViewFilterImageBlockItemClickListener(onRecyclerViewItemClickListener viewFilterImageBlockItemClickListener) {
        this.viewFilterImageBlockItemClickListener = viewFilterImageBlockItemClickListener;
    }

    public void setOnItemFlagLisnter(onRecyclerViewItemClickListener viewFlagItemClickListener) {
        this.viewFlagItemClickListener = viewFlagItemClickListener;
    }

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

    public void setViewmenuItemClickListener(onRecyclerViewItemClickListener viewmenuItemClickListener) {
        this.viewmenuItemClickListener = viewmenuItemClickListener;
    }


    public void setViewFlagAnsItemClickListener(onRecyclerViewItemClickListener viewFlagAnsItemClickListener) {
        this.viewFlagAnsItemClickListener = viewFlagAnsItemClickListener;
    }

    public void setViewLikeAnsItemClickListener(onRecyclerViewItemClickListener viewLikeAnsItemClickListener) {
        this.viewLikeAnsItemClickListener = viewLikeAnsItemClickListener;
    }

    public void setViewUnLikeAnsItemClickListener(onRecyclerViewItemClickListener viewUnLikeAnsItemClickListener) {
        this.viewUnLikeAnsItemClickListener = viewUnLikeAnsItemClickListener;
    }

    public void setViewAnsbuttonItemClickListener(onRecyclerViewItemClickListener viewAnsbuttonItemClickListener) {
        this.viewAnsbuttonItemClickListener = viewAnsbuttonItemClickListener;
    }

    public void setViewAnsstatusItemClickListener(onRecyclerViewItemClickListener viewAnsstatusItemClickListener) {
        this.viewAnsstatusItemClickListener = viewAnsstatusItemClickListener;
    }

    public void setViewCommentItemClickListener(onRecyclerViewItemClickListener viewCommentItemClickListener) {
        this.viewCommentItemClickListener = viewCommentItemClickListener;
    }

    public void setViewReadMoreAnsItemClickListener(onRecyclerViewItemClickListener viewReadMoreAnsItemClickListener) {
        this.viewReadMoreAnsItemClickListener = viewReadMoreAnsItemClickListener;
    }

    public void setViewSharetipItemClickListener(onRecyclerViewItemClickListener viewSharetipItemClickListener) {
        this.viewSharetipItemClickListener = viewSharetipItemClickListener;
    }

    public void setViewSharePromotionItemClickListener(onRecyclerViewItemClickListener viewSharePromotionItemClickListener) {
        this.viewSharePromotionItemClickListener = viewSharePromotionItemClickListener;
    }

    public void setViewMenuTipItemClickListener(onRecyclerViewItemClickListener viewmenuTipItemClickListener) {
        this.viewmenuTipItemClickListener = viewmenuTipItemClickListener;
    }

    public void setViewContentPromotionItemClickListener(onRecyclerViewItemClickListener viewContentPromotionItemClickListener) {
        this.viewContentPromotionItemClickListener = viewContentPromotionItemClickListener;
    }

    public void setViewCommentVideoItemClickListener(onRecyclerViewItemClickListener viewCommentVideoItemClickListener) {
        this.viewCommentVideoItemClickListener = viewCommentVideoItemClickListener;
    }

    public void setViewLikeVideoItemClickListener(onRecyclerViewItemClickListener viewLikeVideoItemClickListener) {
        this.viewLikeVideoItemClickListener = viewLikeVideoItemClickListener;
    }

    public void setViewUnLikeVideoItemClickListener(onRecyclerViewItemClickListener viewUnLikeVideoItemClickListener) {
        this.viewUnLikeVideoItemClickListener = viewUnLikeVideoItemClickListener;
    }

    /**
     * Stores viewPlayItemClickListener, which the anonymous play listener of video rows calls with
     * both the video index and the row position.
     */
    public void setViewPlayVideoItemClickListener(onRecyclerViewItemClickListener viewPlayItemClickListener) {
        this.viewPlayItemClickListener = viewPlayItemClickListener;
    }

    public void setViewShareVideoItemClickListener(onRecyclerViewItemClickListener viewShareVideoItemClickListener) {
        this.viewShareVideoItemClickListener = viewShareVideoItemClickListener;
    }

    public void setViewNextVideoPlayItemClickListener(onRecyclerViewItemClickListener viewNextVideoPlayItemClickListener) {
        this.viewNextVideoPlayItemClickListener = viewNextVideoPlayItemClickListener;
    }

    public void setViewUnLikeNextVideoItemClickListener(onRecyclerViewItemClickListener viewUnLikeNextVideoItemClickListener) {
        this.viewUnLikeNextVideoItemClickListener = viewUnLikeNextVideoItemClickListener;
    }

    public void setViewLikeNextVideoItemClickListener(onRecyclerViewItemClickListener viewLikeNextVideoItemClickListener) {
        this.viewLikeNextVideoItemClickListener = viewLikeNextVideoItemClickListener;
    }

    public void setViewCommentNextVideoItemClickListener(onRecyclerViewItemClickListener viewCommentNextVideoItemClickListener) {
        this.viewCommentNextVideoItemClickListener = viewCommentNextVideoItemClickListener;
    }

    public void setViewNextVideoShareItemClickListener(onRecyclerViewItemClickListener viewNextVideoShareItemClickListener) {
        this.viewNextVideoShareItemClickListener = viewNextVideoShareItemClickListener;
    }

    public void setViewCommentBlockItemClickListener(onRecyclerViewItemClickListener viewCommentBlockItemClickListener) {
        this.viewCommentBlockItemClickListener = viewCommentBlockItemClickListener;
    }

    public void setViewLikeBlockItemClickListener(onRecyclerViewItemClickListener viewLikeBlockItemClickListener) {
        this.viewLikeBlockItemClickListener = viewLikeBlockItemClickListener;
    }


    /**
     * Stores viewUnLikeBlcokItemClickListener, the field that onItemUnLikeBlockClicklisntener
     * reads.
     */
    public void setViewUnLikeBlockItemClickListener(onRecyclerViewItemClickListener viewUnLikeBlcokItemClickListener) {
        this.viewUnLikeBlcokItemClickListener = viewUnLikeBlcokItemClickListener;
    }

    public void setViewImageBlcokItemClickListener(onRecyclerViewItemClickListener viewImageBlcokItemClickListener) {
        this.viewImageBlcokItemClickListener = viewImageBlcokItemClickListener;
    }

    public void setViewContentBlcokItemClickListener(onRecyclerViewItemClickListener viewContentBlcokItemClickListener) {
        this.viewContentBlcokItemClickListener = viewContentBlcokItemClickListener;
    }

    public void setViewShareBlockItemClickListener(onRecyclerViewItemClickListener viewShareBlockItemClickListener) {
        this.viewShareBlockItemClickListener = viewShareBlockItemClickListener;
    }

    /**
     * RecyclerView calls this only when it has no recycled holder of the wanted view type, so the
     * layout lookup and click wiring happen once per holder, not once per row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every path of the switch assigns root, so this null never reaches the ViewHolder.
        View root = null;

        // Every value getItemViewType can return needs a case here. For -1 (an unknown feedType),
        // an empty view is used, since RecyclerView.ViewHolder rejects a null itemView. Types 6
        // and 8 inflate the same layout.
        switch (viewType) {
            case 2:
                // Inflated with attachToRoot false: the parent supplies layout params, and
                // RecyclerView attaches the view itself when it places the row.
                root = LayoutInflater.from(context).inflate(R.layout.row_feed_reply_answer, parent, false);
                break;
            case 3:
                root = LayoutInflater.from(context).inflate(R.layout.row_feed, parent, false);
                break;
            case 1:
                root = LayoutInflater.from(context).inflate(R.layout.row_feed_banner, parent, false);
                break;
            case 6:
                root = LayoutInflater.from(context).inflate(R.layout.row_feed_video, parent, false);
                break;
            case 7:
                root = LayoutInflater.from(context).inflate(R.layout.row_feed_block, parent, false);
                break;
            case 4:
                root = LayoutInflater.from(context).inflate(R.layout.row_video_filter, parent, false);
                break;
            case 5:
                root = LayoutInflater.from(context).inflate(R.layout.row_feed_block_filter, parent, false);
                break;
            // The holder for this type looks up the same list id as type 6 but keeps it in
            // recycleView_Nextvideo.
            case 8:
                root = LayoutInflater.from(context).inflate(R.layout.row_feed_video, parent, false);
                break;
            default:
                root = new View(context);
                break;

        }
        // The view type goes to the holder so its constructor finds only this layout's views;
        // fields for the other layouts stay null in that holder.
        return new ViewHolder(context, root, viewType);
    }

    /**
     * The suppressed lint check flags keeping the position argument beyond the call; the anonymous
     * child-list listeners below capture it, so the row index they report is the one from this
     * bind, not the row's current position.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        positionMain = position;
        // RecyclerView asks only for positions below getItemCount, so the lookup stays in range
        // while the list and the adapter's notifications agree.
        FeedData feedData = feedDateList.get(position);
        // A picture load still pending from this holder's earlier bind is cleared first, so it
        // can't write into the row shown now. A holder keeps one view type, so one target serves.
        if (holder.questionImageTarget != null) {
            Glide.clear(holder.questionImageTarget);
            holder.questionImageTarget = null;
        }
        // Types 2 and 3 are chosen by the item's feed type, the rest by the holder's view type;
        // the two agree because getItemViewType returns feed types 1 to 8 unchanged. A holder of
        // type -1 matches no branch and is left unbound.
        if (feedData.getFeedType() == 2) {
            // Each of these fields is written on every bind of this type, so a recycled holder
            // keeps no text from its earlier row.
            holder.tx_username_ans.setText(Utility.capitalize(feedData.getUserName()));
            holder.tx_likecountAns.setText(feedData.getLikeCount());
            holder.tx_dislikeCountAns.setText(feedData.getUnLikeCount());
            holder.tx_timeAns.setText(Utility.getTimeDiff(feedData.getCreatedDateTime()));
            // The count is joined to a suffix, e.g. a count of 4 shows as "4 answers".
            holder.tx_answercomment.setText(feedData.getCommentCount() + " answers");
            // Fills the initial view with getFirstCharcterName of the user name.
            holder.tx_usernaameQuestion.setText(Utility.getFirstCharcterName(feedData.getUserName()));
            // The content is parsed as HTML twice. The first pass turns escaped entities into real
            // tags and the second strips those tags to plain text, e.g. "&lt;b&gt;Hi&lt;/b&gt;"
            // becomes "<b>Hi</b>" and then "Hi". A null content throws here, and nothing in this
            // branch catches it.
            String htmlContentComment = String.valueOf(Html.fromHtml(Html.fromHtml(feedData.getFeedContent().toString()).toString()));
            // The text is cut at 120 characters, and " Read More" is added whenever it is cut. A
            // 150-character text shows its first 120 plus " Read More".
            final String htnmlcmments = htmlContentComment.substring(0, Math.min(htmlContentComment.length(), 120));
            if (htmlContentComment.length() > 120) {
                // The cut plain text is escaped, joined to a font tag and parsed as HTML again, so
                // the marker shows as a colored span. Any '<' or '&' in the cut text shows as
                // written.
                String htmlReadMore = TextUtils.htmlEncode(htnmlcmments) + "<font color='#228FFF'> Read More</font>";
                // SPANNABLE lets the TextView keep the colored span that fromHtml produced.
                holder.tx_quest_ans.setText(Html.fromHtml(htmlReadMore), TextView.BufferType.SPANNABLE);
            } else {
                holder.tx_quest_ans.setText(htnmlcmments);
            }
            // The like flag is applied first and the unlike flag second, so the second decides the
            // like icon too. Like "1", unlike "0": like checked, unlike plain. Like "0", unlike
            // "1": like plain, unlike selected. Both "1": unlike wins, like plain. Neither: both
            // plain. A null flag throws at equals.
            if (feedData.getLikebyCurrentUser().equals("1")) {
                holder.im_likeAns.setImageResource(R.drawable.ic_like_check);
                holder.im_unLikeAns.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_likeAns.setImageResource(R.drawable.ic_like);
            }
            if (feedData.getUnLikeCurretUser().equals("1")) {
                holder.im_unLikeAns.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_likeAns.setImageResource(R.drawable.ic_like);

            } else {
                holder.im_unLikeAns.setImageResource(R.drawable.ic_unlike);
            }
            // The color comes from Utility.getColorCode for this row's position and is used for
            // both the tint and the text of the subject label.
            int colorcode = Utility.getColorCode(context, position);
            holder.tvSubName.setBackgroundTintList(ColorStateList.valueOf(colorcode));
            holder.tvSubName.setTextColor(ColorStateList.valueOf(colorcode));
            holder.tvSubName.setText(feedData.getSubjectNameDisp());
            // A null image string throws at length() and is caught here, which leaves the image
            // view's visibility as it was from the holder's earlier bind.
            try {
                if (feedData.getPrimaryImage().length() > 0) {
                    holder.im_questionImages.setVisibility(View.VISIBLE);
                    // The bitmap goes to a plain target instead of the ImageView, so the view can
                    // be resized to the image's proportions when it arrives.
                    holder.questionImageTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Utility.setImageDimentions(holder.im_questionImages, resource);
                        }
                    };
                    Glide.with(context).load(feedData.getPrimaryImage()).asBitmap().into(holder.questionImageTarget);
                } else {
                    holder.im_questionImages.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // With a profile url the image is loaded and the initial layout hidden; otherwise
                // the initial layout is shown and tinted with the value of Utility.randomColor(),
                // which is taken again on each bind.
                if (feedData.getUserProfileImage().length() > 0) {
                    Glide.with(context).load(feedData.getUserProfileImage()).into(holder.im_profile_second_ans);
                    holder.ll_profileQuestion.setVisibility(View.GONE);

                } else {

                    holder.ll_profileQuestion.setVisibility(View.VISIBLE);
                    holder.ll_profileQuestion.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The menu icon shows only when getIsCreateByUser() is exactly 1; any other value
            // hides it, so a recycled holder never keeps an icon from an earlier row.
            if (feedData.getIsCreateByUser() == 1) {
                holder.im_menu.setVisibility(View.VISIBLE);
            } else {
                holder.im_menu.setVisibility(View.GONE);
            }
        } else if (feedData.getFeedType() == 3) {
            // Same steps as the question branch on this layout's views: name, time, counts,
            // trimmed content, like icons, image and profile. No subject label is set here, and
            // the comment count gets the suffix " Comments".
            holder.tx_username.setText(Utility.capitalize(feedData.getUserName()));
            holder.tx_time_share.setText(Utility.getTimeDiff(feedData.getCreatedDateTime()));
            holder.tx_likecount.setText(feedData.getLikeCount());
            holder.tx_unlike_count.setText(feedData.getUnLikeCount());
            holder.tx_comment_share.setText(feedData.getCommentCount() + " Comments");
            holder.tx_usernaameShareTip.setText(Utility.getFirstCharcterName(feedData.getUserName()));
            String htmlContent = String.valueOf(Html.fromHtml(Html.fromHtml(feedData.getFeedContent().toString()).toString()));
            final String htnml = htmlContent.substring(0, Math.min(htmlContent.length(), 120));
            if (htmlContent.length() > 120) {
                String htmlReadMore = TextUtils.htmlEncode(htnml) + "<font color='#228FFF'> Read More</font>";
                holder.tx_promotiontitle.setText(Html.fromHtml(htmlReadMore), TextView.BufferType.SPANNABLE);
            } else {
                holder.tx_promotiontitle.setText(htnml);
            }
            if (feedData.getLikebyCurrentUser().equals("1")) {
                holder.im_like.setImageResource(R.drawable.ic_like_check);
                holder.im_unlike.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_like.setImageResource(R.drawable.ic_like);
            }
            if (feedData.getUnLikeCurretUser().equals("1")) {
                holder.im_unlike.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_like.setImageResource(R.drawable.ic_like);

            } else {
                holder.im_unlike.setImageResource(R.drawable.ic_unlike);
            }
            try {
                // With an empty image url the view is hidden, so a recycled holder does not keep
                // an earlier image.
                if (feedData.getPrimaryImage().length() > 0) {
                    holder.promotionImage.setVisibility(View.VISIBLE);
                    // Glide's into() returns the target it was given, so storing the result lets
                    // the next bind of this holder clear the load.
                    holder.questionImageTarget = Glide.with(context).load(feedData.getPrimaryImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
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
                if (feedData.getUserProfileImage().length() > 0) {
                    Glide.with(context).load(feedData.getUserProfileImage()).into(holder.im_profile_second);
                    holder.ll_profileshartip.setVisibility(View.GONE);
                } else {
                    holder.ll_profileshartip.setVisibility(View.VISIBLE);
                    holder.ll_profileshartip.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same rule as the question branch; im_menu_tip is the view with id im_menu in this
            // layout.
            if (feedData.getIsCreateByUser() == 1) {
                holder.im_menu_tip.setVisibility(View.VISIBLE);

            } else {
                holder.im_menu_tip.setVisibility(View.GONE);
            }
        } else if (holder.viewType == 1) {
            // Banner rows bind only a title, a name initial and an optional image; counts, likes
            // and profile images are not set for this type.
            holder.tx_title.setText(feedData.getPromotionTitle());
            holder.tx_usernaameBanner.setText(Utility.getFirstCharcterName(feedData.getUserName()));

            try {
                if (feedData.getPrimaryImage().length() > 0) {
                    holder.im_promotion.setVisibility(View.VISIBLE);
                    Glide.with(context).load(feedData.getPrimaryImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Utility.setImageDimentions(holder.im_promotion, resource);
                        }
                    });
                } else {
                    holder.im_promotion.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder.viewType == 6) {
            // A new layout manager and child adapter are made on every bind of a video row, from
            // this row's own getFeedDataVideos list, so a recycled holder never shows the previous
            // row's videos.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recycleView_video.setLayoutManager(linearLayoutManager);
            feedMultipleVideoAdapter = new FeedMultipleVideoAdapter(context, feedDateList.get(position).getFeedDataVideos());
            holder.recycleView_video.setAdapter(feedMultipleVideoAdapter);
            // The adapter registers itself for like, dislike, comment and share. Its own relays
            // pass on only the video index, and its comment relay is empty.
            feedMultipleVideoAdapter.setOnVideolikeViewItemClickListener(this);
            feedMultipleVideoAdapter.setOnVideoDislikeViewItemClickListener(this);
            feedMultipleVideoAdapter.setOnVideoCommentViewItemClickListener(this);
            feedMultipleVideoAdapter.setOnVideoshareButtoViewItemClickListener(this);

            // Registered after the adapter itself for comments; this listener adds the row
            // position captured from this bind, e.g. child 2 in row 5 arrives as (view, 2, 5). Its
            // other methods are empty.
            feedMultipleVideoAdapter.setOnVideoCommentViewItemClickListener(new FeedMultipleVideoAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemCommentVideoClicklisntener(View view, int position1) {
                    // Checked at click time, so a listener set after this bind is still used.
                    if (viewCommentVideoItemClickListener != null) {
                        viewCommentVideoItemClickListener.onItemVideoCommentClicklisntener(view, position1, position);
                    }
                }

                @Override
                public void onItemLikeVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemUnLikeVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemPlayVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemShareVideoClicklisntener(View view, int position) {

                }
            });
            // Play clicks get the same treatment, calling viewPlayItemClickListener with the video
            // index and the row position; it is the only play listener this file registers for
            // video rows.
            feedMultipleVideoAdapter.setOnVideoPlayButtoViewItemClickListener(new FeedMultipleVideoAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemCommentVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemLikeVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemUnLikeVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemPlayVideoClicklisntener(View view, int position1) {
                    if (viewPlayItemClickListener != null) {
                        viewPlayItemClickListener.onItemVideoPlayClicklisntener(view, position1, position);
                    }
                }

                @Override
                public void onItemShareVideoClicklisntener(View view, int position) {

                }
            });


        } else if (holder.viewType == 8) {
            // Mirrors the video-row setup with the row's getFeedDataNextVideos list;
            // recycleView_Nextvideo is the list with id recycleView_video in the layout that types
            // 6 and 8 share.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recycleView_Nextvideo.setLayoutManager(linearLayoutManager);
            feedMultipleNextFiveVideoAdapter = new FeedMultipleNextFiveVideoAdapter(context, feedDateList.get(position).getFeedDataNextVideos());
            // All five next-video events are first routed to this adapter. Its play, share, like
            // and unlike relays pass only the child index, and its comment relay is empty.
            feedMultipleNextFiveVideoAdapter.setOnNextVideoCommentViewItemClickListener(this);
            feedMultipleNextFiveVideoAdapter.setOnNextVideoDislikeViewItemClickListener(this);
            feedMultipleNextFiveVideoAdapter.setOnNextVideolikeViewItemClickListener(this);
            feedMultipleNextFiveVideoAdapter.setOnNextVideoPlayButtoViewItemClickListener(this);
            feedMultipleNextFiveVideoAdapter.setOnNextVideoShareButtoViewItemClickListener(this);

            holder.recycleView_Nextvideo.setAdapter(feedMultipleNextFiveVideoAdapter);
            // Comment clicks are sent to viewCommentNextVideoItemClickListener with the child
            // index and the row position from this bind.
            feedMultipleNextFiveVideoAdapter.setOnNextVideoCommentViewItemClickListener(new FeedMultipleNextFiveVideoAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemCommentNextVideoClicklisntener(View view, int position1) {
                    if (viewCommentNextVideoItemClickListener != null) {
                        viewCommentNextVideoItemClickListener.onItemNextVideoCommentClicklisntener(view, position1, position);
                    }
                }

                @Override
                public void onItemLikeNextVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemUnLikeNextVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemPlayNextVideoClicklisntener(View view, int position) {

                }

                @Override
                public void onItemShareNextVideoClicklisntener(View view, int position) {

                }
            });

        } else if (holder.viewType == 7) {
            // Block rows get a horizontal slider built from the row's getFeedDataBlockModels list,
            // with all six block events first routed to this adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView_feedBlock.setLayoutManager(linearLayoutManager);
            feedBlockSliderAdapter = new FeedBlockSliderAdapter(context, feedDateList.get(position).getFeedDataBlockModels());
            holder.recyclerView_feedBlock.setAdapter(feedBlockSliderAdapter);
            feedBlockSliderAdapter.setOnBlockCommentViewItemClickListener(this);
            feedBlockSliderAdapter.setOnBlockolikeViewItemClickListener(this);
            feedBlockSliderAdapter.setOnBlockShareViewItemClickListener(this);
            feedBlockSliderAdapter.setOnBlockDislikeViewItemClickListener(this);
            feedBlockSliderAdapter.setOnBlockImageViewItemClickListener(this);
            feedBlockSliderAdapter.setOnBlockContentViewItemClickListener(this);


            // Comment clicks are given the row position as in the video branch; the adapter's own
            // onItemCommentBlockClicklisntener is empty.
            feedBlockSliderAdapter.setOnBlockCommentViewItemClickListener(new FeedBlockSliderAdapter.onRecyclerViewItemClickListener() {
                @Override
                public void onItemCommentBlockClicklisntener(View view, int position1) {
                    if (viewCommentBlockItemClickListener != null) {
                        viewCommentBlockItemClickListener.onItemBlockCommentClicklisntener(view, position1, position);
                    }
                }

                @Override
                public void onItemLikeBlockClicklisntener(View view, int position) {

                }

                @Override
                public void onItemUnLikeBlockClicklisntener(View view, int position) {

                }

                @Override
                public void onItemShareBlockClicklisntener(View view, int position) {

                }

                @Override
                public void onItemBlockImageClicklisntener(View view, int position) {

                }

                @Override
                public void onItemBlockContentClicklisntener(View view, int position) {

                }
            });
        } else if (holder.viewType == 4) {
            // The thumbnail url is derived from the video url by
            // YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl. A null url throws at length() and
            // falls into the catch, which shows the same placeholder as an empty url.
            try {
                String url = YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(feedData.getStvideoUrl());
                if (url.length() > 0 && url != null) {
                    holder.questionImageTarget = Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Utility.setImageDimentions(holder.im_videoFilter, resource);
                            // The play button appears only once the thumbnail has arrived; until
                            // then it keeps the visibility the holder last had.
                            holder.im_playbuttonFilter.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    holder.im_videoFilter.setImageResource(R.drawable.ic_videoplayer);
                    // INVISIBLE, not GONE, keeps the button's space in the layout so the row does
                    // not shift.
                    holder.im_playbuttonFilter.setVisibility(View.INVISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.im_videoFilter.setImageResource(R.drawable.ic_videoplayer);
                holder.im_playbuttonFilter.setVisibility(View.INVISIBLE);
            }
            // These fields are set after the image block, so an exception from the thumbnail
            // lookup, caught above, does not skip them.
            holder.tx_videoTitleFilter.setText(feedData.getPromotionTitle());
            holder.tx_time_video.setText(Utility.getTimeDiff(feedData.getCreatedDateTime()));
            // The view count is joined to a suffix, e.g. 12 shows as "12 views".
            holder.tx_viewVideo.setText(feedData.getFeedViewCount() + " views");
            holder.tx_comment_videoFiletr.setText(feedData.getCommentCount() + " Comments");
            holder.tx_likecountFilter.setText(feedData.getLikeCount());
            holder.tx_unlike_countFilter.setText(feedData.getUnLikeCount());
            // Same flag order as the question rows: an unlike "1" overrides a like "1".
            if (feedData.getLikebyCurrentUser().equals("1")) {
                holder.im_likeFiletr.setImageResource(R.drawable.ic_like_check);
                holder.im_unlikeFilter.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_likeFiletr.setImageResource(R.drawable.ic_like);
            }
            if (feedData.getUnLikeCurretUser().equals("1")) {
                holder.im_unlikeFilter.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_likeFiletr.setImageResource(R.drawable.ic_like);

            } else {
                holder.im_unlikeFilter.setImageResource(R.drawable.ic_unlike);
            }
        } else if (holder.viewType == 5) {
            // Filtered block rows show a name initial, title, counts and time, and trim their
            // content to 120 characters with the same marker as question rows.
            holder.tx_usernaameBlockFilter.setText(Utility.getFirstCharcterName(feedData.getUserName()));
            holder.tx_blockTitleBlock.setText(feedData.getPromotionTitle());
            holder.tx_commentBlock.setText(feedData.getCommentCount() + " Comments");
            holder.tx_likecountBlock.setText(feedData.getLikeCount());
            holder.tx_unlike_countBlock.setText(feedData.getUnLikeCount());
            holder.tx_time_block.setText(Utility.getTimeDiff(feedData.getCreatedDateTime()));
            String htmlContentComment = String.valueOf(Html.fromHtml(Html.fromHtml(feedData.getFeedContent().toString()).toString()));
            final String htnmlcmments = htmlContentComment.substring(0, Math.min(htmlContentComment.length(), 120));
            if (htmlContentComment.length() > 120) {
                String htmlReadMore = TextUtils.htmlEncode(htnmlcmments) + "<font color='#228FFF'> Read More</font>";
                holder.tx_block_contentBlock.setText(Html.fromHtml(htmlReadMore), TextView.BufferType.SPANNABLE);
            } else {
                holder.tx_block_contentBlock.setText(htnmlcmments);
            }

            if (feedData.getLikebyCurrentUser().equals("1")) {
                holder.im_likeBlock.setImageResource(R.drawable.ic_like_check);
                holder.im_unlikeBlock.setImageResource(R.drawable.ic_unlike);
            } else {
                holder.im_likeBlock.setImageResource(R.drawable.ic_like);
            }
            if (feedData.getUnLikeCurretUser().equals("1")) {
                holder.im_unlikeBlock.setImageResource(R.drawable.ic_down_select_thum);
                holder.im_likeBlock.setImageResource(R.drawable.ic_like);

            } else {
                holder.im_unlikeBlock.setImageResource(R.drawable.ic_unlike);
            }


            // Without an image the ic_blog drawable is shown instead of hiding the view, so the
            // row keeps its image area. A null image string throws and is caught, leaving whatever
            // picture the holder showed before.
            try {
                if (feedData.getPrimaryImage().length() > 0) {
                    holder.questionImageTarget = Glide.with(context).load(feedData.getPrimaryImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Utility.setImageDimentions(holder.im_blockBlock, resource);
                        }
                    });

                } else {
                    holder.im_blockBlock.setImageResource(R.drawable.ic_blog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes a like from a video row's child adapter on to viewLikeVideoItemClickListener with the
     * child index only, not the row position.
     */
    @Override
    public void onItemLikeVideoClicklisntener(View view, int position) {
        if (viewLikeVideoItemClickListener != null) {
            viewLikeVideoItemClickListener.onItemVideoLikeClicklisntener(view, position);
        }
    }


    /**
     * Same as the like relay, for dislikes, through viewUnLikeVideoItemClickListener.
     */
    @Override
    public void onItemUnLikeVideoClicklisntener(View view, int position) {
        if (viewUnLikeVideoItemClickListener != null) {
            viewUnLikeVideoItemClickListener.onItemVideoUnLikeClicklisntener(view, position);
        }
    }

    /**
     * Share clicks from a video row's child adapter go to onItemVideoShareMultipleClicklisntener
     * with the child index only.
     */
    @Override
    public void onItemShareVideoClicklisntener(View view, int position) {
        if (viewShareVideoItemClickListener != null) {
            viewShareVideoItemClickListener.onItemVideoShareMultipleClicklisntener(view, position);
        }
    }


    /**
     * Next-video likes are passed on with the child index only.
     */
    @Override
    public void onItemLikeNextVideoClicklisntener(View view, int position) {
        if (viewLikeNextVideoItemClickListener != null) {
            viewLikeNextVideoItemClickListener.onItemNextVideoLikeClicklisntener(view, position);
        }

    }

    /**
     * Does nothing; next-video comments reach viewCommentNextVideoItemClickListener through the
     * anonymous listener that onBindViewHolder registers, which also carries the row position.
     */
    @Override
    public void onItemCommentNextVideoClicklisntener(View view, int position) {

    }

    /**
     * Next-video dislikes are passed on with the child index only.
     */
    @Override
    public void onItemUnLikeNextVideoClicklisntener(View view, int position) {
        if (viewUnLikeNextVideoItemClickListener != null) {
            viewUnLikeNextVideoItemClickListener.onItemNextVideoUnLikeClicklisntener(view, position);
        }

    }

    /**
     * Next-video play clicks go to viewNextVideoPlayItemClickListener with the child index only.
     */
    @Override
    public void onItemPlayNextVideoClicklisntener(View view, int position) {
        if (viewNextVideoPlayItemClickListener != null) {
            viewNextVideoPlayItemClickListener.onItemNextVideoPlayClicklisntener(view, position);
        }
    }

    /**
     * Next-video share clicks go to viewNextVideoShareItemClickListener with the child index only.
     */
    @Override
    public void onItemShareNextVideoClicklisntener(View view, int position) {
        if (viewNextVideoShareItemClickListener != null) {
            viewNextVideoShareItemClickListener.onItemNextVideoShareClicklisntener(view, position);
        }
    }


    /**
     * Block likes from the slider go to viewLikeBlockItemClickListener with the block index only.
     */
    @Override
    public void onItemLikeBlockClicklisntener(View view, int position) {
        if (viewLikeBlockItemClickListener != null) {
            viewLikeBlockItemClickListener.onItemBlockLikeClicklisntener(view, position);
        }

    }

    /**
     * Block dislikes go to viewUnLikeBlcokItemClickListener with the block index only.
     */
    @Override
    public void onItemUnLikeBlockClicklisntener(View view, int position) {
        if (viewUnLikeBlcokItemClickListener != null) {
            viewUnLikeBlcokItemClickListener.onItemBlockUnLikeClicklisntener(view, position);
        }
    }

    /**
     * Block shares go to viewShareBlockItemClickListener with the block index only.
     */
    @Override
    public void onItemShareBlockClicklisntener(View view, int position) {
        if (viewShareBlockItemClickListener != null) {
            viewShareBlockItemClickListener.onItemBlockShareClicklisntener(view, position);
        }
    }

    /**
     * Image clicks in a block slider go to viewImageBlcokItemClickListener, calling its method of
     * the same name.
     */
    @Override
    public void onItemBlockImageClicklisntener(View view, int position) {

        if (viewImageBlcokItemClickListener != null) {
            viewImageBlcokItemClickListener.onItemBlockImageClicklisntener(view, position);
        }
    }

    /**
     * Content clicks in a block slider go to viewContentBlcokItemClickListener with the block
     * index only.
     */
    @Override
    public void onItemBlockContentClicklisntener(View view, int position) {
        if (viewContentBlcokItemClickListener != null) {
            viewContentBlcokItemClickListener.onItemBlockContentClicklisntener(view, position);
        }

    }

    /**
     * Does nothing; block comments reach viewCommentBlockItemClickListener through the anonymous
     * listener registered in onBindViewHolder.
     */
    @Override
    public void onItemCommentBlockClicklisntener(View view, int position) {
    }


    /**
     * Returns the feed type unchanged for 1 to 8 and -1 for any other, e.g. a feed type of 9 or 0
     * gives -1, which onCreateViewHolder answers with an empty View that onBindViewHolder leaves
     * blank. A new feed type needs a case here, a layout in onCreateViewHolder, lookups in
     * ViewHolder and a branch in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        switch (feedDateList.get(position).getFeedType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 6:
                return 6;
            case 7:
                return 7;
            case 4:
                return 4;
            case 5:
                return 5;
            case 8:
                return 8;
            default:
                return -1;
        }
    }

    /**
     * Read from the list on every call, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return feedDateList.size();
    }

    /**
     * Does nothing; video play clicks reach viewPlayItemClickListener through the anonymous
     * listener set in onBindViewHolder.
     */
    @Override
    public void onItemPlayVideoClicklisntener(View view, int position) {


    }

    /**
     * Does nothing; video comments reach viewCommentVideoItemClickListener through the anonymous
     * listener set in onBindViewHolder.
     */
    @Override
    public void onItemCommentVideoClicklisntener(View view, int position) {
    }

    /**
     * The one callback type behind every listener field, so an implementer must provide every
     * method, even for actions never registered. Four methods take a second index, the row
     * position captured at bind. Positions from holder clicks come from getAdapterPosition(),
     * which is RecyclerView.NO_POSITION (-1) when the row was removed and layout has not yet run.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemFlagClicklisntener(View view, int position);


        void onItemLikeClicklisntener(View view, int position);

        void onItemUnLikeClicklisntener(View view, int position);

        void onItemQuestionImageClicklisntener(View view, int position);

        void onItemReadMoreShareClicklisntener(View view, int position);

        void onItemShareAnsClicklisntener(View view, int position);

        void onItemAnsImageClicklisntener(View view, int position);

        void onItemMenuClicklisntener(View view, int position);

        void onItemFlagAnsClicklisntener(View view, int position);

        void onItemLikeAnsClicklisntener(View view, int position);

        void onItemUnLikeAnsClicklisntener(View view, int position);

        void onItemAnsButtonClicklisntener(View view, int position);

        void onItemAnsStatusClicklisntener(View view, int position);

        void onItemCommentClicklisntener(View view, int position);

        void onItemReadMoreAnsClicklisntener(View view, int position);

        void onItemShareTipClicklisntener(View view, int position);

        void onItemSharePromotionClicklisntener(View view, int position);

        void onItemmenuTipClicklisntener(View view, int position);

        void onItemContentPromotionClicklisntener(View view, int position);

        /**
         * Called with the child video index and the row position, from the anonymous comment
         * listener of video rows.
         */
        void onItemVideoCommentClicklisntener(View view, int position, int mainPositon);

        void onItemVideoLikeClicklisntener(View view, int position);

        void onItemVideoUnLikeClicklisntener(View view, int position);

        void onItemVideoPlayClicklisntener(View view, int position, int mainPositon);

        void onItemVideoShareMultipleClicklisntener(View view, int position);

        void onItemNextVideoPlayClicklisntener(View view, int position);

        void onItemNextVideoShareClicklisntener(View view, int position);

        void onItemNextVideoUnLikeClicklisntener(View view, int position);

        void onItemNextVideoLikeClicklisntener(View view, int position);

        void onItemNextVideoCommentClicklisntener(View view, int position, int mainPositon);

        void onItemBlockCommentClicklisntener(View view, int position, int mainPosition);

        void onItemBlockLikeClicklisntener(View view, int position);

        void onItemBlockUnLikeClicklisntener(View view, int position);

        void onItemBlockImageClicklisntener(View view, int position);

        void onItemBlockContentClicklisntener(View view, int position);

        void onItemBlockShareClicklisntener(View view, int position);

        void onItemFilterVideoCommentClicklisntener(View view, int position);

        void onItemFilterVideoShareClicklisntener(View view, int position);

        void onItemFilterVideoPlayClicklisntener(View view, int position);

        void onItemFilterVideolikeClicklisntener(View view, int position);

        void onItemFilterVideoUnlikeClicklisntener(View view, int position);


        void onItemFilterBlockShareClicklisntener(View view, int position);

        void onItemFilterBlockLikeClicklisntener(View view, int position);

        void onItemFilterBlockUnLikeClicklisntener(View view, int position);

        void onItemFilterCommentBlockClicklisntener(View view, int position);

        void onItemFilterImageBlockShareClicklisntener(View view, int position);


    }

    /**
     * An inner class, so its click handlers read the adapter's listener fields and screenEvent at
     * click time. Only the fields for its own view type are looked up; the rest stay null, and
     * binding a field of another type would throw.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tx_quest_ans, tx_timeAns, tx_answercomment, tx_usernaameQuestion, tvSubName, tx_username_ans, tx_likecountAns, tx_dislikeCountAns,
                tx_promotiontitle;
        public TextView tx_likecount, tx_unlike_count, tx_usernaameShareTip, tx_comment_share, tx_time_share, tx_username;
        public TextView tx_title, tx_time, tx_usernaameBanner, tx_banner_name;

        ImageView im_like, im_unlike, im_flag, im_share_tip, im_flag_ans, im_likeAns, im_unLikeAns, im_share_ans,
                promotionImage, im_questionImages, im_menu, im_menu_tip;

        private ImageView im_share_banner;
        RoundedImageView im_promotion;
        LinearLayout ll_like, ll_unlike, ll_profileshartip, ll_like_ans, ll_unlike_ans, ll_ansstatus, ll_comment;
        private LinearLayout ll_profileBanner;
        RelativeLayout ll_questionImageAns, ll_questionImage;
        LinearLayout ll_ansQuestion, ll_profileQuestion;
        CircleImageView im_user_profile, im_profile_second_ans, im_profile_second;
        /**
         * The view type given at creation; onBindViewHolder uses it to choose the branch for types
         * 1 and 4 to 8.
         */
        int viewType;
        /**
         * The pending bitmap load for this holder, kept so the next bind can clear it; null when
         * none is stored.
         */
        SimpleTarget<Bitmap> questionImageTarget;

        /**
         * Nested lists: type 6 fills recycleView_video, type 8 recycleView_Nextvideo and type 7
         * recyclerView_feedBlock.
         */
        RecyclerView recycleView_Nextvideo, recycleView_video, recyclerView_feedBlock;

        public RoundedImageView im_videoFilter;
        public TextView tx_time_video, tx_usernameVideo, tx_viewVideo, tx_comment_videoFiletr,
                tx_unlike_countFilter, tx_likecountFilter;
        LinearLayout ll_likeFilter, ll_unlikeFilter, ll_profileFilter, ll_commentsFilter;
        private ImageView im_likeFiletr, im_unlikeFilter, im_playbuttonFilter, im_share_filterVideo;
        private CircleImageView im_profileFilter;
        public TextView tx_videoTitleFilter, tx_usernaameFilter;

        private ImageView im_blockBlock, im_likeBlock, im_unlikeBlock, im_shareBlock;
        public TextView tx_time_block, tx_block_contentBlock,
                tx_blockTitleBlock, tx_commentBlock,
                tx_likecountBlock, tx_unlike_countBlock, tx_usernaameBlockFilter;

        LinearLayout ll_profileBlockFilter, ll_commentBlock, ll_likeBlock, ll_unlikeBlock;
        public RoundedImageView imgViewIcon;
        public RoundedImageView im_first;
        RelativeLayout ll_BlockImage;
        public CircleImageView im_profile;
        public TextView tx_usernameBlock;
        ImageView im_video;
        public TextView tx_questionVideo;


        /**
         * Looks up views by id in the layout for viewType and sets their click handlers once per
         * holder, not once per bind; each handler reads getAdapterPosition() when clicked, so it
         * reports the row the holder shows at that time.
         */
        public ViewHolder(Context context, View view, int viewType) {
            super(view);
            this.viewType = viewType;


            // Ids such as tx_promotiontitle also exist in other layouts, but each lookup searches
            // only this holder's inflated view.
            if (viewType == 2) {
                tx_username_ans = view.findViewById(R.id.tx_username_ans);
                tvSubName = view.findViewById(R.id.tvSubName);
                im_flag_ans = view.findViewById(R.id.im_flag_ans);
                ll_like_ans = view.findViewById(R.id.ll_like_ans);
                ll_profileQuestion = view.findViewById(R.id.ll_profileQuestion);
                ll_unlike_ans = view.findViewById(R.id.ll_unlike_ans);
                ll_questionImageAns = view.findViewById(R.id.ll_questionImageAns);
                ll_ansQuestion = view.findViewById(R.id.ll_ansQuestion);

                ll_ansstatus = view.findViewById(R.id.ll_ansstatus);
                tx_likecountAns = view.findViewById(R.id.tx_likecountAns);
                tx_promotiontitle = view.findViewById(R.id.tx_promotiontitle);
                tx_dislikeCountAns = view.findViewById(R.id.tx_dislikeCountAns);
                im_likeAns = view.findViewById(R.id.im_likeAns);
                im_unLikeAns = view.findViewById(R.id.im_unLikeAns);
                im_share_ans = view.findViewById(R.id.im_share_ans);
                im_questionImages = view.findViewById(R.id.im_questionImages);
                tx_quest_ans = view.findViewById(R.id.tx_quest_ans);
                tx_timeAns = view.findViewById(R.id.tx_timeAns);
                tx_answercomment = view.findViewById(R.id.tx_answercomment);
                tx_usernaameQuestion = view.findViewById(R.id.tx_usernaameQuestion);
                im_profile_second_ans = view.findViewById(R.id.im_profile_second_ans);
                im_menu = view.findViewById(R.id.im_menu);
                // Passes only the row position to viewmenuItemClickListener; the icon is visible
                // only when bind found getIsCreateByUser() equal to 1.
                im_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewmenuItemClickListener != null) {
                            viewmenuItemClickListener.onItemMenuClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
                // The analytics event is tracked before the null check, so it is logged even while
                // no listener is set.
                im_flag_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Flag", null);
                        if (viewFlagAnsItemClickListener != null) {
                            viewFlagAnsItemClickListener.onItemFlagAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
                // Tapping the text and tapping the image area below both call
                // viewReadMoreAnsItemClickListener and log the same event.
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
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Like", null);
                        if (viewLikeAnsItemClickListener != null) {
                            viewLikeAnsItemClickListener.onItemLikeAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
                ll_unlike_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Dislike", null);
                        if (viewUnLikeAnsItemClickListener != null) {
                            viewUnLikeAnsItemClickListener.onItemUnLikeAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
                ll_questionImageAns.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                        if (viewReadMoreAnsItemClickListener != null) {
                            viewReadMoreAnsItemClickListener.onItemReadMoreAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
                // ll_ansQuestion and ll_ansstatus both call viewAnsstatusItemClickListener with
                // the same event name.
                ll_ansQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                        if (viewAnsstatusItemClickListener != null) {
                            viewAnsstatusItemClickListener.onItemAnsStatusClicklisntener(v, getAdapterPosition());
                        }

                    }

                });
                ll_ansstatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Answer Create", null);
                        if (viewAnsstatusItemClickListener != null) {
                            viewAnsstatusItemClickListener.onItemAnsStatusClicklisntener(v, getAdapterPosition());
                        }


                    }
                });
                // Share is logged before the null check and then passed to
                // viewAnssShareItemClickListener.
                im_share_ans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed QA Share", null);
                        if (viewAnssShareItemClickListener != null) {
                            viewAnssShareItemClickListener.onItemShareAnsClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
            } else if (viewType == 3) {
                // Tip-row lookups; im_menu_tip is found by the id im_menu in this layout.
                tx_username = view.findViewById(R.id.tx_username);
                tx_time_share = view.findViewById(R.id.tx_time_share);
                im_flag = view.findViewById(R.id.im_flag);
                ll_like = view.findViewById(R.id.ll_like);
                ll_unlike = view.findViewById(R.id.ll_unlike);
                ll_profileshartip = view.findViewById(R.id.ll_profileshartip);
                ll_questionImage = view.findViewById(R.id.ll_questionImage);
                im_like = view.findViewById(R.id.im_like);
                im_unlike = view.findViewById(R.id.im_unlike);
                tx_likecount = view.findViewById(R.id.tx_likecount);
                tx_usernaameShareTip = view.findViewById(R.id.tx_usernaameShareTip);
                tx_unlike_count = view.findViewById(R.id.tx_unlike_count);
                ll_comment = view.findViewById(R.id.ll_comment);
                tx_comment_share = view.findViewById(R.id.tx_comment_share);
                tx_promotiontitle = view.findViewById(R.id.tx_promotiontitle);
                promotionImage = view.findViewById(R.id.promotionImage);
                im_share_tip = view.findViewById(R.id.im_share_tip);
                im_menu_tip = view.findViewById(R.id.im_menu);
                im_profile_second = view.findViewById(R.id.im_profile_second);
                // For tip rows the event is tracked inside the null check, so nothing is logged
                // while no listener is set.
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
                // Image clicks log no analytics event.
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
                // The whole TextView is the click target, so a tap anywhere on the trimmed text,
                // marker included, calls the read-more listener.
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
                // Calls viewmenuTipItemClickListener without logging an event.
                im_menu_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (viewmenuTipItemClickListener != null) {

                            viewmenuTipItemClickListener.onItemmenuTipClicklisntener(v, getAdapterPosition());
                        }
                    }
                });
            } else if (viewType == 1) {
                // Banner lookups; only the share icon, the image and the title get click handlers.
                tx_banner_name = view.findViewById(R.id.tx_banner_name);
                tx_time = view.findViewById(R.id.tx_time);
                tx_title = view.findViewById(R.id.tx_title);
                tx_usernaameBanner = view.findViewById(R.id.tx_usernaameBanner);
                ll_profileBanner = view.findViewById(R.id.ll_profileBanner);
                im_promotion = view.findViewById(R.id.im_promotion);
                im_user_profile = view.findViewById(R.id.im_user_profile);
                im_share_banner = view.findViewById(R.id.im_share_banner);
                im_share_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (viewSharePromotionItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Promotion Share", null);
                            viewSharePromotionItemClickListener.onItemSharePromotionClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

                // Image and title both call viewContentPromotionItemClickListener and log the same
                // event, which is logged even when no listener is set.
                im_promotion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Promotion Visit", null);
                        if (viewContentPromotionItemClickListener != null) {
                            viewContentPromotionItemClickListener.onItemContentPromotionClicklisntener(v, getAdapterPosition());
                        }


                    }
                }); tx_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Promotion Visit", null);
                        if (viewContentPromotionItemClickListener != null) {
                            viewContentPromotionItemClickListener.onItemContentPromotionClicklisntener(v, getAdapterPosition());
                        }


                    }
                });

            } else if (viewType == 6) {
                // setHasFixedSize(true) tells the nested list that its own size does not change
                // with its adapter's contents, so item changes skip a relayout of the list itself.
                recycleView_video = view.findViewById(R.id.recycleView_video);
                recycleView_video.setHasFixedSize(true);

            } else if (viewType == 8) {
                // Type 8 inflates the same layout as type 6, so the nested list is found by the
                // same id.
                recycleView_Nextvideo = view.findViewById(R.id.recycleView_video);
                recycleView_Nextvideo.setHasFixedSize(true);

            } else if (viewType == 7) {
                // Unlike the two video lists, this one is not marked fixed-size.
                recyclerView_feedBlock = view.findViewById(R.id.recyclerView_feedBlock);

            } else if (viewType == 4) {
                // Filtered-video lookups; generic ids such as im_video, tx_username and im_like
                // are resolved in this layout only.
                im_videoFilter = view.findViewById(R.id.im_video);

                im_profileFilter = view.findViewById(R.id.im_profile_second);
                tx_videoTitleFilter = view.findViewById(R.id.tx_videoTitle);
                tx_time_video = view.findViewById(R.id.tx_time_video);
                tx_usernaameFilter = view.findViewById(R.id.tx_usernaameFilter);
                tx_usernameVideo = view.findViewById(R.id.tx_username);
                tx_viewVideo = view.findViewById(R.id.tx_view);
                tx_comment_videoFiletr = view.findViewById(R.id.tx_comment_video);
                tx_unlike_countFilter = view.findViewById(R.id.tx_unlike_count);
                tx_likecountFilter = view.findViewById(R.id.tx_likecount);
                ll_likeFilter = view.findViewById(R.id.ll_like);
                ll_unlikeFilter = view.findViewById(R.id.ll_unlike);
                ll_profileFilter = view.findViewById(R.id.ll_profileFilter);
                ll_commentsFilter = view.findViewById(R.id.ll_comments);
                im_likeFiletr = view.findViewById(R.id.im_like);
                im_unlikeFilter = view.findViewById(R.id.im_unlike);
                im_playbuttonFilter = view.findViewById(R.id.im_playbutton);
                im_share_filterVideo = view.findViewById(R.id.im_share_filterVideo);
                // The like event is logged before the null check, while the dislike handler below
                // logs only inside it.
                ll_likeFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Like", null);
                        if (viewFilterLikeVideoItemClickListener != null) {
                            viewFilterLikeVideoItemClickListener.onItemFilterVideolikeClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                ll_unlikeFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterUnLikeVideoItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Unlike", null);
                            viewFilterUnLikeVideoItemClickListener.onItemFilterVideoUnlikeClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                // The play button and the thumbnail both call viewFilterVideoPlayItemClickListener
                // with the same event, so a tap on either reaches the same listener.
                im_playbuttonFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterVideoPlayItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Play", null);
                            viewFilterVideoPlayItemClickListener.onItemFilterVideoPlayClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                im_videoFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterVideoPlayItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Play", null);
                            viewFilterVideoPlayItemClickListener.onItemFilterVideoPlayClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                ll_commentsFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFiltercommentVideoItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Video Comment", null);
                            viewFiltercommentVideoItemClickListener.onItemFilterVideoCommentClicklisntener(v, getAdapterPosition());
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


            } else if (viewType == 5) {
                // Filtered-block lookups; ll_commentBlock uses the id ll_commentview and
                // tx_commentBlock the id tx_comment.
                ll_profileBlockFilter = view.findViewById(R.id.ll_profileBlockFilter);
                ll_commentBlock = view.findViewById(R.id.ll_commentview);
                ll_BlockImage = view.findViewById(R.id.ll_BlockImage);
                im_profile = view.findViewById(R.id.im_profile_second);
                tx_usernameBlock = view.findViewById(R.id.tx_username);
                tx_usernaameBlockFilter = view.findViewById(R.id.tx_usernaameBlockFilter);
                tx_likecountBlock = view.findViewById(R.id.tx_likecount);
                tx_commentBlock = view.findViewById(R.id.tx_comment);
                tx_unlike_countBlock = view.findViewById(R.id.tx_unlike_count);
                tx_blockTitleBlock = view.findViewById(R.id.tx_blockTitle);
                tx_block_contentBlock = view.findViewById(R.id.tx_block_content);
                tx_time_block = view.findViewById(R.id.tx_time_block);
                im_blockBlock = view.findViewById(R.id.im_block);
                im_likeBlock = view.findViewById(R.id.im_like);
                im_shareBlock = view.findViewById(R.id.im_share_singleBlock);
                im_unlikeBlock = view.findViewById(R.id.im_unlike);
                ll_likeBlock = view.findViewById(R.id.ll_like);
                ll_unlikeBlock = view.findViewById(R.id.ll_unlike);
                // Like and dislike log their events only inside the null check.
                ll_likeBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterLikeBlockItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Like", null);
                            viewFilterLikeBlockItemClickListener.onItemFilterBlockLikeClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                ll_unlikeBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterUnLikeBlockItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Dislike", null);
                            viewFilterUnLikeBlockItemClickListener.onItemFilterBlockUnLikeClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                ll_commentBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFiltercommentBlockItemClickListener != null) {
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Comment", null);
                            viewFiltercommentBlockItemClickListener.onItemFilterCommentBlockClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                // The image area and the content text both call
                // viewFilterImageBlockItemClickListener, and neither logs an event.
                ll_BlockImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterImageBlockItemClickListener != null) {
                            viewFilterImageBlockItemClickListener.onItemFilterImageBlockShareClicklisntener(v, getAdapterPosition());
                        }

                    }
                });
                tx_block_contentBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewFilterImageBlockItemClickListener != null) {
                            viewFilterImageBlockItemClickListener.onItemFilterImageBlockShareClicklisntener(v, getAdapterPosition());
                        }

                    }
                });


                // Share is logged before the null check and then passed to
                // viewShareBlockFilterItemClickListener.
                im_shareBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Blog Share", null);
                        if (viewShareBlockFilterItemClickListener != null) {
                            viewShareBlockFilterItemClickListener.onItemFilterBlockShareClicklisntener(v, getAdapterPosition());
                        }
                    }
                });

            }

        }
    }
}
