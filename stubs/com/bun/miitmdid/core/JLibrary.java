/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, the device-id service of Chinese phones; no
 * registry serves it): the entry that loads the SDK's native library before any other call.
 * There is no native library here, so there is nothing to load. See MdidSdkHelper.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
