/*
 * Lists assignments on a calendar day with their subject and a coloured status label, and forwards
 * taps to a listener. Each bind writes the subject name, makes the status label visible, then
 * switches on the student homework status code. That code sets the label text and, for some codes,
 * the frame and subject colours. Taps are passed on with the adapter position through the
 * OnSubjectClcick listener set by setmItemClickListener.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMentList;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class CalenderAssignmentAdapter extends RecyclerView.Adapter<CalenderAssignmentAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so changes need
     * a notify call on this adapter.
     */
    List<RfMyAssignMentList> rfMyAssignmentLists;

    public interface OnSubjectClcick {

        void onItemSubjectClick(View view, int postion);
    }

    private OnSubjectClcick mItemClickListener;

    /**
     * Read at tap time, so it can be set after the adapter is attached; null turns taps off.
     */
    public void setmItemClickListener(OnSubjectClcick mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public CalenderAssignmentAdapter(Context context, List<RfMyAssignMentList> rfMyAssignmentLists) {
        this.context = context;
        this.rfMyAssignmentLists = rfMyAssignmentLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_calender_assignment, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The subject name is passed through Utility.capitalLetterFirst before display.
        holder.classSubjectTxt.setText(Utility.capitalLetterFirst(rfMyAssignmentLists.get(position).getSubjectName()));

               // The label is made visible before the switch, so the default branch is the only
               // place that hides it. A recycled row whose label was hidden becomes visible again
               // for any listed code.
               holder.assignmentStatusTxt.setVisibility(View.VISIBLE);
               switch (rfMyAssignmentLists.get(position).getStudentHomeworkStatus()) {
            // Codes 1 to 4 match but change nothing. The label stays visible and keeps the text
            // and colours it already had.
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                // Codes 5, 6, 7, 12, 13 and 14 follow one pattern. Utility.setBgColor gets two
                // colour resources for the frame, and the second one is also applied to the
                // subject text. For example, code 5 pairs color_ECF6FA with color_41ADD4 and turns
                // the subject text color_41ADD4.
                Utility.setBgColor(holder.frameLinLay,context.getResources().getColor(R.color.color_ECF6FA),context.getResources().getColor(R.color.color_41ADD4));
                holder.assignmentStatusTxt.setText("Assignment Approved");
                holder.classSubjectTxt.setTextColor(context.getResources().getColor(R.color.color_41ADD4));

                break;
            case 6:

                Utility.setBgColor(holder.frameLinLay,context.getResources().getColor(R.color.color_FCE8ED),context.getResources().getColor(R.color.color_E52254));
                holder.classSubjectTxt.setTextColor(context.getResources().getColor(R.color.color_E52254));
                holder.assignmentStatusTxt.setText("Assignment Rejected");
                break;
            case 7:

                Utility.setBgColor(holder.frameLinLay,context.getResources().getColor(R.color.color_FFF4F4),context.getResources().getColor(R.color.color_FF2222));
                holder.classSubjectTxt.setTextColor(context.getResources().getColor(R.color.color_FF2222));
                holder.assignmentStatusTxt.setText("Assignment Pending");
                break;
            case 9:
                // Codes 9, 10 and 11 set only the label text and leave the frame and subject
                // colours untouched.
                holder.assignmentStatusTxt.setText("Completed");
                break;
            case 10:
                holder.assignmentStatusTxt.setText("InProcess");

                break;
            case 11:

                holder.assignmentStatusTxt.setText("Duplicate");
                break;
            case 12:
                Utility.setBgColor(holder.frameLinLay,context.getResources().getColor(R.color.color_EDF2FC),context.getResources().getColor(R.color.color_5381E3));
                holder.assignmentStatusTxt.setText("Assignment Received");
                holder.classSubjectTxt.setTextColor(context.getResources().getColor(R.color.color_5381E3));
                break;
            case 13:

                Utility.setBgColor(holder.frameLinLay,context.getResources().getColor(R.color.color_F2FCF9),context.getResources().getColor(R.color.color_02C386));
                holder.assignmentStatusTxt.setText("Assignment Submitted");
                holder.classSubjectTxt.setTextColor(context.getResources().getColor(R.color.color_02C386));

                break;
            case 14:

                Utility.setBgColor(holder.frameLinLay,context.getResources().getColor(R.color.color_F3F9FF),context.getResources().getColor(R.color.color_198EFF));
                holder.assignmentStatusTxt.setText("Assignment Re-submitted");
                holder.classSubjectTxt.setTextColor(context.getResources().getColor(R.color.color_198EFF));

                break;
            default:
                // Any code not listed, such as 8 or 15, hides the status label.
                holder.assignmentStatusTxt.setVisibility(View.GONE);
                break;

        }


    }
   @Override
    public int getItemCount() {
        return rfMyAssignmentLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout frameLinLay;
        private TextView classSubjectTxt,assignmentStatusTxt;


        public ViewHolder(View itemView) {
            super(itemView);
            assignmentStatusTxt = itemView.findViewById(R.id.assignmentStatusTxt);
            classSubjectTxt = itemView.findViewById(R.id.classSubjectTxt);
            frameLinLay = itemView.findViewById(R.id.frameLinLay);

            // The whole item is clickable. The listener gets getAdapterPosition() as is, which is
            // RecyclerView.NO_POSITION (-1) once the row is no longer bound.
            itemView.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubjectClick(view, getAdapterPosition());

                }

            });




        }
    }
}
