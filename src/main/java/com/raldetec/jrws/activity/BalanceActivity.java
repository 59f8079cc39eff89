/*
 * Shows the user's balance and a transaction list, and sends taps to the top-up or withdraw
 * screens. The amount comes from the launching intent, while initView starts two presenter
 * requests: setBalance fills balanList, which withdraw treats as the user's bank cards, and
 * setBalances fills the RecyclerView. The withdraw tap depends on the first request's outcome,
 * tracked by balanceFailed.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.BalancesAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.presenter.BalanceContract;
import com.raldetec.jrws.presenter.BalancePresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 余额
 * */
public class BalanceActivity extends BaseActivity<BalancePresenter> implements BalanceContract.View,View.OnClickListener{
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_money)
    TextView tv_mone;
    @BindView(R.id.lin_recharge)
    LinearLayout lin_recharge;
    @BindView(R.id.lin_withdraw)
    LinearLayout lin_withdraw;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<BalancesModel.DataBean> mList = new ArrayList<>();
    private BalancesAdapter adapter;
    private String cash ;
    /**
     * Stays empty until setBalanceSuccess runs, so a withdraw tap before then opens the
     * add-card screen unless the card request failed.
     */
    private List<BalanceModel.DataBean> balanList = new ArrayList<>();
    /**
     * Set by setBalanceError and cleared by setBalanceSuccess; while true, a withdraw tap re-runs
     * setBalance instead of navigating.
     */
    private boolean balanceFailed;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        title.setText("余额");
        initIntent();
        StatusBarUtil.setStatusBarLayoutStyle(this, true);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        lin_recharge.setOnClickListener(this);
        lin_withdraw.setOnClickListener(this);
        // One dialog covers both requests below, and each of the four result callbacks cancels it.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setBalance(mContext);
        mPresenter.setBalances(mContext,"2");
    }


    @Override
    protected BalancePresenter initPresenter() {
        return new BalancePresenter();
    }

    private void initIntent(){
        // getExtras() is used directly, so the launcher must always attach a bundle, even one
        // without "cash", or this throws.
        cash = getIntent().getExtras().getString("cash");

        // A non-empty amount is shown as-is and saved under "cash"; a missing or empty one shows
        // "0.00" and leaves the stored value alone.
        if (!TextUtils.isEmpty(cash)){
            tv_mone.setText(cash);
            SharedPreferencesUtils.put(mContext,"cash",cash);
        }else {
            tv_mone.setText("0.00");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_recharge:
                Intent intent = new Intent(this,TopUpActivity.class);
                startActivity(intent);
                // Finishing after the start means returning from top-up does not land back here.
                finish();
                break;
            case R.id.lin_withdraw:
                // After a failed card request the tap only retries it; the user has to tap again
                // once setBalanceSuccess has run.
                if (balanceFailed){
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setBalance(mContext);
                    break;
                }
                //判断银行卡是否存在
                if (balanList.size() == 0){
                    Intent intent1= new Intent(this,AddBankCardActivity.class);
                    startActivity(intent1);
                }else {
                    Intent intent1 = new Intent(this, BankCardListActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast works only if the list from getData implements Serializable, as
                    // ArrayList does; otherwise it throws ClassCastException.
                    bundle.putSerializable("balanList", (Serializable) balanList);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void setBalanceSuccess(BalanceModel model) {
        NetProgressBar.cancelProgressDialog();
        balanceFailed = false;
        balanList = model.getData();
    }

    @Override
    public void setBalanceError(String meg) {
        NetProgressBar.cancelProgressDialog();
        balanceFailed = true;
        ToastUtil.showLong(meg);
    }

    @Override
    public void setBalancesSuccess(BalancesModel model) {
        NetProgressBar.cancelProgressDialog();
        // An empty result leaves the RecyclerView with no layout manager or adapter, so nothing is
        // drawn.
        if (model.getData().size() != 0){
            mList = model.getData();
            recyclerView.setLayoutManager(new LinearLayoutManager(BalanceActivity.this,LinearLayoutManager.VERTICAL,false));
            adapter = new BalancesAdapter(BalanceActivity.this, mList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setBalancesError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }


    /**
     * Required by BalanceContract.View; this screen starts no address or invoice request, so these
     * callbacks do nothing.
     */
    @Override
    public void setInquireAddressSuccess(MyAddressModel model) {

    }

    @Override
    public void setInquireAddressError(String meg) {

    }


    @Override
    public void setInvoiceLookUpSuccess(InvoiceLookUpModel model) {

    }

    @Override
    public void setInvoiceLookUpError(String meg) {

    }


}
