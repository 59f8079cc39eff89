/*
 * Shows a race's entries in a paged two-column grid with pull-to-refresh, load-more, search,
 * sign-up, voting and sharing. The arguments supply the race id, its status and the counters shown
 * at the top. Each resume sets the refresh listeners again and starts an auto refresh. The refresh
 * and load-more handlers ask the presenter for a page using the typed text, and the answer comes
 * back through the contract callbacks. Voting runs as a chain: an entry's vote button loads the
 * gift list, the gift popup sends a plain or gift vote, and a successful vote closes the popup and
 * reloads from page one.
 */
package com.raldetec.jrws.fragment.race;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.RacePlayerAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.fragment.race.player.RacePlayerContract;
import com.raldetec.jrws.fragment.race.player.RacePlayerImpl;
import com.raldetec.jrws.fragment.race.player.RacePlayerPresenter;
import com.raldetec.jrws.fragment.racehome.RaceSignUpActivity;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.RacePlayerModel;
import com.raldetec.jrws.model.VoteGiftModel;
import com.raldetec.jrws.utils.ShareDialog;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.SimpleUtils;
import com.raldetec.jrws.utils.SpacesItemDecoration;
import com.raldetec.jrws.utils.ToastUtil;
import com.raldetec.jrws.view.views.CustomPopupwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RacePlayerFragment extends BaseOtherFragment implements RacePlayerContract, View.OnClickListener, RacePlayerAdapter.OnVoteClickListener {
    @BindView(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.race_player_input)
    EditText racePlayerInput;
    @BindView(R.id.race_player_layout)
    LinearLayout racePlayerLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.race_player_num)
    TextView race_player_num;
    @BindView(R.id.race_player_vote)
    TextView race_player_vote;
    @BindView(R.id.race_player_vistor)
    TextView race_player_vistor;
    @BindView(R.id.race_player_apply)
    LinearLayout race_player_apply;
    /**
     * Holds the size of the last page received. Starting at 10 lets the first load-more go ahead,
     * and any later page shorter than 10 marks the end of the list.
     */
    private int limit = 10;
    private int vote_id;
    /**
     * One-based page counter. A refresh resets it to 1, load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int pageNumber = 1;
    private int newListSize;//更新的list的size
    private int oldListSize;//原始的list的size
    private int addListSize;//增加的数量
    private List<RacePlayerModel.DataBean.WorkBean> mList = new ArrayList<>();
    private RacePlayerAdapter pullAdapter;
    private RacePlayerPresenter presenter;
    private String searchStr;
    /**
     * True for a pull refresh and false for load-more. voteRacePlayerSuccess uses it to choose
     * between rebinding the adapter and announcing the appended rows.
     */
    private boolean refreshType;
    private List<VoteGiftModel.DataBean> giftList = new ArrayList<>();
    private CustomPopupwindow customPopupwindow;
    private Bitmap bitmapRaceDetails;
    private String type;
    private String join_count;
    private String visit_count;
    private String vote_count;
    /**
     * Id of the entry last tapped. It is kept here because the gift list arrives later, in
     * voteGiftSuccess, which opens the popup for this entry.
     */
    private String works_id;
    private String vote_status;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_race_player;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the id stays 0 and the strings stay null, so the three counters show
        // empty text.
        if (getArguments() != null) {
            vote_id = getArguments().getInt("vote_id");
            type = getArguments().getString("type");
            join_count = getArguments().getString("join_count");
            visit_count = getArguments().getString("visit_count");
            vote_count = getArguments().getString("vote_count");
            vote_status = getArguments().getString("vote_status");
        }
        race_player_num.setText(join_count);
        race_player_vote.setText(vote_count);
        race_player_vistor.setText(visit_count);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.qb_px_5);
        rvRecycler.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        rvRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        pullAdapter = new RacePlayerAdapter(getActivity());
        presenter = new RacePlayerImpl(getActivity(), this);
        racePlayerLayout.setOnClickListener(this);
        racePlayerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    searchStr = editable.toString();
                }
            }
        });
        pullAdapter.setOnVoteClickListener(this);
        race_player_apply.setOnClickListener(this);
        // Statuses "2" and "3" both grey out the sign-up button. onClick also refuses sign-up for
        // these same two statuses with a toast.
        if (!TextUtils.isEmpty(vote_status)) {
            if ("2".equals(vote_status)) {
                race_player_apply.setBackgroundResource(R.drawable.not_shape_search_solid);
            }
            if ("3".equals(vote_status)) {
                race_player_apply.setBackgroundResource(R.drawable.not_shape_search_solid);
            }
        }
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and after every successful vote. The listeners are replaced each
        // time, and autoRefresh at the end fires the refresh listener so page one is loaded again.
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        //监听下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The request runs one second later on the layout's handler, so the views may be
                // unbound by then. The binding sets racePlayerInput to null on unbind, which the
                // check below catches.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (racePlayerInput == null) {
                            return; // the fragment is gone
                        }
                        //刷新的的操作
                        refreshType = true;
                        pageNumber = 1;
                        // The trimmed search box text goes with every page request, so refresh and
                        // load-more both keep the current search.
                        presenter.getRacePlayerInfo(vote_id, pageNumber, racePlayerInput.getText().toString().trim());
                        refreshLayout.finishRefresh();
                        // Clearing the no-more-data state lets a list that had reached its end
                        // page again after a refresh.
                        refreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        //监听加载事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (racePlayerInput == null) {
                            return; // the fragment is gone
                        }
                        // Example: if the last page held 7 entries, limit is 7, so the footer
                        // switches to no-more-data and no request is sent.
                        if (limit < 10) {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            pageNumber++;
                            presenter.getRacePlayerInfo(vote_id, pageNumber, racePlayerInput.getText().toString().trim());
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.race_player_layout:
                //搜索
                if (TextUtils.isEmpty(racePlayerInput.getText().toString().trim())) {
                    ToastUtil.showShort("请输入编号或者姓名");
                } else {
                    // The search button filters through the adapter's filter instead of requesting
                    // a new page from the presenter.
                    pullAdapter.getFilter().filter(racePlayerInput.getText().toString().trim());
                }
                break;
            case R.id.race_player_apply:
                if ("2".equals(vote_status)) {
                    ToastUtil.showLong("该活动已结束不能报名");
                    return;
                }
                if ("3".equals(vote_status)) {
                    ToastUtil.showLong("该活动预热中不能报名");
                    return;
                }
                Intent intent = new Intent(getActivity(), RaceSignUpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("vote_id", vote_id);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void voteRacePlayerSuccess(RacePlayerModel data) {
        // The page size is recorded here so the next load-more can tell whether the server had
        // fewer than 10 entries left.
        limit = data.getData().getWork().size();
        // Page one replaces the list, and any later page is appended to it.
        if (pageNumber == 1) {
            mList = data.getData().getWork();
        } else {
            mList.addAll(data.getData().getWork());
        }
        // Example: if 10 rows are shown and page 2 brings 10 more, mList grows to 20, oldListSize
        // is 20 - 10 = 10 and addListSize is 10. After a refresh, oldListSize is 0 and addListSize
        // equals the whole list.
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            oldListSize = mList.size() - data.getData().getWork().size();
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        // A refresh hands the new page to the adapter and attaches it again. Load-more only
        // announces the appended range, starting at the old size.
        if (refreshType) {
            pullAdapter.setList(data.getData().getWork(), vote_status, vote_id);
            rvRecycler.setAdapter(pullAdapter);
        } else {
            pullAdapter.notifyItemRangeInserted(mList.size() - addListSize, addListSize);
            pullAdapter.notifyItemRangeChanged(mList.size() - addListSize, addListSize);
        }
    }

    @Override
    public void voteRacePlayerError(String message) {
        // Stepping back makes the next load-more ask for the same page again. A failed refresh
        // leaves pageNumber at 1.
        if (!refreshType && pageNumber > 1) pageNumber--;
        ToastUtil.showLong(message);
    }

    @Override
    public void voteGiftSuccess(VoteGiftModel model) {
        Log.i("获取礼物列表成功 =", model.toString());
        giftList = model.getData();
        // works_id was set by onVoteClick before the gift request, so the popup targets the entry
        // that was tapped.
        toast_dialog_classlify(works_id, giftList);
    }

    @Override
    public void voteGiftError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void voteLikeSuccess(CommonModel model) {
        // The popup is closed and page one is reloaded through initRefresh, so the entry's vote
        // count is fetched again.
        customPopupwindow.dismiss();
        initRefresh();
        Log.i("emb投票成功 = ", model.toString());
    }

    @Override
    public void voteLikeError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void giftLikeSuccess(CommonModel model) {
        customPopupwindow.dismiss();
        initRefresh();
        Log.i("礼物投票成功 = ", model.toString());
    }

    @Override
    public void giftLikeError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void onVoteClick(View v, int position, final ImageView imageView, final String item) {
        // Stored before the switch so both branches use this entry's id, and the later gift
        // callback knows which entry to vote for.
        works_id = item;
        switch (v.getId()) {
            case R.id.item_race_player_vote:
                //投票
                presenter.getVoteGiftInfo();
                break;
            case R.id.item_race_player_share:
                // Sharing captures the entry's image view, shrinks it to a thumbnail and builds a
                // share link from the race id, the entry id and the invite code stored in
                // preferences.
                Bitmap cacheBitmapFromView = SimpleUtils.getCacheBitmapFromView(imageView);
                Log.i("cacheBitmapFromView==", cacheBitmapFromView + "");
                Bitmap bit = createBitmapThumbnailRaceDetails(cacheBitmapFromView);
                String url = "http://h5.example/matchWorkDetail?" + "matchID=" + vote_id + "&workID=" + item + "&notApp=1&code=" + (String) SharedPreferencesUtils.get(getActivity(), "invite_code", "");
                Log.i("分享url==", url);
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.ShareDialog(getActivity(), url, "竞赛选手", "分享作品", bit, "");
                shareDialog.show();
                break;
        }
    }

    private void toast_dialog_classlify(String id, List<VoteGiftModel.DataBean> giftList) {
        // 这里用的是pop（PopupWindow）
        customPopupwindow = new CustomPopupwindow(getActivity(), id, giftList, presenter);
        // The popup is anchored to the activity's showLayout view at bottom centre, so that view
        // must exist in the host activity.
        customPopupwindow.showAtLocation((View) getActivity().findViewById(R.id.showLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示位置在底部居中
        customPopupwindow.setOnBtnClickListener(new CustomPopupwindow.OnBtnClickListener() {
            @Override
            public void onBtnClick(View v, String id, String giftID) {
                // An empty gift id sends a plain vote, and a non-empty one sends a gift vote. An
                // empty entry id sends nothing.
                if (!TextUtils.isEmpty(id) && TextUtils.isEmpty(giftID)) {
                    presenter.getVoteLikeInfo(id);
                } else if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(giftID)) {
                    presenter.getGiftLikeInfo(id, giftID);
                }
            }
        });
    }

    public Bitmap returnBitMapRaceDetails(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmapRaceDetails = SimpleUtils.downloadBitmap(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmapRaceDetails;
    }

    /**
     * Scales any bitmap to exactly 80 by 80 pixels. Example: a 400 by 200 image gets factors 0.2
     * and 0.4, so its aspect ratio is not kept.
     */
    public Bitmap createBitmapThumbnailRaceDetails(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 80;
        int newHeight = 80;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return newBitMap;
    }
}
