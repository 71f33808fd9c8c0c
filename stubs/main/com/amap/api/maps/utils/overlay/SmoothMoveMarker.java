// Stand-in for the AMap map SDK's smooth-moving marker: steps a marker along its points on the main looper over the total duration.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    public interface MoveListener {
        /** Remaining distance in metres; 0 when the marker reaches the last point. */
        void move(double distance);
    }

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private Marker marker;
    private MoveListener listener;
    private long totalDurationMs = 10000;
    private double totalDistance;
    private volatile int index;
    private int next;
    private boolean moving;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    public void setPoints(List<LatLng> latLngs) {
        stopMove();
        points = new ArrayList<>(latLngs);
        index = 0;
        next = 0;
        totalDistance = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            totalDistance += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null || marker.isRemoved()) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor).title(""));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    /** Whole seconds for the full route. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(position);
        }
    }

    /** Index of the segment the marker is on, counted from the start of the current run. */
    public int getIndex() {
        return index;
    }

    /**
     * Starts the marker, or after stopMove continues from where it stands: the run then restarts with the
     * marker's position as its first point, so getIndex counts from 0 again.
     */
    public void startSmoothMove() {
        if (moving || marker == null || points.size() < 2) {
            return;
        }
        if (next > 0) {
            List<LatLng> rest = new ArrayList<>();
            rest.add(marker.getPosition());
            rest.addAll(points.subList(Math.min(index + 1, points.size()), points.size()));
            long remaining = (long) (totalDurationMs * remainingDistance(0, rest) / Math.max(1, totalDistance));
            setPoints(rest);
            totalDurationMs = remaining;
        }
        moving = true;
        handler.post(step);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    /** Puts the marker at the start of the next segment and reports the distance left, or 0 at the last point. */
    private void step() {
        if (!moving) {
            return;
        }
        if (next >= points.size() - 1) {
            moving = false;
            marker.setPosition(points.get(points.size() - 1));
            if (listener != null) {
                listener.move(0);
            }
            return;
        }
        index = next++;
        marker.setPosition(points.get(index));
        if (listener != null) {
            listener.move(remainingDistance(index, points));
        }
        if (moving) {
            handler.postAtTime(step, SystemClock.uptimeMillis() + segmentMs(index));
        }
    }

    private long segmentMs(int i) {
        if (i + 1 >= points.size()) {
            return 0;
        }
        double segment = AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        return totalDistance > 0 ? (long) (totalDurationMs * segment / totalDistance) : totalDurationMs / (points.size() - 1);
    }

    private static double remainingDistance(int from, List<LatLng> list) {
        double sum = 0;
        for (int i = from; i + 1 < list.size(); i++) {
            sum += AMapUtils.calculateLineDistance(list.get(i), list.get(i + 1));
        }
        return sum;
    }
}
