/*
 * Shows a 30-tab news screen: a ViewPager of pre-built fragments under a MagicIndicator title
 * strip, with a header that names the current tab. initView reads the starting tab index from the
 * intent, fills the parallel title and fragment arrays, builds the strip from the title list, then
 * attaches the pager adapter and jumps to the starting tab. Later page changes, whether from a
 * swipe or from tapping a strip title, come back through onPageSelected to rewrite the header.
 * Leaving through the back row or the hardware back key posts the same "finish" event on the
 * EventBus before closing.
 */
package com.raldetec.jrws.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.fragment.CategoryFragment;
import com.raldetec.jrws.fragment.information.InformationFragment;
import com.raldetec.jrws.model.InformationHomeTitle;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.presenter.InformationHomeTitleContract;
import com.raldetec.jrws.presenter.InformationHomeTitlePresenter;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.view.ColorFlipPagerTitleView;

import java.util.ArrayList;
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

//资讯
public class InformationActivity extends BaseActivity<InformationHomeTitlePresenter> implements InformationHomeTitleContract.View, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Scrollable title strip; bound to viewPager in initMagicIndicator so swipes and taps keep
     * both in step.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * Header text, set from the intent at start and again on every page selection.
     */
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    /**
     * List over mTabTitles, built at the end of initViewPagerData; the strip adapter reads its
     * size and entries.
     */
    private List<String> mDataList;
    /**
     * Used both as the pager's starting position and to pick the header text, so it is expected to
     * lie in 0–29 to match the arrays.
     */
    private int NameId;//标签ID
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_information;
    }


    @Override
    protected InformationHomeTitlePresenter initPresenter() {
        return new InformationHomeTitlePresenter();
    }

    /**
     * Order matters: initIntent needs the bound title view, initViewPagerData must fill mDataList
     * before initMagicIndicator so the strip sees 30 entries, and the adapter is set before
     * setCurrentItem so the jump has pages to land on. Because this page listener is added after
     * setCurrentItem, the initial jump never reaches onPageSelected, so initIntent has to set the
     * header itself.
     */
    @Override
    protected void initView() {
        initIntent();
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        initViewPagerData();
        initMagicIndicator();
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps the position to the adapter range, so NameId 35 would open tab 29 while
        // initIntent leaves the header at its layout text.
        viewPager.setCurrentItem(NameId);
        back.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setInformationHomeTitle(InformationHomeTitle model) {

    }

    /**
     * Only the back row is handled; it posts an event whose fifth field is "finish" and whose
     * other four are empty, then finishes, exactly as onKeyDown does, so both exits notify
     * subscribers the same way.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_back://返回
                EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "", "", "", "finish"));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Fires for swipes and for strip taps (which call setCurrentItem), keeping the header matched
     * to the visible page.
     */
    @Override
    public void onPageSelected(int i) {
        checkingViewPager(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the pre-built entries of mFragmentArrays and mTabTitles, so it only works after
     * initViewPagerData has filled them. FragmentPagerAdapter calls getItem only for positions the
     * FragmentManager does not already hold, then keeps each created fragment there instead of
     * destroying it.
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
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

    /**
     * Bundle.getInt yields 0 when the key is absent, which opens the first tab, 网事热点; the launch
     * intent must carry an extras bundle because getExtras() is dereferenced directly. The header
     * strings repeat mTabTitles by index, so changing a tab means the same change here, in
     * checkingViewPager and in initViewPagerData.
     */
    private void initIntent() {
        NameId = getIntent().getExtras().getInt("NameId");
        if (NameId == 0) {
            title.setText("网事热点");
        }
        if (NameId == 1) {
            title.setText("社会");
        }
        if (NameId == 2) {
            title.setText("同城");
        }
        if (NameId == 3) {
            title.setText("小视频");
        }
        if (NameId == 4) {
            title.setText("探索");
        }
        if (NameId == 5) {
            title.setText("视野");
        }
        if (NameId == 6) {
            title.setText("财经");
        }
        if (NameId == 7) {
            title.setText("体育");
        }
        if (NameId == 8) {
            title.setText("娱乐");
        }
        if (NameId == 9) {
            title.setText("博弈");
        }
        if (NameId == 10) {
            title.setText("教育");
        }
        if (NameId == 11) {
            title.setText("企业风采");
        }
        if (NameId == 12) {
            title.setText("NBA");
        }
        if (NameId == 13) {
            title.setText("出行");
        }
        if (NameId == 14) {
            title.setText("星座");
        }
        if (NameId == 15) {
            title.setText("女性");
        }
        if (NameId == 16) {
            title.setText("健康");
        }
        if (NameId == 17) {
            title.setText("育儿");
        }
        if (NameId == 18) {
            title.setText("严选");
        }
        if (NameId == 19) {
            title.setText("问答");
        }
        if (NameId == 20) {
            title.setText("图片");
        }
        if (NameId == 21) {
            title.setText("汽车");
        }
        if (NameId == 22) {
            title.setText("房产");
        }
        if (NameId == 23) {
            title.setText("国风");
        }
        if (NameId == 24) {
            title.setText("新时代");
        }
        if (NameId == 25) {
            title.setText("手机");
        }
        if (NameId == 26) {
            title.setText("时尚");
        }
        if (NameId == 27) {
            title.setText("三农");
        }
        if (NameId == 28) {
            title.setText("故事");
        }
        if (NameId == 29) {
            title.setText("历史");
        }
    }

    //新闻分类标签名称
    private String[] mTabTitles = new String[30];

    //新闻分类标签内容
    private Fragment[] mFragmentArrays = new Fragment[30];

    /**
     * Titles and fragments are parallel arrays indexed by tab position, and both must keep length
     * 30 to match the header mappings. The fragment argument is not always the position: tabs 0–2
     * pass position+1, tab 3 (小视频) gets a CategoryFragment, and tabs 4–29 pass the position
     * itself, so the values 1–29 each appear once. For example tab 2 (同城) gets newInstance(3)
     * while tab 4 (探索) gets newInstance(4).
     */
    private void initViewPagerData() {
        mTabTitles[0] = "网事热点";
        mTabTitles[1] = "社会";
        mTabTitles[2] = "同城";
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
        mFragmentArrays[0] = InformationFragment.newInstance(1);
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
        // Arrays.asList wraps the array without copying, so the strip shows the same strings that
        // getPageTitle returns.
        mDataList = Arrays.asList(mTabTitles);
    }

    /**
     * Maps a pager position to the header text; a position outside 0–29 leaves the header
     * unchanged. The entries must stay in the same order as mTabTitles.
     */
    private void checkingViewPager(int nameId) {
        if (nameId == 0) {
            title.setText("网事热点");
        }
        if (nameId == 1) {
            title.setText("社会");
        }
        if (nameId == 2) {
            title.setText("同城");
        }
        if (nameId == 3) {
            title.setText("小视频");
        }
        if (nameId == 4) {
            title.setText("探索");
        }
        if (nameId == 5) {
            title.setText("视野");
        }
        if (nameId == 6) {
            title.setText("财经");
        }
        if (nameId == 7) {
            title.setText("体育");
        }
        if (nameId == 8) {
            title.setText("娱乐");
        }
        if (nameId == 9) {
            title.setText("博弈");
        }
        if (nameId == 10) {
            title.setText("教育");
        }
        if (nameId == 11) {
            title.setText("企业风采");
        }
        if (nameId == 12) {
            title.setText("NBA");
        }
        if (nameId == 13) {
            title.setText("出行");
        }
        if (nameId == 14) {
            title.setText("星座");
        }
        if (nameId == 15) {
            title.setText("女性");
        }
        if (nameId == 16) {
            title.setText("健康");
        }
        if (nameId == 17) {
            title.setText("育儿");
        }
        if (nameId == 18) {
            title.setText("严选");
        }
        if (nameId == 19) {
            title.setText("问答");
        }
        if (nameId == 20) {
            title.setText("图片");
        }
        if (nameId == 21) {
            title.setText("汽车");
        }
        if (nameId == 22) {
            title.setText("房产");
        }
        if (nameId == 23) {
            title.setText("国风");
        }
        if (nameId == 24) {
            title.setText("新时代");
        }
        if (nameId == 25) {
            title.setText("手机");
        }
        if (nameId == 26) {
            title.setText("时尚");
        }
        if (nameId == 27) {
            title.setText("三农");
        }
        if (nameId == 28) {
            title.setText("故事");
        }
        if (nameId == 29) {
            title.setText("历史");
        }
    }

    /**
     * Builds the strip from mDataList, so it must run after initViewPagerData. The adapter makes
     * one title view per entry plus a single line indicator, and ViewPagerHelper.bind forwards the
     * pager's scroll and selection events so the highlight and line follow swipes.
     */
    private void initMagicIndicator() {
        magic_indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Fraction of the strip's width used as the pivot when it scrolls to bring the selected
        // title into view.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 tabs while mDataList has not been built yet.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(15);
                // Unselected titles are gray (#8a8a8a) and the selected one is the same blue
                // (#3C7EFE) as the indicator line.
                simplePagerTitleView.setNormalColor(Color.parseColor("#8a8a8a"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3C7EFE"));
                // index is captured per title, so a tap jumps the pager to that tab, which then
                // runs onPageSelected and updates the header.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title's width,
                // giving a 10 dp by 6 dp bar; dip2px converts dp to pixels, e.g. 10 dp is 30 px at
                // density 3. The 3 dp radius is half the height, so the ends are fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate interpolators for the line's start and end edges move them at different
                // speeds, so the line stretches and then shrinks while sliding between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3C7EFE"));
                return indicator;
            }

        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Returns true to consume the back key so default back handling does not also run, after
     * posting the same "finish" event as the back row.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "", "", "", "finish"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
