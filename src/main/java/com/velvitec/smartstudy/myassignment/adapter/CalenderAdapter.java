/*
 * Draws a calendar grid with header cells at the top and day cells below, marks selected dates,
 * and lets the user pick only today or earlier days. Each bind chooses between the header and day
 * layouts inside the same row view by position. It then styles a day by its model type and lets
 * the selectedDate map override that style. On tap, the ViewHolder parses today's date and the
 * item's date with the same yyyy-MM-dd pattern. It calls the listener only when the item is not
 * later than today; a later date gets a toast instead.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.model.CalenderModel;
import com.velvitec.smartstudy.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.CalenderAdapterVH> {
    private ArrayList<CalenderModel> calenderModelArrayList;
    private OnCalenderItemClickListener onCalenderItemClickListener;
    private Context context;
    /**
     * Marks selected dates: a key counts as selected only when its value is non-null. The
     * constructor replaces the initial empty map with the caller's map, held by reference, so the
     * caller can change it and notify the adapter to redraw.
     */
    HashMap<String,String> selectedDate=new HashMap<>();

    public CalenderAdapter(Context context, ArrayList<CalenderModel> calenderModelArrayList,HashMap<String,String> selectedDate) {
        this.context = context;
        this.calenderModelArrayList = calenderModelArrayList;
        this.selectedDate=selectedDate;
    }

    @Override
    public CalenderAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_calender, parent, false);
        return new CalenderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(final CalenderAdapterVH holder, int position) {


        CalenderModel calenderModel=calenderModelArrayList.get(position);


       // the first row holds the header cells
       if(position < 7){
           // Both visibilities are set on every bind because the same view can be recycled between
           // header and day positions. Positions 0 to 6 take the header layout and show the month
           // text.
           holder.monthRelLay.setVisibility(View.VISIBLE);
           holder.parenLinLay.setVisibility(View.GONE);
           holder.monthTxt.setText(calenderModel.getCalenderMonth());
       }
       else {
           holder.parenLinLay.setVisibility(View.VISIBLE);
           holder.monthRelLay.setVisibility(View.GONE);
           holder.dayTxt.setText(calenderModel.getDays());
           // types 1 and 3 set the white circle background; type 2 clears the background
           switch (calenderModel.getType()){
               // Types other than 1, 2 and 3 change neither the background nor the text colour.
               case 1:
                   holder.dayTxt.setTextColor(context.getResources().getColor(R.color.grey_color_calendar));
                   holder.parenLinLay.setBackgroundResource(R.drawable.bg_circular_white);
                   Utility.setBgWithOutStrokeColor(holder.dotLinLay, context.getResources().getColor(R.color.white));
                   break;
               case 2:
                   holder.parenLinLay.setBackgroundResource(0);
                   holder.dayTxt.setTextColor(context.getResources().getColor(R.color.gray_solid));
                   Utility.setBgWithOutStrokeColor(holder.dotLinLay, context.getResources().getColor(R.color.white));
                   break;
               case 3:
                   holder.parenLinLay.setBackgroundResource(R.drawable.bg_circular_white);
                   holder.dayTxt.setTextColor(context.getResources().getColor(R.color.gray_solid));
                   Utility.setBgWithOutStrokeColor(holder.dotLinLay, context.getResources().getColor(R.color.white));
                   break;
           }

           // Runs after the type switch so that selection wins. For example, a type-1 day found in
           // selectedDate ends with the blue circle and white text instead of the white circle and
           // grey text. The lookup is by getDate(), so keys must use the same string form as the
           // model dates.
           if(selectedDate.get(calenderModel.getDate())!=null){
               holder.parenLinLay.setBackgroundResource(R.drawable.bg_circular_blue);
               Utility.setBgWithOutStrokeColor(holder.dotLinLay, context.getResources().getColor(R.color.white));
               holder.dayTxt.setTextColor(context.getResources().getColor(R.color.white));
           }
       }
    }



    /**
     * Formats the current time as yyyy-MM-dd in the US locale and returns true only on an exact
     * string match with the argument. A null argument returns false. It also prints the current
     * time to standard output.
     */
    Boolean matchCurrentDate(String str){

        if(str!=null) {
            Date currentTime = Calendar.getInstance().getTime();

            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate = df.format(currentTime);
            if (formattedDate.equals(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return calenderModelArrayList.size();
    }


    class CalenderAdapterVH extends RecyclerView.ViewHolder {

        TextView monthTxt, dayTxt;
        RelativeLayout parenLinLay,monthRelLay;
        LinearLayout dotLinLay;

        CalenderAdapterVH(View view) {
            super(view);
            monthTxt = view.findViewById(R.id.monthTxt);
            monthRelLay = view.findViewById(R.id.monthRelLay);
            dayTxt = view.findViewById(R.id.dayTxt);
            parenLinLay = view.findViewById(R.id.parenLinLay);
            dotLinLay = view.findViewById(R.id.dotLinLay);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCalenderItemClickListener != null) {

                        // The pattern has no time part, so both dates parse to midnight of the
                        // same day, and equality means the same calendar day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        try {

                                 // Returns before any list access when the row is no longer bound,
                                 // which would otherwise read index -1.
                                 if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                     return;
                                 }
                                 // Today's date comes from Utility as a string and is parsed back
                                 // with the same pattern, so both sides are compared as Date
                                 // values.
                                 Date date1 = sdf.parse(Utility.getCurrentDateIn_YYYY_MM_DD());
                                Date date2 = sdf.parse(calenderModelArrayList.get(getAdapterPosition()).getDate());
                                // only today or past dates can be picked
                                if (date1.after(date2))
                                    {
                                        // Today is after the item's date, so the item is in the
                                        // past and its date string is passed on unchanged.
                                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                                            onCalenderItemClickListener.onCalenderItemClickedListener(calenderModelArrayList.get(getAdapterPosition()).getDate());
                                        }

                                    }
                                else if(date1.equals(date2)){
                                    // The two parsed dates are equal, so the item is today and is
                                    // passed on the same way.
                                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                                        onCalenderItemClickListener.onCalenderItemClickedListener(calenderModelArrayList.get(getAdapterPosition()).getDate());
                                    }
                                }
                                else
                                    {
                                        // The item's date is later than today: no callback is
                                        // made, only a short toast is shown.
                                        Toast.makeText(context,"You can not select future date", Toast.LENGTH_SHORT).show();

                                    }
                            }
                         catch (ParseException e) {
                            // A date string that does not parse with yyyy-MM-dd ends here with a
                            // stack trace, and neither a callback nor a toast follows.
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    /**
     * The click handler checks this field on every tap, so the listener can be attached after
     * binding; null turns selection off.
     */
    public void setOnCalendarItemClickListener(OnCalenderItemClickListener listener) {
        this.onCalenderItemClickListener = listener;
    }

    public interface OnCalenderItemClickListener {
        void onCalenderItemClickedListener(String s);
    }
}
