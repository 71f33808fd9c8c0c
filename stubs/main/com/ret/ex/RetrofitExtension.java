// Stands in for the Retrofit debug-log extension (com.ret.ex): keeps its settings, shows nothing.
package com.ret.ex;

import android.app.Application;

public class RetrofitExtension {
    private String tag;
    private int limit;
    private int maxLines;
    private boolean toastEnable;

    public static RetrofitExtension install(Application application) {
        return new RetrofitExtension();
    }

    public RetrofitExtension setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RetrofitExtension setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public RetrofitExtension setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public RetrofitExtension setToastEnable(boolean toastEnable) {
        this.toastEnable = toastEnable;
        return this;
    }
}
