/*
 * A horizontal row of small text labels, one per TagBean, rebuilt from scratch on each setTags
 * call; a null list leaves the row empty.
 */
package com.brilarix.culture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilarix.culture.R;
import com.brilarix.culture.data.TagBean;

import java.util.List;

/**
 * 一行标签
 */
public class TagView extends LinearLayout {

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<TagBean> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        // Each entry must be non-null, since getTagName is called on it directly.
        for (TagBean tag : tags) {
            TextView tagText = new TextView(getContext());
            tagText.setText(tag.getTagName());
            tagText.setTextSize(11);
            tagText.setTextColor(getResources().getColor(R.color.culture_tag));
            // A 6dp right padding spaces the labels, and the last label carries it too.
            tagText.setPadding(0, 0, (int) (6 * getResources().getDisplayMetrics().density), 0);
            addView(tagText);
        }
    }
}
