/*
 * Lets the user pay for a membership level chosen on an earlier screen, by WeChat Pay, Alipay or
 * wallet balance. initView reads the "amount" and "level" extras, the radio group records the
 * chosen method in radbtnName, and the submit button sends an order request through the presenter,
 * which answers through the success and error callbacks. A WeChat success builds a PayReq for the
 * WeChat SDK, an Alipay success runs PayTask on a worker thread and passes its result map to
 * mHandler, and a balance success opens HomeActivity. Every request first shows a progress dialog,
 * and every callback cancels it.
 */
package com.raldetec.jrws.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.raldetec.jrws.model.PayResult;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;
import com.raldetec.jrws.presenter.ImmediatelyOpenMemberContract;
import com.raldetec.jrws.presenter.ImmediatelyOpenMemberPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Description:立即开通会员页面
 */
public class ImmediatelyOpenMemberActivity extends BaseActivity<ImmediatelyOpenMemberPresenter> implements ImmediatelyOpenMemberContract.View, RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.group_source)
    RadioGroup group_source;
    @BindView(R.id.tv_number1)
    TextView tv_number1;
    @BindView(R.id.tv_source_number)
    TextView tv_source_number;
    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;

    /**
     * Set only by onCheckedChanged and null until a radio button is picked. onClick compares it by
     * exact text, so these labels and the ones in onCheckedChanged must match.
     */
    private String radbtnName;//单选按钮的名字
    /**
     * Taken from the "amount" extra and only displayed; it is not passed to any presenter call,
     * but level is.
     */
    private String amount;//价格
    private String level;//等级


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_immediately_open_member;
    }

    @Override
    protected void initView() {
        tv_title.setText("开通会员");
        // The launching intent must carry extras; getExtras() returns null otherwise and this line
        // throws a NullPointerException.
        amount = getIntent().getExtras().getString("amount");
        level = getIntent().getExtras().getString("level");

        //设置样式
        //第一种：状态栏沉浸式
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);//设置标识符
        StatusBarUtil.setStatusBar2(this);//设置状态栏 文字颜色及图标为深色

        ll_back.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        group_source.setOnCheckedChangeListener(this);
        // Before a method is picked this shows only the price, e.g. "98元"; onCheckedChanged later
        // puts the method name in front of it.
        tv_source_number.setText(amount + "元");
        tv_number1.setText(amount);
    }


    @Override
    protected ImmediatelyOpenMemberPresenter initPresenter() {
        return new ImmediatelyOpenMemberPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_submit:
                // Without a chosen method only a toast shows; no progress dialog or request is
                // started.
                if (TextUtils.isEmpty(radbtnName)) {
                    ToastUtil.showLong("请选择支付方式");
                    return;
                }
                // At most one branch runs because radbtnName holds a single label. The calls
                // differ only in the third argument ("3" WeChat, "4" balance, "2" Alipay); "1",
                // level and "android" are the same for all three.
                if ("微信支付".equals(radbtnName)) {
                    //微信支付
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setSubmitWeiXin(mContext, "1", level, "3", "android");
                }
                if ("余额支付".equals(radbtnName)) {
                    //余额
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setSubmitWallet(mContext, "1", level, "4", "android");
                }
                if ("支付宝支付".equals(radbtnName)) {
                    //支付宝支付
                    NetProgressBar.showProgressDialog(mContext);
                    mPresenter.setSubmitZhiFuBao(mContext, "1", level, "2", "android");
                }
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case stores the label and shows it with the price, separated by a tab, e.g.
        // "支付宝支付\t98元". Any other id leaves both unchanged.
        switch (checkedId) {
            case R.id.radio_weixin:
                radbtnName = "微信支付";
                tv_source_number.setText(radbtnName + "\t" + amount + "元");
                break;
            case R.id.radio_zhifubao:
                radbtnName = "支付宝支付";
                tv_source_number.setText(radbtnName + "\t" + amount + "元");
                break;
            case R.id.radio_balance:
                radbtnName = "余额支付";
                tv_source_number.setText(radbtnName + "\t" + amount + "元");
                break;
        }
    }


    @Override
    public void setSubmitZhiFuBaoSuccess(SubmitPurchasingMemberModel model) {
        NetProgressBar.cancelProgressDialog();
        // The response data is handed unchanged to alipay() as the complete order string for
        // PayTask.
        String orderInfo = model.getData();
        alipay(orderInfo);
    }

    @Override
    public void setSubmitZhiFuBaoError(String meg) {
        // Unlike setWalletError, this only dismisses the dialog and shows no message.
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setSubmitWeiXinSuccess(WXTopUpModel model) {
        NetProgressBar.cancelProgressDialog();

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Every field except packageValue comes from the server response; the timestamp is
        // converted because PayReq holds it as a String.
        PayReq payRequest = new PayReq();
        payRequest.appId = model.getData().getAppid(); // 应用APPID
        payRequest.partnerId = model.getData().getPartnerid(); // 商户号
        payRequest.prepayId = model.getData().getPrepayid();// 预付款ID
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = model.getData().getNoncestr();// 随机串，防重发
        payRequest.timeStamp = String.valueOf(model.getData().getTimestamp()); // 时间戳，防重发
        payRequest.sign = model.getData().getSign(); // 签名

        // Returns without waiting for the payment, and this activity neither navigates nor
        // finishes on this path.
        api.sendReq(payRequest);
    }

    @Override
    public void setSubmitWeiXinError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setWalletSuccess(WalletModel model) {
        NetProgressBar.cancelProgressDialog();
        // Balance payment has no client SDK step, so success shows the server message and opens
        // HomeActivity, leaving this activity open, unlike the Alipay path.
        ToastUtil.showLong(model.getMessage());
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void setWalletError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(meg);
    }



    /*******************支付宝支付********************/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1000 is handled, the value alipay() puts on its result message. The
            // handler belongs to the thread that creates the activity, so this code runs there.
            switch (msg.what) {
                case 1000:
                    // msg.obj is the Map returned by PayTask.payV2; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    // TextUtils.equals also accepts a null status. "9000" leads home, "8000" and
                    // "6001" only show a toast, and any other value, null included, counts as
                    // failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        ToastUtil.showLong("支付成功");
                        // Waits 300 ms after the toast, then starts HomeActivity and finishes this
                        // activity, so pressing back does not return to the payment page.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ImmediatelyOpenMemberActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 300);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"支付结果确认中"
                        ToastUtil.showLong("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showLong("取消支付");
                        Log.e("error", "error: ========" + payResult);
                    } else {
                        // 支付失败
                        ToastUtil.showLong("支付失败");
                        Log.e("error", "error: ========" + payResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 完整的符合支付宝参数规范的订单信息
     */
    public void alipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and reports back
        // through mHandler, not by touching views directly.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                String authInfo = orderInfo;

                PayTask alipay = new PayTask(ImmediatelyOpenMemberActivity.this);
                Map<String, String> result = alipay.payV2(authInfo, true);
                Log.i("msp", result.toString());

                // what must stay 1000 to match the case in mHandler.handleMessage; any other value
                // is ignored there.
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
