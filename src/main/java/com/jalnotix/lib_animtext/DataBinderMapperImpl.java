package com.jalnotix.lib_animtext;

/**
 * 本模块没有数据绑定布局
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
