/*
 * Shows a caller-owned list of information entries, one item_information_list_recycler_view row
 * each, with a title, content text and creation time. Each text field that is null or empty gets
 * its own placeholder string, so a recycled row always overwrites what it showed before. Every
 * bind also attaches a new click listener to the check layout.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.model.InformationListModel;

import java.util.List;

/**
 * 资讯列表adapter
 * */
public class InformationListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<InformationListModel.DataBean> mList;

    public InformationListAdapter(Context mContext, List<InformationListModel.DataBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_list_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder =new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //标题view
        if (!TextUtils.isEmpty(mList.get(position).getSystem_title())){
            ((ViewHolder) holder).item_info_title.setText(mList.get(position).getSystem_title());
        }else {
            ((ViewHolder) holder).item_info_title.setText("暂无标题");
        }

        //内容view
        if (!TextUtils.isEmpty(mList.get(position).getSystem_content())){
            ((ViewHolder) holder).item_info_content.setText(mList.get(position).getSystem_content());
        }else {
            ((ViewHolder) holder).item_info_content.setText("暂无内容");
        }

        //时间view
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())){
            ((ViewHolder) holder).item_info_time.setText(mList.get(position).getCreated_at());
        }else {
            ((ViewHolder) holder).item_info_time.setText("暂无时间");
        }

        ((ViewHolder) holder).item_info_check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {

        // The row count follows the list's current size, so after changing the list the caller
        // must notify the adapter.
        return mList.size();

    }

    /**
     * Holds the views of one row so that binding needs no further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView item_info_img;//图标view
        ImageView item_info_point;//小红点view
        TextView item_info_title;//标题view
        TextView item_info_time;//时间view
        TextView item_info_content;//内容view
        LinearLayout item_info_check_layout;//查看更多view

        /**
         * Finds all six views once per holder, including the two images that onBindViewHolder does
         * not set.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            item_info_img=itemView.findViewById(R.id.item_info_img);
            item_info_point=itemView.findViewById(R.id.item_info_point);
            item_info_title=itemView.findViewById(R.id.item_info_title);
            item_info_time=itemView.findViewById(R.id.item_info_time);
            item_info_content=itemView.findViewById(R.id.item_info_content);
            item_info_check_layout=itemView.findViewById(R.id.item_info_check_layout);

        }
    }

}
