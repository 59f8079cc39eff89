/*
 * Binds each order in the to-be-delivered list into an item_all_order_recycler_view row and
 * handles the remind-seller button. The list is taken by reference from the fragment, so rows the
 * fragment appends appear once it notifies the inserted range. Each text field falls back to a
 * fixed placeholder when its value is empty. Remind clicks count up in a counter shared by the
 * whole adapter, and after enough clicks a flag is written to SharedPreferences that blocks
 * further reminders.
 */
package com.raldetec.jrws.fragment.myorder.tobedelivered;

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
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StringUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.List;

public class ToBeDeliveredRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The same list object the fragment fills; getItemCount reads its current size, so it has to
     * be non-null while the adapter is attached.
     */
    private List<MyOrderModel.DataBean.ListBean> mList;
    private AllOrderClickListener allOrderClickListener;
    /**
     * Counts remind clicks across all rows of this adapter instance, not per order; it starts
     * again at 0 whenever the fragment builds a new adapter.
     */
    private int remindIndex = 0;

    public ToBeDeliveredRecyclerViewAdapter(Context mContext, List<MyOrderModel.DataBean.ListBean> mList) {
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
        if (!TextUtils.isEmpty(mList.get(position).getOrder_sn())) {
            ((ViewHolder) holder).tv_number.setText(mList.get(position).getOrder_sn());
        } else {
            ((ViewHolder) holder).tv_number.setText("暂无商品编号");
        }
        if (!TextUtils.isEmpty(mList.get(position).getStatus())) {
            // Only status "2" shows the remind button and sets the label; any other non-empty
            // status leaves both views as the previous binding of this holder left them.
            if ("2".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).lin_remind.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_status.setText("待发货");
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
        // The quantity is shown with an "x" prefix, for example "x3".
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

        ((ViewHolder) holder).lin_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter goes up before the stored flag is checked, so clicks made after the
                // flag exists still increase it.
                remindIndex++;

                // The flag is stored under the single key "remindIndex", so once it is set it
                // blocks reminders for every order and lasts beyond this adapter.
                String sp_RemindIndex = (String) SharedPreferencesUtils.get(mContext, "remindIndex", "");
                if (!TextUtils.isEmpty(sp_RemindIndex)) {
                    ToastUtil.showLong("已提醒商家发货，请勿重复提交！");
                    return;
                } else {
                    // Example: clicks 1 to 3 show the waiting toast. Click 4 makes remindIndex 4,
                    // stores "3" and shows the repeat warning. From then on every click finds the
                    // stored flag and returns early.
                    if (remindIndex > 3) {
                        SharedPreferencesUtils.put(mContext, "remindIndex", "3");
                        ToastUtil.showLong("已提醒商家发货，请勿重复提醒！");
                    } else {
                        ToastUtil.showLong("已提醒商家发货，请等待发货");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so rows the fragment appends are counted once it sends
        // the range notification.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_status;
        TextView tv_label;
        TextView tv_price;
        TextView tv_quantity;
        TextView tv_total_price;
        LinearLayout lin_remind;

        /**
         * Looks up each row view once, so binding does not search the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            lin_remind = itemView.findViewById(R.id.lin_remind);
        }
    }

    public void setAllOrderClick(AllOrderClickListener listClickListener) {
        this.allOrderClickListener = listClickListener;
    }
}
