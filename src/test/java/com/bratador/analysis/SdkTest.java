package com.bratador.analysis;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bratador.analysis.abtest.ABTestViewUpdater;
import com.bratador.analysis.floatwindow.FloatWindowManager;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.MyApplication;
import com.raldetec.jrws.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.BackendServer;
import collector.CollectorServer;

/**
 * What the analytics SDK's tests share: the app started as MyApplication starts the SDK, pointed
 * at the SDK's servers' stand-in (the collector) and the backend stand-in; the SDK keeps its state
 * in statics, so each start resets it as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    protected CollectorServer collector;
    protected BackendServer backend;
    protected Application context;

    @Before
    public void setUp() throws Exception {
        collector = CollectorServer.start(0);
        backend = TestApp.startBackend();
        context = RuntimeEnvironment.getApplication();
        SjkAgent.setDebugEnabled(true);
        startApp(true);
    }

    @After
    public void tearDown() {
        collector.stop();
        backend.stop();
        // so that the start Robolectric makes of the next test's application leaves the SDK alone:
        // its tasks would race with that test's own start
        setInitialized(true);
    }

    /** The app's start, as a new install or as a later start, with the online config fetched. */
    protected void startApp(boolean install) {
        System.setProperty(MyApplication.COLLECTOR_PROPERTY, collector.url());
        if (install) {
            context.getSharedPreferences("Bratador_SharedPref", Context.MODE_PRIVATE).edit().clear().commit();
        }
        ABTestConfig.versionGroups.getGroups().clear();
        ABTestConfig.versionGroup.getVersions().clear();
        ABTestConfig.originVersion.getStyles().clear();
        ABTestConfig.originVersion.setCurrent(false);
        ABTestConfig.displayMode = 0;
        ABTestConfig.isEditing = false;
        ABTestViewUpdater.copiedView = null;
        SjkConstants.toBMode = false;
        SjkConstants.videoServiceStarted = false;
        SjkConstants.activityCount = 0;
        SjkConstants.ftpRunning = false;
        SjkConstants.ftpUser = null;
        setStatic(AbTestFloatWindow.class, "windowManager", null);
        setStatic(AbTestFloatWindow.class, "isAttached", false);
        FloatWindowManager.getInstance().setListener(null);
        setInitialized(false);
        // the start that Robolectric made of this application (before the collector's address was set)
        ((List<?>) getField(Application.class, "mActivityLifecycleCallbacks", context)).clear();
        try {
            context.unregisterReceiver(SjkAgent.batteryReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // registered once a start: this start registers it again
        }
        ((MyApplication) context).onCreate();
        waitUntil(() -> SjkConstants.ftpUser != null);
    }

    /** The online config's recording on, on a device of this many megabytes, frames of a third of the screen. */
    protected void turnRecordingOn(int megabytes) {
        collector.config.addProperty("playback_video_config_status", true);
        collector.config.addProperty("playback_video_config_core", 1);
        collector.config.addProperty("playback_video_config_level", 3);
        collector.config.addProperty("playback_video_config_duration_time", 2500);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = megabytes * 1024L * 1024L;
        shadowOf((ActivityManager) context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        startApp(false);
    }

    static void setInitialized(boolean value) {
        setStatic(SjkAgent.class, "initialized", value);
    }

    private static Object getField(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected Map<String, String> awaitReport(Predicate<Map<String, String>> filter) {
        waitUntil(() -> !collector.reports(filter).isEmpty());
        return collector.reports(filter).get(0);
    }

    protected static Predicate<Map<String, String>> event(String type) {
        return r -> type.equals(r.get("e"));
    }

    protected static boolean logged(String text) {
        return ShadowLog.getLogsForTag("SjkLog").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Waits for a toast with that text. */
    protected static void awaitToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** A finger down and up on the middle of a view, given to its window as the screen would. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the app from a link of the SDK's console (sjk.<appKey>://console/<path>). */
    protected ActivityController<MainActivity> openLink(String pathAndQuery) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sjk.jrws-android://console" + pathAndQuery));
        link.setPackage(context.getPackageName());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, link).setup();
        TestApp.settle();
        return screen;
    }

    /** Creates the service that the app asked to start last, as the system would. */
    protected <T extends Service> T startedService(Class<T> type) {
        Intent intent = shadowOf(context).getNextStartedService();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getName() + " (" + intent + ")");
        }
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** The SDK's float bar, if it is on the screen. */
    protected View floatBar() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.isAttachedToWindow() && view.findViewById(R.id.sdk_float_toggle) != null) {
                return view;
            }
        }
        return null;
    }

    /** The SDK's screen the app started last (its class given), created and shown. */
    protected <T extends android.app.Activity> ActivityController<T> startedScreen(Class<T> type) {
        waitUntil(() -> shadowOf(context).peekNextStartedActivity() != null);
        Intent intent = shadowOf(context).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getName() + " (" + intent + ")");
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs in to the SDK's console as its login screen does. */
    protected static void logInToConsole() {
        SjkAgent.postLogin("13800000001", "123456", new ResultDispatcher() {
            @Override
            public void onSuccess(RecordInfo error) {
            }

            @Override
            public void onFailure(RecordInfo session) {
            }
        });
        waitUntil(() -> !PrefsStore.getInstance().getString(PrefsStore.PrefKey.LOGIN_TOKEN).isEmpty());
    }

    protected static void allowOverlays() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    protected static ViewGroup content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
