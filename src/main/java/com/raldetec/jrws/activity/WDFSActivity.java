/*
 * Shows the followers list as a web page rather than a native list. initView sets the title and
 * the back button, then loads an attention page in the WebView, passing the stored login token and
 * type=1. The presenter's success callback does nothing here; the error callback closes the
 * progress dialog and shows the message.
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
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 *
 */
public class WDFSActivity extends BaseActivity<WDGZPresenter> implements WDGZContract.View, View.OnClickListener {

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
        // Uses the same layout as WDGZActivity.
        return R.layout.activity_wdgz;
    }

    @Override
    protected void initView() {
        title.setText("我的粉丝");

        back.setOnClickListener(this);

        initRefresh();

    }

    @Override
    protected WDGZPresenter initPresenter() {
        return new WDGZPresenter();
    }

    /**
     * Reads the "wdfs" extra and needs the intent to carry an extras bundle.
     */
    private void initIntent() {
        emb = getIntent().getExtras().getString("wdfs");
    }

    private void initRefresh() {

        //token
        String token = (String) SharedPreferencesUtils.get(this, "token", "");


        // The token comes from the SharedPreferences key "token", or an empty string when none is
        // stored, and is joined into the query unchanged. This screen passes type=1, while
        // WDGZActivity passes type=2 to the same page.
        WDGZPresenter.initWebView(webView, "https://h5.videoapp.example/attention?token=" + token + "&type=1", "");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Left empty; the list is rendered by the web page.
     */
    @Override
    public void setWDGZSuccess(EMBModel mModel) {

    }

    @Override
    public void setWDGZError(String meg) {
        // Closes any progress dialog before showing the message.
        NetProgressBar.cancelProgressDialog();

        ToastUtil.showLong(meg);
    }
}
