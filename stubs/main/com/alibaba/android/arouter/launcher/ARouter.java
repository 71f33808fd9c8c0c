// Stands in for ARouter (alibaba ARouter): resolves a path through the route table class the app holds (routes.ARouter$$Root$$app) opening pages from the application.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;
    private final Map<String, Class<?>> routes = new HashMap<>();

    public static ARouter getInstance() {
        // Unlike ARouter, which throws until init has run, this stub also returns the instance
        // before init.
        return INSTANCE;
    }

    public static void init(Application app) {
        application = app;
        try {
            IRouteRoot root = (IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app")
                    .getDeclaredConstructor().newInstance();
            root.loadInto(INSTANCE.routes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route table missing", e);
        }
    }

    public Context currentContext() {
        return application;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Class<?> find(String path) {
        return routes.get(path);
    }
}
