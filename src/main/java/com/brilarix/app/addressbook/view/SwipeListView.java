/*
 * ListView that reports a fixed 80dp width for the right-side action area, converted to pixels.
 */
package com.brilarix.app.addressbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表: 每行右侧有可滑出的操作区
 */
public class SwipeListView extends ListView {
    private static final int RIGHT_VIEW_DP = 80;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 右侧操作区宽度, 像素
     */
    public int getRightViewWidth() {
        // Scales by screen density and truncates; for example, density 2.75 gives 220 px.
        return (int) (RIGHT_VIEW_DP * getResources().getDisplayMetrics().density);
    }
}
