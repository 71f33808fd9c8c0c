/*
 * Click listener that first passes the view to Tracker.onClick and then calls onProxyClick, so
 * subclasses get click tracking without calling it themselves.
 */
package com.brilarix.app.addressbook.view;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

/**
 * 点击监听: 记录点击后交给 onProxyClick
 */
public abstract class ProxyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        onProxyClick(v);
    }

    protected abstract void onProxyClick(View view);
}
