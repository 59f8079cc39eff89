/*
 * Shows two lists of messages, notifications and system messages, each in its own vertical
 * RecyclerView. initView sends both presenter requests one after the other behind a single
 * progress dialog. The presenter answers through the four View callbacks. A success callback
 * builds a layout manager and an adapter for its list only when the response has entries, so an
 * empty response leaves that RecyclerView with no adapter. The back bar finishes the activity.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.InformationListAdapter;
import com.raldetec.jrws.adapter.NotifactionListAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.InformationListModel;
import com.raldetec.jrws.model.NotifactionListModel;
import com.raldetec.jrws.presenter.InformationListContract;
import com.raldetec.jrws.presenter.InformationListPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//消息列表
public class InformationListActivity extends BaseActivity<InformationListPresenter> implements InformationListContract.View,View.OnClickListener {




    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.sys_recyclerView)
    RecyclerView sysRecyclerView;
    @BindView(R.id.noti_recyclerView)
    RecyclerView notiRecyclerView;
    /**
     * Adapter and backing list for system messages; the list is replaced wholesale by the response
     * data, never appended to.
     */
    private InformationListAdapter adapter;
    private List<InformationListModel.DataBean> mList=new ArrayList<InformationListModel.DataBean>();
    /**
     * The same pairing for notification messages, filled from data.list of the notification
     * response.
     */
    private NotifactionListAdapter notifactionListAdapter;
    private List<NotifactionListModel.DataBean.ListBean> mNotifactionList=new ArrayList<NotifactionListModel.DataBean.ListBean>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {
        tv_title.setText("消息");
       //状态栏颜色修改
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        ll_back.setOnClickListener(this);
        // One dialog covers both requests; it is cancelled by either success callback or by the
        // system-message error callback, so the first of these to arrive closes it.
        NetProgressBar.showProgressDialog(mContext);
        //通知消息
        mPresenter.setNotifactionList(mContext);
        //系统消息
        mPresenter.setSystemList(mContext);


    }

    @Override
    protected InformationListPresenter initPresenter() {
        return new InformationListPresenter();
    }

    @Override
    public void setSystemListSuccess(InformationListModel model) {
        NetProgressBar.cancelProgressDialog();
        // With zero entries nothing is attached and the list stays empty; a response with 3 items
        // gets a fresh adapter over those 3.
        if(model.getData().size()!=0){
            mList=model.getData();
            sysRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            adapter=new InformationListAdapter(this,mList);
            sysRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setSystemListError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setNotifactionListSuccess(NotifactionListModel model) {
        NetProgressBar.cancelProgressDialog();
        // The notification payload nests its entries one level deeper, under data.list, so both
        // the size check and the list are taken from there.
        if(model.getData().getList().size()!=0){
            mNotifactionList=model.getData().getList();
            notiRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            notifactionListAdapter=new NotifactionListAdapter(this,mNotifactionList);
            notiRecyclerView.setAdapter(notifactionListAdapter);

        }
    }

    @Override
    public void setNotifactionListError(String meg) {
        ToastUtil.showLong(meg);
    }

    @Override
    public void onClick(View v) {
        // Only ll_back is given this listener in initView, so it is the only case handled.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;


        }
    }
}
