/*
 * A horizontal swipe row with the content and menus side by side. The first child is measured at
 * full width, and each later child at its layout width and the content's height. The menus
 * therefore sit past the right edge. A horizontal drag scrolls the layout between 0 and menuWidth.
 * On release it snaps fully open or shut around the halfway point.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单: 第一个子 View 为内容, 其后的子 View 为菜单, 左滑露出菜单
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Sum of all menu widths, and the largest allowed scrollX.
     */
    private int menuWidth;
    private float downX;
    private int downScrollX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the content child, so each menu child is forced to that height.
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // The menu's layout width is used as an exact size.
                child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are laid left to right from x 0. For example, content 1080 wide and two
            // 200-wide menus sit at 1080–1280 and 1280–1480, giving menuWidth 400.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The scroll offset at touch-down is kept, so a drag continues from an open or closed
            // state.
            downScrollX = getScrollX();
        }
        // Only horizontal travel over 10 px, in either direction, takes the gesture from the
        // children. Vertical movement never does.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offset follows the finger and is clamped to 0..menuWidth. From open (400),
                // dragging right by 150 gives 250.
                scrollTo((int) Math.max(0, Math.min(menuWidth, downScrollX + downX - ev.getX())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half. For example, 250 > 400/2, so it opens to 400; 150 would
                // close to 0.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture here.
        return true;
    }
}
