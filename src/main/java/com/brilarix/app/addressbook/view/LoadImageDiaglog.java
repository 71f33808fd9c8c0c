/*
 * Full-screen dialog that shows one image from the bean's file name and closes when the image is
 * tapped.
 */
package com.brilarix.app.addressbook.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilarix.app.addressbook.bean.NewLoadBean;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 大图预览: 网络图片或本地文件, 点击关闭
 */
public class LoadImageDiaglog extends Dialog {
    public static final int DEFAULT_STYLE = 0;
    public static final int TYPE_NET_IMAGE = 1;
    public static final int TYPE_LOCAL_FILE = 2;

    public LoadImageDiaglog(Context context, int type, NewLoadBean bean) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = bean.getFileFileName();
        // Only TYPE_NET_IMAGE goes through Glide; any other type, DEFAULT_STYLE included, is
        // treated as local. A path containing "://" is parsed as a URI, and any other path, such
        // as "/sdcard/a.jpg", is wrapped as a file URI. A null path leaves the image empty.
        if (type == TYPE_NET_IMAGE) {
            Glide.with(context).load(path).into(image);
        } else if (path != null) {
            image.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
