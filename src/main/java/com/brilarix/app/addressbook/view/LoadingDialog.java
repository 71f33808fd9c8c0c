package com.brilarix.app.addressbook.view;

import com.brilarix.app.addressbook.dialog.LoadingDialogUtil;

/**
 * 共用的加载框 (LoadingDialogUtil)
 */
public class LoadingDialog {
    public static void dismiss() {
        LoadingDialogUtil.dismissLoadingDialog();
    }
}
