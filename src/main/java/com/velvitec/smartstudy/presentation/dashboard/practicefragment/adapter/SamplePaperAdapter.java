/*
 * Lists sample-paper subjects, each row showing the subject name in title case and a paper count
 * with singular or plural wording. At most three rows are shown. A row tap passes the row view,
 * its current adapter position and the type string given at construction to
 * onRecyclerViewItemClickListener. The type is the same for every row and lets one listener tell
 * this list apart from others.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class SamplePaperAdapter extends RecyclerView.Adapter<SamplePaperAdapter.DataObjectHolder> {

    /**
     * The third argument is always this adapter's type field, not a value taken from the tapped
     * row.
     */
    public interface onRecyclerViewItemClickListener {
        public void onItemSolutionClickListener(View view, int postion, String bankType);
    }

    private List<SamplePaper> mDataArray;
    private Context context;
    private String type;
    /**
     * Optional; taps do nothing until it is set through setOnItemClickListener.
     */
    private onRecyclerViewItemClickListener mItemClickListener;

    public SamplePaperAdapter(Context cont, List<SamplePaper> dataArray, String type) {
        context = cont;
        this.mDataArray = dataArray;
        this.type = type;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener onfolderRecyclerViewItemClickListener) {
        this.mItemClickListener = onfolderRecyclerViewItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_ind_topic_chap, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(row);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        SamplePaper sP = mDataArray.get(position);
        holder.tvChapName.setText(Utility.toTitleCase(sP.getSubjectName()));
        // Counts of 1 or less take the singular: 0 gives "0 Paper", 1 gives "1 Paper", and 2 gives
        // "2 Papers".
        if(sP.getSamplePaperCount()<=1)
        {
            holder.tvNumActivity.setText(sP.getSamplePaperCount() + " Paper");
        }
        else {
            holder.tvNumActivity.setText(sP.getSamplePaperCount() + " Papers");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows. A list of 3 or more is cut to 3, and a list of 2 shows 2.
        if(mDataArray==null)
        {
            return 0;
        }
        else if(mDataArray.size() >= 3 )
        {
            return 3;
        }
        else {
            return mDataArray.size();
        }
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tvChapName, tvNumActivity;

        View view;

        public DataObjectHolder(View row) {
            super(row);
            view = row;
            tvChapName = row.findViewById(R.id.tvChapName);
            tvNumActivity = row.findViewById(R.id.tvNumActivity);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read when the click happens and can be
                        // RecyclerView.NO_POSITION (-1) while the layout is changing.
                        mItemClickListener.onItemSolutionClickListener(v, getAdapterPosition(),type);
                    }
                }
            });
        }
    }
}
