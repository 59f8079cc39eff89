/*
 * Inflates one row per membership level into lin_member, shows a name and a ￥ price on each, and
 * gives each row two click handlers; the back row finishes the activity. The three arrays are read
 * by the same index, so they must keep the same order.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.Config;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;

/**
 * 开通会员: the membership tiers (Config's levels 1 to 4) at the prices of the goods that
 * SubmitPurchasingMemberActivity sells for them. A tier's row opens its benefits page
 * (PurchasingMemberActivity, position = level), its 立即开通 opens ImmediatelyOpenMemberActivity
 * (amount, level). Callers may pass "url" (the banner's tag), which this page does not need.
 */
public class OpenMemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Level codes passed on as the "level" extra and, parsed as int, as "position"; each must
     * parse as an integer.
     */
    private static final String[] LEVELS = {Config.VIP_TRADE_TYPE_SILVER, Config.VIP_TRADE_TYPE_GOLDEN,
            Config.VIP_TRADE_TYPE_DIAMOND, Config.VIP_TRADE_TYPE_KING};
    private static final String[] NAMES = {"银卡会员", "金卡会员", "钻石会员", "皇冠会员"};
    /**
     * Prices as text, used both for the ￥ label and the "amount" extra; index i matches LEVELS[i]
     * and NAMES[i].
     */
    private static final String[] AMOUNTS = {"298", "698", "1698", "2980"};

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.lin_member)
    LinearLayout lin_member;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        tv_title.setText("开通会员");
        ll_back.setOnClickListener(this);
        // Loops over LEVELS.length, so NAMES and AMOUNTS need at least as many entries.
        for (int i = 0; i < LEVELS.length; i++) {
            // Inflated with lin_member as parent for layout params but not attached; addView below
            // attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_open_member, lin_member, false);
            ((TextView) row.findViewById(R.id.tv_member_name)).setText(NAMES[i]);
            ((TextView) row.findViewById(R.id.tv_member_price)).setText("￥" + AMOUNTS[i]);
            // Copied into locals so each lambda captures its own row's values; the loop index i is
            // not effectively final and cannot be captured.
            String level = LEVELS[i];
            String amount = AMOUNTS[i];
            row.findViewById(R.id.lin_rights).setOnClickListener(v -> {
                Intent intent = new Intent(this, PurchasingMemberActivity.class);
                // parseInt runs on click, not while rows are built, so a non-numeric level fails
                // only when its row is tapped.
                intent.putExtra("position", Integer.parseInt(level));
                startActivity(intent);
            });
            row.findViewById(R.id.lin_open).setOnClickListener(v -> {
                Intent intent = new Intent(this, ImmediatelyOpenMemberActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("level", level);
                startActivity(intent);
            });
            lin_member.addView(row);
        }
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
