package com.brilarix.app.addressbook.web;

/**
 * 在线预览 Office 文档: 打开 extra "path" 的网页
 */
public class OfficeWebActivity extends WebActivity {
}
