/*
 * Binds a sample paper's question list to grid cells, each showing the question's own index number
 * and a favourite icon when its favourite flag is non-zero. The cell whose adapter position equals
 * selectedQuestionIndex gets a bordered background and every other cell a rounded one. A tap first
 * calls the registered onQuestionIndexClickListener with the position, then writes the from-grid
 * flag and the question's index minus one to Preference, overwriting whatever the listener stored
 * there.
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
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.SampleQuesAnsModel;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

/**
 * This adapter is used for load sample paper question bank grid.
 */

public class SampleGridAdapter extends RecyclerView.Adapter<SampleGridAdapter.DataObjectHolder> {
    private Context context;
    private List<SampleQuesAnsModel> questionList;
    private onQuestionIndexClickListener mItemClickListener;
    Preference preference;

    /**
     * Compared with the 0-based adapter position, not with the question's own index.
     */
    int selectedQuestionIndex;

    public SampleGridAdapter(Context context, List<SampleQuesAnsModel> mDataObj, int selectedQuestionIndex) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to it appear only after the adapter is
        // notified.
        this.questionList = mDataObj;
        this.selectedQuestionIndex = selectedQuestionIndex;
        preference = Preference.getInstance(context);
    }

    public void setOnQuesIndexClick(onQuestionIndexClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int i) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_ques_page_second, parent, false);
        return new DataObjectHolder(rowView);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder quesHolder, final int position) {
        SampleQuesAnsModel questionAnsModel = questionList.get(position);
        quesHolder.qIndex.setText(String.valueOf(questionList.get(position).getQuestionIndex()));
        // Both branches here and below set a value because a recycled holder would otherwise keep
        // the icon or border of an earlier position.
        if (questionAnsModel.getIsFavourite() == 0) {
            quesHolder.tvFav.setVisibility(View.GONE);
        } else {
            quesHolder.tvFav.setVisibility(View.VISIBLE);
        }


        if (position == selectedQuestionIndex) {
            quesHolder.relativeLayout.setBackgroundResource(R.drawable.cell_border);
        } else {
            quesHolder.relativeLayout.setBackgroundResource(R.drawable.bg_rectangel_rounded);
        }


        // position is captured when the cell is bound, so it matches the list only while items are
        // not inserted or removed without a rebind.
        quesHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onQuestionClick(v, position);
                }

                preference.setFromBankGrid(true);
                // A 0-based index derived from the question number: a cell showing 5 stores 4.
                preference.setQuesBankIndex(questionList.get(position).getQuestionIndex() - 1);
                preference.save(context);
                AnalyticsUtil.getInstance().trackEvent("QB QA Presentation", "QB QA Grid Index Click", null);


            }
        });


    }



    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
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
     * Implemented by SampleGridActivity, which receives the 0-based position of the tapped cell.
     */
    public interface onQuestionIndexClickListener {
        void onQuestionClick(View view, int position);
    }

}
