/*
 * Tests the members tab of a member contest in RaceDetailsActivity against a local backend started
 * per test. open() enters a contest by its position in the 活动 list and waits for the fragment
 * tagged raceMemberFragment and its list adapter; the other helpers then read rows, popups and
 * toasts from that page. By the refusals the tests expect, position 3 is a running contest, 4 an
 * ended one and 5 one still warming up. Votes go through a popup whose gift list has the free vote
 * first, and their effect is read back from the rows' heat text after the list reloads.
 */
package com.raldetec.jrws.fragment.race;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.texts;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.PlayerDetailsWebViewActivity;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.fragment.member.MemberSignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;

/** frag2-26..31, actPZ-51, 52: a member contest's tab: the members, search, sign-up, votes, contact exchange, a member's page. */
@RunWith(RobolectricTestRunner.class)
public class RaceMemberFragmentTest {

    private BackendServer backend;
    /**
     * Set by open() and used by every helper below, so open must run before them; a later open
     * replaces them with the new contest's.
     */
    private RaceDetailsActivity details;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the contest at that position of the 活动 list and waits for its members. */
    private void open(int position) {
        details = TestApp.openContest(position);
        // The fragment is added asynchronously, so first the fragment and then its adapter are
        // polled for.
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("raceMemberFragment") != null);
        page = details.getSupportFragmentManager().findFragmentByTag("raceMemberFragment").getView();
        list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
    }

    private View row(int position) {
        // Scrolling inside the poll makes the RecyclerView bind the holder for that position,
        // since findViewHolderForAdapterPosition returns null for positions not bound yet.
        waitUntil(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private PopupWindow popupAfter(Runnable tap) {
        // Remembers the latest popup before the tap so the wait can tell a new popup from the old
        // one; the comparison is by identity, so showing the same popup object again would not end
        // the wait.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap.run();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Votes for a member in the popup: the free vote (gift -1) or the gift at that place of the list. */
    private PopupWindow vote(int position, int gift) {
        // The call button of the member's row opens the voting popup.
        PopupWindow popup = popupAfter(() -> row(position).findViewById(R.id.item_member_call_layout).performClick());
        RecyclerView gifts = popup.getContentView().findViewById(R.id.recyclerView);
        // gift + 1 because position 0 of the popup's list is the free vote: gift -1 picks position
        // 0 and gift 0 the first paid gift at position 1.
        waitUntil(() -> gifts.findViewHolderForAdapterPosition(gift + 1) != null);
        gifts.findViewHolderForAdapterPosition(gift + 1).itemView.performClick();
        // Returned so callers can wait for it to close after an accepted vote or dismiss it
        // themselves.
        popup.getContentView().findViewById(R.id.btn_vote).performClick();
        return popup;
    }

    @Test
    public void membersShowTheirCards() {
        open(3);
        // The first three texts on the page are the contest's counters.
        assertEquals(List.of("3", "97", "540"), texts(page).subList(0, 3));
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(0);
        assertEquals("钱总", text(first, R.id.item_member_title));
        assertEquals("董事长", text(first, R.id.item_member_post));
        assertEquals("鸿远贸易有限公司", text(first, R.id.item_member_company));
        assertEquals("主营业务:进出口贸易", text(first, R.id.item_member_business));
        assertEquals("我的需求:寻找物流合作伙伴", text(first, R.id.item_member_need));
        // Heat and rank share one text, formatted as heat value then rank.
        assertEquals("热度值 40 排名: 1", text(first, R.id.item_member_hot));
        // The button that shows a member's contact stays hidden until a contact exchange is made
        // with that member.
        assertEquals(View.GONE, first.findViewById(R.id.item_member_look_layout).getVisibility());

        page.findViewById(R.id.race_member_layout).performClick();
        // An empty search is refused with a toast before any request.
        assertEquals("请输入编号或者姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.race_member_input)).setText("林");
        page.findViewById(R.id.race_member_layout).performClick();
        // The search result arrives asynchronously, so the test polls until the list holds the
        // single matching member.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "林经理".equals(text(row(0), R.id.item_member_title)));
    }

    @Test
    public void signUpIsRefusedUnlessTheContestRuns() {
        open(4);
        page.findViewById(R.id.race_member_apply).performClick();
        assertEquals("该活动已结束不能报名", ShadowToast.getTextOfLatestToast());
        open(5);
        page.findViewById(R.id.race_member_apply).performClick();
        assertEquals("该活动预热中不能报名", ShadowToast.getTextOfLatestToast());
        open(3);
        page.findViewById(R.id.race_member_apply).performClick();
        // Only the running contest opens the sign-up screen, passing its vote_id, here 4.
        assertEquals(4, TestApp.next(MemberSignUpActivity.class).getIntent().getIntExtra("vote_id", 0));
    }

    @Test
    public void votesAddToTheHeatAndEndedContestsRefuse() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        open(3);
        PopupWindow popup = vote(1, -1);
        waitUntil(() -> !popup.isShowing());
        // The free vote raises the heat of the member in row 1 to 32, still ranked 2.
        waitUntil(() -> "热度值 32 排名: 2".equals(text(row(1), R.id.item_member_hot)));
        // Enough cash for the first paid gift.
        backend.users.byMobile("13800000001").cash = new BigDecimal("1.00");
        PopupWindow gift = vote(2, 0);
        waitUntil(() -> !gift.isShowing());
        // The gifted member from row 2 now sits in row 1 with heat 36, so after the reload rows
        // follow heat order.
        waitUntil(() -> "热度值 36 排名: 2".equals(text(row(1), R.id.item_member_hot)));
        assertEquals("林经理", text(row(1), R.id.item_member_title));

        open(4);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // In the ended contest the vote is refused by the backend's answer, which is why the toast
        // is awaited, while the contact button below is refused at once.
        vote(0, -1);
        waitUntil(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        row(0).findViewById(R.id.item_member_contact_layout).performClick();
        assertEquals("该活动已结束不能报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactExchangeIsRemembered() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        open(3);
        ((EditText) page.findViewById(R.id.race_member_input)).setText("林");
        page.findViewById(R.id.race_member_layout).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        PopupWindow card = popupAfter(() -> row(0).findViewById(R.id.item_member_contact_layout).performClick());
        assertEquals("联系电话：13700000002", text(card.getContentView(), R.id.contract_member_phone));
        assertEquals("微信号：linjc2024", text(card.getContentView(), R.id.contract_member_wechat));
        // The exchange request is stored on the backend; the test reads the name field of the
        // first stored exchange.
        card.getContentView().findViewById(R.id.contract_member_exchange_layout).performClick();
        waitUntil(() -> !card.isShowing());
        assertEquals("交换请求已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("林经理", backend.race.exchanges.get(0).with.fields.get("name"));

        // A downward drag of 400 refreshes the list; the reloaded row shows the contact button
        // hidden and the look button shown, so the exchange is kept by the backend, not just in
        // the view.
        drag(page.findViewById(R.id.refreshLayout), 400);
        waitUntil(() -> row(0).findViewById(R.id.item_member_look_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(0).findViewById(R.id.item_member_contact_layout).getVisibility());
    }

    @Test
    public void memberOpensTheirPage() throws Exception {
        String token = TestApp.login(RuntimeEnvironment.getApplication());
        open(3);
        row(0).performClick();
        // Tapping a row opens the member's page with the contest id, the work id and the login
        // token in its URL.
        PlayerDetailsWebViewActivity member = TestApp.next(PlayerDetailsWebViewActivity.class);
        assertEquals("https://h5.example/athletesDetail?matchID=4&workID=1&token=" + token,
                shadowOf((WebView) member.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
