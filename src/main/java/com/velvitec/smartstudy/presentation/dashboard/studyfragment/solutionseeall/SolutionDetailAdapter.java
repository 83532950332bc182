/*
 * Binds textbook solution entries to list rows, each showing the capitalized textbook name, a
 * chapter count and a round icon loaded with Picasso. Rows are inflated from row_solutions and
 * filled per position. There are two separate listener slots: setOnItemClickListener fills the
 * first and onItemClickListener fills the second. A tap calls each one that is set, in that order,
 * with the row's adapter position. Unlike the video list, every entry is shown.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall;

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

public class SolutionDetailAdapter extends RecyclerView.Adapter<SolutionDetailAdapter.DataObjectHolder> {

    private String LOG_TAG = "dChooseBoardAdapter";
    /**
     * The list reference given to the constructor; each entry becomes one row.
     */
    private List<TextBookSolution> mDataArray;
    private Context context;

    private onRecyclerViewItemClickListener mItemClickListener;
    /**
     * The second, independent tap listener, set through the onItemClickListener method rather than
     * a setter-named one.
     */
    private onItemClickForSolution clickListener;

    public SolutionDetailAdapter(Context context, List<TextBookSolution> array) {
        this.context = context;
        this.mDataArray = array;
    }

    public void setOnItemClickListener(final onRecyclerViewItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    public void onItemClickListener(final onItemClickForSolution clickListener) {
        this.clickListener = clickListener;
    }

    //item click event
    public interface onRecyclerViewItemClickListener {
        void onItemSolDetailClickListener(View v, int position);
    }

    public interface onItemClickForSolution {
        void onItemClickListener(View v, int position);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView tvChapterCount;
        private TextView tvSubName;
        private CircleImageView imgSolution;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvChapterCount = (TextView) itemView.findViewById(R.id.tvChapterCount);
            tvSubName = (TextView) itemView.findViewById(R.id.tvSubName);
            imgSolution = itemView.findViewById(R.id.imgSolution);

            // The handler is attached once per holder, and the position is read at tap time
            // because holders are recycled. Either listener may be null and is skipped if so.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSolDetailClickListener(v, getAdapterPosition());
                    }
                    if (clickListener != null) {
                        clickListener.onItemClickListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_solutions, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        TextBookSolution bean = mDataArray.get(position);
        holder.tvSubName.setText(Utility.capitalize(bean.getTextBookName()));
        // The count and the word are joined before the conversion, so 8 gives "8 chapters".
        holder.tvChapterCount.setText(String.valueOf(bean.getChapterCount() + " " + "chapters"));
        // The icon path uses the textbook id twice. For example, id 5 gives HOST + UPLOAD +
        // "TextBook/5/TextBook_Icon_5" followed by Constant.JPG.
        String url = ApiClient.HOST + Constant.UPLOAD + "TextBook/"
                + bean.getTextBookId() + "/TextBook_Icon_" +
                bean.getTextBookId() + Constant.JPG;
        // The same placeholder drawable covers both loading and a failed load, and it goes into
        // the circular image view.
        Picasso.get().load(url)
                .error(R.drawable.ic_subject_placeholder)
                .placeholder(R.drawable.ic_subject_placeholder).into(holder.imgSolution);
    }

    @Override
    public int getItemCount() {
        // There is no cap, so the row count always equals the list size.
        return mDataArray.size();
    }
}
