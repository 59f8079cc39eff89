/*
 * Shows one category's articles in a vertical RecyclerView, with pull-to-refresh and load-more
 * paging. initView reads the category id, creates the presenter and calls initRefresh, whose
 * autoRefresh starts the first page-1 request. Results return through articleListSuccess or
 * articleListError. The refresh callbacks and those methods share currentPage, refreshType and
 * isFinishData: refreshType picks between rebuilding the adapter and announcing an append, and the
 * last page's size decides whether load-more continues.
 */
package com.raldetec.jrws.fragment.articlelist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.ArticleListAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 文章列表界面
 */

public class ArticleListFragment extends BaseOtherFragment implements ArticleListContract {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private ArticleListAdapter adapter;
    private List<ArticleListModel.DataBean> mList;
    /**
     * currentPage is the last page requested, isFinishData is the item count of the latest
     * non-null page, and the size fields describe the last append.
     */
    private int currentPage = 1,oldListSize,newListSize,addListSize,isFinishData;
    //    刷新类型：true:下拉，false:上拉。
    private boolean refreshType;
    private ArticleListPresenter presenter;
    private int cate_id;

    /**
     * Stores the category id in the arguments, where initView reads it.
     */
    public static ArticleListFragment newInstance(int cate_id) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("cate_id",cate_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle=getArguments();
        // Without arguments the category falls back to 1.
        if(bundle!=null){
            cate_id =bundle.getInt("cate_id");
        }else {
            cate_id =1;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        presenter=new ArticleListImpl(getActivity(),this);

        //设置上下拉刷新颜色
        SetThemeColor setThemeColor=new SetThemeColor();
        setThemeColor.setThemeColor(R.color.gray1,R.color.picker_confirm1,refreshLayout,getActivity(),getContext());
        initRefresh();
    }



    /**
     * 下拉上啦刷新
     */
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After 1000 ms the list restarts at page 1. The indicator finishes once the
                // request is queued, not on its answer, and resetNoMoreData re-enables load-more.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType=true;
                        currentPage=1;
                        presenter.getArticleList(cate_id,currentPage);
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                },1000);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType=false;
                        // Fewer than 10 items on the last page ends paging, e.g. 6 stops and 10
                        // continues; before any result the value is 0.
                        if(isFinishData<10)
                        {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }else {
                            currentPage++;
                            presenter.getArticleList(cate_id,currentPage);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                },1000);
            }
        });

        //开始刷新
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void articleListSuccess(ArticleListModel model) {
        // Page 1 replaces the list with the response's list object; later pages append, and null
        // data leaves the list and isFinishData untouched.
        if(model.getData()!=null){
            if(currentPage==1){
                mList= model.getData();
            }else {
                mList.addAll(model.getData());
            }
            isFinishData = model.getData().size();
        }
        // With no list yet, e.g. a null first page, nothing is shown.
        if(mList==null){
            return;
        }
        if(refreshType&&mList!=null){
            oldListSize=0;
        }else {
            // Null data counts as 0 new items, so the added range is empty; 15 held plus 5
            // received gives old 15, added 5.
            oldListSize=mList.size()-(model.getData()!=null?model.getData().size():0);
        }
        newListSize=mList.size();
        addListSize=newListSize-oldListSize;
        // A refresh installs a new adapter; load-more announces the appended range, positions 15
        // to 19 in that example.
        if(refreshType){
            adapter=new ArticleListAdapter(getContext(),mList);
            recyclerView.setAdapter(adapter);

        }else {
            adapter.notifyItemRangeInserted(mList.size()-addListSize,addListSize);
            adapter.notifyItemRangeChanged(mList.size()-addListSize,addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Used for HTTP errors, non-200 status codes and transport failures; the list is left as it
     * is.
     */
    @Override
    public void articleListError(String msg) {
        // The page is stepped back so the next load-more asks for it again.
        if(currentPage>1){
            currentPage--;
        }
        ToastUtil.showLong(msg);
    }
}
