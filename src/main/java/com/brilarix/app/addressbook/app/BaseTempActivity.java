package com.brilarix.app.addressbook.app;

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
}
