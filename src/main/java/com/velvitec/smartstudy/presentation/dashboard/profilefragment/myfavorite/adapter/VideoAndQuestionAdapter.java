/*
 * Pager adapter for the favourites tabs: position 0 builds the favourite-question fragment and
 * position 1 the favourite-video fragment, a new instance each time the pager asks.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.fragment.MyFavrouitQuestionFragment;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.myfavorite.fragment.MyFavrouitVideoFragment;

public class VideoAndQuestionAdapter extends FragmentStatePagerAdapter {
    int tabCount;

    public VideoAndQuestionAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions beyond 1 yield null, so the tabCount given to the constructor must be at most
        // 2.
        switch (position) {
            case 0:
                fragment = new MyFavrouitQuestionFragment();
                break;
            case 1:
                fragment = new MyFavrouitVideoFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Page count set by the caller.
        return tabCount;
    }
}
