// Stands in for EventBus's Android part (eventbus AAR): logcat logging and main-Looper delivery.
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

import java.util.logging.Level;

public class AndroidComponentsImpl extends AndroidComponents {
    public AndroidComponentsImpl() {
        super(new Logger() {
            @Override
            public void log(Level level, String msg) {
                // All non-SEVERE levels log as INFO in this stub, while EventBus's Android logger
                // maps WARNING to WARN and finer levels lower.
                Log.println(level == Level.SEVERE ? Log.ERROR : Log.INFO, EventBus.TAG, msg);
            }

            @Override
            public void log(Level level, String msg, Throwable th) {
                Log.println(level == Level.SEVERE ? Log.ERROR : Log.INFO, EventBus.TAG, msg + "\n" + Log.getStackTraceString(th));
            }
        }, new MainThreadSupport() {
            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper() == Looper.myLooper();
            }

            @Override
            public Poster createPoster(EventBus eventBus) {
                return new HandlerPoster(eventBus);
            }
        });
    }
}
