/*
 * Shows the user's orders with status "4" in a pull-to-refresh list that loads one page at a time
 * from a MyOrderPresenter. initView creates the presenter, styles the status bar and refresh
 * header, and then calls initRefresh, which wires the listeners and starts an automatic refresh.
 * Each refresh or load-more posts a request after one second, and the presenter answers through
 * the MyOrderContract callbacks. On success, myOrderSuccess either replaces the list and builds a
 * new adapter, or appends a page and notifies the existing adapter. The request side and the
 * callbacks share currentPage, refreshType and isFinishData, so a callback reads whatever mode the
 * latest request set.
 */
package com.raldetec.jrws.fragment.myorder.beevaluated;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.fragment.myorder.MyOrderContract;
import com.raldetec.jrws.fragment.myorder.MyOrderImpl;
import com.raldetec.jrws.fragment.myorder.MyOrderModel;
import com.raldetec.jrws.fragment.myorder.MyOrderPresenter;
import com.raldetec.jrws.fragment.myorder.OrderConfirmModel;
import com.raldetec.jrws.listener.AllOrderClickListener;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BeEvaluatedFragment extends BaseOtherFragment implements MyOrderContract {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * One-based page number sent to the presenter: reset to 1 on refresh, increased before a
     * load-more, and moved back by myOrderError if that load-more fails.
     */
    private int currentPage = 1;
    /**
     * Holds the size of the last page received, or 0 when the response had no list; load-more asks
     * for another page only when this is at least 10.
     */
    private int isFinishData;  //判断是否最后一页
    private boolean refreshType;//true刷新,false加载更多
    /**
     * On page 1 this becomes the response's own list object, and later pages are appended to it;
     * the adapter holds the same list, so appended rows show after the notify calls.
     */
    private List<MyOrderModel.DataBean.ListBean> mList;
    private BeEvaluatedRecyclerViewAdapter adapter;
    private MyOrderPresenter presenter;
    /**
     * Working values for myOrderSuccess only, used to find the index and length of the inserted
     * range.
     */
    private int oldListSize, newListSize, addListSize;


    public static BeEvaluatedFragment newInstance() {
        BeEvaluatedFragment fragment = new BeEvaluatedFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_be_evaluated;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {

        // The presenter gets this fragment as its callback receiver and must exist before
        // initRefresh triggers the first request.
        presenter = new MyOrderImpl(getActivity(),this);

        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, R.color.picker_confirm1, refreshLayout, getActivity(), getContext());

        // Runs last because initRefresh ends with autoRefresh, which sends a request through the
        // presenter.
        initRefresh();
    }

    private void initRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request is posted after a 1000 ms delay, and finishRefresh is called as soon
                // as the request is issued, not when its result arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        // Asks for the "4" orders, the same status the adapter labels and shows
                        // the delete and evaluate buttons for.
                        presenter.getMyOrder("4",currentPage);
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state left by an earlier load-more, so pulling
                        // up works again after a refresh.
                        refreshLayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 1000);
            }
        });
        //设置上拉加载更多监听器
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A full page of 10 items allows another request; a page of 7 is taken as
                        // the last page, so the footer switches to no-more-data and nothing is
                        // requested.
                        if (isFinishData < 10) {
                            //没有更多数据了
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            // The page is increased before the request, and myOrderError moves it
                            // back if the request fails.
                            currentPage++;
                            presenter.getMyOrder("4",currentPage);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Triggers onRefresh, which performs the first page load.
        refreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void myOrderSuccess(MyOrderModel model) {
        // With no data or no list, isFinishData becomes 0 so the next load-more stops, and the
        // list and adapter stay as they were.
        if (model.getData() == null || model.getData().getList() == null) {
            isFinishData = 0;
            return;
        }
        if (model.getData() != null) {
            isFinishData = model.getData().getList().size();
            if (currentPage == 1) {
                mList = model.getData().getList();
            } else {
                mList.addAll(model.getData().getList());
            }
        }
        // A refresh counts every row as new; a load-more starts the range at the size before the
        // append. For example, 10 rows plus a page of 10 gives old 10, new 20, added 10, so rows
        // 10 to 19 are inserted.
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            oldListSize = mList.size() - model.getData().getList().size();
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        // A refresh always installs a fresh layout manager and adapter; a load-more only notifies
        // the existing adapter about the appended range.
        if (refreshType) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new BeEvaluatedRecyclerViewAdapter(getContext(), mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Reattached after every successful load. A click shows a progress dialog and asks the
        // presenter to confirm that order_sn; the confirm callbacks below are empty here.
        adapter.setAllOrderClick(new AllOrderClickListener() {
            @Override
            public void allOrderClick(String order_sn) {
                NetProgressBar.showProgressDialog(getContext());
                presenter.getOrderConfirm(order_sn);
            }
        });
    }

    @Override
    public void myOrderError(String msg) {
        // Only a failed load-more moves the page back, so the next pull-up asks for the same page
        // again; a refresh leaves the page at 1.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(msg);
    }

    @Override
    public void myOrderConfirmSuccess(OrderConfirmModel model) { }

    @Override
    public void myOrderConfirmError(String msg) { }
}
