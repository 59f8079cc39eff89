/*
 * Shows a choice between train and plane travel and opens TravelWebViewActivity with an integer
 * type extra: 2 for the train tile and 1 for the plane tile. It makes no presenter calls, so
 * initPresenter returns null, and only the back row and the two tiles get click listeners.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

public class TravelActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.train)
    FrameLayout train;
    @BindView(R.id.plane)
    FrameLayout plane;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_travel;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        tvTitle.setText("选择出行方式");
        llBack.setOnClickListener(this);
        train.setOnClickListener(this);
        plane.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.train:
                intent = new Intent(this, TravelWebViewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.plane:
                intent = new Intent(this, TravelWebViewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

        }
    }
}
