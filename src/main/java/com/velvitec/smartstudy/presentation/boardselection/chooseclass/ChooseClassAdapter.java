/*
 * Shows class entries as rows with a title-cased name and a check box, allowing one checked row at
 * a time, keyed by entry id. While no id is recorded, binding an entry marked selected records its
 * id, so the preselected class shows checked. A tap on the row or the box calls the listener,
 * records the new id, rebinds all rows and enables the submit button given to the constructor.
 */
package com.velvitec.smartstudy.presentation.boardselection.chooseclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfclass.VarResult;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class ChooseClassAdapter extends RecyclerView.Adapter<ChooseClassAdapter.DataObjectHolder> {

    Context context;
    private List<VarResult> mDataArray;
    private ChooseClassAdapter.onRecyclerViewItemClickListener mItemClickListener;
    private String LOG_TAG = "dChooseBoardAdapter";
    /**
     * Entry id of the checked row, -1 until a row is preselected or tapped.
     */
    private int lastCheckedId = -1;
    private Preference preference;
    private Button btnSubmit;

    public ChooseClassAdapter(Context context, List<VarResult> mDataArray, Button btnSubmit) {
        this.context = context;
        this.mDataArray = mDataArray;
        this.btnSubmit = btnSubmit;
        preference = Preference.getInstance(context);
    }

    public void setOnItemClickListener(ChooseClassAdapter.onRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemMediumClickListener(View v, int position);
    }

    @Override
    public ChooseClassAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_class, parent, false);
        return new ChooseClassAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChooseClassAdapter.DataObjectHolder holder, final int position) {

        final VarResult model = mDataArray.get(position);

        holder.tvClassName.setText(Utility.toTitleCase(model.getClassName()));


        // Seeding happens only while no id is recorded, so once a row has been tapped, a selected
        // flag met on later binds cannot take over; if several entries are flagged, the first one
        // bound wins.
        if ((lastCheckedId == -1)) {

            if (model.isSelected()) {
                lastCheckedId = model.getId();
            }

        }

            // For example, with entries of id 3, 5 and 8 and only 8 flagged, rows 3 and 5 bind
            // unchecked and row 8 binds checked.
            if (model.getId() == lastCheckedId) {
                holder.rSelectedUnselected.setChecked(true);
            } else {
                holder.rSelectedUnselected.setChecked(false);


            }

            holder.rSelectedUnselected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.itemView.performClick();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mItemClickListener != null) {
                        mItemClickListener.onItemMediumClickListener(view, position);
                    }
                    lastCheckedId = model.getId();
                    notifyItemRangeChanged(0, mDataArray.size());
                    // The submit button is only ever enabled and made fully opaque here; nothing
                    // in this adapter turns it back off.
                    btnSubmit.setAlpha(1f);
                    btnSubmit.setEnabled(true);
                }
            });
        }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvClassName;
        CheckBox rSelectedUnselected;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;

            tvClassName = itemView.findViewById(R.id.tvClassName);
            rSelectedUnselected = itemView.findViewById(R.id.rSelectedUnselected);
        }

    }
}
