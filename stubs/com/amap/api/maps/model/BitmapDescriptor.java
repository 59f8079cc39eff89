/*
 * Stand-in for the AMap map SDK (see com.amap.api.maps.MapView): a marker image (an app resource).
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
