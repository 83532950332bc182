/*
 * Binds a list of PurchaseHistory entries to rows of row_purchase_history, showing each order's
 * id, its price with a currency sign, and its formatted date. The list is held by reference, so
 * the caller owns it and must notify the adapter after changing it. Clicks on a row's details area
 * are passed, as an adapter position, to the listener set through
 * setOnRecyclerViewItemClickListener. With no listener set, clicks are ignored.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.model.PurchaseHistory;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.PaymentUtility;

import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder> {

    private List<PurchaseHistory> purchaseHistoryList;
    private onRecyclerViewItemClickListener itemClickListener;
    Context context;


    public PurchaseHistoryAdapter(Context context, List<PurchaseHistory> purchaseHistoryList) {
        this.context = context;
        this.purchaseHistoryList = purchaseHistoryList;
    }

    public void setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public PurchaseHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_purchase_history, parent, false);
        PurchaseHistoryAdapter.ViewHolder viewHolder = new PurchaseHistoryAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryAdapter.ViewHolder holder, int position) {
        // Stores the bound item in the shared purchaseHistory field, which therefore holds
        // whichever row was bound last, not necessarily a visible or clicked one.
        purchaseHistory = purchaseHistoryList.get(position);
        holder.tx_orderId.setText(purchaseHistory.getOrderId());
        // getCurrency must be non-null here. A currency matching Constant.INR, ignoring case, gets
        // the R.string.Rs prefix, and any other value gets a dollar sign, so price "499" with
        // currency "USD" shows "$499".
        if (purchaseHistory.getCurrency().equalsIgnoreCase(Constant.INR))
            holder.tx_rupies.setText(context.getResources().getString(R.string.Rs) + purchaseHistory.getPrice());
        else
            holder.tx_rupies.setText("$" + purchaseHistory.getPrice());
        // Formatting is left to PaymentUtility.getHistoryDateFormat, which receives the raw date
        // string as stored in the model.
        holder.tvDate.setText(PaymentUtility.getHistoryDateFormat(purchaseHistory.getDate()));
    }

    @Override
    public int getItemCount() {
        return purchaseHistoryList.size();
    }

    /**
     * Overwritten on every onBindViewHolder call, so it only ever reflects the most recent bind.
     */
    PurchaseHistory purchaseHistory;


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_orderId, tx_rupies, tvDate;
        private LinearLayout ll_purchase_row, linDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            tx_orderId = (TextView) itemView.findViewById(R.id.tx_orderId);
            tx_rupies = (TextView) itemView.findViewById(R.id.tx_rupies);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            linDetails = (LinearLayout) itemView.findViewById(R.id.linDetails);
            ll_purchase_row = (LinearLayout) itemView.findViewById(R.id.ll_purchase_row);
            // Only linDetails reacts to taps. The position is read at click time through
            // getAdapterPosition, so it follows items that have moved, and it can be
            // RecyclerView.NO_POSITION while a row is being removed.
            linDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnItemViewClickListner(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped row, which indexes the same list passed to the
     * constructor.
     */
    public interface onRecyclerViewItemClickListener {
        void OnItemViewClickListner(int position);
    }

}
