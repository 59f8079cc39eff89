/*
 * Turns each order in the fragment's list into a row of the item_all_order_recycler_view layout
 * for the status-"4" tab. onCreateViewHolder inflates a row, and ViewHolder looks up its views
 * once. onBindViewHolder then fills each text from the ListBean at that position, using
 * placeholder text when a field is empty, and attaches handlers to the delete and evaluate
 * buttons. The adapter keeps the caller's list object rather than a copy, so getItemCount follows
 * whatever the fragment appends.
 */
package com.raldetec.jrws.fragment.myorder.beevaluated;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.fragment.myorder.MyOrderModel;
import com.raldetec.jrws.listener.AllOrderClickListener;
import com.raldetec.jrws.utils.StringUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.List;

public class BeEvaluatedRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Set through setAllOrderClick; the fragment replaces it after every successful load.
     */
    private AllOrderClickListener allOrderClickListener;
    /**
     * The same list object the fragment appends later pages to, so it must change only together
     * with the fragment's notify calls.
     */
    private List<MyOrderModel.DataBean.ListBean> mList;

    public BeEvaluatedRecyclerViewAdapter(Context context, List<MyOrderModel.DataBean.ListBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so that the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_order_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each field goes through TextUtils.isEmpty, so both null and "" show the placeholder
        // text.
        if (!TextUtils.isEmpty(mList.get(position).getOrder_sn())) {
            ((ViewHolder) holder).tv_number.setText(mList.get(position).getOrder_sn());
        } else {
            ((ViewHolder) holder).tv_number.setText("暂无商品编号");
        }
        // Only status "4" sets the label and shows both buttons. Any other non-empty status leaves
        // those views as the layout or an earlier bind of this recycled holder left them.
        if (!TextUtils.isEmpty(mList.get(position).getStatus())) {
            //4: 待评价
            if ("4".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).lin_delete.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).lin_evaluation.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_status.setText("待评价");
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
        // The quantity gets an "x" prefix, so "3" shows as "x3".
        if (!TextUtils.isEmpty(mList.get(position).getGoods_num())) {
            ((ViewHolder) holder).tv_quantity.setText("x"+mList.get(position).getGoods_num());
        } else {
            ((ViewHolder) holder).tv_quantity.setText("暂无商品数量");
        }
        // The total shows goods_price multiplied by goods_num with a "¥" prefix. Price "20"
        // with quantity "3" shows "20" and "¥60".
        if (!TextUtils.isEmpty(mList.get(position).getGoods_price())) {
            ((ViewHolder) holder).tv_total_price.setText("¥" + StringUtils.totalPrice(mList.get(position).getGoods_price(), mList.get(position).getGoods_num()));
        } else {
            ((ViewHolder) holder).tv_total_price.setText("暂无商品总价");
        }
        ((ViewHolder) holder).lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only shows a toast; no request is sent and the list does not change.
                ToastUtil.showLong("删除订单功能待开发");
            }
        });
        ((ViewHolder) holder).lin_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evaluate only shows a toast as well.
                ToastUtil.showLong("评价功能待开发");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on every call, so rows appended by the fragment count once it
        // notifies.
        return mList.size();
    }

    public void setAllOrderClick(AllOrderClickListener listClickListener) {
        allOrderClickListener = listClickListener;
    }

    /**
     * Finds every row view by id once per inflated row, so that later binds reuse them. A missing
     * id would make the matching field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_status, tv_label, tv_price, tv_quantity, tv_total_price;
        LinearLayout lin_delete, lin_evaluation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            lin_delete = itemView.findViewById(R.id.lin_delete);
            lin_evaluation = itemView.findViewById(R.id.lin_evaluation);
        }
    }
}
