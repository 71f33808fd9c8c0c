package com.brilarix.app.addressbook.rvds.activity;

import com.brilarix.app.addressbook.activity.WaitHandlePdfViewActivity;

/**
 * 实时位置页面里打开的 PDF (extra filename), 与附件 PDF 预览相同
 */
public class PDFActivity extends WaitHandlePdfViewActivity {
}
