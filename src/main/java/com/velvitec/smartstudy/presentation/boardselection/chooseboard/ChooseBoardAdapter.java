/*
 * Shows a list of board-and-medium entries as rows, each with a title-cased board name, a medium
 * name and a check box, and reports taps to a listener. Each bind sets the check box from three
 * sources in turn: the entry's own selected flag, the id of the last tapped row, and the board id
 * stored in the passed Preference. A tap on the row or on the box records the entry id, rebinds
 * every row so the boxes refresh, and then calls the listener with the position.
 */
package com.velvitec.smartstudy.presentation.boardselection.chooseboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfboardmedium.LstBoardMediumInfoMember;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class ChooseBoardAdapter extends RecyclerView.Adapter<ChooseBoardAdapter.DataObjectHolder> {

    Context context;
    private List<LstBoardMediumInfoMember> mDataArray;
    private onRecyclerViewItemClickListener mItemClickListener;
    private String LOG_TAG = "dChooseBoardAdapter";
    /**
     * Holds the id of the last tapped entry, not its list index; -1 means no row has been tapped
     * yet, so the selected flag alone stands.
     */
    private int lastCheckedPosition = -1;
    boolean isCheck;
    private Preference preference;
    private Preference preference1;


    public ChooseBoardAdapter(Context context, List<LstBoardMediumInfoMember> mDataArray, Preference preference) {
        this.context = context;
        this.mDataArray = mDataArray;
        this.preference = preference;
        preference1 = Preference.getInstance(context);

    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemBoardClickListener(View v, int position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_board, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        final LstBoardMediumInfoMember model = mDataArray.get(position);
        holder.tvBoardName.setText(Utility.toTitleCase(model.getBoardNameDisp()));
        holder.tvMedium.setText(Utility.toTitleCase(model.getMediumName()));


        // The three checks below each may set the box, so the last one that runs decides it.
        if (model.isSelected()) {
            holder.rSelectedUnselected.setChecked(true);

        } else {

            holder.rSelectedUnselected.setChecked(false);
        }

        // After a tap, only the row whose id matches is checked and every other row is cleared;
        // before any tap this step changes nothing.
        if (model.getId() == lastCheckedPosition) {
            holder.rSelectedUnselected.setChecked(true);
        } else if (lastCheckedPosition != -1) {
            holder.rSelectedUnselected.setChecked(false);
        }

        try {
            // A stored board id overrides both earlier steps: for example, if it equals this row's
            // board ID, the box is checked even when another row was tapped last.
            if (preference.getBoardId() != null)
                if (preference.getBoardId().equals(model.getBoardID())) {
                    holder.rSelectedUnselected.setChecked(true);
                } else {
                    holder.rSelectedUnselected.setChecked(false);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastCheckedPosition = model.getId();
                // Rebinding every row, not just this one, is what clears the box on the row that
                // was checked before.
                notifyItemRangeChanged(0, mDataArray.size());
                if (mItemClickListener != null) {
                    mItemClickListener.onItemBoardClickListener(view, position);
                }
            }
        });

        holder.rSelectedUnselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards to the row's handler so that a tap on the box and a tap on the row take
                // the same path.
                holder.itemView.performClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvBoardName;
        TextView tvMedium;
        CheckBox rSelectedUnselected;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvBoardName = itemView.findViewById(R.id.tvBoardName);
            tvMedium = itemView.findViewById(R.id.tvMedium);
            rSelectedUnselected = itemView.findViewById(R.id.rSelectedUnselected);
        }
    }


}
