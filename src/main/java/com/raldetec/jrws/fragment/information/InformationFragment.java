/*
 * Shows a news list for one category as a pull-to-refresh list with paged loading, plus an image
 * carousel fed by the first successful response and a row of shortcut tabs. initView reads the
 * category id, creates the presenter and calls initRefresh last; its autoRefresh triggers the
 * first page-1 request. The presenter answers through informationBaseSuccess or
 * informationBaseError. Fields such as currentPage, refreshType and isFinishData are shared
 * between the refresh and load-more runnables and those callbacks, so each response is read
 * according to the mode set just before its request. Ad clicks go through the presenter to
 * advertisingSuccess or advertisingError, and an event-bus message can set a flag that makes later
 * list responses be ignored.
 */
package com.raldetec.jrws.fragment.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.AdvertisingActivity;
import com.raldetec.jrws.activity.BannerWebViewActivity;
import com.raldetec.jrws.activity.TravelActivity;
import com.raldetec.jrws.adapter.GlideImageLoader;
import com.raldetec.jrws.adapter.InformationRecyclerViewAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.base.InformationBaseModel;
import com.raldetec.jrws.fragment.InformationBaseContract;
import com.raldetec.jrws.fragment.InformationBaseImpl;
import com.raldetec.jrws.fragment.InformationBasePresenter;
import com.raldetec.jrws.fragment.toutiao.TouTiaoFragment;
import com.raldetec.jrws.listener.AdvertisingClickListener;
import com.raldetec.jrws.model.AdvertisingModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯以及各个子频道
 */

