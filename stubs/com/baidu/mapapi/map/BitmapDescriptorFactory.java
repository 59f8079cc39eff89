/*
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.SDKInitializer).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
