/*
 * Lets the user change the account email. Tapping save shows a progress dialog and asks
 * UpdateUserMaterialPresenter to update the "email" key with the trimmed text. The presenter
 * reports back through setUpdateUserMaterialSuccess or setUpdateUserMaterialError, and both
 * dismiss that dialog. On success the screen posts an UpdateUserMaterialEventBusModel with the
 * email in its second slot, then closes. The other callbacks required by
 * UpdateUserMaterialContract.View have empty bodies here.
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

public class UpdateUserMaterialEmailActivity extends BaseActivity<UpdateUserMaterialPresenter> implements UpdateUserMaterialContract.View, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.et_user_email)
    EditText user_email;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_update_user_material_email;
    }

    @Override
    protected void initView() {
        // Sets the status bar style and then the bar itself, before the title text.
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("更改邮箱");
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
     * Reads the email from the field again here, trimmed the same way as in onClick, rather than
     * keeping the value that was sent.
     */
    @Override
    public void setUpdateUserMaterialSuccess(UpdateUserMaterialModel title) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改成功");
        // The email fills the second of five slots and the rest are empty strings; the name, QQ
        // and signature screens use the first, third and fourth slots in the same way.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", user_email.getText().toString().trim(), "", "", ""));
        finish();
    }

    @Override
    public void setUpdateUserIconError(String meg) {

    }

    /**
     * Shows the presenter's message as given and keeps the screen open, so the user can edit the
     * text and save again.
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
                // Shows the dialog before starting the request, so the success and error callbacks
                // have a dialog to dismiss.
                NetProgressBar.showProgressDialog(mContext);
                // Sends the text after trimming, with no further check; a field that is empty or
                // only spaces is sent as an empty string.
                mPresenter.setUpdateUserMaterial(mContext, "email", user_email.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the event bus wrapper after the base class teardown has
        // run.
        EventBusUtils.unregister(this);
    }
}
