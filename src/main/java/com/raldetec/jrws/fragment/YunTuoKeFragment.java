/*
 * Builds a tile screen: a titled header, an auto-playing banner of three local images, six rows
 * that each open a different activity, and a draggable floating view that opens
 * PlantingTreesWebViewActivity with the saved invite code. initView wires everything once the
 * views are bound, and onClick routes row taps by view id. Every row tap goes through
 * isNormalClick, which relies on one static timestamp. Because of that, quick repeated taps on any
 * row, in any instance of the fragment, are dropped.
 */
package com.raldetec.jrws.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.BaiDuMapActivity;
import com.raldetec.jrws.activity.CityWideActivity;
import com.raldetec.jrws.activity.ClassificationCollectionActivity;
import com.raldetec.jrws.activity.CollectionManagementActivity;
import com.raldetec.jrws.activity.MessageSendActivity;
import com.raldetec.jrws.activity.PlantingTreesWebViewActivity;
import com.raldetec.jrws.activity.RangeCollectionActivity;
import com.raldetec.jrws.adapter.GlideImageLoader;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.view.FloatDragView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class YunTuoKeFragment extends BaseOtherFragment implements View.OnClickListener {
    @BindView(R.id.home_banner)
    Banner banner;
    /**
     * Holds drawable resource ids, not strings; initView appends to it and the banner gets
     * whatever the list holds at that time.
     */
    private List<Integer> mStringList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lin_quan_tu)
    LinearLayout lin_quan_tu;
    @BindView(R.id.lin_fen_lei)
    LinearLayout lin_fen_lei;
    @BindView(R.id.lin_guan_li)
    LinearLayout lin_guan_li;
    @BindView(R.id.lin_fan_wei)
    LinearLayout lin_fan_wei;
    @BindView(R.id.lin_tong_cheng)
    LinearLayout lin_tong_cheng;
    @BindView(R.id.lin_qun_fa)
    LinearLayout lin_qun_fa;
    @BindView(R.id.rl_yun_tuo_ke)
    RelativeLayout rl_yun_tuo_ke;

    /**
     * Static, so it is shared by all instances and all rows; it starts at 0, which lets the first
     * tap pass.
     */
    private static long lastTime; // 上次点击时间

    @Override
    protected int getResourceId() {
        return R.layout.fragment_yun_tuo_ke;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        tv_title.setText("云拓客");
        // These three drawables, in this order, become the banner slides.
        mStringList.add(R.drawable.yun_tuo_ke_banner_1);
        mStringList.add(R.drawable.yun_tuo_ke_banner_2);
        mStringList.add(R.drawable.yun_tuo_ke_banner_3);
        initBanner(mStringList);
        lin_quan_tu.setOnClickListener(this);
        lin_fen_lei.setOnClickListener(this);
        lin_guan_li.setOnClickListener(this);
        lin_fan_wei.setOnClickListener(this);
        lin_tong_cheng.setOnClickListener(this);
        lin_qun_fa.setOnClickListener(this);

        /*点击执行开启种树任务*/
        FloatDragView.addFloatDragView(getActivity(), rl_yun_tuo_ke, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to an empty invite code when none was saved, and passes it in the
                // extras under the key invite_code.
                String inviteCode = (String) SharedPreferencesUtils.get(getContext(), "invite_code", "");
                Intent zhong_shu = new Intent(getContext(), PlantingTreesWebViewActivity.class);
                //用Bundle存放数据
                Bundle bundle = new Bundle();
                bundle.putString("invite_code", inviteCode);
                zhong_shu.putExtras(bundle);
                startActivity(zhong_shu);
            }
        });
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // All six rows use the same 500 ms window: a tap is ignored unless more than 500 ms have
        // passed since the previous tap on any row.
        switch (v.getId()) {
            case R.id.lin_quan_tu:// 全图
                if (isNormalClick(500)) {
                    intent = new Intent(getContext(), BaiDuMapActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_fen_lei:// 分类
                if (isNormalClick(500)) {
                    intent = new Intent(getContext(), ClassificationCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_guan_li:// 管理
                if (isNormalClick(500)) {
                    intent = new Intent(getContext(), CollectionManagementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_fan_wei:// 范围
                if (isNormalClick(500)) {
                    intent = new Intent(getContext(), RangeCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_tong_cheng:// 同城
                if (isNormalClick(500)) {
                    intent = new Intent(getContext(), CityWideActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_qun_fa:// 群发
                if (isNormalClick(500)) {
                    Intent MessageSendIntent = new Intent(getContext(), MessageSendActivity.class);
                    startActivity(MessageSendIntent);
                }
        }
    }

    /**
     * 轮播图
     *
     * @param images 轮播图片资源
     */
    private void initBanner(List<Integer> images) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置Banner图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }
    /*短时间内是否是连续点击*/
    public static boolean isNormalClick(long MIN_CLICK_DELAY_TIME) {
        boolean flag = false;
        // Uses wall-clock time, so a change of the system clock shifts the window.
        long curClickTime = System.currentTimeMillis();
        // The gap must be strictly greater, so a tap exactly 500 ms after the last one is
        // rejected.
        if ((curClickTime - lastTime) > MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // lastTime is updated even for rejected taps, so a burst keeps being blocked: taps at
        // 1000, 1300, 1700 and 2300 ms give pass, reject (gap 300), reject (gap 400), pass (gap
        // 600).
        lastTime = curClickTime;
        return flag;
    }
}
