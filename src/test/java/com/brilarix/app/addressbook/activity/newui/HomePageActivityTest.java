/*
 * Builds the home page and drives its bottom navigation. It checks that there is one child view
 * per default item and that the pager starts on page 0. A click on the second tab must move the
 * pager to page 1, show that tab's check mark, hide the first tab's mark and label the tab with
 * the item name.
 */
package com.brilarix.app.addressbook.activity.newui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.home.BottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Test
    public void bottomNavigationSwitchesTabs() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        BottomNavigation navigation = activity.getBottomNavigation();
        // Each default item must yield exactly one child view, so child index i maps to item i,
        // which the later lookups by index rely on.
        assertEquals(navigation.getDefaultItems().size(), navigation.getChildCount());
        assertEquals(0, navigation.getMViewPager2().getCurrentItem());

        View second = navigation.getChildAt(1);
        second.performClick();

        assertEquals(1, navigation.getMViewPager2().getCurrentItem());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivChecked).getVisibility());
        assertEquals(View.GONE, navigation.getChildAt(0).findViewById(R.id.ivChecked).getVisibility());
        assertEquals(navigation.getDefaultItems().get(1).getItemName(), ((TextView) second.findViewById(R.id.tvName)).getText().toString());
    }
}
