/*
 * Bottom popup for voting on a work with an optional gift. It shows VoteGiftModel items in a
 * four-column grid through VoteMemberGiftAdapter, plus a vote button. The adapter's select
 * callback records gift_id: empty for the header entry, or the chosen item's id. The button then
 * passes works_id and that gift_id to the listener. As in the other popups here, a touch released
 * above the pop view dismisses it.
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
import com.raldetec.jrws.adapter.VoteMemberGiftAdapter;
import com.raldetec.jrws.fragment.race.member.RaceMemberPresenter;
import com.raldetec.jrws.model.VoteGiftModel;

import java.util.List;

public class CustomMemberPopupwindow extends PopupWindow {
    private View mView;
    private Context mContext;
    OnBtnClickListener onOnBtnClickListener;  // 投票按钮被点击了的监听器
    private String works_id;
    /**
     * The same list handed to the adapter, so a pos from the select callback indexes it directly.
     */
    private List<VoteGiftModel.DataBean> giftList;
    private RecyclerView recyclerView;
    private VoteMemberGiftAdapter pullAdapter;
    private Button mButton;
    private RaceMemberPresenter raceMemberPresenter;
    /**
     * Null until a selection is made; voting before any selection passes null, while choosing the
     * header passes an empty string.
     */
    private String gift_id;

    public CustomMemberPopupwindow(Context context, String id, List<VoteGiftModel.DataBean> list, RaceMemberPresenter racePresenter) {
        mContext = context;
        giftList = list;
        //初始化View
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.custom_popup_layout, null);
        works_id = id;
        raceMemberPresenter = racePresenter;
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mButton = (Button) mView.findViewById(R.id.btn_vote);
        // Four gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        pullAdapter = new VoteMemberGiftAdapter(mContext);
        pullAdapter.setList(giftList);
        recyclerView.setAdapter(pullAdapter);

        pullAdapter.setOnSelectListener(new VoteMemberGiftAdapter.OnSelectListener() {
            @Override
            public void onSelectClick(View view, int pos) {
                // The tapped view's id tells the header from a gift item; any other id leaves
                // gift_id unchanged.
                switch (view.getId()) {
                    case R.id.header_emb_member_layout:
                        Log.i("emb成员选择返回", "=====");
                        gift_id = "";
                        break;
                    case R.id.item_gift_member_layout:
                        Log.i("礼物成员选择返回", "=====");
                        // pos is used unshifted as the index into giftList; for example, pos 2
                        // reads the third gift's id.
                        gift_id = String.valueOf(giftList.get(pos).getId());

                        break;

                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onOnBtnClickListener != null) {
                    // gift_id is read at tap time, so the latest selection is what gets sent.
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
                // The top of the pop view in mView coordinates is the boundary between the card
                // and the backdrop.
                int height = mView.findViewById(R.id.pop).getTop();
                int y = (int) event.getY();
                // Only ACTION_UP is checked. For example, with a top of 300, a release at y=100
                // dismisses the popup and one at y=350 keeps it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // All touches are consumed.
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
        // Replaces any earlier listener; with null, the vote button does nothing.
        this.onOnBtnClickListener = onOnBtnClickListener;
    }

    /**
     * 监听接口
     */
    public interface OnBtnClickListener {
        /**
         * Receives works_id and the current gift_id, which may be null, empty or a gift's id.
         */
        public void onBtnClick(View view, String wordsId, String giftId);
    }
}
