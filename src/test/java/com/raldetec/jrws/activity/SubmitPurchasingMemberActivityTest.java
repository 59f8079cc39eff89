/*
 * Tests of the order form for a tier's goods and its payment, started with the extras
 * PurchasingMemberActivity sends. Each test starts a backend and logs in. The service built from
 * the same context reads and changes server data directly: addresses, orders and the user's
 * balance and level. open(position) builds the form for a tier with an empty address id, and
 * open(Intent) reuses an intent that the address list started. Both wait until the receiver label
 * is filled. submit selects a payment option, submits and waits for the expected toast, and orders
 * counts page one of the orders with a given status.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.row;
import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The order form of a tier's goods (actPZ-22) and its payment (actPZ-23), opened as PurchasingMemberActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SubmitPurchasingMemberActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final HttpService service = ServiceFactory.getService(app);
    private BackendServer backend;
    private SubmitPurchasingMemberActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open(int position) {
        // The address id is left empty, so the form picks the address itself.
        Intent intent = new Intent(app, SubmitPurchasingMemberActivity.class).putExtra("position", position).putExtra("received_address_id", "");
        open(intent);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SubmitPurchasingMemberActivity.class, intent).setup().get();
        // The receiver label is filled after the address loads. The no-address placeholder also
        // makes it non-empty, so the wait ends in both cases.
        waitUntil(() -> text(R.id.tv_user_name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void submit(int method, String toast) {
        activity.findViewById(method).performClick();
        activity.findViewById(R.id.lin_submit).performClick();
        // The toast comes after the server answers, so it is polled for instead of read at once.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int orders(String status) {
        Map<String, Object> query = new HashMap<>();
        query.put("status", status);
        query.put("page", 1);
        try {
            return service.getMyOrderList(query).execute().body().getData().getList().size();
        } catch (java.io.IOException e) {
            // The checked IOException is rethrown as an AssertionError so orders can be called
            // inside waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheGoodsAndTheDefaultElseTheLastAddress() throws Exception {
        TestApp.addAddress(app, "李四", "0");
        open(2);
        assertEquals("698元周大生珠宝", text(R.id.tv_product_name));
        assertEquals("￥698", text(R.id.tv_product_amount));
        assertEquals("应付金额：￥698", text(R.id.tv_total_price));
        // The receiver line joins the name and the phone with three tabs.
        assertEquals("张三\t\t\t13800000001", text(R.id.tv_user_name));
        assertEquals("浙江省杭州市西湖区文三路100号", text(R.id.tv_address_title));

        // One more address is added and the entry at index 2 of the server's list is deleted. The
        // reopened form then shows the address this test added first.
        TestApp.addAddress(app, "王五", "1");
        Map<String, Object> query = new HashMap<>();
        query.put("id", service.getInquireAddress().execute().body().getData().get(2).getId());
        service.getDeleteAddress(query).execute();
        open(2);
        assertEquals("李四\t\t\t13912345678", text(R.id.tv_user_name));
        assertEquals("江苏省南京市玄武区中山路1号", text(R.id.tv_address_title));
    }

    @Test
    public void withoutAddressesItSaysSoAndSubmitsNothing() throws Exception {
        TestApp.newAccount(app, backend);
        open(1);
        // An account with no addresses shows both placeholders, and submitting stops at the
        // add-address toast.
        assertEquals("暂无收货人姓名", text(R.id.tv_user_name));
        assertEquals("暂无收货人地址", text(R.id.tv_address_title));
        activity.findViewById(R.id.lin_submit).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherAddressIsPickedFromTheAddressList() throws Exception {
        TestApp.addAddress(app, "李四", "0");
        open(1);
        activity.findViewById(R.id.lin_address_list).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The address list is started with index "1", which the form sends when it wants an
        // address picked.
        assertEquals("1", list.getStringExtra("index"));
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class, list).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        // Two rows are expected: the account's own address and the one added above.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Clicking a row finishes the list and starts the form again; that next intent reopens the
        // form with the picked receiver.
        row(rows, 1).performClick();
        assertEquals(true, addresses.isFinishing());

        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("李四\t\t\t13912345678", text(R.id.tv_user_name));
        submit(R.id.radio_balance, "购买成功");
        assertEquals(3, orders("2"));
    }

    @Test
    public void walletPaysFromTheBalanceOrRefusesWhenShort() throws Exception {
        open(1);
        activity.findViewById(R.id.lin_submit).performClick();
        // Submitting without a payment option stops at the choose-a-method toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        submit(R.id.radio_balance, "购买成功");
        // Paying from the balance starts HomeActivity, leaves 202.00 in cash and sets the level to
        // 1.
        assertEquals(HomeActivity.class.getName(), started());
        assertEquals("202.00", service.getUserInfo().execute().body().getData().getCash());
        assertEquals("1", service.getUserInfo().execute().body().getData().getLevel());
        assertEquals(3, orders("2"));

        open(3);
        // Tier 3 costs more than the 202.00 left, so it is refused, and neither the balance nor
        // the paid order count changes.
        submit(R.id.radio_balance, "余额不足");
        assertEquals("202.00", service.getUserInfo().execute().body().getData().getCash());
        assertEquals(3, orders("2"));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        open(1);
        submit(R.id.radio_zhifubao, "支付失败");
        // The Alipay payment fails in the test, so its order is counted with status "1".
        assertEquals(3, orders("1"));

        open(4);
        activity.findViewById(R.id.radio_weixin).performClick();
        activity.findViewById(R.id.lin_submit).performClick();
        // With WeChat Pay the order is placed first. The test waits until it appears among the
        // status "1" orders, then settles and checks that nothing was started and the balance is
        // still 500.00.
        waitUntil(() -> orders("1") == 4);
        TestApp.settle();
        assertEquals(null, started());
        assertEquals("500.00", service.getUserInfo().execute().body().getData().getCash());
    }
}
