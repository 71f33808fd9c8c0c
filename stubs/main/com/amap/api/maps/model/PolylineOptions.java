// Stand-in for the AMap map SDK's polyline options (points, width, per-point colours, dotted texture).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Width, gradient, dotted style and textures are stored but can't be read back here, unlike the
 * AMap SDK's class; only the points and the colour values have getters.
 */
public class PolylineOptions {
    private volatile List<LatLng> points = new ArrayList<>();
    private volatile List<Integer> colorValues = new ArrayList<>();
    private List<BitmapDescriptor> customTextureList = new ArrayList<>();
    private float width = 10;
    private boolean useGradient;
    private boolean dottedLine;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        List<LatLng> copy = new ArrayList<>(points);
        for (LatLng latLng : latLngs) {
            copy.add(latLng);
        }
        points = copy;
        return this;
    }

    public void setPoints(List<LatLng> latLngs) {
        points = new ArrayList<>(latLngs);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colors) {
        colorValues = new ArrayList<>(colors);
        return this;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        customTextureList = new ArrayList<>(textures);
        return this;
    }
}
