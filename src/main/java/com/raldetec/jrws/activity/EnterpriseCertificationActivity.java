/*
 * Android screen for an enterprise certification form, whose behaviour depends on the
 * "is_business_real" string passed in the starting intent. When that value is empty or "0", the
 * user picks one photo from the album and submits a name, a number and the photo's file path
 * through the presenter. For "1" or "2", the presenter loads personal home data, which fills the
 * form and hides the submit button. For "3", the refused-certification screen is opened. Each
 * presenter request shows a progress dialog, and the matching success or error callback closes it.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.EnterpriseCertificationModel;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.presenter.EnterpriseCertificationContract;
import com.raldetec.jrws.presenter.EnterpriseCertificationPresenter;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @包名：com.raldetec.jrws.activity
 * @类描述：企业认证
 */
public class EnterpriseCertificationActivity extends BaseActivity<EnterpriseCertificationPresenter> implements
        EnterpriseCertificationContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.image_enterprise)
    ImageView image_enterprise;
    @BindView(R.id.et_enterprise_name)
    EditText et_enterprise_name;
    @BindView(R.id.et_enterprise_number)
    EditText et_enterprise_number;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    /**
     * Set in onActivityResult from the picked photo; path is what submit sends, and submit is
     * refused while it is empty.
     */
    private Uri uri;
    private String path;
    /**
     * Status from the starting intent; initView branches on "0" to "3", and empty is handled like
     * "0".
     */
    private String is_business_real;
    /**
     * These three fields are filled only by setPersonalHomeSuccess.
     */
    private String real_name;
    private String card_id;
    private String card_positive;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    protected void initView() {
        title.setText("企业认证");
        StatusBarUtil.setStatusBarLayoutStyle(EnterpriseCertificationActivity.this, false);
        StatusBarUtil.setStatusBar(EnterpriseCertificationActivity.this);

        // The starting intent must carry extras, because getString is called straight on
        // getExtras().
        is_business_real = this.getIntent().getExtras().getString("is_business_real");

        back.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        // Only the empty and "0" branches make the image clickable, so photos can be chosen only
        // for a new application.
        if (TextUtils.isEmpty(is_business_real)) {
            image_enterprise.setOnClickListener(this);
        } else if ("0".equals(is_business_real)) {
            image_enterprise.setOnClickListener(this);
        } else if ("1".equals(is_business_real)) {
            // For "1" and "2" the form shows existing data rather than accepting input; the reply
            // arrives in setPersonalHomeSuccess or setPersonalHomeError.
            NetProgressBar.showProgressDialog(mContext);
            mPresenter.setPersonalHome(mContext);
        } else if ("2".equals(is_business_real)) {
            NetProgressBar.showProgressDialog(mContext);
            mPresenter.setPersonalHome(mContext);
        } else if ("3".equals(is_business_real)) {
            // For "3" the refused screen opens on top; this activity is not finished and stays
            // underneath it.
            Intent intent = new Intent(EnterpriseCertificationActivity.this,
                    EnterpriseCertificationErrorActivity.class);
            intent.putExtra("is_business_real", is_business_real);
            startActivity(intent);
        }
    }

    @Override
    protected EnterpriseCertificationPresenter initPresenter() {
        return new EnterpriseCertificationPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.image_enterprise://上传企业照片
                // Request code 101 must match the check in onActivityResult, and setCount(1)
                // limits the result to a single photo.
                EasyPhotos.createAlbum(EnterpriseCertificationActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);
                break;
            case R.id.lin_submit://提交企业认证
                // Both inputs are trimmed, so text of only spaces counts as empty and is rejected
                // below.
                String enterprise_name = et_enterprise_name.getText().toString().trim();
                String enterprise_number = et_enterprise_number.getText().toString().trim();
                if (TextUtils.isEmpty(enterprise_name)) {
                    ToastUtil.showLong("请输入企业名称");
                    return;
                }
                if (TextUtils.isEmpty(enterprise_number)) {
                    ToastUtil.showLong("请输入企业证件号码");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showLong("请上传企业照片");
                    return;
                }
                // The dialog shown here is closed by whichever of the two certification callbacks
                // the presenter calls.
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setEnterpriseCertification(mContext, path, enterprise_name,
                        enterprise_number);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves uri and path unchanged.
        if (-1 == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Each pass overwrites the fields, so the last photo wins; with a count of 1 it is
                // the only one.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    uri = resultPhotos.get(i).uri;
                    path = resultPhotos.get(i).path;
                }
                // The chosen image is shown in place of the upload button's picture as a preview.
                Glide.with(mContext).load(uri).into(image_enterprise);
            }
        }
    }

    @Override
    public void setEnterpriseCertificationSuccess(EnterpriseCertificationModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("提交成功");
        // After 300 ms the success screen opens and this form finishes, so Back from that screen
        // does not return here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(EnterpriseCertificationActivity.this,
                        EnterpriseCertificationSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        }, 300);
    }

    @Override
    public void setEnterpriseCertificationError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setPersonalHomeSuccess(PersonalHomeModel model) {
        NetProgressBar.cancelProgressDialog();
        real_name = model.getData().getReal_name();//真实姓名
        card_id = model.getData().getCard_id();//身份证
        card_positive = model.getData().getCard_positive();//身份证正面照
        // card_positive is given to Glide as the image source, so the stored front ID photo
        // replaces the upload picture.
        Glide.with(mContext).load(card_positive).into(image_enterprise);
        et_enterprise_name.setText(real_name);
        et_enterprise_number.setText(card_id);
        // The fields stay editable, but with submit gone the loaded data cannot be sent again.
        lin_submit.setVisibility(View.GONE);
    }

    @Override
    public void setPersonalHomeError(String meg) {
        // Closes the dialog, shows the message and hides submit, as the loaded form does.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
        lin_submit.setVisibility(View.GONE);
    }
}
