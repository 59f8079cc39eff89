/*
 * Drives the news feed, in which each position of a caller-owned ListBean list becomes either a
 * news row or, at every eighth position after 0, an ad row. News rows show a title, picture,
 * source, read count and like count, and a tap opens a detail screen through MyClick. Binding an
 * ad row loads nothing; it only records the row's FrameLayout in MyTtData_list. When the last list
 * position is bound, the collected containers go to TTNativeExpress.loadExpressAd together with a
 * newly created TTAdNative. getItemViewType is the single rule that both onCreateViewHolder and
 * onBindViewHolder follow.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.InformationWebViewActivity;
import com.raldetec.jrws.base.InformationBaseModel;
import com.raldetec.jrws.help.TTAdManagerHolder_My;
import com.raldetec.jrws.help.TTNativeExpress;
import com.raldetec.jrws.listener.AdvertisingClickListener;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页adapter
 * */
public class InformationRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<InformationBaseModel.DataBean.ListBean> mList;
    //广告view id
    private ImageView image_advertisement1;
    /**
     * Replaced with a new instance each time the ad load is triggered.
     */
    private TTAdNative mTTAdNative;
    //item类型，0为广告，1为列表
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    //广告容器数据
    private TTAdManagerHolder_My.MyTtData_list MyTtData_View = new TTAdManagerHolder_My.MyTtData_list();
    //广告容器List
    private List<TTAdManagerHolder_My.MyTtData_list> MyTtData_list = new ArrayList<>();
    //广告点击回调
    private AdvertisingClickListener advertisingClickListener;

    public InformationRecyclerViewAdapter(Context mContext, List<InformationBaseModel.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType returns only TYPE1 or TYPE2, so this adapter's own types never reach the
        // default branch; the code after the switch builds a news row.
        switch (viewType){
            case TYPE1:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_0, parent, false);
                RecyclerView.ViewHolder viewHolder0 =new ViewHolder0(view1);
                return viewHolder0;

            case TYPE2:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_toutiao_1, parent, false);
                RecyclerView.ViewHolder viewHolder1 =new ViewHolder1(view2);
                return viewHolder1;

            default:
                break;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_toutiao_1, parent, false);
        RecyclerView.ViewHolder viewHolder =new ViewHolder1(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Recomputes the type from position, so binding follows the same every-eighth rule that
        // was used when the holder was created.
        int type = getItemViewType(position);

        switch (type){
            case TYPE1:
                FrameLayout view_frameLayout = ((ViewHolder0) holder).frameLayout_advertisement;
                image_advertisement1 = ((ViewHolder0) holder).image_advertisement;
                // The ad row hides the static image and shows the FrameLayout that the express ad
                // fills.
                image_advertisement1.setVisibility(View.GONE);
                view_frameLayout.setVisibility(View.VISIBLE);
                // Creates a new container record on each bind; this field keeps only the latest
                // one, while MyTtData_list keeps all of them.
                MyTtData_View = new TTAdManagerHolder_My.MyTtData_list();
                MyTtData_View.setFrameLayout(view_frameLayout);
                MyTtData_View.setW(370);
                MyTtData_View.setH(0);
                // Each bind of an ad row appends, so scrolling an ad row out and back in adds its
                // FrameLayout again; nothing here clears the list.
                MyTtData_list.add(MyTtData_View);
                break;

            case TYPE2:

                //新闻标题view
                String news_title = mList.get(position).getTitle();
                //新闻小图view
                String news_img = mList.get(position).getPic();
                //新闻来源view
                String news_source = mList.get(position).getSrc();
                //标题view
                if (!TextUtils.isEmpty(news_title)){
                    ((ViewHolder1) holder).tv_headline.setText(news_title);
                }else {
                    ((ViewHolder1) holder).tv_headline.setText("暂无内容");
                }
                //首图view
                if (!TextUtils.isEmpty(news_img)){
                    ((ViewHolder1) holder).image_title.setVisibility(View.VISIBLE);
                    // Runs only for a non-empty pic; with an empty pic the image is hidden, so a
                    // recycled row does not keep its old picture.
                    Glide
                            .with(mContext)
                            .load(news_img)
                            .into(((ViewHolder1) holder).image_title);
                }else {
                    ((ViewHolder1) holder).image_title.setVisibility(View.GONE);
                }
                //来源view
                if (!TextUtils.isEmpty(news_source)){
                    ((ViewHolder1) holder).tv_source.setText(news_source);
                }else {
                    ((ViewHolder1) holder).tv_source.setText("");
                }
                //阅读量view
                if (!TextUtils.isEmpty(mList.get(position).getRead_num())){
                    ((ViewHolder1) holder).tv_read.setText(mList.get(position).getRead_num());
                }else {
                    ((ViewHolder1) holder).tv_read.setText("0");
                }

                //点赞量view
                if (!TextUtils.isEmpty(mList.get(position).getLike_num())){
                    ((ViewHolder1) holder).tv_like.setText(mList.get(position).getLike_num());
                }else {
                    ((ViewHolder1) holder).tv_like.setText("0");
                }

                //item根布局点击时间
                MyClick click = new MyClick(mList.get(position).getId(),
                        mList.get(position).getComment_num(),
                        mList.get(position).getLike_num(),
                        mList.get(position).getTitle(),
                        mList.get(position).getSrc(),
                        mList.get(position).getPic(),
                        mList.get(position).getIs_like());
                ((ViewHolder1) holder).lin_child.setOnClickListener(click);

                break;
        }

        //广告使用
        if (position == mList.size()-1 && MyTtData_list.size() > 0) {

            // Runs only when the last position is bound and at least one ad container has been
            // collected. For example, after scrolling down through 20 entries, positions 8 and 16
            // have been bound, so binding position 19 passes two containers in one load. Binding
            // 19 again later passes them again, along with any containers added since.
            TTNativeExpress ttNativeExpress = new TTNativeExpress();
            // Creates a new TTAdNative from mContext for every such load.
            mTTAdNative = TTAdManagerHolder_My.get().createAdNative(mContext);
            ttNativeExpress.loadExpressAd(MyTtData_list, mTTAdNative);

        }

    }

    //返回布局类型，0位广告，1位列表
    @Override
    public int getItemViewType(int position) {
        //每8个广告一条
        if (position > 0 && position%8 == 0){
            // With 20 entries, positions 8 and 16 return TYPE1; position 0 never does because of
            // the position > 0 test.
            return TYPE1;
        }else {
            return TYPE2;
        }
    }

    @Override
    public int getItemCount() {

        // Ad rows take positions of mList instead of being inserted between them, so the count
        // stays mList.size() and the ListBean at an ad position is not displayed.
        return mList.size();

    }

    public void setAdvertisingClick(AdvertisingClickListener advertisingClick){

        advertisingClickListener = advertisingClick;

    }

    //广告容器
    public static class ViewHolder0 extends RecyclerView.ViewHolder{

        ImageView image_advertisement;//广告View
        TextView tv_title_name;//广告标题
        FrameLayout frameLayout_advertisement;//广告容器

        /**
         * The ad container is found under the id express_container and stored as
         * frameLayout_advertisement.
         */
        public ViewHolder0(View itemView) {
            super(itemView);

            image_advertisement=itemView.findViewById(R.id.image_advertisement);
            tv_title_name=itemView.findViewById(R.id.tv_title_name);
            frameLayout_advertisement=itemView.findViewById(R.id.express_container);

        }
    }

    //内容容器
    public static class ViewHolder1 extends RecyclerView.ViewHolder{

        LinearLayout lin_child;//item根布局
        TextView tv_headline;//标题view
        ImageView image_title;//标题小图view
        TextView tv_source;//来源view
        TextView tv_read;//阅读量view
        TextView tv_like;//赞

        public ViewHolder1(View itemView) {
            super(itemView);

            lin_child=itemView.findViewById(R.id.lin_child);
            tv_headline=itemView.findViewById(R.id.tv_headline);
            image_title=itemView.findViewById(R.id.image_title);
            tv_source=itemView.findViewById(R.id.tv_source);
            tv_read=itemView.findViewById(R.id.tv_read);
            tv_like=itemView.findViewById(R.id.tv_like);

        }
    }

    //item根布局点击事件 监听
    class MyClick implements View.OnClickListener {

        private String id;
        private String comment_num;
        private String like_num;
        private String title;
        private String src;
        private String pic;
        private String is_like;

        /**
         * Holds the row's values as read at bind time, so a click opens the entry that was bound
         * to that row.
         */
        public MyClick(String id, String comment_num, String like_num, String title, String src, String pic, String is_like) {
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

            // Acts only when the clicked view is lin_child, which is the only view this listener
            // is attached to.
            switch (v.getId()){

                case R.id.lin_child:

                    // The token is read at click time with "" as the default, so a login after
                    // binding takes effect without rebinding.
                    String token = (String) SharedPreferencesUtils.get(mContext, "token", "");
                    if (TextUtils.isEmpty(token)){
                        // Without a token, the user sees a login prompt and is sent to
                        // MainActivity instead of the detail screen.
                        ToastUtil.showLong("请登录");
                        Intent intent = new Intent(mContext, MainActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        // With a token, every value captured at bind time, plus the token, is
                        // passed as a string extra to InformationWebViewActivity.
                        Intent intent = new Intent(mContext, InformationWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id);
                        bundle.putString("comment_num",comment_num);
                        bundle.putString("like_num",like_num);
                        bundle.putString("token",token);
                        bundle.putString("title",title);
                        bundle.putString("src",src);
                        bundle.putString("pic",pic);
                        bundle.putString("is_like",is_like);
                        bundle.putString("token",token);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    break;

            }

        }
    }

}
