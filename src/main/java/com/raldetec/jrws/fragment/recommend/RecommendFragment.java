/*
 * Shows a paged list of recommended short videos, with pull-to-refresh and load-more through a
 * SmartRefresh RefreshLayout. Refresh sets currentPage to 1, and load-more raises it by one. Each
 * gesture asks the presenter for that page after a one-second delay. The presenter answers through
 * RecommendListSuccess, which merges the page into mList and installs a new adapter, or through
 * RecommendListError, which rolls back a failed load-more page. refreshType records which gesture
 * sent the latest request, and isFinishData decides when load-more stops.
 */
package com.raldetec.jrws.fragment.recommend;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */

public class RecommendFragment extends BaseOtherFragment implements RecommendContract {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    public static Fragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    private RecommendAdapter adapter;

    /**
     * One-based page index; page 1 means the list is rebuilt from scratch.
     */
    private int currentPage = 1;
    /**
     * Item count of the most recent page. It starts at 0, so load-more stops until a page has
     * arrived.
     */
    private int isFinishData;

    private List<RecommendModel.DataBean> mList;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    private RecommendPresenter presenter;

    @Override
    protected void initView(View view) {
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        // The presenter gets the hosting activity as its context and this fragment as the view it
        // calls back.
        presenter = new RecommendImpl(getActivity(), this);

        setThemeColor(R.color.picker_confirm1, android.R.color.white);
        recyclerView.setHasFixedSize(true);
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The request goes out 1000 ms after the gesture, and finishRefresh follows as
                // soon as the call is queued, before any response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        presenter.getRecommendList(currentPage);
                        refreshLayout.finishRefresh();
                        // Clears an earlier no-more-data state so load-more works again after a
                        // refresh.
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
                        // A short page marks the end: if the last page returned 7 items, the toast
                        // shows and no request is sent, while a page of 10 lets page currentPage+1
                        // be requested.
                        if (isFinishData < 10) {
                            ToastUtil.showLong("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        refreshType = false;
                        currentPage++;
                        presenter.getRecommendList(currentPage);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // Starts a refresh on setup, which runs the refresh listener above and loads page 1.
        refreshLayout.autoRefresh();
    }

    private void setThemeColor(int colorPrimary, int colorPrimaryDark) {
        // The refresh header takes colorPrimary with a fixed white accent; colorPrimaryDark only
        // tints the status bar.
        refreshLayout.setPrimaryColorsId(colorPrimary, android.R.color.white);
        // Window.setStatusBarColor exists from API 21 on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), colorPrimaryDark));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initAction() {

    }

    /**
     * oldListSize and newListSize are the list sizes before and after the latest page, and
     * addListSize is their difference.
     */
    private int oldListSize;
    private int newListSize;
    private int addListSize;
    /**
     * True while the pending request came from pull-to-refresh, false while it came from
     * load-more.
     */
    private boolean refreshType;

    @Override
    public void RecommendListSuccess(RecommendModel model) {
        isFinishData = model.getData().size();
        // Page 1 replaces mList; later pages are appended to the items already shown.
        if (model.getData() != null) {
            // currentPage already holds the requested page number when the response arrives, so it
            // tells a first page from a later one.
            if (currentPage == 1) {
                mList = model.getData();
            } else {
                // Appending goes into a new ArrayList copy rather than into the list the previous
                // adapter was given.
                mList = new ArrayList<>(mList);
                mList.addAll(model.getData());
            }
        }
        // Worked example: a refresh gives 10 items, so old=0, new=10 and add=10. A later load-more
        // of 10 items gives old=10, new=20 and add=10.
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            oldListSize = newListSize;
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;

        // Both branches build a new adapter from mList, which holds every page loaded so far.
        if (refreshType) {
            adapter = new RecommendAdapter(getContext(), mList, currentPage);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new RecommendAdapter(getContext(), mList, currentPage);
            recyclerView.setAdapter(adapter);
            // With that example, the range starts at 20-10=10 and covers 10 rows, positions 10 to
            // 19.
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void RecommendListError(String result) {
        // Rolling back a failed load-more lets the next load-more ask for the same page again; a
        // failed refresh leaves currentPage at 1.
        if (!refreshType && currentPage > 1) {
            currentPage--;
        }
        ToastUtil.showLong(result);
    }
}
