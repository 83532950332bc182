/*
 * Binds the sample papers of one section into rows showing a title-cased name, a solved tick and a
 * summary line built from question count, total marks and duration. A row is tappable only when
 * its paper has a PDF path, and a tap reports the position the row was bound at through
 * onChapterClick, which SamplePaperTypeAdapter wraps to add the section index. The summary text
 * comes from a chain of independent if statements, so the last one whose condition holds decides
 * what is shown.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.bysmaplepaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.velvitec.smartstudy.utility.Utility;

import java.io.File;
import java.util.List;

/**
 * Nested adapter; SamplePaperTypeAdapter creates one per bound section and registers its click
 * listener right after construction.
 */
public class SamplePaperChildTypeAdapter extends RecyclerView.Adapter<SamplePaperChildTypeAdapter.DataObjectHolder> {
    private List<Samplepaper> mDataArray;
    private SamplePaperChildTypeAdapter.onChapterClick mItemClickListener;
    private Context context;

    public SamplePaperChildTypeAdapter(Context c, List<Samplepaper> dataset) {
        context = c;
        mDataArray = dataset;
    }

    /**
     * Only one listener is held; setting a new one replaces the old one.
     */
    public void setOnItemChildClickListener(SamplePaperChildTypeAdapter.onChapterClick listener) {
        mItemClickListener = listener;
    }

