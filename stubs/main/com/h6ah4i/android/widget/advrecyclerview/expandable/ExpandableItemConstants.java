// Stand-in for Advanced RecyclerView's ExpandableItemConstants: the expand state flags.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

public interface ExpandableItemConstants {
    int STATE_FLAG_IS_GROUP = 1;
    int STATE_FLAG_IS_CHILD = 1 << 1;
    int STATE_FLAG_IS_EXPANDED = 1 << 2;
    int STATE_FLAG_IS_UPDATED = 1 << 31;
}
