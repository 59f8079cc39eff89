/*
 * Stand-in for the AMap search SDK (see com.amap.api.services.poisearch.PoiSearch): a place found.
 * tel may hold several numbers separated by commas.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String tel;
    private final LatLonPoint point;

    public PoiItem(String title, String tel, LatLonPoint point) {
        this.title = title;
        this.tel = tel;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
