package com.bratador.analysis;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * The touch hook of the agent module (automatic click capture): set on each resumed activity's
 * window, it hands every finished tap to ClickViewUtil.handleClick. While marking or A/B editing
 * (ABTestConfig.isEditing) the taps pick an element and don't reach the app. The online config can
 * switch the module off (is_auto_collect_data).
 */
class AopInterceptor extends WindowCallbackWrapper {
    private final Activity activity;

    private AopInterceptor(Activity activity, Window.Callback callback) {
        super(callback);
        this.activity = activity;
    }

    static boolean isStartAgent() {
        return PrefsStore.getInstance().getBoolean(PrefsStore.PrefKey.IS_AUTO_COLLECT_DATA);
    }

    static void attach(Activity activity) {
        Window window = activity.getWindow();
        if (!(window.getCallback() instanceof AopInterceptor)) {
            window.setCallback(new AopInterceptor(activity, window.getCallback()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isStartAgent()) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ClickViewUtil.handleClick(activity, event);
        }
        return ABTestConfig.isEditing || super.dispatchTouchEvent(event);
    }
}
