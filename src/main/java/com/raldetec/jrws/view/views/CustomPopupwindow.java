/*
 * Shows a gift picker for voting on a player's work. VoteGiftAdapter fills a four-column grid, and
 * a vote button sits below it. Selecting the header sets gift_id to an empty string, and selecting
 * an item sets it to that gift's id. The button passes works_id and gift_id to the listener from
 * setOnBtnClickListener. The window fills the width over a translucent backdrop and closes on a
 * touch released above the pop view.
 */
package com.raldetec.jrws.view.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.VoteGiftAdapter;
import com.raldetec.jrws.fragment.race.player.RacePlayerPresenter;
import com.raldetec.jrws.model.VoteGiftModel;

import java.util.List;

public class CustomPopupwindow extends PopupWindow {
    private View mView;
    private Context mContext;
    OnBtnClickListener onOnBtnClickListener;  // 投票按钮被点击了的监听器
    private String works_id;
    /**
     * The adapter is given this same list, so callback positions index it directly.
     */
    private List<VoteGiftModel.DataBean> giftList;
    private RecyclerView recyclerView;
    private VoteGiftAdapter pullAdapter;
    private Button mButton;
    private RacePlayerPresenter racePlayerPresenter;
    /**
     * Starts null; it becomes "" for the header choice or a gift id for an item choice, and the
     * last choice is the one sent.
     */
    private String gift_id;

    public CustomPopupwindow(Context context, String id, List<VoteGiftModel.DataBean> list, RacePlayerPresenter racePresenter) {
        mContext = context;
        giftList = list;
        //初始化View
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.custom_popup_layout, null);
        works_id = id;
        racePlayerPresenter = racePresenter;
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mButton = (Button) mView.findViewById(R.id.btn_vote);
        // Grid of four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        pullAdapter = new VoteGiftAdapter(mContext);
        pullAdapter.setList(giftList);
        recyclerView.setAdapter(pullAdapter);

        pullAdapter.setOnSelectListener(new VoteGiftAdapter.OnSelectListener() {
            @Override
            public void onSelectClick(View view, int pos) {
                // Ids other than the header and item layouts leave gift_id as it was.
                switch (view.getId()) {
                    case R.id.header_emb_layout:
                        Log.i("emb选择返回", "=====");
                        gift_id = "";
                        break;
                    case R.id.item_gift_layout:
                        Log.i("礼物选择返回", "=====");
                        // pos indexes giftList as is; for example, pos 0 yields the first gift's
                        // id.
                        gift_id = String.valueOf(giftList.get(pos).getId());

                        break;

                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onOnBtnClickListener != null) {
                    // Sends the values current at the moment of the tap.
                    onOnBtnClickListener.onBtnClick(v, works_id, gift_id);
                }

            }
        });


        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popWinAnimBot);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Boundary between backdrop and card, taken as the pop view's top in mView
                // coordinates.
                int height = mView.findViewById(R.id.pop).getTop();
                int y = (int) event.getY();
                // Checked on release only. For example, with a top of 500, lifting at y=200
                // dismisses the popup and lifting at y=700 keeps it open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on mView.
                return true;
            }
        });

    }

    /**
     * 设置按钮监听
     *
     * @param onOnBtnClickListener
     */
    public void setOnBtnClickListener(OnBtnClickListener onOnBtnClickListener) {
        // Overwrites the previous listener; null makes the vote button inert.
        this.onOnBtnClickListener = onOnBtnClickListener;
    }

    /**
     * 监听接口
     */
    public interface OnBtnClickListener {
        /**
         * Gets works_id and the selected gift_id, which is null if nothing was chosen.
         */
        public void onBtnClick(View view, String wordsId, String giftId);
    }
}
