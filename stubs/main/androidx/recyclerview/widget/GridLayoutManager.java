// Stand-in for AndroidX GridLayoutManager: RecyclerView puts its items in rows of spanCount.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * A new span count here only takes effect at the list's next rebind, while AndroidX lays the list
 * out again at once.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }
}
