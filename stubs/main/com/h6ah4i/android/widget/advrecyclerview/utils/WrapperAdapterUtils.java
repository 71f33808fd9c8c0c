// Stand-in for Advanced RecyclerView's WrapperAdapterUtils: releases a wrapped adapter from its wrapped one.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class WrapperAdapterUtils {
    public static void releaseAll(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecyclerViewExpandableItemManager.WrapperAdapter) {
            ((RecyclerViewExpandableItemManager.WrapperAdapter) adapter).release();
        }
    }
}
