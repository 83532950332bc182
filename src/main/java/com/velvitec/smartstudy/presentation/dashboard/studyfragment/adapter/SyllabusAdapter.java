/*
 * Lists up to four syllabus subjects, each row with a colour bar chosen by position, a circular
 * subject icon, the capitalised name and a download state that drives the status label and a
 * delete control. Row taps and delete taps go through one listener interface, and the delete
 * callback is tagged with Constant.TYPE_SYLLABUS so the receiver can tell which list sent it.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfstudy.SyllabusList;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.DataObjectHolder> {
    private List<SyllabusList> mDataArray;
    private onSyllabusItemClickListener mItemClickListener;
    private Context context;

    public SyllabusAdapter(Context context, List<SyllabusList> syllabusLists) {
        this.context = context;
        this.mDataArray = syllabusLists;
    }

    public void setOnSyllabusItemClick(onSyllabusItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_syllabus, parent, false);
        return new DataObjectHolder(view);

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        SyllabusList tSolution = mDataArray.get(position);
        // The colour depends only on the row position passed to Utility.getColorCode, not on the
        // item, so any item bound at that position gets the same bar colour.
        int color = Utility.getColorCode(context, position);
        holder.vLine.setBackgroundColor(color);
        String subId = tSolution.getSubId();
        // For subject id "3" the icon URL is HOST + UPLOAD + "Subject_Syllabus/3/Syllabus_icon_3"
        // plus the JPG constant.
        String image = ApiClient.HOST + Constant.UPLOAD + "Subject_Syllabus/" + subId
                + "/Syllabus_icon_" + subId + Constant.JPG;
        if (!image.equals(""))
            Picasso.get().load(image).error(R.drawable.ic_subject_placeholder).placeholder(R.drawable.ic_subject_placeholder).into(holder.imgSyllabus);
        holder.tvSubName.setText(Utility.capitalize(tSolution.getSubName()));
        System.out.println("name_syllbus..." + tSolution.getSubName());
        // State 1 shows the view label and the delete control; state 2 shows "Downloading.." with
        // delete hidden; any other value shows the download label and hides delete.
        if (tSolution.getIsDownload() == 1) {
            holder.tvDownloadStatus.setVisibility(View.VISIBLE);
            holder.tvDownloadStatus.setText(context.getResources().getString(R.string.view));
            holder.linDelete.setVisibility(View.VISIBLE);
        } else if (tSolution.getIsDownload() == 2) {
            holder.tvDownloadStatus.setVisibility(View.VISIBLE);
            holder.tvDownloadStatus.setText("Downloading..");
            holder.linDelete.setVisibility(View.GONE);
        } else {
            holder.tvDownloadStatus.setText(context.getResources().getString(R.string.tv_download));
            holder.linDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps rows at four: 3 subjects give 3 rows, 10 give 4.
        if (mDataArray.size() < 4) {
            return mDataArray.size();
        } else {
            return 4;
        }
    }



    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvSubName, tvDownloadStatus;
        CircleImageView imgSyllabus;
        View view;
        LinearLayout linearLayout, linDelete;
        View vLine;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSubName = view.findViewById(R.id.tvSubName);
            tvDownloadStatus = view.findViewById(R.id.tvDownloadStatus);
            imgSyllabus = view.findViewById(R.id.imgSyllabus);
            linearLayout = view.findViewById(R.id.linearLayout);
            linDelete = view.findViewById(R.id.linDelete);
            vLine = view.findViewById(R.id.vLine);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps when the holder has no adapter position, as during removal or
                    // layout, and while the item's state is 2, so an item in that state never
                    // reaches the item callback from here.
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION && mDataArray.get(getAdapterPosition()).getIsDownload() != 2) {
                        mItemClickListener.onItemSyllabusClickListener(v, getAdapterPosition());
                    }
                }
            });

            linDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete taps only check for a listener and a valid position; the control is
                    // visible only for state 1, so the bind step is what limits when delete can be
                    // reached.
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onDeleteClick(v, getAdapterPosition(), Constant.TYPE_SYLLABUS);
                    }
                }
            });
        }
    }

    public interface onSyllabusItemClickListener {
        void onItemSyllabusClickListener(View view, int position);

        void onDeleteClick(View view, int position, String type);
    }
}
