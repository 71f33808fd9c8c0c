// Stand-in for AndroidX ActionMenuItemView: a menu item shown as text.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A plain TextView; AndroidX's version extends AppCompatTextView and binds a menu item.
 */
public class ActionMenuItemView extends android.widget.TextView {
    public ActionMenuItemView(Context context) {
        super(context);
    }

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
