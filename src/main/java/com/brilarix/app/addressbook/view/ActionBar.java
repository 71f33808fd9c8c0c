/*
 * Horizontal header built in code, with an image button on each side and a centered title between
 * them. setTitle sets the text and which side buttons are visible. setLeftAction and
 * setRightAction give a button its image and click handler, separately from its visibility, so a
 * button needs both calls to be usable.
 */
package com.brilarix.app.addressbook.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilarix.app.addressbook.util.MobileUtil;

/**
 * 页面头部: 左按钮、标题、右按钮
 */
public class ActionBar extends LinearLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final ImageView rightView;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        rightView = new ImageView(context);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title take all the space the two wrap-content buttons
        // leave over.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // INVISIBLE rather than GONE, so a hidden button still reserves its width and the title
        // does not shift.
        leftView.setVisibility(INVISIBLE);
        rightView.setVisibility(INVISIBLE);
    }

    /**
     * @param showLeft  显示左按钮
     * @param showRight 显示右按钮
     * @param textColor 标题颜色, -2 为默认
     */
    public void setTitle(CharSequence title, boolean showLeft, boolean showRight, int textColor) {
        titleView.setText(title);
        leftView.setVisibility(showLeft ? VISIBLE : INVISIBLE);
        rightView.setVisibility(showRight ? VISIBLE : INVISIBLE);
        // -2 keeps the current color; every other value is applied, so -1 sets white.
        if (textColor != -2) {
            titleView.setTextColor(textColor);
        }
    }

    public void setTitle(int titleRes, boolean showLeft, boolean showRight, int textColor) {
        setTitle(getContext().getString(titleRes), showLeft, showRight, textColor);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setLeftAction(AbstractAction action) {
        bind(leftView, action);
    }

    public void setRightAction(AbstractAction action) {
        bind(rightView, action);
    }

    /** 按皮肤编码设置背景色 */
    public void setActionBarBackground(String skinCode) {
        // A null or empty skin code leaves the background unchanged.
        if (!TextUtils.isEmpty(skinCode)) {
            setBackgroundResource(MobileUtil.getColorResForSkin(skinCode));
        }
    }

    private void bind(ImageView view, AbstractAction action) {
        // The action must not be null; a click is forwarded to it together with the tapped view.
        view.setImageResource(action.getDrawable());
        view.setOnClickListener(action::performAction);
    }

    public abstract static class AbstractAction {
        private final int drawable;

        public AbstractAction(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }

        public abstract void performAction(View view);
    }
}
