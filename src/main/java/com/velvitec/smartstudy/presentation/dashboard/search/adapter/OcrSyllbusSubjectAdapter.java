/*
 * Shows a single-choice list of syllabus subjects, each with a checkbox. lastCheckedPosition holds
 * the id of the checked subject, or -1 before any is known. It is seeded from the first bound row
 * whose isSelected is true. A tap on a row or its checkbox stores that row's id and rebinds every
 * row, so only the matching row stays checked. The tap also hides the keyboard and reports the
 * row's position to the optional listener. The context must be an Activity, because the click
 * handler casts it.
 */
package com.velvitec.smartstudy.presentation.dashboard.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class OcrSyllbusSubjectAdapter extends RecyclerView.Adapter<OcrSyllbusSubjectAdapter.ViewHolder> {

    Context context;
    private List<SyllabusList> syllabusList;
    private onRecyclerViewItemClickListener viewSubejectItemClickListener;
    /**
     * Stores a subject id compared against getId, not an adapter position.
     */
    private int lastCheckedPosition = -1;

    public interface onRecyclerViewItemClickListener {
        void onItemSubjectListner(View view, int position);
    }

    public OcrSyllbusSubjectAdapter(Context context, List<SyllabusList> syllabusList) {
        this.context = context;
        this.syllabusList = syllabusList;
    }

    public void setViewSubjectItemClickListener(onRecyclerViewItemClickListener listener) {
        viewSubejectItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subject_ocrsearch, parent, false));
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SyllabusList syllabus = syllabusList.get(position);
        // The subject name is lower-cased and then passed to Utility.camelCase, so it must not be
        // null.
        holder.tx_subject.setText(Utility.camelCase(syllabus.getSubjectName().toLowerCase()));
        // Seeding happens only while the value is -1, so the first selected row to be bound wins.
        // For example, if rows with ids 7 and 9 are both selected and id 7 binds first, 7 stays
        // checked.
        if (lastCheckedPosition == -1 && syllabus.isSelected()) {
            lastCheckedPosition = syllabus.getId();
        }

        // Both branches set the state because holders are recycled. A reused row would otherwise
        // keep a stale check mark.
        if (syllabus.getId() == lastCheckedPosition) {
            holder.chkSelected.setChecked(true);
        } else {
            holder.chkSelected.setChecked(false);
        }

        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends checkbox taps through the row's click handler, so both paths share one
                // selection logic.
                holder.itemView.performClick();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = syllabus.getId();
                // Rebinds all rows so the previously checked row is cleared and the new one is
                // checked. This also overrides the checkbox's own toggle.
                notifyItemRangeChanged(0, syllabusList.size());
                Utility.hideSoftKeyboard((Activity) context);
                if (viewSubejectItemClickListener != null) {
                    // The position is the one captured when this row was bound.
                    viewSubejectItemClickListener.onItemSubjectListner(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return syllabusList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_subject;
        RelativeLayout rr_mainLayout;
        CheckBox chkSelected;

        public ViewHolder(final View itemView) {
            super(itemView);

            tx_subject = (TextView) itemView.findViewById(R.id.tvSubject);
            rr_mainLayout = (RelativeLayout) itemView.findViewById(R.id.rr_mainLayout);
            chkSelected = (CheckBox) itemView.findViewById(R.id.rSelectedUnselected);
        }
    }
}
