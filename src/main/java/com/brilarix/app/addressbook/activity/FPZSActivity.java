package com.brilarix.app.addressbook.activity;

/**
 * FPZS 应用页面 (可选文件)
 */
public class FPZSActivity extends TemplateActivity {
}
