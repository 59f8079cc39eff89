/*
 * Lists the user's delivery addresses and lets one be deleted or a new one be added. The list is
 * requested from InquireAddressPresenter at start and again in onResume. Each successful query
 * rebuilds the list, the adapter and the delete callback. A delete request goes through the same
 * presenter, and its success callback removes the row at the position saved by the adapter
 * callback. The profile extras and index/position are passed on to the adapter or to
 * ReceiptAddressActivity.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.MyAddressRecyclerAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.listener.MyListClickListener;
import com.raldetec.jrws.model.DeleteAddressModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.presenter.InquireAddressContract;
import com.raldetec.jrws.presenter.InquireAddressPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity<InquireAddressPresenter> implements InquireAddressContract.View, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.lin_add_address)
    LinearLayout add_address;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.image_address)
    ImageView image_address;

    /**
     * Backing list shared with the adapter. It is refilled on each query and shrinks by one on
     * each successful delete.
     */
    private List<MyAddressModel.DataBean> mList = new ArrayList<>();

    private MyAddressRecyclerAdapter adapter;

    /**
     * Position extra (0 if absent) handed to the adapter. It is separate from the position
     * argument of myListClick.
     */
    private int position;

    /**
     * Holds the list position reported by myListClick, not the address id. setDeleteAddressSuccess
     * removes the row at that index.
     */
    private int deleteId;

    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";

    private String index;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initView() {
        initIntent();
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("收货地址");
        back.setOnClickListener(this);
        add_address.setOnClickListener(this);
        image_address.setOnClickListener(this);
        // First query. onResume queries again, so the list also reloads whenever the screen comes
        // back to the front.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setInquireAddress(mContext);
    }

    @Override
    protected InquireAddressPresenter initPresenter() {
        return new InquireAddressPresenter();
    }

    /**
     * getExtras() must not be null, and missing string keys give null.
     */
    private void initIntent(){
        url = getIntent().getExtras().getString("url");
        name = getIntent().getExtras().getString("name");
        qq = getIntent().getExtras().getString("qq");
        introduction = getIntent().getExtras().getString("introduction");
        email = getIntent().getExtras().getString("email");
        sex = getIntent().getExtras().getString("sex");
        index = getIntent().getExtras().getString("index");
        position = getIntent().getExtras().getInt("position");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add_address:
                // Both add entries, the button and the image, start ReceiptAddressActivity with
                // index "0" and the profile extras, then finish this screen.
                Intent addAddress = new Intent(MyAddressActivity.this, ReceiptAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("index","0");
                bundle.putString("url",url);
                bundle.putString("qq",qq);
                bundle.putString("name",name);
                bundle.putString("introduction",introduction);
                bundle.putString("email",email);
                bundle.putString("sex",sex);
                addAddress.putExtras(bundle);
                startActivity(addAddress);
                finish();
                break;
            case R.id.image_address:
                Intent image_address = new Intent(MyAddressActivity.this, ReceiptAddressActivity.class);
                Bundle bundle_image_address = new Bundle();
                bundle_image_address.putString("index","0");
                bundle_image_address.putString("url",url);
                bundle_image_address.putString("qq",qq);
                bundle_image_address.putString("name",name);
                bundle_image_address.putString("introduction",introduction);
                bundle_image_address.putString("email",email);
                bundle_image_address.putString("sex",sex);
                image_address.putExtras(bundle_image_address);
                startActivity(image_address);
                finish();
                break;
        }
    }

    @Override
    public void setInquireAddressSuccess(MyAddressModel model) {
        NetProgressBar.cancelProgressDialog();
        // Cleared first so that a repeated query replaces the rows instead of adding to them.
        mList.clear();
        for (int i = 0; i < model.getData().size(); i++) {
            // Skips an item that equals, by DataBean.equals, one already added, so a repeated
            // entry in the response is shown once.
            if (!mList.contains(model.getData().get(i))) {
                mList.add(model.getData().get(i));
            }
        }
        // A new layout manager and adapter are built on every successful query.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyAddressActivity.this, RecyclerView.VERTICAL, false));
        adapter = new MyAddressRecyclerAdapter(MyAddressActivity.this, mList,url,name,qq,introduction,email,sex,index,position,this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter reports the address id to delete and its row position. The position is kept
        // so the row can be removed after the server confirms.
        adapter.setMyListClick(new MyListClickListener() {
            @Override
            public void myListClick(int id, int position) {
                deleteId = position;
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setDeleteAddress(mContext, id);
            }
        });
        // An empty result shows the lin_address empty view instead of the list.
        if (mList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            lin_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDeleteAddressSuccess(DeleteAddressModel model) {
        NetProgressBar.cancelProgressDialog();
        // Clears the saved province, city, county and detail address in SharedPreferences whenever
        // any address is deleted.
        SharedPreferencesUtils.put(mContext, "province", "");
        SharedPreferencesUtils.put(mContext, "city", "");
        SharedPreferencesUtils.put(mContext, "county", "");
        SharedPreferencesUtils.put(mContext, "detail_address", "");
        // remove(int) removes by index, so deleteId must still point at the same row. The list
        // must not be reloaded between the request and this reply.
        mList.remove(deleteId);
        adapter.notifyDataSetChanged();
        // When the last row is removed, the list is hidden and the empty view is shown.
        if (mList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            lin_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setInquireAddressError(String meg) {
        // Only the dialog is closed, and the current list and views stay as they were.
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setDeleteAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setInquireAddress(mContext);
    }
}
