// Placeholder for the culture area's first-commit ShareUtil (pending/): only the member web's bridge calls.
package com.brilarix.app.addressbook.view.share;

import android.app.Activity;

import com.brilarix.app.addressbook.bean.ShareBean;

public class ShareUtil {
    public static void showShareDialog(ShareBean shareBean, Activity mActivity) {
    }
}
