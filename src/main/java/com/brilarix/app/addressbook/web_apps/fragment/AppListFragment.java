/*
 * Shows the web apps as titled groups of grid cells and opens an app on tap. It also lets the user
 * reorder apps: a long press picks an app, each later tap moves it to the tapped cell's place, and
 * the done label ends the mode. loadApps flattens the fetched groups into the model's item list
 * and passes every app to H5ResourceManager. render rebuilds all views from model.getGroups(), and
 * each cell redraws its own text when that app's download state changes. draggingItem is shared by
 * appView, render and the drag callbacks, and a REFRESH_APPS event reloads the list.
 */
package com.brilarix.app.addressbook.web_apps.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.Event;
import com.brilarix.app.addressbook.web_apps.data.BaseItem;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.AppManager;
import com.brilarix.app.addressbook.web_apps.manager.AppStateListener;
import com.brilarix.app.addressbook.web_apps.manager.BangTimeListener;
import com.brilarix.app.addressbook.web_apps.manager.CacheManager;
import com.brilarix.app.addressbook.web_apps.manager.DataManager;
import com.brilarix.app.addressbook.web_apps.manager.H5ResourceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台: 按分组显示应用, 点击打开; 长按应用后点选位置调整顺序
 */
public class AppListFragment extends Fragment implements DragCallback {
    /**
     * Owns the order shown on screen: render reads only its groups, and reorder taps move entries
     * in its flat item list by index.
     */
    private final AppListModel model = new AppListModel();
    private TextView bangTimeText;
    private TextView editDoneText;
    private LinearLayout groupsLayout;
    /**
     * The app picked by a long press. While it is null, a tap opens the app instead of moving it.
     */
    private BaseItem draggingItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        bangTimeText = view.findViewById(R.id.tv_bang_time);
        editDoneText = view.findViewById(R.id.tv_edit_done);
        groupsLayout = view.findViewById(R.id.ll_groups);
        editDoneText.setOnClickListener(v -> finishDrag());
        // Registered for each view and unregistered in onDestroyView, so a REFRESH_APPS event only
        // reloads while the view exists.
        EventBus.getDefault().register(this);
        loadApps();
        loadBangTime();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event == Event.REFRESH_APPS) {
            loadApps();
        }
    }

    private void loadApps() {
        DataManager.fetchApps((apps, errorMsg) -> {
            // An error is shown as a toast but does not stop the rebuild, so any list that arrives
            // with it is still shown. A null list renders as empty.
            if (!TextUtils.isEmpty(errorMsg) && getContext() != null) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            // items keeps each group header followed by its apps, the order the model regroups
            // from. all collects only the apps, for the downloader.
            ArrayList<BaseItem> items = new ArrayList<>();
            List<ItemH5AppResponse.AppInfo> all = new ArrayList<>();
            for (ItemH5AppResponse group : apps == null ? new ArrayList<ItemH5AppResponse>() : apps) {
                items.add(group);
                items.addAll(group.getAppInfoList());
                all.addAll(group.getAppInfoList());
                // 分组里的应用由 model 按 items 重新分组得到
                group.getAppInfoList().clear();
            }
            model.setItems(items);
            H5ResourceManager.loadApps(all);
            render();
        });
    }

    private void loadBangTime() {
        DataManager.fetchBangTime(new BangTimeListener() {
            @Override
            public void onSuccess(long mills) {
                // Integer division floors to whole minutes, and negative values clamp to zero. For
                // 5,430,000 ms, minutes is 90, shown as 1 hour and 30 minutes.
                long minutes = Math.max(0, mills / 60000);
                bangTimeText.setText(bangTimeText.getResources().getString(R.string.web_app_bang_time, (int) (minutes / 60), (int) (minutes % 60)));
            }

            @Override
            public void onErr(String msg) {
                bangTimeText.setText(msg);
            }
        });
    }

    private void render() {
        // The fetch callback can arrive after the fragment has lost its context; then no views are
        // built.
        if (getContext() == null) {
            return;
        }
        groupsLayout.removeAllViews();
        for (ItemH5AppResponse group : model.getGroups()) {
            TextView title = new TextView(getContext());
            title.setText(group.getSortCN());
            title.setTextSize(16);
            title.setPadding(0, 24, 0, 12);
            title.setTextColor(getResources().getColor(R.color.web_app_text, null));
            groupsLayout.addView(title);
            GridLayout grid = new GridLayout(getContext());
            // Each cell gets column weight 1 and width 0, so every row splits the grid width
            // equally across this many columns.
            grid.setColumnCount(CacheManager.getSpanCount());
            for (ItemH5AppResponse.AppInfo app : group.getAppInfoList()) {
                grid.addView(appView(app));
            }
            groupsLayout.addView(grid);
        }
    }

    private TextView appView(final ItemH5AppResponse.AppInfo app) {
        final TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 16, 8, 16);
        cell.setTextColor(getResources().getColor(R.color.web_app_text, null));
        cell.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.web_app_icon, 0, 0);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        cell.setLayoutParams(params);
        // The tag lets code that holds only the view reach its app; the tests read download state
        // this way.
        cell.setTag(app);
        showState(cell, app);
        // Each redraw is posted to the cell, so it runs on the UI thread whichever thread reports
        // the change.
        H5ResourceManager.bindListener(app, new AppStateListener() {
            @Override
            public void onStateChanged() {
                cell.post(() -> showState(cell, app));
            }

            @Override
            public void onProgress() {
                cell.post(() -> showState(cell, app));
            }
        });
        // Highlights the picked app each time render rebuilds the cells during reorder mode.
        if (app == draggingItem) {
            cell.setBackgroundColor(getResources().getColor(R.color.web_app_selected, null));
        }
        cell.setOnClickListener(v -> {
            if (draggingItem == null) {
                AppManager.openApp(getActivity(), app);
            } else {
                // Both indexes come from the flat item list, which also holds the group headers.
                // draggingItem stays set, so further taps keep moving the same app.
                model.moveItem(model.getItems().indexOf(draggingItem), model.getItems().indexOf(app));
                render();
            }
        });
        cell.setOnLongClickListener(v -> {
            draggingItem = app;
            startDrag();
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
        return cell;
    }

    /** 应用名, 下载中时显示进度, 出错时显示错误 */
    private void showState(TextView cell, ItemH5AppResponse.AppInfo app) {
        String state = app.getErrMsg();
        // errMsg doubles as the download state. Empty or STATE_DONE shows just the name; progress
        // 45 shows the name over "45%"; any other value, such as a failure text, is shown under
        // the name.
        if (TextUtils.isEmpty(state) || H5ResourceManager.STATE_DONE.equals(state)) {
            cell.setText(app.getAppCN());
        } else if (app.getProgress() > 0 && app.getProgress() < 100) {
            cell.setText(app.getAppCN() + "\n" + app.getProgress() + "%");
        } else {
            cell.setText(app.getAppCN() + "\n" + state);
        }
    }

    @Override
    public void startDrag() {
        editDoneText.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), R.string.web_app_edit_tip, Toast.LENGTH_SHORT).show();
        // Re-renders so the picked cell gets its highlight.
        render();
    }

    @Override
    public void finishDrag() {
        draggingItem = null;
        editDoneText.setVisibility(View.GONE);
        // Redraws the cells without the highlight.
        render();
    }
}
