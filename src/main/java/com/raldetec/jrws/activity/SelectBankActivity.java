/*
 * Lists banks fetched by SelectBankPresenter so the user can pick one. initView reads three
 * strings from the intent, shows a progress dialog and starts the request. The presenter answers
 * through one of two view callbacks, and each of them closes the dialog. On success the
 * RecyclerView is given a SelectBankAdapter that also receives the three strings, so they pass on
 * with the chosen bank. On error the list is simply never filled.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.SelectBankAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.SelectBankModel;
import com.raldetec.jrws.presenter.SelectBankContract;
import com.raldetec.jrws.presenter.SelectBankPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity<SelectBankPresenter> implements SelectBankContract.View, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<SelectBankModel.DataBean> mList = new ArrayList<>();
    private SelectBankAdapter adapter;
    private String phone;
    private String back_user_name;
    private String number;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_select_bank;
    }

    @Override
    protected void initView() {
        initIntent();
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("选择银行");
        back.setOnClickListener(this);
        // The dialog shown here is the one both callbacks cancel, so every request path must end
        // in one of them.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setSelectBank(mContext);
    }

    @Override
    protected SelectBankPresenter initPresenter() {
        return new SelectBankPresenter();
    }

    private void initIntent() {
        // The activity must be started with extras, because getExtras() returning null would throw
        // here. A missing key only yields a null string.
        phone = getIntent().getExtras().getString("phone");
        back_user_name = getIntent().getExtras().getString("back_user_name");
        number = getIntent().getExtras().getString("number");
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
    public void setSelectBankSuccess(SelectBankModel model) {
        NetProgressBar.cancelProgressDialog();
        // The server's list replaces the empty placeholder. The layout manager and adapter are
        // created on this success, not in initView, so the RecyclerView has no adapter until data
        // arrives.
        mList = model.getData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // back_user_name, number and phone are handed to the adapter unchanged from the intent
        // that opened this screen.
        adapter = new SelectBankAdapter(this, mList, this, back_user_name, number, phone);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setSelectBankError(String meg) {
        // The error message is not shown; the user sees only the dialog disappear over an empty
        // list.
        NetProgressBar.cancelProgressDialog();
    }
}
