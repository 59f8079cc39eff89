package com.raldetec.jrws.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.model.ArticleReleaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The article-release page: it loads its address and its bridge opens the start screen and the release list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReleaseActivityTest {

    @Test
    public void theBridgeOpensHomeAndTheReleaseList() {
        ArticleReleaseActivity activity = Robolectric.buildActivity(ArticleReleaseActivity.class,
                new Intent().putExtra("url", "https://h5.newsapp.example/articleRelease")).setup().get();
        WebView page = activity.findViewById(R.id.web_view);
        assertEquals("https://h5.newsapp.example/articleRelease", shadowOf(page).getLastLoadedUrl());
        ArticleReleaseModel bridge = (ArticleReleaseModel) shadowOf(page).getJavascriptInterface("ArticleReleaseModel");
        bridge.showHome();
        assertEquals(MainActivity.class.getName(), TestApp.started());
        bridge.showIntent();
        assertEquals(ReleaseListActivity.class.getName(), TestApp.started());
    }
}
