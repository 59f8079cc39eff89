/*
 * Lists a contest's entrants in a paged, pull-to-refresh RecyclerView and handles sign-up, search,
 * voting, gifting and contact requests. initView shows the counts passed in the arguments and
 * creates the adapter and presenter. onResume calls initRefresh, whose autoRefresh fetches page 1;
 * load-more fetches later pages for the current search text. voteRaceMemberSuccess merges each
 * page into mList, which onMemberClick indexes by position. A tap on an item's call area fetches
 * the gift list, whose reply opens the vote/gift popup. A tap on the contact area opens a popup
 * whose button requests the contact. A successful vote or gift reloads page 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.RaceMemberAdapter;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.fragment.member.MemberSignUpActivity;
import com.raldetec.jrws.fragment.race.member.MemberContractModel;
import com.raldetec.jrws.fragment.race.member.RaceMemberContract;
import com.raldetec.jrws.fragment.race.member.RaceMemberImpl;
import com.raldetec.jrws.fragment.race.member.RaceMemberPresenter;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.RaceMemberModel;
import com.raldetec.jrws.model.VoteGiftModel;
import com.raldetec.jrws.utils.SimpleUtils;
import com.raldetec.jrws.utils.ToastUtil;
import com.raldetec.jrws.view.views.CustomContractPopupwindow;
import com.raldetec.jrws.view.views.CustomLookPopupwindow;
import com.raldetec.jrws.view.views.CustomMemberPopupwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 大赛选手
 */
