package com.brilarix.app.addressbook.activity;

/**
 * 内部派送页面 (打开前向后台登记)
 */
public class DISActivity extends TemplateActivity {
}
