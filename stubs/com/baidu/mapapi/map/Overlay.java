/*
 * Stand-in for the Baidu map SDK (see com.baidu.mapapi.SDKInitializer): a thing on the map, with a
 * bundle of the app's own data.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
