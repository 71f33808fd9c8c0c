package com.brilarix.app.addressbook.activity;

/**
 * FOOD 应用无标题栏的页面
 */
public class FOODNoHeadActivity extends FOODActivity {
}
