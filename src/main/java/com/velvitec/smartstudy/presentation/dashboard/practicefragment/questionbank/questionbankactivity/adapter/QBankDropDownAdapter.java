/*
 * Lists question-bank subjects in a RecyclerView, one row per entry showing the capitalised
 * subject name, chapter count and total question count. The owner registers a click listener with
 * setOnItemClickListener. Each row's click handler looks that listener up at tap time and passes
 * on the tapped row's position, so a listener registered after the rows were created still takes
 * effect.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class QBankDropDownAdapter extends RecyclerView.Adapter<QBankDropDownAdapter.DataObjectHolder> {
    private List<QuestionBankList> mDataArray;
    /**
     * Read by every row holder's click handler through the enclosing adapter instance; while it is
     * null, taps are ignored.
     */
    private onSubjectClick mItemClickListener;
    private Context context;


    public QBankDropDownAdapter(Context context, List<QuestionBankList> mDataArray) {
        this.context = context;
        this.mDataArray = mDataArray;
    }


    //region *** SET LISTENERS ON ALL VIEWS ***
    public void setOnItemClickListener(onSubjectClick listener) {
        this.mItemClickListener = listener;
    }
    //endregion

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_q_bank_drop, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);

        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        QuestionBankList item = mDataArray.get(position);

        holder.tvSubName.setText(Utility.capitalize(item.getSubName()));

        holder.tvChapCount.setText(String.valueOf(item.getChapCount()));
        holder.tvQCount.setText(String.valueOf(item.getTotalQues()));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any data arrives.
        if (mDataArray == null)
            return 0;
        else
            return mDataArray.size();
    }


    /**
     * An inner class rather than a static one, so the click handler can reach the adapter's
     * mItemClickListener.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tvSubName, tvChapCount, tvQCount;

        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvChapCount = itemView.findViewById(R.id.tvChapCount);
            tvQCount = itemView.findViewById(R.id.tvQCount);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

        }
    }


    public interface onSubjectClick {
        void onItemClick(View v, int pos);
    }
}
