package com.jalnotix.base.binding;

/**
 * 点击的绑定 (同 BindingAdapters.setOnClick)
 */
public class ClickBindingAdapter extends BindingAdapters {
}
