package com.raldetec.jrws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, under Robolectric, and prints the texts of its first
 * screen. Not a test (plain `mvn test` skips it): run it with
 * mvn -q test -Dtest=LaunchApp -Djrws.server=http://127.0.0.1:8080/ (the running backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("backend: " + System.getProperty("jrws.server", "(none: -Djrws.server=http://127.0.0.1:PORT/)"));
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : TestApp.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
