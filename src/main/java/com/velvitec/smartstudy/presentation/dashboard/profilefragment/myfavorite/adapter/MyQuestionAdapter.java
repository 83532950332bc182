/*
 * Recycler adapter that lists favourite question groups by subject. Each row shows the subject
 * name, a question count and a circular subject image loaded by Glide. Tapping a row reports its
 * bound position to an optional listener. The list is held by reference, so changes to it need the
 * usual notify calls.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite.LstResult;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.ViewHolder> {
    public static int REQUEST_FOR_ACTIVITY_CODE = 1;
    private List<LstResult> myQuestions;
    LstResult myQuestion;
    Context context;
    /**
     * Optional; row taps are ignored while it is null.
     */
    private MyQuestionAdapter.onRecylerViewClickListner onRecylerViewClickListner;

    public void setOnRecylerViewClickListner(MyQuestionAdapter.onRecylerViewClickListner onRecylerViewClickListner) {
        this.onRecylerViewClickListner = onRecylerViewClickListner;
    }

    public interface onRecylerViewClickListner {
        void onItemClcikListener(View view, int position);
    }

    public MyQuestionAdapter(Context context, List<LstResult> myQuestions) {
        this.context = context;
        this.myQuestions = myQuestions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps its layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite_solutions, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The field keeps only the last bound item.
        myQuestion = myQuestions.get(position);
        holder.tx_subjectName.setText(myQuestion.getSubject());
        // The count is concatenated before String.valueOf, e.g. 3 shows "3 Question", and the word
        // stays singular for any number.
        holder.tvChapterCount.setText(String.valueOf(myQuestion.getNumberOfQuestion() + " Question"));

        // crossFade fades the loaded image in; the placeholder shows while loading and on error.
        Glide.with(context)
                .load(myQuestion.getImage())
                .crossFade()
                .error(R.drawable.ic_subject_placeholder)
                .placeholder(R.drawable.ic_subject_placeholder)
                .into(holder.imgSolution);

        // The listener captures the position at bind time; if items shift without a rebind, the
        // reported position can be out of date.
        holder.rr_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecylerViewClickListner != null) {
                    onRecylerViewClickListner.onItemClcikListener(v, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return myQuestions.size();
    }

    /**
     * Looks up the four row views once per holder, so binding only sets their values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_subjectName, tvChapterCount;
        CircleImageView imgSolution;
        RelativeLayout rr_mainLayout;

        public ViewHolder(View view) {
            super(view);
            tx_subjectName = (TextView) view.findViewById(R.id.tvSubName);
            tvChapterCount = (TextView) view.findViewById(R.id.tvChapterCount);
            imgSolution = (CircleImageView) view.findViewById(R.id.imgSolution);
            rr_mainLayout = (RelativeLayout) view.findViewById(R.id.rr_mainLayout);

        }
    }
}
