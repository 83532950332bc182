/*
 * Lists an assignment's questions as numbered text rows and forwards row taps to a listener set
 * from outside. The constructor keeps the caller's list, and RecyclerView asks for rows by
 * position. Each ViewHolder reads the listener field only when tapped, so the listener can be set
 * or replaced at any time after the adapter is built.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails.ResponseGetAssignmentSummaryModel;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class AssignMentDetailsAdapter extends RecyclerView.Adapter<AssignMentDetailsAdapter.ViewHolder> {
     /**
      * Held by reference, not copied. The item count and every bind read it directly, so a change
      * to the list must be followed by a notify call on this adapter.
      */
     List<ResponseGetAssignmentSummaryModel.QuestionList> rfQuestionDataLists;
     Context context;



    public interface OnClickListener {
        void onQuestionClick(View view, int position);
    }

    public OnClickListener OnQuestionClickListener;

    public void setOnQuestionClickListener(OnClickListener OnQuestionClickListener) {
        this.OnQuestionClickListener = OnQuestionClickListener;
    }

    public AssignMentDetailsAdapter(Context context, List<ResponseGetAssignmentSummaryModel.QuestionList> rfQuestionDataLists) {

        this.rfQuestionDataLists = rfQuestionDataLists;
        this.context= context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_assignment_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The label is one-based: position 0 shows as "Q.1" and position 4 as "Q.5".
        String str="Q."+(position+1);
                  SpannableStringBuilder cs =new SpannableStringBuilder(str);
                  // Html.fromHtml turns the HTML description into styled text, and String.valueOf
                  // drops the styling. The result goes through Utility.capitalLetterFirst and is
                  // joined to the label with one space; joining the builder to a string also uses
                  // only its plain text.
                  holder.tvName.setText(cs+" "+ Utility.capitalLetterFirst(String.valueOf(Html.fromHtml(rfQuestionDataLists.get(position).getQuestionDescription()))));


    }

    @Override
    public int getItemCount() {
        return rfQuestionDataLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  tvName;


        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);



            // The whole row is clickable. The listener gets getAdapterPosition() as is, which is
            // RecyclerView.NO_POSITION (-1) once the row is no longer bound to an item.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OnQuestionClickListener != null) {
                        OnQuestionClickListener.onQuestionClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }
}
