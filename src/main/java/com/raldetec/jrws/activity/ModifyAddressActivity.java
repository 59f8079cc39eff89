/*
 * Edits one existing delivery address. The extras fill the form and the region fields, a wheel
 * picker may replace the region, and the save button checks the inputs before passing them to
 * ModifyAddressPresenter. The presenter answers through setModifyAddressSuccess or
 * setModifyAddressError, and each of these closes the progress dialog that was opened just before
 * the request. The shared state is the region trio (province, city, district) and is_default. The
 * trio is written when the form is filled and by the picker callback, and read at save time.
 * is_default is written only by the checkbox.
 */
package com.raldetec.jrws.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.listener.CityWheelPickerPopupWindow;
import com.raldetec.jrws.listener.OnCityWheelComfirmListener;
import com.raldetec.jrws.model.ModifyAddressModel;
import com.raldetec.jrws.presenter.ModifyAddressContract;
import com.raldetec.jrws.presenter.ModifyAddressPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyAddressActivity extends BaseActivity<ModifyAddressPresenter> implements ModifyAddressContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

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
     * Address id from the "id" extra, passed unchanged as the id argument of setModifyAddress.
     */
    private int id;
    private String contacts = "";
    private String phone = "";
    /**
     * The before* fields hold the old address from the extras and are used only to fill the form
     * in initView.
     */
    private String beforeProvince = "";
    private String beforeCity = "";
    private String beforeCounty = "";
    private String beforeDetailAddress = "";

    /**
     * province, city and district start from the old region extras and are replaced by the picker
     * callback when a region is chosen on this screen.
     */
    private String province = "";

    private String city = "";

    private String district = "";

    /**
     * Stays "" until the checkbox first changes, then holds "1" or "0", so an untouched checkbox
     * sends "" as the default flag.
     */
    private String is_default = "";

    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";

    /**
     * Eleven digits in all: a prefix of 13 to 19, then nine digits. For example 15012345678 and
     * 18112345678 pass, while 12012345678 fails.
     */
    private String PHONE_PATTERN  = "^1[3-9]\\d{9}$";

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected void initView() {
        // Must run first, because the contacts, phone and before* values it reads are copied into
        // the views at the end of this method.
        initIntent();
        title.setText("修改收货地址");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        checkbox_default.setOnCheckedChangeListener(this);
        lin_add_address.setOnClickListener(this);
        // Runs after tv_address got this activity as its click listener, so the listener set
        // inside replaces it and a tap on the address opens the picker.
        initViewAddress();
        // Old region values are copied into the picker fields only when a province came in.
        // Otherwise the fields stay "" and the address text stays empty, so saving is refused
        // until a region is picked.
        if (!TextUtils.isEmpty(beforeProvince)) {
            province = beforeProvince;
            city = beforeCity;
            district = beforeCounty;
            // The parts are joined with no separator, e.g. 广东省 + 深圳市 + 南山区 is shown as 广东省深圳市南山区.
            tv_address.setText(province + city + district);
        }
        et_user_name.setText(contacts);
        et_user_phone.setText(phone);
        et_detailed_address.setText(beforeDetailAddress);
    }

    @Override
    protected ModifyAddressPresenter initPresenter() {
        return new ModifyAddressPresenter();
    }

    /**
     * Reads each extra from the launching intent. getExtras() must not be null, a missing string
     * key gives null, and a missing "id" gives 0.
     */
    private void initIntent() {
        id = getIntent().getExtras().getInt("id");
        contacts = getIntent().getExtras().getString("contacts");
        phone = getIntent().getExtras().getString("phone");
        beforeProvince = getIntent().getExtras().getString("province");
        beforeCity = getIntent().getExtras().getString("city");
        beforeCounty = getIntent().getExtras().getString("county");
        beforeDetailAddress = getIntent().getExtras().getString("detail_address");
        url = getIntent().getExtras().getString("url");
        name = getIntent().getExtras().getString("name");
        qq = getIntent().getExtras().getString("qq");
        introduction = getIntent().getExtras().getString("introduction");
        email = getIntent().getExtras().getString("email");
        sex = getIntent().getExtras().getString("sex");
    }

    private void initViewAddress() {
        // A new popup is built on each call, and its listener writes the chosen names into the
        // region fields that the save step sends.
        CityWheelPickerPopupWindow wheelPickerPopupWindow = new CityWheelPickerPopupWindow(ModifyAddressActivity.this);
        wheelPickerPopupWindow.setListener(new OnCityWheelComfirmListener() {
            @Override
            public void onSelected(String Province, String City, String District, String PostCode) {
                province = Province;
                city = City;
                district = District;
                tv_address.setText("");
                tv_address.setText(Province + City + District);
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any soft keyboard left open by the text fields before the picker is shown.
                hintKbTwo();
                wheelPickerPopupWindow.show();
            }
        });
    }

    /**
     * 隐藏软键盘(只适用于Activity，不适用于Fragment)
     */
    private void hintKbTwo() {
        // Both checks guard the call: with no focused view, or one not attached to a window, there
        // is no token to pass and nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void setModifyAddressSuccess(ModifyAddressModel model) {
        // Closes the dialog opened before the request, then finishes this activity.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改收货地址成功");
        finish();
    }

    @Override
    public void setModifyAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
        // Keeps the form and its inputs open so the user can save again. Only a fixed toast is
        // shown, not the meg text.
        ToastUtil.showLong("修改失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add_address:
                // Each input is trimmed, so text made only of spaces counts as empty and is
                // refused like blank input.
                String user_name = et_user_name.getText().toString().trim();
                String user_phone = et_user_phone.getText().toString().trim();
                String address = tv_address.getText().toString().trim();
                String detailed_address = et_detailed_address.getText().toString().trim();
                // Checks run in this order: name, phone, phone format, region, detail. The first
                // failure shows its toast and stops the save.
                if (TextUtils.isEmpty(user_name)) {
                    ToastUtil.showLong("请填写收货人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(user_phone)) {
                    ToastUtil.showLong("请填写收货人电话！");
                    return;
                }
                // A mismatch needs no toast here because isMatchered shows one itself, and the
                // request is sent only from the else branch. For example "15012345678" gets
                // through, while "1501234567" (ten digits) does not.
                if(!isMatchered(PHONE_PATTERN,user_phone)){

                }else{
                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.showLong("请选择收货人地址！");
                        return;
                    }
                    if (TextUtils.isEmpty(detailed_address)) {
                        ToastUtil.showLong("请填写收货人详细地址！");
                        return;
                    }
                    // The dialog opened here is closed by whichever presenter callback runs.
                    NetProgressBar.showProgressDialog(mContext);
                    // The region sent comes from the picker fields, which start from the old
                    // province, city and county extras.
                    mPresenter.setModifyAddress(mContext, id, user_name, user_phone, province, city, district, detailed_address, is_default, "");
                }

                break;
            case R.id.tv_address:
                initViewAddress();
                break;
        }
    }

    /**
     * 对文本利用正则表达式进行校验
     *
     * @param patternStr 正则表达式规则
     * @param input      待检验的字符串
     * @return 检验成功, 返回true, 否则, 返回false
     */
    public static boolean isMatchered(String patternStr, CharSequence input) {

        // The pattern is compiled on every call. find() looks for a match anywhere in the input,
        // but the ^ and $ anchors in PHONE_PATTERN make only a whole-input match count.
        Pattern pattern = Pattern.compile(patternStr);

        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {

            return true;    //如果检验成功, 返回true

        } else {

            // The phone message is shown on any mismatch, whatever pattern was passed in.
            ToastUtil.showLong("请输入正确的手机号码");

            return false;

        }

    }

    /**
     * Maps the checkbox state to the string flag that setModifyAddress receives.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            is_default = "1";
        }else{
            is_default ="0";
        }
    }

}
