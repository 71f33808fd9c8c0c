package com.brilarix.app.addressbook.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;

/**
 * 打卡地点: 当前定位的地址和经纬度
 */
public class ClockMapAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
        ((TextView) findViewById(R.id.tv_simple_title)).setText("打卡地点");
        findViewById(R.id.tv_simple_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_simple_content)).setText(IApplication.addressText + "\n" + IApplication.latitude + ", " + IApplication.longitude);
    }
}
