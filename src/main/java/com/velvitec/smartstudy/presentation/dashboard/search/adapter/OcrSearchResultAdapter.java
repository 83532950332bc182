/*
 * Lists the questions returned by an OCR search in a RecyclerView, one question per row. Each row
 * shows the question text decoded from HTML. Tapping a row opens QuestionDetails with that item's
 * question and answer. The list is stored by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.velvitec.smartstudy.presentation.dashboard.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.search.QuestionDetails;
import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;

import java.util.List;

/**
 * This class is used to show the questions found by an OCR search
 */
public class OcrSearchResultAdapter extends RecyclerView.Adapter<OcrSearchResultAdapter.ViewHolder> {
    String stQuestion, stAnswer;
    Context context;
    private List<OcrResult> ocrSearchResultList;

    public OcrSearchResultAdapter(Context context, List<OcrResult> actorList) {
        this.context = context;
        this.ocrSearchResultList = actorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result, parent, false));
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OcrResult ocrResult = ocrSearchResultList.get(position);

        // The description holds escaped HTML, so it is decoded twice. For example,
        // "&lt;b&gt;x&lt;/b&gt;" first becomes "<b>x</b>", and then shows as bold x.
        holder.tx_question.setText(Html.fromHtml(Html.fromHtml(ocrResult.getQuestionDescription()).toString()));

        // The extras carry the raw, undecoded description and answer, so QuestionDetails receives
        // the HTML-escaped form.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newUserIntent = new Intent(context, QuestionDetails.class);
                newUserIntent.putExtra("question", ocrResult.getQuestionDescription());
                newUserIntent.putExtra("answer", ocrResult.getQuestionAnswer());
                context.startActivity(newUserIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ocrSearchResultList.size();
    }

    /**
     * Looks up the row views once per inflated row, so each rebind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgViewIcon;
        public TextView tx_question, tx_answer;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tx_answer = (TextView) itemView.findViewById(R.id.tx_answer);
            this.tx_question = (TextView) itemView.findViewById(R.id.tx_question);
            this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);

        }
    }
}
