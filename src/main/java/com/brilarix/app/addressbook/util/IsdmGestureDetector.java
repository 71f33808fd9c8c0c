/*
 * Turns horizontal flings on a view into calls to the abstract pre and next methods, and calls
 * show when each gesture starts; subclasses supply those three actions. The constructor gives the
 * view an anonymous touch listener that feeds its events to a GestureDetector using this object as
 * the gesture listener. This class's own onTouch instead hands events to the activity, and
 * onTouchEvent lets a caller feed events to the detector by hand.
 */
package com.brilarix.app.addressbook.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
public abstract class IsdmGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener {
    private Activity act;
    private GestureDetector detector;
    private View view;

    @SuppressLint("ClickableViewAccessibility")
    public IsdmGestureDetector(Activity paramActivity, View paramView) {
        this.act = paramActivity;
        this.view = paramView;
        // Passing this makes the gesture callbacks below receive the detector's results.
        detector = new GestureDetector(this);
        paramView.setLongClickable(true);
        paramView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public abstract void pre();

    public abstract void next();

    public abstract void show();

    public boolean onSingleTapUp(MotionEvent arg0) {

        return false;
    }

    public void onShowPress(MotionEvent arg0) {

    }

    public void onLongPress(MotionEvent arg0) {

    }

    /**
     * 手势开始时调用
     */
    public boolean onDown(MotionEvent e) {
        // Returns false, so the down event is not reported as consumed here.
        show();
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null) {
            // The swipe must cover more than 50 px horizontally: a finger moving from x 300 to x
            // 200 (difference 100) calls next, moving right calls pre, and shorter moves return
            // false. Vertical distance and both velocities are ignored.
            if (e1.getX() - e2.getX() > 50) {
                next();
                return true;
            } else if (e2.getX() - e1.getX() > 50) {
                pre();
                return true;
            }
        }
        return false;
    }

    /**
     * 手势滚屏时调用
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * The constructor installs its own anonymous listener instead of this one; when attached, this
     * one passes events to the activity's onTouchEvent.
     */
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return this.act.onTouchEvent(paramMotionEvent);
    }

    public void onTouchEvent(MotionEvent event) {
        if (this.detector != null) {
            this.detector.onTouchEvent(event);
        }
    }

}
