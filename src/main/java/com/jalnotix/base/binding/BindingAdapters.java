package com.jalnotix.base.binding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * 数据绑定用到的设置: 点击、单选组切换、输入监听
 */
public class BindingAdapters {
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnCheckedChange(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    public static void addTextChangedListener(EditText view, TextWatcher watcher) {
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
