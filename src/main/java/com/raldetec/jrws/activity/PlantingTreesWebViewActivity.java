/*
 * Shows a full-screen WebView that loads a remote page, passing the stored login token as a query
 * parameter. It exposes a WebViewClickEvent, built with the invite code from the intent, to the
 * page's JavaScript under that same name. The final WebViewClient shows a progress dialog whenever
 * a page starts, closes it when the page finishes, and turns every link the page follows back into
 * a load of the starting URL.
 */
package com.raldetec.jrws.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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
import com.raldetec.jrws.model.WebViewClickEvent;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

/**
 * 再加载种树网页
 */
public class PlantingTreesWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    private  String web_Url="";
    private String invite_code = "";
    private String token="";

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_planting_trees_web_view;
    }

    @Override
    protected void initView() {
        ScreenUtil();
        invite_code = this.getIntent().getExtras().getString("invite_code");
        token= (String) SharedPreferencesUtils.get(mContext,"token","");
        // The token is percent-encoded so characters such as & or = cannot split the query; an
        // empty token produces an empty parameter value.
        web_Url= "https://games.shop.example/plantTree?isApp=1&token="+encodeUrl(token);
        initWebView();
    }

    private void ScreenUtil() {
        // Below API 21 nothing is changed and the system status bar stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These layout flags let the page draw beneath a status bar that is made transparent
            // below.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // A null presenter is returned because this screen has no presenter.
        return null;
    }
    private void initWebView() {
        // setWebViewClient keeps only the latest client, so this one is superseded by the client
        // set further down.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(web_Url);
        WebSettings webSettings =webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new WebViewClickEvent(this,invite_code),"WebViewClickEvent");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // On API 24 and above this overload intercepts every navigation and reloads
                // web_Url instead, so the page cannot lead the WebView elsewhere.
                view.loadUrl(web_Url);// 书写自己需要跳的页面code
                return true;// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                NetProgressBar.showProgressDialog(webView.getContext());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                NetProgressBar.cancelProgressDialog();
            }
        });
    }

    /**
     * 对Url参数中的所有特殊字符进行转码
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url,"");
    }
}
