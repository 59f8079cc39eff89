package com.bratador.analysis;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The "SjkMobile" object that trackWebView gives a page's JavaScript:
 * SjkMobile.postEvent('{"e":"click","g":"buy"}') reports the event (e= its type, default "click";
 * other report keys override the defaults; the rest are appended).
 */
class App2JavaScript {
    private final Context context;

    App2JavaScript(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void postEvent(String json) {
        HashMap<String, String> data = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray names = object.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                data.put(names.getString(i), object.getString(names.getString(i)));
            }
        } catch (JSONException e) {
            SjkUtils.logExceptionWithMessage(App2JavaScript.class, "postEvent " + json, e);
            return;
        }
        SjkAgent.postJsData(context, data);
    }
}
