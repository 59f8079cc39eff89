/*
 * Shows a static success screen for identity verification with the title "实名认证", applies the
 * shared status-bar styling, and closes itself when either back view is tapped.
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

public class LdentityVerificationSuccessActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.lin_back)
    LinearLayout lin_back;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_ldentity_verification_success;
    }

    @Override
    protected void initView() {
        title.setText("实名认证");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        lin_back.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Returns no presenter, since this screen makes no requests of its own.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both back views act the same way: ll_back and lin_back each just finish the activity.
        switch (v.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
