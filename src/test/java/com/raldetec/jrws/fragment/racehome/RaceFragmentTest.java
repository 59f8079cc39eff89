/*
 * Tests the contest list on the 活动 tab of HomeActivity against a test backend that each test
 * starts and stops. setUp opens the home screen, taps the race tab, and waits for the fragment's
 * search field and then the first page of contests. It keeps the fragment's view and list in
 * fields that count, row and search read from. The tests cover paging and refresh, search, and
 * opening a contest's details page.
 */
package com.raldetec.jrws.fragment.racehome;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** frag2-18, 19: the 活动 tab of the main screen: the contest list, its search, and a contest's page. */
@RunWith(RobolectricTestRunner.class)
public class RaceFragmentTest {

    private BackendServer backend;
    private View page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_race).performClick();
        // The search field only exists once the race fragment's view is inflated, so this wait
        // comes before the fragment lookup; otherwise the fragment could still have no view.
        waitUntil(() -> home.findViewById(R.id.et_content) != null);
        // Picks the fragment by its type among the activity's top-level fragments; get() throws if
        // no RaceFragment is attached.
        page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RaceFragment).findFirst().get().getView();
        list = page.findViewById(R.id.recyclerView);
        // Every test starts with the first page already loaded.
        waitUntil(() -> count() > 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private int count() {
        // The adapter stays null until the first response is bound, and that case counts as zero
        // rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private List<String> row(int position) {
        // RecyclerView only binds rows near the visible area, and findViewHolderForAdapterPosition
        // gives null for unbound positions, so the row is scrolled into view and awaited first.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return TestApp.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types a search and taps 搜索 (a touch down and up, as a finger gives), which takes the focus and runs it. */
    private void search(String text) {
        EditText field = page.findViewById(R.id.et_content);
        field.requestFocus();
        field.setText(text);
        View label = TestApp.find(page, "搜索");
        // Both events share the down time t and the up event comes 50 ms later, at (5, 5) in the
        // label's own coordinates, so the pair reads as one short tap.
        long t = SystemClock.uptimeMillis();
        label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void contestsLoadPageByPageWithTheirStatus() {
        assertEquals(10, count());
        // The texts of a row come in the order status, title, label, sign-up count, date range.
        assertEquals(List.of("进行中", "校园才艺大赛：唱歌、舞蹈、乐器，展示你的才艺", "报名人数：", "11", "2024-06-01~2030-12-31"), row(0));
        assertEquals("已结束", row(1).get(0));
        assertEquals("预热中", row(2).get(0));

        // The refresh layout only loads more when the list is scrolled to its end, which is why
        // the scroll and the wait come before the upward drag.
        View refresh = page.findViewById(R.id.refreshLayout);
        list.scrollToPosition(count() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        drag(refresh, -400);
        // The second page holds a single contest, so the count goes from 10 to 11.
        waitUntil(() -> count() == 11);
        assertEquals("书法大赛", row(10).get(1));
        drag(refresh, -400);
        // A third page has nothing, so the fragment shows the toast and keeps the 11 rows.
        waitUntil(() -> "暂无更多的数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count());

        list.scrollToPosition(0);
        waitUntil(() -> !list.canScrollVertically(-1));
        // Pulling down from the top reloads the first page and drops the extra row, leaving 10.
        drag(refresh, 400);
        waitUntil(() -> count() == 10);
    }

    @Test
    public void searchFindsContestsAndTheHintCountsAsEmpty() {
        search("大赛");
        // "大赛" matches six contests.
        waitUntil(() -> count() == 6);
        assertEquals("春季摄影大赛", row(1).get(1));

        search("没有这个活动");
        // A search with no match empties the list rather than keeping the earlier rows.
        waitUntil(() -> count() == 0);

        search("输入赛事名称");
        // Searching for the field's own hint text acts like an empty search and brings back the
        // full first page of 10.
        waitUntil(() -> count() == 10);
    }

    @Test
    public void contestOpensItsPage() {
        assertEquals("商会会员交流会", row(3).get(1));
        // The tap goes to the row's image view, and row 3 must already be bound by the row call
        // above.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_icon).performClick();
        RaceDetailsActivity details = TestApp.next(RaceDetailsActivity.class);
        // Row 3 carries vote_id 4, so position and id differ by one here.
        assertEquals(4, details.getIntent().getIntExtra("vote_id", 0));
        assertEquals("5", details.getIntent().getStringExtra("type"));
        assertTrue(TestApp.texts(details.findViewById(R.id.showLayout)).contains("参加成员"));
    }
}
