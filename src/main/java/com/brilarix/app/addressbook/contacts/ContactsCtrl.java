/*
 * Opens a user's resume as an in-app web app. A blank user code shows a toast; otherwise
 * DataManager looks up the resume app, and the result is either shown as an error toast or opened
 * with AppManager on the top activity.
 */
package com.brilarix.app.addressbook.contacts;

import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.contacts.map.AppInfoCallback;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.AppManager;

public class ContactsCtrl {
    public static void openResume(String userCode) {
        if (userCode != null && !userCode.isEmpty()) {
            DataManager.queryResumeApp(userCode, new AppInfoCallback() {
                @Override
                public void onResult(ItemH5AppResponse.AppInfo appInfo, String errorMsg) {
                    // A non-empty error message wins; appInfo is passed on only when no error text
                    // came back.
                    if (errorMsg != null && !errorMsg.isEmpty()) {
                        ToastUtil.showToast(UiUtil.getTopActivity(), errorMsg);
                    } else {
                        AppManager.openApp(UiUtil.getTopActivity(), appInfo);
                    }
                }
            });
        } else {
            ToastUtil.showToast(UiUtil.getTopActivity(), "简历信息为空");
        }
    }

}
