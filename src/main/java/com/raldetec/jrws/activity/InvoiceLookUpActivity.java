/*
 * Shows the user's saved invoice titles, with add and delete. initView registers for EventBus
 * events and asks the presenter for the list. Results come back through setInvoiceLookUpSuccess,
 * and a null data list opens AddInvoiceActivity with status "0". After an
 * UpdateUserMaterialEventBusModel event sets eventBus, every onResume reloads the list, and the
 * success callback clears mList before refilling it. Deleting takes a row click that stores the
 * position and calls the presenter with the id; setDeleteInvoiceSuccess then removes that
 * position.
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
import com.raldetec.jrws.adapter.InvoiceLookUpAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.listener.MyListClickListener;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.presenter.InvoiceLookUpContract;
import com.raldetec.jrws.presenter.InvoiceLookUpPresenter;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票抬头
 */
public class InvoiceLookUpActivity extends BaseActivity<InvoiceLookUpPresenter> implements InvoiceLookUpContract.View, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.lin_add)
    LinearLayout lin_add;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The same list object is handed to each new adapter, so removing from it and notifying
     * updates the view.
     */
    private List<InvoiceLookUpModel.DataBean> mList = new ArrayList<>();
    private InvoiceLookUpAdapter adapter;
    /**
     * Email from the last update event; once non-empty it switches both onResume and the success
     * callback into reload mode.
     */
    private String eventBus;
    /**
     * Holds the row position of the pending delete (not the server id); setDeleteInvoiceSuccess
     * removes that position.
     */
    private int deleteId;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invoice_look_up;
    }

    @Override
    protected void initView() {
        title.setText("发票抬头");
        // Registered here and unregistered in onDestroy; without this the subscriber below never
        // receives events.
        EventBusUtils.register(this);
        StatusBarUtil.setStatusBarLayoutStyle(InvoiceLookUpActivity.this, false);
        StatusBarUtil.setStatusBar(InvoiceLookUpActivity.this);

        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setInvoiceLookUp(mContext);

        lin_add.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected InvoiceLookUpPresenter initPresenter() {
        return new InvoiceLookUpPresenter();
    }

    @Override
    public void setInvoiceLookUpSuccess(InvoiceLookUpModel data) {
        NetProgressBar.cancelProgressDialog();

        // Before any event, results are appended to mList; this branch only runs for the first
        // load, because onResume does not reload while eventBus is empty.
        if (TextUtils.isEmpty(eventBus)) {
            // 没有数据时跳转到添加发票
            if (data.getData() == null) {
                // Opens the add screen; the code below still attaches an adapter over whatever
                // mList holds.
                Intent intent = new Intent(InvoiceLookUpActivity.this, AddInvoiceActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            } else if (data.getData() != null) {
                for (int i = 0; i < data.getData().size(); i++) {
                    mList.add(data.getData().get(i));
                }
            }
        } else {
            // 没有数据时跳转到添加发票
            if (data.getData() == null) {
                Intent intent = new Intent(InvoiceLookUpActivity.this, AddInvoiceActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            } else {
                // Clearing first avoids duplicates: with 3 titles on screen and a reload returning
                // the same 3, the list stays at 3 instead of growing to 6.
                mList.clear();
                if (data.getData() != null) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        mList.add(data.getData().get(i));
                    }
                }
            }
        }

        // A new adapter is built on every success, so the click listener must be attached again
        // each time, as below.
        recyclerView.setLayoutManager(new LinearLayoutManager(InvoiceLookUpActivity.this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new InvoiceLookUpAdapter(InvoiceLookUpActivity.this, mList);
        recyclerView.setAdapter(adapter);

        adapter.setMyListClick(new MyListClickListener() {
            @Override
            public void myListClick(int id, int position) {
                // The position is saved here because the delete-success callback only receives a
                // message.
                deleteId = position;
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setDeleteInvoice(mContext, id);
            }
        });
    }

    @Override
    public void setDeleteInvoiceSuccess(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("删除成功");

        // Removes by the stored position, then redraws the whole list.
        mList.remove(deleteId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setInvoiceLookUpError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setDeleteInvoiceError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("删除失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();

                break;

            case R.id.lin_add:
                // Passes the same status "0" as the empty-list redirect, here through a Bundle.
                Intent intent = new Intent(InvoiceLookUpActivity.this, AddInvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("status", "0");
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    /**
     * 发票信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMaterialEventBusModel(UpdateUserMaterialEventBusModel data) {
        // Only the email field of the event is read; any non-empty value enables reloads on
        // resume.
        eventBus = data.getEmail();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after the first initView; since eventBus is still empty then,
        // the initial load is not requested twice.
        if (!TextUtils.isEmpty(eventBus)) {
            NetProgressBar.showProgressDialog(mContext);
            mPresenter.setInvoiceLookUp(mContext);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView.
        EventBusUtils.unregister(this);
    }
}
