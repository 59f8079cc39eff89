/*
 * Shows a list of notifications in a RecyclerView. Each row displays the note text and the
 * created-at time, using placeholder text when either is empty, and shows or hides a point image
 * depending on the read flag. The list is kept by reference from the constructor, so the caller
 * owns it and must notify the adapter after changing it. Tapping a row's check layout opens
 * InformationContentActivity with that row's exchange id under the extra key "id".
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.raldetec.jrws.activity.InformationContentActivity;
import com.raldetec.jrws.model.NotifactionListModel;

import java.util.List;

public class NotifactionListAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows, held as passed in rather than copied; getItemCount and every bind read this
     * list directly.
     */
    private List<NotifactionListModel.DataBean.ListBean> mList;

    private Context mContext;

    /**
     * The context serves both for inflating rows and for starting InformationContentActivity from
     * a tap.
     */
    public NotifactionListAdapter(Context mContext, List<NotifactionListModel.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // item layout's params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notifaction_list_recycler_view, parent,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // A recycled holder still shows the previous row's text, so the empty case writes
        // placeholder text instead of skipping the view.
        if (!TextUtils.isEmpty(mList.get(position).getNote())){
            ((ViewHolder)holder).item_notifaction_content.setText(mList.get(position).getNote());
        }else {
            ((ViewHolder)holder).item_notifaction_content.setText("暂无内容");
        }

        // The point image is visible only when is_read equals 1; any other value, including 0,
        // sets GONE so the image takes no space.
        if (mList.get(position).getIs_read() == 1) {
            ((ViewHolder)holder).item_notifaction_point.setVisibility(View.VISIBLE);
        }else {
            ((ViewHolder)holder).item_notifaction_point.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())){
            ((ViewHolder)holder).item_notifaction_time.setText(mList.get(position).getCreated_at());
        }else {
            ((ViewHolder)holder).item_notifaction_time.setText("暂无时间");
        }

        ((ViewHolder)holder).item_notifaction_check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time value captured by this listener, so the id comes from
                // whichever row sat at that index when the view was bound.
                Intent intent = new Intent(mContext, InformationContentActivity.class);
                intent.putExtra("id",mList.get(position).getExchange_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_notifaction_point;
        TextView item_notifaction_time;
        TextView item_notifaction_content;
        LinearLayout item_notifaction_check_layout;

        /**
         * Looks up the four child views once per inflated row so each later bind reuses them
         * without calling findViewById.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_notifaction_point = (ImageView) itemView.findViewById(R.id.item_notifaction_point);
            item_notifaction_time = (TextView) itemView.findViewById(R.id.item_notifaction_time);
            item_notifaction_content = (TextView) itemView.findViewById(R.id.item_notifaction_content);

            item_notifaction_check_layout = (LinearLayout) itemView.findViewById(R.id.item_notifaction_check_layout);
        }
    }
}
