/*
 * Adds a delivery address. The wheel picker's listener stores province, city and district in
 * fields and shows them joined in tv_address. The submit row checks the text fields in a fixed
 * order and, when all pass, shows a progress dialog and sends them with the picked region. Both
 * add callbacks cancel that dialog, and success toasts and replaces this screen with
 * MyAddressActivity.
 */
package com.raldetec.jrws.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.listener.CityWheelPickerPopupWindow;
import com.raldetec.jrws.model.AddAddressModel;
import com.raldetec.jrws.model.AddressListModel;
import com.raldetec.jrws.presenter.AddressContract;
import com.raldetec.jrws.presenter.AddressPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

/**
 * 添加收货地址: the form of ModifyAddressActivity (name, phone, region from the wheel picker,
 * detail, default), sent to AddressPresenter.setAddAddress. MyAddressActivity closes itself when
 * it opens this screen, so a saved address leads back to a new address list with the extras it
 * gave.
 */
public class ReceiptAddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.et_detailed_address)
    EditText et_detailed_address;
    @BindView(R.id.checkbox_default)
    CheckBox checkbox_default;
    @BindView(R.id.lin_add_address)
    LinearLayout lin_add_address;

    /**
     * Empty until the picker's listener fills them; onClick checks only the tv_address text, not
     * these fields.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9: 13812345678 passes,
     * 12812345678 fails on its second digit, and 1381234567 fails for being ten digits long.
     */
    private String PHONE_PATTERN = "^1[3-9]\\d{9}$";

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected void initView() {
        title.setText("添加收货地址");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        lin_add_address.setOnClickListener(this);
        // One picker is built here and reused on every tap of the region row, so a later pick
        // overwrites all three fields together; the post code it also passes is dropped.
        CityWheelPickerPopupWindow wheelPickerPopupWindow = new CityWheelPickerPopupWindow(this);
        wheelPickerPopupWindow.setListener((Province, City, District, PostCode) -> {
            province = Province;
            city = City;
            district = District;
            tv_address.setText(Province + City + District);
        });
        lin_address.setOnClickListener(v -> {
            // The soft keyboard is hidden before the picker shows. getCurrentFocus is null when no
            // view holds focus, and the check avoids calling getWindowToken on null.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            wheelPickerPopupWindow.show();
        });
    }

    @Override
    protected AddressPresenter initPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add_address:
                // Values are trimmed, so input of only spaces counts as empty. The checks run
                // name, phone, phone format, region, detail, and the first failure ends the click.
                String user_name = et_user_name.getText().toString().trim();
                String user_phone = et_user_phone.getText().toString().trim();
                String detailed_address = et_detailed_address.getText().toString().trim();
                if (TextUtils.isEmpty(user_name)) {
                    ToastUtil.showLong("请填写收货人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(user_phone)) {
                    ToastUtil.showLong("请填写收货人电话！");
                    return;
                }
                // A phone that fails the pattern ends the click without a toast from this method.
                if (!ModifyAddressActivity.isMatchered(PHONE_PATTERN, user_phone)) {
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
                    ToastUtil.showLong("请选择收货人地址！");
                    return;
                }
                if (TextUtils.isEmpty(detailed_address)) {
                    ToastUtil.showLong("请填写收货人详细地址！");
                    return;
                }
                // The dialog stays up until one of the add callbacks cancels it. The default box
                // is sent as "1" when ticked and "0" otherwise.
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setAddAddress(mContext, user_name, user_phone, province, city, district, detailed_address,
                        checkbox_default.isChecked() ? "1" : "0", "");
                break;
        }
    }

    @Override
    public void setAddAddressSuccess(AddAddressModel addAddressModel) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("添加收货地址成功");
        // The new list screen gets the same extras this screen was started with; finish then
        // removes this form from the back stack.
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    @Override
    public void setAddAddressError(String error) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(error);
    }

    /** The regions come from the data the app ships (CityWheelPickerPopupWindow), not from api/address/get. */
    @Override
    public void setAddressSuccess(AddressListModel addressModel) {
    }

    /**
     * This screen only sends setAddAddress and never asks for the address list, so this error
     * callback, like setAddressSuccess, does nothing.
     */
    @Override
    public void setAddressError(String error) {
    }
}
