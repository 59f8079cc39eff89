/*
 * Tests the second news channel of the 资讯 tab inside HomeActivity, with a fresh backend per test.
 * setUp taps the channel's tab, waits for the pager to reach item 1, finds the channel's page
 * through the nested fragment managers and waits for the first rows. The list is paged: a drag up
 * at the bottom loads more and a drag down at the top refreshes, while count and row read the
 * list's size and bring a row into view. Further tests cover the banner's two pages, the row click
 * that needs a login, and the shortcut buttons.
 */
package com.raldetec.jrws.fragment.information;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.find;
import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.BannerWebViewActivity;
import com.raldetec.jrws.activity.InformationWebViewActivity;
import com.raldetec.jrws.activity.TravelActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.view.web_shop;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** frag1-08..10: a news channel (社会, the second tab of 资讯): its list, banner, rows and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    private BackendServer backend;
    private HomeActivity home;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        find(home.findViewById(R.id.magic_indicator), "社会").performClick();
        ViewPager channels = home.findViewById(R.id.tab_viewpager);
        waitUntil(() -> channels.getCurrentItem() == 1);
        // The outer fragment is tagged with the rb_information id as text; the channel pages carry
        // the tag FragmentPagerAdapter gives them, android:switcher:<pager id>:<position>, here
        // position 1.
        page = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_information)).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":1").getView();
        list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> count() > 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private int count() {
        // Zero until an adapter is attached, so waits can poll it before the first load ends.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private View row(int position) {
        // Scrolling does not lay out at once, so the holder is polled until the row at that
        // position is bound.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listLoadsMoreWithAnAdSlotEveryEighthRow() {
        assertEquals(10, count());
        // Position 1 is an ordinary row of type 1, while position 8 is the ad slot of type 0.
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(0, list.getAdapter().getItemViewType(8));
        View slot = row(8).findViewById(R.id.express_container);
        row(9);
        // The slot's container must end up hidden once the list has moved on to row 9.
        waitUntil(() -> slot.getVisibility() == View.GONE);

        View refresh = page.findViewById(R.id.refreshLayout);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(refresh, -400);
        // One load-more adds two rows, from 10 to 12; the next one finds nothing more.
        waitUntil(() -> count() == 12);
        drag(refresh, -400);
        waitUntil(() -> "暂无更多的数据啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLoadMoreAtTheEndWhileARefreshIsAwaitedLeavesTheRefreshedList() {
        View refresh = page.findViewById(R.id.refreshLayout);
        row(9);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(refresh, -400);
        waitUntil(() -> count() == 12);
        // The whole block holds the backend's monitor; the test expects the pull-down refresh to
        // stay unanswered while it is held, the load-more at the end to finish inside with the
        // no-more message, and the list to settle at the refreshed 10 rows, not 12, once it is
        // released.
        synchronized (backend) {
            list.scrollToPosition(0);
            waitUntil(() -> !list.canScrollVertically(-1));
            drag(refresh, 400);
            // Advances the main looper by 1.1 s so work posted during the pull runs before the
            // list is moved again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            list.scrollToPosition(11);
            waitUntil(() -> !list.canScrollVertically(1));
            drag(refresh, -400);
            waitUntil(() -> "暂无更多的数据啦".equals(ShadowToast.getTextOfLatestToast()));
        }
        waitUntil(() -> count() == 10);
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() {
        View refresh = page.findViewById(R.id.refreshLayout);
        row(9);
        waitUntil(() -> !list.canScrollVertically(1));
        // TestApp drops one load-more reply and pulls again, so the second attempt must still add
        // the two rows.
        TestApp.loseALoadMoreThenPullAgain(refresh, backend);
        waitUntil(() -> count() == 12);
    }

    @Test
    public void bannerOpensItsLinkButNotAnEmptyOne() {
        ViewPager pages = null;
        ViewGroup banner = page.findViewById(R.id.home_banner);
        // The banner's ViewPager is one of its children; if none is found pages stays null and the
        // next line throws.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        assertEquals(2, pages.getAdapter().getCount());
        // The first page has a link and opens it in BannerWebViewActivity; the second has an empty
        // link and must open nothing.
        pages.getChildAt(0).performClick();
        // The launch is read from the application's shadow rather than from the home activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example/topic/volunteer", intent.getStringExtra("url"));
        pages.getChildAt(1).performClick();
        assertNull(started());
    }

    @Test
    public void rowOpensTheArticleOnlyWhenLoggedIn() throws Exception {
        row(0).findViewById(R.id.lin_child).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Without a login the row sends the user to MainActivity with the login message.
        assertEquals(MainActivity.class.getName(), started());

        TestApp.login(home);
        row(0).findViewById(R.id.lin_child).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformationWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The article screen gets the row's headline as its title extra.
        assertEquals(((android.widget.TextView) row(0).findViewById(R.id.tv_headline)).getText().toString(), intent.getStringExtra("title"));
    }

    @Test
    public void shortcutsOpenTheirPages() throws Exception {
        page.findViewById(R.id.main_tab_chuxing).performClick();
        // The travel shortcut needs a login, while the shop shortcut below opens without one.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());

        page.findViewById(R.id.main_tab_shangcheng).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(web_shop.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://shop.example", intent.getStringExtra("link"));

        String token = TestApp.login(home);
        page.findViewById(R.id.main_tab_zixun).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The course link carries the saved token as a query parameter.
        assertEquals("https://h5.example/allcourse?token=" + token, intent.getStringExtra("link"));
        page.findViewById(R.id.main_tab_chuxing).performClick();
        assertEquals(TravelActivity.class.getName(), started());

        page.findViewById(R.id.main_tab_shipin).performClick();
        // The video shortcut starts no screen; it moves the channel pager to item 3.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.tab_viewpager)).getCurrentItem());
    }
}
