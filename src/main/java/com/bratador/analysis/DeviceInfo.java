/*
 * Reads device facts from Build, system services, settings, PrefsStore and display metrics, and
 * converts between px and dp. Most readers that call a service or setting catch any exception and
 * return "". A cached metrics field starts as the system metrics until init swaps in the app's.
 * Screen size, dpi, width, height and the px/dp conversions use that field, while getResolution
 * reads the context's metrics on each call.
 */
package com.bratador.analysis;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device facts that go with every report, and the px/dp conversions of the A/B editor. Each
 * value is "" (not null) when it can't be read, since the reports append them as they are.
 */
public class DeviceInfo {

    /**
     * Set at class load so the conversions work before init is called.
     */
    private static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static String getWifiMac(Context context) {
        try {
            // A missing service, a null connection info or a security error all end in the catch
            // and give "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            SjkUtils.logException(DeviceInfo.class, e);
            return "";
        }
    }

    /** The device id of the reports (b=): md5 of the package and the Wi-Fi MAC, kept once made. */
    public static String getMacHash(Context context) {
        // An empty stored value triggers the hash; with a null context the empty value is returned
        // and nothing is stored. Once stored, a later MAC change doesn't alter the id.
        String hash = PrefsStore.getInstance().getString(PrefsStore.PrefKey.PACKAGE_NAME_WIFI_MAC_MD5);
        if (hash.isEmpty() && context != null) {
            hash = AnalysisUtil.md5(context.getPackageName() + getWifiMac(context));
            PrefsStore.getInstance().setString(PrefsStore.PrefKey.PACKAGE_NAME_WIFI_MAC_MD5, hash);
        }
        return hash;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Total RAM in bytes.
        return info.totalMem;
    }

    /** Device facts appended to the reports while the online config turns it on. */
    public static String getDeviceInfo(Context context) {
        // Model, brand and OS version are encoded because they may hold spaces; resolution and
        // network need none, as in resolution=1080*2400&network=wifi.
        return "device_model=" + SjkUtils.urlEncode(getDeviceModel()) + "&device_brand=" + SjkUtils.urlEncode(getBrand())
                + "&os_version=" + SjkUtils.urlEncode(getOsVersion()) + "&resolution=" + getResolution(context)
                + "&network=" + getNetworkType(context);
    }

    public static String getDeviceType(Context context) {
        // The mask keeps only the size bits: LARGE and XLARGE give "pad"; SMALL, NORMAL and
        // UNDEFINED give "phone".
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone";
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network, or one not yet connected, gives "".
            if (info == null || !info.isConnected()) {
                return "";
            }
            // Every connected type other than Wi-Fi, Ethernet included, is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            SjkUtils.logException(DeviceInfo.class, e);
            return "";
        }
    }

    public static String getLanguage2() {
        // Language code only, without country, for example "en".
        return Locale.getDefault().getLanguage();
    }

    public static String getOperator(Context context) {
        try {
            String name = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            // Encoded here, so callers append it as is.
            return name == null ? "" : SjkUtils.urlEncode(name);
        } catch (Exception e) {
            SjkUtils.logException(DeviceInfo.class, e);
            return "";
        }
    }

    /** The SDK reads no location. */
    public static String getLongitude() {
        return "";
    }

    public static String getLatitude() {
        return "";
    }

    public static String getBatteryStatus() {
        // Read from PrefsStore rather than the battery itself, so it is whatever was last stored.
        return PrefsStore.getInstance().getString(PrefsStore.PrefKey.BATTERY_STATUS);
    }

    public static String getBatteryLevel() {
        return PrefsStore.getInstance().getString(PrefsStore.PrefKey.BATTERY_LEVEL);
    }

    public static String getBatteryTemperature() {
        return PrefsStore.getInstance().getString(PrefsStore.PrefKey.BATTERY_TEMPLATE);
    }

    /** The screen's diagonal in inches, one decimal. */
    public static String getScreenSize() {
        // Each side in inches is pixels over dpi: 1080/400 = 2.7 and 2400/400 = 6.0, hypot ≈ 6.58,
        // giving "6.6". Locale.US keeps the decimal point a dot on every device locale.
        double inches = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        return String.format(Locale.US, "%.1f", inches);
    }

    public static int getScreenDpi() {
        return metrics.densityDpi;
    }

    public static String getScreenBrightness(Context context) {
        try {
            // An unset or unreadable setting gives "".
            return String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTimeZone() {
        // A zone id such as "Europe/Paris".
        return TimeZone.getDefault().getID();
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    public static String getSdkVersion() {
        return "3.1.0";
    }

    /** Fractional dp, for positions. */
    public static float pxToDp(float px) {
        // At density 2.75, 100 px gives about 36.36 dp.
        return px / metrics.density;
    }

    /** Whole dp, for sizes. */
    public static int pxToDp(int px) {
        // At density 2.75, 100 px gives round(36.36) = 36 dp.
        return Math.round(px / metrics.density);
    }

    public static int dpToPx(float dp) {
        // At density 2.75, 36 dp gives 99 px, so a round trip from 100 px can lose a pixel.
        return Math.round(dp * metrics.density);
    }
}
