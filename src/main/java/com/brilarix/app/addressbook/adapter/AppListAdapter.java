/*
 * SimpleAdapter whose view binder puts Drawable values straight into ImageViews.
 */
package com.brilarix.app.addressbook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 应用列表: 图标(Drawable)与名称
 */
public class AppListAdapter extends SimpleAdapter {
    public AppListAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        setViewBinder((view, value, text) -> {
            if (view instanceof ImageView && value instanceof Drawable) {
                ((ImageView) view).setImageDrawable((Drawable) value);
                return true;
            }
            // Returning false leaves every other view and value pair to SimpleAdapter's default
            // binding, such as plain text for TextViews.
            return false;
        });
    }
}
