/*
 * Shows short messages in one shared toast with a custom view, centered on screen, and closes it
 * one second after the latest call. The toast is built lazily from the app context on first use,
 * and later calls only replace its text and show it again. Each call removes any queued hide
 * message and queues a new one, so rapid calls keep the toast up until one second after the last
 * call, when the handler cancels it.
 */
package com.brilarix.culture.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brilarix.culture.R;
import com.jalnotix.base.global.GlobalKt;

import f.d.a.g_2;
import f.g.b.d.c_2;

/**
 * toast 工具类
 */
public class ToastUtil {

    private static Toast toast;
    /**
     * Bound to the looper of the thread that first loads this class; a message with what 0 cancels
     * the current toast.
     */
    private static final Handler hideHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (toast != null) {
                try {
                    toast.cancel();
                } catch (Exception e) {
                    g_2.g(e);
                }
            }
        }
    };

    /**
     * 显示toast，复用同一个toast，1秒后自动取消
     * @param msg 提示文字
     */
    public static void show(String msg) {
        Context context = GlobalKt.appContext();
        if (toast == null) {
            toast = new Toast(context);
            //自定义View
            View view = View.inflate(context, R.layout.layout_toast, null);
            ImageView imageView = view.findViewById(R.id.iv_toast);
            imageView.setBackgroundResource(R.mipmap.ic_toast);
            toast.setGravity(Gravity.CENTER, 0, 0);
            //默认显示2s
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
        // The text view is looked up on every call because the same view is reused for each
        // message.
        TextView textView = toast.getView().findViewById(R.id.tv_toast);
        textView.setText(msg);
        if (toast != null) {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }

        // Removing first keeps a single hide queued; for example, calls at 0 ms and 600 ms hide
        // the toast at 1600 ms, not at 1000 ms.
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 1000L);
        org.greenrobot.eventbus.c_2.f().q(new c_2());
    }
}
