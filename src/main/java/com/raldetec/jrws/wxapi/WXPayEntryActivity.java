package com.raldetec.jrws.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen that the WeChat app calls back with the result of a WeChat Pay payment (the PayReq of
 * TopUpActivity, SubmitPurchasingMemberActivity and ImmediatelyOpenMemberActivity). It shows the
 * result as those screens show Alipay's: paid → "支付成功" and the main screen; cancelled →
 * "取消支付"; otherwise "支付失败". It tells the backend nothing: an order is paid only when the
 * backend has seen it paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showLong("支付成功");
                startActivity(new Intent(this, HomeActivity.class));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showLong("取消支付");
            } else {
                ToastUtil.showLong("支付失败");
            }
        }
        finish();
    }
}
