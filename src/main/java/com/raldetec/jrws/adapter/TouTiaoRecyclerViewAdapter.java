/*
 * Renders a feed that mixes two kinds of rows, chosen per item by its type string. Type "1" items
 * become advertisement rows with a picture and title, and a tap reports the item's id and link to
 * an optional AdvertisingClickListener. All other items become article rows with headline,
 * optional image, source, read count and like count. Tapping an article opens
 * InformationWebViewActivity with the item's details and the saved login token, or, when no token
 * is saved, shows a login toast and opens MainActivity. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the 0/1 type mapping, because binding casts the holder according
 * to that type.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.InformationWebViewActivity;
import com.raldetec.jrws.fragment.toutiao.TouTiaoModel;
import com.raldetec.jrws.listener.AdvertisingClickListener;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.List;

/**
 * 适配器
 */

public class TouTiaoRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * onCreateViewHolder matches the literal 0 rather than TYPE1, so changing these values means
     * changing that case as well.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;

    private Context mContext;
    /**
     * Kept by reference; every call reads the caller's list directly.
     */
    private List<TouTiaoModel.DataBean.ListBean> mList; //展示数据集合

    //传进来一个context对象
    public TouTiaoRecyclerViewAdapter(Context context, List<TouTiaoModel.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only an exact "1" selects the advertisement layout. For example, "1" gives 0 and the ad row,
     * while "2" or "" gives 1 and the article row.
     */
    public int getItemViewType(int position) {
        if (mList.get(position).getType().equals("1")) {
            return TYPE1;
        } else {
            return TYPE2;
        }
    }

    /**
     * 创建View,被LayoutManager所用
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        //根据状态的不同，绑定不同的布局
        switch (viewType) {
            // The literal 0 here is TYPE1, the advertisement layout.
            case 0:
                //布局xml文件
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_0, parent, false);
                viewHolder = new ViewHolder0(view1);
                break;
            // Catches TYPE2 and any other value, so every non-advertisement type gets the article
            // layout.
            default: {
                //布局xml文件
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_toutiao_1, parent, false);
                viewHolder = new ViewHolder1(view2);
            }
            break;
        }

        return viewHolder;
    }

    /**
     * 数据的绑定显示
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same item that chose the holder's layout, so the casts
        // below match the holder created for this position.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE1: {
                // Unlike the article image, the advertisement picture is passed to Glide with no
                // emptiness check.
                String advertisement = mList.get(position).getPic();//广告
                String title_name = mList.get(position).getTitle();//标题

                Glide.with(mContext).load(advertisement).into(((ViewHolder0) holder).image_advertisement);
                if (!TextUtils.isEmpty(title_name)) {
                    ((ViewHolder0) holder).tv_title_name.setText(title_name);
                } else {
                    ((ViewHolder0) holder).tv_title_name.setText("暂无标题");
                }

                //new View.OnClickListener()------点击事件
                ((ViewHolder0) holder).image_advertisement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until setAdvertisingClick provides a listener. The id
                        // string is parsed to an int at tap time, so "42" is reported as 42.
                        if (advertisingClickListener != null) {
                            advertisingClickListener.advertisingClick(Integer.parseInt(mList.get(position).getId()), mList.get(position).getLink());
                        }
                    }
                });
            }
            break;
            case TYPE2: {
                String title = mList.get(position).getTitle();//标题
                String image = mList.get(position).getPic();//标题图片
                String source = mList.get(position).getSrc();//来源

                if (!TextUtils.isEmpty(title)) {
                    ((ViewHolder1) holder).tv_headline.setText(title);
                } else {
                    ((ViewHolder1) holder).tv_headline.setText("暂无内容");
                }

                // The image is set VISIBLE again before loading; otherwise a recycled row that was
                // once hidden would stay GONE even when the new item has a picture.
                if (!TextUtils.isEmpty(image)) {
                    //显示出控件
                    ((ViewHolder1) holder).image_title.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(image).into(((ViewHolder1) holder).image_title);
                } else {
                    //隐藏控件
                    ((ViewHolder1) holder).image_title.setVisibility(View.GONE);
                }

                // An empty source clears the text, so a recycled row does not show the
                // previous row's source.
                if (!TextUtils.isEmpty(source)) {
                    ((ViewHolder1) holder).tv_source.setText(source);
                } else {
                    ((ViewHolder1) holder).tv_source.setText("");
                }

                // Missing counts show "0", and both counts are always written, so recycled rows
                // never keep the previous numbers.
                if (!TextUtils.isEmpty(mList.get(position).getRead_num())) {
                    ((ViewHolder1) holder).tv_read.setText(mList.get(position).getRead_num());
                }else {
                    ((ViewHolder1) holder).tv_read.setText("0");
                }
                if (!TextUtils.isEmpty(mList.get(position).getLike_num())){
                    ((ViewHolder1) holder).tv_like.setText(mList.get(position).getLike_num());
                }else {
                    ((ViewHolder1) holder).tv_like.setText("0");
                }

                //点击事件
                MyClick myClick = new MyClick(mList.get(position).getId(),
                        mList.get(position).getComment_num(),
                        mList.get(position).getLike_num(),
                        mList.get(position).getTitle(),
                        mList.get(position).getSrc(),
                        mList.get(position).getPic(),
                        mList.get(position).getIs_like());
                ((ViewHolder1) holder).lin_child.setOnClickListener(myClick);
            }
            break;
        }
    }

    /**
     * Copies the row's fields when it is bound, so a tap sends the values as they were at bind
     * time. Each bind installs a new instance, replacing the recycled row's earlier listener.
     */
    class MyClick implements View.OnClickListener {
        private String id; //话题id
        private String comment_num; //评论数量
        private String like_num; //点赞数量
        private String title; //标题
        private String src; //来源
        private String pic; //图片
        private String is_like; //是否已经点赞

        public MyClick(String id, String comment_num, String like_num, String title,String src,String pic,String is_like) {
            this.id = id;
            this.comment_num = comment_num;
            this.like_num = like_num;
            this.title = title;
            this.src = src;
            this.pic = pic;
            this.is_like = is_like;
        }

        @Override
        public void onClick(View v) {
            // This listener is only attached to lin_child, so this case is the one that runs; any
            // other view id does nothing.
            switch (v.getId()) {
                case R.id.lin_child:
                    //token
                    String token = (String) SharedPreferencesUtils.get(mContext, "token", "");

                    // An empty saved token counts as logged out: the user gets a toast and
                    // MainActivity, and the article is not opened.
                    if (TextUtils.isEmpty(token)) {
                        ToastUtil.showLong("请登录");
                        //跳转到首页
                        Intent intent = new Intent(mContext, MainActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, InformationWebViewActivity.class);
                        Bundle bundle = new Bundle();

                        //参数
                        bundle.putString("id",id);
                        bundle.putString("comment_num",comment_num);
                        bundle.putString("like_num",like_num);
                        // The token read just above goes along with the copied row fields, so the
                        // article screen gets both together.
                        bundle.putString("token",token);
                        bundle.putString("title",title);
                        bundle.putString("src",src);
                        bundle.putString("pic",pic);
                        bundle.putString("is_like",is_like);

                        //启动
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts both kinds of row, since advertisements and articles share one list.
        return mList.size();
    }

    /**
     * holdView用来快速定位要操作的item控件*跟adapter结合使用*
     */
    public static class ViewHolder0 extends RecyclerView.ViewHolder {
        ImageView image_advertisement;
        TextView tv_title_name;

        /**
         * Views of the advertisement layout, looked up once per inflation.
         */
        public ViewHolder0(View itemView) {
            super(itemView);
            image_advertisement = itemView.findViewById(R.id.image_advertisement);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
        }
    }

    /**
     * holdView用来快速定位要操作的item控件*跟adapter结合使用*
     */
     public static class ViewHolder1 extends RecyclerView.ViewHolder {
         LinearLayout lin_child;
         TextView tv_headline; //标题
         ImageView image_title; //标题图片
         TextView tv_source; //来源
         TextView tv_read; //浏览次数
         TextView tv_like; //点赞
         TextView tv_time; //时长


        /**
         * Views of the article layout, looked up once per inflation for reuse across binds.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            lin_child = itemView.findViewById(R.id.lin_child);
            tv_headline = itemView.findViewById(R.id.tv_headline);
            image_title = itemView.findViewById(R.id.image_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    //广告点击事件--------接口
    private AdvertisingClickListener advertisingClickListener;
    /**
     * The field is read only when an advertisement is tapped, so a listener set after rows are
     * bound still takes effect.
     */
    public void setAdvertisingClick(AdvertisingClickListener listClickListener) {
        this.advertisingClickListener = listClickListener;
    }
}
