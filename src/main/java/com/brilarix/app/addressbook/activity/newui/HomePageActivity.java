/*
 * Hosts the home screen. It registers itself with the activity stack manager for its lifetime,
 * inflates the home layout, and hands the pager to the bottom navigation, which then drives tab
 * switching. Other code reaches the navigation through the getter.
 */
package com.brilarix.app.addressbook.activity.newui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.home.BottomNavigation;
import com.brilarix.app.addressbook.util.ActivityStackManager;

/**
 * 首页: 底部导航切换各页签
 */
public class HomePageActivity extends AppCompatActivity {
    private BottomNavigation bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_home_page);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setupWithActivity(this, (ViewPager2) findViewById(R.id.home_pager));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate, so the stack entry lasts as long as this
        // activity.
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Returns null before onCreate has run.
     */
    public BottomNavigation getBottomNavigation() {
        return bottomNavigation;
    }
}
