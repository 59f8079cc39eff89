package com.raldetec.jrws;

import com.bratador.analysis.SjkAgent;
import com.raldetec.jrws.games.DemoApp;
import org.litepal.LitePal;

/**
 * The application class (the manifest's android:name), which is also games.DemoApp: its start
 * first saves the device's OAID (DemoApp). getInstance() gives the application
 * context to ToastUtil, SharedPreferencesUtils and the presenters that have no context of their own.
 * It starts the analytics SDK with the manifest's BRATADOR_APPKEY / BRATADOR_CHANNEL; the SDK's
 * servers are at the address of the system property "jrws.collector" (its stand-in's default
 * http://127.0.0.1:8081).
 */
public class MyApplication extends DemoApp {

    public static final String COLLECTOR_PROPERTY = "jrws.collector";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String collector = System.getProperty(COLLECTOR_PROPERTY, "http://127.0.0.1:8081");
        SjkAgent.setBaseUrl(collector, collector, android.net.Uri.parse(collector).getHost());
        SjkAgent.init(this);
        LitePal.initialize(this);
    }
}
