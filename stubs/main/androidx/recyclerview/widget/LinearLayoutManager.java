// Stand-in for AndroidX LinearLayoutManager: sets the list's orientation and reports the visible rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is ignored; AndroidX lays out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.setOrientation(orientation);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /** The last row on screen: the one scrolled to, else the last whose top lies inside the list. */
    public int findLastVisibleItemPosition() {
        int count = getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        int last = 0;
        if (recyclerView.getHeight() == 0) {
            last = count - 1;
        } else {
            for (int i = 0; i < count; i++) {
                View child = recyclerView.findViewHolderForAdapterPosition(i).itemView;
                if (child.getLocalVisibleRect(new Rect())) {
                    last = i;
                }
            }
        }
        return Math.min(count - 1, Math.max(last, scrolledTo));
    }

    public int findFirstVisibleItemPosition() {
        // Comes only from the last scrollToPosition target, and is 0 before any; AndroidX reports
        // the first laid-out child on screen.
        return getItemCount() == 0 ? RecyclerView.NO_POSITION : Math.max(0, Math.min(scrolledTo, getItemCount() - 1));
    }
}
