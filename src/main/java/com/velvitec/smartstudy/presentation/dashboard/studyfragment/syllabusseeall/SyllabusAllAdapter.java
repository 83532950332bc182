/*
 * Shows each syllabus entry of a list as a row with the subject name, a coloured line, a remote
 * icon and a status label whose text follows the entry's download state. The list is held by
 * reference, so when the owner edits entries and calls a notify method, the rows redraw. Taps on a
 * row and on its delete area go to a single listener along with the bound position. With no
 * listener set, taps do nothing.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.syllabusseeall;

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

public class SyllabusAllAdapter extends RecyclerView.Adapter<SyllabusAllAdapter.DataObjectHolder> {

    /**
     * Stored by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null and is shared with whoever passed it in.
     */
    private List<SyllabusList> mDataArray;
    /*--context to curent  screen--*/
    private Context context;
    /*--interface to ItemClick--*/
    private onSyllabusItemClickListener mItemClickListener;

    public SyllabusAllAdapter(Context context, List<SyllabusList> mDataArray) {
        this.context = context;
        this.mDataArray = mDataArray;
    }

    public void setOnSyllabusItemClick(onSyllabusItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_syllabus, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        SyllabusList model = mDataArray.get(position);
        // The colour is chosen from the row position alone, not from the subject.
        holder.vLine.setBackgroundColor(Utility.getColorCode(context, position));
        // The subject id appears twice in the icon URL. For id "12" the URL is HOST + UPLOAD +
        // "Subject_Syllabus/12/Syllabus_icon_12" + JPG.
        String subId = model.getSubId();
        /*--get Image url--*/
        String imageUrl = ApiClient.HOST + Constant.UPLOAD +
                "Subject_Syllabus/" + subId + "/Syllabus_icon_" + subId + Constant.JPG;
        /*--load subject icon
         *  if empty image show default image
         * if error avalaible show default  image--*/
        if (!imageUrl.equals("")) {
            // The placeholder shows while the icon loads and stays if loading fails.
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.ic_subject_placeholder)
                    .error(R.drawable.ic_subject_placeholder)
                    .into(holder.imgSyllabus);
        }
        // The label is reset to visible first because a recycled holder may still carry GONE from
        // an earlier row.
        holder.tvDownloadStatus.setVisibility(View.VISIBLE);
        holder.tvSubName.setText(Utility.capitalize(model.getSubName()));
        // Hiding for an empty syllabus only lasts when the state is neither 1 nor 2, because those
        // branches make the label visible again.
        if (model.getSubjectSyllabus().equals("")) {
            holder.tvDownloadStatus.setVisibility(View.GONE);
        }
        // State 1 means downloaded: the label reads "view" and delete is offered. State 2 means in
        // progress. Any other value shows the download label with no delete.
        if (model.getIsDownload() == 1) {
            holder.tvDownloadStatus.setVisibility(View.VISIBLE);
            holder.tvDownloadStatus.setText(context.getResources().getString(R.string.view));
            holder.linDelete.setVisibility(View.VISIBLE);
        } else if (model.getIsDownload() == 2) {
            holder.tvDownloadStatus.setVisibility(View.VISIBLE);
            holder.tvDownloadStatus.setText("Downloading..");
            holder.linDelete.setVisibility(View.GONE);
        } else {
            holder.tvDownloadStatus.setText(context.getResources().getString(R.string.tv_download));
            holder.linDelete.setVisibility(View.GONE);
        }

        //add listener
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. Taps while the state is 2 are
                // dropped, so a running download is not requested again.
                if (mItemClickListener != null) {
                    if (model.getIsDownload() != 2) {
                        mItemClickListener.onItemSyllabusClick(v, position);
                    }
                }
            }
        });

        holder.linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Delete taps are forwarded in every state. The button is only visible in
                    // state 1.
                    mItemClickListener.onDeleteClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding does no further
     * lookups.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvSubName, tvDownloadStatus;
        CircleImageView imgSyllabus;
        View vLine;
        LinearLayout linearLayout, linDelete;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSubName = (TextView) view.findViewById(R.id.tvSubName);

            tvDownloadStatus = (TextView) view.findViewById(R.id.tvDownloadStatus);
            imgSyllabus = (CircleImageView) view.findViewById(R.id.imgSyllabus);
            vLine = view.findViewById(R.id.vLine);

            linearLayout = view.findViewById(R.id.linearLayout);
            linDelete = view.findViewById(R.id.linDelete);

        }
    }

    /*--interface to communicate with syllabus available--*/
    public interface onSyllabusItemClickListener {
        /**
         * Called for row taps unless the entry's state is 2.
         */
        void onItemSyllabusClick(View v, int position);

        void onDeleteClick(View v, int position);
    }

}
