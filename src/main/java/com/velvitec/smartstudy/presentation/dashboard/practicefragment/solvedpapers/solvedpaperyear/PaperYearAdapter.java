/*
 * Binds the paper-year list to rows that show the year and the number of sets, and passes row taps
 * to a listener given through setOnItemClickListener. It keeps a reference to the caller's list
 * rather than a copy, so changes the activity makes appear after a notify call. Its constructor
 * also copies the stored from-solved-paper preference into the static flag of PaperYearActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.solvedpaperyear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

public class PaperYearAdapter extends RecyclerView.Adapter<PaperYearAdapter.DataObjectHolder> {
    private Context context;
    private List<ListPaperSetBySubject> mDataArray;
    Preference preference;
    private onPaperSetClick mItemClickListener;

    public PaperYearAdapter(Context context, List<ListPaperSetBySubject> DataArray, Preference preference) {
        this.context = context;
        this.mDataArray = DataArray;
        this.preference = preference;
        PaperYearActivity.isFromSolvedPaper = preference.getFromSolvedPaper();
    }

    public void setOnItemClickListener(onPaperSetClick mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_paper_year, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        ListPaperSetBySubject yearItem = mDataArray.get(position);
        holder.tvYear.setText("Year " + yearItem.getYear());
        try{
            // Only a count of exactly one takes the singular: 1 gives "1 Set", 3 gives "3 Sets".
            if (yearItem.getPaperSetCount() == 1){
                holder.tvPaperSetCount.setText(yearItem.getPaperSetCount()+ " Set");
            }else{
                holder.tvPaperSetCount.setText(yearItem.getPaperSetCount()+ " Sets");
            }
        }catch (Exception e){
            // Any exception falls back to the plural wording.
            holder.tvPaperSetCount.setText(yearItem.getPaperSetCount() + " Sets");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mDataArray != null)
            return mDataArray.size();
        else
            return 0;
    }

    public interface onPaperSetClick {
        void onItemClickListener(View view, int position);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvYear, tvPaperSetCount;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvYear = itemView.findViewById(R.id.tvPaperSetName);
            tvPaperSetCount = itemView.findViewById(R.id.tvPaperSetCount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (mItemClickListener != null) {
                        // Nothing is reported when no listener is set; the position is read at tap
                        // time, so it matches the row's current place in the adapter.
                        mItemClickListener.onItemClickListener(view, getAdapterPosition());
                    }

                }
            });
        }
    }
}
