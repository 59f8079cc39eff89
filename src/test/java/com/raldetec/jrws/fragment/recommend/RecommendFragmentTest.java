/*
 * Tests RecommendFragment on its own, hosted through TestApp.host with a test backend started and
 * stopped around each test. The fragment loads a first page of 10 videos, a pull up at the end
 * adds the second page for 12, and tapping a cover starts SmallVideoPlayActivity with the tapped
 * position and the page reached.
 */
package com.raldetec.jrws.fragment.recommend;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.SmallVideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** frag2-07/08: the recommended videos (no screen hosts them): pages add up, a cover opens the player. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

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
    public void showsOnePageAndOpensThePlayer() {
        RecommendFragment fragment = new RecommendFragment();
        TestApp.host(fragment);
        View page = fragment.getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        // Each cell shows at least two texts.
        assertTrue(TestApp.texts(first).size() >= 2);

        grid.scrollToPosition(9);
        // Load-more only fires at the end of the grid, so the scroll has to settle before the
        // drag.
        waitUntil(() -> !grid.canScrollVertically(1));
        drag(page.findViewById(R.id.refreshLayout), -400);
        // The second page adds two videos.
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);

        waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_video).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        // currentPage is 2 because the second page has been loaded before the tap.
        assertEquals(2, intent.getIntExtra("currentPage", -1));
    }
}
