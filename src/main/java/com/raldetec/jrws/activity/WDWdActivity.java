/*
 * Shows the user's shop as a web page inside a WebView, loading a shop address built from the
 * stored login token. initView first reads the "wdgz" extra and sets the title and status bar,
 * then wires the back bar and loads the page. The success callback also keeps paging state: it
 * replaces or extends mList depending on currentPage and works out how many items were added. The
 * error callback closes the progress dialog and shows the message.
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

public class WDWdActivity extends BaseActivity<WDGZPresenter> implements  WDGZContract.View, View.OnClickListener {

    private List<EMBModel.DataBean> mList = new ArrayList<>();
    private WDDataRecyclerAdapter adapter;
    private int oldListSize;

    private int newListSize;
    private int addListSize;
    private int currentPage=1;
    private boolean refreshType;
    private int isFinishData;
    private String emb;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_wdgz;
    }


    @Override
    protected void initView() {
        // The activity must be started with extras, because getExtras() returns null otherwise and
        // the read in initIntent would throw.
        initIntent();
        title.setText("我的网店");
        StatusBarUtil.setStatusBarLayoutStyle(this,true);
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
        String token = (String) SharedPreferencesUtils.get(this,"token","");
        WDGZPresenter.initWebView(webView,"https://h5.app.example/myshop?token="+token+"&type=1", "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
             case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    public void setWDGZSuccess(EMBModel model) {
        // isFinishData holds how many items this page returned, or 0 when the data list is null.
        isFinishData = model.getData() != null ? model.getData().size() : 0;
        if(model.getData() != null){
            if(currentPage == 1){
                // The first page keeps the response's own list object rather than a copy, so later
                // pages are appended into that same list.
                mList = model.getData();
            }else{
                mList.addAll(model.getData());
            }
        }

        // oldListSize is taken after the merge above. For example, with refreshType true and 10
        // items in mList, oldListSize is 0, newListSize is 10 and addListSize is 10.
        if(refreshType ==true && mList != null){
            oldListSize = 0;
        }else{
            oldListSize = mList.size();
        }

        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
    }

    @Override
    public void setWDGZError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }
}
