/*
 * Shows a news feed for one category: a banner carousel at the top, a row of five shortcut
 * buttons, and a paged list inside a pull-to-refresh layout. initView reads the category from the
 * arguments, creates the presenter, wires the buttons and calls initRefresh, whose autoRefresh
 * loads page 1. The refresh and load-more handlers ask the presenter for a page, and the presenter
 * answers through touTiaoSuccess or touTiaoError. Ad clicks in the list go through the presenter
 * to advertisingSuccess, which opens the ad link. Once an event-bus message sets emb to "finish",
 * list responses are ignored.
 */
package com.raldetec.jrws.fragment.toutiao;

import android.content.Context;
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
import com.raldetec.jrws.adapter.TouTiaoRecyclerViewAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.fragment.information.InformationActivityFragment;
import com.raldetec.jrws.listener.AdvertisingClickListener;
import com.raldetec.jrws.model.AdvertisingModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SetThemeColor;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.raldetec.jrws.view.web_shop;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TouTiaoFragment extends BaseOtherFragment implements TouTiaoContract {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.home_banner)
    Banner banner;
    /**
     * Banner image URLs, filled only from the first successful response and reused for every later
     * banner restart, in the same order as bannerList.
     */
    List<String> mStringList = new ArrayList<>();
    private TouTiaoPresenter presenter;
    /**
     * One-based page number sent to the presenter: a refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * The list the adapter shows: page 1 replaces it with the response list, and later pages are
     * appended to it in place.
     */
    private List<TouTiaoModel.DataBean.ListBean> mList;
    private TouTiaoRecyclerViewAdapter adapter;
    private List<TouTiaoModel.DataBean.BannerListBean> bannerList;
    /**
     * True when the latest request came from pull-to-refresh; touTiaoSuccess then builds a new
     * adapter instead of notifying an inserted range.
     */
    private boolean refreshType;
    private int newListSize,oldListSize,addListSize;
    /**
     * Item count of the last page received; it starts at 0, so load-more stops at once until a
     * page with 8 or more items arrives.
     */
    private int isFinishData;
    private int cate_id;
    /**
     * Value from the latest event-bus message; "finish" makes touTiaoSuccess do nothing.
     */
    private String emb;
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
    /**
     * Counts resumes so the first onResume does not repeat the initRefresh already run by
     * initView.
     */
    private int index=0;
    /**
     * 0 until the first successful response has filled mStringList and bannerList.
     */
    private int bannerListIndex = 0;
    /**
     * Stores the category id in the arguments; initView reads it back and uses 0 when there are no
     * arguments.
     */
    public static TouTiaoFragment newInstance(int cate_id) {
        TouTiaoFragment fragment = new TouTiaoFragment();
        Bundle args = new Bundle();
        args.putInt("cate_id", cate_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_tou_tiao;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initView(View view) {
        // Registration enables updateUserMaterialEventBusModel; onDestroy unregisters it.
        EventBusUtils.register(this);
        Bundle args = getArguments();
        if (args != null) {
            cate_id = args.getInt("cate_id");
        } else {
            cate_id = 0;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The presenter gets the activity as its context and this fragment as the view it reports
        // results to.
        presenter = new TouTiaoImpl(getActivity(), this);
        StatusBarUtil.setStatusBarLayoutStyle(getContext(), false);
        StatusBarUtil.setStatusBar(getActivity());
        ButterKnife.bind(getActivity());
        SetThemeColor theme= new SetThemeColor();
        theme.setThemeColor(R.color.white,R.color.picker_confirm1,refreshLayout,getActivity(),getContext());
        // Buttons are wired first; initRefresh then installs the handlers before its autoRefresh
        // fires the first load.
        toptool();
        initRefresh();

    }

    /**
     * Of the five buttons, three open web pages through goUrl, one switches to category 3 through
     * InformationActivityFragment, and one opens the travel screen only for a logged-in user.
     */
    private void toptool() {
        main_tab_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token defaults to an empty string, so without a login the URL ends in
                // "token=".
                String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
                goUrl(getContext(), "https://web.app.example/allcourse?token=" + token);
            }
        });
        main_tab_wulianwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUrl(getContext(),"http://devices.example");
            }
        });
        main_tab_shangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUrl(getContext(),"http://store.example");
            }
        });
        main_tab_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationActivityFragment.goCategoryFragment(3);

            }
        });
        main_tab_chuxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
                // A stored token counts as logged in; otherwise a login prompt is shown and
                // MainActivity is started.
                if (!TextUtils.isEmpty(token)) {
                    Intent mIntent = new Intent(getContext(), TravelActivity.class);
                    startActivity(mIntent);
                } else {
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Opens web_shop with the URL under the "link" extra; the return value is always 0.
     */
    public static int goUrl(Context context, String link) {
        Intent intent = new Intent(context, web_shop.class);
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return 0 ;
    }
    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // After a 1000 ms delay the page goes back to 1 and is requested. finishRefresh
                // runs as soon as the request is queued, not when data arrives. resetNoMoreData
                // clears the no-more-data state left by an earlier load-more.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        currentPage = 1;
                        presenter.getTouTiao(cate_id, currentPage);
                        refreshlayout.finishRefresh();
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
                        // a page with fewer than 8 items is taken as the last one
                        if (isFinishData < 8) {
                            ToastUtil.showLong("暂无更多的数据啦");
                            // For example, a last page of 5 items puts the footer in the
                            // no-more-data state, which stays until the next refresh resets it.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        refreshType = false;
                        // The page is raised before the request; touTiaoError lowers it again on
                        // failure, so the next load-more asks for the same page.
                        currentPage++;
                        presenter.getTouTiao(cate_id, currentPage);
                        refreshlayout.setEnableLoadMore(true);
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        // Fires the refresh listener above, which loads page 1 with refreshType true.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void touTiaoSuccess(TouTiaoModel model) {
        if(!"finish".equals(emb)){
        isFinishData = model.getData().getList().size();
        // Only the first response fills mStringList. Later calls restart the banner with the same
        // images and links. The banner shows whenever there are any, also in a rebuilt view.
        if (bannerListIndex == 0) {
            bannerListIndex++;
            bannerList = model.getData().getBanner_list();
            if (bannerList.size() != 0) {
                for (int i = 0; i < bannerList.size(); i++) {
                    mStringList.add(bannerList.get(i).getImage());
                }
                initBanner(mStringList, bannerList);
            }
        } else {
            initBanner(mStringList, bannerList);
        }
        if (!mStringList.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
        }

        if (model.getData() != null) {

            // On page 1 mList becomes the response's own list object; later pages are added to it,
            // so the adapter keeps reading the same list.
            if (currentPage == 1) {
                mList = model.getData().getList();
            } else {
                mList.addAll(model.getData().getList());
            }
        }
        // On load-more the old size is the total minus this page. For example, 10 items plus a
        // page of 10 gives old 10, new 20, add 10, so rows 10 to 19 are reported as inserted.
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            oldListSize = mList.size() - model.getData().getList().size();
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        // A refresh attaches a fresh adapter over mList. Load-more only notifies the existing one,
        // so it depends on a refresh having created an adapter first.
        if (refreshType) {
            adapter = new TouTiaoRecyclerViewAdapter(getContext(), mList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyItemRangeInserted(oldListSize, addListSize);
            adapter.notifyItemRangeChanged(oldListSize, addListSize);
        }
        recyclerView.setVisibility(View.VISIBLE);

        // The listener is set again on every success, so it is always on the current adapter.
        adapter.setAdvertisingClick(new AdvertisingClickListener() {
            @Override
            public void advertisingClick(int ad_id, String link) {
                String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
                if (!TextUtils.isEmpty(token)) {
                    // The progress dialog is closed in advertisingSuccess or advertisingError,
                    // whichever the presenter calls.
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
    public void touTiaoError(String msg) {
        // The page is rolled back only for a failed load-more above page 1; a failed refresh keeps
        // page 1.
        if (!refreshType && currentPage > 1) {
            currentPage--;
        }
        ToastUtil.showLong(msg);
    }

    @Override
    public void advertisingSuccess(AdvertisingModel model, String link) {
        NetProgressBar.cancelProgressDialog();
        // An empty link shows a toast saying there is no ad address and opens nothing.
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
        // Only the dialog is closed; the error message is not shown.
        NetProgressBar.cancelProgressDialog();
    }

    /**
     * Shows the images in bannerList as an auto-playing carousel that changes every 6000 ms. A tap
     * at a position opens the link at the same index of urlList, which works because mStringList
     * was built in bannerList order.
     */
    private void initBanner(final List<String> bannerList, final List<TouTiaoModel.DataBean.BannerListBean> urlList) {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(6000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A link equal to "空" is ignored and no page opens.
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
    /**
     * Runs on the main thread and only records the value; touTiaoSuccess checks it on the next
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMaterialEventBusModel(UpdateUserMaterialEventBusModel model) {
        emb=model.getEMB();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first runs initRefresh again, which reinstalls the handlers and
        // calls autoRefresh, so the list reloads from page 1.
        if(index==0){
            index++;
        } else {
            initRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
