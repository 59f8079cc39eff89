/*
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.SDKInitializer): a line on the map.
 */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
