package com.brilarix.app.addressbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.jalnotix.base.user.UserManager;

/**
 * 设置手势密码: 依次点选至少 4 个点, 再画一次确认
 */
public class SetNewPasswordActivity extends Activity {
    static final int[] POINT_IDS = {R.id.point_1, R.id.point_2, R.id.point_3, R.id.point_4, R.id.point_5,
            R.id.point_6, R.id.point_7, R.id.point_8, R.id.point_9};
    private final StringBuilder pattern = new StringBuilder();
    private String firstPattern;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        tipView = findViewById(R.id.tv_gesture_tip);
        tipView.setText("请绘制手势密码");
        bindPoints(this, pattern);
        findViewById(R.id.btn_gesture_done).setOnClickListener(v -> onPatternDone());
    }

    static void bindPoints(Activity activity, StringBuilder pattern) {
        for (int i = 0; i < POINT_IDS.length; i++) {
            final String point = String.valueOf(i + 1);
            activity.findViewById(POINT_IDS[i]).setOnClickListener(v -> {
                if (pattern.indexOf(point) < 0) {
                    pattern.append(point);
                    v.setSelected(true);
                }
            });
        }
    }

    static void clearPoints(Activity activity, StringBuilder pattern) {
        pattern.setLength(0);
        for (int id : POINT_IDS) {
            activity.findViewById(id).setSelected(false);
        }
    }

    /** 每个用户一个手势 */
    private static String patternKey() {
        return "pattern_" + UserManager.INSTANCE.getUserId();
    }

    static String savedPattern(Context context) {
        return context.getSharedPreferences("gesture", MODE_PRIVATE).getString(patternKey(), "");
    }

    private void onPatternDone() {
        String drawn = pattern.toString();
        clearPoints(this, pattern);
        if (drawn.length() < 4) {
            Toast.makeText(this, "至少连接4个点", Toast.LENGTH_SHORT).show();
        } else if (firstPattern == null) {
            firstPattern = drawn;
            tipView.setText("请再次绘制手势密码");
        } else if (!firstPattern.equals(drawn)) {
            firstPattern = null;
            tipView.setText("两次绘制不一致,请重新绘制");
        } else {
            getSharedPreferences("gesture", MODE_PRIVATE).edit().putString(patternKey(), drawn).apply();
            startActivity(new Intent(this, HomePageActivity.class));
            finish();
        }
    }
}
