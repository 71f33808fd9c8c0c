/*
 * Looks up title_bar in the activity's layout, puts the given title in its text view, and returns
 * the bar so callers can work with it further; a layout without the bar gives null, and a bar
 * without the text view is returned unchanged.
 */
package common.ui.widget.titlebar;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.ui.R;

/**
 * 页面公共标题栏：布局中有 title_bar 时设置标题并返回它
 */
public class TitleBarHelper {

    public static ViewGroup setupTitleBar(Activity activity, String title) {
        ViewGroup titleBar = activity.findViewById(R.id.title_bar);
        if (titleBar != null) {
            TextView titleText = titleBar.findViewById(R.id.title_bar_text);
            if (titleText != null) {
                titleText.setText(title);
            }
        }
        return titleBar;
    }
}
