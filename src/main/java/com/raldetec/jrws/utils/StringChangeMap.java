package com.raldetec.jrws.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the JSON object text that the collection screens keep in SharedPreferences (keyword →
 * the JSON array text of its collected entries) back into a map, in the object's order. Empty or
 * unreadable text gives an empty map.
 */
public class StringChangeMap {

    public static Map<String, Object> json2map(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
