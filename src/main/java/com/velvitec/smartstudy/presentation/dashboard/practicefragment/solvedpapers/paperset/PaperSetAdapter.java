/*
 * Shows each QuestionGridModel as a paper-set row, with labels chosen from the model's flags:
 * answer state, download state and topper-sheet status. Taps on the row or on the topper-sheet
 * area go to an optional listener set through setOnItemClickListener. If no listener is set, taps
 * do nothing. The list is held by reference and read by position on every bind, so the caller owns
 * its contents. On a row tap the adapter may first change the count label, then hands that label
 * to the listener so the listener can update it later.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.solvedpapers.paperset;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class PaperSetAdapter extends RecyclerView.Adapter<PaperSetAdapter.DataObjectHolder> {

    public boolean isClickable = true;
    /**
     * Backing list passed in by the caller; getItemCount reads its size directly, so it must not
     * be null.
     */
    private List<QuestionGridModel> mDataArray;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; both click handlers check for null before
     * forwarding.
     */
    private onPaperSetClickListener mItemClickListener;

    public PaperSetAdapter(Context context, List<QuestionGridModel> numGroups) {
        this.context = context;
        this.mDataArray = numGroups;
    }

    public void setOnItemClickListener(onPaperSetClickListener ic) {
        mItemClickListener = ic;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_paper_set, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        final QuestionGridModel model;
        model = mDataArray.get(position);
        holder.tvPaperSetName.setText(Utility.capitalize(model.getPaperSetName()));

        // The answer flag is a string compared to "true" ignoring case, and it wins over the
        // download flag: a model with "TRUE" and getIsDownLoadPaperSet() == 1 shows "With
        // Solution", not "View Paper".
        if (model.isCompleteAnswer().equalsIgnoreCase("true")) {
            holder.tvPaperSetCount.setText("With Solution");
        } else if (model.getIsDownLoadPaperSet() == 1) {
            holder.tvPaperSetCount.setText("View Paper");
        } else {
            holder.tvPaperSetCount.setText("Only Paper");
        }

        if (model.getIsDownloaded() == 1) {
            holder.eyeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.eyeIcon.setVisibility(View.GONE);
        }

        // Status 1 means the sheet is ready to view and 2 means a download is in progress; any
        // other value, such as 0, shows the download prompt.
        if (model.getTopperAnsPdfStatus() == 1) {
            holder.txtToppers.setText("View Topper’s Answer Sheet");
        } else if (model.getTopperAnsPdfStatus() == 2) {
            holder.txtToppers.setText("Downloading...");
        } else {
            holder.txtToppers.setText("Download Topper's Answer Sheet");
        }

        // The topper-sheet area is shown only when the model has a non-null, non-empty topper
        // answer value, so rows without one offer no topper tap.
        if (model.getToppersAns() != null && !model.getToppersAns().equalsIgnoreCase("")) {
            holder.viewToppers.setVisibility(View.VISIBLE);
        } else {
            holder.viewToppers.setVisibility(View.GONE);
        }

        holder.linearLayoutOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    if (checkPermission()) {
                        // The label changes to "Downloading . . ." only when write permission is
                        // held and the paper is neither downloadable-for-view nor fully answered.
                        // That is the same case that otherwise shows "Only Paper". The listener is
                        // still called when permission is missing.
                        if (model.getIsDownLoadPaperSet() != 1 && !model.isCompleteAnswer().equalsIgnoreCase("true")) {
                            holder.tvPaperSetCount.setText("Downloading . . .");
                        }
                    }
                    // The position passed is the one captured when this row was bound.
                    mItemClickListener.onPaperItemClick(v, position, holder.tvPaperSetCount);
                }
            }
        });

        holder.viewToppers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null)
                    mItemClickListener.onToppersAnsClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    /**
     * Caches the row's subviews so onBindViewHolder avoids repeated findViewById lookups. Unlike
     * PaperSetYearAdapter, click listeners are attached per bind, not here.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView tvPaperSetName;
        TextView tvPaperSetCount;
        TextView txtToppers;
        View view, viewToppers;
        RelativeLayout linearLayoutOne;
        ImageView eyeIcon, imgArrow;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvPaperSetName = itemView.findViewById(R.id.tvPaperSetName);
            tvPaperSetCount = itemView.findViewById(R.id.tvPaperSetCount);
            txtToppers = itemView.findViewById(R.id.txtToppers);
            eyeIcon = itemView.findViewById(R.id.imgEyeIcon);
            imgArrow = itemView.findViewById(R.id.imgArrow);
            viewToppers = itemView.findViewById(R.id.viewToppers);
            linearLayoutOne = itemView.findViewById(R.id.linearLayoutOne);
        }
    }

    /**
     * Below API 23 storage permission is granted at install, so the check always passes there.
     * From 23 on, a result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Implemented by the screen hosting the list; the row callback also receives the count
     * TextView so it can rewrite the status text.
     */
    public interface onPaperSetClickListener {
        void onPaperItemClick(View v, int position, TextView textView);

        void onToppersAnsClick(View v, int position);
    }
}
