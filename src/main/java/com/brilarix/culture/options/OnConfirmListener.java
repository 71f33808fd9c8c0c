/*
 * Callback run when the options popup's confirm button is pressed.
 */
package com.brilarix.culture.options;

/**
 * 过滤排序确定按钮监听器
 */
public interface OnConfirmListener {
    void onConfirm();
}
