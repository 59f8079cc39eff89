/*
 * Shows a coupon count that the caller passes as the string extra "discount_coupon", under the
 * title 优惠券. initView sets the texts, styles the status bar and wires the back button, which is
 * the only click handled. It reads getIntent().getExtras(), so the screen must be started with
 * extras present.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

/**
 * 优惠券: shows the discount-coupon count passed in by the caller (extra "discount_coupon"). It has
 * no presenter.
 */
public class DiscountCouponActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_discount_coupon)
    TextView tv_discount_coupon;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void initView() {
        title.setText("优惠券");
        // getExtras() is used directly, so starting this screen without extras would throw
        // NullPointerException here.
        tv_discount_coupon.setText(getIntent().getExtras().getString("discount_coupon"));
        // Uses the first status-bar style pair, unlike CityWideActivity, which uses the "2"
        // variants.
        StatusBarUtil.setStatusBarLayoutStyle(this, true);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only ll_back is registered, so this switch has a single case.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
