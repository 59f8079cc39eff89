/*
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.SDKInitializer).
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
