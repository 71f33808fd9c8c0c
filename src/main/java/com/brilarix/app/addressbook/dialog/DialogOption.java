/*
 * Wraps a Dialog that DialogUtil.buildDialog has already shown and lets callers adjust it through
 * chained setters. The setters change the texts and button handlers of the btnCancel and
 * btnConfirm views, the dismiss listener, and the cancelable setting. Each one returns this so
 * calls can be chained, and the button handlers close the dialog before running the caller's code.
 */
package com.brilarix.app.addressbook.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;

import app.log.error.ErrorLogger;

public class DialogOption {
    private final Dialog dialog;

    /**
     * Package-private, so instances come from DialogUtil inside this package.
     */
    DialogOption(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dialog.cancel also dismisses, which fires any dismiss listener; errors are logged rather
     * than thrown.
     */
    private void dismissDialog(Dialog dialog) {
        try {
            dialog.cancel();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public DialogOption setCancelClickListener(View.OnClickListener cancelClickListener) {
        // Replaces the close-only handler set by buildDialog. The dialog is closed first and then
        // the given listener runs, so the listener must not be null.
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismissDialog(dialog);
                cancelClickListener.onClick(v);
            }
        });
        return this;
    }

    public DialogOption setConfirmClickListener(View.OnClickListener confirmClickListener) {
        dialog.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismissDialog(dialog);
                confirmClickListener.onClick(v);
            }
        });
        return this;
    }

    public DialogOption setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // A Dialog keeps one dismiss listener, so on a dialog from showSingleDialog this replaces
        // the listener that clears DialogUtil's currentDialog.
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public DialogOption setCancelText(String text) {
        Button cancelButton = dialog.findViewById(R.id.btnCancel);
        cancelButton.setText(text);
        // Shows the button even if buildDialog hid it because the dialog was not cancelable.
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogOption setNotCancelable(){
        // Blocks back-press and outside-touch closing only; the cancel button stays as it is.
        dialog.setCancelable(false);
        return this;
    }

    public DialogOption setConfirmText(String text){
        Button cancelButton = dialog.findViewById(R.id.btnConfirm);
        cancelButton.setText(text);
        return this;
    }
}
