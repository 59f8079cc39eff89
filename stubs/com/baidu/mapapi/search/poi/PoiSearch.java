/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search), not served here; the real one asks
 * Baidu's servers. This one searches the place file of the stand-ins (stubs/poi): in a city (or
 * province + city + district text) by keyword, or within a radius of a point (nearest first), 10
 * places a page unless a capacity is given, pages from 0. The answer comes to the listener on the
 * main looper; no place, or a page past the last, answers RESULT_NOT_FOUND. A search without its
 * keyword (or city, or point) is refused with false and no answer.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import poi.PoiData;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (isEmpty(option.city) || isEmpty(option.keyword)) {
            return false;
        }
        answer(PoiData.search(option.city, option.keyword), option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null || isEmpty(option.keyword)) {
            return false;
        }
        LatLng at = option.location;
        answer(PoiData.nearby(at.latitude, at.longitude, option.radius, option.keyword), option.pageNum, option.pageCapacity);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private void answer(List<PoiData.Poi> found, int pageNum, int capacity) {
        PoiResult result = new PoiResult();
        List<PoiData.Poi> page = PoiData.page(found, pageNum, capacity);
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<PoiInfo> infos = new ArrayList<>();
            for (PoiData.Poi poi : page) {
                PoiInfo info = new PoiInfo();
                info.name = poi.name;
                info.address = poi.address;
                info.phoneNum = poi.tel;
                info.location = new LatLng(poi.lat, poi.lng);
                infos.add(info);
            }
            result.allPoi = infos;
            result.currentPageNum = pageNum;
            result.totalPageNum = PoiData.pages(found.size(), capacity);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }
}
