/*
 * A TextView that shows a type label with a server-given text color and rounded background color,
 * and hides itself when the name is empty.
 */
package com.brilarix.app.addressbook.task_panel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 任务类型标签: 文字颜色与圆角背景色由服务端下发
 */
public class ColorfulTextView extends TextView {

    public ColorfulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeStyle(String name, String fontColor, String bgColor) {
        if (TextUtils.isEmpty(name)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(name);
        // An empty or unparseable color falls back to the default; e.g. "#FFF" is rejected by
        // Color.parseColor and gives white here.
        setTextColor(parse(fontColor, Color.WHITE));
        GradientDrawable background = new GradientDrawable();
        // A 4 dp radius converted to pixels, e.g. 12 px at density 3.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(parse(bgColor, Color.parseColor("#1E6FE0")));
        setBackground(background);
    }

    private static int parse(String color, int defaultColor) {
        try {
            return TextUtils.isEmpty(color) ? defaultColor : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
