/*
 * Shows history messages (SmsBean) as swipeable rows with a phone number and content, and reports
 * delete taps to a DeletedHistoryItemListener. setList replaces the adapter's own list and redraws
 * every row. The listener's owner can then call removeDataByPosition to drop a single row with an
 * animation. Each ViewHolder gives the swipe helper the sliding view and a 110 dp swipe width,
 * which dip2px converts to pixels.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.message.add.SmsBean;

import java.util.ArrayList;
import java.util.List;

//历史消息的适配器
public class MsgHistoryListAdapter extends RecyclerView.Adapter<MsgHistoryListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The adapter owns this list, and setList copies element references into it, so later changes
     * to the caller's list do not reach the rows.
     */
    private List<SmsBean> mList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public MsgHistoryListAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces rather than appends: the old items are cleared before the new ones are added, then
     * every row is rebound.
     */
    public void setList(List<SmsBean> mList, boolean isMore) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void removeDataByPosition(int position) {
        // Positions outside the list are ignored. notifyItemRangeChanged rebinds the rows that
        // moved up, so their delete listeners capture their new positions; with 5 items, removing
        // position 1 rebinds positions 1 to 3.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    public MsgHistoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_message_history,
                parent, false);
        return new MsgHistoryListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgHistoryListAdapter.ViewHolder holder, final int position) {
        if(!TextUtils.isEmpty(mList.get(position).getPhone())) {
            holder.item_history_phone.setText(mList.get(position).getPhone());
        }
        if(!TextUtils.isEmpty(mList.get(position).getContent())) {
            holder.item_message_content.setText(mList.get(position).getContent());
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bound position and the message id; deleting the data is left to the
                // listener.
                if (deletedHistoryItemListener!=null){
                    deletedHistoryItemListener.deletedHistory(position,mList.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack{

        RelativeLayout slide_history;
        TextView item_history_phone, item_message_content,delete;
        LinearLayout slide;

        public ViewHolder(View view) {
            super(view);
            slide_history = (RelativeLayout) view.findViewById(R.id.slide_history);
            item_history_phone = (TextView) view.findViewById(R.id.item_history_phone);
            item_message_content = (TextView) view.findViewById(R.id.item_message_content);
            slide = (LinearLayout) view.findViewById(R.id.item_slide);
            delete = (TextView) view.findViewById(R.id.delete);
        }

        /**
         * Returns 110 dp as pixels; slide_history is both the view that swipes and the view
         * reported as on screen.
         */
        @Override
        public float getSwipeWidth() {
            return dip2px(mContext, 110);
        }

        @Override
        public View needSwipeLayout() {
            return slide_history;
        }

        @Override
        public View onScreenView() {
            return slide_history;
        }
    }


    public interface DeletedHistoryItemListener {
        void deletedHistory(int position,long Id);
    }

    private DeletedHistoryItemListener deletedHistoryItemListener;

    public void setDelectedHistoryItemListener(DeletedHistoryItemListener deletedHistoryItemListener) {
        this.deletedHistoryItemListener = deletedHistoryItemListener;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. At density 3.0, 110 dp gives
     * 330.5, which becomes 330; at 2.75, 302.5 + 0.5 gives 303.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
