/*
 * Lets the user edit their profile signature. Tapping save shows a progress dialog and asks
 * UpdateUserMaterialPresenter to update the profile key "introduction" with the trimmed text. The
 * presenter answers through setUpdateUserMaterialSuccess or setUpdateUserMaterialError, and both
 * dismiss the dialog. Success also posts an UpdateUserMaterialEventBusModel with the signature in
 * its fourth slot, then closes the screen. Failure shows the presenter's message and leaves the
 * screen open. The remaining contract callbacks do nothing.
 */
package com.raldetec.jrws.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;
import com.raldetec.jrws.presenter.UpdateUserMaterialContract;
import com.raldetec.jrws.presenter.UpdateUserMaterialPresenter;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

public class UpdateUserMaterialSignatureActivity extends BaseActivity<UpdateUserMaterialPresenter> implements UpdateUserMaterialContract.View, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.et_user_signature)
    EditText et_user_signature;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_update_user_material_signature;
    }

    @Override
    protected void initView() {
        // Sets up the status bar the same way as the other edit screens, before setting the title
        // and listeners.
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("修改签名");
        ll_save.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected UpdateUserMaterialPresenter initPresenter() {
        return new UpdateUserMaterialPresenter();
    }

    @Override
    public void setUpdateUserIconSuccess(UpdateUserMaterialModel title) {
    }

    /**
     * Runs after the presenter reports a successful update; the order is: dismiss the dialog, show
     * a toast, post the event, then finish.
     */
    @Override
    public void setUpdateUserMaterialSuccess(UpdateUserMaterialModel title) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改成功");
        // The signature fills the fourth of five slots; the other four are empty strings, so the
        // name, email and QQ slots carry nothing here.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "", "", et_user_signature.getText().toString().trim(), ""));
        finish();
    }

    @Override
    public void setUpdateUserIconError(String meg) {

    }

    /**
     * Keeps the screen open after a failed update, so the typed signature is still there to retry.
     */
    @Override
    public void setUpdateUserMaterialError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setPersonalHomeSuccess(PersonalHomeModel model) {

    }

    @Override
    public void setPersonalHomeError(String meg) {

    }

    @Override
    public void setBindWxSuccess(BindWxModel model) {

    }

    @Override
    public void setBindWxError(String msg) {

    }

    @Override
    public void setBalanceSuccess(BalanceModel model) {

    }

    @Override
    public void setBalanceError(String meg) {

    }

    @Override
    public void setBalancesSuccess(BalancesModel model) {

    }

    @Override
    public void setBalancesError(String meg) {

    }

    @Override
    public void setInquireAddressSuccess(MyAddressModel model) {

    }

    @Override
    public void setInquireAddressError(String meg) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                // The dialog is shown before the request; only the two material update callbacks
                // dismiss it.
                NetProgressBar.showProgressDialog(mContext);
                // The key sent is "introduction" rather than "signature"; the trimmed text is sent
                // as is, even when empty.
                mPresenter.setUpdateUserMaterial(mContext, "introduction", et_user_signature.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the event bus wrapper after the base class has done its
        // own teardown.
        EventBusUtils.unregister(this);
    }
}
