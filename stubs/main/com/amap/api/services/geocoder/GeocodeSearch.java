// Stand-in for the AMap search SDK's reverse geocoding: the address of the nearest offline place (Places) within the query's radius, answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    private RegeocodeAddress lookup(RegeocodeQuery query) {
        List<PoiItem> near = Places.near(query.getPoint(), query.getRadius());
        return near.isEmpty() ? new RegeocodeAddress(null)
                : new RegeocodeAddress(near.get(0).getSnippet());
    }

    /**
     * Takes the snippet of the nearest offline place within the query's radius as the address,
     * unlike the AMap service, which asks its server; the code is always success, even when no
     * place is in range and the address holds null.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        main.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, lookup(query)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
