/*
 * Shows a list of image files the user can pick from and tracks which positions are ticked, up to
 * a fixed limit. Each row loads its image with Glide from the model's path, and shows its check
 * box only if its position is in selectionArray. A row tap adds or removes that position, tells
 * the listener only when the selection actually changed, then rebinds every row. Callers read the
 * final picks through getSelectionArray.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.model.PDFGalleryModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.DataObjectHolder> {

    Context context;
    private String TAG = "dContactAdapter";
    /**
     * Keyed by adapter position. Deselecting deletes the key instead of storing false, so size()
     * always equals the number of ticked rows, which the limit check relies on.
     */
    SparseBooleanArray selectionArray = new SparseBooleanArray();
    /**
     * Upper bound on size() of selectionArray. If it is zero or less, every tap on an unticked row
     * shows the limit toast instead.
     */
    int selectCount;

    /**
     * Until a listener is set, taps do nothing at all, not even toggle the selection, because the
     * click handler checks the listener first.
     */
    public void setOnItemClickListener(onRecyclerViewItemClickListener intemClickListener) {
        this.mItemClickListener = intemClickListener;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View v, int position);
    }

    private List<PDFGalleryModel> mDataArray;
    private onRecyclerViewItemClickListener mItemClickListener;

    public ImageGalleryAdapter(Context context, List<PDFGalleryModel> mData, int selectCount) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to it show only after a notify call.
        mDataArray = mData;
        this.selectCount = selectCount;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_image_gallery, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    /**
     * Returns the live array, so anything the caller changes in it also changes what the next tap
     * allows.
     */
    public SparseBooleanArray getSelectionArray() {
        return selectionArray;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        PDFGalleryModel dataObect = mDataArray.get(position);
        // Builds a file URI by prefixing the stored path. DiskCacheStrategy.ALL makes Glide cache
        // both the source data and the resized result.
        Glide.with(context)
                .load(Uri.parse("file:///" + dataObect.getPath()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.galleryImg);
        // Both branches are needed because holders are recycled. A row that was ticked earlier
        // would otherwise keep a visible check box.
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
        ImageView galleryImg;
        LinearLayout fileParentLinLay;
        View viewFrame;

        public DataObjectHolder(final View itemView) {
            super(itemView);

            this.view = itemView;
            viewFrame = itemView.findViewById(R.id.parentLinLay);
            fileImg = itemView.findViewById(R.id.fileImg);
            checkBox = itemView.findViewById(R.id.checkBox);
            fileNameTxt = itemView.findViewById(R.id.fileNameTxt);
            galleryImg = itemView.findViewById(R.id.galleryImg);
            fileParentLinLay = itemView.findViewById(R.id.fileParentLinLay);
            // The whole row is the tap target. The position is read when the tap happens, not when
            // the holder is built, so it follows later moves.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        int position = getAdapterPosition();

                        // SparseBooleanArray.get returns false for a missing key, so any position
                        // not yet ticked takes this branch.
                        if (!selectionArray.get(position)) {
                            // With selectCount 3 and two rows ticked, size 2 is below 3, so the
                            // row is added. A fourth tap on an unticked row finds 3, which is not
                            // below 3, and shows the toast with the count between two string
                            // resources.
                            if (selectionArray.size() < selectCount) {
                                selectionArray.put(position, true);
                                mItemClickListener.onItemClickListener(v, position);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.upload_msg_start) + " " + selectCount + " " + context.getResources().getString(R.string.upload_msg_end_image), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // Removing the key shrinks size() and frees one slot under the limit.
                            selectionArray.delete(position);
                            mItemClickListener.onItemClickListener(v, position);
                        }

                        // Runs even when a selection was refused, so all rows are rebound after
                        // any tap.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
