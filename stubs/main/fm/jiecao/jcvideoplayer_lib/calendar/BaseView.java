// Stand-in for a calendar-view library's cell-grid base: the paints and cell size its custom month/week views draw with (obfuscated names).
package fm.jiecao.jcvideoplayer_lib.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** 本月日期 */
    protected Paint b_3 = textPaint(Color.WHITE);
    /** 非本月日期 */
    protected Paint c = textPaint(0x66FFFFFF);
    /** 选中背景 */
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 标记日期 */
    protected Paint j = textPaint(Color.WHITE);
    /** 选中日期 */
    protected Paint k = textPaint(0xFF1E6FE0);
    /** 今天 */
    protected Paint l = textPaint(0xFFFFE100);
    /** 格子高 */
    protected int p;
    /** 格子宽 */
    protected int q;

    CalendarView delegate;
    final List<Calendar> items = new ArrayList<>();
    private final GestureDetector gestures;

    public BaseView(Context context) {
        super(context);
        // Cell height and the text colors are fixed here; the library reads them from CalendarView
        // attributes, with the height defaulting to 56dp.
        p = dp(56);
        i.setColor(Color.WHITE);
        k.setFakeBoldText(true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar calendar = cellAt(e.getX(), e.getY());
                if (calendar != null && delegate != null) {
                    delegate.onCellClick(calendar);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || delegate == null || Math.abs(e2.getX() - e1.getX()) < dp(40)) {
                    return false;
                }
                delegate.onSwipe(BaseView.this, e2.getX() < e1.getX());
                return true;
            }
        });
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(16));
        return paint;
    }

    int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 绘制前的回调 */
    protected abstract void h();

    abstract Calendar cellAt(float x, float y);

    abstract void drawCell(Canvas canvas, Calendar calendar, int index, boolean hasScheme, boolean isSelected);

    void setItems(List<Calendar> calendars) {
        items.clear();
        items.addAll(calendars);
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (items.size() + 6) / 7 * p);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        q = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (q == 0) {
            q = getWidth() / 7;
        }
        h();
        for (int index = 0; index < items.size(); index++) {
            Calendar calendar = items.get(index);
            boolean hasScheme = delegate != null && delegate.hasScheme(calendar);
            boolean isSelected = delegate != null && calendar.sameDay(delegate.getSelectedCalendar());
            drawCell(canvas, calendar, index, hasScheme, isSelected);
        }
    }
}
