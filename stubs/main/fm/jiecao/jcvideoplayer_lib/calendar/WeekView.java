// Stand-in for a calendar-view library's one-week row: seven cells handed to the subclass's draw hooks.
package fm.jiecao.jcvideoplayer_lib.calendar;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** 绘制选中背景, 返回 true 时继续绘制标记 */
    protected abstract boolean u(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** 绘制标记 */
    protected abstract void t(Canvas canvas, Calendar calendar, int x);

    /** 绘制文字 */
    protected abstract void v(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    Calendar cellAt(float x, float y) {
        if (q == 0) {
            return null;
        }
        int index = (int) (x / q);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    void drawCell(Canvas canvas, Calendar calendar, int index, boolean hasScheme, boolean isSelected) {
        int x = index * q + getPaddingLeft();
        boolean drawScheme = true;
        if (isSelected) {
            drawScheme = u(canvas, calendar, x, hasScheme);
        }
        if (hasScheme && (drawScheme || !isSelected)) {
            t(canvas, calendar, x);
        }
        v(canvas, calendar, x, hasScheme, isSelected);
    }
}
