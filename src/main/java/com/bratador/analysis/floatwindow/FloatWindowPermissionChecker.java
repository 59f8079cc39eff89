package com.bratador.analysis.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay permission that the float bar needs (from Android M on).
 */
public class FloatWindowPermissionChecker {
    private static final FloatWindowPermissionChecker instance = new FloatWindowPermissionChecker();

    public static FloatWindowPermissionChecker getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Without the permission, opens the system page that grants it, and answers false. */
    public boolean checkPermission(Context context) {
        if (hasPermission(context)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }
}
