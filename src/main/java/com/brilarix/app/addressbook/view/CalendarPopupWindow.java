/*
 * Full-width focusable popup holding a list. setItems fills the list and always appends a trailing
 * cancel entry, and the listener receives the tapped position. An optional mask view is made
 * visible when showAtLocation opens the popup and is hidden again by the dismiss listener.
 */
package com.brilarix.app.addressbook.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表, 最后一项为"取消"; 打开时显示遮罩
 */
public class CalendarPopupWindow extends PopupWindow {

    public interface IOnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }

    private final ArrayAdapter<String> adapter;
    private IOnPopupWindowClickListener listener;
    private View maskView;

    public CalendarPopupWindow(Activity activity) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The cancel entry reports position items.size(). The popup is not dismissed here, so the
        // listener must call dismiss.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onPopupWindowItemClick(position);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(() -> {
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
        });
    }

    public void setOnPopupWindowClickListener(IOnPopupWindowClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        // Clearing first means repeated calls never stack extra cancel entries.
        adapter.clear();
        adapter.addAll(items);
        adapter.add("取消");
    }

    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method reveals the mask; showAsDropDown is not overridden and does not
        // touch it.
        if (maskView != null) {
            maskView.setVisibility(View.VISIBLE);
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
