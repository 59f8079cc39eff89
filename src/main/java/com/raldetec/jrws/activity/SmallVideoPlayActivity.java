/*
 * Runs a full-screen vertical player for short videos, one page per item. It starts from a list, a
 * share picture URL, a page number and a start position passed in the launching intent, and it
 * appends further pages that the presenter loads when the user reaches the bottom. Layout-manager
 * page events start playback through playVideo. Click handlers bound in the adapter call the
 * presenter for like, follow, comment and share, and the presenter's success and error callbacks
 * update mList and the passed-in views. Handlers check the stored token before each of these
 * calls. The "commentID" preference links opening a comment list to posting a comment, and
 * positionShareIndex links a share click to the next onResume.
 */
package com.raldetec.jrws.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.listener.SmallVideoCommentListener;
import com.raldetec.jrws.model.SmallVideoUserFollowModel;
import com.raldetec.jrws.model.VideoComment;
import com.raldetec.jrws.model.VideoCommentLikeModel;
import com.raldetec.jrws.model.VideoCommentShareModel;
import com.raldetec.jrws.model.VideoLikeModel;
import com.raldetec.jrws.presenter.SmallVideoPlayContract;
import com.raldetec.jrws.presenter.SmallVideoPlayPresenter;
import com.raldetec.jrws.smallvideoplay.MyLayoutManager2;
import com.raldetec.jrws.smallvideoplay.OnViewPagerListener;
import com.raldetec.jrws.smallvideoplay.SmallVideoCommentAdapter;
import com.raldetec.jrws.smallvideoplay.SmallVideoDetailsModel;
import com.raldetec.jrws.utils.CommentDialog;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.ShareDialog;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.SimpleUtils;
import com.raldetec.jrws.utils.ToastUtil;
import com.raldetec.jrws.view.views.ParticleSystem;
import com.raldetec.jrws.view.views.SmallVideoLikeView;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen and contract view for the player: BaseActivity supplies mPresenter and mContext, and the
 * presenter reports results through the set*Success/set*Error and RecommendList* callbacks below.
 */
public class SmallVideoPlayActivity extends BaseActivity<SmallVideoPlayPresenter> implements SmallVideoPlayContract.View {

    private static final String TAG = "douyin";
    /**
     * Vertical layout manager that reports page init, release and selection events; initListener
     * registers the listener that drives playback and paging.
     */
    private MyLayoutManager2 myLayoutManager;
    private int isFinishData;//1为有数据刷新  0数据刷新完
    private MyAdapter mAdapter;
    private VideoView videoView1;
    private ImageView image_attention1;
    private TextView tv_like1; //点赞数量
    private TextView tv_lin_comment1; //评论数量
    private LinearLayout lin_like1; //点赞
    private SmallVideoCommentAdapter adapter;
    private List<SmallVideoDetailsModel.DataBean.CommentListBean> commentList = new ArrayList<>();
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView; // 视频
    private String token;
    /**
     * Video URLs kept in the same order as mList, so index i here is the URL of mList entry i;
     * getItemCount uses this list's size, so both lists must grow together.
     */
    private List<String> videos = new ArrayList<>();  //存放视频地址
    /**
     * Page number of the recommend list: it starts from the intent extra, is incremented before
     * each next-page request and is decremented again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Items shown by the pager, first read from the intent and then extended with each loaded
     * page; like, follow and count updates are written back into these entries by position.
     */
    private List<RecommendModel.DataBean> mList;
    private Dialog commentDialog;
    private View inflate;  //评论dialog布局

