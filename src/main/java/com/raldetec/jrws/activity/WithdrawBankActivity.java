/*
 * Lets the user withdraw an amount to a bank card that was passed in through the launching intent.
 * initIntent reads the bank name, card number and card id from the extras and shows the bank name
 * or a placeholder. On submit, the amount must be non-empty, a whole number and at least 100
 * before a progress dialog opens and the presenter sends the card id with the amount. On success
 * the dialog closes, a confirmation is shown, HomeActivity is started and this screen finishes. On
 * error the dialog closes and the message is shown.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.WithdrawBankModel;
import com.raldetec.jrws.presenter.WithdrawBankContract;
import com.raldetec.jrws.presenter.WithdrawBankPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

public class WithdrawBankActivity extends BaseActivity<WithdrawBankPresenter> implements  WithdrawBankContract.View, View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_bank_type)
    TextView tv_bank_type;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_cash)
    EditText et_cash;
    //银行卡
    private String bank_name;
    //银行卡号
    private String card_number;
    //申请人银行卡id
    private int id;
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_withdraw_bank;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this,false);
        StatusBarUtil.setStatusBar(this);
        // initIntent writes into tv_bank_name, so it has to run here, after the views have been
        // bound.
        initIntent();
        title.setText("提现到银行卡");
        back.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
    }

    @Override
    protected WithdrawBankPresenter initPresenter() {
        return new WithdrawBankPresenter();
    }


    private void initIntent() {
        bank_name = getIntent().getExtras().getString("bank_name");
        card_number = getIntent().getExtras().getString("card_number");
        // getInt returns 0 when the "id" extra is missing, and that 0 would then be sent as the
        // card id.
        id = getIntent().getExtras().getInt("id");
        // TextUtils.isEmpty treats null and "" the same, so a missing bank_name extra also shows
        // the "no bank card" placeholder.
        if(!TextUtils.isEmpty(bank_name)){
            tv_bank_name.setText(bank_name);
        }else{
            tv_bank_name.setText("暂无银行卡");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
             case R.id.ll_back:
                finish();
                break;
            case R.id.lin_submit:
               // The input is trimmed before each check, so an entry made only of spaces counts as
               // empty.
               if(TextUtils.isEmpty(et_cash.getText().toString().trim())){
                   ToastUtil.showLong("请输入提现金额");
                   return;
               }
               // Only whole numbers parse; input such as "100.5" is rejected with a message
               // here.
               int amount;
               try {
                   amount = Integer.parseInt(et_cash.getText().toString().trim());
               } catch (NumberFormatException e) {
                   ToastUtil.showLong("请输入正确的提现金额");
                   return;
               }
               // For example, "99" is rejected here, while "100" passes and is sent.
               if(amount < 100){
                   ToastUtil.showLong("金额不能小于100");
                   return;
               }
                // The dialog opens before the request, and both setExtractSuccess and
                // setExtractError close it.
                NetProgressBar.showProgressDialog(mContext);
               // The card id travels as a string, while the amount is sent as the parsed int.
               mPresenter.setExtract(mContext, String.valueOf(id),amount);
                break;

        }
    }


    @Override
    public void setExtractSuccess(WithdrawBankModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("提现成功");
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setExtractError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }
}
