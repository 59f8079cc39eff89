/*
 * Stand-in for the AMap map SDK (com.amap.api:3dmap). The served SDK renders with native
 * libraries that no desktop JVM loads and fetches its tiles from AMap's servers; this view draws
 * no map, and its AMap keeps the markers and the camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE0, 0xEA, 0xF2));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onDestroy() {
    }
}
