// Stand-in only (no such SDK class): the offline places that the AMap search stand-ins (place search, reverse geocoding) answer from; a test or run adds them.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Places {
    private static final List<PoiItem> PLACES = new CopyOnWriteArrayList<>();

    public static void add(PoiItem place) {
        PLACES.add(place);
    }

    public static void clear() {
        PLACES.clear();
    }

    public static List<PoiItem> all() {
        return new ArrayList<>(PLACES);
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<PoiItem> near(LatLonPoint point, double radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            if (place.getLatLonPoint().distanceTo(point) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> p.getLatLonPoint().distanceTo(point)));
        return found;
    }
}
