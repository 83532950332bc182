/*
 * Shows thumbnails of the images chosen for upload. Each cell has a remove icon and a tappable
 * image. Both taps only report the position to the listener, so the caller must change
 * imgFileListArrayList and notify the adapter itself.
 */
package com.velvitec.smartstudy.myassignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.model.ShowUploadedImageModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class UploadedImageAdapter extends RecyclerView.Adapter<UploadedImageAdapter.StudentDetailsImageAdapterVH> {

    private Context context;

    /**
     * Receives both tap kinds. While it is null, taps are ignored.
     */
    private OnImageItemClickListener onSummaryImageItemClickListener;
    private ArrayList<ShowUploadedImageModel> imgFileListArrayList;


    /**
     * The list is kept by reference, so removals the caller makes show after a notify call.
     */
    public UploadedImageAdapter(Context context, ArrayList<ShowUploadedImageModel> imgFileListArrayList) {
        this.context = context;
        this.imgFileListArrayList = imgFileListArrayList;
    }

    public interface OnImageItemClickListener {
        void onRemoveImageItemClickedListener(int position);

        void onImageClickedListener(int position);
    }

    @NonNull
    @Override
    public UploadedImageAdapter.StudentDetailsImageAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_item_student_details_image, parent, false);
        return new StudentDetailsImageAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadedImageAdapter.StudentDetailsImageAdapterVH holder, int position) {

        ShowUploadedImageModel showUploadedImageModel = imgFileListArrayList.get(position);

        // Glide loads whatever getFilePath returns. The default icon shows while loading and also
        // on failure.
        Glide.with(context)
                .load(showUploadedImageModel.getFilePath())
                .error(R.drawable.ic_image_default_icon)
                .placeholder(R.drawable.ic_image_default_icon)
                .into(holder.imageIconImg);
    }

    @Override
    public int getItemCount() {
        return imgFileListArrayList.size();
    }

    class StudentDetailsImageAdapterVH extends RecyclerView.ViewHolder {

        /**
         * Two tap targets per cell: removeIcon reports removal and imageIconImg reports a view
         * request.
         */
        ImageView removeIcon, imageIconImg;

        StudentDetailsImageAdapterVH(View itemView) {
            super(itemView);

            removeIcon = itemView.findViewById(R.id.removeIcon);
            imageIconImg = itemView.findViewById(R.id.imageIconImg);

            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSummaryImageItemClickListener != null) {
                        // getAdapterPosition gives NO_POSITION when the holder is no longer tied
                        // to a row, such as during removal. Such taps are dropped so the listener
                        // never gets -1.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onSummaryImageItemClickListener.onRemoveImageItemClickedListener(getAdapterPosition());
                        }
                    }
                }
            });
            imageIconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSummaryImageItemClickListener != null) {
                        // Same guard for the image tap, so stale holders report nothing.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onSummaryImageItemClickListener.onImageClickedListener(getAdapterPosition());
                        }
                    }
                }
            });
        }

    }

    /**
     * Can be set or replaced at any time. Holders read the field when tapped, so already-created
     * rows pick up the new listener.
     */
    public void setImageItemClickListener(OnImageItemClickListener onSummaryImageItemClickListener) {
        this.onSummaryImageItemClickListener = onSummaryImageItemClickListener;
    }

}
