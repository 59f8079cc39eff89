/*
 * Eager singleton that holds one Activity through a weak reference, so it never keeps it alive;
 * getActivityRef returns null before the first set or after collection.
 */
package com.bratador.analysis;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    private static ActivityHolder instance = new ActivityHolder();
    private WeakReference<Activity> activityRef;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getActivityRef() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivityRef(Activity act) {
        this.activityRef = new WeakReference<>(act);
    }
}
