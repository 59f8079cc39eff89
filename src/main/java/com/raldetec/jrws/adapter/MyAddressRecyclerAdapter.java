/*
 * Lists saved addresses, each row showing the contact name and the address joined from province,
 * city, county and detail. Edit opens ModifyAddressActivity with the address and with the profile
 * strings given to the constructor. Delete is reported to a MyListClickListener, and a badge marks
 * entries whose is_default is "1". When the constructor's index is "1", tapping a row sends the
 * chosen address and the stored position to SubmitPurchasingMemberActivity and finishes the given
 * activity.
 */
package com.raldetec.jrws.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.ModifyAddressActivity;
import com.raldetec.jrws.activity.SubmitPurchasingMemberActivity;
import com.raldetec.jrws.listener.MyListClickListener;
import com.raldetec.jrws.model.MyAddressModel;

import java.util.List;

public class MyAddressRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is the caller's list, held without copying, so the caller must notify the adapter after
     * changing it.
     */
    private List<MyAddressModel.DataBean> mList;
    /**
     * These profile values are passed unchanged to the edit screen and are never shown in the
     * rows.
     */
    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";
    /**
     * Only "1" turns on row selection; it is fixed at construction, so every row behaves the same.
     */
    private String index = "";
    /**
     * The caller's value, sent back as "position" when an address is chosen; it is not a row index
     * of this list.
     */
    private int position1;
    /**
     * Finished after an address is chosen, so it must be non-null when index is "1".
     */
    private Activity activity;

    public MyAddressRecyclerAdapter(Context context, List<MyAddressModel.DataBean> list, String url, String name, String qq, String introduction, String email, String sex
            , String index, int position, Activity activity) {
        this.mContext = context;
        this.mList = list;
        this.url = url;
        this.name = name;
        this.qq = qq;
        this.introduction = introduction;
        this.email = email;
        this.sex = sex;
        this.index = index;
        this.position1 = position;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_my_address, viewGroup, false);
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Shows the contact name and the four address parts joined with no separator between them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder) viewHolder).tv_user_name.setText(mList.get(i).getContacts());
        ((ViewHolder) viewHolder).tv_title.setText(mList.get(i).getProvince() + mList.get(i).getCity() + mList.get(i).getCounty() + mList.get(i).getDetail_address());
        ((ViewHolder) viewHolder).lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the address id and row index; removing the row is left to the listener's
                // owner.
                if (deleteClickListener != null) {
                    int id = mList.get(i).getId();
                    deleteClickListener.myListClick(id, i);
                }
            }
        });
        ((ViewHolder) viewHolder).lin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the address fields together with the profile strings, so the edit screen
                // gets both.
                Intent intent = new Intent(mContext, ModifyAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", mList.get(i).getId());
                bundle.putString("contacts", mList.get(i).getContacts());
                bundle.putString("phone", mList.get(i).getPhone());
                bundle.putString("province", mList.get(i).getProvince());
                bundle.putString("city", mList.get(i).getCity());
                bundle.putString("county", mList.get(i).getCounty());
                bundle.putString("detail_address", mList.get(i).getDetail_address());
                bundle.putString("url", url);
                bundle.putString("name", name);
                bundle.putString("qq", qq);
                bundle.putString("introduction", introduction);
                bundle.putString("email", email);
                bundle.putString("sex", sex);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The badge is reset to INVISIBLE on each bind, which keeps its space, so a reused row
        // never keeps an earlier badge; only exactly "1" shows it.
        String is_default = mList.get(i).getIs_default();
        ((ViewHolder) viewHolder).lin_default.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(is_default)) {
            if ("1".equals(is_default)) {
                ((ViewHolder) viewHolder).lin_default.setVisibility(View.VISIBLE);
            }
        }
        // Row selection applies only when index is "1"; the address id is sent as a string under
        // "received_address_id".
        if ("1".equals(index)) {
            ((ViewHolder) viewHolder).lin_father.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SubmitPurchasingMemberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position1);
                    bundle.putString("received_address_id", String.valueOf(mList.get(i).getId()));
                    bundle.putString("contacts", mList.get(i).getContacts());
                    bundle.putString("phone", mList.get(i).getPhone());
                    bundle.putString("province", mList.get(i).getProvince());
                    bundle.putString("city", mList.get(i).getCity());
                    bundle.putString("county", mList.get(i).getCounty());
                    bundle.putString("detail_address", mList.get(i).getDetail_address());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    // Finishing the hosting activity after starting the submit screen takes the
                    // address list off the back stack.
                    activity.finish();
                }
            });
        }
    }

    /**
     * Finds the row views once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name, tv_title;
        LinearLayout lin_delete, lin_edit, lin_default, lin_father;

        public ViewHolder(View view) {
            super(view);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
            lin_edit = (LinearLayout) view.findViewById(R.id.lin_edit);
            lin_default = (LinearLayout) view.findViewById(R.id.lin_default);
            lin_father = (LinearLayout) view.findViewById(R.id.lin_father);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stays null until setMyListClick is called; delete taps do nothing while it is null.
     */
    private MyListClickListener deleteClickListener;

    //对外提供设置监听的方法
    public void setMyListClick(MyListClickListener listClickListener) {
        deleteClickListener = listClickListener;
    }
}
