/*
 * Offers a three-step province, city and district choice. The tree is read from a JSON asset with
 * Gson, and one list dialog is shown per level. Each tap opens the next dialog with the chosen
 * item's children. The last tap builds a DistrictItem from the district's name and center and
 * passes it to the listener with the province and city names. An activity must be set through
 * attach or show before loading, because the asset and the dialogs both come from it.
 */
package com.brilarix.app.addressbook.contacts.picker;

import android.app.Activity;
import android.app.AlertDialog;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.log.error.ErrorLogger;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 省、市、区三级选择, 行政区数据在 assets/district.json
 */
public class Picker {

    public interface OnPickListener {
        void onPick(String province, String city, DistrictItem district);
    }

    /**
     * Gson fills these fields by name from the JSON. A missing lat or lng stays 0.
     */
    private static class Area {
        String name;
        double lat;
        double lng;
        List<Area> children;
    }

    private Activity activity;
    private OnPickListener listener;

    public static Picker create() {
        return new Picker();
    }

    /**
     * Stores the activity without showing anything, so show can later be called with null.
     */
    public Picker attach(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Picker show(Activity activity) {
        // A null argument keeps the activity given earlier to attach.
        if (activity != null) {
            this.activity = activity;
        }
        List<Area> provinces = load();
        // If loading failed, no dialog is shown and the listener is never called.
        if (provinces != null) {
            // The nested lambdas capture province and city, so the final step still has all three
            // levels.
            choose("选择省份", provinces, province -> choose("选择城市", province.children,
                    city -> choose("选择区县", city.children, district -> pick(province, city, district))));
        }
        return this;
    }

    public Picker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    private interface OnChoose {
        void onChoose(Area area);
    }

    private void choose(String title, final List<Area> areas, final OnChoose onChoose) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> onChoose.onChoose(areas.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only the name and center are filled in on the DistrictItem.
     */
    private void pick(Area province, Area city, Area area) {
        DistrictItem district = new DistrictItem();
        district.setName(area.name);
        district.setCenter(new LatLonPoint(area.lat, area.lng));
        // Without a listener the choice is silently dropped.
        if (listener != null) {
            listener.onPick(province.name, city.name, district);
        }
    }

    private List<Area> load() {
        // The try block closes the reader. Any failure, such as a missing asset or bad JSON, is
        // logged and turned into null.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("district.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Area>>() {
            }.getType());
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
