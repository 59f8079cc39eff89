/*
 * Tests buying a membership level with the wallet balance, Alipay or WeChat Pay, against a backend
 * started for each test with a logged-in user. Each test opens the screen with amount and level
 * extras, picks a payment method, submits and waits for a toast. It then reads the level and cash
 * back from the backend through the app's HttpService. The wallet cases show the balance debited
 * on success and left alone on refusal. In the Alipay case, PayTask answers unpaid until
 * answerNext prepares a result.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Buying a membership tier (actEO-08), opened with the amount and level that OpenMemberActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class ImmediatelyOpenMemberActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built once per test instance from the application context; user() goes through it to read
     * the stored record after a purchase.
     */
    private final HttpService service = ServiceFactory.getService(app);
    private BackendServer backend;
    private ImmediatelyOpenMemberActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open(String amount, String level) {
        Intent intent = new Intent(app, ImmediatelyOpenMemberActivity.class).putExtra("amount", amount).putExtra("level", level);
        activity = Robolectric.buildActivity(ImmediatelyOpenMemberActivity.class, intent).setup().get();
    }

    /**
     * Clicks a payment radio before submit; submitting with none chosen gives the choose-a-method
     * toast checked in the first test.
     */
    private void pay(int method, String toast) {
        activity.findViewById(method).performClick();
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fetches afresh on each call, so consecutive calls reflect the backend at that moment.
     */
    private UserInfoModel.DataBean user() throws Exception {
        return service.getUserInfo().execute().body().getData();
    }

    @Test
    public void walletBuysTheLevelFromTheBalance() throws Exception {
        open("298", "1");
        assertEquals("298", ((TextView) activity.findViewById(R.id.tv_number1)).getText().toString());
        activity.findViewById(R.id.lin_submit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay(R.id.radio_balance, "开通会员成功");
        assertEquals("余额支付\t298元", ((TextView) activity.findViewById(R.id.tv_source_number)).getText().toString());
        assertEquals(HomeActivity.class.getName(), started());
        assertEquals("1", user().getLevel());
        // Paying 298 leaves 202.00, so the balance starts at 500.00, which is the figure the
        // refusal test expects unchanged.
        assertEquals("202.00", user().getCash());
    }

    @Test
    public void walletShortOfThePriceIsRefused() throws Exception {
        // 2980 is more than the 500.00 balance, so the level stays "0" and the cash stays 500.00.
        open("2980", "4");
        pay(R.id.radio_balance, "余额不足");
        assertEquals("0", user().getLevel());
        assertEquals("500.00", user().getCash());
    }

    @Test
    public void alipayAnswersUnpaidUnlessPaid() throws Exception {
        open("698", "2");
        // With no prepared answer the Alipay call reports failure, and the level is still "0".
        pay(R.id.radio_zhifubao, "支付失败");
        assertEquals("0", user().getLevel());

        // WeChat Pay goes to the WeChat app, which is absent: nothing more happens.
        activity.findViewById(R.id.radio_weixin).performClick();
        activity.findViewById(R.id.lin_submit).performClick();
        // settle lets pending work run before the check that no activity was started.
        TestApp.settle();
        assertEquals(null, started());

        // Prepares the result of the next PayTask call; with "9000" the payment reports success
        // and the screen finishes into HomeActivity.
        PayTask.answerNext("9000");
        pay(R.id.radio_zhifubao, "支付成功");
        waitUntil(() -> activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), started());
    }
}
