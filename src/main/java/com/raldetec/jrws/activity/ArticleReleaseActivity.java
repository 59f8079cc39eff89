package com.raldetec.jrws.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.ArticleReleaseModel;

/**
 * The article-release web page (extra "url"). The page talks to the app through the
 * ArticleReleaseModel bridge: showHome opens the start screen, showIntent the release list.
 */
public class ArticleReleaseActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_article_release;
    }

    @Override
    protected void initView() {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.addJavascriptInterface(new ArticleReleaseModel(this), "ArticleReleaseModel");
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
