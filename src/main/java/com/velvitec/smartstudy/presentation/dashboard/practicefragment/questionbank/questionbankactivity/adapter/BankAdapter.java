/*
 * Supplies the two pages of the question-bank tab pager as fragments, each given the subject id
 * through its arguments bundle. The pager calls getItem only when it needs a new fragment, so the
 * analytics event logged there fires when a page is created, not on every swipe. The chapter and
 * question lists passed to the constructor are stored alongside the subject id.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bychapter.ChapterTypeFragment;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bytype.QuestionTypeFragment;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model.TypeModel;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;

import java.util.ArrayList;

public class BankAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned as-is by getCount; getItem builds pages only for positions 0 and 1, so a value
     * above two would make the pager ask for positions that yield null.
     */
    int mNumOfTabs;
    String subjectId;
    ArrayList<TypeModel> chapterList;
    private ArrayList<TypeModel> quesList;

    public BankAdapter(FragmentManager fm, int NumOfTabs, String subjectId,
                       ArrayList<TypeModel> chapterList, ArrayList<TypeModel> quesList) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.subjectId = subjectId;
        this.chapterList = chapterList;
        this.quesList = quesList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();

        // Position 0 opens the chapter view and position 1 the question-type view; both read the
        // subject id from the same bundle key.
        switch (position) {
            case 0:
                bundle.putString(Constant.KEY_SUBJECT_ID, subjectId);
                AnalyticsUtil.getInstance().trackEvent("Question Bank", "QB Chapter List", null);
                fragment = new ChapterTypeFragment();
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                bundle.putString(Constant.KEY_SUBJECT_ID, subjectId);
                AnalyticsUtil.getInstance().trackEvent("Question Bank", "QB Subject List", null);
                fragment = new QuestionTypeFragment();
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
