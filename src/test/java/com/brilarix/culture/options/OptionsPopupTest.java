/*
 * Shows the options popup below an anchor view and checks how option groups are laid out and how
 * they are reset and confirmed. The popup builds a vertical list: each group's title, then its
 * options in rows of three, with a short last row padded by invisible cells. Checkbox clicks write
 * straight into the option beans; reset clears them, and confirm calls the listener and dismisses
 * the window.
 */
package com.brilarix.culture.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilarix.culture.R;
import com.brilarix.culture.data.OptionBean;
import com.brilarix.culture.data.SubMenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OptionsPopupTest {

    @Test
    public void optionsAreRowsOfThreeUnderTheirTitlesAndResetClearsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        OptionBean latest = new OptionBean("最新", true);
        SubMenuBean sort = new SubMenuBean("排序", Arrays.asList(latest, new OptionBean("最热", false)));
        SubMenuBean dept = new SubMenuBean("部门", Arrays.asList(new OptionBean("工会", false), new OptionBean("行政部", false),
                new OptionBean("安全部", false), new OptionBean("总经办", false)));
        // An array lets the lambda set the flag, since captured locals must be effectively final.
        boolean[] confirmed = {false};
        OptionsPopup popup = OptionsPopup.getInstance().show(activity, Arrays.asList(sort, dept, new SubMenuBean("空", Arrays.asList())));
        popup.setListener(() -> confirmed[0] = true);
        popup.showBelow(anchor, activity);

        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        OptionsView options = window.getContentView().findViewById(R.id.options_view);
        assertEquals(LinearLayout.VERTICAL, options.getOrientation());
        // 排序, its row, 部门, its two rows; the empty group adds nothing
        assertEquals(5, options.getChildCount());
        assertEquals("排序", ((TextView) options.getChildAt(0)).getText().toString());
        // Four options split into a row of three and a row of one, so the last row holds 总经办 and
        // two invisible fillers.
        LinearLayout lastRow = (LinearLayout) options.getChildAt(4);
        assertEquals(3, lastRow.getChildCount());
        assertEquals("总经办", ((CheckBox) lastRow.getChildAt(0)).getText().toString());
        assertEquals(View.INVISIBLE, lastRow.getChildAt(1).getVisibility());

        CheckBox first = (CheckBox) ((LinearLayout) options.getChildAt(1)).getChildAt(0);
        assertTrue(first.isChecked());
        ((CheckBox) lastRow.getChildAt(0)).performClick();
        // Clicking a checkbox updates the bean it was built from, not just the view.
        assertTrue(dept.getOptions().get(3).getChecked());

        window.getContentView().findViewById(R.id.options_reset).performClick();
        // Reset clears every option, including one that started checked.
        assertFalse(latest.getChecked());
        assertFalse(dept.getOptions().get(3).getChecked());

        window.getContentView().findViewById(R.id.options_confirm).performClick();
        assertTrue(confirmed[0]);
        assertFalse(window.isShowing());
    }
}
