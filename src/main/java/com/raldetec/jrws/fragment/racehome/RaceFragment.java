/*
 * Shows a searchable, paged race list in a RecyclerView, with pull-to-refresh and load-more. Each
 * gesture waits one second, then asks the presenter for one page filtered by the search box text.
 * Results come back asynchronously through raceSuccess or raceError. Those callbacks share
 * currentPage, refreshType, isFinishData and mList with the gesture handlers. A refresh resets to
 * page 1 and rebuilds the adapter, while load-more advances the page and appends, stopping once a
 * response held fewer than 10 items.
 */
package com.raldetec.jrws.fragment.racehome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.RaceRecyclerViewAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RaceFragment extends BaseOtherFragment implements RaceContract, View.OnFocusChangeListener {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private RacePresenter presenter;
    private RaceRecyclerViewAdapter adapter;
    private boolean refreshType;//刷新类型 true：刷新
    private int oldListSize;//加载更多前集合大小
    private int newListSize;//加载更多后集合大小
    private int addListSize;//加载的数据量
    private int currentPage = 1;//当前页面
    /**
     * The load-more handler reads this value; anything under 10 blocks further paging, so it must
     * be set by a response before load-more can request a page.
     */
    private int isFinishData;//最近一次返回的数据条数
    /**
     * Page 1 replaces this list, and later pages append into the same instance the adapter was
     * built with.
     */
    private List<RaceModel.DataBean> mList;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_race;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        tv_title.setText("活动");
        //recyclerView列表初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        // The activity serves as the request context and this fragment as the view, so responses
        // land in raceSuccess or raceError.
        presenter = new RaceImpl(getActivity(), this);
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        //设置样式
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.gray1, R.color.picker_confirm1, refreshLayout, getActivity(), getContext());
        //下拉刷新列表数据
        initRefresh();

        et_content.setOnFocusChangeListener(this);

    }

    /**
     * 下拉刷新上拉加载的设置
     */
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新列表需要的操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request is sent only after a 1000 ms delay.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        String content = et_content.getText().toString().trim();
                        // The hint text "输入赛事名称" counts as no filter, so only other non-empty text
                        // is sent as the search term.
                        if ("输入赛事名称".equals(content)) {
                            presenter.getRace("", currentPage);
                        } else {
                            if (!TextUtils.isEmpty(content)) {
                                presenter.getRace(content, currentPage);
                            } else {
                                presenter.getRace("", currentPage);
                            }
                        }

                        // getRace only enqueues the request, so the refresh animation ends before
                        // the response arrives.
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();//恢复上拉状态
                    }
                }, 1000);
            }
        });
        //加载更多列表需要的操作
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 上次返回不足一页（10条）时视为没有更多数据
                        if (isFinishData < 10) {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Clearing refreshType makes raceSuccess append instead of rebuilding. The
                        // page is advanced before the request, and raceError rolls it back if the
                        // request fails.
                        refreshType = false;
                        currentPage++;
                        String content = et_content.getText().toString().trim();
                        if ("输入赛事名称".equals(content)) {
                            presenter.getRace("", currentPage);
                        } else {
                            if (!TextUtils.isEmpty(content)) {
                                presenter.getRace(content, currentPage);
                            } else {
                                presenter.getRace("", currentPage);
                            }
                        }

                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        //自动加载与下拉刷新
        refreshLayout.autoRefresh();
    }

    @Override
    public void raceSuccess(RaceModel raceModel) {
        // This response's item count decides whether another load-more is allowed: 10 items permit
        // one, 7 items stop paging.
        isFinishData = raceModel.getData() == null ? 0 : raceModel.getData().size();
        if (raceModel.getData() != null) {
            // Replace or append is chosen by page number, not by refreshType.
            if (currentPage == 1) {
                mList = raceModel.getData();
            } else {
                mList.addAll(raceModel.getData());
            }
        }
        // If the very first response carried no data, no list exists yet and nothing is shown.
        if (mList == null) {
            return;
        }
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            // Worked example: 20 items are shown and 10 arrive. mList becomes 30, oldListSize 20
            // and addListSize 10, so rows 20 to 29 are notified.
            oldListSize = mList.size() - isFinishData;
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;

        // A refresh swaps in a new adapter over the replaced list, while load-more only notifies
        // the appended range.
        if (refreshType) {
            adapter = new RaceRecyclerViewAdapter(getContext(),mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);//刷新部分
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void raceError(String error) {
        // A failed load-more restores the previous page number, so the next attempt requests the
        // same page again; a failed refresh stays on page 1.
        if (!refreshType && currentPage > 1) currentPage--;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the box, hint text included. Losing focus reruns initRefresh, which
        // registers the listeners again and calls autoRefresh, reloading page 1 with the typed
        // text.
        if (hasFocus) {
            et_content.setText("");
        } else {
            initRefresh();
        }
    }
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
