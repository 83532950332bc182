/*
 * Lists FilterSearch items as checkbox rows and writes each row's checked state straight back into
 * the item. Binding sets every checkbox from isSelected. A click on the checkbox, or anywhere on
 * the row, updates the matching item. getFilterist then returns the same list, so the caller reads
 * the user's choices from the items themselves.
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

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    Context context;
    private List<FilterSearch> stList;


    public FilterAdapter(Context mcontext, List<FilterSearch> stList) {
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

        // The title is lowercased before Utility.camelCase is applied, so the case it arrives in
        // from the data does not matter. A null title throws here.
        viewHolder.tvName.setText(Utility.camelCase(filterSearch.getTitle().toLowerCase()));

        viewHolder.chkSelected.setChecked(filterSearch.isSelected());
        // The bound item is stored as the checkbox tag, so the click handler can reach it through
        // the view itself.
        viewHolder.chkSelected.setTag(stList.get(position));

        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                FilterSearch cnt = (FilterSearch) cb.getTag();
                // The tag holds the same object as stList.get(position) from this bind, so this
                // line and the next update one item.
                cnt.setSelected(cb.isChecked());
                stList.get(position).setSelected(cb.isChecked());
            }
        });
        viewHolder.rl_row_checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A row click goes through performClick, which toggles the checkbox and runs its
                // listener. The item is therefore updated the same way as a direct tap on the box.
                viewHolder.chkSelected.performClick();

            }
        });
    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    /**
     * Returns the live list, not a copy, with every selection made in the rows.
     */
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
