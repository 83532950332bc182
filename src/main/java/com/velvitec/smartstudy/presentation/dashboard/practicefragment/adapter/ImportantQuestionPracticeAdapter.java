/*
 * Lists important questions as rows, each showing a subject tag coloured by its position, one
 * popularity line and the question text rendered from HTML. A row tap reports the position to
 * ImportantQuestionCallBacks.onItemClick. When isFromPractice is true the list is cut to its first
 * three items, which suits a short preview.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImportantQuestionCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class ImportantQuestionPracticeAdapter extends RecyclerView.Adapter<ImportantQuestionPracticeAdapter.ViewHolder> {

    private Context context;
    private boolean isFromPractice;
    /**
     * Kept by reference from the caller, and may be null, which getItemCount treats as empty.
     */
    private List<ImportantQuestionResponse.ImportantQuestion> importantQuestionList;
    private ArrayList<Integer> colorList = new ArrayList<>();
    ImportantQuestionCallBacks callBacks;

    public ImportantQuestionPracticeAdapter(Context context, List<ImportantQuestionResponse.ImportantQuestion> importantQuestionList, boolean isFromPractice, ImportantQuestionCallBacks callBacks) {
        this.context = context;
        this.isFromPractice = isFromPractice;
        this.callBacks = callBacks;
        this.importantQuestionList = importantQuestionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_important_practice_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImportantQuestionResponse.ImportantQuestion importantQuestion = importantQuestionList.get(position);
        // The colour depends only on position, and the same colour tints both the tag's background
        // and its text.
        int mainColor = Utility.getColorCode(context, position);
        holder.tvSubName.setBackgroundTintList(ColorStateList.valueOf(mainColor));
        holder.tvSubName.setTextColor(ColorStateList.valueOf(mainColor));
        holder.tvSubName.setText(importantQuestion.getSubjectNameDisp());
        // Checked in order: the exam count needs at least 3, then the search count and the
        // favourite count each need at least 25. For example, exam 2, search 30 and favourite 100
        // shows "Searched 30 times", because search is tested before favourite.
        if (importantQuestion.getDurmQuestionCount() >= 3) {
            holder.tvViews.setText("Asked " + Utility.convertIntToview(importantQuestion.getDurmQuestionCount()) + " times in exam");
        } else if (importantQuestion.getOcrQuestionCount() >= 25) {
            holder.tvViews.setText("Searched " + Utility.convertIntToview(importantQuestion.getOcrQuestionCount()) + " times by other students");
        } else if (importantQuestion.getFavouriteQuestionCount() >= 25) {
            holder.tvViews.setText("Marked Favourite " + Utility.convertIntToview(importantQuestion.getFavouriteQuestionCount()) + " times by other students");
        } else {
            holder.tvViews.setText("Marked as important by expert teacher");

        }

        // The HTML is converted to styled text, and the view is hidden when nothing visible
        // remains, for example when the description is "<p></p>".
        holder.tvQuestion.setText(Html.fromHtml("" + importantQuestion.getQuestionDescription()));
        if (("" + holder.tvQuestion.getText().toString()).isEmpty()) {
            holder.tvQuestion.setVisibility(View.GONE);
        } else {
            holder.tvQuestion.setVisibility(View.VISIBLE);
        }

        // Reports the position captured at bind time to the callbacks.
        holder.ll_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBacks.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows. In practice mode a list of 5 shows 3 rows, while a list of 2
        // still shows 2.
        if (importantQuestionList == null) {
            return 0;
        } else {
            if (isFromPractice && importantQuestionList.size() > 3) {
                return 3;
            } else {
                return importantQuestionList.size();
            }
        }
    }

    /**
     * Caches the row's views once per inflated row so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvQuestion;
        public TextView tvSubName;
        public TextView tvViews;
        private LinearLayout ll_mainLayout;

        public TextView tvSearchCount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvViews = itemView.findViewById(R.id.tvViews);
            ll_mainLayout = itemView.findViewById(R.id.ll_mainLayout);
            tvSearchCount = itemView.findViewById(R.id.tvSearchCount);


        }
    }

}
