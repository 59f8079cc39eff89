/*
 * Shows a single-choice list of vote gifts: row 0 uses a header layout, and every later row shows
 * a gift's image, name, vote count and price. setList copies the entries into mList and rebuilds a
 * parallel isClicks list of selection flags, one per entry, all false. Binding colours each row
 * from its flag. A click on any row clears all flags, sets its own, rebinds every row through
 * notifyDataSetChanged and then reports the view and position to the optional OnSelectListener.
 * isClicks is only created in setList, but until setList runs mList is empty and no row is bound.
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

/**
 * 选手投票
 */

public class VoteMemberGiftAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<VoteGiftModel.DataBean> mList = new ArrayList<>();

    /**
     * Selection flag for each entry of mList, index for index; after a click at most one is true,
     * and setList resets them all to false.
     */
    private List<Boolean> isClicks;

    private LayoutInflater layoutInflater;

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests the literal 0, which
     * equals TYPE1.
     */
    private final int TYPE1 = 0, TYPE2 = 1;

    /**
     * Optional; clicks still update the selection when it is null.
     */
    OnSelectListener onSelectListener;

    public interface  OnSelectListener{
        void onSelectClick(View view,int position);
    }

    public VoteMemberGiftAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents of mList rather than the list object, so the adapter keeps its own
     * list and not the caller's. It does not call notifyDataSetChanged, so the caller has to
     * refresh the view afterwards.
     */
    public void setList(List<VoteGiftModel.DataBean> list) {
        this.mList.clear();
        this.mList.addAll(list);

        // A fresh flag list sized to the new data, e.g. three entries give [false, false, false],
        // so no gift starts selected.
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 0){
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_emb_member_layout, parent, false);
            ViewHolder0 viewHolder = new ViewHolder0(view);
            return viewHolder;
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_member_layout, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case TYPE1:
                ViewHolder0 viewHolder0 = (ViewHolder0) holder;

                // Position 0 is the header row; it takes mList entry 0 and its flag, but only the
                // background is set here, chosen from the flag.
                if(isClicks.get(position)){
                    viewHolder0.header_emb_member_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg));
                }else{
                    viewHolder0.header_emb_member_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg_nor));
                }

                viewHolder0.header_emb_member_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Clears every flag before marking this row, which keeps the selection to
                        // one row; for example, clicking row 2 of three turns [true, false, false]
                        // into [false, false, true].
                        for (int i = 0; i < isClicks.size(); i++) {
                            isClicks.set(i, false);
                        }
                        isClicks.set(position, true);
                        // Rebinds all rows, so the previously selected row also gets its normal
                        // background back.
                        notifyDataSetChanged();
                        if(onSelectListener != null)
                        onSelectListener.onSelectClick(view,position);
                    }
                });

                break;
            case TYPE2:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;

                if(isClicks.get(position)){
                    viewHolder1.item_gift_member_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg));
                }else{
                    viewHolder1.item_gift_member_layout.setBackground(mContext.getDrawable(R.drawable.shape_search_bg_nor));
                }


                // Image and texts are set only for non-empty values; an empty image URL skips the
                // Glide load.
                if (!TextUtils.isEmpty(mList.get(position).getGift_img())) {
                    Glide.with(mContext).load(mList.get(position).getGift_img()).into(viewHolder1.item_gift_member_iv);
                }

                if (!TextUtils.isEmpty(mList.get(position).getGift_name())) {
                    // The name is followed by an opening bracket and the vote count goes in a
                    // separate view, so a gift named A with 5 votes shows "A(" and "5"; the count
                    // is written only when the name is non-empty.
                    viewHolder1.item_gift_member_type.setText(mList.get(position).getGift_name() + "(");
                    viewHolder1.item_gift_member_title.setText(String.valueOf(mList.get(position).getGift_vote_num()));
                }

                if (!TextUtils.isEmpty(mList.get(position).getGift_price())) {
                    // Price text gets the 元 suffix, e.g. "10" shows as "10元".
                    viewHolder1.item_gift_member_value.setText(mList.get(position).getGift_price() + "元");
                }

                // Same single-selection handling as the header row.
                viewHolder1.item_gift_member_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        for (int i = 0; i < isClicks.size(); i++) {
                            isClicks.set(i, false);
                        }
                        isClicks.set(position, true);
                        notifyDataSetChanged();
                        if(onSelectListener != null)
                        onSelectListener.onSelectClick(view,position);
                    }
                });
                break;
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a gift row.
        if(position==0){
            return TYPE1;
        }
        return TYPE2;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView item_gift_member_iv;
        TextView item_gift_member_type, item_gift_member_title, item_gift_member_value;
        LinearLayout item_gift_member_layout;
        public ViewHolder1(View itemView) {
            super(itemView);
            item_gift_member_iv = itemView.findViewById(R.id.item_gift_member_iv);
            item_gift_member_type = itemView.findViewById(R.id.item_gift_member_type);
            item_gift_member_title = itemView.findViewById(R.id.item_gift_member_title);
            item_gift_member_value = itemView.findViewById(R.id.item_gift_member_value);
            item_gift_member_layout = itemView.findViewById(R.id.item_gift_member_layout);
        }
    }

    public class ViewHolder0 extends RecyclerView.ViewHolder {
        ImageView header_emb_member_iv;
        TextView  header_emb_member_title, header_emb_member_value;
        LinearLayout header_emb_member_layout;
        public ViewHolder0(View itemView) {
            super(itemView);
            header_emb_member_iv = itemView.findViewById(R.id.header_emb_member_iv);
            header_emb_member_title = itemView.findViewById(R.id.header_emb_member_title);
            header_emb_member_value = itemView.findViewById(R.id.header_emb_member_value);
            header_emb_member_layout = itemView.findViewById(R.id.header_emb_member_layout);

        }
    }

    /**
     * Replaces any earlier listener; passing null turns reporting off.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
