/*
 * Bridges JavaScript in a WebView to native navigation: each @JavascriptInterface method builds an
 * explicit Intent from the held activity and starts a screen, either the main screen or the
 * release list.
 */
package com.raldetec.jrws.model;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.activity.ArticleReleaseActivity;
import com.raldetec.jrws.activity.ReleaseListActivity;

/**
 * describe:文章详情js交互
 */
public class ArticleReleaseModel {
    /**
     * Serves both as the Intent's context and as the object that calls startActivity; it is set
     * once in the constructor.
     */
    private ArticleReleaseActivity articleReleaseActivity;//文章详情

    /**
     * 带参构造方法
     */
    public ArticleReleaseModel(ArticleReleaseActivity articleReleaseActivity){
        this.articleReleaseActivity = articleReleaseActivity;
    }


    /**
     * 跳转到首页
     */
    @JavascriptInterface
    public void showHome(){
        Intent intent = new Intent(articleReleaseActivity, MainActivity.class);
        articleReleaseActivity.startActivity(intent);
    }


    /**
     * 跳转到我的广告列表
     */
    @JavascriptInterface
    public void showIntent(){
        Intent intent = new Intent(articleReleaseActivity, ReleaseListActivity.class);
        articleReleaseActivity.startActivity(intent);
    }

}
