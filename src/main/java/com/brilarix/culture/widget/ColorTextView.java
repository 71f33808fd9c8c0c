/*
 * A TextView whose setRead sets the read or unread label and its matching colour together from one
 * flag.
 */
package com.brilarix.culture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brilarix.culture.R;

/**
 * 已读/未读标记，按状态切换文字和颜色
 */
public class ColorTextView extends TextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRead(boolean read) {
        setText(read ? "已读" : "未读");
        setTextColor(getResources().getColor(read ? R.color.culture_read : R.color.culture_unread));
    }
}
