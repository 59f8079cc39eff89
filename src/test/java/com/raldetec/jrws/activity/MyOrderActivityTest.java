/*
 * Runs the order list against a local backend with a logged-in account. Each test opens
 * MyOrderActivity on a tab, waits for that tab's page fragment and its RecyclerView adapter, then
 * taps row buttons and reads toasts, started intents or the backend's order lists. open() and
 * list() share the activity field, so list() looks in the most recently opened activity. orders()
 * queries the service directly, without the screen, to check what a tap changed on the server.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.row;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.myorder.MyOrderModel;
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
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** 我的订单 (frag2-09..17), opened with the tab id that MyFragment sends. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Started in setUp before each test, ahead of the login, and stopped in tearDown.
     */
    private BackendServer backend;
    private MyOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the orders on a tab and gives that tab's list once its first page has come. */
    private RecyclerView open(int id) {
        // The "id" extra selects the initial tab; it is the same position 0..4 that the tests use
        // to find the tab's fragment.
        activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent(app, MyOrderActivity.class).putExtra("id", id)).setup().get();
        return list(id);
    }

    private RecyclerView list(int tab) {
        // Both waits are needed: fragment(tab) is null until the pager creates the page, and the
        // adapter is attached later still.
        waitUntil(() -> fragment(tab) != null && fragment(tab).getView() != null);
        RecyclerView list = fragment(tab).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private Fragment fragment(int tab) {
        // Pager pages are registered under "android:switcher:<pager id>:<position>"; the lookup
        // gives null for a page not yet created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asks the service for page 1 of one status, for example "4" for the orders awaiting
     * evaluation.
     */
    private List<MyOrderModel.DataBean.ListBean> orders(String status) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("status", status);
        query.put("page", 1);
        return ServiceFactory.getService(app).getMyOrderList(query).execute().body().getData().getList();
    }

    @Test
    public void eachTabListsItsOrders() {
        // The arrays are indexed by tab: tab 2, for example, expects two rows, a first row
        // labelled 待发货 and a visible remind button. Tab 0 mixes statuses, so the row checks run
        // only for tabs 1 to 4 and slot 0 is skipped.
        String[] labels = {null, "待付款", "待发货", "待收货", "待评价"};
        int[] counts = {10, 2, 2, 2, 5};
        int[] buttons = {0, R.id.lin_pay, R.id.lin_remind, R.id.lin_confirm, R.id.lin_evaluation};
        for (int id = 0; id <= 4; id++) {
            RecyclerView list = open(id);
            assertEquals(id, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
            assertEquals(counts[id], list.getAdapter().getItemCount());
            if (id > 0) {
                View row = row(list, 0);
                assertEquals(labels[id], text(row, R.id.tv_status));
                assertEquals(View.VISIBLE, row.findViewById(buttons[id]).getVisibility());
            }
        }
        // Row 0 of 全部 is the newest order, JR100012, still awaiting payment.
        View newest = row(open(0), 0);
        assertEquals("JR100012", text(newest, R.id.tv_number));
        assertEquals("待付款", text(newest, R.id.tv_status));
        assertEquals("1698元周大生珠宝", text(newest, R.id.tv_label));
        assertEquals("x1", text(newest, R.id.tv_quantity));
        assertEquals("¥1698", text(newest, R.id.tv_total_price));
    }

    @Test
    public void allOrdersLoadPageByPage() {
        RecyclerView list = open(0);
        View refresh = fragment(0).getView().findViewById(R.id.refreshLayout);
        // Position 9 is the last of the ten rows of the first page; once the list can scroll no
        // further down, the load-more can be triggered.
        list.scrollToPosition(9);
        waitUntil(() -> !list.canScrollVertically(1));
        TestApp.loseALoadMoreThenPullAgain(refresh, backend);
        // The second page adds two rows, giving twelve, and the oldest order, JR100001, ends up
        // last at index 11.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("JR100001", text(row(list, 11), R.id.tv_number));
        // A negative drag pulls up for more; with every order already loaded it only brings the
        // no-more-data toast.
        drag(refresh, -400);
        waitUntil(() -> "暂无更多的数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmedReceiptMovesTheOrderToBeEvaluated() throws Exception {
        RecyclerView list = open(3);
        // Tab 3 starts with two shipped orders; confirming the first leaves one there and moves it
        // to status "4", which grows from the five shown on that tab to six.
        row(list, 0).findViewById(R.id.lin_confirm).performClick();
        waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> list(3).getAdapter().getItemCount() == 1);
        assertEquals(6, orders("4").size());

        // 全部 still shows the other shipped order, which is confirmed meanwhile elsewhere.
        RecyclerView all = open(0);
        // Index 5 of 全部 is the other order still shown as 待收货.
        int shipped = 5;
        assertEquals("待收货", text(row(all, shipped), R.id.tv_status));
        Map<String, Object> query = new HashMap<>();
        query.put("order_sn", text(row(all, shipped), R.id.tv_number));
        // Confirmed straight through the service, so the row on screen stays as it was and its tap
        // is expected to be refused with the not-shipped toast.
        ServiceFactory.getService(app).getOrderConfirm(query).execute();
        row(all, shipped).findViewById(R.id.lin_confirm).performClick();
        waitUntil(() -> "该订单未发货，不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payNowOpensThePurchaseOfTheOrderedGoods() {
        // Row 0 of 全部 and of 待付款 both carry a pay button; each opens the purchase screen with
        // position 3.
        for (int id : new int[]{0, 1}) {
            row(open(id), 0).findViewById(R.id.lin_pay).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SubmitPurchasingMemberActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(3, intent.getIntExtra("position", 0));
        }
    }

    @Test
    public void shipmentRemindersStopAfterThree() {
        View row = row(open(2), 0);
        // The first three reminders on the same row are accepted with the same toast; the fourth
        // gets the do-not-repeat reply.
        for (int i = 0; i < 3; i++) {
            row.findViewById(R.id.lin_remind).performClick();
            assertEquals("已提醒商家发货，请等待发货", ShadowToast.getTextOfLatestToast());
        }
        row.findViewById(R.id.lin_remind).performClick();
        assertEquals("已提醒商家发货，请勿重复提醒！", ShadowToast.getTextOfLatestToast());

        RecyclerView all = open(0);
        // Row 2 of the newly opened 全部 list is expected to answer its first tap with the 请勿重复提交
        // wording.
        row(all, 2).findViewById(R.id.lin_remind).performClick();
        assertEquals("已提醒商家发货，请勿重复提交！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsStillToBeDevelopedSaySo() throws Exception {
        RecyclerView all = open(0);
        // Pairs of row index and button id, checked against the toast with the same index: pair 1,
        // row 5's logistics button, must toast 查看物流功能待开发.
        int[][] buttons = {{0, R.id.lin_cancel}, {5, R.id.lin_logistics}, {6, R.id.lin_delete}, {6, R.id.lin_evaluation}};
        String[] toasts = {"取消订单功能待开发", "查看物流功能待开发", "删除订单功能待开发", "评价功能待开发"};
        for (int i = 0; i < buttons.length; i++) {
            row(all, buttons[i][0]).findViewById(buttons[i][1]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }

        // A new account has no orders, so the 全部 tab shows its empty picture, whose shopping image
        // only toasts.
        TestApp.newAccount(app, backend);
        open(0);
        View empty = fragment(0).getView().findViewById(R.id.lin_shopping);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.image_shopping).performClick();
        assertEquals("商城功能待开发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersReplaceTheEmptyPictureOnRefresh() throws Exception {
        TestApp.newAccount(app, backend);
        RecyclerView list = open(0);
        View empty = fragment(0).getView().findViewById(R.id.lin_shopping);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Logging back in and pulling down by 400 reloads the ten-row first page, which hides the
        // empty picture and shows the list.
        TestApp.login(app);
        drag(fragment(0).getView().findViewById(R.id.refreshLayout), 400);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
