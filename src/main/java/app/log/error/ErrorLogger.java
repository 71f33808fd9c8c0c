package app.log.error;

import android.util.Log;

/**
 * 统一的错误日志: 异常或文字写入 logcat
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) error).getMessage()), (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    public static void record(Object error) {
        log(error);
    }

    public static void report(Object error) {
        log(error);
    }

    public static void logError(Object error) {
        log(error);
    }

    public static void logException(Object error) {
        log(error);
    }
}
