/*
 * Lists syllabus subjects in a RecyclerView, one row_syllbus_dailog row per SyllabusList entry,
 * and shows only the subject name. Taps on a row's rl_ask_subject layout go to an
 * onRecyclerViewItemClickListener registered through setViewQuestDailogItemClickListener, which
 * receives the tapped view and the row's adapter position. Until a listener is set, taps are
 * ignored.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.utility.Utility;

import java.util.List;

public class SysllbusSubjectAdapter extends RecyclerView.Adapter<SysllbusSubjectAdapter.ViewHolder>{

    Context context;
    private List<SyllabusList> syllabusList;
    /**
     * Null until the owner calls the setter; the click handler checks for null before using it.
     */
    private onRecyclerViewItemClickListener viewQuestDailogItemClickListener;


    public SysllbusSubjectAdapter(Context context, List<SyllabusList> syllabusList){
        this.context=context;
        this.syllabusList=syllabusList;
    }
    public void setViewQuestDailogItemClickListener(onRecyclerViewItemClickListener viewQuestDailogItemClickListener) {
        this.viewQuestDailogItemClickListener = viewQuestDailogItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_syllbus_dailog,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
      // The name is lowercased first and then passed to Utility.camelCase, so the displayed form
      // does not depend on the casing the server sends.
      holder.tx_subject.setText(Utility.camelCase(syllabusList.get(i).getSubjectName().toLowerCase()));
    }

    @Override
    public int getItemCount() {
        return syllabusList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tx_subject;

        RelativeLayout rl_ask_subject;

        public ViewHolder(View itemView) {
            super(itemView);

            tx_subject=(TextView)itemView.findViewById(R.id.tx_subject);

            rl_ask_subject=(RelativeLayout)itemView.findViewById(R.id.rl_ask_subject);

            // The listener is attached once per holder, not on every bind, so the position is read
            // at tap time through getAdapterPosition. That value stays correct after rows move,
            // but it can be RecyclerView.NO_POSITION (-1) if the tap comes during an adapter
            // update.
            rl_ask_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewQuestDailogItemClickListener != null) {
                        viewQuestDailogItemClickListener.onItemQuestionDailogListner(view, getAdapterPosition());
                    }
                }
            });

        }
    }
    /**
     * Callback for the owner of this list; position is the tapped row's index in syllabusList.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemQuestionDailogListner(View v, int position );

    }
}
