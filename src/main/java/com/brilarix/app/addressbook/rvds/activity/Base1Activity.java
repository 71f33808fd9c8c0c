package com.brilarix.app.addressbook.rvds.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 实时位置页面基类
 */
public class Base1Activity extends AppCompatActivity {
}
