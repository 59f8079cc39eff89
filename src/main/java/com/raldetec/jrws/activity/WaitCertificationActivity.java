/*
 * Shows a fixed "under review" notice that does no network work, so initPresenter returns null.
 * The back bar and the OK bar both only close the activity.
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

public class WaitCertificationActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.lin_ok)
    LinearLayout lin_ok;
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_wait_certification;
    }

    @Override
    protected void initView() {
        tv_title.setText("审核中");
        // This screen passes false for the status bar layout style, while the shop screen passes
        // true.
        StatusBarUtil.setStatusBarLayoutStyle(this,false);
        StatusBarUtil.setStatusBar(this);
        ll_back.setOnClickListener(this);
        lin_ok.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            // The OK bar does the same thing as back: it closes the screen and returns to whatever
            // launched it.
            case R.id.lin_ok:
                finish();
                break;

        }
    }
}
