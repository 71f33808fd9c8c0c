package com.brilarix.app.addressbook.bangMotion;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @see BarUtil#initToolbar(android.app.Activity, int, Boolean, AbstractToolbar)
 */
public abstract class AbstractToolbar {
    /**
     * @return 标题内容
     */
    public abstract String getTitle();

    /**
     * toolbar 创建完成后回调
     *
     * @param contentView toolbar的View
     */
    public void onToolbarCreated(ViewGroup contentView) {

    }

    /**
     * toolbar 结束 Button 关联的文字 没有时返回 null
     */
    public String getEndBtnText() {
        // Null, the default, leaves the end button blank and without a click listener.
        return null;
    }

    /**
     * Toolbar 的结束按钮被点击
     */
    public void onEndBtnClick(TextView tvEndBtn) {
    }

}
