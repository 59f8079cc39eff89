/*
 * Shows one video's details taken from the launching intent's extras. Title and creation time fall
 * back to placeholder text when missing or empty. The player is set up only when a URL is present.
 * There is no presenter, and the back button only closes the screen.
 */
package com.raldetec.jrws.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

/**
 * 视频审核详情
 */
public class VideoAuditDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.ll_back)
    LinearLayout back;

    @BindView(R.id.tv_title_name)
    TextView tv_title_name;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.video_view)
    JzvdStd video_view;

    //视频详情
    private String content;

    //视频标题
    private String title_name;

    //时间
    private String created_at;

    //视频地址
    private String url;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_video_audit_details;
    }

    @Override
    protected void initView() {
        title.setText("视频详情");

        //实现透明状态栏
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        back.setOnClickListener(this);

        initIntent();

    }

    /**
     * Expects the launching intent to carry an extras bundle; with none, getExtras() returns null
     * and the first read throws.
     */
    private void initIntent() {

        title_name = getIntent().getExtras().getString("title");
        created_at = getIntent().getExtras().getString("created_at");
        url = getIntent().getExtras().getString("url");
        content = getIntent().getExtras().getString("content");

        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either
        // case shows the placeholder.
        if (!TextUtils.isEmpty(title_name)) {
            tv_title_name.setText(title_name);
        } else {
            tv_title_name.setText("暂无标题");
        }
        if (!TextUtils.isEmpty(created_at)) {
            tv_time.setText(created_at);
        } else {
            tv_time.setText("暂无时间");
        }
        // Without a URL the player is left unconfigured.
        if (!TextUtils.isEmpty(url)) {
            // The second argument is the player's title and is left empty here.
            video_view.setUp(url, "");
        }
    }

    /**
     * No presenter is created; this screen makes no network requests.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
