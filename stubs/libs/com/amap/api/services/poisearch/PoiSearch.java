/*
 * Stand-in for AMap search (com.amap.api.services.poisearch.PoiSearch), a map service that is not
 * rebuilt here: finds places in the small built-in PlaceList whose name or address contains the
 * keyword, in the query's city, optionally within a radius (nearest first), one page at a time.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Query query;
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

    /** Answers on the main thread with code 1000 (success), an empty page when nothing matches. */
    public void searchPOIAsyn() {
        // The search runs at once on the calling thread, and only the answer is posted to the main
        // looper. The real searchPOIAsyn does the search itself in the background.
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PlaceList.PLACES) {
            if (matches(item)) {
                found.add(item);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distance(a.getLatLonPoint(), bound.center), distance(b.getLatLonPoint(), bound.center));
                }
            });
        }
        int from = (query.pageNum - 1) * query.pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = Math.max(0, from); i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private boolean matches(PoiItem item) {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (!keyword.isEmpty() && !item.getTitle().contains(keyword) && !item.getSnippet().contains(keyword)) {
            return false;
        }
        String city = query.city == null ? "" : query.city.trim();
        if (!city.isEmpty() && !item.getCityName().contains(city) && !city.contains(item.getCityName())) {
            return false;
        }
        return bound == null || distance(item.getLatLonPoint(), bound.center) <= bound.radiusMeters;
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** type (a place category) is not used: the place list has none. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages start at 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusMeters;

        public SearchBound(LatLonPoint center, int radiusMeters) {
            this.center = center;
            this.radiusMeters = radiusMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }
}
