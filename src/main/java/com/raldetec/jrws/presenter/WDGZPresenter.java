/*
 * Fetches one page of a list and reports the result to the attached view through the inherited
 * mView. It also offers a static helper that configures a WebView and loads a URL, adding an
 * Authorization header from stored preferences when one is available. The helper shows a progress
 * dialog while each page loads, and once a page finishes it pushes the page's HTML to a script
 * handler.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldetec.jrws.MyApplication;
import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.EMBModel;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WDGZPresenter extends BasePresenter<WDGZContract.View> implements WDGZContract.Presenter {
    @Override
    public void setWDGZList(Context context,int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        ServiceFactory.getService(context).getWDGZList(map).enqueue(new Callback<EMBModel>() {
            @Override
            public void onResponse(Call<EMBModel> call, Response<EMBModel> response) {

                // Success needs both HTTP 200 and a body status_code of 200. For example, HTTP 200
                // with status_code 500 sends the body's message to setWDGZError.
                if (response.code() == 200) {
                    if(response.body().getStatus_code()==200){
                        Log.i("","网络请求EMB列表成功=======================");
                        mView.setWDGZSuccess(response.body());
                    }else {
                        Log.i("","网络请求EMB列表失败=======================");
                        mView.setWDGZError(response.body().getMessage()); }

                } else {
                    Log.i("","网络请求EMB列表失败=======================");
                    mView.setWDGZError(response.message());
                }
            }
            @Override
            public void onFailure(Call<EMBModel> call, Throwable t) {
                Log.i("","网络请求EMB列表异常======================="+t.getMessage());

                mView.setWDGZError(t.getMessage());
            }
        });
    }
    /**
     * Static and independent of any attached view, so any screen holding a WebView can call it.
     */
    public static void initWebView(WebView webView, final String url,  String webViewHeaderValue) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDomStorageEnabled(true);

        // Whenever the VagesToken lookup yields a non-null value, the caller's header value is
        // overwritten with the stored token. The argument survives only when that lookup returns
        // null.
        if (((String) SharedPreferencesUtils.get(MyApplication.getInstance(), "VagesToken", "")) != null) {
             webViewHeaderValue = (String) SharedPreferencesUtils.get(MyApplication.getInstance(), "token", "");
        }

        // An empty value means the page loads without an Authorization header.
        if (!"".equals(webViewHeaderValue)) {
            Map<String, String> map = new HashMap<>();
            map.put("Authorization", webViewHeaderValue);
            webView.loadUrl(url, map);
        } else {
            webView.loadUrl(url);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//wap网页使用该属性缩放
        webSettings.setLoadWithOverviewMode(true);
        // Replaces the plain client set earlier. Returning true after loadUrl keeps links clicked
        // inside the page loading in this same WebView.
        webView.setWebViewClient(new WebViewClient(){ //实现shouldOverrideUrlLoading方法，在APP应用内打开url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                NetProgressBar.showProgressDialog(webView.getContext());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, runs a script that passes the body's HTML to the
                // page's window.handler.show, then hides the dialog shown in onPageStarted.
                view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
                NetProgressBar.cancelProgressDialog();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

}
