/*
 * Adapter for the full list of important questions. It keeps the binding, data and callbacks of
 * ImportantQuestionPracticeAdapter and changes only which row layout is inflated.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.importantquestion.ImportantQuestionCallBacks;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;

import java.util.List;

/**
 * Lists all important questions on the important-question screen; rows bind like the practice tab's.
 */
public class ImportantQuestionAdapter extends ImportantQuestionPracticeAdapter {

    public ImportantQuestionAdapter(Context context, List<ImportantQuestionResponse.ImportantQuestion> importantQuestionList, boolean isFromPractice, ImportantQuestionCallBacks callBacks) {
        super(context, importantQuestionList, isFromPractice, callBacks);
    }

    /**
     * Only the layout differs from the parent adapter: each row uses row_important_question,
     * wrapped in the parent's ViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_important_question, parent, false);
        return new ViewHolder(view);
    }
}
