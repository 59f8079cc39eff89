/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), not served here. The real SDK loads native
 * libraries and talks to Baidu's servers; this one keeps the map's state in plain views and
 * searches the small place file of the stand-ins (stubs/poi). Initializing has nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context applicationContext) {
    }
}
