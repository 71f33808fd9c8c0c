/*
 * Screen with two tabs that swap a notice list and a feedback fragment in fl_huanxing_container.
 * Each fragment is created the first time its tab is tapped and is reused after that. onCreate
 * reads the user name and notice type from the intent and then taps the message tab itself so that
 * the notice list shows first. The getters expose the values read in onCreate; they return null
 * before onCreate runs.
 */
package com.brilarix.app.addressbook.message.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.message.fragment.CustomerFragment;
import com.brilarix.app.addressbook.message.fragment.MessageFragment;

/**
 * 欢行消息: 下方切换 通知列表 / 意见反馈; extras type (通知类型), userName
 */
public class HuanxingActivity extends AppCompatActivity {
    private String userName;
    private String messageType;
    private MessageFragment messageFragment;
    private CustomerFragment customerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huanxing);
        // When the caller passes no userName, the name held by IApplication is used.
        userName = getIntent().getStringExtra("userName");
        if (userName == null) {
            userName = IApplication.userName;
        }
        // Stays null when the intent carries no type.
        messageType = getIntent().getStringExtra("type");
        findViewById(R.id.tv_huanxing_message).setOnClickListener(v -> {
            // Created once and reused, so switching tabs shows the same instance again instead of
            // a new one.
            if (messageFragment == null) {
                messageFragment = new MessageFragment();
            }
            show(messageFragment);
        });
        findViewById(R.id.tv_huanxing_customer).setOnClickListener(v -> {
            if (customerFragment == null) {
                customerFragment = new CustomerFragment();
            }
            show(customerFragment);
        });
        // Shows the notice list first by running the same click handler, which also creates the
        // fragment.
        findViewById(R.id.tv_huanxing_message).performClick();
    }

    private void show(Fragment fragment) {
        // replace removes whichever fragment is showing before adding this one; commit applies the
        // change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_huanxing_container, fragment).commit();
    }

    public String getUserName() {
        return userName;
    }

    public String getMessageType() {
        return messageType;
    }
}
