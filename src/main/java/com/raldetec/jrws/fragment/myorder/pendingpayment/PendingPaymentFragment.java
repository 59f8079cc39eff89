/*
 * Shows the user's orders with status "1" in a paged pull-to-refresh list. The presenter is
 * created in initView, which styles the status bar and header and then calls initRefresh to
 * register refresh and load-more listeners and start an automatic refresh. Each request is posted
 * after a one-second delay. The presenter reports back through the MyOrderContract callbacks,
 * where myOrderSuccess builds a new adapter on a refresh or notifies the current one of an
 * appended page. currentPage, refreshType and isFinishData carry the mode of the latest request
 * into those callbacks.
 */
package com.raldetec.jrws.fragment.myorder.pendingpayment;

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
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PendingPaymentFragment extends BaseOtherFragment implements MyOrderContract {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Page number sent to the presenter, starting at 1: a refresh resets it to 1, each load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * Size of the most recent page; load-more continues only while this is 10 or more.
     */
    private int isFinishData;  //判断是否最后一页
    private boolean refreshType;//true刷新,false加载更多
    /**
     * Set to the response's list on page 1 and extended in place by later pages; the adapter
     * shares this object.
     */
    private List<MyOrderModel.DataBean.ListBean> mList;
    private PendingPaymentRecyclerViewAdapter adapter;

    private MyOrderPresenter presenter;
    /**
     * Temporary values that myOrderSuccess uses to work out which rows were inserted.
     */
    private int oldListSize, newListSize, addListSize;

    public static PendingPaymentFragment newInstance() {
        PendingPaymentFragment fragment = new PendingPaymentFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_pending_payment;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {

        // Registers this fragment as the presenter's callback receiver before any request can be
        // made.
        presenter = new MyOrderImpl(getActivity(), this);

        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, R.color.picker_confirm1, refreshLayout, getActivity(), getContext());

        // Called last because its autoRefresh immediately sends a request through the presenter.
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 1000 ms delay this resets to page 1 and sends the request; the header is
                // closed right after sending, without waiting for the result.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        // Asks for the "1" orders, the status the adapter shows the cancel and pay
                        // buttons for.
                        presenter.getMyOrder("1", currentPage);
                        refreshLayout.finishRefresh();
                        // Re-enables pulling up after a previous load-more hit the last page.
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
                        // For example, a last page of 10 items lets a request for the next page go
                        // out, while a page of 4 ends paging with a no-more-data footer.
                        if (isFinishData < 10) {
                            //没有更多数据了
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            // The page is raised before the request is sent; myOrderError reverts
                            // it on failure.
                            currentPage++;
                            presenter.getMyOrder("1", currentPage);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Starts a refresh, which runs onRefresh and loads page 1.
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
        // Returning when there is no data leaves isFinishData at the previous page's size, so
        // load-more may still ask for further pages.
        if (model.getData() == null) {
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
        // On a refresh all rows are new. On a load-more, for example, 20 rows plus a page of 10
        // gives old 20, new 30, added 10, and rows 20 to 29 are reported as inserted.
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            oldListSize = mList.size() - model.getData().getList().size();
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        // Refresh replaces both the layout manager and the adapter, while load-more only notifies
        // the current adapter.
        if (refreshType) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new PendingPaymentRecyclerViewAdapter(getContext(), mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The listener set here has an empty body, so order clicks do nothing in this tab.
        adapter.setAllOrderClick(new AllOrderClickListener() {
            @Override
            public void allOrderClick(String order_sn) {
            }
        });
    }

    @Override
    public void myOrderError(String msg) {
        // Moves back only after a failed load-more, so the same page is requested on the next
        // pull-up.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(msg);
    }

    @Override
    public void myOrderConfirmSuccess(OrderConfirmModel model) {
        //暂未使用
    }

    @Override
    public void myOrderConfirmError(String msg) {
        //暂未使用
    }
}
