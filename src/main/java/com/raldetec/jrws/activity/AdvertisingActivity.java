/*
 * Shows a full-screen web page whose address comes from the launching intent's "link" extra.
 * initView first lays content out behind a transparent status bar, then reads the link and sets up
 * and loads the WebView. A progress dialog is shown while each page loads.
 */
package com.raldetec.jrws.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.NetProgressBar;

public class AdvertisingActivity extends BaseActivity{
    @BindView(R.id.web_view)
    WebView web_view;
    private String link_url;
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_advertising;
    }

    @Override
    protected void initView() {
        ScreenUtil();
        // Requires the intent to carry extras. The "link" string is stored so the web view setup
        // can load it.
        link_url=getIntent().getExtras().getString("link");
        initWebView();
    }

    private void ScreenUtil() {
        // Below API 21 this does nothing, since setStatusBarColor only exists from that level.
        // From API 21 the layout flags let content extend under the status bar while keeping
        // insets stable.
        if(Build.VERSION.SDK_INT>=21){
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initWebView() {
        // JavaScript and DOM storage are enabled so pages that depend on scripts and local storage
        // can render.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        //设置开启DOM的存储
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.loadUrl(link_url);
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode scale a page laid out for a wide viewport down to fit
        // the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(link_url);
                return true;
            }
        });

        // The page start and page finish callbacks open and close the shared progress dialog, so a
        // dialog covers each page load in this view.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载求请开始
                NetProgressBar.showProgressDialog(web_view.getContext());
            }
            //当加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                NetProgressBar.cancelProgressDialog();
            }
        });
    }
}
