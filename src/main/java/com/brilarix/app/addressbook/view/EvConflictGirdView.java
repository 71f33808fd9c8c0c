/*
 * GridView that measures all of its rows, so a scrolling parent can show it at full height.
 */
package com.brilarix.app.addressbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动页面中的 GridView: 按全部内容高度显示
 */
public class EvConflictGirdView extends GridView {
    public EvConflictGirdView(Context context) {
        super(context);
    }

    public EvConflictGirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets every row be measured. The value is shifted right by 2
        // because the top two bits of a measure spec hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
