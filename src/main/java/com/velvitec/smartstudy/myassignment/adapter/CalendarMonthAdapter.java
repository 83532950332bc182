/*
 * Lists months in a picker and highlights the one that matches a given formatted month string. The
 * adapter is built with the list and the currently chosen month text. Each bind compares the
 * item's formatted date with that text. A tap hands both the item's raw date and its formatted
 * date to the listener set through setOnMonthItemClickListener.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.model.CalenderMonthModel;

import java.util.ArrayList;

public class CalendarMonthAdapter extends RecyclerView.Adapter<CalendarMonthAdapter.CalendarMonthAdapterVH> {
    private ArrayList<CalenderMonthModel> calenderMonthModelArrayList;
    private OnCalenderMonthItemClickListener onCalenderMonthItemClickListener;
    private Context context;
    /**
     * Formatted text of the selected month, fixed at construction. It is compared by exact string
     * equality with getFormatDate(), so both must use the same format for any row to be
     * highlighted.
     */
    private String month;

    public CalendarMonthAdapter(Context context, ArrayList<CalenderMonthModel> calenderMonthModelArrayList, String month) {
        this.context = context;
        this.calenderMonthModelArrayList = calenderMonthModelArrayList;
        this.month=month;
    }

    @Override
    public CalendarMonthAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_calender_month_popup, parent, false);
        return new  CalendarMonthAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(final  CalendarMonthAdapterVH holder, int position) {


        CalenderMonthModel calenderMonthModel=calenderMonthModelArrayList.get(position);
        holder.monthTxt.setText(calenderMonthModel.getFormatDate());


        // Both branches set a colour, which resets rows recycled from a highlighted position. If
        // the list holds duplicate formatted dates, every matching row turns blue.
        if (calenderMonthModel.getFormatDate().equals(month)) {
            holder.monthTxt.setTextColor(context.getResources().getColor(R.color.color_blue));
              }else {
            holder.monthTxt.setTextColor(context.getResources().getColor(R.color.color_3A5077));

        }
    }

    @Override
    public int getItemCount() {
        return calenderMonthModelArrayList.size();
    }


    class CalendarMonthAdapterVH extends RecyclerView.ViewHolder {

        TextView monthTxt;

        CalendarMonthAdapterVH(View view) {
            super(view);
            monthTxt = view.findViewById(R.id.monthTxt);


            // The whole row is clickable. The item is read from the list at tap time by its
            // current adapter position. The listener receives that row's raw date first and its
            // formatted date second.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCalenderMonthItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {


                        onCalenderMonthItemClickListener.onCalenderMonthItemClickedListener(calenderMonthModelArrayList.get(getAdapterPosition()).getDate(),calenderMonthModelArrayList.get(getAdapterPosition()).getFormatDate());

                    }
                }
            });

        }
    }

    /**
     * The click handler reads this field on each tap, so it can be set after the adapter is
     * attached; null turns taps off.
     */
    public void setOnMonthItemClickListener(OnCalenderMonthItemClickListener listener) {
        this.onCalenderMonthItemClickListener = listener;
    }

    public interface OnCalenderMonthItemClickListener {
        void onCalenderMonthItemClickedListener(String s, String str);
    }
}
