/*
 * EditText that can play the inco_shake animation on demand, for example to draw attention to a
 * field; it has only the XML inflation constructor.
 */
package com.brilarix.app.addressbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.brilarix.app.addressbook.R;

/**
 * 可抖动提示的输入框
 */
public class CleanableEditText extends EditText {
    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void shake() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.inco_shake));
    }
}
