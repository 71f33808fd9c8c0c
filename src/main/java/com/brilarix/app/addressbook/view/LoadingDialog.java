/*
 * Shows the shared loading dialog only for an Activity context and does nothing for any other
 * context; dismiss closes it.
 */
package com.brilarix.app.addressbook.view;

import android.app.Activity;
import android.content.Context;

import com.brilarix.app.addressbook.dialog.LoadingDialogUtil;

/**
 * 共用的加载框 (LoadingDialogUtil)
 */
public class LoadingDialog {
    public static void show(Context context) {
        if (context instanceof Activity) {
            LoadingDialogUtil.showLoadingDialog(false, (Activity) context);
        }
    }

    public static void dismiss() {
        LoadingDialogUtil.dismissLoadingDialog();
    }
}
