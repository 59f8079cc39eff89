/*
 * Opens each web-view screen of the news tab directly from an intent and checks the URL its
 * WebView last loaded, using Robolectric's ShadowWebView, which records loads without fetching
 * anything. The ad and banner pages load the link passed as an extra, and the shop page hands the
 * back key to its page history first. The travel screen passes a mode number to the booking page,
 * whose URL comes from the backend, so those loads are awaited.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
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

/** The web pages of the news tab: actAD-13 ads, actPZ-44 web_shop, the banner page, actPZ-25 travel. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds and sets up the screen with one string extra, so each test can name the extra key its
     * screen reads.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the last URL recorded by the shadow of the screen's web_view.
     */
    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void adAndBannerPagesLoadTheirLinks() {
        assertEquals("https://ads.example/summer-sale", loaded(open(AdvertisingActivity.class, "link", "https://ads.example/summer-sale")));
        BannerWebViewActivity banner = open(BannerWebViewActivity.class, "url", "https://news.example/topic/bus");
        assertEquals("https://news.example/topic/bus", loaded(banner));
        banner.findViewById(R.id.lin_back).performClick();
        assertTrue(banner.isFinishing());
    }

    @Test
    public void shopPageGoesBackThroughItsHistoryFirst() {
        web_shop shop = open(web_shop.class, "link", "http://store.example");
        WebView page = shop.findViewById(R.id.web_view);
        assertEquals("http://store.example", shadowOf(page).getLastLoadedUrl());
        // Marks the page as having history, so the back key must call goBack exactly once and
        // leave the screen open.
        shadowOf(page).setCanGoBack(true);
        shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(!shop.isFinishing());
    }

    @Test
    public void travelOpensTheBookingPageOfTheChosenMode() {
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        // The train button starts the booking screen with type 2, and that intent is then used to
        // build the screen, whose URL arrives from the server.
        travel.findViewById(R.id.train).performClick();
        Intent intent = shadowOf(travel).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", -1));
        TravelWebViewActivity booking = Robolectric.buildActivity(TravelWebViewActivity.class, intent).setup().get();
        waitUntil(() -> "https://trip.example/train".equals(loaded(booking)));

        // The plane button's intent gets its own booking screen, which must load the plane page
        // instead.
        travel.findViewById(R.id.plane).performClick();
        intent = shadowOf(travel).getNextStartedActivity();
        TravelWebViewActivity plane = Robolectric.buildActivity(TravelWebViewActivity.class, intent).setup().get();
        waitUntil(() -> "https://trip.example/plane".equals(loaded(plane)));
    }

    @Test
    public void anUnknownTravelModeShowsTheServerMessage() {
        // A type with no matching mode shows the server's error message as a toast instead of
        // loading a page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelWebViewActivity.class).putExtra("type", 9);
        Robolectric.buildActivity(TravelWebViewActivity.class, intent).setup();
        waitUntil(() -> "出行方式不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
