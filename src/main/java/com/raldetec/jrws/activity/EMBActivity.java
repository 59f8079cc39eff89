/*
 * Shows a paged list of EMB records with pull-to-refresh and load-more, plus a label read from the
 * "emb" intent extra. initRefresh installs both listeners and calls autoRefresh, which loads page
 * 1. Each gesture waits one second, sets refreshType and currentPage, and calls the presenter.
 * setEMBSuccess either replaces the list and builds a new adapter (refresh) or appends and
 * notifies the inserted range (load more). setEMBError steps currentPage back after a failed
 * load-more.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.EMBRecyclerAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.EMBModel;
import com.raldetec.jrws.presenter.EMBContract;
import com.raldetec.jrws.presenter.EMBPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EMBActivity extends BaseActivity<EMBPresenter> implements EMBContract.View, View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_emb)
    TextView tv_emb;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    private EMBRecyclerAdapter adapter;
    private List<EMBModel.DataBean> mList = new ArrayList<>();
    private String emb;
    /**
     * One-based page index sent to the presenter; reset to 1 on refresh and advanced on load-more.
     */
    private int currentPage = 1;
    /**
     * Item count of the last page received; a count below 10, including the starting 0, stops
     * load-more.
     */
    private int isFinishData;
    /**
     * True when the latest request came from pull-to-refresh; setEMBSuccess uses it to choose
     * between rebuilding the adapter and notifying an insertion.
     */
    private boolean refreshType;
    /**
     * oldListSize and newListSize hold the list length before and after the latest success; their
     * difference is addListSize.
     */
    private int oldListSize;
    private int newListSize;
    private int addListSize;// 之后listView添加集合的大小
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_emb;
    }

    @Override
    protected void initView() {
        initIntent();
        title.setText("EMB");
        tv_emb.setText(emb);
        StatusBarUtil.setStatusBarLayoutStyle(this, true);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, android.R.color.white, refreshLayout,EMBActivity.this,mContext);
        initRefresh();
    }

    @Override
    protected EMBPresenter initPresenter() {
        return new EMBPresenter();
    }

    private void initIntent() {
        emb = getIntent().getExtras().getString("emb");
    }


    /**
     * 初始化刷新ui
     */
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The request goes out one second after the gesture, and finishRefresh runs right
                // after sending, so the spinner closes before the reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        mPresenter.setEMBList(mContext, currentPage);
                        refreshLayout.finishRefresh();
                        // Clears a no-more-data state left by an earlier load-more, so paging can
                        // resume from page 1.
                        refreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a last page of 10 items lets page n+1 be requested, while a
                        // page of 7 means the end was reached, so no request is made and the
                        // footer shows no more data.
                        if (isFinishData < 10) { //上一页不满10条，没有更多数据了
                            ToastUtil.showLong("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            // Advanced before the request; setEMBError undoes this if the request
                            // fails.
                            currentPage++;
                            mPresenter.setEMBList(mContext, currentPage);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Fires the refresh listener above, which performs the first load of page 1.
        refreshLayout.autoRefresh();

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
    public void setEMBSuccess(EMBModel model) {
        // Length before appending, taken first because page 1 replaces mList with a new list.
        int sizeBeforeAppend = mList.size();
        // A null data list leaves mList and isFinishData unchanged, so addListSize comes out as 0
        // on load-more.
        if (model.getData() != null) {
            isFinishData = model.getData().size();
            if (currentPage == 1) {
                mList = model.getData();
            } else
                mList.addAll(model.getData());  //添加新获取的数据
        }
        // Example: a refresh returning 10 items gives oldListSize 0, newListSize 10 and
        // addListSize 10. A load-more adding 8 to 10 gives oldListSize 10, newListSize 18 and
        // addListSize 8.
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else
            oldListSize = sizeBeforeAppend;
        //获取刷新后的集合大小
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        if (refreshType) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            adapter = new EMBRecyclerAdapter(EMBActivity.this, mList);
            recyclerView.setAdapter(adapter);
        } else {
            // The start index mList.size() - addListSize equals the old length; in the second
            // example above it notifies positions 10 to 17.
            adapter.notifyItemRangeInserted(mList.size()-addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size()-addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEMBError(String meg) {
        // Only a failed load-more rolls the page back, so the next load-more asks for the same
        // page again; a refresh stays on page 1.
        if (!refreshType && currentPage > 1) currentPage--;
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }
}
