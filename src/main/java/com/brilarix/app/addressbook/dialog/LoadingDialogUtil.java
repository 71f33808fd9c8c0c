/*
 * Shows transparent loading dialogs from R.layout.loading_anim. showLoadingDialog and
 * dismissLoadingDialog share one static dialog, and a request made while it is showing is ignored.
 * createDialog instead returns a separate dialog that the caller closes with dismissDialog. Every
 * exception in these steps is ignored.
 */
package com.brilarix.app.addressbook.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brilarix.app.addressbook.R;

public class LoadingDialogUtil {
    /**
     * The shared dialog used by showLoadingDialog and dismissLoadingDialog; it stays null until
     * the first show.
     */
    private static Dialog loadingDialog;

    public static void dismissDialog(Dialog dialog) {
        try {
            dialog.cancel();
        } catch (Exception e) {

        }
    }

    public static void dismissLoadingDialog() {
        try {
            // Any exception is ignored, including the one raised when no dialog has been created
            // yet.
            loadingDialog.cancel();
        } catch (Exception e) {

        }
    }

    public static void showLoadingDialog(Boolean cancelable, Activity context) {
        // Only one shared loading dialog shows at a time; a dialog that exists but is no longer
        // showing is replaced by a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        try {
            loadingDialog = new Dialog(context, R.style.dialog_loading);

            LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading_anim, null, false);

            dialogView.setBackgroundColor(Color.TRANSPARENT);
            loadingDialog.setContentView(dialogView);

            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Does not touch the shared field, so dismissLoadingDialog cannot close this dialog; the
     * caller keeps the returned one and passes it to dismissDialog.
     */
    public static Dialog createDialog(Boolean cancelable, Activity context) {
        Dialog loadingDialog = new Dialog(context, R.style.dialog_loading);

        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading_anim, null, false);

        dialogView.setBackgroundColor(Color.TRANSPARENT);
        loadingDialog.setContentView(dialogView);

        loadingDialog.setCancelable(cancelable);
        try {
            loadingDialog.show();
        } catch (Exception e) {

        }
        return loadingDialog;

    }

}
