/*
 * Shows the user's cash coupons. The amount label comes from the "cash_coupons" intent extra,
 * while the coupon list is requested through the presenter and filled in setCashCouponsSuccess. A
 * progress dialog covers the request, and each callback closes it.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.CashCouponsAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.CashCouponsModel;
import com.raldetec.jrws.presenter.CashCouponsContract;
import com.raldetec.jrws.presenter.CashCouponsPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CashCouponsActivity extends BaseActivity<CashCouponsPresenter> implements CashCouponsContract.View, View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_emb)
    TextView tv_emb;
    private CashCouponsAdapter adapter;
    private List<CashCouponsModel.DataBean> mList = new ArrayList<>();
    private String cash_coupons;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_cash_coupons;
    }

    @Override
    protected void initView() {
        title.setText("现金券");
        // Must run before the setText below, which displays the value this reads.
        initIntent();

        tv_emb.setText(cash_coupons);

        StatusBarUtil.setStatusBarLayoutStyle(this, true);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);

        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setCashCoupons(mContext, "3");
    }

    @Override
    protected CashCouponsPresenter initPresenter() {
        return new CashCouponsPresenter();
    }

    private void initIntent() {
        // Reads the label text from the extras of the launching intent, so the screen expects to
        // be started with extras attached.
        cash_coupons = getIntent().getExtras().getString("cash_coupons");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    public void setCashCouponsSuccess(CashCouponsModel model) {
        NetProgressBar.cancelProgressDialog();
        // An empty result leaves the recycler without an adapter, so no rows are drawn. This check
        // assumes getData returns a list, possibly empty.
        if (model.getData().size() != 0) {
            mList = model.getData();
            recyclerView.setLayoutManager(new LinearLayoutManager(CashCouponsActivity.this, LinearLayoutManager.VERTICAL, false));
            // The adapter is given the returned list itself.
            adapter = new CashCouponsAdapter(CashCouponsActivity.this, mList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setCashCouponsError(String meg) {
        NetProgressBar.cancelProgressDialog();
        // Shows the presenter's error text as given.
        ToastUtil.showLong(meg);
    }
}
