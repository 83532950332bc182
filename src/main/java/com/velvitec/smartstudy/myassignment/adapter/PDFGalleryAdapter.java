/*
 * Lists PDF files by name so the user can pick up to selectCount of them. The rules match the
 * image picker: selectionArray holds the ticked positions, a tap toggles one, the listener hears
 * only about real changes, and every row is then rebound so check boxes match the array. The toast
 * uses the PDF-specific end string.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.model.PDFGalleryModel;

import java.util.List;

public class PDFGalleryAdapter extends RecyclerView.Adapter<PDFGalleryAdapter.DataObjectHolder> {

    private Context context;
    private String TAG = "dContactAdapter";
    /**
     * Holds only true entries. Deselecting deletes the key, so size() is the count of ticked PDFs.
     */
    private SparseBooleanArray selectionArray = new SparseBooleanArray();
    /**
     * Upper limit for size() of selectionArray. A value of zero or less blocks every new
     * selection.
     */
    private int selectCount;
    private List<PDFGalleryModel> mDataArray;
    private onRecyclerViewItemClickListener mItemClickListener;

    public void setOnItemClickListener(onRecyclerViewItemClickListener intemClickListener) {
        this.mItemClickListener = intemClickListener;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View v, int position);
    }

    public PDFGalleryAdapter(Context context, List<PDFGalleryModel> mData, int selectCount) {
        this.context = context;
        mDataArray = mData;
        this.selectCount = selectCount;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_pdf_gallery, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    /**
     * The returned array is the adapter's own, not a copy.
     */
    public SparseBooleanArray getSelectionArray() {
        return selectionArray;
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        PDFGalleryModel dataObect = mDataArray.get(position);
        // Only the name is shown, and no preview is loaded for PDFs.
        holder.fileNameTxt.setText(dataObect.getName());
        // Sets visibility both ways because holders are recycled between positions.
        if (selectionArray.get(position)) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataArray.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView fileImg;
        CheckBox checkBox;
        TextView fileNameTxt;
        LinearLayout fileParentLinLay;
        View viewFrame;

        public DataObjectHolder(final View itemView) {
            super(itemView);

            this.view = itemView;
            viewFrame = itemView.findViewById(R.id.parentLinLay);
            fileImg = itemView.findViewById(R.id.fileImg);
            checkBox = itemView.findViewById(R.id.checkBox);
            fileNameTxt = itemView.findViewById(R.id.fileNameTxt);
            fileParentLinLay = itemView.findViewById(R.id.fileParentLinLay);

            // Without a listener, taps change nothing. The selection toggle sits inside the
            // listener check.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    int position = getAdapterPosition();

                    if (!selectionArray.get(position)) {
                        // For example, with selectCount 2 and one PDF ticked, 1 is below 2, so the
                        // tap is accepted. A third pick with two ticked shows the toast and leaves
                        // the array as it was.
                        if (selectionArray.size() < selectCount) {
                            selectionArray.put(position, true);
                            mItemClickListener.onItemClickListener(v, position);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.upload_msg_start) + " "
                                    + selectCount + " " + context.getResources().getString(R.string.upload_msg_end_pdf), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Deleting rather than storing false keeps the limit count correct.
                        selectionArray.delete(position);
                        mItemClickListener.onItemClickListener(v, position);
                    }
                    // Rebinds every row after each tap, including refused ones.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
