/*
 * Shows one row per subject with its name and number of sample papers, and reports taps through a
 * listener. The caller builds the adapter with a list, then may set an onSubjectClick listener;
 * taps made while no listener is set are ignored. Rows reuse the question-bank dropdown layout, so
 * the holder hides the question count, separator and questions label this list does not fill.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;

import java.util.List;

/**
 * Adapter over a list of SamplePaper entries; a null list is shown as zero rows.
 */
public class SamplePaperDropDownAdapter extends RecyclerView.Adapter<SamplePaperDropDownAdapter.DataObjectHolder>  {
    private List<SamplePaper> mDataArray;
    private SamplePaperDropDownAdapter.onSubjectClick mItemClickListener;
    private Context context;

    public SamplePaperDropDownAdapter(Context c, List<SamplePaper> dataset) {
        context=c;
        mDataArray = dataset;
    }
    /**
     * Can be called at any time, because the holder reads the field on each tap; the newest
     * listener wins and null turns clicks off.
     */
    public void setOnItemClickListener(SamplePaperDropDownAdapter.onSubjectClick listener)
    {
        mItemClickListener = listener;
    }
    @Override
    public SamplePaperDropDownAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_q_bank_drop, parent, false);
        SamplePaperDropDownAdapter.DataObjectHolder dataObjectHolder = new SamplePaperDropDownAdapter.DataObjectHolder(v);
        return dataObjectHolder;
    }
    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        SamplePaper samplePaper =   mDataArray.get(position);
        holder.tvSubName.setText(samplePaper.getSubjectName());
        holder.tvChapCount.setText(String.valueOf(samplePaper.getSamplePaperCount()));
        // The label is "Paper" only when the count is exactly 1, so counts of 0 or 3 both show
        // "Papers".
        if (samplePaper.getSamplePaperCount()==1){
            holder.chapters.setText("Paper");
        }
        else {
            holder.chapters.setText("Papers");
        }
    }
    @Override
    public int getItemCount() {
        return mDataArray !=null ? mDataArray.size():0;
    }
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvSubName, tvChapCount, tvQCount, questions, dot, chapters;
        /**
         * The unused views are hidden once per holder rather than on each bind, since nothing in
         * binding makes them visible again.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSubName =  itemView.findViewById(R.id.tvSubName);
            tvChapCount= itemView.findViewById(R.id.tvChapCount);
            tvQCount=itemView.findViewById(R.id.tvQCount);
            questions=itemView.findViewById(R.id.questions);
            dot=itemView.findViewById(R.id.dot);
            chapters=itemView.findViewById(R.id.chapters);
            tvQCount.setVisibility(View.GONE);
            dot.setVisibility(View.GONE);
            questions.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the listener gets the row's
                    // current position; it can be RecyclerView.NO_POSITION while the row is being
                    // removed.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

    }
    /**
     * Callback receiving the tapped row view and its adapter position.
     */
    public interface onSubjectClick {
        void onItemClick(View view , int positon);
    }
}