public class InformationFragment extends BaseOtherFragment implements InformationBaseContract {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.home_banner)
    Banner banner;
    @BindView(R.id.main_tab_zixun)
    RadioButton main_tab_zixun;
    @BindView(R.id.main_tab_wulianwang)
    RadioButton main_tab_wulianwang;
    @BindView(R.id.main_tab_shangcheng)
    RadioButton main_tab_shangcheng;
    @BindView(R.id.main_tab_shipin)
    RadioButton main_tab_shipin;
    @BindView(R.id.main_tab_chuxing)
    RadioButton main_tab_chuxing;

    private InformationBasePresenter presenter;
    private InformationRecyclerViewAdapter adapter;
    /**
     * Banner image URLs, filled once from the first response's banner list and reused by every
     * later initBanner call.
     */
    List<String> mStringList = new ArrayList<>();
    private List<InformationBaseModel.DataBean.BannerListBean> bannerList;
    private List<InformationBaseModel.DataBean.ListBean> mList;
    private String emb;    //刷新回调,如果有这个值代表刷新成功，就不在建立新的轮播图，列表了
    private int isFinishData;     //判断如果不够8条时，则代表数据已经请求完
    private boolean refreshType;  //刷新类型
    private int newListSize;     //刷新或加载后的数据size
    private int oldListSize;     //刷新或加载前的数据size
    private int addListSize;      //刷新或加载后添加的数据size
    /**
     * Page requested next: reset to 1 on refresh, incremented on load more, and stepped back when
     * a load-more request fails.
     */
    private int currentPage = 1;
    private int cate_id;    //列表ID初始值
    /**
     * Counts onResume calls so that the first resume, which follows initView, does not run
     * initRefresh a second time.
     */
    private int index = 0;
    /**
     * Stays 0 until the first successful response has been used to fill the carousel lists.
     */
    private int bannerListIndex = 0;

    //创建fragment实例
    public static InformationFragment newInstance(int cate_id) {
        // Stores cate_id in the arguments bundle, where initView reads it back; a fragment created
        // without arguments uses category 0.
        InformationFragment f = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("cate_id", cate_id);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_activity_news;
    }

    @Override
    protected void initView(View v) {
        // Registers for event-bus messages first; onDestroy undoes this. initRefresh is called
        // last because its autoRefresh sends the first request, which needs the layout manager and
        // presenter set up below.
        EventBusUtils.register(this);

        //获取Fragment传过来传值
        Bundle args = getArguments();
        if (args != null) {
            cate_id = args.getInt("cate_id");
        } else {
            cate_id = 0;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(InformationFragment.this.getContext(), LinearLayoutManager.VERTICAL, false));
        // The presenter gets this fragment as its contract, so its results come back to the
        // success and error callbacks here.
        presenter = new InformationBaseImpl(getActivity(), this);
        //状态栏统一处理
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        SetThemeColor setThemeColor = new SetThemeColor();
        setThemeColor.setThemeColor(R.color.white, R.color.gray2, refreshLayout, getActivity(), getContext());//设置上下拉的加载动画的颜色
        toptool();
        initRefresh();

    }

    //顶部工具的点击事件
    private void toptool() {
        main_tab_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored token, or an empty string when none is stored, is appended as a query
                // parameter to the page opened through TouTiaoFragment.goUrl.
                String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
                TouTiaoFragment.goUrl(InformationFragment.this.getContext(), "https://h5.example/allcourse?token=" + token);
            }
        });
        main_tab_wulianwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouTiaoFragment.goUrl(InformationFragment.this.getContext(), "http://iot.example");
            }
        });
        main_tab_shangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouTiaoFragment.goUrl(InformationFragment.this.getContext(), "http://shop.example");
            }
        });
        main_tab_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tab does not open a page; it switches to category 3 through
                // InformationActivityFragment.
                InformationActivityFragment.goCategoryFragment(3);
            }
        });
        main_tab_chuxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
                // The travel screen needs a non-empty stored token; without one the user gets a
                // toast and is sent to MainActivity.
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(InformationFragment.this.getContext(), TravelActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(InformationFragment.this.getContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //下拉刷新
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request is sent after a 1000 ms delay, and finishRefresh runs right after
                // sending, so the spinner goes away before the response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // refresh complete
                        refreshType = true;
                        //刷新下拉加载动画消失，延迟1秒再消失
                        currentPage = 1;
                        // Resetting to page 1 makes informationBaseSuccess replace the list
                        // instead of appending to it.
                        presenter.getInformationBase(cate_id, currentPage);
                        refreshlayout.finishRefresh();
                        // Clears the "no more data" footer state that the short-page check in load
                        // more may have set.
                        refreshlayout.resetNoMoreData();//恢复没有更多数据的原始状态
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // load more completed
                        // Any page shorter than 8 items is treated as the last page. The page
                        // number is not advanced, and the footer switches to "no more data" until
                        // the next refresh resets it.
                        if (isFinishData < 8) {
                            ToastUtil.showLong("暂无更多的数据啦");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Marks this request as load more, so informationBaseSuccess appends and
                        // notifies the existing adapter instead of rebuilding it. For example,
                        // after page 1 returned 8 items, page 2 is requested here.
                        refreshType = false;
                        currentPage++;
                        presenter.getInformationBase(cate_id, currentPage);
                        refreshlayout.setEnableLoadMore(true);
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // Fires the refresh listener above, which produces the first page-1 request.
        refreshLayout.autoRefresh();
    }

    //刷新于加载成功
    @Override
    public void informationBaseSuccess(InformationBaseModel model) {
        // Once the event bus has delivered "finish" into emb, every later response is dropped, so
        // neither the list nor the carousel changes again.
        if (!"finish".equals(emb)) {
            //上下拉刷新成功，取消请求判断是否还有数据的提示
            isFinishData = model.getData().getList().size();
            //轮播图赋值
            if (bannerListIndex == 0) {
                bannerListIndex++;
                bannerList = model.getData().getBanner_list();
                if (bannerList.size() != 0) {
                    for (int i = 0; i < bannerList.size(); i++) {
                        mStringList.add(bannerList.get(i).getImage());
                    }
                    //初始化轮播图
                    initBanner(mStringList, bannerList);
                }
            } else {
                //刷新也要执行一次
                initBanner(mStringList, bannerList);
            }
            //列表赋值
            if (model.getData() != null) {
                // Page 1 replaces mList with the response's list object; later pages append to it.
                if (currentPage == 1) {
                    mList = model.getData().getList();
                } else {
                    mList.addAll(model.getData().getList());
                }
            }
            //判断是刷新还是加载更多来判断oldListSize的值；然后判断addListSize(新添加数据)的值
            if (refreshType && mList != null) {
                oldListSize = 0;
            } else {
                oldListSize = mList.size() - model.getData().getList().size();
            }
            newListSize = mList.size();
            addListSize = newListSize - oldListSize;
            // A refresh builds a new adapter around mList. Load more relies on the existing
            // adapter holding the same mList instance, so only the inserted range is notified.
            if (refreshType) {
                //滑动到顶部 刷新
                adapter = new InformationRecyclerViewAdapter(getContext(), mList);
                recyclerView.setAdapter(adapter);
            } else {
                //加载更多之后，刷新适配器
                adapter.notifyItemRangeInserted(oldListSize, addListSize);
                adapter.notifyItemRangeChanged(oldListSize, addListSize);
            }
            recyclerView.setVisibility(View.VISIBLE);

            // The ad listener is set again on every success because a refresh replaces the
            // adapter. With a token, a progress dialog is shown that advertisingSuccess or
            // advertisingError closes; without one, the user is sent to MainActivity.
            adapter.setAdvertisingClick(new AdvertisingClickListener() {
                @Override
                public void advertisingClick(int ad_id, String link) {
                    String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        NetProgressBar.showProgressDialog(getContext());
                        presenter.getAdvertisingClick(String.valueOf(ad_id), link);
                    } else {
                        ToastUtil.showLong("请登录");
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void informationBaseError(String msg) {
        // Undoes the load-more increment so the next load more asks for the same page again; a
        // failed refresh keeps page 1.
        if (!refreshType && currentPage > 1) currentPage--;
        ToastUtil.showLong(msg);
    }

    //广告点击
    @Override
    public void advertisingSuccess(AdvertisingModel model, String link) {
        NetProgressBar.cancelProgressDialog();
        // The link is the one passed with the ad click, returned unchanged by the presenter; an
        // empty link only shows a toast.
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(getContext(), AdvertisingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("link", link);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else {
            ToastUtil.showLong("暂无广告地址");
        }
    }

    @Override
    public void advertisingError(String msg) {
        NetProgressBar.cancelProgressDialog();
    }


    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    //轮播图
    private void initBanner(List<String> images, final List<InformationBaseModel.DataBean.BannerListBean> urlList) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //当你点击到当前item时触发该点击事件。  例如你想点击每一个banner都有单独的点击事件，  你就可以重写该方法，通过position 区分条目。
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes urlList, the same banner list whose images built
                // mStringList, so item i maps to link i. A link equal to the literal "空" opens
                // nothing.
                if (!"空".equals(urlList.get(position).getLink())) {
                    Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", urlList.get(position).getLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    //EventBusModel刷新后的回调---- 如果要设置上下拉加载更多的状态时，改变EMB的值，然后再改变下面的if语句
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMaterialEventBusModel(UpdateUserMaterialEventBusModel updateUserMaterialEventBusModel) {
        // Only stores the value; it takes effect at the next informationBaseSuccess.
        emb = updateUserMaterialEventBusModel.getEMB();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after initView has already called initRefresh. Every later
        // resume calls it again, which reinstalls the listeners and, through autoRefresh, reloads
        // page 1.
        if (index == 0) {
            index++;
        } else {
            initRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBusUtils.unregister(this);
    }
}
