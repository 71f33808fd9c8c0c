// Stand-in for Advanced RecyclerView's RecyclerViewExpandableItemManager: lists each group and, when expanded, its children; a tap on a group toggles it.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerViewExpandableItemManager implements ExpandableItemConstants {
    public interface OnGroupExpandListener {
        void onGroupExpand(int groupPosition, boolean fromUser, Object payload);
    }

    public interface OnGroupCollapseListener {
        void onGroupCollapse(int groupPosition, boolean fromUser, Object payload);
    }

    private static final int CHILD_TYPE = 1 << 16;

    private final Set<Integer> expanded = new HashSet<>();
    private WrapperAdapter wrapper;
    private RecyclerView recyclerView;
    private OnGroupExpandListener expandListener;
    private OnGroupCollapseListener collapseListener;
    private boolean defaultExpanded;

    /**
     * The saved state is ignored; the library restores the expanded groups from it.
     */
    public RecyclerViewExpandableItemManager(Parcelable savedState) {
    }

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        if (wrapper != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        wrapper = new WrapperAdapter((ExpandableItemAdapter) adapter);
        if (defaultExpanded) {
            expandAll();
        }
        return wrapper;
    }

    public void attachRecyclerView(RecyclerView rv) {
        recyclerView = rv;
    }

    public void setOnGroupExpandListener(OnGroupExpandListener listener) {
        expandListener = listener;
    }

    public void setOnGroupCollapseListener(OnGroupCollapseListener listener) {
        collapseListener = listener;
    }

    public void setDefaultGroupsExpandedState(boolean expanded) {
        defaultExpanded = expanded;
    }

    public boolean isGroupExpanded(int groupPosition) {
        return expanded.contains(groupPosition);
    }

    public boolean expandGroup(int groupPosition) {
        return toggle(groupPosition, true, false, null);
    }

    public boolean collapseGroup(int groupPosition) {
        return toggle(groupPosition, false, false, null);
    }

    public void expandAll() {
        if (wrapper != null) {
            for (int i = 0; i < wrapper.adapter.getGroupCount(); i++) {
                expanded.add(i);
            }
            wrapper.notifyDataSetChanged();
        }
    }

    public void collapseAll() {
        expanded.clear();
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getGroupCount() {
        return wrapper == null ? 0 : wrapper.adapter.getGroupCount();
    }

    /** Scrolls so that the group's header comes into view. */
    public void scrollToGroup(int groupPosition, int childItemHeight, int topMargin, int bottomMargin) {
        // The child height and margins are ignored; the library also scrolls the group's children
        // into view.
        if (recyclerView != null && wrapper != null) {
            int flat = wrapper.flatPositionOfGroup(groupPosition);
            if (flat >= 0) {
                recyclerView.scrollToPosition(flat);
            }
        }
    }

    /** release(): lets go of the list and the wrapped adapter. */
    public void g0() {
        recyclerView = null;
        expandListener = null;
        collapseListener = null;
    }

    private boolean toggle(int group, boolean expand, boolean fromUser, Object payload) {
        if (wrapper == null || expanded.contains(group) == expand) {
            return false;
        }
        ExpandableItemAdapter adapter = wrapper.adapter;
        boolean allowed = expand ? adapter.onHookGroupExpand(group, fromUser, payload)
                : adapter.onHookGroupCollapse(group, fromUser, payload);
        if (!allowed) {
            return false;
        }
        if (expand) {
            expanded.add(group);
        } else {
            expanded.remove(group);
        }
        // Rebinds the whole list, where the library notifies only the inserted or removed child
        // range.
        wrapper.notifyDataSetChanged();
        if (expand && expandListener != null) {
            expandListener.onGroupExpand(group, fromUser, payload);
        } else if (!expand && collapseListener != null) {
            collapseListener.onGroupCollapse(group, fromUser, payload);
        }
        return true;
    }

    /** The flat list the RecyclerView shows: groups, each followed by its children while expanded. */
    public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ExpandableItemAdapter adapter;
        private final List<long[]> rows = new ArrayList<>();
        /**
         * Passes on only full changes of the wrapped adapter and drops its range notifications,
         * which the library forwards.
         */
        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        WrapperAdapter(ExpandableItemAdapter adapter) {
            this.adapter = adapter;
            if (adapter instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(observer);
            }
        }

        public void release() {
            if (adapter instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter) adapter).unregisterAdapterDataObserver(observer);
            }
        }

        private void buildRows() {
            rows.clear();
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                rows.add(new long[]{g, -1});
                if (expanded.contains(g)) {
                    for (int c = 0; c < adapter.getChildCount(g); c++) {
                        rows.add(new long[]{g, c});
                    }
                }
            }
        }

        int flatPositionOfGroup(int group) {
            buildRows();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i)[0] == group && rows.get(i)[1] < 0) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            buildRows();
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            buildRows();
            long[] row = rows.get(position);
            return row[1] < 0 ? adapter.getGroupItemViewType((int) row[0])
                    : CHILD_TYPE | adapter.getChildItemViewType((int) row[0], (int) row[1]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return (viewType & CHILD_TYPE) != 0 ? adapter.onCreateChildViewHolder(parent, viewType & ~CHILD_TYPE)
                    : adapter.onCreateGroupViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            buildRows();
            long[] row = rows.get(position);
            final int group = (int) row[0];
            int type = getItemViewType(position);
            if (row[1] < 0) {
                int flags = STATE_FLAG_IS_GROUP | (expanded.contains(group) ? STATE_FLAG_IS_EXPANDED : 0);
                if (holder instanceof ExpandableItemViewHolder) {
                    ((ExpandableItemViewHolder) holder).setExpandStateFlags(flags | STATE_FLAG_IS_UPDATED);
                }
                adapter.onBindGroupViewHolder(holder, group, type);
                // Toggling rests on a click listener, set only on an item that has none; the
                // library instead watches touches through the attached RecyclerView.
                if (!holder.itemView.hasOnClickListeners()) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean expand = !expanded.contains(group);
                            // The touch point is always given as 0, 0, where the library passes
                            // the touch's offset within the item.
                            if (adapter.onCheckCanExpandOrCollapseGroup(holder, group, 0, 0, expand)) {
                                toggle(group, expand, true, null);
                            }
                        }
                    });
                }
            } else {
                if (holder instanceof ExpandableItemViewHolder) {
                    ((ExpandableItemViewHolder) holder).setExpandStateFlags(STATE_FLAG_IS_CHILD | STATE_FLAG_IS_UPDATED);
                }
                adapter.onBindChildViewHolder(holder, group, (int) row[1], type & ~CHILD_TYPE);
            }
        }
    }
}
