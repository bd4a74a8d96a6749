// Stand-in for the AMap search SDK: searches the points of interest the run or test registers (addPoi); no server.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private static final List<PoiItem> POIS = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Registers a point of interest: the data every search answers from. */
    public static void addPoi(PoiItem item) {
        synchronized (POIS) {
            POIS.add(item);
        }
    }

    public static void clearPois() {
        synchronized (POIS) {
            POIS.clear();
        }
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Matches on keyword (title or address), city and bound, then returns the asked page. */
    public PoiResult searchPOI() throws AMapException {
        List<PoiItem> all;
        synchronized (POIS) {
            all = new ArrayList<>(POIS);
        }
        if (all.isEmpty()) {
            throw new AMapException("no poi data", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        }
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        List<PoiItem> matched = new ArrayList<>();
        // The query's category is never read in this stub; the SDK also filters by the category's
        // POI types.
        for (PoiItem item : all) {
            if (!keyword.isEmpty() && !contains(item.getTitle(), keyword) && !contains(item.getSnippet(), keyword)) continue;
            if (bound == null && query.getCity() != null && !query.getCity().isEmpty()
                    && !query.getCity().equals(item.getCityName())) continue;
            if (bound != null && LatLonPoint.distance(bound.getCenter(), item.getLatLonPoint()) > bound.getRange()) continue;
            matched.add(item);
        }
        int size = query.getPageSize();
        int from = (query.getPageNum() - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < matched.size() && i < from + size; i++) page.add(matched.get(i));
        int pageCount = (matched.size() + size - 1) / size;
        return new PoiResult(query, page, pageCount);
    }

    public void searchPOIAsyn() {
        // The search runs on the main thread here; the SDK searches on its own thread and only
        // calls back on the main one.
        handler.post(() -> {
            if (listener == null) return;
            try {
                listener.onPoiSearched(searchPOI(), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onPoiSearched(null, e.getErrorCode());
            }
        });
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
