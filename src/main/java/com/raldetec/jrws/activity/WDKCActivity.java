/*
 * Shows the user's course list as a web page inside a WebView rather than a native list. initView
 * sets the title, wires the back bar and loads a course address that carries the stored login
 * token. The presenter is created through initPresenter and reports back through two callbacks:
 * the success callback does nothing with the model, and the error callback closes the progress
 * dialog and shows the message.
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

public class WDKCActivity extends BaseActivity<WDGZPresenter> implements  WDGZContract.View, View.OnClickListener {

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
        title.setText("我的课程");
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

        // The token comes from shared preferences and falls back to an empty string when none has
        // been saved, so the page is still requested in that case.
        String token = (String) SharedPreferencesUtils.get(this,"token","");
        // The page is loaded through the presenter's static helper, so the WebView setup lives in
        // the presenter rather than here.
        WDGZPresenter.initWebView(webView,"https://h5.app.example/mycourses?token="+token+"&type=1", "");
    }


    @Override
    public void onClick(View v) {
        // Only the back bar is registered with this listener, so any other view id falls through
        // the switch and nothing happens.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void setWDGZSuccess(EMBModel model) {

    }

    @Override
    public void setWDGZError(String meg) {
        // The dialog is closed before the toast so that a failed request does not leave the
        // spinner on screen.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }
}
