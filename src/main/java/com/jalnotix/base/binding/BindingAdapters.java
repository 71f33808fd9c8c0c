/*
 * Static helpers that attach listeners and images to views for data binding. Most pass their
 * argument straight to the matching view setter.
 */
package com.jalnotix.base.binding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;

/**
 * 数据绑定用到的设置: 点击、单选组切换、输入监听、图片加载
 */
public class BindingAdapters {
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnCheckedChange(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    public static void addTextChangedListener(EditText view, TextWatcher watcher) {
        // A null watcher is skipped; unlike the two setters above, this call only ever adds a
        // watcher, so there is nothing to clear.
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /**
     * 没有地址时显示 error（没有则 placeholder），有地址时加载图片
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(error != null ? error : placeholder);
        } else {
            // The placeholder shows at once, and Glide replaces it when the load completes.
            view.setImageDrawable(placeholder);
            Glide.with(view.getContext()).load(url).into(view);
        }
    }
}
