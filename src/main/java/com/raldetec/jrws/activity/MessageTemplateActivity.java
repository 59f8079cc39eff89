/*
 * Shows the user's SMS templates from the server and lets the user pick one or swipe one away. The
 * list is fetched again in every onResume with the stored token, so returning from
 * MessageAddActivity shows new templates. Tapping a template returns its text to the caller with
 * result code 200 and closes the screen. A swipe-delete remembers the row position and asks the
 * presenter to delete the template. Only the success callback removes the row and switches between
 * the list and the empty placeholder; an error just redraws the list. Requests go through
 * mPresenter, which BaseActivity gets from initPresenter.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.we.swipe.helper.WeSwipe;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.message.list.MsgTemplateContract;
import com.raldetec.jrws.activity.message.list.MsgTemplatePresenter;
import com.raldetec.jrws.adapter.MsgTemplateListAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.CommonTemplateModel;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageTemplateActivity extends BaseActivity<MsgTemplatePresenter> implements MsgTemplateContract.View, View.OnClickListener, MsgTemplateListAdapter.DeletedItemListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.image_template)
    ImageView imageTemplate;
    @BindView(R.id.lin_template)
    LinearLayout linTemplate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MsgTemplateListAdapter adapter;//我的模板列表适配器

    /**
     * Replaced wholesale by each successful fetch rather than merged.
     */
    private List<CommonTemplateModel.DataBean> mList = new ArrayList<>();

    private MsgTemplatePresenter presenter;
    /**
     * Holds the row from the latest deleted() call until the server answers; a newer swipe
     * overwrites it.
     */
    private int deletePosition;

    /**
     * MessageSendActivity compares against this value to decide that the returned extra is
     * template text.
     */
    public static final int RESPONSE_TEMPLATE = 200;//返回短信模板的resultCode

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_message_template;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        tvTitle.setText("短信模板");
        tvCheck.setText("新增模板");
        initListener();
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        llCheck.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to an empty token when none is stored; the cast is needed because the helper
        // returns a general type.
        String token = (String) SharedPreferencesUtils.get(this, "token", "");
        // Runs on first show and after every return, so edits made in MessageAddActivity appear
        // without a manual refresh.
        mPresenter.getMessageTemplateInfo(this, token);
    }

    @Override
    protected MsgTemplatePresenter initPresenter() {
        return new MsgTemplatePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_check:
                Intent addIntent = new Intent(this, MessageAddActivity.class);
                startActivity(addIntent);
                break;

        }
    }

    @Override
    public void msgTemplateSuccess(CommonTemplateModel model) {
        // The progress dialog is closed first, whether or not the result has rows.
        NetProgressBar.cancelProgressDialog();
        Log.i("=====", "" + model.getData().size());
        // With rows, a new layout manager, adapter and swipe helper are set up on each fetch; with
        // none, only the placeholder shows.
        if (model.getData().size() != 0) {
            //请求有数据时候
            mList = model.getData();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MsgTemplateListAdapter(this);
            adapter.setList(mList, true);
            // Registers this activity for both row taps (onClickListener) and swipe deletions
            // (deleted).
            adapter.setDelectedItemListener(this);
            recyclerView.setAdapter(adapter);
            //初始化并设置
            WeSwipe.attach(recyclerView)
                    .setType(2);
            recyclerView.setVisibility(View.VISIBLE);
            linTemplate.setVisibility(View.GONE);
        } else {
            //请求无数据时候
            recyclerView.setVisibility(View.GONE);
            linTemplate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void msgTemplateError(String msg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showShort(msg);
    }

    @Override
    public void deleteTemplateSuccess(CommonModel model) {
        ToastUtil.showShort(model.getMessage());
        adapter.removeDataByPosition(deletePosition);
        // Chooses between list and placeholder from the data list in the delete response, not from
        // how many rows the adapter has left.
        if (model.getData().size() == 0) {
            //请求无数据时候
            recyclerView.setVisibility(View.GONE);
            linTemplate.setVisibility(View.VISIBLE);
        } else {
            //请求有数据时候
            recyclerView.setVisibility(View.VISIBLE);
            linTemplate.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteTemplateError(String msg) {
        ToastUtil.showShort(msg);
        // adapter is still null if no fetch ever returned rows; otherwise redrawing puts the list
        // back in line with data that was not removed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClickListener(String temp) {
        //传递模板内容，保存到群发页面
        Intent msgIntent = new Intent();
        msgIntent.putExtra("template", temp);
        // Result code 200 makes MessageSendActivity copy this text into its message box.
        setResult(RESPONSE_TEMPLATE, msgIntent);
        finish();
    }


    @Override
    public void deleted(int position, int msg_id) {
        //这一个回调方法返回你删除item的位置，你可以根据这个位置对你的数据源做删除操作
        deletePosition = position;
        //请求后台删除模板
        mPresenter.deleteMessageTemplateInfo(mContext, msg_id);
    }
}
