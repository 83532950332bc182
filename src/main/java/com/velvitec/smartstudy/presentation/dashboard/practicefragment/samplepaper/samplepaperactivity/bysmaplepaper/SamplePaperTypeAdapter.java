/*
 * Lists sample-paper sections, each row showing a header and a nested vertical list filled by
 * SamplePaperChildTypeAdapter. Binding a row creates a fresh child adapter for that section and
 * wraps its click callback, so the outer onChapterClick listener receives both the section
 * position and the paper position. Sections marked 1 and 2 use the same layout and the same
 * binding.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.bysmaplepaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.SamplePaperMainModel;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;

import java.util.List;

/**
 * Outer adapter over section models; a null section list yields zero rows.
 */
public class SamplePaperTypeAdapter extends RecyclerView.Adapter<SamplePaperTypeAdapter.DataObjectHolder> {
    private List<SamplePaperMainModel> samplePaperMainModels;
    private List<Samplepaper> mDataArray;
    private SamplePaperTypeAdapter.onChapterClick mItemClickListener;
    private Context context;
    /**
     * Replaced on every bind, so it refers only to the adapter of the most recently bound section.
     */
    private SamplePaperChildTypeAdapter childTypeAdapter;

    public SamplePaperTypeAdapter(Context c, List<SamplePaperMainModel> dataset) {
        context = c;
        samplePaperMainModels = dataset;
    }

    public void setOnItemClickListener(SamplePaperTypeAdapter.onChapterClick listener) {
        mItemClickListener = listener;
    }

    /**
     * Types 1 and 2 inflate the same layout; the split only keeps the two kinds in separate
     * RecyclerView holder pools.
     */
    @Override
    public SamplePaperTypeAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == 1) {
            v = LayoutInflater.from(context).inflate(R.layout.row_main_sample_paper_list, parent, false);
        } else if (viewType == 2) {
            v = LayoutInflater.from(context).inflate(R.layout.row_main_sample_paper_list, parent, false);
        }
        SamplePaperTypeAdapter.DataObjectHolder dataObjectHolder = new SamplePaperTypeAdapter.DataObjectHolder(v);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        final SamplePaperMainModel samplePaperMainModel = samplePaperMainModels.get(position);
        if (samplePaperMainModel.getInstitudePaperAndSmartStudyApp() == 1) {
            setDataItems(samplePaperMainModel, holder, position);
        } else if (samplePaperMainModel.getInstitudePaperAndSmartStudyApp() == 2) {
            setDataItems(samplePaperMainModel, holder, position);
        }
    }

    private void setDataItems(final SamplePaperMainModel samplePaperMainModel, DataObjectHolder holder, final int positionMain) {
        // A section with no papers clears the header and the nested list.
        if (samplePaperMainModel.getSamplepaperArrayList().size() == 0) {
            holder.txt_headerName.setText("");
            holder.rvChapterMain.setAdapter(null);
        } else {
            holder.txt_headerName.setText(samplePaperMainModel.getHeader());
            // A new layout manager and child adapter are made on each bind, so the nested list
            // follows the current section; for example tapping the paper at index 3 in section 2
            // calls onItemClick(view, 2, 3).
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.rvChapterMain.setLayoutManager(linearLayoutManager);
            childTypeAdapter = new SamplePaperChildTypeAdapter(context, samplePaperMainModel.getSamplepaperArrayList());
            holder.rvChapterMain.setAdapter(childTypeAdapter);
            childTypeAdapter.setOnItemChildClickListener(new SamplePaperChildTypeAdapter.onChapterClick() {
                @Override
                public void onItemChildClick(View view, int postion) {
                    // The outer listener is read at tap time, so one set after binding still
                    // receives clicks, while positionMain stays fixed at its bind-time value.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, positionMain, postion);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return samplePaperMainModels != null ? samplePaperMainModels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (samplePaperMainModels.get(position).getInstitudePaperAndSmartStudyApp() == 1) {
            return 1;
        } else if (samplePaperMainModels.get(position).getInstitudePaperAndSmartStudyApp() == 2) {
            return 2;
        } else {
            return -1;
        }
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view, viewToppers;
        private RecyclerView rvChapterMain;
        private TextView txt_headerName, tvChapName, txtToppers, tvQuesCount, tvQuestion;
        private ImageView imgRight;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.txt_headerName = itemView.findViewById(R.id.txt_headerName);
            this.rvChapterMain = itemView.findViewById(R.id.rvChapterMain);
        }
    }

    /**
     * Callback receiving the tapped view, the section position and the paper position within that
     * section.
     */
    public interface onChapterClick {
        void onItemClick(View view, int positon, int postionChild);
    }

}
