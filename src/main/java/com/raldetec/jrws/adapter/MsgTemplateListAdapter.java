/*
 * Shows message templates as swipeable rows and wires three actions per row. The edit area opens
 * MessageAddActivity with the template text and id. A tap on the row hands the template text to
 * the listener, and the delete view hands it the position and id. setList replaces the adapter's
 * own list, and removeDataByPosition drops one row after the owner has deleted it. The ViewHolder
 * supplies the swipe helper with the sliding view and a swipe width of 110 dp.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.raldetec.jrws.activity.MessageAddActivity;
import com.raldetec.jrws.model.CommonTemplateModel;

import java.util.ArrayList;
import java.util.List;

//消息模板列表的适配器
public class MsgTemplateListAdapter extends RecyclerView.Adapter<MsgTemplateListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list, and setList copies element references into it, so the caller's
     * list can change without affecting the rows.
     */
    private List<CommonTemplateModel.DataBean> mList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public MsgTemplateListAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<CommonTemplateModel.DataBean> mList, boolean isMore) {
        //清空消息实体并添加新消息，再刷新列表
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    //根据当前模板位置将该位置模板在视图与数据上移除
    public void removeDataByPosition(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row after the removed one so each row's captured position matches its
            // new index; with 4 items, removing position 0 rebinds positions 0 to 2.
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    //创建模板样式加载布局文件
    public MsgTemplateListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_message_template,
                parent, false);
        return new MsgTemplateListAdapter.ViewHolder(view);
    }

    //加载模板，设置编辑跳转、点击与删除回调
    @Override
    public void onBindViewHolder(MsgTemplateListAdapter.ViewHolder holder, final int position) {
        if(!TextUtils.isEmpty(mList.get(position).getTemplate())) {
            holder.item_message_template_tv.setText(mList.get(position).getTemplate());
        }
        holder.item_edit_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving activity gets the template text under "template" and its id under
                // "msg_id".
                Intent intent = new Intent(mContext, MessageAddActivity.class);
                intent.putExtra("template",mList.get(position).getTemplate());
                intent.putExtra("msg_id",mList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        holder.item_one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped while no listener is set; a row tap passes only the template text, not
                // the position or id.
                if (deletedItemListener!=null){
                    deletedItemListener.onClickListener(mList.get(position).getTemplate());
                }
            }
        });
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletedItemListener!=null){
                    deletedItemListener.deleted(position,mList.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //可侧滑删除的模板条目
    public class ViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack{

        RelativeLayout slide_itemView;
        LinearLayout item_one_layout;
        LinearLayout item_edit_lin;
        TextView item_message_template_tv;
        LinearLayout slide;
        TextView shanchu;

        public ViewHolder(View view) {
            super(view);
            slide_itemView = (RelativeLayout) view.findViewById(R.id.slide_itemView);
            item_one_layout = (LinearLayout) view.findViewById(R.id.item_one_layout);
            item_edit_lin = (LinearLayout) view.findViewById(R.id.item_edit_lin);
            item_message_template_tv = (TextView) view.findViewById(R.id.item_message_template_tv);
            slide = (LinearLayout) view.findViewById(R.id.item_slide);
            shanchu = (TextView) view.findViewById(R.id.shanchu);
        }

        /**
         * Returns 110 dp converted to pixels for the current screen density.
         */
        @Override
        public float getSwipeWidth() {
            return dip2px(mContext, 110);
        }

        @Override
        public View needSwipeLayout() {
            return slide_itemView;
        }

        @Override
        public View onScreenView() {
            return slide_itemView;
        }
    }

    /**
     * These are the callbacks for the owning screen: deleted gets the row position and template
     * id, and onClickListener gets the text of a tapped template.
     */
    public interface DeletedItemListener {
        void deleted(int position,int Id);
        void onClickListener(String msg);
    }

    private DeletedItemListener deletedItemListener;

    public void setDelectedItemListener(DeletedItemListener deletedItemListener) {
        this.deletedItemListener = deletedItemListener;
    }

    /**
     * Rounds to the nearest pixel; at density 2.0, 110 dp gives 220.5, which the cast turns into
     * 220.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
