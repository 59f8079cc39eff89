/*
 * Binds a list of AdvertisingListModel.DataBean records to RecyclerView rows, filling each row's
 * title, creation time, review-status label and link, with fixed placeholder text where a field is
 * empty. RecyclerView calls onCreateViewHolder to inflate a row and cache its views in a
 * ViewHolder, then calls onBindViewHolder for each visible position, and uses getItemCount to size
 * the list. Tapping a row starts AdvertisingDetailsActivity with the record's fields packed into a
 * Bundle as string extras. The adapter keeps the caller's list by reference rather than copying
 * it, so the caller must notify the adapter after changing that list.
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
import com.raldetec.jrws.activity.AdvertisingDetailsActivity;
import com.raldetec.jrws.fragment.advertisinglist.AdvertisingListModel;

import java.util.List;

public class AdvertisingListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<AdvertisingListModel.DataBean> mList;
    /**
     * The list must be non-null, since every bind and getItemCount call reads it directly; the
     * context is used both to inflate rows and to start the details screen.
     */
    public AdvertisingListAdapter(Context context, List<AdvertisingListModel.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // it here as well would make that later add fail. This layout is shared with
        // ArticleListAdapter, so both adapters rely on the same view ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_article_list_recycler_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder. Each
        // branch sets the text, so a recycled row never keeps the previous record's title; time
        // and link follow the same pattern.
        if (!TextUtils.isEmpty(mList.get(position).getAd_title())) {
            ((ViewHolder) holder).tv_title_name.setText(mList.get(position).getAd_title());
        } else {
            ((ViewHolder) holder).tv_title_name.setText("暂无标题");
        }
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())) {
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getCreated_at());
        } else {
            ((ViewHolder) holder).tv_time.setText("暂无时间");
        }
        // The white colour is set first as a base, and a matching code then overrides the label
        // and colour. Code "0" shows the in-review label in color_ju_se, "1" shows the failed
        // label in color_hong_se, and both "2" and "4" show the same approved label in
        // color_lan_se.
        if (!TextUtils.isEmpty(mList.get(position).getStatus())) {
            ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // These are separate if statements, but the codes are distinct, so at most one of them
            // matches. For example, status "4" ends with exactly the same text and colour as "2".
            if ("0".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).tv_status.setText("审核中");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ju_se));
            }
            if ("2".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).tv_status.setText("审核通过");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_lan_se));
            }
            if ("1".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).tv_status.setText("审核失败");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_hong_se));
            }
            if ("4".equals(mList.get(position).getStatus())) {
                ((ViewHolder) holder).tv_status.setText("审核通过");
                ((ViewHolder) holder).tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_lan_se));
            }
        } else {
            ((ViewHolder) holder).tv_status.setText("暂无审核进度");
        }
        ((ViewHolder) holder).lin_advertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the record through the position passed to this bind call, and
                // it copies each field into the Bundle only at the moment of the tap.
                Intent intent = new Intent(mContext, AdvertisingDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Every value is stored under a fixed string key, and the details screen reads it
                // back by that same key, so renaming a key here breaks that lookup.
                bundle.putString("image",mList.get(position).getImage());
                bundle.putString("ad_title",mList.get(position).getAd_title());
                bundle.putString("link",mList.get(position).getLink());
                bundle.putString("created_at",mList.get(position).getCreated_at());
                bundle.putString("pv",mList.get(position).getPv());
                // Only a pv_cash of exactly "0.00" sends getPv_emb() under the pv_emb key; any
                // other value, including "0" or null, sends pv_cash instead. For example, a
                // pv_cash of "1.50" puts "1.50" under pv_emb.
                if ("0.00".equals(mList.get(position).getPv_cash())) {
                    bundle.putString("pv_emb",mList.get(position).getPv_emb());
                } else {
                    bundle.putString("pv_emb",mList.get(position).getPv_cash());
                }
                bundle.putString("uv",mList.get(position).getUv());
                // The uv pair follows the same rule: only a uv_cash of exactly "0.00" falls back
                // to getUv_emb() under the uv_emb key.
                if ("0.00".equals(mList.get(position).getUv_cash())) {
                    bundle.putString("uv_emb",mList.get(position).getUv_emb());
                } else {
                    bundle.putString("uv_emb",mList.get(position).getUv_cash());
                }

                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // A non-empty link is shown after a fixed address label prefix, and an empty one shows the
        // placeholder text.
        if (!TextUtils.isEmpty(mList.get(position).getLink())) {
            ((ViewHolder) holder).tv_link.setText("url地址：" + mList.get(position).getLink());
        } else {
            ((ViewHolder) holder).tv_link.setText("暂无地址");
        }
    }

    /**
     * The row count follows the live list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * Holds the row's views, each looked up once by id when the row is created, so that binding
     * does not search the view tree again. lin_advertising is the clickable container for the
     * whole row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_name,tv_status,tv_time,tv_link;
        LinearLayout lin_advertising;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_link = itemView.findViewById(R.id.tv_link);
            lin_advertising = itemView.findViewById(R.id.lin_advertising);
        }
    }
}
