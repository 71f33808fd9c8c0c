package com.brilarix.app.addressbook.activity;

/**
 * 按应用名打开的模板页面
 */
public class TempActivity extends TemplateActivity {
}
