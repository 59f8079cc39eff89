/*
 * Shows the list of followed users as a web page loaded with the stored token and type=2, after
 * reading the "wdgz" extra and setting the status bar style. setWDGZSuccess merges a received page
 * of EMBModel data into mList: it replaces the list on page 1 and appends on later pages. It then
 * records the old, new and added sizes used for paging. setWDGZError closes the progress dialog
 * and shows the message.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.WDDataRecyclerAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.EMBModel;
import com.raldetec.jrws.presenter.WDGZContract;
import com.raldetec.jrws.presenter.WDGZPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 *
 */
public class WDGZActivity extends BaseActivity<WDGZPresenter> implements WDGZContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.ll_back)
    LinearLayout back;

    @BindView(R.id.web_view)
    WebView webView;

    //数据
    private WDDataRecyclerAdapter adapter;

    private List<EMBModel.DataBean> mList = new ArrayList<>();

    //页面传入参数
    private String emb;

    //当前页
    private int currentPage = 1;

    //是否是刷新数据    false 是加载的数据   true刷新的数据
    private boolean refreshType;

    //数据是否加载完
    private int isFinishData;

    //老数据页长度
    private int oldListSize;

    //新数据页长度
    private int newListSize;

    //添加进来的数据袋长度
    private int addListSize;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_wdgz;
    }

    @Override
    protected void initView() {
        // Runs first and needs the launching intent to carry an extras bundle; otherwise
        // getExtras() returns null and this throws.
        initIntent();

        title.setText("我的关注");

        //实现透明状态栏
        StatusBarUtil.setStatusBarLayoutStyle(this, true);
        StatusBarUtil.setStatusBar(this);

        back.setOnClickListener(this);

        initRefresh();

    }

    @Override
    protected WDGZPresenter initPresenter() {
        return new WDGZPresenter();
    }

    private void initIntent() {
        emb = getIntent().getExtras().getString("wdgz");
    }

    private void initRefresh() {
        //token
        String token = (String) SharedPreferencesUtils.get(this, "token", "");


        // Same page as in WDFSActivity, with type=2 instead of type=1.
        WDGZPresenter.initWebView(webView, "https://h5.videoapp.example/attention?token=" + token + "&type=2", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void setWDGZSuccess(EMBModel mModel) {

        // isFinishData holds the number of items in the received page.
        isFinishData = mModel.getData().size();

        // Taken before the merge, because page 1 replaces mList and the old size would be lost.
        int previousSize = mList.size();

        if (mModel.getData() != null) {
            // On page 1 mList becomes the received list object itself; on later pages the items
            // are appended to the existing list.
            if (currentPage == 1) {
                mList = mModel.getData();
            } else {
                mList.addAll(mModel.getData());
            }
        }


        // Worked numbers: with refreshType true and 10 items, old is 0, new is 10 and added is 10.
        // Otherwise oldListSize is the size before the merge, so added is the new page's count.
        if (refreshType && mList != null) {
            //刷新的时候上次列表为0
            oldListSize = 0;
        } else {
            //上次列表长度
            oldListSize = previousSize;
        }


        //记录最新的列表数量
        newListSize = mList.size();
        //计算出新增加的长度
        addListSize = newListSize - oldListSize;

    }

    @Override
    public void setWDGZError(String meg) {
        // Closes any progress dialog before showing the message.
        NetProgressBar.cancelProgressDialog();

        ToastUtil.showLong(meg);
    }
}
