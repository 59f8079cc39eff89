package com.raldetec.jrws;

import android.app.Application;

import org.litepal.LitePal;

/**
 * The application class (the manifest's android:name). getInstance() gives the application
 * context to ToastUtil, SharedPreferencesUtils and the presenters that have no context of their own.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }
}