public class RaceMemberFragment extends BaseOtherFragment implements RaceMemberContract, View.OnClickListener,
        RaceMemberAdapter.OnMemberClickListener {
    @BindView(R.id.race_member_input)
    EditText raceMemberInput;
    @BindView(R.id.race_member_layout)
    LinearLayout raceMemberLayout;
    @BindView(R.id.race_member_num)
    TextView raceMemberNum;
    @BindView(R.id.race_member_hot)
    TextView raceMemberHot;
    @BindView(R.id.race_member_vistor)
    TextView raceMemberVistor;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.race_member_apply)
    LinearLayout raceMemberApply;
    @BindView(R.id.recyclerView)
    RecyclerView rvRecycler;
    private RaceMemberPresenter memberPresenter;
    private int vote_id;
    private String searchStr;
    /**
     * Starts at 10 and afterwards holds the size of the last page received; load-more keeps
     * requesting only while this is at least 10.
     */
    private int limit = 10;
    /**
     * 1-based page index: reset to 1 on refresh, raised by one on load-more, and lowered again
     * when a load-more request fails.
     */
    private int pageNumber = 1;
    private List<RaceMemberModel.DataBean.WorkBean> mList = new ArrayList<>();
    private List<VoteGiftModel.DataBean> giftList = new ArrayList<>();
    private RaceMemberAdapter pullAdapter;
    private int newListSize;
    private int oldListSize;
    private int addListSize;
    /**
     * True for a pull-to-refresh and false for a load-more; voteRaceMemberSuccess uses it to
     * choose between resetting the adapter and notifying it of inserted rows.
     */
    private boolean refreshType;
    private String join_count;
    private String visit_count;
    private String vote_count;
    private String vote_status;

    private CustomMemberPopupwindow customMemberPopupwindow;//封装的点赞购买礼物的弹窗
    private CustomLookPopupwindow customLookPopupwindow;//封装的查看联系方式的弹窗
    private CustomContractPopupwindow customContractPopupwindow;//封装的到微信/直接联系的弹窗
    /**
     * Holds the tapped entry's id between the gift-list request and its reply, because that
     * request takes no arguments and the reply has to open the popup for this entry.
     */
    private String works_id;
    private Bitmap bitmapRaceDetails;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_race_member;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        Log.i("RaceMemberFragment ==", "RaceMemberFragment");
        if (getArguments() != null) {
            vote_id = getArguments().getInt("vote_id");
            join_count = getArguments().getString("join_count");
            visit_count = getArguments().getString("visit_count");
            vote_count = getArguments().getString("vote_count");
            vote_status = getArguments().getString("vote_status");
        }
        Log.i("vote_id211111", String.valueOf(vote_id));
        // The counts are shown exactly as passed; a missing argument shows empty text.
        raceMemberNum.setText(join_count);
        raceMemberHot.setText(vote_count);
        raceMemberVistor.setText(visit_count);
        rvRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pullAdapter = new RaceMemberAdapter(getActivity());
        memberPresenter = new RaceMemberImpl(getActivity(), this);
        raceMemberLayout.setOnClickListener(this);
        raceMemberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // searchStr changes only when the box has text, so clearing the box keeps the
                // previous value; page requests read the EditText directly.
                if (editable.length() > 0) {
                    searchStr = editable.toString();
                }
            }
        });
        pullAdapter.setOnMemberClickListener(this);
        raceMemberApply.setOnClickListener(this);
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
        // Runs on every resume, re-registering the listeners and calling autoRefresh, so the list
        // reloads from page 1 each time the fragment comes back.
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The binding's unbind nulls the views when the view is destroyed; the
                        // one-second delay means this can run after that, so it stops here.
                        if (raceMemberInput == null) {
                            return; // the fragment is gone
                        }
                        refreshType = true;
                        pageNumber = 1;
                        Log.i("vote_id ==", vote_id + "");
                        Log.i("pageNumber ==", pageNumber + "");
                        memberPresenter.getMemberInfo(vote_id, pageNumber, raceMemberInput.getText().toString().trim());
                        // Ends the spinner as soon as the request is sent, without waiting for the
                        // reply. resetNoMoreData re-opens load-more after an earlier "no more
                        // data" end.
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (raceMemberInput == null) {
                            return; // the fragment is gone
                        }
                        // A short last page ends paging: if page 2 returned 7 rows, limit is 7,
                        // the toast shows and the footer locks. A full page of 10 allows one more
                        // request, even if that page comes back empty.
                        if (limit < 10) {
                            ToastUtil.showLong("暂无更多的数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshType = false;
                            pageNumber++;
                            memberPresenter.getMemberInfo(vote_id, pageNumber, raceMemberInput.getText().toString().trim());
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.race_member_apply:
                // Statuses "2" and "3" stop here with a toast and open nothing; any other value,
                // including null, opens the sign-up screen with vote_id.
                if ("2".equals(vote_status)) {
                    ToastUtil.showLong("该活动已结束不能报名");
                    return;
                }
                if ("3".equals(vote_status)) {
                    ToastUtil.showLong("该活动预热中不能报名");
                    return;
                }
                Intent intent = new Intent(getActivity(), MemberSignUpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("vote_id", vote_id);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.race_member_layout:
                if (TextUtils.isEmpty(raceMemberInput.getText().toString().trim())) {
                    ToastUtil.showShort("请输入编号或者姓名");
                } else {
                    // The search button hands the text to the adapter's Filter and does not
                    // request a new page from the server.
                    pullAdapter.getFilter().filter(raceMemberInput.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void voteRaceMemberSuccess(RaceMemberModel model) {
        Log.i("voteRaceMemberSuccess==", "voteRaceMemberSuccess");
        if (!model.getData().getWork().isEmpty()) {
            Log.i("RaceMemberModel", model.getData().getWork().get(0).getJoin_name());
        }
        // Records this page's size for the load-more check.
        limit = model.getData().getWork().size();
        if (pageNumber == 1) {
            // Page 1 replaces mList with the reply's list; later pages are appended, so positions
            // from earlier pages stay valid.
            mList = model.getData().getWork();
        } else {
            mList.addAll(model.getData().getWork());
        }
        if (refreshType && mList != null) {
            oldListSize = 0;
        } else {
            // Example: mList held 10 rows and page 2 brings 10, so mList has 20, old is 10, new is
            // 20 and added is 10, which notifies rows 10 to 19.
            oldListSize = mList.size() - model.getData().getWork().size();
        }
        newListSize = mList.size();
        addListSize = newListSize - oldListSize;
        if (refreshType) {
            // On refresh, the adapter gets page 1 together with the status and vote id, and it is
            // set on the RecyclerView again.
            pullAdapter.setList(model.getData().getWork(), vote_status, vote_id);
            rvRecycler.setAdapter(pullAdapter);
        } else {
            pullAdapter.notifyItemRangeInserted(oldListSize, addListSize);
            pullAdapter.notifyItemRangeChanged(oldListSize, addListSize);
        }
    }

    @Override
    public void voteRaceMemberError(String msg) {
        // Undoes the increment from load-more, so the next load-more asks for the same page again.
        if (!refreshType && pageNumber > 1) pageNumber--;
        ToastUtil.showLong(msg);
    }


    @Override
    public void voteMemberContractSuccess(MemberContractModel model) {
        ToastUtil.showShort(model.getMessage());
        // The only place this popup is created is toast_dialog_look, whose button sends the
        // contact request that leads here.
        if (customLookPopupwindow.isShowing())
            customLookPopupwindow.dismiss();
    }

    @Override
    public void voteMemberContractError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void voteGiftSuccess(VoteGiftModel model) {
        Log.i("获取礼物列表成功 =", model.toString());
        giftList = model.getData();
        // The gift-list reply opens the vote/gift popup for the works_id saved when the item was
        // tapped.
        toast_dialog_classlify(works_id, giftList);
    }

    @Override
    public void voteGiftError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void voteLikeSuccess(CommonModel model) {
        customMemberPopupwindow.dismiss();
        // After a vote, the popup closes and initRefresh reloads page 1 so the list shows the new
        // counts.
        initRefresh();
        Log.i("emb投票成功 = ", model.toString());
    }

    @Override
    public void voteLikeError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void giftLikeSuccess(CommonModel model) {
        customMemberPopupwindow.dismiss();
        initRefresh();
        Log.i("礼物投票成功 = ", model.toString());
    }

    @Override
    public void giftLikeError(String msg) {
        ToastUtil.showShort(msg);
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

    public Bitmap createBitmapThumbnailRaceDetails(Bitmap bitmap) {
        int width = bitmap.getWidth();//获取图片的宽
        int height = bitmap.getHeight();//获取图片的高
        // 设置想要的大小
        int newWidth = 80;
        int newHeight = 80;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitMap;
    }

    @Override
    public void onMemberClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_member_call_layout:
                    // The tapped row's id is stored first, because voteGiftSuccess reads it once
                    // the gift list arrives.
                    works_id = String.valueOf(mList.get(position).getId());
                    memberPresenter.getVoteGiftInfo();
                break;
            case R.id.item_member_contact_layout:
                // The popup receives the vote id, the entry id and the display fields of the entry
                // at this position in mList.
                toast_dialog_look(String.valueOf(mList.get(position).getVote_id()), String.valueOf(mList.get(position).getId()),
                        mList.get(position).getWork_imgs(), mList.get(position).getJoin_name(), mList.get(position).getJoin_detail().getPosition(),
                        mList.get(position).getJoin_detail().getCompany(), mList.get(position).getJoin_phone(), mList.get(position).getJoin_detail().getWechat());
                break;
            default:
                break;
        }
    }

    private void toast_dialog_classlify(String works_id, List<VoteGiftModel.DataBean> giftList) {
        customMemberPopupwindow = new CustomMemberPopupwindow(getActivity(), works_id, giftList,memberPresenter);
        // The popup is anchored at the bottom centre of the activity's showMemberLayout view.
        customMemberPopupwindow.showAtLocation((View) getActivity().findViewById(R.id.showMemberLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        customMemberPopupwindow.setOnBtnClickListener(new CustomMemberPopupwindow.OnBtnClickListener() {
            @Override
            public void onBtnClick(View v, String works_id, String gift_id) {
                // An entry id with no gift id sends a plain vote, and both ids send a gift vote;
                // an empty entry id sends nothing.
                if (!TextUtils.isEmpty(works_id) && TextUtils.isEmpty(gift_id)) {
                    Log.i("getVoteLikeInfo", "getVoteLikeInfo");
                    memberPresenter.getVoteLikeInfo(works_id);
                } else if (!TextUtils.isEmpty(works_id) && !TextUtils.isEmpty(gift_id)) {
                    Log.i("getGiftLikeInfo", "getGiftLikeInfo");
                    memberPresenter.getGiftLikeInfo(works_id, gift_id);
                }

            }
        });
    }

    private void toast_dialog_look(String vote_id, String works_id, String img, String name, String position, String company, String mobile, String wechat) {
        customLookPopupwindow = new CustomLookPopupwindow(getActivity(), vote_id, works_id, img, name, position, company, mobile, wechat);
        customLookPopupwindow.showAtLocation((View) getActivity().findViewById(R.id.showMemberLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        customLookPopupwindow.setOnBtnClickListener(new CustomLookPopupwindow.OnBtnClickListener() {
            @Override
            public void onBtnClick(View v, String vote_id, String works_id) {
                Log.i("vote_id =works_id ", "vote_id ==" + vote_id + " works_id = " + works_id);
                // The reply arrives in voteMemberContractSuccess, which closes this popup.
                memberPresenter.getMemberContractInfo(vote_id, works_id);
            }
        });
    }
}
