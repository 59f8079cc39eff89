/*
 * Fills a StarGroupViewKotlin with one StarChildView per HomePlanetBean and starts its animation,
 * pausing it in onPause and restarting it in onResume. initView builds and starts the star group,
 * then opens InformationActivity with NameId 0 right away. starGroupPaused links the two lifecycle
 * callbacks so start runs again only after a pause. isNormalClick is a static helper that rejects
 * taps arriving too fast, with one timestamp shared by all callers, and init builds a list of
 * named Model entries in modelList.
 */
package com.raldetec.jrws.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.InformationActivity;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.model.HomePlanetBean;
import com.raldetec.jrws.model.Model;
import com.raldetec.jrws.view.StarChildView;
import com.raldetec.jrws.view.StarGroupViewKotlin;

import java.util.ArrayList;

public class HomeFragment extends BaseOtherFragment {

    @BindView(R.id.starGroupView)
    StarGroupViewKotlin starGroupViewKotlin;
    @BindView(R.id.clBackground)
    RelativeLayout constraintLayout;
    private ArrayList<Model> modelList;
    private boolean starGroupPaused = false;


    @Override
    protected int getResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // The star group is filled and started before InformationActivity is launched.
        initData();
        Intent intent = new Intent(getContext(), InformationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("NameId", 0);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    private void initData() {

        // Five entries, each with a label, two drawable resources, a number and two flags passed
        // to HomePlanetBean.
        ArrayList<HomePlanetBean> result = new ArrayList<>();
        HomePlanetBean information = new HomePlanetBean(
                "资讯",
                R.mipmap.information_2,
                R.mipmap.information_2,
                500,
                true,
                true
        );
        HomePlanetBean social = new HomePlanetBean(
                "社交",
                R.mipmap.social2,
                R.mipmap.social2,
                1000,
                true,
                true
        );
        HomePlanetBean video = new HomePlanetBean(
                "视频",
                R.mipmap.video3,
                R.mipmap.video3,
                2000,
                true,
                true
        );
        HomePlanetBean travel = new HomePlanetBean(
                "出行",
                R.mipmap.travel5,
                R.mipmap.travel5,
                3000,
                true,
                true
        );
        HomePlanetBean internet_of_things = new HomePlanetBean(
                "物联网",
                R.mipmap.internet_of_things4,
                R.mipmap.internet_of_things4,
                4000,
                true,
                true
        );
        // Children are added in list order, so internet_of_things goes in before travel, unlike
        // their declaration order.
        result.add(information);
        result.add(social);
        result.add(video);
        result.add(internet_of_things);
        result.add(travel);
        // Each child is sized to its content; requestLayout then lets the group place them before
        // start begins the motion.
        for (int i = 0; i < result.size(); i++) {
            StarChildView start = new StarChildView(result.get(i),getContext());
            starGroupViewKotlin.addView(start, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        starGroupViewKotlin.requestLayout();
        starGroupViewKotlin.start();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 时间可以判断是否是正常点击
     */
    private static long lastTime = 0;


    /**
     * Returns true only when more than timeInterval ms have passed since the previous call, and
     * records the current time either way. With an interval of 500, calls at 1000 and 1400 give
     * false for the second, and a third at 1800 is also false because the clock restarted at 1400.
     * lastTime is static, so every caller and instance shares it; the first call is true as soon
     * as the clock reads past timeInterval.
     */
    public static boolean isNormalClick(long timeInterval) {
        boolean isNormalClick = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > timeInterval) {
            isNormalClick = true;
        }
        lastTime = currentTime;
        return isNormalClick;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    /**
     * Builds a new modelList holding 30 named Model entries in the order added.
     */
    private void init() {
        modelList = new ArrayList<>();
        Model model = new Model();
        model.setName("网事热点");
        modelList.add(model);
        Model model1 = new Model();
        model1.setName("社会");
        modelList.add(model1);
        Model model2 = new Model();
        model2.setName("同城");
        modelList.add(model2);
        Model model3 = new Model();
        model3.setName("小视频");
        modelList.add(model3);
        Model modef = new Model();
        modef.setName("探索");
        modelList.add(modef);
        Model model4 = new Model();
        model4.setName("视野");
        modelList.add(model4);
        Model model5 = new Model();
        model5.setName("致富");
        modelList.add(model5);
        Model model6 = new Model();
        model6.setName("体育");
        modelList.add(model6);
        Model model7 = new Model();
        model7.setName("娱乐");
        modelList.add(model7);
        Model model8 = new Model();
        model8.setName("博弈");
        modelList.add(model8);

        Model model9 = new Model();
        model9.setName("教育");
        modelList.add(model9);
        Model model10 = new Model();
        model10.setName("科技");
        modelList.add(model10);
        Model model11 = new Model();
        model11.setName("NBA");
        modelList.add(model11);
        Model model12 = new Model();
        model12.setName("出行");
        modelList.add(model12);
        Model model13 = new Model();
        model13.setName("星座");
        modelList.add(model13);
        Model model14 = new Model();
        model14.setName("女性");
        modelList.add(model14);
        Model model15 = new Model();
        model15.setName("健康");
        modelList.add(model15);
        Model model16 = new Model();
        model16.setName("育儿");
        modelList.add(model16);

        Model model17 = new Model();
        model17.setName("严选");
        modelList.add(model17);
        Model model18 = new Model();
        model18.setName("问答");
        modelList.add(model18);
        Model model19 = new Model();
        model19.setName("图片");
        modelList.add(model19);
        Model model20 = new Model();
        model20.setName("汽车");
        modelList.add(model20);
        Model model21 = new Model();
        model21.setName("幸福里");
        modelList.add(model21);
        Model model22 = new Model();
        model22.setName("国风");
        modelList.add(model22);
        Model model23 = new Model();
        model23.setName("新时代");
        modelList.add(model23);
        Model model24 = new Model();
        model24.setName("手机");
        modelList.add(model24);
        Model model25 = new Model();
        model25.setName("时尚");
        modelList.add(model25);
        Model model26 = new Model();
        model26.setName("三农");
        modelList.add(model26);
        Model model27 = new Model();
        model27.setName("故事");
        modelList.add(model27);
        Model model28 = new Model();
        model28.setName("历史");
        modelList.add(model28);

    }
    /**
     * The flag records the pause so onResume knows to restart the rotation.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停旋转
        starGroupViewKotlin.pause();
        starGroupPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a prior onPause the flag is false, so start is not called a second time on top
        // of the one in initData.
        if (starGroupPaused) {
            starGroupPaused = false;
            starGroupViewKotlin.start();
        }
    }
}
