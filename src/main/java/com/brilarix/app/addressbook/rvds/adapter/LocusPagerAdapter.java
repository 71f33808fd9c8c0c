/*
 * Pager adapter that supplies fragments and tab titles from a fixed list of FragmentInfo pairs,
 * where the list order is the page order. FragmentPagerAdapter calls getItem only when the
 * fragment manager has no fragment for a position yet, and then keeps that instance.
 */
package com.brilarix.app.addressbook.rvds.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilarix.app.addressbook.rvds.bean.FragmentInfo;

import java.util.List;

/**
 * 轨迹/详情/分析 三个页面
 */
public class LocusPagerAdapter extends FragmentPagerAdapter {
    private final List<FragmentInfo> fragmentInfos;

    public LocusPagerAdapter(FragmentManager fm, List<FragmentInfo> fragmentInfos) {
        super(fm);
        this.fragmentInfos = fragmentInfos;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentInfos.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentInfos.get(position).getTitle();
    }
}
