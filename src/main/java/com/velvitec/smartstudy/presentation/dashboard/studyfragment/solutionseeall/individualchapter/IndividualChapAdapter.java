/*
 * Binds chapter entries to rows that show the capitalized chapter name and an "Activity N" count,
 * with the eye icon hidden. It keeps the list reference it is given, so entries the activity
 * appends show up after notifyDataSetChanged. Row taps are forwarded with the current adapter
 * position to whichever of two listeners is set. The public isClickable flag is not read here; the
 * activity checks it in its own callback.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter;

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

public class IndividualChapAdapter extends RecyclerView.Adapter<IndividualChapAdapter.DataObjectHolder> {

    private List<IndChapModel> mDataArray;
    /**
     * Set by the activity while its drop-down is open; taps are still forwarded, and the receiver
     * decides whether to ignore them.
     */
    public boolean isClickable = true;
    private onRecyclerViewItemClickListener mItemClickListener;
    private Context context;
    private ItemClickListener clickListener;

    public IndividualChapAdapter(Context context, List<IndChapModel> mDataArray) {
        this.context = context;
        this.mDataArray = mDataArray;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ind_topic_chap, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        IndChapModel solution = mDataArray.get(position);
        holder.tvChapName.setText(Utility.capitalize(solution.getChapterName()));
        // For an exercise count of 3 the label reads "Activity 3".
        holder.tvNumActivity.setText("Activity " + String.valueOf(solution.getNumExercise()));
        holder.eyeIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so rows appended by the activity are counted after
        // the next notify.
        return mDataArray.size();
    }

    public interface onRecyclerViewItemClickListener {

        void onItemChapClickListener(View view, int position);

    }

    public interface ItemClickListener {

        void clickListener(View view, int position);

    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvNumActivity,  tvChapName;
        ImageView eyeIcon;

        public DataObjectHolder(View view) {
            super(view);
            this.view = view;
            tvNumActivity =  (TextView) view.findViewById(R.id.tvNumActivity);
            tvChapName = (TextView) view.findViewById(R.id.tvChapName);
            eyeIcon = view.findViewById(R.id.imgEyeIcon);
            // The position is read at tap time, so a recycled holder reports its current row; it
            // can be RecyclerView.NO_POSITION (-1) if the row is tapped while being removed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If both listeners are set, both are called, the item listener first.
                    if (mItemClickListener != null)
                        mItemClickListener.onItemChapClickListener(v, getAdapterPosition());

                    if (clickListener != null) {
                        clickListener.clickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
