/*
 * Stand-in for the AMap search SDK (com.amap.api:search). The served SDK asks AMap's servers; this
 * one searches the place file of the stand-ins (stubs/poi) in the query's city (empty: the whole
 * country) by keyword or category, pageSize places a page, pages from 1. The answer comes to the
 * listener on the main looper with code 1000; no place gives an empty page and a page count of 0.
 * A query with neither keyword nor category answers code 1901 (invalid parameter).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import poi.PoiData;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> items = new ArrayList<>();
        int code = 1000;
        int pageCount = 0;
        if (query.keyword.isEmpty() && query.category.isEmpty()) {
            code = 1901;
        } else {
            List<PoiData.Poi> found = PoiData.search(query.city, query.keyword.isEmpty() ? query.category : query.keyword);
            for (PoiData.Poi poi : PoiData.page(found, query.pageNum - 1, query.pageSize)) {
                items.add(new PoiItem(poi.name, poi.tel, new LatLonPoint(poi.lat, poi.lng)));
            }
            pageCount = PoiData.pages(found.size(), query.pageSize);
        }
        PoiResult result = new PoiResult(items, pageCount);
        int answer = code;
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, answer);
            }
        });
    }
}
