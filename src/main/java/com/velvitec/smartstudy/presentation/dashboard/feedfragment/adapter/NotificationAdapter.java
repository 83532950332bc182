/*
 * Shows Notification items in a RecyclerView, one row_notification row per item with a title, an
 * HTML-rendered description and an optional image that Fresco loads from ApiClient.HOST plus the
 * item's image path. onCreateViewHolder inflates a row and its ViewHolder looks up the views once.
 * onBindViewHolder fills those views for one position and sets a row click that opens
 * ZoomingImageActivity with the same full image URL. The constructor keeps a reference to the
 * caller's list, and getItemCount reads its size directly, so the caller must notify the adapter
 * after changing that list.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.firebase.Notification;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.ZoomingImageActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder>{

    Context context;
    /**
     * Backing list that binding, clicks and getItemCount all read by position; an empty list shows
     * no rows.
     */
    private List<Notification> notificationModelList;

    /**
     * Overwritten on every onBindViewHolder call, so it holds only the most recently bound item,
     * not the item of any particular row.
     */
    Notification notificationModel;

    public NotificationAdapter(Context context, List<Notification> notificationModelList){
        this.context=context;
        this.notificationModelList=notificationModelList;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_notification,viewGroup,false);
        NotificationAdapter.ViewHolder viewHolder=new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, final int position) {

        notificationModel=notificationModelList.get(position);

        try {
            holder.title.setText(notificationModel.title);
            // A null desc is replaced by an empty string before parsing, so a notification without
            // a description shows an empty text line.
            holder.description.setText(Html.fromHtml(notificationModel.desc != null ? notificationModel.desc : ""));

            // The image is shown only for a non-null, non-empty path; for example, image "" takes
            // the else branch and hides the view.
            if(notificationModel.image!=null&& notificationModel.image.length()>0){
                // The full URL is ApiClient.HOST followed by the stored path. Autoplay starts
                // animated images as soon as they load.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(ApiClient.HOST+notificationModel.image)
                        .setAutoPlayAnimations(true)
                        .build();

                holder.image.setVisibility(View.VISIBLE);
                holder.image.setController(controller);
            }
            else {
                // Hiding is needed because holders are recycled; without it, a row with no image
                // could keep showing the image of an earlier row.
                holder.image.setVisibility(View.GONE);
            }

        }catch (Exception e){e.printStackTrace();}

        // The listener captures the bind-time position and reads the list again at tap time, so it
        // opens whatever item sits at that index when tapped.
        holder.relativeLayoutMainCell.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                String url=notificationModelList.get(position).image;
                // Uses the same non-empty check as binding, so tapping a row without an image does
                // nothing.
                if(url!=null &&url.length()>0){
                    Intent in= new Intent(context, ZoomingImageActivity.class);
                    in.putExtra("url", ApiClient.HOST+notificationModelList.get(position).image);
                    context.startActivity(in);
                }

            }});
    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView title,description;
        SimpleDraweeView image;
        private RelativeLayout relativeLayoutMainCell;

        public ViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView)itemView.findViewById(R.id.im_notification);
            title = (TextView) itemView.findViewById(R.id.tx_notificationTille);
            description = (TextView)itemView.findViewById(R.id.tx_message);
            relativeLayoutMainCell=itemView.findViewById(R.id.relativeLayoutMainCell);
        }
    }
}
