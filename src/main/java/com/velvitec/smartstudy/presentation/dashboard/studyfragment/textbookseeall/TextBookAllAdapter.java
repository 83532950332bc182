/*
 * Binds each TextBook in the list to a row_text_book card showing the capitalized name, a PDF
 * action and a cover loaded by Glide from a path built from the book id. The PDF text and the
 * delete and dot visibility follow getIsDownload. Taps on the PDF action and on delete reach the
 * listener from setOnItemClickListener as adapter positions. The list is kept as given, so the
 * host changes a book's status in that list and then notifies the adapter to redraw the row.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.textbookseeall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Every textbook in the see-all grid, with its cover and a PDF action whose label follows the
 * download status ("1" view, "2" downloading, otherwise download).
 */
public class TextBookAllAdapter extends RecyclerView.Adapter<TextBookAllAdapter.DataObjectHolder> {
    /**
     * The caller's list itself, not a copy; click positions index into it.
     */
    private List<TextBook> mDataArray;
    /**
     * Null until setOnItemClickListener is called; both click handlers check it, so taps before
     * then are dropped.
     */
    private onRecyclerViewItemClickListener mItemClickListener;
    private Context context;

    public TextBookAllAdapter(Context context, List<TextBook> textBooks) {
        this.context = context;
        this.mDataArray = textBooks;
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_text_book, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        TextBook textBook = mDataArray.get(position);
        holder.tvBookName.setText(Utility.capitalize(textBook.getBookName()));
        // Every branch sets the label and both visibilities, because holders are recycled and
        // would otherwise keep the previous book's state.
        if ("1".equals(textBook.getIsDownload())) {
            holder.tvPdfSeen.setText(context.getString(R.string.view_pdf));
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tx_dot.setVisibility(View.VISIBLE);
        } else if ("2".equals(textBook.getIsDownload())) {
            holder.tvPdfSeen.setText("Downloading..");
            holder.tvDelete.setVisibility(View.GONE);
            holder.tx_dot.setVisibility(View.GONE);
        } else {
            holder.tvPdfSeen.setText(context.getString(R.string.download_pdf));
            holder.tvDelete.setVisibility(View.GONE);
            holder.tx_dot.setVisibility(View.GONE);
        }
        // Example: for book id 7 the path is HOST + Constant.UPLOAD + "TextBook/7/TextBookFace_7"
        // + Constant.PNG.
        String image = ApiClient.HOST + Constant.UPLOAD + "TextBook/" + textBook.getBookId() + "/TextBookFace_" +
                textBook.getBookId() + Constant.PNG;
        // The placeholder also serves as the error image, so a recycled row does not keep the
        // previous book's cover while loading or after a failed load.
        Glide.with(context).load(image).error(R.drawable.ic_book_placeholder).placeholder(R.drawable.ic_book_placeholder)
                .into(holder.imgBook);
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvBookName, tvPdfSeen, tvDelete, tx_dot;
        ImageView imgBook;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvPdfSeen = itemView.findViewById(R.id.tvPdfSeen);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            imgBook = itemView.findViewById(R.id.imgBook);
            tx_dot = itemView.findViewById(R.id.tx_dot);
            // Listeners are set once per holder, not per bind, so they read the current position
            // and book at tap time.
            tvPdfSeen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing while the book is downloading.
                    if (mItemClickListener != null && !"2".equals(mDataArray.get(getAdapterPosition()).getIsDownload())) {
                        mItemClickListener.onDownloadClick(v, getAdapterPosition());
                    }
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // No status check here; the delete text is visible only for status "1".
                        mItemClickListener.onDeleteClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Both callbacks get the tapped view and its adapter position; the host looks the book up in
     * its own list.
     */
    public interface onRecyclerViewItemClickListener {
        void onDownloadClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