    @Override
    public SamplePaperChildTypeAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =  LayoutInflater.from(context).inflate(R.layout.row_sample_paper_type, parent, false);
        SamplePaperChildTypeAdapter.DataObjectHolder dataObjectHolder = new SamplePaperChildTypeAdapter.DataObjectHolder(v);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        Samplepaper chapter = mDataArray.get(position);
        String mainText = Utility.toTitleCase(chapter.getSamplePaperName());
        holder.tvChapName.setText(mainText);
        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // row left.
        if (chapter.getSolved()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }
        holder.viewToppers.setVisibility(View.GONE);
        String pdfPath = holder.itemView.getContext().getFilesDir().getPath() + "/" + context.getString(R.string.img_path) + "/" + "samplePaper/" + chapter.getSamplePaperId() + "ans" + ".pdf";
        new File(pdfPath);
        // The listener is set or explicitly cleared on every bind; otherwise a recycled holder
        // would keep the previous paper's listener and a row without a PDF path would stay
        // tappable. The position passed on tap is the one captured at bind time.
        if (chapter.getSamplePaperPdfPath() != null && !chapter.getSamplePaperPdfPath().isEmpty()) {
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemChildClick(view, position);
                    }
                }
            });
        } else {
            holder.view.setOnClickListener(null);
        }

        // Starts as the title-cased duration whenever one exists, even "0"; the empty string means
        // no duration in the checks below.
        String duration = chapter.getDuration() != null ? Utility.toTitleCase("" + chapter.getDuration()) : "";

        String ques = "";
        String n_que = "";
        // Question part: empty for zero, the plural string resource above one, the singular word
        // for exactly one; for example 25 gives the converted 25 followed by the questions string.
        if (chapter.getQuesCount() == 0) {
            ques = "";
        } else {
            if (chapter.getQuesCount() > 1) {
                ques = Utility.convertIntToview(chapter.getQuesCount()) + " " + context.getString(R.string.questions);
            } else {
                ques = Utility.convertIntToview(chapter.getQuesCount()) + " " + "Question";
            }
        }

        String marks = "";
        // Marks part is empty for zero and otherwise the number followed by "Marks", for example
        // 40 gives "40 Marks".
        if (chapter.getTotalMarks() == 0) {
            marks = "";
        } else {
            if (chapter.getTotalMarks() > 1) {
                marks = chapter.getTotalMarks() + " " + "Marks";
            } else {
                marks = chapter.getTotalMarks() + " " + "Marks";
            }
        }
        // Repeats the title-casing only for values other than empty and "0", which gives the same
        // text as the initialiser above.
        if (chapter.getDuration() != null && !chapter.getDuration().equalsIgnoreCase("") && !chapter.getDuration().equalsIgnoreCase("0")) {
            duration = Utility.toTitleCase(chapter.getDuration() + "");
        }
        // Summary line of questions, marks and duration joined by dots; later matches override earlier ones
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() != 0 && duration.length() > 0)
        {
            n_que = ques + " " + context.getString(R.string.dot) + " " + marks + " " + context.getString(R.string.dot) + " " + duration;
        }
        // Example: 0 questions, 40 marks and a non-empty duration give the marks, the dot string
        // and the duration; the marks-and-duration check further down sets the same text again.
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() != 0 && duration.length() > 0)
        {
            n_que = marks + " " + context.getString(R.string.dot) + " " + duration;
        }
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() == 0 && duration.length() > 0)
        {
            n_que = duration;
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() != 0 && duration.equals("0"))
        {
            n_que = ques + " " + context.getString(R.string.dot) + " " + marks + "";
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() != 0 && duration.equals(""))
        {
            n_que = ques + " " + context.getString(R.string.dot) + " " + marks + "";
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() == 0 && duration.equals("0")) {
            n_que = ques + "";
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() == 0 && duration.equals(""))
        {
            n_que = ques + "";
        }
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() != 0 && duration.equals("0"))
        {
            n_que = marks + "";
        }
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() != 0 && duration.equals(""))
        {
            n_que = marks + "";
        }
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() != 0 && duration.length() != 0)
        {
            n_que = marks + " " + context.getString(R.string.dot) + " " + duration;
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() != 0 && duration.equals("0"))
        {
            n_que = ques + " " + context.getString(R.string.dot) + " " + marks + "";
        }
        // With no questions, no marks and a duration of exactly "0", the earlier duration-only
        // text is replaced by an empty line.
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() == 0 && duration.equals("0")) {
            n_que = "";
        }
        // When duration is exactly "0" its length is still 1, so this also matches; the "0" check
        // just after the next one then resets the line to the question text alone.
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() == 0 && duration.length() != 0) {
            n_que = ques + " " + context.getString(R.string.dot) + " " + duration;
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() == 0 && duration.length() != 0) {
            n_que = ques + " " + context.getString(R.string.dot) + " " + duration;
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() == 0 && duration.equals("")) {
            n_que = ques + "";
        }
        if (chapter.getQuesCount() != 0 && chapter.getTotalMarks() == 0 && duration.equals("0")) {
            n_que = ques + "";
        }
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() != 0 && duration.equals("0")) {
            n_que = marks + "";
        }
        if (chapter.getQuesCount() == 0 && chapter.getTotalMarks() != 0 && duration.equals("")) {
            n_que = marks + "";
        }

        // If no condition matched, for example zero questions, zero marks and an empty duration,
        // the line stays empty.
        holder.tvQuesCount.setText(n_que);
    }

    @Override
    public int getItemCount() {
        return mDataArray != null ? mDataArray.size() : 0;
    }

    /**
     * The click target is the inner R.id.relative view, not the whole item view, so listeners set
     * in onBindViewHolder attach to that view.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        View view,viewToppers;
        private TextView tvChapName,txtToppers, tvQuesCount, tvQuestion;
        private ImageView imgRight;

        public DataObjectHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.relative);
            viewToppers = itemView.findViewById(R.id.viewToppers);
            tvChapName = itemView.findViewById(R.id.tvChapName);
            txtToppers = itemView.findViewById(R.id.txtToppers);
            tvQuesCount = itemView.findViewById(R.id.tvQuesCount);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            imgRight = itemView.findViewById(R.id.imgRight);
        }
    }

    /**
     * Callback receiving the tapped view and the row position captured when it was bound.
     */
    public interface onChapterClick {
        void onItemChildClick(View view, int positon);
    }

}
