/*
 * Robolectric tests for the release list screen, run against a local backend that is started
 * before each test and stopped after it. setUp logs in before building the activity, so the screen
 * is created with the session already in place. The helpers work as a chain: tab switches the
 * ViewPager and waits until that fragment's list has rows, row scrolls to a position and waits for
 * its holder, open clicks a view and builds the activity that click started from its own intent,
 * and text reads a label on that screen. The tests cover the paged articles, a page load that
 * fails on the network, the videos and the ads, including the placeholder texts shown for empty
 * fields.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.texts;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.advertisinglist.AdvertisingListFragment;
import com.raldetec.jrws.fragment.articlelist.ArticleListFragment;
import com.raldetec.jrws.fragment.videolist.VideoListFragment;

import cn.jzvd.JzvdStd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/**
 * actPZ-12 my releases: frag2-01/02 the articles (paged) and actAD-15 an article, frag2-03/04 the
 * videos and actPZ-36 a video, frag2-05/06 the ads and actAD-14 an ad; with the fallbacks for
 * empty fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseListActivityTest {

    /**
     * Replaced in aNextPageLostToTheNetworkIsAskedForAgain when the server is restarted, so
     * tearDown stops whichever instance is current.
     */
    private BackendServer backend;
    private ReleaseListActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // Login comes after the backend is up and before setup() runs the activity lifecycle.
        TestApp.login(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ReleaseListActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Shows a tab and waits until its list holds rows. */
    private RecyclerView tab(int index, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.tab_viewpager)).setCurrentItem(index, false);
        // Right after setCurrentItem the fragment may not exist yet or may have no view, so the
        // test waits for an instance of the requested type that has a view before it looks up the
        // list.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        RecyclerView list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView().findViewById(R.id.recyclerView);
        // The adapter can be attached and filled after the view exists, so both a non-null adapter
        // and a non-zero count are awaited before the list is returned.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * RecyclerView only binds holders for positions that are laid out, so it scrolls first and
     * then waits for the holder at that adapter position before taking its itemView.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and opens the screen it started. */
    private <T extends android.app.Activity> T open(View view, Class<T> screen) {
        view.performClick();
        // Under Robolectric the click only records the start request; each call pops one intent
        // from the application's queue, so every open must match exactly one started activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so any extras the list put on it reach
        // the details screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theArticlesPageAndOpen() {
        RecyclerView list = tab(0, ArticleListFragment.class);
        // The first page holds 10 rows; the later count of 12 means the second page adds 2.
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> first = texts(row(list, 0));
        assertEquals("社区志愿服务走进养老院", first.get(0));
        assertEquals("待审核", first.get(1));
        assertEquals("审核成功", texts(row(list, 1)).get(1));
        assertEquals("审核失败", texts(row(list, 2)).get(1));

        row(list, 9);
        // The load-more is tested from the real end of the list: first the last row of page one is
        // shown, then the test waits until the list can no longer scroll down.
        waitUntil(() -> !list.canScrollVertically(1));
        // A drag of -400 pixels on the list's parent pulls past the end and asks for the next
        // page, which takes the count from 10 to 12.
        TestApp.drag((View) list.getParent(), -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        List<String> last = texts(row(list, 11));
        assertEquals("暂无标题", last.get(0));
        assertEquals("暂无审核进度", last.get(1));
        // A further drag at the end of all the data must show the no-more-data toast and leave the
        // count at 12.
        TestApp.drag((View) list.getParent(), -400);
        waitUntil(() -> "暂无更多的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        ArticleAuditDetailsActivity article = open(row(list, 0), ArticleAuditDetailsActivity.class);
        assertEquals("社区志愿服务走进养老院", text(article, R.id.tv_title_name));
        assertEquals("2026-11-28 10:00:00", text(article, R.id.tv_time));
        assertTrue(text(article, R.id.tv_content).contains("第1篇投稿的正文。"));
        // Position 10 is the first row of the second page; its empty body shows the placeholder
        // text.
        ArticleAuditDetailsActivity empty = open(row(list, 10), ArticleAuditDetailsActivity.class);
        assertEquals("暂无内容", text(empty, R.id.tv_content));
    }

    @Test
    public void aNextPageLostToTheNetworkIsAskedForAgain() throws Exception {
        RecyclerView list = tab(0, ArticleListFragment.class);
        row(list, 9);
        waitUntil(() -> !list.canScrollVertically(1));
        // The server is stopped only after the end of page one is reached, so the drag below is
        // the one whose request fails.
        backend.stop();
        // The toast count is taken first so the wait looks for a new toast, not one shown earlier
        // in the test.
        int toasts = ShadowToast.shownToastCount();
        TestApp.drag((View) list.getParent(), -400);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The restarted server is a new instance, so the session is set up again before the retry.
        backend = TestApp.startBackend();
        TestApp.login(RuntimeEnvironment.getApplication());
        TestApp.drag((View) list.getParent(), -400);
        // A second drag loads the page and reaches 12 rows, so the failed request did not count
        // that page as loaded.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theVideosOpenInThePlayer() {
        RecyclerView list = tab(1, VideoListFragment.class);
        // Tab index 1 is the video list, which holds 2 rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("清晨的江边", texts(row(list, 0)).get(0));

        // A video opens from its image view, not from the whole row, and the player's data source
        // carries the video's URL.
        VideoAuditDetailsActivity video = open(row(list, 0).findViewById(R.id.image_video), VideoAuditDetailsActivity.class);
        assertEquals("清晨的江边", text(video, R.id.tv_title_name));
        assertEquals("https://v.video.example/release/1.mp4",
                ((JzvdStd) video.findViewById(R.id.video_view)).jzDataSource.getCurrentUrl().toString());
        // The second video has no title and no time, so both labels show their placeholders.
        VideoAuditDetailsActivity untitled = open(row(list, 1).findViewById(R.id.image_video), VideoAuditDetailsActivity.class);
        assertEquals("暂无标题", text(untitled, R.id.tv_title_name));
        assertEquals("暂无时间", text(untitled, R.id.tv_time));
    }

    @Test
    public void theAdsOpenWithTheirCosts() {
        RecyclerView list = tab(2, AdvertisingListFragment.class);
        // The row texts come in the order title, audit state, time and address, which is what
        // indexes 0 to 3 check.
        List<String> first = texts(row(list, 0));
        assertEquals("新店开业全场八折", first.get(0));
        assertEquals("审核通过", first.get(1));
        assertEquals("url地址：https://shop.example/open", first.get(3));
        List<String> empty = texts(row(list, 1));
        assertEquals("暂无标题", empty.get(0));
        assertEquals("暂无审核进度", empty.get(1));
        assertEquals("暂无时间", empty.get(2));
        assertEquals("暂无地址", empty.get(3));

        AdvertisingDetailsActivity ad = open(row(list, 0), AdvertisingDetailsActivity.class);
        // The cost fields show the view count as an integer and the two amounts with two decimals.
        assertEquals("1000", text(ad, R.id.tv_advertising_pageviews));
        assertEquals("100.00", text(ad, R.id.tv_advertising_pageviews_amount));
        assertEquals("2.00", text(ad, R.id.tv_advertising_traffic_amount));
        AdvertisingDetailsActivity blank = open(row(list, 1), AdvertisingDetailsActivity.class);
        assertEquals("暂无", text(blank, R.id.tv_advertising_title));
    }
}
