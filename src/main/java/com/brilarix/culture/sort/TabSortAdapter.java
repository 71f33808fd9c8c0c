/*
 * Adapts a TabSortList to a RecyclerView whose rows show each tab's name and can be dragged to
 * reorder. Binding, counting and item ids all read through the shared list, and the drag library's
 * onMoveItem callback moves the element in that same list, so the order shown matches the list.
 * Every item may start a drag and be dropped at any position, and no draggable range is returned.
 */
package com.brilarix.culture.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.culture.R;
import com.brilarix.culture.data.MenuBean;
import com.brilarix.culture.data.TabMenuBean;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 待排序列表适配器
 */
public class TabSortAdapter extends RecyclerView.Adapter<TabSortAdapter.ViewHolder> implements DraggableItemAdapter<TabSortAdapter.ViewHolder> {
    /**
     * The adapter holds no copy; every call reads the list's current state.
     */
    private final TabSortList sortList;

    TabSortAdapter(TabSortList sortList) {
        this.sortList = sortList;

        // 使用稳定的id
        setHasStableIds(true);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // sortList.get throws IndexOutOfBoundsException for a position outside the list.
        MenuBean item = sortList.get(position);
        holder.titleView.setText(item.getName());
    }

    @Override
    public long getItemId(int position) {
        // id 要固定、唯一
        TabMenuBean items = sortList.get(position);
        // The id comes from the hash of the tab's param, so it stays fixed while rows move; for
        // ids to stay unique, tabs need params that hash to different values.
        return items.getParam().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is a single view type.
        return 0;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NotNull ViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int newPosition) {
        // The list removes the tab at fromPosition and inserts it at newPosition, so the next bind
        // reads the new order.
        sortList.move(fromPosition, newPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(@NotNull ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    /**
     * Tab排序使用的视图持有者
     * 目前显示排序后的标题即可
     */
    static class ViewHolder extends AbstractDraggableItemViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
