/*
 * Binds each comment in the given list into a row inflated from item_small_video_comment, using a
 * fallback image or text wherever the avatar, name, time, like count or content is empty. A tap on
 * the like icon of a row whose is_follow is "0" reports that comment's video id and id to the
 * listener set through setSmallVideoCommentListener. The listener is read at tap time, so it may
 * be set after the adapter is attached. A private particle-burst helper shares clickNum with the
 * handler, which clears animaterRunning only when the newest burst's delayed message arrives.
 */
package com.raldetec.jrws.smallvideoplay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.R;
import com.raldetec.jrws.listener.SmallVideoCommentListener;
import com.raldetec.jrws.view.views.ParticleSystem;

import java.util.List;

public class SmallVideoCommentAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<SmallVideoDetailsModel.DataBean.CommentListBean> mList;

    private Activity activity;

    /**
     * Count of bursts started; each burst posts a delayed message whose what equals the
     * incremented value, so only the newest burst's message matches it.
     */
    private int clickNum = 0;
    /**
     * Burst lifetime passed to the particle system and also the delay, in milliseconds, before the
     * reset message arrives.
     */
    private Long jetDuration = 5000l;
    private boolean animaterRunning = false;

    /**
     * Drawable set handed to the particle system for each burst.
     */
    private int[] iconInts = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h,
            R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.y};

    /**
     * Example: two quick bursts raise clickNum to 1 and then 2. The message with what 1 arrives
     * while clickNum is 2 and is ignored; the message with what 2 resets both fields.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == clickNum) {
                animaterRunning = false;
                clickNum = 0;
            }
        }
    };

    private SmallVideoCommentListener smallVideoCommentListener;

    /**
     * The list is stored as given, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public SmallVideoCommentAdapter(Context context, List<SmallVideoDetailsModel.DataBean.CommentListBean> list,Activity acitity){
        this.mContext = context;
        this.mList = list;
        this.activity = acitity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_small_video_comment,parent,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(mList.get(position).getAvatar())){
            Glide.with(mContext).load(mList.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ViewHolder) holder).image_comment_user_icon);
        }else {
            // The pending Glide request is cleared first so that an earlier load on a recycled row
            // cannot overwrite the placeholder.
            Glide.with(mContext).clear(((ViewHolder) holder).image_comment_user_icon);
            ((ViewHolder) holder).image_comment_user_icon.setImageResource(R.mipmap.tx_1);
        }
        if (!TextUtils.isEmpty(mList.get(position).getName())){
            ((ViewHolder) holder).tv_comment_user_name.setText(mList.get(position).getName());
        }else {
            ((ViewHolder) holder).tv_comment_user_name.setText("暂无用户名称");
        }
        if (!TextUtils.isEmpty(mList.get(position).getCreated_at())){
            ((ViewHolder) holder).tv_comment_time.setText(mList.get(position).getCreated_at());
        }else {
            ((ViewHolder) holder).tv_comment_time.setText("暂无评论时间");
        }
        ((ViewHolder) holder).image_like.setOnClickListener(null);
        // The like listener was just removed because rows are recycled. Only is_follow "0"
        // installs a new one, so "1" shows the liked icon without a tap action.
        if (!TextUtils.isEmpty(mList.get(position).getIs_follow())){
            if ("0".equals(mList.get(position).getIs_follow())){
                ((ViewHolder) holder).image_like.setImageResource(R.mipmap.default_like_1);
                ((ViewHolder) holder).image_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (smallVideoCommentListener != null){
                            // position is captured at bind time, so the click reads whatever entry
                            // sits at that index when tapped; the id is sent as a string.
                            smallVideoCommentListener.setVideoCommentLikeClick(mList.get(position).getVideo_id(),String.valueOf(mList.get(position).getId()));
                        }
                    }
                });
            }else if ("1".equals(mList.get(position).getIs_follow())) {
                ((ViewHolder) holder).image_like.setImageResource(R.mipmap.like);
            }
        }
        // like_num is shown as stored; an empty value shows "0".
        if (!TextUtils.isEmpty(mList.get(position).getLike_num())){
            ((ViewHolder) holder).tv_like_num.setText(mList.get(position).getLike_num());
        }else {
            ((ViewHolder) holder).tv_like_num.setText("0");
        }
        if (!TextUtils.isEmpty(mList.get(position).getContent())){
            ((ViewHolder) holder).tv_comment_content.setText(mList.get(position).getContent());
        }else {
            ((ViewHolder) holder).tv_comment_content.setText("暂无评论");
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null; an empty list shows no rows.
        return mList.size();
    }

    /**
     * Looks up the six views once per inflated row so that binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_comment_user_icon;
        TextView tv_comment_user_name;
        TextView tv_comment_time;
        ImageView image_like;
        TextView tv_like_num;
        TextView tv_comment_content;

        public ViewHolder(View itemView) {
            super(itemView);
            image_comment_user_icon = (ImageView)itemView.findViewById(R.id.image_comment_user_icon);
            tv_comment_user_name = (TextView)itemView.findViewById(R.id.tv_comment_user_name);
            tv_comment_time = (TextView)itemView.findViewById(R.id.tv_comment_time);
            image_like = (ImageView)itemView.findViewById(R.id.image_like);
            tv_like_num = (TextView)itemView.findViewById(R.id.tv_like_num);
            tv_comment_content = (TextView)itemView.findViewById(R.id.tv_comment_content);
        }
    }

    public void setSmallVideoCommentListener(SmallVideoCommentListener click){
        this.smallVideoCommentListener = click;
    }

    /**
     * Marks the animation as running and fires one burst from the given view using the activity,
     * 100, iconInts and jetDuration. It then posts the reset message.
     */
    private void startJetAnimator(View view) {
        animaterRunning = true;
        ParticleSystem ps = new ParticleSystem(activity, 100, iconInts, jetDuration);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 360);
        ps.setAcceleration(0.0001f, 90);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.oneShot(view, 10, new DecelerateInterpolator());
        // The pre-increment makes the message id equal the new clickNum; for example, the first
        // burst posts what 1 after 5000 ms.
        handler.sendEmptyMessageDelayed(++clickNum, jetDuration);
    }
}
