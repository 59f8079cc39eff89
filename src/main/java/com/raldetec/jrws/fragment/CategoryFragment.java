/*
 * Shows a two-column grid of recommendation items loaded page by page through a
 * RecommendPresenter, with pull-to-refresh and load-more. Each listener posts a one-second delayed
 * request for a page, and the presenter answers through the RecommendContract callbacks, where
 * RecommendListSuccess replaces or extends mList and updates the adapter. refreshType, currentPage
 * and isFinishData are shared between the listeners and the callbacks, so a response is handled by
 * the mode of the request sent last.
 */
package com.raldetec.jrws.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.fragment.recommend.RecommendAdapter;
import com.raldetec.jrws.fragment.recommend.RecommendContract;
import com.raldetec.jrws.fragment.recommend.RecommendImpl;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.fragment.recommend.RecommendPresenter;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CategoryFragment extends BaseOtherFragment implements RecommendContract, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_video)
    RelativeLayout rv_video;
    /**
     * True for a refresh (first page, new adapter), false for load-more (append and notify).
     */
    private boolean refreshType;
    private int newListSize;
    private int oldListSize;
    private int addListSize;
    private RecommendAdapter adapter;
    private RecommendPresenter presenter;
    private List<RecommendModel.DataBean> mList;
    private int currentPage = 1;
    /**
     * Item count of the latest response, used to decide whether another page may exist.
     */
    private int isFinishData;

    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_category2;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // The presenter gets this fragment as its callback target.
        presenter = new RecommendImpl(getActivity(), this);
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, R.color.picker_confirm1, refreshLayout, getActivity(), getContext());
        initRefresh();
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Registers both listeners and starts an auto refresh; it runs from initView and again from
     * every onResume.
     */
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        presenter.getRecommendList(currentPage);
                        // The refresh indicator closes as soon as the request is sent, not when
                        // the response arrives.
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();    //重置上拉加载
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A page with fewer than 10 items counts as the last one: after a response
                        // of 8, load-more shows the toast and the no-more-data footer instead of
                        // requesting.
                        if (isFinishData < 10) {
                            ToastUtil.showLong("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            // The page number is raised before the request; RecommendListError
                            // lowers it again if the request fails.
                            currentPage++;
                            presenter.getRecommendList(currentPage);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.autoRefresh();

    }

    /**
     * Page 1 replaces mList with the response list, later pages append to it, and the appended
     * range is derived from the response size. With 20 items held and 10 received, size becomes
     * 30, oldListSize 20, and items 20 to 29 are announced.
     */
    @Override
    public void RecommendListSuccess(RecommendModel model) {
        isFinishData = model.getData().size();
        if (model.getData() != null) {
            if (currentPage == 1) mList = model.getData();
            else {
                mList.addAll(model.getData());
            }
        }
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            oldListSize = mList.size() - model.getData().size();
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        if (refreshType) {
            // A refresh installs a fresh two-column grid and a new adapter over the replaced list.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter = new RecommendAdapter(getContext(), mList, currentPage);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeInserted(oldListSize, addListSize);
            adapter.notifyItemRangeChanged(oldListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void RecommendListError(String msg) {
        // Rolls back a load-more page so the next attempt asks for the same page; refresh failures
        // leave currentPage at 1.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers the listeners again and triggers another auto refresh, so returning to the
        // fragment reloads page 1.
        initRefresh();
    }
}
