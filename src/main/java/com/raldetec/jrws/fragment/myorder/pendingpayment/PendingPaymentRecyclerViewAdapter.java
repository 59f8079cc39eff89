/*
 * Turns each order in the fragment's list into a row for the status-"1" tab, using the shared
 * item_all_order_recycler_view layout. ViewHolder finds the row views once, and onBindViewHolder
 * fills them from the ListBean at each position, using placeholder text for empty fields. Cancel
 * only shows a toast, while pay opens SubmitPurchasingMemberActivity with the row's goods id. The
 * total comes from the private totalPrice, which multiplies price by quantity with BigDecimal and
 * falls back to the raw price when it can't.
 */
package com.raldetec.jrws.fragment.myorder.pendingpayment;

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
import com.raldetec.jrws.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

public class PendingPaymentRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Stored by setAllOrderClick, which the fragment calls after each successful load.
     */
    private AllOrderClickListener allOrderClickListener;
    /**
     * The fragment's own list, extended in place on load-more, so getItemCount grows with it.
     */
    private List<MyOrderModel.DataBean.ListBean> mList;

    public PendingPaymentRecyclerViewAdapter(Context context, List<MyOrderModel.DataBean.ListBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, with attachToRoot false because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_order_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(mList.get(position).getOrder_sn())) {
            ((ViewHolder) holder).tv_number.setText(mList.get(position).getOrder_sn());
        } else {
            ((ViewHolder) holder).tv_number.setText("暂无商品编号");
        }
        // Only status "1" sets the label and shows the cancel and pay buttons. Other non-empty
        // statuses leave those views as the layout or a previous bind of this recycled holder set
        // them.
        if (!TextUtils.isEmpty(mList.get(position).getStatus())) {
            //1: 待付款
            if ("1".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).lin_cancel.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).lin_pay.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_status.setText("待付款");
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
        // Shown with an "x" prefix, so "2" becomes "x2".
        if (!TextUtils.isEmpty(mList.get(position).getGoods_num())) {
            ((ViewHolder) holder).tv_quantity.setText("x" + mList.get(position).getGoods_num());
        } else {
            ((ViewHolder) holder).tv_quantity.setText("暂无商品数量");
        }
        // Shows goods_price multiplied by goods_num with a "¥" prefix, so price "15" with
        // quantity "2" shows "¥30".
        if (!TextUtils.isEmpty(mList.get(position).getGoods_price())) {
            ((ViewHolder) holder).tv_total_price.setText("¥" + totalPrice(mList.get(position).getGoods_price(), mList.get(position).getGoods_num()));
        } else {
            ((ViewHolder) holder).tv_total_price.setText("暂无商品总价");
        }
        ((ViewHolder) holder).lin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only shows a toast and changes nothing.
                ToastUtil.showLong("取消订单功能待开发");
            }
        });
        ((ViewHolder) holder).lin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the adapter's context, which the fragment supplies as
                // getContext().
                Intent intent = new Intent(mContext, SubmitPurchasingMemberActivity.class);
                Bundle bundle = new Bundle();
                // The goods_id of the row bound at this position is stored under the key
                // "position".
                bundle.putInt("position", mList.get(position).getGoods_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on every call.
        return mList.size();
    }

    public void setAllOrderClick(AllOrderClickListener listClickListener) {
        allOrderClickListener = listClickListener;
    }

    /**
     * An empty quantity returns the price unchanged. Otherwise both strings are trimmed and
     * multiplied exactly, so "12.50" and "3" give "37.50", and toPlainString never uses exponent
     * form. A value that isn't a number, such as "abc", also returns the price as given. The
     * caller checks that price is not empty before calling.
     */
    private String totalPrice(String price, String num) {
        if (TextUtils.isEmpty(num)) {
            return price;
        }
        try {
            return new BigDecimal(price.trim()).multiply(new BigDecimal(num.trim())).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Finds each row view by id once, so binds don't search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_status, tv_label, tv_price, tv_quantity, tv_total_price;
        LinearLayout lin_cancel, lin_pay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            lin_cancel = itemView.findViewById(R.id.lin_cancel);
            lin_pay = itemView.findViewById(R.id.lin_pay);
        }
    }
}