    private int clickNum = 0;
    /**
     * Milliseconds used both as the particle lifetime in startJetAnimator and as the delay before
     * the click counter is reset.
     */
    private Long jetDuration = 5000L;
    /**
     * Set true while a like burst is running and false again by the handler once the last burst's
     * delay has passed.
     */
    private boolean animaterRunning = false;
    private ImageView imgPlay;
    private String pic; //分享图片
    /**
     * Written by the download thread in returnBitMap and read on the main thread, so it is
     * volatile to make the written reference visible across threads.
     */
    private volatile Bitmap bitmap;
    /**
     * Flag set to "1" by a share click and cleared by onResume after it pauses playback; null or
     * empty means no pending pause.
     */
    private String positionShareIndex;
    /**
     * Adapter position to open at, read from the intent; the first bind consumes it and sets it to
     * -1.
     */
    private int positionIndex;
    /**
     * Drawable ids handed to ParticleSystem as the images that fly out of the like button.
     */
    private int[] iconInts = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
            R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h,
            R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m,
            R.drawable.n, R.drawable.o, R.drawable.p, R.drawable.q,
            R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.y};

    /**
     * Handler created on the main thread with no explicit looper, so it runs on that thread's
     * looper; it receives the delayed click-numbered messages posted by startJetAnimator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only the message whose number matches the latest click resets the state. For
            // example, taps at 0 s and 1 s post messages 1 and 2 for 5 s and 6 s; at 5 s, 1
            // differs from clickNum 2 and is ignored, and at 6 s, 2 matches, so animaterRunning
            // becomes false and clickNum 0.
            if (msg.what == clickNum) {
                animaterRunning = false;
                clickNum = 0;
            }
        }
    };

    @SuppressLint("Recycle")
    @Override
    protected int getActivityLayoutID() {
        // Layout inflated by BaseActivity; it must contain image_back and recycler for the
        // BindView fields.
        return R.layout.activity_small_video_play;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        // Sets the window flags before the list is built so the pages lay out behind the
        // transparent status bar.
        ScreenUtil();

        // Must run before the adapter is created, because binding reads mList, videos and
        // positionIndex.
        initIntent();
        myLayoutManager = new MyLayoutManager2(SmallVideoPlayActivity.this, OrientationHelper.VERTICAL, false);
        mAdapter = new MyAdapter(SmallVideoPlayActivity.this);
        mRecyclerView.setLayoutManager(myLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Jumps straight to the tapped item instead of scrolling from the top.
        mRecyclerView.scrollToPosition(positionIndex);
        // Clears any fling listener on the RecyclerView, so fling handling is left to the
        // RecyclerView and its layout manager.
        mRecyclerView.setOnFlingListener(null);
        initListener();
        // Read once here; an empty string stands for not logged in, and every like, follow,
        // comment and share handler checks it.
        token = (String) SharedPreferencesUtils.get(SmallVideoPlayActivity.this, "token", "");
    }

    @Override
    protected SmallVideoPlayPresenter initPresenter() {
        return new SmallVideoPlayPresenter();
    }

    private void initIntent() {
        // The list is cast unchecked from a Serializable extra; a missing extra gives null and the
        // size check below throws.
        mList = (List<RecommendModel.DataBean>) getIntent().getSerializableExtra("mList");
        // getExtras() must be non-null, which holds whenever the serializable list above was
        // supplied.
        pic = getIntent().getExtras().getString("pic");
        returnBitMap(pic); // the share picture is fetched on opening, so the first share has it
        // Extras absent here read as 0 for currentPage and position.
        currentPage = getIntent().getExtras().getInt("currentPage"); //当前页数
        positionIndex = getIntent().getExtras().getInt("position"); //当前位置
        // Copies each item's URL into videos so the two lists start parallel.
        if (mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                videos.add(mList.get(i).getUrl());  //存放视频
            }
        }
    }

    /**
     * Wires the back button and the pager events; it needs myLayoutManager, so initView calls it
     * after creating the layout manager.
     */
    private void initListener() {

        //返回
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //滑动
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // After the first layout, child 0 of the RecyclerView is the visible page, so that
                // is the one started.
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // When the selected page is the last one, the next page is requested; the progress
                // dialog is cancelled in RecommendListSuccess or RecommendListError.
                if (bottom) {
                    //滑动到底部
                    NetProgressBar.showProgressDialog(mContext);
                    currentPage++;
                    mPresenter.getRecommendList(mContext, currentPage);
                }
                // Child index 0 of the RecyclerView is passed, not the adapter position, so the
                // first attached child view is played.
                playVideo(0);
            }

        });
    }

    /**
     * Stops the VideoView of the attached child at the given child index and fades its thumbnail
     * in and its play icon out.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        VideoView videoView1 = itemView.findViewById(R.id.video_view1);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        videoView1.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0).start();
    }

    @SuppressLint("StaticFieldLeak")
    private void playVideo(int position) {
        // position is a child index among attached views; getChildAt returns null for an
        // out-of-range index, and the next lookup then throws.
        View itemView = mRecyclerView.getChildAt(position);
        final VideoView videoView1 = itemView.findViewById(R.id.video_view1);
        // Stored in the field so onResume can fade this icon after a share.
        imgPlay = itemView.findViewById(R.id.img_play);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        RelativeLayout layout = itemView.findViewById(R.id.root_view);
        // One-element array so the anonymous info listener can store the player it receives; a
        // plain local could not be assigned from inside it.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        LinearLayout layout1 = itemView.findViewById(R.id.lin_0);

        videoView1.setVisibility(View.VISIBLE);

        // Prepared listener does nothing; looping and hiding the cover happen in the info
        // listener.
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        // Info events start once playback is under way, so the cover image is faded out then and
        // the player is set to loop; returning false leaves the event to the VideoView's default
        // handling.
        videoView1.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
                mp.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(200).start();
                return false;
            }
        });

        // start() is called without waiting for prepare; VideoView starts the video once it is
        // prepared.
        videoView1.start();        /*开始播放*/
        // Each page gets a fresh listener; the tap toggles by the VideoView's own isPlaying state,
        // and the listener's isPlaying field only mirrors it.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView1.isPlaying()) {
                    // Paused state shows the play icon at 0.7 alpha and playing state hides it at
                    // 0, the same values onResume uses.
                    imgPlay.animate().alpha(0.7f).start();
                    videoView1.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    videoView1.start();
                    isPlaying = true;
                }
            }
        });

    }

    /**
     * 状态栏透明，且布局全屏显示
     */
    private void ScreenUtil() {
        //高于5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs only on API 21 and above, where setStatusBarColor exists.
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar without
            // the layout jumping when system bars change.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // 显示评论
    public void commentDialog(List<SmallVideoDetailsModel.DataBean.CommentListBean> list) {
        // A new Dialog and layout are built on every call, so each open shows the list passed in
        // this time.
        commentDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        inflate = LayoutInflater.from(this).inflate(R.layout.small_video_comment_1, null);
        TextView tv_comment_num = inflate.findViewById(R.id.tv_comment_num); //评论数
        ImageView image_closed = inflate.findViewById(R.id.image_closed);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        LinearLayout layout = inflate.findViewById(R.id.lin_submit);
        LinearLayout lin_edit = inflate.findViewById(R.id.lin_edit);  //弹出评论

        // Header shows the total count for a non-empty list and a no-comments text otherwise, e.g.
        // 3 comments give "全部评论（3）".
        if (list.size() != 0) {
            String num = String.valueOf(list.size());
            tv_comment_num.setText("全部评论（" + num + "）");
        } else {
            tv_comment_num.setText("暂无评论");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is kept in a field so the like listener can be set on it; it is rebuilt with
        // each dialog.
        recyclerView.setAdapter(adapter = new SmallVideoCommentAdapter(this, list, SmallVideoPlayActivity.this));

        // A like on a comment goes to the presenter, and setVideoCommentLikeSuccess closes this
        // dialog.
        adapter.setSmallVideoCommentListener(new SmallVideoCommentListener() {
            @Override
            public void setVideoCommentLikeClick(String video_id, String comment_id) {
                //点赞
                mPresenter.setVideoCommentLike(mContext, video_id, comment_id);
            }
        });

        //弹出评论输入框
        lin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list dialog is dismissed before the input dialog opens, so only one sheet
                // shows at a time.
                commentDialog.dismiss();
                showCommentDialog();
            }
        });

        image_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });

        commentDialog.setContentView(inflate);
        Window dialogWindow = commentDialog.getWindow();
        // Bottom gravity, full width and a 20-pixel y offset place the dialog as a sheet near the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        commentDialog.show();
    }

    // 获取评论内容
    private void showCommentDialog() {
        // Hint text passed to CommentDialog for its input.
        String hint = "优质评论将会被优先展示";
        CommentDialog dialog = new CommentDialog(hint, new
                CommentDialog.SendListener() {
                    @Override
                    public void sendComment(String inputText) {
                        NetProgressBar.showProgressDialog(mContext);
                        // The video id was stored under "commentID" when the comment list was
                        // opened, so the comment goes to that video; an empty string is sent if
                        // none was stored.
                        String commentID = (String) SharedPreferencesUtils.get(mContext, "commentID", "");
                        // The same id is passed for both of the first two id arguments, and
                        // setVideoCommentSuccess receives an id it uses to find the matching item.
                        mPresenter.setVideoComment(mContext, commentID, commentID, inputText);
                    }
                });
        dialog.show(getSupportFragmentManager(), "comment");
    }

    // 获取评论信息
    @Override
    public void setSmallVideoCommentListSuccess(SmallVideoDetailsModel model) {
        // Dismisses the progress dialog shown by the comment-count click before the list dialog
        // appears.
        NetProgressBar.cancelProgressDialog();
        // A non-empty result replaces the field with the model's list; an empty one clears the
        // current list and shows the dialog with it, giving the "暂无评论" header.
        if (model.getData().getComment_list().size() != 0) {
            // Clears the previous list object before the reference is replaced, so any adapter
            // still holding that object sees it empty.
            commentList.clear();
            commentList = model.getData().getComment_list();
            commentDialog(commentList);
        } else {
            commentList.clear();
            commentDialog(commentList);
        }
    }

    @Override
    public void setSmallVideoCommentListError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    // 关注
    @Override
    public void setSmallVideoUserFollowSuccess(SmallVideoUserFollowModel model, int position, String status, ImageView attention) {
        NetProgressBar.cancelProgressDialog();
        image_attention1 = attention;
        // status is the follow state sent with the request: "0" meant not followed, so the item
        // becomes followed, and "1" the reverse; other values leave the item unchanged.
        if ("0".equals(status)) {
            //未关注
            mList.get(position).setIs_follow("1");
            // Uses the view passed back through the presenter, so the icon of the tapped item
            // changes even if other items were bound after it.
            image_attention1.setImageResource(R.mipmap.been_focused_on);
        } else if ("1".equals(status)) {
            //已关注
            mList.get(position).setIs_follow("0");
            image_attention1.setImageResource(R.mipmap.focus_on_1);
        }
        // This resumes the player of the item whose follow button was tapped.
        View itemView = mRecyclerView.findContainingItemView(attention);
        if (itemView != null) {
            ((VideoView) itemView.findViewById(R.id.video_view1)).start();
        }
    }

    @Override
    public void setSmallVideoUserFollowError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setVideoLikeSuccess(VideoLikeModel model, String is_like, int position, String like_num, TextView like) {
        NetProgressBar.cancelProgressDialog();

        // like_num is the count sent with the request and must parse as an int, or parseInt
        // throws. For example "12" is stored and shown as "13". The text is written to the like
        // view passed in.
        int num = Integer.parseInt(like_num) + 1;
        // Written back into mList so a later rebind shows the new count.
        mList.get(position).setLike_num(String.valueOf(num));
        // Marks the item liked, so the next tap on its like button shows the cannot-unlike toast
        // instead of sending a request.
        mList.get(position).setIs_like("1");
        like.setText(mList.get(position).getLike_num()); //点赞数
    }

    @Override
    public void setVideoLikeError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    //评论视频
    @Override
    public void setVideoCommentSuccess(VideoComment model, String id) {
        ToastUtil.showLong("评论成功");
        NetProgressBar.cancelProgressDialog();
        // The server's returned data replaces the count text on the comment view of the item
        // whose comments were opened.
        TextView commentView = findCommentView(id);
        if (commentView != null) {
            commentView.setText(model.getData()); //评论数量
        }
    }

    private TextView findCommentView(String commentID) {
        // Linear search for the first item whose id, as a string, equals commentID.
        for (int i = 0; i < mList.size(); i++) {
            if (String.valueOf(mList.get(i).getId()).equals(commentID)) {
                // Finds the holder for the matching adapter position; null when that item is not
                // currently laid out.
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof MyAdapter.ViewHolder) {
                    return ((MyAdapter.ViewHolder) holder).tv_lin_comment;
                }
                // Returns at the first match even without a holder, so later items with the same
                // id are not checked.
                return null;
            }
        }
        // No item matched the id.
        return null;
    }

    @Override
    public void setVideoCommentError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setVideoCommentLikeSuccess(VideoCommentLikeModel model) {
        ToastUtil.showLong("点赞成功");
        // Assumes commentDialog exists, which holds because comment likes come from the adapter
        // built in commentDialog.
        commentDialog.dismiss();
    }

    @Override
    public void setVideoCommentLikeError(String meg) {
        ToastUtil.showLong(meg);
    }

    @Override
    public void setVideoCommentShareSuccess(VideoCommentShareModel model, String url, String title, String content, Bitmap icon, int position) {
        NetProgressBar.cancelProgressDialog();
        // A new share dialog is built per success with the values the presenter passes back plus
        // the share picture URL.
        ShareDialog myDialog = new ShareDialog();
        //点击每个item，进行分享
        myDialog.ShareDialog(mContext, url, title, content, icon, pic);
        myDialog.show();
    }

    @Override
    public void setVideoCommentShareError(String meg) {
        // Only cancels the progress dialog; no message is shown for a failed share.
        NetProgressBar.cancelProgressDialog();
    }

    // 视频列表
    @Override
    public void RecommendListSuccess(RecommendModel model) {
        NetProgressBar.cancelProgressDialog();
        // An empty page shows a no-more-videos toast; currentPage stays incremented.
        if (model.getData().size() == 0) {
            ToastUtil.showLong("暂无更多的视频");
        } else {
            // Appending to both lists in the same order keeps videos and mList parallel.
            mList.addAll(model.getData());
            for (int i = 0; i < model.getData().size(); i++) {
                videos.add(model.getData().get(i).getUrl());  //存放视频
            }
            // Starts child 0 before notifyDataSetChanged rebinds the new items.
            playVideo(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void RecommendListError(String msg) {
        NetProgressBar.cancelProgressDialog();
        // Undoes the increment from onPageSelected, so the next bottom reach requests the same
        // page again.
        currentPage--;
        ToastUtil.showLong(msg);
    }

    //分享

    public Bitmap returnBitMap(final String url) {
        // The download runs on a background thread, and this method returns the bitmap field as it
        // stands at start. The image from this call lands in the field later, so the returned
        // value is what the download started on opening (or a later one) left there, or null
        // before any has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap = SimpleUtils.downloadBitmap(url);
                } catch (IOException e) {
                    // A failed download only prints the stack trace, leaving bitmap with its
                    // previous value.
                    e.printStackTrace();
                }
            }
        }).start();

        return bitmap;
    }

    /**
     * Binds each page's video, user, counts and action buttons from mList and videos; getItemCount
     * follows the size of videos.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context mContext;
        /**
         * Counts binds and is set back to 0 whenever a position of 10 or more is bound; nothing
         * else in this class reads it.
         */
        private int index = 0;

        public MyAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_pager, parent, false);

            return new MyAdapter.ViewHolder(view);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, final int position) {
            // These activity fields are overwritten on every bind, so they hold the views of the
            // most recently bound holder; onResume pauses this videoView1.
            videoView1 = holder.videoView1;
            tv_like1 = holder.tv_like; //点赞数量
            tv_lin_comment1 = holder.tv_lin_comment; //评论数量
            image_attention1 = holder.image_attention;

            // The list opens at the item the user tapped (positionIndex), so the first bind is
            // that adapter position. positionIndex is then set to -1, so every later bind uses its
            // own adapter position.
            if (positionIndex != -1) {   //点击小视频列表获取信息
                // Data is read from positionIndex instead of the holder's adapter position for
                // this one bind.
                int position1 = positionIndex;
                // Sets the source only; playback starts later in playVideo.
                holder.videoView1.setVideoPath(videos.get(position1));
                // 头像
                if (!TextUtils.isEmpty(mList.get(position1).getAvatar())) {
                    Glide.with(mContext)
                            .load(mList.get(position1).getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.image_user_icon);
                } else {
                    holder.image_user_icon.setImageResource(R.mipmap.tx_1);
                }
                //名称
                if (!TextUtils.isEmpty(mList.get(position1).getName())) {
                    holder.tv_user_name.setText(mList.get(position1).getName());
                } else {
                    holder.tv_user_name.setText("暂无名称");
                }

                //点赞是否有点
                if (!TextUtils.isEmpty(mList.get(position1).getIs_like())) {
                    if ("0".equals(mList.get(position1).getIs_like())) {
                        //未点赞   --------0（没有点赞 为白色）
                        holder.image_like.setBackgroundResource(R.mipmap.give_a_like);
                    } else if ("1".equals(mList.get(position1).getIs_like())) {
                        //已点赞
                        holder.image_like.setBackgroundResource(R.mipmap.have_thumb_up);
                    }
                }
                //是否关注
                if ("0".equals(mList.get(position1).getIs_follow())) {
                    //未关注 -----编辑
                    holder.image_attention.setImageResource(R.mipmap.focus_on_1);
                } else if ("1".equals(mList.get(position1).getIs_follow())) {
                    //已关注 -----✔
                    holder.image_attention.setImageResource(R.mipmap.been_focused_on);
                }
                //内容
                if (!TextUtils.isEmpty(mList.get(position1).getTitle())) {
                    holder.tv_content.setText(mList.get(position1).getTitle());
                } else {
                    holder.tv_content.setText("暂无内容");
                }
                //点赞
                if (!TextUtils.isEmpty(mList.get(position1).getLike_num())) {
                    holder.tv_like.setText(mList.get(position1).getLike_num());
                } else {
                    holder.tv_like.setText("0");
                }
                //评论数量
                if (!TextUtils.isEmpty(mList.get(position1).getComment_num())) {
                    holder.tv_lin_comment.setText(mList.get(position1).getComment_num());
                } else {
                    holder.tv_lin_comment.setText("0");
                }
                //分享
                if (!TextUtils.isEmpty(mList.get(position1).getForward_num())) {
                    holder.tv_share.setText(mList.get(position1).getForward_num());
                } else {
                    holder.tv_share.setText("0");
                }

                //评论弹框
                final int finalPosition = position1;
                // Stores this item's id under "commentID" before requesting its comments, which
                // showCommentDialog later reads to post a comment.
                holder.tv_lin_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Not logged in: shows a toast and opens MainActivity instead of calling
                        // the presenter.
                        if (!TextUtils.isEmpty(token)) {
                            SharedPreferencesUtils.put(mContext, "commentID", String.valueOf(mList.get(finalPosition).getId()));
                            NetProgressBar.showProgressDialog(mContext);
                            //获取评论列表
                            mPresenter.setSmallVideoCommentList(mContext, String.valueOf(mList.get(finalPosition).getId()));
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                //点赞
                holder.lin_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The particle burst runs on every tap, before the login check.
                        startJetAnimator(holder.lin_like);  //点赞效果

                        // When logged in, the animated like view replaces the static icon whether
                        // or not a request is sent.
                        if (!TextUtils.isEmpty(token)) {
                            //有数据
                            holder.likeButton.setVisibility(View.VISIBLE);
                            holder.image_like.setVisibility(View.GONE);
                            if ("1".equals(mList.get(finalPosition).getIs_like())) {
                                ToastUtil.showLong("不能取消点赞！");
                            } else {
                                NetProgressBar.showProgressDialog(mContext);
                                // Sends the current is_like, like count and this holder's count
                                // view; setVideoLikeSuccess adds one to that count and writes it
                                // into the view.
                                mPresenter.setVideoLike(mContext, String.valueOf(mList.get(finalPosition).getId()), mList.get(finalPosition).getIs_like(), finalPosition, mList.get(finalPosition).getLike_num(), holder.tv_like);
                            }
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                //分享
                holder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(token)) {
                            // This is set to "1" so the next onResume pauses playback once.
                            positionShareIndex = "1";
                            // The returned bitmap is whatever an earlier download left, or null;
                            // this call's download lands in the field later.
                            bitmap = returnBitMap(pic);//调用图片下载方法
                            //分享
                            NetProgressBar.showProgressDialog(mContext);
                            // The bitmap argument is the value read above;
                            // setVideoCommentShareSuccess receives it back to build the share
                            // dialog.
                            mPresenter.setVideoCommentShare(mContext, String.valueOf(mList.get(finalPosition).getId()), mList.get(finalPosition).getUrl(),
                                    mList.get(finalPosition).getTitle(), mList.get(finalPosition).getContent(), bitmap, finalPosition);
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                //关注
                holder.rl_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the current follow state as status; setSmallVideoUserFollowSuccess
                        // flips it and restarts this item's video.
                        if (!TextUtils.isEmpty(token)) {
                            //有数据
                            if ("0".equals(mList.get(finalPosition).getIs_follow())) {
                                NetProgressBar.showProgressDialog(mContext);
                                mPresenter.setSmallVideoUserFollow(mContext, String.valueOf(mList.get(finalPosition).getUid()), "0", finalPosition, holder.image_attention);
                            } else if ("1".equals(mList.get(finalPosition).getIs_follow())) {
                                NetProgressBar.showProgressDialog(mContext);
                                mPresenter.setSmallVideoUserFollow(mContext, String.valueOf(mList.get(finalPosition).getUid()), "1", finalPosition, holder.image_attention);
                            }
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // Turns off the start-position override so every later bind uses its own position.
                positionIndex = -1;
            } else {
                // Same binding as above, but keyed by the holder's own adapter position.
                holder.videoView1.setVideoPath(videos.get(position));
                //头像
                if (!TextUtils.isEmpty(mList.get(position).getAvatar())) {
                    Glide.with(mContext)
                            .load(mList.get(position).getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.image_user_icon);
                } else {
                    holder.image_user_icon.setImageResource(R.mipmap.tx_1);
                }
                //名称
                if (!TextUtils.isEmpty(mList.get(position).getName())) {
                    holder.tv_user_name.setText(mList.get(position).getName());
                } else {
                    holder.tv_user_name.setText("暂无名称");
                }

                //点赞
                if (!TextUtils.isEmpty(mList.get(position).getIs_like())) {
                    if ("0".equals(mList.get(position).getIs_like())) {
                        //未点赞   --------0（没有点赞 为白色）
                        holder.image_like.setBackgroundResource(R.mipmap.give_a_like);
                    } else if ("1".equals(mList.get(position).getIs_like())) {
                        //已点赞
                        holder.image_like.setBackgroundResource(R.mipmap.have_thumb_up);
                    }
                }

                //是否关注
                if ("0".equals(mList.get(position).getIs_follow())) {
                    //未关注 -----编辑
                    holder.image_attention.setImageResource(R.mipmap.focus_on_1);
                } else if ("1".equals(mList.get(position).getIs_follow())) {
                    //已关注 -----✔
                    holder.image_attention.setImageResource(R.mipmap.been_focused_on);
                }
                //内容
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    holder.tv_content.setText(mList.get(position).getTitle());
                } else {
                    holder.tv_content.setText("暂无内容");
                }
                //点赞
                if (!TextUtils.isEmpty(mList.get(position).getLike_num())) {
                    holder.tv_like.setText(mList.get(position).getLike_num());
                } else {
                    holder.tv_like.setText("0");
                }
                //评论数量
                if (!TextUtils.isEmpty(mList.get(position).getComment_num())) {
                    holder.tv_lin_comment.setText(mList.get(position).getComment_num());
                } else {
                    holder.tv_lin_comment.setText("0");
                }
                //分享
                if (!TextUtils.isEmpty(mList.get(position).getForward_num())) {
                    holder.tv_share.setText(mList.get(position).getForward_num());
                } else {
                    holder.tv_share.setText("0");
                }

                // Captures position, so each listener acts on the item it was bound for until the
                // holder is rebound.
                holder.tv_lin_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(token)) {
                            // Stores the id that the comment-posting path reads from "commentID".
                            SharedPreferencesUtils.put(mContext, "commentID", String.valueOf(mList.get(position).getId()));
                            NetProgressBar.showProgressDialog(mContext);
                            //获取评论列表
                            mPresenter.setSmallVideoCommentList(mContext, String.valueOf(mList.get(position).getId()));
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                holder.lin_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startJetAnimator(holder.lin_like);  //点赞效果

                        if (!TextUtils.isEmpty(token)) {
                            //有数据
                            holder.likeButton.setVisibility(View.VISIBLE);
                            holder.image_like.setVisibility(View.GONE);

                            // Without a stored token, the user is sent to MainActivity instead.
                            if ("1".equals(mList.get(position).getIs_like())) {
                                ToastUtil.showLong("不能取消点赞！");
                            } else {
                                NetProgressBar.showProgressDialog(mContext);
                                // Current count and this holder's count view go with the request;
                                // the success callback adds one.
                                mPresenter.setVideoLike(mContext, String.valueOf(mList.get(position).getId()), mList.get(position).getIs_like(), position, mList.get(position).getLike_num(), holder.tv_like);
                            }
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                // 分享
                holder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(token)) {
                            positionShareIndex = "1";
                            // The returned bitmap is whatever an earlier download left, or null;
                            // this call's download lands in the field later.
                            bitmap = returnBitMap(pic);//调用图片下载方法
                            //分享
                            NetProgressBar.showProgressDialog(mContext);
                            mPresenter.setVideoCommentShare(mContext, String.valueOf(mList.get(position).getId()), mList.get(position).getUrl(),
                                    mList.get(position).getTitle(), mList.get(position).getContent(), bitmap, position);
                        } else {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        }

                    }
                });

                // 关注
                holder.rl_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked first here, then the current follow state picks the
                        // status sent; a state other than "0" or "1" sends nothing.
                        if (TextUtils.isEmpty(token)) {
                            ToastUtil.showLong("请登录");
                            Intent intent = new Intent(SmallVideoPlayActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else if ("0".equals(mList.get(position).getIs_follow())) {
                            NetProgressBar.showProgressDialog(mContext);
                            mPresenter.setSmallVideoUserFollow(mContext, String.valueOf(mList.get(position).getUid()), "0", position, holder.image_attention);
                        } else if ("1".equals(mList.get(position).getIs_follow())) {
                            NetProgressBar.showProgressDialog(mContext);
                            mPresenter.setSmallVideoUserFollow(mContext, String.valueOf(mList.get(position).getUid()), "1", position, holder.image_attention);
                        }
                    }
                });
            }
            // Runs after both branches on every bind.
            index++;
            if (position >= 10) {
                index = 0;
            }
        }

        @Override
        public int getItemCount() {
            // Page count follows videos, which is filled alongside mList.
            return videos.size();
        }


        /**
         * Looks up each page's views once when the holder is created so binds and callbacks can
         * reach them directly.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_thumb;  //视频封面
            VideoView videoView1;
            ImageView img_play;  //视频播放
            RelativeLayout rootView;
            LinearLayout lin_0;
            TextView tv_0;  //评论测试数据

            ImageView image_user_icon; //头像
            RelativeLayout rl_attention;  //关注
            TextView tv_user_name;  //名称
            TextView tv_content;  //内容
            TextView tv_like;  //点赞数量
            ImageView image_like;  //是否点赞
            LinearLayout lin_like;  //点赞
            TextView tv_lin_comment;  //评论
            TextView tv_share;  //分享
            ImageView image_attention;  //关注
            SmallVideoLikeView likeButton; // 点赞动画

            /**
             * Every id looked up here must exist in item_view_pager, or the field stays null and
             * the bind that uses it throws.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);  //视频封面
                videoView1 = itemView.findViewById(R.id.video_view1);
                img_play = itemView.findViewById(R.id.img_play); //视频播放
                rootView = itemView.findViewById(R.id.root_view);
                image_user_icon = itemView.findViewById(R.id.image_user_icon); //头像
                rl_attention = itemView.findViewById(R.id.rl_attention);  //关注
                tv_user_name = itemView.findViewById(R.id.tv_user_name);  //名字
                tv_content = itemView.findViewById(R.id.tv_content);  //内容
                tv_like = itemView.findViewById(R.id.tv_like);  //点赞
                image_like = itemView.findViewById(R.id.image_like);
                lin_like = itemView.findViewById(R.id.lin_like);  //点赞
                tv_lin_comment = itemView.findViewById(R.id.tv_lin_comment);  //评论
                tv_share = itemView.findViewById(R.id.tv_share);  //分享
                image_attention = itemView.findViewById(R.id.image_attention);  //关注
                likeButton = itemView.findViewById(R.id.likeButton);
                tv_0 = itemView.findViewById(R.id.tv_0);
                lin_0 = itemView.findViewById(R.id.lin_0);
            }
        }


    }


    /**
     * 点赞
     */
    @SuppressLint("HandlerLeak")
    private void startJetAnimator(View view) {
        // Marks the burst as running until the handler reset for the last click arrives.
        animaterRunning = true;
        // Up to 100 particles drawn from iconInts, each living jetDuration (5000 ms).
        ParticleSystem ps = new ParticleSystem(mContext, 100, iconInts, jetDuration);  //“飞出动画”
        ps.setScaleRange(0.7f, 1.3f);
        // Speeds between 0.1 and 0.5 at angles from 180 to 360 degrees, so particles start upward
        // from the view.
        ps.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 360);
        // A small acceleration at 90 degrees pulls particles back down over their lifetime.
        ps.setAcceleration(0.0001f, 90);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        // 点击时候调用
        ps.oneShot(view, 10, new DecelerateInterpolator()); //一共飞出10个图片
        // Each tap posts a message numbered by the new clickNum after jetDuration; the handler
        // resets state only for the latest number.
        handler.sendEmptyMessageDelayed(++clickNum, jetDuration);
    }


    @Override
    protected void onResume() {
        // onResume also runs on first start; positionShareIndex is null then, so the pause below
        // is skipped.
        super.onResume();
        // 分享返回后暂停播放
        if (!TextUtils.isEmpty(positionShareIndex)) {
            // Pauses with the same 0.7 alpha play icon as a tap pause, then clears the flag so
            // later resumes do not pause again.
            imgPlay.animate().alpha(0.7f).start();
            videoView1.pause();
            positionShareIndex = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are numbered 1 to clickNum, so removing each of those numbers cancels
        // every queued reset; e.g. clickNum 3 removes 3, 2 and 1.
        if (clickNum > 0) {
            for (int i = clickNum; i > 0; i--) {
                handler.removeMessages(i);
            }
        }
    }
}
