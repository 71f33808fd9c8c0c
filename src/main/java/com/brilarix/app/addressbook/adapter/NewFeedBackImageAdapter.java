/*
 * Grid adapter with one cell per path: it decodes each local image path into a bitmap and shows it
 * in a reused or newly inflated ImageView.
 */
package com.brilarix.app.addressbook.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilarix.app.addressbook.R;

import java.util.List;

/**
 * 意见反馈图片格子: 本地图片路径, 最后一格为添加按钮
 */
public class NewFeedBackImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> imgPaths;

    public NewFeedBackImageAdapter(Context context, List<String> imgPaths) {
        this.context = context;
        this.imgPaths = imgPaths;
    }

    @Override
    public int getCount() {
        return imgPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imgPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be an ImageView, or this cast throws.
        ImageView imageView = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_feedback_image, parent, false));
        // Decodes the file on every bind; if the path cannot be decoded, BitmapFactory returns
        // null and the cell shows no image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imgPaths.get(position)));
        return imageView;
    }
}
