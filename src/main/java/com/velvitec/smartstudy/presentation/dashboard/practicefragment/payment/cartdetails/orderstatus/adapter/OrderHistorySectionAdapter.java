/*
 * Renders an order's cart items grouped by section, one card per section, each card holding a
 * nested list built by SectionRowAdapter. When a card is bound, its section name picks which field
 * of the stored default-discount entry applies. That entry is looked up from the number of items
 * in the section, and the resulting percentage is passed to the nested adapter along with the type
 * and currency. The discount data is read from preferences once, in the constructor. Rows index
 * headerList while the count comes from the map, so every header must be a key of the map and the
 * two must have the same size.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.orderstatus.adapter;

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
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderHistorySectionAdapter extends RecyclerView.Adapter<OrderHistorySectionAdapter.DataObjectHolder> {
    /**
     * Section name to that section's cart items; headerList gives the order in which these keys
     * are shown.
     */
    HashMap<String, ArrayList<CartLocalData>> hashMap;
    ArrayList<String> headerList;
    /**
     * Passed unchanged to every nested row adapter, where 1 makes rows show undiscounted prices.
     */
    private int type = 0;
    private Activity context;
    private String currency;
    /**
     * Null when no discount data is stored, in which case every section gets a percentage of 0.
     */
    GetDefaultDiscountResponse getDefaultDiscountResponse;


    public OrderHistorySectionAdapter(Activity context, HashMap<String, ArrayList<CartLocalData>> hashMap, ArrayList<String> strings, int type,String currency) {
        this.context = context;
        this.hashMap = hashMap;
        this.headerList = strings;
        this.type = type;
        this.currency = currency;
        getDefaultDiscountResponse = Preference.getDefaultDiscountData(context);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View cell = LayoutInflater.from(this.context).inflate(R.layout.row_cart_sections, viewGroup, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(cell);
        dataObjectHolder.recyclerViewPreviousPapers = (RecyclerView) cell.findViewById(R.id.recyclerViewPreviousPapers);
        dataObjectHolder.tvTitle = (TextView) cell.findViewById(R.id.tvTitle);
        dataObjectHolder.tvMsg = (TextView) cell.findViewById(R.id.tvMsg);
        dataObjectHolder.ll_addAnother = (LinearLayout) cell.findViewById(R.id.ll_addAnother);
        dataObjectHolder.viewRow = cell.findViewById(R.id.viewRow);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder dataObjectHolder, final int i) {
        dataObjectHolder.tvTitle.setText("" + headerList.get(i));


        // Stays 0 when there is no discount entry or the header matches none of the three section
        // names, and the row adapter treats 0 as no discount.
        int percentage = 0;

        GetDefaultDiscountResponse.Datum datum = null;
        if (getDefaultDiscountResponse != null) {
            // The section's item count is the input to the lookup, so a card with more subjects
            // can get a different discount entry than one with fewer.
            datum = PaymentUtility.getDefaultDiscountData(hashMap.get(headerList.get(i)).size(), getDefaultDiscountResponse);
        }
        if (headerList.get(i).equals(Constant.VALUE_CART_QUESTION_BANK)) {
            if (datum != null)
                percentage = datum.getQuestionBank();
        }

        if (headerList.get(i).equals(Constant.COLUMN_CART_EXAM_ANALYSIS)) {
            if (datum != null)
                percentage = datum.getPatternAnalysis();
        }

        if (headerList.get(i).equals(Constant.VALUE_CART_SOLVED)) {
            if (datum != null)
                percentage = datum.getPreviousPapers();
        }

        final int percentage1 = percentage;
        // A fresh layout manager and row adapter are set on every bind, so a recycled holder never
        // keeps rows from the section it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        dataObjectHolder.recyclerViewPreviousPapers.setLayoutManager(linearLayoutManager);
        dataObjectHolder.recyclerViewPreviousPapers.setHasFixedSize(true);

        dataObjectHolder.sectionRowAdapter = new SectionRowAdapter(context, hashMap.get(headerList.get(i)),percentage1, type,currency);
        dataObjectHolder.recyclerViewPreviousPapers.setAdapter(dataObjectHolder.sectionRowAdapter);
        // Both views stay hidden on every card, so this list only displays items and offers no add
        // action.
        dataObjectHolder.ll_addAnother.setVisibility(View.GONE);
        dataObjectHolder.viewRow.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Counts map entries, while onBindViewHolder reads headerList by position, so headerList
        // must have at least this many entries.
        return hashMap.size();

    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerViewPreviousPapers;
        public TextView tvTitle, tvMsg;
        SectionRowAdapter sectionRowAdapter;
        private LinearLayout ll_addAnother;
        private View viewRow;

        public DataObjectHolder(View itemView) {
            super(itemView);
        }
    }
}
