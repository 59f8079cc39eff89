/*
 * Shows the five order lists in a ViewPager tied to a TabLayout, with a title and a back button.
 * initView builds a FragmentPagerAdapter whose positions map to the fragment classes and to
 * TITLES. It then attaches the tabs and jumps to the page named by the launching intent; the back
 * row finishes the activity.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.myorder.allorder.AllOrderFragment;
import com.raldetec.jrws.fragment.myorder.beevaluated.BeEvaluatedFragment;
import com.raldetec.jrws.fragment.myorder.pendingpayment.PendingPaymentFragment;
import com.raldetec.jrws.fragment.myorder.tobedelivered.ToBeDeliveredFragment;
import com.raldetec.jrws.fragment.myorder.tobereceived.ToBeReceivedFragment;

/**
 * 我的订单: the five order lists as tabs, 全部 / 待付款 / 待发货 / 待收货 / 待评价. The int extra "id"
 * (0 to 4, as MyFragment sends it) picks the tab shown first.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels in page order; its length sets the page count, so adding a title needs a matching
     * case in getItem.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的订单");
        ll_back.setOnClickListener(this);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages stay merely started.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 1 to 4, including 0, yields AllOrderFragment.
                switch (position) {
                    case 1:
                        return PendingPaymentFragment.newInstance();
                    case 2:
                        return ToBeDeliveredFragment.newInstance();
                    case 3:
                        return ToBeReceivedFragment.newInstance();
                    case 4:
                        return BeEvaluatedFragment.newInstance();
                    default:
                        return AllOrderFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // setupWithViewPager reads getPageTitle for the tab labels, so it must run after
        // setAdapter.
        tab_layout.setupWithViewPager(view_pager);
        // A missing extra gives 0, the 全部 tab; for example, id 3 opens 待收货. ViewPager clamps an id
        // outside 0 to 4 to the nearest page.
        view_pager.setCurrentItem(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
