/*
 * Feeds a mixed list to a RecyclerView and picks one of seven layouts from each item's id: ids 0
 * to 5 map to types 0 to 5, and any other id maps to type 6. The type-zero row is a banner whose
 * four images come from the first item with id 0. Those images are loaded with rounded corners
 * when the row is created, not on each bind. Type-one rows get like, image and forward handlers at
 * bind time, and like taps go to the AdapterItemListener together with the row's stored like
 * state. An optional OnItemClikListener, if set before binding, receives clicks and long clicks on
 * every row.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.model.MovieDataModel;
import com.raldetec.jrws.utils.GlideRoundTransform;
import com.raldetec.jrws.utils.ToastUtil;
import com.stx.xhb.xbanner.XBanner;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：RecyclerView的适配器
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter {

    private OnItemClikListener mOnItemClikListener;
    private Context mContext;
    private List<MovieDataModel> mList;
    /**
     * Holds the banner of the most recently created type-zero row; that row's ViewHolder0 holds
     * the same view.
     */
    private XBanner banner;
    /**
     * Banner image urls shared by the whole adapter: cleared and refilled each time a type-zero
     * row is created, and read by index whenever the banner loads a page.
     */
    private List<String> mStringList = new ArrayList<>();

    public RecyclerViewAdapter(Context context, List<MovieDataModel> list) {
        mContext = context;
        mList = list;
    }
    /**
     * Receives like taps on type-one rows; while it is null, those taps do nothing.
     */
    private AdapterItemListener<Boolean> adapterItemListener;
    public void setAdapterItemListener(AdapterItemListener<Boolean> adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    //点赞状态
    private boolean[] likeStatusArray = new boolean[10];

    /**
     * Stores the like state for a row, so position must be 0 to 9 because the array has ten slots.
     * Only a true state asks for that row to be rebound; false is just recorded, and the next like
     * tap reports it.
     */
    public void updateLikeStatusByPosition(boolean isLike, int position) {
        likeStatusArray[position] = isLike;
        if (isLike) {
            notifyItemChanged(position);
        }
    }

    //区分 item 有几种 ----在 自定义 adatper 中需要重写方法 getItemViewType（int position）
    private static final int VIEW_TYPE_ZERO = 0;
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private static final int VIEW_TYPE_FORU = 4;
    private static final int VIEW_TYPE_FIVE = 5;
    private static final int VIEW_TYPE_SIX = 6;

    //重写方法 getItemViewType（int position），根据数据的 id 选择布局
    @Override

    public int getItemViewType(int position) {
        // Compares one id at a time. For example, id 3 returns type 3, and id 7 or -1 falls
        // through to type 6.
        if (mList.get(position).getId() == 0) {
            return RecyclerViewAdapter.VIEW_TYPE_ZERO;
        }
        if (mList.get(position).getId() == 1) {
            return RecyclerViewAdapter.VIEW_TYPE_ONE;
        }
        if (mList.get(position).getId() == 2) {
            return RecyclerViewAdapter.VIEW_TYPE_TWO;
        }
        if (mList.get(position).getId() == 3) {
            return RecyclerViewAdapter.VIEW_TYPE_THREE;
        }
        if (mList.get(position).getId() == 4) {
            return RecyclerViewAdapter.VIEW_TYPE_FORU;
        }
        if (mList.get(position).getId() == 5) {
            return RecyclerViewAdapter.VIEW_TYPE_FIVE;
        } else {
            return RecyclerViewAdapter.VIEW_TYPE_SIX;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate;

        RecyclerView.ViewHolder holder = null;

        //重写方法--在指定位置创建不同的 ViewHolder
        switch (i) {
            case VIEW_TYPE_ZERO:
                // The banner is set up here rather than in onBindViewHolder, so it is configured
                // once per created holder, with the urls present at that moment.
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_0_0, viewGroup, false);
                banner = (XBanner) inflate.findViewById(R.id.xbanner);

                mStringList.clear();
                // A type-zero row is created only for an item whose id is 0, and that item must
                // supply all four image strings.
                MovieDataModel bannerModel = findBannerModel();
                mStringList.add(bannerModel.getImage0());
                mStringList.add(bannerModel.getImage1());
                mStringList.add(bannerModel.getImage2());
                mStringList.add(bannerModel.getImage3());
                banner.setData(mStringList, null);

                //加载轮播图
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        //其中，参数1为Context；参数2为圆角大小。
                        RequestOptions myOptions = new RequestOptions()
                                .transform(new GlideRoundTransform(mContext, 10));
                        // Looks up mStringList at load time by page index, so the banner shows the
                        // urls stored by the latest created type-zero row.
                        Glide.with(mContext)
                                .load(mStringList.get(position))
                                .apply(myOptions)
                                .into((ImageView) view);
                    }
                });
                holder = new ViewHolder0(inflate);
                break;
            case VIEW_TYPE_ONE:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_1, viewGroup, false);
                holder = new ViewHolder1(inflate);
                break;
            case VIEW_TYPE_TWO:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_2, viewGroup, false);
                holder = new ViewHolder2(inflate);
                break;
            case VIEW_TYPE_THREE:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_3, viewGroup, false);
                holder = new ViewHolder3(inflate);
                break;
            case VIEW_TYPE_FORU:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_4, viewGroup, false);
                holder = new ViewHolder4(inflate);
                break;
            case VIEW_TYPE_FIVE:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_5, viewGroup, false);
                holder = new ViewHolder5(inflate);
                break;
            case VIEW_TYPE_SIX:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_6, viewGroup, false);
                // Type six inflates its own layout but is wrapped in ViewHolder3, which keeps no
                // view references, so binding treats it like types two to five.
                holder = new ViewHolder3(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Listeners are set again on every bind of a type-one row and replace the ones left on the
        // recycled views.
        if (getItemViewType(position) == VIEW_TYPE_ONE) {
            ((ViewHolder1) holder).lin_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. NO_POSITION means the row was removed or
                    // is waiting for an update, so the tap is dropped. A position past the
                    // ten-slot array reports false instead of reading out of range.
                    int pos = holder.getAdapterPosition();
                    if (adapterItemListener != null && pos != RecyclerView.NO_POSITION){
                        adapterItemListener.onItemClickListener(pos < likeStatusArray.length && likeStatusArray[pos],pos,v.getId(),v, ((ViewHolder1) holder).superLikeLayout);
                    }
                }
            });

            ((ViewHolder1) holder).image_vidio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showLong("点击了图片");
                }
            });

            ((ViewHolder1) holder).lin_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Checked at bind time, so a listener set after rows are bound reaches only rows bound
        // afterwards.
        if (mOnItemClikListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position matches what is on screen, which can differ from the
                    // adapter position while updates are pending.
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClikListener.onItemLongClik(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the view may still
                    // perform its ordinary click when the finger lifts.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the first item whose id is 0, or else the first item of the list. It is called only
     * while creating a type-zero row, and that row exists only when some item has id 0.
     */
    private MovieDataModel findBannerModel() {
        for (MovieDataModel model : mList) {
            if (model.getId() == 0) {
                return model;
            }
        }
        return mList.get(0);
    }

    //自定义静态内部类 继承自 RecyclerView.ViewHolder
    public static class ViewHolder0 extends RecyclerView.ViewHolder {

        /**
         * The same XBanner that onCreateViewHolder configured; binding does not touch it.
         */
        XBanner banner;

        public ViewHolder0(@NonNull View itemView) {
            super(itemView);
            banner = (XBanner) itemView.findViewById(R.id.xbanner);
        }

    }

    //自定义静态内部类 继承自 RecyclerView.ViewHolder
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout lin_forward;
        LinearLayout lin_comment;
        LinearLayout lin_like;
        ImageView image_vidio;
        SuperLikeLayout superLikeLayout;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            lin_forward = (LinearLayout) itemView.findViewById(R.id.lin_forward);
            lin_comment = (LinearLayout) itemView.findViewById(R.id.lin_comment);
            lin_like = (LinearLayout) itemView.findViewById(R.id.lin_like);
            superLikeLayout = itemView.findViewById(R.id.superLikeLayout);
            image_vidio = (ImageView) itemView.findViewById(R.id.image_vidio);
        }

    }

    //自定义静态内部类 继承自 RecyclerView.ViewHolder
    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder5 extends RecyclerView.ViewHolder {

        public ViewHolder5(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder3 extends RecyclerView.ViewHolder {

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder4 extends RecyclerView.ViewHolder {

        public ViewHolder4(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder6 extends RecyclerView.ViewHolder {

        public ViewHolder6(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * item 点击事件 监听
     */
    public void setItemClikListener(OnItemClikListener onItemClikListener) {
        this.mOnItemClikListener = onItemClikListener;
    }

    /**
     * recyclerView中的item的点击监听接口 定义
     */
    public interface OnItemClikListener {
        /**
         * Receives the layout position at the moment of the tap.
         */
        void onItemClik(View view, int position);

        void onItemLongClik(View view, int position);
    }

    /**
     * Generic in the like state, which this adapter passes as Boolean; action receives the id of
     * the tapped view.
     */
    public interface AdapterItemListener<T> {
        void onItemClickListener(T isLike, int position, int action, View v, SuperLikeLayout superLikeLayout);
    }

}
