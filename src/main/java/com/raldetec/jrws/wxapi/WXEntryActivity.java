package com.raldetec.jrws.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raldetec.jrws.md.ShareListenerManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The screen that the WeChat app calls back (its open SDK names it <package>.wxapi.WXEntryActivity).
 * A sign-in answer with a code (the SendAuth.Req of LoginFragment and UpdateUserMaterialActivity):
 * the code is exchanged at WeChat's sign-in server for an access token, and the user's profile
 * fetched with it is kept as it comes (openid, nickname, headimgurl, city, province, country,
 * unionid) in the SharedPreferences file "userInfo" under "responseInfo", which the screen that
 * asked reads on its next resume. A cancelled or refused sign-in keeps nothing. A share answer
 * goes to ShareListenerManager. The system property "jrws.wechat" (e.g. http://127.0.0.1:8082/)
 * sends the sign-in requests to that server instead of WeChat's.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WECHAT_PROPERTY = "jrws.wechat";

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUserInfo(((SendAuth.Resp) resp).code);
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ShareListenerManager.getInstance().onShareSuccess();
            } else {
                ShareListenerManager.getInstance().onShareFail();
            }
        }
        finish();
    }

    /** Exchanges the code and fetches the profile on a worker thread, keeps it, then closes. */
    private void getUserInfo(final String code) {
        final HttpUrl server = HttpUrl.get(System.getProperty(WECHAT_PROPERTY, "https://api.weixin.qq.com/"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String profile = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    JSONObject token = new JSONObject(get(client, server.newBuilder("sns/oauth2/access_token")
                            .addQueryParameter("appid", APP_ID).addQueryParameter("secret", APP_SECRET)
                            .addQueryParameter("code", code).addQueryParameter("grant_type", "authorization_code").build()));
                    if (token.has("access_token")) {
                        String info = get(client, server.newBuilder("sns/userinfo")
                                .addQueryParameter("access_token", token.getString("access_token"))
                                .addQueryParameter("openid", token.getString("openid")).build());
                        if (new JSONObject(info).has("openid")) {
                            profile = info;
                        }
                    }
                    Log.i("WXEntryActivity", "微信登录: " + (profile != null ? profile : token.toString()));
                } catch (IOException | JSONException e) {
                    Log.e("WXEntryActivity", "微信登录失败", e);
                }
                final String responseInfo = profile;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseInfo != null) {
                            getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("responseInfo", responseInfo).commit();
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private static String get(OkHttpClient client, HttpUrl url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
