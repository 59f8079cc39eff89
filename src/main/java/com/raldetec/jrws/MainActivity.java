package com.raldetec.jrws;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.LoginFragment;
import com.raldetec.jrws.fragment.RegisteredFragment;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

/**
 * The launcher: two tabs, 登录 (LoginFragment) and 注册 (RegisteredFragment), in a pager that
 * keeps both alive so that both get onResume. Logout, the "请登录" redirects and the password
 * reset open it too; such a start (any but the launcher's) ends the session by removing the token.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rg_tab;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private final Fragment[] fragments = {LoginFragment.newInstance(), RegisteredFragment.newInstance()};

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        if (!Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            SharedPreferencesUtils.remove(this, "token");
        }
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rg_tab.check(position == 0 ? R.id.rb_login : R.id.rb_register);
            }
        });
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> view_pager.setCurrentItem(checkedId == R.id.rb_login ? 0 : 1));
        rg_tab.check(R.id.rb_login);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
