/*
 * A ViewFlipper of banner images. It requests the banner list for the given parameters, then adds
 * one image view per banner, loaded with Glide. Tapping an image opens the banner's link through
 * an ACTION_VIEW intent. A failed request, an empty list or a finishing activity hides the view;
 * with autoPlay and two or more banners, it flips on a timer.
 */
package com.brilarix.app.addressbook.web_apps.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;

import java.util.HashMap;
import java.util.List;

/**
 * 轮播图: 按模块名加载, 点击打开链接
 */
public class BannerView extends ViewFlipper {
    /**
     * Milliseconds between flips, so three seconds per banner.
     */
    private static final int FLIP_INTERVAL = 3000;

    public static class Banner {
        private String imageUrl;
        private String title;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param autoPlay 多于一张时自动轮播
     */
    public void load(final Activity activity, HashMap<String, Object> params, final boolean autoPlay) {
        // The params map is wrapped in a fastjson JSONObject for the request; both callbacks
        // update this view.
        GsonHttp.request(HttpType.BANNER_LIST, new JSONObject(params), new GsonHttp.CallBack<List<Banner>>() {
            @Override
            public void onSuccess(HttpType type, List<Banner> banners, String msg) {
                show(activity, banners, autoPlay);
            }

            @Override
            public void onFailure(HttpType type, Exception e, String msg) {
                setVisibility(GONE);
            }
        });
    }

    private void show(final Activity activity, List<Banner> banners, boolean autoPlay) {
        // Old images are removed first, so a reload replaces them instead of appending.
        removeAllViews();
        // Checked before any Glide load, so none starts for an activity that is going away.
        if (banners == null || banners.isEmpty() || activity == null || activity.isFinishing()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (final Banner banner : banners) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The title becomes the image's content description for accessibility services.
            imageView.setContentDescription(banner.getTitle());
            // img_no_data is shown when an image fails to load.
            Glide.with(activity).load(banner.getImageUrl()).error(R.mipmap.img_no_data).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // Without a link, a tap is only tracked.
                    if (banner.getLinkUrl() != null && !banner.getLinkUrl().isEmpty()) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLinkUrl())));
                    }
                }
            });
            addView(imageView);
        }
        // A single banner stays in place without flipping.
        if (autoPlay && banners.size() > 1) {
            setFlipInterval(FLIP_INTERVAL);
            startFlipping();
        }
    }
}
