/*
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.SDKInitializer): a change of map status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
