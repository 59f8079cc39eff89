/*
 * Shows a list of gifts in which one row at a time can be selected. Position 0 uses a header
 * layout and every later position uses a gift layout showing image, name with vote count, and
 * price. isClicks holds one flag per item, kept in line with mList. Tapping any row clears all
 * flags, sets its own, redraws every row so only it has the selected background, and reports the
 * position to an optional OnSelectListener. Data arrives only through setList, which replaces the
 * items and resets the selection to none.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;
import com.raldetec.jrws.model.VoteGiftModel;

import java.util.ArrayList;
import java.util.List;

public class VoteGiftAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setList copies the caller's items in, so later changes to the caller's
     * list do not reach it.
     */
    private List<VoteGiftModel.DataBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Position 0 maps to TYPE1 (header) and every other position to TYPE2 (gift row).
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private LayoutInflater layoutInflater;

    /**
     * One flag per item at the same index as mList; after a tap exactly one flag is true. It stays
     * null until setList runs, but mList is empty until then, so no row binds.
     */
    private List<Boolean> isClicks;

    /**
     * For example, a list of 4 items leaves mList with those 4 and isClicks as [false, false,
     * false, false]. Item 0 is counted but shown as the header row, which binds none of its
     * fields.
     */
    public void setList(List<VoteGiftModel.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
    }


    public VoteGiftAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        //根据状态的不同，绑定不同的布局
        switch (viewType) {
            case TYPE1: {
                //布局xml文件
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.header_emb_layout, parent, false);
                viewHolder = new ViewHolder0(view1);
            }
            break;
            default: {
                //布局xml文件
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_gift_layout, parent, false);
                viewHolder = new ViewHolder1(view1);
            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE1:
                // Both branches set a background, so a recycled row always shows its own selection
                // state.
                if (isClicks.get(position)) {
                    ((ViewHolder0) holder).header_emb_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg));
                } else {
                    ((ViewHolder0) holder).header_emb_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg_nor));
                }

                //拿到用户的选择，因为每次都有点击，就可以实现，更新UI的操作
                ((ViewHolder0) holder).header_emb_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1.先重置数据（全部false）

                        for (int i = 0; i < isClicks.size(); i++) {
                            // With flags [false, true, false], tapping position 2 first clears all
                            // of them and then sets index 2, giving [false, false, true].
                            // notifyDataSetChanged then rebinds every row, so the old and new
                            // selections both change their backgrounds.
                            isClicks.set(i, false);
                        }
                        //2.设置当前数据为true
                        isClicks.set(position, true);
                        //3，刷新数据。
                        notifyDataSetChanged();

                        //通知回调
                        if (onSelectListener != null) {
                            // The listener gets the tapped view and the position captured at bind
                            // time; with no listener set, a tap only changes the selection.
                            onSelectListener.onSelectClick(v, position);
                        }
                    }
                });
                break;
            case TYPE2:
                // Same selection styling as the header, so header and gift rows look alike when
                // chosen.
                if (isClicks.get(position)) {
                    ((ViewHolder1) holder).item_gift_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg));
                } else {
                    ((ViewHolder1) holder).item_gift_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg_nor));
                }

                //真正的图片
                if (!TextUtils.isEmpty(mList.get(position).getGift_img())) {
                    // Image, name and price are each written only when non-empty. The name shows
                    // its vote count in parentheses: name "Rose" with 10 votes becomes "Rose(10)",
                    // and price "5" becomes "5元".
                    Glide.with(mContext).load(mList.get(position).getGift_img()).into(((ViewHolder1) holder).item_gift_iv);
                }

                //礼物名字
                if (!TextUtils.isEmpty(mList.get(position).getGift_name())) {
                    ((ViewHolder1) holder).item_gift_title.setText(mList.get(position).getGift_name() + "(" + mList.get(position).getGift_vote_num() + ")");
                }

                //礼物价钱
                if (!TextUtils.isEmpty(mList.get(position).getGift_price())) {
                    ((ViewHolder1) holder).item_gift_value.setText(mList.get(position).getGift_price() + "元");
                }

                //数据的处理
                ((ViewHolder1) holder).item_gift_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1.先重置数据（全部false）

                        for (int i = 0; i < isClicks.size(); i++) {
                            // The same reset-then-select steps as the header row, so tapping
                            // either kind of row leaves one selection across the whole list.
                            isClicks.set(i, false);
                        }
                        //2.设置当前数据为true
                        isClicks.set(position, true);
                        //3，刷新数据。
                        notifyDataSetChanged();

                        //通知回调
                        if (onSelectListener != null) {
                            onSelectListener.onSelectClick(v, position);
                        }

                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header item, so a list of n items shows one header and n−1 gift rows.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so a one-item list shows just the header row.
        if (position == 0) {
            return TYPE1;
        } else {
            return TYPE2;
        }

    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {


        ImageView item_gift_iv;
        TextView item_gift_title;
        TextView item_gift_value;
        LinearLayout item_gift_layout;

        /**
         * Resolves the gift row's views once per inflation for reuse across binds.
         */
        public ViewHolder1(View view) {
            super(view);
            item_gift_iv = view.findViewById(R.id.item_gift_iv);
            item_gift_title = view.findViewById(R.id.item_gift_title);
            item_gift_value = view.findViewById(R.id.item_gift_value);
            item_gift_layout = view.findViewById(R.id.item_gift_layout);

        }
    }

    public class ViewHolder0 extends RecyclerView.ViewHolder {

        ImageView header_emb_iv;
        TextView header_emb_title;
        TextView header_emb_value;
        LinearLayout header_emb_layout;

        /**
         * Resolves the header row's views; binding sets only the layout's background and click
         * listener.
         */
        public ViewHolder0(View view) {
            super(view);
            header_emb_iv = view.findViewById(R.id.header_emb_iv);
            header_emb_title = view.findViewById(R.id.header_emb_title);
            header_emb_value = view.findViewById(R.id.header_emb_value);
            header_emb_layout = view.findViewById(R.id.header_emb_layout);
        }
    }

    /**
     * Left null unless setOnSelectListener is called, in which case taps only update the
     * selection.
     */
    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Called after the selection is updated and the rows are refreshed, with the tapped view and
     * its position.
     */
    public interface OnSelectListener {
        void onSelectClick(View view, int position);
    }
}
