/*
 * Lets the user pick the production, test or custom server, saves the choice to EnvironmentConfig,
 * then rebuilds NetConstants from the resulting base URL before closing. The radio group starts on
 * the stored choice, with production for any other stored value. The custom field starts with the
 * stored custom URL.
 */
package com.brilarix.app.addressbook.global.environment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.net.NetConstants;
import com.jalnotix.base.environment.EnvironmentConfig;

/**
 * 选择环境: 生产、测试或自定义服务地址, 保存后所有请求使用新地址
 */
public class EnvironmentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        RadioGroup group = findViewById(R.id.rg_environment);
        EditText urlInput = findViewById(R.id.et_custom_url);
        EnvironmentConfig config = EnvironmentConfig.INSTANCE;
        String environment = config.getEnvironment();
        group.check(EnvironmentConfig.TEST.equals(environment) ? R.id.rb_test
                : EnvironmentConfig.CUSTOM.equals(environment) ? R.id.rb_custom : R.id.rb_production);
        urlInput.setText(config.getCustomUrl());
        findViewById(R.id.btn_save_environment).setOnClickListener(v -> {
            int checked = group.getCheckedRadioButtonId();
            String url = urlInput.getText().toString().trim();
            // Only the custom option is validated, by an http prefix, so https also passes. The
            // trimmed url is saved with whichever option is chosen.
            if (checked == R.id.rb_custom && !url.startsWith("http")) {
                Toast.makeText(this, "请输入正确的服务地址", Toast.LENGTH_SHORT).show();
                return;
            }
            config.setEnvironment(checked == R.id.rb_test ? EnvironmentConfig.TEST
                    : checked == R.id.rb_custom ? EnvironmentConfig.CUSTOM : EnvironmentConfig.PRODUCTION, url);
            // Rebuilds NetConstants from the new base URL so later requests use the chosen server.
            NetConstants.init(config.getBaseUrl());
            finish();
        });
    }
}
