/*
 * Shows a list of bitmaps as removable thumbnails in a RecyclerView. The adapter keeps a reference
 * to the caller's list and edits it in place. Tapping a row's close icon removes that bitmap and
 * rebinds every row, so getFilterist returns the caller's own list with those removals applied.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class CreateFeedImagesAdapter extends RecyclerView.Adapter<CreateFeedImagesAdapter.ViewHolder> {
    Context context;
    private ArrayList<Bitmap> imageList;

    public CreateFeedImagesAdapter(Context mcontext, ArrayList<Bitmap> imageList) {
        this.imageList = imageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflater ignores the layout_* attributes on the row's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_create_feed_image, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.im_addImages.setImageBitmap(imageList.get(position));
        // A new listener is set on every bind, so a recycled row never keeps the handler of the
        // row it showed before.
        holder.im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The row's current index is read when tapped. It is NO_POSITION while a rebind
				// after notifyDataSetChanged is still pending, and the tap is then ignored.
				int currentPosition = holder.getAdapterPosition();
				if (currentPosition == RecyclerView.NO_POSITION) {
					return;
				}
				// Removing an item moves each later bitmap down one index. For example, removing
				// index 1 of three moves the old index 2 to index 1, and the full refresh rebinds
				// the rows to match.
				imageList.remove(currentPosition);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Returns the same list object the adapter edits, so callers see removals made through the
     * close icons.
     */
    public ArrayList<Bitmap> getFilterist() {
        return imageList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView im_addImages;
        ImageView im_close;

        public ViewHolder(View view) {
            super(view);
            this.im_addImages = (RoundedImageView) view.findViewById(R.id.im_addImages);
            this.im_close = (ImageView) view.findViewById(R.id.im_close);
        }
    }
}
