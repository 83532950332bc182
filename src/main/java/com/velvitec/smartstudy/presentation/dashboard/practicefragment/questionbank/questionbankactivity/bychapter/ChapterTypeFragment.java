/*
 * Shows the chapters of one subject's question bank as a vertical list and opens
 * BankQuesAnsActivity for the chapter the user taps. onCreateView inflates the layout and runs
 * inItUi. inItUi reads the subject id from the fragment arguments, records app activity through
 * the shared SplashActivity controller and loads the chapter list from QuestionBankDBController.
 * It then either attaches a ChapterTypeAdapter or shows the empty-state view. Taps come back
 * through onItemClick, which checks static purchase flags on QuestionBankActivity and the stored
 * free date before launching with the chapter's ids and name.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bychapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.QuestionBankDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.QuestionBankActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.BankQuesAnsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model.TypeModel;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.CustomLinearLayoutManager;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;

public class ChapterTypeFragment extends Fragment implements ChapterTypeAdapter.onChapterClick{

    private RecyclerView rvChapter;
    /**
     * Same list object handed to the adapter, so positions received in onItemClick index straight
     * into it.
     */
    private ArrayList<TypeModel> chapterList;
    private ChapterTypeAdapter chapterTypeAdapter;
    private String subjectId;
    private Preference preference;
    private RelativeLayout noDataFound;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chap_ques_type, container, false);
        inItUi(v);
        return v;
    }

    private void inItUi(View v) {
        rvChapter = v.findViewById(R.id.rvChapter);
        preference = Preference.getInstance(getActivity());
        noDataFound = v.findViewById(R.id.noDataFound);
        Bundle bundle = getArguments();
        // Without arguments subjectId stays null, and that null is what the chapter query below
        // receives.
        if (bundle != null) {
            subjectId = bundle.getString(Constant.KEY_SUBJECT_ID);
        }
        // The controller is a static field shared with SplashActivity; it is filled here when
        // still null so that insertDataActivity has an instance to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        // Record app activity
        SplashActivity.fireBaseDataController.insertDataActivity();

        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapter.setLayoutManager(mLayoutManager);
        rvChapter.setHasFixedSize(true);
        chapterList = QuestionBankDBController.getInstance(getActivity())
                .getChapterTypeList(subjectId);
        // A null or empty result attaches no adapter, so the list stays blank, no item clicks can
        // arrive and only the no-data view is made visible.
        if (chapterList != null && chapterList.size() != 0) {
            chapterTypeAdapter = new ChapterTypeAdapter(getActivity(), chapterList);
            chapterTypeAdapter.notifyDataSetChanged();
            rvChapter.setAdapter(chapterTypeAdapter);
            // Registering after setAdapter still works because holders read the listener field at
            // click time.
            chapterTypeAdapter.setOnItemClickListener(this);
        } else {
            noDataFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Access rule in order: a free subject opens directly. Otherwise an unbought subject with
        // a nonzero price opens only when the stored free date is not an empty string, and shows a
        // snackbar when it is. A bought or zero-priced subject opens directly.
        if (!QuestionBankActivity.isFree) {
            if (!QuestionBankActivity.isBuySubject && QuestionBankActivity.subjectPrice != 0.0) {
                if (preference.getFreeDate().equalsIgnoreCase("")) {
                    Utility.showErrorSnackBar(v, "Buy now to see the Question Bank");
                } else {
                    // The subject id comes from the chapter row itself, not from the fragment's
                    // subjectId. "1" in KEY_IS_CHAPTER marks chapter mode for BankQuesAnsActivity,
                    // whereas the question-type screen sends "2".
                    TypeModel typeModel = chapterList.get(position);
                    Intent questionBankIntent = new Intent(getActivity(), BankQuesAnsActivity.class);
                    questionBankIntent.putExtra(Constant.KEY_SUBJECT_ID, typeModel.getSubjectId());
                    questionBankIntent.putExtra(Constant.KEY_CHAPTER_ID, typeModel.getChapterId());
                    questionBankIntent.putExtra(Constant.KEY_CHAPTER_NAME, typeModel.getType());
                    questionBankIntent.putExtra(Constant.KEY_IS_CHAPTER, "1");
                    startActivity(questionBankIntent);
                }
            } else {
                TypeModel typeModel = chapterList.get(position);
                Intent questionBankIntent = new Intent(getActivity(), BankQuesAnsActivity.class);
                questionBankIntent.putExtra(Constant.KEY_SUBJECT_ID, typeModel.getSubjectId());
                questionBankIntent.putExtra(Constant.KEY_CHAPTER_ID, typeModel.getChapterId());
                questionBankIntent.putExtra(Constant.KEY_CHAPTER_NAME, typeModel.getType());
                questionBankIntent.putExtra(Constant.KEY_IS_CHAPTER, "1");
                startActivity(questionBankIntent);
            }
        } else {
            TypeModel typeModel = chapterList.get(position);
            Intent questionBankIntent = new Intent(getActivity(), BankQuesAnsActivity.class);
            questionBankIntent.putExtra(Constant.KEY_SUBJECT_ID, typeModel.getSubjectId());
            questionBankIntent.putExtra(Constant.KEY_CHAPTER_ID, typeModel.getChapterId());
            questionBankIntent.putExtra(Constant.KEY_CHAPTER_NAME, typeModel.getType());
            questionBankIntent.putExtra(Constant.KEY_IS_CHAPTER, "1");
            startActivity(questionBankIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
