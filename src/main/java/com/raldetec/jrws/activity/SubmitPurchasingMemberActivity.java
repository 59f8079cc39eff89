/*
 * Shows one of four fixed membership packages picked by the incoming position extra, resolves a
 * delivery address, and starts payment through the channel chosen in a radio group. The address
 * comes from intent extras when an id is passed in. Otherwise, and again each time the user
 * returns from the address list, the presenter queries saved addresses and
 * setInquireAddressSuccess picks one. Submitting calls the presenter method for the chosen
 * channel, and each request answers through its own success or error callback. Alipay success
 * hands the order string to alipay, which pays on a worker thread and posts the result to
 * mHandler; WeChat success builds a PayReq for the WeChat SDK. A progress dialog is shown before
 * each presenter request and cancelled in each callback.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.PayResult;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;
import com.raldetec.jrws.presenter.SubmitPurchasingMemberContract;
import com.raldetec.jrws.presenter.SubmitPurchasingMemberPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitPurchasingMemberActivity extends BaseActivity<SubmitPurchasingMemberPresenter> implements SubmitPurchasingMemberContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.group_source)
    RadioGroup group_source;
    @BindView(R.id.lin_address_list)
    LinearLayout lin_address_list;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_address_title)
    TextView tv_address_title;
    /**
     * Package selector read from the intent; only the values 1 to 4 change the shown product and
     * goods_id.
     */
    private int position;
    /**
     * These six profile strings are only read from the intent and forwarded unchanged to
     * MyAddressActivity when the address list is opened.
     */
    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";
    /**
     * Set by onCheckedChanged to one of three Chinese labels; onClick compares against the same
     * literals, so the two places must stay in step.
     */
    private String radbtnName;
    /**
     * Address id sent with every payment request; it comes from the intent or is overwritten by
     * setInquireAddressSuccess.
     */
    private String received_address_id;
    /**
     * Contact and address parts from the intent, used only to fill the address row when an address
     * id was passed in.
     */
    private String contacts;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detail_address;
    /**
     * Stays 0 when position is outside 1 to 4; it is sent as a string with every payment request.
     */
    private int goods_id;
    /**
     * Becomes 1 once the address list is opened, which makes onResume query addresses again; it is
     * never reset, so every later resume queries again.
     */
    private int addressIndex = 0;
    /**
     * Addresses from the last non-empty query result; an empty list together with an empty address
     * id blocks submission.
     */
    private List<MyAddressModel.DataBean> list = new ArrayList<>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_submit_purchasing_member;
    }

    @Override
    protected void initView() {
        tv_title.setText("购买会员");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        // initIntent must run before the address check below, because it fills received_address_id
        // and the contact fields that check reads.
        initIntent();
        ll_back.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        lin_address_list.setOnClickListener(this);
        group_source.setOnCheckedChangeListener(this);
        // A passed-in address id means its fields are shown directly; otherwise the presenter is
        // asked for saved addresses and setInquireAddressSuccess fills the row.
        if (!TextUtils.isEmpty(received_address_id)){
            tv_user_name.setText(contacts + "\t\t\t" + phone);
            tv_address_title.setText(province + city + county + detail_address);
        }else {
            //查询地址
            NetProgressBar.showProgressDialog(mContext);
            mPresenter.setInquireAddress(mContext);
        }
    }

    /**
     * Reads every extra from getExtras(), so the launching intent must carry a bundle. Example:
     * position 3 shows 1698 as the price and sets goods_id to 3; a value outside 1 to 4 leaves the
     * product texts untouched and goods_id at 0.
     */
    private void initIntent() {
        position = getIntent().getExtras().getInt("position");
        if (position == 1) {
            tv_product_name.setText("298元周大生珠宝");
            tv_product_amount.setText("￥298");
            tv_total_price.setText("应付金额：￥298");
            goods_id = 1;
        } else if (position == 2) {
            tv_product_name.setText("698元周大生珠宝");
            tv_product_amount.setText("￥698");
            tv_total_price.setText("应付金额：￥698");
            goods_id = 2;
        } else if (position == 3) {
            tv_product_name.setText("1698元周大生珠宝");
            tv_product_amount.setText("￥1698");
            tv_total_price.setText("应付金额：￥1698");
            goods_id = 3;
        } else if (position == 4) {
            tv_product_name.setText("2980元周大生珠宝");
            tv_product_amount.setText("￥2980");
            tv_total_price.setText("应付金额：￥2980");
            goods_id = 4;
        }
        url = getIntent().getExtras().getString("url");
        name = getIntent().getExtras().getString("name");
        qq = getIntent().getExtras().getString("qq");
        introduction = getIntent().getExtras().getString("introduction");
        email = getIntent().getExtras().getString("email");
        sex = getIntent().getExtras().getString("sex");
        // getString returns null for an absent key, and TextUtils.isEmpty treats that null as
        // empty in initView and onClick.
        received_address_id = getIntent().getExtras().getString("received_address_id");
        contacts = getIntent().getExtras().getString("contacts");
        phone = getIntent().getExtras().getString("phone");
        province = getIntent().getExtras().getString("province");
        city = getIntent().getExtras().getString("city");
        county = getIntent().getExtras().getString("county");
        detail_address = getIntent().getExtras().getString("detail_address");
    }

    @Override
    protected SubmitPurchasingMemberPresenter initPresenter() {
        return new SubmitPurchasingMemberPresenter();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_submit:
                // Submission needs either a passed-in address id or at least one queried address.
                if (TextUtils.isEmpty(received_address_id)&&list.size()==0){
                    ToastUtil.showLong("请添加收货地址");
                    return;
                }
                // Each channel maps to its own presenter call and a fixed method code: WeChat
                // sends 3, balance 4, Alipay 2. radbtnName holds one label at a time, so at most
                // one request starts per tap.
                if (TextUtils.isEmpty(radbtnName)) {
                    ToastUtil.showLong("请选择支付方式");
                    return;
                } else if ("微信支付".equals(radbtnName)) {
                    //支付方式为微信
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setWXTopUp(mContext, String.valueOf(goods_id), "3", "android", received_address_id);
                }
                if ("余额支付".equals(radbtnName)) {
                    //支付方式为余额
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setWallet(mContext, String.valueOf(goods_id), "4", "android", received_address_id);
                }
                if ("支付宝支付".equals(radbtnName)) {
                    //支付方式为支付宝
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setSubmitPurchasingMember(mContext, String.valueOf(goods_id), "2", "android", received_address_id);
                }
                break;
            case R.id.lin_address_list:
                // Set before leaving so that onResume reloads the addresses when the user comes
                // back from the list.
                addressIndex = 1;
                //跳转到收货地址列表
                intent = new Intent(this, MyAddressActivity.class);
                // The profile extras and index "1" go to the address list; index is passed as a
                // string while position stays an int.
                bundle.putString("url", url);
                bundle.putInt("position", position);
                bundle.putString("index", "1");
                bundle.putString("qq", qq);
                bundle.putString("name", name);
                bundle.putString("introduction", introduction);
                bundle.putString("email", email);
                bundle.putString("sex", sex);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it must not run on the main thread; the result
     * map reaches mHandler as message 1000.
     */
    public void alipay(String orderInfo) {
        final String authInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitPurchasingMemberActivity.this);
                Map<String, String> result = alipay.payV2(authInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built as a field initializer while the activity is constructed on the main thread, so it
     * uses the main looper; the toasts and startActivity in the result branches depend on that.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为"9000"则代表支付成功
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showLong("支付成功");

                        //支付成功,回到首页
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Runs 300 ms after the success toast; finish removes this screen
                                // from the back stack once HomeActivity is started.
                                Intent intent = new Intent(SubmitPurchasingMemberActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 300);

                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showLong("支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 shows a cancellation toast and logs the parsed result;
                            // any other unlisted status falls to the failure branch below.
                            ToastUtil.showLong("取消支付");
                            Log.e("error", "error: ========" + payResult);
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.showLong("支付失败");
                            Log.e("error", "error: ========" + payResult);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setSubmitPurchasingMemberSuccess(SubmitPurchasingMemberModel model) {
        NetProgressBar.cancelProgressDialog();
        String orderInfo = model.getData();
        alipay(orderInfo);
    }

    @Override
    public void setSubmitPurchasingMemberError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setWXTopUpSuccess(WXTopUpModel model) {
        NetProgressBar.cancelProgressDialog();
        // The WeChat API is created and registered again on every prepay response; the outcome of
        // sendReq is not observed in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = model.getData().getAppid();
        request.partnerId = model.getData().getPartnerid();
        request.prepayId = model.getData().getPrepayid();
        // packageValue is a fixed literal rather than server data, and the numeric timestamp is
        // converted to the string field PayReq uses.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.getData().getNoncestr();
        request.timeStamp = String.valueOf(model.getData().getTimestamp());
        request.sign = model.getData().getSign();
        api.sendReq(request);
    }

    @Override
    public void setWXTopUpError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setWalletSuccess(WalletModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(model.getMessage());
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void setWalletError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }

    @Override
    public void setInquireAddressSuccess(MyAddressModel model) {
        NetProgressBar.cancelProgressDialog();
        if (model.getData().size()!=0){
            list = model.getData();
            for (int i =0;i<model.getData().size();i++){
                if ("1".equals(model.getData().get(i).getIs_default())){
                    received_address_id = String.valueOf(model.getData().get(i).getId());
                    // Contact and phone must both be non-empty to be shown; otherwise a
                    // placeholder text replaces them.
                    if (!TextUtils.isEmpty(model.getData().get(i).getContacts())&&!TextUtils.isEmpty(model.getData().get(i).getPhone())){
                        tv_user_name.setText(model.getData().get(i).getContacts()+"\t\t\t"+model.getData().get(i).getPhone());
                    }else {
                        tv_user_name.setText("暂无收货人姓名");
                    }
                    String province = model.getData().get(i).getProvince();
                    String city = model.getData().get(i).getCity();
                    String county = model.getData().get(i).getCounty();
                    String detail_address = model.getData().get(i).getDetail_address();
                    // The parts are joined without separators, and a null part appears as the text
                    // null.
                    tv_address_title.setText(province+city+county+detail_address);
                    break;
                }else {
                    if (!TextUtils.isEmpty(model.getData().get(i).getContacts())&&!TextUtils.isEmpty(model.getData().get(i).getPhone())){
                        tv_user_name.setText(model.getData().get(i).getContacts()+"\t\t\t"+model.getData().get(i).getPhone());
                    }else {
                        tv_user_name.setText("暂无收货人地址");
                    }
                    String province = model.getData().get(i).getProvince();
                    String city = model.getData().get(i).getCity();
                    String county = model.getData().get(i).getCounty();
                    String detail_address = model.getData().get(i).getDetail_address();
                    tv_address_title.setText(province+city+county+detail_address);
                    received_address_id = String.valueOf(model.getData().get(i).getId());
                }
            }
        }else {
            // With no saved addresses, received_address_id and list keep whatever values they had
            // before this query.
            tv_user_name.setText("暂无收货人姓名");
            tv_address_title.setText("暂无收货人地址");
        }
    }

    @Override
    public void setInquireAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume after creation, since initView already issued the initial
        // query when one was needed.
        if(addressIndex == 1){
            //查询地址
            NetProgressBar.showProgressDialog(mContext);
            mPresenter.setInquireAddress(mContext);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id outside these three cases leaves radbtnName unchanged.
        switch (checkedId) {
            case R.id.radio_zhifubao:
                radbtnName = "支付宝支付";
                break;
            case R.id.radio_weixin:
                radbtnName = "微信支付";
                break;
            case R.id.radio_balance:
                radbtnName = "余额支付";
                break;
        }
    }
}
