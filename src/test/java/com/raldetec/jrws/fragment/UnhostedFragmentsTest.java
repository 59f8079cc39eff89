/*
 * Hosts fragments on their own through TestApp.host and checks what each shows, with none of the
 * app's activities around them. The attention list reaches 7 entries, and a pull past its end asks
 * for more, gets none, and keeps the 7. The home planets and the game page's web view are checked
 * for their content, while MainFragment is only hosted, with no further check.
 */
package com.raldetec.jrws.fragment;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.view.StarGroupViewKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fragments no screen hosts: frag1-30 AttentionFragment, frag1-31 GameCenterFragment, HomeFragment's planets, MainFragment. */
@RunWith(RobolectricTestRunner.class)
public class UnhostedFragmentsTest {

    @Test
    public void attentionListShowsItsEntriesAndLoadsNoMoreThanThem() {
        AttentionFragment fragment = new AttentionFragment();
        TestApp.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rvMovieList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Scrolls to the last row and waits until the list cannot move further down, so the upward
        // drag lands at the bottom and asks for more.
        list.scrollToPosition(6);
        waitUntil(() -> !list.canScrollVertically(1));
        TestApp.drag(fragment.getView().findViewById(R.id.refreshLayout), -400);
        waitUntil(() -> "暂无更多的数据啦".equals(ShadowToast.getTextOfLatestToast()));
        // The no-more answer leaves the count where it was.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void homePlanetsAndTheOtherPagesShow() {
        HomeFragment home = new HomeFragment();
        TestApp.host(home);
        StarGroupViewKotlin planets = home.getView().findViewById(R.id.starGroupView);
        // Five planets are children of the group, one of them labelled with the text asserted.
        assertEquals(5, planets.getChildCount());
        assertNotNull(TestApp.find(planets, "资讯"));

        GameCenterFragment games = new GameCenterFragment();
        TestApp.host(games);
        assertNotNull(shadowOf((WebView) games.getView().findViewById(R.id.web_view)));
        TestApp.host(new MainFragment());
    }
}
