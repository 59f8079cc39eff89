/*
 * Lists the people invited by the current user and offers the same invite-link sharing as the
 * invite-code screen. initView reads the extras, shows a progress dialog and asks the presenter
 * for the list. The presenter answers through setInviteListSuccess or setInviteListError, and both
 * close the dialog. A non-empty result fills and reveals the RecyclerView; an empty one shows the
 * image_air placeholder instead.
 */
package com.raldetec.jrws.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.InviteListAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.InviteListModel;
import com.raldetec.jrws.presenter.InviteListContract;
import com.raldetec.jrws.presenter.InviteListPersenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.ShareDialog;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请列表
 */
public class InviteListActivity extends BaseActivity<InviteListPersenter> implements InviteListContract.View, View.OnClickListener {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image_air)
    ImageView image_air;
    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Replaced by the response's own list object on success, not copied into.
     */
    private List<InviteListModel.DataBean> mList = new ArrayList<>();
    private InviteListAdapter adapter;
    private String invite_code;
    private String name;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invite_list;
    }

    @Override
    protected void initView() {
        ScreenUtil();

        // Requires an extras Bundle; absent keys give null, and a null invite_code makes the share
        // link end in "null".
        invite_code = getIntent().getExtras().getString("invite_code");
        name = getIntent().getExtras().getString("name");

        // The dialog is shown before the request so that either callback has a dialog to cancel.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setInviteListAddress(mContext);

        image.setOnClickListener(this);
        tv_share.setOnClickListener(this);
    }

    @Override
    protected InviteListPersenter initPresenter() {
        return new InviteListPersenter();
    }

    private void ScreenUtil() {
        /**
         @ 沉浸式状态栏
         **/
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                finish();

                break;

            case R.id.tv_share:
                String code = "http://h5.app.example/H5Register?code=" + invite_code;
                ShareDialog shareDialog = new ShareDialog();
                // Unlike the invite-code screen, both trailing arguments are null here.
                shareDialog.ShareDialog(mContext, code, name, "邀请好友", null, null);
                shareDialog.show();

                break;
        }
    }

    @Override
    public void setInviteListSuccess(InviteListModel data) {
        NetProgressBar.cancelProgressDialog();

        // A size of 0 shows the empty-state image and leaves the list view as the layout defines
        // it.
        if (data.getData().size() != 0) {
            mList = data.getData();

            // A new layout manager and adapter are created on each success, so the adapter always
            // holds the latest list.
            recyclerView.setLayoutManager(new LinearLayoutManager(InviteListActivity.this,
                    LinearLayoutManager.VERTICAL, false));
            adapter = new InviteListAdapter(InviteListActivity.this, mList);
            recyclerView.setAdapter(adapter);

            // The list is made visible only when there are rows to show.
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            image_air.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setInviteListError(String meg) {
        NetProgressBar.cancelProgressDialog();
        // The presenter's message is shown as-is.
        ToastUtil.showLong(meg);
    }
}
