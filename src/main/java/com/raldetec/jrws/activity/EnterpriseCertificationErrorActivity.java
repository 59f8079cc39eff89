/*
 * Screen shown when an enterprise certification has been refused, reached from the form when its
 * status is "3". It has a back button and a return button, which both just close it. The resubmit
 * button reopens the form with status "0", so the user gets an editable form instead of being sent
 * back here.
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
 * @包名：com.raldetec.jrws.activity
 * @类描述：企业认证(驳回)
 */
public class EnterpriseCertificationErrorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.lin_resubmit)
    LinearLayout lin_resubmit;
    @BindView(R.id.lin_return)
    LinearLayout lin_return;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_enterprise_certification_error;
    }

    @Override
    protected void initView() {
        title.setText("企业认证");
        StatusBarUtil.setStatusBarLayoutStyle(EnterpriseCertificationErrorActivity.this, false);
        StatusBarUtil.setStatusBar(EnterpriseCertificationErrorActivity.this);

        back.setOnClickListener(this);
        lin_return.setOnClickListener(this);
        lin_resubmit.setOnClickListener(this);
    }

    /**
     * The screen needs no presenter, so none is created.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back and the return button behave the same.
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.lin_return://返回
                finish();
                break;
            case R.id.lin_resubmit://重新提交
                Intent intent = new Intent(EnterpriseCertificationErrorActivity.this,
                        EnterpriseCertificationActivity.class);
                Bundle bundle = new Bundle();
                //参数一是自己定义的字符串用来和数据结合，参数二和intent的put一样，是要传递的值
                // The form opens as a new application ("0"): with the refused "3" it opens this
                // screen again.
                bundle.putString("is_business_real", "0");
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing means Back from the new form skips this refused screen.
                finish();
                break;
        }
    }
}
