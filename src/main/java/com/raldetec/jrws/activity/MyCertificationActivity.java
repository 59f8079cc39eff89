/*
 * Shows the user's real-name and author certification state from two string extras and sends each
 * tap to the matching next screen. is_user_real decides which badge image is shown and, on tap,
 * which verification screen opens. author_status alone decides where the author entry leads, and
 * is_user_real is passed along to those screens. There is no presenter or network call, so
 * everything depends on the two extras read in initView.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

public class MyCertificationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.image_not_certification)
    ImageView image_not_certification;
    @BindView(R.id.image_certification)
    ImageView image_certification;
    @BindView(R.id.lin_enter)
    LinearLayout lin_enter;
    @BindView(R.id.lin_user_certification)
    LinearLayout lin_user_certification;

    /**
     * Both codes start as "" and are replaced by the extras, which are null if the key is absent.
     */
    private String is_user_real = "";
    private String author_status = "";

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_my_certification;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的认证");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        ll_back.setOnClickListener(this);
        lin_enter.setOnClickListener(this);
        lin_user_certification.setOnClickListener(this);
        // getExtras() must not be null. These values are read before any tap can reach onClick.
        is_user_real = getIntent().getExtras().getString("is_user_real");
        author_status = getIntent().getExtras().getString("author_status");
        // "2" shows image_certification, while "0", "1" and "3" show image_not_certification.
        // Null, empty or any other value leaves both images as the layout defines them.
        if (!TextUtils.isEmpty(is_user_real)) {
            if ("0".equals(is_user_real)) {
                image_not_certification.setVisibility(View.VISIBLE);
            } else if ("1".equals(is_user_real)) {
                image_not_certification.setVisibility(View.VISIBLE);
            } else if ("2".equals(is_user_real)) {
                image_certification.setVisibility(View.VISIBLE);
            } else if ("3".equals(is_user_real)) {
                image_not_certification.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * No presenter: this screen only reads extras and starts other screens.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_enter:
                // The checks are separate ifs, but the values differ, so at most one runs. "-1"
                // and "1" open AuthorCertificationActivity, "0" opens WaitCertificationActivity,
                // "2" only shows a toast, and any other non-empty value does nothing.
                if(!TextUtils.isEmpty(author_status)) {
                    if ("-1".equals(author_status)) {
                        Intent author_certification = new Intent(MyCertificationActivity.this, AuthorCertificationActivity.class);
                        Bundle bundle_author = new Bundle();
                        bundle_author.putString("is_user_real", is_user_real);
                        author_certification.putExtras(bundle_author);
                        startActivity(author_certification);
                    }
                    if ("0".equals(author_status)) {
                        Intent wait_certification = new Intent(MyCertificationActivity.this, WaitCertificationActivity.class);
                        startActivity(wait_certification);
                    }
                    if ("1".equals(author_status)) {
                        Intent author_certification = new Intent(MyCertificationActivity.this, AuthorCertificationActivity.class);
                        Bundle bundle_author = new Bundle();
                        bundle_author.putString("is_user_real", is_user_real);
                        author_certification.putExtras(bundle_author);
                        startActivity(author_certification);
                    }
                    if ("2".equals(author_status)) {
                        ToastUtil.showLong("原创作者已认证成功!");
                    }
                }else {
                        // A null or empty author_status is handled like "-1" and opens the author
                        // form.
                        Intent author_certification = new Intent(MyCertificationActivity.this, AuthorCertificationActivity.class);
                        Bundle bundle_author = new Bundle();
                        bundle_author.putString("is_user_real", is_user_real);
                        author_certification.putExtras(bundle_author);
                        startActivity(author_certification);
                    }

                break;
            case R.id.lin_user_certification:
                // "0" opens LdentityVerificationActivity, "1" opens
                // LdentityVerificationSuccessActivity and closes this screen, "2" only shows a
                // toast, and "3" opens LdentityVerificationErrorActivity. Null or any other value
                // does nothing.
                if ("0".equals(is_user_real)) {
                    Intent user_certification = new Intent(MyCertificationActivity.this, LdentityVerificationActivity.class);
                    Bundle bundle_user_certification = new Bundle();
                    bundle_user_certification.putString("is_user_real", is_user_real);
                    user_certification.putExtras(bundle_user_certification);
                    startActivity(user_certification);
                } else if ("1".equals(is_user_real)) {
                    Intent user_certification_success = new Intent(MyCertificationActivity.this, LdentityVerificationSuccessActivity.class);
                    startActivity(user_certification_success);
                    // Only this branch finishes, so going back from the success screen skips this
                    // one.
                    finish();
                } else if ("2".equals(is_user_real)) {
                        ToastUtil.showLong("已实名认证");
                } else if ("3".equals(is_user_real)) {
                    Intent user_certification_error = new Intent(MyCertificationActivity.this, LdentityVerificationErrorActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("is_user_real", is_user_real);
                    user_certification_error.putExtras(mBundle);
                    startActivity(user_certification_error);
                }
                break;
        }
    }
}
