/*
 * Screen shown when real-name verification was rejected. It offers back, return and resubmit.
 * Resubmitting opens LdentityVerificationActivity, forwarding the is_user_real value this screen
 * received, and closes this screen.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

/**
 * 实名认证失败
 */
public class LdentityVerificationErrorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;                        // 标题
    @BindView(R.id.ll_back)
    LinearLayout back;                    //  返回
    @BindView(R.id.tv_reason)
    TextView tv_reason;                    // 驳回原因
    @BindView(R.id.lin_return)
    LinearLayout lin_return;               // 返回
    @BindView(R.id.lin_resubmit)
    LinearLayout lin_resubmit;             // 重新认证

    /**
     * Forwarded unchanged, so the verification screen opens read-only only when it is "2".
     */
    private String is_user_real;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_ldentity_verification_error;
    }

    @Override
    protected void initView() {
        title.setText("实名认证");

        StatusBarUtil.setStatusBarLayoutStyle(LdentityVerificationErrorActivity.this, false);
        StatusBarUtil.setStatusBar(LdentityVerificationErrorActivity.this);

        // Requires an extras Bundle; an absent key leaves this null.
        is_user_real = getIntent().getExtras().getString("is_user_real");

        back.setOnClickListener(this);
        lin_return.setOnClickListener(this);
        lin_resubmit.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();

                break;

            // Behaves the same as the title-bar back button.
            case R.id.lin_return:
                finish();

                break;

            case R.id.lin_resubmit:
                Intent intent = new Intent(LdentityVerificationErrorActivity.this, LdentityVerificationActivity.class);
                Bundle bundle = new Bundle();
                // Only is_user_real is forwarded; no other extras are passed on.
                bundle.putString("is_user_real", is_user_real);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means that going back from the form skips this rejection screen.
                finish();

                break;
        }
    }


}
