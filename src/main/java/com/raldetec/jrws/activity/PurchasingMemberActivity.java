/*
 * Shows a membership page in a WebView, chosen by the integer position extra, with a buy row
 * underneath. The launch extras, position plus six profile values, are kept in fields so the buy
 * row can pass them to SubmitPurchasingMemberActivity. That only happens when a login token is
 * stored; without one the row shows a toast and opens MainActivity. The WebView ends up with the
 * progress-dialog client, because each setWebViewClient call replaces the one before it.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

public class PurchasingMemberActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.lin_purchasing_member)
    LinearLayout lin_purchasing_member;
    private String webUrl = "";
    private String url = "";
    private String name="";
    private String qq="";
    private String introduction="";
    private String email="";
    private String sex="";
    /**
     * Chooses the page through the query in initIntent and is also forwarded when the buy row is
     * tapped.
     */
    private int position;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_purchasing_member;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this,false);
        StatusBarUtil.setStatusBar(this);
        initIntent();
        tv_title.setText("购买会员");
        ll_back.setOnClickListener(this);
        lin_purchasing_member.setOnClickListener(this);
        initWebView();
    }

    private void initIntent() {
        // getInt returns 0 when the key is absent; a null extras bundle makes this line throw.
        position=this.getIntent().getExtras().getInt("position");
        url = this.getIntent().getExtras().getString("url");
        name = this.getIntent().getExtras().getString("name");
        qq = this.getIntent().getExtras().getString("qq");
        introduction = this.getIntent().getExtras().getString("introduction");
        email = this.getIntent().getExtras().getString("email");
        sex = this.getIntent().getExtras().getString("sex");
        // The position becomes the vip query value; for example, position 2 gives a URL ending in
        // vip=2.
        webUrl="http://h5.shop.example/vipRights?vip="+position;
    }

    private void initWebView() {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setDomStorageEnabled(true);
        // The load starts before the settings and clients below are applied; they are set on the
        // same WebView and take effect for its callbacks from then on.
        web_view.loadUrl(webUrl);
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // The client set next replaces this one, so it is the next client that WebView calls.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                view.loadUrl(webUrl);// 书写自己需要跳的页面code
                return true;// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            }
        });
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A dialog is shown on every page start and cancelled in onPageFinished.
                NetProgressBar.showProgressDialog(web_view.getContext());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                NetProgressBar.cancelProgressDialog();
            }
        });
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.lin_purchasing_member:
                // A non-empty stored token is taken to mean the user is logged in.
                String token = (String) SharedPreferencesUtils.get(this, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, SubmitPurchasingMemberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",position);
                    // The address fields are sent as empty strings, so the submit screen opens
                    // with no address filled in.
                    bundle.putString("received_address_id", "");
                    bundle.putString("contacts", "");
                    bundle.putString("phone", "");
                    bundle.putString("province", "");
                    bundle.putString("city", "");
                    bundle.putString("county", "");
                    bundle.putString("detail_address", "");
                    bundle.putString("url", url);
                    bundle.putString("name", name);
                    bundle.putString("qq", qq);
                    bundle.putString("introduction", introduction);
                    bundle.putString("email",  email);
                    bundle.putString("sex", sex);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // After the login prompt, MainActivity is opened without extras, and this
                    // screen stays on the back stack.
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
