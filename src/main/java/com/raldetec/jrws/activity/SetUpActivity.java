/*
 * Settings screen that shows the user's default address and default invoice title, and links to
 * the address, bank card, invoice title, privacy and quit screens. Profile strings from the
 * opening intent are passed on to the address screen. BalancePresenter sends three requests: bank
 * cards, invoice titles and addresses. They go out from initView and again from every onResume, so
 * labels refresh on return from a sub-screen. All three share one progress dialog, and each of
 * their callbacks cancels it. The bank card list from the last response decides where the bank row
 * leads.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.presenter.BalanceContract;
import com.raldetec.jrws.presenter.BalancePresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetUpActivity extends BaseActivity<BalancePresenter> implements BalanceContract.View, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.lin_set_up)
    LinearLayout lin_set_up;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lin_bank)
    LinearLayout lin_bank;
    @BindView(R.id.lin_quit)
    LinearLayout lin_quit;
    @BindView(R.id.tv_set_up)
    TextView tv_set_up;
    @BindView(R.id.lin_privacy)
    LinearLayout lin_privacy;
    /**
     * The empty defaults are overwritten by initIntent, and getString returns null for a key the
     * intent lacks. So these can end up null and are passed on as null.
     */
    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";
    /**
     * Empty until setBalanceSuccess runs, so tapping the bank row before that response arrives
     * opens the add-card screen.
     */
    private List<BalanceModel.DataBean> balanList = new ArrayList<>();
    private List<MyAddressModel.DataBean> mList = new ArrayList<>();
    private List<InvoiceLookUpModel.DataBean> invoice_mList = new ArrayList<>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        title.setText("设置");
        initIntent();
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        lin_set_up.setOnClickListener(this);
        back.setOnClickListener(this);
        lin_quit.setOnClickListener(this);
        lin_privacy.setOnClickListener(this);
        lin_address.setOnClickListener(this);
        lin_bank.setOnClickListener(this);
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setBalance(mContext);
        mPresenter.setInvoiceLookUp(mContext);
        mPresenter.setInquireAddress(mContext);
    }

    @Override
    protected BalancePresenter initPresenter() {
        return new BalancePresenter();
    }

    private void initIntent() {
        // getExtras() must be non-null; the activity expects to be opened with the six profile
        // strings.
        url = getIntent().getExtras().getString("url");
        name = getIntent().getExtras().getString("name");
        qq = getIntent().getExtras().getString("qq");
        introduction = getIntent().getExtras().getString("introduction");
        email = getIntent().getExtras().getString("email");
        sex = getIntent().getExtras().getString("sex");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_address:
                // Besides the profile strings, the address screen gets position 0 (an int) and
                // index "0" (a string).
                Intent receiptaddress = new Intent(SetUpActivity.this, MyAddressActivity.class);
                Bundle address = new Bundle();
                address.putString("url", url);
                address.putInt("position", 0);
                address.putString("index", "0");
                address.putString("qq", qq);
                address.putString("name", name);
                address.putString("introduction", introduction);
                address.putString("email", email);
                address.putString("sex", sex);
                receiptaddress.putExtras(address);
                startActivity(receiptaddress);
                break;
            case R.id.lin_bank:
                // No cards on record leads to adding one; otherwise the current list is handed to
                // the card list screen.
                if (balanList.size() == 0) {
                    Intent intent = new Intent(SetUpActivity.this, AddBankCardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SetUpActivity.this, BankCardListActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast needs the list's runtime class to implement Serializable, as
                    // ArrayList does. Otherwise putSerializable fails at runtime.
                    bundle.putSerializable("balanList", (Serializable) balanList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.lin_quit:
                // Quitting opens MainActivity and finishes this screen. Nothing here clears the
                // stored token.
                Intent quut = new Intent(SetUpActivity.this, MainActivity.class);
                startActivity(quut);
                finish();
                break;
            case R.id.lin_set_up:
                // The stored token defaults to "", and an empty token means not logged in, so the
                // invoice title screen is only opened for a logged-in user.
                String token = (String) SharedPreferencesUtils.get(SetUpActivity.this, "token", "");
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showLong("请登录");
                } else {
                    Intent intent = new Intent(SetUpActivity.this, InvoiceLookUpActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_privacy:
                Intent intent = new Intent(this, LoginPrivacyAgreementWebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setBalanceSuccess(BalanceModel model) {
        NetProgressBar.cancelProgressDialog();
        // The card list is kept for the bank row's decision only; nothing on screen shows it.
        balanList = model.getData();
    }

    @Override
    public void setBalanceError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    /**
     * Card balances are not requested by this screen's code, so these two callbacks do nothing.
     */
    @Override
    public void setBalancesSuccess(BalancesModel model) {

    }

    @Override
    public void setBalancesError(String meg) {

    }

    @Override
    public void setInquireAddressSuccess(MyAddressModel model) {
        NetProgressBar.cancelProgressDialog();
        mList = model.getData();
        // The default address is shown; without one, the last entry in the list. An empty list
        // leaves the label unchanged.
        for (int i = 0; i < mList.size(); i++) {
            // For example, with [A(0), B(1), C(0)] the label is set to A, then to B, and the break
            // stops there, leaving B. With [A(0), C(0)] it ends on C.
            if ("1".equals(mList.get(i).getIs_default())) {
                tv_address.setText(mList.get(i).getProvince() + mList.get(i).getCounty() + mList.get(i).getDetail_address());
                break;
            } else {
                tv_address.setText(mList.get(i).getProvince() + mList.get(i).getCounty() + mList.get(i).getDetail_address());
            }
        }
    }

    @Override
    public void setInquireAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setInvoiceLookUpSuccess(InvoiceLookUpModel model) {
        NetProgressBar.cancelProgressDialog();
        invoice_mList = model.getData();
        // The default title is shown; without one, the last entry. An empty list (null from the
        // server) leaves it unchanged.
        for (int i = 0; invoice_mList != null && i < invoice_mList.size(); i++) {
            // Same pattern as the address: with [X(0), Y(1)] the label ends as Y. With no "1"
            // entry, the last title wins.
            if ("1".equals(invoice_mList.get(i).getIs_default())) {
                tv_set_up.setText(invoice_mList.get(i).getInvoice_name());
                break;
            } else {
                tv_set_up.setText(invoice_mList.get(i).getInvoice_name());
            }
        }
    }

    @Override
    public void setInvoiceLookUpError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One dialog covers all three requests, and the first callback to arrive, success or
        // error, cancels it while the others may still be loading.
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.setBalance(mContext);
        mPresenter.setInvoiceLookUp(mContext);
        mPresenter.setInquireAddress(mContext);
    }
}
