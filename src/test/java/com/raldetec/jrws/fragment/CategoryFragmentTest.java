/*
 * Pages through the 小视频 channel of the news tab against a local backend and opens the player from
 * a cover. The channel's fragment is looked up by the tag FragmentPagerAdapter gives to position 3
 * of the tab pager, inside the fragment registered under the rb_information id. The first page
 * holds 10 videos, one pull-up loads 2 more for 12, and a further pull-up finds no more and shows
 * a toast.
 */
package com.raldetec.jrws.fragment;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.find;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.SmallVideoPlayActivity;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.home.HomeActivity;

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

/** frag1-12: the 小视频 channel of 资讯: the video grid, paging, and a cover opening the player. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void gridPagesAndOpensThePlayer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        find(home.findViewById(R.id.magic_indicator), "小视频").performClick();
        // The page fragment exists only once the pager has created position 3, so it is awaited
        // before its view is read.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_information)).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":3") != null);
        View page = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_information)).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_viewpager + ":3").getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);

        // The grid is scrolled until it cannot go further down before the drag, which then loads
        // the next page.
        grid.scrollToPosition(9);
        waitUntil(() -> !grid.canScrollVertically(1));
        drag(page.findViewById(R.id.refreshLayout), -400);
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        drag(page.findViewById(R.id.refreshLayout), -400);
        waitUntil(() -> "暂无更多的数据啦".equals(ShadowToast.getTextOfLatestToast()));

        // Position 10 is the first video of the second page. Its cover opens the player with that
        // position, the whole list of 12 and that item's picture.
        grid.scrollToPosition(10);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(10) != null);
        grid.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.image_video).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        List<RecommendModel.DataBean> videos = (List<RecommendModel.DataBean>) intent.getSerializableExtra("mList");
        assertEquals(12, videos.size());
        assertEquals(videos.get(10).getPic(), intent.getStringExtra("pic"));
    }
}
