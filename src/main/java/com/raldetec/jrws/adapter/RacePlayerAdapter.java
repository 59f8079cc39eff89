/*
 * Shows race entries in a RecyclerView with a vote button and a name search. mList holds the full
 * set and mFilterList the displayed subset; setList points both at the caller's list and the
 * Filter from getFilter replaces only mFilterList. Each bind writes the rank, a "number plus name"
 * line, the vote count and a rounded image, and styles the vote button from the event status and
 * the entry's is_vote flag. Share and vote taps go to the OnVoteClickListener, vote only when
 * status is neither "2" nor "3", while an image tap opens PlayerDetailsWebViewActivity with an h5
 * detail URL.
 */
package com.raldetec.jrws.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.PlayerDetailsWebViewActivity;
import com.raldetec.jrws.model.RacePlayerModel;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RacePlayerAdapter extends RecyclerView.Adapter<RacePlayerAdapter.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered entries; the filter searches this list.
     */
    private List<RacePlayerModel.DataBean.WorkBean> mList = new ArrayList<>();
    /**
     * Entries currently displayed; adapter positions and the bind reads refer to this list.
     */
    private List<RacePlayerModel.DataBean.WorkBean> mFilterList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Event status string from setList; it selects the vote button background and blocks votes for
     * "2" and "3".
     */
    private String status;
    private int voteId;

    public RacePlayerAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Both fields end up referencing the caller's list itself, dropping any search in effect. No
     * observer is notified here, so the caller must trigger the refresh.
     */
    public void setList(List<RacePlayerModel.DataBean.WorkBean> list,String vote_status,int vote_id) {
        Log.i("vote_status2222",vote_status);
        mList.clear();
        mList.addAll(list);
        this.mList = list;
        this.mFilterList = list;
        this.status = vote_status;
        this.voteId = vote_id;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_race_player_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Log.i("mList.get(position)", mList.get(position).getSort_id());
        holder.item_race_player_order.setText("排名:" + mFilterList.get(position).getSort_id());

        if (!TextUtils.isEmpty(mFilterList.get(position).getJoin_name())) {
            // works_no "7" with join_name "Ann" gives "7号选手:Ann"; an empty name clears the whole
            // line, number included.
            holder.item_race_player_name.setText(mFilterList.get(position).getWorks_no() + "号选手:" + mFilterList.get(position).getJoin_name());
        } else {
            holder.item_race_player_name.setText("");
        }

        // For status "1" the background follows is_vote: "1" gets shape_search_nor and anything
        // else shape_search_vote. Status "2" and "3" always get shape_search_nor; for any other
        // status the background is left as the recycled view had it.
        if ("1".equals(status)){
            if ("1".equals(mFilterList.get(position).getIs_vote())) {
                holder.item_race_player_vote.setBackground(mContext.getDrawable(R.drawable.shape_search_nor));
                holder.item_race_player_vote.setClickable(false);
            }else {
                holder.item_race_player_vote.setBackground(mContext.getDrawable(R.drawable.shape_search_vote));
                holder.item_race_player_vote.setClickable(true);
            }
        }

        if ("2".equals(status)){
            holder.item_race_player_vote.setBackgroundResource(R.drawable.shape_search_nor);
        }

        if ("3".equals(status)){
            holder.item_race_player_vote.setBackgroundResource(R.drawable.shape_search_nor);
        }

        // While loading, a placeholder shape shows and the image gets rounded corners of radius 5.
        // Without a URL the request is cleared and the placeholder shape is set directly, so no
        // earlier row's image stays.
        if (!TextUtils.isEmpty(mFilterList.get(position).getWork_imgs())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.shape_image_bg);
            RequestOptions.circleCropTransform();
            requestOptions.transforms(new RoundedCorners(5));
            Glide.with(mContext).load(mFilterList.get(position).getWork_imgs()).apply(requestOptions).into(holder.item_race_player_iv);
        } else {
            Glide.with(mContext).clear(holder.item_race_player_iv);
            holder.item_race_player_iv.setImageResource(R.drawable.shape_image_bg);
        }

        // The vote count is written only when present; otherwise the text view keeps its current
        // content.
        if (!TextUtils.isEmpty(mFilterList.get(position).getLike_count())) {
            holder.item_race_player_num.setText(mFilterList.get(position).getLike_count() + "票");

        }


        // position here indexes the displayed list and is not mapped back to mList. Share passes
        // the works number as the id string while vote passes getId, so the listener gets a
        // different identifier per button.
        holder.item_race_player_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onVoteClickListener != null) {
                    onVoteClickListener.onVoteClick(view, position,holder.item_race_player_iv,String.valueOf(mFilterList.get(position).getWorks_no()));
                }
            }
        });

        holder.item_race_player_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ended ("2") and warm-up ("3") events show a toast and return before the listener
                // is called.
                if ("2".equals(status)) {
                    ToastUtil.showLong("该活动已结束不能投票");
                    return;
                }

                if ("3".equals(status)) {
                    ToastUtil.showLong("该活动预热中不能投票");
                    return;
                }

                if (onVoteClickListener != null) {
                    onVoteClickListener.onVoteClick(view, position,holder.item_race_player_iv,String.valueOf(mFilterList.get(position).getId()));
                }
            }
        });

        // Tapping the image opens the entry's detail page rather than voting.
        holder.item_race_player_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, PlayerDetailsWebViewActivity.class);
                Bundle bundle = new Bundle();
                // Token read from SharedPreferences key "token", defaulting to an empty string,
                // appended as the last query parameter.
                String url = "https://h5.example/matchWorkDetail?matchID="+voteId+"&workID="+mFilterList.get(position).getWorks_no()+"&token="+ (String) SharedPreferencesUtils.get(mContext,"token","");
                bundle.putString("url",url);
                bundle.putInt("voteId",voteId);
                bundle.putString("worksNo",mFilterList.get(position).getWorks_no());
                bundle.putString("WorkImgs",mFilterList.get(position).getWork_imgs());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so only matching entries are laid out after a search.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread; only publishResults, on the main
                // thread, swaps the displayed list.
                String charString = charSequence.toString();
                List<RacePlayerModel.DataBean.WorkBean> result;
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    List<RacePlayerModel.DataBean.WorkBean> filteredList = new ArrayList<>();
                    for (RacePlayerModel.DataBean.WorkBean dataBean : mList) {
                        // Entries with a null name are skipped; others match by case-sensitive
                        // substring, so "An" keeps "Ann" but not "ann".
                        if (dataBean.getJoin_name() != null && dataBean.getJoin_name().contains(charString)) {
                            filteredList.add(dataBean);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (List<RacePlayerModel.DataBean.WorkBean>) filterResults.values;
                // Rebinds every row because the filtered list can differ from the previous one in
                // any way.
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_race_player_order;
        ImageView item_race_player_iv;
        TextView item_race_player_name;
        TextView item_race_player_num;
        LinearLayout item_race_player_share;
        LinearLayout item_race_player_vote;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_race_player_order = (TextView) itemView.findViewById(R.id.item_race_player_order);
            item_race_player_iv = (ImageView) itemView.findViewById(R.id.item_race_player_iv);
            item_race_player_name = (TextView) itemView.findViewById(R.id.item_race_player_name);
            item_race_player_num = (TextView) itemView.findViewById(R.id.item_race_player_num);
            item_race_player_share = (LinearLayout) itemView.findViewById(R.id.item_race_player_share);
            item_race_player_vote = (LinearLayout) itemView.findViewById(R.id.item_race_player_vote);
        }
    }


    /**
     * Null until setOnVoteClickListener is called; share and vote taps are ignored while it is
     * null.
     */
    OnVoteClickListener onVoteClickListener;

    public interface OnVoteClickListener {
        /**
         * position indexes the displayed list, view1 is the row's image view, and id is the works
         * number for share or the entry id for vote.
         */
        void onVoteClick(View view, int position, ImageView view1,String id);
    }


    public void setOnVoteClickListener(OnVoteClickListener onVoteClickListener) {
        this.onVoteClickListener = onVoteClickListener;
    }
}
