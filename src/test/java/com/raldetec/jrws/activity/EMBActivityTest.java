/*
 * Seeds 11 EMB records by liking 11 articles through the service, then opens the EMB screen with
 * the balance extra. The test then checks paging: the first page shows 10 rows, and a pull-up
 * loads the 11th. A second pull-up says there is no more data, and a pull-down refreshes the list
 * back to the first page.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.drag;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** actEO-01 the EMB records, page by page, with refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class EMBActivityTest {

    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void recordsLoadPageByPageUntilTheLast() throws Exception {
        TestApp.login(context);
        // Each article like earns 1 EMB and writes an EMB record.
        for (int id = 1; id <= 11; id++) {
            ServiceFactory.getService(context).getLikeArticle(Map.of("article_id", String.valueOf(id))).execute();
        }
        // As MyFragment's EMB tile sends it.
        Intent intent = new Intent(context, EMBActivity.class).putExtra("emb", "11.00");
        EMBActivity activity = Robolectric.buildActivity(EMBActivity.class, intent).setup().get();
        assertEquals("11.00", ((TextView) activity.findViewById(R.id.tv_emb)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 11 records.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("点赞文章", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read)).getText().toString());
        assertEquals("+1.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_integral)).getText().toString());

        View refresh = activity.findViewById(R.id.refreshLayout);
        list.scrollToPosition(9);
        // The list must sit at its bottom, or the upward drag would only scroll it instead of
        // loading more.
        waitUntil(() -> !list.canScrollVertically(1));
        // A negative drag pulls up, which loads the next page and adds the single remaining
        // record.
        drag(refresh, -400);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // The last row must be laid out before the next pull-up, which then finds no page after
        // it.
        waitUntil(() -> list.findViewHolderForAdapterPosition(10) != null);
        drag(refresh, -400);
        waitUntil(() -> "暂无更多的数据啦".equals(ShadowToast.getTextOfLatestToast()));

        list.scrollToPosition(0);
        waitUntil(() -> !list.canScrollVertically(-1));
        // A positive drag pulls down from the top. This reloads the first page and takes the count
        // back from 11 to 10.
        drag(refresh, 400);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }
}
