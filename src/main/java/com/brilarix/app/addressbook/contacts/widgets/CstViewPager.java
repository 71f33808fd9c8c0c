/*
 * ViewPager that claims horizontal drags from its children, except a drag past the first page to
 * the right or past the last page to the left, which it leaves for the children.
 * onInterceptTouchEvent compares each event with the previous one through lastX and lastY, which
 * it updates on every event.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CstViewPager extends ViewPager {

    private static final String TAG = "dev/" + CstViewPager.class.getSimpleName();

    /**
     * Position of the previous intercepted event, so each ACTION_MOVE is measured against the last
     * event seen.
     */
    private int lastX;
    private int lastY;

    public CstViewPager(Context context) {
        super(context);
    }

    private boolean isHorizontalMove(int x, int y) {
        // Equal dx and dy count as vertical. Example: from (100,100) to (90,105), |dy| 5 < |dx|
        // 10, so the move is horizontal.
        return Math.abs(y - lastY) < Math.abs(x - lastX);
    }

    private boolean isAtLastPage() {
        PagerAdapter adapter = getAdapter();
        // With no adapter the pager is never treated as being on its last page.
        return adapter != null && adapter.getCount() - 1 == getCurrentItem();
    }


    private boolean isAtFirstPage() {
        return getCurrentItem() == 0;
    }

    private boolean isMovingLeft(int x) {
        return x - lastX < 0;
    }

    private boolean isMovingRight(int x) {
        return x - lastX > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Intercept horizontal moves unless swiping past the first or last page
            result = isHorizontalMove(x, y)
                    && !(isAtFirstPage() && isMovingRight(x))
                    && !(isAtLastPage() && isMovingLeft(x));
        }
        lastX = x;
        lastY = y;
        // The superclass still sees every event so its own drag tracking stays current, and its
        // answer can claim the gesture on its own.
        boolean superResult = super.onInterceptTouchEvent(ev);
        return result || superResult;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
