/*
 * Shows a fixed count of three identical rows, each inflated from row_cart_sections and holding a
 * nested vertical list driven by a new PreviousPaperSetAdapter. There is no backing data, so
 * binding ignores the position. Child views are looked up once per holder in onCreateViewHolder
 * and then configured on every bind. Tapping a row opens OrderDetailsActivity without extras.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.OrderDetailsActivity;

public class OrderHistoryNewAdapter extends RecyclerView.Adapter<OrderHistoryNewAdapter.DataObjectHolder> {
    /**
     * Used for inflation, for the nested layout manager and to start the details screen.
     * startActivity is called without FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity
     * context.
     */
    private Context context;

    public OrderHistoryNewAdapter(Context context) {
        this.context = context;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row correct layout params while leaving
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_sections, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);

        // Lookups happen once per holder, so recycled rows reuse these references instead of
        // searching the tree on each bind.
        dataObjectHolder.recyclerViewPreviousPapers = (RecyclerView) view.findViewById(R.id.recyclerViewPreviousPapers);

        dataObjectHolder.tvTitle = view.findViewById(R.id.tvTitle);

        dataObjectHolder.tvMsg = view.findViewById(R.id.tvMsg);


        dataObjectHolder.ll_addAnother = view.findViewById(R.id.ll_addAnother);
        dataObjectHolder.viewRow = view.findViewById(R.id.viewRow);


        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {


        // A layout manager can belong to only one RecyclerView, so each bind builds a fresh one,
        // and a recycled holder gets its nested adapter replaced.
        LinearLayoutManager previousPapaer = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recyclerViewPreviousPapers.setLayoutManager(previousPapaer);
        holder.recyclerViewPreviousPapers.setHasFixedSize(true);


        holder.previousPapaerAdapter = new PreviousPaperSetAdapter(context);
        holder.recyclerViewPreviousPapers.setAdapter(holder.previousPapaerAdapter);
        // The add-another controls and the divider in the shared row layout are hidden for order
        // history.
        holder.ll_addAnother.setVisibility(View.GONE);
        holder.viewRow.setVisibility(View.GONE);


        // Setting the listener on each bind replaces the one left from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OrderDetailsActivity.class);
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        // Fixed at three rows; since binding does not use position, all three look the same.
        return 3;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        PreviousPaperSetAdapter previousPapaerAdapter;
        RecyclerView recyclerViewPreviousPapers;
        public TextView tvTitle, tvMsg;
        private LinearLayout ll_addAnother;

        private LinearLayout linearLayoutMain;


        private View viewRow;

        public DataObjectHolder(View view) {
            super(view);
        }


    }


}
