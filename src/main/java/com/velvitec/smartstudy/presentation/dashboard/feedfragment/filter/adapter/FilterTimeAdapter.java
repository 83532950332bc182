/*
 * Shows time options as checkbox rows over FilterSearch items, with titles shown as given. A click
 * records the item's id in lastCheckedPosition and writes the checkbox state to the item. It then
 * refreshes the whole list, so every row is rebound from isSelected. Checking one row does not
 * clear the others, so several items can be selected at once. A click callback can be stored
 * through setOnViewTimeItemClickListener.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.model.FilterSearch;

import java.util.List;

public class FilterTimeAdapter extends RecyclerView.Adapter<FilterTimeAdapter.ViewHolder> {
    Context context;
    /**
     * Starts at -1. After any click it holds the id of the item last clicked, taken from getId
     * rather than from an adapter position.
     */
    private int lastCheckedPosition = -1;
    private List<FilterSearch> stList;
    /**
     * Receives a view and a position through the onRecyclerViewItemClickListener interface. It is
     * set only by the setter below.
     */
    private onRecyclerViewItemClickListener onViewTimeItemClickListener;

    public FilterTimeAdapter(Context mcontext, List<FilterSearch> stList) {
        this.stList = stList;
        context = mcontext;
    }

    public void setOnViewTimeItemClickListener(onRecyclerViewItemClickListener onViewTimeItemClickListener1) {
        this.onViewTimeItemClickListener = onViewTimeItemClickListener1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the row's root view are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {
        final FilterSearch filterSearch = stList.get(pos);
        // Unlike the other filter adapters, this one shows the title text unchanged, with no
        // lowercasing or camel casing.
        viewHolder.tvName.setText(filterSearch.getTitle());
        System.out.println("filter_serache_test..." + filterSearch.isSelected());
        viewHolder.chkSelected.setChecked(filterSearch.isSelected());
        viewHolder.chkSelected.setTag(stList.get(pos));

        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;

                // The id is recorded before the check below. The comparison that follows therefore
                // matches this item, and a checked box stays checked.
                lastCheckedPosition = filterSearch.getId();
                if (cb.isChecked()) {
                    stList.get(pos).setSelected(true);

                    if (filterSearch.getId() == lastCheckedPosition) {
                        viewHolder.chkSelected.setChecked(true);
                    } else {
                        viewHolder.chkSelected.setChecked(false);
                    }


                } else {
                    // Unchecking clears only this item. lastCheckedPosition still holds its id.
                    stList.get(pos).setSelected(false);
                }
                // The full refresh rebinds every row from its item's isSelected flag, so the boxes
                // on screen match the list after each click.
                notifyDataSetChanged();
            }
        });
        viewHolder.rl_row_checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A row tap calls performClick on the checkbox, so it toggles the box and runs the
                // same listener.
                viewHolder.chkSelected.performClick();

            }
        });
    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    public List<FilterSearch> getFilterist() {
        return stList;
    }


    public interface onRecyclerViewItemClickListener {
        void setOnItemTimeClcikListener(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public FilterSearch singleFilter;
        public TextView tvEmailId;
        public CheckBox chkSelected;
        public RelativeLayout rl_row_checkbox;


        public ViewHolder(View view) {
            super(view);
            this.tvName = (TextView) view.findViewById(R.id.tvName);
            this.chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);
            this.rl_row_checkbox = (RelativeLayout) view.findViewById(R.id.rl_row_checkbox);
        }
    }

}
