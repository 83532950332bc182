/*
 * Lists cart items in a RecyclerView, showing each item's sell price with an optional percentage
 * discount, and adds to cart totals kept in static fields of CartCallBackImpl that every adapter
 * of this kind shares. The constructor casts the hosting Activity to CartCallBacks. Binding writes
 * each item's percent and net price back into its CartLocalData, and binding the last position
 * reports the rounded totals through onupdateList. Tapping remove opens a bottom sheet that
 * repeats the row's price display; confirming calls onRemoveItem and zeroes both static totals.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.CartCallBackImpl;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.CartCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class PreviousPapaerAdapter extends RecyclerView.Adapter<PreviousPapaerAdapter.DataObjectHolder> {
    private Context context;
    CartCallBacks cartCallBacksAndConstants;
    ArrayList<CartLocalData>cartLocalDataArrayList;
    /**
     * Holds the most recent remove dialog; each tap on remove replaces it with a new one.
     */
    BottomSheetDialog dialogInternet;
   /**
    * Discount percentage applied to every row when type is not 1; 0 means no discount is shown.
    */
   int number;
  /**
   * A value of 1 hides discounts on every row and forces each item's percent to 0.
   */
  private int type=0;

    // The activity must implement CartCallBacks
    public PreviousPapaerAdapter(Activity context, ArrayList<CartLocalData> cartLocalDataArrayList, int number,int type) {
        this.context = context;
        // Throws ClassCastException when the Activity does not implement CartCallBacks, so a wrong
        // host fails as soon as the adapter is built.
        this.cartCallBacksAndConstants = (CartCallBacks)context;
        this.cartLocalDataArrayList = cartLocalDataArrayList;
        this.number=number;
        this.type=type;



    }

    // Create new views (invoked by the layout manager)
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_cart_details, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        // Row views are looked up once per holder, so binding only sets text and visibility on
        // recycled rows.
        dataObjectHolder.tvRemove=view.findViewById(R.id.tvRemove);
        dataObjectHolder.tvSubName=view.findViewById(R.id.tvSubName);
        dataObjectHolder.tvSellPrice=view.findViewById(R.id.tvSellPrice);
        dataObjectHolder.tvActualPrice=view.findViewById(R.id.tvActualPrice);

        return dataObjectHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final CartLocalData cartLocalData = cartLocalDataArrayList.get(position);
        holder.tvSubName.setText(cartLocalData.getSubject());
        if (cartLocalData.getCurrency().equalsIgnoreCase(Constant.INR)) {
            holder.currency = context.getString(R.string.Rs);
        }else {
            holder.currency = "$";
        }
        if(type!=1) {
            if (number == 0) {
                holder.tvActualPrice.setVisibility(View.GONE);
                holder.tvSellPrice.setText(holder.currency +PaymentUtility.format(cartLocalData.getPrice()));
            } else {
                // The discount is price times number over 100: a price of 200 with number 10 gives
                // a=2000, c=20 and a discounted price of 180.
                double a = cartLocalData.getPrice()*number;
                double c = a/100.0;
                holder.discountedPrice=cartLocalData.getPrice()-c;
                holder.tvSellPrice.setText(holder.currency + PaymentUtility.format(holder.discountedPrice));
                holder.percentage = number;
                holder.tvActualPrice.setVisibility(View.VISIBLE);
                // The struck-out price joins the raw price rather than the formatted one, and
                // because percentage is a double the label reads like 10.0% OFF.
                holder.tvActualPrice.setText(Html.fromHtml("<strike>" + holder.currency +cartLocalData.getPrice() + "</strike>  (" + holder.percentage + "% " + "OFF)"));

            }
        }else{
            holder.tvActualPrice.setVisibility(View.GONE);
            holder.tvSellPrice.setText(holder.currency +PaymentUtility.format(cartLocalData.getPrice()));
        }
        // the order sends each item's default discount and net price as shown here
        // an item's percent is unset until its first bind, so each item adds to the totals once
        boolean counted = cartLocalData.getPercent() != null;
        cartLocalData.setPercent(type != 1 ? (double) number : 0);
        // Net price uses the percent just stored: a price of 200 at 10 percent gives
        // round(200*90/100)=180; with type 1 the percent is 0 and net equals price.
        cartLocalData.setNetPrice(PaymentUtility.round(cartLocalData.getPrice() * (100 - cartLocalData.getPercent()) / 100.0));
        // calculate total price; every section's adapter adds to the same totals
        if (!counted) {
            CartCallBackImpl.TOTAL_PRICE = CartCallBackImpl.TOTAL_PRICE + cartLocalData.getPrice();
            // Adds only the discount amount, for example 20 for a price of 200 at 10 percent.
            CartCallBackImpl.TOTAL_DEFAULT_DISCOUNT = CartCallBackImpl.TOTAL_DEFAULT_DISCOUNT + cartLocalData.getPrice() * cartLocalData.getPercent() / 100.0;
        }
        //show dialog
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener reads the holder's fields when it is tapped, so the dialog gets
                // whatever this holder last stored.
                showRemoveAlert(cartLocalData,number,holder.percentage,holder.discountedPrice,holder.currency);
            }
        });
        // final update
        if(position==cartLocalDataArrayList.size()-1) {
            // The parent gets the summed totals only when the last position is bound.
            cartCallBacksAndConstants.onupdateList(PaymentUtility.round(CartCallBackImpl.TOTAL_PRICE),PaymentUtility.round(CartCallBackImpl.TOTAL_DEFAULT_DISCOUNT));
        }
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return cartLocalDataArrayList.size();
    }




    /**
     * Holds the row views plus per-row display values that onBindViewHolder computes and the
     * remove dialog reuses.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder
    {
        TextView tvRemove,tvSubName,tvSellPrice,tvActualPrice;
        double percentage;
        String currency;
        double discountedPrice;


     public DataObjectHolder(View itemView) {
            super(itemView);

        }

    }
    /*
     * alert dialog for removed item
     * */
    private void showRemoveAlert(final CartLocalData cartLocalData, int number, double percentage, double discountedPrice, String currency) {
        // A new sheet is built on every tap and kept in dialogInternet so the button listeners
        // below can dismiss it.
        dialogInternet = new BottomSheetDialog(context);
        dialogInternet.setContentView(R.layout.dailog_remove_coupon_popup);
        ImageView imBack = dialogInternet.findViewById(R.id.im_back);
        Button btnRemove = dialogInternet.findViewById(R.id.btnRemove);
        Button btnCancel = dialogInternet.findViewById(R.id.btnCancel);
        TextView tvSubName = dialogInternet.findViewById(R.id.tvSubName);
        TextView tvSellPrice = dialogInternet.findViewById(R.id.tvSellPrice);
        TextView tvActualPrice = dialogInternet.findViewById(R.id.tvActualPrice);
        tvSubName.setText(cartLocalData.getSubject());
        // The discount is shown in the dialog only if type is not 1 and this holder has stored a
        // nonzero discounted price.
        if (type != 1 && discountedPrice != 0) {
            tvSellPrice.setText(currency + PaymentUtility.format(discountedPrice));
            tvActualPrice.setVisibility(View.VISIBLE);
            tvActualPrice.setText(Html.fromHtml("<del>" + currency +PaymentUtility.format(cartLocalData.getPrice()) + "</del>  (" + percentage + "% " + "OFF)"));
        }else {
            tvActualPrice.setVisibility(View.GONE);
            tvSellPrice.setText(currency + PaymentUtility.format(cartLocalData.getPrice()));
        }




        dialogInternet.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel delegates to the back icon's listener; that listener is set below but
                // only runs on a click, so both buttons close the sheet the same way.
                imBack.performClick();
            }
        });

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInternet.dismiss();
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartCallBacksAndConstants.onRemoveItem(cartLocalData);
                dialogInternet.dismiss();
                // Both static totals are cleared after the host is told of the removal; on later
                // binds, only items whose percent is still unset add to them.
                CartCallBackImpl.TOTAL_PRICE = 0;
                CartCallBackImpl.TOTAL_DEFAULT_DISCOUNT = 0;


            }
        });

    }

}
