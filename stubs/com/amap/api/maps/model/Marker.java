/*
 * Stand-in for the AMap map SDK (see com.amap.api.maps.MapView): a marker on the map.
 */
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
