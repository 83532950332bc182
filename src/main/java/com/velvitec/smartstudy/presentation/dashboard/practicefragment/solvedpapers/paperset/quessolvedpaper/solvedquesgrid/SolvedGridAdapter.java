/*
 * Binds a list of paper sets as rows, each showing the set name, a save-offline button, a link to
 * the original paper and a nested four-column grid of question numbers run by SolvedIndexAdapter.
 * Two flags on each QuestionGridModel drive a row's appearance: getIsDownloaded styles the save
 * button, and getIsDownLoadPaperSet sets the paper link, where 1 shows the original-paper text
 * with a delete option, 2 shows "Downloading..." and any other value offers to view the paper.
 * Clicks are forwarded with the row position to the onSaveClick and onViewPaper listeners, which
 * must be set through setOnSave and setOnViewPaper before taps have any effect. The selected
 * section and question indexes decide which nested cell is highlighted.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset.quessolvedpaper.solvedquesgrid;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class SolvedGridAdapter extends RecyclerView.Adapter<SolvedGridAdapter.DataObjectHolder> implements SolvedIndexAdapter.onQuestionIndexClickListener {
    private Activity context;
    private List<QuestionGridModel> mDataArray;
    private onViewPaper mItemClickListener;
    /**
     * Overwritten on every bind, so these refer to the most recently bound row rather than to any
     * particular one.
     */
    private List<QuestionIndexModel> questionList;
    private SolvedIndexAdapter adapter;
    private onSaveClick clickListener;
    private DatabaseManager databaseManager;
    /**
     * Passed unchanged to every nested SolvedIndexAdapter; yearId is also handed to the save and
     * delete callbacks.
     */
    private String yearId;
    private String subName;
    private String subId;
    private String favInfoHeading;
    private String favInfoDescription;
    boolean isHidden;
    /**
     * Position of the row holding the current question and that question's position inside the
     * row's grid; only the row at selectedSectionIndex passes selectedQuestionIndex on, and every
     * other row passes -1.
     */
    int selectedSectionIndex, selectedQuestionIndex;

    public SolvedGridAdapter(Activity context, List<QuestionGridModel> paperSetList,
                             DatabaseManager databaseManager, String YearId, String subId,
                             String favInfoHeading, String favInfoDescription,
                             String subName, boolean isHidden, int selectedGridPosition, int selectedQuePosition) {
        this.context = context;
        this.mDataArray = paperSetList;
        this.databaseManager = databaseManager;
        this.favInfoHeading = favInfoHeading;
        this.subName = subName;
        this.favInfoDescription = favInfoDescription;
        this.yearId = YearId;
        this.isHidden = isHidden;
        this.subId = subId;
        this.selectedSectionIndex = selectedGridPosition;
        this.selectedQuestionIndex = selectedQuePosition;
    }

    public void setOnViewPaper(onViewPaper itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnSave(onSaveClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ques_header_sol, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        //get item with position
        final QuestionGridModel model = mDataArray.get(position);
        holder.tvTopicHeader.setText(model.getPaperSetName());

        // A value of 0 means not saved yet; any other value is treated as saved.
        if (model.getIsDownloaded() == 0) {
            holder.btnSave.setText(context.getString(R.string.save_offline));
            holder.btnSave.setTextColor(Color.parseColor("#02C386"));
            holder.btnSave.setBackgroundResource(R.drawable.rounded_btn_green);
            holder.im_delete.setVisibility(View.GONE);
        } else {
            holder.btnSave.setText(context.getString(R.string.save_online));
            holder.btnSave.setTextColor(Color.parseColor("#FFFFFF"));
            holder.btnSave.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            holder.im_delete.setVisibility(View.GONE);
        }
        // Reset on every bind because a recycled holder may still have the strip hidden from an
        // earlier row with no PDF.
        holder.linDownload.setVisibility(View.VISIBLE);
        if (model.getIsDownLoadPaperSet() == 1) {
            holder.tvOriginalPaper.setText(context.getResources().getString(R.string.original_text));
            holder.linDelete.setVisibility(View.VISIBLE);
        } else if (model.getIsDownLoadPaperSet() == 2) {
            holder.tvOriginalPaper.setText("Downloading...");
            holder.linDelete.setVisibility(View.GONE);
        } else {
            // With no PDF path there is nothing to view, so the whole strip is hidden;
            // getPaperSetPdf must return non-null here.
            if (model.getPaperSetPdf().isEmpty()) {
                holder.linDownload.setVisibility(View.GONE);
            } else {
                holder.tvOriginalPaper.setText(context.getResources().getString(R.string.view_paper));
                holder.linDelete.setVisibility(View.GONE);
            }
        }

        holder.rvQuestionsGrid.setLayoutManager(new GridLayoutManager(context, 4));

        questionList = model.getQuestions();
        // Example: with selectedSectionIndex 2 and selectedQuestionIndex 5, row 2 highlights the
        // cell at position 5, while row 0 gets section 0 and question -1, so no cell matches and
        // none is highlighted.
        if (position == selectedSectionIndex) {
            adapter = new SolvedIndexAdapter(context, questionList, yearId, subId, favInfoHeading, favInfoDescription, subName, isHidden, selectedSectionIndex, selectedQuestionIndex);
        } else {
            adapter = new SolvedIndexAdapter(context, questionList, yearId, subId, favInfoHeading, favInfoDescription, subName, isHidden, position, -1);

        }
        adapter.setOnQuesIndexClick(this);
        holder.rvQuestionsGrid.setAdapter(adapter);
        // The handlers capture model and position from this bind; a later rebind of the holder
        // replaces them, so they stay in step with the recycled row.
        holder.btnSave.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an unsaved set triggers onSaveOffline, and only if a listener is set; a
                // saved one just shows a snackbar.
                if (model.getIsDownloaded() == 0) {
                    if (clickListener != null) {
                        clickListener.onSaveOffline(v, position, holder.btnSave, yearId);

                    }
                } else {
                    Utility.showSnackBar(holder.btnSave, "Already Saved");
                }

            }
        });
        holder.im_delete.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDeleteOffline(v, position, holder.btnSave, yearId);
                }

            }
        });
        holder.tvOriginalPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // State 0 needs a connection before the host is asked to open the paper; state
                    // 2 ignores the tap while the download runs; state 1 or any other value opens
                    // it directly.
                    if (model.getIsDownLoadPaperSet() == 0) {
                        //check internet
                        if (Utility.checkInternetConnection(context)) {
                            mItemClickListener.onViewPaperClick(view, position, holder.tvOriginalPaper);
                        } else {
                            Utility.showErrorSnackBar(context.findViewById(android.R.id.content), context.getString(R.string.check_internet));
                        }
                    } else if (model.getIsDownLoadPaperSet() == 2) {
                        //return if it getting download
                    } else {
                        mItemClickListener.onViewPaperClick(view, position, holder.tvOriginalPaper);
                    }


                }

            }
        });
        holder.linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The link text is reset only when storage permission is granted and the state
                    // is not 1; onDeleteClick is called either way, leaving the permission case to
                    // the host.
                    if (checkPermission()) {
                        if (model.getIsDownLoadPaperSet() != 1)
                            holder.tvOriginalPaper.setText(context.getResources().getString(R.string.view_paper));
                    }
                    mItemClickListener.onDeleteClick(view, position, holder.tvOriginalPaper);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    @Override
    public void onQuestionClick(View view, int position) {

    }


    /**
     * Static holder that looks up the row's views once, so each bind only sets values.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvQuestionsGrid;
        private TextView tvTopicHeader, tvOriginalPaper, qIndex;
        private LinearLayout linDownload, linDelete;
        View view;
        private Button btnSave;
        private ImageView im_delete;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            rvQuestionsGrid = (RecyclerView) itemView.findViewById(R.id.rvQuestionsGrid);
            tvTopicHeader = (TextView) itemView.findViewById(R.id.tvTopicHeader);
            tvOriginalPaper = (TextView) itemView.findViewById(R.id.tvOriginalPaper);
            im_delete = (ImageView) itemView.findViewById(R.id.im_delete);
            linDelete = (LinearLayout) itemView.findViewById(R.id.linDelete);
            qIndex = (TextView) itemView.findViewById(R.id.qIndex);
            btnSave = (Button) itemView.findViewById(R.id.btnSave);
            linDownload = (LinearLayout) itemView.findViewById(R.id.linDownload);
        }
    }

    /**
     * The position passed to both callbacks is the index into the list given to the constructor.
     */
    public interface onSaveClick {
        void onSaveOffline(View view, int position, Button btnSave, String yearId);

        void onDeleteOffline(View view, int position, Button btnSave, String yearId);

    }

    public interface onViewPaper {
        void onViewPaperClick(View view, int position, TextView tvOriginalPaper);

        void onDeleteClick(View view, int position, TextView tvOriginalPaper);
    }

    /**
     * From Android 6.0 (API 23) storage write access is a runtime permission and is checked here;
     * on earlier versions it is granted at install, so the method returns true.
     */
    private boolean checkPermission() {
        boolean permissionStorage = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permissionStorage = true;
            }
        } else {
            permissionStorage = true;
        }
        return permissionStorage;

    }

}
