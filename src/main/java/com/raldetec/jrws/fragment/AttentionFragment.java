/*
 * Shows a vertical list of movie items with pull-to-refresh and load-more from SmartRefreshLayout,
 * filling the list from a fixed local batch rather than a server response. initView sets up the
 * status bar and theme, then initRefresh registers both listeners and fires autoRefresh, so the
 * first refresh builds the adapter before any load-more can append to it. Refresh and load-more
 * share mList, refreshType and the size counters, and both go through parsingMovieListJson, which
 * either rebuilds the adapter or tells it which range was appended. Item taps reach
 * adapterItemListener, which toggles the like state per position and plays a like animation at the
 * tapped view.
 */
package com.raldetec.jrws.fragment;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.RecyclerViewAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.httputil.BitmapProviderFactory;
import com.raldetec.jrws.model.MovieDataModel;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AttentionFragment extends BaseOtherFragment {

    @BindView(R.id.rvMovieList)
    RecyclerView rvMovieList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * True while a pull-to-refresh is handled, meaning the list is replaced; false for load-more,
     * meaning new items are appended.
     */
    private boolean refreshType;
    /**
     * Sizes after and before the latest batch and their difference, used to tell the adapter which
     * range was inserted.
     */
    private int newListSize;
    private int oldListSize;
    private int addListSize;
    private String viewType;
    private RecyclerViewAdapter adapter;
    private int isFinishData;
    /**
     * Backing list shared with the adapter; created eagerly so it is never null.
     */
    private List<MovieDataModel> mList = new ArrayList<>();
    /**
     * Reset to 1 on refresh and raised after every batch.
     */
    private int currentPage = 1;

    public static AttentionFragment newInstance() {
        AttentionFragment fragment = new AttentionFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        setThemeColor(R.color.picker_confirm1, android.R.color.white);
        initRefresh();
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Both callbacks wait one second via postDelayed on the layout before touching data, and each
     * closes its own indicator with finishRefresh or finishLoadMore.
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
                        parsingMovieListJson();
                        refreshLayout.finishRefresh();
                        // Clears a previous no-more-data state so load-more can fire again after a
                        // refresh.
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
                        // Paging stops while the list holds fewer than 15 items; since each batch
                        // adds seven, a freshly refreshed list of 7 ends here with the
                        // no-more-data footer.
                        if (mList.size() < 15) {
                            ToastUtil.showLong("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            parsingMovieListJson();
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Fires the refresh listener at once, which creates the adapter that the load-more path
        // later notifies.
        refreshLayout.autoRefresh();

    }

    /**
     * Merges one batch into mList and updates the RecyclerView: on refresh the list is cleared and
     * a new layout manager and adapter are installed, on load-more the existing adapter is
     * notified of the appended range. The adapter must already exist, so a refresh has to run
     * before refreshType is false.
     */
    private void parsingMovieListJson() {

        if (refreshType && mList != null) {
            mList.clear();
            oldListSize = 0;
        } else {
            oldListSize = mList.size();
        }
        initDataList();
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
         if (refreshType) {
            rvMovieList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new RecyclerViewAdapter(getContext(), mList);
             rvMovieList.setAdapter(adapter);
        } else {
            // The inserted range starts at the old size: with 14 items before and 7 added, size is
            // 21 and items 14 through 20 are announced.
            adapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            adapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
        currentPage++;
        rvMovieList.setVisibility(View.VISIBLE);
        // The listener is set again after each batch, which covers the new adapter created by a
        // refresh.
        adapter.setAdapterItemListener(adapterItemListener);
    }

    /**
     * Appends seven items with ids 0 to 6, and only the first gets image addresses, so every call
     * adds the same ids again.
     */
    private void initDataList() {
        MovieDataModel movieDataMode0 = new MovieDataModel();
        movieDataMode0.setId(0);
        movieDataMode0.setImage0("https://p0.ssl.qhimgs1.com/sdr/400__/t01ba1a4337a21f9b26.jpg");
        movieDataMode0.setImage1("https://p0.ssl.qhimgs1.com/sdr/400__/t01ba1a4337a21f9b26.jpg");
        movieDataMode0.setImage2("https://p0.ssl.qhimgs1.com/sdr/400__/t01ba1a4337a21f9b26.jpg");
        movieDataMode0.setImage3("https://p0.ssl.qhimgs1.com/sdr/400__/t01ba1a4337a21f9b26.jpg");
        mList.add(movieDataMode0);
        MovieDataModel movieDataModel = new MovieDataModel();
        movieDataModel.setId(1);
        mList.add(movieDataModel);
        MovieDataModel movieDataModel1 = new MovieDataModel();
        movieDataModel1.setId(2);
        mList.add(movieDataModel1);
        MovieDataModel movieDataMode3 = new MovieDataModel();
        movieDataMode3.setId(3);
        mList.add(movieDataMode3);
        MovieDataModel movieDataMode4 = new MovieDataModel();
        movieDataMode4.setId(4);
        mList.add(movieDataMode4);
        MovieDataModel movieDataMode5 = new MovieDataModel();
        movieDataMode5.setId(5);
        mList.add(movieDataMode5);
        MovieDataModel movieDataMode6 = new MovieDataModel();
        movieDataMode6.setId(6);
        mList.add(movieDataMode6);
    }

    /**
     * Applies colorPrimary and white to the refresh header and colorPrimaryDark to the status bar;
     * the window call needs API 21, hence the version check.
     */
    private void setThemeColor(int colorPrimary, int colorPrimaryDark) {
        refreshLayout.setPrimaryColorsId(colorPrimary, android.R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), colorPrimaryDark));
        }

    }

    /**
     * Like handler shared by all items; lastClickTimeMap keeps the last tap time per adapter
     * position.
     */
    RecyclerViewAdapter.AdapterItemListener<Boolean> adapterItemListener = new RecyclerViewAdapter.AdapterItemListener<Boolean>() {
        // Milliseconds within which a repeat tap on the same position does not toggle the like
        // state again.
        long duration = 200;
        //我定制的双击时间间隔
        HashMap<Integer, Long> lastClickTimeMap = new LinkedHashMap<>();
        @Override
        public void onItemClickListener(Boolean isLike, int position, int type, View v, SuperLikeLayout superLikeLayout) {
            //init provider
            superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(getContext()));//init SuperLikeLayout
            //双击按钮
            Long lastClickTime = lastClickTimeMap.get(position);
            //时间校验成功，更新点赞状态
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime > duration) {
                //更新点赞状态
                isLike = !isLike;
                // Only the adapter receives the new state, since isLike is a local copy; a second
                // tap within 200 ms, say at 1100 after 1000, keeps the state but still launches
                // the animation below.
                adapter.updateLikeStatusByPosition(isLike, position);
            }
            //设置最后点击时间
            lastClickTimeMap.put(position, System.currentTimeMillis());

            // Screen coordinates of the tapped view and of the like layout, used to place the
            // animation at the view's centre.
            int[] itemPosition = new int[2];
            int[] superLikePosition = new int[2];
            v.getLocationOnScreen(itemPosition);
            superLikeLayout.getLocationOnScreen(superLikePosition);


            // x uses the view's absolute screen x, while y is made relative to the like layout's
            // top. A view at (0, 600) sized 300x200 with the layout top at 100 gives x = 150 and y
            // = 600 - 100 + 100 = 600.
            int x = itemPosition[0] + v.getWidth() / 2;
            int y = itemPosition[1] - superLikePosition[1] + v.getHeight() / 2;
            superLikeLayout.launch(x, y);
        }
    };
}
