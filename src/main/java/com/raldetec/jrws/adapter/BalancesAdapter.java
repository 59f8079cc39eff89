/*
 * Binds BalancesModel.DataBean records to rows of item_emb_recycler_view, showing each record's
 * remark, creation time and signed amount. RecyclerView inflates a row in onCreateViewHolder,
 * fills it in onBindViewHolder and sizes the list with getItemCount. The sign in front of the
 * amount is chosen from the record's type code. The list is kept by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.model.BalancesModel;

import java.util.List;

public class BalancesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<BalancesModel.DataBean> mList;
    public BalancesAdapter(Context context, List<BalancesModel.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The same row layout
        // is used by CashCouponsAdapter and EMBRecyclerAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_emb_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //备注
        if (!TextUtils.isEmpty(mList.get(position).getRemake())) {
            ((ViewHolder) holder).tv_read.setText(mList.get(position).getRemake());
        } else {
            ((ViewHolder) holder).tv_read.setText("暂无信息");
        }
        // An empty or null time shows the same placeholder that is used for the remark and the
        // amount.
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())) {
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        } else {
            ((ViewHolder) holder).tv_time.setText("暂无信息");
        }
        // Types "1" and "4" put "+" before the amount, and types "2" and "3" put "-". For example,
        // amount "5.00" with type "3" shows "-5.00". An empty amount shows the placeholder
        // whatever the type is.
        if (!TextUtils.isEmpty(mList.get(position).getAmount())) {
            if ("1".equals(mList.get(position).getType())) {
                ((ViewHolder) holder).tv_integral.setText("+" + mList.get(position).getAmount());
            } else if ("2".equals(mList.get(position).getType())) {
                ((ViewHolder) holder).tv_integral.setText("-" + mList.get(position).getAmount());
            } else if ("3".equals(mList.get(position).getType())) {
                ((ViewHolder) holder).tv_integral.setText("-" + mList.get(position).getAmount());
            } else if ("4".equals(mList.get(position).getType())) {
                ((ViewHolder) holder).tv_integral.setText("+" + mList.get(position).getAmount());
            }
        } else {
            ((ViewHolder) holder).tv_integral.setText("暂无信息");
        }
    }

    /**
     * The row count follows the live list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Caches the three text views of the row, each looked up once by id when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_read,tv_time,tv_integral;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_integral = itemView.findViewById(R.id.tv_integral);
        }
    }
}
