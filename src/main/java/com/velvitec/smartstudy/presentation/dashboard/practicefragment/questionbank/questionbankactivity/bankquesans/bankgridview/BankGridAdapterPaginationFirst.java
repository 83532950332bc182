/*
 * Outer adapter with one row per page ("collection") of questions. Each row shows a header with
 * the page number, a nested four-column grid built by BankGridAdapterPaginationSecond from that
 * page's list, and a save button. The button's text and look depend on a database value for the
 * page, read from the chapter table or the question-type table as isChapter decides. Only the row
 * at selectedSectionIndex passes on the selected question index, so one cell at most is
 * highlighted. Taps on the save button go to an optional listener along with the button itself.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.bankgridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.QuestionBankDBController;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankGridAdapterPaginationFirst extends RecyclerView.Adapter<BankGridAdapterPaginationFirst.DataObjectHolder> {

    private Context context;
    private List<LstQuestionBank> questionList;
    /**
     * Maps a page number to that page's questions; rows look up their key through pagesHeader.
     */
    HashMap<Integer, ArrayList<LstQuestionBank>> bankListHashMap;
    /**
     * Row position to page key; it needs at least as many entries as the map has, since the row
     * count is the map size.
     */
    List<Integer> pagesHeader;
    private onQuestionPageIndexClickListener mItemPageIndexClickListener;
    /**
     * Replaced on every bind, so it holds only the inner adapter of the row bound last.
     */
    BankGridAdapterPaginationSecond gridAdapterPaginationSecond;
    String chapterName;
    String chapterID;
    String subjectID;
    /**
     * "1" picks the chapter table query, and any other value the question-type table; it must not
     * be null.
     */
    String isChapter;
    int selectedSectionIndex;
    int selectedQuestionIndex;

    public BankGridAdapterPaginationFirst(Context c, HashMap<Integer, ArrayList<LstQuestionBank>> bankListHashMap, List<Integer> pagesHeader, String chapterNameNew, String chapterID, String subjectID, String isChapter, int selectedSectionIndex, int selectedQuestionIndex) {
        this.context = c;
        this.bankListHashMap = bankListHashMap;
        this.pagesHeader = pagesHeader;
        this.chapterName = chapterNameNew;
        this.chapterID = chapterID;
        this.subjectID = subjectID;
        this.isChapter = isChapter;
        this.selectedSectionIndex = selectedSectionIndex;
        this.selectedQuestionIndex = selectedQuestionIndex;
    }

    public void setOnQuesPageIndexClick(onQuestionPageIndexClickListener itemPageIndexClickListener) {
        this.mItemPageIndexClickListener = itemPageIndexClickListener;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private RelativeLayout relativeLayout;
        private TextView tvTopicHeader;
        private Button btnSave;
        private Drawable btnSaveBackground;


        private RecyclerView rvQuestionsGridRow;

        public DataObjectHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            rvQuestionsGridRow = itemView.findViewById(R.id.rvQuestionsGridRow);
            tvTopicHeader = itemView.findViewById(R.id.tvTopicHeader);
            btnSave = itemView.findViewById(R.id.btnSave);
            // The layout's original background is stored once, so a bind can restore it on a
            // recycled holder that was given the green filled one.
            btnSaveBackground = btnSave.getBackground();

        }
    }

    public interface onQuestionPageIndexClickListener {
        void onQuestionPageIndexClick(View v, int position, Button button);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_page_first, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // Header is the collection string plus the page key, for example key 3 gives "<collection>
        // 3".
        holder.tvTopicHeader.setText(context.getResources().getString(R.string.collection) + " " + String.valueOf(pagesHeader.get(position)));
        // Each bind gives a new four-column layout manager to the nested grid.
        holder.rvQuestionsGridRow.setLayoutManager(new GridLayoutManager(context, 4));
        holder.rvQuestionsGridRow.setHasFixedSize(true);

        // With selectedSectionIndex 2 and selectedQuestionIndex 5, row 2 gets (2, 5) and its cell
        // 5 is highlighted, while row 0 gets (0, -1) and no cell matches -1.
        if (position == selectedSectionIndex)
            gridAdapterPaginationSecond = new BankGridAdapterPaginationSecond(context, bankListHashMap.get(pagesHeader.get(position)), chapterName, selectedSectionIndex, selectedQuestionIndex);
        else
            gridAdapterPaginationSecond = new BankGridAdapterPaginationSecond(context, bankListHashMap.get(pagesHeader.get(position)), chapterName, position, -1);

        holder.rvQuestionsGridRow.setAdapter(gridAdapterPaginationSecond);

        // Holds the database value for this page's page_index; 0 selects the offline styling.
        int addedCount = 0;

        if (isChapter.equals("1")) {
            addedCount = Integer.valueOf(QuestionBankDBController.getInstance(context).getMaxPagesValues("table_ques_answer", "page_index", pagesHeader.get(position), chapterID, subjectID, isChapter));
        } else {
            addedCount = Integer.valueOf(QuestionBankDBController.getInstance(context).getMaxPagesValuesQuestionType("table_ques_type_ques_answer", "page_index", pagesHeader.get(position), chapterID, subjectID, isChapter));
        }

        // Text, colour and background are all set in both branches, so a recycled row never shows
        // the other state's styling.
        if (addedCount == 0) {
            holder.btnSave.setText(context.getResources().getString(R.string.save_offline));
            holder.btnSave.setTextColor(Color.parseColor("#02C386"));
            holder.btnSave.setBackground(holder.btnSaveBackground);
        } else {
            holder.btnSave.setText(context.getResources().getString(R.string.save_online));
            holder.btnSave.setTextColor(Color.parseColor("#FFFFFF"));
            holder.btnSave.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        }


        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemPageIndexClickListener != null) {
                    // The button is passed on so the listener can restyle it after a save.
                    mItemPageIndexClickListener.onQuestionPageIndexClick(view, position, holder.btnSave);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the number of pages in the map.
        return bankListHashMap.size();
    }
}
