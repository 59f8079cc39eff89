package com.bratador.analysis.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The console login finished (login_float_receiver): the float bar, hidden while the login screen
 * was shown, comes back so the refused A/B action can be done again.
 */
public class LoginFloatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FloatWindowManager.getInstance().show();
    }
}
