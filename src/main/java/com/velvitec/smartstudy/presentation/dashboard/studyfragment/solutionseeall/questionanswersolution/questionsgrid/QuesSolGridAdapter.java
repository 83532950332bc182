/*
 * Binds each exercise to a row with its name, a save button styled by its downloaded flag, and a
 * four-column grid of its questions shown by GridIndexAdapter. The host passes the rows, the
 * display strings and the selected section and question. Only the row whose position equals the
 * selected section gets the selected question index, and every other row gets -1. Save taps on
 * rows that are not downloaded go to the onSaveOffline listener with the position and button. Taps
 * on saved rows only show a snackbar.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.questionsgrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class QuesSolGridAdapter extends RecyclerView.Adapter<QuesSolGridAdapter.DataObjectHolder> {
    private onSaveOffline mItemClickListener;
    /**
     * Kept by reference, so flags that the host changes on these items show after it calls
     * notifyDataSetChanged.
     */
    private List<QuestionGridModel> mDataArray;
    private Context context;
    private DatabaseManager databaseManager;
    /**
     * Both fields are overwritten on each bind, so they only ever hold the last bound row's
     * questions and grid adapter.
     */
    private List<QuestionIndexModel> questionList;
    private GridIndexAdapter adapter;
    private Preference preference;
    private String favInfoHeading,favInfoSubHeading,favInfoDescription,chapID,textBookId;
    boolean isHidden;
    int selectedSectionIndex, selectedQuestionIndex;


    public QuesSolGridAdapter(Context context, List<QuestionGridModel> mDataArray,DatabaseManager dbManager,
                              Preference preference,String favInfoHeading,String favInfoSubHeading,String favInfoDescription,String chapID
                              ,String textBookId,boolean isHidden,int selectedSectionIndex,int selectedQuestionIndex) {
        this.context = context;
        this.mDataArray = mDataArray;
        this.databaseManager=dbManager;
        this.preference=preference;
        this.favInfoHeading=favInfoHeading;
        this.favInfoSubHeading=favInfoSubHeading;
        this.favInfoDescription=favInfoDescription;
        this.chapID=chapID;
        this.textBookId=textBookId;
        this.isHidden=isHidden;
        this.selectedSectionIndex=selectedSectionIndex;
        this.selectedQuestionIndex=selectedQuestionIndex;
    }

    public void setOnSaveClick(onSaveOffline itemListener) {
        this.mItemClickListener = itemListener;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvQuestionsGrid;
        private TextView tvOriginalPaper;
        private TextView qIndex;
        private TextView tvTopicHeader;
        private Button btnSave;
        /**
         * Saved when the holder is created. A recycled holder that got the filled green background
         * can then get the layout's own background back when it is bound to a row that is not
         * downloaded.
         */
        private Drawable btnSaveBackground;
        private LinearLayout linDownload;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            rvQuestionsGrid=  itemView.findViewById(R.id.rvQuestionsGrid);
            tvTopicHeader = itemView.findViewById(R.id.tvTopicHeader);
            tvOriginalPaper = itemView.findViewById(R.id.tvOriginalPaper);
            qIndex = itemView.findViewById(R.id.qIndex);
            btnSave = itemView.findViewById(R.id.btnSave);
            btnSaveBackground = btnSave.getBackground();
            linDownload = itemView.findViewById(R.id.linDownload);
            // The download section is hidden in every row and never shown again here.
            linDownload.setVisibility(View.GONE);
         }
    }

    public interface onSaveOffline {
        void onSaveOfflineClick(View v, int position,Button btnSave);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_header_sol, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        final QuestionGridModel model = mDataArray.get(position);
        holder.tvTopicHeader.setText(model.getExerciseName());
        holder.tvOriginalPaper.setVisibility(View.GONE);
        // Only 0 counts as not downloaded. Any other value gets the filled "save online" style.
        if (model.getIsDownloaded() == 0) {
            holder.btnSave.setText(context.getString(R.string.save_offline));
            holder.btnSave.setTextColor(Color.parseColor("#02C386"));
            holder.btnSave.setBackground(holder.btnSaveBackground);
         }
         else {
            holder.btnSave.setText(context.getString(R.string.save_online));
            holder.btnSave.setTextColor(Color.parseColor("#FFFFFF"));
            holder.btnSave.setBackgroundResource(R.drawable.rounded_btn_green_filled);
         }

        // Each bind sets a new four-column layout manager and a new grid adapter for the row's
        // questions.
        holder.rvQuestionsGrid.setLayoutManager(new GridLayoutManager(context, 4));
        questionList = model.getQuestions();

        // For example, with section 2 and question 5 selected, row 2 gets (2, 5) and row 0 gets
        // (0, -1). The row position is passed as that grid's section index.
        if(position==selectedSectionIndex){
            adapter=new GridIndexAdapter(context,questionList,preference,favInfoHeading,favInfoSubHeading,favInfoDescription,chapID,textBookId,isHidden,
                    selectedSectionIndex,selectedQuestionIndex);
        }
        else {
            adapter = new GridIndexAdapter(context, questionList, preference, favInfoHeading, favInfoSubHeading, favInfoDescription, chapID, textBookId, isHidden,
                    position, -1);
        }
        holder.rvQuestionsGrid.setAdapter(adapter);

        // The downloaded flag is read when the tap happens, not when the row is bound. The
        // position is the one from binding, and it is refreshed whenever the list is rebound.
        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getIsDownloaded() == 0) {

                    if (mItemClickListener != null) {
                        mItemClickListener.onSaveOfflineClick(v, position,holder.btnSave);
                    }
                }
                else {
                    Utility.showSnackBar(holder.btnSave,"Already Saved");
                 }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mDataArray.size();
    }
}
