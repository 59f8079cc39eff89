/*
 * Binds a list of race entries to cards in a RecyclerView. Each card shows a cover image loaded by
 * Glide with rounded top corners, a status badge picked from the status code, the content text, a
 * participant count and a start~end range. The adapter keeps the caller's list object rather than
 * a copy, so the caller must notify it after changing that list. Tapping a card's image starts
 * RaceDetailsActivity with the entry's fields packed into a Bundle.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.fragment.racehome.RaceModel;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/*
 * 介绍: 比赛首页列表显示
*/
public class RaceRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The same list object the caller passed in; the item count and every bind read it directly.
     */
    private List<RaceModel.DataBean> mList;

    public RaceRecyclerViewAdapter(Context context, List<RaceModel.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params, but with attachToRoot false,
        // because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_race, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        //加载网络图片
        if (!TextUtils.isEmpty(mList.get(position).getVote_url())){
            // Radius 10 and margin 0, with only the top corners rounded.
            Glide.with(mContext)
                    .load(mList.get(position).getVote_url())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP)))
                    .into(((ViewHolder) holder).image_icon);
        }else {
            // Clearing is needed because the holder may be recycled from a row that had an image;
            // without it that old image would stay on this card.
            Glide.with(mContext).clear(((ViewHolder) holder).image_icon);
        }

        // Only the codes "1", "2" and "3" set the badge background and text; any other value leaves
        // both cleared.
        ((ViewHolder) holder).lin_status.setBackgroundResource(0);
        ((ViewHolder) holder).tv_status.setText("");
        // The code is compared as a whole string with equals, so values such as "01" or " 1" match
        // no branch and leave the cleared badge.
        if (!TextUtils.isEmpty(mList.get(position).getVote_status())){
            if ("1".equals(mList.get(position).getVote_status())){
                ((ViewHolder) holder).lin_status.setBackgroundResource(R.drawable.bg_race_get_on_list);
                ((ViewHolder) holder).tv_status.setText("进行中");
            }
            if ("2".equals(mList.get(position).getVote_status())){
                ((ViewHolder) holder).lin_status.setBackgroundResource(R.drawable.bg_race_end_list);
                ((ViewHolder) holder).tv_status.setText("已结束");
            }
            if ("3".equals(mList.get(position).getVote_status())){
                ((ViewHolder) holder).lin_status.setBackgroundResource(R.drawable.bg_race_warm_up_list);
                ((ViewHolder) holder).tv_status.setText("预热中");
            }
        }

        // Empty or null content falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(mList.get(position).getVote_content())){
            ((ViewHolder) holder).tv_content.setText(mList.get(position).getVote_content());
        }else {
            ((ViewHolder) holder).tv_content.setText("暂无内容");
        }

        // The count is shown as the string it arrives in, with no number parsing; empty or null
        // shows "0".
        if (!TextUtils.isEmpty(mList.get(position).getJoin_count())){
            ((ViewHolder) holder).tv_number.setText(mList.get(position).getJoin_count());
        }else {
            ((ViewHolder) holder).tv_number.setText("0");
        }

        // Shows the first ten characters of the start and end strings joined by "~", so both
        // strings need at least ten characters for substring to succeed.
        if (!TextUtils.isEmpty(mList.get(position).getEnd_time())){
            ((ViewHolder) holder).tv_time.setText(mList.get(position).getStart_time().substring(0,10)+"~"+mList.get(position).getEnd_time().substring(0,10));
        }

        //点击监听
        ((ViewHolder) holder).image_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row through the position captured when this holder was bound, so the
                // extras describe the item that was at that index then.
                Intent intent = new Intent(mContext, RaceDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The id is stored as an int and every other field as a string, so a receiver must
                // read each key with the matching Bundle getter.
                bundle.putInt("vote_id", mList.get(position).getId());
                bundle.putString("type", mList.get(position).getType());
                bundle.putString("join_count", mList.get(position).getJoin_count());
                bundle.putString("visit_count", mList.get(position).getVisit_count());
                bundle.putString("vote_count", mList.get(position).getVote_count());
                bundle.putString("vote_url", mList.get(position).getVote_url());
                bundle.putString("vote_content", mList.get(position).getVote_content());
                bundle.putString("vote_status", mList.get(position).getVote_status());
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
     * Looks up the card's views once per created holder, so each bind reuses these references
     * instead of searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image_icon;
        LinearLayout lin_status;
        TextView tv_status;
        TextView tv_content;
        TextView tv_number;
        TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_icon = itemView.findViewById(R.id.image_icon);
            lin_status = itemView.findViewById(R.id.lin_status);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

}
