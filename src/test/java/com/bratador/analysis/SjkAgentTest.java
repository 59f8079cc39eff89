/*
 * Exercises the analytics SDK end to end through the collector that SdkTest provides. Each test
 * drives SjkAgent, MainActivity or the web and form hooks. It then waits with awaitReport for a
 * posted report that matches an event filter, and checks the report's short-keyed fields as
 * strings. The startapp report is awaited without any call of the test's own, so it comes from the
 * app's own startup. Later tests reuse its b and c fields to tie their reports to the same device
 * and session. Error paths are checked through the SDK's log lines with logged.
 */
package com.bratador.analysis;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The analytics SDK as MyApplication starts it, against its servers' stand-in (the collector):
 * sdk-01..13 and sdk-30 of inv-sdk.md, and the error paths the SDK checks.
 */
public class SjkAgentTest extends SdkTest {

    @Test
    public void startsWithTheManifestKeyAndReportsTheStartWithTheOnlineConfigAndBattery() {
        // Nothing here starts the SDK, so this report comes from the app's own startup. Fields a,
        // k and dc must hold the app id, the manifest's key and the SDK version, and b and c are
        // kept for the comparison below.
        Map<String, String> start = awaitReport(event("startapp"));
        assertEquals("jrws-android", start.get("a"));
        assertEquals("official", start.get("k"));
        assertEquals("3.1.0", start.get("dc"));
        awaitReport(event("activateapp"));
        // The online config is fetched asynchronously, so the UTM string is polled with waitUntil,
        // and the FTP user is checked only once it has been applied.
        waitUntil(() -> "utm_source=store&utm_medium=app".equals(AnalysisUtil.getAppUtm()));
        assertEquals("jrws", SjkConstants.ftpUser);

        // A battery broadcast with level 77 and status 2 is sent. settle runs the looper so the
        // SDK's receiver stores these values before the event is posted. The share report then
        // carries them as ct and cs.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 77).putExtra("status", 2));
        TestApp.settle();
        SjkAgent.postEvent(context, "share", null);
        Map<String, String> share = awaitReport(event("share"));
        assertEquals("77", share.get("ct"));
        assertEquals("2", share.get("cs"));
        // Equal b and c show that a later event keeps the device and session fields of the start
        // report.
        assertEquals(start.get("b"), share.get("b"));
        assertEquals(start.get("c"), share.get("c"));
    }

    @Test
    public void refusesAnEmptyKeyAndLogsOnlyWhileDebugIsOn() {
        // Clearing the initialized flag lets init run its key check again. An empty key logs the
        // start failure and leaves the SDK uninitialised, so the next onResume logs that it is not
        // init.
        setInitialized(false);
        SjkAgent.init(context, "", "");
        assertTrue(logged("sdk 启动失败！请正确配置 appKey ！"));
        SjkAgent.onResume(context);
        assertTrue(logged("sdk is not init!"));

        // The log is cleared and debug is turned off, and then the same onResume writes nothing
        // under the SjkLog tag. This shows that the SDK's logging is gated by the debug flag.
        ShadowLog.clear();
        SjkAgent.setDebugEnabled(false);
        SjkAgent.onResume(context);
        assertTrue(ShadowLog.getLogsForTag("SjkLog").isEmpty());
    }

    @Test
    public void reportsTheAppsScreensWithTheirTimeAndFragmentPages() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Several view reports can arrive, so the filter keeps only the one whose f field names
        // MainActivity.
        Map<String, String> view = awaitReport(event("view").and(r -> MainActivity.class.getName().equals(r.get("f"))));
        screen.pause();
        // Pausing ends the screen's visit with a behave report, whose ak field must parse as a
        // non-negative number.
        Map<String, String> behave = awaitReport(event("behave"));
        assertTrue(Long.parseLong(behave.get("ak")) >= 0);

