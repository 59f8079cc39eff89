/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, the device-id service of Chinese phones; no
 * registry serves it): asks the device for its ids. The device here supports it: its OAID is a
 * random id made on the first call and kept in the device's own SharedPreferences file
 * "msa_device", so the same device answers the same OAID every time.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdkHelper {

    /** Answers the listener at once; 0: no error. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        SharedPreferences device = context.getSharedPreferences("msa_device", Context.MODE_PRIVATE);
        if (!device.contains("oaid")) {
            device.edit().putString("oaid", UUID.randomUUID().toString()).commit();
        }
        String oaid = device.getString("oaid", "");
        listener.OnSupport(true, () -> oaid);
        return 0;
    }
}
