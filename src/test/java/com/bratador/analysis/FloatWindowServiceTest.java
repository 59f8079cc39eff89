package com.bratador.analysis;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.TestApp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The float bar of the SDK's console links: marking mode (sdk-15, 16) and the A/B version bar
 * (sdk-14, 20..23), against the A/B tests and the console of the SDK's servers' stand-in.
 */
public class FloatWindowServiceTest extends SdkTest {

    @Test
    public void theMarkingLinkShowsTheBarWhoseToggleStartsAndEndsMarking() {
        // The permission has to be granted before the link is opened; otherwise the link asks for
        // it and starts no service, as the third test shows.
        allowOverlays();
        ActivityController<MainActivity> screen = openLink("/mobile");
        // Robolectric only records the start request, so the service is created here by hand;
        // until then floatBar finds no bar.
        startedService(FloatWindowService.class);
        View bar = floatBar();
        View toggle = bar.findViewById(R.id.sdk_float_toggle);
        // Two clicks turn marking on and then off again. ABTestConfig.isEditing changes at once,
        // but each toast is waited for.
        toggle.performClick();
        assertTrue(ABTestConfig.isEditing);
        awaitToast("启动圈选");
        toggle.performClick();
        assertFalse(ABTestConfig.isEditing);
        awaitToast("退出圈选");

        // dragged by the finger, centred under it
        long t = System.currentTimeMillis();
        // The move to (200, 300) should centre the bar on the finger. For example, with a bar 100
        // wide and 60 high, x becomes 200 - 50 = 150 and y becomes 300 - 30 - the status bar's
        // height, which is read from the platform's dimen resource.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) bar.getLayoutParams();
        int statusBar = context.getResources().getDimensionPixelSize(
                context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(200 - bar.getMeasuredWidth() / 2, at.x);
        assertEquals(300 - bar.getMeasuredHeight() / 2 - statusBar, at.y);

        // hidden while a screen of the SDK is shown, back with the app's
        screen.pause();
        // Showing LoginActivity, a screen of the SDK, while the app's screen is paused takes the
        // bar off the window. floatBar then returns null because it only returns attached views
        // that hold the toggle.
        ActivityController<LoginActivity> sdkScreen = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(floatBar());
        sdkScreen.pause();
        screen.resume();
        // The bar's return after the app resumes is waited for rather than asserted straight away.
        waitUntil(() -> floatBar() != null);
    }

    @Test
    public void theBarStaysOffOnceItsServiceIsStopped() {
        allowOverlays();
        ActivityController<MainActivity> screen = openLink("/mobile");
        // Destroying the created service removes the bar. The rest of the test runs the same pause
        // and resume through an SDK screen as above and checks that the bar stays away.
        startedService(FloatWindowService.class).onDestroy();
        assertNull(floatBar());

        screen.pause();
        org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().pause();
        screen.resume();
        // settle lets pending work run first, so that a late re-show of the bar would be caught by
        // the null check.
        TestApp.settle();
        assertNull(floatBar());
    }

    @Test
    public void withoutTheOverlayPermissionTheLinksAskForItAndShowTheBarOnceItIsGranted() {
        openLink("/mobile");
        // Without the permission, the link writes "Permission error" under the SjkLog tag and
        // opens the system's overlay-permission settings instead of starting a service.
        assertTrue(logged("Permission error"));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(context).getNextStartedActivity().getAction());
        assertNull(shadowOf(context).getNextStartedService());
        allowOverlays();
        openLink("/mobile");
        startedService(FloatWindowService.class);
        assertNotNull(floatBar());

        // The second half repeats the check with the A/B link after a later start. The log is
        // cleared so that the first half's "Permission error" line cannot satisfy the wait.
        ShadowSettings.setCanDrawOverlays(false);
        startApp(false);
        ShadowLog.clear();
        openLink("/abtest?testid=t1");
        waitUntil(() -> logged("Permission error"));
        assertNull(shadowOf(context).getNextStartedService());
        allowOverlays();
        openLink("/abtest?testid=t1");
        // The A/B link starts its service only after some delay, so the test waits for it. peek
        // leaves the intent in place, so startedService can still take it.
        waitUntil(() -> shadowOf(context).peekNextStartedService() != null);
        startedService(FloatWindowService.class);
        // An attached version container shows that the A/B version bar is up, not the marking bar.
        assertTrue(AbTestFloatWindow.versionContainer.isAttachedToWindow());
    }

