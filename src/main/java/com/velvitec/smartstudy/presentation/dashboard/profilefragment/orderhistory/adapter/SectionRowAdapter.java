/*
 * Binds each CartLocalData to a row showing its subject and a price prefixed with the currency
 * string. In type 1, only the plain price is shown. Otherwise a zero percent also shows the plain
 * price, while any other percent shows the net price as the selling price. That is followed by the
 * original price struck through and an "N% OFF" label. The list is kept by reference, and its size
 * is the row count.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class SectionRowAdapter extends RecyclerView.Adapter<SectionRowAdapter.DataObjectHolder> {
    /**
     * Used here only to inflate row layouts.
     */
    private Context context;
    BottomSheetDialog dialogInternet;
    String currency;
    ArrayList<CartLocalData> cartLocalDataArrayList;
    /**
     * 1 means show plain prices and ignore any discount on the items.
     */
    private int type = 0;

    public SectionRowAdapter(Activity fragmentActivity, ArrayList<CartLocalData> cartLocalDataArrayList, int type, String currency) {
        this.context = fragmentActivity;
        this.cartLocalDataArrayList = cartLocalDataArrayList;
        this.type = type;
        this.currency = currency;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_details, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.tvRemove = (TextView) view.findViewById(R.id.tvRemove);
        dataObjectHolder.tvSubName = (TextView) view.findViewById(R.id.tvSubName);
        dataObjectHolder.tvSellPrice = (TextView) view.findViewById(R.id.tvSellPrice);
        dataObjectHolder.tvActualPrice = (TextView) view.findViewById(R.id.tvActualPrice);

        // The remove control is hidden at creation because these rows cannot be removed.
        dataObjectHolder.tvRemove.setVisibility(View.GONE);


        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        // position is always below the list size, because getItemCount reports that size.
        CartLocalData cartLocalData = cartLocalDataArrayList.get(position);
        holder.tvSubName.setText(cartLocalData.getSubject());

        // Worked example: price 500, percent 20 and net price 400 set the selling price to
        // currency + format(400). The struck original then shows currency + format(500) followed
        // by " (20.0% OFF)", since percentage is a double. The net price is read from the item,
        // not computed here.
        if (type != 1) {

            // This is an exact comparison with zero, so any nonzero percent, however small, takes
            // the discount branch.
            if (cartLocalData.getPercent() == 0) {
                // Both branches set tvActualPrice's visibility, because a recycled holder may
                // still show a struck price from an earlier discounted item.
                holder.tvActualPrice.setVisibility(View.GONE);
                holder.tvSellPrice.setText(currency + PaymentUtility.format(cartLocalData.getPrice()));
            } else {
                holder.discountedPrice = cartLocalData.getNetPrice();
                holder.tvSellPrice.setText(currency + PaymentUtility.format(holder.discountedPrice));

                holder.percentage = cartLocalData.getPercent();

                holder.tvActualPrice.setVisibility(View.VISIBLE);

                // Struck-through original price followed by the discount percentage
                holder.tvActualPrice.setText(Html.fromHtml("<del>" + currency + PaymentUtility.format(cartLocalData.getPrice()) + "</del>"
                        + " " + " (" + holder.percentage + "% OFF)"));
            }
        } else {
            // Even an item with a nonzero percent shows just its plain price in type 1.
            holder.tvActualPrice.setVisibility(View.GONE);

            holder.tvSellPrice.setText(currency + PaymentUtility.format(cartLocalData.getPrice()));
        }

    }

    @Override
    public int getItemCount() {
        return cartLocalDataArrayList.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {


        TextView tvRemove, tvSellPrice, tvActualPrice, tvSubName;
        /**
         * These values are set only in the discount branch, so after a non-discount bind they
         * still hold the previous item's values.
         */
        double discountedPrice;
        double percentage;

        public DataObjectHolder(View view) {
            super(view);
        }


    }


}
