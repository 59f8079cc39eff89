package com.bratador.analysis;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.TestApp;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Marking (sdk-17, 18) from a tap in the marking mode of the console's link, and the console's
 * login (sdk-19) that it asks for, against the console of the SDK's servers' stand-in.
 */
public class MarkActivityTest extends SdkTest {

    /**
     * This is set by startMarking, or by the test itself, and loginText reads it.
     */
    private MainActivity app;

    /** The app opened from the marking link, with marking switched on from the float bar. */
    private void startMarking() {
        allowOverlays();
        app = openLink("/mobile").get();
        startedService(FloatWindowService.class);
        floatBar().findViewById(R.id.sdk_float_toggle).performClick();
    }

    /**
     * The first child of the lin_login group is the element that every test taps.
     */
    private View loginText() {
        return ((ViewGroup) app.findViewById(com.raldetec.jrws.R.id.lin_login)).getChildAt(0);
    }

    private static void logIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.sdk_login_tel)).setText("13800000001");
        ((EditText) login.findViewById(R.id.sdk_login_password)).setText(password);
        login.findViewById(R.id.sdk_login_submit).performClick();
    }

    /**
     * The tap is dispatched through the root view, so the SDK's touch handling sees it as a real
     * tap. The hint must quote the tapped element's text.
     */
    private MarkActivity markTapped() {
        tap(loginText());
        MarkActivity mark = startedScreen(MarkActivity.class).get();
        assertEquals(TestApp.texts(mark.findViewById(R.id.sdk_mark_hint)).get(0), "统计当前内容为（登录）的元素，内容不同将不统计。");
        return mark;
    }

    @Test
    public void savesTheMarkOfATappedElementOnceLoggedInToTheConsole() throws Exception {
        startMarking();
        MarkActivity mark = markTapped();
        // Opening MarkActivity without a login raises the toast and starts LoginActivity.
        // startedScreen consumes that first intent, so the wait below sees only the screen started
        // by the save click.
        awaitToast("请先登录");
        startedScreen(LoginActivity.class);

        ((EditText) mark.findViewById(R.id.sdk_mark_name)).setText("登录按钮");
        mark.findViewById(R.id.sdk_mark_save).performClick();
        waitUntil(() -> shadowOf(context).peekNextStartedActivity() != null);
        LoginActivity login = startedScreen(LoginActivity.class).get();
        logIn(login, "654321");
        // After the wrong password the login screen stays open; the correct one then lets the
        // pending save go through and finishes both screens.
        awaitToast("账号或密码错误");
        logIn(login, "123456");
        awaitToast("保存成功!");
        assertTrue(login.isFinishing());
        assertTrue(mark.isFinishing());
        JSONArray marks = new JSONArray(PrefsStore.getInstance().getString(PrefsStore.PrefKey.CONFIG_MARK_DATA));
        assertEquals("登录按钮", marks.getJSONObject(0).getString("name"));
        assertEquals("0", marks.getJSONObject(0).getString("is_cross_page"));

        // the same element again: its mark's name, in blue
        MarkActivity again = markTapped();
        EditText name = again.findViewById(R.id.sdk_mark_name);
        assertEquals("登录按钮", name.getText().toString());
        assertEquals(Color.parseColor("#63a5ff"), name.getCurrentTextColor());
    }

    @Test
    public void showsTheElementsClicksFromTheConsolePerScopeAndType() throws Exception {
        allowOverlays();
        app = openLink("/mobile").get();
        // Two taps made before marking mode is on are reported as clicks. awaitReport makes sure
        // they reached the collector before the console's figures are asked for, so the count is
        // 2.
        tap(loginText());
        tap(loginText());
        awaitReport(event("click"));
        startedService(FloatWindowService.class);
        floatBar().findViewById(R.id.sdk_float_toggle).performClick();
        MarkActivity mark = markTapped();
        logIn(startedScreen(LoginActivity.class).get(), "123456");
        // The first scope's figures are loaded under "0" after login, and choosing all pages loads
        // another set under "1".
        String key = "0" + ClickViewUtil.tagId;
        waitUntil(() -> mark.jsonCache.containsKey(key));
        JSONArray days = new JSONArray(mark.jsonCache.get(key));
        // A single row is expected: today's date, formatted by AnalysisUtil, with the two clicks.
        assertEquals(AnalysisUtil.formatDate(System.currentTimeMillis()), days.getJSONObject(0).getString("access_time"));
        assertEquals("2", days.getJSONObject(0).getString("click"));

        mark.findViewById(R.id.sdk_mark_all_pages).performClick();
        waitUntil(() -> mark.jsonCache.containsKey("1" + ClickViewUtil.tagId));
        // The position and type rows each change the start of the hint.
        mark.findViewById(R.id.sdk_mark_row_position).performClick();
        assertTrue(((TextView) mark.findViewById(R.id.sdk_mark_hint)).getText().toString().startsWith("统计当前位置"));
        mark.findViewById(R.id.sdk_mark_row_type).performClick();
        assertTrue(((TextView) mark.findViewById(R.id.sdk_mark_hint)).getText().toString().startsWith("统计同类元素"));
        mark.findViewById(R.id.sdk_mark_close).performClick();
        assertTrue(mark.isFinishing());
    }

    @Test
    public void offlineItSaysSoAndSendsNothing() {
        startMarking();
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline. The toast comes as soon as MarkActivity
        // opens, and after that a save click starts no screen, not even the login.
        shadowOf(network).setActiveNetworkInfo(null);
        MarkActivity mark = markTapped();
        awaitToast("网络不可用，请检查网络并重试!");
        mark.findViewById(R.id.sdk_mark_save).performClick();
        assertEquals(null, shadowOf(context).getNextStartedActivity());
    }
}
