/*
 * Shows one task tab's list as a paged, pull-to-refresh RecyclerView and reports its loaded size
 * to the parent fragment. The tab arrives as JSON in the arguments: newInstance writes it and
 * onCreate reads it back. loadFirstPage and the load-more listener both call
 * DataManager.loadTaskTabList with the shared pageIndex and a page size of 5. Their results go to
 * showData, which replaces the list, or appendData, which adds to it. Both update loadedCount and
 * then call notifyParent, so an ExpandStateListener parent can compare that count with the tab's
 * total; reloads also come from refresh() and the REFRESH_CALENDAR_TASK event, and a shared Timer
 * redraws the adapter every 10 seconds while the page is visible.
 */
package com.brilarix.app.addressbook.task_panel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.culture.manager.DataManager;
import com.brilarix.app.addressbook.task_panel.adapter.TaskListAdapter;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.task_panel.data.TaskTabBean;
import com.brilarix.app.addressbook.util.UiUtil;
import com.google.gson.Gson;
import com.jalnotix.base.http.err.HttpErr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.log.error.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class TaskListFragment extends Fragment implements TaskRefreshListener {

    public static final String KEY_DATA_ARG = "KEY_DATA";
    /**
     * Shared by every instance: each fragment that registers with EventBus schedules its own
     * redraw task on it, and any instance's onDestroy cancels it and sets it to null, after which
     * onViewCreated schedules nothing.
     */
    protected static Timer refreshTimer = new Timer();

    private static final Gson gson = new Gson();

    private TaskTabBean tabBean;
    private SmartRefreshLayout refreshLayout;
    private TaskListAdapter adapter;
    private TextView emptyView;
    /**
     * 1-based page number; loadFirstPage resets it to 1, and each load-more increments it before
     * the request, even when tabBean is null and no request is sent.
     */
    private int pageIndex = 1;
    /**
     * A page returning fewer than 5 top-level items is treated as the last page; for example, 3
     * items set isLastPage to true.
     */
    private final int pageSize = 5;
    /**
     * Rows currently shown, counting child tasks (see updateLoadedCount); the parent receives it
     * through onExpandChanged.
     */
    private int loadedCount = 0;

    /**
     * Posted to the UI thread by the timer task, because the Timer runs its tasks on its own
     * background thread while adapter notifications belong on the main thread.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Called from onViewCreated before EventBus registration and timer scheduling, so the adapter
     * and refresh layout exist before any event or timer tick reaches them.
     */
    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.rf);
        emptyView = view.findViewById(R.id.tvNoData);
        RecyclerView rv = view.findViewById(R.id.rv);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        adapter = new TaskListAdapter(getActivity());
        rv.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadFirstPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request so the result is appended as the next page; the
                // error string of this callback is not used.
                pageIndex++;

                if (null == tabBean) {
                    return;
                }

                DataManager.loadTaskTabList(pageSize, pageIndex, tabBean.getType(),new DataManager.OnTaskTabListDataCallback(){
                    @Override
                    public void onResult(TaskListBean data, String err) {
                        // appendData reads the bean directly, so this path expects a non-null
                        // result.
                        appendData(data);
                    }
                });
            }

        });
        refreshLayout.h0();
    }

    private void notifyParent(boolean isLastPage) {
        // The parent and loadedCount are read when the deferred runnable runs, not when it is
        // posted.
        UiUtil.postDelayed(500, new Runnable() {
            @Override
            public void run() {
                Fragment parent = getParentFragment();
                // Only a parent implementing ExpandStateListener is told; with any other parent,
                // or none, nothing is reported.
                if (parent instanceof ExpandStateListener) {
                    ((ExpandStateListener) parent).onExpandChanged(loadedCount, isLastPage);
                }
            }
        });
    }

    private void loadFirstPage() {
        // Reset before the null check so the next load-more requests page 2.
        pageIndex = 1;

        if (null == tabBean) {
            return;
        }

        DataManager.loadTaskTabList(pageSize, pageIndex, tabBean.getType(), new DataManager.OnTaskTabListDataCallback() {
            @Override
            public void onResult(TaskListBean data, String err) {
                // Exceptions thrown while rendering the result are logged rather than propagated
                // out of the data callback.
                try {
                    showData(data, err);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Counts each top-level item once, but an item whose child list is non-empty counts as its
     * number of children; isAppend false restarts from zero. For example, two items, one with 3
     * child tasks and one with none, give 2 + (3 - 1) = 4. A null list leaves the count unchanged,
     * even when a reset was requested.
     */
    private void updateLoadedCount(List<TaskListBean.TaskBaseInfoDTOSBean> beans, boolean isAppend) {
        if (null == beans) {
            return;
        }
        if (!isAppend) {
            loadedCount = 0;
        }

        loadedCount += beans.size();
        // 由于存在二级列表，所以需要累加对应的子项目的数量
        for (TaskListBean.TaskBaseInfoDTOSBean bean : beans) {
            if (null != bean.getTaskInfoList() && !bean.getTaskInfoList().isEmpty()) {
                loadedCount += bean.getTaskInfoList().size() - 1;
            }
        }
    }

    /**
     * The tab is stored as Gson JSON under KEY_DATA_ARG in the arguments bundle, which the
     * framework keeps across fragment re-creation, and onCreate parses it back.
     */
    public static TaskListFragment newInstance(TaskTabBean tabType) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DATA_ARG, gson.toJson(tabType));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends a load-more page. With a non-empty list, isLastPage follows the pageSize rule and
     * the items and counts are appended; a null or empty list keeps isLastPage true and adds
     * nothing. In both cases the empty view is hidden and the parent is notified.
     */
    private void appendData(TaskListBean bean) {
        List<TaskListBean.TaskBaseInfoDTOSBean> list = bean.getTaskBaseInfoDTOS();
        boolean isLastPage = true;

        if (null != list && bean.getTaskBaseInfoDTOS().size() > 0) {
            isLastPage = bean.getTaskBaseInfoDTOS().size() < pageSize;
            if (isLastPage) {
                refreshLayout.f0();
            } else {
                refreshLayout.C(200);
            }

            adapter.addData(bean.getTaskBaseInfoDTOS());
            updateLoadedCount(bean.getTaskBaseInfoDTOS(), true);

        } else {
            refreshLayout.f0();
            refreshLayout.C(200);
        }
        emptyView.setVisibility(View.GONE);

        notifyParent(isLastPage);
    }

    /**
     * Replaces the list with a first page. A null list becomes an empty one so the size and
     * emptiness checks below can run. The empty view appears only for an empty list, using the
     * image from HttpErr.getErr(err), or the default no-data image when that returns null, and err
     * as its text.
     */
    private void showData(TaskListBean data, String err) {
        if (null == data.getTaskBaseInfoDTOS()) {
            data.setTaskBaseInfoDTOS(new ArrayList<TaskListBean.TaskBaseInfoDTOSBean>());
        }
        refreshLayout.d0(200);

        boolean isLastPage = data.getTaskBaseInfoDTOS().size() < pageSize;
        refreshLayout.b(isLastPage);

        HttpErr err1 = HttpErr.getErr(err);
        int imgRes = R.mipmap.img_no_data;
        if (null != err1) {
            imgRes = err1.getImage();
        }

        emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, imgRes, 0, 0);

        emptyView.setVisibility(data.getTaskBaseInfoDTOS().isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(data.getTaskBaseInfoDTOS());
        updateLoadedCount(data.getTaskBaseInfoDTOS(), false);

        emptyView.setText(err);

        // Always reports the list as complete, whatever isLastPage was above.
        notifyParent(true);
    }

    public void setTabBean(TaskTabBean tabBean) {
        this.tabBean = tabBean;
    }

    /**
     * Called by TaskPanelFragment.refreshCurrentFragment; it does nothing before the view exists,
     * because refreshLayout is set only in initViews.
     */
    @Override
    public void refresh() {
        if (null != refreshLayout) {
            refreshLayout.h0();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getArguments()) {
            // Same key as KEY_DATA_ARG, which newInstance writes.
            String msg = getArguments().getString("KEY_DATA");
            tabBean = gson.fromJson(msg, TaskTabBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering and the timer cancel both happen only if this instance is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

            if(null != refreshTimer) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }
    }

    /**
     * 任务数据变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Delivered on the main thread; TaskPanelFragment posts this event when a date is picked
        // while tabs already exist, so every registered list reloads. The event is skipped when no
        // tab was given.
        if (Event.REFRESH_CALENDAR_TASK == event){
            if (null == tabBean) {
                return;
            }

            if (null != refreshLayout) {
                refreshLayout.h0();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // Registration doubles as a guard, so a view re-created while this instance is still
        // registered does not schedule a second periodic task.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

            if(null != refreshTimer) {
                // 可见时每10秒刷新一次列表
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Skips the redraw while this page is not the visible tab, as reported
                        // through setUserVisibleHint.
                        if (!getUserVisibleHint()) {
                            return;
                        }

                        Activity activity = getActivity();
                        if (null != adapter && null != activity) {
                            activity.runOnUiThread(refreshRunnable);
                        }
                    }
                }, 0, 10 * 1000);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Redraws as soon as the page becomes visible instead of waiting for the next 10-second
        // tick; adapter is null before onViewCreated.
        if (isVisibleToUser && null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
