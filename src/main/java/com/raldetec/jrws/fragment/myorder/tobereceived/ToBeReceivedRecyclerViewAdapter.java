/*
 * Binds each order in the to-be-received list into an item_all_order_recycler_view row with
 * confirm-receipt and logistics buttons. The list is held by reference from the fragment, which
 * appends later pages to it and sends range notifications. A confirm click passes the row's order
 * number to the listener set through setAllOrderClick, and the fragment uses that listener to call
 * the presenter. The logistics button only shows a toast. Empty text values fall back to fixed
 * placeholder strings.
 */
package com.raldetec.jrws.fragment.myorder.tobereceived;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.fragment.myorder.MyOrderModel;
import com.raldetec.jrws.listener.AllOrderClickListener;
import com.raldetec.jrws.utils.StringUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.List;

public class ToBeReceivedRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The list object owned by the fragment; later pages are added to it directly, and
     * getItemCount follows its size.
     */
    private List<MyOrderModel.DataBean.ListBean> mList;
    /**
     * Null until the fragment calls setAllOrderClick after a response; confirm clicks do nothing
     * while it is null.
     */
    private AllOrderClickListener allOrderClickListener;

    public ToBeReceivedRecyclerViewAdapter(Context mContext, List<MyOrderModel.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_all_order_recycler_view, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //默认隐藏
        ((ViewHolder) holder).lin_confirm.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mList.get(position).getOrder_sn())) {
            ((ViewHolder) holder).tv_number.setText(mList.get(position).getOrder_sn());
        } else {
            ((ViewHolder) holder).tv_number.setText("暂无商品编号");
        }
        if (!TextUtils.isEmpty(mList.get(position).getStatus())) {
            // Status "3" makes the confirm and logistics buttons visible and sets the label;
            // lin_confirm was hidden just above, so a recycled holder bound to another status does
            // not keep it.
            if ("3".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).lin_confirm.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).lin_logistics.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_status.setText("待收货");
            }
        } else {
            ((ViewHolder) holder).tv_status.setText("暂无商品状态");
        }

        if (!TextUtils.isEmpty(mList.get(position).getGoods_name())) {
            ((ViewHolder) holder).tv_label.setText(mList.get(position).getGoods_name());
        } else {
            ((ViewHolder) holder).tv_label.setText("暂无商品内容");
        }

        if (!TextUtils.isEmpty(mList.get(position).getGoods_price())) {
            ((ViewHolder) holder).tv_price.setText(mList.get(position).getGoods_price());
        } else {
            ((ViewHolder) holder).tv_price.setText("暂无商品单价");
        }

        // The quantity gets an "x" prefix, for example "x2".
        if (!TextUtils.isEmpty(mList.get(position).getGoods_num())) {
            ((ViewHolder) holder).tv_quantity.setText("x" + mList.get(position).getGoods_num());
        } else {
            ((ViewHolder) holder).tv_quantity.setText("暂无商品数量");
        }

        // The total shows the unit price multiplied by the quantity, with a "¥" prefix.
        if (!TextUtils.isEmpty(mList.get(position).getGoods_price())) {
            ((ViewHolder) holder).tv_total_price.setText("¥" + StringUtils.totalPrice(mList.get(position).getGoods_price(), mList.get(position).getGoods_num()));
        } else {
            ((ViewHolder) holder).tv_total_price.setText("暂无商品总价");
        }

        ((ViewHolder) holder).lin_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allOrderClickListener != null) {
                    // The position captured at bind time picks the row, so the fragment receives
                    // that row's order_sn string.
                    allOrderClickListener.allOrderClick(mList.get(position).getOrder_sn());
                }
            }
        });

        //todo 查看物流
        ((ViewHolder) holder).lin_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLong("查看物流功能待开发");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so pages the fragment appends are counted once it notifies the
        // inserted range.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_status;
        TextView tv_label;
        TextView tv_price;
        TextView tv_quantity;
        TextView tv_total_price;
        LinearLayout lin_confirm;
        LinearLayout lin_logistics;

        /**
         * Finds every row view once per holder, so binding only sets text and visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            lin_confirm = itemView.findViewById(R.id.lin_confirm);
            lin_logistics = itemView.findViewById(R.id.lin_logistics);
        }
    }

    /**
     * Called by the fragment after each successful load; it replaces any listener set earlier.
     */
    public void setAllOrderClick(AllOrderClickListener listClickListener) {
        this.allOrderClickListener = listClickListener;
    }
}
