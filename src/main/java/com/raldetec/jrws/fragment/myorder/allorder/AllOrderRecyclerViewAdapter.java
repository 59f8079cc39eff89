/*
 * Binds each order in a shared list to a card showing its number, status, goods name, unit price,
 * quantity and total, and uses the status code to choose which action buttons appear. Only the
 * confirm-receipt button reports back to the owner, through the listener given to
 * setAllOrderClick. The pay button opens SubmitPurchasingMemberActivity, the remind button works
 * from a counter and a stored preference, and the remaining buttons only show a toast. The list is
 * kept by reference, so the owner can append to it and notify the adapter without passing in a new
 * list.
 */
package com.raldetec.jrws.fragment.myorder.allorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.SubmitPurchasingMemberActivity;
import com.raldetec.jrws.fragment.myorder.MyOrderModel;
import com.raldetec.jrws.listener.AllOrderClickListener;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

public class AllOrderRecyclerViewAdapter extends RecyclerView.Adapter<AllOrderRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private List<MyOrderModel.DataBean.ListBean> mList;
    private AllOrderClickListener allOrderClickListener;
    /**
     * Counts remind clicks across all rows of this adapter instance, not per order. It starts from
     * 0 again whenever a new adapter is built.
     */
    private int remindIndex=0;

    //构造方法处理数据源
    public AllOrderRecyclerViewAdapter(Context context, List<MyOrderModel.DataBean.ListBean> objects) {
        mContext = context;
        // Keeps the caller's list object itself, which is how the owner's appends become visible
        // here.
        mList = objects;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_order_recycler_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //数据绑定
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //先全设为隐藏，需要显示的再设为显示
        holder.lin_confirm.setVisibility(View.GONE);
        // The reset is needed because holders are recycled: a row last bound to status "1" would
        // otherwise keep its cancel and pay buttons.
        holder.lin_cancel.setVisibility(View.GONE);
        holder.lin_pay.setVisibility(View.GONE);
        holder.lin_remind.setVisibility(View.GONE);
        holder.lin_logistics.setVisibility(View.GONE);
        holder.lin_delete.setVisibility(View.GONE);
        holder.lin_evaluation.setVisibility(View.GONE);
        //商品编号
        if (!TextUtils.isEmpty(mList.get(position).getOrder_sn())) {
            holder.tv_number.setText(mList.get(position).getOrder_sn());
        } else {
            holder.tv_number.setText("暂无商品编号");
        }
        //商品状态
        if (!TextUtils.isEmpty(mList.get(position).getStatus())) {
            // Codes "1" to "4" each show their own pair of buttons. Code "5" sets only the label.
            // A non-empty code outside 1–5 shows no buttons and leaves the label empty.
            holder.tv_status.setText("");
            // Each check compares the same string, so at most one of these branches runs.
            if ("1".equals(mList.get(position).getStatus())) {
                holder.lin_cancel.setVisibility(View.VISIBLE);
                holder.lin_pay.setVisibility(View.VISIBLE);
                holder.tv_status.setText("待付款");
            }
            if ("2".equals(mList.get(position).getStatus())) {
                holder.lin_remind.setVisibility(View.VISIBLE);
                holder.tv_status.setText("待发货");
            }
            if ("3".equals(mList.get(position).getStatus())) {
                holder.lin_confirm.setVisibility(View.VISIBLE);
                holder.lin_logistics.setVisibility(View.VISIBLE);
                holder.tv_status.setText("待收货");
            }
            if ("4".equals(mList.get(position).getStatus())) {
                holder.lin_delete.setVisibility(View.VISIBLE);
                holder.lin_evaluation.setVisibility(View.VISIBLE);
                holder.tv_status.setText("待评价");
            }
            if ("5".equals(mList.get(position).getStatus())) {
                holder.tv_status.setText("退货/款");
            }
        } else {
            holder.tv_status.setText("暂无商品状态");
        }
        //商品标签
        if (!TextUtils.isEmpty(mList.get(position).getGoods_name())) {
            holder.tv_label.setText(mList.get(position).getGoods_name());
        } else {
            holder.tv_label.setText("暂无商品内容");
        }
        //商品单价
        if (!TextUtils.isEmpty(mList.get(position).getGoods_price())) {
            holder.tv_price.setText(mList.get(position).getGoods_price());
        } else {
            holder.tv_price.setText("暂无商品单价");
        }
        //商品数量
        if (!TextUtils.isEmpty(mList.get(position).getGoods_num())) {
            holder.tv_quantity.setText("x" + mList.get(position).getGoods_num());
        } else {
            holder.tv_quantity.setText("暂无商品数量");
        }
        //商品总价
        if (!TextUtils.isEmpty(mList.get(position).getGoods_price())) {
            // This shows goods_price times goods_num. For example, price "20" with num
            // "3" displays "¥60".
            holder.tv_total_price.setText("¥" + totalPrice(mList.get(position)));
        } else {
            holder.tv_total_price.setText("暂无商品总价");
        }
        //确认收货
        holder.lin_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allOrderClickListener != null) {
                    // Passes the order number up to the owner. With no listener set, the click
                    // does nothing.
                    allOrderClickListener.allOrderClick(mList.get(position).getOrder_sn());
                }
            }
        });
        //提醒发货
        holder.lin_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter rises before any check, so clicks keep counting even after the
                // stored value blocks them.
                remindIndex+=1;
                String  sp_RemindIndex= (String) SharedPreferencesUtils.get(mContext, "remindIndex", "");
                // Once any non-empty value is stored under remindIndex, every later click on any
                // row stops here. Because it is a stored preference, this outlasts the adapter.
                if (!TextUtils.isEmpty(sp_RemindIndex)){
                    ToastUtil.showLong("已提醒商家发货，请勿重复提交！");//提示信息
                    return;
                }
                //判断是否提醒超过3次
                if (remindIndex>3){
                    SharedPreferencesUtils.put(mContext, "remindIndex", "3");
                    ToastUtil.showLong("已提醒商家发货，请勿重复提醒！");//提示信息
                }else {
                    ToastUtil.showLong("已提醒商家发货，请等待发货");//提示信息
                }
            }
        });
        //删除订单
        holder.lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong("删除订单功能待开发");//提示信息
            }
        });
        //评价
        holder.lin_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong("评价功能待开发");//提示信息
            }
        });
        //查看物流
        holder.lin_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong("查看物流功能待开发");//提示信息
            }
        });
        //取消订单
        holder.lin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong("取消订单功能待开发");//提示信息
            }
        });
        //马上支付
        holder.lin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubmitPurchasingMemberActivity.class);
                Bundle bundle = new Bundle();
                // The goods id travels in the extras bundle under the key "position".
                bundle.putInt("position", mList.get(position).getGoods_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so items the owner appends are counted as soon as it sends a
        // notify call.
        return mList.size();
    }

    /**
     * Multiplies goods_price by goods_num with BigDecimal, so "19.90" times "2" gives "39.80" with
     * no float rounding, and toPlainString avoids exponent form. If either value is null or not a
     * number, BigDecimal throws NumberFormatException on its text and the raw price is returned
     * instead. For example, price "20" with num "" yields "20".
     */
    private String totalPrice(MyOrderModel.DataBean.ListBean bean) {
        try {
            return new BigDecimal(String.valueOf(bean.getGoods_price()))
                    .multiply(new BigDecimal(String.valueOf(bean.getGoods_num()))).toPlainString();
        } catch (RuntimeException e) {
            return String.valueOf(bean.getGoods_price());
        }
    }

    //RecyclerView的自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_confirm,lin_evaluation,lin_pay,lin_delete,lin_logistics,lin_cancel,lin_remind;
        TextView tv_number, tv_status, tv_label, tv_price, tv_quantity, tv_total_price;

        /**
         * Looks up each child view once per inflated row, so binding never searches the view tree
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            lin_confirm=itemView.findViewById(R.id.lin_confirm);
            lin_evaluation=itemView.findViewById(R.id.lin_evaluation);
            lin_pay=itemView.findViewById(R.id.lin_pay);
            lin_delete=itemView.findViewById(R.id.lin_delete);
            lin_logistics=itemView.findViewById(R.id.lin_logistics);
            lin_cancel=itemView.findViewById(R.id.lin_cancel);
            lin_remind=itemView.findViewById(R.id.lin_remind);
        }
    }

    /**
     * 设置确认收货的点击回调
     *
     * @param listClickListener 确认收货的点击回调
     */
    public void setAllOrderClick(AllOrderClickListener listClickListener) {
        // Replaces any earlier listener. Only the confirm button calls it.
        this.allOrderClickListener = listClickListener;
    }

}
