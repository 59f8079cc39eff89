/*
 * Lists the branches of one bank in one city, fetched by SelectSubbranchPresenter. initView reads
 * five strings from the intent, shows a progress dialog and queries with the bank name and city
 * id. The presenter answers through one of two view callbacks, and each closes the dialog. A
 * non-empty result fills the RecyclerView through SelectSubbranchAdapter, which also gets the user
 * fields and the bank name for the next step. An empty result or an error leaves the list without
 * an adapter.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.SelectSubbranchAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.SelectSubbranchModel;
import com.raldetec.jrws.presenter.SelectSubbranchContrcat;
import com.raldetec.jrws.presenter.SelectSubbranchPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSubbranchActivity extends BaseActivity<SelectSubbranchPresenter> implements SelectSubbranchContrcat.View, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays the empty placeholder unless a success response carries at least one branch.
     */
    private List<SelectSubbranchModel.DataBean> mList = new ArrayList<>();
    private SelectSubbranchAdapter adapter;
    private String name;
    private String city_id;
    private String phone;
    private String back_user_name;
    private String number;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_select_subbranch;
    }

    @Override
    protected void initView() {


        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("选择支行");
        // Must run before the presenter call, because name and city_id are its query arguments.
        // Called after that line, both would be null.
        initIntent();
        back.setOnClickListener(this);
        NetProgressBar.showProgressDialog(mContext);
        // The two values passed are the bank name and city id read from the intent extras by
        // initIntent.
        mPresenter.setSelectSubbranch(mContext, name, city_id);
    }

    private void initIntent() {
        // The bank arrives under the key back_name and is kept as name. It is both the query
        // argument and one of the values passed to the adapter.
        name = getIntent().getExtras().getString("back_name");
        city_id = getIntent().getExtras().getString("city_id");
        phone = getIntent().getExtras().getString("phone");
        back_user_name = getIntent().getExtras().getString("back_user_name");
        number = getIntent().getExtras().getString("number");
    }

    @Override
    protected SelectSubbranchPresenter initPresenter() {
        return new SelectSubbranchPresenter();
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
    public void setSelectSubbranchSuccess(SelectSubbranchModel model) {
        NetProgressBar.cancelProgressDialog();
        // getData() must not be null here. An empty list skips the setup entirely, so no layout
        // manager or adapter is attached and the screen stays blank.
        if (model.getData().size() != 0) {
            mList = model.getData();
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Passes the bank name along with the three user fields, one more than
            // SelectBankActivity passes to its adapter.
            adapter = new SelectSubbranchAdapter(this, mList, this, back_user_name, number, phone, name);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setSelectSubbranchError(String meg) {
        // Only the dialog is closed; the message is dropped and the list stays empty.
        NetProgressBar.cancelProgressDialog();
    }
}
