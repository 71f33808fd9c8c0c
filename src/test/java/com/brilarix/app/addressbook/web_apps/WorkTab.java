package com.brilarix.app.addressbook.web_apps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The home screen's 工作台 tab: the backend's apps as cells by group; a tap on a cell opens its app. */
public final class WorkTab {
    private WorkTab() {
    }

    /** A new home screen showing its 工作台 tab. */
    public static HomePageActivity open() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.getBottomNavigation().getChildAt(2).performClick();
        return home;
    }

    public static List<TextView> cells(HomePageActivity home) {
        List<TextView> cells = new ArrayList<>();
        ViewGroup groups = home.findViewById(R.id.ll_groups);
        for (int i = 0; groups != null && i < groups.getChildCount(); i++) {
            if (groups.getChildAt(i) instanceof GridLayout) {
                GridLayout grid = (GridLayout) groups.getChildAt(i);
                for (int j = 0; j < grid.getChildCount(); j++) {
                    cells.add((TextView) grid.getChildAt(j));
                }
            }
        }
        return cells;
    }

    public static TextView cell(HomePageActivity home, String name) {
        for (TextView cell : cells(home)) {
            if (cell.getText().toString().startsWith(name)) {
                return cell;
            }
        }
        return null;
    }

    /** The app of the cell needs no package, or its package is downloaded and unpacked. */
    public static boolean installed(TextView cell) {
        ItemH5AppResponse.AppInfo app = (ItemH5AppResponse.AppInfo) cell.getTag();
        return app.getAppDownLoad() == null || app.getAppDownLoad().isEmpty() || "done".equals(app.getErrMsg());
    }

    /** Waits until the tab lists the app and has installed every package, then taps the app's cell; the screen it starts. */
    public static Intent tap(HomePageActivity home, String name) {
        Backend.waitFor(() -> cell(home, name) != null && cells(home).stream().allMatch(WorkTab::installed));
        cell(home, name).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the app from its cell on a new home screen's 工作台 tab. */
    public static Intent tap(String name) {
        return tap(open(), name);
    }
}
