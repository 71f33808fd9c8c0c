// Stand-in for Advanced RecyclerView's AbstractDraggableItemViewHolder: a holder that keeps its drag state flags.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDraggableItemViewHolder extends RecyclerView.ViewHolder {
    private int dragStateFlags;

    public AbstractDraggableItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setDragStateFlags(int flags) {
        dragStateFlags = flags;
    }

    public int getDragStateFlags() {
        return dragStateFlags;
    }
}
