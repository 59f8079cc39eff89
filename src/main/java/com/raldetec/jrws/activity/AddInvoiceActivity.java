package com.raldetec.jrws.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.AddInvoiceModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.presenter.AddInvoiceContract;
import com.raldetec.jrws.presenter.AddInvoicePresenter;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form for adding or editing an invoice header, with an enterprise panel and a personal panel. The
 * "status" extra and the radio selection held in type decide which request is sent.
 */
public class AddInvoiceActivity extends BaseActivity<AddInvoicePresenter> implements AddInvoiceContract.View, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.radio_type)
    RadioGroup radio_type;
    @BindView(R.id.lin_enterprise)
    LinearLayout lin_enterprise;
    @BindView(R.id.lin_personal)
    LinearLayout lin_personal;
    private int id;
    private String status;
    /**
     * Stays "" until a radio button is picked, or until edit mode sets it from type1. "0" means
     * enterprise and "1" means personal, as set in onCheckedChanged(RadioGroup, int).
     */
    private String type = "";
    /**
     * Set to "0" or "1" from the matching checkbox in initView and on each toggle. It is sent as
     * the default flag.
     */
    private String enterprise_default = "";
    private String personal_default = "";
    @BindView(R.id.et_name)
    EditText et_name;//企业名称
    @BindView(R.id.et_tax_id)
    EditText et_tax_id;//纳税人识别号
    @BindView(R.id.et_address)
    EditText et_address;//公司地址
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;//联系电话
    @BindView(R.id.et_open_an_account)
    EditText et_open_an_account;//开户银行名称
    @BindView(R.id.et_bank_account)
    EditText et_bank_account;//银行账号
    @BindView(R.id.et_mobile_phone_number)
    EditText et_mobile_phone_number;//接收电话
    @BindView(R.id.et_email)
    EditText et_email;//邮箱
    @BindView(R.id.checkbox_default)
    CheckBox checkbox_default;
    @BindView(R.id.et_personal_name)
    EditText et_personal_name;//个人姓名
    @BindView(R.id.et_personal_phone)
    EditText et_personal_phone;//个人电话
    @BindView(R.id.et_personal_phone_email)
    EditText et_personal_phone_email;//个人邮箱
    @BindView(R.id.checkbox_personal_default)
    CheckBox checkbox_personal_default;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    /**
     * Expects eleven digits beginning with 13 to 19. For example, 13812345678 and 17012345678
     * pass, while 12012345678 and an empty string fail.
     */
    private String PHONE_PATTERN = "^1[3-9]\\d{9}$";
    private String type1;
    private String invoice_name;
    private String invoice_phone;
    private String invoice_address;
    private String invoice_number;
    private String invoice_bank;
    private String bank_account;
    private String contact_phone;
    private String is_default;
    private String contact_email;

    @Override
    protected void initView() {
        // initIntent runs before the listeners below are attached, so the checkbox states it
        // presets are copied into enterprise_default and personal_default here. Later user
        // toggles update them.
        initIntent();
        enterprise_default = checkbox_default.isChecked() ? "1" : "0";
        personal_default = checkbox_personal_default.isChecked() ? "1" : "0";
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        back.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        radio_type.setOnCheckedChangeListener(this);
        checkbox_default.setOnCheckedChangeListener(this);
        checkbox_personal_default.setOnCheckedChangeListener(this);
    }

    private void initIntent() {
        // The intent must carry extras, and "id" is 0 when absent. A "status" of "1" means edit
        // mode and fills the fields; any other value leaves the form empty for adding.
        Bundle bundle = this.getIntent().getExtras();
        id = bundle.getInt("id");
        status = getIntent().getExtras().getString("status");
        if ("1".equals(status)) {
            title.setText("修改发票抬头");
            type1 = getIntent().getExtras().getString("type1");
            invoice_name = getIntent().getExtras().getString("invoice_name");
            invoice_phone = getIntent().getExtras().getString("invoice_phone");
            invoice_address = getIntent().getExtras().getString("invoice_address");
            invoice_number = getIntent().getExtras().getString("invoice_number");
            invoice_bank = getIntent().getExtras().getString("invoice_bank");
            bank_account = getIntent().getExtras().getString("bank_account");
            contact_phone = getIntent().getExtras().getString("contact_phone");

            is_default = getIntent().getExtras().getString("is_default");

            contact_email = getIntent().getExtras().getString("contact_email");
            // A type1 of "1" shows the personal panel; any other value, including null, shows the
            // enterprise panel. type is set to match the panel shown.
            type = "1".equals(type1) ? "1" : "0";
            if ("1".equals(type1)) {
                lin_enterprise.setVisibility(View.GONE);
                lin_personal.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(invoice_name)) {
                    et_personal_name.setText(invoice_name);
                } else {
                    et_personal_name.setText("");
                }

                // A missing or empty is_default leaves the box unchecked. Any value other than "0"
                // checks it.
                if (!TextUtils.isEmpty(is_default)) {
                    if ("0".equals(is_default)) {
                        checkbox_personal_default.setChecked(false);
                    } else {
                        checkbox_personal_default.setChecked(true);
                    }
                } else {
                    checkbox_personal_default.setChecked(false);
                }
                // A personal title keeps its phone in contact_phone (see checkingStatus).
                if (!TextUtils.isEmpty(contact_phone)) {
                    et_personal_phone.setText(contact_phone);
                } else {
                    et_personal_phone.setText(contact_phone);
                }
                if (!TextUtils.isEmpty(contact_email)) {
                    et_personal_phone_email.setText(contact_email);
                } else {
                    et_personal_phone_email.setText(contact_email);
                }
            } else {
                lin_enterprise.setVisibility(View.VISIBLE);
                lin_personal.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(invoice_name)) {
                    et_name.setText(invoice_name);
                } else {
                    et_name.setText("");
                }
                if (!TextUtils.isEmpty(invoice_number)) {
                    et_tax_id.setText(invoice_number);
                } else {
                    et_tax_id.setText("");
                }

                if (!TextUtils.isEmpty(is_default)) {
                    if ("0".equals(is_default)) {
                        checkbox_default.setChecked(false);
                    } else {
                        checkbox_default.setChecked(true);
                    }
                } else {
                    checkbox_default.setChecked(false);
                }
                if (!TextUtils.isEmpty(invoice_address)) {
                    et_address.setText(invoice_address);
                } else {
                    et_address.setText("");
                }
                if (!TextUtils.isEmpty(invoice_phone)) {
                    et_contact_phone.setText(invoice_phone);
                } else {
                    et_contact_phone.setText("");
                }

                if (!TextUtils.isEmpty(invoice_bank)) {
                    et_open_an_account.setText(invoice_bank);
                } else {
                    et_open_an_account.setText("");
                }
                if (!TextUtils.isEmpty(bank_account)) {
                    et_bank_account.setText(bank_account);
                } else {
                    et_bank_account.setText("");
                }
                if (!TextUtils.isEmpty(contact_phone)) {
                    et_mobile_phone_number.setText(contact_phone);
                } else {
                    et_mobile_phone_number.setText("");
                }
                if (!TextUtils.isEmpty(contact_email)) {
                    et_email.setText(contact_email);
                } else {
                    et_email.setText("");
                }
            }

        } else {
            title.setText("添加发票抬头");
        }
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invoice;
    }

    @Override
    protected AddInvoicePresenter initPresenter() {
        return new AddInvoicePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_submit:
                checkingStatus();
                break;
        }
    }

    /**
     * Validates the form and sends an add or update request. Each check stops at the first failure
     * with a toast, and onClick ignores the boolean result. Fields from both panels are read,
     * trimmed, but only the panel matching type is checked and sent.
     */
    private boolean checkingStatus() {
        String name = et_name.getText().toString().trim();//企业名称
        String tax_id = et_tax_id.getText().toString().trim();//纳税人识别号
        String address = et_address.getText().toString().trim();//公司地址
        String contact_phone = et_contact_phone.getText().toString().trim();//联系电话
        String open_an_account = et_open_an_account.getText().toString().trim();//开户银行名称
        String bank_account = et_bank_account.getText().toString().trim();//银行账号
        String mobile_phone_number = et_mobile_phone_number.getText().toString().trim();//接收电话
        String email = et_email.getText().toString().trim();//邮箱

        String personal_name = et_personal_name.getText().toString().trim();//个人姓名
        String personal_phone = et_personal_phone.getText().toString().trim();//个人电话
        String personal_phone_email = et_personal_phone_email.getText().toString().trim();//个人邮箱
        // Only "0" takes the add path. Every other status, including null, goes to the update path
        // with id.
        if ("0".equals(status)) {
            // Nothing is sent until a header type is picked on the radio group.
            if ("".equals(type)) {
                ToastUtil.showLong("请选择发票抬头类型");
                return false;
            }
            if ("0".equals(type)) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLong("请填写企业名称");
                    return false;
                }
                if (TextUtils.isEmpty(tax_id)) {
                    ToastUtil.showLong("请填写税号");
                    return false;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showLong("请填写公司地址");
                    return false;
                }
                if (TextUtils.isEmpty(contact_phone)) {
                    ToastUtil.showLong("请填写联系电话");
                    return false;
                }
                if (TextUtils.isEmpty(open_an_account)) {
                    ToastUtil.showLong("请填写开户银行名称");
                    return false;
                }
                if (TextUtils.isEmpty(bank_account)) {
                    ToastUtil.showLong("请填写银行账号");
                    return false;
                }
                // Empty checks come first, so their specific messages show before the generic
                // phone message from isMatchered. mobile_phone_number has no empty check, but an
                // empty value fails the pattern. The email is sent without validation.
                if (!isMatchered(PHONE_PATTERN, contact_phone)) {
                    return false;
                }
                if (!isMatchered(PHONE_PATTERN, mobile_phone_number)) {
                    return false;
                }

                // The progress dialog is closed only in the success and error callbacks.
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setAddInvoice(mContext, type, name, contact_phone, address, enterprise_default, tax_id, open_an_account, bank_account, mobile_phone_number, email);

            }
            if ("1".equals(type)) {
                if (TextUtils.isEmpty(personal_name)) {
                    ToastUtil.showLong("请填写个人名称");
                    return false;
                }
                if (!isMatchered(PHONE_PATTERN, personal_phone)) {
                    return false;
                }
                NetProgressBar.showProgressDialog(mContext);
                // The enterprise-only arguments are sent as empty strings for a personal header.
                mPresenter.setAddInvoice(mContext, type, personal_name, "", "", personal_default, "", "", "", personal_phone, personal_phone_email);
            }
        } else {
            if ("".equals(type)) {
                ToastUtil.showLong("请选择发票抬头类型");
                return false;
            }
            if ("0".equals(type)) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLong("请填写企业名称");
                    return false;
                }
                if (TextUtils.isEmpty(tax_id)) {
                    ToastUtil.showLong("请填写税号");
                    return false;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showLong("请填写公司地址");
                    return false;
                }
                if (TextUtils.isEmpty(contact_phone)) {
                    ToastUtil.showLong("请填写联系电话");
                    return false;
                }
                if (TextUtils.isEmpty(open_an_account)) {
                    ToastUtil.showLong("请填写开户银行名称");
                    return false;
                }
                if (TextUtils.isEmpty(bank_account)) {
                    ToastUtil.showLong("请填写银行账号");
                    return false;
                }
                if (!isMatchered(PHONE_PATTERN, contact_phone)) {
                    return false;
                }
                if (!isMatchered(PHONE_PATTERN, mobile_phone_number)) {
                    return false;
                }

                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setUpdateInvoice(mContext, id, type, name, contact_phone, address, enterprise_default, tax_id, open_an_account, bank_account, mobile_phone_number, email);

            }
            if ("1".equals(type)) {
                if (TextUtils.isEmpty(personal_name)) {
                    ToastUtil.showLong("请填写个人名称");
                    return false;
                }
                if (!isMatchered(PHONE_PATTERN, personal_phone)) {
                    return false;
                }

                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setUpdateInvoice(mContext, id, type, personal_name, "", "", personal_default, "", "", "", personal_phone, personal_phone_email);
            }
        }
        return true;
    }

    /**
     * 正则表达式  是否为手机号码
     *
     * @param patternStr 正则表达式
     * @param input      需要验证的文本
     * @return true 验证成功   false  失败
     */
    public static boolean isMatchered(String patternStr, CharSequence input) {
        // The pattern is compiled on every call. With the ^ and $ anchors, find() needs the whole
        // input to match. On failure this method shows the phone-number toast itself, so callers
        // return without a message of their own.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        } else {
            ToastUtil.showLong("请输入正确的手机号码");
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_enterprise:
                type = "0";
                lin_enterprise.setVisibility(View.VISIBLE);
                lin_personal.setVisibility(View.GONE);
                break;
            case R.id.radio_personal:
                type = "1";
                lin_enterprise.setVisibility(View.GONE);
                lin_personal.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_default:
                if (isChecked) {
                    enterprise_default = "1";
                } else {
                    enterprise_default = "0";
                }
                break;
            case R.id.checkbox_personal_default:
                if (isChecked) {
                    personal_default = "1";
                } else {
                    personal_default = "0";
                }
                break;
        }
    }

    @Override
    public void setAddInvoiceSuccess(AddInvoiceModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("添加发票成功");
        // Add success and update success post the same event before closing, so subscribers get
        // the same notice for both.
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "1", "", "", ""));
        finish();
    }

    @Override
    public void setUpdateInvoiceSuccess(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改发票成功");
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "1", "", "", ""));
        finish();
    }

    @Override
    public void setAddInvoiceError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setUpdateInvoiceError(String meg) {
        // Unlike setAddInvoiceError, the server message is dropped and a fixed text is shown.
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("修改失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
