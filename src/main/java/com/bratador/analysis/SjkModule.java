/*
 * Exposes analytics calls to React Native JavaScript under the module name SjkModule. Each bridged
 * method takes a JSON object string, flattens it with parseParams into a string-to-string map, and
 * forwards it to SjkAgent with the context held in SjkAgent.contextRef. bindUserInfo copies known
 * keys into a UserBean. postEvent and setAttribute pass the map, even a null one, straight
 * through.
 */
package com.bratador.analysis;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SjkModule extends ReactContextBaseJavaModule {
    public SjkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Empty or unparsable input yields null rather than an empty map; values go through getString,
     * which coerces them, so {"userAge":30} becomes userAge="30".
     */
    private HashMap<String, String> parseParams(String params) {
        HashMap<String, String> argsMap = new HashMap<>();
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONArray jsonArray = jsonObject.names();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.getString(i);
                    String arg = jsonObject.getString(name);
                    argsMap.put(name, arg);
                }
            }

        } catch (JSONException e) {
            SjkUtils.logException(SjkModule.class, e);
            // Discards any entries collected before the error, so a partly bad object gives null,
            // not a partial map.
            argsMap = null;
        }
        return argsMap;

    }

    /**
     * Silently does nothing when the params are empty or invalid; keys that are absent leave the
     * matching UserBean field null.
     */
    @ReactMethod
    public void bindUserInfo(String params) {
        final HashMap<String, String> map = parseParams(params);
        if (map == null) {
            return;
        }
        UserBean userBean = new UserBean();
        userBean.setUserId(map.get("userId"));
        userBean.setUserRegisterChannel(map.get("userRegisterChannel"));
        userBean.setUserSex(map.get("userSex"));
        userBean.setUserAge(map.get("userAge"));
        userBean.setUserType(map.get("userType"));
        userBean.setUserLevel(map.get("userLevel"));
        userBean.setUserProvince(map.get("userProvince"));
        userBean.setUserCity(map.get("userCity"));
        SjkAgent.bindUserInfo(SjkAgent.contextRef.get(), userBean);
    }

    @Override
    public String getName() {
        return "SjkModule";
    }

    @ReactMethod
    public void postEvent(String eventId, String params) {
        // eventId is forwarded unchanged; params that are empty or malformed arrive at SjkAgent as
        // a null map.
        SjkAgent.postEvent(SjkAgent.contextRef.get(), eventId, parseParams(params));
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("TEST1", "SjkModule -- getTestName !");
        constants.put("TEST2", "SjkModule");
        return constants;
    }

    @ReactMethod
    public void setAttribute(String params) {
        SjkAgent.setAttribute(SjkAgent.contextRef.get(), parseParams(params));
    }
}
