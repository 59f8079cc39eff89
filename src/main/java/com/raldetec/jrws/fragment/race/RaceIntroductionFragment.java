/*
 * Shows a contest's introduction as HTML in a web view and stretches the view to the page's
 * height. initView reads vote_id from the arguments, installs a JavaScript bridge named "dtvobj"
 * and a web client, and then asks the presenter for the introduction data. voteIntroductionSuccess
 * finds the entry whose id equals vote_id and loads its vote_rule text as HTML. When the page
 * finishes, a javascript: URL passes the body height to the bridge's resize, which posts a
 * layout-height change back onto the view.
 */
package com.raldetec.jrws.fragment.race;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.race.NestedScrollWebView;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.model.VoteIntroductionModel;
import com.raldetec.jrws.utils.ToastUtil;

/**
 * 大赛简介
 */
public class RaceIntroductionFragment extends BaseOtherFragment implements VoteIntroductionContract {
    @BindView(R.id.webview)
    NestedScrollWebView webview;
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is still sent to the presenter.
     */
    private int vote_id;
    private VoteIntroductionImpl presenter;
    private String dataUrl;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_race_introduction;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null){
            vote_id = getArguments().getInt("vote_id");
            Log.i("introduction=======",String.valueOf(vote_id));
        }
        AndroidJsInterface jsi = new AndroidJsInterface(getActivity());
        webview.addJavascriptInterface(jsi, "dtvobj");
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this same web view; returning true tells WebView the
                // navigation has been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("onPageStarted ==","======"+view.getMeasuredHeight());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("onPageFinished ==","======"+view.getMeasuredHeight());
                // JavaScript is switched on only here, before the javascript: URL below, so that
                // the bridge call can run; the height expression uses $(...), so the page itself
                // must provide that function.
                view.getSettings().setJavaScriptEnabled(true);
                webview.loadUrl("javascript:window.dtvobj.resize("
                        + "$(document.body).height())");
                Log.i("onFinished ==","======"+view.getMeasuredHeight());
                super.onPageFinished(view, url);
            }
        });
        presenter = new VoteIntroductionImpl(getActivity(),this);
        presenter.getVoteIntroductionInfo(vote_id);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void voteIntroductionSuccess(VoteIntroductionModel model) {
        // Every entry whose id matches is loaded, and each load replaces the last, so the last
        // match is the one shown; with no match the web view stays blank.
        for (int i=0;i<model.getData().size();i++){
            if (vote_id==model.getData().get(i).getId()){
                Log.i("voteIntroduction=== ",model.getData().get(i).getVote_rule());
                dataUrl = model.getData().get(i).getVote_rule();
                // The rule text is treated as a UTF-8 HTML document with no base URL.
                webview.loadDataWithBaseURL(null, model.getData().get(i).getVote_rule(),  "text/html",  "utf-8", null);
            }
        }
    }

    @Override
    public void voteIntroductionError(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * An inner, non-static class, so resize can reach the fragment's webview field.
     */
    class AndroidJsInterface {
        Context context;

        public AndroidJsInterface(Context c) {
            this.context = c;
        }

        /**
         * Page script calls this as window.dtvobj.resize(height); bridge calls arrive off the UI
         * thread, which is why the layout change is posted to the view.
         */
        @JavascriptInterface
        public void resize(final String param) {
            try{
                // The height may come as a decimal such as "812.5"; splitting on the dot keeps
                // "812". Text that is not a number throws, is caught below, and leaves the height
                // unchanged.
                final int height = Integer.parseInt(param.split("[.]")[0]);
                webview.post(new Runnable() {

                    @Override
                    public void run() {
                        Log.i("resize ==","resize=====");
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webview
                                .getLayoutParams(); // 取控件当前的布局参数
                        // Converts CSS pixels to device pixels and adds 5: for example, 812 at
                        // density 3.0 gives 2436 + 5 = 2441. The cast above expects the web view's
                        // parent to be a LinearLayout.
                        linearParams.height = (int) (height * context
                                .getResources().getDisplayMetrics().density) + 5;
                        webview.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
