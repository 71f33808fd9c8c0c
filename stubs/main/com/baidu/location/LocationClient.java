// Stands in for the Baidu location client: start() reports the framework LocationManager's last known location.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private WebView assistantWebView;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {}

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports at most one fix, synchronously on the calling thread and in raw framework
     * coordinates: the last non-null one in provider order. The Baidu client locates
     * asynchronously, repeats at the scan span and returns the coordinate type that was set.
     */
    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null) last = l;
            }
        } catch (SecurityException ignored) {
        }
        if (last != null) {
            BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void enableAssistantLocation(WebView webView) {
        assistantWebView = webView;
    }

    public void disableAssistantLocation() {
        assistantWebView = null;
    }
}
