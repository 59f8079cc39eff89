/*
 * Hosts a WebView that loads link_url with JavaScript and DOM storage enabled and shows a progress
 * dialog while pages load. initView runs initWebView once, which sets up the settings, starts the
 * load and installs the clients that handle navigation and page events.
 */
package com.raldetec.jrws.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.utils.NetProgressBar;

public class GameCenterFragment extends BaseOtherFragment {


    @BindView(R.id.web_view)
    WebView web_view;
    private String link_url;

    public static GameCenterFragment newInstance() {
        GameCenterFragment fragment = new GameCenterFragment();
        return fragment;
    }
    @Override
    protected int getResourceId() {
        return R.layout.fragment_game_center;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        initWebView();
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    private void initWebView() {
        //设置支持JS
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        //设置缓存,提升加载速度
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.loadUrl(link_url);

        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Sends every in-page navigation to link_url and returns true so the WebView does not load
        // the requested address itself.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(link_url);
                return true;
            }
        });
        // Opens the NetProgressBar dialog when a page starts loading and cancels it when the page
        // finishes.
        web_view.setWebViewClient(new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            NetProgressBar.showProgressDialog(web_view.getContext());
        }
        @Override
        public void onPageFinished(WebView view, String url) {
                NetProgressBar.cancelProgressDialog();
        }
    });
    }
}
