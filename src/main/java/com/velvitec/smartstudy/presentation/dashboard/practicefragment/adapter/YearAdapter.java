/*
 * Lists one subject's paper-set years as plain text rows, serving as the inner horizontal list
 * that SolvedPaperAdapter builds for each of its rows.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.DataObjectHolder> {

    private onYearClick mItemClickListener;
    private Context context;
    private List<ListPaperSetBySubject> mDataArray;
    private Preference preference;

    public YearAdapter(Context context, List<ListPaperSetBySubject> list, Preference preference) {
        this.context = context;
        this.mDataArray = list;
        this.preference = preference;
    }

    public void setOnYearClickListener(onYearClick onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_years, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataObjectHolder holder, int position) {
        final ListPaperSetBySubject model = mDataArray.get(position);
        // Any exception while setting the year text is printed and swallowed, so the row then
        // keeps whatever text the recycled view already had.
        try {
            holder.tvYears.setText(mDataArray.get(position).getYear());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing. Otherwise the size is logged under the
        // "apicall" tag each time RecyclerView asks for the count.
        if (mDataArray != null) {
            Logging.d("apicall",mDataArray.size()+"");
            return mDataArray.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds only the year text view; no click listener is attached to the row here.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvYears;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvYears = itemView.findViewById(R.id.tvYears);

        }
    }

    /**
     * Callback shape stored by setOnYearClickListener: a view and its position.
     */
    public interface onYearClick {
        void onItemClick(View view, int position);
    }
}
