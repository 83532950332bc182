/*
 * Grid adapter that shows one cell per question in a list. Each cell shows a 1-based number taken
 * from its position and a favourite icon when the question is marked. A tap on the cell is passed
 * to an optional listener together with the adapter position.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.bankgridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;

import java.util.List;

public class BankGridAdapter extends RecyclerView.Adapter<BankGridAdapter.DataObjectHolder> {
    private List<LstQuestionBank> questionList;
    private Context context;
    /**
     * May stay null, in which case cell taps do nothing.
     */
    private onQuestionIndexClickListener mItemClickListener;

    public BankGridAdapter(Context c, List<LstQuestionBank> questionList) {
        this.context = c;
        this.questionList = questionList;
    }

    public void setOnQuesIndexClick(onQuestionIndexClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView qIndex;
        private ImageView tvFav;
        private RelativeLayout relativeLayout;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;

            qIndex = (TextView) itemView.findViewById(R.id.qIndex);
            tvFav = (ImageView) itemView.findViewById(R.id.tvFav);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Callback that gets the tapped view and the position of its question in the list.
     */
    public interface onQuestionIndexClickListener {
        public void onQuestionClick(View v, int position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_single_cell, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        int questionIndex;
        final LstQuestionBank lstQuestionByChapter = questionList.get(position);
        questionIndex = lstQuestionByChapter.getQuestionIndex();

        // The number shown comes from the position and not the question's own index, so position 0
        // shows "1".
        holder.qIndex.setText(String.valueOf(position + 1));

        // Only a value of exactly 0 hides the icon; any other value shows it, and both branches
        // are set so a recycled cell never keeps an old state.
        if (lstQuestionByChapter.getIsFavourite() == 0) {
            holder.tvFav.setVisibility(View.GONE);
        } else {
            holder.tvFav.setVisibility(View.VISIBLE);
        }

        // The listener field is read when the tap happens, so a listener set after binding still
        // gets the call; the position is the one captured at bind time.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onQuestionClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so its changes appear only after the adapter is notified.
        return questionList.size();
    }
}
