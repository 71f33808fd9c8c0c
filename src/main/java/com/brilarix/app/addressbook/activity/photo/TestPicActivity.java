package com.brilarix.app.addressbook.activity.photo;

import com.brilarix.app.addressbook.activity.ITReportImageActivity;

/**
 * ECC 页面的图片选择, 结果同 ITReportImageActivity
 */
public class TestPicActivity extends ITReportImageActivity {
}
