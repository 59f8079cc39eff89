/*
 * Hosts a tabbed news screen: a ViewPager of 30 pages paired with a MagicIndicator tab strip. In
 * initView, the titles and page fragments are filled into parallel fixed arrays first, then the
 * tab strip is built over a list view of the titles, and last the pager adapter serves the
 * prebuilt fragments by position. The pager is also published through a static field so the static
 * goCategoryFragment can switch tabs from elsewhere, and that field is cleared when this
 * instance's view goes away. The contract callbacks and lazyLoad do nothing here.
 */
package com.raldetec.jrws.fragment.information;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.base.InformationBaseModel;
import com.raldetec.jrws.fragment.CategoryFragment;
import com.raldetec.jrws.fragment.InformationBaseContract;
import com.raldetec.jrws.fragment.toutiao.TouTiaoFragment;
import com.raldetec.jrws.model.AdvertisingModel;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.view.ColorFlipPagerTitleView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class InformationActivityFragment extends BaseOtherFragment implements InformationBaseContract {

    @BindView(R.id.tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Starts at 0; the first onResume raises it to 1, and the pager's click listener jumps to the
     * page it holds.
     */
    private int index = 0;

    /**
     * Parallel with mFragmentArrays: slot i holds the tab title for pager position i, and both
     * arrays must stay the same size because the adapter's count comes from the fragment array.
     */
    private String[] mTabTitles = new String[30];

    private Fragment[] mFragmentArrays = new Fragment[30];

    /**
     * Fixed-size list view over mTabTitles, read by the tab strip adapter; while it is null the
     * strip reports zero tabs.
     */
    private List<String> mDataList;

    /**
     * Page selected when the pager is first set up; left at its default of 0, the first tab opens.
     */
    private int NameId;

    /**
     * Static so goCategoryFragment can switch tabs without an instance. It holds the pager of the
     * instance whose initView ran most recently, until that instance's view is destroyed.
     */
    private static ViewPager viewPager1;


    @Override
    public void informationBaseSuccess(InformationBaseModel informationBaseModel) {
    }

    @Override
    public void informationBaseError(String error) {
    }


    @Override
    public void advertisingSuccess(AdvertisingModel advertisingModel, String descType) {
    }

    @Override
    public void advertisingError(String error) {
    }


    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Builds an InformationFragment, not this class, carrying the category id under the "cate_id"
     * argument key.
     */
    public static InformationFragment newInstance(int id) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("cate_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches the most recently registered pager to position id and does nothing if no view is
     * live; ViewPager clamps ids outside 0..29 to the nearest page. The result is always 0.
     */
    public static int goCategoryFragment(int id) {
        if (viewPager1 != null) {
            viewPager1.setCurrentItem(id);
        }
        return 0;
    }

    @Override
    protected void initView(View view) {

        // Must run before the indicator and adapter are built, since both read the arrays and
        // mDataList it fills.
        initViewPagerData();


        initMagicIndicator();

        //FragmentManager创建
        FragmentManager manager = getChildFragmentManager();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(manager);
        viewPager.setAdapter(adapter);

        // Selects the start page only after setAdapter, so there are pages to select.
        viewPager.setCurrentItem(NameId);


        viewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Jumps to the page numbered by index, which is 0 before the first resume and 1
                // afterwards.
                viewPager.setCurrentItem(index);
            }

        });

        // Published last, after the adapter is attached, so goCategoryFragment gets a pager that
        // already has its pages.
        viewPager1 = viewPager;
    }

    private void initViewPagerData() {
        //新闻
        mTabTitles[0] = "网事热点";
        mTabTitles[1] = "社会";
        mTabTitles[2] = "党建";
        mTabTitles[3] = "小视频";
        mTabTitles[4] = "探索";
        mTabTitles[5] = "视野";
        mTabTitles[6] = "财经";
        mTabTitles[7] = "体育";
        mTabTitles[8] = "娱乐";
        mTabTitles[9] = "博弈";
        mTabTitles[10] = "教育";
        mTabTitles[11] = "企业风采";
        mTabTitles[12] = "NBA";
        mTabTitles[13] = "出行";
        mTabTitles[14] = "星座";
        mTabTitles[15] = "女性";
        mTabTitles[16] = "健康";
        mTabTitles[17] = "育儿";
        mTabTitles[18] = "严选";
        mTabTitles[19] = "问答";
        mTabTitles[20] = "图片";
        mTabTitles[21] = "汽车";
        mTabTitles[22] = "房产";
        mTabTitles[23] = "国风";
        mTabTitles[24] = "新时代";
        mTabTitles[25] = "手机";
        mTabTitles[26] = "时尚";
        mTabTitles[27] = "三农";
        mTabTitles[28] = "故事";
        mTabTitles[29] = "历史";

        // Positions 0 and 3 use other fragment types; the rest are InformationFragment with a
        // category id. The id does not always equal the position: position 1 gets id 2, position 2
        // gets 3, position 3 has none, and from position 4 on the id matches the position.
        mFragmentArrays[0] = TouTiaoFragment.newInstance(1);
        mFragmentArrays[1] = InformationFragment.newInstance(2);
        mFragmentArrays[2] = InformationFragment.newInstance(3);
        mFragmentArrays[3] = CategoryFragment.newInstance();
        mFragmentArrays[4] = InformationFragment.newInstance(4);
        mFragmentArrays[5] = InformationFragment.newInstance(5);
        mFragmentArrays[6] = InformationFragment.newInstance(6);
        mFragmentArrays[7] = InformationFragment.newInstance(7);
        mFragmentArrays[8] = InformationFragment.newInstance(8);
        mFragmentArrays[9] = InformationFragment.newInstance(9);
        mFragmentArrays[10] = InformationFragment.newInstance(10);
        mFragmentArrays[11] = InformationFragment.newInstance(11);
        mFragmentArrays[12] = InformationFragment.newInstance(12);
        mFragmentArrays[13] = InformationFragment.newInstance(13);
        mFragmentArrays[14] = InformationFragment.newInstance(14);
        mFragmentArrays[15] = InformationFragment.newInstance(15);
        mFragmentArrays[16] = InformationFragment.newInstance(16);
        mFragmentArrays[17] = InformationFragment.newInstance(17);
        mFragmentArrays[18] = InformationFragment.newInstance(18);
        mFragmentArrays[19] = InformationFragment.newInstance(19);
        mFragmentArrays[20] = InformationFragment.newInstance(20);
        mFragmentArrays[21] = InformationFragment.newInstance(21);
        mFragmentArrays[22] = InformationFragment.newInstance(22);
        mFragmentArrays[23] = InformationFragment.newInstance(23);
        mFragmentArrays[24] = InformationFragment.newInstance(24);
        mFragmentArrays[25] = InformationFragment.newInstance(25);
        mFragmentArrays[26] = InformationFragment.newInstance(26);
        mFragmentArrays[27] = InformationFragment.newInstance(27);
        mFragmentArrays[28] = InformationFragment.newInstance(28);
        mFragmentArrays[29] = InformationFragment.newInstance(29);

        // A view, not a copy, so later writes to mTabTitles show in mDataList.
        mDataList = Arrays.asList(mTabTitles);
    }

    private void initMagicIndicator() {
        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.65 keeps the selected tab about two thirds across the strip when it
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Built per position; the click handler captures that position to move the pager,
                // and the binding below keeps the strip in step.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#8a8a8a"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3C7EFE"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 10dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start edge with a decelerating end edge stretches the underline
                // as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3C7EFE"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip so the underline follows
        // swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    @Override
    protected void initAction() {

    }

    /**
     * FragmentPagerAdapter calls getItem only for positions with no fragment already in the child
     * manager, so reused pages come from the manager rather than the array.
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
            // 30 pages, taken from the array size.
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume changes index, from 0 to 1; later resumes leave it as it is.
        if (index == 0) {
            index++;
            return;
        }
    }


    @Override
    public void onDestroyView() {
        // Clears the static reference only if it still points at this instance's pager, so a newer
        // instance's registration survives, while the destroyed view is no longer held.
        if (viewPager1 == viewPager) {
            viewPager1 = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass has finished its own teardown.
        EventBusUtils.unregister(this);
    }

}
