/*
 * Lists records of an EMBModel, one row each with a note, a creation time and a signed value. The
 * adapter keeps the list passed to its constructor, so later changes to that list show only after
 * the owner calls a notify method. Empty fields show the placeholder 暂无信息.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.model.EMBModel;

import java.util.List;

public class WDDataRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<EMBModel.DataBean> mList;


    public WDDataRecyclerAdapter(Context context, List<EMBModel.DataBean> list) {
        mContext = context;
        // Stores the reference, not a copy; the list must not be null, since getItemCount calls
        // size on it.
        mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wddata_recycler_view,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each of the three fields falls back to the same placeholder text when it is null or
        // empty.
        if (!TextUtils.isEmpty(mList.get(position).getNote())) {
            ((ViewHolder) holder).tv_read.setText(mList.get(position).getNote());
        } else {
            ((ViewHolder) holder).tv_read.setText("暂无信息");
        }

        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())) {
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        } else {
            ((ViewHolder) holder).tv_time.setText("暂无信息");
        }

        if (!TextUtils.isEmpty(mList.get(position).getE_value())) {
            // Status "1" marks an addition, shown in blue with a plus sign; any other status,
            // including null, gives a minus sign in red. For a value of "20", status "1" shows
            // "+20" and status "0" shows "-20".
            if("1".equals(mList.get(position).getStatus())){
                ((ViewHolder) holder).tv_integral.setText("+" + mList.get(position).getE_value());
                ((ViewHolder) holder).tv_integral.setTextColor(Color.parseColor("#3B7EFF"));
            }else{
                ((ViewHolder) holder).tv_integral.setText("-" + mList.get(position).getE_value());
                ((ViewHolder) holder).tv_integral.setTextColor(Color.parseColor("#EB413D"));

            }
        } else {
            ((ViewHolder) holder).tv_integral.setText("暂无信息");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_read,tv_time, tv_integral;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_integral = itemView.findViewById(R.id.tv_integral);
        }
    }


}
