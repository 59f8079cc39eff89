/*
 * Shows a paged, pull-to-refresh list of orders requested with status "2" and hands it to
 * ToBeDeliveredRecyclerViewAdapter. initView creates the MyOrderImpl presenter with this fragment
 * as its callback target. initRefresh then registers refresh and load-more handlers and starts an
 * automatic refresh. Each handler sets currentPage and refreshType before calling
 * presenter.getMyOrder, and myOrderSuccess and myOrderError read those two fields to decide
 * whether to replace or append the list and whether to step the page back. A refresh builds a new
 * adapter over mList, while later pages are added to that same list object and announced with
 * range notifications.
 */
package com.raldetec.jrws.fragment.myorder.tobedelivered;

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

/**
 * 待发货（status=2 待发货）
 */
@SuppressWarnings("All")
public class ToBeDeliveredFragment extends BaseOtherFragment implements MyOrderContract {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyOrderPresenter presenter;
    private List<MyOrderModel.DataBean.ListBean> mList;
    /**
     * Page number sent with the next request: it starts at 1, is reset to 1 on refresh, goes up by
     * one on load-more and goes back down if that load fails.
     */
    private int currentPage = 1;
    private int newListSize;
    private int oldListSize;
    private int addListSize;
    /**
     * True when the last request came from a pull-to-refresh and false for a load-more;
     * myOrderSuccess uses it to choose between building a new adapter and notifying an appended
     * range.
     */
    private boolean refreshType;
    /**
     * Item count of the most recent successful page; a value below 10 makes the next load-more
     * stop instead of requesting another page.
     */
    private int isFinishData;

    private ToBeDeliveredRecyclerViewAdapter adapter;

    public static ToBeDeliveredFragment newInstance() {
        ToBeDeliveredFragment fragment = new ToBeDeliveredFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_to_be_delivered;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // The presenter reports its results back through the MyOrderContract methods of this
        // fragment.
        presenter = new MyOrderImpl(getActivity(), this);
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, R.color.picker_confirm1, refreshLayout, getActivity(), getContext());
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // The request is posted 1000 ms after the gesture, and finishRefresh runs as soon
                // as the call is made, not when the response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        presenter.getMyOrder("2", currentPage);
                        refreshlayout.finishRefresh();
                        // Clears any no-more-data state left by an earlier load-more so paging can
                        // resume from page 1.
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: if the last page returned 7 orders, isFinishData is 7, so
                        // pulling up shows the toast and marks the list as exhausted without
                        // sending a request.
                        if (isFinishData < 10) {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            currentPage++;
                            presenter.getMyOrder("2", currentPage);
                            refreshlayout.setEnableLoadMore(true);
                            refreshlayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }

        });

        // Fires the refresh listener above, so page 1 is requested as soon as the view is set up.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void myOrderSuccess(MyOrderModel model) {
        // A response without data or without a list leaves the current list, page and adapter as
        // they were.
        if (model.getData() == null || model.getData().getList() == null) {
            return;
        }
        isFinishData = model.getData().getList().size();
        if (model.getData() != null) {
            if (currentPage == 1) {
                // Page 1 replaces the list reference. Later pages go into the same list object the
                // adapter holds, so the adapter sees the new rows without being rebuilt.
                mList = model.getData().getList();
            } else {
                mList.addAll(model.getData().getList());
            }
        }
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            // Example: with 10 rows shown and a second page of 10, mList holds 20 after addAll, so
            // oldListSize is 10 and addListSize is 10, and rows 10 to 19 are announced as
            // inserted.
            oldListSize = mList.size() - model.getData().getList().size();
        }

        newListSize = mList.size();
        addListSize = newListSize - oldListSize;

        if (refreshType) {
            // On refresh, a new layout manager and a new adapter over the freshly assigned mList
            // replace the previous ones.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new ToBeDeliveredRecyclerViewAdapter(getContext(), mList);
            recyclerView.setAdapter(adapter);

        } else {
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // The click listener is set again after every response because a refresh replaces the
        // adapter; it shows a progress dialog and asks the presenter to confirm the given order.
        adapter.setAllOrderClick(new AllOrderClickListener() {
            @Override
            public void allOrderClick(String order_sn) {
                NetProgressBar.showProgressDialog(getContext());
                presenter.getOrderConfirm(order_sn);
            }
        });
    }

    @Override
    public void myOrderError(String message) {
        // Only a failed load-more undoes its page increment, so the next pull-up asks for the same
        // page again; a failed refresh stays on page 1.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(message);
    }

    @Override
    public void myOrderConfirmSuccess(OrderConfirmModel orderConfirmModel) {

    }

    @Override
    public void myOrderConfirmError(String str) {

    }
}
