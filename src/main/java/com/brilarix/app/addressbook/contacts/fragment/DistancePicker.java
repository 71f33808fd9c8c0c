/*
 * Runs the distance selector in the map view: tapping the label showing the chosen distance slides
 * a horizontal strip of four options (15, 30, 50 and 100 km) in or out. Choosing an option hides
 * the strip, stores the value in DataManager.distance, updates the label, marks only the tapped
 * option as selected, and fires a click on the my-location view. setupPicker wires every listener
 * onto a view that must contain all the ids it looks up.
 */
package com.brilarix.app.addressbook.contacts.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.view.ProxyClickListener;

import java.util.Locale;

/**
 * 周边-地图模式-距离选择控件
 */
public class DistancePicker {


    /**
     * Hides the strip through slideOut, so it does nothing while any animation is still attached
     * to the container.
     */
    static void collapse(View container) {
        slideOut(container);
    }

    /**
     * Works as a toggle. A tap is ignored while an animation is attached, a visible strip slides
     * out, and a hidden one is made visible and slides in.
     */
    private static void expand(View container) {
        Animation animation = container.getAnimation();
        if (animation != null) {
            return;
        }
        if (container.getVisibility() == View.VISIBLE) {
            slideOut(container);
            return;
        }
        Animation inAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.slide_layout_in_left);
        container.startAnimation(inAnimation);
        container.setVisibility(View.VISIBLE);
    }

    private static void slideOut(final View container) {
        Animation animation = container.getAnimation();
        // Skipping when an animation is already attached keeps repeated taps from stacking
        // animations on the container.
        if (animation != null) {
            return;
        }
        final Animation outAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.slide_layout_out_left);
        container.startAnimation(outAnimation);
        // The view is hidden only when the out animation ends; clearing the animation then lets
        // the null checks in expand and slideOut pass on the next tap.
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
                container.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * With Locale.CHINA the label for 30 reads "30公里".
     */
    private static void selectDistance(LinearLayout llPick, View view, TextView tvPickedDistance, View ivMyLocation, int distance) {
        DataManager.distance = distance;
        tvPickedDistance.setText(String.format(Locale.CHINA, "%d公里", distance));
        // The distance is stored before the click is fired, so the my-location handler runs with
        // the new value already in DataManager.distance.
        ivMyLocation.callOnClick();
        // Clears every child and then marks the tapped view. If llPick has no children, the loop
        // body never runs and the tapped view stays unselected.
        for (int i = 0; i < llPick.getChildCount(); i++) {
            llPick.getChildAt(i).setSelected(false);
            view.setSelected(true);
        }
    }

    public static void setupPicker(View view) {
        (view.findViewById(R.id.llPickContainer)).setVisibility(View.VISIBLE);
        final HorizontalScrollView hsPick = view.findViewById(R.id.hsPick);
        final TextView tvPickedDistance = view.findViewById(R.id.tvPickedDistance);
        final LinearLayout llPick = view.findViewById(R.id.llPick);
        TextView tv15km = view.findViewById(R.id.tv15km);
        TextView tv30km = view.findViewById(R.id.tv30km);
        TextView tv50km = view.findViewById(R.id.tv50km);
        TextView tv100km = view.findViewById(R.id.tv100km);
        final View ivMyLocation = view.findViewById(R.id.ivMyLocation);
        // Only the UI starts on 15 km; DataManager.distance is not set here.
        tv15km.setSelected(true);
        tvPickedDistance.setOnClickListener(new ProxyClickListener() {
            @Override
            protected void onProxyClick(View view) {
                expand(hsPick);
            }
        });
        // Each option collapses the strip first and then applies its distance, and the four
        // handlers differ only in that number.
        tv15km.setOnClickListener(new ProxyClickListener() {
            @Override
            protected void onProxyClick(View view1) {
                collapse(hsPick);
                selectDistance(llPick, view1, tvPickedDistance, ivMyLocation, 15);
            }
        });
        tv30km.setOnClickListener(new ProxyClickListener() {
            @Override
            protected void onProxyClick(View view1) {
                collapse(hsPick);
                selectDistance(llPick, view1, tvPickedDistance, ivMyLocation, 30);
            }
        });
        tv50km.setOnClickListener(new ProxyClickListener() {
            @Override
            protected void onProxyClick(View view1) {
                collapse(hsPick);
                selectDistance(llPick, view1, tvPickedDistance, ivMyLocation, 50);
            }
        });
        tv100km.setOnClickListener(new ProxyClickListener() {
            @Override
            protected void onProxyClick(View view1) {
                collapse(hsPick);
                selectDistance(llPick, view1, tvPickedDistance, ivMyLocation, 100);
            }
        });
    }
}
