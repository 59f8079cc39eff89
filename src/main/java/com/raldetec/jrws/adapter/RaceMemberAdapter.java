/*
 * Shows race participants in a RecyclerView with a name search. Two list references are kept:
 * mList, the full set, and mFilterList, what is displayed; setList points both at the given list,
 * and the Filter from getFilter replaces only mFilterList. Each bind fills a row from mFilterList
 * with a circular picture, name, position, company, labelled business and demand lines and a heat
 * and rank line, and picks either a look layout or a contact layout from is_exchange. Row and look
 * taps open PlayerDetailsWebViewActivity with an h5 URL built from the vote id, work number and
 * stored token, while call and contact taps go to the registered OnMemberClickListener.
 */
package com.raldetec.jrws.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.PlayerDetailsWebViewActivity;
import com.raldetec.jrws.model.RaceMemberModel;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RaceMemberAdapter extends RecyclerView.Adapter<RaceMemberAdapter.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered rows; performFiltering always iterates this list.
     */
    private List<RaceMemberModel.DataBean.WorkBean> mList = new ArrayList<>();
    /**
     * Rows currently displayed; getItemCount and the bind reads use it, so adapter positions are
     * indexes into this list.
     */
    private List<RaceMemberModel.DataBean.WorkBean> mFilterList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Vote status string from setList; the values "2" and "3" make the contact tap show a toast
     * instead of reaching the listener.
     */
    private String status;
    /**
     * Match id written into the detail URL and passed to the activity as "voteId".
     */
    private int voteId;

    public RaceMemberAdapter(Context mConext) {
        Log.i("RaceMemberAdapter==","RaceMemberAdapter");
        this.mContext = mConext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * After the assignments both mList and mFilterList reference the caller's list itself, so a
     * search in effect is dropped and the full list shows. Observers are not notified here; the
     * caller must call notifyDataSetChanged or similar for the rows to refresh.
     */
    public void setList(List<RaceMemberModel.DataBean.WorkBean> list,String vote_status,int vote_id) {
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
        View view = layoutInflater.inflate(R.layout.item_race_member_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {

        Log.i("getJoin_name",mList.get(position).getJoin_name());
        // Without an image URL the Glide request for this recycled view is cleared, so it does not
        // keep loading or showing another row's picture.
        if (!TextUtils.isEmpty(mFilterList.get(position).getWork_imgs())) {
            Glide.with(mContext).load(mFilterList.get(position).getWork_imgs()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.item_member_pic);
        } else {
            Glide.with(mContext).clear(holder.item_member_pic);
        }

        // Each text field is reset to an empty string when its value is empty, because a recycled
        // holder still carries the text of the row it showed before.
        if (!TextUtils.isEmpty(mFilterList.get(position).getJoin_name())) {
            holder.item_member_title.setText(mFilterList.get(position).getJoin_name());
        } else {
            holder.item_member_title.setText("");
        }
        if (!TextUtils.isEmpty(mFilterList.get(position).getJoin_detail().getPosition())) {
            holder.item_member_post.setText(mFilterList.get(position).getJoin_detail().getPosition());
        } else {
            holder.item_member_post.setText("");
        }

        if (!TextUtils.isEmpty(mFilterList.get(position).getJoin_detail().getCompany())) {
            holder.item_member_company.setText(mFilterList.get(position).getJoin_detail().getCompany());
        } else {
            holder.item_member_company.setText("");
        }

        if (!TextUtils.isEmpty(mFilterList.get(position).getJoin_detail().getBusiness())) {
            // Html.fromHtml renders the label prefix in black while the appended value keeps the
            // view's own text color.
            String str1 = "<font color='#000000'>主营业务:</font>" + mFilterList.get(position).getJoin_detail().getBusiness();
            holder.item_member_business.setText(Html.fromHtml(str1));
        } else {
            holder.item_member_business.setText("");
        }

        if (!TextUtils.isEmpty(mFilterList.get(position).getJoin_detail().getDemand())) {
            String str1 = "<font color='#000000'>我的需求:</font>" + mFilterList.get(position).getJoin_detail().getDemand();
            holder.item_member_need.setText(Html.fromHtml(str1));
        } else {
            holder.item_member_need.setText("");
        }


        // Heat value followed by rank: like_count 12 and sort_id 3 give "热度值 12 排名: 3".
        holder.item_member_hot.setText("热度值 " + mFilterList.get(position).getLike_count() + " 排名: " + mFilterList.get(position).getSort_id());

        // is_exchange 1 shows only the look layout and any other value shows only the contact
        // layout, so exactly one of the two is visible per row.
        if (mFilterList.get(position).getIs_exchange() == 1) {
            holder.item_member_look_layout.setVisibility(View.VISIBLE);
            holder.item_member_contact_layout.setVisibility(View.GONE);
        } else {
            holder.item_member_look_layout.setVisibility(View.GONE);
            holder.item_member_contact_layout.setVisibility(View.VISIBLE);

        }


        // The listener captures the bind-time position and reads mFilterList at that index when
        // tapped.
        holder.member_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PlayerDetailsWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The token is read from SharedPreferences under key "token", defaulting to an
                // empty string, and is appended last so the log line can cut the URL just before
                // it.
                String url = "https://h5.example/athletesDetail?matchID="+voteId+"&workID="+mFilterList.get(position).getWorks_no()+"&token="+ (String) SharedPreferencesUtils.get(mContext,"token","");
                // the token is left out of the log
                Log.i("h5url==",url.substring(0, url.indexOf("&token=")));
                // The activity receives the finished URL plus its raw parts (vote id, work number,
                // image URL) in a single bundle.
                bundle.putString("url",url);
                bundle.putInt("voteId",voteId);
                bundle.putString("worksNo",mFilterList.get(position).getWorks_no());
                bundle.putString("WorkImgs",mFilterList.get(position).getWork_imgs());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });


        holder.item_member_call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMemberClickListener != null) {
                    // indexOf maps the displayed row back to its index in mList, so the listener's
                    // position addresses the full list; with mList [A, B] and the filter leaving
                    // [B], tapping row 0 reports 1.
                    onMemberClickListener.onMemberClick(view, mList.indexOf(mFilterList.get(position)));
                }
            }
        });

        holder.item_member_contact_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "2" and "3" each show a toast and return early, so contacting is
                // forwarded only for other status values, null included.
                if ("2".equals(status)) {
                    ToastUtil.showLong("该活动已结束不能报名");
                    return;
                }

                if ("3".equals(status)) {
                    ToastUtil.showLong("该活动预热中不能报名");
                    return;
                }
                if (onMemberClickListener != null) {
                    onMemberClickListener.onMemberClick(view, mList.indexOf(mFilterList.get(position)));
                }
            }
        });

        // Builds the same URL and bundle as the whole-row tap.
        holder.item_member_look_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PlayerDetailsWebViewActivity.class);
                Bundle bundle = new Bundle();
                String url = "https://h5.example/athletesDetail?matchID="+voteId+"&workID="+mFilterList.get(position).getWorks_no()+"&token="+ (String) SharedPreferencesUtils.get(mContext,"token","");
                // the token is left out of the log
                Log.i("h5url==",url.substring(0, url.indexOf("&token=")));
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
        // Counts the displayed list, so after filtering only matching rows are laid out.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so only publishResults changes the list that RecyclerView reads.
                String charString = charSequence.toString();
                List<RaceMemberModel.DataBean.WorkBean> resultList;
                // An empty query returns mList itself, which restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    List<RaceMemberModel.DataBean.WorkBean> filteredList = new ArrayList<>();
                    for (RaceMemberModel.DataBean.WorkBean dataBean : mList) {
                        // String.contains is a case-sensitive substring match anywhere in the
                        // name: query "Li" keeps "Li Ming" but not "li ming".
                        if (dataBean.getJoin_name().contains(charString)) {
                            filteredList.add(dataBean);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (List<RaceMemberModel.DataBean.WorkBean>) filterResults.values;
                // The new list can differ from the old one in any way, so every row is rebound
                // rather than notifying a specific range.
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_member_pic;
        TextView item_member_title;
        TextView item_member_post;
        TextView item_member_company;
        TextView item_member_business;
        TextView item_member_need;
        TextView item_member_hot;
        LinearLayout member_layout;

        LinearLayout item_member_call_layout;

        LinearLayout item_member_look_layout;

        LinearLayout item_member_contact_layout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_member_pic = (ImageView) itemView.findViewById(R.id.item_member_pic);
            item_member_title = (TextView) itemView.findViewById(R.id.item_member_title);
            item_member_post = (TextView) itemView.findViewById(R.id.item_member_post);
            item_member_company = (TextView) itemView.findViewById(R.id.item_member_company);
            item_member_business = (TextView) itemView.findViewById(R.id.item_member_business);
            item_member_need = (TextView) itemView.findViewById(R.id.item_member_need);
            item_member_hot = (TextView) itemView.findViewById(R.id.item_member_hot);
            member_layout = (LinearLayout) itemView.findViewById(R.id.member_layout);
            item_member_call_layout = (LinearLayout) itemView.findViewById(R.id.item_member_call_layout);
            item_member_look_layout = (LinearLayout) itemView.findViewById(R.id.item_member_look_layout);

            item_member_contact_layout = (LinearLayout) itemView.findViewById(R.id.item_member_contact_layout);
        }
    }


    /**
     * Null until setOnMemberClickListener is called; call and contact taps do nothing while it is
     * null.
     */
    OnMemberClickListener onMemberClickListener;

    public interface OnMemberClickListener {
        /**
         * position is an index into the full list, not into the displayed one.
         */
        void onMemberClick(View view, int position);
    }


    public void setOnMemberClickListener(OnMemberClickListener onMemberClickListener) {
        this.onMemberClickListener = onMemberClickListener;
    }
}
