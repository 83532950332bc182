/*
 * Renders one section per header string, with the section title taken from headerList and its
 * items taken from hashMap under that header key. Each section's items go to a nested,
 * non-scrolling list driven by a SectionRowAdapter. The adapter passes type and currency through
 * to that inner adapter unchanged. headerList and hashMap must agree: the row count comes from the
 * map's size, but positions index headerList and its entries are used as map keys.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.utility.Preference;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderHistorySectionAdapter extends RecyclerView.Adapter<OrderHistorySectionAdapter.DataObjectHolder> {
    private Activity context;
    /**
     * Maps each header to its cart items; it is stored by reference, so later changes show only
     * after a notify call.
     */
    HashMap<String, ArrayList<CartLocalData>> hashMap;
    ArrayList<String> headerList;
    /**
     * Forwarded to each SectionRowAdapter, where 1 selects plain prices with no discount display.
     */
    private int type = 0;
    private String currency;

    public OrderHistorySectionAdapter(Activity context, HashMap<String, ArrayList<CartLocalData>> hashMap, ArrayList<String> headerList, int type, String currency) {
        this.context = context;
        this.hashMap = hashMap;
        this.headerList = headerList;
        this.type = type;
        this.currency = currency;

        // The default discount data is read from Preference once, when the adapter is built, and
        // not again on later binds.
        getDefaultDiscountResponse = Preference.getDefaultDiscountData(context);
    }

    SectionRowAdapter sectionRowAdapter;

    GetDefaultDiscountResponse getDefaultDiscountResponse;

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_sections, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);

        dataObjectHolder.recyclerViewPreviousPapers = (RecyclerView) view.findViewById(R.id.recyclerViewPreviousPapers);

        dataObjectHolder.tvTitle = view.findViewById(R.id.tvTitle);

        dataObjectHolder.tvMsg = view.findViewById(R.id.tvMsg);


        dataObjectHolder.ll_addAnother = view.findViewById(R.id.ll_addAnother);
        dataObjectHolder.viewRow = view.findViewById(R.id.viewRow);


        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        // Concatenating with "" turns the header into a String, so a null entry displays as
        // "null".
        holder.tvTitle.setText("" + headerList.get(position));

        LinearLayoutManager previousPapaer = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recyclerViewPreviousPapers.setLayoutManager(previousPapaer);
        holder.recyclerViewPreviousPapers.setHasFixedSize(true);

        // The inner list does not scroll on its own, so the outer list handles all scrolling and
        // the section shows every row.
        holder.recyclerViewPreviousPapers.setNestedScrollingEnabled(false);


        // For example, with headerList ["Maths", "Physics"], position 1 looks up "Physics" and
        // shows that list. A header missing from the map passes null, and
        // SectionRowAdapter.getItemCount then fails calling size() on it.
        holder.sectionRowAdapter = new SectionRowAdapter(context, hashMap.get(headerList.get(position)), this.type, currency);
        holder.recyclerViewPreviousPapers.setAdapter(holder.sectionRowAdapter);
        holder.ll_addAnother.setVisibility(View.GONE);
        holder.viewRow.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Since position indexes headerList, it needs at least as many entries as the map has
        // keys.
        return hashMap.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        SectionRowAdapter sectionRowAdapter;
        RecyclerView recyclerViewPreviousPapers;
        public TextView tvTitle, tvMsg;
        private LinearLayout ll_addAnother;


        private View viewRow;

        public DataObjectHolder(View view) {
            super(view);
        }


    }


}
