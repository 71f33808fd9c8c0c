package com.brilarix.app.addressbook.activity;

/**
 * 内部收件页面 (打开前向后台登记)
 */
public class IADActivity extends TemplateActivity {
}
