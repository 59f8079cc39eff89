/*
 * Checks what WXPayEntryActivity does with WeChat Pay results for a membership order, with a local
 * backend and a logged-in user. An order is placed by paying with WeChat on the membership screen,
 * then PayResp answers with a fixed prepay id are delivered one by one. Each answer finishes the
 * activity at once and shows a toast that depends on errCode. Only success opens HomeActivity, and
 * the user's level stays at "0" on the backend.
 */
package com.raldetec.jrws.wxapi;

import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.ImmediatelyOpenMemberActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The WeChat Pay answer (PayResp) that the WeChat app hands to wxapi.WXPayEntryActivity after a membership order. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // Every test starts logged in, because the order and the level check need a token.
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private WXPayEntryActivity answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The same prepay id is sent with each answer.
        resp.prepayId = "wxVIP1";
        return TestApp.weChatAnswers(WXPayEntryActivity.class, resp);
    }

    @Test
    public void thePayScreensResultIsShownAndTheOrderStaysAsTheBackendHasIt() throws Exception {
        // The amount and level extras describe the membership being bought.
        Intent intent = new Intent(app, ImmediatelyOpenMemberActivity.class).putExtra("amount", "698").putExtra("level", "2");
        ImmediatelyOpenMemberActivity order = Robolectric.buildActivity(ImmediatelyOpenMemberActivity.class, intent).setup().get();
        order.findViewById(R.id.radio_weixin).performClick();
        order.findViewById(R.id.lin_submit).performClick();
        // Lets the order request finish before any pay answer arrives.
        TestApp.settle();

        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_COMM).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Neither cancel nor failure opens another screen.
        assertNull(started());

        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), started());
        // The backend has seen no payment: the level is not raised.
        assertEquals("0", ServiceFactory.getService(app).getUserInfo().execute().body().getData().getLevel());
    }
}
