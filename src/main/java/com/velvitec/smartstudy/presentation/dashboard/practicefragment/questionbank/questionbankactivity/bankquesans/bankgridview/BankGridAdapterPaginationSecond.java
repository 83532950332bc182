/*
 * Inner grid adapter for one page of questions. Each cell shows the question's stored index, a
 * favourite icon when it is marked, and a border when it is the selected question of the selected
 * section. A tap writes the question's zero-based index and a from-grid flag to Preference, logs
 * an analytics event and opens BankQuesAnsActivity. The intent carries the question's ids and
 * texts, the tapped position and the section index, so the screen can open at that question.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.bankgridview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.BankQuesAnsActivity;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

public class BankGridAdapterPaginationSecond extends RecyclerView.Adapter<BankGridAdapterPaginationSecond.DataObjectHolder> {
    private List<LstQuestionBank> questionList;
    private Context context;
    private onQuestionIndexClickListener mItemClickListener;
    private String chapterName;
    Preference preference;
    /**
     * -1 here, or a selectedQuestionIndex of -1, means no cell in this page is highlighted.
     */
    int selectedSectionIndex;
    int selectedQuestionIndex;

    public BankGridAdapterPaginationSecond(Context c, List<LstQuestionBank> questionList, String chapterNameNew, int selectedSectionIndex, int selectedQuestionIndex) {
        this.context = c;
        this.questionList = questionList;
        this.chapterName = chapterNameNew;
        this.selectedSectionIndex = selectedSectionIndex;
        this.selectedQuestionIndex = selectedQuestionIndex;
        preference = Preference.getInstance(c);
    }

    public void setOnQuesIndexClick(onQuestionIndexClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView qIndex;
        private ImageView tvFav;
        private RelativeLayout relativeLayout;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;

            qIndex = (TextView) itemView.findViewById(R.id.qIndex);
            tvFav = (ImageView) itemView.findViewById(R.id.tvFav);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

    public interface onQuestionIndexClickListener {
        public void onQuestionClick(View v, int position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_page_second, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        final LstQuestionBank lstQuestionByChapter = questionList.get(position);

        // Shows the question's stored index and not its list position, unlike BankGridAdapter.
        holder.qIndex.setText(String.valueOf(questionList.get(position).getQuestionIndex()));

        if (lstQuestionByChapter.getIsFavourite() == 0) {
            holder.tvFav.setVisibility(View.GONE);
        } else {
            holder.tvFav.setVisibility(View.VISIBLE);
        }

        // Both values must match: with (2, 5) the cell at position 5 gets the border, and with (0,
        // -1) no position equals -1, so none does.
        if (position == selectedQuestionIndex && selectedSectionIndex != -1) {
            holder.relativeLayout.setBackgroundResource(R.drawable.cell_border);
        } else {
            // The plain background is set again so a recycled cell loses an earlier border.
            holder.relativeLayout.setBackgroundResource(R.drawable.bg_rectangel_rounded);
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preference.setFromBankGrid(true);
                // Stored zero-based, so question index 12 is saved as 11; save() is called before
                // the activity starts so it can read the values.
                preference.setQuesBankIndex(questionList.get(position).getQuestionIndex()-1);
                preference.save(context);

                AnalyticsUtil.getInstance().trackEvent("QB QA Presentation", "QB QA Grid Index Click", null);

                Intent intent = new Intent(context, BankQuesAnsActivity.class);
                // CLEAR_TOP clears the activities above an existing BankQuesAnsActivity in the
                // task, so it comes back to the front instead of being stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Constant.KEY_SUBJECT_ID, questionList.get(position).getSubjectId());
                intent.putExtra(Constant.KEY_CHAPTER_ID, questionList.get(position).getChapterId());
                intent.putExtra(Constant.KEY_CHAPTER_NAME, chapterName);
                intent.putExtra(Constant.KEY_IS_CHAPTER, questionList.get(position).getIsChapter());
                intent.putExtra(Constant.KEY_HEADING_TITLE, questionList.get(position).getFavInfoHeading());
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, questionList.get(position).getFavInfoDesc());
                intent.putExtra(Constant.KEY_QUES_TYPE_NAME, questionList.get(position).getQuesTypeName());
                intent.putExtra(Constant.KEY_QUESTION_TYPE_ID, questionList.get(position).getQuesType());

                // The position within this page and the section index go with the intent, so the
                // pair can later mark the same cell again.
                intent.putExtra(Constant.KEY_SLECTED_QUE, position);
                intent.putExtra(Constant.KEY_SLECTED_SECTION, selectedSectionIndex);
                // Read from a static field of BankGridActivity at tap time.
                intent.putExtra(Constant.KEY_HIDDEN, BankGridActivity.isHidden);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }
}
