/*
 * Binds each comment in a caller-owned list to one item_information_commen_list row showing a
 * circle-cropped avatar, the commenter's name, the creation time and the content. Any field that
 * is null or empty falls back: the avatar to the tx_1 image and each text to its own placeholder
 * string. Because every field is set on every bind, a recycled row never keeps values from the
 * comment it showed before. The adapter keeps the list by reference and reads it on each bind, so
 * callers change it in place and then notify the adapter.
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
import com.raldetec.jrws.model.CommentListModel;

import java.util.List;

/**
 * 资讯评论列表adapter
 * */
public class InformationCommentListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentListModel.DataBean.CommentListBean> mList;

    public InformationCommentListAdapter(Context mContext, List<CommentListModel.DataBean.CommentListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the row gets the parent's layout params while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_commen_list, parent, false);
        RecyclerView.ViewHolder viewHolder =new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //用户头像
        if (!TextUtils.isEmpty(mList.get(position).getAvatar())){
            // CircleCrop, applied as a bitmap transform, crops the loaded avatar to a circle
            // before it reaches the ImageView.
            Glide.
                    with(mContext).
                    load(mList.get(position).getAvatar()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(((ViewHolder) holder).image_comment_user_icon);

        }else {
            // Cancels any Glide load still pending for this recycled ImageView, so an earlier
            // avatar cannot arrive after the default image is set.
            Glide.with(mContext).clear(((ViewHolder) holder).image_comment_user_icon);
            ((ViewHolder) holder).image_comment_user_icon.setImageResource(R.mipmap.tx_1);
        }

        //用户名称
        if (!TextUtils.isEmpty(mList.get(position).getName())){
            ((ViewHolder) holder).tv_comment_user_name.setText(mList.get(position).getName());
        }else {
            ((ViewHolder) holder).tv_comment_user_name.setText("暂无用户名称");
        }

        //评论时间
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())){
            ((ViewHolder) holder).tv_comment_time.setText(mList.get(position).getCreated_at());
        }else {
            ((ViewHolder) holder).tv_comment_time.setText("暂无评论时间");
        }

        //评论内容
        if (!TextUtils.isEmpty(mList.get(position).getContent())){
            ((ViewHolder) holder).tv_comment_content.setText(mList.get(position).getContent());
        }else {
            ((ViewHolder) holder).tv_comment_content.setText("暂无评论");
        }

    }

    @Override
    public int getItemCount() {

        // One row per comment; an empty list gives no rows.
        return mList.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image_comment_user_icon;//评论用户头像
        TextView tv_comment_user_name;//评论用户名称
        TextView tv_comment_time;//评论时间
        TextView tv_comment_content;//评论内容

        /**
         * Finds the four views once when the holder is created, so each bind only sets their
         * content.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            image_comment_user_icon = itemView.findViewById(R.id.image_comment_user_icon);
            tv_comment_user_name = itemView.findViewById(R.id.tv_comment_user_name);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
        }
    }

}
