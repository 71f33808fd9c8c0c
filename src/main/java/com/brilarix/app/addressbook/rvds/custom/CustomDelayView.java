/*
 * Draws a fixed 24dp stay-point marker as a white disc with a smaller colored disc on top. The
 * inner color comes from COLORS, chosen by type.
 */
package com.brilarix.app.addressbook.rvds.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 滞留点marker: 0 同站带站证, 1 正常, 2 揽派件为0
 */
public class CustomDelayView extends View {
    /**
     * Indexed by type, so type must be 0, 1 or 2 or onDraw throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {Color.parseColor("#9B59F6"), Color.parseColor("#3C7CFC"), Color.parseColor("#F5A563")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type = 1;

    public CustomDelayView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
        // Redraws so a new type shows without a new layout.
        invalidate();
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. At density 2 the view is always 48x48 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 48 px, r = 24 and the inner disc has radius 18, leaving a 6 px white ring.
        float r = getWidth() / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(COLORS[type]);
        canvas.drawCircle(r, r, r * 0.75f, paint);
    }
}
