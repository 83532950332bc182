/*
 * Shows status options as checkbox rows over a list of FilterSearch items, with the same layout
 * and behaviour as the subject filter rows. Each bind copies isSelected into the checkbox. Clicks
 * on the box or the row write the new state back to the item. The caller collects the selections
 * through getFilterist, which returns the list it passed in.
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
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class FilterStatusAdapter extends RecyclerView.Adapter<FilterStatusAdapter.ViewHolder> {
    Context context;
    private List<FilterSearch> stList;


    public FilterStatusAdapter(Context mcontext, List<FilterSearch> stList) {
        this.stList = stList;
        context = mcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int pos) {
        final int position = pos;
        FilterSearch filterSearch = stList.get(position);

        // Titles are lowercased and then passed through Utility.camelCase. A null title throws a
        // NullPointerException during binding.
        viewHolder.tvName.setText(Utility.camelCase(filterSearch.getTitle().toLowerCase()));
        viewHolder.chkSelected.setChecked(filterSearch.isSelected());
        // The tag carries the bound item, so the listener can update it without any lookup of its
        // own.
        viewHolder.chkSelected.setTag(stList.get(position));

        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                FilterSearch cnt = (FilterSearch) cb.getTag();
                // The tag and stList.get(position) refer to one object, so this line and the next
                // set the same flag.
                cnt.setSelected(cb.isChecked());
                stList.get(position).setSelected(cb.isChecked());
                // The branch assigns the same value as the line above, so the item ends up
                // matching the checkbox whichever way it was toggled.
                if (cb.isChecked()) {
                    stList.get(position).setSelected(true);
                } else {
                    stList.get(position).setSelected(false);
                }
            }
        });
        viewHolder.rl_row_checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwarding the row click through performClick toggles the checkbox and runs its
                // listener, so both tap targets update the item by one path.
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
