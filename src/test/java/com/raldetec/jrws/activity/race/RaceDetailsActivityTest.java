/*
 * Opens a contest's details screen against a local backend and checks its tab fragments, its back
 * row, the share sheet and the rule page of the 活动简介 tab. The showing fragment is found by
 * scanning the fragment manager for the first visible one, and tabs are tapped through the parent
 * of their title view. Contest 0 shows players and contest 3 shows members. The rule-page test
 * drives the WebView client and the JavaScript bridge by hand and checks the resulting height.
 */
package com.raldetec.jrws.activity.race;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.race.RaceIntroductionFragment;
import com.raldetec.jrws.fragment.race.RaceMemberFragment;
import com.raldetec.jrws.fragment.race.RacePlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import backend.BackendServer;

/** actEO-30, 31, frag2-32: a contest's page: its tabs, back, share, and the 活动简介 rule page. */
@RunWith(RobolectricTestRunner.class)
public class RaceDetailsActivityTest {

    private BackendServer backend;
    private RaceDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the first visible fragment of the screen, or null while none is visible, so
     * waitUntil can keep polling it.
     */
    private Fragment shown() {
        return details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible()).findFirst().orElse(null);
    }

    /**
     * Finds the view whose text is the title and clicks its parent view rather than the text
     * itself.
     */
    private void tab(String title) {
        ((View) TestApp.find(details.findViewById(R.id.enhance_tab_layout), title).getParent()).performClick();
    }

    @Test
    public void tabsShowPlayersOrMembersAndTheRules() {
        details = TestApp.openContest(0);
        waitUntil(() -> shown() instanceof RacePlayerFragment);
        // The second text inside showLayout is the screen title.
        assertEquals("赛事详情", TestApp.texts(details.findViewById(R.id.showLayout)).get(1));
        tab("活动简介");
        waitUntil(() -> shown() instanceof RaceIntroductionFragment);
        tab("参赛选手");
        waitUntil(() -> shown() instanceof RacePlayerFragment);
        details.findViewById(R.id.ll_back).performClick();
        assertTrue(details.isFinishing());

        // Contest 3 has members, so its tab reads 参加成员.
        details = TestApp.openContest(3);
        waitUntil(() -> shown() instanceof RaceMemberFragment);
        assertTrue(TestApp.texts(details.findViewById(R.id.enhance_tab_layout)).contains("参加成员"));
    }

    @Test
    public void backAtOnceLeavesNoRefreshBehind() {
        for (int position : new int[] {0, 3}) { // a contest of players, then one of members
            TestApp.tapContest(position);
            // Builds the screen from the intent the tap started, goes back at once and destroys it
            // before the delayed refresh comes due.
            ActivityController<RaceDetailsActivity> opened = Robolectric.buildActivity(RaceDetailsActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            opened.get().findViewById(R.id.ll_back).performClick();
            assertTrue(opened.get().isFinishing());
            opened.pause().stop().destroy();
            TestApp.settle(); // the refresh queued 1000 ms after the resume comes due
        }
    }

    @Test
    public void shareOpensTheSheetAndNeedsWeChat() {
        details = TestApp.openContest(0);
        details.findViewById(R.id.iv_share).performClick();
        TestApp.dialogWith(R.id.lin_weixin).findViewById(R.id.lin_weixin).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulePageIsLoadedAndResizedByItsBridge() throws Exception {
        details = TestApp.openContest(0);
        tab("活动简介");
        waitUntil(() -> shown() instanceof RaceIntroductionFragment && shown().getView() != null);
        WebView web = shown().getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        waitUntil(() -> shadow.getLastLoadDataWithBaseURL() != null);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("每位用户每个作品可免费投一票"));

        // Finishing the page makes the client load a javascript: URL that passes the body height
        // to the dtvobj bridge.
        shadow.getWebViewClient().onPageFinished(web, null);
        assertEquals("javascript:window.dtvobj.resize($(document.body).height())", shadow.getLastLoadedUrl());

        // The bridge method is called by reflection, as the page would call it. "300.7" becomes
        // 300 before scaling, so with a density of 1 the height is 300 + 5 = 305 pixels.
        Object bridge = shadow.getJavascriptInterface("dtvobj");
        Method resize = bridge.getClass().getMethod("resize", String.class);
        resize.setAccessible(true);
        resize.invoke(bridge, "300.7");
        float density = details.getResources().getDisplayMetrics().density;
        waitUntil(() -> web.getLayoutParams().height == (int) (300 * density) + 5);
    }
}
