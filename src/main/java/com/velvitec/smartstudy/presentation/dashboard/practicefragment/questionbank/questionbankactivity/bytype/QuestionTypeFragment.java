/*
 * Lists a subject's question types from the local question bank and opens BankQuesAnsActivity for
 * the type tapped. onCreateView inflates the shared chapter/type layout and calls inItUi. inItUi
 * builds a progress dialog, records app activity through the static SplashActivity controller,
 * reads the subject id from arguments and the board, medium and class ids from Preference. It then
 * loads the types through QuestionBankDBController and attaches a QuestionTypeAdapter or reveals
 * the empty-state view. onItemClick applies purchase checks from QuestionBankActivity's static
 * flags before launching, and onPause disposes any held Disposable.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bytype;

import android.app.ProgressDialog;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QuestionTypeFragment extends Fragment implements QuestionTypeAdapter.onQuesTypeClick{

    /**
     * Shared with the adapter; a clicked position is looked up in this list.
     */
    private ArrayList<TypeModel> quesList;
    private RecyclerView rvQuesType;
    private QuestionTypeAdapter questionTypeAdapter;
    private ProgressDialog dialog;
    private String subjectId, classId, mediumId, boardId;
    private Boolean isStarted=false;
    private Boolean isVisible=isStarted;
    private Preference preference;
    private RelativeLayout noDataFound;
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chap_ques_type,container,false);
        inItUi(v);
        return v;
    }

    private void inItUi(View v) {
        dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        noDataFound = v.findViewById(R.id.noDataFound);
        rvQuesType = v.findViewById(R.id.rvChapter);
        preference = Preference.getInstance(getActivity());
        // Fills the shared static when it is null so that insertDataActivity below has a
        // controller to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        // Record app activity
        SplashActivity.fireBaseDataController.insertDataActivity();
        Bundle bundle = getArguments();
        // Missing arguments leave subjectId null; it is then both the query key below and the
        // subject id sent on click.
        if(bundle!=null){
            subjectId = bundle.getString(Constant.KEY_SUBJECT_ID);
        }
        // Read once here during view setup, so a preference change is only picked up when the view
        // is created again.
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuesType.setLayoutManager(mLayoutManager);
        rvQuesType.setHasFixedSize(true);
        quesList = QuestionBankDBController.getInstance(getActivity())
                .getQuesTypeList(subjectId);
        // Null or empty means no adapter is attached, so there is nothing to tap and only
        // noDataFound becomes visible.
        if (quesList != null && quesList.size() != 0) {
            questionTypeAdapter = new QuestionTypeAdapter(getActivity(), quesList);
            rvQuesType.setAdapter(questionTypeAdapter);
            questionTypeAdapter.notifyDataSetChanged();
            questionTypeAdapter.setOnItemClickListener(this);
        } else {
            noDataFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Free subjects open at once. An unbought subject with a nonzero price needs a non-empty
        // stored free date, otherwise only an error snackbar appears. Bought or zero-priced
        // subjects open at once. For example, isFree false, isBuySubject false, price 49.0 and a
        // free date of "" shows the snackbar.
        if (!QuestionBankActivity.isFree) {
            if (!QuestionBankActivity.isBuySubject && QuestionBankActivity.subjectPrice != 0.0) {
                if (preference.getFreeDate().equalsIgnoreCase("")) {
                    Utility.showErrorSnackBar(v, "Buy now to see the Question Bank");
                } else {
                    TypeModel typeModel = quesList.get(position);
                    Intent questionBankIntent = new Intent(getActivity(), BankQuesAnsActivity.class);
                    // Unlike the chapter screen, the subject id here comes from this fragment's
                    // arguments rather than the row. "2" in KEY_IS_CHAPTER selects question-type
                    // mode, with the type id and name as the other extras.
                    questionBankIntent.putExtra(Constant.KEY_SUBJECT_ID, subjectId);
                    questionBankIntent.putExtra(Constant.KEY_QUESTION_TYPE_ID, typeModel.getQuestionTypeId());
                    questionBankIntent.putExtra(Constant.KEY_QUES_TYPE_NAME, typeModel.getType());
                    questionBankIntent.putExtra(Constant.KEY_IS_CHAPTER, "2");
                    startActivity(questionBankIntent);
                }
            } else {
                TypeModel typeModel = quesList.get(position);
                Intent questionBankIntent = new Intent(getActivity(), BankQuesAnsActivity.class);
                questionBankIntent.putExtra(Constant.KEY_SUBJECT_ID,subjectId);
                questionBankIntent.putExtra(Constant.KEY_QUESTION_TYPE_ID, typeModel.getQuestionTypeId());
                questionBankIntent.putExtra(Constant.KEY_QUES_TYPE_NAME, typeModel.getType());
                questionBankIntent.putExtra(Constant.KEY_IS_CHAPTER, "2");
                startActivity(questionBankIntent);
            }
        } else {
            TypeModel typeModel = quesList.get(position);
            Intent questionBankIntent = new Intent(getActivity(), BankQuesAnsActivity.class);
            questionBankIntent.putExtra(Constant.KEY_SUBJECT_ID,subjectId);
            questionBankIntent.putExtra(Constant.KEY_QUESTION_TYPE_ID, typeModel.getQuestionTypeId());
            questionBankIntent.putExtra(Constant.KEY_QUES_TYPE_NAME, typeModel.getType());
            questionBankIntent.putExtra(Constant.KEY_IS_CHAPTER, "2");
            startActivity(questionBankIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the field starts null; dispose ends whatever subscription it holds when
        // the fragment leaves the foreground.
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
