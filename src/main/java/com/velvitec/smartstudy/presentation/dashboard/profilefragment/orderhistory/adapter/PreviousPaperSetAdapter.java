/*
 * Lists a fixed three rows inflated from row_cart_details, with no backing data.
 * onCreateViewHolder hides the remove view in each row. Binding attaches a tap handler to it that
 * calls showRemoveAlert. That method builds a bottom-sheet confirmation from
 * dailog_remove_coupon_popup, and every one of its buttons just dismisses it.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PreviousPaperSetAdapter extends RecyclerView.Adapter<PreviousPaperSetAdapter.DataObjectHolder> {
    private Context context;
    /**
     * Holds the sheet most recently built by showRemoveAlert. Each call replaces it, and the
     * dismiss handlers act through this field, so they close whichever sheet was created last.
     */
    BottomSheetDialog dialogInternet;

    public PreviousPaperSetAdapter(Context context) {
        this.context = context;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_details, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.tvRemove = (TextView) view.findViewById(R.id.tvRemove);

        // The remove view is hidden once at creation, and binding does not change its visibility.
        dataObjectHolder.tvRemove.setVisibility(View.GONE);


        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        // Attaching the handler on each bind replaces the one from the holder's previous position.
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRemoveAlert();
            }
        });


    }

    private void showRemoveAlert() {
        dialogInternet = new BottomSheetDialog(context);
        // Views are looked up only after setContentView. If the layout lacks one of these ids, the
        // lookup returns null and setting its listener throws.
        dialogInternet.setContentView(R.layout.dailog_remove_coupon_popup);
        ImageView im_back = dialogInternet.findViewById(R.id.im_back);
        Button btnRemove = dialogInternet.findViewById(R.id.btnRemove);
        Button btnCancel = dialogInternet.findViewById(R.id.btnCancel);
        // Listeners attached after show() still take effect, because taps are dispatched on the UI
        // thread after this method returns.
        dialogInternet.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel forwards to the back icon's handler, so both close the sheet the same
                // way.
                im_back.performClick();
            }
        });
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInternet.dismiss();
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming only dismisses the sheet; no row is removed, and the count stays
                // three.
                dialogInternet.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows regardless of any data.
        return 3;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {


        TextView tvRemove;

        public DataObjectHolder(View view) {
            super(view);
        }


    }


}
