package com.brilarix.app.addressbook.activity;

/**
 * VMS 应用的页面
 */
public class VMS_NEWActivity extends TemplateActivity {
}
