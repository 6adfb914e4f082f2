/*
 * Serves a caller's fragment list to a ViewPager, one page per entry, and reads that same list by
 * reference on each getItem and getCount call.
 */
package com.quavazo.pinpin.disuser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 功能：对Fragment的TabPageAdapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;


    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids equal positions, so a page whose list entry is later swapped keeps its cached
        // fragment.
        return position;
    }
}
