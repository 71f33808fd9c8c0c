package com.brilarix.app.addressbook.activity;

import android.app.Activity;

/**
 * 外部平台登录 (登录页 face() 打开; 登录页未接入入口)
 */
public class OutPlatFormLoginActivity extends Activity {
}
