package com.brilarix.app.addressbook.activity;

/**
 * 菜鸟天地页面
 */
public class cntdActivity extends TemplateActivity {
}
