/*
 * Shows video items in a RecyclerView, each row with a thumbnail and a title. The adapter reads
 * straight from the list it was given, so a caller that appends to that list must notify the
 * adapter itself. Tapping a thumbnail opens VideoAuditDetailsActivity with that item's title,
 * creation time and URL.
 */
package com.raldetec.jrws.fragment.videolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.VideoAuditDetailsActivity;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference: VideoListFragment adds later pages into this same list and then calls the
   * notifyItemRange methods.
   */
  private List<VideoListModel.DataBean> mList;
  private Context mContext;

  public VideoListAdapter(Context context, List<VideoListModel.DataBean> list) {
    this.mContext = context;
    this.mList = list;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_list_recycler_view,
        parent,false);
    ViewHolder holder = new ViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Empty picture URLs and empty titles are skipped rather than passed to Glide or setText.
    if(!TextUtils.isEmpty(mList.get(position).getPic())){
    Glide.with(mContext).load(mList.get(position).getPic()).into(((ViewHolder) holder).image_video);
    }
    if(!TextUtils.isEmpty(mList.get(position).getTitle())){
      ((ViewHolder) holder).tv_video_title.setText(mList.get(position).getTitle());
    }
    ((ViewHolder) holder).image_video.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The extras keys title, created_at and url are what the details screen receives. The
        // position is the one captured when the row was bound.
        Intent intent = new Intent(mContext, VideoAuditDetailsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("title",mList.get(position).getTitle());
        bundle.putString("created_at",mList.get(position).getCreated_at());
        bundle.putString("url",mList.get(position).getUrl());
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
   * Looks up the two child views once per inflated row, so binding does not repeat findViewById.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder{
    ImageView image_video;
    TextView tv_video_title;
    public ViewHolder(View itemView) {
      super(itemView);
      image_video = itemView.findViewById(R.id.image_video);
      tv_video_title = itemView.findViewById(R.id.tv_video_title);
    }
  }
}
