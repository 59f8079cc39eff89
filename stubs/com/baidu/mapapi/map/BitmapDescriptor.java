/*
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.SDKInitializer): a marker image (an app
 * resource).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
