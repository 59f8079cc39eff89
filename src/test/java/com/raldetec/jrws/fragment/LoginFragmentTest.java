/*
 * Drives the login tab of MainActivity under Robolectric against a backend started fresh for each
 * test and stopped afterwards. setUp finds the LoginFragment's view once, and the tests type into
 * its fields and tap its buttons through the small helpers. They read each outcome from the latest
 * toast, the next started activity, the saved token or the backend's user store. Login is refused
 * in a fixed order: account, then password, then the agreement tick, and only after all three does
 * a request reach the backend.
 */
package com.raldetec.jrws.fragment;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.LoginPrivacyAgreementWebViewActivity;
import com.raldetec.jrws.activity.forgetPwd.ForgetPwdActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.UserInfoModel;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The login tab of MainActivity: frag1-01 log in, frag1-02 the agreement, frag1-03 forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private BackendServer backend;
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        // A new backend per test, so users and tokens from one test never reach the next.
        backend = TestApp.startBackend();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picks the LoginFragment out of the activity's fragments; Optional.get throws if it is
        // not there, so setUp fails instead of every test.
        page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginFragment).findFirst().get().getView();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void login() {
        page.findViewById(R.id.lin_login).performClick();
    }

    /**
     * Ticking the box brings up a dialog, and the tick only counts once that dialog's agree button
     * is tapped; the dialog is found as the latest one shown.
     */
    private void agree() {
        ((CheckBox) page.findViewById(R.id.cb_fax)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_agree).performClick();
    }

    @Test
    public void logsInWithThePasswordAndOpensHome() {
        login();
        // Each tap stops at the first failing check, so with nothing typed the account message
        // comes first and the three taps here walk the checks in their order.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_name, "13800000001");
        login();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_pwd, "wrong");
        login();
        assertEquals("请勾选并仔细阅读今日网事注册协议和隐私政策", ShadowToast.getTextOfLatestToast());

        agree();
        login();
        // The wrong password does reach the backend, so its answer arrives later and is waited
        // for; no screen may open on that failure.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(R.id.et_user_pwd, "123456");
        login();
        // A successful login both starts HomeActivity and finishes this activity; waiting for the
        // finish lets the launch be read afterwards.
        waitUntil(activity::isFinishing);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String token = (String) SharedPreferencesUtils.get(activity, "token", "");
        // The saved token must resolve in the backend to the same user as the typed number,
        // showing the token came from this login.
        assertEquals(backend.users.byMobile("13800000001"), backend.users.user(token));
    }

    @Test
    public void theTokenGoesWithLaterRequests() throws Exception {
        type(R.id.et_user_name, "13800000001");
        type(R.id.et_user_pwd, "123456");
        agree();
        login();
        waitUntil(activity::isFinishing);
        // A synchronous call through the app's own service after login; its reply for the demo
        // user shows the saved token went with the request.
        UserInfoModel info = ServiceFactory.getService(activity).getUserInfo().execute().body();
        assertEquals(200, info.getStatus_code());
        assertEquals("演示用户", info.getData().getName());
        assertEquals("0", info.getData().getLevel());
    }

    @Test
    public void unTickingTheAgreementAsksAgain() {
        type(R.id.et_user_name, "13800000001");
        type(R.id.et_user_pwd, "123456");
        agree();
        ((CheckBox) page.findViewById(R.id.cb_fax)).setChecked(false);
        login();
        assertEquals("请勾选并仔细阅读今日网事注册协议和隐私政策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementDialogOpensThePrivacyPageOrClosesTheApp() {
        // The agreement link opens the privacy page directly, with no dialog in between.
        page.findViewById(R.id.tv_xieyi).performClick();
        assertEquals(LoginPrivacyAgreementWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((CheckBox) page.findViewById(R.id.cb_fax)).setChecked(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy).performClick();
        assertEquals(LoginPrivacyAgreementWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Disagreeing in the dialog finishes the activity rather than just closing the dialog.
        dialog.findViewById(R.id.lin_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() {
        page.findViewById(R.id.lin_forget_pwd).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weChatLoginNeedsTheWeChatApp() {
        // Robolectric's device has no WeChat client installed, so the tap ends in this message.
        page.findViewById(R.id.lin_weixin).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
