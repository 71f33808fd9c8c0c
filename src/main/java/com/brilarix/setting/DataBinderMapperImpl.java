/*
 * Maps the settings module's single data-binding layout, activity_setting, to
 * ActivitySettingBinding; any other layout or tag gets null or 0.
 */
package com.brilarix.setting;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilarix.setting.databinding.ActivitySettingBinding;

/**
 * 设置模块的布局与绑定类
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A binding is made only when both the layout id and the root view's tag match; a
        // mismatched tag yields null.
        if (layoutId == R.layout.activity_setting && "layout/activity_setting_0".equals(view.getTag())) {
            return new ActivitySettingBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags map to 0.
        return "layout/activity_setting_0".equals(tag) ? R.layout.activity_setting : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
