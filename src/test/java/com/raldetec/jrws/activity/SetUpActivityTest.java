/*
 * Tests of the settings screen, reached by clicking the settings row of the "my" tab. Each test
 * starts its own backend, but login is done per test, so loggedOutInvoiceTitlesAskToLogIn runs
 * without a session. open clicks that row and takes the started SetUpActivity through
 * TestApp.next, and text reads a label from it. The tests cover the address and invoice title
 * summaries, the screen each row starts, the login prompt for invoice titles, and logging out.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.next;
import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** actPZ-15/16 the settings (设置, from the 我的 tab): the summaries, each row's screen, log out. */
@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    /**
     * The application context is used for login, for test data and for reading the queue of
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static SetUpActivity open() {
        // The screen is reached through the tab, as the app reaches it, rather than built
        // directly.
        TestApp.myTab().findViewById(R.id.lin_set_up).performClick();
        return next(SetUpActivity.class);
    }

    private static String text(SetUpActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void summariesShowTheDefaultAddressAndInvoiceTitle() throws Exception {
        TestApp.login(app);
        TestApp.addAddress(app, "李四", "0");
        SetUpActivity settings = open();
        assertEquals("设置", text(settings, R.id.tv_title));
        // The two summaries are filled after the screen is created, so the test waits until both
        // labels are non-empty before it compares them.
        waitUntil(() -> text(settings, R.id.tv_set_up).length() > 0 && text(settings, R.id.tv_address).length() > 0);
        assertEquals("浙江省西湖区文三路100号", text(settings, R.id.tv_address));
        assertEquals("杭州网事科技有限公司", text(settings, R.id.tv_set_up));

        // A new account has no invoice title: the server answers null, and the rows still show.
        TestApp.newAccount(app, backend);
        SetUpActivity empty = open();
        // A new account has no summaries to load; settle lets pending work finish, then the whole
        // window's texts must be exactly the row labels in order.
        TestApp.settle();
        assertEquals(List.of("返回", "设置", "收货地址", "银行卡", "发票抬头", "隐私政策", "退出登录"),
                TestApp.texts(empty.getWindow().getDecorView()));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        TestApp.login(app);
        SetUpActivity settings = open();
        TestApp.settle();
        settings.findViewById(R.id.lin_address).performClick();
        // getNextStartedActivity is used here instead of started() because the extras of the
        // intent are checked.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("index"));
        assertEquals("演示用户", intent.getStringExtra("name"));
        settings.findViewById(R.id.lin_bank).performClick();
        // Without a bank card, the bank row starts the add-card screen. With a card, as checked
        // below, it starts the card list instead.
        assertEquals(AddBankCardActivity.class.getName(), started());
        settings.findViewById(R.id.lin_set_up).performClick();
        assertEquals(InvoiceLookUpActivity.class.getName(), started());
        settings.findViewById(R.id.lin_privacy).performClick();
        assertEquals(LoginPrivacyAgreementWebViewActivity.class.getName(), started());

        // With a card, the bank row lists the cards (loaded again on return).
        TestApp.addBankCard(app, "6222021234567890123", "中国工商银行");
        // A new settings screen is opened after the card is added, and settle lets its data arrive
        // before the bank row is clicked.
        SetUpActivity withCard = open();
        TestApp.settle();
        withCard.findViewById(R.id.lin_bank).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BankCardListActivity.class.getName(), intent.getComponent().getClassName());
        // The card list gets the cards as a serializable extra; the account has exactly one.
        assertEquals(1, ((List<?>) intent.getSerializableExtra("balanList")).size());
        withCard.findViewById(R.id.ll_back).performClick();
        assertTrue(withCard.isFinishing());
    }

    @Test
    public void loggedOutInvoiceTitlesAskToLogIn() {
        // No login is done in this test, so clicking the invoice row shows the login toast and
        // started() finds nothing.
        SetUpActivity settings = open();
        settings.findViewById(R.id.lin_set_up).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void logOutEndsTheSessionOnTheLoginScreen() throws Exception {
        TestApp.login(app);
        SetUpActivity settings = open();
        settings.findViewById(R.id.lin_quit).performClick();
        // Logging out finishes the settings screen and starts MainActivity.
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is built from that intent before the token is read, so whatever it does on
        // start has run first.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // After logging out, the stored token reads back as the same value the default gives.
        assertEquals("", SharedPreferencesUtils.get(app, "token", ""));
    }
}
