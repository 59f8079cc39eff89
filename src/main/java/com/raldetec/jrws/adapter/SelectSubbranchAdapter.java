/*
 * Lists the sub-branches of an already chosen bank, one row per SelectSubbranchModel.DataBean,
 * showing each branch name or a placeholder. Tapping a row starts BankCardActivity with the user
 * fields and bank name given to the constructor plus the tapped branch name, then finishes the
 * hosting activity. The list is kept by reference, so item count, binding and taps all follow the
 * caller's list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.BankCardActivity;
import com.raldetec.jrws.model.SelectSubbranchModel;

import java.util.List;

/**
 * 适配器
 */

public class SelectSubbranchAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SelectSubbranchModel.DataBean> mList; //展示数据集合

    private Activity activity;
    private String back_user_name; //银行账号户名
    private String number; //身份证号
    private String phone; //手机号
    /**
     * The bank name chosen on the earlier screen; it is the same for every row and only forwarded
     * on tap.
     */
    private String back_name; //开户行

    //传进来一个context对象
    public SelectSubbranchAdapter(Context context, List<SelectSubbranchModel.DataBean> list, Activity activity,String back_user_name,String number,String phone,String back_name) {
        this.mContext = context;
        this.mList = list;

        // Finished after a tap, so this chooser leaves the back stack once a branch is picked.
        this.activity = activity;
        this.back_user_name = back_user_name;
        this.number = number;
        this.phone = phone;
        this.back_name = back_name;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subbranch_recycler_view, parent, false);
        // Only one view type exists, so every row uses item_subbranch_recycler_view.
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
        // An empty name shows the placeholder "暂无支行" rather than a blank row, and both branches
        // set the text, so a recycled row never keeps old text.
        if (!TextUtils.isEmpty(mList.get(position).getBank_name()))
        {
            ((ViewHolder) holder).tv_bank_name.setText(mList.get(position).getBank_name());
        }else {
            ((ViewHolder) holder).tv_bank_name.setText("暂无支行");
        }

        ((ViewHolder) holder).lin_select_subbranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BankCardActivity.class);

                //有数据传递
                Bundle bundle = new Bundle();
                bundle.putString("back_user_name",back_user_name);
                bundle.putString("number",number);
                bundle.putString("phone",phone);
                // Both levels of the choice travel together: back_name is the constructor's bank
                // and sub_branch is the tapped row's name, read from mList at the bound position.
                bundle.putString("back_name", back_name);
                bundle.putString("sub_branch", mList.get(position).getBank_name());
                bundle.putString("bank_info_by_card","1");
                intent.putExtras(bundle);
                // Started before activity.finish(), so back from the next screen skips this list.
                mContext.startActivity(intent);

                //销毁当前页面
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows and no taps can occur.
        return mList.size();
    }

    /**
     * holdView用来快速定位要操作的item控件*跟adapter结合使用*
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_select_subbranch;//布局
        TextView tv_bank_name;//支行名称

        /**
         * Resolves the row's views once per inflation so that binds only set text and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
            lin_select_subbranch = (LinearLayout) itemView.findViewById(R.id.lin_select_subbranch);
        }
    }
}
