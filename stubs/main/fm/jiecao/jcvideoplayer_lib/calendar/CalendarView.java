// Stand-in for a calendar-view library's CalendarView: week bar, month grid and week row built from the layout's month_view/week_view classes (obfuscated member names).
package fm.jiecao.jcvideoplayer_lib.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    /** 日期选择监听: t 超出范围, p 选中 */
    public interface l {
        /**
         * These stubs never call t; the library calls it for a date outside its set range.
         */
        void t(Calendar calendar);

        void p(Calendar calendar, boolean isClick);
    }

    /** 月份切换监听 */
    public interface n {
        void m(int year, int month);
    }

    /** 月视图/周视图切换监听 */
    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout weekBar;
    private final MonthView monthView;
    private final WeekView weekView;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean monthScrollable = true;
    private boolean weekScrollable = true;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private l selectListener;
    private n monthChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            weekBar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = (MonthView) create(context, attribute(attrs, "month_view"));
        weekView = (WeekView) create(context, attribute(attrs, "week_view"));
        monthView.delegate = this;
        weekView.delegate = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
        rebuild();
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int index = 0; index < attrs.getAttributeCount(); index++) {
                if (name.equals(attrs.getAttributeName(index))) {
                    return attrs.getAttributeValue(index);
                }
            }
        }
        // A missing month_view or week_view throws here; the library falls back to its default
        // month and week views.
        throw new IllegalArgumentException("CalendarView needs app:" + name);
    }

    private static View create(Context context, String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** 月视图是否可左右滑动切换 */
    public void g0(boolean scrollable) {
        monthScrollable = scrollable;
    }

    /** 周视图是否可左右滑动切换 */
    public void e0(boolean scrollable) {
        weekScrollable = scrollable;
    }

    /** 星期栏背景色和文字颜色 */
    public void Z(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        for (int index = 0; index < weekBar.getChildCount(); index++) {
            ((TextView) weekBar.getChildAt(index)).setTextColor(weekTextColor);
        }
    }

    /** 设置标记日期, key 为 Calendar.toString() */
    public void g(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        rebuild();
    }

    /** 清除标记日期 */
    public void i() {
        schemes.clear();
        rebuild();
    }

    public View getMonthViewPager() {
        // Returns the month grid itself, and getWeekViewPager the week row; in the library both
        // are ViewPagers of pages.
        return monthView;
    }

    public View getWeekViewPager() {
        return weekView;
    }

    public void setOnCalendarSelectListener(l listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(n listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    Calendar getSelectedCalendar() {
        return selected;
    }

    boolean hasScheme(Calendar calendar) {
        return schemes.containsKey(calendar.toString());
    }

    boolean isMonthView() {
        return monthView.getVisibility() == VISIBLE;
    }

    void showMonthView(boolean month) {
        if (month == isMonthView()) {
            return;
        }
        monthView.setVisibility(month ? VISIBLE : GONE);
        weekView.setVisibility(month ? GONE : VISIBLE);
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(month);
        }
    }

    void onCellClick(Calendar calendar) {
        select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
    }

    void onSwipe(BaseView view, boolean next) {
        if (view == monthView && monthScrollable) {
            GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1 + (next ? 1 : -1), 1);
            int year = first.get(java.util.Calendar.YEAR);
            int month = first.get(java.util.Calendar.MONTH) + 1;
            boolean thisMonth = year == today.getYear() && month == today.getMonth();
            select(year, month, thisMonth ? today.getDay() : 1, false);
        } else if (view == weekView && weekScrollable) {
            GregorianCalendar day = new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            day.add(java.util.Calendar.DAY_OF_MONTH, next ? 7 : -7);
            select(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH), false);
        }
    }

    private void select(int year, int month, int day, boolean isClick) {
        boolean monthChanged = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        selected = cell(year, month, day);
        rebuild();
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.m(year, month);
        }
        if (selectListener != null) {
            selectListener.p(selected, isClick);
        }
    }

    private Calendar cell(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentMonth(year == shownYear && month == shownMonth);
        calendar.setCurrentDay(calendar.sameDay(today));
        Calendar marked = schemes.get(calendar.toString());
        if (marked != null) {
            calendar.mergeScheme(marked);
        }
        return calendar;
    }

    private List<Calendar> days(GregorianCalendar start, int count) {
        List<Calendar> list = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            list.add(cell(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1, start.get(java.util.Calendar.DAY_OF_MONTH)));
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private void rebuild() {
        GregorianCalendar monthStart = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        monthStart.add(java.util.Calendar.DAY_OF_MONTH, 1 - monthStart.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.setItems(days(monthStart, 42));
        GregorianCalendar weekStart = new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, 1 - weekStart.get(java.util.Calendar.DAY_OF_WEEK));
        weekView.setItems(days(weekStart, 7));
    }
}
