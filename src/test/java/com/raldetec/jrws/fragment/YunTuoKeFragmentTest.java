/*
 * Opens HomeActivity on its 云拓客 tab with a fresh backend per test and waits for the tab's tiles to
 * be in place. One test taps each of six tiles twice in a row and expects exactly one launch of
 * the matching screen. The other logs in, stores an invite code and follows the floating button to
 * the tree web page. That page's URL carries the login token, and a tap on a link to another host
 * leaves that URL loaded.
 */
package com.raldetec.jrws.fragment;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.BaiDuMapActivity;
import com.raldetec.jrws.activity.CityWideActivity;
import com.raldetec.jrws.activity.ClassificationCollectionActivity;
import com.raldetec.jrws.activity.CollectionManagementActivity;
import com.raldetec.jrws.activity.MessageSendActivity;
import com.raldetec.jrws.activity.PlantingTreesWebViewActivity;
import com.raldetec.jrws.activity.RangeCollectionActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** frag1-14 the 云拓客 tab's tiles, frag1-15 its floating button (actPZ-03 the tree page). */
@RunWith(RobolectricTestRunner.class)
public class YunTuoKeFragmentTest {

    private BackendServer backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_yun_tuo_ke).performClick();
        // The tile is waited for, so tests start only once the tab's content is in the view tree.
        waitUntil(() -> home.findViewById(R.id.lin_quan_tu) != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eachTileOpensItsScreenAndADoubleTapOnlyOne() {
        // tiles and screens are paired by index: the tile at i must open the screen at i.
        int[] tiles = {R.id.lin_quan_tu, R.id.lin_fen_lei, R.id.lin_guan_li, R.id.lin_fan_wei, R.id.lin_tong_cheng, R.id.lin_qun_fa};
        Class<?>[] screens = {BaiDuMapActivity.class, ClassificationCollectionActivity.class, CollectionManagementActivity.class,
                RangeCollectionActivity.class, CityWideActivity.class, MessageSendActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Waits over 600 ms of wall time before each tile's pair of taps, so taps on different
            // tiles are never close together and only the two taps of one tile are; end is a fresh
            // local on each pass so the lambda can capture it.
            long end = System.currentTimeMillis() + 600;
            waitUntil(() -> System.currentTimeMillis() > end);
            home.findViewById(tiles[i]).performClick();
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), TestApp.started());
            // The second tap of the pair started nothing.
            assertEquals(null, TestApp.started());
        }
    }

    @Test
    public void floatingButtonOpensTheTreePageWithTheInviteCode() throws Exception {
        String token = TestApp.login(home);
        // The invite code is stored in preferences before the tap and must come out as the
        // invite_code extra.
        SharedPreferencesUtils.put(home, "invite_code", "100001");
        home.findViewById(R.id.float_drag_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlantingTreesWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100001", intent.getStringExtra("invite_code"));

        // The page is built from the started intent itself, so it sees the same extras.
        PlantingTreesWebViewActivity page = Robolectric.buildActivity(PlantingTreesWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://games.shop.example/plantTree?isApp=1&token=" + token, shadowOf(web).getLastLoadedUrl());
        // tapLink reports the link as handled, and the last loaded URL is still the tree page, so
        // the other host was not loaded.
        assertTrue(TestApp.tapLink(web, "https://elsewhere.example/"));
        assertEquals("https://games.shop.example/plantTree?isApp=1&token=" + token, shadowOf(web).getLastLoadedUrl());
    }
}
