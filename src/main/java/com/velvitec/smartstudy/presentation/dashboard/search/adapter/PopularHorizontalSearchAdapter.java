/*
 * Shows the most searched questions as cards. Each card shows the decoded question prefixed with
 * "Q. ", the subject name, and a "Searched N times" count. The subject label takes a colour chosen
 * by the row's position, used both as its background tint and its text colour. Tapping a card logs
 * an analytics event and opens QuestionDetails with the question and answer.
 */
package com.velvitec.smartstudy.presentation.dashboard.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.search.QuestionDetails;
import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

/**
 * This class is used to show the most searched questions
 */
public class PopularHorizontalSearchAdapter extends RecyclerView.Adapter<PopularHorizontalSearchAdapter.ViewHolder> {

    Context context;
    private List<OcrResult> popularsearchQuestionList;

    public PopularHorizontalSearchAdapter(Context context, List<OcrResult> actorList) {
        this.context = context;
        this.popularsearchQuestionList = actorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_popular_search_new , parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OcrResult ocrResult = popularsearchQuestionList.get(position);
        // The description is decoded from HTML twice, so escaped markup is rendered rather than
        // shown literally.
        holder.tx_question.setText("Q. "+Html.fromHtml(Html.fromHtml(ocrResult.getQuestionDescription()).toString()));
        holder.tvSubName.setText(ocrResult.getSubjectName());
        holder.tvSearchCount.setText("Searched "+(String.valueOf(ocrResult.getSearchCount())+" times"));

        // Utility.getColorCode picks the colour from the row position, so a question's colour
        // changes if its position changes.
        int col = Utility.getColorCode(context, position);
        holder.tvSubName.setBackgroundTintList(ColorStateList.valueOf(col));
        holder.tvSubName.setTextColor(ColorStateList.valueOf(col));

        // The event uses "Search Screen" as both category and action. The item is read again from
        // the list at the captured position, not from the ocrResult bound above.
        holder.rr_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String screenEvent = "Search Screen";
                AnalyticsUtil.getInstance().trackEvent(screenEvent, screenEvent, null);
                Intent newUserIntent = new Intent(context, QuestionDetails.class);
                newUserIntent.putExtra("question", popularsearchQuestionList.get(position).getQuestionDescription());
                newUserIntent.putExtra("answer", popularsearchQuestionList.get(position).getQuestionAnswer());
                context.startActivity(newUserIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return popularsearchQuestionList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tx_question, tvSubName, tvViews, tvSearchCount;
        private RelativeLayout rr_mainLayout;

        /**
         * tvViews is looked up but nothing in this adapter sets it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.tx_question = itemView.findViewById(R.id.tvQuestion);
            this.tvSubName = itemView.findViewById(R.id.tvSubName);
            this.tvViews = itemView.findViewById(R.id.tvViews);
            this.rr_mainLayout = itemView.findViewById(R.id.rr_mainLayout);
            this.tvSearchCount = itemView.findViewById(R.id.tvSearchCount);
        }
    }
}
