/*
 * Supplies the three community stats tabs: questions asked, answers given and tips shared. getItem
 * builds a new fragment with an empty argument bundle for each position, and getPageTitle returns
 * the matching string resource for each tab. The page count is the tabCount given to the
 * constructor, so it has to line up with the positions these switches handle.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.AnswerGivenFragment;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.QuestionAskFragment;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.communitystats.TipShareFragment;

import java.util.ArrayList;

public class CommunityStatsPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    int tabCount;
    ArrayList<FeedData> communityArrayList;
    ArrayList<FeedData> communityAnswerGivenArrayList;
    ArrayList<FeedData> communityShareTipArrayList;

    public CommunityStatsPagerAdapter(Context context, FragmentManager fm, int tabCount) {
        super(fm);
        this.context = context;
        this.tabCount = tabCount;
    }

    /**
     * Only positions 0 to 2 create a fragment; any other position returns null. A tabCount above 3
     * would therefore ask for pages that are never built.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle;
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new QuestionAskFragment();
                bundle =  new Bundle();
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new AnswerGivenFragment();
                bundle =  new Bundle();
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new TipShareFragment();
                bundle =  new Bundle();
                fragment.setArguments(bundle);

                break;
        }
        return fragment;
    }

    /**
     * Positions outside 0 to 2 get a null title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.question_ask);
            case 1:
                return context.getString(R.string.answer_given_community);
            case 2:
                return context.getString(R.string.tips_shared);
        }
        return null;
    }

    /**
     * Taken directly from the constructor; nothing checks it against the three pages that getItem
     * can build.
     */
    @Override
    public int getCount() {
        return tabCount;
    }
}
