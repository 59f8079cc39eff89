/*
 * Shows the locally stored SmsBean records as a swipeable history list, or an empty-state view
 * when there are none. initView first loads every row from LitePal into mList through initData and
 * only then calls refreshData, which reads mList's size to choose between the list and the empty
 * view. When the adapter reports a delete, deletedHistory removes the row from the database and
 * from the adapter, then re-counts the table to switch the two views again.
 */
package com.raldetec.jrws.activity;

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
import com.raldetec.jrws.activity.message.add.SmsBean;
import com.raldetec.jrws.adapter.MsgHistoryListAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 历史列表界面
 */
public class HistorySendActivity extends BaseActivity implements View.OnClickListener,
        MsgHistoryListAdapter.DeletedHistoryItemListener {

    /**
     * Filled by initData with every stored SmsBean; refreshData picks the list or the empty view
     * from its size.
     */
    private List<SmsBean> mList = new ArrayList<>();
    /**
     * Created only in refreshData's non-empty branch, so it stays null when no records existed
     * when the screen opened.
     */
    private MsgHistoryListAdapter adapter;
    /**
     * Position of the most recently deleted row, as passed in by the adapter.
     */
    private int deletePosition;
    //controls
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image_history)
    ImageView imageHistory;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_history_send;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);

        tvTitle.setText("历史记录");
        tvCheck.setText("");

        // initData must run before refreshData, because refreshData reads mList's size to decide
        // what to show.
        initListener();
        initData();
        refreshData();
    }

    /**
     * Replaces mList with the full query result from LitePal and logs each loaded record.
     */
    private void initData() {
        //数据加载更新
        mList = LitePal.findAll(SmsBean.class);
        for (int i = 0; i < mList.size(); i++) {
            Log.i("SmsBean== ", mList.get(i).toString());
        }
    }

    /**
     * 更新数据
     */
    private void refreshData() {
        //数据加载更新
        if (mList.size() != 0) {
            // The layout manager, adapter, delete listener and swipe helper are set up only when
            // there is at least one record; with zero records only the empty-state view is made
            // visible.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MsgHistoryListAdapter(this);

            adapter.setList(mList, true);
            adapter.setDelectedHistoryItemListener(this);
            recyclerView.setAdapter(adapter);
            WeSwipe.attach(recyclerView).setType(2);
            recyclerView.setVisibility(View.VISIBLE);
            linHistory.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            linHistory.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        llBack.setOnClickListener(this);
    }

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

    @Override
    public void deletedHistory(int position,long id) {
        // Called by the adapter with the list position and database id of the swiped row: the id
        // drives the LitePal delete and the position drives the adapter removal.
        deletePosition = position;
        Log.i("id =====", String.valueOf(id));
        Log.i("position ====id =====", String.valueOf(position) + "====" + String.valueOf(id));

        LitePal.delete(SmsBean.class, id);
        Log.i("delete =====", String.valueOf(LitePal.delete(SmsBean.class, id)));
        ToastUtil.showShort("删除成功");

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter.removeDataByPosition(deletePosition);
        // Visibility follows a fresh count of the table rather than mList, so the empty view
        // appears once the last stored row is gone.
        if (LitePal.findAll(SmsBean.class).size() == 0) {
            Log.i("mList.size() ===", "mList.size");
            recyclerView.setVisibility(View.GONE);
            linHistory.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linHistory.setVisibility(View.GONE);
        }
    }

}
