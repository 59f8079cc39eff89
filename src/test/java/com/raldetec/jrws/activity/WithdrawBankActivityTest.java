/*
 * Withdraws to a bank card against a local backend, opening the activity with the extras a card
 * row would send and reading the balance back from the server after each attempt. The tests cover
 * the local amount checks, a refusal above the balance, and a success that lowers the balance and
 * goes home.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actPZ-43 withdraw to a bank card: the amount checks, a refused withdraw, and the lower balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawBankActivityTest {

    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the served balance as text with a blocking call, for example "500.00" for the fresh
     * demo user.
     */
    private String cash() throws Exception {
        return ServiceFactory.getService(context).getUserInfo().execute().body().getData().getCash();
    }

    @Test
    public void withdrawsWithinTheBalance() throws Exception {
        TestApp.login(context);
        // Adds the card that the extras below refer to.
        TestApp.addBankCard(context, "6222021234567890123", "中国工商银行");
        // As a row of the card list sends it.
        Intent intent = new Intent(context, WithdrawBankActivity.class).putExtra("bank_name", "中国工商银行")
                .putExtra("card_number", "6222021234567890123").putExtra("id", 1);
        WithdrawBankActivity activity = Robolectric.buildActivity(WithdrawBankActivity.class, intent).setup().get();
        assertEquals("中国工商银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());
        EditText amount = activity.findViewById(R.id.et_cash);

        // Empty and below-minimum amounts are refused at once with toasts, so no wait is needed.
        activity.findViewById(R.id.lin_submit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("99");
        activity.findViewById(R.id.lin_submit).performClick();
        assertEquals("金额不能小于100", ShadowToast.getTextOfLatestToast());
        // 600 is above the 500.00 balance, so the server refuses it, the screen stays open and the
        // balance is unchanged.
        amount.setText("600");
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("500.00", cash());

        // 100 passes: success starts HomeActivity and finishes this screen, and 500.00 - 100
        // leaves 400.00.
        amount.setText("100");
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomeActivity.class.getName(), TestApp.started());
        assertTrue(activity.isFinishing());
        assertEquals("400.00", cash());
    }

    @Test
    public void tooLongAnAmountIsRefusedWithAMessage() throws Exception {
        TestApp.login(context);
        // Only the id extra is given and no card is added; the eleven-digit amount is refused with
        // a toast straight away and the screen stays open.
        Intent intent = new Intent(context, WithdrawBankActivity.class).putExtra("id", 1);
        WithdrawBankActivity activity = Robolectric.buildActivity(WithdrawBankActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_cash)).setText("10000000000");
        activity.findViewById(R.id.lin_submit).performClick();
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
