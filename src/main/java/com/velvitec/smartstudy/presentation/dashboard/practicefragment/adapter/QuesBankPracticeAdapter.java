/*
 * Shows question-bank subjects as rows, each with the capitalised subject name and a summary of
 * chapter and question counts. At most six rows are shown. Row taps are reported through
 * onQuesBankClick with the row's current adapter position, and only once a listener has been set.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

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

public class QuesBankPracticeAdapter extends RecyclerView.Adapter<QuesBankPracticeAdapter.DataObjectHolder> {

    /**
     * Callback for row taps, receiving the tapped row view and its adapter position.
     */
    public interface onQuesBankClick {
        void onItemClick(View view, int postion);
    }

    private List<QuestionBankList> mDataArray;
    private Context context;
    /**
     * Optional; taps are ignored while it is null.
     */
    private onQuesBankClick mItemClickListener;

    public QuesBankPracticeAdapter(Context con, List<QuestionBankList> dataArray) {
        this.context = con;
        this.mDataArray = dataArray;
    }

    /**
     * Can be called before or after the rows are created, because each click handler reads this
     * field at the moment of the click.
     */
    public void setOnItemClickListener(onQuesBankClick onfolderRecyclerViewItemClickListener) {
        this.mItemClickListener = onfolderRecyclerViewItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_q_bank, parent, false);

        return new DataObjectHolder(row);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        QuestionBankList qB = mDataArray.get(position);
        holder.tvSubName.setText(Utility.capitalize(qB.getSubName()));
        // Builds text such as "12 Chapters", the dot resource string, then the question total
        // formatted by Utility.convertIntToview followed by "Questions".
        holder.tvChapCount.setText(qB.getChapCount() + " Chapters " + context.getString(R.string.dot) + " " + Utility.convertIntToview(qB.getTotalQues()) + " Questions");
    }

    @Override
    public int getItemCount() {

        // Caps the list at six rows: 4 items show 4, and 10 items show only the first 6.
        if(mDataArray.size()<6)
        {
            return mDataArray.size();
        }else {
            return 6;
        }
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvSubName, tvChapCount, tvQCount;

        public DataObjectHolder(View row) {
            super(row);
            view = row;
            tvSubName = row.findViewById(R.id.tvSubName);
            tvChapCount = row.findViewById(R.id.tvChapCount);
            tvQCount = row.findViewById(R.id.tvQCount);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at click time rather than at bind time, so it
                        // follows later moves. It can be RecyclerView.NO_POSITION (-1) while the
                        // layout is updating.
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }


}
