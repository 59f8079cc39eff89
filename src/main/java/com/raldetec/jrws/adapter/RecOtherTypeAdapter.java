/*
 * Lists bank cards as swipeable rows. Each row shows a bank name, a circular bank logo, the card
 * kind and the card number, and with WeSwipeHelper it slides aside to reveal a delete button. The
 * adapter owns its own list: setList replaces the whole list, and removeDataByPosition drops one
 * row with a removal animation. A tap on the delete button only reports the row to the listener
 * set by setDeletedItemListener, and the removal itself happens through removeDataByPosition.
 * Tapping the card opens WithdrawBankActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.WithdrawBankActivity;
import com.raldetec.jrws.model.BalanceModel;

import java.util.ArrayList;
import java.util.List;

public class RecOtherTypeAdapter extends RecyclerView.Adapter<RecOtherTypeAdapter.RecViewHolder> {

    /**
     * The adapter's own list: setList copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<BalanceModel.DataBean> data = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private RecAdapter.DeletedItemListener deletedItemListener;

    public RecOtherTypeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDeletedItemListener(RecAdapter.DeletedItemListener deletedItemListener) {
        this.deletedItemListener = deletedItemListener;
    }

    /**
     * Replaces every entry with the contents of list and redraws all rows; an empty list leaves no
     * rows.
     */
    public void setList(List<BalanceModel.DataBean> list, boolean isUp) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including -1 from a row that is no longer in the adapter, are
     * ignored. notifyItemRemoved animates only that row out, and the rows below shift up without
     * being bound again.
     */
    public void removeDataByPosition(int position) {
        //判断当前position是否合理
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_withdraw_recycler_view, viewGroup, false);
        return new RecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecViewHolder viewHolder, final int position) {

        if (!TextUtils.isEmpty(data.get(position).getBank_name())){
            viewHolder.tv_bank_name.setText(data.get(position).getBank_name());
        }else {
            viewHolder.tv_bank_name.setText("暂无银行卡名称");
        }

        //加载网络图片
        if (!TextUtils.isEmpty(data.get(position).getBankImg().getBankImg())){
            // The nested logo object must not be null, because its url is read before the
            // emptiness check.
            Glide.with(context)
                    .load(data.get(position).getBankImg().getBankImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.image_bank_icon);
        }

        if (!TextUtils.isEmpty(data.get(position).getCard_type())){
            // Only the exact code "DC" gets the debit-card label and the jianshe background. Any
            // other non-empty code gets the credit-card label and the jianhang background. An
            // empty code sets only the label and leaves the background as it was.
            if ("DC".equals(data.get(position).getCard_type())){
                viewHolder.lin_bank.setBackgroundResource(R.mipmap.jianshe);
                viewHolder.tv_bank_type.setText("储蓄卡");
            }else {
                viewHolder.lin_bank.setBackgroundResource(R.mipmap.jianhang);
                viewHolder.tv_bank_type.setText("信用卡");
            }
        }else {
            viewHolder.tv_bank_type.setText("暂无银行卡类型");
        }

        if (!TextUtils.isEmpty(data.get(position).getCard_number())){
            viewHolder.tv_number.setText(data.get(position).getCard_number());
        }else {
            viewHolder.tv_number.setText("暂无卡号");
        }

        viewHolder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletedItemListener != null) {
                    // Passes the row's current position (rows below a removed one move up without
                    // being bound again), bank name and card id to the listener. Nothing is
                    // removed here.
                    int at = viewHolder.getAdapterPosition();
                    deletedItemListener.deleted(at,data.get(at).getBank_name(),data.get(at).getId());
                }
            }
        });

        viewHolder.lin_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WithdrawBankActivity.class);
                Bundle bundle = new Bundle();
                // Reads the current adapter position, so the opened screen gets the card now in
                // this row even after earlier removals. The id goes in as an int, the name and
                // number as strings.
                int at = viewHolder.getAdapterPosition();
                bundle.putString("bank_name", data.get(at).getBank_name());
                bundle.putString("card_number", data.get(at).getCard_number());
                bundle.putInt("id", data.get(at).getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Not static, because getSwipeWidth needs the adapter's context. Its three callbacks give
     * WeSwipeHelper the slide distance, the sliding layout and the row's front view.
     */
    public class RecViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

        LinearLayout lin_bank;
        TextView tv_bank_name;
        TextView tv_number;
        TextView tv_bank_type;
        ImageView image_delete;
        RelativeLayout slideItem;
        ImageView image_bank_icon;

        public RecViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_bank = itemView.findViewById(R.id.lin_bank);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
            tv_bank_type = (TextView) itemView.findViewById(R.id.tv_bank_type);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            image_delete = (ImageView) itemView.findViewById(R.id.image_delete);
            slideItem = (RelativeLayout) itemView.findViewById(R.id.slide_itemView);
            image_bank_icon = itemView.findViewById(R.id.image_bank_icon);
        }

        /**
         * 110 dp converted to pixels for the current screen's density.
         */
        @Override
        public float getSwipeWidth() {
            //表示可滑动的距离
            return dip2px(context, 110);
        }

        @Override
        public View needSwipeLayout() {
            //如果设置了 onScreenView  必须要指定滑动的界面
            return slideItem;
        }

        @Override
        public View onScreenView() {
            //一般设置为Item需要展示的布局
            return lin_bank;
        }
    }

    public interface DeletedItemListener {
        void deleted(int position);
    }

    //dp 转 px
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds a positive
        // result to the nearest pixel. For example, 110 dp at density 2.75 gives 302.5 + 0.5 =
        // 303.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
