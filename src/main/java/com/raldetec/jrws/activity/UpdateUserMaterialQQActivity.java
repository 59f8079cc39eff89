/*
 * Lets the user change the QQ number on their profile. Tapping save shows a progress dialog and
 * asks UpdateUserMaterialPresenter to update the "qq" key with the trimmed text. The presenter
 * then calls setUpdateUserMaterialSuccess or setUpdateUserMaterialError, and both dismiss the
 * dialog. On success the screen posts an UpdateUserMaterialEventBusModel with the QQ value in its
 * third slot, then closes. An error shows the presenter's message and leaves the screen open. The
 * other contract callbacks are empty.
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

public class UpdateUserMaterialQQActivity extends BaseActivity<UpdateUserMaterialPresenter> implements UpdateUserMaterialContract.View, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.et_user_qq)
    EditText user_qq;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_update_user_material_qq;
    }

    @Override
    protected void initView() {
        // Sets the status bar style and then the bar itself, as the other profile edit screens do.
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("更改QQ");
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
     * Only the generic material update result matters here; the icon, home, WeChat, balance and
     * address callbacks are left empty.
     */
    @Override
    public void setUpdateUserMaterialSuccess(UpdateUserMaterialModel title) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改成功");
        // The QQ value is read again from the field and fills the third of five slots; the first,
        // second, fourth and fifth slots are empty strings.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "", user_qq.getText().toString().trim(), "", ""));
        finish();
    }

    @Override
    public void setUpdateUserIconError(String meg) {

    }

    /**
     * Dismisses the dialog that onClick showed and displays the message the presenter supplied.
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
                // The dialog goes up before the request so that either result callback can dismiss
                // it.
                NetProgressBar.showProgressDialog(mContext);
                // Sends the trimmed field text under the "qq" key as is; the text is not checked
                // for digits or length here.
                mPresenter.setUpdateUserMaterial(mContext, "qq", user_qq.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls super.onDestroy first, then unregisters this activity from the event bus wrapper.
        EventBusUtils.unregister(this);
    }
}
