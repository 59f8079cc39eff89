/*
 * Resets a password through the forgot-password screen against a local backend, then logs in with
 * the new one. The first test walks the form checks in their order and requests an SMS code. It
 * reads the code the backend issued, fails once with a different code and succeeds with the right
 * one. It then builds the login screen from the started intent. The other two tests check the
 * answers to a code request for an unregistered number and for a malformed one.
 */
package com.raldetec.jrws.activity.forgetPwd;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actEO-29: reset the password with an SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private static final String PHONE = "13800000001";

    private BackendServer backend;
    private ForgetPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submit() {
        activity.findViewById(R.id.lin_forget_pwd).performClick();
    }

    @Test
    public void resetsThePasswordWithTheCode() {
        // The code button checks the phone first. Submit then checks account, password, new
        // password and code in that order, and compares the two passwords only after that, so each
        // field is filled right after its prompt appears.
        activity.findViewById(R.id.btn_verification).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        submit();
        assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_name, PHONE);
        submit();
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_pwd, "newpass");
        submit();
        assertEquals("请填写新的密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_new_pwd, "newpas");
        submit();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_verification, "000000");
        submit();
        assertEquals("两次密码不一致，请检查！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_new_pwd, "newpass");

        // The new password now matches, and the code request is answered asynchronously.
        activity.findViewById(R.id.btn_verification).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the issued code from the backend and types a different six-digit code: "111111" if
        // the real one is "000000", otherwise "000000".
        String code = backend.users.code(PHONE, "2");
        type(R.id.et_user_verification, code.equals("000000") ? "111111" : "000000");
        submit();
        waitUntil(() -> "重置密码失败".equals(ShadowToast.getTextOfLatestToast()));

        type(R.id.et_user_verification, code);
        submit();
        waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success starts MainActivity without finishing this screen.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // The login page is the first fragment of MainActivity. After cb_fax is checked, the
        // latest dialog's lin_agree row is tapped before logging in, and a successful login
        // finishes MainActivity and starts HomeActivity.
        MainActivity login = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View page = login.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) page.findViewById(R.id.et_user_name)).setText(PHONE);
        ((EditText) page.findViewById(R.id.et_user_pwd)).setText("newpass");
        ((CheckBox) page.findViewById(R.id.cb_fax)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_agree).performClick();
        page.findViewById(R.id.lin_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownPhoneGetsNoCode() {
        // The number is well formed but unregistered, so the server answers with its own message.
        type(R.id.et_user_name, "13700000009");
        activity.findViewById(R.id.btn_verification).performClick();
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBadPhoneNumberFailsTheCodeRequest() {
        // A three-digit number makes the code request fail instead.
        type(R.id.et_user_name, "123");
        activity.findViewById(R.id.btn_verification).performClick();
        waitUntil(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
