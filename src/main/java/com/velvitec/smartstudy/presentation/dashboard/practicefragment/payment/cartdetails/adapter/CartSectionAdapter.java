/*
 * Binds one row per cart section, each showing the section header, a nested list of that section's
 * items and an optional add-another prompt with a default-discount message. For each row, the
 * section's item count is used twice. It is checked against the stored default-discount data to
 * pick the message and discount entry. It is also compared with the local practice database to see
 * whether every item priced in the user's currency is already in the cart. The chosen discount
 * value and the adapter's type are then passed to a new PreviousPapaerAdapter for the inner list.
 * Rows are counted from the map but looked up through headerList, so both must describe the same
 * sections.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.PracticeDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.velvitec.smartstudy.utility.Preference;

import java.util.ArrayList;
import java.util.HashMap;

public class CartSectionAdapter extends RecyclerView.Adapter<CartSectionAdapter.DataObjectHolder> {
    private Activity context;
    /**
     * Maps each section header to the cart items in it. Every header in headerList is expected to
     * be a key here, since binding calls size() on the looked-up list.
     */
    HashMap<String, ArrayList<CartLocalData>> hashMap;
    ArrayList<String> headerList;
    PreviousPapaerAdapter previousPapaerAdapter;
    Preference preference;
    /**
     * Passed through unchanged to every child adapter built in onBindViewHolder.
     */
    private int type=0;
    GetDefaultDiscountResponse getDefaultDiscountResponse;
    /**
     * The default-discount data is read from preferences once, here, so later changes are not seen
     * until a new adapter is built.
     */
    public CartSectionAdapter(Activity context, HashMap<String, ArrayList<CartLocalData>> hashMap, ArrayList<String> list, int type) {
        this.context = context;
        this.hashMap = hashMap;
        this.headerList=list;
        preference=Preference.getInstance(context);
        this.type=type;
        getDefaultDiscountResponse=Preference.getDefaultDiscountData(context);
    }

    @Override
    public CartSectionAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_cart_sections, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.recyclerViewPreviousPapers = (RecyclerView) view.findViewById(R.id.recyclerViewPreviousPapers);
        dataObjectHolder.tvTitle=(TextView)view.findViewById(R.id.tvTitle);
        dataObjectHolder.tvMsg=(TextView)view.findViewById(R.id.tvMsg);
        dataObjectHolder.ll_addAnother=(LinearLayout)view.findViewById(R.id.ll_addAnother);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(CartSectionAdapter.DataObjectHolder holder, int position) {
        holder.tvTitle.setText(""+headerList.get(position));
        // Each bind sets a fresh layout manager on the nested list, because a recycled holder may
        // have served another section.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recyclerViewPreviousPapers.setLayoutManager(mLayoutManager);
        holder.recyclerViewPreviousPapers.setHasFixedSize(true);
        String msg = null;
        GetDefaultDiscountResponse.Datum datum=null;
        // Without stored discount data, msg stays null, which later hides the add-another prompt
        // for every section, and discountMonth stays 0.
        if (getDefaultDiscountResponse!=null) {
            // Both the message and the discount entry are chosen by how many items this section
            // holds.
            msg = PaymentUtility.getNextDefaultDiscountMsg(
                hashMap.get(headerList.get(position)).size(),getDefaultDiscountResponse);
            datum=PaymentUtility.getDefaultDiscountData(hashMap.get(headerList.get(position)).size(),
                    getDefaultDiscountResponse);
        }
        int discountMonth=0;
        // The section checks are separate if statements, not an else-if chain. Any later check
        // that also matches overwrites the visibility and discountMonth set by an earlier one.
        if (headerList.get(position).equals(Constant.VALUE_CART_QUESTION_BANK)) {
            // Any country other than India falls back to the USD price column.
            if(preference.getCountry().equalsIgnoreCase(Constant.INDIA)){
                // The prompt is hidden only when the cart count equals the database count for that
                // price column. For example, 3 in the cart and 3 priced gives GONE, while 2 of 3
                // gives VISIBLE.
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getQuesBankCount("priceInr")){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }else {
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getQuesBankCount("priceUsd")){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }

            if (datum!=null) {

                discountMonth=datum.getQuestionBank();
            }
        }  if (headerList.get(position).equals(Constant.COLUMN_CART_EXAM_ANALYSIS)) {
            if(preference.getCountry().equalsIgnoreCase(Constant.INDIA)){
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getAnalysisListCount("priceInr")){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }else {
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getAnalysisListCount("priceUsd")){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }

            if (datum!=null) {

                discountMonth=datum.getPatternAnalysis();
            }
        }

        if (headerList.get(position).equals(Constant.VALUE_CART_SOLVED)) {
            if(preference.getCountry().equalsIgnoreCase(Constant.INDIA)){
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getSolvedPaperCount("priceInr")){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }

            }else {
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getSolvedPaperCount("priceUsd")){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }

            if (datum!=null) {
                discountMonth=datum.getPreviousPapers();
            }
        }

        // Sample papers and worksheets query the same count method and are told apart only by the
        // key constant.
        if (headerList.get(position).equals(Constant.VALUE_CART_SAMPLE_PAPER)) {
            if(preference.getCountry().equalsIgnoreCase(Constant.INDIA)){
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getSamplePaperCount("priceInr",Constant.KEY_SAMPLE_PAPER)){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }else {
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getSamplePaperCount("priceUsd",Constant.KEY_SAMPLE_PAPER)){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }

            if (datum!=null) {
                discountMonth=datum.getSamplePapers();
            }
        }

        if (headerList.get(position).equals(Constant.VALUE_CART_WORKSHEET)) {
            if(preference.getCountry().equalsIgnoreCase(Constant.INDIA)){
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getSamplePaperCount("priceInr",Constant.KEY_WORKSHEET)){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }else {
                if (hashMap.get(headerList.get(position)).size()
                        ==PracticeDBController.getInstance(context)
                        .getSamplePaperCount("priceUsd",Constant.KEY_WORKSHEET)){
                    holder.ll_addAnother.setVisibility(View.GONE);
                }else {
                    holder.ll_addAnother.setVisibility(View.VISIBLE);
                }
            }

            // Worksheets take their discount from the same sample-paper field that sample papers
            // use.
            if (datum!=null) {
                discountMonth=datum.getSamplePapers();
            }
        }

        // A null message overrides whatever visibility the section checks chose and hides the
        // prompt.
        if (msg!=null) {
            holder.tvMsg.setText(msg);
        }else {
            holder.ll_addAnother.setVisibility(View.GONE);
        }

        // A new child adapter is built on every bind, and the field keeps only the most recently
        // bound one.
        previousPapaerAdapter = new PreviousPapaerAdapter(context,hashMap.get(headerList.get(position)),discountMonth,type);
        holder.recyclerViewPreviousPapers.setAdapter(previousPapaerAdapter);

    }

    /**
     * Counts map entries, not headerList entries, so any headers beyond the map's size are never
     * shown.
     */
    @Override
    public int getItemCount() {
        return hashMap.size();
    }

    /**
     * Its view fields are filled in onCreateViewHolder, not in this constructor.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerViewPreviousPapers;
        TextView tvTitle,tvMsg;
        LinearLayout ll_addAnother;
        public DataObjectHolder(View itemView) {
            super(itemView);
        }


    }
}
