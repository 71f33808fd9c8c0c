/*
 * Image view that starts navigation to a named place from latitude and longitude strings.
 * setNavigateOnClick binds the values to a click listener that calls navigateTo. navigateTo checks
 * the values, parses them as doubles and hands a LatLng to NavigateModel. It shows a toast on the
 * top activity for any missing or unparsable value.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.amap.api.maps.model.LatLng;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.map.NavigateModel;
import com.brilarix.app.addressbook.util.UiUtil;

import app.log.error.ErrorLogger;

public class NavigateImageView extends AppCompatImageView {
    public NavigateImageView(Context context) {
        super(context);
    }

    public void navigateTo(String name, String lat, String lng) {
        // Only the name may be missing; it becomes empty and navigation still goes ahead.
        if (name == null) name = "";
        // Latitude is checked first, so when both are missing only the latitude toast appears.
        if (lat == null || lat.isEmpty()) {
            ToastUtil.showToast(UiUtil.getTopActivity(), "纬度为空");
            return;
        }
        if (lng == null || lng.isEmpty()) {
            ToastUtil.showToast(UiUtil.getTopActivity(), "经度为空");
            return;
        }

        try {
            NavigateModel.startNavigation(name, new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        } catch (Exception e) {
            ToastUtil.showToast(UiUtil.getTopActivity(), "经纬度存在非小数值");
            ErrorLogger.log(e);
        }
    }

    public void setNavigateOnClick(String name, String lat, String lng) {
        // Replaces any earlier listener; the values are captured when this is called, so call it
        // again when they change.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                navigateTo(name, lat, lng);
            }
        });
    }


    public NavigateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
