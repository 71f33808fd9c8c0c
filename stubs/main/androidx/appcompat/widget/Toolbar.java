// Stand-in for AndroidX Toolbar: the framework Toolbar, with its own LayoutParams type and a ColorStateList title colour.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Extends the framework Toolbar, but AndroidX's Toolbar extends ViewGroup, so casts to
 * android.widget.Toolbar succeed only here.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the default colour is kept, unlike AndroidX, which applies the whole state list;
     * setSubtitleTextColor below does the same.
     */
    public void setTitleTextColor(ColorStateList color) {
        setTitleTextColor(color.getDefaultColor());
    }

    public void setSubtitleTextColor(ColorStateList color) {
        setSubtitleTextColor(color.getDefaultColor());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof android.widget.Toolbar.LayoutParams ? new LayoutParams((android.widget.Toolbar.LayoutParams) p)
                : new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends android.widget.Toolbar.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(int gravity) {
            super(gravity);
        }

        public LayoutParams(android.widget.Toolbar.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
