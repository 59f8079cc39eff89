/*
 * Real-name verification form with two modes, chosen by the is_user_real extra. With "2" it only
 * displays already submitted data taken from the extras. Otherwise the user picks a front and a
 * back ID photo from an album opened with request code 101. Each pick is uploaded at once through
 * the presenter, and the upload callbacks store the server's returned string in positiveSuccess or
 * sideSuccess. Submit requires both of those plus a name and an ID number, then sends them; on
 * success it opens HomeActivity after 300 ms and finishes.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.LdentityVerificationModel;
import com.raldetec.jrws.model.PositiveRealModel;
import com.raldetec.jrws.presenter.LdentityVerificationContract;
import com.raldetec.jrws.presenter.LdentityVerificationPresenter;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 实名认证
 */
public class LdentityVerificationActivity extends BaseActivity<LdentityVerificationPresenter> implements LdentityVerificationContract.View, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;                        // 标题
    @BindView(R.id.ll_back)
    LinearLayout back;                     //   返回
    @BindView(R.id.image_positive)
    ImageView image_positive;
    @BindView(R.id.image_reverse)
    ImageView image_reverse;
    @BindView(R.id.et_user_name)
    EditText et_user_name;                // 真实姓名
    @BindView(R.id.et_number)
    EditText et_number;                   // 身份证号码
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;              // 提交

    /**
     * URI of the most recently picked photo, used only for the preview.
     */
    private Uri uri;
    /**
     * Local file path of the picked front photo, which is the value uploaded.
     */
    private String card_positive = "";       // 身份证正面
    private String card_side = "";            // 身份证反面
    /**
     * Used only in read-only mode, as the Glide source for the front preview.
     */
    private String card_positive1;            // 身份证正面
    private String card_side1;                // 身份证反面
    /**
     * Decides which ImageView shows the preview and which side the picked photo is uploaded as.
     */
    private int image_index;                   // 点击图片索引  0 正面  1 反面
    private String real_name;                   // 真实姓名
    private String card_id;                    // 身份证id
    private String is_user_real;              // 实名认证状态
    /**
     * Null until the front upload succeeds, and reset to null on each new pick, so submit is
     * blocked while an upload is pending.
     */
    private String positiveSuccess;       // 身份证正面地址
    private String sideSuccess;           // 身份证反面地址

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_ldentity_verification;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(LdentityVerificationActivity.this, false);
        StatusBarUtil.setStatusBar(LdentityVerificationActivity.this);

        title.setText("实名认证");

        /**
         @ 只读
          is_user_real  2 时只展示已提交的信息
         **/
        is_user_real = getIntent().getExtras().getString("is_user_real");
        // Only "2" gives read-only mode: both photo views are disabled and submit is hidden, while
        // the name and number are filled from the extras.
        if (!TextUtils.isEmpty(is_user_real) && "2".equals(is_user_real)) {
            image_positive.setEnabled(false);
            image_reverse.setEnabled(false);

            lin_submit.setVisibility(View.GONE);

            real_name = getIntent().getExtras().getString("real_name");
            card_id = getIntent().getExtras().getString("card_id");
            card_positive1 = getIntent().getExtras().getString("card_positive");
            card_side1 = getIntent().getExtras().getString("card_side");

            // Glide loads the image strings passed in the extras.
            Glide.with(mContext).load(card_positive1).into(image_positive);
            Glide.with(mContext).load(card_side1).into(image_reverse);

            et_user_name.setText(real_name);

            et_number.setText(card_id);
        }

        back.setOnClickListener(this);
        image_positive.setOnClickListener(this);
        image_reverse.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
    }

    @Override
    protected LdentityVerificationPresenter initPresenter() {
        return new LdentityVerificationPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();

                break;

            case R.id.image_positive:
                image_index = 0;
                // The album allows the camera, returns at most one photo, and hides the puzzle and
                // clean menus; the request code 101 is matched in onActivityResult.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);

                break;

            case R.id.image_reverse:
                image_index = 1;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);

                break;

            case R.id.lin_submit:
                String user_name = et_user_name.getText().toString().trim();
                String number = et_number.getText().toString().trim();

                // Checks run in order (photos, then name, then number), and only the first failure
                // is reported.
                if (TextUtils.isEmpty(positiveSuccess) || TextUtils.isEmpty(sideSuccess)) {
                    ToastUtil.showLong("请上传照片");
                } else if (TextUtils.isEmpty(user_name)) {
                    ToastUtil.showLong("请输入真实姓名");
                } else if (TextUtils.isEmpty(number)) {
                    ToastUtil.showLong("请输入身份证号码");
                } else {
                    // Closed by setLdentityVerificationSuccess or setLdentityVerificationError.
                    NetProgressBar.showProgressDialog(mContext);
                    /**
                     @ 提交认证信息
                     3.
                     **/
                    mPresenter.setLdentityVerification(mContext, user_name, number, positiveSuccess, sideSuccess);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (-1 == resultCode) {
            if (requestCode == 101) {
                // This extra key carries the album's list of picked photos.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // With a count limit of 1 the loop runs at most once. The side comes from
                // image_index, and the upload starts immediately.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    if (image_index == 0) {
                        card_positive = resultPhotos.get(i).path;
                        // Clearing the old server value makes submit fail until this new upload
                        // returns.
                        positiveSuccess = null;

                        /**
                         @  正面
                         1.
                         **/
                        mPresenter.setUserPositiveReal(mContext, card_positive);

                    } else {
                        card_side = resultPhotos.get(i).path;
                        sideSuccess = null;

                        /**
                         @  反面
                         2.
                         **/
                        mPresenter.setUserObverse(mContext, card_side);
                    }

                    uri = resultPhotos.get(i).uri;
                }

                // The preview goes into the view matching the side that was picked.
                if (image_index == 0) {
                    Glide.with(this)
                            .load(uri)
                            .into(image_positive);
                } else {
                    Glide.with(this)
                            .load(uri)
                            .into(image_reverse);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only a cancelled pick shows this toast; any other non-OK result is ignored.
            Toast.makeText(this, "取消了选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交实名认证
     */
    @Override
    public void setLdentityVerificationSuccess(LdentityVerificationModel data) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("提交成功");

        // The 300 ms delay lets the success toast appear before the screen is replaced by
        // HomeActivity and closed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(LdentityVerificationActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }, 300);

    }

    @Override
    public void setLdentityVerificationError(String meg) {
        NetProgressBar.cancelProgressDialog();
        // The server message is not shown; a fixed "submit failed" text is used instead.
        ToastUtil.showLong("提交失败");
    }

    /**
     * 身份证正面照片
     */
    @Override
    public void setUserPositiveRealSuccess(PositiveRealModel data) {
        NetProgressBar.cancelProgressDialog();
        // The string returned by the server is what submit sends as the front image.
        positiveSuccess = data.getData();
    }

    @Override
    public void setUserPositiveRealError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    /**
     @ 身份证反面
     **/
    @Override
    public void setUserObverseSuccess(PositiveRealModel data) {
        NetProgressBar.cancelProgressDialog();
        // The string returned by the server is what submit sends as the back image.
        sideSuccess = data.getData();
    }

    @Override
    public void setUserObverseError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }
}
