/*
 * Lets a user apply for author certification by submitting an article link and one picture through
 * AuthorCertificationPresenter. The real-name status arrives as the "is_user_real" extra; it
 * decides which badge shows and whether submitting is allowed. Tapping the image opens an album
 * under request code 101, and onActivityResult stores the chosen path that submit requires.
 * Submitting shows a progress dialog, which the presenter's success or error callback closes with
 * a toast.
 */
package com.raldetec.jrws.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.AuthorCertificationModel;
import com.raldetec.jrws.presenter.AuthorCertificationContract;
import com.raldetec.jrws.presenter.AuthorCertificationPresenter;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;

public class AuthorCertificationActivity extends BaseActivity<AuthorCertificationPresenter> implements AuthorCertificationContract.View, View.OnClickListener {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    @BindView(R.id.image_certification)
    ImageView image_certification;
    @BindView(R.id.image_not_certification)
    ImageView image_not_certification;
    @BindView(R.id.et_url)
    EditText et_url;
    /**
     * Set together with path from the picked photo. Only path is sent on submit; uri feeds the
     * preview.
     */
    private Uri uri;
    private String path = "";
    /**
     * Read once in initView, then reused by the badge, the identity screen hand-off and the submit
     * check.
     */
    private String is_user_real;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_author_certification;
    }

    @Override
    protected void initView() {
        tv_title.setText("作者认证");
        //修改状态栏颜色
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        // Runs when the screen opens, so storage prompts appear before the user picks a picture.
        requestMyPermissions();
        ll_back.setOnClickListener(this);
        image_not_certification.setOnClickListener(this);
        image.setOnClickListener(this);
        lin_submit.setOnClickListener(this);

        is_user_real = getIntent().getExtras().getString("is_user_real");
        checkingUserStatus(is_user_real);
    }

    @Override
    protected AuthorCertificationPresenter initPresenter() {
        return new AuthorCertificationPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.image:
                // The album allows one photo, with the puzzle and clean menus off. Its result
                // returns to onActivityResult under request code 101.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)//参数说明：最大可选择数
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);//requestCode
                break;
            case R.id.image_not_certification:
                Intent ldentity = new Intent(this, LdentityVerificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("is_user_real", is_user_real);
                ldentity.putExtras(bundle);
                startActivity(ldentity);
                break;
            case R.id.lin_submit:
                // Blocks statuses 0, 1 and 3, the ones checkingUserStatus marks with the
                // not-certified badge. Any other value goes on to the link and picture checks.
                if ("0".equals(is_user_real) || "1".equals(is_user_real) || "3".equals(is_user_real)) {
                    ToastUtil.showLong("请先完成个人实名认证");
                    return;
                }
                String etUrl = et_url.getText().toString().trim();
                if (TextUtils.isEmpty(etUrl)) {
                    ToastUtil.showLong("请填写文章链接地址");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showLong("请选择图片");
                    return;
                }
                // The dialog stays up until setUserAuthorSuccess or setUserAuthorError runs, and
                // both of them cancel it.
                NetProgressBar.showProgressDialog(this);
                mPresenter.setUserAuthor(mContext,etUrl,path);
                break;
        }
    }

    private void checkingUserStatus(String is_user_real) {
        if (!TextUtils.isEmpty(is_user_real)) {
            // Status "2" shows the certified badge. Statuses 0, 1 and 3 show the not-certified
            // badge, which is clickable and opens identity verification. A null, empty or unknown
            // status shows neither badge.
            if ("0".equals(is_user_real)) {
                //没有认证
                image_not_certification.setVisibility(View.VISIBLE);
            } else if ("1".equals(is_user_real)) {
                //审核中
                image_not_certification.setVisibility(View.VISIBLE);
            } else if ("2".equals(is_user_real)) {
                //审核通过
                image_certification.setVisibility(View.VISIBLE);
            } else if ("3".equals(is_user_real)) {
                //审核失败
                image_not_certification.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 权限申请
     */
    private void requestMyPermissions() {
        //判断是否开启写SD卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Each missing permission is requested on its own, both under request code 100.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        //判断是否开读SD卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled album leaves path unchanged and any earlier
        // picture stays selected.
        if (-1 == resultCode && requestCode == 101) {
            //解析返回的是一个图片数组
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // With the album capped at one photo, this normally runs once. If several came back,
            // the last one's path and uri would remain.
            for (int i = 0; i < resultPhotos.size(); i++) {
                //图片路径
                path = resultPhotos.get(i).path;
                //图片Uri
                uri = resultPhotos.get(i).uri;
                //赋值
                Glide.with(this).load(uri).into(image);
            }
        }
    }

    @Override
    public void setUserAuthorSuccess(AuthorCertificationModel model) {
        // Closes the submit dialog and shows the model's message. The screen stays open.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(model.getMessage());
    }

    @Override
    public void setUserAuthorError(String meg) {
        // Same dialog cleanup on failure, then the error text is shown.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }
}
