/*
 * Shows one web page inside the app, loaded from the intent extra "url", with a back button that
 * closes the screen. initView enables JavaScript and DOM storage, keeps links in the same WebView,
 * then loads the page. There is no presenter, and the only click handled is lin_back.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;

/**
 * The page of a banner's link (extra "url"), opened from the news banners.
 */
public class BannerWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by the matching _ViewBinding before initView runs.
     */
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.lin_back)
    LinearLayout lin_back;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_banner_web_view;
    }

    @Override
    protected void initView() {
        lin_back.setOnClickListener(this);
        // JavaScript and DOM storage are turned on so scripted pages and pages using localStorage
        // work.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links the page follows load in this WebView instead of
        // opening an external browser.
        web_view.setWebViewClient(new WebViewClient());
        // The URL comes straight from the caller's intent; the page is loaded after all settings
        // so they apply to it.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so any other id is ignored.
        if (v.getId() == R.id.lin_back) {
            finish();
        }
    }
}
