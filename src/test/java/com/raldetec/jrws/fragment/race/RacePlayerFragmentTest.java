/*
 * Tests the players tab of a player contest in RaceDetailsActivity against a local backend started
 * per test. open() enters a contest by its position in the 活动 list and waits for the fragment
 * tagged racePlayerFragment and its grid adapter; the helpers then read cards, popups and toasts.
 * By the refusals expected, position 0 is a running contest, 1 an ended one and 2 one still
 * warming up. The grid shows ten players first and loads more on an upward drag at its end, and
 * votes use the same popup layout as the members tab, with the free vote first in its gift list.
 */
package com.raldetec.jrws.fragment.race;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.texts;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.PlayerDetailsWebViewActivity;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.fragment.racehome.RaceSignUpActivity;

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

/** frag2-20..25, actPZ-50: a player contest's tab: counts, the player grid, search, sign-up, votes and gifts, share, a player's page. */
@RunWith(RobolectricTestRunner.class)
public class RacePlayerFragmentTest {

    private BackendServer backend;
    /**
     * Set by open() and used by every helper below; a later open replaces them with the new
     * contest's.
     */
    private RaceDetailsActivity details;
    private View page;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the contest at that position of the 活动 list and waits for its players. */
    private void open(int position) {
        details = TestApp.openContest(position);
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("racePlayerFragment") != null);
        page = details.getSupportFragmentManager().findFragmentByTag("racePlayerFragment").getView();
        grid = page.findViewById(R.id.rv_recycler);
        // The fragment and its adapter appear asynchronously, so both are polled for.
        waitUntil(() -> grid.getAdapter() != null);
    }

    private int count() {
        return grid.getAdapter().getItemCount();
    }

    private View card(int position) {
        // Scrolling inside the poll binds the card's holder; findViewHolderForAdapterPosition
        // returns null until it is bound.
        waitUntil(() -> {
            grid.scrollToPosition(position);
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name, votes and rank on a card. */
    private List<String> cardTexts(int position) {
        View card = card(position);
        // Name, votes and rank in that order, so callers take index 0 for the name and 1 for the
        // votes.
        return List.of(text(card, R.id.item_race_player_name), text(card, R.id.item_race_player_num), text(card, R.id.item_race_player_order));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Votes for a card in the popup: the free vote (gift -1) or the gift at that place of the list. */
    private PopupWindow vote(int position, int gift) {
        // Taken before the tap and compared by identity, so the wait ends only when a different
        // popup object is the latest.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        card(position).findViewById(R.id.item_race_player_vote).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView gifts = popup.getContentView().findViewById(R.id.recyclerView);
        // gift + 1 skips the free vote at position 0: gift -1 picks it, gift 0 the first paid
        // gift.
        waitUntil(() -> gifts.findViewHolderForAdapterPosition(gift + 1) != null);
        gifts.findViewHolderForAdapterPosition(gift + 1).itemView.performClick();
        // The popup is returned open; callers wait for it to close on success or dismiss it after
        // a refusal.
        popup.getContentView().findViewById(R.id.btn_vote).performClick();
        return popup;
    }

    @Test
    public void countsAndPlayersLoadPageByPage() {
        open(0);
        // The first three page texts are the contest's counters.
        assertEquals(List.of("11", "221", "1280"), texts(page).subList(0, 3));
        assertEquals(10, count());
        assertEquals(List.of("3号选手:张伟", "41票", "排名:1"), cardTexts(0));

        View refresh = page.findViewById(R.id.refreshLayout);
        // Scrolls to the last card and waits until the grid cannot scroll further, so the drag
        // below triggers load-more rather than scrolling.
        grid.scrollToPosition(count() - 1);
        waitUntil(() -> !grid.canScrollVertically(1));
        // A negative distance drags upward at the end, loading the next page, which holds one more
        // player: 10 becomes 11.
        drag(refresh, -400);
        waitUntil(() -> count() == 11);
        assertEquals("11号选手:孙强", cardTexts(10).get(0));
        // A further load finds nothing: a toast says so and the count stays 11.
        drag(refresh, -400);
        waitUntil(() -> "暂无更多的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count());
    }

    @Test
    public void aFailedReloadIsTold() {
        open(0);
        // Counts toasts instead of reading text, since only that a failure toast appears is
        // checked.
        int shown = ShadowToast.shownToastCount();
        // With the backend stopped the pull-to-refresh request fails, and the ten players already
        // shown stay in the grid.
        backend.stop();
        drag(page.findViewById(R.id.refreshLayout), 400);
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(10, count());
    }

    @Test
    public void searchFiltersTheLoadedPlayers() {
        open(0);
        page.findViewById(R.id.race_player_layout).performClick();
        assertEquals("请输入编号或者姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.race_player_input)).setText("王");
        page.findViewById(R.id.race_player_layout).performClick();
        // Polled because the filtered list is set after the search; exactly one card must remain,
        // with that player's name.
        waitUntil(() -> count() == 1 && cardTexts(0).get(0).equals("2号选手:王芳"));
    }

    @Test
    public void signUpIsRefusedUnlessTheContestRuns() {
        open(1);
        page.findViewById(R.id.race_player_apply).performClick();
        assertEquals("该活动已结束不能报名", ShadowToast.getTextOfLatestToast());
        // The ended contest still lists its two players, but tapping vote is refused at once with
        // a toast.
        waitUntil(() -> count() == 2);
        card(0).findViewById(R.id.item_race_player_vote).performClick();
        assertEquals("该活动已结束不能投票", ShadowToast.getTextOfLatestToast());

        open(2);
        page.findViewById(R.id.race_player_apply).performClick();
        assertEquals("该活动预热中不能报名", ShadowToast.getTextOfLatestToast());

        open(0);
        page.findViewById(R.id.race_player_apply).performClick();
        // Only the running contest opens the sign-up screen, passing vote_id 1.
        assertEquals(1, TestApp.next(RaceSignUpActivity.class).getIntent().getIntExtra("vote_id", 0));
    }

    @Test
    public void votesAndGiftsAddToTheCount() throws Exception {
        open(0);
        // Logged out, the free vote is refused by the backend's answer; the popup stays open after
        // a refusal, so it is dismissed by hand.
        vote(0, -1).dismiss();
        waitUntil(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));

        // Logged in on the details activity itself, so the next votes carry a session.
        TestApp.login(details);
        PopupWindow popup = vote(0, -1);
        waitUntil(() -> !popup.isShowing());
        // 41 votes plus the free vote gives 42.
        waitUntil(() -> cardTexts(0).get(1).equals("42票"));
        vote(0, -1).dismiss();
        // A second free vote by the same user is refused.
        waitUntil(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));

        // With zero cash the first paid gift is refused for lack of balance.
        backend.users.byMobile("13800000001").cash = BigDecimal.ZERO;
        vote(1, 0).dismiss();
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        backend.users.byMobile("13800000001").cash = new BigDecimal("5.00");
        // With 5.00 the gift succeeds: cash drops to 4.00, so the gift costs 1.00, and the player
        // from card 1 reaches 45 votes and moves to card 0 after the reload.
        PopupWindow gift = vote(1, 0);
        waitUntil(() -> !gift.isShowing());
        waitUntil(() -> cardTexts(0).get(1).equals("45票"));
        assertEquals("1号选手:李明", cardTexts(0).get(0));
        assertEquals(new BigDecimal("4.00"), backend.users.byMobile("13800000001").cash);
    }

    @Test
    public void shareAndThePlayerPage() throws Exception {
        open(0);
        card(0).findViewById(R.id.item_race_player_share).performClick();
        // Sharing through the chat app fails with a toast, since it is not installed in the test
        // environment.
        TestApp.dialogWith(R.id.lin_weixin).findViewById(R.id.lin_weixin).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        String token = TestApp.login(details);
        // The card's image opens the player's page, whose URL carries the contest id 1, the work
        // id 3 and the login token.
        card(0).findViewById(R.id.item_race_player_iv).performClick();
        PlayerDetailsWebViewActivity player = TestApp.next(PlayerDetailsWebViewActivity.class);
        assertEquals("https://h5.example/matchWorkDetail?matchID=1&workID=3&token=" + token,
                shadowOf((android.webkit.WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The page's back button finishes the activity.
        player.findViewById(R.id.lin_back).performClick();
        assertTrue(player.isFinishing());
    }
}
