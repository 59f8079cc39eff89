/*
 * Drives the register tab of MainActivity: setUp switches to it with the rb_register button and
 * keeps the RegisteredFragment's view, while a fresh backend per test stores the codes sent and
 * the users made. The verification button asks the backend to send a code to PHONE and then counts
 * down on the main looper, which the tests advance by hand with idleFor. Registration checks
 * phone, password, code and the agreement tick in that order before any request. Only a code
 * matching the one the backend stored creates the user and logs them in.
 */
package com.raldetec.jrws.fragment;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** The register tab of MainActivity: frag1-05 get a verification code, frag1-06 register with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredFragmentTest {

    /**
     * A number not among the backend's starting users, so it can receive a code and register;
     * 13800000001 is already taken.
     */
    private static final String PHONE = "13900000002";

    private BackendServer backend;
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_register).performClick();
        page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegisteredFragment).findFirst().get().getView();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void register() {
        page.findViewById(R.id.lin_register).performClick();
    }

    @Test
    public void verificationCodeIsSentAndTheButtonCountsDown() {
        Button button = page.findViewById(R.id.btn_verification);
        button.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(R.id.et_user_name, PHONE);
        button.performClick();
        // The send is asynchronous; both the stored code and the sent message must be seen before
        // looper time is advanced.
        waitUntil(() -> backend.users.code(PHONE, "1") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After 2 s of looper time the label must read two digits starting with 5, so anything
        // from 50 to 59 seconds left passes, and the button stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(button.getText().toString().matches("5\\d秒"));
        assertFalse(button.isClickable());
        // 60 more seconds runs past the end of the countdown, which restores the label and makes
        // the button tappable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        type(R.id.et_user_name, "12345");
        page.findViewById(R.id.btn_verification).performClick();
        // Five digits pass the empty check but the reply refuses the format, so the message
        // arrives asynchronously and is waited for.
        waitUntil(() -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersWithTheCodeAndOpensHome() {
        register();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_name, PHONE);
        register();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_pwd, "secret1");
        register();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // With a code typed, the only thing still missing is the agreement tick.
        type(R.id.et_user_verification, "000000");
        register();
        assertEquals("请勾选并仔细阅读晨光资讯注册协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.cb_fax)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_agree).performClick();

        page.findViewById(R.id.btn_verification).performClick();
        waitUntil(() -> backend.users.code(PHONE, "1") != null);
        String code = backend.users.code(PHONE, "1");
        // Picks a code certain to differ from the one sent: if the backend sent 000000 the test
        // types 111111, otherwise 000000.
        type(R.id.et_user_verification, code.equals("000000") ? "111111" : "000000");
        register();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must create no user.
        assertNull(backend.users.byMobile(PHONE));

        type(R.id.et_user_verification, code);
        // The promoter field is filled before the final attempt; the earlier refusals did not
        // depend on it.
        type(R.id.et_user_promote, "100001");
        register();
        waitUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(backend.users.byMobile(PHONE));
        // As with login, the saved token must belong to the newly created user.
        assertEquals(backend.users.byMobile(PHONE), backend.users.user((String) SharedPreferencesUtils.get(activity, "token", "")));
    }

    @Test
    public void aTakenPhoneCannotRegisterAgain() {
        type(R.id.et_user_name, "13800000001");
        page.findViewById(R.id.btn_verification).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // A taken number gets the already-registered message and no code is stored for it.
        assertNull(backend.users.code("13800000001", "1"));
    }
}
