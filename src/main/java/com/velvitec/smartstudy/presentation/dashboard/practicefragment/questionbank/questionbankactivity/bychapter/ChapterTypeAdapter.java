/*
 * Binds a list of TypeModel rows into the row_chap_type layout, showing each entry's title-cased
 * type text and a question count with a singular or plural label. A tap on a row goes to the
 * onChapterClick listener, if one has been set, along with the holder's adapter position. The
 * owner uses that position to look up the entry in the same list it passed in, so that list must
 * match what is displayed.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bychapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model.TypeModel;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class ChapterTypeAdapter extends RecyclerView.Adapter<ChapterTypeAdapter.DataObjectHolder>{
    private Context context;
    /**
     * Stored by reference as given; getItemCount treats a null list as zero items, so
     * onBindViewHolder is never asked for a row.
     */
    private List<TypeModel> mDataArray;
    private onChapterClick mItemClickListener ;

    public ChapterTypeAdapter(Context context, List<TypeModel> mDataArray) {
        this.context = context;
        this.mDataArray = mDataArray;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tvChapName,tvQuestion,tvQuesCount;
        private ImageView eyeIcon;
        View view;
        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvChapName = itemView.findViewById(R.id.tvChapName);
            tvQuesCount = itemView.findViewById(R.id.tvQuesCount);
            eyeIcon =  itemView.findViewById(R.id.imgEyeIcon);
            // Installed once per holder when it is created; mItemClickListener is read at each
            // click, so a listener registered after holders exist still receives taps, and with
            // none set a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mItemClickListener!=null){
                        mItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(onChapterClick mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

    public interface onChapterClick{
        void onItemClick(View v,int position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_chap_type,parent,false);
        return new DataObjectHolder(v);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        final TypeModel alldata = mDataArray.get(position);
        holder.tvChapName.setText(Utility.toTitleCase(alldata.getType()));
        // Only counts above one get the plural label: a count of 5 gives "... Questions", while 1,
        // 0 or a negative count gives "... Question".
        if(alldata.getCount() > 1) {
            holder.tvQuesCount.setText(Utility.convertIntToview(alldata.getCount())
                    + " Questions");
        } else {
            holder.tvQuesCount.setText(Utility.convertIntToview(alldata.getCount())
                    + " Question");
        }
    }

    @Override
    public int getItemCount() {
        return mDataArray != null ? mDataArray.size() : 0;
    }
}
