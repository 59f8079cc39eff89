/*
 * Shows one race or event: a header image loaded from the passed picture address, a two-tab area
 * and a share action. One tab lists participants and the other shows an introduction. initView
 * reads the event fields from the intent extras, picks tab titles by type, starts a background
 * download of the picture for sharing, and shows the first tab. setFragment creates each tab's
 * fragment on first use, handing it the event data as arguments, and afterwards only hides and
 * shows the existing instances. Type "5" makes the first tab a member list instead of a player
 * list.
 */
package com.raldetec.jrws.activity.race;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.race.EnhanceTabLayout;
import com.raldetec.jrws.fragment.race.RaceIntroductionFragment;
import com.raldetec.jrws.fragment.race.RaceMemberFragment;
import com.raldetec.jrws.fragment.race.RacePlayerFragment;
import com.raldetec.jrws.utils.ShareDialog;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.SimpleUtils;
import com.raldetec.jrws.utils.StatusBarUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * 赛事详情
 */

public class RaceDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhanceTabLayout;

    /**
     * Tab titles. initViewPagerData overwrites both entries by type before the tabs are added, so
     * these initial values matter only until then.
     */
    private String[] sTitle = new String[]{"参赛选手", "活动简介"};
    private List<String> mDataList;

    private RaceMemberFragment raceMemberFragment;//参加成员
    private RacePlayerFragment racePlayerFragment;//参赛选手
    private RaceIntroductionFragment raceIntroductionFragment;//活动简介
    private Fragment[] mFragmentArrays = new Fragment[2];//fragments数组

    private int currentFragment = 0;

    @BindView(R.id.race_details_iv)
    ImageView raceDetailsIv;

    private int vote_id ;
    private String type,join_count,visit_count,vote_count,vote_url,vote_content,vote_status,invite_code;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_share) ImageView ivShare;

    /**
     * Filled by the background download in returnBitMapRaceDetails and read by the share action.
     * It stays null until the download finishes, or for good if the download fails.
     */
    private  Bitmap bitmapRaceDetails;
    private String url;
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_race_details;
    }

    @Override
    protected void initView() {
        tvTitle.setText("赛事详情");
        // All event data comes from the extras. vote_status and the three counts are later
        // forwarded to the first-tab fragment, and vote_content serves as both the share title and
        // the share text.
        if (getIntent()!=null){
            vote_id = getIntent().getExtras().getInt("vote_id");
            type = getIntent().getExtras().getString("type");
            join_count = getIntent().getExtras().getString("join_count");
            visit_count = getIntent().getExtras().getString("visit_count");
            vote_count = getIntent().getExtras().getString("vote_count");
            vote_url = getIntent().getExtras().getString("vote_url");
            vote_content = getIntent().getExtras().getString("vote_content");
            vote_status = getIntent().getExtras().getString("vote_status");
            Log.i("vote_content ",vote_content);
        }
        // The picture is downloaded separately from Glide so that a Bitmap is on hand for the
        // share thumbnail; the method's return value is not used here.
        if (!TextUtils.isEmpty(vote_url)){
            returnBitMapRaceDetails(vote_url);
        }
        Glide.with(this).load(vote_url).into(raceDetailsIv);
        invite_code = (String) SharedPreferencesUtils.get(RaceDetailsActivity.this,"invite_code","");

        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        // The titles must be settled before the tabs are added further down.
        initViewPagerData();
        llBack.setOnClickListener(this);

        // The first tab's fragment is shown directly rather than waiting for a tab selection.
        setFragment(0);

        // Each tab selection maps its position, 0 or 1, straight to setFragment.
        enhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setFragment(tab.getPosition());
                Log.e("log", "onTabSelected");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < sTitle.length; i++) {
            enhanceTabLayout.addTab(sTitle[i]);
        }

        ivShare.setOnClickListener(this);
    }

    /***
     * 初始化viewPager数据
     */
    private void initViewPagerData() {
        // Only the literal type "5" gets the member label; any other value, including null, keeps
        // the player label.
        if ("5".equals(type)){
            sTitle[0]="参加成员";
            sTitle[1]="活动简介";
        }else{
            sTitle[0]="参赛选手";
            sTitle[1]="活动简介";
        }
        // Arrays.asList wraps sTitle itself, so mDataList reflects any later change to the array.
        mDataList = Arrays.asList(sTitle);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    /**
     * Each call first hides every fragment created so far, then adds or shows the one for index,
     * all in a single transaction, so at most one tab's content is visible. An index other than 0
     * or 1 only hides everything.
     */
    public void setFragment(int index) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        //隐藏所有的fragment
        hideFragments(mTransaction);

        switch (index) {
            case 0:
                // The type check is repeated here so the first tab gets the fragment that matches
                // its title. Both branches pass the same event fields.
                if ("5".equals(type)){
                    if (raceMemberFragment == null) {//参加成员
                        raceMemberFragment = new RaceMemberFragment();
                        //赛事id
                        Bundle bundles = new Bundle();
                        bundles.putInt("vote_id",vote_id);
                        bundles.putString("join_count",join_count);
                        bundles.putString("visit_count",visit_count);
                        bundles.putString("vote_count",vote_count);
                        bundles.putString("vote_status",vote_status);
                        raceMemberFragment.setArguments(bundles);
                        // The fragment is created once and kept in its field, so later calls take
                        // the show branch instead of adding again. The tag names the instance
                        // inside the fragment manager.
                        mTransaction.add(R.id.fragment_content, raceMemberFragment, "raceMemberFragment");
                    } else {
                        mTransaction.show(raceMemberFragment);
                    }
                }else{
                    if (racePlayerFragment == null) {//参赛选手
                        racePlayerFragment = new RacePlayerFragment();
                        //赛事id
                        Bundle bundle = new Bundle();
                        bundle.putInt("vote_id",vote_id);
                        bundle.putString("join_count",join_count);
                        bundle.putString("visit_count",visit_count);
                        bundle.putString("vote_count",vote_count);
                        bundle.putString("vote_status",vote_status);
                        racePlayerFragment.setArguments(bundle);
                        mTransaction.add(R.id.fragment_content, racePlayerFragment, "racePlayerFragment");
                    } else {
                        mTransaction.show(racePlayerFragment);
                    }
                }
                break;
            case 1://活动简介
                if (raceIntroductionFragment == null) {
                    raceIntroductionFragment = new RaceIntroductionFragment();
                    Bundle bundle = new Bundle();
                    // The introduction tab receives only the event id.
                    bundle.putInt("vote_id",vote_id);
                    raceIntroductionFragment.setArguments(bundle);
                    mTransaction.add(R.id.fragment_content, raceIntroductionFragment, "raceIntroductionFragment");
                } else {
                    mTransaction.show(raceIntroductionFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of that change not being kept in the saved state.
        mTransaction.commitAllowingStateLoss();
        currentFragment = index;
    }

    /**
     * 隐藏全部fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (raceMemberFragment != null) {//参加成员
            transaction.hide(raceMemberFragment);
        }
        if (racePlayerFragment != null) {//参赛选手
            transaction.hide(racePlayerFragment);
        }
        if (raceIntroductionFragment != null) {//活动简介
            transaction.hide(raceIntroductionFragment);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.iv_share://分享
                // The share link joins the event id with the invite code read from preferences at
                // start-up.
                url="https://share.example/matchDetail/"+vote_id+ "&code="+invite_code;
                // The thumbnail is made once the picture has been downloaded; until then there is none.
                Bitmap bitmapRaceDetails1 = bitmapRaceDetails == null ? null : createBitmapThumbnailRaceDetails(bitmapRaceDetails);
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.ShareDialog(RaceDetailsActivity.this,url,vote_content,vote_content,bitmapRaceDetails1,"");
                shareDialog.show();
                break;

        }
    }


    //通过URL变成Bitmap获取RaceDetailsBitMap对象
    public Bitmap returnBitMapRaceDetails(final String url){
        // Network access runs on a new thread, so the method returns at once with whatever
        // bitmapRaceDetails already holds, normally null on the first call. The thread sets the
        // field when the download completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmapRaceDetails = SimpleUtils.downloadBitmap(url);
                } catch (IOException e) {
                    // A failed download only prints the trace and leaves the field as it was, so
                    // sharing goes ahead without a thumbnail.
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmapRaceDetails;
    }

    /**
     * 生成80x80的缩略图
     */
    public  Bitmap createBitmapThumbnailRaceDetails(Bitmap bitmap) {
        // Each axis is scaled on its own to reach exactly 80x80, so the aspect ratio is not kept.
        // For example, a 400x200 picture gets factors 0.2 and 0.4, and both sides become 80.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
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
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                true);
        return newBitMap;
    }


}
