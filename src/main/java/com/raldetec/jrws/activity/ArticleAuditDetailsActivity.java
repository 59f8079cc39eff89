/*
 * Shows one article's title, time, HTML content and picture, all taken from string extras of the
 * launching intent. initView sets the header and status bar and wires back to finish the activity.
 * It then calls initIntent to fill the views. Fixed placeholder text is used when the title, time
 * or content is null or empty.
 */
package com.raldetec.jrws.activity;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

public class ArticleAuditDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.image)
    ImageView image;
    private String title_name;
    private String created_at;
    private String pic;
    private String content;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_article_audit_details;
    }

    @Override
    protected void initView() {
        title.setText("文章详情");
        //修改状态栏颜色
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);

        initIntent();
    }

    private void initIntent() {
        // The "title" extra is the article title and fills tv_title_name. It is kept apart from
        // the header TextView, which always shows the fixed header text.
        title_name = getIntent().getExtras().getString("title");
        created_at = getIntent().getExtras().getString("created_at");
        pic = getIntent().getExtras().getString("pic");
        content = getIntent().getExtras().getString("content");

        if(!TextUtils.isEmpty(title_name)){
            tv_title_name.setText(title_name);
        }else {
            tv_title_name.setText("暂无标题");
        }
        if(!TextUtils.isEmpty(created_at)){
            tv_time.setText(created_at);
        }else {
            tv_time.setText("暂无时间");
        }
        if(!TextUtils.isEmpty(content)){
            // From API 24, Android has the fromHtml overload that takes a mode flag, and compact
            // mode separates block elements with single line breaks. Older versions only have the
            // one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv_content.setText(Html.fromHtml(content));
            }
        }else {
            tv_content.setText("暂无内容");
        }
        // Unlike the text fields, the picture has no placeholder: without a "pic" extra, the image
        // view keeps its layout state.
        if(!TextUtils.isEmpty(pic)){
            Glide.with(this).load(pic).into(image);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
