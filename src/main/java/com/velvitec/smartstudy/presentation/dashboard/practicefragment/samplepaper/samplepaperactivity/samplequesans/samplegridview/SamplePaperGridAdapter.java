/*
 * Binds a list of SamplePaperQuesAnsModel items to grid cells numbered by position, showing a
 * favourite icon for items whose favourite flag is non-zero. Taps go only to the registered
 * onQuestionIndexClickListener with the cell's adapter position; this adapter highlights no cell
 * and writes no preferences.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.samplegridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.SamplePaperQuesAnsModel;

import java.util.List;

/**
 * This adapter is used for load sample paper question bank grid.
 */

public class SamplePaperGridAdapter extends RecyclerView.Adapter<SamplePaperGridAdapter.DataObjectHolder> {
    private Context context;
    private List<SamplePaperQuesAnsModel> questionList;
    private onQuestionIndexClickListener mItemClickListener;

    public SamplePaperGridAdapter(Context context, List<SamplePaperQuesAnsModel> mDataObj) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy.
        this.questionList = mDataObj;
    }

    public void setOnQuesIndexClick(onQuestionIndexClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int i) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_ques_single_cell, parent, false);
        return new DataObjectHolder(rowView);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder quesHolder, final int position) {
        SamplePaperQuesAnsModel questionAnsModel = questionList.get(position);
        questionAnsModel.getQuestionIndex();
        // The label is the 1-based position, not the model's index: position 0 shows 1 and
        // position 9 shows 10.
        quesHolder.qIndex.setText(String.valueOf(position + 1));

        // Both branches set visibility so a recycled cell never keeps another item's icon state.
        if (questionAnsModel.getIsFavourite() == 0) {
            quesHolder.tvFav.setVisibility(View.GONE);
        } else {
            quesHolder.tvFav.setVisibility(View.VISIBLE);
        }

        quesHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener a tap does nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onQuestionClick(v, position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private TextView qIndex;
        private ImageView tvFav;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            qIndex = (TextView) itemView.findViewById(R.id.qIndex);
            tvFav = (ImageView) itemView.findViewById(R.id.tvFav);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Separate from SampleGridAdapter's listener of the same shape, so a class must implement this
     * one to receive these taps.
     */
    public interface onQuestionIndexClickListener {
        void onQuestionClick(View view, int position);
    }

}
