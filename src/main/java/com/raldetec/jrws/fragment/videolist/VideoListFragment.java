/*
 * Shows one category of videos in a two-column grid, with pull-to-refresh and load-more paging.
 * The fragment asks VideoListImpl for a page, and the answer comes back through articleListSuccess
 * or articleListError. refreshType and currentPage are set before each request because the
 * callback uses them to choose between building a new adapter and appending to the current one.
 * The first load comes from autoRefresh going through the refresh listener.
 */
package com.raldetec.jrws.fragment.videolist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 *视频列表界面
 */
public class VideoListFragment extends BaseOtherFragment implements VideoListContract {

@Override
protected int getResourceId() {
  return R.layout.fragment_video_list;
}
  /**
   * The int is stored under cate_id and sent as the type of every list request. Without arguments,
   * initView falls back to 1.
   */
  public static VideoListFragment newInstance(int type) {
    VideoListFragment fragment = new VideoListFragment();
    Bundle args = new Bundle();
      args.putInt("cate_id", type);
    fragment.setArguments(args);
    return fragment;
  }
  @Override
  protected View getResourceView() {
    return null;
  }

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  //刷新需要的
  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;

  private List<VideoListModel.DataBean> mList;
  private VideoListAdapter adapter;
  private VideoListPresenter presenter;
  // 刷新需要的参数
  private int currentPage = 1;// 刷新当前页数,每次刷新加载，在上一次的基础上面+1
  /**
   * Size of the last non-null page received. It starts at 0, so a load-more before any data
   * reports that there is no more.
   */
  private int isFinishData;
  private boolean refreshType;// 刷新的状态，用于一些数据处理操作，上来和下拉刷新的判断
  private int  cate_id;// 分类的id
  private int oldListSize;// 刷新的之前的集合条数，用于筛选操作
  private int newListSize;// 刷新的之后的集合条数，用于筛选操作
  private int addListSize;// 新增的集合条数，用于筛选操作

  /**
   * 初始化控件の操作
   */
  @Override
  protected void initView(View view) {
    /**
     * 获取类型
     */
    Bundle bundle = getArguments();
    if (bundle!=null){
      cate_id=bundle.getInt("cate_id");
    }else {
      cate_id=1;
    }

    recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
    presenter = new VideoListImpl(getActivity(), this);
    SetThemeColor setThemeColor = new SetThemeColor();
    //设置下拉刷新的头部和尾部样式
    setThemeColor.setThemeColor(R.color.gray1, R.color.picker_confirm1, refreshLayout,
        getActivity(), getContext());
    //下拉刷新需要的　RefreshLayout
    initRefresh();
  }

  /**
   * 下拉刷新
   */
  private void initRefresh() {
    //是否启用自动加载更多
    refreshLayout.setEnableAutoLoadMore(true);
    //监听刷新
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        //当前界面的刷新操作
        refreshLayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            refreshType = true;
            //刷新以后，需要把刷新的页码初始化为1
            currentPage = 1;
            // finishRefresh runs right after the request is queued, not when it answers.
            // resetNoMoreData clears the no-more state that a short page set earlier.
            presenter.getArticleList(cate_id, currentPage);
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();

          }
        }, 1000);

      }
    });
    //上拉加载更多
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            // Fewer than 10 items in the last page is taken as the end; for example, a 7-item page
            // stops further requests.
            if (isFinishData < 10) {
              ToastUtil.showLong("暂无更多的数据");
              refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
              refreshType = false;

              // The page is advanced before the request, so the callback sees a value other than 1
              // and appends.
              currentPage++;
              //请求下一页
              presenter.getArticleList(cate_id,currentPage);
              refreshLayout.setEnableLoadMore(true);
              refreshLayout.finishLoadMore();

            }
          }
        }, 1000);
      }
    });
    //开始自动刷新
    refreshLayout.autoRefresh();
  }

  @Override
  protected void initAction() {

  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  public void articleListSuccess(VideoListModel articleListModel) {
    // currentPage, not refreshType, decides between replacing and appending. Page 1 replaces the
    // list reference, and later pages add into the list the adapter already holds.
    if (articleListModel.getData() != null){
      if (currentPage ==1){
        mList = articleListModel.getData();
      }else {
        mList.addAll(articleListModel.getData());
      }
      isFinishData = articleListModel.getData().size();
    }
    // Reached only while no page has yet supplied data, for example when the first response has
    // null data.
    if (mList == null) {
      return;
    }
    //如果是刷新操作，把刷新前的集合条数变成0
    if (refreshType && mList != null){
      oldListSize = 0;
    }else {
      // Example: 10 items are shown, page 2 brings 10 more and the list becomes 20. Then
      // oldListSize = 20 - 10 = 10 and addListSize = 10, so rows 10 to 19 are reported as
      // inserted.
      oldListSize = articleListModel.getData() == null ? mList.size()
          : mList.size() - articleListModel.getData().size();
    }
    //刷新之后的集合条数
    newListSize = mList.size();
    //新增的集合条数
    addListSize = newListSize - oldListSize;
    // A refresh builds a new adapter because page 1 may have replaced the list object the old
    // adapter referenced.
    if (refreshType) {
      adapter = new VideoListAdapter(getContext(), mList);
      recyclerView.setAdapter(adapter);
    } else {
      adapter.notifyItemRangeInserted(mList.size()-addListSize, addListSize);
      adapter.notifyItemRangeChanged(mList.size()-addListSize, addListSize);
    }
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void articleListError(String msg) {
    // Errors show a toast and step the page back, so the next load-more asks for it again; the
    // list and adapter stay as they are.
    if (currentPage > 1) {
      currentPage--;
    }
    ToastUtil.showLong(msg);
  }
}
