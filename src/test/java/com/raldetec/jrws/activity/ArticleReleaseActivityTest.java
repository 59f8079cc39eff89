/*
 * Opens the article release screen through the release list and checks that its WebView loads the
 * H5 URL with the login token appended, and that the JavaScript bridge registered as
 * "ArticleReleaseModel" starts the main screen and then the release list.
 */
package com.raldetec.jrws.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.model.ArticleReleaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The article-release page, from 我的 → 我的发布 → 发布 → 文章: it loads the H5 page with the
 * user's token and its bridge opens the start screen and the release list.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleReleaseActivityTest {

    @Test
    public void theBridgeOpensHomeAndTheReleaseList() throws Exception {
        BackendServer backend = TestApp.startBackend();
        String token = TestApp.login(RuntimeEnvironment.getApplication());
        ArticleReleaseActivity activity = TestApp.publish(TestApp.releaseList(), "文章", ArticleReleaseActivity.class);
        // The backend is stopped right after the screen opens; the rest of the test runs with no
        // server.
        backend.stop();
        WebView page = activity.findViewById(R.id.web_view);
        assertEquals("https://h5.newsapp.example/articleRelease?token=" + token, shadowOf(page).getLastLoadedUrl());
        // The bridge object is fetched from the shadow WebView by its registered name and called
        // directly, as page script would call it.
        ArticleReleaseModel bridge = (ArticleReleaseModel) shadowOf(page).getJavascriptInterface("ArticleReleaseModel");
        bridge.showHome();
        assertEquals(MainActivity.class.getName(), TestApp.started());
        bridge.showIntent();
        assertEquals(ReleaseListActivity.class.getName(), TestApp.started());
    }
}
