/*
 * Pairs a fragment with its page title for the locus pager; it has no setters, so both values are
 * fixed once constructed.
 */
package com.brilarix.app.addressbook.rvds.bean;

import androidx.fragment.app.Fragment;

public class FragmentInfo {

    private Fragment fragment;
    private String title;

    public FragmentInfo(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
