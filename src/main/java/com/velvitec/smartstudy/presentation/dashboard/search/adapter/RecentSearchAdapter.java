/*
 * Lists recent searches, and each row is either a text query or an image query. A row with a
 * non-empty image URI shows the image, scaled by getResizedBitmap; otherwise it shows the query
 * text. Tapping a row first checks for an internet connection. With a connection it opens
 * OCRRecentSearchResultActivity, with key "1" and the query text for a text search, or with key
 * "2" and the image extras for an image search. Without one it shows the no-internet dialog.
 */
package com.velvitec.smartstudy.presentation.dashboard.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.search.OCRRecentSearchResultActivity;
import com.velvitec.smartstudy.presentation.dashboard.search.model.RecentSearch;
import com.velvitec.smartstudy.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is used to show the recent text and image searches
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RecentSearch> recentSearchArraylist;

    public RecentSearchAdapter(Context context, ArrayList<RecentSearch> actorList) {
        this.context = context;
        this.recentSearchArraylist = actorList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_recent_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RecentSearch SearchQuestion = recentSearchArraylist.get(position);
        // The text is set on every row, including image rows, where it is then hidden.
        holder.tx_question.setText(SearchQuestion.getRecentSerachText());

        // The URI decides the layout, so an empty string counts the same as null and shows the
        // text row.
        if (SearchQuestion.getImageUri() != null && SearchQuestion.getImageUri().length() > 0) {
            holder.tx_question.setVisibility(View.GONE);
            holder.im_recentSearch.setVisibility(View.VISIBLE);
            try {
                // If the image cannot be read, a stack trace is printed and the image view is
                // cleared.
                holder.myBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(SearchQuestion.getImageUri()));
                // Shrinks the decoded image so its longer side is 500 px before display.
                holder.myBitmap = getResizedBitmap(holder.myBitmap, 500);
                // The scaled bitmap is kept in the holder's field and shown.
                holder.im_recentSearch.setImageBitmap(holder.myBitmap);

            } catch (IOException e) {
                e.printStackTrace();
                holder.myBitmap = null;
                holder.im_recentSearch.setImageBitmap(null);
            }
        } else {
            // Text rows must restore both visibilities, because a recycled holder may last have
            // shown an image.
            holder.tx_question.setVisibility(View.VISIBLE);
            holder.im_recentSearch.setVisibility(View.GONE);
        }

        holder.rr_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is launched while offline; the dialog from Utility.dailogInetrnet is
                // shown instead.
                if (Utility.checkInternetConnection(context)) {
                    // The choice of search type depends only on the recent text, which must not be
                    // null here. A row with non-empty text is searched as text even if it also has
                    // an image.
                    if (!SearchQuestion.getRecentSerachText().isEmpty()) {
                        Intent intent = new Intent(context, OCRRecentSearchResultActivity.class);
                        intent.putExtra("textSearch", SearchQuestion.getRecentSerachText());
                        intent.putExtra("keyTextSearch", "1");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, OCRRecentSearchResultActivity.class);
                        // String.valueOf turns a null bitmap, URI or file into the four-letter
                        // text "null", so the receiving screen never gets a null extra here.
                        intent.putExtra("imageBitmap", String.valueOf(SearchQuestion.getImageBitmap()));
                        intent.putExtra("imageUri", String.valueOf(SearchQuestion.getImageUri()));
                        intent.putExtra("imagefile", String.valueOf(SearchQuestion.getFile()));
                        intent.putExtra("textSearch", SearchQuestion.getImageText());
                        // Key "2" marks an image search, and its search text comes from
                        // getImageText instead of the recent text.
                        intent.putExtra("keyTextSearch", "2");
                        context.startActivity(intent);
                    }
                } else {
                    showAlertInternet();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentSearchArraylist.size();
    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(context);
    }

    /**
     * Scales the image so that its longer side becomes maxSize, keeping the aspect ratio.
     * For example, 1000×2000 gives ratio 0.5 and becomes 250×500.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // A ratio of exactly 1 falls to the else branch, so a square becomes maxSize by maxSize.
        // Smaller images are scaled up too: 100×50 gives ratio 2 and becomes 500×250.
        float bitmapRatio = (float) width / height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (maxSize / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (maxSize * bitmapRatio);
        }

        // The last argument enables filtering for smoother scaling; a new bitmap is returned for
        // display.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * tvSubName and tvSearchCount are declared but not looked up, so they stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tx_question, tvSubName, tvViews, tvSearchCount;
        /**
         * Holds the last bitmap decoded for this row. It is replaced on each image bind and set to
         * null when decoding fails.
         */
        Bitmap myBitmap;
        private ImageView im_recentSearch;
        private RelativeLayout rr_mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tx_question = (TextView) itemView.findViewById(R.id.tvQuestion);
            this.tvViews = (TextView) itemView.findViewById(R.id.tvViews);
            this.im_recentSearch = (ImageView) itemView.findViewById(R.id.im_recentSearch);
            this.rr_mainLayout = (RelativeLayout) itemView.findViewById(R.id.rr_mainLayout);
        }
    }
}
