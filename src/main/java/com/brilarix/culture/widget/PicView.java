/*
 * A horizontal row that shows up to three images from a list of addresses. Each setImages call
 * rebuilds the children and loads each image through Glide, with a placeholder on error.
 */
package com.brilarix.culture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brilarix.culture.R;

import java.util.List;

/**
 * 一行最多三张图片
 */
public class PicView extends LinearLayout {
    private static final int MAX = 3;

    public PicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setImages(List<String> images) {
        // Old images are dropped first, so a null list leaves the row empty.
        removeAllViews();
        if (images == null) {
            return;
        }
        int height = (int) (90 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size() && i < MAX; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Zero width with weight 1 splits the row evenly among the images shown, so two images
            // get half each and three get a third.
            LayoutParams params = new LayoutParams(0, height, 1);
            if (i > 0) {
                // Only images after the first get a 4dp left gap.
                params.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
            }
            addView(imageView, params);
            Glide.with(getContext()).load(images.get(i)).error(R.drawable.ic_placeholder).into(imageView);
        }
    }
}
