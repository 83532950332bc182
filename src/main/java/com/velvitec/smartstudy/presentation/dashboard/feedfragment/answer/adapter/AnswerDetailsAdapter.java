/*
 * Supplies row_feed_details rows to the answer screen's RecyclerView. getItemCount reports six
 * rows, and onBindViewHolder only hides each row's tv_answer_title, so every row shows the
 * layout's own content and no per-item data.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfgetcomment.GetComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnswerDetailsAdapter extends RecyclerView.Adapter<AnswerDetailsAdapter.ViewHolder>{

    Context context;
    private List<GetComment> feedDetailsList;

    public AnswerDetailsAdapter(Context context, List<GetComment> feedDetailsList){
        this.context=context;
        this.feedDetailsList=feedDetailsList;
    }
    public AnswerDetailsAdapter(Context context){
        this.context=context;
        feedDetailsList=feedDetailsList;
    }

    @Override
    public AnswerDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_feed_details,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AnswerDetailsAdapter.ViewHolder holder, int position) {
        // Hidden on every bind, so each of the recycled holders keeps the title out of view.
        holder.tv_answer_title.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A fixed count: six rows are shown no matter what list, if any, the constructor received.
        return 6;
    }

    /**
     * Static, so a holder keeps no reference to the adapter instance.
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder {


        CircleImageView im_profile;
        TextView tv_answer_title;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_answer_title = (TextView) itemView.findViewById(R.id.tv_answer_title);

        }
    }
}
