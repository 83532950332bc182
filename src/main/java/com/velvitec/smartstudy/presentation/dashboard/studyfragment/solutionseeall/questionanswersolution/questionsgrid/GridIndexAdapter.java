/*
 * Feeds a RecyclerView grid with one cell per QuestionIndexModel. Each cell shows the model's
 * display index label and a favourite icon when isFavourite is nonzero. The cell whose position
 * equals selectedQuestionIndex gets a border while a section is selected. Tapping a cell stores
 * the question's index and chapter-topic ID in Preference along with the from-grid flag, and logs
 * an analytics event. It then opens QuesAnsSolutionActivity with the heading texts, IDs and hidden
 * flag given at construction, plus the tapped position and section, and finishes the hosting
 * activity, which must therefore be a QuesSolGridActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.questionsgrid;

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
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuesAnsSolutionActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

public class GridIndexAdapter extends RecyclerView.Adapter<GridIndexAdapter.DataObjectHolder> {

    private List<QuestionIndexModel> mDataArray;
    private Context context;
    private Preference preference;
    private boolean isFromGrid = false;


    private String favInfoHeading;
    private String favInfoSubHeading;
    private String favInfoDescription;
    private String chapID;
    private String textBookId;
    private onQuestionIndexClickListener mItemClickListener;

    public void setOnQuesIndexClick(onQuestionIndexClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    boolean  isHidden;
    /**
     * A value of -1 means no section is selected, which turns the highlight off for every cell.
     */
    int selectedSectionIndex;
    /**
     * Compared with the adapter position, not with the model's questionIndex.
     */
    int selectedQuestionIndex;

    public GridIndexAdapter(Context context, List<QuestionIndexModel> mDataArray, Preference preference,
                            String favInfoHeading, String favInfoSubHeading, String favInfoDescription,
                            String chapID, String textBookId,boolean isHidden, int selectedSectionIndex, int selectedQuestionIndex) {

        this.context = context;
        this.mDataArray = mDataArray;
        this.preference = preference;

        this.favInfoHeading = favInfoHeading;
        this.favInfoSubHeading = favInfoSubHeading;
        this.favInfoDescription = favInfoDescription;
        this.chapID = chapID;
        this.textBookId = textBookId;
        this.isHidden = isHidden;

        this.selectedSectionIndex = selectedSectionIndex;
        this.selectedQuestionIndex = selectedQuestionIndex;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the cell the parent's layout
        // params, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_single_cell, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        final QuestionIndexModel model = mDataArray.get(position);

        holder.qIndex.setText(model.getDisplayIndex());

        // Both branches set visibility because a recycled holder may still show the icon from an
        // earlier item.
        if (model.getIsFavourite() == 0) {
            holder.tvFav.setVisibility(View.GONE);
        } else {
            holder.tvFav.setVisibility(View.VISIBLE);
        }

        // Example: with selectedQuestionIndex 3 and selectedSectionIndex 0, only position 3 gets
        // cell_border; with section -1, every cell gets the plain rounded background. The else
        // branch resets recycled holders.
        if (position == selectedQuestionIndex && selectedSectionIndex != -1) {
            holder.relativeLayout.setBackgroundResource(R.drawable.cell_border);
        } else {
            holder.relativeLayout.setBackgroundResource(R.drawable.bg_rectangel_rounded);
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String chapterTopicID = model.getChapterTopicId();
                int questionIndex = model.getQuestionIndex();
                // Preference receives the model's questionIndex and chapterTopicId, while the
                // intent below carries the adapter position; save writes them before the next
                // screen is started.
                preference.setFromGrid(true);
                preference.setQuestionIndex(questionIndex);
                preference.setChapterTopicId(chapterTopicID);
                preference.save(context);

                AnalyticsUtil.getInstance().trackEvent("TB Grid Scrren", "TB QA Grid Index Click", null);
                Intent intent = new Intent(context, QuesAnsSolutionActivity.class);
                intent.putExtra(Constant.KEY_HEADING_TITLE, favInfoHeading);
                intent.putExtra(Constant.KEY_SUB_TITLE, favInfoSubHeading);
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                intent.putExtra(Constant.KEY_CHAPTER_ID, chapID);
                intent.putExtra(Constant.KEY_TEXTBOOK_ID, textBookId);
                intent.putExtra(Constant.KEY_HIDDEN,isHidden);
                // CLEAR_TOP removes any activities above an existing QuesAnsSolutionActivity in
                // the task, rather than stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Constant.KEY_SLECTED_QUE, position);
                intent.putExtra(Constant.KEY_SLECTED_SECTION, selectedSectionIndex);
                // After the solution screen starts, the context is cast to QuesSolGridActivity and
                // finished, so any other context type throws ClassCastException here.
                context.startActivity(intent);
                ((QuesSolGridActivity) context).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked to index into it.
        if (mDataArray != null) {
            return mDataArray.size();
        }
        return 0;
    }

    /**
     * Caches the cell's label, favourite icon and clickable container so binding avoids repeated
     * findViewById lookups.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView qIndex;
        private ImageView tvFav;
        private RelativeLayout relativeLayout;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;

            qIndex = itemView.findViewById(R.id.qIndex);
            tvFav = itemView.findViewById(R.id.tvFav);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);

        }
    }

    /**
     * Callback shape that receives the tapped view and its position; setOnQuesIndexClick stores an
     * implementation in mItemClickListener.
     */
    public interface onQuestionIndexClickListener {
        public void onQuestionClick(View caller, int position);
    }
}
