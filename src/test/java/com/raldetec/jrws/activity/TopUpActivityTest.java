/*
 * Tests of the top-up screen, built after login against a fresh backend. submit clicks the submit
 * button, and orders reads the recharge orders the backend's wallet keeps for that account, not
 * anything the app shows. The tests cover the amount check, then the method check, then the order
 * created on each submit with its pay type, and then the Alipay and WeChat Pay outcomes.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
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

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.WalletApi;

/** actPZ-24 top-up: the amount and method checks, the recharge order, the Alipay and WeChat Pay branches. */
@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {

    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private TopUpActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(context);
        activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void submit() {
        activity.findViewById(R.id.lin_submit).performClick();
    }

    private List<WalletApi.Order> orders() {
        // The orders are read from the server object directly, so the counts do not depend on the
        // screen.
        return backend.wallet.orders("13800000001");
    }

    @Test
    public void alipayOrderIsLeftUnpaidUntilPaid() {
        submit();
        // An empty amount fails the greater-than-0 check before the method is checked.
        assertEquals("充值金额必须大于0！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_amount)).setText("50");
        submit();
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());

        ((RadioButton) activity.findViewById(R.id.radio_zhifubao)).setChecked(true);
        // Choosing Alipay creates one order of 50 with pay type "2". Without a prepared answer the
        // payment fails, and the screen stays open.
        submit();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, orders().size());
        assertEquals(new BigDecimal("50"), orders().get(0).amount);
        assertEquals("2", orders().get(0).payType);
        assertFalse(activity.isFinishing());

        // answerNext sets the result of the next payment. The second submit creates a second
        // order, shows the success toast and finishes the screen.
        PayTask.answerNext("9000");
        submit();
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(activity::isFinishing);
        assertEquals(2, orders().size());
    }

    @Test
    public void weChatPayFindsNoWeChatApp() {
        ((EditText) activity.findViewById(R.id.et_amount)).setText("20");
        ((RadioButton) activity.findViewById(R.id.radio_weixin)).setChecked(true);
        submit();
        // WeChat Pay still records its order, with pay type "3". Settle lets the rest run, and the
        // screen stays open.
        waitUntil(() -> orders().size() == 1);
        TestApp.settle();
        assertEquals("3", orders().get(0).payType);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void zeroAmountIsRefusedBeforeAnyOrder() {
        ((EditText) activity.findViewById(R.id.et_amount)).setText("0");
        ((RadioButton) activity.findViewById(R.id.radio_zhifubao)).setChecked(true);
        submit();
        // Settle lets any pending request run, so an order count of 0 shows that a zero amount is
        // refused before any order is created.
        TestApp.settle();
        assertEquals("充值金额必须大于0！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());
    }
}
