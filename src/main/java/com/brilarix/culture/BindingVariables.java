/*
 * Integer ids of data binding variables; all is an alias with the same value as _all.
 */
package com.brilarix.culture;

/**
 * 数据绑定变量 id
 */
public class BindingVariables {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int adapter = 1;
    public static final int item = 4;
    public static final int viewModel = 5;
}
