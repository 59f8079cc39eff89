package com.bratador.analysis.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home or recent apps pressed: the app leaves the screen, so the float bar hides.
 */
public class CloseSystemDialogsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            FloatWindowManager.getInstance().hide();
        }
    }
}
