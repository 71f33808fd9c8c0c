package com.brilarix.app.addressbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;

/**
 * 手势密码登录: 与设置的手势一致时进入首页; 未设置时先去设置
 */
public class HomeLoginActivity extends Activity {
    private final StringBuilder pattern = new StringBuilder();
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SetNewPasswordActivity.savedPattern(this).isEmpty()) {
            startActivity(new Intent(this, SetNewPasswordActivity.class).putExtras(getIntent()));
            finish();
            return;
        }
        setContentView(R.layout.activity_gesture);
        tipView = findViewById(R.id.tv_gesture_tip);
        tipView.setText("请绘制手势密码");
        SetNewPasswordActivity.bindPoints(this, pattern);
        findViewById(R.id.btn_gesture_done).setOnClickListener(v -> onPatternDone());
    }

    private void onPatternDone() {
        String drawn = pattern.toString();
        SetNewPasswordActivity.clearPoints(this, pattern);
        if (drawn.equals(SetNewPasswordActivity.savedPattern(this))) {
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
        } else {
            tipView.setText("手势密码错误,请重新绘制");
        }
    }
}
