// Stand-in for Advanced RecyclerView's ExpandableItemViewHolder: a holder told whether it is a group, a child, expanded.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

public interface ExpandableItemViewHolder {
    void setExpandStateFlags(int flags);

    int getExpandStateFlags();
}
