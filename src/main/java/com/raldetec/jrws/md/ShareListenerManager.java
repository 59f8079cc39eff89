/*
 * Singleton registry of named share callbacks kept in a HashMap. Registering under an existing
 * name replaces the earlier listener. Each share result is sent to every registered listener along
 * with the name it is stored under. Listeners stay registered until they are removed by name.
 */
package com.raldetec.jrws.md;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 分享回调管理
 */

public class ShareListenerManager {
    Map<String, ShareListener> map = new HashMap<>();

    private ShareListenerManager() {
    }

    public static ShareListenerManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public void addListener(String listenerName, ShareListener shareListener) {
        map.put(listenerName, shareListener);
    }

    public void onShareSuccess() {
        if (map.size() > 0) {
            // HashMap iteration gives no defined order, so listeners are notified in an arbitrary
            // sequence.
            for (Map.Entry<String, ShareListener> stringShareListenerEntry : map.entrySet()) {
                stringShareListenerEntry.getValue().success(stringShareListenerEntry.getKey());
            }
        }
    }

    public void onShareFail() {
        if (map.size() > 0) {
            for (Map.Entry<String, ShareListener> stringShareListenerEntry : map.entrySet()) {
                stringShareListenerEntry.getValue().fail(stringShareListenerEntry.getKey());
            }
        }
    }

    /**
     * Removing a name that is not registered leaves the map unchanged.
     */
    public void removeListener(String listenerName) {
        if (map.size() > 0) {
            if (map.containsKey(listenerName)) {
                map.remove(listenerName);
            }
        }
    }

    private static class SingletonHolder {
        private static final ShareListenerManager sInstance = new ShareListenerManager();
    }
}
