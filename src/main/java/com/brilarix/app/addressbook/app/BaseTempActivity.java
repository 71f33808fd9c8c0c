/*
 * Base that inflates the layout from getLayoutId as its view step, leaves params and title empty,
 * and cancels every added Rx subscription on destroy.
 */
package com.brilarix.app.addressbook.app;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 布局由 getLayoutId 给出的页面基类
 */
public abstract class BaseTempActivity extends BaseActivity {

    public abstract int getLayoutId();

    @Override
    public void initView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initTitle() {
    }

    public void loadData() {
    }

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** 页面销毁时一并取消 */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy, so pending callbacks stop before the page is torn
        // down.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
