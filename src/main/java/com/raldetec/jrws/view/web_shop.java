/*
 * Activity that opens the URL passed in the "link" intent extra inside a WebView. The WebView runs
 * with JavaScript and DOM storage on, a wide viewport and overview mode. The WebViewClient set
 * last shows a NetProgressBar dialog when a page starts and cancels it when the page finishes. The
 * back key walks the WebView history before falling back to the normal activity behaviour.
 */
package com.raldetec.jrws.view;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.NetProgressBar;

public class web_shop extends BaseActivity {

    @Override
    protected int getActivityLayoutID() {
        // The layout must contain a view with id web_view for the bound field below.
        return R.layout.activity_web_shop;
    }

    @BindView(R.id.web_view)
    WebView web_view;

    private String link_url;

    @Override
    protected void initView() {
        // getExtras() returns null when the intent carries no extras, so the starting intent must
        // include a "link" string.
        link_url = getIntent().getExtras().getString("link");
        initWebView();
    }

    private void initWebView() {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setDomStorageEnabled(true);

        web_view.loadUrl(link_url);

        //支持javascript
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 支持宽视口
        webSettings.setUseWideViewPort(true);
        // 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);

        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(link_url);// 在当前的webview里重新加载初始链接，不跳到浏览器
                return true;
            }
        });

        //加载进度提示   显示一个等待的动画，当网页逐渐加载完毕的时候，让WebView显示出来，等待的动画慢慢的消失
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载网页时要做的事：显示一个等待的动画
                NetProgressBar.showProgressDialog(web_view.getContext());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened in onPageStarted.
                NetProgressBar.cancelProgressDialog();
            }
        });
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while history exists; on the first page it falls through to super,
        // which normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {  //点击回退按钮不会退出Activity，会返回Webview的上一页面，直到Webview的第一个页面
            web_view.goBack();//go back
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
