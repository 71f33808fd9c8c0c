/*
 * Pager adapter that gives each drawable resource ID its own full-page, center-cropped ImageView.
 * Each page view is created when the pager asks for it and removed when it is destroyed.
 */
package com.brilarix.app.addressbook.rvds.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页: 每页一张图
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final List<Integer> imageResIds;

    public GuidePagerAdapter(List<Integer> imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        return imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is built for every instantiation; views are not reused across positions.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageResIds.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
