/*
 * A page tab title with a rounded background whose color blends between translucent white and
 * solid white. It keeps two GradientDrawables and starts on bgNormal. b() recolors bgSelected from
 * enterPercent and makes it the background, and d() recolors bgNormal from leavePercent the same
 * way, each after calling the superclass.
 */
package com.brilarix.culture.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.brilarix.app.addressbook.base.widgets.ScaleTransitionPagerTitleView;

/**
 * 带圆角背景的页签标题: 选中/未选中时文字和背景颜色随滑动渐变
 */
public class TransitionBgPagerTitleView extends ScaleTransitionPagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final GradientDrawable bgNormal = new GradientDrawable();
    private final GradientDrawable bgSelected = new GradientDrawable();
    /**
     * An alpha of 0x33 is 51 of 255, about 20% opacity.
     */
    private final int normalBgColor = 0x33FFFFFF;
    private final int selectedBgColor = Color.WHITE;

    public TransitionBgPagerTitleView(Context context) {
        super(context);
        float radius = 14 * context.getResources().getDisplayMetrics().density;
        bgNormal.setCornerRadius(radius);
        bgSelected.setCornerRadius(radius);
        bgNormal.setColor(normalBgColor);
        bgSelected.setColor(selectedBgColor);
        setBackground(bgNormal);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.b(index, totalCount, enterPercent, leftToRight);
        // With enterPercent 0.5 the color is halfway between the two colors, and at 1 it is solid
        // white.
        bgSelected.setColor((Integer) EVALUATOR.evaluate(enterPercent, normalBgColor, selectedBgColor));
        setBackground(bgSelected);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.d(index, totalCount, leavePercent, leftToRight);
        // The blend runs the other way here: leavePercent 0 keeps white, and 1 returns to the
        // translucent color.
        bgNormal.setColor((Integer) EVALUATOR.evaluate(leavePercent, selectedBgColor, normalBgColor));
        setBackground(bgNormal);
    }

    /**
     * Callers get the live drawable, so a color set on it is replaced on the next matching b() or
     * d() call.
     */
    public GradientDrawable getBgNormal() {
        return bgNormal;
    }

    public GradientDrawable getBgSelected() {
        return bgSelected;
    }

    public int getNormalBgColor() {
        return normalBgColor;
    }

    public int getSelectedBgColor() {
        return selectedBgColor;
    }
}
