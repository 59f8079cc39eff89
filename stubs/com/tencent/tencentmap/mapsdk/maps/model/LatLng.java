/*
 * Stand-in for the Tencent map SDK (see com.tencent.tencentmap.mapsdk.maps.MapView): a point in
 * degrees.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
