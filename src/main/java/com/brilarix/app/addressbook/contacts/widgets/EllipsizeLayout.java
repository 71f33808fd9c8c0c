/*
 * Horizontal LinearLayout that, when its width is exact, shrinks one ellipsizing TextView child so
 * that all visible children fit. onMeasure first measures each child to add up the widths. It then
 * caps that TextView's max width by the overflow, and only after that runs the normal LinearLayout
 * measure. No cap is applied when there is more than one ellipsizing TextView, none, any weighted
 * child, or a total width of zero.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shrink the single ellipsizing TextView so that all children fit the exact width
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            TextView ellipsizeText = null;
            final int childCount = getChildCount();
            int width = 0;
            boolean isBroken = false;
            for (int i = 0; i < childCount && !isBroken; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }
                if (child instanceof TextView && ((TextView) child).getEllipsize() != null) {
                    if (ellipsizeText == null) {
                        ellipsizeText = (TextView) child;
                        // Clears any cap from an earlier pass so the measure below reports the
                        // text's full width.
                        ellipsizeText.setMaxWidth(Integer.MAX_VALUE);
                    } else {
                        isBroken = true;
                    }
                }
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Weighted children share leftover space, so their measured widths do not give a
                // usable total and no cap is applied.
                if (lp.weight > 0) {
                    isBroken = true;
                }
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            isBroken = isBroken || ellipsizeText == null || width == 0;
            final int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (!isBroken && width > maxWidth) {
                // Example: an exact width of 300 with padding 10 on each side gives maxWidth 280;
                // children totaling 350 overflow by 70, so a text measured at 200 is capped at
                // 130. A negative result is clamped to 0.
                final int lastWidth = ellipsizeText.getMeasuredWidth() - (width - maxWidth);
                ellipsizeText.setMaxWidth(lastWidth >= 0 ? lastWidth : 0);
            }
        }

        // Runs the normal measure with the cap already set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
