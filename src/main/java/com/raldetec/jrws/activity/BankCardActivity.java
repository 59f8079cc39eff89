/*
 * Collects the fields needed to add a bank card and submits them through AddBankCardPresenter. On
 * start it restores values passed in the intent and loads the address list, keeping its
 * second-level entries for the city spinner. When the account-number field loses focus, the number
 * is looked up; a successful lookup stores the card type in SharedPreferences and reveals the
 * bank, city and sub-branch rows. Choosing a bank or sub-branch hands the typed values to another
 * screen and finishes this one. Submit runs checkingStatus and then sends the form together with
 * the stored card type.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.AddUserBankCardModel;
import com.raldetec.jrws.model.AddressListModel;
import com.raldetec.jrws.model.BankInfoByCardModel;
import com.raldetec.jrws.model.CityModel;
import com.raldetec.jrws.presenter.AddBankCardContract;
import com.raldetec.jrws.presenter.AddBankCardPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.angmarch.views.NiceSpinner;

/**
 * 银行卡
 * */
public class BankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardContract.View,View.OnClickListener,View.OnFocusChangeListener{
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.et_account_number)
    EditText et_account_number;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_sub_branch)
    TextView tv_sub_branch;
    @BindView(R.id.lin_select_bank)
    LinearLayout lin_select_bank;
    @BindView(R.id.view_select_bank)
    View view_select_bank;
    @BindView(R.id.lin_select_subbranch)
    LinearLayout lin_select_subbranch;
    @BindView(R.id.view_select_subbranch)
    View view_select_subbranch;
    @BindView(R.id.lin_spinner_city)
    LinearLayout lin_spinner_city;
    @BindView(R.id.view_spinner_city)
    View view_spinner_city;
    @BindView(R.id.nice_spinner_city)
    NiceSpinner nice_spinner_city;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    private String back_user_name;
    private String phone;
    private String name = "";
    private String sub_branch = "";
    private String number;
    private String account_number;
    private String bank_info_by_card;
    private String card_type;
    /**
     * Taken from the text after the full-width colon of the chosen spinner label; read only when
     * opening the sub-branch screen.
     */
    private String city_id;
    private String city_name;
    private String province;
    /**
     * cityList1 holds parsed cities, and cityList2 holds the spinner labels, index 0 being the
     * "请选择" placeholder followed by one label per city in the same order.
     */
    private List<CityModel> cityList1 = new ArrayList<>();
    private List<String> cityList2 = new ArrayList<>();
    /**
     * Accepts 11 digits starting 13 to 19; for example 13812345678 matches.
     */
    private String PHONE_PATTERN = "^1[3-9]\\d{9}$";

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("添加银行卡");
        initIntent();
        back.setOnClickListener(this);
        lin_select_bank.setOnClickListener(this);
        lin_select_subbranch.setOnClickListener(this);
        et_account_number.setOnFocusChangeListener(this);
        lin_submit.setOnClickListener(this);
        NetProgressBar.showProgressDialog(mContext);
        // The address list arrives in setAddressSuccess, which builds the city spinner; until then
        // no city can be chosen.
        mPresenter.setAddress(mContext,"");
    }

    @Override
    protected AddBankCardPresenter initPresenter() {
        return new AddBankCardPresenter();
    }

    private void initIntent(){
        // getExtras() is dereferenced for every key, so the launcher must attach a bundle; absent
        // keys only leave the matching view untouched.
        back_user_name = getIntent().getExtras().getString("back_user_name");
        phone = getIntent().getExtras().getString("phone");
        name = getIntent().getExtras().getString("back_name");
        number = getIntent().getExtras().getString("number");
        sub_branch = getIntent().getExtras().getString("sub_branch");
        bank_info_by_card = getIntent().getExtras().getString("bank_info_by_card");
        if (!TextUtils.isEmpty(name)){
            tv_bank_name.setText(name);
            SharedPreferencesUtils.put(mContext,"back_name",name);
        }
        if (!TextUtils.isEmpty(sub_branch)){
            tv_sub_branch.setText(sub_branch);
            SharedPreferencesUtils.put(mContext,"sub_branch",sub_branch);
        }
        if (!TextUtils.isEmpty(back_user_name)){
            tv_account_name.setText(back_user_name);
        }
        if (!TextUtils.isEmpty(phone)){
            et_phone.setText(phone);
        }
        if (!TextUtils.isEmpty(number)){
            et_account_number.setText(number);
        }

        // A non-empty "bank_info_by_card" extra shows the same rows as a successful card lookup,
        // so the form can resume without a new lookup.
        if (!TextUtils.isEmpty(bank_info_by_card)){
            lin_select_bank.setVisibility(View.VISIBLE);
            lin_spinner_city.setVisibility(View.VISIBLE);
            lin_select_subbranch.setVisibility(View.VISIBLE);
            view_select_bank.setVisibility(View.VISIBLE);
            view_select_subbranch.setVisibility(View.VISIBLE);
            view_spinner_city.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()){
            case R.id.lin_select_bank:
                // Only the name and phone are required before picking a bank; the account number
                // is sent on even when empty.
                if (TextUtils.isEmpty(tv_account_name.getText().toString().trim())){
                    ToastUtil.showLong("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ToastUtil.showLong("请输入预留手机号");
                    return;
                }

                intent = new Intent(this,SelectBankActivity.class);
                bundle = new Bundle();
                bundle.putString("back_user_name",tv_account_name.getText().toString().trim());
                bundle.putString("number",et_account_number.getText().toString().trim());
                bundle.putString("phone",et_phone.getText().toString().trim());
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen finishes, so its current field values reach the next screen only
                // through the bundle built above.
                finish();
                break;
            case R.id.lin_select_subbranch:
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showLong("请选择银行");
                    return;
                }
                // Before a city is picked, city_name is null; picking the placeholder sets it to
                // "请选择". Both cases are refused here.
                if (TextUtils.isEmpty(city_name) || "请选择".equals(city_name)){
                    ToastUtil.showLong("请选择地区");
                    return;
                }
                intent = new Intent(this,SelectSubbranchActivity.class);
                bundle = new Bundle();
                bundle.putString("back_user_name",tv_account_name.getText().toString().trim());
                bundle.putString("number",et_account_number.getText().toString().trim());
                bundle.putString("phone",et_phone.getText().toString().trim());
                bundle.putString("back_name",name);
                bundle.putString("city_id",city_id);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.lin_submit:
                //检查状态
                if (checkingStatus()){
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setAddBankCard(mContext,tv_account_name.getText().toString().trim(),et_account_number.getText().toString().trim(),
                            tv_bank_name.getText().toString().trim(),tv_sub_branch.getText().toString().trim(),et_phone.getText().toString().trim(),
                            (String) SharedPreferencesUtils.get(mContext,"card_type",""));
                }
                break;
            case R.id.ll_back:
                finish();
                // The same keys are removed again in onDestroy, which finishing also triggers.
                SharedPreferencesUtils.remove(mContext,"account_number");
                SharedPreferencesUtils.remove(mContext,"account_name");
                SharedPreferencesUtils.remove(mContext,"phone");
                SharedPreferencesUtils.remove(mContext,"name");
                SharedPreferencesUtils.remove(mContext,"sub_branch");
                break;
        }
    }

    //检查
    private boolean checkingStatus(){
        // Checks run in on-screen order and stop at the first failure, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(tv_account_name.getText().toString().trim())){
            ToastUtil.showLong("请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
            ToastUtil.showLong("请输入预留手机号");
            return false;
        }
        //手机号验证
        if (!isMatchered(PHONE_PATTERN,et_phone.getText().toString().trim())){
            // isMatchered already showed the invalid-number toast, so no message is needed here.
            return false;
        }
        if (TextUtils.isEmpty(et_account_number.getText().toString().trim())){
            ToastUtil.showLong("请输入收款人账号");
            return false;
        }
        if (TextUtils.isEmpty(tv_bank_name.getText().toString().trim())){
            ToastUtil.showLong("请选择银行");
            return false;
        }
        if (TextUtils.isEmpty(tv_sub_branch.getText().toString().trim())){
            ToastUtil.showLong("请选择支行");
            return false;
        }
        // Only the placeholder label is refused here.
        if ("请选择".equals(city_name)){
            ToastUtil.showLong("请选择地区");
            return false;
        }
        return true;
    }


    //验证
    public static boolean isMatchered(String patternStr, CharSequence input) {
        // Compiles the pattern on every call. With the ^ and $ anchors, find() succeeds only when
        // the whole input matches: "13812345678" passes, while "138123456789" fails.
        Pattern pattern =Pattern.compile(patternStr);
        Matcher matcher=pattern.matcher(input);
        if(matcher.find()){
            return true;
        }else {
            // The toast text is about phone numbers, so this helper suits only phone checks,
            // whatever pattern is passed.
            ToastUtil.showLong("请输入正确的手机号码");
            return false;
        }
    }

    @Override
    public void setAddressSuccess(AddressListModel model) {
        NetProgressBar.cancelProgressDialog();
       if (model.getData().size() != 0){
           for (int i=0;i<model.getData().size();i++){
               // Only entries with deep 2 become cities; the other levels of the address data are
               // skipped.
               if (model.getData().get(i).getDeep() == 2){
                   cityList1.add(new CityModel(model.getData().get(i).getName(),
                           String.valueOf(model.getData().get(i).getId())));
               }
           }
       }

        // The placeholder is appended on every call, so this callback is expected to run once per
        // screen.
        cityList2.add("请选择");
        for (int i=0;i<cityList1.size();i++){
            // Labels join name and id with a full-width colon, the same character that
            // onItemSelected searches for when taking the id back out.
            cityList2.add(cityList1.get(i).getName()+"："+cityList1.get(i).getId());
        }

        nice_spinner_city.attachDataSource(cityList2);
        nice_spinner_city.setBackgroundResource(R.drawable.textview_round_border);
        nice_spinner_city.setTextColor(Color.WHITE);
        nice_spinner_city.setTextSize(13);

        nice_spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = cityList2.get(position);
                city_name = cityList2.get(position);
                // For a label "Name：320100", indexOf returns the colon's position, so city_id
                // becomes "320100". For "请选择" it returns -1, so substring(0) makes city_id the
                // whole placeholder.
                city_id = item.substring(item.indexOf("：")+1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setBankInfoByCardSuccess(BankInfoByCardModel model) {
        NetProgressBar.cancelProgressDialog();
        card_type = model.getData().getCardType();
        // Saved so that submit can read it after this screen has been left and relaunched.
        SharedPreferencesUtils.put(mContext,"card_type",card_type);
        // account_number holds the value read in onFocusChange when this lookup started.
        SharedPreferencesUtils.put(mContext,"account_number",account_number);
        lin_select_bank.setVisibility(View.VISIBLE);
        lin_spinner_city.setVisibility(View.VISIBLE);
        lin_select_subbranch.setVisibility(View.VISIBLE);
        view_select_bank.setVisibility(View.VISIBLE);
        view_select_subbranch.setVisibility(View.VISIBLE);
        view_spinner_city.setVisibility(View.VISIBLE);

    }

    @Override
    public void setBankInfoByCardError(String meg) {
        NetProgressBar.cancelProgressDialog();
        // Clearing the field on error means the next focus loss on an empty field shows "请输入账号"
        // instead of repeating the lookup.
        et_account_number.setText("");
        ToastUtil.showLong(meg);
    }

    @Override
    public void setAddBankCardSuccess(AddUserBankCardModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("添加银行卡成功");
        // Closing on success returns to whichever screen started this one.
        finish();
    }

    @Override
    public void setAddBankCardError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus triggers the lookup, so typing alone sends no request.
        if (!hasFocus){
            account_number = et_account_number.getText().toString().trim();

            if (TextUtils.isEmpty(account_number)){
                ToastUtil.showLong("请输入账号");
                return;
            }
            NetProgressBar.showProgressDialog(mContext);
            // Each focus loss on a non-empty field sends a new lookup, even if the number is
            // unchanged.
            mPresenter.setBankInfoByCard(mContext,account_number);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These removals also run after the back-button path, which already removed the same keys.
        SharedPreferencesUtils.remove(mContext,"account_number");
        SharedPreferencesUtils.remove(mContext,"account_name");
        SharedPreferencesUtils.remove(mContext,"phone");
        SharedPreferencesUtils.remove(mContext,"name");
        SharedPreferencesUtils.remove(mContext,"sub_branch");
    }
}
