/*
 * Shows a three-image swipeable guide with a row of indicator dots and a start button. onCreate
 * fills pageIcons, hands them to GuidePagerAdapter and highlights the first dot. onPageSelected
 * then moves the highlight to the dot at the selected position and shows the start button only on
 * the last page. The start button is the only view given this click listener, and pressing it
 * opens HomeActivity with the current user name and closes the guide.
 */
package com.brilarix.app.addressbook.rvds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.adapter.GuidePagerAdapter;
import com.brilarix.app.addressbook.rvds.custom.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Base1Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private CustomViewpager viewPager;
    private TextView startButton;
    private LinearLayout pointsLayout;
    // 用于存储轮播图的图片id
    private List<Integer> pageIcons = new ArrayList<>();

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Finishing after starting the home screen keeps back from returning to the guide.
        HomeActivity.start(this, IApplication.userName);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pageIcons.add(R.mipmap.one);
        pageIcons.add(R.mipmap.two);
        pageIcons.add(R.mipmap.three);
        viewPager = findViewById(R.id.viewpager);
        GuidePagerAdapter adapter = new GuidePagerAdapter(pageIcons);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        startButton = findViewById(R.id.start_guide);
        startButton.setOnClickListener(this);
        // 初始化底部指示点
        pointsLayout = findViewById(R.id.points);
        // Needs the points layout to already hold at least one dot from the layout file; only the
        // first is styled here, and the others keep their layout background until a page is
        // selected.
        pointsLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_point_select);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onCreate", false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        System.out.println(position + "   AAAAAA");
        // Position 2 is the third and last of the three pages added in onCreate.
        if (position == 2) { // 切换到了最后一张
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
        // Walks every dot in the layout, so its dot count, not pageIcons, decides how many dots
        // are restyled.
        for (int i = 0; i < pointsLayout.getChildCount(); i++) {
            if (i == position) { // 更改点样式
                pointsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_point_select);
            } else {
                pointsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_point_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.GuideActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
