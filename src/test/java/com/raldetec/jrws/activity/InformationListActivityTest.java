/*
 * Tests the message centre reached from the My tab and the contact-exchange page that a
 * notification opens. setUp logs in, opens the centre and waits for the notifications list to get
 * its adapter, which both tests read. The centre lists two exchange requests with an unread dot on
 * the newest, plus a separate system list. The exchange test swaps the phone and then WeChat, and
 * checks that the server keeps each swap across reopening. It then ignores the request, sees it
 * leave the list, and sees a later reply refused.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.next;
import static com.raldetec.jrws.TestApp.row;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * actEO-11 the message centre (消息, from the 我的 tab): exchange notifications and system
 * messages; actEO-10 a notification's contact-exchange page.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationListActivityTest {

    private BackendServer backend;
    private InformationListActivity messages;
    private RecyclerView notifications;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(RuntimeEnvironment.getApplication());
        // ll_more1 on the My tab opens the centre; the started screen is taken with next.
        TestApp.myTab().findViewById(R.id.ll_more1).performClick();
        messages = next(InformationListActivity.class);
        notifications = messages.findViewById(R.id.noti_recyclerView);
        // The adapter is set once the list has loaded, so rows are read only after this wait.
        waitUntil(() -> notifications.getAdapter() != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads a TextView's text by id under any view; a missing id or a view that is not a TextView
     * throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheExchangeRequestsAndTheSystemMessages() {
        assertEquals("消息", text(messages.getWindow().getDecorView(), R.id.tv_title));
        // Two requests are expected; row 0 is the newest and still unread, as the visible dot
        // shows.
        assertEquals(2, notifications.getAdapter().getItemCount());
        View newest = row(notifications, 0);
        assertEquals("林经理请求与您交换联系方式", text(newest, R.id.item_notifaction_content));
        assertEquals("2024-06-12 16:40:00", text(newest, R.id.item_notifaction_time));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.item_notifaction_point).getVisibility());

        // The system list loads on its own, so it gets its own adapter wait.
        RecyclerView system = messages.findViewById(R.id.sys_recyclerView);
        waitUntil(() -> system.getAdapter() != null);
        View first = row(system, 0);
        assertEquals("欢迎加入今日网事", text(first, R.id.item_info_title));
        assertEquals("完善个人资料、每日签到可领取EMB奖励。", text(first, R.id.item_info_content));
        messages.findViewById(R.id.ll_back).performClick();
        assertTrue(messages.isFinishing());
    }

    @Test
    public void aRequestIsAnsweredByExchangingPhoneAndWeChatOrIgnored() {
        // Row 1 is the older request; its check area opens the exchange page.
        row(notifications, 1).findViewById(R.id.item_notifaction_check_layout).performClick();
        InformationContentActivity content = next(InformationContentActivity.class);
        View page = content.getWindow().getDecorView();
        // The page fills after a request, so the title is awaited before the other fields are
        // read.
        waitUntil(() -> "钱总".equals(text(page, R.id.contract_content_title)));
        assertEquals("董事长", text(page, R.id.contract_content_post));
        assertEquals("鸿远贸易有限公司", text(page, R.id.contract_content_company));
        assertEquals("联系电话：13700000001", text(page, R.id.contract_content_phone));
        assertEquals("微信号：qianzong88", text(page, R.id.contract_content_wechat));
        assertEquals("交换手机号", text(page, R.id.contract_content_exchange_phone));

        content.findViewById(R.id.contract_content_exchange_phone_layout).performClick();
        waitUntil(() -> "已交换手机号".equals(text(page, R.id.contract_content_exchange_phone)));
        // After the phone swap the phone button is relabeled and disabled, while the WeChat button
        // stays enabled, so each kind is swapped separately.
        assertFalse(content.findViewById(R.id.contract_content_exchange_phone_layout).isEnabled());
        assertTrue(content.findViewById(R.id.contract_content_exchange_wechat_layout).isEnabled());

        // Opened again, the page shows the exchange that the server keeps.
        row(notifications, 1).findViewById(R.id.item_notifaction_check_layout).performClick();
        // A second page for the same row already shows the phone swap, so the state comes from the
        // server and not from the first page.
        InformationContentActivity again = next(InformationContentActivity.class);
        View view = again.getWindow().getDecorView();
        waitUntil(() -> "已交换手机号".equals(text(view, R.id.contract_content_exchange_phone)));
        assertEquals("交换微信", text(view, R.id.contract_content_exchange_wechat));
        again.findViewById(R.id.contract_content_exchange_wechat_layout).performClick();
        waitUntil(() -> "已交换微信".equals(text(view, R.id.contract_content_exchange_wechat)));

        // Ignoring removes the request; settle lets that finish before the centre is opened again
        // and its rows are counted.
        again.findViewById(R.id.contract_content_reject_layout).performClick();
        TestApp.settle();
        TestApp.myTab().findViewById(R.id.ll_more1).performClick();
        InformationListActivity after = next(InformationListActivity.class);
        RecyclerView list = after.findViewById(R.id.noti_recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // Only the other request is left, now in row 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("林经理请求与您交换联系方式", text(row(list, 0), R.id.item_notifaction_content));

        // An ignored request is gone: its page can no longer be answered.
        again.findViewById(R.id.contract_content_reject_layout).performClick();
        // The old page is still open, and its ignore tap now gets the message-not-found toast.
        waitUntil(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
