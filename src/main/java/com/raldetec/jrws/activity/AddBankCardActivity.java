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
 * Screen with a back control and one entry that opens BankCardActivity. It has no presenter.
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.lin_add_bank)
    LinearLayout lin_add_bank;

    @Override
    protected void initView() {
        title.setText("添加银行卡");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        lin_add_bank.setOnClickListener(this);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_add_bank_card2;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add_bank:
                // All three keys are always sent, each with an empty value. The key names must
                // match what BankCardActivity reads.
                Intent intent = new Intent(AddBankCardActivity.this, BankCardActivity.class);
                Bundle b = new Bundle();
                b.putString("name", "");
                b.putString("sub_branch", "");
                b.putString("bank_info_by_card", "");
                intent.putExtras(b);
                startActivity(intent);
                break;
        }
    }
}
