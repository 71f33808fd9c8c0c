// Stand-in for a calendar-view library's CalendarLayout: expands its CalendarView to the month grid or shrinks it to one week (obfuscated member names).
package fm.jiecao.jcvideoplayer_lib.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    /** 是否展开为月视图 */
    public boolean r() {
        CalendarView view = calendarView();
        return view != null && view.isMonthView();
    }

    /** 收起为周视图 */
    public boolean B() {
        CalendarView view = calendarView();
        if (view == null || !view.isMonthView()) {
            return false;
        }
        // Switches at once here; the library's CalendarLayout animates its content when shrinking
        // or expanding.
        view.showMonthView(false);
        return true;
    }

    /** 展开为月视图 */
    public boolean j() {
        CalendarView view = calendarView();
        if (view == null || view.isMonthView()) {
            return false;
        }
        view.showMonthView(true);
        return true;
    }
}
