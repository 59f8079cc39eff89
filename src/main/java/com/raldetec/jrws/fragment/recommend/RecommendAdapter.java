/*
 * Binds recommended short-video items into rows inflated from item_recommend_recycler_view,
 * showing a cover, title, round author avatar and author name for each. The list and the page
 * number come in through the constructor. getItemCount and every bind read that list directly.
 * Tapping a cover opens SmallVideoPlayActivity with the whole list as a Serializable extra, plus
 * the tapped position, the page number and that item's cover URL.
 */
package com.raldetec.jrws.fragment.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.raldetec.jrws.activity.SmallVideoPlayActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 小视频列表适配器
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, start Glide requests and launch the player activity.
     */
    private Context mContext;
    /**
     * The page number the fragment had when it built this adapter; it is only forwarded to the
     * player activity.
     */
    private int currentPage;
    /**
     * Items in display order; the adapter keeps the reference it was given, so its current size is
     * the row count.
     */
    private List<RecommendModel.DataBean> mList;

    public RecommendAdapter(Context mContext, List<RecommendModel.DataBean> mList, int currentPage) {
        this.mContext = mContext;
        this.mList = mList;
        this.currentPage = currentPage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's XML layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // An empty or null cover URL clears any earlier Glide image and sets the loading image as
        // the background instead.
        if (!TextUtils.isEmpty(mList.get(position).getPic())) {
            Glide.with(mContext).load(mList.get(position).getPic()).into(((ViewHolder) holder).image_video);
        } else {
            Glide.with(mContext).clear(((ViewHolder) holder).image_video);
            ((ViewHolder) holder).image_video.setImageDrawable(null);
            ((ViewHolder) holder).image_video.setBackgroundResource(R.mipmap.loading);
        }

        // Fixed placeholder text for a missing title or name overwrites text a recycled row may
        // still hold from an earlier item.
        if (!TextUtils.isEmpty(mList.get(position).getTitle()))
            ((ViewHolder) holder).tv_video_title.setText(mList.get(position).getTitle());
        else
            ((ViewHolder) holder).tv_video_title.setText("暂无标题");

        // The avatar is cropped to a circle by Glide; without an avatar URL the tx_1 resource is
        // shown instead.
        if (!TextUtils.isEmpty(mList.get(position).getAvatar())) {
            Glide.with(mContext).load(mList.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ViewHolder) holder).image_video_icon);
        } else {
            ((ViewHolder) holder).image_video_icon.setImageResource(R.mipmap.tx_1);
        }

        if (!TextUtils.isEmpty(mList.get(position).getName())) {
            ((ViewHolder) holder).tv_video_source.setText(mList.get(position).getName());
        } else {
            ((ViewHolder) holder).tv_video_source.setText("暂无名称");
        }

        ((ViewHolder) holder).image_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler captures the position from this bind. The extras are "mList",
                // "position", "currentPage" and "pic", so position 3 on page 2 sends position 3,
                // currentPage 2 and item 3's cover URL.
                Intent intent = new Intent(mContext, SmallVideoPlayActivity.class);
                intent.putExtra("mList", (Serializable) mList);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("currentPage", currentPage);
                bundle.putString("pic", mList.get(position).getPic());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four row views once per created row so each bind only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_video, image_video_icon;
        TextView tv_video_title, tv_video_source;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_video = itemView.findViewById(R.id.image_video);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_source = itemView.findViewById(R.id.tv_video_source);
            image_video_icon = itemView.findViewById(R.id.image_video_icon);
        }

    }
}
