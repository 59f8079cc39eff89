/*
 * Builds a full-width bottom popup that shows one member's contact card: avatar, name, position,
 * company, phone and WeChat ID. Each of these is filled only when its argument is non-empty. A tap
 * on the exchange area hands the vote_id and works_id captured at construction to the listener
 * given through setOnBtnClickListener, if one is set. A touch released above the top of the inner
 * pop view dismisses the window.
 */
package com.raldetec.jrws.view.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;

public class CustomContractPopupwindow extends PopupWindow {
    private View mView;
    private Context mContext;
    /**
     * Null until setOnBtnClickListener is called; the click handler reads it at click time, so the
     * listener may be set after construction.
     */
    OnBtnClickListener onOnBtnClickListener;  // 按钮被点击了的监听器

    private ImageView contract_member_pic;
    private TextView contract_member_title;
    private TextView contract_member_post;
    private TextView contract_member_company;
    private TextView contract_member_phone;
    private TextView contract_member_wechat;
    private LinearLayout contract_member_exchange_layout;

    /**
     * vote_id and works_id are only captured for the click callback; the other strings are display
     * values, and a null or empty one leaves the layout's own content in place.
     */
    public CustomContractPopupwindow(final Context context, final String vote_id, final String works_id, String img, String name, String position, String company, String mobile, String wechat) {
        mContext = context;
        //初始化View
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.custom_popup_contact_layout, null);
        contract_member_pic = (ImageView) mView.findViewById(R.id.contract_member_pic);
        contract_member_title = (TextView) mView.findViewById(R.id.contract_member_title);
        contract_member_post = (TextView) mView.findViewById(R.id.contract_member_post);
        contract_member_company = (TextView) mView.findViewById(R.id.contract_member_company);
        contract_member_phone = (TextView) mView.findViewById(R.id.contract_member_phone);
        contract_member_wechat = (TextView) mView.findViewById(R.id.contract_member_wechat);
        contract_member_exchange_layout = (LinearLayout)mView.findViewById(R.id.contract_member_exchange_layout);

        if (!TextUtils.isEmpty(img)){
            // Glide loads the avatar asynchronously and crops it to a circle.
            Glide.with(mContext).load(img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(contract_member_pic);
        }
        if (!TextUtils.isEmpty(name)){
            contract_member_title.setText(name);
        }
        if (!TextUtils.isEmpty(position)){
            contract_member_post.setText(position);
        }
        if (!TextUtils.isEmpty(company)){
            contract_member_company.setText(company);
        }
        if (!TextUtils.isEmpty(mobile)){
            // Phone and WeChat values get a fixed label prefix; the other fields are shown as
            // given.
            contract_member_phone.setText("联系电话："+mobile);
        }
        if (!TextUtils.isEmpty(wechat)){
            contract_member_wechat.setText("微信号："+wechat);
        }

        contract_member_exchange_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onOnBtnClickListener != null) {
                    onOnBtnClickListener.onBtnClick(v,vote_id,works_id);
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
                // The top of the pop view, in mView coordinates, marks where the card begins;
                // everything above it is the translucent backdrop.
                int height = mView.findViewById(R.id.pop).getTop();
                int y = (int) event.getY();
                // Only the release is checked, so a touch that ends above the card dismisses it.
                // For example, with the card top at 400, an ACTION_UP at y=150 dismisses the
                // window and one at y=600 keeps it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so each touch on mView is consumed whether or not
                // it dismissed.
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
        // Replaces any earlier listener; passing null turns the exchange tap into a no-op.
        this.onOnBtnClickListener = onOnBtnClickListener;
    }

    /**
     * 监听接口
     */
    public interface OnBtnClickListener {
        /**
         * Receives the tapped view plus the two ids from the constructor, unchanged.
         */
        public void onBtnClick(View view,String vote_id,String works_id);
    }
}
