/*
 * Pager adapter that serves a fixed list of fragments by position: getItem returns the entry at
 * that index and getCount returns the list size. It stores the caller's list itself, not a copy.
 */
package com.brilarix.app.addressbook.contacts.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通讯录标签页
 */
public class ContactsPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ContactsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
