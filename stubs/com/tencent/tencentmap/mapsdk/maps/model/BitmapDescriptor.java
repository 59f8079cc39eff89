/*
 * Stand-in for the Tencent map SDK (see com.tencent.tencentmap.mapsdk.maps.MapView): a marker
 * image (an app resource).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