        // Fragments are reported only through these explicit calls. They produce the same
        // view-then-behave pair, with f holding the name passed in.
        SjkAgent.onFragmentResume(context, "LoginFragment");
        awaitReport(event("view").and(r -> "LoginFragment".equals(r.get("f"))));
        SjkAgent.onFragmentPause(context);
        awaitReport(event("behave").and(r -> "LoginFragment".equals(r.get("f"))));
    }

    @Test
    public void sendsCustomEventsWithTheAttributesAndTheBoundUser() {
        // Invalid input gives a log line and no report: first an empty event type, then an empty
        // attribute key.
        SjkAgent.postEvent(context, "", null);
        assertTrue(logged("自定义事件类型不能为空！"));
        SjkAgent.setAttribute(context, "", "x");
        assertTrue(logged("Valid Attribute key is required"));

        // Attributes set one at a time or from a map are stored and added to later events with an
        // a_ prefix, as the a_city and a_plan checks below show.
        SjkAgent.setAttribute(context, "city", "杭州");
        HashMap<String, String> more = new HashMap<>();
        more.put("plan", "vip");
        SjkAgent.setAttribute(context, more);
        UserBean user = new UserBean();
        user.setUserId("u42");
        user.setUserRegisterChannel("store");
        user.setUserSex("f");
        user.setUserAge("30");
        user.setUserType("member");
        user.setUserLevel("3");
        user.setUserProvince("浙江");
        user.setUserCity("杭州");
        // The bound user's fields go into later reports; ap holds the user id and av the province.
        SjkAgent.bindUserInfo(context, user);
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("channel", "wx");
        // The event's own attributes keep their bare keys in the report, as channel does.
        SjkAgent.postEvent(context, "share", attributes);

        Map<String, String> share = awaitReport(event("share"));
        assertEquals("wx", share.get("channel"));
        assertEquals("杭州", share.get("a_city"));
        assertEquals("vip", share.get("a_plan"));
        assertEquals("u42", share.get("ap"));
        assertEquals("浙江", share.get("av"));
    }

    @Test
    public void givesTheCookieOfTheDeviceAndSession() {
        Map<String, String> start = awaitReport(event("startapp"));
        // The cookie's parts are separated by three bars. Part 0 is the start report's b field and
        // part 1 is the system start time, and the key "official" appears later between
        // separators.
        String[] cookie = SjkAgent.getSjkCookieInfo().split("\\|\\|\\|");
        assertEquals(start.get("b"), cookie[0]);
        assertEquals(AnalysisUtil.getSystemStartTime(), cookie[1]);
        assertTrue(SjkAgent.getSjkCookieInfo().contains("|||official|"));
    }

    @Test
    public void reportsAWebPagesEventsThroughTheBridge() {
        // A null WebView only logs. A real one gets JavaScript turned on and a bridge object
        // registered under the name SjkMobile.
        SjkAgent.trackWebView(context, null);
        assertTrue(logged("webView is null"));
        WebView webView = new WebView(context);
        SjkAgent.trackWebView(context, webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Calling the bridge directly does what page script would do. The JSON's g becomes the
        // click report's g, and the extra price key must reach the report, either appended to dc
        // or as its own field.
        App2JavaScript bridge = (App2JavaScript) shadowOf(webView).getJavascriptInterface("SjkMobile");
        bridge.postEvent("{\"g\":\"buy\",\"price\":\"9\"}");
        Map<String, String> click = awaitReport(event("click").and(r -> "buy".equals(r.get("g"))));
        assertTrue(click.get("dc").endsWith("3.1.0&price=9") || "9".equals(click.get("price")));
    }

    @Test
    public void tracksAFormsFieldsAndSubmits() {
        // An empty form tag is refused with a log line.
        SjkAgent.trackFormStart("");
        assertTrue(logged("sjk_form_tag is null"));
        EditText phone = new EditText(context);
        SjkAgent.trackFormStart("signup");
        SjkAgent.trackFormEl(phone, "signup", "phone");
        // Focusing the tracked field and then leaving it produces a formel report. Its bn holds
        // the form tag, bo the field name, and bq is 1 here.
        phone.getOnFocusChangeListener().onFocusChange(phone, true);
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        Map<String, String> field = awaitReport(event("formel"));
        assertEquals("signup", field.get("bn"));
        assertEquals("phone", field.get("bo"));
        assertEquals("1", field.get("bq"));

        // The submit and submit-ok reports each carry the form tag in bn.
        SjkAgent.trackFormSub("signup");
        assertEquals("signup", awaitReport(event("formsub")).get("bn"));
        SjkAgent.trackFormSubOk("signup");
        assertEquals("signup", awaitReport(event("formsubok")).get("bn"));
    }

    @Test
    public void reportsTheSubmitOfAFormStartedAgain() {
        // Starting the same form twice does not lose it; the submit is still reported under its
        // tag.
        SjkAgent.trackFormStart("signup");
        SjkAgent.trackFormStart("signup");
        SjkAgent.trackFormSub("signup");
        assertEquals("signup", awaitReport(event("formsub")).get("bn"));
    }

    @Test
    public void reportsATapOnAnAppScreenWithTheViewsTag() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        // The login text is the first child of lin_login, and tap sends it a touch that the SDK's
        // click tracking sees.
        TextView login = (TextView) ((ViewGroup) activity.findViewById(R.id.lin_login)).getChildAt(0);
        tap(login);
        Map<String, String> click = awaitReport(event("click"));
        // The click's g ends with the md5 of "-1" and the md5 of the view's text, joined by a
        // dash. f names the activity the view is on.
        assertTrue(click.get("g").endsWith(AnalysisUtil.md5("-1") + "-" + AnalysisUtil.md5("登录")));
        assertEquals(MainActivity.class.getName(), click.get("f"));
    }

    @Test
    public void reportsACrashWithItsStackTrace() throws Exception {
        // The exception escapes a plain thread, so the uncaught-exception handler sees it. join
        // makes sure the thread has ended before the crash report is awaited; that report's ck
        // field holds the stack trace text.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();
        Map<String, String> crash = awaitReport(event("crash"));
        assertTrue(crash.get("ck").contains("IllegalStateException: boom"));
    }

    @Test
    public void appliesTheRunningAbTestToTheScreenAndNamesItInTheReports() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        View login = ((ViewGroup) first.findViewById(R.id.lin_login)).getChildAt(0);
        int[] at = new int[2];
        login.getLocationOnScreen(at);
        // An ACTION_UP at the login view's centre is fed to handleClick. After that,
        // ClickViewUtil.abTestTagId is read as the tag that the version's style targets.
        ClickViewUtil.handleClick(first, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + login.getWidth() / 2f, at[1] + login.getHeight() / 2f, 0));
        JsonObject style = new JsonObject();
        style.addProperty("element_tag", ClickViewUtil.abTestTagId);
        // Every other style key is an empty string, so only the text is given a value.
        for (String key : new String[]{"color", "font_size", "font_family", "background_color", "width", "height", "x", "y"}) {
            style.addProperty(key, "");
        }
        style.addProperty("text", "立即登录");
        JsonObject version = new JsonObject();
        version.addProperty("version_id", "v2");
        version.add("version_config", new JsonArray());
        version.getAsJsonArray("version_config").add(style);
        // The collector now offers version v2 of test t1 and says in its online config that A/B
        // tests are started.
        collector.testVersions("t1").add(version);
        collector.config.addProperty("abtest_config_is_start", true);
        // Two starts are used: the stored started flag is awaited after the first, and the version
        // groups only after the second.
        startApp(false);
        waitUntil(() -> PrefsStore.getInstance().getBoolean(PrefsStore.PrefKey.ABTEST_CONFIG_IS_START));
        startApp(false);
        waitUntil(() -> !ABTestConfig.versionGroups.getGroups().isEmpty());

        // The pager makes the login page after the first resume: the style shows from the next one.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        screen.pause().resume();
        MainActivity activity = screen.get();
        TextView shown = (TextView) ((ViewGroup) activity.findViewById(R.id.lin_login)).getChildAt(0);
        assertEquals("立即登录", shown.getText().toString());
        // The view report that names a test carries cn as the test id and version id joined by an
        // underscore: t1_v2.
        assertEquals("t1_v2", awaitReport(event("view").and(r -> !r.get("cn").isEmpty())).get("cn"));
    }

    @Test
    public void sendsNothingWhileTheServerBlackListsTheApp() {
        // Once the blacklist flag is served and stored, the posted event is dropped. settle gives
        // it time before the collector is checked for no share report.
        collector.config.addProperty("is_in_black_list", true);
        startApp(false);
        waitUntil(() -> PrefsStore.getInstance().getBoolean(PrefsStore.PrefKey.IS_IN_BLACK_LIST));
        SjkAgent.postEvent(context, "share", null);
        TestApp.settle();
        assertTrue(collector.reports(event("share")).isEmpty());
    }

    @Test
    public void logsAReportThatTheServerRefuses() {
        // A 500 status from the collector makes the post fail with a logged message, and no share
        // report is recorded.
        collector.reportStatus = 500;
        SjkAgent.postEvent(context, "share", null);
        waitUntil(() -> logged("post share 事件失败！服务器连接异常！"));
        assertFalse(collector.reports(event("share")).size() > 0);
    }
}
