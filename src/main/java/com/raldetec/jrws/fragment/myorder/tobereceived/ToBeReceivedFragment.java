/*
 * Shows a paged, pull-to-refresh list of orders requested with status "3" and lets the user
 * confirm receipt of one. initView creates the MyOrderImpl presenter with this fragment as its
 * callback target. initRefresh registers refresh and load-more handlers that set currentPage and
 * refreshType before calling presenter.getMyOrder. myOrderSuccess either builds a new
 * ToBeReceivedRecyclerViewAdapter over the first page or appends later pages to the same list, and
 * it wires the adapter's confirm click to presenter.getOrderConfirm. The confirm callbacks close
 * the progress dialog that click opened, and on success they run initRefresh again to reload from
 * page 1.
 */
package com.raldetec.jrws.fragment.myorder.tobereceived;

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
 * 待收货（status=3 待收货）
 */
@SuppressWarnings("All")
public class ToBeReceivedFragment extends BaseOtherFragment implements MyOrderContract {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyOrderPresenter presenter;
    private List<MyOrderModel.DataBean.ListBean> mList;
    /**
     * Page number for the next request: it is reset to 1 by refresh, increased by load-more, and
     * stepped back when a load-more fails.
     */
    private int currentPage = 1;
    private int newListSize;
    private int oldListSize;
    private int addListSize;
    /**
     * Set to true by the refresh handler and to false by the load-more handler; myOrderSuccess and
     * myOrderError branch on it.
     */
    private boolean refreshType;
    /**
     * Size of the last page received; below 10 it tells the load-more handler that no further page
     * exists.
     */
    private int isFinishData;

    private ToBeReceivedRecyclerViewAdapter adapter;

    public static ToBeReceivedFragment newInstance() {
        ToBeReceivedFragment fragment = new ToBeReceivedFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_to_be_received;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // The presenter calls back into this fragment through the MyOrderContract methods.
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

                // The page request is sent 1000 ms after the pull, and the refresh indicator is
                // closed right after the call rather than when data arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        presenter.getMyOrder("3", currentPage);
                        refreshlayout.finishRefresh();
                        // Lifts a no-more-data state set by an earlier load-more, so pulling up
                        // works again after a refresh.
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
                        // Example: a last page of 4 orders leaves isFinishData at 4, so the next
                        // pull-up only shows the toast and locks load-more; a full page of 10
                        // requests the next page.
                        if (isFinishData < 10) {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            currentPage++;
                            presenter.getMyOrder("3", currentPage);
                            refreshlayout.setEnableLoadMore(true);
                            refreshlayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }

        });

        // Runs the refresh listener above, which loads page 1 for the first time;
        // myOrderConfirmSuccess reaches this line again through initRefresh.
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
        // A response with no data or no list changes nothing on screen and keeps the page number.
        if (model.getData() == null || model.getData().getList() == null) {
            return;
        }
        isFinishData = model.getData().getList().size();
        if (model.getData() != null) {
            if (currentPage == 1) {
                // Page 1 swaps in the new list. Later pages are added into the list the adapter
                // already references, so no new adapter is needed.
                mList = model.getData().getList();
            } else {
                mList.addAll(model.getData().getList());
            }
        }
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            // Example: 10 rows shown and 10 more received gives 20 after addAll, so oldListSize is
            // 10, addListSize is 10, and positions 10 to 19 are notified.
            oldListSize = mList.size() - model.getData().getList().size();
        }

        newListSize = mList.size();
        addListSize = newListSize - oldListSize;

        // A refresh gets a fresh layout manager and an adapter built over the new mList.
        if (refreshType) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new ToBeReceivedRecyclerViewAdapter(getContext(), mList);
            recyclerView.setAdapter(adapter);

        } else {
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // Re-registered on each response because a refresh creates a new adapter; a confirm click
        // opens a progress dialog and sends the order number to the presenter.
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
        // A failed load-more gives back its page increment so the same page is requested on the
        // next pull; a failed refresh leaves page 1.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(message);
    }

    @Override
    public void myOrderConfirmSuccess(OrderConfirmModel orderConfirmModel) {
        // Closes the progress dialog opened by the confirm click before the result is shown.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("确认收货成功");
        // Registers the listeners again and starts an automatic refresh, which reloads the list
        // from page 1.
        initRefresh();
        // Redraws the current adapter straight away, before the delayed refresh request is sent.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void myOrderConfirmError(String str) {
        // On failure the dialog is closed and the presenter's message is shown; the list is not
        // reloaded.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(str);
    }
}
