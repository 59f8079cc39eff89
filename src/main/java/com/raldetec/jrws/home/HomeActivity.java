package com.raldetec.jrws.home;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.YunTuoKeFragment;
import com.raldetec.jrws.fragment.information.InformationActivityFragment;
import com.raldetec.jrws.fragment.myfragment.MyFragment;
import com.raldetec.jrws.fragment.racehome.RaceFragment;

/**
 * The main screen after login: bottom tabs 资讯 / 活动 / 云拓客 / 我的, each a fragment that is
 * made when the screen starts (the 我的 tab's version check and profile load, whose cached level
 * and invite code the other tabs read, run then) and then shown or hidden, so that its view stays
 * alive.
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
        for (int i = 0; i < rg_home.getChildCount(); i++) {
            rg_home.check(rg_home.getChildAt(i).getId());
        }
        getSupportFragmentManager().executePendingTransactions();
        rg_home.check(rg_home.getChildAt(0).getId());
    }

    /**
     * The 我的 tab asks for the phone permission through this activity: its answer goes on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment my = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_my));
        if (my != null) {
            my.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
            case R.id.rb_my:
                return new MyFragment();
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
