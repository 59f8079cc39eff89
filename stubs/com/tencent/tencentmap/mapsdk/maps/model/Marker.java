/*
 * Stand-in for the Tencent map SDK (see com.tencent.tencentmap.mapsdk.maps.MapView): a marker.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
