/*
 * Binds a list of ArticleListModel.DataBean records to RecyclerView rows, showing each record's
 * title, review status and creation time, with placeholder text for empty fields. It inflates the
 * same row layout as AdvertisingListAdapter and caches its views in a ViewHolder for reuse.
 * Tapping a row opens ArticleAuditDetailsActivity and passes title, created_at, pic and content as
 * string extras. The list is kept by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.ArticleAuditDetailsActivity;
import com.raldetec.jrws.fragment.articlelist.ArticleListModel;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ArticleListModel.DataBean> mList;
    /**
     * The list must be non-null, because both binding and getItemCount read it without a check.
     */
    public ArticleListAdapter(Context context, List<ArticleListModel.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout is shared
        // with the advertising list, which is why the click target keeps the name lin_advertising.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_article_list_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // TextUtils.isEmpty catches both null and "", and each branch sets the text, so a recycled
        // row does not show the previous record's title.
        if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
            ((ViewHolder) holder).tv_title_name.setText(mList.get(position).getTitle());
        } else {
            ((ViewHolder) holder).tv_title_name.setText("暂无标题");
        }
        // Code "0" shows the pending label in color_ju_se, "1" shows the failed label in
        // color_hong_se, and "2" shows the success label in color_lan_se. The codes are distinct,
        // so at most one of these separate checks applies.
        if (!TextUtils.isEmpty(mList.get(position).getExamine_status())) {
            if ("0".equals(mList.get(position).getExamine_status())) {
                ((ViewHolder) holder).tv_status.setText("待审核");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ju_se));
            }
            if ("1".equals(mList.get(position).getExamine_status())) {
                ((ViewHolder) holder).tv_status.setText("审核失败");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_hong_se));
            }
            if ("2".equals(mList.get(position).getExamine_status())) {
                ((ViewHolder) holder).tv_status.setText("审核成功");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_lan_se));
            }
        } else {
            ((ViewHolder) holder).tv_status.setText("暂无审核进度");
        }
        // The creation time is shown as received, with no reformatting, and an empty time shows a
        // placeholder.
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())) {
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        } else {
            ((ViewHolder) holder).tv_time.setText("暂无时间");
        }
        ((ViewHolder) holder).lin_advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position given to this bind call and reads the record only
                // when the row is tapped.
                Intent intent = new Intent(mContext, ArticleAuditDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The details screen reads these four extras back by these same string keys, so
                // the keys must stay in step with that screen.
                bundle.putString("title",mList.get(position).getTitle());
                bundle.putString("created_at",mList.get(position).getCreated_at());
                bundle.putString("pic",mList.get(position).getPic());
                bundle.putString("content",mList.get(position).getContent());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Caches the row's text views and its clickable container, each looked up once by id when the
     * row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_name,tv_status,tv_time,tv_content;
        LinearLayout lin_advertising;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            lin_advertising = itemView.findViewById(R.id.lin_advertising);
        }
    }
}
