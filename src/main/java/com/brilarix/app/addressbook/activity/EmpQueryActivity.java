package com.brilarix.app.addressbook.activity;

/**
 * 人员选择 (通讯录模块提供)
 */
public class EmpQueryActivity extends BasicActivity {
}
