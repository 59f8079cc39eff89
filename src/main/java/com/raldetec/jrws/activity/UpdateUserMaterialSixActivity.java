/*
 * Lets the user choose one option from a radio group and save it to the profile as the "sex"
 * field. Checking a button stores its label in radbtnName. The save click turns that label into a
 * code and sends it through the presenter. On success the screen opens HomeActivity and closes; on
 * failure it shows the message and stays. The presenter's other view callbacks are empty here.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;
import com.raldetec.jrws.presenter.UpdateUserMaterialContract;
import com.raldetec.jrws.presenter.UpdateUserMaterialPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

/**
 * 修改性别页面
 */
public class UpdateUserMaterialSixActivity extends BaseActivity<UpdateUserMaterialPresenter> implements UpdateUserMaterialContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.radio_six)
    RadioGroup radio_six;

    //选中按钮的文字
    private String radbtnName;

    //性别
    private String sex;

    @Override
    protected int getActivityLayoutID() {
        // Layout that holds the title bar, the back and save areas and the radio_six group.
        return R.layout.activity_update_user_material_six;
    }

    @Override
    protected void initView() {
        //实现透明状态栏
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        tv_title.setText("性别");

        ll_back.setOnClickListener(this);
        ll_save.setOnClickListener(this);

        // This listener is the only thing that sets radbtnName, so without it every save click
        // stops at the empty check below.
        radio_six.setOnCheckedChangeListener(this);
    }

    @Override
    protected UpdateUserMaterialPresenter initPresenter() {
        return new UpdateUserMaterialPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回

                finish();

                break;
            case R.id.ll_save://保存

                // radbtnName stays null until a button is checked, so saving before any choice
                // shows a prompt and sends nothing.
                if (TextUtils.isEmpty(radbtnName)) {
                    ToastUtil.showLong("请选择性别");
                    return;
                }
                // The label "男" maps to "2" and "女" maps to "1". Any other label leaves sex at its
                // previous value, which is null before the first mapping.
                if ("男".equals(radbtnName)) {
                    sex = "2";
                } else if ("女".equals(radbtnName)) {
                    sex = "1";
                }

                // The progress dialog opened here is closed in setUpdateUserMaterialSuccess or
                // setUpdateUserMaterialError.
                NetProgressBar.showProgressDialog(mContext);
                // Sends the field name "sex" with the mapped code; the outcome comes back through
                // the setUpdateUserMaterial callbacks.
                mPresenter.setUpdateUserMaterial(mContext, "sex", sex);

                break;
        }
    }

    /**
     * Looks up the checked RadioButton by its id and caches its label text for the save click to
     * read later.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //根据id获取选中的RadioButton
        RadioButton radbtn = (RadioButton) findViewById(checkedId);
        //把按钮文字转成字符串
        radbtnName = String.valueOf(radbtn.getText());
    }

    /**
     * Left empty; the only request this screen makes is setUpdateUserMaterial.
     */
    @Override
    public void setUpdateUserIconSuccess(UpdateUserMaterialModel mModel) {

    }

    @Override
    public void setUpdateUserMaterialSuccess(UpdateUserMaterialModel mModel) {

        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改成功");
        // Success starts HomeActivity and finishes this screen, so the user lands on the home
        // screen.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void setUpdateUserIconError(String meg) {

    }

    /**
     * Failure shows the error text and stays on this screen.
     */
    @Override
    public void setUpdateUserMaterialError(String meg) {

        // Closes the dialog opened by the save click before showing the message.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);

    }

    /**
     * The remaining contract callbacks, for personal home, BindWx, balances and address, do
     * nothing on this screen.
     */
    @Override
    public void setPersonalHomeSuccess(PersonalHomeModel mModel) {

    }

    @Override
    public void setPersonalHomeError(String meg) {

    }

    @Override
    public void setBindWxSuccess(BindWxModel mModel) {

    }

    @Override
    public void setBindWxError(String msg) {

    }

    @Override
    public void setBalanceSuccess(BalanceModel mModel) {

    }

    @Override
    public void setBalanceError(String meg) {

    }

    @Override
    public void setBalancesSuccess(BalancesModel mModel) {

    }

    @Override
    public void setBalancesError(String meg) {

    }

    @Override
    public void setInquireAddressSuccess(MyAddressModel mModel) {

    }

    @Override
    public void setInquireAddressError(String meg) {

    }
}
