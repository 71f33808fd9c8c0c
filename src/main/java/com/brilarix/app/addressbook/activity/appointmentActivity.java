/*
 * Shows a bare page with the shared simple-page layout, titled for appointments; tapping the back
 * label only closes the activity.
 */
package com.brilarix.app.addressbook.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilarix.app.addressbook.R;

/**
 * 我的预约 (预约类通知的入口)
 */
public class appointmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("我的预约");
        // Finishing returns to whichever screen started this one.
        findViewById(R.id.tv_simple_back).setOnClickListener(v -> finish());
    }
}
