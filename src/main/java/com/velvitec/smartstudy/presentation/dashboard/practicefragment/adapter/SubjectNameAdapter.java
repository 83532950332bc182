/*
 * Shows subject buttons as a single-choice filter: the button at selectedPos uses the selected
 * style and every other one the unselected style. Tapping an unselected button moves selectedPos
 * there and works out the subject id, empty for the first entry. It passes that id to the
 * listener, then rebinds all rows to move the highlight. Every button tap is also logged as an
 * analytics event. A tap on the row outside the button resends the current id without changing the
 * selection.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.utility.AnalyticsUtil;

import java.util.List;

public class SubjectNameAdapter extends RecyclerView.Adapter<SubjectNameAdapter.DataObjectHolder> {

    private onImportantItemClickListener mItemClickListener;
    private Context context;
    private List<SyllabusList> mDataArray;
    /**
     * Selection state shared by all rows: selectedPos starts at 0, so the first entry is
     * highlighted and the id is empty until another button is picked.
     */
    String selectedSubjectId = "";
    int selectedPos = 0;

    public SubjectNameAdapter(Context context, List<SyllabusList> list, onImportantItemClickListener onItemClickListener) {
        this.context = context;
        this.mItemClickListener = onItemClickListener;
        this.mDataArray = list;
    }

    public void setOnItemClickListener(onImportantItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_imp_btn_subject, parent, false);
        return new DataObjectHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataObjectHolder holder, final int position) {
        final SyllabusList model = mDataArray.get(position);
        holder.btnSubject.setText(model.getSubjectName());
        if (selectedPos == position) {
            holder.btnSubject.setBackgroundResource(R.drawable.imp_sub_selected_btn);
            holder.btnSubject.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.btnSubject.setBackgroundResource(R.drawable.imp_btn_subject_not_select);
            holder.btnSubject.setTextColor(Color.parseColor("#FF537991"));
            // Rows that are not highlighted have their model flag cleared; the highlighted row's
            // flag is not touched here.
            model.setSelected(false);
        }
        holder.btnSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged before the check below, so taps on the already selected button are
                // tracked too, but do nothing else.
                AnalyticsUtil.getInstance().trackEvent("Filter ", "Filter " + holder.btnSubject.getText().toString(), "");
                // position is the value captured at bind time; notifyDataSetChanged rebinds every
                // row, so each listener then holds a current position.
                if (position != selectedPos) {
                    selectedPos = position;
                    // The first entry stands for all subjects
                    if (position == 0) {
                        selectedSubjectId = "";
                    } else {
                        selectedSubjectId = mDataArray.get(position).getSubjectID();
                    }
                    // The listener gets the id before the rebind and is called without a null
                    // check, so the constructor must receive one.
                    mItemClickListener.onImportantItemClickListener(selectedSubjectId);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private  Button btnSubject;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            btnSubject = itemView.findViewById(R.id.btnSubject);
            // Taps on the row outside the button report the stored id unchanged; for example, an
            // empty id while the first entry is selected.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onImportantItemClickListener(selectedSubjectId);
                    }
                }
            });
        }
    }

    public interface onImportantItemClickListener {
        void onImportantItemClickListener( String subjectId);
    }
}
