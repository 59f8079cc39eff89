/*
 * Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk). The served SDK renders
 * with native libraries that no desktop JVM loads and fetches its data from Tencent's servers;
 * this view draws no map, and its TencentMap keeps the markers and the camera.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final TencentMap map = new TencentMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEC, 0xE8, 0xDC));
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        map.clearAllOverlays();
    }
}
