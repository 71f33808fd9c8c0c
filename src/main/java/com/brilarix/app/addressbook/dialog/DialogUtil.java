/*
 * Builds confirm-style dialogs from R.layout.view_dialog with a title, a message that may hold
 * clickable spans, and confirm and cancel buttons. buildDialog fills the views, sets both buttons
 * to close the dialog, shows it, and returns a DialogOption for further setup. showSingleDialog
 * uses the static currentDialog to allow one such dialog at a time and clears it when that dialog
 * is dismissed. Show and cancel errors are logged, not thrown.
 */
package com.brilarix.app.addressbook.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;

import app.log.error.ErrorLogger;

public class DialogUtil {
    /**
     * Holds the dialog opened by showSingleDialog until it is dismissed; dialogs from buildDialog
     * alone never set it.
     */
    private static Dialog currentDialog;

    private static void dismissDialog(Dialog dialog) {
        try {
            dialog.cancel();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static DialogOption showTipDialog(Activity context, SpannableString message) {
        // Always cancelable, with a fixed title string.
        return buildDialog(context, "提示", message, true);
    }

    public static DialogOption buildDialog(Activity context, String title, SpannableString message, boolean cancelable) {
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_dialog, null, false);
        TextView titleText = dialogView.findViewById(R.id.tvTitle);
        TextView messageText = dialogView.findViewById(R.id.tvContent);
        Button btnSubmit = dialogView.findViewById(R.id.btnConfirm);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);

        titleText.setText(title);
        messageText.setText(message);
        // Without a movement method, clickable spans in the message would not react to taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        Dialog dialog = new Dialog(context, R.style.dialog_confirm);
        dialog.setContentView(dialogView);
        dialog.setCancelable(cancelable);
        // A dialog that cannot be cancelled also loses its cancel button;
        // DialogOption.setCancelText can show the button again.
        if (!cancelable) {
            btnCancel.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismissDialog(dialog);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismissDialog(dialog);
            }
        });
        // The dialog is shown before it is returned, so later DialogOption calls change a dialog
        // that is already on screen.
        showDialog(dialog);
        return new DialogOption(dialog);
    }

    // Returns null while another dialog built here is still open
    public static DialogOption showSingleDialog(Activity context, String title, SpannableString message, boolean cancelable) {
        if (currentDialog != null) {
            return null;
        }
        DialogOption dialogOption = buildDialog(context, title, message, cancelable);
        currentDialog = dialogOption.getDialog();
        // Any dismissal clears the slot, whether from a button (cancel also dismisses), back press
        // or setDismissListener's caller, so the next showSingleDialog call can open a new dialog.
        dialogOption.setDismissListener(dialogInterface -> currentDialog = null);
        return dialogOption;
    }


    private static void showDialog(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
