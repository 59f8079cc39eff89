/*
 * Shows the user's order list with pull-to-refresh and paged load-more, and handles the
 * confirm-receipt action. Refresh and load-more gestures set currentPage and refreshType, then ask
 * the presenter for a page, and the presenter answers through the MyOrderContract callbacks. On a
 * refresh, myOrderSuccess replaces the list and builds a new adapter. On a load-more, it appends
 * to the shared list and tells the existing adapter which range was added. A confirm click in the
 * adapter goes back to the presenter, and its success re-registers the listeners and starts an
 * automatic refresh.
 */
package com.raldetec.jrws.fragment.myorder.allorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseOtherFragment implements MyOrderContract, View.OnClickListener {
    @BindView(R.id.image_shopping)
    ImageView image_shopping;
    @BindView(R.id.lin_shopping)
    LinearLayout lin_shopping;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyOrderPresenter presenter;
    /**
     * Page number sent to the presenter, starting at 1. A refresh resets it to 1, a load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int currentPage = 1;
    /**
     * Number of items in the last successful response, or 0 when the response had no data.
     * Load-more compares it with the page size.
     */
    private int isFinishData;
    /**
     * These three sizes only serve to work out the position range reported to the adapter after a
     * load-more.
     */
    private int oldListSize;
    private int newListSize;
    private int addListSize;
    /**
     * True when the latest request came from a refresh and false for a load-more. Both
     * myOrderSuccess and myOrderError branch on it.
     */
    private boolean refreshType;
    /**
     * The adapter holds this same list object, so items appended here on load-more are what it
     * shows after the notify calls.
     */
    private List<MyOrderModel.DataBean.ListBean> mList = new ArrayList<>();
    private AllOrderRecyclerViewAdapter adapter;

    /**
     * 获取当前类的实例
     *
     * @return AllOrderFragment
     */
    public static AllOrderFragment newInstance() {
        AllOrderFragment fragment = new AllOrderFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_all_order;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        presenter = new MyOrderImpl(getActivity(), this);//创建实例
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, R.color.picker_confirm1, refreshLayout, getActivity(), getContext());
        initRefresh();
        //点击事件
        image_shopping.setOnClickListener(this);
    }

    /**
     * 下拉刷新和上拉加载
     */
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request goes out one second after the gesture, and finishRefresh runs as
                // soon as the request is issued rather than when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        refreshType = true;
                        currentPage = 1;
                        presenter.getMyOrder("", currentPage);
                        refreshLayout.finishRefresh();
                        // Clears a no-more-data state left by an earlier short page, so load-more
                        // works again after a refresh.
                        refreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载
                        // The threshold of 10 is the full-page size assumed here. A full page lets
                        // the next page be requested.
                        if (isFinishData < 10) {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            currentPage++;
                            presenter.getMyOrder("",currentPage);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Starts the refresh animation, which fires the refresh listener above and so loads page
        // 1.
        refreshLayout.autoRefresh();//自动刷新
    }

    @Override
    public void myOrderSuccess(MyOrderModel model) {
        isFinishData = model.getData() != null ? model.getData().getList().size() : 0;//用于判断当前请求到的数据是否小于指定整数值，如果小于，表示无更多的数据了
        if (model.getData() != null) {
            if (currentPage == 1) {
                // Page 1 takes the response's list object itself, so later load-mores append into
                // that object.
                mList = model.getData().getList();
            } else {
                mList.addAll(model.getData().getList());//在原有list加一个新集合
            }
        }
        if (refreshType) {
            //刷新,刷新时也要处理list
            if (mList != null) {
                oldListSize = 0;//刚开始刷新后的数据源是从零开始
            }
        } else {
            //上拉加载
            oldListSize = mList.size() - isFinishData;//刚开始刷新后的数据源大小
        }
        newListSize = mList.size();//上拉加载后的数据源大小
        addListSize = newListSize - oldListSize;//计算刷新和加载后增加的数量
        if (refreshType) {
            // A refresh builds a fresh adapter over the new list, so old positions never have to
            // be matched to new ones.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            adapter = new AllOrderRecyclerViewAdapter(getContext(), mList);
            recyclerView.setAdapter(adapter);
        } else {
            //刷新适配器
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);//通知指定位置起插入了新数据
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);//这个方法与上面同样指定了位置和范围，会重新绑定数据
        }
        // An empty list shows the shopping layout instead of the list.
        if (mList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            lin_shopping.setVisibility(View.GONE);
        } else {
            //手动设为购物车为可见
            lin_shopping.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        //确认收货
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
        // Undoes the page increment of a failed load-more, so the next pull asks for the same page
        // again. A failed refresh leaves the page at 1.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(msg);//提示信息
    }

    @Override
    public void myOrderConfirmSuccess(OrderConfirmModel model) {
        NetProgressBar.cancelProgressDialog();//取消进度条转圈
        ToastUtil.showLong("确认收货成功");//提示信息
        //手动模拟下拉刷新
        currentPage = 1;
        // Calling initRefresh again replaces both listeners and calls autoRefresh, which reloads
        // the list from page 1.
        initRefresh();
    }

    @Override
    public void myOrderConfirmError(String msg) {
        NetProgressBar.cancelProgressDialog();//取消进度条转圈
        ToastUtil.showLong(msg);//提示信息
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_shopping) {
            ToastUtil.showLong("商城功能待开发");//提示信息
        }
    }
}
