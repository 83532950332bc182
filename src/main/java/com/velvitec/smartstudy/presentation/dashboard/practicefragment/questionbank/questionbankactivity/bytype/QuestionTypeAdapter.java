/*
 * Binds TypeModel rows for question types into the row_chap_type layout, showing the title-cased
 * type text, a count with a singular or plural label, and an eye icon only for rows whose download
 * flag is 1. A tap on a row goes to the onQuesTypeClick listener, when set, with the holder's
 * adapter position. The owner uses that position to index the same list it supplied.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bytype;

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

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.DataObjectHolder>{
    private Context context;
    /**
     * Stored by reference as given; getItemCount treats a null list as empty.
     */
    private List<TypeModel> mDataArray;
    private onQuesTypeClick mItemClickListener ;

    public QuestionTypeAdapter(Context context, List<TypeModel> mDataArray) {
        this.context = context;
        this.mDataArray = mDataArray;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder  {
        private TextView tvChapName,tvQuestion,tvQuesCount;
        private ImageView eyeIcon;
        View view;
        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvChapName = itemView.findViewById(R.id.tvChapName);
            tvQuesCount = itemView.findViewById(R.id.tvQuesCount);
            eyeIcon =  itemView.findViewById(R.id.imgEyeIcon);
            // One listener per holder, set at creation; mItemClickListener is read on each click,
            // so setting it after holders exist still takes effect, and with none set a tap is
            // ignored.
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

    public void setOnItemClickListener(onQuesTypeClick mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

    public interface onQuesTypeClick{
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
        // Plural only above one: a count of 3 gives "... Questions", while 1 or 0 gives "...
        // Question".
        if (alldata.getCount() > 1) {
            holder.tvQuesCount.setText(Utility.convertIntToview(alldata.getCount()) + " Questions");
        } else {
            holder.tvQuesCount.setText(Utility.convertIntToview(alldata.getCount()) + " Question");
        }
        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, an icon shown for a row with flag 1 would stay visible after the holder is
        // rebound to a row with flag 0 or any other value.
        if (alldata.getIsDownload() == 1) {
            holder.eyeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.eyeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataArray != null ? mDataArray.size() : 0;
    }
}
