/*
 * Displays one advertisement's details, taken entirely from string extras of the launching intent:
 * image, title, link, creation time, and two counts with their amounts. initView sets the header,
 * styles the status bar and wires the back button. It then calls initIntent, which copies each
 * extra into its view. No presenter or network call is involved.
 */
package com.raldetec.jrws.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

public class AdvertisingDetailsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.advertising_image)
    ImageView advertising_image;
    @BindView(R.id.tv_advertising_time)
    TextView tv_advertising_time;
    @BindView(R.id.tv_advertising_title)
    TextView tv_advertising_title;
    @BindView(R.id.tv_advertising_url)
    TextView tv_advertising_url;
    @BindView(R.id.tv_advertising_pageviews)
    TextView tv_advertising_pageviews;
    @BindView(R.id.tv_advertising_pageviews_amount)
    TextView tv_advertising_pageviews_amount;
    @BindView(R.id.tv_advertising_traffic)
    TextView tv_advertising_traffic;
    @BindView(R.id.tv_advertising_traffic_amount)
    TextView tv_advertising_traffic_amount;
    /**
     * initIntent overwrites these defaults with getString, which yields null for a missing key.
     * Later code must therefore treat both null and empty as absent.
     */
    private String image = "";
    private String ad_title = "";
    private String link = "";
    private String created_at = "";
    private String pv = "";
    private String pv_emb = "";
    private String uv = "";
    private String uv_emb = "";

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_advertising_details;
    }

    @Override
    protected void initView() {
        title.setText("广告详情");
        //修改状态栏颜色
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        back.setOnClickListener(this);
        initIntent();
    }

    /**
     * Each extra is applied on its own: a null or empty value leaves that view with whatever the
     * layout defines. For example, an intent carrying only "ad_title" and "pv" sets two text views
     * and loads no image.
     */
    private void initIntent() {
        image = getIntent().getExtras().getString("image");
        ad_title = getIntent().getExtras().getString("ad_title");
        link = getIntent().getExtras().getString("link");
        created_at = getIntent().getExtras().getString("created_at");
        pv = getIntent().getExtras().getString("pv");
        pv_emb = getIntent().getExtras().getString("pv_emb");
        uv = getIntent().getExtras().getString("uv");
        uv_emb = getIntent().getExtras().getString("uv_emb");

        if(!TextUtils.isEmpty(image)){
            // Glide loads the image asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(image).into(advertising_image);
        }
        if(!TextUtils.isEmpty(ad_title)){
            tv_advertising_title.setText(ad_title);
        }
        if(!TextUtils.isEmpty(link)){
            tv_advertising_url.setText(link);
        }
        if(!TextUtils.isEmpty(created_at)){
            tv_advertising_time.setText(created_at);
        }
        if(!TextUtils.isEmpty(pv)){
            tv_advertising_pageviews.setText(pv);
        }
        if(!TextUtils.isEmpty(pv_emb)){
            tv_advertising_pageviews_amount.setText(pv_emb);
        }
        if(!TextUtils.isEmpty(uv)){
            tv_advertising_traffic.setText(uv);
        }
        if(!TextUtils.isEmpty(uv_emb)){
            tv_advertising_traffic_amount.setText(uv_emb);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back row registers this listener, so the switch handles just that id.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
