/*
 * Binds EMBModel.DataBean records to rows of item_emb_recycler_view, showing each record's note,
 * creation time and a signed, coloured value. RecyclerView inflates and caches a row through
 * onCreateViewHolder and the ViewHolder, then fills it in onBindViewHolder. The sign and colour of
 * the value depend only on the record's status code. The list is kept by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.model.EMBModel;

import java.util.List;

public class EMBRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<EMBModel.DataBean> mList;
    /**
     * The list must be non-null, because binding and getItemCount read it without a check.
     */
    public EMBRecyclerAdapter(Context context, List<EMBModel.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The row layout is
        // shared with BalancesAdapter and CashCouponsAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_emb_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //备注
        if (!TextUtils.isEmpty(mList.get(position).getNote())) {
            ((ViewHolder) holder).tv_read.setText(mList.get(position).getNote());
        } else {
            ((ViewHolder) holder).tv_read.setText("暂无信息");
        }
        // An empty or null time shows the same placeholder that is used for the note and the
        // value.
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())) {
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        } else {
            ((ViewHolder) holder).tv_time.setText("暂无信息");
        }
        // Status "1" shows the value with "+" in the first fixed colour. Any other status,
        // including null, shows it with "-" in the second colour. For example, e_value "20" with
        // status "2" shows "-20". The colour strings are parsed again on every bind.
        if (!TextUtils.isEmpty(mList.get(position).getE_value())) {
            if ("1".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).tv_integral.setText("+" + mList.get(position).getE_value());
                ((ViewHolder)holder).tv_integral.setTextColor(Color.parseColor("#3B7EFF"));
            } else {
                ((ViewHolder) holder).tv_integral.setText("-" + mList.get(position).getE_value());
                ((ViewHolder)holder).tv_integral.setTextColor(Color.parseColor("#EB413D"));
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
