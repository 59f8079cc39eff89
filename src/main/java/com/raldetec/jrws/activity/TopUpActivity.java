/*
 * Lets the user enter a top-up amount and pay it through Alipay or WeChat chosen in a radio group.
 * onCheckedChanged stores a method code in id; onClick validates the amount and the code, then
 * calls the matching presenter method, which answers through setTopUpSuccess or setWXTopUpSuccess.
 * Alipay order info is paid on a worker thread in alipay, and mHandler handles the result on the
 * main thread, closing the screen one second after success. WeChat prepay data becomes a PayReq
 * sent through the WeChat SDK.
 */
package com.raldetec.jrws.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.PayResult;
import com.raldetec.jrws.model.TopUpModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.presenter.TopUpContract;
import com.raldetec.jrws.presenter.TopUpPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class TopUpActivity extends BaseActivity<TopUpPresenter> implements TopUpContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.group_source)
    RadioGroup group_source;
    /**
     * Payment method code: "2" for the Alipay radio, "3" for WeChat, and null until one is
     * checked; it is also sent to the presenter as the method argument.
     */
    private String id;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void initView() {
        tv_title.setText("充值");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        ll_back.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        group_source.setOnCheckedChangeListener(this);
    }

    @Override
    protected TopUpPresenter initPresenter() {
        return new TopUpPresenter();
    }

    @Override
    public void setTopUpSuccess(TopUpModel model) {
        NetProgressBar.cancelProgressDialog();
        String orderInfo = model.getData();
        alipay(orderInfo);
    }

    @Override
    public void setTopUpError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setWXTopUpSuccess(WXTopUpModel model) {
        NetProgressBar.cancelProgressDialog();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = model.getData().getAppid();
        request.partnerId = model.getData().getPartnerid();
        request.prepayId = model.getData().getPrepayid();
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

    /**
     * payV2 blocks for the whole Alipay flow, so it runs on its own thread and passes the result
     * map to mHandler as message 1000.
     */
    public void alipay(String orderInfo) {
        final String authInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpActivity.this);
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
     * Constructed along with the activity on the main thread, so status handling and the delayed
     * finish run there; it maps the Alipay status to a toast.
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
                        // On success the screen closes after one second, so the toast is visible
                        // first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TopUpActivity.this.finish();
                            }
                        },1000);

                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showLong("支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_submit:
                // A blank field or an amount that parses to zero or less is rejected. The
                // trimmed form is sent as is.
                int num = et_amount.getText().toString().trim().length();
                // Example: "0.00" parses to 0 and is rejected, while "50" moves on to the method
                // check.
                if (num == 0 || isNotPositive(et_amount.getText().toString().trim())) {
                    ToastUtil.showLong("充值金额必须大于0！");
                    return;
                } else if (TextUtils.isEmpty(id)) {
                    ToastUtil.showLong("请选择充值方式");
                    return;
                } else if ("2".equals(id)) {
                    //支付方式为支付宝
                    NetProgressBar.showProgressDialog(mContext);
                    // The trimmed text is sent as the amount string, with id as the method and the
                    // literal "android".
                    String pay_amount = et_amount.getText().toString().trim();
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setTopUp(mContext, pay_amount, id, "android");
                } else if ("3".equals(id)) {
                    //支付方式为微信
                    NetProgressBar.showProgressDialog(mContext);
                    String pay_amount = et_amount.getText().toString().trim();
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setWXTopUp(mContext, pay_amount, id, "android");
                }
                break;
        }
    }

    /**
     * Returns true when the value parses to zero, a negative number or NaN, because each of these
     * fails the greater-than-zero test.
     */
    private boolean isNotPositive(String amount) {
        try {
            return !(Double.parseDouble(amount) > 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two payment radios set id; any other checked id leaves the previous code in
        // place.
        switch (checkedId) {
            case R.id.radio_zhifubao:
                id = "2";
                break;
            case R.id.radio_weixin:
                id = "3";
                break;
        }
    }
}
