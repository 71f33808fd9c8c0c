/*
 * Welcome screen that greets the current employee by name and shows the version string passed in
 * by the launching intent.
 */
package com.external.staff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;

/**
 * 外部员工首页
 */
public class ExternalMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_main);
        // A missing employee gives an empty name instead of throwing, so the greeting shows only
        // its prefix.
        String name = IApplication.employee == null ? "" : IApplication.employee.getEmpName();
        ((TextView) findViewById(R.id.tv_external_welcome)).setText("欢迎, " + name);
        ((TextView) findViewById(R.id.tv_external_version)).setText("版本 " + getIntent().getStringExtra("app_version"));
    }
}
