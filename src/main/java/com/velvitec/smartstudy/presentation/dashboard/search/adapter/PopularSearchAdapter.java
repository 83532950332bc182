/*
 * Shows the most searched questions in a list, one card per question. Each card shows the
 * double-decoded question with a "Q. " prefix, the subject name, and a "Searched N times" count.
 * Its subject label is coloured by row position through Utility.getColorCode. Tapping a card logs
 * a "Popular Search Screen" analytics event and opens QuestionDetails with the item's question and
 * answer. The list is kept by reference, so the caller must notify the adapter after changing it.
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

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to show the most searched questions
 */
public class PopularSearchAdapter extends RecyclerView.Adapter<PopularSearchAdapter.ViewHolder> {
    private ArrayList<Integer> colorList = new ArrayList<>();
    private Context context;
    private List<OcrResult> popularSearchArraylist;

    public PopularSearchAdapter(Context context, List<OcrResult> actorList) {
        this.context = context;
        this.popularSearchArraylist = actorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so the rows use the theme
        // of the context passed to the constructor.
        View v = LayoutInflater.from(context).inflate(R.layout.row_popular_search_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OcrResult ocrResult = popularSearchArraylist.get(position);
        // The first decode turns escaped entities into markup, and the second renders that markup
        // as styled text.
        holder.tx_question.setText("Q. " + Html.fromHtml(Html.fromHtml(ocrResult.getQuestionDescription()).toString()));
        holder.tvSubName.setText(ocrResult.getSubjectName());
        // The count is turned into a string before joining, so an int such as 12 becomes "Searched
        // 12 times".
        holder.tvSearchCount.setText("Searched "+(String.valueOf(ocrResult.getSearchCount())+" times"));
        // The same colour goes to both the tint and the text, so the label text takes the same
        // colour as its tinted background.
        int col = Utility.getColorCode(context ,position);
        holder.tvSubName.setBackgroundTintList(ColorStateList.valueOf(col));
        holder.tvSubName.setTextColor(ColorStateList.valueOf(col));

        // The item is fetched again by the captured position at click time, instead of using the
        // ocrResult bound above.
        holder.rr_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String screenEvent = "Popular Search Screen";
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Popular Search List Click ", null);
                Intent newUserIntent = new Intent(context, QuestionDetails.class);
                newUserIntent.putExtra("question", popularSearchArraylist.get(position).getQuestionDescription());
                newUserIntent.putExtra("answer", popularSearchArraylist.get(position).getQuestionAnswer());
                context.startActivity(newUserIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return popularSearchArraylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tx_question, tvSubName, tvViews,tvSearchCount;
        private RelativeLayout rr_mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tx_question = (TextView) itemView.findViewById(R.id.tvQuestion);
            this.tvSubName = (TextView) itemView.findViewById(R.id.tvSubName);
            this.tvViews = (TextView) itemView.findViewById(R.id.tvViews);
            this.rr_mainLayout = (RelativeLayout) itemView.findViewById(R.id.rr_mainLayout);
            this.tvSearchCount = (TextView) itemView.findViewById(R.id.tvSearchCount);
        }
    }
}
