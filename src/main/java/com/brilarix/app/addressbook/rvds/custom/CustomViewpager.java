/*
 * A ViewPager subclass that only forwards its two constructors to ViewPager, so it behaves exactly
 * as the library ViewPager does.
 */
package com.brilarix.app.addressbook.rvds.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewpager extends ViewPager {

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
