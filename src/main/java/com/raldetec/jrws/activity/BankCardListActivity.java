/*
 * Shows the user's bank cards in a swipeable list, deletes a card on swipe and opens the add-card
 * screen. initView shows a progress dialog and asks the presenter for the card data.
 * setBalanceSuccess then builds the adapter from the returned list, and only after that can a
 * swipe reach deleted. deleted remembers the row and asks the presenter to delete by id, and the
 * success callback removes that remembered row, so deletePosition is state shared between a
 * request and its reply.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.we.swipe.helper.WeSwipe;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.RecAdapter;
import com.raldetec.jrws.adapter.RecOtherTypeAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BankCardListModel;
import com.raldetec.jrws.presenter.BankCardListContract;
import com.raldetec.jrws.presenter.BankCardListPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardListActivity extends BaseActivity<BankCardListPresenter> implements BankCardListContract.View, View.OnClickListener, RecAdapter.DeletedItemListener {

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecOtherTypeAdapter typeAdapter;
    @BindView(R.id.lin_add_bank)
    LinearLayout lin_add_bank;

    private List<BalanceModel.DataBean> mList = new ArrayList<>();
    /**
     * Row index of the card whose delete request is pending; overwritten by each deleted call and
     * read in setDeleteBankCardSuccess.
     */
    private int deletePosition;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("提现");
        back.setOnClickListener(this);
        lin_add_bank.setOnClickListener(this);

        // The dialog stays up until setBalanceSuccess or setBalanceError cancels it.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setBalance(mContext);

    }

    @Override
    protected BankCardListPresenter initPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add_bank:
                Intent intent = new Intent(BankCardListActivity.this, BankCardActivity.class);
                Bundle bundle = new Bundle();
                // Every key the add-card screen reads is sent as an empty string, so it opens with
                // nothing prefilled.
                bundle.putString("phone", "");
                bundle.putString("back_user_name", "");
                bundle.putString("number", "");
                bundle.putString("sub_branch", "");
                bundle.putString("bank_info_by_card", "");
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishes this list so it is not left under the add-card screen on the back
                // stack.
                finish();
                break;
        }
    }

    @Override
    public void deleted(int position, String name, int id) {
        // Kept for the success callback to know which row to drop; the presenter receives the card
        // id, not the position.
        deletePosition = position;
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setDeleteBankCard(mContext, id);
    }

    @Override
    public void setDeleteBankCardSuccess(BankCardListModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("删除银行卡成功");
        // Uses the position stored by deleted; the returned model is not read.
        typeAdapter.removeDataByPosition(deletePosition);
    }

    @Override
    public void setDeleteBankCardError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setBalanceSuccess(BalanceModel model) {
        NetProgressBar.cancelProgressDialog();
        mList = model.getData();

        // The layout manager, adapter and swipe helper are created anew on each successful load.
        // The listener is set before the list so that swipe deletes call back into this activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new RecOtherTypeAdapter(this);
        typeAdapter.setDeletedItemListener(this);
        typeAdapter.setList(mList, true);
        recyclerView.setAdapter(typeAdapter);
        WeSwipe.attach(recyclerView);
    }

    @Override
    public void setBalanceError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }


}
