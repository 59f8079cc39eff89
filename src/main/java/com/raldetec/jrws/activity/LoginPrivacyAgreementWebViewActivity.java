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
 * The registration agreement and privacy policy page, opened from the agreement text and dialog
 * of the login and register tabs and from the settings.
 */
public class LoginPrivacyAgreementWebViewActivity extends BaseActivity implements View.OnClickListener {

    static final String PRIVACY_URL = "file:///android_asset/privacy.html";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.lin_back)
    LinearLayout lin_back;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_login_privacy_agreement_web_view;
    }

    @Override
    protected void initView() {
        lin_back.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(PRIVACY_URL);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_back) {
            finish();
        }
    }
}
