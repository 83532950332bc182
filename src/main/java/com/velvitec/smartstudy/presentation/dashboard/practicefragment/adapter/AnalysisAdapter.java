/*
 * Adapter for the exam-analysis list on the practice tab. Each row shows the capitalized subject
 * name, a line of year and chapter counts, and the subject image loaded with Picasso. Row taps are
 * forwarded to a listener set through setOnItemExamAnalysisClickListener, with the row's adapter
 * position.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpractice.ExamAnalysis;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists exam analyses on the practice tab: subject image, name, years and chapters.
 */
public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.DataObjectHolder> {

    /**
     * Callback for row taps. The position it receives is the holder's adapter position at the
     * moment of the tap.
     */
    public interface onRecyclerSolutionClickListener {
        void onItemExamAnalysisClickListener(View view, int position);
    }

    private List<ExamAnalysis> mDataArray;
    private Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private onRecyclerSolutionClickListener mItemClickListener;

    public AnalysisAdapter(Context con, List<ExamAnalysis> dataArray) {
        this.context = con;
        this.mDataArray = dataArray;
    }

    public void setOnItemExamAnalysisClickListener(onRecyclerSolutionClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_analysis, parent, false);
        return new DataObjectHolder(row);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        ExamAnalysis model = mDataArray.get(position);
        holder.tvSubName.setText(Utility.capitalize(model.getSubName()));
        // With a year count of 5 and a chapter count of 12, this reads "5 Years", then the dot
        // string, then "12 Chapters".
        holder.tvYearCount.setText(model.getYearCount() + " Years " + context.getString(R.string.dot) + " " + model.getChapterCount() + " Chapters");
        // The same drawable is shown while the image loads and when loading fails.
        Picasso.get()
                .load(model.getImgAnalysis())
                .error(R.drawable.ic_video_placeholder)
                .placeholder(R.drawable.ic_video_placeholder).into(holder.imgAnalysis);
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tvSubName, tvYearCount;
        private ImageView imgAnalysis;

        public DataObjectHolder(View row) {
            super(row);
            tvSubName = row.findViewById(R.id.tvSubName);
            tvYearCount = row.findViewById(R.id.tvYearCount);
            imgAnalysis = row.findViewById(R.id.imgAnalysis);
            // The listener is read on every tap, not when the holder is built, so a listener set
            // after the rows are bound still receives taps.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is
                        // tapped while it is being removed.
                        mItemClickListener.onItemExamAnalysisClickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
