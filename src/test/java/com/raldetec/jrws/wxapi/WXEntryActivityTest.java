/*
 * Exercises the app's WeChat callback activity under Robolectric, with a fresh local backend and
 * local WeChat server for each test. Each test installs a package signed the way the open SDK
 * checks, so the app sees WeChat as present. It then starts a request from a screen (the login
 * tab, the profile screen, the 我的 tab or the share dialog) and hands a response object to
 * WXEntryActivity through TestApp.weChatAnswers. Finally it checks what reached the preferences,
 * the backend and the UI. The order matters: the screen is paused and stopped, WeChat answers, and
 * only then is the screen restarted and resumed, because the stored profile is acted on at resume.
 */
package com.raldetec.jrws.wxapi;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.UpdateUserMaterialActivity;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import wechat.WeChatServer;

/**
 * What the WeChat app hands back to wxapi.WXEntryActivity: frag1-04 WeChat login (the sign-in
 * answer, the code exchange, the profile kept for LoginFragment's next resume), its error paths,
 * frag1-27 / actPZ-28 binding WeChat from 个人设置 and from the 我的 tab's resume (api/user/bindWx),
 * and a share's answer (actPZ-49, the reward video after a share). The WeChat app is played by
 * the test: installed as a package, it answers through the open SDK's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Shared by every helper; its package manager and its queue of started activities are read
     * through shadowOf.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private WeChatServer wechat;
    /**
     * Set by tapWeChat and reused by answer, so answer needs tapWeChat to have run first or
     * main.restart() throws a NullPointerException.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        wechat = WeChatServer.start(0);
        // Set before any activity is built, so WXEntryActivity sends its WeChat calls to this
        // test's server, which listens on a free port (start(0)).
        System.setProperty(WXEntryActivity.WECHAT_PROPERTY, wechat.url());
    }

    @After
    public void tearDown() {
        // setUp starts new servers for every test, so both must be stopped here or their ports and
        // threads would pile up.
        backend.stop();
        wechat.stop();
    }

    /** Puts the WeChat app on the device, signed as the open SDK expects. */
    private void installWeChat() throws Exception {
        // Reads the SDK's private static expected signature by reflection, so the installed
        // package carries exactly the value the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Taps 微信 on the login tab and gives the request that reached the WeChat app. */
    private Intent tapWeChat() throws Exception {
        installWeChat();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.lin_weixin).performClick();
        // Pausing and stopping stands for leaving the app for WeChat; answer later replays the
        // return with restart().resume().
        main.pause().stop();
        // The intent the SDK fired at the WeChat package, still queued because nothing consumed
        // it.
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat answers the sign-in request with that code (or the error), and the user is back on the login tab. */
    private WXEntryActivity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        WXEntryActivity entry = TestApp.weChatAnswers(WXEntryActivity.class, resp);
        // Waits until the answer is fully handled before the login screen resumes; otherwise the
        // resume could run before any profile is stored.
        waitUntil(entry::isFinishing);
        // Each call restarts main, so answer can be called several times in a row, as in the
        // cancelled or refused sign-in test.
        main.restart().resume();
        return entry;
    }

    private SharedPreferences userInfo() {
        return app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @Test
    public void aBoundWeChatAccountLogsIn() throws Exception {
        TestApp.login(app);
        HttpService service = ServiceFactory.getService(app);
        Map<String, Object> bind = new HashMap<>();
        bind.put("open_id", "o6wx-demo-0001");
        assertEquals(200, service.getBindWx(bind).execute().body().getStatus_code());
        assertEquals("o6wx-demo-0001", service.getUserInfo().execute().body().getData().getOpen_id());
        // The binding stays on the backend, but with the token gone the app starts logged out and
        // must sign in through WeChat.
        SharedPreferencesUtils.remove(app, "token");

        Intent request = tapWeChat();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        SendAuth.Resp resp = new SendAuth.Resp();
        // authorize gives a code that the local WeChat server will exchange for this open id's
        // profile.
        resp.code = wechat.authorize("o6wx-demo-0001");
        WXEntryActivity entry = TestApp.weChatAnswers(WXEntryActivity.class, resp);
        waitUntil(entry::isFinishing);
        // The default "" makes JSONObject throw if nothing was stored, which fails the test at
        // this point.
        JSONObject profile = new JSONObject(userInfo().getString("responseInfo", ""));
        assertEquals("小林", profile.getString("nickname"));
        assertEquals("u6wx-demo-0001", profile.getString("unionid"));

        // The resume uses the stored profile: main finishes and starts HomeActivity, the token
        // belongs to the seeded account, openid and city are saved, and responseInfo is removed.
        main.restart().resume();
        waitUntil(main.get()::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(backend.users.byMobile("13800000001"), backend.users.user((String) SharedPreferencesUtils.get(app, "token", "")));
        assertEquals("o6wx-demo-0001", SharedPreferencesUtils.get(app, "openid", ""));
        assertEquals("广州", SharedPreferencesUtils.get(app, "city", ""));
        assertFalse(userInfo().contains("responseInfo"));
    }

    @Test
    public void anUnknownWeChatUserIsAskedToRegisterAndRegistersWithIt() throws Exception {
        tapWeChat();
        // ERR_OK with a valid code for an open id that no account has bound.
        answer(BaseResp.ErrCode.ERR_OK, wechat.authorize("o6wx-demo-0002"));
        waitUntil(() -> "未绑定微信账号!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.get().isFinishing());

        // Registering afterwards carries the WeChat open id over to the new account, as the
        // backend's user record shows.
        TestApp.register(main.get(), backend, "13900000002");
        assertEquals("o6wx-demo-0002", backend.users.byMobile("13900000002").openId);
    }

    @Test
    public void aCancelledOrRefusedSignInKeepsNothing() throws Exception {
        tapWeChat();
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // A code the WeChat server never issued, sent with ERR_OK.
        answer(BaseResp.ErrCode.ERR_OK, "not-a-code");
        // Lets pending background work finish, so the checks below cannot pass just because
        // nothing has run yet.
        TestApp.settle();
        assertFalse(userInfo().contains("responseInfo"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
    }

    /** WeChat agrees to sign the account in: the code reaches WXEntryActivity, which keeps the profile. */
    private void weChatSignsIn(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = wechat.authorize(openid);
        // The activity returned by weChatAnswers is waited on until it finishes handling the code.
        waitUntil(TestApp.weChatAnswers(WXEntryActivity.class, resp)::isFinishing);
    }

    /** From the 我的 tab, opens 个人设置 (the profile screen). */
    private ActivityController<UpdateUserMaterialActivity> openProfile() {
        TestApp.myTab().findViewById(R.id.lin_update_data).performClick();
        // Builds the profile screen from the intent the click started, so it gets the same extras
        // the 我的 tab passed.
        return Robolectric.buildActivity(UpdateUserMaterialActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** The open_id of the profile that the server now serves. */
    private String served() {
        try {
            // Wraps IOException so served() can be called inside waitUntil lambdas, which cannot
            // throw checked exceptions.
            return ServiceFactory.getService(app).getUserInfo().execute().body().getData().getOpen_id();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void theProfileScreenBindsWeChat() throws Exception {
        TestApp.login(app);
        installWeChat();
        ActivityController<UpdateUserMaterialActivity> profile = openProfile();
        TextView wx = profile.get().findViewById(R.id.tv_wx);
        assertEquals("未绑定微信", wx.getText().toString());
        profile.get().findViewById(R.id.lin_binding_we_chat).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        // Leaves the screen for WeChat, as tapWeChat does for the login tab.
        profile.pause().stop();

        weChatSignsIn("o6wx-demo-0001");
        profile.restart().resume();
        // The label changes only after the bind made on resume succeeds, so the test polls for it.
        waitUntil(() -> "微信已绑定".contentEquals(wx.getText()));
        assertFalse(profile.get().findViewById(R.id.lin_binding_we_chat).isEnabled());
        assertEquals("o6wx-demo-0001", served());
        assertFalse(userInfo().contains("responseInfo"));
        // A newly opened profile screen builds its label from the server's record, and its wording
        // differs from the resumed screen's.
        assertEquals("已绑定微信", ((TextView) openProfile().get().findViewById(R.id.tv_wx)).getText().toString());
    }

    @Test
    public void theMyTabBindsWeChatOnItsNextResume() throws Exception {
        TestApp.login(app);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.rb_my).performClick();
        // The 我的 fragment is tagged with the string form of its radio button's id.
        TextView name = home.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_my)).getView().findViewById(R.id.tv_user_name);
        // Waits until the tab has loaded the user, so it is live before the app leaves for WeChat.
        waitUntil(() -> "演示用户".contentEquals(name.getText()));
        home.pause().stop();

        weChatSignsIn("o6wx-demo-0001");
        home.restart().resume();
        // The bind runs in the background on resume, so the server is polled until it serves the
        // open id.
        waitUntil(() -> "o6wx-demo-0001".equals(served()));
        assertFalse(userInfo().contains("responseInfo"));
    }

    @Test
    public void bindingNeedsTheWeChatAppAndAnAccountNotBoundElsewhere() throws Exception {
        TestApp.login(app);
        ActivityController<UpdateUserMaterialActivity> profile = openProfile();
        profile.get().findViewById(R.id.lin_binding_we_chat).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // With no WeChat package installed, a toast is shown and no intent is fired.
        assertNull(shadowOf(app).getNextStartedActivity());

        // o6wx-demo-0001 is bound to the seeded account; a new account cannot bind it too.
        Map<String, Object> bind = new HashMap<>();
        bind.put("open_id", "o6wx-demo-0001");
        ServiceFactory.getService(app).getBindWx(bind).execute();
        // Switches the app to a freshly made account, while the open id stays bound to the seeded
        // one.
        TestApp.newAccount(app, backend);
        installWeChat();
        profile = openProfile();
        profile.get().findViewById(R.id.lin_binding_we_chat).performClick();
        profile.pause().stop();
        weChatSignsIn("o6wx-demo-0001");
        profile.restart().resume();
        TestApp.settle();
        assertEquals("未绑定微信", ((TextView) profile.get().findViewById(R.id.tv_wx)).getText().toString());
        // The backend refused the second binding: the new account's open id is still empty.
        assertEquals("", served());
    }

    @Test
    public void aShareAnswerLooksForTheRewardVideo() throws Exception {
        installWeChat();
        RaceDetailsActivity details = TestApp.openContest(0);
        details.findViewById(R.id.iv_share).performClick();
        // Picks WeChat in the share dialog that the share icon opened.
        TestApp.dialogWith(R.id.lin_weixin).findViewById(R.id.lin_weixin).performClick();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // Both success and cancel are expected to take the same reward-video path.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            // Cleared each round, so only this answer's onError log can satisfy the wait.
            ShadowLog.clear();
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            // Unlike the sign-in answers, this activity has already finished when weChatAnswers
            // returns.
            assertTrue(TestApp.weChatAnswers(WXEntryActivity.class, resp).isFinishing());
            // No reward video is ready (the ad network fills none), so a new one is asked for.
            waitUntil(() -> ShadowLog.getLogsForTag("TTRewardVideoDecorator").stream().anyMatch(l -> l.msg.startsWith("onError")));
        }
    }
}
