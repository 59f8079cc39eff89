package com.raldetec.jrws.home;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.YunTuoKeFragment;
import com.raldetec.jrws.fragment.information.InformationActivityFragment;
import com.raldetec.jrws.fragment.racehome.RaceFragment;

/**
 * The main screen after login: bottom tabs 资讯 / 活动 / 云拓客 / 我的, each a fragment that is
 * made on its first selection and then shown or hidden, so that its view stays alive.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.rg_home)
    RadioGroup rg_home;

    private Fragment current;
    private int currentId;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        rg_home.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        if (rg_home.getChildCount() > 0) {
            rg_home.check(rg_home.getChildAt(0).getId());
        }
    }

    /**
     * The fragment of a tab's button.
     */
    private Fragment newTab(int checkedId) {
        switch (checkedId) {
            case R.id.rb_information:
                return new InformationActivityFragment();
            case R.id.rb_race:
                return new RaceFragment();
            case R.id.rb_yun_tuo_ke:
                return new YunTuoKeFragment();
            default:
                return null;
        }
    }

    private void showTab(int checkedId) {
        // RadioGroup.check() reports the first check twice.
        if (checkedId == currentId) {
            return;
        }
        currentId = checkedId;
        FragmentManager manager = getSupportFragmentManager();
        String tag = String.valueOf(checkedId);
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment == null) {
            fragment = newTab(checkedId);
            transaction.add(R.id.home_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        current = fragment;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }
}
