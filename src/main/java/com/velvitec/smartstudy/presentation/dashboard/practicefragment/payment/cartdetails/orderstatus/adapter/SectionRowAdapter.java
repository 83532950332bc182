/*
 * Lists the cart items of one section, each row showing the subject name and a price in the given
 * currency. When type is not 1 and number is non-zero, number is taken as a percentage off: the
 * reduced price is shown, and the original appears struck through with a "% OFF" note. In every
 * other case only the plain price is shown. The remove control is hidden on every row.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.orderstatus.adapter;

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
    private int type = 0;
    private Context context;
    ArrayList<CartLocalData> cartLocalDataArrayList;
    /**
     * Percentage off applied to every row; 0 means no discount.
     */
    int number;
    BottomSheetDialog dialogInternet;
    String currency;

    public SectionRowAdapter(Activity context, ArrayList<CartLocalData> cartLocalDataArrayList, int number, int type, String currency) {
        this.context = context;
        this.cartLocalDataArrayList = cartLocalDataArrayList;
        this.number = number;
        this.type = type;
        this.currency = currency;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View cell = LayoutInflater.from(this.context).inflate(R.layout.row_cart_details, viewGroup, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(cell);
        dataObjectHolder.tvRemove = (TextView) cell.findViewById(R.id.tvRemove);
        dataObjectHolder.tvSubName = (TextView) cell.findViewById(R.id.tvSubName);
        dataObjectHolder.tvSellPrice = (TextView) cell.findViewById(R.id.tvSellPrice);
        dataObjectHolder.tvActualPrice = (TextView) cell.findViewById(R.id.tvActualPrice);
        // Hidden for every row, so items cannot be removed from this list.
        dataObjectHolder.tvRemove.setVisibility(View.GONE);


        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder dataObjectHolder, final int i) {
        CartLocalData cartLocalData = cartLocalDataArrayList.get(i);
        dataObjectHolder.tvSubName.setText(cartLocalData.getSubject());


        // Type 1 skips the discount entirely, whatever number holds.
        if (type != 1) {
            if (number == 0) {
                // Set to GONE explicitly because a recycled holder may still be VISIBLE from an
                // earlier discounted bind.
                dataObjectHolder.tvActualPrice.setVisibility(View.GONE);
                dataObjectHolder.tvSellPrice.setText(currency + PaymentUtility.format(cartLocalData.getPrice()));
            } else {
                // Dividing by 100.0 makes the result floating-point. Example: price 500 at 20
                // gives 500*20/100.0 = 100, so the row shows 400.
                double price = (cartLocalData.getPrice() * number) / 100.0;
                dataObjectHolder.discountedPrice = cartLocalData.getPrice() - price;
                dataObjectHolder.tvSellPrice.setText(currency + PaymentUtility.format(dataObjectHolder.discountedPrice));


                dataObjectHolder.percentage = number;

                dataObjectHolder.tvActualPrice.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the del tag into strikethrough, so for the example above the
                // row reads as 500 struck out followed by "(20% OFF)".
                dataObjectHolder.tvActualPrice.setText(Html.fromHtml("<del>" + currency + PaymentUtility.format(cartLocalData.getPrice()) + "</del>" + "  " + "(" + dataObjectHolder.percentage + "%" + " OFF)"));
            }
        } else {
            dataObjectHolder.tvActualPrice.setVisibility(View.GONE);
            dataObjectHolder.tvSellPrice.setText(currency + PaymentUtility.format(cartLocalData.getPrice()));
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return cartLocalDataArrayList.size();

    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvSubName, tvSellPrice, tvActualPrice;
        TextView tvRemove;
        /**
         * Written during a discounted bind and read within that same bind, so stale values from a
         * previous row are never displayed.
         */
        double percentage, discountedPrice;

        public DataObjectHolder(View itemView) {
            super(itemView);

        }
    }
}
