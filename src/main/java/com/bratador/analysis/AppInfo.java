/*
 * Reads app identity values: the stored app key from the PrefsStore singleton and the installed
 * version name from the package manager.
 */
package com.bratador.analysis;

import android.content.Context;
import android.content.pm.PackageInfo;

class AppInfo {
    static String getAppKey(){
        return PrefsStore.getInstance().getString(PrefsStore.PrefKey.APP_KEY);
    }
    /**
     * Returns "" rather than null for a null context, missing package info, a null or empty
     * versionName, or any lookup exception, which is logged first.
     */
    static String getAppVersion(Context context) {
        if(context == null){
            return "";
        }
        try {
            PackageInfo localPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = localPackageInfo == null ? "" : localPackageInfo.versionName;
            return version == null || version.length() <= 0 ? "" : version;
        } catch (Exception localException) {
            SjkUtils.logException(AppInfo.class, localException);
            return "";
        }
    }
}
