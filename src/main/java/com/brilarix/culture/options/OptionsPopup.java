/*
 * Shows a full-width filter-and-sort popup built from a list of option groups, reusing one shared
 * PopupWindow held by a lazily created instance. Callers first call show to inflate the layout,
 * fill the embedded OptionsView and wire its buttons, then showBelow to size the window and anchor
 * it on a reference view. setListener has to be called before confirm is pressed, because confirm
 * calls the stored listener. Cancel, taps on the background and confirm dismiss the window, while
 * reset only clears every checkbox, which writes false back into each option bean through the
 * view's own change listeners.
 */
package com.brilarix.culture.options;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.brilarix.culture.R;
import com.brilarix.culture.data.SubMenuBean;
import com.jalnotix.base.utils.ScreenUtils;
import com.jalnotix.base.utils.StatusBarUtils;

import java.util.List;

/**
 * 过滤和排序弹窗
 *
 */
public class OptionsPopup {
    /**
     * One window is reused by every show call; only its content view is replaced each time.
     */
    private final PopupWindow popup = new PopupWindow();
    private OnConfirmListener listener;

    private static volatile OptionsPopup instance;

    /**
     * Created on the first request and returned on every later one.
     */
    public static OptionsPopup getInstance() {
        if (instance == null) {
            instance = new OptionsPopup();
        }
        return instance;
    }

    private void onCancelClick(View view) {
        popup.dismiss();
    }

    /**
     * Clears every checkbox under the options view but leaves the popup open, so the user can
     * choose again.
     */
    private void onResetClick(OptionsView optionsView, View view) {
        uncheckAll(optionsView);
    }

    /**
     * Dismisses before notifying, so the listener runs with the popup already closed and reads
     * option beans that the checkbox listeners have already updated.
     */
    private void onConfirmClick(View view) {
        popup.dismiss();
        listener.onConfirm();
    }

    private void onDismissClick(View view) {
        popup.dismiss();
    }

    /**
     * Walks the view tree depth-first, because the checkboxes sit inside nested row layouts and
     * are only reached by recursion.
     */
    private void uncheckAll(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                uncheckAll((ViewGroup) child);
            } else if (child instanceof CheckBox) {
                ((CheckBox) child).setChecked(false);
            }
        }
    }

    @SuppressLint("InflateParams")
    public OptionsPopup show(Activity activity, List<SubMenuBean> options) {
        // Without an activity nothing is inflated, and the instance is still returned so chained
        // calls keep working.
        if (activity == null) {
            return this;
        }
        // Inflated with no parent because the PopupWindow becomes its host; the lint warning for
        // this is suppressed above.
        ViewGroup popupView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_options, null, false);
        OptionsView optionsView = popupView.findViewById(R.id.options_view);
        optionsView.setOptions(options);
        // 点击事件
        popupView.findViewById(R.id.options_cancel).setOnClickListener(this::onCancelClick);
        popupView.findViewById(R.id.options_reset).setOnClickListener((view1) -> onResetClick(optionsView, view1));
        popupView.findViewById(R.id.options_confirm).setOnClickListener(this::onConfirmClick);
        // Taps that reach the root view, meaning no child consumed them, dismiss the popup.
        popupView.setOnClickListener(this::onDismissClick);

        popup.setContentView(popupView);
        // 点击外部取消
        popup.setOutsideTouchable(true);
        // 获取焦点
        popup.setFocusable(true);
        // 设置动画
        popup.setAnimationStyle(R.style.PopupAnimation);
        return this;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * show过滤和排序弹窗
     *
     * @param ref      锚点 要显示弹窗的位置
     * @param activity 上下文
     */
    public OptionsPopup showBelow(View ref, Activity activity) {
        // Falls back to the height of the activity's content root when the screen height is
        // reported as 0.
        int height = ScreenUtils.getScreenHeight();
        if (height == 0) {
            View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            height = rootView.getHeight();
        }
        // 需要计算减去状态栏的高度才是真正的y值
        int[] loc = new int[2];
        ref.getLocationOnScreen(loc);
        // The anchor's top on screen minus the status bar gives the offset used to size the
        // window; for example, a top of 300 with a 60 status bar gives y 240, and a screen height
        // of 2000 then yields a popup 1760 tall.
        int y = loc[1];
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        y -= statusBarHeight;
        popup.setWidth(ref.getWidth());
        popup.setHeight(height - y);
        // A negative y offset equal to the anchor's height starts the popup at the anchor's top
        // edge instead of below it, so the popup covers the anchor.
        popup.showAsDropDown(ref, 0, -ref.getHeight());
        return this;
    }
}
