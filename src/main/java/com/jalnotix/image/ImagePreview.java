/*
 * Shows an image full screen in a black dialog over the current activity and closes it when
 * tapped.
 */
package com.jalnotix.image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalnotix.base.global.GlobalKt;

/**
 * 全屏查看图片, 点击关闭
 */
public class ImagePreview {

    /**
     * @param image 图片地址或图片资源
     * @param from  点击的来源视图, 可为空
     */
    public static Dialog show(Object image, Object from) {
        Activity activity = GlobalKt.currentActivity();
        // Returns null and shows nothing when there is no current activity or no image.
        if (activity == null || image == null) {
            return null;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An Integer is treated as a drawable resource id; anything else, such as a URL string, is
        // loaded by Glide.
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else {
            Glide.with(activity).load(image).into(imageView);
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        // The image view fills the dialog, so a tap anywhere closes it; the dialog is also
        // returned so the caller can dismiss it.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
