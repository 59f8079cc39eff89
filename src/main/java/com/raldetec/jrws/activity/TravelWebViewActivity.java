/*
 * initView sets up the web view first, then requests the address with the "type" extra, which
 * defaults to 1 when absent. The success callback loads the returned data as the address; the
 * error callback only shows a toast and leaves the page blank.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.TravelWebViewModel;
import com.raldetec.jrws.presenter.TravelWebViewContract;
import com.raldetec.jrws.presenter.TravelWebViewPresenter;
import com.raldetec.jrws.utils.ToastUtil;

/**
 * The booking page of a travel mode (extra "type": 1 plane, 2 train): asks the server for its
 * address (api/trip/index) and loads it.
 */
public class TravelWebViewActivity extends BaseActivity<TravelWebViewPresenter> implements TravelWebViewContract.View, View.OnClickListener {

    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.lin_back)
    LinearLayout lin_back;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_travel_web_view;
    }

    @Override
    protected void initView() {
        lin_back.setOnClickListener(this);
        // JavaScript, DOM storage and the client are set before the request, since the page loads
        // as soon as the success callback arrives.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this view instead of handing them to a
        // browser.
        web_view.setWebViewClient(new WebViewClient());
        mPresenter.setTravelWebView(this, getIntent().getIntExtra("type", 1));
    }

    @Override
    protected TravelWebViewPresenter initPresenter() {
        return new TravelWebViewPresenter();
    }

    @Override
    public void setTravelWebViewSuccess(TravelWebViewModel model) {
        web_view.loadUrl(model.getData());
    }

    @Override
    public void setTravelWebViewError(String errorMsg) {
        ToastUtil.showLong(errorMsg);
    }

    @Override
    public void onClick(View v) {
        // The back row closes the screen outright; it does not step back through the page history.
        if (v.getId() == R.id.lin_back) {
            finish();
        }
    }
}
