/*
 * Shows a list of exercise topics as rows, each with a capitalized topic name, a "Page No." line
 * and an eye icon that is visible only for downloaded topics. The adapter reads rows from the list
 * passed to its constructor and keeps that same list, so changes the caller makes to it appear
 * after a notify call. Row taps go to one registered listener with the row's adapter position, and
 * the listener decides what the tap does.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualtopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class IndTopicAdapter extends RecyclerView.Adapter<IndTopicAdapter.DataObjectHolder> {

    private List<IndTopicModel> mDataArray;
    private Context context;
    private onTopicItemClickListener mItemClickListener;
    /**
     * Public flag that the adapter itself never reads; the hosting screen sets it while its
     * drop-down is open and checks it when a row is tapped.
     */
    public boolean isClickable=true;



    public IndTopicAdapter(Context context, List<IndTopicModel> mDataArray) {
        this.context = context;
        this.mDataArray = mDataArray;
    }

    public void setOnItemClickListener(onTopicItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_ind_topic_chap, parent, false);
        DataObjectHolder topicDataObjectHolder = new DataObjectHolder(view);

        return topicDataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        // Binds by index into the shared list, so a page number "12" shows as "Page No. 12".
        IndTopicModel datamodel = mDataArray.get(position);
        holder.tvChapName.setText(Utility.capitalize(datamodel.getTopic()));
        holder.tvNumActivity.setText("Page No. "+datamodel.getPageNum());



        // 1 marks a downloaded topic
        if (datamodel.getIsDownloaded() == 1) {
            holder.eyeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.eyeIcon.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }


    /**
     * Looks up the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder{

        View view;
        ImageView eyeIcon;

        TextView tvNumActivity,tvChapName;

        public DataObjectHolder(final View itemView) {
            super(itemView);
            view = itemView;


            tvNumActivity=itemView.findViewById(R.id.tvNumActivity);
            tvChapName=itemView.findViewById(R.id.tvChapName);
            eyeIcon = itemView.findViewById(R.id.imgEyeIcon);

            // Forwards every tap, even while isClickable is false, and does nothing when no
            // listener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (IndTopicAdapter.this.mItemClickListener != null) {
                        IndTopicAdapter.this.mItemClickListener.onItemClickListener(view, getAdapterPosition());
                    }
                }
            });



        }
    }

    public interface onTopicItemClickListener {

        void onItemClickListener(View view, int position);
    }
}
