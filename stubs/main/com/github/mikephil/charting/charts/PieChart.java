// Stand-in for MPAndroidChart's PieChart: draws its slices (and hole) as arcs; G = highlightValues.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

import f.j.a.a.e.b.i_2;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData<i_2> data;
    private String description = "";
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private boolean rotationEnabled = true;
    private int transparentCircleAlpha = 100;
    private Object[] highlighted;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData<i_2> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<i_2> getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** highlightValues: null clears the highlight. */
    public void G(Object[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    /**
     * Draws only the first data set's slices and the hole. Unlike MPAndroidChart, it draws no
     * labels, values, description, center text, transparent circle or highlight, and it ignores
     * the rotation flag. With no data it draws nothing instead of the no-data text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        i_2 set = data.getDataSets().get(0);
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        float start = 270;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = 360 * set.getEntryForIndex(i).getValue() / total;
            paint.setColor(set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(size / 2, size / 2, size / 2 * Math.min(1f, holeRadius / 100f), paint);
        }
    }
}
