/*
 * Base for screens that record the foreground activity and a shared preferences helper in static
 * fields and register with the activity stack manager. When login is required and the global flag
 * is false, it opens the login screen and finishes before any init hook runs. Subclasses therefore
 * reach their hooks only when logged in or when they opt out.
 */
package com.brilarix.app.addressbook.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.SharedPreferencesUtil;

/**
 * 页面基类: onCreate 中依次调用 initView → initData → initParams → initTitle → initViews → initEvents;
 * 需要登录的页面在未登录时转到登录页
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and onResume. It is cleared on destroy only if it still points at this
     * activity, so destroying an older page leaves a newer one in place.
     */
    public static Activity currentActivity;
    public static SharedPreferencesUtil prefsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        prefsUtil = SharedPreferencesUtil.getinstance(getApplicationContext());
        ActivityStackManager.getInstance().add(this);
        if (isLoginRequired() && !AppConfig.isLoggedIn) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here skips every init hook, so a page that is closing never inflates its
            // layout.
            return;
        }
        initView();
        initData(savedInstanceState);
        initParams();
        initTitle();
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    public abstract void initView();

    public abstract void initParams();

    public abstract void initTitle();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void initEvents();

    /**
     * Override to return false for pages that must open without a login.
     */
    public boolean isLoginRequired() {
        return true;
    }

    /** 页面名, 用于统计 */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
    }
}
