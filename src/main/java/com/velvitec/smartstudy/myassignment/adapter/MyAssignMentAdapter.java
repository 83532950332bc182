/*
 * Shows one row per assignment with its subject, the creator's name and a status label. The
 * label's text and colours come from the integer status code. Row taps pass the tapped position to
 * the listener set through setmItemClickListener.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMentList;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class MyAssignMentAdapter extends RecyclerView.Adapter<MyAssignMentAdapter.ViewHolder> {

    Context context;
    List<RfMyAssignMentList> rfMyAssignMentLists;
    private OnSubjectClcick mItemClickListener;

    /**
     * With no listener set, row taps are ignored.
     */
    public void setmItemClickListener(OnSubjectClcick intemClickListener) {
        this.mItemClickListener = intemClickListener;
    }

    public interface OnSubjectClcick {
        void onItemSubjectClick(View v, int position);
    }

    public MyAssignMentAdapter(Context context, List<RfMyAssignMentList> rfMyAssignMentLists) {
        this.context = context;
        // Stores the caller's list as given. Its size drives getItemCount.
        this.rfMyAssignMentLists = rfMyAssignMentLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one. The stored context is used only
        // for colour lookups in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_assignment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both names pass through Utility.capitalLetterFirst before display.
        holder.tvSubjecName.setText(Utility.capitalLetterFirst(rfMyAssignMentLists.get(position).getSubjectName()));
        holder.tvName.setText(Utility.capitalLetterFirst(rfMyAssignMentLists.get(position).getCreatedbyName()));
        // Made visible on every bind because the default branch hides the label and holders are
        // recycled. Without this, a row that once held an unknown code would stay hidden.
        holder.tvStatus.setVisibility(View.VISIBLE);
        // Codes 5, 6, 7, 12, 13 and 14 set the background, text and text colour.
        // Utility.setBgColor gets the same colour for both of its colour arguments. For example,
        // code 13 gives a color_E5F9F2 background and "Submitted" in color_02C386.
        switch (rfMyAssignMentLists.get(position).getStudentHomeworkStatus()) {
            case 5:
                Utility.setBgColor(holder.ll_status, context.getResources().getColor(R.color.color_E3F3F9), context.getResources().getColor(R.color.color_E3F3F9));
                holder.tvStatus.setText("Approved");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_41ADD4));
                break;
            case 6:
                Utility.setBgColor(holder.ll_status, context.getResources().getColor(R.color.color_FCE8ED), context.getResources().getColor(R.color.color_FCE8ED));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_E52254));
                holder.tvStatus.setText("Rejected");
                break;
            case 7:
                Utility.setBgColor(holder.ll_status, context.getResources().getColor(R.color.color_FFE8E8), context.getResources().getColor(R.color.color_FFE8E8));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_FF2222));
                holder.tvStatus.setText("Pending");
                break;
            // Codes 9, 10 and 11 set only the text. The background and text colour stay as the
            // recycled view last had them.
            case 9:
                holder.tvStatus.setText("Completed");
                break;
            case 10:
                holder.tvStatus.setText("InProcess");
                break;
            case 11:
                holder.tvStatus.setText("Duplicate");
                break;
            case 12:
                Utility.setBgColor(holder.ll_status, context.getResources().getColor(R.color.color_EDF2FC), context.getResources().getColor(R.color.color_EDF2FC));
                holder.tvStatus.setText("Received");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_5381E3));
                break;
            case 13:
                Utility.setBgColor(holder.ll_status, context.getResources().getColor(R.color.color_E5F9F2), context.getResources().getColor(R.color.color_E5F9F2));
                holder.tvStatus.setText("Submitted");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_02C386));
                break;
            case 14:
                Utility.setBgColor(holder.ll_status, context.getResources().getColor(R.color.color_E8F3FF), context.getResources().getColor(R.color.color_E8F3FF));
                holder.tvStatus.setText("Re-submitted");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_198EFF));
                break;

            // Codes 1 to 4 keep the label visible but leave its text and colours unchanged. The
            // row shows whatever the holder displayed before, or the layout's own text on a fresh
            // holder.
            case 1:
            case 2:
            case 3:
            case 4:
                break;

            // Any code not listed, for example 0 or 8, hides the label.
            default:
                holder.tvStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return rfMyAssignMentLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubjecName;
        private TextView tvStatus;
        private TextView tvName;
        private LinearLayout ll_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The holder looks up its views once, when it is created. Every bind then reuses these
            // references.
            tvSubjecName = (TextView) itemView.findViewById(R.id.tvSubjecName);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes whatever getAdapterPosition returns, so the listener must map it
                        // back to rfMyAssignMentLists.
                        int position = getAdapterPosition();
                        mItemClickListener.onItemSubjectClick(v, position);
                    }
                }
            });
        }
    }
}
