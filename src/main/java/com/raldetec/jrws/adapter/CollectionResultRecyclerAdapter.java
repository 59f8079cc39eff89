/*
 * Binds CollectionModel records to rows showing a name and a phone number. When the stored "level"
 * preference is "0", it hides four digits in the middle of the phone number. RecyclerView inflates
 * and caches each row through onCreateViewHolder and the ViewHolder, then fills it in
 * onBindViewHolder, which reads the level again from SharedPreferencesUtils each time. The list is
 * kept by reference, so the caller must notify the adapter after changing it.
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
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import java.util.List;

public class CollectionResultRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CollectionModel> mList;
    /**
     * This field only holds the level read during the latest bind and is overwritten on every
     * call.
     */
    private String level;
    public CollectionResultRecyclerAdapter(Context context, List<CollectionModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.collection_result_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //标题
        if (!TextUtils.isEmpty(mList.get(position).getName())) {
            ((ViewHolder) holder).tv_title_name.setText(mList.get(position).getName());
        }
        // The level is read from SharedPreferences on every bind, so a level change shows once
        // rows are rebound. A level not yet fetched counts as "0"; any other shows the full number.
        level = (String) SharedPreferencesUtils.get(mContext,"level", "0");
        //等级为0时隐藏手机号第4到7位
        if ("0".equals(level)) {
            // Each masked form keeps characters 0 to 2, replaces indices 3 to 6 with four
            // asterisks, and keeps index 7 through to the end. For example, the 11-character
            // "12345678901" becomes "123****8901". Only lengths 10 to 14 are masked; any other
            // length shows empty text. getPhone() is called without a null check, so every record
            // needs a non-null phone.
            if (mList.get(position).getPhone().length() == 10) {
                String phone = mList.get(position).getPhone().substring(0,3) + "****" + mList.get(position).getPhone().substring(7,10);
                ((ViewHolder) holder).tv_phone.setText(phone);
            } else if (mList.get(position).getPhone().length() == 11) {
                String phone = mList.get(position).getPhone().substring(0,3) + "****" + mList.get(position).getPhone().substring(7,11);
                ((ViewHolder) holder).tv_phone.setText(phone);
            } else if (mList.get(position).getPhone().length() == 12) {
                String phone = mList.get(position).getPhone().substring(0,3) + "****" + mList.get(position).getPhone().substring(7,12);
                ((ViewHolder) holder).tv_phone.setText(phone);
            } else if (mList.get(position).getPhone().length() == 13) {
                String phone = mList.get(position).getPhone().substring(0,3) + "****" + mList.get(position).getPhone().substring(7,13);
                ((ViewHolder) holder).tv_phone.setText(phone);
            } else if (mList.get(position).getPhone().length() == 14) {
                String phone = mList.get(position).getPhone().substring(0,3) + "****" + mList.get(position).getPhone().substring(7,14);
                ((ViewHolder) holder).tv_phone.setText(phone);
            } else {
                ((ViewHolder) holder).tv_phone.setText("");
            }
        } else {
            ((ViewHolder) holder).tv_phone.setText(mList.get(position).getPhone());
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
     * Caches the row's name and phone views, each looked up once by id when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_name,tv_phone;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
        }
    }
}
