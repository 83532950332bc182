/*
 * Shows the questions of one paper set as numbered cells, marking favourites with an icon and
 * outlining the current question. Tapping a cell first stores the question's index in Preference.
 * It then opens SolvedQuesActivity with the subject, year, paper set and selection as extras, and
 * finishes the hosting grid screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.solvedquesgrid;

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
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.SolvedQuesActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;

import java.util.List;

public class SolvedIndexAdapter extends RecyclerView.Adapter<SolvedIndexAdapter.DataObjectHolder> {
    private Context context;
    private onQuestionIndexClickListener mItemClickListener;
    private List<QuestionIndexModel> mDataArray;
    private String yearId;
    private String subName;
    private String subId;
    private String favInfoHeading;
    private String favInfoDescription;
    boolean isHidden;
    /**
     * Set by SolvedGridAdapter to the position of the row holding this grid; selectedQuestionIndex
     * is that row's selected cell, or -1 for none.
     */
    int selectedSectionIndex, selectedQuestionIndex;

    public SolvedIndexAdapter(Context ctx, List<QuestionIndexModel> questionIndexList, String yearId, String subId, String favInfoHeading,
                              String favInfoDescription, String subName, boolean isHidden, int selectedSectionIndex, int selectedQuestionIndex) {
        this.context = ctx;
        this.mDataArray = questionIndexList;
        this.favInfoHeading = favInfoHeading;
        this.favInfoDescription = favInfoDescription;
        this.yearId = yearId;
        this.subName = subName;
        this.subId = subId;
        this.selectedSectionIndex = selectedSectionIndex;
        this.selectedQuestionIndex = selectedQuestionIndex;
        this.isHidden = isHidden;
    }

    public void setOnQuesIndexClick(onQuestionIndexClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_single_cell, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        final QuestionIndexModel model = mDataArray.get(position);
        // With a non-negative section index from SolvedGridAdapter only selectedQuestionIndex
        // decides: the cell at that position gets cell_border, and -1 matches no cell.
        if (position == selectedQuestionIndex && selectedSectionIndex != -1) {
            holder.relativeLayout.setBackgroundResource(R.drawable.cell_border);
        } else {
            holder.relativeLayout.setBackgroundResource(R.drawable.bg_rectangel_rounded);
        }
        // set Favorite selected not
        if (model.getIsFavourite() == 0) {
            holder.tvFav.setVisibility(View.GONE);
        } else {
            holder.tvFav.setVisibility(View.VISIBLE);

        }
        // The label comes from getDisplayIndex, a separate value from both the cell position and
        // the getQuestionIndex used on click.
        holder.qIndex.setText(String.valueOf(model.getDisplayIndex()));
        holder.relativeLayout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent("PP Que Ans Presentation", "PP QA Grid Index Click", null);
                // The item is read again by the position captured at bind time, so it is the same
                // item as model unless the list changed in between.
                QuestionIndexModel object = mDataArray.get(position);
                String paperSetId = object.getPaperSetId();
                String paperSetName = object.getPaperSetName();
                int quePos = object.getQuestionIndex();
                // set pref
                Preference pref = Preference.getInstance(context);
                // Saved before the activity starts, recording that the question view was entered
                // from the grid and at which question index.
                pref.setFromPaperGrid(true);
                pref.setQuesPaperIndex(quePos);
                pref.save(context);
                Intent intent = new Intent(context, SolvedQuesActivity.class);
                // CLEAR_TOP brings an existing SolvedQuesActivity to the top and closes the
                // activities above it, rather than stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Constant.KEY_HEADING_TITLE, favInfoHeading);
                intent.putExtra(Constant.KEY_DESCRIPTION_TITLE, favInfoDescription);
                intent.putExtra(Constant.KEY_YEAR_ID, yearId);
                intent.putExtra(Constant.KEY_SUBJECT_ID, subId);
                intent.putExtra(Constant.KEY_SUBJECT_NAME, subName);
                intent.putExtra(Constant.KEY_PAPER_ID, paperSetId);
                intent.putExtra(Constant.KEY_PAPER_NAME, paperSetName);
                intent.putExtra(Constant.KEY_HIDDEN, isHidden);
                // The cell position is sent twice, as a string under KEY_POSITION_INDEX and as an
                // int under KEY_SLECTED_QUE; cell 3 gives "3" and 3.
                intent.putExtra(Constant.KEY_POSITION_INDEX, String.valueOf(position));
                intent.putExtra(Constant.KEY_POSITION_PAGER, "STATUS");
                intent.putExtra(Constant.KEY_SLECTED_QUE, position);
                // Carries this grid's section index, which SolvedGridAdapter sets to the row's
                // position.
                intent.putExtra(Constant.KEY_SLECTED_SECTION, selectedSectionIndex);
                // The context must be a SolvedGridActivity, because right after starting the
                // activity it is cast and finished; any other context type throws
                // ClassCastException.
                context.startActivity(intent);
                ((SolvedGridActivity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }


    /**
     * Inner holder caching the cell's label, favourite icon and clickable container.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView qIndex;
        View view;
        private RelativeLayout relativeLayout;
        private ImageView tvFav;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            qIndex = (TextView) itemView.findViewById(R.id.qIndex);
            tvFav = (ImageView) itemView.findViewById(R.id.tvFav);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);

        }
    }

    public interface onQuestionIndexClickListener {
        void onQuestionClick(View view, int position);
    }
}
