/*
 * Shows CityAndSchoolSearch entries as rows with a name and a checkbox, and lets one entry be
 * chosen at a time. The choice is stored as the chosen item's id in lastCheckedPosition. A
 * checkbox click records that id and asks RecyclerView to rebind every row, and each bind checks
 * only the rows whose id matches. A click anywhere on a row's container is forwarded to its
 * checkbox. Every choice hides the soft keyboard, which casts the context to Activity, and
 * choosing an entry of type "city" also opens ChooseSearchBySchoolActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.ChooseSearchBySchoolActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model.CityAndSchoolSearch;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class SearchSchoolAndCityAdapter extends RecyclerView.Adapter<SearchSchoolAndCityAdapter.ViewHolder> {
    private List<CityAndSchoolSearch> stList;
    /**
     * Holds an item id, not an adapter position, despite the name; -1 means nothing is chosen as
     * long as no item has id -1. Example: clicking the row with id 7 stores 7, and after the
     * rebind only rows with id 7 are checked.
     */
    private int lastCheckedPosition = -1;
    Context context;

    public SearchSchoolAndCityAdapter(Context context, List<CityAndSchoolSearch> schoolSerach) {
        super();
        this.stList = schoolSerach;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_city_school, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CityAndSchoolSearch CityAndSchoolSearch = stList.get(position);
        holder.tvName.setText(CityAndSchoolSearch.getName());

        // Set in both branches because a recycled holder keeps the checked state of whatever row
        // it showed before.
        if (CityAndSchoolSearch.getId() == (lastCheckedPosition)) {
            holder.chkSelected.setChecked(true);
        } else {
            holder.chkSelected.setChecked(false);
        }
        holder.chkSelected.setTag(stList.get(position));
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                lastCheckedPosition = CityAndSchoolSearch.getId();
                // Rebinds every row so the previously checked one is unchecked and the rows whose
                // id equals the new value are checked.
                notifyItemRangeChanged(0, stList.size());
                Utility.hideSoftKeyboard((Activity) context); // Method to call to hide keyboard

                // The type is compared with equals on the item's value, so it must be non-null;
                // entries of any other type only record the choice.
                if (CityAndSchoolSearch.getType().equals("city")) {
                    context.startActivity(new Intent(context, ChooseSearchBySchoolActivity.class));

                }

            }
        });
        holder.rl_row_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the checkbox's own listener, so a tap on the row gives the
                // same selection, rebind and navigation as a tap on the box.
                holder.chkSelected.performClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return stList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvEmailId;
        public CityAndSchoolSearch singleFilter;
        public CheckBox chkSelected;
        public RelativeLayout rl_row_checkbox;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tvName = (TextView) itemLayoutView
                    .findViewById(R.id.tvName);
            chkSelected = (CheckBox) itemLayoutView
                    .findViewById(R.id.chkSelected);
            rl_row_checkbox = (RelativeLayout) itemLayoutView
                    .findViewById(R.id.rl_row_checkbox);

        }
    }

    /**
     * Returns the same list the adapter displays, so edits made through it change the rows once
     * the adapter is notified.
     */
    public List<CityAndSchoolSearch> getFilterist() {
        return stList;
    }
}
