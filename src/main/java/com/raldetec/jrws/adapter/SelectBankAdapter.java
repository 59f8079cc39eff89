/*
 * Lists banks in a RecyclerView, one row per SelectBankModel.DataBean, with each bank's name and
 * an icon loaded through Glide. Tapping a row starts BankCardActivity with two things: the account
 * holder name, ID number and phone given to the constructor, and the tapped bank's name. It then
 * finishes the hosting activity, so the chooser does not stay behind the new screen. The list is
 * kept by reference, so the caller's later changes show up once the adapter is notified.
 */
package com.raldetec.jrws.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.BankCardActivity;
import com.raldetec.jrws.model.SelectBankModel;

import java.util.List;

/**
 * 适配器
 */

public class SelectBankAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored as given, not copied; the item count, every bind and every tap read this same list.
     */
    private List<SelectBankModel.DataBean> mList; //展示数据集合

    /**
     * Finished after a row is tapped; mContext, not this activity, is used to start the next
     * screen.
     */
    private Activity activity;
    /**
     * These three values are never shown in a row; they are only passed on unchanged in each tap's
     * Bundle.
     */
    private String back_user_name; //银行账号户名
    private String number; //身份证号
    private String phone; //手机号

    //传进来一个context对象
    public SelectBankAdapter(Context context, List<SelectBankModel.DataBean> list, Activity activity,String back_user_name,String number,String phone) {
        this.mContext = context;
        this.mList = list;

        this.activity = activity;
        this.back_user_name = back_user_name;
        this.number = number;
        this.phone = phone;
    }

    /**
     * 创建View,被LayoutManager所用
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局xml文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_recycler_view, parent, false);
        // Only one view type exists, so every row uses item_select_recycler_view.
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 数据的绑定显示
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty name clears the row's text, so a recycled row never keeps the previous
        // bank's name.
        if (!TextUtils.isEmpty(mList.get(position).getName()))
        {
            ((ViewHolder) holder).tv_bank_name.setText(mList.get(position).getName());
        } else {
            ((ViewHolder) holder).tv_bank_name.setText("");
        }
        // Likewise, an empty icon URL cancels any pending load and clears the row's image.
        if (!TextUtils.isEmpty(mList.get(position).getIcon()))
        {
            //Glide来加载我们的网络图片
            Glide.with(mContext).load(mList.get(position).getIcon()).into(((ViewHolder) holder).image_bank_icon);
        } else {
            Glide.with(mContext).clear(((ViewHolder) holder).image_bank_icon);
            ((ViewHolder) holder).image_bank_icon.setImageDrawable(null);
        }

        ((ViewHolder) holder).lin_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the row's click listener, so a recycled row always opens the
                // bank from its latest bind.
                Intent intent = new Intent(mContext, BankCardActivity.class);

                //有数据传递
                Bundle bundle = new Bundle();
                bundle.putString("back_user_name",back_user_name);
                bundle.putString("number",number);
                bundle.putString("phone",phone);
                // The bank name is read from mList at tap time, at the position captured when the
                // row was bound.
                bundle.putString("back_name", mList.get(position).getName());
                // Every tap sends the fixed string "1" under bank_info_by_card, next to the
                // forwarded user fields.
                bundle.putString("bank_info_by_card","1");
                intent.putExtras(bundle);
                // The next screen is started before the host finishes, so pressing back from
                // BankCardActivity does not return to this list.
                mContext.startActivity(intent);

                //销毁当前页面
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and onBindViewHolder is then never called.
        return mList.size();
    }

    /**
     * holdView用来快速定位要操作的item控件*跟adapter结合使用*
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_bank;//布局
        ImageView image_bank_icon;//银行图标
        TextView tv_bank_name;//银行名字
        TextView tv_bank_type;//卡类型

        /**
         * Looks up the row's views once when it is inflated, so each bind reuses them instead of
         * searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
            tv_bank_type = (TextView) itemView.findViewById(R.id.tv_bank_type);
            lin_bank = (LinearLayout) itemView.findViewById(R.id.lin_bank);
            image_bank_icon = (ImageView) itemView.findViewById(R.id.image_bank_icon);
        }
    }
}
