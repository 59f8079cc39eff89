/*
 * Binds CashCouponsModel.DataBean records to rows of item_emb_recycler_view, showing each record's
 * remark, creation time and signed amount. RecyclerView inflates and caches a row through
 * onCreateViewHolder and the ViewHolder, then fills it in onBindViewHolder. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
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
import com.raldetec.jrws.model.CashCouponsModel;

import java.util.List;

public class CashCouponsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CashCouponsModel.DataBean> mList;
    /**
     * The list must be non-null, because binding and getItemCount use it without a check.
     */
    public CashCouponsAdapter(Context context, List<CashCouponsModel.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. This row layout is
        // shared with BalancesAdapter and EMBRecyclerAdapter.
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
        // TextUtils.isEmpty treats null and "" alike, and either case shows the placeholder.
        // Setting the text in both branches keeps a recycled row from showing the previous
        // record's time.
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())) {
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        } else {
            ((ViewHolder) holder).tv_time.setText("暂无信息");
        }
        if (!TextUtils.isEmpty(mList.get(position).getAmount())) {
            // Only types "1" (shown with "+") and "2" (shown with "-") are labelled. For example,
            // amount "10" with type "1" shows "+10". Other types show an empty amount.
            if ("1".equals(mList.get(position).getType())) {
                ((ViewHolder) holder).tv_integral.setText("+" + mList.get(position).getAmount());
            } else if ("2".equals(mList.get(position).getType())) {
                ((ViewHolder) holder).tv_integral.setText("-" + mList.get(position).getAmount());
            } else {
                ((ViewHolder) holder).tv_integral.setText("");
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
     * Caches the row's three text views, each looked up once by id when the row is created.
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
