/*
 * Shows three list fragments in a ViewPager under a MagicIndicator title strip. initView fills the
 * title and fragment arrays first, because both the strip adapter and the pager adapter read them.
 * ViewPagerHelper then makes the strip follow the pager's scrolling, and tapping a title moves the
 * pager to that tab. The title bar's release button opens a chooser; the chosen screen is started
 * for a result. On return, onActivityResult refreshes every attached list fragment that has a
 * view.
 */
package com.raldetec.jrws.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.fragment.advertisinglist.AdvertisingListFragment;
import com.raldetec.jrws.fragment.articlelist.ArticleListFragment;
import com.raldetec.jrws.fragment.videolist.VideoListFragment;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * Three tabs (articles, videos, ads) in a ViewPager, with a MagicIndicator title strip kept in
 * step with the pager. The title bar's 发布 lists the publishing screens.
 */
public class ReleaseListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.tv_release)
    TextView release;
    /**
     * The three arrays are index-aligned: position i is the tab title, the fragment and the strip
     * entry for the same tab, so all three must change together.
     */
    private String[] mTabTitles = new String[3];
    private Fragment[] mFragmentArrays = new Fragment[3];
    /**
     * This is a fixed-size list view over mTabTitles made by Arrays.asList, so it reflects later
     * writes to the array but cannot grow. It stays null until initViewPagerData runs.
     */
    private List<String> mDataList;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_release_list;
    }

    @Override
    protected void initView() {
        title.setText("发布列表");

        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        // The data must exist before initMagicIndicator, because the navigator asks getCount when
        // it is attached. A null mDataList at that point yields zero titles.
        initViewPagerData();
        initMagicIndicator();
        PagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 is at least pages minus one (2), so all three fragments stay alive while
        // tabs change. They therefore still have views when onActivityResult asks them to refresh.
        viewPager.setOffscreenPageLimit(3);
        back.setOnClickListener(this);
        release.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    private void initViewPagerData() {
        mTabTitles[0] = "文章发布";
        mTabTitles[1] = "视频发布";
        mTabTitles[2] = "广告发布";
        mFragmentArrays[0] = ArticleListFragment.newInstance(1);
        mFragmentArrays[1] = VideoListFragment.newInstance(2);
        mFragmentArrays[2] = AdvertisingListFragment.newInstance(3);
        // The titles go to the strip adapter through this list and to the pager adapter through
        // mTabTitles itself.
        mDataList = Arrays.asList(mTabTitles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_release:
                showReleaseDialog();
                break;
        }
    }

    /**
     * 发布: 文章 opens the app's H5 article-release page with the user's token; 视频, 广告 and 图片
     * open their screens.
     */
    private void showReleaseDialog() {
        new AlertDialog.Builder(this).setItems(new String[]{"文章", "视频", "广告", "图片"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(ReleaseListActivity.this, ArticleReleaseActivity.class);
                        // The stored token is read with an empty-string default, so with no saved
                        // token the url ends in "token=" with nothing after it.
                        intent.putExtra("url", "https://h5.newsapp.example/articleRelease?token=" + SharedPreferencesUtils.get(ReleaseListActivity.this, "token", ""));
                        break;
                    case 1:
                        intent = new Intent(ReleaseListActivity.this, VideoReleaseActivity.class);
                        break;
                    case 2:
                        intent = new Intent(ReleaseListActivity.this, AdvertisementReleaseActivity.class);
                        break;
                    default:
                        intent = new Intent(ReleaseListActivity.this, PublishActivity.class);
                        break;
                }
                // The request code is the dialog index (0 to 3). onActivityResult ignores both it
                // and the result code, so any return from these screens triggers a refresh.
                startActivityForResult(intent, which);
            }
        }).show();
    }

    /**
     * Back from a publishing screen (none sets a result): every tab loads its first page again, so
     * a video or ad just published heads its tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FragmentPagerAdapter adds the pager's fragments to this same manager, so this loop
        // reaches the tab fragments. Each BaseOtherFragment's view must contain a RefreshLayout
        // with id refreshLayout for the cast and the call to work.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseOtherFragment && fragment.getView() != null) {
                ((RefreshLayout) fragment.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            }
        }
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards the moment before initViewPagerData has set the list; the strip then has
                // no titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip title is wrapped in a badge container, which the navigator takes as the
                // title view. The clip view draws its text black, and white where the indicator
                // passes beneath it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(50);
                clipPagerTitleView.setTextColor(Color.parseColor("#000000"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title, so each title moves the pager to
                        // its own tab.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill is the title height minus a gap of lineHeight above and below. For
                // example, with a 45px title and 2dp = 6px, the height is 45 - 12 = 33, the radius
                // is 16.5 and the Y offset is 6. That leaves 6px clear at the top and at the
                // bottom.
                float titleHeight = context.getResources().getDimension(R.dimen.qb_px_45);
                float lineHeight = UIUtil.dip2px(context, 2);
                float roundHeight = titleHeight - lineHeight * 2;

                indicator.setLineHeight(roundHeight);
                indicator.setRoundRadius(roundHeight / 2);
                indicator.setYOffset(lineHeight);
                indicator.setColors(Color.parseColor("#3C7EFE"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // Forwards the pager's scroll and page-selection events to the strip, so swiping the pager
        // moves the highlight.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * getItem hands back the fragments built in initViewPagerData. FragmentPagerAdapter calls it
     * only when the manager holds no fragment yet for that position.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            // Always 3, matching the fixed arrays and the strip's title count.
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }
}
