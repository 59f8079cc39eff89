/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with typed getters and
 * setters keyed by PrefKey. Each PrefKey holds the stored key name and a default written as a
 * string; getters parse that default into the requested type, so a key must be read with the type
 * its default parses as. init(Context) must run before any getter or setter, because until then
 * prefs is null and every accessor throws a NullPointerException. Setters use apply, so the
 * in-memory value changes at once while the disk write happens later.
 */
package com.bratador.analysis;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    /**
     * Created on the first getInstance call; its prefs stays null until init is called.
     */
    private static PrefsStore instance;
    private SharedPreferences prefs;

    public static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public void init(Context context) {
        try {
            // If this throws, the failure is logged and prefs keeps its previous value, which is
            // null on the first call.
            prefs = context.getSharedPreferences("Bratador_SharedPref", Context.MODE_PRIVATE);
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(DeviceInfo.class, "init", e);
        }
    }

    public void setInt(PrefKey key, int data) {
        // Each setter opens its own editor and applies a single value, so storing three values
        // means three apply calls.
        SharedPreferences.Editor sp = prefs.edit();
        sp.putInt(key.getKey(), data);
        sp.apply();
    }

    public void setLong(PrefKey key, long data) {
        SharedPreferences.Editor sp = prefs.edit();
        sp.putLong(key.getKey(), data);
        sp.apply();
    }

    public void setString(PrefKey key, String data) {
        SharedPreferences.Editor sp = prefs.edit();
        sp.putString(key.getKey(), data);
        sp.apply();
    }

    public void setBoolean(PrefKey key, boolean data) {
        SharedPreferences.Editor sp = prefs.edit();
        sp.putBoolean(key.getKey(), data);
        sp.apply();
    }

    public boolean getBoolean(PrefKey key) {
        // parseBoolean gives true only for "true", ignoring case; an empty default such as
        // APP_KEY's "" reads as false.
        return prefs.getBoolean(key.getKey(), Boolean.parseBoolean(key.getDefaultValue()));
    }

    public int getInt(PrefKey key) {
        // The default is parsed only when the key is missing: INTERVAL_TIME gives 60000, while a
        // key with default "" throws NumberFormatException.
        return prefs.getInt(key.getKey(), Integer.parseInt(key.getDefaultValue()));
    }

    public long getLong(PrefKey key) {
        // Same parsing rule as getInt; an empty default throws NumberFormatException when nothing
        // is stored.
        return prefs.getLong(key.getKey(), Long.parseLong(key.getDefaultValue()));
    }

    public String getString(PrefKey key) {
        // The default string is returned unparsed, so missing keys read as "" or the listed text.
        return prefs.getString(key.getKey(), key.getDefaultValue());
    }

    /**
     * Each constant pairs the stored key with its default; two constants with the same key read
     * and write the same stored value.
     */
    public enum PrefKey {
        APP_KEY("app_key", ""),
        APP_CHANNEL("app_channel", ""),
        APP_SCHEME("app_scheme", ""),
        APP_COOKIES("app_cookies", ""),
        APP_PACKAGE_NAME("app_package_name", ""),
        APP_USER_AGENT("app_user_agent", ""),
        APP_UTM("app_utm", ""),
        APP_UNIQUE_ID("app_unique_id", "0"),
        DEVICE_UNIQUE_ID("device_unique_id", "0"),
        PAGE_LOADING_START_TIME("page_loading_start_time", "0"),
        PAGE_LOADING_TIME("page_loading_time", "0"),
        VISIT_TYPE("visit_type", ""),
        SESSION_ID("session_id", ""),
        SESSION_ID_VISIT_COUNT("session_id_visit_count", "0"),
        SESSION_SAVE_TIME("session_save_time", "0"),
        SESSION_CONTINUE_MILLIS("session_continue_millis", "1800000"),
        SYSTEM_START_TIME("system_start_times", ""),
        SYSTEM_BOOT_TIME("system_boot_times", ""),
        FILE_SIZE("file_size", "1048576"),
        USER_INFO_JSON("user_info_json", ""),
        INTERVAL_TIME("interval_time", "60000"),
        DEFAULT_REPORT_POLICY("default_report_policy", "1"),
        LOCATION_STATUS("location_status", "true"),
        UPDATE_ONLY_WIFI_STATUS("update_only_wifi_status", "true"),
        REFER_PAGE("refer_page", ""),
        CURRENT_ACTIVITY_PAGE("current_activity_page", ""),
        CURRENT_ACTIVITY_PAGE_START_TIME("current_activity_page_start_time", "0"),
        CURRENT_FRAGMENT_PAGE("current_fragment_page", ""),
        CURRENT_FRAGMENT_PAGE_START_TIME("current_fragment_page_start_time", "0"),
        LOGIN_TOKEN("login_token", ""),
        CURRENT_WEB_PAGE("current_web_page", "0"),
        CONFIG_JSON_DATA("config_json_data", ""),
        CONFIG_MARK_DATA("config_mark_data", ""),
        ATTRIBUTE_INFO_MAP("attribute_info_map", ""),
        CLICK_BITMAP_DATA("click_bitmap_data", ""),
        WIFI_MAC_MD5("wifi_mac_md5", ""),
        PACKAGE_NAME_WIFI_MAC_MD5("package_name_wifi_mac_md5", ""),
        ABTEST_CONFIG_IS_START("abtest_config_is_start", "false"),
        // 与 ABTEST_CONFIG_IS_START 共用同一个键
        DEVICES_CONFIG_IS_START("abtest_config_is_start", "false"),
        PLAYBACK_VIDEO_CONFIG_STATUS("playback_video_config_status", "false"),
        PLAYBACK_VIDEO_CONFIG_CORE("playback_video_config_core", "0"),
        PLAYBACK_VIDEO_CONFIG_RAM("playback_video_config_ram", "0"),
        PLAYBACK_VIDEO_CONFIG_IS_HIDE_INPUT("playback_video_config_is_hide_input", "true"),
        PLAYBACK_VIDEO_START_TIME("playback_video_start_time", "0"),
        PLAYBACK_VIDEO_CONFIG_LEVEL("playback_video_config_level", "2"),
        PLAYBACK_VIDEO_CONFIG_DURATION_TIME("playback_video_config_duration_time", "30000"),
        IS_IN_BLACK_LIST("is_in_black_list", "false"),
        IS_AUTO_COLLECT_DATA("is_auto_collect_data", "true"),
        /**
         * Keys are case-sensitive, so this one is stored with its capital letter exactly as
         * written.
         */
        BATTERY_STATUS("Battery_status", ""),
        BATTERY_HEALTH("battery_health", ""),
        BATTERY_PRESENT("battery_present", ""),
        BATTERY_LEVEL("battery_level", ""),
        BATTERY_SCALE("battery_scale", ""),
        BATTERY_PLUGGED("battery_plugged", ""),
        BATTERY_VOLTAGE("battery_voltage", ""),
        BATTERY_TEMPLATE("battery_template", "");

        private String key;
        private String defaultValue;

        PrefKey(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getKey() {
            return key;
        }
    }
}
