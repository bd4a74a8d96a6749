/*
 * Feeds a ViewPager the fragments of a given list by position, titling pages from an optional
 * parallel list; this base class may destroy pages that move off screen and keep only their saved
 * state.
 */
package com.jalrobex.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（离开的页面只保存状态）；titles 为 null 时无标题
 */
public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList;
    private final List<String> mTitles;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An absent title yields "": either the title list is null or the position is at or past
        // its size.
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports no pages, so getItem is never reached.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