    @Test
    public void theAbTestLinkShowsTheTestsVersionsOrTheServersError() {
        allowOverlays();
        // The collector holds no versions for the test id "nope", so the server's error comes back
        // and is shown as a toast.
        openLink("/abtest?testid=nope");
        awaitToast("实验不存在");

        // One version is registered under test t1, with id v1, a name and an empty config list.
        JsonObject version = new JsonObject();
        version.addProperty("version_id", "v1");
        version.addProperty("version_name", "大按钮");
        version.add("version_config", new com.google.gson.JsonArray());
        collector.testVersions("t1").add(version);
        openLink("/abtest?testid=t1");
        waitUntil(() -> shadowOf(context).peekNextStartedService() != null);
        startedService(FloatWindowService.class);
        // The original version's tab always comes first, followed by one tab per version the
        // server returned. After loading, the original is the current version.
        assertEquals(List.of("原始版本", "大按钮"), tabs());
        assertTrue(ABTestConfig.originVersion.isCurrent());
    }

    @Test
    public void theVersionBarAddsDeletesAndSavesVersionsThroughTheLoggedInConsole() {
        allowOverlays();
        openLink("/abtest?testid=t1");
        waitUntil(() -> shadowOf(context).peekNextStartedService() != null);
        startedService(FloatWindowService.class);
        View bar = floatBar();
        // In A/B mode the same toggle switches editing instead of marking, with its own pair of
        // toasts.
        bar.findViewById(R.id.sdk_float_toggle).performClick();
        awaitToast("启动编辑");
        bar.findViewById(R.id.sdk_float_toggle).performClick();
        awaitToast("退出编辑");

        // Saving with no versions is refused before any login is asked for.
        bar.findViewById(R.id.sdk_float_save).performClick();
        awaitToast("必须创建实验版本才能保存!");

        // the console asks for its login first
        bar.findViewById(R.id.sdk_float_add).performClick();
        awaitToast("请先登录");
        LoginActivity login = startedScreen(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.sdk_login_tel)).setText("13800000001");
        ((EditText) login.findViewById(R.id.sdk_login_password)).setText("123456");
        login.findViewById(R.id.sdk_login_submit).performClick();
        waitUntil(login::isFinishing);

        // After login, adding creates one version on the collector, and its tab shows the label
        // "版本#100".
        bar.findViewById(R.id.sdk_float_add).performClick();
        awaitToast("添加成功");
        assertEquals(List.of("原始版本", "版本#100"), tabs());
        assertEquals(1, collector.testVersions("t1").size());

        // With the original tab selected, delete is refused with a toast.
        bar.findViewById(R.id.sdk_float_original).performClick();
        bar.findViewById(R.id.sdk_float_delete).performClick();
        awaitToast("不能删除原始版本");

        // Saving succeeds now that a version exists.
        bar.findViewById(R.id.sdk_float_save).performClick();
        awaitToast("保存成功");

        tab("版本#100").performClick();
        bar.findViewById(R.id.sdk_float_delete).performClick();
        // Deleting a version first asks for confirmation in a dialog. The dialog is found by its
        // confirm button's id.
        Dialog confirm = TestApp.dialogWith(R.id.sdk_dialog_confirm);
        assertEquals("是否删除此版本", ((TextView) confirm.findViewById(R.id.sdk_dialog_message)).getText().toString());
        confirm.findViewById(R.id.sdk_dialog_confirm).performClick();
        awaitToast("删除成功");
        // Once the delete is confirmed, only the original tab is left, the collector's list for t1
        // is empty and the original becomes current again.
        waitUntil(() -> tabs().size() == 1);
        assertEquals(0, collector.testVersions("t1").size());
        assertTrue(ABTestConfig.originVersion.isCurrent());
    }

    /**
     * The bar must be on screen here, because floatBar returns null otherwise. Every child of the
     * versions group is read as a TextView, in the group's order.
     */
    private List<String> tabs() {
        List<String> out = new ArrayList<>();
        View bar = floatBar();
        out.add(((TextView) bar.findViewById(R.id.sdk_float_original)).getText().toString());
        ViewGroup versions = bar.findViewById(R.id.sdk_float_versions);
        for (int i = 0; i < versions.getChildCount(); i++) {
            out.add(((TextView) versions.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * The tab is looked up by its text, and only inside the versions group, so the original tab is
     * never returned.
     */
    private View tab(String name) {
        return TestApp.find(floatBar().findViewById(R.id.sdk_float_versions), name);
    }
}
