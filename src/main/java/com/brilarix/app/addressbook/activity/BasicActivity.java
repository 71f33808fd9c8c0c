package com.brilarix.app.addressbook.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brilarix.app.addressbook.util.ActivityStackManager;

/**
 * 不需要登录框架的普通页面基类: 进出页面栈
 */
public class BasicActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
    }
}
