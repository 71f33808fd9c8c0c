package com.brilarix.app.addressbook.global.search;

import android.os.Bundle;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;

/**
 * 全局搜索: 搜索框与按分类显示的结果列表
 */
public class GlobalSearchActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
