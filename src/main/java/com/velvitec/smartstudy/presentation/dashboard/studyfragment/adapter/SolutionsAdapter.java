/*
 * Shows at most four textbook solutions in a RecyclerView, each row with the capitalised textbook
 * name, a chapter count and a circular icon that Picasso loads from a URL built from the textbook
 * id. Taps on a whole row go to an optional listener with the row's current adapter position.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter;

import com.velvitec.smartstudy.repository.ApiClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Utility;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SolutionsAdapter extends RecyclerView.Adapter<SolutionsAdapter.DataObjectHolder> {
    private List<TextBookSolution> mDataArray;
    private onRecyclerSolutionClickListener mItemClickListener;
    private String LOG_TAG = "dSolutionsAdapter";
    Context context;

    public SolutionsAdapter(Context context, List<TextBookSolution> students) {
        this.context = context;
        this.mDataArray = students;
    }

    public void setOnItemClickListener(onRecyclerSolutionClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_solutions, parent, false);
        return new DataObjectHolder(view);

    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int pos) {
        TextBookSolution tSolution = mDataArray.get(pos);
        holder.tvSubName.setText(Utility.capitalize(tSolution.getTextBookName()));
        // The count is joined with " chapters" whatever its value, so 12 gives "12 chapters".
        holder.tvChapterCount.setText(tSolution.getChapterCount() + " chapters");
        
        // For textbook id 5 the icon URL is HOST + UPLOAD + "TextBook/5/TextBook_Icon_5" plus the
        // JPG constant.
        String imageUrl = ApiClient.HOST + Constant.UPLOAD + "TextBook/" + tSolution.getTextBookId() + "/TextBook_Icon_" +
                tSolution.getTextBookId() + Constant.JPG;

        // The same placeholder drawable is set for loading and for errors, so a row shows it both
        // while the icon loads and after a failed load.
        Picasso.get().load(imageUrl).error(R.drawable.ic_subject_placeholder).placeholder(R.drawable.ic_subject_placeholder).into(holder.imgSolution);
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, so only the first four entries are bound: 2 items give 2 rows, 9
        // items give 4, and an empty list gives none.
        if (mDataArray.size() <4){
            return mDataArray.size();
        }else {
            return 4;
        }
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvChapterCount, tvSubName;
        CircleImageView imgSolution;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvChapterCount = view.findViewById(R.id.tvChapterCount);
            tvSubName = view.findViewById(R.id.tvSubName);
            imgSolution = view.findViewById(R.id.imgSolution);

            // The listener is attached once per holder and reads getAdapterPosition at tap time,
            // so it reports where the row sits now even after the holder is rebound to another
            // item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSolutionClickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface onRecyclerSolutionClickListener {
        void onItemSolutionClickListener(View view, int position);

    }
}
