// Stands in for ExoPlayer 2's DefaultTimeBar: a bar that maps touches along its width to positions.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DefaultTimeBar extends View implements TimeBar {
    private final List<OnScrubListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    private long position;
    private long duration;

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0 || getWidth() == 0) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        position = (long) (fraction * duration);
        for (OnScrubListener listener : new ArrayList<>(listeners)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onScrubStart(this, position);
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onScrubMove(this, position);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onScrubStop(this, position, event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    break;
                default:
                    break;
            }
        }
        invalidate();
        return true;
    }

    /**
     * Draws only the grey track and the played part; unlike ExoPlayer's bar, there is no scrubber
     * handle, buffered part or ad markers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, h / 2f - 2, getWidth(), h / 2f + 2, paint);
        if (duration > 0) {
            paint.setColor(Color.parseColor("#2D7CF6"));
            canvas.drawRect(0, h / 2f - 2, getWidth() * (float) position / duration, h / 2f + 2, paint);
        }
    }
}
