/*
 * Shows the available coupons and lets the user apply one. Each row displays a coupon's code,
 * description and terms. When the device is online, the row's apply button passes the code and
 * type to the hosting CouponListActivity through CouponCallBacks. An offline tap shows a snackbar
 * instead and sends nothing.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.coupon.CouponCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.coupon.CouponListActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CouponListResponse;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.DataObjectHolder> {
    private Context context;
    List<CouponListResponse.CouponListData> couponListData;
    CouponCallBacks onApplyCoupon;
    /**
     * The activity serves as both the inflation context and the apply listener, so only a
     * CouponListActivity can host this adapter.
     */
    public CouponAdapter(CouponListActivity context, List<CouponListResponse.CouponListData> couponListData) {
        this.context = context;
        this.couponListData=couponListData;
        this.onApplyCoupon=context;
    }

    @Override
    public CouponAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_coupon, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.tvApplyCoupon = (TextView) view.findViewById(R.id.tvApplyCoupon);
        dataObjectHolder.tvCoupaonTitle = (TextView) view.findViewById(R.id.tvCoupaonTitle);
        dataObjectHolder.tvCouponCode = (TextView) view.findViewById(R.id.tvCouponCode);
        dataObjectHolder.tvCouponDesc = (TextView) view.findViewById(R.id.tvCouponDesc);


        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(CouponAdapter.DataObjectHolder holder, int position) {
        CouponListResponse.CouponListData data=couponListData.get(position);
        holder.tvCouponCode.setText(data.getCouponCode());
        // The description view receives the terms text, while the title view receives the coupon
        // description.
        holder.tvCouponDesc.setText(data.getCouponTermCondition());
        holder.tvCoupaonTitle.setText(data.getCouponDescription());

        // The listener is replaced on each bind and captures this position's data, so a recycled
        // row applies the coupon it now shows.
        holder.tvApplyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not when the row is bound.
                if (Utility.checkInternetConnection(context)) {
                    onApplyCoupon.applyCoupon(data.getCouponCode(),data.getCouponType());
                } else {
                    Utility.showErrorSnackBar(v, context.getString(R.string.check_internet));
                }
            }
        });

    }


    /**
     * The list passed to the constructor must be non-null, since its size is read directly.
     */
    @Override
    public int getItemCount() {
        return couponListData.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvCoupaonTitle,tvCouponCode,tvCouponDesc,tvApplyCoupon;


        public DataObjectHolder(View itemView) {
            super(itemView);
        }


    }
}
