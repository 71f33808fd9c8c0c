package com.brilarix.app.addressbook.rvds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.custom.CustomViewpager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static int dot(GuideActivity activity, int index) {
        return shadowOf(((LinearLayout) activity.findViewById(R.id.points)).getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lastPageStartsTheHomeWithTheUser() {
        IApplication.userName = "000123";
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View start = activity.findViewById(R.id.start_guide);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(R.drawable.shape_point_select, dot(activity, 0));

        ((CustomViewpager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(R.drawable.shape_point_normal, dot(activity, 0));
        assertEquals(R.drawable.shape_point_select, dot(activity, 2));

        start.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("000123", home.getStringExtra("userName"));
        assertTrue(activity.isFinishing());
    }
}
