/*
 * Shows up to six textbooks, each row with the capitalised book name, a cover image loaded by
 * Glide and a PDF action label whose text depends on the book's download status string. Taps on
 * that label and on a separate delete control go to one optional listener, and the delete callback
 * is tagged with Constant.TYPE_TEXTBOOK.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class TextBookAdapter extends RecyclerView.Adapter<TextBookAdapter.DataObjectHolder> {
    /**
     * Status values for these items are strings compared with "1" and "2", unlike the integer
     * status in the syllabus list.
     */
    private List<TextBook> mDataArray;
    private onTextBookDownloadClick mItemClickListener;
    private Context context;

    public TextBookAdapter(Context context, List<TextBook> textBooks) {
        this.context = context;
        this.mDataArray = textBooks;
        System.out.println("size......"+textBooks.size());
    }

    public void setOnTextBookClick(onTextBookDownloadClick mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_text_book, parent, false);
        return new DataObjectHolder(view);

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        TextBook tSolution = mDataArray.get(position);
        holder.tvBookName.setText(Utility.capitalize(tSolution.getBookName()));

        // A null status is treated like any other unknown status and shows the download label.
        try {
            // Status "1" shows the view-PDF label with tvDelete and tx_dot visible, "2" shows
            // "Downloading.." with both hidden, and anything else shows the download-PDF label
            // with both hidden.
            if ("1".equals(tSolution.getIsDownload())) {
                holder.tvPdfSeen.setText(context.getString(R.string.view_pdf));
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tx_dot.setVisibility(View.VISIBLE);
            } else if ("2".equals(tSolution.getIsDownload())) {
                holder.tvPdfSeen.setText("Downloading..");
                holder.tvDelete.setVisibility(View.GONE);
                holder.tx_dot.setVisibility(View.GONE);
            } else {
                holder.tvPdfSeen.setText(context.getString(R.string.download_pdf));
                holder.tvDelete.setVisibility(View.GONE);
                holder.tx_dot.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // For book id 8 the cover URL is HOST + UPLOAD + "TextBook/8/TextBookFace_8" plus the PNG
        // constant, unlike the JPG icons in the other lists.
        String image = ApiClient.HOST + Constant.UPLOAD + "TextBook/" + tSolution.getBookId() + "/TextBookFace_" +
                tSolution.getBookId() + Constant.PNG;
        // Glide shows the book placeholder while loading and the same drawable if the load fails.
        Glide.with(context).load(image).error(R.drawable.ic_book_placeholder).placeholder(R.drawable.ic_book_placeholder)
                .into(holder.imgBook);
    }

    @Override
    public int getItemCount() {
        // Caps rows at six: 4 books give 4 rows, 6 or more give 6.
        if (mDataArray.size() >=6)
            return 6;
        else
            return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvBookName, tvPdfSeen, tvDelete,tx_dot;
        View view;
        ImageView imgBook;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvBookName = view.findViewById(R.id.tvBookName);
            tvPdfSeen = view.findViewById(R.id.tvPdfSeen);
            tvDelete = view.findViewById(R.id.tvDelete);
            imgBook = view.findViewById(R.id.imgBook);
            tx_dot = view.findViewById(R.id.tx_dot);
            tvPdfSeen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Label taps are ignored with no listener, with no adapter position, or with
                    // status "2"; putting the literal first means a null status does not throw and
                    // passes through to the callback.
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION && !"2".equals(mDataArray.get(getAdapterPosition()).getIsDownload())) {
                        mItemClickListener.onTextBookClick(v, getAdapterPosition());
                    }
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete taps are not filtered by status here; binding keeps the control gone
                    // unless the status is "1".
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onDeleteClick(v, getAdapterPosition(), Constant.TYPE_TEXTBOOK);
                    }
                }
            });

        }
    }

    public interface onTextBookDownloadClick {
        void onTextBookClick(View view, int position);

        void onDeleteClick(View view, int position, String type);
    }
}
