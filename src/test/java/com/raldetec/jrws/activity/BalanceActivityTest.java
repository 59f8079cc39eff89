/*
 * Opens the balance screen with a cash extra and checks the shown amount, the signed record rows
 * from the backend, and where the top-up and withdraw buttons lead. Withdraw goes to adding a card
 * until the account has one, then to the card list.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actAD-05 the balance and its records, actAD-06 to top-up, actAD-07 withdraw routing. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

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

    /** Starts the screen as MyFragment's 余额 tile does. */
    private BalanceActivity open(String cash) {
        Intent intent = new Intent(context, BalanceActivity.class).putExtra("cash", cash);
        return Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBalanceAndSignedRecords() throws Exception {
        TestApp.login(context);
        BalanceActivity activity = open("500.00");
        assertEquals("500.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        // Rows come newest first, and each amount carries its sign: "-100.00" for the withdrawal,
        // "+600.00" for the top-up.
        assertEquals("[提现到银行卡, 2024-03-05 09:30:00, -100.00]", TestApp.texts(list.getChildAt(0)).toString());
        assertEquals("[支付宝充值, 2024-03-01 10:00:00, +600.00]", TestApp.texts(list.getChildAt(1)).toString());

        activity.findViewById(R.id.lin_recharge).performClick();
        assertEquals(TopUpActivity.class.getName(), TestApp.started());
        // Tapping top-up starts TopUpActivity and finishes this screen as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordsNeedALogin() {
        BalanceActivity activity = open("");
        // An empty cash extra is shown as "0.00"; with no login the records call ends in the "请登录"
        // toast.
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        waitUntil(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawAsksForACardUntilOneIsAdded() throws Exception {
        TestApp.login(context);
        BalanceActivity activity = open("500.00");
        // settle lets the screen's pending work finish before the tap, since the route depends on
        // whether a card exists.
        TestApp.settle();
        activity.findViewById(R.id.lin_withdraw).performClick();
        assertEquals(AddBankCardActivity.class.getName(), TestApp.started());

        TestApp.addBankCard(context, "6222021234567890123", "中国工商银行");
        // A fresh screen is opened after the card is added, so the card state is read again.
        activity = open("500.00");
        TestApp.settle();
        activity.findViewById(R.id.lin_withdraw).performClick();
        assertEquals(BankCardListActivity.class.getName(), TestApp.started());
    }
}
