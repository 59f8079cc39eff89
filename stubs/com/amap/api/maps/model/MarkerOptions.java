/*
 * Stand-in for the AMap map SDK (see com.amap.api.maps.MapView): a marker's point and icon.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
