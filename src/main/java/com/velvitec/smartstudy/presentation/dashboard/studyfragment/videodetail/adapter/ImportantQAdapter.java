/*
 * Binds ImportantQModel items to row_video_imp_ques rows in a RecyclerView. Each row shows the
 * question text, the subject name and a view count. Tapping a row calls
 * onImportantItemClickListener on the listener set through setOnItemClickListener, passing the row
 * view and its adapter position. No listener means the tap is ignored.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model.ImportantQModel;

import java.util.List;

public class ImportantQAdapter extends RecyclerView.Adapter<ImportantQAdapter.DataObjectHolder> {
    private onImportantItemClickListener mItemClickListener;
    private List<ImportantQModel> mDataArray;
    private Context context;
    private String LOG_TAG = "dImportantQAdapter";

    public ImportantQAdapter(Context context, List<ImportantQModel> objects) {
        this.context = context;
        this.mDataArray = objects;
    }

    public void setOnItemClickListener(onImportantItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params resolve.
        View view = inflater.inflate(R.layout.row_video_imp_ques, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Indexes mDataArray directly, so every position below getItemCount must exist in the
        // list.
        ImportantQModel model = mDataArray.get(position);
        holder.tvQuestion.setText(model.getQuestion());
        holder.tvSubName.setText(model.getSubName());
        holder.tvViews.setText(model.getViews());
    }

    @Override
    public int getItemCount() {
        // Fixed at six rows regardless of mDataArray's size. A list with fewer than six entries
        // makes onBindViewHolder throw IndexOutOfBoundsException.
        return 6;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvSubName, tvQuestion, tvViews;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSubName = itemView.findViewById(R.id.tvSubName);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvViews = itemView.findViewById(R.id.tvViews);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // The position is read when the tap happens, so it follows later moves. It
                        // is NO_POSITION (-1) if the row has been removed.
                        mItemClickListener.onImportantItemClickListener(view, getAdapterPosition());
                    }

                }
            });
        }
    }
    public interface onImportantItemClickListener {
        public void onImportantItemClickListener(View v, int position);
    }
}
