/*
 * Tests the headline channel, the first child page of the 资讯 tab in HomeActivity, against a test
 * backend started and stopped around each test. open builds a HomeActivity, and open(HomeActivity)
 * finds the TouTiaoFragment among the child fragments of the tab's fragment (tagged with the radio
 * button's id as a string). It waits for that fragment's view and first rows, and stores home,
 * page and list for the helpers count, row and firstRowOfType. The tests cover paging and refresh,
 * a failed load-more, the banner, login-gated taps on news and ad rows, the shortcut buttons, and
 * the finish event.
 */
package com.raldetec.jrws.fragment.toutiao;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.AdvertisingActivity;
import com.raldetec.jrws.activity.BannerWebViewActivity;
import com.raldetec.jrws.activity.InformationWebViewActivity;
import com.raldetec.jrws.activity.TravelActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.view.web_shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The headline channel, the first page of HomeActivity's 资讯 tab (frag2-33..38). */
@RunWith(RobolectricTestRunner.class)
public class TouTiaoFragmentTest {

    private BackendServer backend;
    private HomeActivity home;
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

    private void open() {
        open(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    /** Waits for the shown headline page of HomeActivity and its list. */
    private void open(HomeActivity activity) {
        home = activity;
        // The channel pages are created after the activity's setup, so the fragment must be
        // awaited until it exists and has a view.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_information)).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TouTiaoFragment && f.getView() != null));
        // The lookup runs again on every open, because a rebuilt page is a new fragment instance
        // with a new view and list.
        page = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_information)).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TouTiaoFragment).findFirst().get().getView();
        list = page.findViewById(R.id.recyclerView);
        // Some rows must be bound before any test reads them.
        waitUntil(() -> count() > 0);
    }

    private int count() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The shown row at an adapter position (scrolled to). */
    private View row(int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only loaded rows are scanned, and the lookup fails with an AssertionError when no loaded row
     * has the type.
     */
    private int firstRowOfType(int type) {
        for (int i = 0; i < count(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void headlinesLoadPageByPageAndRefresh() {
        open();
        assertEquals(10, count());
        assertTrue(TestApp.texts(row(0)).contains("市区新增三条公交线路 下月起试运行"));

        View refresh = page.findViewById(R.id.refreshLayout);
        list.scrollToPosition(count() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(refresh, -400);
        // The second page adds two headlines, so the count becomes 12.
        waitUntil(() -> count() == 12);
        drag(refresh, -400);
        // The empty third page leaves the count at 12 and shows this toast, whose wording differs
        // from the contest list's.
        waitUntil(() -> "暂无更多的数据啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count());

        list.scrollToPosition(0);
        waitUntil(() -> !list.canScrollVertically(-1));
        // Pulling down at the top reloads only the first page, so the count returns to 10.
        drag(refresh, 400);
        waitUntil(() -> count() == 10);
    }

    /** A load-more that cannot reach the server is told, and the next one asks for that page again. */
    @Test
    public void aFailedLoadMoreIsToldAndAskedAgain() {
        open();
        // Pending work is settled first so that the failure only meets the load-more.
        TestApp.settle();
        View refresh = page.findViewById(R.id.refreshLayout);
        list.scrollToPosition(count() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        TestApp.loseALoadMoreThenPullAgain(refresh, backend);
        // The retried request gets the second page, giving the same 12 rows a load-more that never
        // failed would give.
        waitUntil(() -> count() == 12);
    }

    /** The banner shows on the first load, and again after its page is rebuilt on a round trip to a far channel. */
    @Test
    public void bannerOpensItsLink() {
        open();
        // The next channel's first page is still loading: let it arrive before its page is dropped.
        TestApp.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_banner).getVisibility());

        ViewPager channels = home.findViewById(R.id.tab_viewpager);
        // Jumping to channel 3 without animation moves outside the pager's default offscreen limit
        // of one page on each side, so page 0 is dropped; coming back rebuilds it, and open(home)
        // finds the new instance.
        channels.setCurrentItem(3, false);
        TestApp.settle();
        channels.setCurrentItem(0, false);
        open(home);
        View banner = page.findViewById(R.id.home_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Only the banner's direct children are searched for its pager.
        ViewPager pages = findPager((ViewGroup) banner);
        // The banner holds three pages.
        assertEquals(3, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BannerWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example/topic/summer", intent.getStringExtra("url"));
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    @Test
    public void newsRowOpensTheArticleOnlyWhenLoggedIn() throws Exception {
        open();
        row(0).findViewById(R.id.lin_child).performClick();
        // Logged out, the tap gives the toast and starts MainActivity instead of the article.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());

        // The token that login returns is expected unchanged in the article intent.
        String token = TestApp.login(home);
        row(0).findViewById(R.id.lin_child).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformationWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The id travels as a string.
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("市区新增三条公交线路 下月起试运行", intent.getStringExtra("title"));
        assertEquals(token, intent.getStringExtra("token"));
    }

    @Test
    public void adRowIsCountedAndOpensTheAd() throws Exception {
        open();
        // View type 0 marks the ad row.
        int ad = firstRowOfType(0);
        row(ad).findViewById(R.id.image_advertisement).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());

        TestApp.login(home);
        row(ad).findViewById(R.id.image_advertisement).performClick();
        // Opening the ad does not start the activity during the click, so the started intent is
        // polled for.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://ads.example/summer-sale", intent.getStringExtra("link"));
    }

    @Test
    public void shortcutsOpenTheirPages() throws Exception {
        open();
        // This shortcut opens web_shop without a login check.
        page.findViewById(R.id.main_tab_wulianwang).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(web_shop.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://devices.example", intent.getStringExtra("link"));

        String token = TestApp.login(home);
        page.findViewById(R.id.main_tab_zixun).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After login the shortcut's link carries the session token as a query parameter.
        assertEquals("https://web.app.example/allcourse?token=" + token, intent.getStringExtra("link"));

        page.findViewById(R.id.main_tab_chuxing).performClick();
        assertEquals(TravelActivity.class.getName(), started());

        // This shortcut starts no activity and moves the channel pager to channel 3 instead.
        page.findViewById(R.id.main_tab_shipin).performClick();
        ViewPager channels = home.findViewById(R.id.tab_viewpager);
        assertEquals(3, channels.getCurrentItem());
    }

    @Test
    public void travelNeedsLogin() {
        open();
        page.findViewById(R.id.main_tab_chuxing).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void afterTheFinishEventTheListStaysAsItIs() {
        open();
        list.scrollToPosition(count() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        // Only the last argument of the event is non-empty.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "", "", "", "finish"));
        drag(page.findViewById(R.id.refreshLayout), -400);
        TestApp.settle();
        // After the event, a pull up at the end of the list adds nothing, so the first page of 10
        // stays.
        assertEquals(10, count());
    }
}
