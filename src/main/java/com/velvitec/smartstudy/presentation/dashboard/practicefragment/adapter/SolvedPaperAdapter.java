/*
 * Shows at most three solved-paper subjects; each row has a capitalised name, a round image, a
 * year count and a horizontal inner list of that subject's years. Every bind builds a fresh
 * YearAdapter over the model's own year list and attaches it to the row's inner RecyclerView. The
 * adapter field keeps only the most recent one. Tapping a row reports its adapter position through
 * onSolvedPaperClick when a listener is set.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.SolvedPaperModel;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SolvedPaperAdapter extends RecyclerView.Adapter<SolvedPaperAdapter.DataObjectHolder> {

    private onSolvedPaperClick mItemClickListener;
    private Context context;
    private List<SolvedPaperModel> mDataArray;
    private List<ListPaperSetBySubject> yearList;
    /**
     * Reassigned on every bind, so it refers only to the year adapter of the most recently bound
     * row.
     */
    private YearAdapter adapter;
    private Preference preference;

    public SolvedPaperAdapter(Context context, List<SolvedPaperModel> list, List<ListPaperSetBySubject> yearsList, Preference preference) {
        this.context = context;
        this.mDataArray = list;
        this.yearList = yearsList;
        this.preference = preference;
    }

    public void setOnItemClickListener(onSolvedPaperClick onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_solved_paper, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataObjectHolder holder, int position) {
        final SolvedPaperModel model = mDataArray.get(position);
        holder.tvSubName.setText(Utility.capitalize(model.getSubName()));

        Picasso.get()
                .load(model.getSubImage())
                .error(R.drawable.ic_subject_placeholder)
                .placeholder(R.drawable.ic_subject_placeholder).into(holder.imgPapers);
        // Each bind sets a new horizontal layout manager on the inner list. Nested scrolling is
        // turned off for it, and fixed size marks its own size as independent of its content.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvYears.setLayoutManager(manager);
        holder.rvYears.setNestedScrollingEnabled(false);
        holder.rvYears.setHasFixedSize(true);
        // Each bind empties the list passed in as yearsList, which the caller shares, and skips a
        // null one. The inner rows below read the model's getYearList, not this list.
        if (yearList != null)
            yearList.clear();
        // One year uses the singular string and any other count uses the plural, so 1 gives "1 " +
        // txt_year and 4 gives "4 " + txt_years. A null year list throws here, is logged, and
        // clears the count text.
        try {
            if (mDataArray.get(position).getYearList().size() == 1) {
                holder.tvYearsCount.setText(mDataArray.get(position).getYearList().size() + " " + context.getResources().getString(R.string.txt_year));
            } else {
                holder.tvYearsCount.setText(mDataArray.get(position).getYearList().size() + " " + context.getResources().getString(R.string.txt_years));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvYearsCount.setText("");
        }
        // A fresh adapter built from the model's year list and the shared preference replaces
        // whatever the recycled row showed before.
        adapter = new YearAdapter(context, mDataArray.get(position).getYearList(), preference);
        holder.rvYears.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: 2 entries give 2 rows, 5 entries give 3.
        if (mDataArray.size() < 3) {
            return mDataArray.size();
        } else {
            return 3;
        }
    }

    /**
     * Row views; a tap on the whole row is the only tap this adapter reports.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvSubName, tvYearsCount;
        private CircleImageView imgPapers;
        private RecyclerView rvYears;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvYearsCount = itemView.findViewById(R.id.tvYearsCount);
            tvSubName = itemView.findViewById(R.id.tvSubName);
            imgPapers = itemView.findViewById(R.id.imgPapers);
            rvYears = itemView.findViewById(R.id.rvYears);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSolvedPaper(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped view and its adapter position, which is RecyclerView.NO_POSITION if the
     * row is no longer laid out at that moment.
     */
    public interface onSolvedPaperClick {
        void onItemSolvedPaper(View view, int position);
    }
}
