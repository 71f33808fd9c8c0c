// Stands in for ARouter's Postcard (alibaba ARouter): opens the routed page with its extras, or returns the routed service.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Intent extras = new Intent();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Postcard withString(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        Class<?> target = ARouter.getInstance().find(path);
        if (target == null) {
            return null;
        }
        Context from = context != null ? context : ARouter.getInstance().currentContext();
        if (Activity.class.isAssignableFrom(target)) {
            Intent intent = new Intent(extras).setClass(from, target);
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return null;
        }
        try {
            // A new service is made and initialised on each call; ARouter keeps one instance per
            // provider and initialises it once.
            Object service = target.getDeclaredConstructor().newInstance();
            if (service instanceof IProvider) {
                ((IProvider) service).init(from);
            }
            return service;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
