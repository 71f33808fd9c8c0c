/*
 * A FrameLayout with only the two-argument constructor, so it can be declared in XML layouts.
 */
package com.brilarix.culture.superbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播图容器
 */
public class SuperBanner extends FrameLayout {

    public SuperBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
