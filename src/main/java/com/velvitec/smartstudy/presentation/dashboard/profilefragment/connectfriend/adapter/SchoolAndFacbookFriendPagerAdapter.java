/*
 * Pager adapter for the connect-friends tabs: position 0 builds FacbookFriendFragment, position 1
 * builds SchoolFriendFragment, and the caller supplies the page count.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.fragment.FacbookFriendFragment;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.fragment.SchoolFriendFragment;

public class SchoolAndFacbookFriendPagerAdapter extends FragmentStatePagerAdapter {
    int tabCount;

    public SchoolAndFacbookFriendPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0 or 1 returns null, so the tabCount passed in must be at most
        // 2.
        switch (position) {
            case 0:
                fragment = new FacbookFriendFragment();
                break;
            case 1:
                fragment = new SchoolFriendFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Returns the count fixed at construction, independent of how many cases getItem handles.
        return tabCount;
    }
}
