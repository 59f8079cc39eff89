package com.raldetec.jrws.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus calls. A subscriber registers once, however often its view is re-created,
 * and unregistering one that never registered does nothing.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
