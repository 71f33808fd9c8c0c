/*
 * Combines a calendar with a tabbed pager of task lists on one home tab. On view creation it wires
 * the calendar and requests holiday labels for the shown month, then builds a title strip and a
 * ViewPager whose pages are obtained from TaskFragmentCache. Tab data is requested on resume, on
 * date selection and on expand-state callbacks, and a counter of outstanding requests makes only
 * the reply that brings it back to zero rebuild the tabs. The selected day is kept in a public
 * static string, and the count of the "All" tab feeds the navigation badge.
 */
package com.brilarix.app.addressbook.task_panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.HomeTabFragment;
import com.brilarix.app.addressbook.activity.MessageCenterActivity;
import com.brilarix.app.addressbook.bean.CalendarHolidaySchemeData;
import com.brilarix.app.addressbook.culture.DisplayUtil;
import com.brilarix.app.addressbook.global.search.GlobalSearchActivity;
import com.brilarix.app.addressbook.task_panel.data.TaskTabBean;
import com.brilarix.app.addressbook.task_panel.model.TaskPanelModel;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.culture.widget.TransitionBgPagerTitleView;
import com.jalnotix.base.image.ImageConfigManager;

import app.log.error.ErrorLogger;

import fm.jiecao.jcvideoplayer_lib.calendar.Calendar;
import fm.jiecao.jcvideoplayer_lib.calendar.CalendarLayout;
import fm.jiecao.jcvideoplayer_lib.calendar.CalendarView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TaskPanelFragment extends HomeTabFragment implements CalendarView.l,
        CalendarView.n, ExpandStateListener {
    /**
     * Year, month and day joined by hyphens with no zero padding, so month 3 day 5 ends in "-3-5";
     * it is seeded in initCalendar and rewritten on each day selection.
     */
    public static String selectedDate = "";
    private TextView dateText;
    private TextView loadingView;
    private CalendarView calendarView;
    private int year;
    private int month;
    private CommonNavigator navigator;
    /**
     * Holds the tabs from the latest applied reply, in reply order; fragments is rebuilt to match
     * it index for index when tabsChanged is set.
     */
    private final List<TaskTabBean> tabs = new ArrayList<>();
    /**
     * Keyed by tab type; each rebuild overwrites the entry for every returned type before that
     * bean is handed to TaskFragmentCache.
     */
    private final Map<String, TaskTabBean> tabMap = new LinkedHashMap<>();
    private final List<TaskListFragment> fragments = new ArrayList<>();

    private CommonNavigatorAdapter titleAdapter;
    private MagicIndicator magicIndicator;
    private FrameLayout container;
    private ViewPager viewPager;
    private ImageView expandIcon;
    /**
     * Tracks the pager's selected index so it can be restored after refreshTabs resets the
     * adapter.
     */
    private int currentPage = 0;
    private TextView viewToggleText;
    /**
     * Concatenated type names of the last reply, used to detect renamed or reordered tabs when the
     * tab count is unchanged.
     */
    private String lastTypeNames = "";
    /**
     * Set in onTabsLoaded and consumed and reset in refreshTabs, which rebuilds pages only when it
     * is true.
     */
    private boolean tabsChanged = false;
    /**
     * Incremented by each loadTabs call and decremented by each reply, so only the last
     * outstanding reply is applied.
     */
    private int pendingRequests = 0;
    private TaskListFragmentPagerAdapter pagerAdapter;


    /**
     * Builds a day marker with the given label; -1 as an ARGB int is opaque white, and a second
     * scheme labelled "假" is attached as well.
     */
    private Calendar createCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-1);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(-1, "假");

        return calendar;
    }

    /**
     * Returns the count of the first tab whose type is "All", or 0 when no such tab is loaded.
     */
    private int getAllCount() {
        int count = 0;
        try {
            for (TaskTabBean tabBean : tabs) {
                if ("All".equals(tabBean.getType())) {
                    count = tabBean.getCount();
                    break;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return count;
    }


    /**
     * 加载假日信息
     */
    private void loadCurrentMonth() {
        // Reports an action code, then requests holidays for the year and month the calendar
        // currently shows.
        com.brilarix.app.addressbook.util.Utils.reportAction("264");
        loadHolidays(calendarView.getCurYear(), calendarView.getCurMonth());
    }


    /**
     * Must run after expandIcon is assigned, because the view-change listener set here writes to
     * it through updateExpandToggle.
     */
    private void initCalendar(View view) {
        CalendarLayout cl = view.findViewById(R.id.calendarLayout);
        calendarView = view.findViewById(R.id.calendarView);
        calendarView.g0(true);
        calendarView.e0(false);

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);

        // year and month start at the calendar's current date and are later replaced by the
        // selected day.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();

        selectedDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

        dateText = view.findViewById(R.id.tvShowDate);
        String dateText2 = year + "年" + month + "月";
        dateText.setText(dateText2);

        calendarView.setOnViewChangeListener(type -> updateExpandToggle(type));

        viewToggleText = view.findViewById(R.id.tvViewCheck);
        // The toggle text is the single handler for switching calendar views; toggleCalendar
        // routes icon clicks here too.
        viewToggleText.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (cl.r()) {
                cl.B();
            } else {
                cl.j();
            }
        });

        // The holiday request is asynchronous, so its markers are applied through applyHolidays
        // whenever the reply arrives.
        loadCurrentMonth();

        int color = ImageConfigManager.getThemeColor();
        calendarView.setBackgroundColor(color);
        view.findViewById(R.id.flExpand).setBackgroundColor(color);
        view.findViewById(R.id.rl_top).setBackgroundColor(color);
        // The second colour is white with alpha CC, giving a semi-transparent white against the
        // theme colour.
        calendarView.Z(color, Color.parseColor("#CCFFFFFF"));
        calendarView.getMonthViewPager().setBackgroundColor(color);
        calendarView.getWeekViewPager().setBackgroundColor(color);
        // Posted so the call runs after the layout has been measured rather than during setup.
        cl.post(cl::B);
    }

    /**
     * Creates the title strip and the pager; the page list is empty until the first tab reply has
     * been applied.
     */
    private void initTabs(View view) {
        viewPager = view.findViewById(R.id.fragment_task_list);
        magicIndicator = view.findViewById(R.id.magicIndicator);

        navigator = new CommonNavigator(getActivity());
        navigator.setRightPadding(DisplayUtil.dp2px(getActivity(), 8));
        navigator.setLeftPadding(DisplayUtil.dp2px(getContext(), 8));
        navigator.setReselectWhenLayout(false);

        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                // Reuses the title view the navigator already holds, so text and styles set in
                // refreshTabs and updateTitleStyles act on the view on screen; a new view is built
                // only when none exists at that index.
                IPagerTitleView iv = navigator.getPagerTitleView(index);
                if (iv instanceof TransitionBgPagerTitleView) {
                    return (TransitionBgPagerTitleView) iv;
                }
                TransitionBgPagerTitleView simplePagerTitleView = new TransitionBgPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.blue_primary));

                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setMinScale(1.0f);
                // Indexes beyond the loaded tabs get an empty title instead of throwing.
                simplePagerTitleView.setText(index < tabs.size() ? tabs.get(index).getTypeName() + " " + tabs.get(index).getCount() : "");

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; selection is shown through the title backgrounds set in
                // updateTitleStyles.
                return null;
            }
        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;

                // 添加预加载
                final int nextLimit = i + 1;
                // The offscreen limit only grows: selecting page 3 raises it to 4 if it was lower,
                // keeping the pages already seen alive.
                if (nextLimit > viewPager.getOffscreenPageLimit()) {
                    viewPager.setOffscreenPageLimit(nextLimit);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        navigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(navigator);

        pagerAdapter = new TaskListFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        // Binding makes swipes in the pager move the title strip selection in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Reads public fields day1 to day31 by reflection; a missing field throws, which is logged,
     * and then no markers are applied because the call to calendarView.g is skipped.
     */
    private Unit applyHolidays(int year, int month, CalendarHolidaySchemeData data) {
        Class<CalendarHolidaySchemeData> cls = (Class<CalendarHolidaySchemeData>) data.getClass();
        try {
            Map<String, Calendar> schemeDate = new HashMap<>();
            for (int i = 1; i < 32; i++) {
                Field field = cls.getField("day" + i);
                Object obj = field.get(data);
                // Empty values and the "标" marker are skipped, so those days get no holiday
                // marker.
                if (null != obj && !TextUtils.isEmpty(obj.toString())
                        && !"标".equals(obj.toString())) {

                    String scheme;
                    // Labels longer than three characters keep their first three, so a
                    // five-character label is cut to three.
                    if (obj.toString().length() > 3) {
                        scheme = obj.toString().substring(0, 3);
                    } else {
                        scheme = obj.toString();
                    }

                    Calendar calendar = createCalendar(year, month, i, scheme);
                    calendar.setHoliday(true);
                    // Keyed by the calendar's string form; a day repeated in the data would
                    // replace its earlier entry.
                    schemeDate.put(calendar.toString(), calendar);

                }
            }
            calendarView.g(schemeDate);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Returns null as the Unit result the Kotlin callback expects.
        return null;
    }

    /**
     * True shows the collapsed icon with a "周视图" label, false the expand icon with a "月视图" label.
     */
    private void updateExpandToggle(boolean isYearMode) {
        if (isYearMode) {
            expandIcon.setImageResource(R.drawable.ic_collapsed_thin);
            viewToggleText.setText("周视图");
        } else {
            expandIcon.setImageResource(R.drawable.ic_expand_thin);
            viewToggleText.setText("月视图");
        }
    }


    /**
     * Delegates to the toggle text's click handler so icon and text switch views the same way.
     */
    private void toggleCalendar(View v) {
        Tracker.onClick(v);
        viewToggleText.callOnClick();
    }

    /**
     * With two loads in flight, the first reply drops the counter to 1 and is ignored, and the
     * second drops it to 0 and is applied.
     */
    private Unit onTabsLoaded(List<TaskTabBean> aData) {
        pendingRequests--;

        // 只处理最后一次请求的结果
        if (pendingRequests > 0) {
            return null;
        }
        // The screen was left before the reply came, so there is nothing to show it on.
        if (getActivity() == null) {
            return null;
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A change in size marks the tabs changed; same-size replies are checked again below by
        // their names.
        tabsChanged = tabs.size() != aData.size();

        tabs.clear();

        StringBuilder text = new StringBuilder();
        for (TaskTabBean model : aData) {
            tabs.add(model);
            text.append(model.getTypeName());
        }

        // Same count but different names, for example one tab renamed, still forces a page
        // rebuild.
        if (!lastTypeNames.equals(text.toString())) {
            tabsChanged = true;
        }
        lastTypeNames = text.toString();

        refreshTabs();

        // The badge shows the "All" count only when isInNavigation() is false and is cleared
        // otherwise.
        if (!isInNavigation()) {
            setNavigationBadge(getAllCount());
        } else {
            setNavigationBadge(0);
        }


        return null;
    }

    /**
     * Refreshes the visible page first, then every other page; indexes are bounded by both the tab
     * and fragment counts.
     */
    private void refreshCurrentFragment() {
        if (null == viewPager || fragments.isEmpty()) {
            return;
        }

        int cur = viewPager.getCurrentItem();
        if (cur >= fragments.size()) {
            return;
        }

        TaskListFragment fragment = (TaskListFragment) fragments.get(cur);
        if (null != fragment) {
            fragment.refresh();
        }

        for (int i = 0; i < tabs.size(); i++) {
            if (i >= fragments.size() || i == cur) {
                continue;
            }
            fragments.get(i).refresh();
        }
    }

    /**
     * The loading view appears only on the first load or while no tabs exist, so later reloads
     * keep the current tabs visible.
     */
    private void loadTabs(boolean isInitStage) {
        if (isInitStage || tabs.size() == 0) {
            if (null != loadingView) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        // Incremented before the request so the decrement in onTabsLoaded pairs with it.
        pendingRequests++;
        TaskModel.requestTaskTabs(container, this::onTabsLoaded);
    }

    /**
     * Updates every title's text and style first; pages are rebuilt only when tabsChanged was set
     * by onTabsLoaded.
     */
    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            if (i < tabs.size()) {

                IPagerTitleView title = titleAdapter.getTitleView(getActivity(), i);
                if (title instanceof TextView) {
                    String text = tabs.get(i).getTypeName() + " " + tabs.get(i).getCount();
                    ((TextView) title).setText(text);
                }

                titleAdapter.notifyDataSetChanged();
                updateTitleStyles(currentPage);
            }

        }

        if (!tabsChanged) {
            return;
        }
        tabsChanged = false;

        fragments.clear();
        for (TaskTabBean bean : tabs) {
            tabMap.put(bean.getType(), bean);

            // Each page fragment comes from TaskFragmentCache using the bean just stored for its
            // type.
            TaskListFragment fragment = TaskFragmentCache.obtainFragment(tabMap.get(bean.getType()));
            fragments.add(fragment);
        }

        // Setting the adapter again makes the pager read the rebuilt fragment list; the selected
        // page and indicator binding are then restored.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        if (null != titleAdapter) {
            titleAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives the title at index the selected text colour and background, and all other titles the
     * normal ones.
     */
    private void updateTitleStyles(int index) {
        if (null == titleAdapter) {
            return;
        }

        for (int i = 0; i < titleAdapter.getCount(); i++) {

            IPagerTitleView title = titleAdapter.getTitleView(getActivity(), i);

            if (!(title instanceof TransitionBgPagerTitleView)) {
                continue;
            }
            TransitionBgPagerTitleView titleView = (TransitionBgPagerTitleView) title;
            if (i == index) {
                titleView.setTextColor(titleView.getSelectedColor());

                GradientDrawable gd = titleView.getBgSelected();
                gd.setColor(titleView.getSelectedBgColor());

                titleView.setBackground(gd);

            } else {
                titleView.setTextColor(titleView.getNormalColor());

                GradientDrawable gd = titleView.getBgNormal();
                gd.setColor(titleView.getNormalBgColor());

                titleView.setBackground(gd);
            }

            // The cast requires margin layout params; the 8 dp side margins are applied once, when
            // the start margin is still 0.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            if (params.getMarginStart() == 0) {
                params.setMargins(DisplayUtil.dp2px(getContext(), 8), 0,
                        DisplayUtil.dp2px(getContext(), 8), 0);
                titleView.setLayoutParams(params);
            }
        }
    }

    /**
     * 加载假日数据
     */
    private void loadHolidays(int year, int month) {
        // The year and month passed here are captured by the callback, so markers land on the
        // month that was requested.
        TaskPanelModel.requestHolidays(year, month, data -> applyHolidays(year, month, data));
    }

    @Override
    public void onExpandChanged(int count, boolean isAll) {
        int cur = viewPager.getCurrentItem();
        // Since && binds tighter than ||, this reloads when the current index is past the tabs,
        // when count is 0, or when isAll is true and count differs from the current tab's count,
        // for example 4 against 5.
        if (cur >= tabs.size() || count != tabs.get(cur).getCount() && isAll || count == 0) {
            loadTabs(tabs.size() == 0);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onTabSelected(int year, int month) {
        // Returns without action when the two arguments are equal; otherwise the badge is set from
        // the "All" count and tabs reload.
        if (year == month) {
            return;
        }

        setNavigationBadge(getAllCount());
        loadTabs(false);
    }

    @Override
    public void t(Calendar calendar) {

    }

    @Override
    public void m(int year, int month) {
        // After calling calendarView.i(), holidays are requested for the month passed in.
        calendarView.i();
        loadHolidays(year, month);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_panel, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the cache on destroy means a recreated panel obtains its page fragments afresh.
        TaskFragmentCache.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The badge is cleared while the panel is resumed, and tab counts and pages are then
        // reloaded.
        setNavigationBadge(0);

        loadTabs(false);
        refreshCurrentFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.flSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Tracker.onClick(v);
                Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.tvMessageCenter).setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageCenterActivity.class)));

        // Views are looked up and initialised inside the try so a setup failure is logged instead
        // of crashing; expandIcon is assigned before initCalendar needs it.
        try {
            loadingView = view.findViewById(R.id.tvTabLoading);
            expandIcon = view.findViewById(R.id.ivExpandCalendar);
            container = view.findViewById(R.id.flContainer);
            initCalendar(view);
            initTabs(view);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        expandIcon.setOnClickListener(v -> toggleCalendar(v));
    }

    /**
     * Updates the header to the chosen day's year and month and records the day in selectedDate.
     */
    @Override
    public void p(Calendar calendar, boolean isClick) {
        year = calendar.getYear();
        month = calendar.getMonth();
        String dateText2 = year + "年" + month + "月";
        dateText.setText(dateText2);

        selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // With no tabs yet, tabs are loaded with the loading view shown; otherwise a
        // REFRESH_CALENDAR_TASK event is posted on the default EventBus.
        if (tabs.isEmpty()) {
            loadTabs(true);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(com.brilarix.app.addressbook.task_panel.Event.REFRESH_CALENDAR_TASK);
        }
    }

    /**
     * Pages come from the shared fragments list, so refreshTabs must rebuild that list before
     * notifying this adapter; the state adapter saves the state of pages that leave.
     */
    class TaskListFragmentPagerAdapter extends FragmentStatePagerAdapter {


        public TaskListFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
