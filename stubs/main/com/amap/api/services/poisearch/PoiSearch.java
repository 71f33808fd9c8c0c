// Stand-in for the AMap search SDK's place search: filters the offline places (Places) by keyword, type code, city or circle, nearest first, one page at a time, answering on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from the offline Places list instead of the AMap service, always with the success code:
 * a bound narrows the search to places inside its circle, nearest first, and otherwise all places
 * are searched in the order they were added.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Query q = query;
        main.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private PoiResult search(Query q) {
        List<PoiItem> candidates = bound != null ? Places.near(bound.getCenter(), bound.getRange()) : Places.all();
        List<PoiItem> matched = new ArrayList<>();
        for (PoiItem place : candidates) {
            // The city must match the place's city name exactly and is ignored once a bound is
            // set, whereas the AMap service treats the city only as a preference unless the query
            // limits the search to it.
            if (matchesKeyword(place, q.getQueryString()) && matchesCategory(place.getTypeCode(), q.getCategory())
                    && (bound != null || TextUtils.isEmpty(q.getCity()) || q.getCity().equals(place.getCityName()))) {
                matched.add(place);
            }
        }
        int size = Math.max(1, q.getPageSize());
        int from = (Math.max(1, q.getPageNum()) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>(matched.subList(Math.min(from, matched.size()), Math.min(from + size, matched.size())));
        return new PoiResult(page);
    }

    private static boolean matchesKeyword(PoiItem place, String keyword) {
        return TextUtils.isEmpty(keyword) || place.getTitle().contains(keyword) || place.getSnippet().contains(keyword);
    }

    /** Type codes have six digits; "070000" takes the whole 07 group, "070100" the 0701 kind. Several codes join with "|". */
    private static boolean matchesCategory(String typeCode, String category) {
        if (TextUtils.isEmpty(category)) {
            return true;
        }
        for (String code : category.split("\\|")) {
            String prefix = code.endsWith("0000") ? code.substring(0, 2) : code.endsWith("00") ? code.substring(0, 4) : code;
            if (typeCode != null && typeCode.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
