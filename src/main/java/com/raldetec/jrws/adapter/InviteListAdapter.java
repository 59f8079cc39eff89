/*
 * Fills one item_invite_recycler_view row per invited user in a caller-owned list, showing a
 * circle-cropped avatar, the mobile number and the invite time. Null or empty values fall back to
 * the tx_1 image or a placeholder string. Because every field is set on every bind, rows reused by
 * RecyclerView never show the previous user's data.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.model.InviteListModel;

import java.util.List;

/**
 * 邀请列表adapter
 * */
public class InviteListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<InviteListModel.DataBean> mList;

    public InviteListAdapter(Context mContext, List<InviteListModel.DataBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder =new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //用户小图标
        if (!TextUtils.isEmpty(mList.get(position).getAvatar())){
            // Loads the avatar cropped to a circle; a null or empty avatar string shows the
            // layout's default avatar.
            Glide.
                    with(mContext).
                    load(mList.get(position).getAvatar()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(((ViewHolder) holder).image_user_icon);
        }else {
            // Clearing cancels any avatar load still pending for this reused view before tx_1 is
            // set, so a late result cannot replace the default.
            Glide.with(mContext).clear(((ViewHolder) holder).image_user_icon);
            ((ViewHolder) holder).image_user_icon.setImageResource(R.mipmap.tx_1);
        }

        //用户电话
        if (!TextUtils.isEmpty(mList.get(position).getMobile())){
            ((ViewHolder) holder).tv_user_phone.setText(mList.get(position).getMobile());
        }else {
            ((ViewHolder) holder).tv_user_phone.setText("暂无手机号码");
        }

        //被邀请时间
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())){
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        }else {
            ((ViewHolder) holder).tv_time.setText("暂无被邀请时间");
        }

    }

    @Override
    public int getItemCount() {

        // One row per invite; the list is read on each call, so changes made in place need a
        // notify call on the adapter.
        return mList.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image_user_icon;//用户图标
        TextView tv_user_phone;//用户电话
        TextView tv_time;//用户被邀请时间

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are found once when the holder is created and reused on every bind.
            image_user_icon=itemView.findViewById(R.id.image_user_icon);
            tv_user_phone=itemView.findViewById(R.id.tv_user_phone);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }

}
