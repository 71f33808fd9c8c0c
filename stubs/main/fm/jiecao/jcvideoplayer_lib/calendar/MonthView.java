// Stand-in for a calendar-view library's month grid: lays out the days in rows of seven and hands each cell to the subclass's draw hooks.
package fm.jiecao.jcvideoplayer_lib.calendar;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** 绘制选中背景, 返回 true 时继续绘制标记 */
    protected abstract boolean u(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** 绘制标记 */
    protected abstract void t(Canvas canvas, Calendar calendar, int x, int y);

    /** 绘制文字 */
    protected abstract void v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    Calendar cellAt(float x, float y) {
        if (q == 0 || p == 0) {
            return null;
        }
        int index = (int) (y / p) * 7 + (int) (x / q);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, boolean hasScheme, boolean isSelected) {
        int x = index % 7 * q + getPaddingLeft();
        int y = index / 7 * p;
        boolean drawScheme = true;
        if (isSelected) {
            drawScheme = u(canvas, calendar, x, y, hasScheme);
        }
        if (hasScheme && (drawScheme || !isSelected)) {
            t(canvas, calendar, x, y);
        }
        v(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
