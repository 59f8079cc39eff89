/*
 * Confirmation screen opened once an enterprise certification has been submitted successfully;
 * both of its buttons simply close it.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;

/**
 * @包名：com.raldetec.jrws.activity
 * @类描述：企业认证成功
 */
public class EnterpriseCertificationSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.lin_back)
    LinearLayout lin_back;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_enterprise_certification_success;
    }

    @Override
    protected void initView() {
        // Unlike the form and the refused screen, no status bar style is set here.
        title.setText("企业认证");

        back.setOnClickListener(this);
        lin_back.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used, because the screen makes no requests.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.lin_back://返回
                finish();
                break;

        }
    }
}
