package com.bratador.analysis.floatwindow;

import android.content.Context;
import android.content.Intent;

import com.bratador.analysis.FloatWindowService;

/**
 * Starts the float bar's service (marking mode from bindService, A/B mode from start) and passes
 * show and hide to it once it listens.
 */
public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();
    private FloatWindowListener listener;

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public void bindService(Context context) {
        start(context);
    }

    public void start(Context context) {
        context.startService(new Intent(context, FloatWindowService.class));
    }

    public void setListener(FloatWindowListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.showFloatWindow();
        }
    }

    public void hide() {
        if (listener != null) {
            listener.hideFloatWindow();
        }
    }
}
