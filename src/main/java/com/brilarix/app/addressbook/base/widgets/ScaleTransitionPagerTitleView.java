/*
 * Extends a color-changing pager tab title so the tab also scales and turns bold as it becomes
 * selected.
 */
package com.brilarix.app.addressbook.base.widgets;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 支持Tab 动画放大的TitleView
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * With the default 1.0 both scale formulas stay at 1, so nothing scales until setMinScale is
     * called.
     */
    private float minScale = 1.0f;//最小缩放值

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, final float enterPercent, boolean leftToRight) {   // 进入
        super.b(index, totalCount, enterPercent, leftToRight);
        // Grows linearly from minScale to 1; for example minScale 0.8 and enterPercent 0.5 give
        // 0.8 + 0.2 * 0.5 = 0.9.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
        if (enterPercent > 0.9f) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));  //加粗字体
        }
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.d(index, totalCount, leavePercent, leftToRight);
        // Mirrors entering by shrinking from 1 to minScale; the typeface resets only past 0.9, so
        // a partial swipe keeps the bold face.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
        if (leavePercent > 0.9f) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));  //设置正常字体
        }
    }

    public void setMinScale(float miniScale) {
        this.minScale = miniScale;
    }

    public float getMinScale() {
        return minScale;
    }

}
