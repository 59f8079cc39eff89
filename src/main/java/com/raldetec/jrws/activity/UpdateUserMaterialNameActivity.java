/*
 * Lets the user change their nickname. initView fills the edit field from the "name" preference
 * and keeps that value for comparison. On save, onClick skips the request if the trimmed text
 * matches the stored name. Otherwise it shows a progress dialog and asks
 * UpdateUserMaterialPresenter to update the "name" key. A success dismisses the dialog, posts the
 * new name in the first event slot and closes the screen; an update error shows the message.
 * Unlike its sibling screens, this one also dismisses the dialog on balance and address errors.
 */
package com.raldetec.jrws.activity;

import android.text.TextUtils;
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
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

public class UpdateUserMaterialNameActivity extends BaseActivity<UpdateUserMaterialPresenter> implements UpdateUserMaterialContract.View, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.et_user_name)
    EditText user_name;

    /**
     * The nickname read from preferences in initView; onClick compares the edited text against it
     * to tell whether anything changed.
     */
    private String name;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_update_user_material_name;
    }

    @Override
    protected UpdateUserMaterialPresenter initPresenter() {
        return new UpdateUserMaterialPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("更改昵称");
        // Reads the stored nickname with an empty-string default; onClick calls equals on it, so
        // it must be set before a save click arrives.
        name = (String) SharedPreferencesUtils.get(mContext, "name", "");
        // The field is only filled when a stored name exists; otherwise it keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(name)) {
            user_name.setText(name);
        }
        ll_save.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void setUpdateUserIconSuccess(UpdateUserMaterialModel title) {

    }

    @Override
    public void setUpdateUserIconError(String meg) {

    }

    @Override
    public void setUpdateUserMaterialSuccess(UpdateUserMaterialModel title) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改成功");
        // The new nickname fills the first of five slots of the event model and the other four are
        // empty strings.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel(user_name.getText().toString().trim(), "", "", "", ""));
        finish();
    }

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

    /**
     * Dismisses the progress dialog on a balance error and does nothing else; no request started
     * here calls for a balance.
     */
    @Override
    public void setBalanceError(String meg) {
        NetProgressBar.cancelProgressDialog();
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

    /**
     * Like the balance error handler, this only dismisses the progress dialog.
     */
    @Override
    public void setInquireAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_save:
                // Compares the stored name with the trimmed field text. With "Tom" stored, typing
                // " Tom " trims to "Tom", so only the "no change" toast appears. With nothing
                // stored and an empty field, both are "", so no request goes out.
                if (name.equals(user_name.getText().toString().trim())){
                    ToastUtil.showLong("您的昵称没有变化，无需保存！");
                }else {
                    // The dialog is shown only on this branch, so an unchanged name never leaves a
                    // dialog waiting for a callback.
                    NetProgressBar.showProgressDialog(mContext);
                    // Sends the trimmed text under the "name" key; this is the only way the
                    // presenter is called from this screen.
                    mPresenter.setUpdateUserMaterial(mContext, "name", user_name.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the event bus wrapper once the base class teardown is
        // done.
        EventBusUtils.unregister(this);
    }
}
