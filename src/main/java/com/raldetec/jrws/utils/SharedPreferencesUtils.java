/*
 * Every call goes through sp, so all keys share one private file. The registration-id helpers pass
 * the application instance as the context, which is why they need no Context argument.
 */
package com.raldetec.jrws.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldetec.jrws.MyApplication;

/**
 * Key-value settings of the app in one SharedPreferences file. put stores by the value's type
 * (a null value removes the key); get reads by the default's type, and a null default reads a
 * String.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";
    private static final String REGISTRATION_ID = "registration_id";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The type checks run in order; any other type, such as Double or String, is stored as its
     * toString text, so it reads back only with a String default.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after this sees the new value.
        editor.apply();
    }

    /**
     * The default must match the stored type; reading an int key with a String default makes the
     * SharedPreferences getter throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached for a null default or any type not handled above; the cast accepts only a String
        // or null.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * The push registration id, sent as jpush_id when registering.
     */
    public static void saveRegistrationId(String id) {
        put(MyApplication.getInstance(), REGISTRATION_ID, id);
    }

    public static String getRegistrationId() {
        // With the String default, an id that was never saved reads as the empty string rather
        // than null.
        return (String) get(MyApplication.getInstance(), REGISTRATION_ID, "");
    }
}
