/*
 * Drawable that fills its bounds with a rounded rectangle in one color and reports a fixed 36dp
 * square as its natural size.
 */
package com.brilarix.app.addressbook.view.calendar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 纯色圆角块, 日历选中背景
 */
public class SolidColorDrawable extends Drawable {
    private static final int SIZE_DP = 36;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public SolidColorDrawable(int color) {
        paint.setColor(color);
        // Uses the system density and rounds to the nearest pixel; for example, density 2.75 gives
        // 99 + 0.5, truncated to 99.
        size = (int) (SIZE_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner radius is a quarter of the width, so the shape scales with its bounds: bounds
        // 100 px wide get 25 px corners.
        float radius = getBounds().width() / 4f;
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports transparent only at alpha 0 and translucent otherwise, even for a fully opaque
        // color.
        return paint.getAlpha() == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
    }
}
