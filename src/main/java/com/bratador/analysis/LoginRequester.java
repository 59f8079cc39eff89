/*
 * Logs a user in by posting appKey, tel and password as a JSON string to the secondary server's
 * /app/login path. postPhp returns the response directly, so the request runs on the thread that
 * calls postLogin. When the parsed status is "true", the returned session_id is stored under
 * LOGIN_TOKEN so later requests can send it as a session cookie. Without network nothing is sent
 * and the callback is never invoked.
 */
package com.bratador.analysis;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息接口请求
 */

class LoginRequester {

    private Context context;
    private ResultDispatcher resultCallback;
    private String tel;
    private String password;

    public LoginRequester(Context context, String tel, String password, ResultDispatcher resultCallback) {
        this.context = context;
        this.tel = tel;
        this.password = password;
        this.resultCallback = resultCallback;
    }

    public void postLogin() {
        SjkUtils.logDebug(SjkAgent.class, "Call postLogin");
        // Returns silently when offline, so the callback gets no result in that case.
        if (AnalysisUtil.isNetworkAvailable(context)) {
            JSONObject jsonData = null;
            try {
                JSONObject requestJson = new JSONObject();
                requestJson.put("appKey", AppInfo.getAppKey());
                requestJson.put("tel", tel);
                requestJson.put("password", password);
                jsonData = requestJson;
            } catch (JSONException e) {
                SjkUtils.logError(HttpResultLog.class, e.toString());
            }

            // 发送请求
            ResponseResult response = HttpPoster.postPhp(SjkConstants.secondaryUrl + "/app/login", jsonData.toString(), ABTestConfig.useEncrypt);
            try {
                if (response != null && response.isSuccess()) {

                    // parseResult splits the body into status, message and data. The data part is
                    // itself JSON text that must contain session_id.
                    ParsedResponse res = AnalysisUtil.parseResult(response.getBody());
                    String status = res.getStatus();
                    String message = res.getMessage();
                    String jsonString = res.getData();
                    if ("true".equals(status)) {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String sessionId = jsonObject.getString("session_id");
                        // The stored value carries the cookie prefix; for example, session id
                        // "abc" is saved as "ci_session=abc".
                        PrefsStore.getInstance().setString(PrefsStore.PrefKey.LOGIN_TOKEN, "ci_session=" + sessionId);
                        resultCallback.fail(message, jsonString);
                    } else {
                        resultCallback.succeed(message);

                    }

                } else {
                    // A null or unsuccessful HTTP response gives the callback a fixed "server
                    // request failed" message.
                    resultCallback.succeed("请求服务器失败!");
                }
            } catch (Exception e) {
                // Any failure here, such as invalid data JSON or a missing session_id, is only
                // logged, and the callback is not invoked.
                SjkUtils.logError(HttpResultLog.class, e.toString());
            }

        }
    }
}
