/*
 * Shows one contacts tab as an expandable, pull-to-refresh list whose settings arrive as TabBean
 * JSON in the fragment arguments. newInstance serialises the TabBean, onCreate restores it and
 * registers with EventBus, and onViewCreated wires the views and then either loads page 1 or, for
 * the nearby-branch tab, shows a locating hint and waits for events. refresh and loadMore both go
 * through requestData to DataManager and write into the shared items list that the adapter reads.
 * Their callbacks drop results once onDestroyView has cleared refreshLayout, and EventBus events
 * trigger reloads, empty-state updates or map-marker selection until onDestroy unregisters.
 */
package com.brilarix.app.addressbook.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.adapter.ContactsAdapter;
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.contacts.data.GroupItem;
import com.brilarix.app.addressbook.contacts.data.ListType;
import com.brilarix.app.addressbook.contacts.data.OrgBean;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.fragment.MapSurroundFragment;
import com.brilarix.app.addressbook.contacts.manager.DataCallback;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.culture.DisplayUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.jalnotix.base.http.err.HttpErr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.log.error.ErrorLogger;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends Fragment {
  /**
   * Argument key under which newInstance stores the TabBean JSON and onCreate reads it back.
   */
  public static final String DATA_KEY = "KEY_DATA";
  private static Gson gson = new Gson();
  private TabBean tabBean;
  /**
   * One-based page number sent with each request: refresh resets it to 1, and loadMore increments
   * it before requesting, so the first load-more asks for page 2.
   */
  private int pageIndex = 1;
  private RecyclerView recyclerView;
  /**
   * Shared by reference with ContactsAdapter; every update changes this list in place and then
   * calls notifyDataSetChanged, so the adapter never needs a new list.
   */
  private List<BaseItem> items = new ArrayList<>();
  private ContactsAdapter adapter;
  private SmartRefreshLayout refreshLayout;
  private TextView emptyView;
  private RecyclerViewExpandableItemManager expandableManager;
  private LinearLayoutManager layoutManager;
  /**
   * The expandable manager's wrapper around ContactsAdapter; it, not ContactsAdapter, is set on
   * the RecyclerView and must be released in onDestroyView.
   */
  private RecyclerView.Adapter wrappedAdapter;

  /**
   * Routes pull-down gestures to refresh and pull-up gestures to loadMore.
   */
  private void initRefresh() {
    refreshLayout.m(false);
    refreshLayout.setOnRefreshLoadMoreListener(
        new OnRefreshLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            ContactsFragment.this.loadMore();
          }

          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            ContactsFragment.this.refresh();
          }
        });
  }

  private void initViews(View view) {
    refreshLayout = view.findViewById(R.id.rf);
    recyclerView = view.findViewById(R.id.rv);
    emptyView = view.findViewById(R.id.tvNoData);
    TextView tvAddContacts = view.findViewById(R.id.tvAddContacts);
    initRefresh();
    // Any loadMoreAble value other than exactly "Y", null included, takes this branch; only "Y"
    // keeps the setup from initRefresh.
    if (!"Y".equals(tabBean.getLoadMoreAble())) {
      refreshLayout.P(false);
      refreshLayout.m(false);
    }

    expandableManager = new RecyclerViewExpandableItemManager(null);
    layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    adapter = new ContactsAdapter(getActivity(), items, tabBean);
    // Group expand and collapse state lives in the manager, which is why the RecyclerView gets the
    // wrapped adapter and the manager is attached afterwards.
    wrappedAdapter = expandableManager.createWrappedAdapter(adapter);
    recyclerView.setAdapter(wrappedAdapter);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    expandableManager.attachRecyclerView(recyclerView);
    expandableManager.setOnGroupExpandListener(
        new RecyclerViewExpandableItemManager.OnGroupExpandListener() {
          @Override
          public void onGroupExpand(final int groupPosition, boolean fromUser, Object payload) {
            // Expansions started from code are ignored; for a user tap the scroll is posted so it
            // runs after the current layout pass has shown the expanded children.
            if (!fromUser) {
              return;
            }
            recyclerView.post(
                new Runnable() {
                  @Override
                  public void run() {
                    ContactsFragment.this.scrollToGroup(groupPosition);
                  }
                });
          }
        });
    // The external contacts tab shows the add button and triples the bottom padding, e.g. 20 px
    // becomes 60 px.
    if (ListType.EXTERNAL_CONTRACTS.getType().equals(tabBean.getType())) {
      tvAddContacts.setVisibility(View.VISIBLE);
      // 底部留出更多空间以免增加的添加按钮影响人员点击区域
      recyclerView.setPadding(
          recyclerView.getPaddingLeft(),
          recyclerView.getPaddingTop(),
          recyclerView.getPaddingRight(),
          recyclerView.getPaddingBottom() * 3);
    }
    tvAddContacts.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Tracker.onClick(v);
            UiUtil.startActivity(AddExternalContactActivity.class);
          }
        });
  }

  private boolean isRoundSales() {
    return ListType.ROUND_SALES.getType().equals(tabBean.getType());
  }

  /**
   * Appends the next page after the existing items instead of replacing them.
   */
  private void loadMore() {
    pageIndex++;
    requestData(
        new DataCallback() {
          @Override
          public void onResult(List<GroupItem> data, String emptyText, int emptyImgRes) {
            // The view is gone (refreshLayout cleared in onDestroyView), so the answer is dropped.
            if (refreshLayout == null) {
              return;
            }

            items.addAll(data);
            adapter.notifyDataSetChanged();
            // A reply of 12 groups takes the first branch; a reply of 30 or more takes the second.
            if (data.size() < 30) {
              refreshLayout.f0();
            } else {
              refreshLayout.C(200);
            }
            emptyView.setText(emptyText);
            emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, emptyImgRes, 0, 0);
          }
        });
  }

  /**
   * Reloads page 1 and replaces the whole list, then updates the empty view, the map sibling and
   * the organisation breadcrumb.
   */
  private void refresh() {
    pageIndex = 1;
    requestData(
        new DataCallback() {
          @Override
          public void onResult(List<GroupItem> data, String emptyText, int emptyImgRes) {
            // The view is gone (refreshLayout cleared in onDestroyView), so the answer is dropped.
            if (refreshLayout == null) {
              return;
            }
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
            refreshLayout.d0(200);
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // Passes true when fewer than 10 items are loaded, e.g. 4 items gives true and 10
            // gives false.
            refreshLayout.b(items.size() < 10);
            emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, emptyImgRes, 0, 0);
            emptyView.setText(emptyText);
            // 附近营业部
            if (isRoundSales()) {
              // The map is a sibling found by its class name in the parent's child fragment
              // manager; when the parent or the map is missing, the callback returns here and the
              // organisation step below does not run.
              Fragment parent = getParentFragment();
              if (parent == null) return;
              MapSurroundFragment mapSurroundFragment =
                  (MapSurroundFragment)
                      parent
                          .getChildFragmentManager()
                          .findFragmentByTag(MapSurroundFragment.class.getName());
              if (mapSurroundFragment == null) {
                return;
              }
              mapSurroundFragment.reloadSurround();
            }
            // 如果是组织层级，则添加层级
            if (items.size() > 0
                && items.get(0) instanceof GroupItem
                && getActivity() instanceof OrgLevelActivity) {
              List<OrgBean> firstChildParentOrgList = ((GroupItem) items.get(0)).getParentOrgList();
              OrgLevelActivity activity = (OrgLevelActivity) getActivity();
              if (activity.getAllowBack()
                  && firstChildParentOrgList != null
                  && firstChildParentOrgList.size() >= 2) {
                // 存在父组织，添加到 组织结构中
                List<OrgBean> activityOrgBeans = activity.getOrgList();
                // Walks from the second-to-last parent towards index 0 and stops at the first
                // organisation the activity already holds; with parents [A, B, C] it tries B then
                // A, and if B is present nothing is added.
                for (int i = firstChildParentOrgList.size() - 2; i >= 0; i--) {
                  OrgBean orgBean = firstChildParentOrgList.get(i);
                  // 如果父组织已经存在，则结束
                  boolean existed = false;
                  for (OrgBean activityOrgBean : activityOrgBeans) {
                    if (activityOrgBean.getOrgId() != null
                        && activityOrgBean.getOrgId().equals(orgBean.getOrgId())) {
                      existed = true;
                      break;
                    }
                  }
                  if (existed) {
                    break;
                  }
                  activity.addOrgLevel(orgBean);
                }
              }
            }
          }
        });
  }

  /**
   * Scrolls an expanded group into view with a 65 dp top offset and 16 dp side offsets; at density
   * 2.75 each side offset is (int) 44.0 = 44 px.
   */
  private void scrollToGroup(int groupPosition) {
    Context context = getActivity();
    int offsetTop = DisplayUtil.dp2px(context, 65.0F);
    int offsetLeft = (int) (16 * context.getResources().getDisplayMetrics().density);
    int offsetRight = (int) (16 * context.getResources().getDisplayMetrics().density);
    expandableManager.scrollToGroup(groupPosition, offsetTop, offsetLeft, offsetRight);
  }

  private void requestData(final DataCallback callback) {
    // Plain string concatenation, e.g. fragment index 2, level 3 and page 1 give "1231", so each
    // tab, level and page pair gets its own cache entry.
    String cacheKey = "1" + tabBean.getFragmentIndex() + tabBean.getLevel() + pageIndex;
    DataManager.loadData(
        pageIndex,
        tabBean,
        cacheKey,
        callback);
  }

  /**
   * The TabBean travels as a JSON string in the arguments Bundle, so onCreate can rebuild it after
   * the fragment is recreated.
   */
  public static ContactsFragment newInstance(TabBean tabBean) {
    ContactsFragment fragment = new ContactsFragment();
    Bundle bundle = new Bundle();
    bundle.putString(DATA_KEY, gson.toJson(tabBean));
    fragment.setArguments(bundle);
    return fragment;
  }

  public TabBean getTabBean() {
    return tabBean;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    // Without arguments tabBean stays null, which onEvent checks before using it.
    if (getArguments() != null) {
      String json = getArguments().getString(DATA_KEY);
      tabBean = gson.fromJson(json, TabBean.class);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_contacts, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    // Tears down the manager, RecyclerView and wrapper in turn, then clears refreshLayout, which
    // pending data callbacks and onEvent test to tell that the view is gone.
    if (expandableManager != null) {
      expandableManager.g0();
      expandableManager = null;
    }

    if (recyclerView != null) {
      recyclerView.setItemAnimator(null);
      recyclerView.setAdapter(null);
      recyclerView = null;
    }

    if (wrappedAdapter != null) {
      WrapperAdapterUtils.releaseAll(wrappedAdapter);
      wrappedAdapter = null;
    }

    layoutManager = null;
    refreshLayout = null;

    super.onDestroyView();
  }

  /**
   * Delivered on the main thread, so views can be touched directly; nothing happens before the tab
   * is known or after the view is destroyed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(Event event) {
    if (tabBean == null || refreshLayout == null) {
      return;
    }
    if (event == Event.LOCATION_CHANGED) {
      if (!isRoundSales()) return;
      refreshLayout.h0();
    } else if (event == Event.ATTENTION_CHANGED) {
      refreshLayout.h0();
    } else if (event == Event.SURROUND_LIST_CHANGED) {

      if (!isRoundSales()) return;

      adapter.notifyDataSetChanged();
      emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
      String msg = event.getErrMsg();
      // A null or empty message falls back to the default no-branch text, and when HttpErr.getErr
      // finds no entry for the message the generic no-data image is shown.
      if (msg == null || msg.isEmpty()) {
        msg = "该区域暂无营业部";
      }
      emptyView.setText(msg);
      HttpErr err = HttpErr.getErr(msg);
      int imgRes = err != null ? err.getImage() : R.mipmap.img_no_data;
      emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, imgRes, 0, 0);

    } else if (event == Event.MARK_CLICKED) {

      if (!isRoundSales()) return;

      // The message carries a row index as a number string, e.g. "3.0" or "3.9" both select row 3
      // after truncation. A null or non-numeric message, or an index past the list end, throws and
      // is only logged; in the last case the scroll and deselection have already happened.
      String msg = event.getErrMsg();
      try {
        // 返回的是下标，直接跳转
        int index = (int) Float.parseFloat(msg);
        recyclerView.smoothScrollToPosition(index);
        for (BaseItem item : items) {
          item.setSelected(false);
        }

        items.get(index).setSelected(true);
        adapter.notifyDataSetChanged();

      } catch (Exception e) {
        ErrorLogger.log("没有设置被点击mark索引");
      }

    } else if (event == Event.EXTERNAL_CONTACT_CHANGED) {
      if (!ListType.EXTERNAL_CONTRACTS.getType().equals(tabBean.getType())) return;
      refreshLayout.h0();
    }
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A failure while wiring views is logged instead of crashing the screen.
    try {
      initViews(view);
    } catch (Exception e) {
      ErrorLogger.log(e);
    }

    // The nearby-branch tab does not load here; it waits for a LOCATION_CHANGED event to trigger
    // the first load.
    if (isRoundSales()) {
      emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      emptyView.setText("定位中...");
    } else {

      refresh();
    }
  }

  public List<BaseItem> getItems() {
    return items;
  }
}
