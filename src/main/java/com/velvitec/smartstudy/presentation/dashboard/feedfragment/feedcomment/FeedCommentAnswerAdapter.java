/*
 * Shows a question and its answers in one list using two row layouts: position 0 gets the header
 * layout (view type 1) and every other position gets the answer layout (view type 2).
 * onBindViewHolder branches on each item's getStType rather than on the view type. The data must
 * therefore give stType 1 to item 0 and 2 to the rest, because each holder looks up only its own
 * layout's views. Tapping the question or an answer image opens ZoomingImageActivity through
 * zoomImageAlert with that image's URL. Taps on an answer's menu icon go to
 * onRecyclerViewMenuClick.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FeedCommentAnswerAdapter extends RecyclerView.Adapter<FeedCommentAnswerAdapter.ViewHolder> {
    /**
     * Public and also set through setOnRecyclerViewMenuClick. While it is null the holder's menu
     * click does nothing.
     */
    public onRecyclerView onRecyclerViewMenuClick;
    Context context ;
    private ArrayList<GetComment> feedDetailsList;
    GetComment feedMode;
    Bitmap theBitmap ;

    public FeedCommentAnswerAdapter(Context context, ArrayList<GetComment> feedDetailsList) {
        this.context = context;
        this.feedDetailsList = feedDetailsList;
    }

    public  void setOnRecyclerViewMenuClick (onRecyclerView onRecyclerView){
        this.onRecyclerViewMenuClick=onRecyclerView;
    }

    @Override
    public FeedCommentAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so the null branch is never reached from this
        // adapter.
        View view = (viewType == 1) ?
                LayoutInflater.from(context).inflate(R.layout.row_comment_answerfirst, parent, false) :
                ((viewType == 2) ?
                        LayoutInflater.from(context).inflate(R.layout.row_comment_answersecond, parent, false) : null);
        return new ViewHolder(context, view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        feedMode=feedDetailsList.get(position);

        // The item's stType picks which set of holder fields is used. A holder of the other view
        // type has those fields as null.
        if (feedMode.getStType()==1){
            // Decoding twice turns escaped markup such as "&lt;b&gt;" into tags on the first pass
            // and strips them on the second. String.valueOf then drops any spans, leaving plain
            // text.
            holder.tx_question.setText(String.valueOf(Html.fromHtml(String.valueOf(Html.fromHtml(feedMode.getQuestion().toString())))));
            holder.tx_username.setText(feedMode.getUserName());
            holder.tx_usernameProfile.setText(Utility.getFirstCharcterName(feedMode.getUserName()));
            // The header row shows the create date string as received, while answer rows pass it
            // through Utility.getTimeDiff.
            holder.tx_time.setText(feedMode.getCreateDate());

            try{
                // For an empty URL the image's visibility is left as the layout or an earlier bind
                // set it. A null URL throws inside this try and is only logged.
                if (feedMode.getQuestionImage().length()>0){
                    holder.im_question.setVisibility(View.VISIBLE);
                    // The image is loaded as a Bitmap into a SimpleTarget so that the view and the
                    // decoded bitmap can be handed to Utility.setImageDimentions.
                    Glide.with(context).load(feedMode.getQuestionImage())
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Utility.setImageDimentions(holder.im_question,bitmap);
                        }
                    });
                        }}catch (Exception e){
                e.printStackTrace();
            }

            try {
            // A non-empty URL loads at 100x100 with full disk caching and hides the letter
            // placeholder. Otherwise the placeholder is tinted with a color taken from
            // Utility.randomColor on each bind.
            if (feedMode.getProfileImage().length() > 0) {
                Glide.with(context).load(feedMode.getProfileImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).override(100, 100).into(holder.im_profile_second);
                holder.ll_profile.setVisibility(View.GONE);
            } else {
                holder.ll_profile.setVisibility(View.VISIBLE);
                holder.ll_profile.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));
            }
        }catch (Exception e ){
        e.printStackTrace();
        }
            // This listener captures the position from bind time, whereas the answer image
            // listener reads the adapter position at tap time.
            holder.im_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoomImageAlert(feedDetailsList.get(position).getQuestionImage());
                }
            });

        }else if(feedMode.getStType()==2){
            // getComment must be non-null, because this check sits outside any try. An empty
            // comment hides the text view.
            if (feedMode.getComment().equals("")){
                holder.tx_comment.setVisibility(View.GONE);
            }else {
                holder.tx_comment.setText(feedMode.getComment());
                holder.tx_comment.setVisibility(View.VISIBLE);
            }

           holder.tx_username.setText(feedMode.getName());
           holder.tx_time.setText(Utility.getTimeDiff(feedMode.getCreateDate()));
            holder.tx_usernameProfileAns.setText(Utility.getFirstCharcterName(feedMode.getName()));
           // The position is read at tap time and skipped when it is NO_POSITION, so a recycled or
           // removed row never opens the wrong answer's image.
           holder.promotionImage.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   int pos = holder.getAdapterPosition();
                   if (pos != RecyclerView.NO_POSITION) {
                       zoomImageAlert(feedDetailsList.get(pos).getAnswerImage());
                   }
               }
           });

            try {
            if (feedMode.getUserProfileImage().length() > 0) {
                Glide.with(context).load(feedMode.getUserProfileImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).override(100, 100).into(holder.im_profile);
                holder.ll_profile_ans.setVisibility(View.GONE);
            } else {
                holder.ll_profile_ans.setVisibility(View.VISIBLE);
                holder.ll_profile_ans.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));
            }
        }catch (Exception e ){
        e.printStackTrace();
            // On an exception, such as a null URL, the placeholder is shown as in the empty case,
            // so a null URL behaves like an empty one.
            holder.ll_profile_ans.setVisibility(View.VISIBLE);
            holder.ll_profile_ans.setBackgroundTintList(ColorStateList.valueOf(Utility.randomColor()));
        }

        try {
            // Clearing the holder's previous target cancels its pending Glide request. Without
            // this, a late bitmap from the previously bound answer could be applied to
            // promotionImage after the row is reused.
            if (holder.answerTarget != null) {
                Glide.clear(holder.answerTarget);
                holder.answerTarget = null;
            }
            if (feedMode.getAnswerImage().length() > 0) {
                holder.promotionImage.setVisibility(View.VISIBLE);
                // The target is kept on the holder so the next bind of this holder can clear it.
                holder.answerTarget = Glide.with(context).load(feedMode.getAnswerImage())
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        Utility.setImageDimentions(holder.promotionImage,bitmap);
                    }
                });
            } else {
                holder.promotionImage.setVisibility(View.GONE);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
        }

        // Runs for both row types. A type 1 holder never looks up im_menu, so there the call
        // throws a NullPointerException that is caught and printed.
        try {
            if (feedMode.getIsCommentCreatedByUser()==1){
                holder.im_menu.setVisibility(View.VISIBLE);
            }else {
                holder.im_menu.setVisibility(View.GONE);}
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return feedDetailsList.size();
    }


    /**
     * An inner class, so the menu listener can read the adapter's onRecyclerViewMenuClick at tap
     * time. type records which layout the views came from.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_username , tx_usernameProfile , tx_time , tx_question;
        TextView tx_comment ;
        private RoundedImageView  im_question ;
        private ImageView promotionImage ;
        SimpleTarget<Bitmap> answerTarget;
        CircleImageView im_profile_second;
        CircleImageView im_profile;
        LinearLayout ll_profile_ans, ll_profile;
        RelativeLayout ll_questionImage;
        private ImageView im_menu;
        int type ;

        TextView tx_usernameProfileAns;

        public ViewHolder(Context context, View view,  int type) {
            super(view);
            this.type= type;
            if (type == 1) {
                tx_username = (TextView) view.findViewById(R.id.tx_username);
                tx_usernameProfile = (TextView) view.findViewById(R.id.tx_usernameProfile);
                ll_profile = (LinearLayout) view.findViewById(R.id.ll_profile);
                tx_time = (TextView) view.findViewById(R.id.tx_time);
                im_profile_second = (CircleImageView) view.findViewById(R.id.im_profile_second);
                tx_question = (TextView) view.findViewById(R.id.tx_question);
                im_question=(RoundedImageView) view.findViewById(R.id.im_question);
            }else if(type == 2) {
                im_profile = (CircleImageView) view.findViewById(R.id.im_profile);
                tx_comment = (TextView) view.findViewById(R.id.tx_comment);
                tx_time = (TextView) view.findViewById(R.id.tx_time);
                tx_username = (TextView) view.findViewById(R.id.tx_username);
                ll_questionImage=(RelativeLayout) view.findViewById(R.id.ll_questionImage);
                promotionImage=(ImageView)view.findViewById(R.id.promotionImage);
                im_menu =(ImageView)view.findViewById(R.id.im_menu);
                tx_usernameProfileAns = (TextView) view.findViewById(R.id.tx_usernameProfiles);
                ll_profile_ans = (LinearLayout) view.findViewById(R.id.ll_profile);
                // The listener is attached once per holder and reads getAdapterPosition when
                // tapped. The callback gets NO_POSITION (-1) if the row has been detached from the
                // data.
                im_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerViewMenuClick!=null){
                            onRecyclerViewMenuClick.onClickMenubutton(v,getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes the URL under the "url" extra, which ZoomingImageActivity reads in initilized.
     */
    public void zoomImageAlert(String url) {
        Intent intent = new Intent(context ,ZoomingImageActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 ){
       return 1 ;}else{
            return 2 ;}
    }


    /**
     * Callback for answer menu taps, given the tapped view and the adapter position.
     */
    public interface onRecyclerView{
        public void onClickMenubutton(View view,int position);
    }
}
