package com.brilarix.app.addressbook.activity;

/**
 * FOOD 应用的页面
 */
public class FOODActivity extends TemplateActivity {
}
