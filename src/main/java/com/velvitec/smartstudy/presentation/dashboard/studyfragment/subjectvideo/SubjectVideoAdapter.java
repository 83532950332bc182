/*
 * Binds each chapter to a card that shows its name and a nested horizontal list of its videos,
 * drawn by SubjectVideoRowAdapter. It holds the activity's list by reference, so it always renders
 * whatever that list contains once notified. Each bind creates a new row adapter for that
 * chapter's videos.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.subjectvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideosListBySubjectTitle;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class SubjectVideoAdapter extends RecyclerView.Adapter<SubjectVideoAdapter
        .DataObjectHolder> {

    private String LOG_TAG = "dChooseBoardAdapter";
    private List<ListVideosListBySubjectTitle> subjectVideoModels;
    Context context;
    /**
     * This field and model hold only the most recently bound position; each bind overwrites them.
     */
    SubjectVideoRowAdapter subjectVideoRowAdapter;
    ArrayList<ListVideoURLInfomemberTitle> videoListModel;
    ListVideosListBySubjectTitle model;

    public SubjectVideoAdapter(Context context, List<ListVideosListBySubjectTitle> myDataset) {
        this.context = context;
        this.subjectVideoModels = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_subject_video, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        model = subjectVideoModels.get(position);
        holder.chapterName.setText(Utility.capitalize(model.getChapName()));
        // A new row adapter on every bind, so a recycled holder shows the newly bound chapter's
        // videos instead of the previous chapter's.
        subjectVideoRowAdapter = new SubjectVideoRowAdapter(context, model.getVideoListModels());
        holder.recycleViewSubject.setAdapter(subjectVideoRowAdapter);

    }

    @Override
    public int getItemCount() {
        return subjectVideoModels.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView chapterName;
        private RecyclerView recycleViewSubject;
        RecyclerView.LayoutManager layoutManager;
        View view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView;
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            chapterName = (TextView) itemView.findViewById(R.id.chapterName);
            recycleViewSubject = (RecyclerView) itemView.findViewById(R.id.recycleViewSubject);
            // Set once when the holder is created, so recycled holders keep it. reverseLayout is
            // true, so the video list is laid out from the end: in a left-to-right layout the
            // first video sits at the right.
            recycleViewSubject.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));

        }
    }
}
