/*
 * Plain TextView subclass with only the two-argument constructor, which is the one used when
 * inflating from layout XML.
 */
package com.brilarix.app.addressbook.call.widget.progressbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 上传/下载按钮
 */
public class AnimDownloadProgressButton extends TextView {
    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
