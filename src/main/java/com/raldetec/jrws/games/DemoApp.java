/*
 * Keeps a static reference to the application for getApp. On API 29 and above it starts the
 * MiitHelper device-ID lookup and saves the returned OAID in shared preferences under oaid.
 * Exceptions are printed and swallowed, so startup continues.
 */
package com.raldetec.jrws.games;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

public class DemoApp extends Application {
    /**
     * Set in onCreate, so it is null until the application object is created.
     */
    public static DemoApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                JLibrary.InitEntry(this);     //初始化SDK
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(String oaid) {
                        Log.i("json", "oaid = " + oaid);//获取OAID
                        SharedPreferencesUtils.put(DemoApp.this, "oaid", oaid);  //保存OAID
                    }
                });
                Log.i("json", "oaid = 获取OAID");//获取OAID
                miitHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DemoApp getApp() {
        return app;
    }

}
