/*
 * Shows an assignment summary's attached images as thumbnails and reports which one was tapped.
 * onBindViewHolder loads each item's file path into its thumbnail through Glide. The ViewHolder's
 * click handler reads the listener field at tap time and passes only the position, so the caller
 * maps it back to its own list.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails.ResponseGetAssignmentSummaryModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class AssignmentSummaryImageAdapter extends RecyclerView.Adapter<AssignmentSummaryImageAdapter.AssignmentSummaryImageAdapterVH>{
    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so changes to
     * the list need a notify call on this adapter.
     */
    private List<ResponseGetAssignmentSummaryModel.ImgFileList> imgFileListArrayList;
    private Context context;
    private OnSummaryImageItemClickListener onSummaryImageItemClickListener;

    public AssignmentSummaryImageAdapter(Context context, List<ResponseGetAssignmentSummaryModel.ImgFileList> imgFileListArrayList) {
        this.context = context;
        this.imgFileListArrayList = imgFileListArrayList;
    }

    @Override
    public AssignmentSummaryImageAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. The row is not attached to
        // the parent here because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_assignment_summary_image, parent, false);
        return new AssignmentSummaryImageAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(final AssignmentSummaryImageAdapterVH holder, int position) {

        ResponseGetAssignmentSummaryModel.ImgFileList imgFile=imgFileListArrayList.get(position);

        // Glide cancels any earlier load on the same ImageView, so a recycled row does not end up
        // showing another item's picture. The placeholder shows while the file path loads.
        Glide.with(context)
                .load(imgFile.getFilePath())
                .placeholder(R.drawable.ic_image_default_icon).into(holder.imageIconImg);

    }

    @Override
    public int getItemCount() {
        return imgFileListArrayList.size();
    }


    class AssignmentSummaryImageAdapterVH extends RecyclerView.ViewHolder {

        ImageView imageIconImg,removeIcon;

        AssignmentSummaryImageAdapterVH(View view) {
            super(view);
            imageIconImg = view.findViewById(R.id.imageIconImg);


            // Only the thumbnail reacts to taps, not the whole row. Taps that arrive while the row
            // has no adapter position (RecyclerView.NO_POSITION) are dropped.
            imageIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSummaryImageItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {

                        onSummaryImageItemClickListener.onImageClickedListener(getAdapterPosition());

                    }
                }
            });

        }
    }

    /**
     * Can be set after the adapter is attached, because the click handler reads this field on
     * every tap; passing null turns taps off.
     */
    public void setImageItemClickListener(OnSummaryImageItemClickListener listener) {
        this.onSummaryImageItemClickListener = listener;
    }

    public interface OnSummaryImageItemClickListener {
        void onImageClickedListener(int position);
    }
}
