/*
 * Shows each ListPaperSetBySubject as a year dropdown row reading "Year <year>" and "<count>
 * Sets". Taps go to an optional onPaperSetClick listener with the row's current adapter position.
 * A null list is treated as empty.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

public class PaperSetYearAdapter extends RecyclerView.Adapter<PaperSetYearAdapter.DataObjectHolder> {

    private List<ListPaperSetBySubject> mDataArray;
    private Context context;
    private onPaperSetClick mItemClickListener;
    Preference preference;


    /**
     * The Preference instance is only stored here.
     */
    public PaperSetYearAdapter(Context context, List<ListPaperSetBySubject> numGroups, Preference preference) {
        this.context = context;
        this.mDataArray = numGroups;
        this.preference = preference;
    }

    public void setOnItemClickListener(onPaperSetClick ic) {
        mItemClickListener = ic;
    }

    @NonNull
    @Override
    public PaperSetYearAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_paper_year_dropdown, parent, false);
        return new PaperSetYearAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperSetYearAdapter.DataObjectHolder holder, int position) {

        final ListPaperSetBySubject model;
        model = mDataArray.get(position);
        holder.tvYear.setText("Year " + model.getYear());
        // A count of 3 renders as "3 Sets"; there is no singular form, so 1 reads "1 Sets".
        holder.tvPaperSetCount.setText(model.getPaperSetCount() + " Sets");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, unlike PaperSetAdapter.
        if (mDataArray != null) {
            return mDataArray.size();
        } else {
            return 0;
        }
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView tvPaperSetCount, tvYear;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            // This layout reuses the tvPaperSetName id for the year label.
            tvYear = itemView.findViewById(R.id.tvPaperSetName);
            tvPaperSetCount = itemView.findViewById(R.id.tvPaperSetCount);

            // The listener is attached once per holder, and getAdapterPosition() is read at tap
            // time. It reflects the row's current place and returns RecyclerView.NO_POSITION (-1)
            // while the item is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(view, getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface onPaperSetClick {

        void onItemClickListener(View v, int position);

    }
}
