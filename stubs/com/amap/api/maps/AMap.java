/*
 * Stand-in for the AMap map SDK (see MapView): the map controller, keeping the markers and the
 * camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
