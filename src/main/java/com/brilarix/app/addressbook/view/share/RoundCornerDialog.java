/*
 * Bottom-anchored, full-width dialog that puts a caller-supplied view into a shared frame with a
 * title row and a cancel button. All three constructors only store their arguments; the window
 * sizing and view placement happen in onCreate, on first show. Height wraps the content unless a
 * positive pixel height was given.
 */
package com.brilarix.app.addressbook.view.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;

public class RoundCornerDialog extends Dialog {

    /**
     * 0 or less means the window wraps its content; a positive value is applied as the window
     * height in onCreate.
     */
    private int contentHeight = 0;

    private View contentView;

    private CharSequence title;

    private CharSequence subtitle;

    private View.OnClickListener cancelListener;

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The style is the same in all three constructors; only the stored title, subtitle and height
     * differ.
     */
    public RoundCornerDialog(@NonNull Context context, View contentView,
                             CharSequence title) {
        super(context, R.style.ActionSheetDialogStyle);
        this.contentView = contentView;
        this.title = title;
    }

    public RoundCornerDialog(@NonNull Context context, View contentView,
                             String title, String subtitle) {
        super(context, R.style.ActionSheetDialogStyle);
        this.contentView = contentView;
        this.title = title;
        this.subtitle = subtitle;
    }

    public RoundCornerDialog(@NonNull Context context, View contentView,
                             String title, int contentHeight) {
        super(context, R.style.ActionSheetDialogStyle);
        this.contentView = contentView;
        this.title = title;
        this.contentHeight = contentHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_corner);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The window is pinned to the bottom and stretched to full width before the height is
        // chosen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a contentHeight of 600 gives a window 600 px tall, while the default 0
        // falls through to WRAP_CONTENT.
        if (contentHeight > 0) {
            lp.height = contentHeight;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);
        FrameLayout mainContent = findViewById(R.id.mainContent);
        // The frame is cleared first so that only the supplied content view sits inside it.
        mainContent.removeAllViews();
        mainContent.addView(contentView);
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the app-log tracker before the dialog reacts to it.
                Tracker.onClick(v);
                // The optional cancel listener runs before the dismiss, so it still sees the
                // dialog while it is showing.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
